/*
 * Shows the signed-in user's job for today or for the next working day, marks it on a Google map,
 * and lets the user acknowledge it or dial the office. onCreate links five named
 * NotificationCenter messages and an Amplify auth Hub listener to methods of this screen, then
 * posts "CheckSignInStatus". onResume fetches job data on a worker thread and posts UpdateJobData
 * back to the main thread. UpdateJobData picks jobData[0] or jobData[1] through the static
 * SelectedView, fills the text fields and the button colours, and calls GetMapLocation.
 * GetMapLocation geocodes the address into the shared map fields before moving the camera and
 * placing a marker, and SetMapLocation redraws from those same fields.
 */
package com.BELVIVIK.netcandroidapp;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.BELVIVIK.netcandroidapp.databinding.ActivityMainBinding;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.InitializationStatus;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.SubscriptionToken;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate can hand the map to onMapReady;
 * until that happens gMap is null and every map update is skipped.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final boolean Enable_Logging = false;

    /**
     * Chooses which jobData slot is shown: Today reads index 0 and Tomorrow reads index 1, in both
     * UpdateJobData and TodayAcknowledgeButtonClick.
     */
    private enum TodayTomorrow {
        Today,
        Tomorrow
    }

    /**
     * Static, so the choice is shared by every instance and outlives a recreated activity;
     * onResume switches it to Tomorrow from 14:00 on, and the two day buttons set it either way.
     */
    private static TodayTomorrow SelectedView = TodayTomorrow.Today;

    /**
     * Null until onMapReady runs; each drawing path checks it before touching the map.
     */
    private GoogleMap gMap;
    /**
     * The job marker this screen placed last; it is removed before a new one is added, so these
     * methods keep at most one marker of their own on the map.
     */
    private Marker marker;
    /**
     * True after a geocode produced a job position; false when the fixed fallback coordinate is
     * used instead, in which case no marker is drawn.
     */
    boolean includeMarker = true;
    Button switchToNotificationActivityButton;

    /**
     * Last successful geocode result, written by GetMapLocation_33 or GetMapLocation_Pre33 and
     * read when a marker is built; a failed lookup changes only mapLL and includeMarker, so these
     * keep the earlier job's values.
     */
    String  mapJobName;
    String  mapAddress;
    String  mapCity;
    String  mapState;
    LatLng  mapLL;

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity is started; the callback ignores isGranted, so the user's answer changes nothing on
     * this screen.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    /**
     * Two slots: index 0 holds today's job and index 1 the next working day's. The whole array is
     * passed to AWSService.doInvokeGetAPI, and a company of "No Job" marks a slot that is empty.
     */
    JobData[] jobData = new JobData[2];

    /**
     * What onCreate adds to the NotificationCenter and the Hub; onDestroy removes it again, so a
     * closed (e.g. turned) screen no longer fetches, signs in or shows jobs.
     */
    private final Runnable getJobDataFunction = this::getJobData;
    /**
     * Each reference is kept in a final field so that exactly the same object reaches both
     * addFunctionForNotification and removeFunctionForNotification; writing this::UpdateJobData
     * again at removal time may produce a different object.
     */
    private final Runnable updateJobDataFunction = this::UpdateJobData;
    private final Runnable signInUserFunction = this::SignInUser;
    private final Runnable checkSignedInStatusFunction = this::checkSignedInStatus;
    private final Runnable setMapLocationFunction = this::SetMapLocation;
    /**
     * Token from Amplify.Hub.subscribe, kept so that onDestroy can unsubscribe this listener.
     */
    private SubscriptionToken authEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the AWS service.
        AWSService.sharedInstance.initAWSService(getApplicationContext());

        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The notification button gets the same grey, flat look that UpdateJobData gives the
        // unselected day button, and it opens NotificationDisplayActivity.
        switchToNotificationActivityButton = findViewById(R.id.NotificationButton);
        switchToNotificationActivityButton.setBackground(ContextCompat.getDrawable(this, R.drawable.text_border_default));
        switchToNotificationActivityButton.setBackgroundColor(Color.GRAY);
        switchToNotificationActivityButton.setElevation(0);
        switchToNotificationActivityButton.setTranslationZ(0);
        switchToNotificationActivityButton.setOnClickListener(view1 -> {
            Intent intent = new Intent(this, NotificationDisplayActivity.class);
            startActivity(intent);
        });

        // Only does anything on API 33 and above; on older versions no runtime permission is
        // needed to post notifications.
        askNotificationPermission();

        // Placeholders let UpdateJobData and the acknowledge button work before any data arrives;
        // both compare Get_Company() with "No Job" to detect an empty slot.
        jobData[0] = new JobData("No Job", 0, "",0, "", "", "", "", "", "", "",0, "");
        jobData[1] = new JobData("No Job", 0, "",0, "", "", "", "", "", "", "",0, "");

        // Set the label for the second button to display Monday or tomorrow depending on day of the week.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        Button b = findViewById(R.id.TomorrowButton);
        // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, so day >= FRIDAY covers
        // Friday (6) and Saturday (7), and the SUNDAY test covers 1. For example, on a Friday 6 >=
        // 6 holds and the button reads Monday, which matches the weekend skip in UpdateJobData.
        if( day >= Calendar.FRIDAY || day == Calendar.SUNDAY )
            b.setText(R.string.title_monday);
        else
            b.setText(R.string.title_tomorrow);

        // Enable communication between view elements.
        NotificationCenter.defaultCenter().addFunctionForNotification("GetJobData", getJobDataFunction);
        // These names must match the strings posted elsewhere, such as "CheckSignInStatus" at the
        // end of this method and "GetJobData" from the refresh menu item.
        NotificationCenter.defaultCenter().addFunctionForNotification("ProcessJobData", updateJobDataFunction);
        NotificationCenter.defaultCenter().addFunctionForNotification("RequestSignIn", signInUserFunction);
        NotificationCenter.defaultCenter().addFunctionForNotification("CheckSignInStatus", checkSignedInStatusFunction);
        NotificationCenter.defaultCenter().addFunctionForNotification("SetMapLocation", setMapLocationFunction);

        // Listen for authentication events.
        authEvents = Amplify.Hub.subscribe(HubChannel.AUTH,
                hubEvent -> {
                    // Event names are compared as strings. Initialization results are only logged.
                    // SIGNED_IN loads the user attributes, SIGNED_OUT and SESSION_EXPIRED both
                    // re-check the sign-in status, and USER_DELETED and any other event are only
                    // logged.
                    if (hubEvent.getName().equals(InitializationStatus.SUCCEEDED.name())) {
                        Log.i("AuthQuickstart", "Auth successfully initialized");
                    } else if (hubEvent.getName().equals(InitializationStatus.FAILED.name())){
                        Log.i("AuthQuickstart", "Auth failed to succeed");
                    } else {
                        switch (hubEvent.getName()) {
                            case "SIGNED_IN":
                                Log.i("AuthQuickstart", "Auth just became signed in.");
                                AuthService.sharedInstance.getUserAttributes();
                                break;

                            case "SIGNED_OUT":
                                Log.i("AuthQuickstart", "Auth just became signed out.");
                                checkSignedInStatus();
                                break;

                            case "SESSION_EXPIRED":
                                Log.i("AuthQuickstart", "Auth session just expired.");
                                checkSignedInStatus();
                                break;
                            case "USER_DELETED":
                                Log.i("AuthQuickstart", "User has been deleted.");
                                break;
                            default:
                                Log.w("AuthQuickstart", "Unhandled Auth Event: " + hubEvent.getName());
                            break;
                        }
                    }});

        // get a handle to the fragment and register the callback
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady, so the first UpdateJobData can run while gMap
        // is still null and then skips drawing.
        supportMapFragment.getMapAsync(this);

        // Get the NotificationManager using the Service.
        // The reference must be made to a NotificationManager class.
        // Will make call to a Notification Service, a system service.
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Create a channel to deliver Notifications on.
        NotificationChannel channel =
                new NotificationChannel("my_channel_01", "Simplified Coding Notification", NotificationManager.IMPORTANCE_HIGH );
        // Set a description on the channel
        channel.setDescription("www.simplifiedcoding.net");
        // Enable the light in the channel when notification is sent
        channel.enableLights(true);
        // Set the Color for the light
        channel.setLightColor(Color.RED);
        // Enable alert to vibrate device
        channel.enableVibration(true);
        // Set vibration pattern to vibrate device
        channel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
        // Create the Channel
        Objects.requireNonNull(nManager).createNotificationChannel(channel);

        // Check to see if we have a Push Notification message in the intent extras.
        // Process the contents if an actual message was provided.
        if (getIntent().hasExtra("message"))
            alertDialog(getIntent().getStringExtra("message"));

        // Posted only after the registrations above, so that the NotificationCenter can route it
        // to checkSignedInStatus.
        NotificationCenter.defaultCenter().postNotification("CheckSignInStatus");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The initial camera uses the same fallback coordinate as a failed geocode, at zoom 10,
        // which is wider than the zoom 15 used for a job.
        gMap = googleMap;
        // When Google Map is Ready set a reasonably wide default view.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(43.235276, -71.360584), 10));
    }

    /**
     * Request creation of a map location from a geocoder
     */
    @SuppressWarnings("Deprecated")
    public void GetMapLocation_33(String company, String address, String city, String state) {

        // Uses the asynchronous Geocoder API added in API 33. The result arrives in a callback
        // after this method has returned, so the map fields are set only when that callback runs.
        try {
            @SuppressLint({"NewApi", "LocalSuppress"})
            Geocoder gc = new Geocoder(this);
            // Turn the Address string into an Android Address Object.
            String addr = address + " " + city + " " + state;

            // Below is the version with function updated for API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Asks for at most one match; when the list is empty, the fallback coordinate is
                // used and no marker is drawn.
                gc.getFromLocationName(addr, 1, addresses -> {
                    if (!addresses.isEmpty()) {
                        Address address1 = addresses.get(0);
                        // Only the latitude and longitude of this Address are read afterwards; the
                        // address lines are overwritten but not used again in this method.
                        address1.setAddressLine(0,company );
                        address1.setAddressLine(1, address);
                        address1.setAddressLine(2, city);
                        address1.setAddressLine(3, state);
                        try {
                            // getLatitude throws IllegalStateException when the Address carries no
                            // coordinates, and that case falls back just like an empty result.
                            mapLL = new LatLng(address1.getLatitude(), address1.getLongitude());
                            mapJobName = company;
                            mapAddress = address;
                            mapState = state;
                            mapCity = city;
                            includeMarker = true;
                        } catch (IllegalStateException q){
                            mapLL = new LatLng(43.235276, -71.360584);
                            includeMarker = false;
                        }
                    } else {
                        mapLL = new LatLng(43.235276, -71.360584);
                        includeMarker = false;
                    }

                    // Update the view elements using handler
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Map objects must be touched on the main thread, so drawing is posted to the
                    // main looper; it reads the shared fields at the moment the post runs.
                    handler.post(() -> {
                        if (gMap != null) {
                            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mapLL, 15);
                            gMap.moveCamera(cu);
                            // The old marker is removed first so that at most one job marker
                            // remains. When there is no marker to draw, gMap.clear removes
                            // everything from the map.
                            if (marker != null)
                                marker.remove();
                            String snip = mapAddress + "\n" + mapCity + "\n" + mapState;

                            if( includeMarker ) {
                                MarkerOptions mOpt = new MarkerOptions();
                                mOpt.title(mapJobName);
                                mOpt.snippet(snip);
                                mOpt.position(mapLL);
                                marker = gMap.addMarker(mOpt);
                            }else{
                                gMap.clear();
                            }
                        }
                    });
                });
            }else {
                // Reached only when this method is called directly on a version below API 33;
                // GetMapLocation itself already routes those versions to the blocking lookup.
                GetMapLocation_Pre33(company, address, city, state);
            }
        } catch (Exception ex) {
            // Any exception thrown while starting the lookup sets the fallback but does not redraw
            // the map; the fallback shows on the next SetMapLocation.
            mapLL = new LatLng(43.235276, -71.360584);
            includeMarker = false;
        }
    }

    /**
     * Request creation of a map location from a geocoder
     */
    public void GetMapLocation_Pre33(String company, String address, String city, String state) {

        // The lookup blocks the calling thread until the geocoder answers, and the map is redrawn
        // right afterwards on that same thread.
        try {
            Geocoder gc = new Geocoder(this);
            String addr = address + " " + city + " " + state;
            // Synchronous geocoder lookup used before API 33.
            List<Address> addresses = gc.getFromLocationName(addr, 1);
            if (!addresses.isEmpty()) {
                Address address1 = addresses.get(0);
                address1.setAddressLine(0, company );
                address1.setAddressLine(1, address);
                address1.setAddressLine(2, city);
                address1.setAddressLine(3, state);
                try {
                    mapLL = new LatLng(address1.getLatitude(), address1.getLongitude());
                    mapJobName = company;
                    mapAddress = address;
                    mapState = state;
                    mapCity = city;
                    includeMarker = true;
                } catch (IllegalStateException q){
                    mapLL = new LatLng(43.235276, -71.360584);
                    includeMarker = false;
                }
            } else {
                mapLL = new LatLng(43.235276, -71.360584);
                includeMarker = false;
            }
        } catch (IOException i) {
            // An IOException from the lookup, for example a network or service failure, gives the
            // fallback coordinate without a marker; the map is still redrawn below.
            mapLL = new LatLng(43.235276, -71.360584);
            includeMarker = false;
        }

        // Update the view elements
        if( gMap != null ) {
            // The same drawing steps as the API 33 path, except that they run here directly
            // instead of through a Handler.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mapLL, 15);
            gMap.moveCamera(cu);
            if (marker != null)
                marker.remove();
            String snip = mapAddress + "\n" + mapCity + "\n" + mapState;
            if (includeMarker) {
                MarkerOptions mOpt = new MarkerOptions();
                mOpt.title(mapJobName);
                mOpt.snippet(snip);
                mOpt.position(mapLL);
                marker = gMap.addMarker(mOpt);
            } else {
                gMap.clear();
            }
        }
        }

    /**
     * Request creation of a map location from a geocoder
     */
    public void GetMapLocation(String company, String address, String city, String state) {
        // TIRAMISU is API 33, the first version with the callback form of getFromLocationName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            GetMapLocation_33(company, address, city, state); // API 33+
        else
            GetMapLocation_Pre33(company, address, city, state); // Pre API 33
    }

    /**
     * Redraws from whatever the last lookup stored, without geocoding again; this is what the
     * "SetMapLocation" notification runs.
     */
    public void SetMapLocation() {
        if( gMap != null ) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mapLL, 15);
            gMap.moveCamera(cu);
            if (marker != null)
                marker.remove();
            String snip = mapAddress + "\n" + mapCity + "\n" + mapState;
            if (includeMarker) {
                MarkerOptions mOpt = new MarkerOptions();
                mOpt.title(mapJobName);
                mOpt.snippet(snip);
                mOpt.position(mapLL);
                marker = gMap.addMarker(mOpt);
            } else {
                gMap.clear();
            }
        }
    }

    /**
     * Runs for the Today and Tomorrow buttons, for signed-out and expired-session Hub events, and
     * for the "CheckSignInStatus" notification posted from onCreate.
     */
    public void checkSignedInStatus(){
        AuthService.sharedInstance.checkSignedInStatus();
    }

    public void SignInUser() {
        // Passes this activity so that AuthService can show the sign-in screen from it; this is
        // the target of "RequestSignIn".
        AuthService.sharedInstance.showSignIn(this);
    }

    @Override
    protected void onResume() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        super.onResume();
        // For any hour from 14 through 23 the view switches to Tomorrow. Before 14:00 the static
        // SelectedView is left as it was, so a Tomorrow chosen earlier is not reset; at 13:59 the
        // hour is 13 and nothing changes.
        if( hour >= 14 )
            MainActivity.SelectedView = TodayTomorrow.Tomorrow;
        // Create an ExecutorService  Handler
        ExecutorService executerService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executerService.execute(() -> {
            // Jobs are fetched only once the user data is loaded; otherwise the slots are redrawn
            // as they are, for example showing the "No Job" placeholders.
            if (AuthService.sharedInstance.getUserDataLoaded()){
                AWSService.sharedInstance.doInvokeGetAPI( jobData);
            }
            // Update the view elements using handler
            handler.post(this::UpdateJobData);
        });
        // The submitted task still runs; the thread ends after it.
        executerService.shutdown();

        // Clear all existing pending notifications tray so the screen is up to date
        NotificationManager nManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        // Removes exactly the Runnable instances that onCreate added, and unsubscribes the Hub
        // listener through its token.
        NotificationCenter.defaultCenter().removeFunctionForNotification("GetJobData", getJobDataFunction);
        NotificationCenter.defaultCenter().removeFunctionForNotification("ProcessJobData", updateJobDataFunction);
        NotificationCenter.defaultCenter().removeFunctionForNotification("RequestSignIn", signInUserFunction);
        NotificationCenter.defaultCenter().removeFunctionForNotification("CheckSignInStatus", checkSignedInStatusFunction);
        NotificationCenter.defaultCenter().removeFunctionForNotification("SetMapLocation", setMapLocationFunction);
        Amplify.Hub.unsubscribe(authEvents);
        super.onDestroy();
    }

    /**
     * Displays the selected day's job data and its map location.
     */
    private void UpdateJobData() {

        // Get reference to the text fields used to display location information
        TextView companyText = findViewById(R.id.todayJobNameValue);
        // The views are looked up on the calling thread, and the texts are set later inside
        // runOnUiThread, which runs at once when already on the main thread and posts otherwise.
        TextView dateText = findViewById(R.id.textDate2);
        TextView addressText = findViewById(R.id.todayAddressValue);
        TextView cityText = findViewById(R.id.todayCityValue);
        TextView stateText = findViewById(R.id.todayStateValue);
        TextView startTimeText = findViewById(R.id.todayStartTimeValue);
        Button acknowledgeButton = findViewById(R.id.btnTodayAcknowledge2);

        // Display the new location
        Calendar calendar = Calendar.getInstance();

        this.runOnUiThread(() -> {
            Button todayButton = findViewById(R.id.TodayButton);
            Button tomorrowButton = findViewById(R.id.TomorrowButton);

            int returnedArrayIndex;
            // A null SelectedView falls to the else branch, so Today is the default.
            if (SelectedView != null && SelectedView == TodayTomorrow.Tomorrow) {
                tomorrowButton.setBackground(ContextCompat.getDrawable(this, R.drawable.text_border_selected));
                tomorrowButton.setBackgroundColor(Color.rgb(37, 148, 217));
                tomorrowButton.setElevation(6);
                tomorrowButton.setTranslationZ(2);
                didTapButton(tomorrowButton);

                todayButton.setBackground(ContextCompat.getDrawable(this, R.drawable.text_border_default));
                todayButton.setBackgroundColor(Color.GRAY);
                todayButton.setElevation(0);
                todayButton.setTranslationZ(0);

                // Moves forward to the next working day. For example, on a Friday, +1 gives
                // Saturday and +2 gives Monday; on a Saturday, +1 gives Sunday and +1 gives
                // Monday. The Today branch shows the current date even on a weekend.
                calendar.add(Calendar.DATE, 1);
                // If Tomorrow is going to be Saturday or Sunday then display Monday.
                if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY )
                    calendar.add(Calendar.DATE, 2);
                if( calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY )
                    calendar.add(Calendar.DATE, 1);

                returnedArrayIndex = 1;
            } else {
                todayButton.setBackground(ContextCompat.getDrawable(this, R.drawable.text_border_selected));
                todayButton.setBackgroundColor(Color.rgb(37, 148, 217));
                todayButton.setElevation(6);
                todayButton.setTranslationZ(2);
                tomorrowButton.setBackground(ContextCompat.getDrawable(this, R.drawable.text_border_default));
                tomorrowButton.setBackgroundColor(Color.GRAY);
                tomorrowButton.setElevation(0);
                tomorrowButton.setTranslationZ(0);
                didTapButton(todayButton);
                returnedArrayIndex = 0;
            }

            Date date = calendar.getTime();
            // Formats the date as two-digit month, two-digit day and four-digit year, joined by
            // hyphens.
            SimpleDateFormat localDate = new SimpleDateFormat("MM-dd-yyyy");

            // Only companyText is checked for null; the other views are assumed to be present
            // whenever it is.
            if (companyText != null) {
                companyText.setText(jobData[returnedArrayIndex].Get_Company());
                dateText.setText(localDate.format(date));
                addressText.setText(jobData[returnedArrayIndex].Get_Location_Address());
                cityText.setText(jobData[returnedArrayIndex].Get_Location_City());
                stateText.setText(jobData[returnedArrayIndex].Get_Location_State());
                startTimeText.setText(jobData[returnedArrayIndex].Get_Start_Time());

                // Set the color in the acknowledgeButton:
                // grey for no job, green when acknowledged, red otherwise.
                if( jobData[returnedArrayIndex].Get_Company().equals("No Job")){
                    acknowledgeButton.setText(getResources().getString(R.string.AcknowledgeString));
                    acknowledgeButton.setBackgroundColor(Color.GRAY);
                    acknowledgeButton.setTextColor(Color.WHITE);
                }else {
                    // A Get_Notified() value of 1 means the job is acknowledged; any other value
                    // shows the red button.
                    if (jobData[returnedArrayIndex].Get_Notified() == 1) {
                        acknowledgeButton.setText(getResources().getString(R.string.AcknowledgedString));
                        acknowledgeButton.setBackgroundColor(Color.GREEN);
                        acknowledgeButton.setTextColor(Color.BLACK);
                    } else {
                        acknowledgeButton.setText(getResources().getString(R.string.AcknowledgeString));
                        acknowledgeButton.setBackgroundColor(Color.RED);
                        acknowledgeButton.setTextColor(Color.WHITE);
                    }
                }
                // If there is no job then use the location of the office,
                // otherwise use the location of the job.
                if (jobData[returnedArrayIndex].Get_Company().equals("No Job")) {
                    // Get android mapLocation for the office.
                    GetMapLocation(
                            "Acme Office",
                            "123 Example Street",
                            "Springfield",
                            "NH");
                } else {
                    // Get android mapLocation for Job.
                    GetMapLocation(
                            jobData[returnedArrayIndex].Get_Company(),
                            jobData[returnedArrayIndex].Get_Location_Address(),
                            jobData[returnedArrayIndex].Get_Location_City(),
                            jobData[returnedArrayIndex].Get_Location_State());
                }
            }
        });
    }

    private void getJobData() {
        // Unlike onResume, this neither checks getUserDataLoaded nor redraws the screen; the
        // display changes only when "ProcessJobData" is posted.
        AWSService.sharedInstance.doInvokeGetAPI( jobData);
    }

    private void alertDialog(String message) {
        // Shows the push message that MyNotificationManager placed in the "message" extra; the OK
        // button only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message);
        dialog.setTitle("Message");
        dialog.setPositiveButton("OK",
                (dialog1, which) -> {
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and lets the user choose whether to
     * call, so no call permission is needed.
     */
    public void CallOfficeButtonClick(View view) {
        // Explicitly create the intent
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // Add the phone number URI
        callIntent.setData(Uri.parse("tel: 1-800-555-0100"));

        // Call the office Intent
        startActivity(callIntent);
    }

    public void TodayAcknowledgeButtonClick(View view) {
        // Determine if this is a work day before allowing the use to acknowledge the job.
        // Saturday or Sunday don't allow application user to acknowledge
        // Prevent AfterHours Acknowledgement of Tomorrow Job Notification

        // From 6:00 AM through the 5 PM hour Monday - FRIDAY
        // Allow the application user to acknowledge.

        // Determine if this is After Business Hours.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int startAllowedTime = 6;
        int endAllowedTime = 17;
        // Checks whole hours from 6 through 17, so 17:45 (hour 17) is allowed and 18:00 (hour 18)
        // counts as after hours.
        boolean isAfterHours = !(hour >= startAllowedTime && hour <= endAllowedTime);
        // Determine if this is the weekend Saturday or Sunday.
        boolean isSunday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        boolean isSaturday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
        boolean isHoliday = isSaturday || isSunday;

        Button acknowledgeButton = findViewById(R.id.btnTodayAcknowledge2);
        // Animate the button when tapped.
        didTapButton(acknowledgeButton);
        // Picks the same slot that UpdateJobData shows, so the job being acknowledged is the one
        // on screen.
        int index = 0;
        if( SelectedView != null && SelectedView == TodayTomorrow.Tomorrow)
            index = 1;
        // The empty-slot check comes first, so "No Job" reports an error even at weekends or after
        // hours.
        if( jobData[index].Get_Company().equals("No Job")){
            showAlertDialog("No Job To Acknowledge.", "Error");
            return;
        }
        if (isAfterHours || isHoliday) {
            // Will not acknowledge an Afterhour call.
            showAlertDialog("Please contact the office to acknowledge the job.","After Hours");
        } else {
            // Will attempt to acknowledge job
            AWSService.sharedInstance.doInvokePutAPI(jobData[index].Get_Assign_ID());
        }
    }

    public void TodayButtonClick(View view) {
        // Changes only which slot is shown; the screen is not redrawn here, and
        // checkSignedInStatus is left to start whatever follows.
        MainActivity.SelectedView = TodayTomorrow.Today;
        checkSignedInStatus();
    }

    public void TomorrowButtonClick(View view) {
        MainActivity.SelectedView = TodayTomorrow.Tomorrow;
        checkSignedInStatus();
    }

    private void showAlertDialog(String message, String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog has no buttons, so it is closed with the back button or by tapping outside
        // it.
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void didTapButton(Button button) {
        // The bounce animation is loaded again on every tap, so each button runs its own Animation
        // object.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        button.startAnimation(myAnim);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Refresh posts "GetJobData", which runs getJobData through the NotificationCenter.
        if (id == R.id.action_refresh) {
            NotificationCenter.defaultCenter().postNotification("GetJobData");
            return true;
        } else if (id == R.id.action_signout) {
            AuthService.sharedInstance.signOutLocally();
            return true;
        } else if (id == R.id.action_about) {
            SpannableString appInfo = new SpannableString(
                    "Copyright 2017 Acme Roadworks Inc. All Rights Reserved. " +
                            "\n \n" +
                            "This app provides job information for employees and allows the employees to acknowledge the job. " +
                            "\n \n" +
                            "Data Privacy:" +
                            "\n" +
                            "Please contact Acme at +1-800-555-0100 to request deletion of any personal information collected by this application." +
                            "\n\n" +
                            "Privacy Policy: https://app.termly.io/document/privacy-policy/PRIVACY_POLICY_ID");
            // Turns the phone number and web addresses in the text into link spans.
            Linkify.addLinks(appInfo, Linkify.ALL);


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("About");
            builder.setMessage(appInfo);
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            //Make URL links clickable
            ((TextView)Objects.requireNonNull(alertDialog.findViewById(android.R.id.message))).setMovementMethod(LinkMovementMethod.getInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Three cases: if the permission is granted it is only logged; if it was denied
            // before, a dialog asks first; otherwise the system prompt is shown at once.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
                Log.i("POST_Notifications", "POST_NOTIFICATIONS Permission Granted.");
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                // Explain to the user that the feature is unavailable because the
                // feature requires a permission that the user has denied. At the
                // same time, respect the user's decision. Don't link to system
                // settings in an effort to convince the user to change their
                // decision.

                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    // Only Ok launches the system request; No thanks leaves the permission as it
                    // is.
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            // User allow permission for push notifications.
                            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // User declined permission for push notifications.
                            break;
                    }
                };
                
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Notification Permission");
                builder.setMessage("Declining this permission will prevent Acme alerts from being shown outside of the app.  "+
                                "Are you sure you want to deny permission to display notification? ")
                        .setPositiveButton("Ok", dialogClickListener)
                        .setNegativeButton("No thanks", dialogClickListener).show();

            } else {
                // You can directly ask for the permission.
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
}
