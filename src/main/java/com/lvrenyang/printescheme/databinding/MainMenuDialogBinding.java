/*
 * Holds typed references to the views of the main_menu_dialog layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads create the layout and pass its root to
 * bind, which finds each required child by id in a fixed order and hands all of them to the
 * private constructor. bind can also be called directly on a view that is already inflated. It
 * throws rather than return a binding with a missing view, and every field is final once built.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;

/**
 * A view binding class for the layout file {@code main_menu_dialog.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainMenuDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind takes it from the cast of the root, not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout con;

  @NonNull
  public final TextView etLeftmarginSize;

  @NonNull
  public final TextView etLeftmarginSize2;

  @NonNull
  public final ImageCheckView icvPic;

  @NonNull
  public final ImageCheckView icvShow;

  @NonNull
  public final ImageCheckView icvTop;

  @NonNull
  public final ImageView ivAddLeftmarginSize;

  @NonNull
  public final ImageView ivAddLeftmarginSize2;

  @NonNull
  public final ImageView ivReduceLeftmarginSize;

  @NonNull
  public final ImageView ivReduceLeftmarginSize2;

  @NonNull
  public final TextView tv10;

  /**
   * Declared as EditText, as are tv5, tv7 and tv9; the other tvN fields are TextView, except tv13
   * and tv15.
   */
  @NonNull
  public final EditText tv11;

  @NonNull
  public final TextView tv12;

  /**
   * A ConstraintLayout container, like tv15, even though it shares the tv prefix with the text
   * fields.
   */
  @NonNull
  public final ConstraintLayout tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final ConstraintLayout tv15;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final EditText tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final EditText tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final EditText tv9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * rootView and con receive the same object.
   */
  private MainMenuDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout con,
      @NonNull TextView etLeftmarginSize, @NonNull TextView etLeftmarginSize2,
      @NonNull ImageCheckView icvPic, @NonNull ImageCheckView icvShow,
      @NonNull ImageCheckView icvTop, @NonNull ImageView ivAddLeftmarginSize,
      @NonNull ImageView ivAddLeftmarginSize2, @NonNull ImageView ivReduceLeftmarginSize,
      @NonNull ImageView ivReduceLeftmarginSize2, @NonNull TextView tv10, @NonNull EditText tv11,
      @NonNull TextView tv12, @NonNull ConstraintLayout tv13, @NonNull TextView tv14,
      @NonNull ConstraintLayout tv15, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull EditText tv5, @NonNull TextView tv6, @NonNull EditText tv7,
      @NonNull TextView tv8, @NonNull EditText tv9) {
    this.rootView = rootView;
    this.con = con;
    this.etLeftmarginSize = etLeftmarginSize;
    this.etLeftmarginSize2 = etLeftmarginSize2;
    this.icvPic = icvPic;
    this.icvShow = icvShow;
    this.icvTop = icvTop;
    this.ivAddLeftmarginSize = ivAddLeftmarginSize;
    this.ivAddLeftmarginSize2 = ivAddLeftmarginSize2;
    this.ivReduceLeftmarginSize = ivReduceLeftmarginSize;
    this.ivReduceLeftmarginSize2 = ivReduceLeftmarginSize2;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no LayoutParams until
   * the view is added to a container.
   */
  @NonNull
  public static MainMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.main_menu_dialog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already be a ConstraintLayout, or the cast throws ClassCastException before any
   * child lookup runs.
   */
  @NonNull
  public static MainMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // holding the resource that was not found.
    missingId: {
      ConstraintLayout con = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view just searched for;
      // if icv_pic is absent, two lookups succeed, the block is left at the third, and icv_pic is
      // reported.
      id = R.id.et_leftmargin_size;
      TextView etLeftmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (etLeftmarginSize == null) {
        break missingId;
      }

      id = R.id.et_leftmargin_size2;
      TextView etLeftmarginSize2 = ViewBindings.findChildViewById(rootView, id);
      if (etLeftmarginSize2 == null) {
        break missingId;
      }

      id = R.id.icv_pic;
      ImageCheckView icvPic = ViewBindings.findChildViewById(rootView, id);
      if (icvPic == null) {
        break missingId;
      }

      id = R.id.icv_show;
      ImageCheckView icvShow = ViewBindings.findChildViewById(rootView, id);
      if (icvShow == null) {
        break missingId;
      }

      id = R.id.icv_top;
      ImageCheckView icvTop = ViewBindings.findChildViewById(rootView, id);
      if (icvTop == null) {
        break missingId;
      }

      id = R.id.iv_add_leftmargin_size;
      ImageView ivAddLeftmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLeftmarginSize == null) {
        break missingId;
      }

      id = R.id.iv_add_leftmargin_size2;
      ImageView ivAddLeftmarginSize2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLeftmarginSize2 == null) {
        break missingId;
      }

      id = R.id.iv_reduce_leftmargin_size;
      ImageView ivReduceLeftmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceLeftmarginSize == null) {
        break missingId;
      }

      id = R.id.iv_reduce_leftmargin_size2;
      ImageView ivReduceLeftmarginSize2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceLeftmarginSize2 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      EditText tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      ConstraintLayout tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv15;
      ConstraintLayout tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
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
      EditText tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      EditText tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      EditText tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // Reached only when all 23 child lookups have succeeded; rootView is cast again and passed
      // both as the root and as con.
      return new MainMenuDialogBinding((ConstraintLayout) rootView, con, etLeftmarginSize,
          etLeftmarginSize2, icvPic, icvShow, icvTop, ivAddLeftmarginSize, ivAddLeftmarginSize2,
          ivReduceLeftmarginSize, ivReduceLeftmarginSize2, tv10, tv11, tv12, tv13, tv14, tv15, tv2,
          tv3, tv4, tv5, tv6, tv7, tv8, tv9);
    }
    // Turns the numeric id into its "package:id/name" string, so a missing tv9 produces a message
    // ending in "id/tv9".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
