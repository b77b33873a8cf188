/*
 * Gives typed access to the views of the image_addsub layout, so callers need no lookups of their
 * own. Either inflate overload builds the layout and hands its root to bind. Bind finds eight
 * required children by id and passes them, with the root, to the private constructor. Bind can
 * also be called on its own for a view that is already inflated. Every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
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

public final class ImageAddsubBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which returns the RelativeLayout
   * that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView imgLabelBottom;

  @NonNull
  public final TextView imgLabelUp;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSub;

  private ImageAddsubBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView img, @NonNull TextView imgLabelBottom, @NonNull TextView imgLabelUp,
      @NonNull TextView tvAdd, @NonNull TextView tvEdit, @NonNull TextView tvLabel,
      @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.imgLabelBottom = imgLabelBottom;
    this.imgLabelUp = imgLabelUp;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
    this.tvLabel = tvLabel;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAddsubBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the inflated root gets no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAddsubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here parent only supplies layout parameters.
    // The view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_addsub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAddsubBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names the first
      // in this sequence. For example, with content present and img absent, id still holds
      // R.id.img when the break happens.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgLabel_bottom;
      TextView imgLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelBottom == null) {
        break missingId;
      }

      id = R.id.imgLabel_up;
      TextView imgLabelUp = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelUp == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ImageAddsubBinding((RelativeLayout) rootView, content, img, imgLabelBottom,
          imgLabelUp, tvAdd, tvEdit, tvLabel, tvSub);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
