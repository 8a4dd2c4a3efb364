/*
 * Shows a screen with three text buttons (book, cancel and booking history) and sends all three to
 * the same place. That place is call_website, which opens PureSaffron with a fixed web address
 * under the "website_url" extra when a connection is available, and otherwise shows a snackbar.
 * onCreate fills the view fields in init before anything reads them, then loads a banner ad,
 * applies the saved background, sets up the toolbar and listeners, and logs a view event. The
 * toolbar's back arrow starts MainActivity and finishes this activity.
 */
package com.DorraTor.Ads.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BookOrCancelTicketsActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout linear_bg_book_cancel;
    AdView adView;
    Toolbar toolbar;
    Context context;
    TextView txt_screen_lable, txt_book_tickets, txt_cancel_tickets, txt_view_book_history;
    CoordinatorLayout coordinateLayout_book_cancel;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Logs a VIEW_ITEM analytics event tagged with this activity's name each time onCreate runs,
     * so a re-created activity logs again.
     */
    private void GoogleAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Activity");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "BookOrCancelTicketsActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_or_cancel);
        context = this;
        // init must run first, because the ad, theme, toolbar and listener steps below all
        // dereference the view fields it fills and would throw NullPointerException otherwise.
        init();
        addGoogleAddmob();
        setAppTheme();
        // The title is blanked so that only txt_screen_lable shows the screen name.
        toolbar.setTitle("");
        txt_screen_lable.setText("Book / Cancel Tickets");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
                // finish drops this screen from the back stack, so pressing back from MainActivity
                // does not return here.
                finish();
            }
        });
        setListeners();
        GoogleAnalytics();
    }

    private void addGoogleAddmob() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
    }

    private void setAppTheme() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        // The background key falls back to "railway" when no choice has been saved, and it is
        // passed with the root layout to Utility.setAppTheme.
        String bg_img = prefs.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_book_cancel, bg_img);
    }

    private void setListeners() {
        txt_book_tickets.setOnClickListener(this);
        txt_cancel_tickets.setOnClickListener(this);
        txt_view_book_history.setOnClickListener(this);
    }

    private void init() {
        adView = (AdView) findViewById(R.id.adView);
        linear_bg_book_cancel = (LinearLayout) findViewById(R.id.linear_bg_book_cancel);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        coordinateLayout_book_cancel = (CoordinatorLayout) findViewById(R.id.coordinateLayout_book_cancel);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
        txt_book_tickets = (TextView) findViewById(R.id.txt_book_tickets);
        txt_cancel_tickets = (TextView) findViewById(R.id.txt_cancel_tickets);
        txt_view_book_history = (TextView) findViewById(R.id.txt_view_book_history);
    }

    @Override
    public void onClick(View v) {
        // All three buttons lead to the same call, and with no default branch a click on any other
        // view does nothing.
        switch (v.getId()) {
            case R.id.txt_book_tickets:
                call_website();
                break;
            case R.id.txt_cancel_tickets:
                call_website();
                break;
            case R.id.txt_view_book_history:
                call_website();
                break;
        }
    }

    public void call_website() {
        // The connection is checked first, so an offline user gets a snackbar on the coordinator
        // layout instead of the page.
        if (Utility.isInternetConnectionAvailable(context)) {
            Intent i = new Intent(context, PureSaffron.class);
            i.putExtra("website_url", "https://www.irctc.co.in/eticketing/loginHome.jsf");
            startActivity(i);
        } else {
            Utility.showSnackBarForCoordinateLayout(coordinateLayout_book_cancel, "No Internet Connection!");
        }
    }
}
