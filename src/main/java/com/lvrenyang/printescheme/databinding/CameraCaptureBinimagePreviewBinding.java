/*
 * Binds the camera_capture_binimage_preview layout, a LinearLayout root with two Buttons, a
 * RelativeLayout container, a SurfaceView and an ImageView. The inflate overloads create the tree
 * and pass it to bind. bind resolves the five ids in order and returns a holder of final
 * references, or throws for the first missing id. The holder sets no listeners or surface
 * callbacks; callers attach those through the public fields.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class CameraCaptureBinimagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button binimageCancel;

  @NonNull
  public final RelativeLayout binimageContainer;

  @NonNull
  public final Button binimageOk;

  /**
   * binimage_view is the SurfaceView and binimageView is the ImageView. Since the field name
   * binimageView is taken by the SurfaceView, the ImageView field below is binimageView1.
   */
  @NonNull
  public final SurfaceView binimageView;

  @NonNull
  public final ImageView binimageView1;

  private CameraCaptureBinimagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button binimageCancel, @NonNull RelativeLayout binimageContainer,
      @NonNull Button binimageOk, @NonNull SurfaceView binimageView,
      @NonNull ImageView binimageView1) {
    this.rootView = rootView;
    this.binimageCancel = binimageCancel;
    this.binimageContainer = binimageContainer;
    this.binimageOk = binimageOk;
    this.binimageView = binimageView;
    this.binimageView1 = binimageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCaptureBinimagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCaptureBinimagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root for bind. parent only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_capture_binimage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCaptureBinimagePreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.binimage_cancel;
      Button binimageCancel = ViewBindings.findChildViewById(rootView, id);
      if (binimageCancel == null) {
        break missingId;
      }

      id = R.id.binimage_container;
      RelativeLayout binimageContainer = ViewBindings.findChildViewById(rootView, id);
      if (binimageContainer == null) {
        break missingId;
      }

      id = R.id.binimage_ok;
      Button binimageOk = ViewBindings.findChildViewById(rootView, id);
      if (binimageOk == null) {
        break missingId;
      }

      id = R.id.binimage_view;
      SurfaceView binimageView = ViewBindings.findChildViewById(rootView, id);
      if (binimageView == null) {
        break missingId;
      }

      // This lookup uses R.id.binimageView, not R.id.binimage_view above. Swapping the two ids
      // would assign a view to the wrong type and fail with ClassCastException.
      id = R.id.binimageView;
      ImageView binimageView1 = ViewBindings.findChildViewById(rootView, id);
      if (binimageView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CameraCaptureBinimagePreviewBinding((LinearLayout) rootView, binimageCancel,
          binimageContainer, binimageOk, binimageView, binimageView1);
    }
    // Example: with both buttons and the container present but binimage_view absent, the message
    // names binimage_view and binimageView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
