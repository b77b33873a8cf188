/*
 * Gives typed access to the item_print_page2 layout: a ConstraintLayout root that contains two
 * nested ConstraintLayouts, a RecyclerView, a CheckBox, an ImageView and four TextViews. Each view
 * is resolved once by bind, which both inflate overloads call after inflating. The resulting
 * fields are final, so rebinding means creating a new instance. If any of the nine ids is absent
 * from the tree, bind throws and never returns a partial binding.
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

public final class ItemPrintPage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout c1;

  @NonNull
  public final ConstraintLayout c2;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView print;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView sub;

  private ItemPrintPage2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull ImageView back, @NonNull ConstraintLayout c1, @NonNull ConstraintLayout c2,
      @NonNull CheckBox checkAll, @NonNull TextView del, @NonNull TextView print,
      @NonNull RecyclerView rcv, @NonNull TextView sub) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.c1 = c1;
    this.c2 = c2;
    this.checkAll = checkAll;
    this.del = del;
    this.print = print;
    this.rcv = rcv;
    this.sub = sub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. The attach step below calls addView
    // on it and needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_print_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintPage2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order add, back, c1, c2, check_all, del, print, rcv, sub, and this
      // order decides which id is reported when several views are missing. For example, if both
      // del and rcv are absent, the error names del.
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

      id = R.id.c2;
      ConstraintLayout c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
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

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      // The constructor is reached only when all nine lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemPrintPage2Binding((ConstraintLayout) rootView, add, back, c1, c2, checkAll,
          del, print, rcv, sub);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message shows
    // the layout's id name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
