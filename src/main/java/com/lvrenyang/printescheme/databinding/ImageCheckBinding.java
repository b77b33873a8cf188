/*
 * Binds the image_check layout to six typed fields: a content container, two image views (img and
 * imgtail) and three text labels. Inflate creates the view tree without attaching it, optionally
 * adds it to a parent, then delegates to bind. Bind resolves each child by id and builds the
 * instance only if all six are found, so no field is ever null after construction.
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

public final class ImageCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView imgLabel;

  @NonNull
  public final TextView imgLabelBottom;

  @NonNull
  public final TextView imgLabelUp;

  @NonNull
  public final ImageView imgtail;

  private ImageCheckBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView img, @NonNull TextView imgLabel, @NonNull TextView imgLabelBottom,
      @NonNull TextView imgLabelUp, @NonNull ImageView imgtail) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.imgLabel = imgLabel;
    this.imgLabelBottom = imgLabelBottom;
    this.imgLabelUp = imgLabelUp;
    this.imgtail = imgtail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout resource are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused at inflation and handled by the explicit addView below. The
    // same inflate-then-bind path is therefore used whether or not a parent is given.
    View root = inflater.inflate(R.layout.image_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCheckBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Views are checked top to bottom, and id is overwritten before each lookup. After a break,
      // id identifies exactly the view that failed; for example, a missing imgtail leaves id at
      // R.id.imgtail.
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

      id = R.id.imgLabel;
      TextView imgLabel = ViewBindings.findChildViewById(rootView, id);
      if (imgLabel == null) {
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

      id = R.id.imgtail;
      ImageView imgtail = ViewBindings.findChildViewById(rootView, id);
      if (imgtail == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind throws ClassCastException if given a view tree
      // whose root is of another type.
      return new ImageCheckBinding((RelativeLayout) rootView, content, img, imgLabel,
          imgLabelBottom, imgLabelUp, imgtail);
    }
    // The id is converted to its resource name so the exception names the missing view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
