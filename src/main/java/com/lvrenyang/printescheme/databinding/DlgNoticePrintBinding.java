/*
 * Gives typed access to the five required views of the dlg_notice_print layout: a checkbox, two
 * image views and two text views under a ConstraintLayout root. Both inflate methods end in bind,
 * and bind can also be called on a root inflated elsewhere. A successful bind returns an instance
 * whose fields are all non-null; the first missing view stops the binding with an exception.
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

public final class DlgNoticePrintBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView noticeCacel;

  @NonNull
  public final ImageView noticeConfirm;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  private DlgNoticePrintBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check,
      @NonNull ImageView noticeCacel, @NonNull ImageView noticeConfirm, @NonNull TextView tv,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.check = check;
    this.noticeCacel = noticeCacel;
    this.noticeConfirm = noticeConfirm;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNoticePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNoticePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the view is already in the parent when bind
    // runs. The parent is passed only so the inflater can build matching layout parameters.
    View root = inflater.inflate(R.layout.dlg_notice_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNoticePrintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, notice_cacel, notice_confirm, tv, tv2. The first null breaks
    // out with id still holding that view's ID, so only the earliest missing view is reported.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.notice_cacel;
      ImageView noticeCacel = ViewBindings.findChildViewById(rootView, id);
      if (noticeCacel == null) {
        break missingId;
      }

      id = R.id.notice_confirm;
      ImageView noticeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (noticeConfirm == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed. It fails with a ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new DlgNoticePrintBinding((ConstraintLayout) rootView, check, noticeCacel,
          noticeConfirm, tv, tv2);
    }
    // The exception message is built from the resource name of the ID at which the lookup stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
