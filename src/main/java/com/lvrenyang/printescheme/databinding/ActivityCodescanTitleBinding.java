/*
 * Wraps the activity_codescan_title layout, giving typed access to a back button and a title
 * TextView. bind checks both IDs in order and builds the binding only if both are found.
 * ActivityCodescanCaptureBinding also calls bind on its included title view.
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

public final class ActivityCodescanTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final TextView textviewTitle;

  private ActivityCodescanTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodescanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodescanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that bind always runs on the layout's own root,
    // after any addView. A null parent with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.activity_codescan_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodescanTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the ID that failed. That is button_back, or
    // textview_title if button_back was found, and the message below reports it by resource name.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ActivityCodescanTitleBinding((RelativeLayout) rootView, buttonBack, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
