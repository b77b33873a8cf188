/*
 * Binds the print_printer_para_advance layout, whose root must be a RelativeLayout, to eight
 * public final child fields: one EditText, six ImageTextView and one LinearLayout. The inflate
 * methods build the tree and pass it to bind, which looks up every child before calling the
 * private constructor, so a returned instance never holds a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class PrintPrinterParaAdvanceBinding implements ViewBinding {
  /**
   * Private root, typed as RelativeLayout to match the cast in bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edCopynum;

  @NonNull
  public final ImageTextView itvGapsize;

  @NonNull
  public final ImageTextView itvOffset;

  @NonNull
  public final ImageTextView itvPrintdirectory;

  @NonNull
  public final ImageTextView itvPrintmode;

  @NonNull
  public final ImageTextView itvSensor;

  @NonNull
  public final ImageTextView itvSpeed;

  @NonNull
  public final LinearLayout positionviewdescription3;

  private PrintPrinterParaAdvanceBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edCopynum, @NonNull ImageTextView itvGapsize,
      @NonNull ImageTextView itvOffset, @NonNull ImageTextView itvPrintdirectory,
      @NonNull ImageTextView itvPrintmode, @NonNull ImageTextView itvSensor,
      @NonNull ImageTextView itvSpeed, @NonNull LinearLayout positionviewdescription3) {
    this.rootView = rootView;
    this.edCopynum = edCopynum;
    this.itvGapsize = itvGapsize;
    this.itvOffset = itvOffset;
    this.itvPrintdirectory = itvPrintdirectory;
    this.itvPrintmode = itvPrintmode;
    this.itvSensor = itvSensor;
    this.itvSpeed = itvSpeed;
    this.positionviewdescription3 = positionviewdescription3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPrinterParaAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPrinterParaAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies LayoutParams. The
    // manual addView keeps bind working on the layout's own root rather than on the parent. A null
    // parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.print_printer_para_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPrinterParaAdvanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declared order, and the first null breaks out with id still holding that
    // view's id. For example, a tree that lacks both itv_offset and itv_speed reports only
    // itv_offset.
    missingId: {
      id = R.id.ed_copynum;
      EditText edCopynum = ViewBindings.findChildViewById(rootView, id);
      if (edCopynum == null) {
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

      id = R.id.itv_printdirectory;
      ImageTextView itvPrintdirectory = ViewBindings.findChildViewById(rootView, id);
      if (itvPrintdirectory == null) {
        break missingId;
      }

      id = R.id.itv_printmode;
      ImageTextView itvPrintmode = ViewBindings.findChildViewById(rootView, id);
      if (itvPrintmode == null) {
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

      id = R.id.positionviewdescription3;
      LinearLayout positionviewdescription3 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription3 == null) {
        break missingId;
      }

      // All eight children are non-null at this point. The cast throws a ClassCastException if
      // bind was given a root that is not a RelativeLayout.
      return new PrintPrinterParaAdvanceBinding((RelativeLayout) rootView, edCopynum, itvGapsize,
          itvOffset, itvPrintdirectory, itvPrintmode, itvSensor, itvSpeed,
          positionviewdescription3);
    }
    // The failing id becomes its full resource name in the message. A NullPointerException is
    // thrown rather than returning null, so a layout that lacks a bound id fails here instead of
    // later at a field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
