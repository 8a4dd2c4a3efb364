/*
 * Static helpers that hold no state. One maps a saved theme name to a background drawable, one
 * asks ConnectivityManager whether an active network is connected, and one shows a long snackbar.
 * The names handled in setAppTheme must match the names the theme picker saves.
 */
package com.DorraTor.Ads.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.widget.LinearLayout;

import com.DorraTor.Ads.R;

/**
 * Helpers shared by every screen: the background theme, the connection check and the snackbar.
 */
public class Utility {

    /**
     * Sets the full-size background of the theme saved under "bg_img". An unknown name gets the
     * "railway" default.
     */
    public static void setAppTheme(LinearLayout linearLayout, String bg_name) {

        // A switch on a null String throws; the callers shown pass a preference read with a
        // default, or one of the picker's fixed names.
        switch (bg_name) {
            case "three":
                linearLayout.setBackgroundResource(R.drawable.bg_three);
                break;
            case "four":
                linearLayout.setBackgroundResource(R.drawable.bg_four);
                break;
            case "five":
                linearLayout.setBackgroundResource(R.drawable.bg_five);
                break;
            case "six":
                linearLayout.setBackgroundResource(R.drawable.bg_six);
                break;
            default:
                // The saved name "railway" has no case of its own and ends up here.
                linearLayout.setBackgroundResource(R.drawable.bg_default);
                break;
        }
    }

    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. Connected only means the network
        // can carry data; it does not mean the API will answer.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnackBarForCoordinateLayout(CoordinatorLayout coordinatorLayout, String message) {
        // LENGTH_LONG keeps the message up for the longer preset duration.
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }
}
