/*
 * Shows a list of cancelled trains for one date, fetched as JSON over HTTP with AQuery and shown
 * through CancelTrainsAdapter. onCreate fetches today's date at once. After that, the calendar
 * icon only changes the date label, and the fetch for that label's text runs only when
 * btn_change_date is pressed. Before each fetch, callProgressDialog stores a new spinner in the
 * dialog field, and the reply callback dismisses it. The callback then switches between the list,
 * the empty-list message and a snackbar, depending on whether the reply holds a "trains" array and
 * whether that array is empty.
 */
package com.DorraTor.Ads.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.adapter.CancelTrainsAdapter;
import com.DorraTor.Ads.utility.Utility;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelTrainsActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    AQuery aQuery;
    LinearLayout linear_bg_cancell_train;
    Context context;
    /**
     * This is replaced by each callProgressDialog call, and whichever dialog it holds when a reply
     * arrives is the one the callback dismisses.
     */
    ProgressDialog dialog;
    CancelTrainsAdapter listAdapter;
    CoordinatorLayout coordinateLayout_canceled_trains;
    TextView txt_screen_lable, txt_empty_list;
    TextView txt_change_date, btn_change_date;
    Toolbar toolbar;
    /**
     * Holds the chosen date. It starts as the current time in onCreate, is changed by the picker,
     * and is read back to set the picker's starting day.
     */
    Calendar myCalendar;
    ImageView img_cal;
    ListView lv_cancel_train;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void GoogleAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Activity");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "CancelTrainsActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    private void addGoogleAddmob() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelled_trains);
        context = this;
        init();
        addGoogleAddmob();
        setAppTheme();
        toolbar.setTitle("");
        txt_screen_lable.setText("Cancelled Trains");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        myCalendar = Calendar.getInstance();
        // Locale.US keeps ASCII digits in the dd-MM-yyyy text, which is both shown and sent in the
        // request path.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        txt_change_date.setText(sdf.format(myCalendar.getTime()));
        // The dialog must exist before the fetch starts, because the callback calls dialog.dismiss
        // without a null check.
        callProgressDialog();
        getcancelledtraindata(sdf.format(myCalendar.getTime()));
        setListeners();
        GoogleAnalytics();
    }

    private void setAppTheme() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        String bg_img = prefs.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_cancell_train, bg_img);
    }

    private void init() {
        adView = (AdView) findViewById(R.id.adView);
        linear_bg_cancell_train = (LinearLayout) findViewById(R.id.linear_bg_cancell_train);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
        txt_change_date = (TextView) findViewById(R.id.txt_change_date);
        btn_change_date = (TextView) findViewById(R.id.btn_change_date);
        lv_cancel_train = (ListView) findViewById(R.id.lv_cancel_train);
        aQuery = new AQuery(context);
        img_cal = (ImageView) findViewById(R.id.img_cal);
        txt_empty_list = (TextView) findViewById(R.id.txt_empty_list);
        coordinateLayout_canceled_trains = (CoordinatorLayout) findViewById(R.id.coordinateLayout_canceled_trains);
    }

    private void getcancelledtraindata(String date) {
        // The date goes into the path unchanged, so it must already be in dd-MM-yyyy form. The key
        // comes from the railway_api_key string resource.
        String url = "http://api.railwayapi.com/cancelled/date/" + date + "/apikey/" + getResources().getString(R.string.railway_api_key) + "/";
        AjaxCallback callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Dismissed first so the spinner closes on every outcome, including a null reply.
                dialog.dismiss();
                if (json != null) {
                    try {
                        // A reply without "trains" throws JSONException, which is caught below.
                        JSONArray jsonArray = json.getJSONArray("trains");
                        // An empty array hides the list and shows the empty-list message instead
                        // of an empty ListView.
                        if (jsonArray.length() == 0) {
                            lv_cancel_train.setVisibility(View.GONE);
                            txt_empty_list.setVisibility(View.VISIBLE);
                        } else {
                            lv_cancel_train.setVisibility(View.VISIBLE);
                            txt_empty_list.setVisibility(View.GONE);
                            // A new adapter is built for each reply, replacing the rows of the
                            // previous date.
                            listAdapter = new CancelTrainsAdapter(context, jsonArray);
                            lv_cancel_train.setAdapter(listAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An error reply: the last date's list is no longer shown
                        lv_cancel_train.setVisibility(View.GONE);
                        txt_empty_list.setVisibility(View.GONE);
                        Utility.showSnackBarForCoordinateLayout(coordinateLayout_canceled_trains, "No Data Regarding This request.");
                    }
                } else {
                    // With a null reply the views are left as the previous request set them, so an
                    // older list may stay visible under the snackbar.
                    Utility.showSnackBarForCoordinateLayout(coordinateLayout_canceled_trains, "No Data Regarding This request.");
                }
            }
        };
        // ajax returns at once, and the callback above runs later when the reply arrives.
        aQuery.ajax(url, JSONObject.class, callback);
    }

    private void setListeners() {
        img_cal.setOnClickListener(this);
        btn_change_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_date:
                // Only this button triggers a fetch, using the label text, so a date chosen in the
                // picker is not loaded until this is pressed.
                if (Utility.isInternetConnectionAvailable(context)) {
                    callProgressDialog();
                    getcancelledtraindata(txt_change_date.getText().toString());
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinateLayout_canceled_trains, "No Internet Connection!");
                }
                break;
            case R.id.img_cal:
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Picker months are zero-based like Calendar.MONTH, so monthOfYear passes
                        // through unchanged. For example, 2 is the third month and formats as 03.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        // Only the label changes here. The list keeps showing the old date's
                        // trains until btn_change_date is clicked.
                        txt_change_date.setText(sdf.format(myCalendar.getTime()));
                    }
                };
                // The picker opens on the date last stored in myCalendar, which is either today or
                // the previous pick.
                new DatePickerDialog(CancelTrainsActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    public void callProgressDialog() {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading..");
        dialog.setIndeterminate(true);
        // Outside touches cannot close the spinner, so it stays until the callback dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
