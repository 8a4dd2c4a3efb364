/*
 * Checks the helpline screen reached through the home menu. With the call permission granted, each
 * tap starts a phone call, a mail draft or the in-app web screen, and each is read back from
 * Robolectric's queue of started activities. Without the permission, a call tap only launches the
 * permission request. Offline, a mail tap shows a snackbar and starts nothing. Each test builds a
 * fresh MainActivity through Screens, so no state carries over between them.
 */
package com.DorraTor.Ads;

import static com.DorraTor.Ads.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;

import com.DorraTor.Ads.activity.MainActivity;
import com.DorraTor.Ads.activity.PureSaffron;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpLineTest {

    /**
     * Switches a new home screen to the helpline through its menu item. idle() drains the main
     * looper, so work the click posted has run before helpline views are looked up.
     */
    MainActivity helpline() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_helpline);
        idle();
        return home;
    }

    @Test
    public void callsWritesAndOpensTheWebsite() {
        // CALL_PHONE is granted before the screen opens, so the call tap goes straight to
        // ACTION_CALL instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = helpline();
        assertFalse(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share).isVisible());

        click(home, R.id.txt_railway_enquiry_no);
        // getNextStartedActivity pops the queue, so each tap's intent is read once and in order.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:139", call.getDataString());

        click(home, R.id.txt_railway_mail1);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("care@irctc.co.in", mail.getData().getSchemeSpecificPart());
        assertEquals("IRCTC", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(home, R.id.txt_railway_website);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(PureSaffron.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.irctc.co.in", web.getStringExtra("website_url"));
    }

    @Test
    public void aCallWithoutThePermissionAsksForItAndMailNeedsAConnection() {
        MainActivity home = helpline();
        click(home, R.id.txt_railway_customer_careno_one);
        // Without the grant, the permission request shows up as an activity started for result;
        // 139 is the request code the screen passed.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(139, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // the request is all that starts: no call
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With no active network, the mail tap shows the snackbar before any mail intent is built.
        offline();
        click(home, R.id.txt_railway_mail2);
        assertEquals("No Internet Connection Available.", snackbar(home));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
