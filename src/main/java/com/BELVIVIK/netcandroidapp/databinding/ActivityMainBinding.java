/*
 * Wraps the activity_main layout and holds direct references to its buttons, text views,
 * guideline, map fragment container and root ConstraintLayout, so callers avoid repeated view
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * required child by resource id in a fixed order and builds the object only when all of them are
 * found. The first absent id ends the lookup with a NullPointerException that names that id's
 * resource. Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package com.BELVIVIK.netcandroidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.BELVIVIK.netcandroidapp.R;

/**
 * Implements ViewBinding, so getRoot can hand the layout root to a caller such as setContentView;
 * each public field points into that same inflated tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button NotificationButton;

  @NonNull
  public final Button TodayButton;

  @NonNull
  public final Button TomorrowButton;

  @NonNull
  public final Button btnCallOffice3;

  @NonNull
  public final Button btnTodayAcknowledge2;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView textDate2;

  @NonNull
  public final TextView todayAddressLabel;

  @NonNull
  public final TextView todayAddressValue;

  @NonNull
  public final TextView todayCityLabel;

  @NonNull
  public final TextView todayCityValue;

  @NonNull
  public final TextView todayJobLabel;

  @NonNull
  public final TextView todayJobNameValue;

  @NonNull
  public final TextView todayStartTimeLabel;

  @NonNull
  public final TextView todayStartTimeValue;

  @NonNull
  public final TextView todayStateLabel;

  @NonNull
  public final TextView todayStateValue;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button NotificationButton,
      @NonNull Button TodayButton, @NonNull Button TomorrowButton, @NonNull Button btnCallOffice3,
      @NonNull Button btnTodayAcknowledge2, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline5, @NonNull FragmentContainerView map, @NonNull TextView textDate2,
      @NonNull TextView todayAddressLabel, @NonNull TextView todayAddressValue,
      @NonNull TextView todayCityLabel, @NonNull TextView todayCityValue,
      @NonNull TextView todayJobLabel, @NonNull TextView todayJobNameValue,
      @NonNull TextView todayStartTimeLabel, @NonNull TextView todayStartTimeValue,
      @NonNull TextView todayStateLabel, @NonNull TextView todayStateValue) {
    this.rootView = rootView;
    this.NotificationButton = NotificationButton;
    this.TodayButton = TodayButton;
    this.TomorrowButton = TomorrowButton;
    this.btnCallOffice3 = btnCallOffice3;
    this.btnTodayAcknowledge2 = btnTodayAcknowledge2;
    this.container = container;
    this.guideline5 = guideline5;
    this.map = map;
    this.textDate2 = textDate2;
    this.todayAddressLabel = todayAddressLabel;
    this.todayAddressValue = todayAddressValue;
    this.todayCityLabel = todayCityLabel;
    this.todayCityValue = todayCityValue;
    this.todayJobLabel = todayJobLabel;
    this.todayJobNameValue = todayJobNameValue;
    this.todayStartTimeLabel = todayStartTimeLabel;
    this.todayStartTimeValue = todayStartTimeValue;
    this.todayStateLabel = todayStateLabel;
    this.todayStateValue = todayStateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view; the add happens below, and only when asked for.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before bind does not change the lookups, which search only beneath root.
    return bind(root);
  }

  /**
   * Resolves each child with ViewBindings.findChildViewById, which searches the descendants of
   * rootView, not rootView itself. rootView must be the ConstraintLayout root of activity_main, or
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both NotificationButton and map are
      // absent, only NotificationButton is named, because the block exits at the first miss.
      id = R.id.NotificationButton;
      Button NotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (NotificationButton == null) {
        break missingId;
      }

      id = R.id.TodayButton;
      Button TodayButton = ViewBindings.findChildViewById(rootView, id);
      if (TodayButton == null) {
        break missingId;
      }

      id = R.id.TomorrowButton;
      Button TomorrowButton = ViewBindings.findChildViewById(rootView, id);
      if (TomorrowButton == null) {
        break missingId;
      }

      id = R.id.btnCallOffice3;
      Button btnCallOffice3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCallOffice3 == null) {
        break missingId;
      }

      id = R.id.btnTodayAcknowledge2;
      Button btnTodayAcknowledge2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTodayAcknowledge2 == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so container comes from a cast. A root of
      // another type fails here with ClassCastException, but only after the first five lookups
      // succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.map;
      // Only the FragmentContainerView holder is bound; the fragment it hosts is not referenced by
      // this binding.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textDate2;
      TextView textDate2 = ViewBindings.findChildViewById(rootView, id);
      if (textDate2 == null) {
        break missingId;
      }

      id = R.id.todayAddressLabel;
      TextView todayAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayAddressLabel == null) {
        break missingId;
      }

      id = R.id.todayAddressValue;
      TextView todayAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (todayAddressValue == null) {
        break missingId;
      }

      id = R.id.todayCityLabel;
      TextView todayCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayCityLabel == null) {
        break missingId;
      }

      id = R.id.todayCityValue;
      TextView todayCityValue = ViewBindings.findChildViewById(rootView, id);
      if (todayCityValue == null) {
        break missingId;
      }

      id = R.id.todayJobLabel;
      TextView todayJobLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayJobLabel == null) {
        break missingId;
      }

      id = R.id.todayJobNameValue;
      TextView todayJobNameValue = ViewBindings.findChildViewById(rootView, id);
      if (todayJobNameValue == null) {
        break missingId;
      }

      id = R.id.todayStartTimeLabel;
      TextView todayStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.todayStartTimeValue;
      TextView todayStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (todayStartTimeValue == null) {
        break missingId;
      }

      id = R.id.todayStateLabel;
      TextView todayStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayStateLabel == null) {
        break missingId;
      }

      id = R.id.todayStateValue;
      TextView todayStateValue = ViewBindings.findChildViewById(rootView, id);
      if (todayStateValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so no field of the new binding
      // is ever null.
      return new ActivityMainBinding((ConstraintLayout) rootView, NotificationButton, TodayButton,
          TomorrowButton, btnCallOffice3, btnTodayAcknowledge2, container, guideline5, map,
          textDate2, todayAddressLabel, todayAddressValue, todayCityLabel, todayCityValue,
          todayJobLabel, todayJobNameValue, todayStartTimeLabel, todayStartTimeValue,
          todayStateLabel, todayStateValue);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // which layout id was missing, for example one ending in id/map.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
