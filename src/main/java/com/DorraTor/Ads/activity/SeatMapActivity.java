package com.DorraTor.Ads.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.adapter.SeatMapAdapter;
import com.DorraTor.Ads.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * SeatMapActivity is used to display the Seat Map
 * ListView on the Screen.
 */

public class SeatMapActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Root layout whose background setAppTheme() replaces with the image named in shared
     * preferences.
     */
    LinearLayout linear_bg_seatmap;

    ListView lv_seat_map;
    String[] items_seatMapShortType;
    String[] items_seatMapType;
    TextView txt_screen_lable;

    Toolbar toolbar;
    SeatMapAdapter listAdapter;

    Context context;

    AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_map);

        context = this;
        // init() must run first: the ad, theme, toolbar and listener steps below all use the views
        // it looks up, and would throw NullPointerException on unset fields.
        init();

        addGoogleAddmob();
        setAppTheme();
        googleAnalytics();

        toolbar.setTitle("");
        txt_screen_lable.setText("Seat Map");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts MainActivity anew and finishes this screen instead of returning
                // through the back stack.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        setListeners();

        // Both arrays come from resources and are handed to the adapter together. Row order
        // matters: the clicked row's index is what SeatMapDetailActivity switches on, so row 0
        // must be Sleeper, row 1 Garib Rath and so on.
        items_seatMapShortType = getResources().getStringArray(R.array.items_seatMapShortType);
        items_seatMapType = getResources().getStringArray(R.array.items_seatMapType);
        listAdapter = new SeatMapAdapter(SeatMapActivity.this, items_seatMapShortType, items_seatMapType);
        lv_seat_map.setAdapter(listAdapter);
    }


    /**
     * setAppTheme() is used to set he background theme
     * for this activity
     */
    private void setAppTheme() {

        SharedPreferences sharedPreferencesBackgroundImage = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        // "railway" is the background used until the "bg_img" preference has been written.
        String bg_img_name = sharedPreferencesBackgroundImage.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_seatmap, bg_img_name);
    }


    /**
     * init() is used to initialize all the java variables and
     * android Xml Objects objects
     */
    private void init() {

        adView = (AdView) findViewById(R.id.adView);
        linear_bg_seatmap = (LinearLayout) findViewById(R.id.linear_bg_seatmap);

        lv_seat_map = (ListView) findViewById(R.id.lv_seat_map);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
    }


    /**
     * setListeners() is used to set the listeners
     * on the variables
     */
    private void setListeners() {

        lv_seat_map.setOnItemClickListener(this);

    }

    /**
     * addGoogleAddmob() is used to load the Google AdMob banner
     *
     */
    private void addGoogleAddmob() {

        // Requests from the emulator are marked as test requests, so ads served there are test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }


    /**
     * onItemClick() is used to displayed the detail information of the selected item when list is clicked
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, SeatMapDetailActivity.class);
        // The "position" key must match the key read in SeatMapDetailActivity. It holds the
        // zero-based row index, e.g. 2 for the third row.
        intent.putExtra("position", position);
        startActivity(intent);
    }


    /**
     * Track the GooglAnalytics on this activity
     */
    private void googleAnalytics() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Activity");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SeatMapActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

    }
}
