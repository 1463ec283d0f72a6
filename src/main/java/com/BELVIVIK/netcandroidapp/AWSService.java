/*
 * Wraps the Amplify REST API for the app: it sets up the API and Cognito auth plugins, then sends
 * requests to the /items and /notificationdbaccess paths. Each request carries the ID token and
 * email read from AuthService.sharedInstance. Job fetching sends two asynchronous GETs, one for
 * today and one for the next weekday. Their handlers copy the first returned job into jobs[0] and
 * jobs[1] of a caller-owned array, then post "ProcessJobData". Notification fetching stores each
 * returned notification, with its parsed UTC time, through DBHelper and then posts
 * "UpdateNotificationData". Results reach the rest of the app only through these
 * NotificationCenter posts and the shared jobs array, so initAWSService has to run before any
 * request method.
 */
package com.BELVIVIK.netcandroidapp;

import android.content.Context;
import android.util.Log;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.api.aws.AWSApiPlugin;
import com.amplifyframework.api.rest.RestOptions;
import com.amplifyframework.api.rest.RestResponse;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds no per-request state: each call builds its own RestOptions and reads the token and email
 * again at that moment, so calls may overlap without sharing data here.
 */
public class AWSService {

    /**
     * Created eagerly when the class loads; callers reach the service through this field rather
     * than building their own instance.
     */
    static AWSService sharedInstance = new AWSService();
    private static final boolean Enable_Logging = false;

    // Initialize Amplify
    public void initAWSService(Context context) {
        try {
            // Both plugins must be added before Amplify.configure, which sets up the plugins
            // already registered using the configuration it reads through the context.
            Amplify.addPlugin(new AWSApiPlugin());
            Amplify.addPlugin(new AWSCognitoAuthPlugin());

            Amplify.configure(context);

            Log.i("NETCAndroidApp", "Initialized Amplify");

        } catch (AmplifyException error) {
            // The failure is only logged and not rethrown, so the caller cannot tell from this
            // method whether setup worked.
            Log.e("NETCAndroidApp", "Could not initialize Amplify", error);
        }
    }



    /**
     * Sends a POST to /items with no body, passing the endpoint ARN and the user's email as query
     * parameters; the token goes in Authorization as is, with no scheme prefix. The outcome is
     * only logged.
     */
    public void doInvokeSetEndpointAPI(String Endpoint_Arn) {// sends the endpoint ARN to the server

        String iTOKEN = AuthService.sharedInstance.getIdToken();

        RestOptions options = RestOptions.builder()
                .addPath("/items")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", iTOKEN)
                .addQueryParameters(Collections.singletonMap("Endpoint_ARN", Endpoint_Arn))
                .addQueryParameters(Collections.singletonMap("Email", AuthService.sharedInstance.getEmail()))
                .build();

        Amplify.API.post(options,
                response -> {
                    Log.i("NETCAndroidApp", "Setting Endpoint Succeeded");
                },
                error -> Log.e("NETCAndroidApp", "Setting Endpoint Failed", error)
        );

    }

    /**
     * Sends a PUT to /items whose only query parameter is Assign_ID. The (int) cast unboxes the
     * Integer, so a null jobNumber throws NullPointerException before any request is sent; 42 is
     * sent as "42". On success it posts "GetJobData"; a failure is only logged.
     */
    public void doInvokePutAPI(Integer jobNumber) {

        String iTOKEN = AuthService.sharedInstance.getIdToken();

        RestOptions options = RestOptions.builder()
                .addPath("/items")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", iTOKEN)
                // string value passed as a query
                .addQueryParameters(Collections.singletonMap("Assign_ID",String.valueOf((int) jobNumber)))
                .build();

        Amplify.API.put(options,
                response -> {
                    Log.i("NETCAndroidApp", "GET succeeded: " + response);

                    NotificationCenter.defaultCenter().postNotification("GetJobData");

                },
                error -> Log.e("NETCAndroidApp", "GET failed.", error)
        );

    }

    /**
     * A new thread builds two GETs to /items that differ only in Date, and Amplify sends them
     * asynchronously. The thread ends once both are queued, and the two responses may arrive in
     * either order. jobs must hold at least two non-null JobData entries: today's handler writes
     * index 0 and the other handler writes index 1. A failed request is only logged, so its entry
     * keeps its old values and nothing is posted.
     */
    public void doInvokeGetAPI(JobData[] jobs) {

        Thread GetThread = new Thread(() -> {

            // get current and tomorrows date
            Calendar cal = Calendar.getInstance();
            Map<String, String> gparamsT2 = new HashMap<>();
            Map<String, String> gparamsT3 = new HashMap<>();

            Date currentTime = cal.getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Formatted as yyyy-MM-dd in the device's default time zone, so "today" is the local
            // calendar day.
            String dateToday = formatter.format(currentTime);

            // get tomorrows date
            cal.add(Calendar.DAY_OF_MONTH,1);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Today Friday gives Saturday, and adding 2 gives Monday; today Saturday gives
            // Sunday, and adding 1 gives Monday. So the second request always asks for a
            // weekday: Friday, Saturday and Sunday all ask for Monday.
            if (dayOfWeek == Calendar.SATURDAY) {  //if sat get monday
                cal.add(Calendar.DAY_OF_MONTH,2);
            }
            else if (dayOfWeek == Calendar.SUNDAY) {  //if sun still get monday
                cal.add(Calendar.DAY_OF_MONTH,1);
            }
            // cal now holds the next weekday; from Monday to Thursday that is simply the following
            // day.
            Date tomorrow = cal.getTime();
            String dateTomorrow = formatter.format(tomorrow);

            gparamsT2.put("lang", "en_US");
            gparamsT2.put("Email", AuthService.sharedInstance.getEmail());
            gparamsT2.put("Date", dateToday);

            gparamsT3.put("lang", "en_US");
            gparamsT3.put("Email", AuthService.sharedInstance.getEmail());
            gparamsT3.put("Date", dateTomorrow);

            // Read once for today's request; tomorrow's request reads the token again when its
            // options are built.
            String iTOKEN = AuthService.sharedInstance.getIdToken();

            RestOptions options2 = RestOptions.builder()
                    .addPath("/items")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", iTOKEN)
                    .addQueryParameters(gparamsT2)
                    .build();


            //Get todays data
            Amplify.API.get(options2,
                    response -> {
                        Log.i("NETCAndroidApp", "Today GET succeeded: " + response);
                        // Runs in Amplify's callback once today's answer arrives; it fills jobs[0]
                        // and posts "ProcessJobData".
                        ProcessTodaysData(response,jobs);
                    },
                    error -> Log.e("NETCAndroidApp", "GET failed.", error)
            );



            RestOptions options3 = RestOptions.builder()
                    .addPath("/items")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", AuthService.sharedInstance.getIdToken())
                    .addQueryParameters(gparamsT3)
                    .build();

            //Get tomorrows data
            Amplify.API.get(options3,
                    response -> {
                        Log.i("NETCAndroidApp", "Tomorrow GET succeeded.");
                        // Fills jobs[1], or resets it, depending on the time at which this
                        // callback runs.
                        ProcessTomorrowsData(response,jobs);

                    },
                    error -> Log.e("NETCAndroidApp", "GET failed.", error)
            );


        });
        GetThread.start();

    }

    /**
     * Only the first element of the parsed array is copied into jobs[0]; any further jobs for the
     * day are ignored. A body that is not valid JSON resets jobs[0] to the "No Job" placeholder. A
     * null body leaves jobs[0] as it was. Every path ends by posting "ProcessJobData", as the next
     * work day's does, so today's job shows whichever of the two answers comes last.
     */
    private void ProcessTodaysData(RestResponse response, JobData[] jobs) {

        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            final Gson gson = gsonBuilder.create();

            // A response without data leaves jobs[0] unchanged, but "ProcessJobData" below is
            // still posted.
            if (response.getData() != null) {
                byte[] responseData = (response.getData().getRawBytes());
                // The body is decoded as UTF-8 and read as an array of JobData. Only a
                // JsonSyntaxException from this parse is caught below.
                JobData[] parsedJobData = gson.fromJson(new String(responseData, StandardCharsets.UTF_8), JobData[].class);

                // An empty array, or an empty body that fromJson reads as null, means no assignment
                // today, so jobs[0] is reset to the "No Job" placeholder with zero IDs and
                // single-space text.
                if (parsedJobData != null && parsedJobData.length != 0){

                    jobs[0].Set_Company(parsedJobData[0].Get_Company());
                    jobs[0].Set_Assign_ID(parsedJobData[0].Get_Assign_ID());
                    jobs[0].Set_Date(parsedJobData[0].Get_Date());
                    jobs[0].Set_Notified(parsedJobData[0].Get_Notified());
                    jobs[0].Set_Name(parsedJobData[0].Get_Name());
                    jobs[0].Set_Contact_Name(parsedJobData[0].Get_Contact_Name());
                    jobs[0].Set_Contact_Phone(parsedJobData[0].Get_Contact_Phone());
                    jobs[0].Set_Location_Address(parsedJobData[0].Get_Location_Address());
                    jobs[0].Set_Location_City(parsedJobData[0].Get_Location_City());
                    jobs[0].Set_Location_State(parsedJobData[0].Get_Location_State());
                    jobs[0].Set_Start_Time(parsedJobData[0].Get_Start_Time());
                    jobs[0].Set_Employee_ID(parsedJobData[0].Get_Employee_ID());
                    jobs[0].Set_Email(parsedJobData[0].Get_Email());

                }
                else
                {
                    jobs[0].Set_Company("No Job");
                    jobs[0].Set_Assign_ID(0);
                    jobs[0].Set_Date(" ");
                    jobs[0].Set_Notified(0);
                    jobs[0].Set_Name(" ");
                    jobs[0].Set_Contact_Name(" ");
                    jobs[0].Set_Contact_Phone(" ");
                    jobs[0].Set_Location_Address(" ");
                    jobs[0].Set_Location_City(" ");
                    jobs[0].Set_Location_State(" ");
                    jobs[0].Set_Start_Time(" ");
                    jobs[0].Set_Employee_ID(0);
                    jobs[0].Set_Email(" ");
                }

            }
        } catch  (JsonSyntaxException e) {
            // Malformed JSON gets the same "No Job" placeholder as an empty result.
            jobs[0].Set_Company("No Job");
            jobs[0].Set_Assign_ID(0);
            jobs[0].Set_Date(" ");
            jobs[0].Set_Notified(0);
            jobs[0].Set_Name(" ");
            jobs[0].Set_Contact_Name(" ");
            jobs[0].Set_Contact_Phone(" ");
            jobs[0].Set_Location_Address(" ");
            jobs[0].Set_Location_City(" ");
            jobs[0].Set_Location_State(" ");
            jobs[0].Set_Start_Time(" ");
            jobs[0].Set_Employee_ID(0);
            jobs[0].Set_Email(" ");

        }

        // post notification that data processing is done
        NotificationCenter.defaultCenter().postNotification("ProcessJobData");
    }

    /**
     * Fills jobs[1] from the next weekday's answer, but only on Saturday, on Sunday, or from 14:00
     * on. At other times the answer is ignored and jobs[1] is reset to the "No Job" placeholder.
     * Every path that reaches the end of the try, or its catch, posts "ProcessJobData".
     */
    private void ProcessTomorrowsData(RestResponse response, JobData[] jobs) {

        // process tomorrows data
        try {

            // The weekend and 2 pm test reads the device clock when the response is handled, not
            // when the request was sent. A request sent at 13:59 whose answer arrives at 14:00 is
            // therefore shown.
            final Calendar cal = Calendar.getInstance();
            final int hour = cal.get(Calendar.HOUR_OF_DAY);
            final int d = (cal.get(Calendar.DAY_OF_WEEK));
            boolean saty;
            boolean suny;
            boolean aftertwo;

            saty = d==Calendar.SATURDAY;
            suny = d==Calendar.SUNDAY;
            // HOUR_OF_DAY runs from 0 to 23, so hour >= 14 means 2 pm or later; a time of 13:59
            // gives 13, which hides the job on a weekday.
            aftertwo = hour >= 14;

            // the next job is only shown on weekends or from 2 pm on
            if (saty | suny | aftertwo ) {

                // When the response has no data, jobs[1] keeps its previous values, but the post
                // below still goes out.
                if (response.getData() != null) {

                    final GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setPrettyPrinting();
                    final Gson gson = gsonBuilder.create();

                    byte[] responseData = (response.getData().getRawBytes());
                    JobData[] parsedJobData = gson.fromJson(new String(responseData, StandardCharsets.UTF_8), JobData[].class);

                    // An empty body makes fromJson return null; reading length then throws
                    // NullPointerException, and the catch below turns that into the placeholder.
                    if (parsedJobData.length != 0) {

                        // As with today's data, only the first job in the array is copied.
                        jobs[1].Set_Company(parsedJobData[0].Get_Company());
                        jobs[1].Set_Assign_ID(parsedJobData[0].Get_Assign_ID());
                        jobs[1].Set_Date(parsedJobData[0].Get_Date());
                        jobs[1].Set_Notified(parsedJobData[0].Get_Notified());
                        jobs[1].Set_Name(parsedJobData[0].Get_Name());
                        jobs[1].Set_Contact_Name(parsedJobData[0].Get_Contact_Name());
                        jobs[1].Set_Contact_Phone(parsedJobData[0].Get_Contact_Phone());
                        jobs[1].Set_Location_Address(parsedJobData[0].Get_Location_Address());
                        jobs[1].Set_Location_City(parsedJobData[0].Get_Location_City());
                        jobs[1].Set_Location_State(parsedJobData[0].Get_Location_State());
                        jobs[1].Set_Start_Time(parsedJobData[0].Get_Start_Time());
                        jobs[1].Set_Employee_ID(parsedJobData[0].Get_Employee_ID());
                        jobs[1].Set_Email(parsedJobData[0].Get_Email());

                    } else {
                        jobs[1].Set_Company("No Job");
                        jobs[1].Set_Assign_ID(0);
                        jobs[1].Set_Date(" ");
                        jobs[1].Set_Notified(0);
                        jobs[1].Set_Name(" ");
                        jobs[1].Set_Contact_Name(" ");
                        jobs[1].Set_Contact_Phone(" ");
                        jobs[1].Set_Location_Address(" ");
                        jobs[1].Set_Location_City(" ");
                        jobs[1].Set_Location_State(" ");
                        jobs[1].Set_Start_Time(" ");
                        jobs[1].Set_Employee_ID(0);
                        jobs[1].Set_Email(" ");
                    }

                }
            } else {

                // A weekday before 14:00: whatever the server returned, the next job is blanked.
                jobs[1].Set_Company("No Job");
                jobs[1].Set_Assign_ID(0);
                jobs[1].Set_Date(" ");
                jobs[1].Set_Notified(0);
                jobs[1].Set_Name(" ");
                jobs[1].Set_Contact_Name(" ");
                jobs[1].Set_Contact_Phone(" ");
                jobs[1].Set_Location_Address(" ");
                jobs[1].Set_Location_City(" ");
                jobs[1].Set_Location_State(" ");
                jobs[1].Set_Start_Time(" ");
                jobs[1].Set_Employee_ID(0);
                jobs[1].Set_Email(" ");

            }

            // post notification that data processing is done
            NotificationCenter.defaultCenter().postNotification("ProcessJobData");
        }
        catch ( Exception e)
        {
            // Data looks corrupt,
            jobs[1].Set_Company("No Job");
            // Every exception, including JSON syntax errors and the null-array case, ends here
            // with the placeholder and the same post, so a bad response still notifies observers.
            jobs[1].Set_Assign_ID(0);
            jobs[1].Set_Date(" ");
            jobs[1].Set_Notified(0);
            jobs[1].Set_Name(" ");
            jobs[1].Set_Contact_Name(" ");
            jobs[1].Set_Contact_Phone(" ");
            jobs[1].Set_Location_Address(" ");
            jobs[1].Set_Location_City(" ");
            jobs[1].Set_Location_State(" ");
            jobs[1].Set_Start_Time(" ");
            jobs[1].Set_Employee_ID(0);
            jobs[1].Set_Email(" ");

            // post notification that data processing is done
            NotificationCenter.defaultCenter().postNotification("ProcessJobData");
        }

    }

    /**
     * A new thread builds one GET to /notificationdbaccess and hands it to Amplify. The response
     * handler writes each notification into the local database through DBHelper, and then posts
     * "UpdateNotificationData".
     */
    public void doInvokeNotificationGetAPI(Context context) {

        Thread NotificationsGetThread = new Thread(() -> {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            Map<String, String> gparams = new HashMap<>();
            // Audience, the only query parameter, carries the user's email.
            gparams.put("Audience", AuthService.sharedInstance.getEmail());


            try {
                RestOptions options2 = RestOptions.builder()
                        .addPath("/notificationdbaccess")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", AuthService.sharedInstance.getIdToken())
                        .addQueryParameters(gparams)
                        .build();

                // fetch the notifications for this employee and store them in the local database
                Amplify.API.get(options2,
                        response -> {
                            // A new DBHelper is opened for each response; try-with-resources
                            // closes it when the handler's block ends, after every insert.
                            try (DBHelper dbHelper = new DBHelper(context)) {

                                Log.i("NETCAndroidApp", "Notifications GET succeeded.");

                                // When the raw bytes are null, parsing is skipped, but the update
                                // notification below is still posted.
                                if (response.getData().getRawBytes() != null) {
                                    // Created once per response, so every timestamp in this
                                    // response that fails to parse falls back to the same moment,
                                    // when handling began.
                                    GregorianCalendar calendar = new GregorianCalendar();
                                    // Locale.US keeps digit parsing fixed whatever the device
                                    // language is.
                                    SimpleDateFormat bdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                    // The timestamps are in UTC, as their suffix Z says.
                                    bdate.setTimeZone(TimeZone.getTimeZone("UTC"));

                                    byte[] responseData = (response.getData().getRawBytes());
                                    String res = new String(responseData, StandardCharsets.UTF_8);
                                    NotificationData[] parsedNotificationData;
                                    try {
                                        // fromJson returns null for an empty body or the JSON
                                        // literal null; nothing is stored then.
                                        parsedNotificationData = gson.fromJson(res, NotificationData[].class);

                                        // count() equals the array length, so each element is
                                        // visited in order; the null check stops the loop at once
                                        // when fromJson returned null.
                                        for (int i=0; parsedNotificationData != null && i< Arrays.stream(parsedNotificationData).count();i++) {
                                            // datetime is expected to hold the date in characters
                                            // 0 to 9 and the time in characters 11 to 18, with any
                                            // separator at index 10. For example,
                                            // "2000-01-01T08:30:00Z" becomes "2000-01-01
                                            // 08:30:00", read as UTC. Strings shorter than 19
                                            // characters throw here.
                                            String rsd = parsedNotificationData[i].datetime.substring(0, 10);
                                            String rst = parsedNotificationData[i].datetime.substring(11, 19);
                                            Date returnedDate;

                                            try {
                                                returnedDate = bdate.parse(rsd + " " + rst);
                                            } catch (ParseException e) {
                                                // An unparsable date or time is stored with the
                                                // current time instead, so that notification is
                                                // still kept.
                                                returnedDate = calendar.getTime();
                                                Log.e("NETCAndroidApp", "GetNotificationData parse Date,Time failed.", e);
                                            }

                                            // Each notification is inserted as soon as it is read,
                                            // with its text and its parsed time.
                                            dbHelper.insertNotification(parsedNotificationData[i].notification, returnedDate);

                                        }
                                    } catch (IllegalStateException | JsonSyntaxException exception) {
                                        // malformed response: nothing is stored
                                    }

                                }
                            }

                            // Posted after the DBHelper is closed, whether or not anything was
                            // stored.
                            NotificationCenter.defaultCenter().postNotification("UpdateNotificationData");

                        },
                        error -> Log.e("NETCAndroidApp", "Notifications GET failed.", error)
                );


            } catch (Exception e) {
                // Reached when building or dispatching the request throws on this thread.
                // Observers still get the update notice, and then the error is logged.
                NotificationCenter.defaultCenter().postNotification("UpdateNotificationData");
                Log.e("NETCAndroidApp", "Notifications GET failed.", e);
            }

        });
        // The thread ends once the request is queued; the handler above runs later, when Amplify
        // delivers the response.
        NotificationsGetThread.start();

    }


}
