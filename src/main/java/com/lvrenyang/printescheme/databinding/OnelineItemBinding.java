/*
 * Binds the oneline_item layout: a RelativeLayout root holding two RelativeLayouts, two ImageViews
 * and two TextViews, all of them required. Inflating goes through the three-argument inflate to
 * bind. bind looks up the six views in declaration order and builds the binding only if every one
 * is found. The first view that is absent is named in a NullPointerException.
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

public final class OnelineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Bound as a TextView despite the img prefix, so text methods apply here, not ImageView ones.
   */
  @NonNull
  public final TextView imgLabel;

  @NonNull
  public final RelativeLayout imgLabelBottom;

  @NonNull
  public final TextView imgLabelUp;

  @NonNull
  public final ImageView imgValue;

  /**
   * Two parameters are RelativeLayout, two are TextView and two are ImageView, so swapping a
   * same-typed pair in bind's call would compile yet cross the references.
   */
  private OnelineItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView imgIcon, @NonNull TextView imgLabel, @NonNull RelativeLayout imgLabelBottom,
      @NonNull TextView imgLabelUp, @NonNull ImageView imgValue) {
    this.rootView = rootView;
    this.content = content;
    this.imgIcon = imgIcon;
    this.imgLabel = imgLabel;
    this.imgLabelBottom = imgLabelBottom;
    this.imgLabelUp = imgLabelUp;
    this.imgValue = imgValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent. parent,
    // when given, supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.oneline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnelineItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // content is searched for among rootView's descendants, so it is a different view from the
      // RelativeLayout that getRoot returns.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The underscore IDs imgLabel_bottom and imgLabel_up map to the camel-case fields
      // imgLabelBottom and imgLabelUp.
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

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new OnelineItemBinding((RelativeLayout) rootView, content, imgIcon, imgLabel,
          imgLabelBottom, imgLabelUp, imgValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
