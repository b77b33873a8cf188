/*
 * Holds typed references to the views of the new_dlg_setup layout: a ConstraintLayout root with a
 * checkbox, edit fields, two radio groups, four radio buttons, divider views and labels. Callers
 * reach those views through the fields instead of looking them up by ID. Both inflate overloads
 * load the layout and pass its root to bind. bind resolves all thirty-eight child views by ID and
 * calls the private constructor only when every one is found. A binding can also be made from a
 * view that is already inflated, by calling bind directly.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class NewDlgSetupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind fills it by
   * casting the view it receives to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final EditText etHbWidth;

  @NonNull
  public final EditText etHeight;

  /**
   * Declared and looked up as a TextView, while the other et-prefixed fields are EditText, so code
   * using this field gets only TextView methods unless it casts.
   */
  @NonNull
  public final TextView etOffset;

  @NonNull
  public final EditText etSpeed;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final EditText etWidth;

  /**
   * The line views are bound as plain View, so only View methods apply. Their lookups still count
   * as required, so taking one out of the layout makes bind throw.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbOn;

  @NonNull
  public final RadioButton rbRemin;

  @NonNull
  public final RadioButton rbRezhuan;

  @NonNull
  public final RadioGroup rg2;

  @NonNull
  public final RadioGroup rg3;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv00;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private NewDlgSetupBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout cl1, @NonNull EditText etHbWidth, @NonNull EditText etHeight,
      @NonNull TextView etOffset, @NonNull EditText etSpeed, @NonNull EditText etTemperature,
      @NonNull EditText etWidth, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull RadioButton rbOff, @NonNull RadioButton rbOn, @NonNull RadioButton rbRemin,
      @NonNull RadioButton rbRezhuan, @NonNull RadioGroup rg2, @NonNull RadioGroup rg3,
      @NonNull TextView tv0, @NonNull TextView tv00, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cl1 = cl1;
    this.etHbWidth = etHbWidth;
    this.etHeight = etHeight;
    this.etOffset = etOffset;
    this.etSpeed = etSpeed;
    this.etTemperature = etTemperature;
    this.etWidth = etWidth;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.rbRemin = rbRemin;
    this.rbRezhuan = rbRezhuan;
    this.rg2 = rg2;
    this.rg3 = rg3;
    this.tv0 = tv0;
    this.tv00 = tv00;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no parent layout params and
   * the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static NewDlgSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that it returns the layout's own root rather than parent;
   * parent still supplies layout params. Attaching is then done by hand with addView. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static NewDlgSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_dlg_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown after the root has
    // already been attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs. findChildViewById searches the children
   * of rootView, so these IDs must sit on descendants, not on rootView itself.
   */
  @NonNull
  public static NewDlgSetupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // The label names a plain block, not a loop. break missingId skips the rest of the block,
    // including the return, so control falls through to the throw with id still set to the lookup
    // that failed.
    missingId: {
      // Lookup order follows the field order, not the layout order, and it decides which ID gets
      // reported when several are absent. For example, if both checkbox and tv_sure are missing,
      // only checkbox is named.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.et_hb_width;
      EditText etHbWidth = ViewBindings.findChildViewById(rootView, id);
      if (etHbWidth == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared TextView type here sets the cast. A view of
      // an unrelated type carrying this ID would fail with a ClassCastException instead of
      // returning null.
      id = R.id.et_offset;
      TextView etOffset = ViewBindings.findChildViewById(rootView, id);
      if (etOffset == null) {
        break missingId;
      }

      id = R.id.et_speed;
      EditText etSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etSpeed == null) {
        break missingId;
      }

      id = R.id.et_temperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.rb_off;
      RadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rb_on;
      RadioButton rbOn = ViewBindings.findChildViewById(rootView, id);
      if (rbOn == null) {
        break missingId;
      }

      id = R.id.rb_remin;
      RadioButton rbRemin = ViewBindings.findChildViewById(rootView, id);
      if (rbRemin == null) {
        break missingId;
      }

      id = R.id.rb_rezhuan;
      RadioButton rbRezhuan = ViewBindings.findChildViewById(rootView, id);
      if (rbRezhuan == null) {
        break missingId;
      }

      id = R.id.rg2;
      RadioGroup rg2 = ViewBindings.findChildViewById(rootView, id);
      if (rg2 == null) {
        break missingId;
      }

      id = R.id.rg3;
      RadioGroup rg3 = ViewBindings.findChildViewById(rootView, id);
      if (rg3 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv00;
      TextView tv00 = ViewBindings.findChildViewById(rootView, id);
      if (tv00 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a layout whose root is not a
      // ConstraintLayout still has any missing ID reported first.
      return new NewDlgSetupBinding((ConstraintLayout) rootView, checkbox, cl1, etHbWidth, etHeight,
          etOffset, etSpeed, etTemperature, etWidth, line1, line2, line3, line5, line6, line7,
          line8, rbOff, rbOn, rbRemin, rbRezhuan, rg2, rg3, tv0, tv00, tv1, tv10, tv11, tv12, tv13,
          tv14, tv2, tv3, tv4, tv5, tv8, tv9, tvCancel, tvSure, tvTitle);
    }
    // getResourceName gives the name in package:type/entry form. For example, a missing tv_sure
    // yields com.lvrenyang.printescheme:id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name rather than the raw integer ID held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
