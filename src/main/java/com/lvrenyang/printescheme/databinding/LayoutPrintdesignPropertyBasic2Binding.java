/*
 * Holds typed references to a LinearLayout-rooted panel made of seven plain views and seven
 * included sections, each included section held as its own binding object. inflate creates the
 * view tree and hands it to bind. bind checks fourteen required ids in a fixed order; for each
 * included section it first finds the container view and then passes it to that section's own
 * bind. Any id not found stops the walk and raises a NullPointerException naming it, so a partly
 * filled binding is never returned.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class LayoutPrintdesignPropertyBasic2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activexProperty2;

  /**
   * Nested binding for an included section; its children were resolved by that section's own bind
   * before this object was built, so reading them later needs no further lookup.
   */
  @NonNull
  public final PropertyComponentBarcodeBinding barcode2;

  @NonNull
  public final MainframePropertyTextBinding font2;

  @NonNull
  public final MainframePropertyImageBinding image2;

  @NonNull
  public final ImageTextView itvObjname2;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final LinearLayout pageProperty2;

  @NonNull
  public final MainframePropertyPositionBinding position2;

  @NonNull
  public final PropertyComponentQrBinding qrcode2;

  @NonNull
  public final MainframePropertyRotationBinding rotation2;

  @NonNull
  public final ScrollView tabhost;

  @NonNull
  public final MainframePropertyThicknessBinding thickness2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReturn;

  private LayoutPrintdesignPropertyBasic2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activexProperty2, @NonNull PropertyComponentBarcodeBinding barcode2,
      @NonNull MainframePropertyTextBinding font2, @NonNull MainframePropertyImageBinding image2,
      @NonNull ImageTextView itvObjname2, @NonNull FrameLayout mainTitle,
      @NonNull LinearLayout pageProperty2, @NonNull MainframePropertyPositionBinding position2,
      @NonNull PropertyComponentQrBinding qrcode2, @NonNull MainframePropertyRotationBinding rotation2,
      @NonNull ScrollView tabhost, @NonNull MainframePropertyThicknessBinding thickness2,
      @NonNull TextView title, @NonNull TextView tvReturn) {
    this.rootView = rootView;
    this.activexProperty2 = activexProperty2;
    this.barcode2 = barcode2;
    this.font2 = font2;
    this.image2 = image2;
    this.itvObjname2 = itvObjname2;
    this.mainTitle = mainTitle;
    this.pageProperty2 = pageProperty2;
    this.position2 = position2;
    this.qrcode2 = qrcode2;
    this.rotation2 = rotation2;
    this.tabhost = tabhost;
    this.thickness2 = thickness2;
    this.title = title;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrintdesignPropertyBasic2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintdesignPropertyBasic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens after inflation when requested, so bind
    // receives the same root view either way.
    View root = inflater.inflate(R.layout.layout_printdesign_property_basic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintdesignPropertyBasic2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the failing one. For example, if font2 is
    // absent, id equals R.id.font2 and the message names it, while the barcode2 binding already
    // made is simply dropped.
    missingId: {
      id = R.id.activex_property2;
      LinearLayout activexProperty2 = ViewBindings.findChildViewById(rootView, id);
      if (activexProperty2 == null) {
        break missingId;
      }

      id = R.id.barcode2;
      View barcode2 = ViewBindings.findChildViewById(rootView, id);
      if (barcode2 == null) {
        break missingId;
      }
      // Passing the container to the included section's bind may itself throw for an id missing
      // inside that section, before any later id in this method is checked.
      PropertyComponentBarcodeBinding binding_barcode2 = PropertyComponentBarcodeBinding.bind(barcode2);

      id = R.id.font2;
      View font2 = ViewBindings.findChildViewById(rootView, id);
      if (font2 == null) {
        break missingId;
      }
      MainframePropertyTextBinding binding_font2 = MainframePropertyTextBinding.bind(font2);

      id = R.id.image2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }
      MainframePropertyImageBinding binding_image2 = MainframePropertyImageBinding.bind(image2);

      id = R.id.itv_objname2;
      ImageTextView itvObjname2 = ViewBindings.findChildViewById(rootView, id);
      if (itvObjname2 == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.page_property2;
      LinearLayout pageProperty2 = ViewBindings.findChildViewById(rootView, id);
      if (pageProperty2 == null) {
        break missingId;
      }

      id = R.id.position2;
      View position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }
      MainframePropertyPositionBinding binding_position2 = MainframePropertyPositionBinding.bind(position2);

      id = R.id.qrcode2;
      View qrcode2 = ViewBindings.findChildViewById(rootView, id);
      if (qrcode2 == null) {
        break missingId;
      }
      PropertyComponentQrBinding binding_qrcode2 = PropertyComponentQrBinding.bind(qrcode2);

      id = R.id.rotation2;
      View rotation2 = ViewBindings.findChildViewById(rootView, id);
      if (rotation2 == null) {
        break missingId;
      }
      MainframePropertyRotationBinding binding_rotation2 = MainframePropertyRotationBinding.bind(rotation2);

      // This id comes from the platform's resources rather than the app's R class, so the layout
      // must use the framework tabhost id for this lookup to succeed.
      id = android.R.id.tabhost;
      ScrollView tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = R.id.thickness2;
      View thickness2 = ViewBindings.findChildViewById(rootView, id);
      if (thickness2 == null) {
        break missingId;
      }
      MainframePropertyThicknessBinding binding_thickness2 = MainframePropertyThicknessBinding.bind(thickness2);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, the type getRoot returns; argument
      // order must match the constructor because several parameters share a type.
      return new LayoutPrintdesignPropertyBasic2Binding((LinearLayout) rootView, activexProperty2,
          binding_barcode2, binding_font2, binding_image2, itvObjname2, mainTitle, pageProperty2,
          binding_position2, binding_qrcode2, binding_rotation2, tabhost, binding_thickness2, title,
          tvReturn);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its resource
    // name so the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
