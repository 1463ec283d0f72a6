/*
 * Opens MainActivity as the launcher would, with BackendStandIn serving jobs, and checks what the
 * job screen shows and sends. Expected values depend on the wall clock: hour and weekend pick
 * between today's and the next work day's job, and decide whether Acknowledge is accepted. Every
 * screen opened through start() is recorded and torn down after each test, so its pending fetches
 * cannot change later tests. Assertions wait through await, which pumps the main looper while
 * answers arrive on other threads.
 */
package com.BELVIVIK.netcandroidapp;

import static com.BELVIVIK.netcandroidapp.BackendStandIn.await;
import static com.BELVIVIK.netcandroidapp.BackendStandIn.date;
import static com.BELVIVIK.netcandroidapp.BackendStandIn.nextWorkDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The job screen as the launcher opens it, against the backend stand-in: jobs, days, acknowledge, Refresh. */
@RunWith(RobolectricTestRunner.class)
public class JobScreenTest {

    /**
     * Read once when the test instance is made, so every expectation within a test uses the same
     * hour.
     */
    private final Calendar now = Calendar.getInstance();
    private final int hour = now.get(Calendar.HOUR_OF_DAY);
    private final boolean weekend = now.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
            || now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

    /** The screens that a test opened; closed after it, so that they fetch no more. */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    static MainActivity launch() {
        return start().get();
    }

    private static ActivityController<MainActivity> start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume and makes the screen visible, so onResume's
        // fetches have already begun when it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        opened.add(controller);
        return controller;
    }

    @After
    public void closeTheOpenedScreens() {
        for (ActivityController<MainActivity> controller : opened) {
            // A screen the test has already destroyed is skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Launches the app and selects Today, whose job the stand-in of withJobs() serves. */
    private static ActivityController<MainActivity> launchOnTodaysJob() throws InterruptedException {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // Today is selected explicitly because from 14:00 the screen opens on the next work day.
        activity.findViewById(R.id.TodayButton).performClick();
        // Waits instead of asserting at once, since the answer arrives asynchronously.
        await(() -> "Granite Paving".equals(text(activity, R.id.todayJobNameValue)));
        return controller;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet, so await conditions can compare against
        // it without a null check.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String shown(String isoDate) throws Exception {
        // Rewrites a yyyy-MM-dd day as the MM-dd-yyyy that the screen shows, in the default
        // locale.
        return new SimpleDateFormat("MM-dd-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(isoDate));
    }

    private static int notified(BackendStandIn backend, int assignId) throws Exception {
        // Reads the data file back, so it sees Notified values the server wrote after an
        // acknowledge.
        for (JsonElement job : JsonParser.parseString(backend.data()).getAsJsonObject().getAsJsonArray("jobs")) {
            if (job.getAsJsonObject().get("Assign_ID").getAsInt() == assignId)
                return job.getAsJsonObject().get("Notified").getAsInt();
        }
        throw new AssertionError("no job " + assignId);
    }

    @Test
    public void launcherSignsInAndShowsTheJobOfBothDaysFetchedWithTheIdToken() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            MainActivity activity = launch();
            // Before 14:00, Today has to be selected to show job 101.
            if (hour < 14) activity.findViewById(R.id.TodayButton).performClick();
            // From 14:00 the screen opens on the next work day's job.
            String company = hour >= 14 ? "Merrimack Striping" : "Granite Paving";
            await(() -> company.equals(text(activity, R.id.todayJobNameValue)));
            assertEquals(hour >= 14 ? "9 Elm St" : "12 Main St", text(activity, R.id.todayAddressValue));
            assertEquals("Concord", text(activity, R.id.todayCityValue));
            assertEquals("NH", text(activity, R.id.todayStateValue));
            assertEquals(hour >= 14 ? "06:30" : "07:00", text(activity, R.id.todayStartTimeValue));
            assertEquals(shown(hour >= 14 ? nextWorkDay() : date(0)), text(activity, R.id.textDate2));
            assertEquals("Acknowledge", text(activity, R.id.btnTodayAcknowledge2));

            // Read after the screen has loaded, so this is the token the requests carried; each
            // matching request line must end with it.
            String token = "Authorization=" + AuthService.sharedInstance.getIdToken();
            // Both days must be fetched, whichever one is shown.
            for (String day : new String[]{date(0), nextWorkDay()}) {
                await(() -> backend.requests.stream().anyMatch(request -> request.startsWith("GET /items?")
                        && request.contains("Email=" + BackendStandIn.EMAIL)
                        && request.contains("Date=" + day) && request.endsWith(token)));
            }
            // onResume fetches once, not over and over.
            Thread.sleep(500);
            // If onResume fetched again after each update, the count would keep rising between
            // these two reads.
            int settled = backend.requests.size();
            Thread.sleep(1000);
            assertEquals(settled, backend.requests.size());
        }
    }

    @Test
    public void todayAndTomorrowButtonsSwitchTheShownDay() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            MainActivity activity = launch();
            activity.findViewById(R.id.TomorrowButton).performClick();
            // The next work day's job is only given on weekends or from 14:00.
            String next = weekend || hour >= 14 ? "Merrimack Striping" : "No Job";
            String nextDate = shown(nextWorkDay());
            // The name and the date must both change, so a stale name shown with a new date does
            // not pass.
            await(() -> next.equals(text(activity, R.id.todayJobNameValue))
                    && nextDate.equals(text(activity, R.id.textDate2)));

            activity.findViewById(R.id.TodayButton).performClick();
            String today = shown(date(0));
            await(() -> "Granite Paving".equals(text(activity, R.id.todayJobNameValue))
                    && today.equals(text(activity, R.id.textDate2)));
        }
    }

    @Test
    public void acknowledgeWithinHoursMarksTheJobAndTurnsGreenElseSendsToTheOffice() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            MainActivity activity = launchOnTodaysJob().get();
            TextView button = activity.findViewById(R.id.btnTodayAcknowledge2);
            // A job not yet acknowledged starts red.
            assertEquals(Color.RED, ((ColorDrawable) button.getBackground()).getColor());

            button.performClick();
            // Accepted only on weekdays from 06:00 through 17:59; hour <= 17 covers the whole
            // 17:xx hour.
            if (!weekend && hour >= 6 && hour <= 17) {
                await(() -> "Acknowledged".contentEquals(button.getText()));
                assertEquals(Color.GREEN, ((ColorDrawable) button.getBackground()).getColor());
                // Only the clicked job is marked; the next day's job keeps 0.
                assertEquals(1, notified(backend, 101));
                assertEquals(0, notified(backend, 102));
            } else {
                await(() -> "Please contact the office to acknowledge the job.".equals(dialogMessage()));
                // Outside those hours the server's data must stay unchanged.
                assertEquals(0, notified(backend, 101));
            }
        }
    }

    @Test
    public void refreshShowsAnEmptyDayAsNoJobThatCannotBeAcknowledged() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            // A screen closed before, as when the device is turned, takes no part in the refresh.
            ActivityController<MainActivity> closed = launchOnTodaysJob();
            // Destroyed before the second screen opens, so any change to its text after the
            // refresh would come from a screen that should take no part.
            closed.pause().stop().destroy();
            MainActivity activity = launchOnTodaysJob().get();

            // Overwriting the data file changes what the running server returns without restarting
            // it.
            Files.writeString(backend.dataFile.toPath(), "{\"jobs\": []}");
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            await(() -> "No Job".equals(text(activity, R.id.todayJobNameValue)));
            TextView button = activity.findViewById(R.id.btnTodayAcknowledge2);
            // Gray marks a day that has no job.
            assertEquals(Color.GRAY, ((ColorDrawable) button.getBackground()).getColor());

            button.performClick();
            // Checked without await, so the dialog must already be showing when the click returns.
            assertEquals("No Job To Acknowledge.", dialogMessage());
            // Once the refresh's fetches are over, the closed screen still shows what it showed.
            Thread.sleep(500);
            // Idles once more, so any late callback aimed at the closed screen has run before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Granite Paving", text(closed.get(), R.id.todayJobNameValue));
        }
    }

    @Test
    public void malformedBodyShowsNoJob() throws Exception {
        // Declared outside the block so the screen outlives the first backend.
        MainActivity activity;
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            activity = launchOnTodaysJob().get();
        }
        // A truncated JSON array: the refresh must end on No Job instead of crashing or keeping
        // the old job.
        try (AutoCloseable broken = BackendStandIn.broken("[{\"Company\": ")) {
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            await(() -> "No Job".equals(text(activity, R.id.todayJobNameValue)));
        }
    }

    @Test
    public void todaysJobShowsWhenItsAnswerComesAfterTheNextDays() throws Exception {
        MainActivity activity;
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            activity = launchOnTodaysJob().get();
        }
        try (AutoCloseable slow = BackendStandIn.todayAnsweredLast()) {
            // Today's empty answer arrives 2 s after the next day's, and the shown day must still
            // end as No Job.
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            await(() -> "No Job".equals(text(activity, R.id.todayJobNameValue)));
        }
    }
}
