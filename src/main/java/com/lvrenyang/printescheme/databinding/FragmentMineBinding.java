/*
 * Binds the fragment_mine layout, whose ConstraintLayout root holds four directly typed views and
 * seven included sections. For each section, bind finds the section's root view by id and hands it
 * to that section's own binding class. The resulting instance therefore nests one binding per
 * section, and callers reach a section's inner views through fields such as barcode or font.
 * Lookups run in field order, and the first missing id aborts the whole bind with an exception
 * naming it.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activexProperty;

  /**
   * An included section whose views are reached through this nested binding, not as fields of this
   * class. The same holds for font, image, position, qrcode, rotation and thickness.
   */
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

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activexProperty, @NonNull PropertyComponentBarcodeBinding barcode,
      @NonNull MainframePropertyTextBinding font, @NonNull ImageCheckView icvLock,
      @NonNull MainframePropertyImageBinding image, @NonNull ImageTextView itvObjname,
      @NonNull LinearLayout pageProperty, @NonNull MainframePropertyPositionBinding position,
      @NonNull PropertyComponentQrBinding qrcode, @NonNull MainframePropertyRotationBinding rotation,
      @NonNull MainframePropertyThicknessBinding thickness) {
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
    this.thickness = thickness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's ConstraintLayout for the cast in
    // bind. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Eleven lookups guard this block. Any null breaks to the error path, so a partly filled
    // instance is never returned.
    missingId: {
      id = R.id.activex_property;
      LinearLayout activexProperty = ViewBindings.findChildViewById(rootView, id);
      if (activexProperty == null) {
        break missingId;
      }

      id = R.id.barcode;
      // Included sections are looked up as plain View because only their root is needed here.
      // Their typed children are resolved by the nested bind call that follows.
      View barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later ids are looked up, so anything it throws
      // leaves this method before those lookups happen.
      PropertyComponentBarcodeBinding binding_barcode = PropertyComponentBarcodeBinding.bind(barcode);

      id = R.id.font;
      View font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }
      MainframePropertyTextBinding binding_font = MainframePropertyTextBinding.bind(font);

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
      MainframePropertyImageBinding binding_image = MainframePropertyImageBinding.bind(image);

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
      MainframePropertyPositionBinding binding_position = MainframePropertyPositionBinding.bind(position);

      id = R.id.qrcode;
      View qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }
      PropertyComponentQrBinding binding_qrcode = PropertyComponentQrBinding.bind(qrcode);

      id = R.id.rotation;
      View rotation = ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) {
        break missingId;
      }
      MainframePropertyRotationBinding binding_rotation = MainframePropertyRotationBinding.bind(rotation);

      id = R.id.thickness;
      View thickness = ViewBindings.findChildViewById(rootView, id);
      if (thickness == null) {
        break missingId;
      }
      MainframePropertyThicknessBinding binding_thickness = MainframePropertyThicknessBinding.bind(thickness);

      // The root is cast to ConstraintLayout; a root of another class raises ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, activexProperty,
          binding_barcode, binding_font, icvLock, binding_image, itvObjname, pageProperty,
          binding_position, binding_qrcode, binding_rotation, binding_thickness);
    }
    // If font is missing, barcode has already been found and its nested binding built. id now
    // holds font, so the message names font, and the barcode binding made so far is simply
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
