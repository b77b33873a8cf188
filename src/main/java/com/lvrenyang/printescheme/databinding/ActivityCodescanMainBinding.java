/*
 * Wraps the activity_codescan_main layout, exposing a button, an ImageView and a TextView as typed
 * fields. inflate builds the view tree and hands it to bind. bind resolves the three children by
 * ID and constructs the binding only when all three are present.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityCodescanMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView qrcodeBitmap;

  @NonNull
  public final TextView result;

  private ActivityCodescanMainBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull ImageView qrcodeBitmap, @NonNull TextView result) {
    this.rootView = rootView;
    this.button1 = button1;
    this.qrcodeBitmap = qrcodeBitmap;
    this.result = result;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodescanMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and takes its layout params from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodescanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding the view is left to addView when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_codescan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodescanMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, with id
    // left at the missing view's ID. The cast in the return throws ClassCastException if the root
    // is not a RelativeLayout.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.qrcode_bitmap;
      ImageView qrcodeBitmap = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBitmap == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      return new ActivityCodescanMainBinding((RelativeLayout) rootView, button1, qrcodeBitmap,
          result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
