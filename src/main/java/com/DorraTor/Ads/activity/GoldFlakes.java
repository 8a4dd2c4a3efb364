/*
 * Turns a typed train number into a route request and shows the stops it returns as list rows
 * built by TrainScheduleAdapter from the reply's "route" array. onCreate has to call init before
 * setAppTheme and the listener setup, because both use the views that init looks up. A tap checks
 * the connection, opens the spinner, and then fires the asynchronous request. The callback
 * dismisses that same dialog field, so callProgressDialog must run before getTrainSchedule. Each
 * failure path empties the list and shows a snackbar on the coordinator layout.
 */
package com.DorraTor.Ads.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.adapter.TrainScheduleAdapter;
import com.DorraTor.Ads.utility.Utility;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Train schedule: lists every stop on a train's route, fetched from the railway API.
 */
public class GoldFlakes extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created once in init and reused for every request from this screen.
     */
    AQuery aQuery;
    LinearLayout linear_bg_gold_flakes;
    Context context;
    /**
     * Replaced on each tap by callProgressDialog; the request callback dismisses whichever dialog
     * this field holds at that moment.
     */
    ProgressDialog dialog;
    CoordinatorLayout coordinateLayout_gold_flakes;
    TextView txt_screen_lable, btn_get_schedule;
    EditText edt_train_number;
    Toolbar toolbar;
    ListView lv_train_schedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_flakes);
        // Stored before init, since init builds the AQuery from it and setAppTheme reads
        // preferences through it.
        context = this;
        init();
        setAppTheme();
        // An empty toolbar title leaves txt_screen_lable as the only visible screen name.
        toolbar.setTitle("");
        txt_screen_lable.setText("Train Schedule");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a fresh MainActivity and finishes this one, instead of just popping
                // back to the previous screen.
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        btn_get_schedule.setOnClickListener(this);
    }

    private void setAppTheme() {
        // Reads the preferences file named after the package, the same one the theme picker
        // writes; with nothing saved, "railway" selects the default background.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        String bg_img = prefs.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_gold_flakes, bg_img);
    }

    private void init() {
        linear_bg_gold_flakes = (LinearLayout) findViewById(R.id.linear_bg_gold_flakes);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
        edt_train_number = (EditText) findViewById(R.id.edt_train_number);
        btn_get_schedule = (TextView) findViewById(R.id.btn_get_schedule);
        lv_train_schedule = (ListView) findViewById(R.id.lv_train_schedule);
        aQuery = new AQuery(context);
        coordinateLayout_gold_flakes = (CoordinatorLayout) findViewById(R.id.coordinateLayout_gold_flakes);
    }

    private void getTrainSchedule(String train_number) {
        // The trimmed number becomes one path segment, followed by the key from resources; for
        // example, typing 12951 puts 12951 between the route prefix and the key.
        String url = "http://api.railwayapi.com/route/train/" + train_number + "/apikey/" + getResources().getString(R.string.railway_api_key) + "/";
        AjaxCallback callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Dismissed before anything else, so the spinner closes on success and on both
                // failure paths alike.
                dialog.dismiss();
                if (json != null) {
                    try {
                        // The whole route array goes to the adapter, and each element becomes one
                        // row.
                        lv_train_schedule.setAdapter(new TrainScheduleAdapter(context, json.getJSONArray("route")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply without "route" clears the last train's stops too
                        lv_train_schedule.setAdapter(null);
                        Utility.showSnackBarForCoordinateLayout(coordinateLayout_gold_flakes, "No Data Regarding This request.");
                    }
                } else {
                    // An unknown train number gets no reply body
                    lv_train_schedule.setAdapter(null);
                    Utility.showSnackBarForCoordinateLayout(coordinateLayout_gold_flakes, "No Data Regarding This request.");
                }
            }
        };
        // Returns at once; the callback runs later with the parsed JSONObject, or with null when
        // no usable reply arrived.
        aQuery.ajax(url, JSONObject.class, callback);
    }

    @Override
    public void onClick(View v) {
        // When offline, no dialog is shown and no request is sent.
        if (Utility.isInternetConnectionAvailable(context)) {
            callProgressDialog();
            getTrainSchedule(edt_train_number.getText().toString().trim());
        } else {
            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gold_flakes, "No Internet Connection!");
        }
    }

    public void callProgressDialog() {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading..");
        dialog.setIndeterminate(true);
        // Taps outside do not close it, so it normally stays up until the callback dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
