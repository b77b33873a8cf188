/*
 * Binds dlg_his_page_print, whose root is a ConstraintLayout. bind finds five required children:
 * the add and del TextViews, the back ImageView, the nested ConstraintLayout c1 and the
 * RecyclerView recy. The inflate overloads feed a freshly inflated root into bind. Instances come
 * only from bind, so all fields are non-null.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgHisPagePrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout c1;

  @NonNull
  public final TextView del;

  /**
   * Only located here. This binding sets no adapter or layout manager, so the caller must supply
   * both before any items appear.
   */
  @NonNull
  public final RecyclerView recy;

  private DlgHisPagePrintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull ImageView back, @NonNull ConstraintLayout c1, @NonNull TextView del,
      @NonNull RecyclerView recy) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.c1 = c1;
    this.del = del;
    this.recy = recy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgHisPagePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgHisPagePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation so bind receives the layout's root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dlg_his_page_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgHisPagePrintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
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

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, the type getRoot returns.
      return new DlgHisPagePrintBinding((ConstraintLayout) rootView, add, back, c1, del, recy);
    }
    // Only the first missing id is reported. If back and recy are both absent, bind stops after
    // add and names back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
