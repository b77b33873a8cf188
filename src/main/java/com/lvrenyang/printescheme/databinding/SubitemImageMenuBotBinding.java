/*
 * Wraps the subitem_image_menu_bot layout and exposes a child ImageView, a child TextView and the
 * root ConstraintLayout again as llRoot. Inflation always ends in bind, which searches for image
 * first and tv second and takes llRoot from the root without a lookup. An instance is returned
 * only when both searched children exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * A view binding class for the layout {@code subitem_image_menu_bot.xml}.
 */
public final class SubitemImageMenuBotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This is the root view again, so llRoot and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tv;

  private SubitemImageMenuBotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout llRoot, @NonNull TextView tv) {
    this.rootView = rootView;
    this.image = image;
    this.llRoot = llRoot;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubitemImageMenuBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubitemImageMenuBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters while the root stays detached. It is attached only
    // on request, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.subitem_image_menu_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubitemImageMenuBotBinding bind(@NonNull View rootView) {
    int id;
    // A missing image breaks out before tv is searched, so only the first absent ID of the two is
    // reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llRoot is cast from the root instead of looked up, so it never causes the missing-view
      // exception. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      // id is set to R.id.tv before this lookup, so if tv is absent after image was found, the
      // exception names tv rather than image.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new SubitemImageMenuBotBinding((ConstraintLayout) rootView, image, llRoot, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
