/*
 * Opens the seat-map list from home tile 6 and checks its ten coach rows. It taps the third row to
 * open the detail screen, which shows that coach's label and map image, then walks back up with
 * the toolbar arrow. Each started intent is passed to open() by hand, since Robolectric starts no
 * activity on its own.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.DorraTor.Ads.activity.MainActivity;
import com.DorraTor.Ads.activity.SeatMapActivity;
import com.DorraTor.Ads.activity.SeatMapDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeatMapTest {

    @Test
    public void aTappedCoachShowsItsLabelAndMap() {
        SeatMapActivity screen = open(SeatMapActivity.class, tapTile(home(), 6));
        ListView coaches = (ListView) screen.findViewById(R.id.lv_seat_map);
        assertEquals(10, coaches.getAdapter().getCount());
        assertEquals("3A", text(coaches.getAdapter().getView(2, null, coaches), R.id.txt_seat_short_type));
        assertEquals("3 Tier Sleeper", text(coaches.getAdapter().getView(2, null, coaches), R.id.txt_seat_type));
        assertEquals("Double Deker", text(coaches.getAdapter().getView(9, null, coaches), R.id.txt_seat_type));

        // Index 2 is the 3A row; the detail screen must show the same label and the three-tier
        // drawable, so the list and the detail screen agree on the order.
        coaches.performItemClick(coaches.getAdapter().getView(2, null, coaches), 2, 2);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        SeatMapDetailActivity detail = open(SeatMapDetailActivity.class, intent);
        assertEquals("3 Tier Sleeper", text(detail, R.id.txt_screen_lable));
        ImageView map = (ImageView) detail.findViewById(R.id.img_map_imgage);
        assertEquals(R.drawable.map_three_tier, shadowOf(map.getDrawable()).getCreatedFromResId());

        // Each back arrow starts its parent screen by an explicit intent, which back() returns.
        assertEquals(SeatMapActivity.class.getName(), back(detail).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), back(screen).getComponent().getClassName());
    }
}
