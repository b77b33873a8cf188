/*
 * Binds camera_capture_video_preview, a LinearLayout root with a SurfaceView, a RelativeLayout and
 * a Button. inflate creates the tree and passes it to bind. bind looks up preview_view, rl_view
 * and takephoto in that order and either returns the holder or throws, naming the first absent id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class CameraCaptureVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final Button takephoto;

  private CameraCaptureVideoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull SurfaceView previewView, @NonNull RelativeLayout rlView, @NonNull Button takephoto) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.rlView = rlView;
    this.takephoto = takephoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCaptureVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCaptureVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root that bind casts. parent only lends layout
    // params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_capture_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCaptureVideoPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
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

      id = R.id.takephoto;
      Button takephoto = ViewBindings.findChildViewById(rootView, id);
      if (takephoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CameraCaptureVideoPreviewBinding((LinearLayout) rootView, previewView, rlView,
          takephoto);
    }
    // Example: with preview_view found but rl_view absent, the message names rl_view and takephoto
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
