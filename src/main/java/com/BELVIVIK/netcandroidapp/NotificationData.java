/*
 * Holds one notification's text and its date and time strings, plus datetime, which joins the two
 * with one space.
 */
package com.BELVIVIK.netcandroidapp;

public class NotificationData {

    public String Date;
    public String Time;

    public int id;
    public String datetime;
    public String notification;

    public NotificationData(String Notification, String sDate, String sTime) {
        notification = Notification;
        Date = sDate;
        Time = sTime;
        datetime = sDate + " " + sTime;
    }
}
