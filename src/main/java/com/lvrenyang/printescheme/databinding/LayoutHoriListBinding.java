/*
 * Wraps an inflated horizontal-list layout so callers reach its RelativeLayout root, inner
 * LinearLayout and HorizontalScrollView through typed fields instead of repeated lookups. Both
 * inflate overloads end in bind, which looks up each required child by id in a fixed order. It
 * then either builds the immutable holder or throws, naming the first id it could not find.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class LayoutHoriListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout horiLayout;

  @NonNull
  public final HorizontalScrollView horiScrollview;

  private LayoutHoriListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout horiLayout, @NonNull HorizontalScrollView horiScrollview) {
    this.rootView = rootView;
    this.horiLayout = horiLayout;
    this.horiScrollview = horiScrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHoriListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHoriListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot is always
    // false here, and attaching is done by hand below so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_hori_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHoriListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the exception message then reports.
    int id;
    missingId: {
      id = R.id.hori_layout;
      LinearLayout horiLayout = ViewBindings.findChildViewById(rootView, id);
      if (horiLayout == null) {
        break missingId;
      }

      id = R.id.hori_scrollview;
      HorizontalScrollView horiScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horiScrollview == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; any other root type fails here with a
      // ClassCastException even when both children were found.
      return new LayoutHoriListBinding((RelativeLayout) rootView, horiLayout, horiScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
