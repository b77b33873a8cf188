/*
 * Binds the activity_zhuanghe layout: under a RelativeLayout root it exposes two ImageViews, an
 * EditText and two buttons. inflate creates the views and gives the root to bind. bind looks up
 * each child by id and builds the binding only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityZhuangheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final Button peidui;

  @NonNull
  public final Button print;

  @NonNull
  public final ImageView xunwenbiluImage;

  private ActivityZhuangheBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull EditText edContent, @NonNull Button peidui,
      @NonNull Button print, @NonNull ImageView xunwenbiluImage) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.edContent = edContent;
    this.peidui = peidui;
    this.print = print;
    this.xunwenbiluImage = xunwenbiluImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuangheBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuangheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached to get the root view back, then adds it to parent manually when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zhuanghe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuangheBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error path knows which view was not found.
    missingId: {
      // The resource ids use underscores while the fields use camel case; for example,
      // barcode_image binds to barcodeImage.
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.peidui;
      Button peidui = ViewBindings.findChildViewById(rootView, id);
      if (peidui == null) {
        break missingId;
      }

      id = R.id.print;
      Button print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.xunwenbilu_image;
      ImageView xunwenbiluImage = ViewBindings.findChildViewById(rootView, id);
      if (xunwenbiluImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityZhuangheBinding((RelativeLayout) rootView, barcodeImage, edContent,
          peidui, print, xunwenbiluImage);
    }
    // For example, if ed_content is absent, barcodeImage was already found, id holds
    // R.id.ed_content, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
