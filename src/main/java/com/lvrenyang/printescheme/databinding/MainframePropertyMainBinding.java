/*
 * Binds the mainframe_property_main layout, a ScrollView holding the property panel. Its fields
 * mix plain views with nested bindings for the barcode, font, image, position, qrcode, rotation
 * and thickness sections. bind looks up each child by id in order; for an included section it
 * finds that section's root view and passes it to the section's own bind, so a binding built here
 * also carries every nested field. A missing id here, or an exception from a nested bind, aborts
 * the call and no partial binding is returned. The tabhost field is the root itself, not a
 * looked-up child.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

public final class MainframePropertyMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activexProperty;

  @NonNull
  public final PropertyComponentBarcodeBinding barcode;

  @NonNull
  public final MainframePropertyTextBinding font;

  @NonNull
  public final ImageCheckView icvLock;

  @NonNull
  public final MainframePropertyImageBinding image;

  @NonNull
  public final ImageTextView itvObjname;

  @NonNull
  public final LinearLayout pageProperty;

  @NonNull
  public final MainframePropertyPositionBinding position;

  @NonNull
  public final PropertyComponentQrBinding qrcode;

  @NonNull
  public final MainframePropertyRotationBinding rotation;

  @NonNull
  public final MainframePropertyThicknessBinding thickness;

  /**
   * When called from bind, rootView and tabhost are the same ScrollView object.
   */
  private MainframePropertyMainBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activexProperty, @NonNull PropertyComponentBarcodeBinding barcode,
      @NonNull MainframePropertyTextBinding font, @NonNull ImageCheckView icvLock,
      @NonNull MainframePropertyImageBinding image, @NonNull ImageTextView itvObjname,
      @NonNull LinearLayout pageProperty, @NonNull MainframePropertyPositionBinding position,
      @NonNull PropertyComponentQrBinding qrcode, @NonNull MainframePropertyRotationBinding rotation,
      @NonNull ScrollView tabhost, @NonNull MainframePropertyThicknessBinding thickness) {
    this.rootView = rootView;
    this.activexProperty = activexProperty;
    this.barcode = barcode;
    this.font = font;
    this.icvLock = icvLock;
    this.image = image;
    this.itvObjname = itvObjname;
    this.pageProperty = pageProperty;
    this.position = position;
    this.qrcode = qrcode;
    this.rotation = rotation;
    this.tabhost = tabhost;
    this.thickness = thickness;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Refers to the same ScrollView as rootView; bind takes it from the root instead of an id
   * lookup, so it cannot be reported missing.
   */
  @NonNull
  public final ScrollView tabhost;

  @NonNull
  public static MainframePropertyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframePropertyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked, so bind always receives the
    // layout's ScrollView root.
    View root = inflater.inflate(R.layout.mainframe_property_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframePropertyMainBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and reaches the throw below with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.activex_property;
      LinearLayout activexProperty = ViewBindings.findChildViewById(rootView, id);
      if (activexProperty == null) {
        break missingId;
      }

      id = R.id.barcode;
      View barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }
      // Each nested bind runs right after its root view is found; an exception from it leaves this
      // method at once, before the later lookups here run.
      PropertyComponentBarcodeBinding barcodeBinding = PropertyComponentBarcodeBinding.bind(barcode);

      id = R.id.font;
      View font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }
      MainframePropertyTextBinding fontBinding = MainframePropertyTextBinding.bind(font);

      id = R.id.icv_lock;
      ImageCheckView icvLock = ViewBindings.findChildViewById(rootView, id);
      if (icvLock == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // MainframePropertyImageBinding.bind then checks the five image views and casts this view to
      // RelativeLayout, so the image section must have a RelativeLayout root.
      MainframePropertyImageBinding imageBinding = MainframePropertyImageBinding.bind(image);

      id = R.id.itv_objname;
      ImageTextView itvObjname = ViewBindings.findChildViewById(rootView, id);
      if (itvObjname == null) {
        break missingId;
      }

      id = R.id.page_property;
      LinearLayout pageProperty = ViewBindings.findChildViewById(rootView, id);
      if (pageProperty == null) {
        break missingId;
      }

      id = R.id.position;
      View position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }
      // MainframePropertyPositionBinding.bind checks its six views and also casts this view to
      // RelativeLayout.
      MainframePropertyPositionBinding positionBinding = MainframePropertyPositionBinding.bind(position);

      id = R.id.qrcode;
      View qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }
      PropertyComponentQrBinding qrcodeBinding = PropertyComponentQrBinding.bind(qrcode);

      id = R.id.rotation;
      View rotation = ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) {
        break missingId;
      }
      // MainframePropertyRotationBinding.bind needs a RelativeLayout root containing
      // R.id.itv_rotateangle.
      MainframePropertyRotationBinding rotationBinding = MainframePropertyRotationBinding.bind(rotation);

      // No lookup is made for tabhost; the root itself is used. This cast runs before the
      // thickness lookup, so a root that is not a ScrollView fails here with ClassCastException.
      ScrollView tabhost = (ScrollView) rootView;

      id = R.id.thickness;
      View thickness = ViewBindings.findChildViewById(rootView, id);
      if (thickness == null) {
        break missingId;
      }
      MainframePropertyThicknessBinding thicknessBinding = MainframePropertyThicknessBinding.bind(thickness);

      return new MainframePropertyMainBinding((ScrollView) rootView, activexProperty,
          barcodeBinding, fontBinding, icvLock, imageBinding, itvObjname, pageProperty,
          positionBinding, qrcodeBinding, rotationBinding, tabhost, thicknessBinding);
    }
    // Example: with every view present except thickness, id holds R.id.thickness when the block is
    // left, so the message names the thickness include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
