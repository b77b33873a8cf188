/*
 * Wraps the activity_codescan_capture layout, which holds a SurfaceView preview, a ViewfinderView,
 * a RelativeLayout and two included sub-layouts. The sub-layouts are bound through
 * ActivityCodescanTitleBinding and ActivityCodescanBottomBinding. bind resolves the views in a
 * fixed order and nests those child bindings, so a complete instance exposes both the top-level
 * views and, through include1 and include2, the title and bottom controls.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codescan.view.ViewfinderView;
import com.lvrenyang.printescheme.R;

public final class ActivityCodescanCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included title layout rather than its raw view; the view itself is
   * reachable through include1.getRoot().
   */
  @NonNull
  public final ActivityCodescanTitleBinding include1;

  @NonNull
  public final ActivityCodescanBottomBinding include2;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCodescanCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityCodescanTitleBinding include1,
      @NonNull ActivityCodescanBottomBinding include2, @NonNull SurfaceView previewView,
      @NonNull RelativeLayout rlView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.include1 = include1;
    this.include2 = include2;
    this.previewView = previewView;
    this.rlView = rlView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodescanCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodescanCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when attachToParent is true, which then requires
    // a non-null parent. bind runs after attachment in either case.
    View root = inflater.inflate(R.layout.activity_codescan_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodescanCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // The child bind runs at once, before include2 is looked up. If the title layout lacks
      // button_back or textview_title, that method's own NullPointerException escapes from here.
      // The child bind also requires the included root to be a RelativeLayout.
      ActivityCodescanTitleBinding binding_include1 = ActivityCodescanTitleBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ActivityCodescanBottomBinding binding_include2 = ActivityCodescanBottomBinding.bind(include2);

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityCodescanCaptureBinding((RelativeLayout) rootView, binding_include1,
          binding_include2, previewView, rlView, viewfinderView);
    }
    // Reached only through a break, so id still holds the last assigned ID. For example, it is
    // preview_view when both includes bound but the SurfaceView is missing; getResourceName turns
    // it into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
