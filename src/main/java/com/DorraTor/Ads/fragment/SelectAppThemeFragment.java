/*
 * Lets the user pick an app background. onCreateView binds the root layout and grid, logs a view
 * event, applies the saved background, then gives SelectAppThemeAdapter five thumbnail drawables
 * together with the root layout. The options menu hides share and shows select_theme. Choosing
 * select_theme starts MainActivity and finishes the host activity.
 */
package com.DorraTor.Ads.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.DorraTor.Ads.R;
import com.DorraTor.Ads.activity.MainActivity;
import com.DorraTor.Ads.adapter.SelectAppThemeAdapter;
import com.DorraTor.Ads.utility.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SelectAppThemeFragment extends Fragment {

    Context context;
    GridView gridview_select_app_theme;
    int imagArray[];
    LinearLayout linear_bg_select_app_theme;

    //google analytics
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Logs a VIEW_ITEM event tagged with category "Fragment" and this class's name, each time the
     * view is created.
     */
    private void googleAnalytics() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Fragment");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SelectAppThemeFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mview = inflater.inflate(R.layout.fragment_select_app_theme, container, false);

        // Every helper below uses this context, so they all run after it is set.
        context = container.getContext();

        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        //init UI
        inItUi(mview);

        //Google Analysis call
        googleAnalytics();

        // Needs linear_bg_select_app_theme, so it follows inItUi.
        setAppTheme();
        
        // The five thumbnails are passed to the adapter in this order, and the adapter indexes
        // them by grid position from 0 to 4.
        imagArray = new int[] {
                R.drawable.bg_small_default,
                R.drawable.bg_small_three,
                R.drawable.bg_small_four,
                R.drawable.bg_small_five,
                R.drawable.bg_small_six
        };
        
        gridview_select_app_theme.setAdapter(new SelectAppThemeAdapter(context,imagArray,linear_bg_select_app_theme));
        return mview;
    }

    /**
     * Reads "bg_img" from the package-named preferences, falling back to "railway", exactly as
     * GridViewFragment does, so both screens show the same saved background.
     */
    private void setAppTheme() {

        SharedPreferences sharedPref;
        sharedPref  = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String bg_Name = sharedPref.getString("bg_img","railway");

        Utility.setAppTheme(linear_bg_select_app_theme,bg_Name);

    }

    private void inItUi(View view) {

        linear_bg_select_app_theme = (LinearLayout)view.findViewById(R.id.linear_bg_select_app_theme);
        gridview_select_app_theme = (GridView)view.findViewById(R.id.gridview_select_app_theme);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // findItem returns null for an id missing from the menu, so the host's menu must contain
        // both share and select_theme.
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.select_theme).setVisible(true);



        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the select_theme item is handled here; any other item goes straight to the
        // superclass.
        if(item.getItemId()==R.id.select_theme)
        {
            //        Here initialization of Intent to change slectected theme
            Intent intent_main_activity = new Intent(context,MainActivity.class);
            startActivity(intent_main_activity);

            // Finishing the host removes it from the back stack, so pressing back from the new
            // MainActivity does not return to this picker.
            getActivity().finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
