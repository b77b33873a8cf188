/*
 * Binds the image_text layout to eight typed children: a content container, two image views (img
 * and imgtail) and five text views, among them imgEdtText and imgUint. The two inflate overloads
 * differ only in parent handling. Both inflate the view detached and pass it to bind. Bind looks
 * up the children one by one and either returns a complete binding or throws, naming the first
 * view it could not find. Callers reach every child through the final public fields and the root
 * through getRoot.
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

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView imgEdtText;

  @NonNull
  public final TextView imgLabel;

  @NonNull
  public final TextView imgLabelBottom;

  @NonNull
  public final TextView imgLabelUp;

  @NonNull
  public final TextView imgUint;

  @NonNull
  public final ImageView imgtail;

  private ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView img, @NonNull TextView imgEdtText, @NonNull TextView imgLabel,
      @NonNull TextView imgLabelBottom, @NonNull TextView imgLabelUp, @NonNull TextView imgUint,
      @NonNull ImageView imgtail) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.imgEdtText = imgEdtText;
    this.imgLabel = imgLabel;
    this.imgLabelBottom = imgLabelBottom;
    this.imgLabelUp = imgLabelUp;
    this.imgUint = imgUint;
    this.imgtail = imgtail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place the returned root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. Adding to parent happens only in the
    // explicit addView below, after inflation succeeds.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The lookup order fixes which id the error reports. For example, if both imgEdtText and
      // imgUint are absent, the error names imgEdtText, because it is checked third and the search
      // stops there.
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

      id = R.id.imgEdtText;
      // imgEdtText is typed as a TextView here, so any view with this id that is a TextView or a
      // subclass of it is accepted.
      TextView imgEdtText = ViewBindings.findChildViewById(rootView, id);
      if (imgEdtText == null) {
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

      id = R.id.imgUint;
      TextView imgUint = ViewBindings.findChildViewById(rootView, id);
      if (imgUint == null) {
        break missingId;
      }

      id = R.id.imgtail;
      ImageView imgtail = ViewBindings.findChildViewById(rootView, id);
      if (imgtail == null) {
        break missingId;
      }

      // The constructor receives every child already checked to be non-null; the cast requires the
      // root to be a RelativeLayout.
      return new ImageTextBinding((RelativeLayout) rootView, content, img, imgEdtText, imgLabel,
          imgLabelBottom, imgLabelUp, imgUint, imgtail);
    }
    // The integer id is resolved to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
