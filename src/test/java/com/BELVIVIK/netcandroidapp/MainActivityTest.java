/*
 * Checks parts of MainActivity that need no job data. These are the Tomorrow button's label, the
 * notification channel, the permission request and the map fragment. Further checks cover the
 * dialer intent, the options menu and About dialog, the default map point, and that each generated
 * view-binding class inflates its layout. Screens come from JobScreenTest.launch, which records
 * them in that class's static list; only JobScreenTest's own @After clears that list.
 */
package com.BELVIVIK.netcandroidapp;

import static com.BELVIVIK.netcandroidapp.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.TextView;


import com.BELVIVIK.netcandroidapp.databinding.ActivityMainBinding;
import com.BELVIVIK.netcandroidapp.databinding.ActivityMapsBinding;
import com.BELVIVIK.netcandroidapp.databinding.ActivityNotificationDisplayBinding;
import com.BELVIVIK.netcandroidapp.databinding.ActivityNotificationViewBinding;
import com.BELVIVIK.netcandroidapp.databinding.FragmentNotificationsBinding;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

/** Start, Call Office, the menu and About, the map, the view-binding classes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheJobScreenWithItsLabelChannelPermissionAndMap() {
        MainActivity activity = JobScreenTest.launch();

        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // True from Friday through Sunday, when the next work day is Monday; this matches the
        // choice nextWorkDay makes.
        boolean monday = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        assertEquals(monday ? "Monday" : "Tomorrow", JobScreenTest.text(activity, R.id.TomorrowButton));
        assertEquals("Notifications", JobScreenTest.text(activity, R.id.NotificationButton));

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // getNotificationChannel returns null for a channel that was never created, so a missing
        // channel fails here with an exception rather than an assertion.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("my_channel_01").getImportance());
        // Robolectric records the permissions the activity requested during setup.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void callOfficeOpensTheDialerWithTheOfficeNumber() {
        MainActivity activity = JobScreenTest.launch();
        activity.findViewById(R.id.btnCallOffice3).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Compared exactly, including the space after tel:.
        assertEquals("tel: 1-800-555-0100", dial.getDataString());
    }

    @Test
    public void menuOffersRefreshSignOutAboutAndAboutShowsLinkedText() {
        MainActivity activity = JobScreenTest.launch();
        Menu menu = new RoboMenu(activity);
        // The options menu is shown only when onCreateOptionsMenu returns true.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Refresh", menu.findItem(R.id.action_refresh).getTitle().toString());
        assertEquals("Sign out", menu.findItem(R.id.action_signout).getTitle().toString());
        assertEquals("About", menu.findItem(R.id.action_about).getTitle().toString());

        // Clicking through the shadow calls onOptionsItemSelected, which shows the dialog read
        // below.
        shadowOf(activity).clickMenuItem(R.id.action_about);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message is a Spanned, so its links appear as URLSpans, not as plain text.
        Spanned text = (Spanned) message.getText();
        assertTrue(text.toString().startsWith("Copyright 2017 Acme Roadworks Inc."));
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertTrue(Arrays.stream(links).anyMatch(link -> link.getURL().startsWith("https://app.termly.io/")));
        // LinkMovementMethod is what lets the URLSpans be clicked inside the TextView.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void mapLocationIsLookedUpAndFallsBackToTheDefaultPointWithoutAPin() throws Exception {
        MainActivity activity = JobScreenTest.launch();
        // This host's geocoder finds no address, so the lookup keeps the default point.
        await(() -> activity.mapLL != null);
        // A tolerance of 1e-9 allows only rounding, so exactly the default point is required.
        assertEquals(43.235276, activity.mapLL.latitude, 1e-9);
        assertEquals(-71.360584, activity.mapLL.longitude, 1e-9);
        // With no address found, no marker is included.
        assertFalse(activity.includeMarker);
    }

    @Test
    public void eachBindingInflatesAndBindsItsLayout() {
        // The map's FragmentContainerView is inflated by an activity's fragment manager.
        LayoutInflater inflater = JobScreenTest.launch().getLayoutInflater();
        // Each binding inflates its layout with no parent; the fields checked show that the
        // generated IDs match the views.
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        // The root view is itself the view with id container, so the binding exposes it under both
        // names.
        assertEquals(main.getRoot(), main.container);
        assertEquals("Call Office", main.btnCallOffice3.getText().toString());
        assertEquals(R.id.map, main.map.getId());
        assertNotNull(ActivityMapsBinding.inflate(inflater).getRoot());
        ActivityNotificationDisplayBinding display = ActivityNotificationDisplayBinding.inflate(inflater);
        assertEquals(R.id.NotificationsTable, display.NotificationsTable.getId());
        assertEquals("Clear", display.NotificationClearButton.getText().toString());
        assertEquals(R.id.tableNotifications,
                ActivityNotificationViewBinding.inflate(inflater).tableNotifications.getId());
        assertEquals(R.id.text_notifications,
                FragmentNotificationsBinding.inflate(inflater).textNotifications.getId());
    }
}
