package com.BELVIVIK.netcandroidapp;

import static com.BELVIVIK.netcandroidapp.BackendStandIn.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobScreenTest {

    @Test
    public void launcherSignsInAndShowsTodaysJob() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            TextView company = activity.findViewById(R.id.todayJobNameValue);
            await(() -> "Granite Paving".contentEquals(company.getText()));
            System.out.println(backend.requests);
        }
    }
}
