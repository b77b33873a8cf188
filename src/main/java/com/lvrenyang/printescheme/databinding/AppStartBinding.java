/*
 * Holds typed references to the app_start layout, a RelativeLayout root with one ImageView and
 * three TextView children. The inflate overloads build the tree and pass it to bind. bind resolves
 * each child id in field order and fails on the first absent one. The holder's fields are final,
 * so a new tree needs a new bind call.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class AppStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBk;

  @NonNull
  public final TextView tvDjs;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTeach;

  private AppStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBk,
      @NonNull TextView tvDjs, @NonNull TextView tvSkip, @NonNull TextView tvTeach) {
    this.rootView = rootView;
    this.imgBk = imgBk;
    this.tvDjs = tvDjs;
    this.tvSkip = tvSkip;
    this.tvTeach = tvTeach;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RelativeLayout itself, which bind needs. parent, when
    // given, only supplies layout params until addView below, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStartBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.img_bk;
      ImageView imgBk = ViewBindings.findChildViewById(rootView, id);
      if (imgBk == null) {
        break missingId;
      }

      id = R.id.tv_djs;
      TextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_teach;
      TextView tvTeach = ViewBindings.findChildViewById(rootView, id);
      if (tvTeach == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. A view of another type throws ClassCastException here
      // even when all four children exist.
      return new AppStartBinding((RelativeLayout) rootView, imgBk, tvDjs, tvSkip, tvTeach);
    }
    // Example: a tree with img_bk and tv_djs but no tv_skip stops at tv_skip, so the exception
    // names tv_skip and tv_teach is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
