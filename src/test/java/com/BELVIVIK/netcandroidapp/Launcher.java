/*
 * Launches the job screen against whatever backend is already running, waits for the sign-in data
 * and the job fetch, then prints the screen as text. It makes no assertions. Its output covers the
 * action bar title, the signed-in e-mail, the menu titles, the three day buttons, the date, each
 * label with its value, and the two action buttons.
 */
package com.BELVIVIK.netcandroidapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app in its host (Robolectric) as Android's launcher does and prints what the job
 * screen shows. Start the backend stand-in first (README), then:
 * mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        MainActivity screen = JobScreenTest.launch();
        // Polls for up to 100 × 50 ms = 5 s; if the flag never turns true, the loop just ends and
        // the printout shows whatever has loaded.
        for (int i = 0; i < 100 && !AuthService.sharedInstance.getUserDataLoaded(); i++) Thread.sleep(50);
        // Then idles the main looper 40 times over about 2 s, so the fetched jobs can reach the
        // views.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A fresh RoboMenu is filled by calling onCreateOptionsMenu directly, to read the titles
        // the activity inflates.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        StringBuilder menuTitles = new StringBuilder();
        // Joins the titles with ", ", with no separator before the first.
        for (int i = 0; i < menu.size(); i++) menuTitles.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        // Each row pairs a label view with its value view; both are printed on one line.
        int[][] rows = {{R.id.todayJobLabel, R.id.todayJobNameValue}, {R.id.todayAddressLabel, R.id.todayAddressValue},
                {R.id.todayCityLabel, R.id.todayCityValue}, {R.id.todayStateLabel, R.id.todayStateValue},
                {R.id.todayStartTimeLabel, R.id.todayStartTimeValue}};
        System.out.println("== " + screen.getSupportActionBar().getTitle() + " (signed in as "
                + AuthService.sharedInstance.getEmail() + "), menu: " + menuTitles);
        System.out.println("[" + JobScreenTest.text(screen, R.id.NotificationButton) + "] ["
                + JobScreenTest.text(screen, R.id.TodayButton) + "] ["
                + JobScreenTest.text(screen, R.id.TomorrowButton) + "]");
        System.out.println(JobScreenTest.text(screen, R.id.textDate2));
        for (int[] row : rows) {
            System.out.println(JobScreenTest.text(screen, row[0]) + " " + JobScreenTest.text(screen, row[1]));
        }
        System.out.println("[" + JobScreenTest.text(screen, R.id.btnCallOffice3) + "] ["
                + JobScreenTest.text(screen, R.id.btnTodayAcknowledge2) + "]");
    }
}
