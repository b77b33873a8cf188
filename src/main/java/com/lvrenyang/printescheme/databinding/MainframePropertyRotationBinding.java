/*
 * Binds the mainframe_property_rotation layout, a RelativeLayout holding the single view
 * itv_rotateangle; bind either returns a binding with that view or throws, naming its missing id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class MainframePropertyRotationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageTextView itvRotateangle;

  private MainframePropertyRotationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextView itvRotateangle) {
    this.rootView = rootView;
    this.itvRotateangle = itvRotateangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframePropertyRotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframePropertyRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.mainframe_property_rotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframePropertyRotationBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // With only one lookup, the only id this method can report missing is R.id.itv_rotateangle.
    missingId: {
      id = R.id.itv_rotateangle;
      ImageTextView itvRotateangle = ViewBindings.findChildViewById(rootView, id);
      if (itvRotateangle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainframePropertyRotationBinding((RelativeLayout) rootView, itvRotateangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
