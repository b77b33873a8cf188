/*
 * Wraps the property_component_qr layout and gives typed access to its two ImageTextView children.
 * Inflation leaves the root detached, attaches it only when asked, and then always goes through
 * bind. bind resolves itv_image first and itv_qrcodetype second and throws on the first one it
 * cannot find, so an instance exists only with both fields set.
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

/**
 * A view binding class for the layout {@code property_component_qr.xml}.
 */
public final class PropertyComponentQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageTextView itvImage;

  @NonNull
  public final ImageTextView itvQrcodetype;

  private PropertyComponentQrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextView itvImage, @NonNull ImageTextView itvQrcodetype) {
    this.rootView = rootView;
    this.itvImage = itvImage;
    this.itvQrcodetype = itvQrcodetype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyComponentQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyComponentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while not attaching lets it generate layout parameters for the root. A
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.property_component_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyComponentQrBinding bind(@NonNull View rootView) {
    int id;
    // If itv_image is missing, the block exits before itv_qrcodetype is searched, so only the
    // first absent ID appears in the exception text.
    missingId: {
      id = R.id.itv_image;
      ImageTextView itvImage = ViewBindings.findChildViewById(rootView, id);
      if (itvImage == null) {
        break missingId;
      }

      id = R.id.itv_qrcodetype;
      ImageTextView itvQrcodetype = ViewBindings.findChildViewById(rootView, id);
      if (itvQrcodetype == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new PropertyComponentQrBinding((RelativeLayout) rootView, itvImage, itvQrcodetype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
