/*
 * Shows the locally stored notifications as a two-column table of text and date/time, with the
 * count in the action bar title. Each time the screen resumes, and after Clear wipes the local
 * rows, it asks the shared AWSService to fetch notifications and passes itself in. Those calls do
 * not draw anything themselves. The table is rebuilt only when NotificationCenter posts
 * "UpdateNotificationData": that runs startLoadData, which moves to the UI thread and has loadData
 * reread DBHelper.
 */
package com.BELVIVIK.netcandroidapp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;

public class NotificationDisplayActivity extends AppCompatActivity {

    /**
     * Emptied and refilled on every load, so its children always mirror the last database read.
     */
    private TableLayout mTableLayout;
    Button backButton;
    Button clearButton;

    /**
     * Created in onCreate and shared by the Clear handler, which deletes rows, and loadData, which
     * reads them.
     */
    private DBHelper myDBHelper;

    /** Added in onCreate and removed in onDestroy, so a closed screen is no longer rebuilt. */
    private final Runnable loadDataFunction = this::startLoadData;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_display);

        // Registration happens in onCreate, ahead of the first fetch started in onResume.
        NotificationCenter.defaultCenter().addFunctionForNotification("UpdateNotificationData", loadDataFunction);

        mTableLayout = findViewById(R.id.NotificationsTable);
        mTableLayout.setStretchAllColumns(true);

        myDBHelper = new DBHelper(this);

        backButton = findViewById(R.id.NotificationBackButton);
        backButton.setOnClickListener(view -> finish());

        clearButton = findViewById(R.id.NotificationClearButton);
        // The table is not redrawn here; the rows disappear only once a later
        // "UpdateNotificationData" triggers loadData.
        clearButton.setOnClickListener(view -> {
            myDBHelper.deleteAllNotifications();
            try {
                doInvokeNotificationGetAPI();
            } catch (IOException e) {
                // An IOException from the fetch is rethrown unchecked, so it propagates out of the
                // click handler.
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    protected void  onResume() {
        super.onResume();

        try {
            // Runs on every return to the foreground, including the first showing right after
            // onCreate.
            doInvokeNotificationGetAPI();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Removal passes the same Runnable object that was added, which is why the method
        // reference is held in a field rather than written out again here.
        NotificationCenter.defaultCenter().removeFunctionForNotification("UpdateNotificationData", loadDataFunction);
        super.onDestroy();
    }

    public void doInvokeNotificationGetAPI() throws IOException {
        AWSService.sharedInstance.doInvokeNotificationGetAPI(this);
    }

    /**
     * May be called from any thread; runOnUiThread runs the rebuild at once when already on the
     * main thread, and otherwise posts it there.
     */
    public void startLoadData() {
        this.runOnUiThread(() -> {
            try {
                loadData();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Builds a header row, then one data row and one separator row per notification. For example,
     * 3 notifications give 1 + 3 + 3 = 7 table children.
     */
    private void loadData() throws ParseException {
        int notificationRowCount;

        // getDimension returns pixels, truncated here. Text sizes are later set with
        // COMPLEX_UNIT_PX, so they are not scaled a second time. The header uses textSizeRegular,
        // and the data rows use the smaller textSizeTitle.
        int textSizeTitle = (int) getResources().getDimension(R.dimen.font_size_very_small);
        int textSizeRegular = (int) getResources().getDimension(R.dimen.font_size_small);

        Notifications allNotifications = new Notifications();
        ArrayList<NotificationData> notifications = allNotifications.getNotifications(myDBHelper);
        notificationRowCount = notifications.size();

        // With 3 rows the title reads "Notifications (3)". requireNonNull throws if the activity
        // has no support action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Notifications (" + notificationRowCount + ")");

        // Without this, every reload would append a second copy of the table below the first.
        mTableLayout.removeAllViews();

        // row -1 is the header row
        for (int i = -1; i < notificationRowCount; i++) {

            // currentNotification is null only for the header, and every use of it sits behind
            // i > -1 or the header's else branch.
            NotificationData currentNotification;
            if (i > -1)
                currentNotification = notifications.get(i) ;       // arrayList is zero based
            else {
                currentNotification = null;
            }

            TextView tvColumn1 = new TextView(this);
            tvColumn1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, 0.75f));
            tvColumn1.setGravity(Gravity.START);
            tvColumn1.setPadding(5, 15,0,15);
            if (i == -1) {
                tvColumn1.setText("Notification");
                tvColumn1.setBackgroundColor(Color.parseColor("#f0f0f0"));
                tvColumn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRegular);
            }
            else {

                tvColumn1.setBackgroundColor(Color.parseColor("#f8f8f8"));
                tvColumn1.setTextColor(Color.parseColor("#000000"));
                // Safe to dereference because this branch runs only for i > -1.
                tvColumn1.setText(currentNotification.notification);
                tvColumn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
            }

            // The second column stacks the date above the time. The header gets only the top
            // "Date/Time" label.
            LinearLayout llColumn2 = new LinearLayout(this);
            llColumn2.setOrientation(LinearLayout.VERTICAL);
            llColumn2.setPadding(0,10,0,10);
            llColumn2.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView topTextView = new TextView(this);
            topTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT, 0.25f));

            // The header gets slightly more top padding and the larger text size.
            if (i == -1) {
                topTextView.setPadding(5, 5, 0, 5);
                topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRegular);
            }
            else {
                topTextView.setPadding(5, 0, 0, 5);
                topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
            }
            topTextView.setGravity(Gravity.TOP);
            if (i == -1) {
                topTextView.setText("Date/Time");
                topTextView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            else {
                topTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                topTextView.setTextColor(Color.parseColor("#000000"));
                topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
                topTextView.setText(currentNotification.Date);
            }
            llColumn2.addView(topTextView);

            // The time line exists only for data rows, so the header's second column holds a
            // single label.
            if (i > -1) {
                TextView bottomTextView = new TextView(this);
                bottomTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT, 0.25f));
                bottomTextView.setGravity(Gravity.END);
                bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
                bottomTextView.setPadding(5, 1,0, 5);
                bottomTextView.setTextColor(Color.parseColor("#000000"));
                bottomTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                bottomTextView.setText(currentNotification.Time);
                llColumn2.addView(bottomTextView);
            }

            TableRow row = new TableRow(this);
            // Ids run from 0 for the header to n for the last notification. For example, the third
            // notification (i = 2) gets id 3.
            row.setId(i+1);
            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams. WRAP_CONTENT);
            rowParams.setMargins(0, 0, 0, 0);
            row.setPadding(0,0, 0, 0);
            row.setLayoutParams(rowParams);

            row.addView(tvColumn1);
            row.addView(llColumn2);

            if (i > -1) {
                row.setOnClickListener(v -> {

                });
            }
            // add table row
            mTableLayout.addView(row,rowParams);

            // No separator follows the header, only each data row.
            if (i > -1) {
                // one-pixel separator line below each notification
                TableRow tableRowB = new TableRow(this);
                TableLayout.LayoutParams currentRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                currentRowParams.setMargins(0, 0, 0, 0);
                tableRowB.setLayoutParams(currentRowParams);

                TextView tooLabel = new TextView(this);
                TableRow.LayoutParams currentTxtParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                // Spanning 2 makes the line cover both columns.
                currentTxtParam.span = 2;
                tooLabel.setLayoutParams(currentTxtParam);
                tooLabel.setBackgroundColor(Color.parseColor("#d9d9d9"));
                // The height is 1 pixel, and the grey background forms the visible line.
                tooLabel.setHeight(1);
                tableRowB.addView(tooLabel);

                mTableLayout.addView(tableRowB, currentRowParams);
            }
        }

        mTableLayout.refreshDrawableState();
    }
}
