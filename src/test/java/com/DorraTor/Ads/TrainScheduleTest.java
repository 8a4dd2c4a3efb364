/*
 * Checks the train-schedule screen against the local railway API server. A known train number
 * lists its stops with times, distance, day and halt. An unknown number leaves the list without an
 * adapter and shows a snackbar, and offline the button shows a no-connection snackbar. askSchedule
 * types a number, taps the button and waits for the loading dialog to close before it reads the
 * list.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.DorraTor.Ads.activity.GoldFlakes;
import com.DorraTor.Ads.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainScheduleTest {

    @Before
    public void startApiStandIn() throws Exception {
        // Runs before each test, but the server starts only once per JVM.
        startApi();
    }

    ListView askSchedule(GoldFlakes screen, String number) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_train_number)).setText(number);
        click(screen, R.id.btn_get_schedule);
        awaitReply();
        return (ListView) screen.findViewById(R.id.lv_train_schedule);
    }

    @Test
    public void listsEveryStopOfATrain() throws Exception {
        GoldFlakes screen = open(GoldFlakes.class, tapTile(home(), 1));
        // The server answers route requests from trains.json, so these names and times come from
        // that file's entry for this number.
        ListView stops = askSchedule(screen, "12002");
        String[] names = {"New Delhi", "Agra Cantt", "Gwalior", "Jhansi Junction", "Bhopal Junction"};
        assertEquals(names.length, stops.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(stops.getAdapter().getView(i, null, stops), R.id.txt_station_name));
        }
        View agra = stops.getAdapter().getView(1, null, stops);
        assertEquals("07:50", text(agra, R.id.txt_train_arr_time));
        assertEquals("07:55", text(agra, R.id.txt_dep_time));
        assertEquals("195 km", text(agra, R.id.txt_distance));
        assertEquals("1", text(agra, R.id.txt_days));
        assertEquals("5 min", text(agra, R.id.txt_halt));

        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());
    }

    @Test
    public void anUnknownTrainAndOffline() throws Exception {
        GoldFlakes screen = open(GoldFlakes.class, null);
        // A number missing from the data gets a 404 from the server, which the screen reports as
        // no data.
        assertNull(askSchedule(screen, "99999").getAdapter());
        assertEquals("No Data Regarding This request.", snackbar(screen));

        offline();
        screen = open(GoldFlakes.class, null);
        click(screen, R.id.btn_get_schedule);
        assertEquals("No Internet Connection!", snackbar(screen));
    }
}
