/*
 * Shows the trains for a chosen route, built from a JSON string passed in the launching intent.
 * onCreate finds the views, logs a Firebase view_item event, starts an interstitial ad and applies
 * the saved background. It then reads the "date", "source_destination" and "train_route_data"
 * extras. The "train" array of that JSON, the whole object, the date, the station text and the
 * coordinator layout are all handed to TrainRoutesDetailAdapter, which fills the list.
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
import android.widget.ListView;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.adapter.TrainRoutesDetailAdapter;
import com.DorraTor.Ads.utility.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity used for showing the train route detail information
 */

public class TrainRoutesDetailsActivity extends AppCompatActivity {

    LinearLayout linear_bg_search_train_detail;

    CoordinatorLayout coordinateLayout_train_routes_detail;
    ListView listView_train_routes_detail_data;
    TextView txt_source_to_destination_name;
    String str_station_name;
    String str_date;
    TextView txt_screen_lable;
    Toolbar toolbar;

    Context context;
    /**
     * Parsed form of the "train_route_data" extra; it stays null if that extra does not parse.
     */
    JSONObject jsonObj =null;
    /**
     * The "train" array taken from jsonObj, passed to the adapter alongside the full object.
     */
    JSONArray jsonArray;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_routes_detail);

        context = this;
        inItUi();
        googleAnalytics();
        showInterstitialAdd();
        setAppTheme();

        toolbar.setTitle("");
        txt_screen_lable.setText("Find Trains");
        str_date = getIntent().getStringExtra("date");
        setSupportActionBar(toolbar);
        // Extra holding the route text that is shown in the header and also passed to the adapter.
        str_station_name = getIntent().getStringExtra("source_destination");

        txt_source_to_destination_name.setText(str_station_name);

        // back is clicked on the toolbar
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a new TrainsRoutesActivity and finishes this screen.
                Intent intent = new Intent(context, TrainsRoutesActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // A string that is not valid JSON, or an object without a "train" array, throws
        // JSONException. The exception is only printed, so no adapter is set and the list stays
        // empty.
        try {
            jsonObj = new JSONObject(getIntent().getStringExtra("train_route_data"));
            jsonArray = jsonObj.getJSONArray("train");
            listView_train_routes_detail_data.setAdapter(new TrainRoutesDetailAdapter(context, jsonArray, jsonObj, str_date, str_station_name, coordinateLayout_train_routes_detail));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * InterStitial AddMod.
     */
    private void showInterstitialAdd() {

        // Declared final so the anonymous listener can reach it. The ad is shown as soon as it has
        // loaded, with no user action.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.interstitial_add_key));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

        });

    }

    /**
     * setAppTheme() is used to set the background image for the screen
     */
    private void setAppTheme() {
        // Reads the "bg_img" preference, defaulting to "railway", and passes it to
        // Utility.setAppTheme for the root layout. inItUi() must already have found that layout.
        SharedPreferences sharedPreferencesBackgroundImage = context.getSharedPreferences(context.getPackageName(),MODE_PRIVATE);
        String bg_img_name = sharedPreferencesBackgroundImage.getString("bg_img","railway");
        Utility.setAppTheme(linear_bg_search_train_detail,bg_img_name);
    }


    /**
     * inItUi() is used to initilize the UI components
     */
    private void inItUi() {
        // All views must be looked up here before onCreate sets text, the theme or the adapter on
        // them.
        linear_bg_search_train_detail = (LinearLayout)findViewById(R.id.linear_bg_search_train_detail);
        coordinateLayout_train_routes_detail = (CoordinatorLayout) findViewById(R.id.coordinateLayout_train_routes_detail);
        txt_screen_lable = (TextView)findViewById(R.id.txt_screen_lable);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        txt_source_to_destination_name = (TextView)findViewById(R.id.txt_source_to_destination_name);
        listView_train_routes_detail_data = (ListView) findViewById(R.id.listView_train_routes_detail_data);
    }

    /**
     * Track the GooglAnalytics on this activity
     */
    private void googleAnalytics() {
        // Logs one view_item event named after this activity on every onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Activity");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "TrainRoutesDetailsActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

    }
}
