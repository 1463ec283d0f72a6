/*
 * Wraps the activity_notification_display layout: a back button, a clear button and a TableLayout
 * under a ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind
 * resolves the three children in order and fails with a NullPointerException naming the first
 * absent id. The root is exposed twice, through getRoot and the notificationsLayout field, and
 * both refer to one object.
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

public final class ActivityNotificationDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button NotificationBackButton;

  @NonNull
  public final Button NotificationClearButton;

  @NonNull
  public final TableLayout NotificationsTable;

  /**
   * The same object as rootView; bind fills it by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout notificationsLayout;

  private ActivityNotificationDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button NotificationBackButton, @NonNull Button NotificationClearButton,
      @NonNull TableLayout NotificationsTable, @NonNull ConstraintLayout notificationsLayout) {
    this.rootView = rootView;
    this.NotificationBackButton = NotificationBackButton;
    this.NotificationClearButton = NotificationClearButton;
    this.NotificationsTable = NotificationsTable;
    this.notificationsLayout = notificationsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment waits for the explicit addView below,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The block's end is reached only if all three children exist; any miss jumps to the error
    // path after the block with id still set.
    missingId: {
      id = R.id.NotificationBackButton;
      Button NotificationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (NotificationBackButton == null) {
        break missingId;
      }

      id = R.id.NotificationClearButton;
      Button NotificationClearButton = ViewBindings.findChildViewById(rootView, id);
      if (NotificationClearButton == null) {
        break missingId;
      }

      id = R.id.NotificationsTable;
      TableLayout NotificationsTable = ViewBindings.findChildViewById(rootView, id);
      if (NotificationsTable == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. It runs after all
      // three lookups, so a missing id is reported before a wrong root type.
      ConstraintLayout notificationsLayout = (ConstraintLayout) rootView;

      return new ActivityNotificationDisplayBinding((ConstraintLayout) rootView,
          NotificationBackButton, NotificationClearButton, NotificationsTable, notificationsLayout);
    }
    // For example, if the back button exists but the clear button does not, the message names
    // NotificationClearButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
