/*
 * Binds the mainframe_property_image layout to five typed property views under a RelativeLayout
 * root. inflate produces the view tree and hands it to bind, which looks up each view by id in a
 * fixed order. bind either builds the binding or throws, naming the first id that is missing.
 * MainframePropertyMainBinding.bind reaches this class through the view it finds under R.id.image.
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
import com.printer.activex.ImageAddSubView;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

public final class MainframePropertyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageTextView itvImageAutoarrayMode;

  @NonNull
  public final ImageAddSubView itvImageGrayth;

  @NonNull
  public final ImageCheckView itvImageShowAsBin;

  @NonNull
  public final ImageTextView itvImagefilename;

  @NonNull
  public final ImageTextView itvImagefromcamera;

  /**
   * Private; bind supplies the root and the five views only after every lookup has returned
   * non-null.
   */
  private MainframePropertyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextView itvImageAutoarrayMode, @NonNull ImageAddSubView itvImageGrayth,
      @NonNull ImageCheckView itvImageShowAsBin, @NonNull ImageTextView itvImagefilename,
      @NonNull ImageTextView itvImagefromcamera) {
    this.rootView = rootView;
    this.itvImageAutoarrayMode = itvImageAutoarrayMode;
    this.itvImageGrayth = itvImageGrayth;
    this.itvImageShowAsBin = itvImageShowAsBin;
    this.itvImagefilename = itvImagefilename;
    this.itvImagefromcamera = itvImagefromcamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframePropertyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframePropertyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens separately, so bind is always
    // given the inflated root and not the parent.
    View root = inflater.inflate(R.layout.mainframe_property_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframePropertyImageBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Any break leaves this block without reaching the return, so control falls to the throw with
    // id set to the lookup that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this order
      // is reported.
      id = R.id.itv_image_autoarray_mode;
      ImageTextView itvImageAutoarrayMode = ViewBindings.findChildViewById(rootView, id);
      if (itvImageAutoarrayMode == null) {
        break missingId;
      }

      id = R.id.itv_image_grayth;
      ImageAddSubView itvImageGrayth = ViewBindings.findChildViewById(rootView, id);
      if (itvImageGrayth == null) {
        break missingId;
      }

      id = R.id.itv_imageShowAsBin;
      ImageCheckView itvImageShowAsBin = ViewBindings.findChildViewById(rootView, id);
      if (itvImageShowAsBin == null) {
        break missingId;
      }

      id = R.id.itv_imagefilename;
      ImageTextView itvImagefilename = ViewBindings.findChildViewById(rootView, id);
      if (itvImagefilename == null) {
        break missingId;
      }

      id = R.id.itv_imagefromcamera;
      ImageTextView itvImagefromcamera = ViewBindings.findChildViewById(rootView, id);
      if (itvImagefromcamera == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this layout, or any view handed to bind from an
      // include, must have that type or a ClassCastException is thrown.
      return new MainframePropertyImageBinding((RelativeLayout) rootView, itvImageAutoarrayMode,
          itvImageGrayth, itvImageShowAsBin, itvImagefilename, itvImagefromcamera);
    }
    // Example: if only itv_imageShowAsBin is absent, the first two lookups succeed, id is left at
    // R.id.itv_imageShowAsBin, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
