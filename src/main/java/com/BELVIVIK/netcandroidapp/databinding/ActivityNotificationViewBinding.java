/*
 * Wraps the activity_notification_view layout, keeping a button and a TableLayout under a
 * ConstraintLayout root. inflate builds the tree, can add it to a parent, and passes it to bind.
 * bind resolves both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.BELVIVIK.netcandroidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BELVIVIK.netcandroidapp.R;

public final class ActivityNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is camel case, but bind looks it up by the underscored id
   * activity_notifications_button.
   */
  @NonNull
  public final Button activityNotificationsButton;

  @NonNull
  public final TableLayout tableNotifications;

  private ActivityNotificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activityNotificationsButton, @NonNull TableLayout tableNotifications) {
    this.rootView = rootView;
    this.activityNotificationsButton = activityNotificationsButton;
    this.tableNotifications = tableNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names this button's id.
      id = R.id.activity_notifications_button;
      Button activityNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationsButton == null) {
        break missingId;
      }

      id = R.id.tableNotifications;
      TableLayout tableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tableNotifications == null) {
        break missingId;
      }

      // Unlike the display binding, the root is not exposed as a separate field and is reached
      // only through getRoot. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityNotificationViewBinding((ConstraintLayout) rootView,
          activityNotificationsButton, tableNotifications);
    }
    // Gives the message the full resource name rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
