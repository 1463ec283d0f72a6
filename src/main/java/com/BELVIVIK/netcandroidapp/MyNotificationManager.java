/*
 * Builds and posts a notification for a push message on the channel "my_channel_01", which
 * MainActivity creates. Tapping it opens MainActivity with the text in the "message" extra. Each
 * call posts with id 1, so a new message replaces the one still shown instead of adding another.
 */
package com.BELVIVIK.netcandroidapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

class MyNotificationManager {

    private final Context mCtx;
    /**
     * getInstance creates this nested instance from the first context it is given, then returns
     * that same instance on later calls to the same object.
     */
    private MyNotificationManager mInstance;

    /*
    * The constructor takes the Context used to build and post notifications.
    */
    MyNotificationManager(Context context) {
        mCtx = context;
    }

    synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    void displayNotification(String messageBody) {

        Resources res = mCtx.getResources();
        NotificationCompat.Builder nBuilder =
                new NotificationCompat.Builder(mCtx, "my_channel_01")
                        .setSmallIcon(R.drawable.outline_traffic_black_18dp)
                        .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.flagger_1024))
                        .setContentTitle("Acme Alert")
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true);

        Intent intent = new Intent(mCtx, MainActivity.class);
        // MainActivity.onCreate reads this extra and shows the text in a dialog.
        intent.putExtra("message", messageBody);

        // This pending intent will open after notification click
        PendingIntent pendingIntent;
        // From API 31 (S) a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT with
        // request code 0 puts the newest extras into an existing matching PendingIntent, so a tap
        // carries the latest message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(mCtx, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mCtx, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        nBuilder.setContentIntent(pendingIntent);
        NotificationManager nManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nManager != null) {
            nManager.notify(1, nBuilder.build());
        }
    }

}
