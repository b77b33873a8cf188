/*
 * Wraps the view tree of the print_page_printer_para layout, whose root must be a
 * ConstraintLayout, and exposes 22 of its child views as public final fields so callers avoid
 * repeated lookups. Callers get an instance from one of the two inflate methods, which build the
 * tree and pass it to bind, or by calling bind directly on a tree they have already inflated. bind
 * finds every child before anything is constructed, so a returned object never has a null field.
 * The private constructor only stores what bind found, the fields never change afterwards, and
 * getRoot returns the same root that was passed to bind.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class PrintPagePrinterParaBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot. Its static type is
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdvance;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioButton cutRb1;

  @NonNull
  public final RadioButton cutRb2;

  @NonNull
  public final RadioButton cutRb3;

  @NonNull
  public final EditText edCopynum;

  @NonNull
  public final EditText edOrginX;

  @NonNull
  public final EditText edPrintDensity;

  @NonNull
  public final EditText edPrintSpeed;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageTextView itvPrintmode;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutAdvance;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout positionviewdescription3;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioGroup rgCut;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is non-null. It
   * assigns each argument to the field of the same name without any checks.
   */
  private PrintPagePrinterParaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdvance,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull Button btnOk,
      @NonNull RadioButton cutRb1, @NonNull RadioButton cutRb2, @NonNull RadioButton cutRb3,
      @NonNull EditText edCopynum, @NonNull EditText edOrginX, @NonNull EditText edPrintDensity,
      @NonNull EditText edPrintSpeed, @NonNull EditText et, @NonNull ImageTextView itvPrintmode,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayoutAdvance,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout positionviewdescription3,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioGroup rg, @NonNull RadioGroup rgCut) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnOk = btnOk;
    this.cutRb1 = cutRb1;
    this.cutRb2 = cutRb2;
    this.cutRb3 = cutRb3;
    this.edCopynum = edCopynum;
    this.edOrginX = edOrginX;
    this.edPrintDensity = edPrintDensity;
    this.edPrintSpeed = edPrintSpeed;
    this.et = et;
    this.itvPrintmode = itvPrintmode;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAdvance = linearLayoutAdvance;
    this.llBottom = llBottom;
    this.positionviewdescription3 = positionviewdescription3;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
    this.rgCut = rgCut;
  }

  /**
   * Narrows the ViewBinding return type so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater builds no
   * LayoutParams from the root's layout_width and layout_height attributes, so the caller's own
   * addView decides the root's size.
   */
  @NonNull
  public static PrintPagePrinterParaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPagePrinterParaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // used only to build matching LayoutParams for the root. Attaching by hand below means bind
    // receives the layout's own root, because an inflater that attaches returns the parent
    // instead.
    View root = inflater.inflate(R.layout.print_page_printer_para, parent, false);
    // When attachToParent is true the parent must be non-null despite the Nullable annotation,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the view must be the root of this layout or a tree with the same shape.
   * Each lookup must find its id somewhere below rootView, and the final cast fails with a
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static PrintPagePrinterParaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so breaking out of this labelled block at
    // the first null leaves id naming the missing view. Lookups run in field order and stop at the
    // first miss: if both btn_cancel and btn_ok are absent, id still holds R.id.btn_cancel and
    // only btn_cancel is reported.
    missingId: {
      id = R.id.btn_advance;
      // findChildViewById searches the views under rootView, not rootView itself. Its result is
      // cast to the declared local type, so a view with the right id but an incompatible class
      // causes a ClassCastException rather than a missing-view report.
      Button btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cut_rb1;
      RadioButton cutRb1 = ViewBindings.findChildViewById(rootView, id);
      if (cutRb1 == null) {
        break missingId;
      }

      id = R.id.cut_rb2;
      RadioButton cutRb2 = ViewBindings.findChildViewById(rootView, id);
      if (cutRb2 == null) {
        break missingId;
      }

      id = R.id.cut_rb3;
      RadioButton cutRb3 = ViewBindings.findChildViewById(rootView, id);
      if (cutRb3 == null) {
        break missingId;
      }

      id = R.id.ed_copynum;
      EditText edCopynum = ViewBindings.findChildViewById(rootView, id);
      if (edCopynum == null) {
        break missingId;
      }

      id = R.id.ed_orgin_x;
      EditText edOrginX = ViewBindings.findChildViewById(rootView, id);
      if (edOrginX == null) {
        break missingId;
      }

      id = R.id.ed_print_density;
      EditText edPrintDensity = ViewBindings.findChildViewById(rootView, id);
      if (edPrintDensity == null) {
        break missingId;
      }

      id = R.id.ed_print_speed;
      EditText edPrintSpeed = ViewBindings.findChildViewById(rootView, id);
      if (edPrintSpeed == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.itv_printmode;
      ImageTextView itvPrintmode = ViewBindings.findChildViewById(rootView, id);
      if (itvPrintmode == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_advance;
      LinearLayout linearLayoutAdvance = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdvance == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.positionviewdescription3;
      LinearLayout positionviewdescription3 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription3 == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rg_cut;
      RadioGroup rgCut = ViewBindings.findChildViewById(rootView, id);
      if (rgCut == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The arguments must follow the
      // constructor's parameter order exactly: many neighbours share a type, so a swap would still
      // compile but would bind the wrong views.
      return new PrintPagePrinterParaBinding((ConstraintLayout) rootView, btnAdvance, btnCancel,
          btnDelete, btnOk, cutRb1, cutRb2, cutRb3, edCopynum, edOrginX, edPrintDensity,
          edPrintSpeed, et, itvPrintmode, linearLayout1, linearLayoutAdvance, llBottom,
          positionviewdescription3, rb1, rb2, rb3, rg, rgCut);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message, for
    // example one ending in id/btn_cancel. An id unknown to these Resources makes getResourceName
    // throw its own exception before this one is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
