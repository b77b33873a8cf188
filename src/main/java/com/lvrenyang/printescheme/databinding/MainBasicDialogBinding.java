/*
 * Gives typed access to the main_basic_dialog layout, whose ConstraintLayout root also backs the
 * con field. bind fills the remaining two fields from children found by id and throws if either is
 * absent. The inflate overloads inflate the layout and delegate to bind.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainBasicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so con and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout con;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final ImageView ivClose;

  private MainBasicDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout con,
      @NonNull ConstraintLayout cons, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.con = con;
    this.cons = cons;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBasicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBasicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_basic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBasicDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken by casting the root rather than by a child lookup, so it needs no null check. A root
      // that is not a ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout con = (ConstraintLayout) rootView;

      id = R.id.cons;
      // A ConstraintLayout nested under the root and distinct from con, which is the root.
      ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rootView is cast a second time here, which gives the same object as con.
      return new MainBasicDialogBinding((ConstraintLayout) rootView, con, cons, ivClose);
    }
    // Example: if cons is found but iv_close is not, id holds R.id.iv_close at the break, so that
    // name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
