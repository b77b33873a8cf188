/*
 * Exposes the views of the twoline_item layout, a RelativeLayout root and eight named descendants,
 * as final fields. inflate creates the view tree and delegates to bind. bind finds each descendant
 * by ID in a fixed order and passes them all to the private constructor together, so an instance
 * exists only when every view was found. The first absent ID ends the search and is reported
 * through a NullPointerException.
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

public final class TwolineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout descr1Layout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView imgLabel;

  @NonNull
  public final RelativeLayout imgLabelBottom;

  @NonNull
  public final TextView imgLabelUp;

  @NonNull
  public final ImageView imgValue;

  @NonNull
  public final TextView tvDescr1;

  private TwolineItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull RelativeLayout descr1Layout, @NonNull ImageView imgIcon,
      @NonNull TextView imgLabel, @NonNull RelativeLayout imgLabelBottom,
      @NonNull TextView imgLabelUp, @NonNull ImageView imgValue, @NonNull TextView tvDescr1) {
    this.rootView = rootView;
    this.content = content;
    this.descr1Layout = descr1Layout;
    this.imgIcon = imgIcon;
    this.imgLabel = imgLabel;
    this.imgLabelBottom = imgLabelBottom;
    this.imgLabelUp = imgLabelUp;
    this.imgValue = imgValue;
    this.tvDescr1 = tvDescr1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwolineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwolineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet with a non-null parent the root still
    // receives that parent's layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.twoline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwolineItemBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with id set to that view's ID.
    int id;
    // Lookups run in the order content, descr1_layout, imgIcon, imgLabel, imgLabel_bottom,
    // imgLabel_up, imgValue, tvDescr1. Each stores its ID in id first, so the error below names
    // the view that was missing.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.descr1_layout;
      RelativeLayout descr1Layout = ViewBindings.findChildViewById(rootView, id);
      if (descr1Layout == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgLabel;
      TextView imgLabel = ViewBindings.findChildViewById(rootView, id);
      if (imgLabel == null) {
        break missingId;
      }

      id = R.id.imgLabel_bottom;
      RelativeLayout imgLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelBottom == null) {
        break missingId;
      }

      id = R.id.imgLabel_up;
      TextView imgLabelUp = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelUp == null) {
        break missingId;
      }

      id = R.id.imgValue;
      ImageView imgValue = ViewBindings.findChildViewById(rootView, id);
      if (imgValue == null) {
        break missingId;
      }

      id = R.id.tvDescr1;
      TextView tvDescr1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescr1 == null) {
        break missingId;
      }

      // rootView is cast here, so it must be a RelativeLayout; content is a separate descendant,
      // not the root.
      return new TwolineItemBinding((RelativeLayout) rootView, content, descr1Layout, imgIcon,
          imgLabel, imgLabelBottom, imgLabelUp, imgValue, tvDescr1);
    }
    // getResourceName turns the integer ID into its package:type/entry name; for example, a
    // missing tvDescr1 yields a message ending in id/tvDescr1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
