/*
 * Stores notifications in one SQLite table, one row per text plus a timestamp saved as a
 * fixed-width yyyy-MM-dd HH:mm:ss string. insertNotification formats the Date into that string and
 * skips a row whose text and timestamp already exist. getAllNotifications parses each stored
 * string back and splits it into separate display date and time strings. The fixed-width format
 * sorts as text in time order, so ordering by the string column gives newest first.
 */
package com.BELVIVIK.netcandroidapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The notifications fetched from the backend, kept on the device for the notifications screen.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Notifications.db";
    private static final String TABLE = "notifications";
    private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public DBHelper(Context context) {
        // The null factory selects the default cursor; version 1 is the value that onUpgrade is
        // compared against.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The same notification fetched again is kept once.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "notification TEXT, datetime TEXT, UNIQUE (notification, datetime))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table instead of migrating it, so every kept notification is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void insertNotification(String notification, Date when) {
        ContentValues values = new ContentValues();
        values.put("notification", notification);
        // Locale.US keeps the digits ASCII, so the stored strings sort and parse the same whatever
        // the device's locale.
        values.put("datetime", new SimpleDateFormat(STORED_FORMAT, Locale.US).format(when));
        // CONFLICT_IGNORE turns a duplicate (notification, datetime) pair into a no-op instead of
        // an error. Seconds are the finest unit kept, so the same text inserted twice within one
        // second leaves one row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Every stored notification, newest first, with its date as MM-dd-yyyy and its time.
     */
    public ArrayList<NotificationData> getAllNotifications() throws ParseException {
        SimpleDateFormat stored = new SimpleDateFormat(STORED_FORMAT, Locale.US);
        SimpleDateFormat date = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.US);
        ArrayList<NotificationData> notifications = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"notification", "datetime"},
                null, null, null, null, "datetime DESC, id DESC")) {
            while (cursor.moveToNext()) {
                Date when = stored.parse(cursor.getString(1));
                // Example: a stored time of 13:05:00 is shown as 01:05 PM, and its date part is
                // rewritten as MM-dd-yyyy. A row that fails to parse throws ParseException, and
                // the whole list is lost.
                notifications.add(new NotificationData(cursor.getString(0), date.format(when), time.format(when)));
            }
        }
        return notifications;
    }

    public void deleteAllNotifications() {
        // Null where and args delete every row; AUTOINCREMENT does not reuse ids, so later inserts
        // keep counting up.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
