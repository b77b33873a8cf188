/*
 * Binds the item_grid1 layout, whose RelativeLayout root holds an ImageView and a TextView that
 * are found by id. Both inflate overloads inflate the layout and hand the root to bind. bind
 * either returns a binding with every field set or throws an exception naming the first missing
 * view.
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

public final class ItemGrid1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * llRoot is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView title;

  private ItemGrid1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout llRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.llRoot = llRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrid1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrid1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrid1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llRoot is taken from the root itself rather than looked up, so no missing-view check
      // applies to it. This cast, like the one in the return, throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGrid1Binding((RelativeLayout) rootView, image, llRoot, title);
    }
    // id holds the last value set before the break, so the message names whichever of image and
    // title was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
