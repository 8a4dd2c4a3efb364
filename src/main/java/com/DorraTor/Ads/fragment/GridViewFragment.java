/*
 * Builds the home grid. onCreateView inflates the layout, binds the widgets, loads a banner ad,
 * logs a view event to Firebase Analytics and applies the saved background. It then fills the icon
 * and label arrays, hands them to GridviewAdapter and attaches the click listener. The order
 * matters: inItUi must run before the ad, theme and adapter steps that use the widget fields, and
 * the arrays must exist before the adapter is built. A tapped position picks the action: positions
 * 0 to 6 open an activity, 7 shares the app's store listing and 8 opens its store page, both only
 * when a connection is reported.
 */
package com.DorraTor.Ads.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.activity.BookOrCancelTicketsActivity;
import com.DorraTor.Ads.activity.CancelTrainsActivity;
import com.DorraTor.Ads.activity.GoldFlakes;
import com.DorraTor.Ads.activity.PureSaffron;
import com.DorraTor.Ads.activity.SeatMapActivity;
import com.DorraTor.Ads.activity.SilverVarak;
import com.DorraTor.Ads.activity.TrainsRoutesActivity;
import com.DorraTor.Ads.adapter.GridviewAdapter;
import com.DorraTor.Ads.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GridViewFragment extends Fragment {

    /**
     * In this class these two constants are read only by getFacebookPageURL, which puts one of
     * them into the link it returns.
     */
    public static String FACEBOOK_PAGE_ID = "\nEPFOf";
    public static String FACEBOOK_URL = "hhttps://www.facebook.com/PMOIndia";

    private View view;

    GridView gridView;
    /**
     * Filled by prepareDataForGridAdapter. Index i of imagArray, nameArray and nameArraySub
     * describes grid cell i, and that index is also the case number handled in setListners.
     */
    int imagArray[];

    String nameArray[]  ;
    String nameArraySub[] ;

    /**
     * Host view for the "No Internet Connection!" snackbars shown by cases 7 and 8.
     */
    CoordinatorLayout coordinateLayout_gridview_fragment;
    LinearLayout linear_bg_gridview;
    /**
     * Set in onCreateView, and every helper here uses it, so none of them may run before
     * onCreateView.
     */
    Context context;

    AdView adView;

    //  Permission
    private static final int PERMISSION_REQUEST_CODE = 1;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;

    //    Activity Object
    private Activity activity;


    public GridViewFragment()
    {
    }


    /**
     * Builds an AdMob request that marks the emulator and one listed device as test devices, then
     * loads it into the banner. adView must already be bound by inItUi.
     */
    private void addGoogleAddmob() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("2AA00EF97F63089BED8EA167BA9713D9")
                .build();

        // Load ads into Banner Ads
        adView.loadAd(adRequest);
    }

    //google analytics
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Logs a VIEW_ITEM event tagged with category "Fragment" and this class's name, once per
     * onCreateView.
     */
    private void googleAnalytics() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "GridViewFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_gridview,container,false);

        // Taken from the container, so this step depends on the fragment being inflated into a
        // non-null parent.
        context = container.getContext();

        // Initialization of UI Object
        inItUi(mView);

        // Display Ads
        addGoogleAddmob();

        //Google Analysis call
        googleAnalytics();

        // Needs linear_bg_gridview, which is why it comes after inItUi.
        setAppTheme();

        prepareDataForGridAdapter();

        // The adapter receives the three arrays. Building it before prepareDataForGridAdapter
        // would pass null arrays.
        gridView.setAdapter(new GridviewAdapter(this.context, imagArray, nameArray, nameArraySub));

        setListners();
        return mView;
    }

    /**
     * Reads "bg_img" from the preferences file named after the package, falling back to "railway",
     * and has Utility restyle the root layout. SelectAppThemeFragment reads the same key with the
     * same default.
     */
    private void setAppTheme() {

        SharedPreferences sharedPref;
        sharedPref  = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String bg_Name = sharedPref.getString("bg_img","railway");

        Utility.setAppTheme(linear_bg_gridview,bg_Name);

    }

    private void prepareDataForGridAdapter() {
            // Nine icons. Their order must match the two string arrays and the switch in
            // setListners, because the adapter and the listener both pair items by index.
            imagArray = new int[]{
                (R.drawable.grid_train_route),
                    (R.drawable.grid_train_schedule),
                    (R.drawable.grid_pnr_status),
                    (R.drawable.grid_seat_avail),
                    (R.drawable.grid_cancell),
                    (R.drawable.grid_book),
                    (R.drawable.grid_seat_map),
                    (R.drawable.grid_fare),
                    (R.drawable.grid_live_status)

            };


//           Here lets initialize array names
           nameArray = getResources().getStringArray(R.array.gridItemNameArray);
           nameArraySub = getResources().getStringArray(R.array.gridItemNameArraySub);

    }

    private void inItUi(View v) {

        adView = (AdView)v.findViewById(R.id.adView);
        linear_bg_gridview = (LinearLayout)v.findViewById(R.id.linear_bg_gridview);
        coordinateLayout_gridview_fragment = (CoordinatorLayout)v.findViewById(R.id.coordinateLayout_gridview_fragment);
        gridView = (GridView) v.findViewById(R.id.gridview);
    }

    private void setListners() {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // i is the tapped cell's position. A position with no case does nothing.
                switch (i)
                {
                    case 0:
                        // Implementation of onclick Intent
                        Intent intent = new Intent(context, TrainsRoutesActivity.class);
                        startActivity(intent);
                        break;


                    case 1:
                        // Implementation of onclick Intent
                        Intent intent1 = new Intent(context, GoldFlakes.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        // Implementation of onclick Intent
                        Intent intent2 = new Intent(context, PureSaffron.class);
                        startActivity(intent2);
                        break;

                    case 3:
                        // Implementation of onclick Intent
                        Intent intent3 = new Intent(context, SilverVarak.class);
                        startActivity(intent3);
                        break;


                    case 4:
                        // Implementation of onclick Intent
                        Intent intent4 = new Intent(context, CancelTrainsActivity.class);
                        startActivity(intent4);
                        break;


                        case 5:
                        // Implementation of onclick Intent
                        Intent intent5 = new Intent(context, BookOrCancelTicketsActivity.class);
                        startActivity(intent5);
                        break;


                    case 6:
                        // Implementation of onclick Intent
                        Intent intent6 = new Intent(context, SeatMapActivity.class);
                        startActivity(intent6);
                        break;

                    case 7:

                        // Sharing is blocked when no connection is reported, and a snackbar
                        // explains why instead.
                        if(Utility.isInternetConnectionAvailable(context)) {

                            // Sends plain text containing the store listing for this package,
                            // shown through a chooser titled "Share via", so the user picks the
                            // receiving app.
                            Intent intent7 = new Intent(Intent.ACTION_SEND);
                            intent7.setType("text/plain");
                            intent7.putExtra(Intent.EXTRA_TEXT, "My Paying Ads - https://play.google.com/store/apps/details?id=" + context.getPackageName());
                            startActivity(Intent.createChooser(intent7, "Share via"));
                        } else {

                            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gridview_fragment,"No Internet Connection!");
                        }

                        break;
                    case 8:
                        //  Implementation of push to playstore
                        
                        if(Utility.isInternetConnectionAvailable(context)) {
                            
                            final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                            
                            // Tries the market: scheme first. The flags keep the store out of this
                            // app's history and open it as a separate document task each time.
                            Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            
                        } else {
                            
                            Utility.showSnackBarForCoordinateLayout(coordinateLayout_gridview_fragment,"No Internet Connection!");
                        }

                        break;

                }
            }
        });

    }

    //method to get the right URL to use in the intent
    private String getFacebookPageURL(AdapterView.OnItemClickListener listen)
    {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
}
