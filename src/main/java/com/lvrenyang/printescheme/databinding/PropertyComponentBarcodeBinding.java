/*
 * Wraps the property_component_barcode layout and exposes its ImageCheckView and ImageTextView as
 * typed final fields. Both inflate overloads inflate the layout without attaching it, attach it
 * only on request, and then hand the root to bind. bind looks up each child in a fixed order and
 * returns an instance only when every one is found, so the public fields are never null.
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
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

/**
 * A view binding class for the layout {@code property_component_barcode.xml}.
 */
public final class PropertyComponentBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageCheckView icvDisplaytext;

  @NonNull
  public final ImageTextView itvBarcodetype;

  private PropertyComponentBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageCheckView icvDisplaytext, @NonNull ImageTextView itvBarcodetype) {
    this.rootView = rootView;
    this.icvDisplaytext = icvDisplaytext;
    this.itvBarcodetype = itvBarcodetype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyComponentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyComponentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only for layout parameters. The addView call below does the
    // attaching, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.property_component_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyComponentBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and the first null breaks out with id set to that
    // view's ID. For example, if icv_displaytext is found but itv_barcodetype is not, id equals
    // R.id.itv_barcodetype at the break, and the message names that view only.
    missingId: {
      id = R.id.icv_displaytext;
      ImageCheckView icvDisplaytext = ViewBindings.findChildViewById(rootView, id);
      if (icvDisplaytext == null) {
        break missingId;
      }

      id = R.id.itv_barcodetype;
      ImageTextView itvBarcodetype = ViewBindings.findChildViewById(rootView, id);
      if (itvBarcodetype == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. If it is any other type, this cast throws
      // ClassCastException even when both children were found.
      return new PropertyComponentBarcodeBinding((RelativeLayout) rootView, icvDisplaytext,
          itvBarcodetype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
