/*
 * Wraps a view tree inflated from the child_layout_insidepara_sensor layout, exposing its
 * LinearLayout root and one ImageTextView child. inflate builds the tree and optionally attaches
 * it, then bind looks up the child by id and either returns the binding or throws naming the
 * missing id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class ChildLayoutInsideparaSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvSensor;

  private ChildLayoutInsideparaSensorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvSensor) {
    this.rootView = rootView;
    this.itvSensor = itvSensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildLayoutInsideparaSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildLayoutInsideparaSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.child_layout_insidepara_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildLayoutInsideparaSensorBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.itv_sensor;
      ImageTextView itvSensor = ViewBindings.findChildViewById(rootView, id);
      if (itvSensor == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new ChildLayoutInsideparaSensorBinding((LinearLayout) rootView, itvSensor);
    }
    // With a single lookup, the only id that can reach this line is itv_sensor; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
