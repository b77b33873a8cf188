/*
 * Holds typed references for the activity_setting_updateprogram layout: a button, two text views
 * and the RelativeLayout root. inflate creates the views and passes its root to bind, which can
 * also be used alone on an inflated root. bind checks each child by id in a fixed order and throws
 * on the first one absent, so instances are only ever built with all views present.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingUpdateprogramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonUpdateProgram;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewFileName;

  private ActivitySettingUpdateprogramBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonUpdateProgram, @NonNull TextView textView1,
      @NonNull TextView textViewFileName) {
    this.rootView = rootView;
    this.buttonUpdateProgram = buttonUpdateProgram;
    this.textView1 = textView1;
    this.textViewFileName = textViewFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingUpdateprogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUpdateprogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_updateprogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUpdateprogramBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so a break leaves it naming the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.buttonUpdateProgram;
      Button buttonUpdateProgram = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateProgram == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after the three lookups. A root of
      // another type fails with a ClassCastException, not with the missing-id exception.
      return new ActivitySettingUpdateprogramBinding((RelativeLayout) rootView, buttonUpdateProgram,
          textView1, textViewFileName);
    }
    // Only a break reaches this line. If both textView1 and textViewFileName are absent, textView1
    // is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
