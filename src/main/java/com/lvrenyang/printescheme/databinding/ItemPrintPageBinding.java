/*
 * Binds the item_print_page layout, a ConstraintLayout root holding a CheckBox, an ImageView and
 * four TextViews. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the six children one after another and builds the binding only when it has found all of
 * them. Apart from the view references, the class keeps no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ItemPrintPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pTotal;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView total;

  private ItemPrintPageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView pTotal,
      @NonNull TextView size, @NonNull TextView total) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.name = name;
    this.pTotal = pTotal;
    this.size = size;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintPageBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attachToParent is honoured by the explicit
    // addView below. A null parent combined with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_print_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintPageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The order check, image, name, p_total, size, total decides which id is reported. For
      // example, with name and total both missing, the message names name.
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.p_total;
      TextView pTotal = ViewBindings.findChildViewById(rootView, id);
      if (pTotal == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ItemPrintPageBinding((ConstraintLayout) rootView, check, image, name, pTotal, size,
          total);
    }
    // id holds the id set just before the failing lookup, so the message names exactly one view,
    // the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
