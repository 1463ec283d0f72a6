/*
 * Starts MyFirebaseMessagingService through Robolectric.setupService, then checks what it does
 * with a new token and with incoming messages. The registration is read back from the JSON that
 * BackendStandIn.data returns, and alerts are read from Robolectric's shadow of the notification
 * manager.
 */
package com.BELVIVIK.netcandroidapp;

import static com.BELVIVIK.netcandroidapp.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The messaging service as Android's push delivery starts it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void newTokenReachesTheBackendAsTheUsersEndpoint() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            JobScreenTest.launch();
            await(() -> AuthService.sharedInstance.getUserDataLoaded());
            // The user data must be loaded first, since the registration is stored under the
            // user's email.
            Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-1");
            await(() -> {
                // endpoints stays null until a registration lands, and the token is stored with a
                // gcm: prefix, here gcm:device-token-1.
                var endpoints = JsonParser.parseString(backend.data()).getAsJsonObject().getAsJsonObject("endpoints");
                return endpoints != null && endpoints.has(BackendStandIn.EMAIL)
                        && "gcm:device-token-1".equals(endpoints.get(BackendStandIn.EMAIL).getAsString());
            });
        }
    }

    @Test
    public void eachMessageReplacesTheAlertWhoseTapShowsItInTheJobScreen() {
        MainActivity main = JobScreenTest.launch();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("message", "Crew meets at 6").build());
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("message", "Road closed on Elm").build());

        ShadowNotificationManager tray = shadowOf(main.getSystemService(NotificationManager.class));
        // Two messages but one alert: the second was posted under the same id 1 and replaced the
        // first.
        assertEquals(1, tray.size());
        Notification alert = tray.getNotification(1);
        assertEquals("my_channel_01", alert.getChannelId());
        assertEquals("Acme Alert", alert.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Road closed on Elm", alert.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(alert.getLargeIcon());

        // The tap's intent opens MainActivity, which shows the message in a dialog and removes the
        // alert from the tray.
        Intent tap = shadowOf(alert.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertEquals("Road closed on Elm", JobScreenTest.dialogMessage());
        assertEquals(0, tray.size());
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        MainActivity main = JobScreenTest.launch();
        // A message built without any data entries posts no alert.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("x").build());
        assertEquals(0, shadowOf(main.getSystemService(NotificationManager.class)).size());
    }
}
