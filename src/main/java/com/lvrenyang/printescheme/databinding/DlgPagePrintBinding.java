/*
 * Binds the eight required child views of the dlg_page_print layout, including a checkbox, a
 * RecyclerView, a nested ConstraintLayout and several text views, to public final fields. Control
 * always funnels into bind: the one-argument inflate delegates to the three-argument one, which
 * inflates and then calls bind. bind checks each child in declaration order and builds the
 * instance only once every view is found. Otherwise it throws, naming the first missing ID.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgPagePrintBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept apart from the child fields and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout c1;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView print;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView sub;

  private DlgPagePrintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull ImageView back, @NonNull ConstraintLayout c1, @NonNull CheckBox checkAll,
      @NonNull TextView del, @NonNull TextView print, @NonNull RecyclerView recy,
      @NonNull TextView sub) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.c1 = c1;
    this.checkAll = checkAll;
    this.del = del;
    this.print = print;
    this.recy = recy;
    this.sub = sub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPagePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPagePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.dlg_page_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPagePrintBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives each failed lookup one exit point. id is overwritten before every
    // lookup, so after a break it still holds the ID that returned null.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.c1;
      ConstraintLayout c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.check_all;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.print;
      TextView print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.recy;
      // findChildViewById is generic, so if the view with this ID is of a different class, the
      // implicit cast on assignment throws a ClassCastException instead of taking the missing-ID
      // path.
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      // All eight lookups have passed at this point, so every argument is non-null. The root cast
      // requires the layout's root element to be a ConstraintLayout.
      return new DlgPagePrintBinding((ConstraintLayout) rootView, add, back, c1, checkAll, del,
          print, recy, sub);
    }
    // Example: if del is missing, add, back, c1 and check_all were found and id equals R.id.del.
    // The message then names that resource and the print, recy and sub lookups were never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
