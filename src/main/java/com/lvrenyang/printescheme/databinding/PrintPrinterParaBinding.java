/*
 * Wraps the print_printer_para layout, whose root must be a RelativeLayout, and exposes 23 of its
 * child views as public final fields. These include buttons, two radio groups with their radio
 * buttons, text fields, ImageTextView and ImageCheckView widgets, and several LinearLayout
 * containers. inflate builds the tree and hands it to bind; bind can also be called on a tree that
 * already exists. bind finds every child first and calls the private constructor only when none is
 * missing, so an instance never exposes a null field and its fields are fixed from then on.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

public final class PrintPrinterParaBinding implements ViewBinding {
  /**
   * Private root returned unchanged by getRoot. Its type matches the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdvance;

  @NonNull
  public final Button btnPrintself;

  @NonNull
  public final Button btnSetsensor;

  @NonNull
  public final RadioButton cutRb1;

  @NonNull
  public final RadioButton cutRb2;

  @NonNull
  public final RadioButton cutRb3;

  @NonNull
  public final EditText edCopynum;

  @NonNull
  public final EditText edLabelnum;

  @NonNull
  public final EditText edOrginX;

  @NonNull
  public final EditText edPrintDensity;

  @NonNull
  public final EditText edPrintSpeed;

  @NonNull
  public final ImageCheckView icvCutterEnabled;

  @NonNull
  public final ImageTextView itvPrintdirectory;

  @NonNull
  public final ImageTextView itvPrintmode;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutAdvance;

  @NonNull
  public final LinearLayout positionviewdescription2;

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
   * Called only from bind once all 23 lookups have succeeded. It stores each argument in the field
   * of the same name and does nothing else.
   */
  private PrintPrinterParaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdvance,
      @NonNull Button btnPrintself, @NonNull Button btnSetsensor, @NonNull RadioButton cutRb1,
      @NonNull RadioButton cutRb2, @NonNull RadioButton cutRb3, @NonNull EditText edCopynum,
      @NonNull EditText edLabelnum, @NonNull EditText edOrginX, @NonNull EditText edPrintDensity,
      @NonNull EditText edPrintSpeed, @NonNull ImageCheckView icvCutterEnabled,
      @NonNull ImageTextView itvPrintdirectory, @NonNull ImageTextView itvPrintmode,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayoutAdvance,
      @NonNull LinearLayout positionviewdescription2, @NonNull LinearLayout positionviewdescription3,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioGroup rg, @NonNull RadioGroup rgCut) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnPrintself = btnPrintself;
    this.btnSetsensor = btnSetsensor;
    this.cutRb1 = cutRb1;
    this.cutRb2 = cutRb2;
    this.cutRb3 = cutRb3;
    this.edCopynum = edCopynum;
    this.edLabelnum = edLabelnum;
    this.edOrginX = edOrginX;
    this.edPrintDensity = edPrintDensity;
    this.edPrintSpeed = edPrintSpeed;
    this.icvCutterEnabled = icvCutterEnabled;
    this.itvPrintdirectory = itvPrintdirectory;
    this.itvPrintmode = itvPrintmode;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAdvance = linearLayoutAdvance;
    this.positionviewdescription2 = positionviewdescription2;
    this.positionviewdescription3 = positionviewdescription3;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
    this.rgCut = rgCut;
  }

  /**
   * Returns the same root that was passed to bind, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching. The root's own layout size
   * attributes then produce no LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static PrintPrinterParaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPrinterParaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root and uses
    // the parent only to create fitting LayoutParams. Attaching, when requested, happens manually
    // below.
    View root = inflater.inflate(R.layout.print_printer_para, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or a tree with the same ids. Lookups search only
   * below rootView, and the result is cast to RelativeLayout at the end.
   */
  @NonNull
  public static PrintPrinterParaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so breaking out of this labelled block leaves id
    // pointing at the first missing view. With both ed_labelnum and rg_cut absent, for example,
    // ed_labelnum is reported because it is checked earlier.
    missingId: {
      id = R.id.btn_advance;
      Button btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      id = R.id.btn_printself;
      Button btnPrintself = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintself == null) {
        break missingId;
      }

      id = R.id.btn_setsensor;
      Button btnSetsensor = ViewBindings.findChildViewById(rootView, id);
      if (btnSetsensor == null) {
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

      id = R.id.ed_labelnum;
      EditText edLabelnum = ViewBindings.findChildViewById(rootView, id);
      if (edLabelnum == null) {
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

      id = R.id.icv_cutter_enabled;
      // Each result is cast to its local type. A view found under this id that is not an
      // ImageCheckView raises a ClassCastException instead of being treated as missing.
      ImageCheckView icvCutterEnabled = ViewBindings.findChildViewById(rootView, id);
      if (icvCutterEnabled == null) {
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

      id = R.id.positionviewdescription2;
      LinearLayout positionviewdescription2 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription2 == null) {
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

      // Reached only when every lookup found its view. The arguments must follow the constructor's
      // parameter order exactly: many share a type, such as the six RadioButton and five EditText
      // arguments, so a swap would compile but wire the wrong views.
      return new PrintPrinterParaBinding((RelativeLayout) rootView, btnAdvance, btnPrintself,
          btnSetsensor, cutRb1, cutRb2, cutRb3, edCopynum, edLabelnum, edOrginX, edPrintDensity,
          edPrintSpeed, icvCutterEnabled, itvPrintdirectory, itvPrintmode, linearLayout1,
          linearLayoutAdvance, positionviewdescription2, positionviewdescription3, rb1, rb2, rb3,
          rg, rgCut);
    }
    // Only the first missing id is turned into a resource name and reported in the
    // NullPointerException. Any later missing ids go unchecked because the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
