/*
 * Wraps the activity_codescan_bottom layout so that its four buttons can be reached as typed
 * fields. Both inflate variants end in bind, which looks up each button by ID. bind calls the
 * private constructor only once all four are found, so every instance holds non-null buttons under
 * a RelativeLayout root.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityCodescanBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonBarone;

  @NonNull
  public final Button buttonBartwo;

  @NonNull
  public final Button buttonSub;

  private ActivityCodescanBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAdd, @NonNull Button buttonBarone, @NonNull Button buttonBartwo,
      @NonNull Button buttonSub) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBarone = buttonBarone;
    this.buttonBartwo = buttonBartwo;
    this.buttonSub = buttonSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodescanBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that uses no parent and no attachment, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodescanBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent, while
    // attaching is done separately. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_codescan_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodescanBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing it, so a break leaves id naming the first
    // missing view. For example, if button_add exists but button_barone does not, the later checks
    // are skipped and the message names button_barone.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_barone;
      Button buttonBarone = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarone == null) {
        break missingId;
      }

      id = R.id.button_bartwo;
      Button buttonBartwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonBartwo == null) {
        break missingId;
      }

      id = R.id.button_sub;
      Button buttonSub = ViewBindings.findChildViewById(rootView, id);
      if (buttonSub == null) {
        break missingId;
      }

      return new ActivityCodescanBottomBinding((RelativeLayout) rootView, buttonAdd, buttonBarone,
          buttonBartwo, buttonSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
