/*
 * Wraps the sensor_th_adjust layout and gives typed access to three EditText inputs and a
 * LinearLayout container. Reading, checking or parsing the text entered in the inputs is left to
 * the code that holds the binding. Inflation always ends in bind, which resolves the four children
 * in order and throws a NullPointerException naming the first one it cannot find, so a built
 * instance never has a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * A view binding class for the layout {@code sensor_th_adjust.xml}.
 */
public final class SensorThAdjustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edReflexTh;

  @NonNull
  public final EditText edRibbonEndTh;

  @NonNull
  public final EditText edThroughTh;

  /**
   * This field is looked up like the others, so the layout must contain positionviewdescription3
   * or bind fails.
   */
  @NonNull
  public final LinearLayout positionviewdescription3;

  private SensorThAdjustBinding(@NonNull RelativeLayout rootView, @NonNull EditText edReflexTh,
      @NonNull EditText edRibbonEndTh, @NonNull EditText edThroughTh,
      @NonNull LinearLayout positionviewdescription3) {
    this.rootView = rootView;
    this.edReflexTh = edReflexTh;
    this.edRibbonEndTh = edRibbonEndTh;
    this.edThroughTh = edThroughTh;
    this.positionviewdescription3 = positionviewdescription3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorThAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorThAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached with the parent used only for layout parameters. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.sensor_th_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorThAdjustBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it always names the view that failed.
    // With ed_reflex_th and ed_ribbon_end_th found but ed_through_th absent, the message names
    // ed_through_th, and positionviewdescription3 is not searched.
    missingId: {
      id = R.id.ed_reflex_th;
      EditText edReflexTh = ViewBindings.findChildViewById(rootView, id);
      if (edReflexTh == null) {
        break missingId;
      }

      id = R.id.ed_ribbon_end_th;
      EditText edRibbonEndTh = ViewBindings.findChildViewById(rootView, id);
      if (edRibbonEndTh == null) {
        break missingId;
      }

      id = R.id.ed_through_th;
      EditText edThroughTh = ViewBindings.findChildViewById(rootView, id);
      if (edThroughTh == null) {
        break missingId;
      }

      id = R.id.positionviewdescription3;
      LinearLayout positionviewdescription3 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new SensorThAdjustBinding((RelativeLayout) rootView, edReflexTh, edRibbonEndTh,
          edThroughTh, positionviewdescription3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
