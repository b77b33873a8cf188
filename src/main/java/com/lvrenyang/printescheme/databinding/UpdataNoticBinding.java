/*
 * Wraps the views of the updata_notic layout: a ConstraintLayout root with seven required
 * descendants (one ConstraintLayout, five TextViews and a ProgressBar). The inflate overloads
 * inflate the layout and call bind. bind resolves the seven children in order and returns a fully
 * populated instance, or throws on the first one missing. Fields are final and set once in the
 * private constructor, and all of them come from the single root view passed to bind.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class UpdataNoticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final TextView commonCancle;

  @NonNull
  public final TextView commonIknow;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  private UpdataNoticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgress, @NonNull TextView commonCancle,
      @NonNull TextView commonIknow, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull ProgressBar progress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.commonCancle = commonCancle;
    this.commonIknow = commonIknow;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdataNoticBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdataNoticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only supplies layout params here; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.updata_notic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdataNoticBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with id set to that view's ID.
    int id;
    // Children are checked in the order cl_progress, common_cancle, common_iknow, dialog_content,
    // dialog_title, progress, tv_progress. A break skips the rest, so only the first missing ID is
    // reported.
    missingId: {
      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.common_cancle;
      TextView commonCancle = ViewBindings.findChildViewById(rootView, id);
      if (commonCancle == null) {
        break missingId;
      }

      id = R.id.common_iknow;
      TextView commonIknow = ViewBindings.findChildViewById(rootView, id);
      if (commonIknow == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type throws ClassCastException here.
      return new UpdataNoticBinding((ConstraintLayout) rootView, clProgress, commonCancle,
          commonIknow, dialogContent, dialogTitle, progress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
