/*
 * Binds the mainframe_property_page layout, a ScrollView root holding one check view and twelve
 * text-style property views. inflate builds the tree from the layout and passes it to bind. bind
 * resolves the thirteen ids one after another and either returns a binding holding all of them or
 * throws, naming the first id it could not find. Nothing is cached or shared between calls, so
 * each inflate or bind call yields an independent instance tied to its own view tree.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

/**
 * Fields are final and set once, so the views reached through them always belong to the tree that
 * was passed to bind.
 */
public final class MainframePropertyPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageCheckView icvImageHand;

  @NonNull
  public final ImageTextView itvCutter;

  @NonNull
  public final ImageTextView itvDensity;

  @NonNull
  public final ImageTextView itvDpi;

  @NonNull
  public final ImageTextView itvGapsize;

  @NonNull
  public final ImageTextView itvOffset;

  @NonNull
  public final ImageTextView itvPageBackgroundfilename;

  @NonNull
  public final ImageTextView itvPageLace;

  @NonNull
  public final ImageTextView itvPagesize;

  @NonNull
  public final ImageTextView itvPrintermode;

  @NonNull
  public final ImageTextView itvResetth;

  @NonNull
  public final ImageTextView itvSensor;

  @NonNull
  public final ImageTextView itvSpeed;

  /**
   * Private; its arguments arrive already null-checked by bind, in the same order as the lookups.
   */
  private MainframePropertyPageBinding(@NonNull ScrollView rootView,
      @NonNull ImageCheckView icvImageHand, @NonNull ImageTextView itvCutter,
      @NonNull ImageTextView itvDensity, @NonNull ImageTextView itvDpi,
      @NonNull ImageTextView itvGapsize, @NonNull ImageTextView itvOffset,
      @NonNull ImageTextView itvPageBackgroundfilename, @NonNull ImageTextView itvPageLace,
      @NonNull ImageTextView itvPagesize, @NonNull ImageTextView itvPrintermode,
      @NonNull ImageTextView itvResetth, @NonNull ImageTextView itvSensor,
      @NonNull ImageTextView itvSpeed) {
    this.rootView = rootView;
    this.icvImageHand = icvImageHand;
    this.itvCutter = itvCutter;
    this.itvDensity = itvDensity;
    this.itvDpi = itvDpi;
    this.itvGapsize = itvGapsize;
    this.itvOffset = itvOffset;
    this.itvPageBackgroundfilename = itvPageBackgroundfilename;
    this.itvPageLace = itvPageLace;
    this.itvPagesize = itvPagesize;
    this.itvPrintermode = itvPrintermode;
    this.itvResetth = itvResetth;
    this.itvSensor = itvSensor;
    this.itvSpeed = itvSpeed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframePropertyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes are not turned into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframePropertyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the value passed to bind is always the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.mainframe_property_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframePropertyPageBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each break skips the return at the end of this block and leads to the throw, leaving id set
    // to the view that was not found.
    missingId: {
      // The lookups follow this fixed order, and the first missing view stops the search, so views
      // further down are not checked.
      id = R.id.icv_imageHand;
      ImageCheckView icvImageHand = ViewBindings.findChildViewById(rootView, id);
      if (icvImageHand == null) {
        break missingId;
      }

      id = R.id.itv_cutter;
      ImageTextView itvCutter = ViewBindings.findChildViewById(rootView, id);
      if (itvCutter == null) {
        break missingId;
      }

      id = R.id.itv_density;
      ImageTextView itvDensity = ViewBindings.findChildViewById(rootView, id);
      if (itvDensity == null) {
        break missingId;
      }

      id = R.id.itv_dpi;
      ImageTextView itvDpi = ViewBindings.findChildViewById(rootView, id);
      if (itvDpi == null) {
        break missingId;
      }

      id = R.id.itv_gapsize;
      ImageTextView itvGapsize = ViewBindings.findChildViewById(rootView, id);
      if (itvGapsize == null) {
        break missingId;
      }

      id = R.id.itv_offset;
      ImageTextView itvOffset = ViewBindings.findChildViewById(rootView, id);
      if (itvOffset == null) {
        break missingId;
      }

      id = R.id.itv_page_backgroundfilename;
      ImageTextView itvPageBackgroundfilename = ViewBindings.findChildViewById(rootView, id);
      if (itvPageBackgroundfilename == null) {
        break missingId;
      }

      id = R.id.itv_page_lace;
      ImageTextView itvPageLace = ViewBindings.findChildViewById(rootView, id);
      if (itvPageLace == null) {
        break missingId;
      }

      id = R.id.itv_pagesize;
      ImageTextView itvPagesize = ViewBindings.findChildViewById(rootView, id);
      if (itvPagesize == null) {
        break missingId;
      }

      id = R.id.itv_printermode;
      ImageTextView itvPrintermode = ViewBindings.findChildViewById(rootView, id);
      if (itvPrintermode == null) {
        break missingId;
      }

      id = R.id.itv_resetth;
      ImageTextView itvResetth = ViewBindings.findChildViewById(rootView, id);
      if (itvResetth == null) {
        break missingId;
      }

      id = R.id.itv_sensor;
      ImageTextView itvSensor = ViewBindings.findChildViewById(rootView, id);
      if (itvSensor == null) {
        break missingId;
      }

      id = R.id.itv_speed;
      ImageTextView itvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itvSpeed == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even though every
      // child was found.
      return new MainframePropertyPageBinding((ScrollView) rootView, icvImageHand, itvCutter,
          itvDensity, itvDpi, itvGapsize, itvOffset, itvPageBackgroundfilename, itvPageLace,
          itvPagesize, itvPrintermode, itvResetth, itvSensor, itvSpeed);
    }
    // Example: if itv_dpi is the first missing view, the lookups for icv_imageHand, itv_cutter and
    // itv_density have passed, id equals R.id.itv_dpi, and the message ends with its id/itv_dpi
    // resource name; later views such as itv_speed are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
