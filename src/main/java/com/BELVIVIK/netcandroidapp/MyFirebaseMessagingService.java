/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token gets the prefix "gcm:" and
 * is handed to AWSService.doInvokeSetEndpointAPI. A message with a data payload has its "message"
 * value shown as a local notification through MyNotificationManager, while a notification payload
 * is only logged.
 */
package com.BELVIVIK.netcandroidapp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Built with this service as its Context; each message goes through getInstance(this), which
     * returns the instance cached inside this object.
     */
    private final MyNotificationManager notificationmgr = new MyNotificationManager(this);

    @Override
    public void onNewToken(@NonNull String s) {
        Log.d(TAG, "Refreshed token.");
        String token = "gcm:" + s;
        AWSService.sharedInstance.doInvokeSetEndpointAPI(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (!remoteMessage.getData().isEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // If the payload has no "message" key, get returns null and that null becomes the
            // notification text.
            notificationmgr.getInstance(this).displayNotification(remoteMessage.getData().get("message"));
        }

        // Check if the message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
