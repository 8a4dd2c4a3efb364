/*
 * Checks the find-trains screen and its result list against the local railway API server.
 * findTrains types both codes, picks a date in the calendar dialog, taps find and returns the
 * list-screen intent, which carries the date, the route label and the reply. The list screen is
 * opened from that intent, so its rows are what the server answered. Also covered: a pair with no
 * train, a reply with an empty trains array, and the offline snackbar.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.DorraTor.Ads.activity.MainActivity;
import com.DorraTor.Ads.activity.TrainRoutesDetailsActivity;
import com.DorraTor.Ads.activity.TrainsRoutesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainsRoutesTest {

    @Before
    public void startApiStandIn() throws Exception {
        startApi();
    }

    /** Types both codes, picks the 22nd of December 2026 and asks; returns the list screen's intent. */
    Intent findTrains(TrainsRoutesActivity screen, String source, String destination) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_source_code)).setText(source);
        ((EditText) screen.findViewById(R.id.edt_destination_code)).setText(destination);
        // Month 11 is the twelfth month because Calendar counts from 0; the screen sends it as 12
        // in dd-MM-yyyy form, which the server's date pattern matches.
        pickDate(screen, 2026, 11, 22);
        click(screen, R.id.btn_find_trains);
        awaitReply();
        // Null if the reply never opened the list screen.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listsTheTrainsBetweenTwoStations() throws Exception {
        Intent intent = tapTile(home(), 0);
        TrainsRoutesActivity screen = open(TrainsRoutesActivity.class, intent);
        Intent found = findTrains(screen, "NDLS", "BCT");
        assertEquals("22-12-2026", found.getStringExtra("date"));
        assertEquals("NDLS to BCT", found.getStringExtra("source_destination"));

        TrainRoutesDetailsActivity list = open(TrainRoutesDetailsActivity.class, found);
        assertEquals("NDLS to BCT", text(list, R.id.txt_source_to_destination_name));
        ListView trains = (ListView) list.findViewById(R.id.listView_train_routes_detail_data);
        // One train matches: the server keeps a train only if it calls at the source before the
        // destination and is not cancelled that day.
        assertEquals(1, trains.getAdapter().getCount());
        View row = trains.getAdapter().getView(0, null, trains);
        assertEquals("12952", text(row, R.id.txt_train_number));
        assertEquals("New Delhi Rajdhani", text(row, R.id.txt_train_name));
        assertEquals("Departs: 16:55", text(row, R.id.txt_src_departure_time));
        assertEquals("Arrives: 08:35", text(row, R.id.txt_dest_arrival_time));

        assertEquals(TrainsRoutesActivity.class.getName(), back(list).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());
    }

    @Test
    public void offlineNoTrainBetweenAndAReplyWithoutTrains() throws Exception {
        // the one train through ST runs from BCT, none the other way
        Intent found = findTrains(open(TrainsRoutesActivity.class, null), "ST", "BCT");
        // The server answers with an empty list under "train", so the adapter exists but has no
        // rows.
        ListView trains = (ListView) open(TrainRoutesDetailsActivity.class, found).findViewById(R.id.listView_train_routes_detail_data);
        assertEquals(0, trains.getAdapter().getCount());

        // The list screen reads its reply from the train_route_data extra, so a hand-built extra
        // skips the server. An empty trains array leaves the list with no adapter at all, unlike
        // the empty reply above.
        Intent noTrains = new Intent().putExtra("train_route_data", "{\"trains\":[]}");
        assertNull(((ListView) open(TrainRoutesDetailsActivity.class, noTrains).findViewById(R.id.listView_train_routes_detail_data)).getAdapter());

        offline();
        TrainsRoutesActivity screen = open(TrainsRoutesActivity.class, null);
        click(screen, R.id.btn_find_trains);
        assertEquals("No Internet Connection!", snackbar(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
