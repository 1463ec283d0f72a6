package com.BELVIVIK.netcandroidapp;

import java.text.ParseException;
import java.util.ArrayList;

public class Notifications {

    /**
     * Returns DBHelper.getAllNotifications unchanged, with no filtering, sorting or copying.
     */
    public ArrayList<NotificationData> getNotifications(DBHelper myDBHelper) throws ParseException {
        return myDBHelper.getAllNotifications();
    }

}
