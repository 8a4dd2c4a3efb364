/*
 * Shows one seat-map image with its title, chosen by the list position that SeatMapActivity puts
 * in the launching intent under "position". onCreate finds the views in init(), logs a Firebase
 * view_item event, applies the saved background and wires the toolbar back arrow. It then reads
 * the position and hands it to setImage(), which maps it to a label and a drawable. The views must
 * be found before setAppTheme() and setImage() run, since both write into them.
 */
package com.DorraTor.Ads.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * SeatMapDetailActivity is used to display the Seat Map Detail
 * image on the Screen Based on the Position of the List item
 * click on SeatMapActivity.
 */

public class SeatMapDetailActivity extends AppCompatActivity {

    LinearLayout linear_bg_seatmap_detail;


    ImageView img_map_imgage;
    /**
     * Index of the tapped row in SeatMapActivity's list. setImage() relies on the row order of
     * that list's string arrays matching its cases 0 to 9.
     */
    int position;
    TextView txt_screen_lable;



    Toolbar toolbar;
    Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seat_map_detail);
        context = this;

        init();

        googleAnalytics();
        setAppTheme();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a fresh SeatMapActivity and finishes this one, rather than only
                // returning to the previous screen, so the list screen is recreated.
                Intent intent = new Intent(context,SeatMapActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // A missing extra falls back to 0, so the screen then shows the Sleeper map. This must run
        // before setImage(), which reads the field.
        position = getIntent().getIntExtra("position",0);
        setImage();
    }

    /**
     * setAppTheme() is used to set he background theme
     * for this activity
     */
    private void setAppTheme() {

        SharedPreferences sharedPreferencesBackgroundImage = context.getSharedPreferences(context .getPackageName(), MODE_PRIVATE);
        // The key "bg_img" in the package-named preferences holds the chosen background; when
        // nothing is stored, the name "railway" is passed on.
        String bg_img_name = sharedPreferencesBackgroundImage.getString("bg_img","railway");
        Utility.setAppTheme( linear_bg_seatmap_detail, bg_img_name);
    }


    /**
     * init() used to initialize all the Xml objects on the Screen
     * by using findViewById() method
     */

    private void init() {
        linear_bg_seatmap_detail = (LinearLayout) findViewById(R.id.linear_bg_seatmap_detail);
        img_map_imgage = (ImageView) findViewById(R.id.img_map_imgage);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_screen_lable = (TextView) findViewById(R.id.txt_screen_lable);
    }

    /**
     * setImage() is used to display the image Based on
     * the List Item Position
     */
    private void setImage() {

        // Each case sets both the title and the image. A position outside 0 to 9 matches no case,
        // so the title and image keep whatever the layout gives them. For example, position 3
        // shows "2 Tier Sleeper" with map_two_tier.
        switch (position){
            case 0:
                txt_screen_lable.setText("Sleeper");
                img_map_imgage.setImageResource(R.drawable.map_sleeper);
                break;
            case 1:
                txt_screen_lable.setText("Garib Rath");
                img_map_imgage.setImageResource(R.drawable.map_garib_path);
                break;
            case 2:
                txt_screen_lable.setText("3 Tier Sleeper");
                img_map_imgage.setImageResource(R.drawable.map_three_tier);
                break;
            case 3:
                txt_screen_lable.setText("2 Tier Sleeper");
                img_map_imgage.setImageResource(R.drawable.map_two_tier);

                break;
            case 4:
                txt_screen_lable.setText("1 Tier Sleeper");
                img_map_imgage.setImageResource(R.drawable.map_one_tier);

                break;
            case 5:
                txt_screen_lable.setText("CC - Shatabdi");
                img_map_imgage.setImageResource(R.drawable.map_cc);

                break;
            case 6:
                txt_screen_lable.setText("EC - Shatabdi");
                img_map_imgage.setImageResource(R.drawable.map_ec);

                break;
            case 7:
                txt_screen_lable.setText("Second Sitting");
                img_map_imgage.setImageResource(R.drawable.map_second_sitting);

                break;
            case 8:
                txt_screen_lable.setText("First Class");
                img_map_imgage.setImageResource(R.drawable.map_first_class);

                break;
            case 9:
                txt_screen_lable.setText("Double Deker");
                img_map_imgage.setImageResource(R.drawable.map_dd);

                break;
        }
    }


    /**
     * Track the GooglAnalytics on this activity
     */
    private void googleAnalytics() {
        // Logs one view_item event tagged with this activity's name each time onCreate runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Activity");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SeatMapDetailActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

}
