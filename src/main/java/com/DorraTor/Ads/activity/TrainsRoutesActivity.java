/*
 * Collects a source code, a destination code and a date, sends them as path segments of one
 * request, and hands any JSON reply on to TrainRoutesDetailsActivity as raw text, without reading
 * it here. myCalendar holds the chosen day. onCreate and the date picker both write that day into
 * txt_change_date as dd-MM-yyyy, and the button reads the text back, so what is shown is exactly
 * what gets sent. init must run before setAppTheme, setListeners and the calendar setup, because
 * all three use its views. callProgressDialog runs before each request because the callback
 * dismisses that dialog field.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.utility.Utility;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Finds the trains between two station codes on a date, and lists them in
 * TrainRoutesDetailsActivity.
 */
public class TrainsRoutesActivity extends AppCompatActivity implements View.OnClickListener {
    AQuery aQuery;
    LinearLayout linear_bg_trains_routes;
    Context context;
    /**
     * Set by callProgressDialog on each search; the request callback dismisses it.
     */
    ProgressDialog dialog;
    CoordinatorLayout coordinateLayout_trains_routes;
    TextView txt_screen_lable, txt_change_date, btn_find_trains;
    EditText edt_source_code, edt_destination_code;
    Toolbar toolbar;
    /**
     * Shared by the first display and the picker: the picker opens on the day this holds, and the
     * chosen day is written back into it.
     */
    Calendar myCalendar;
    ImageView img_cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trains_routes);
        context = this;
        init();
        setAppTheme();
        toolbar.setTitle("");
        txt_screen_lable.setText("Find Trains");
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
        // Today until the calendar picks another day; the text goes into the request path
        myCalendar = Calendar.getInstance();
        // Locale.US keeps the digits Western whatever the device language; day 5 of the third
        // month formats as 05-03 followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        txt_change_date.setText(sdf.format(myCalendar.getTime()));
        setListeners();
    }

    private void setAppTheme() {
        // Same preferences file and key as the other screens, with "railway" as the default when
        // nothing is saved.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        String bg_img = prefs.getString("bg_img", "railway");
        Utility.setAppTheme(linear_bg_trains_routes, bg_img);
    }

    private void init() {
        linear_bg_trains_routes = (LinearLayout) findViewById(R.id.linear_bg_trains_routes);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
        edt_source_code = (EditText) findViewById(R.id.edt_source_code);
        edt_destination_code = (EditText) findViewById(R.id.edt_destination_code);
        txt_change_date = (TextView) findViewById(R.id.txt_change_date);
        btn_find_trains = (TextView) findViewById(R.id.btn_find_trains);
        img_cal = (ImageView) findViewById(R.id.img_cal);
        aQuery = new AQuery(context);
        coordinateLayout_trains_routes = (CoordinatorLayout) findViewById(R.id.coordinateLayout_trains_routes);
    }

    private void getTrainsBetweenStations(final String source, final String destination, final String date) {
        // Segments go in a fixed order: source, destination, date, then the key from resources;
        // the date text is used as shown, dashes included.
        String url = "http://api.railwayapi.com/between/source/" + source + "/dest/" + destination + "/date/" + date + "/apikey/" + getResources().getString(R.string.railway_api_key) + "/";
        AjaxCallback callback = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // Closed before branching, so the spinner ends on either path.
                dialog.dismiss();
                if (json != null) {
                    // Any non-null JSON opens the details screen, whether or not it lists any
                    // trains; judging that is left to the details screen.
                    Intent intent = new Intent(context, TrainRoutesDetailsActivity.class);
                    intent.putExtra("date", date);
                    // Used there as a heading; for example, BCT and NDLS give "BCT to NDLS".
                    intent.putExtra("source_destination", source + " to " + destination);
                    // Sent as a string because an Intent extra cannot hold a JSONObject, so the
                    // details screen has to parse it again.
                    intent.putExtra("train_route_data", json.toString());
                    startActivity(intent);
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinateLayout_trains_routes, "No Data Regarding This request.");
                }
            }
        };
        aQuery.ajax(url, JSONObject.class, callback);
    }

    private void setListeners() {
        img_cal.setOnClickListener(this);
        btn_find_trains.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the calendar icon and the find button; the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.btn_find_trains:
                if (Utility.isInternetConnectionAvailable(context)) {
                    callProgressDialog();
                    // Codes are trimmed and upper-cased with Locale.US, so " ndls" becomes "NDLS";
                    // the date is sent exactly as the label shows it.
                    getTrainsBetweenStations(edt_source_code.getText().toString().trim().toUpperCase(Locale.US),
                            edt_destination_code.getText().toString().trim().toUpperCase(Locale.US),
                            txt_change_date.getText().toString());
                } else {
                    Utility.showSnackBarForCoordinateLayout(coordinateLayout_trains_routes, "No Internet Connection!");
                }
                break;
            case R.id.img_cal:
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, like Calendar's, so monthOfYear is
                        // stored unchanged; month 11 is formatted as 12.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        txt_change_date.setText(sdf.format(myCalendar.getTime()));
                    }
                };
                // Opens on the day myCalendar holds, which stays today until the user picks
                // another day.
                new DatePickerDialog(TrainsRoutesActivity.this, date, myCalendar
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
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
