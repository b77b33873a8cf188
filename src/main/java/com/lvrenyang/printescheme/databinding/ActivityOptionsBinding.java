/*
 * Holds the two views of the activity_options layout, a Button and a ToggleButton, under a
 * RelativeLayout root. Instances come from inflate or from bind, which looks up buttonStopService
 * and then toggleButtonDebug. It throws a NullPointerException naming the first absent id, so a
 * returned object never has a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonStopService;

  @NonNull
  public final ToggleButton toggleButtonDebug;

  private ActivityOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonStopService, @NonNull ToggleButton toggleButtonDebug) {
    this.rootView = rootView;
    this.buttonStopService = buttonStopService;
    this.toggleButtonDebug = toggleButtonDebug;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater uses parent only for layout params and returns
    // the layout root; addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // These ids are already camel case, so the field names match them exactly.
      id = R.id.buttonStopService;
      Button buttonStopService = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopService == null) {
        break missingId;
      }

      id = R.id.toggleButtonDebug;
      ToggleButton toggleButtonDebug = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonDebug == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a missing id is reported
      // before a wrong root type.
      return new ActivityOptionsBinding((RelativeLayout) rootView, buttonStopService,
          toggleButtonDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
