/*
 * Gathers the user actions that the tests repeat: opening screens, tapping tiles, views and the
 * toolbar arrow, reading texts and snackbars, going offline and picking a date. Almost every
 * action ends with idle(), which drains Robolectric's paused main looper so posted work has run
 * before the caller asserts. Screens that call the railway API need startApi() first and
 * awaitReply() after the request, since the reply arrives asynchronously.
 */
package com.DorraTor.Ads;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.DorraTor.Ads.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import railwayapi.RailwayApiServer;

/** What a user does on a screen, for the tests. */
public final class Screens {

    /**
     * Static, so the server starts once per JVM and later test classes reuse it; it is never
     * reset.
     */
    private static boolean apiStarted;

    /** Starts the railway API stand-in once, as the JVM's HTTP proxy. */
    public static void startApi() throws Exception {
        if (!apiStarted) {
            RailwayApiServer.startAsProxy();
            apiStarted = true;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the API reply has dismissed the screen's loading dialog. */
    public static void awaitReply() throws InterruptedException {
        // If this dialog is already dismissed, the loop runs once and returns. If no dialog was
        // ever shown, this is null and the loop throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls every 20 ms for up to 10 s. Each pass idles the looper so the reply callback
        // posted to it can run and dismiss the dialog.
        long end = System.currentTimeMillis() + 10000;
        do {
            idle();
            Thread.sleep(20);
        } while (dialog.isShowing() && System.currentTimeMillis() < end);
        assertFalse("no reply from the railway API stand-in", dialog.isShowing());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static MainActivity home() {
        return open(MainActivity.class, null);
    }

    /** Taps a home tile; returns what it started. */
    public static Intent tapTile(MainActivity home, int position) {
        GridView gridView = (GridView) home.findViewById(R.id.gridview);
        // Passes the position as the id too; performItemClick calls the grid's OnItemClickListener
        // as a real tap would.
        gridView.performItemClick(gridView.getAdapter().getView(position, null, gridView), position, position);
        idle();
        // Null when the tap started nothing, which the tests use to see a blocked action.
        return shadowOf(home).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the toolbar's back arrow; returns what it started. */
    public static Intent back(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's ImageButton child; every ImageButton found gets
        // clicked. No idle() follows here, unlike the other actions.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the snackbar shown, or null. */
    public static String snackbar(Activity activity) {
        idle();
        // Looks up the design library's snackbar text id among the activity's views; null when no
        // snackbar is attached.
        View view = activity.findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screens read as offline. Robolectric resets it before
        // the next test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Picks a day on the screen's calendar (month from 0, as Calendar counts). */
    public static void pickDate(Activity activity, int year, int month, int day) {
        click(activity, R.id.img_cal);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate followed by the positive button fires the dialog's OnDateSetListener with
        // these values, as a user choosing them would.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
