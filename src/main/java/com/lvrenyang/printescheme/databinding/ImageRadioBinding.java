/*
 * Binds the image_radio layout: a content container, two image views (imgIcon and imgValue), two
 * text labels, and a bottom label area that is a RelativeLayout rather than a TextView. Inflating
 * produces the root and passes it to bind. Bind locates each child by id in a fixed order and
 * stops at the first one that is absent. The finished binding keeps final references to the root
 * and all six children.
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

public final class ImageRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView imgLabel;

  /**
   * Unlike the similarly named labels in the other image bindings, this field is a container, so
   * text cannot be set on it directly.
   */
  @NonNull
  public final RelativeLayout imgLabelBottom;

  @NonNull
  public final TextView imgLabelUp;

  @NonNull
  public final ImageView imgValue;

  private ImageRadioBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView imgIcon, @NonNull TextView imgLabel,
      @NonNull RelativeLayout imgLabelBottom, @NonNull TextView imgLabelUp,
      @NonNull ImageView imgValue) {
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
  public static ImageRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes layout parameters. It joins parent only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.image_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRadioBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the first absent view. For
      // example, if imgIcon is missing, id holds R.id.imgIcon and later views are never searched.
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

      id = R.id.imgLabel_bottom;
      // The found view is cast to RelativeLayout on assignment. A view with this id of another
      // type throws ClassCastException instead of reaching the missing-view path.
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

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new ImageRadioBinding((RelativeLayout) rootView, content, imgIcon, imgLabel,
          imgLabelBottom, imgLabelUp, imgValue);
    }
    // Only a break reaches here; the resource name of the failing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
