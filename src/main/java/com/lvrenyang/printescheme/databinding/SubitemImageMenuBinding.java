/*
 * Wraps the subitem_image_menu layout and exposes a child ImageView plus the root ConstraintLayout
 * under the extra name llRoot. Inflation hands the root to bind. bind searches only for the image
 * and takes llRoot straight from the root, so the image is the only view whose absence can raise
 * the NullPointerException.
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

/**
 * A view binding class for the layout {@code subitem_image_menu.xml}.
 */
public final class SubitemImageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * llRoot refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  private SubitemImageMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout llRoot) {
    this.rootView = rootView;
    this.image = image;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubitemImageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubitemImageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent, if any, supplying layout parameters.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.subitem_image_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubitemImageMenuBinding bind(@NonNull View rootView) {
    int id;
    // The block is left only when R.id.image is not found under the root, so that is the only ID
    // the exception can name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llRoot is the root itself, cast rather than searched for, so it cannot be missing. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      return new SubitemImageMenuBinding((ConstraintLayout) rootView, image, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
