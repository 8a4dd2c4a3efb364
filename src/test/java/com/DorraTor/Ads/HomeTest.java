/*
 * Drives MainActivity's home screen: the nine-tile grid and its labels, opening a tile, the theme
 * picker and its saved choice, and the share and rate tiles. Every tile tap goes through
 * Screens.tapTile, which returns the intent the tap started, or null when it started none, so a
 * null means the screen blocked the action. The theme test reopens another screen to see the saved
 * background applied there. The last test fakes an installed browser to see rate fall back to the
 * web store.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.DorraTor.Ads.activity.CancelTrainsActivity;
import com.DorraTor.Ads.activity.MainActivity;
import com.DorraTor.Ads.activity.SeatMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startsOnTheHomeGridAndOpensATile() {
        MainActivity home = home();
        GridView gridView = (GridView) home.findViewById(R.id.gridview);
        String[] names = home.getResources().getStringArray(R.array.gridItemNameArray);
        // Both counts are pinned to 9, so a change to the string array that the adapter does not
        // follow fails here.
        assertEquals(9, names.length);
        assertEquals(9, gridView.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(names[i], text(gridView.getAdapter().getView(i, null, gridView), R.id.txt_grid_name));
        }
        // Positions count from 0 in grid order; position 4 starts CancelTrainsActivity.
        assertEquals(CancelTrainsActivity.class.getName(), tapTile(home, 4).getComponent().getClassName());
    }

    @Test
    public void aPickedThemeIsSavedAndShownEverywhere() {
        MainActivity home = home();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The theme action is hidden on the grid and only shown once the theme screen is up, with
        // share hidden in its place.
        assertFalse(menu.findItem(R.id.select_theme).isVisible());
        shadowOf(home).clickMenuItem(R.id.menu_theme);
        idle();
        assertTrue(menu.findItem(R.id.select_theme).isVisible());
        assertFalse(menu.findItem(R.id.share).isVisible());
        GridView themes = (GridView) home.findViewById(R.id.gridview_select_app_theme);
        assertEquals(5, themes.getAdapter().getCount());
        // Index 2 maps to drawable bg_four and to the saved name "four"; the two assertions below
        // pin that pairing.
        themes.getAdapter().getView(2, null, themes).performClick();

        LinearLayout background = (LinearLayout) home.findViewById(R.id.linear_bg_select_app_theme);
        assertEquals(R.drawable.bg_four, shadowOf(background.getBackground()).getCreatedFromResId());
        assertEquals("four", home.getSharedPreferences("com.DorraTor.Ads", Context.MODE_PRIVATE).getString("bg_img", null));

        // The select_theme action restarts MainActivity and finishes the current one, so the new
        // background is used by a fresh instance.
        shadowOf(home).clickMenuItem(R.id.select_theme);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // A different screen opened afterwards reads bg_img from the same preferences and shows
        // bg_four, so the choice outlives MainActivity.
        SeatMapActivity seatMap = open(SeatMapActivity.class, null);
        assertEquals(R.drawable.bg_four, shadowOf(seatMap.findViewById(R.id.linear_bg_seatmap).getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareAndRateSendTheAppsStoreLink() {
        MainActivity home = home();
        String link = "https://play.google.com/store/apps/details?id=com.DorraTor.Ads";
        // Tile 7 shares through a chooser; the text sits in the wrapped EXTRA_INTENT, not in the
        // chooser intent itself.
        Intent share = tapTile(home, 7);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Share via", share.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("My Paying Ads - " + link, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home).clickMenuItem(R.id.share);
        Intent menuShare = shadowOf(home).getNextStartedActivity();
        assertEquals("My Paying Ads - " + link, ((Intent) menuShare.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // With nothing blocking it, tile 8 starts the market: scheme link.
        assertEquals("market://details?id=com.DorraTor.Ads", tapTile(home, 8).getDataString());
    }

    @Test
    public void shareAndRateNeedAConnectionAndRateFallsBackToTheWebStore() throws Exception {
        MainActivity home = home();
        // A browser, and no store app
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // The fake browser only handles http, the fallback's scheme; an https link would not
        // resolve against this filter.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, filter);
        Intent web = tapTile(home, 8);
        assertEquals("http://play.google.com/store/apps/details?id=com.DorraTor.Ads", web.getDataString());

        offline();
        // Offline, both tiles start nothing; share shows the snackbar text.
        assertNull(tapTile(home, 7));
        assertEquals("No Internet Connection!", snackbar(home));
        assertNull(tapTile(home, 8));
    }
}
