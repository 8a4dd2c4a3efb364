/*
 * Checks the screens that wrap a WebView: the ticketing page, the news page, and the ticket
 * entries, each of which opens the ticketing page through PureSaffron. page() reads the last URL
 * the WebView was told to load, so nothing is fetched. The last test feeds a load error to the
 * WebView's client by hand and checks the offline page, the error dialog and its settings button.
 * It then checks that the tickets screen refuses to open a page while offline.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.DorraTor.Ads.activity.BookOrCancelTicketsActivity;
import com.DorraTor.Ads.activity.MainActivity;
import com.DorraTor.Ads.activity.PureSaffron;
import com.DorraTor.Ads.activity.SilverVarak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The page PureSaffron loads when its intent has no website_url extra.
     */
    static final String IRCTC = "https://www.irctc.co.in/eticketing/loginHome.jsf";

    static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void pureSaffronShowsTheGivenPageOrIrctc() {
        PureSaffron screen = open(PureSaffron.class, tapTile(home(), 2));
        assertEquals(IRCTC, page(screen));
        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());

        // With a website_url extra, PureSaffron loads that page instead of the default.
        Intent intent = new Intent().putExtra("website_url", "https://www.irctc.co.in");
        assertEquals("https://www.irctc.co.in", page(open(PureSaffron.class, intent)));
    }

    @Test
    public void newsShowsTheNewsPage() {
        SilverVarak screen = open(SilverVarak.class, tapTile(home(), 3));
        assertEquals("https://www.newsportal.example/public/news", page(screen));
        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());
    }

    @Test
    public void eachTicketEntryOpensIrctc() {
        BookOrCancelTicketsActivity screen = open(BookOrCancelTicketsActivity.class, tapTile(home(), 5));
        // All three entries lead to the same page.
        for (int id : new int[]{R.id.txt_book_tickets, R.id.txt_cancel_tickets, R.id.txt_view_book_history}) {
            click(screen, id);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(PureSaffron.class.getName(), intent.getComponent().getClassName());
            assertEquals(IRCTC, page(open(PureSaffron.class, intent)));
        }
        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());
    }

    @Test
    public void aFailedNewsPageAndTicketsOffline() {
        SilverVarak news = open(SilverVarak.class, null);
        WebView webView = (WebView) news.findViewById(R.id.webView1);
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP. Robolectric never calls
        // onReceivedError itself, so the test calls the client the screen set.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", page(news));
        idle();
        assertEquals("file:///android_asset/nointernet.html", page(news));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        // The positive button opens the Wi-Fi settings and finishes the news screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(news).getNextStartedActivity().getAction());
        assertTrue(news.isFinishing());

        offline();
        // Opened after going offline; the tap is refused with the snackbar and starts nothing.
        BookOrCancelTicketsActivity tickets = open(BookOrCancelTicketsActivity.class, null);
        click(tickets, R.id.txt_book_tickets);
        assertEquals("No Internet Connection!", snackbar(tickets));
        assertNull(shadowOf(tickets).getNextStartedActivity());
    }
}
