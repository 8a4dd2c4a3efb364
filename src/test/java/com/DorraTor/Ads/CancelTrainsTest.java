/*
 * Robolectric test of the cancelled-trains screen, driven through the helpers imported from
 * Screens. Each test starts from a screen whose first reply has already arrived, then picks a
 * date, taps the button and waits for the reply. It checks the rows, the empty view, the snackbar
 * text and where Back leads.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.DorraTor.Ads.activity.CancelTrainsActivity;
import com.DorraTor.Ads.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancelTrainsTest {

    CancelTrainsActivity screen;

    @Before
    public void openScreen() throws Exception {
        startApi();
        // Opened with null extras; awaitReply consumes the reply to the request the screen makes
        // on open, so each test starts from a settled screen.
        screen = open(CancelTrainsActivity.class, null);
        // today's list, asked for on open
        awaitReply();
    }

    @Test
    public void listsTheTrainsCancelledOnAPickedDay() throws Exception {
        // The month argument is zero-based, so 11 has to show up as 12 in the dd-MM-yyyy label.
        pickDate(screen, 2026, 11, 20);
        assertEquals("20-12-2026", text(screen, R.id.txt_change_date));
        click(screen, R.id.btn_change_date);
        awaitReply();

        ListView list = (ListView) screen.findViewById(R.id.lv_cancel_train);
        // Two trains are expected for that day; a null convertView makes getView inflate a fresh
        // row to read.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12951", text(row, R.id.txt_train_number));
        assertEquals("Mumbai Rajdhani", text(row, R.id.txt_train_name));
        assertEquals("From: BCT", text(row, R.id.txt_source));
        assertEquals("To: NDLS", text(row, R.id.txt_dest));
        assertEquals("Starts: 17:00", text(row, R.id.txt_start_time));
        assertEquals("August Kranti Rajdhani", text(list.getAdapter().getView(1, null, list), R.id.txt_train_name));

        // back returns the Intent the screen started, and it has to name MainActivity.
        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());
    }

    @Test
    public void aDayWithNoneOfflineAndAnUnknownRequest() throws Exception {
        pickDate(screen, 2026, 11, 22);
        click(screen, R.id.btn_change_date);
        awaitReply();
        // A day with no cancellations hides the list and shows the empty-text view, with no
        // snackbar.
        assertEquals(View.GONE, screen.findViewById(R.id.lv_cancel_train).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_empty_list).getVisibility());

        // the stand-in answers 404 to a path that holds no date
        ((TextView) screen.findViewById(R.id.txt_change_date)).setText("not-a-date");
        click(screen, R.id.btn_change_date);
        awaitReply();
        // An unusable reply gives the same text that GoldFlakes and TrainsRoutesActivity show.
        assertEquals("No Data Regarding This request.", snackbar(screen));

        offline();
        // Opened again after going offline, so the connection check runs on a fresh screen.
        screen = open(CancelTrainsActivity.class, null);
        awaitReply();
        click(screen, R.id.btn_change_date);
        // The connection check comes before any request, so the snackbar is checked without
        // waiting for a reply.
        assertEquals("No Internet Connection!", snackbar(screen));
    }
}
