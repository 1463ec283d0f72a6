/*
 * Tests the notification list screen as it is reached from the job screen, and DBHelper's store of
 * notifications. openFromTheJobScreen signs in through JobScreenTest.launch, clicks the
 * Notifications button and builds the screen from the intent that the click started. title, row
 * and fetches then read back the action bar, the table and the notification requests that
 * BackendStandIn recorded. Loading finishes asynchronously, so every result is polled with await.
 */
package com.BELVIVIK.netcandroidapp;

import static com.BELVIVIK.netcandroidapp.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/** The Notifications button, the stored list and DBHelper. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

    /**
     * Waits for the user data before clicking, because the fetch that follows carries the user's
     * email and id token. It checks the started intent's target before building the screen, so a
     * wrong target fails here.
     */
    private static ActivityController<NotificationDisplayActivity> openFromTheJobScreen() throws Exception {
        MainActivity main = JobScreenTest.launch();
        await(() -> AuthService.sharedInstance.getUserDataLoaded());
        main.findViewById(R.id.NotificationButton).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationDisplayActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationDisplayActivity.class, open).setup();
    }

    /**
     * String.valueOf turns a missing title into "null", so await keeps polling instead of
     * throwing.
     */
    private static String title(NotificationDisplayActivity screen) {
        return String.valueOf(screen.getSupportActionBar().getTitle());
    }

    /**
     * Counts every notification request so far; the difference between two counts is the number of
     * reloads in between.
     */
    private static long fetches(BackendStandIn backend) {
        return backend.requests.stream().filter(request -> request.startsWith("GET /notificationdbaccess")).count();
    }

    /** Text, date and time of the table's row i (row 0 is the header; a separator follows each row). */
    private static String row(TableLayout table, int i) {
        // Row i sits at child 2i−1, so i = 3 is child 5, after the header at 0 and the rows and
        // separators at 1 to 4; three rows therefore give 1 + 3 × 2 = 7 children.
        TableRow row = (TableRow) table.getChildAt(2 * i - 1);
        LinearLayout dateTime = (LinearLayout) row.getChildAt(1);
        return ((TextView) row.getChildAt(0)).getText() + " | " + ((TextView) dateTime.getChildAt(0)).getText()
                + " | " + ((TextView) dateTime.getChildAt(1)).getText();
    }

    @Test
    public void notificationsButtonListsTheUsersNotificationsNewestFirst() throws Exception {
        // The backend's times are UTC; the screen shows them in the device's zone.
        TimeZone deviceZone = TimeZone.getDefault();
        // New York is UTC−5 on these early-March dates, so a row shown at 11:45 AM on 03-04 was
        // sent as 16:45 UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            ActivityController<NotificationDisplayActivity> controller = openFromTheJobScreen();
            NotificationDisplayActivity screen = controller.get();
            await(() -> "Notifications (3)".equals(title(screen)));
            assertTrue(backend.requests.stream().anyMatch(request -> request.startsWith(
                    "GET /notificationdbaccess?Audience=" + BackendStandIn.EMAIL + " Authorization=id-")));
            TableLayout table = screen.findViewById(R.id.NotificationsTable);
            assertEquals(7, table.getChildCount());
            assertEquals("Site moved | 03-04-2026 | 11:45 AM", row(table, 1));
            assertEquals("Safety meeting | 03-03-2026 | 02:00 AM", row(table, 2));
            assertEquals("Bring cones | 03-02-2026 | 03:15 AM", row(table, 3));

            long before = fetches(backend);
            controller.pause().resume();
            await(() -> fetches(backend) == before + 1);
            // The table already had seven children and this title before the reload, so await
            // alone would pass at once; the pause lets the redraw finish, and 7 rather than 13
            // children shows the rows were replaced, not appended.
            Thread.sleep(300);
            await(() -> table.getChildCount() == 7 && "Notifications (3)".equals(title(screen)));

            // Clear also leads to a fetch, after which the same three rows are shown again, not an
            // empty table.
            screen.findViewById(R.id.NotificationClearButton).performClick();
            await(() -> fetches(backend) == before + 2);
            Thread.sleep(300);
            await(() -> table.getChildCount() == 7 && "Notifications (3)".equals(title(screen)));

            screen.findViewById(R.id.NotificationBackButton).performClick();
            assertTrue(screen.isFinishing());

            // Once closed, the screen is not rebuilt when the next one opened loads its list.
            controller.pause().stop().destroy();
            View shownRow = table.getChildAt(1);
            NotificationDisplayActivity next = openFromTheJobScreen().get();
            await(() -> "Notifications (3)".equals(title(next)));
            assertSame(shownRow, table.getChildAt(1));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void malformedBodyStoresNothingAndTheScreenStillRefreshes() throws Exception {
        ActivityController<NotificationDisplayActivity> controller;
        // This backend is closed before the resume, so the reload that the resume triggers meets
        // only the truncated body that BackendStandIn.broken serves.
        try (BackendStandIn backend = new BackendStandIn("{\"jobs\": []}")) {
            controller = openFromTheJobScreen();
        }
        try (AutoCloseable broken = BackendStandIn.broken("[{\"notification\": \"Half")) {
            NotificationDisplayActivity screen = controller.pause().resume().get();
            await(() -> "Notifications (0)".equals(title(screen)));
            // Only the header is left: nothing was stored from the broken body, yet the screen was
            // still redrawn, with a count of 0.
            assertEquals(1, ((TableLayout) screen.findViewById(R.id.NotificationsTable)).getChildCount());
        }
    }

    @Test
    public void storedRowsAreKeptOnceNewestFirstWithTheirDateAndTimeUntilCleared() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try (DBHelper db = new DBHelper(RuntimeEnvironment.getApplication())) {
            db.insertNotification("Bring cones", format.parse("2026-03-02 08:15:00"));
            db.insertNotification("Site moved", format.parse("2026-03-04 16:45:00"));
            // Same text and time as the first insert, so it is kept once; the same text at another
            // time on the next line is a separate row, which gives 3 rows.
            db.insertNotification("Bring cones", format.parse("2026-03-02 08:15:00"));
            db.insertNotification("Bring cones", format.parse("2026-03-05 13:05:00"));

            ArrayList<NotificationData> rows = db.getAllNotifications();
            assertEquals(3, rows.size());
            // Newest first, and 13:05 is shown on a 12-hour clock as 01:05 PM.
            assertEquals("Bring cones 03-05-2026 01:05 PM", rows.get(0).notification + " " + rows.get(0).datetime);
            assertEquals("Site moved 03-04-2026 04:45 PM", rows.get(1).notification + " " + rows.get(1).datetime);
            assertEquals("Bring cones 03-02-2026 08:15 AM", rows.get(2).notification + " " + rows.get(2).datetime);

            db.deleteAllNotifications();
            assertTrue(db.getAllNotifications().isEmpty());
        }
    }
}
