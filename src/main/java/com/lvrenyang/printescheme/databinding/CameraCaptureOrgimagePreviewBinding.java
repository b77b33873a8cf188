/*
 * Binds camera_capture_orgimage_preview, a LinearLayout root with a RelativeLayout container, a
 * SurfaceView, an ImageView and four Buttons. inflate builds the tree and hands it to bind. bind
 * resolves the seven ids in declaration order; all seven must exist, or an exception names the
 * first missing one. The returned holder keeps final references only and sets no listeners.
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

public final class CameraCaptureOrgimagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout orgimageContainer;

  /**
   * orgimage_view and orgimageView are distinct ids for views of different types. The ImageView
   * field is orgimageView1 because orgimageView already names the SurfaceView field.
   */
  @NonNull
  public final SurfaceView orgimageView;

  @NonNull
  public final ImageView orgimageView1;

  @NonNull
  public final Button takephotoCancel;

  @NonNull
  public final Button takephotoOk;

  /**
   * takephotoOk, takephotoOk1 and takephotoOk2 are three separate buttons with ids takephoto_ok,
   * takephoto_ok1 and takephoto_ok2, and bind requires all of them.
   */
  @NonNull
  public final Button takephotoOk1;

  @NonNull
  public final Button takephotoOk2;

  private CameraCaptureOrgimagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout orgimageContainer, @NonNull SurfaceView orgimageView,
      @NonNull ImageView orgimageView1, @NonNull Button takephotoCancel,
      @NonNull Button takephotoOk, @NonNull Button takephotoOk1, @NonNull Button takephotoOk2) {
    this.rootView = rootView;
    this.orgimageContainer = orgimageContainer;
    this.orgimageView = orgimageView;
    this.orgimageView1 = orgimageView1;
    this.takephotoCancel = takephotoCancel;
    this.takephotoOk = takephotoOk;
    this.takephotoOk1 = takephotoOk1;
    this.takephotoOk2 = takephotoOk2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCaptureOrgimagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCaptureOrgimagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root for bind rather than parent. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.camera_capture_orgimage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCaptureOrgimagePreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.orgimage_container;
      RelativeLayout orgimageContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgimageContainer == null) {
        break missingId;
      }

      id = R.id.orgimage_view;
      SurfaceView orgimageView = ViewBindings.findChildViewById(rootView, id);
      if (orgimageView == null) {
        break missingId;
      }

      // R.id.orgimageView differs from R.id.orgimage_view above. Using one in place of the other
      // would make a wrong-type assignment throw ClassCastException.
      id = R.id.orgimageView;
      ImageView orgimageView1 = ViewBindings.findChildViewById(rootView, id);
      if (orgimageView1 == null) {
        break missingId;
      }

      id = R.id.takephoto_cancel;
      Button takephotoCancel = ViewBindings.findChildViewById(rootView, id);
      if (takephotoCancel == null) {
        break missingId;
      }

      id = R.id.takephoto_ok;
      Button takephotoOk = ViewBindings.findChildViewById(rootView, id);
      if (takephotoOk == null) {
        break missingId;
      }

      id = R.id.takephoto_ok1;
      Button takephotoOk1 = ViewBindings.findChildViewById(rootView, id);
      if (takephotoOk1 == null) {
        break missingId;
      }

      id = R.id.takephoto_ok2;
      Button takephotoOk2 = ViewBindings.findChildViewById(rootView, id);
      if (takephotoOk2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CameraCaptureOrgimagePreviewBinding((LinearLayout) rootView, orgimageContainer,
          orgimageView, orgimageView1, takephotoCancel, takephotoOk, takephotoOk1, takephotoOk2);
    }
    // Example: with the container, both image views, takephoto_cancel and takephoto_ok present but
    // takephoto_ok1 absent, the message names takephoto_ok1 and takephoto_ok2 goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
