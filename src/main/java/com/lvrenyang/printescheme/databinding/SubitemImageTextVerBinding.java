/*
 * Gives typed access to the views of the subitem_image_text_ver layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass its root to bind. bind finds
 * image, positionviewdescription1 and title by ID, in that order, and reuses the root as llRoot.
 * The private constructor receives every view at once, so an instance exists only when all were
 * found; otherwise a NullPointerException names the first absent ID.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class SubitemImageTextVerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout positionviewdescription1;

  @NonNull
  public final TextView title;

  private SubitemImageTextVerBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout positionviewdescription1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.llRoot = llRoot;
    this.positionviewdescription1 = positionviewdescription1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubitemImageTextVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubitemImageTextVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root gets the parent's layout params but the
    // method still returns the root; the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.subitem_image_text_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubitemImageTextVerBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with id set to that view's ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing ID; for example,
    // a missing title leaves id equal to R.id.title.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llRoot and rootView are the same object; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.positionviewdescription1;
      LinearLayout positionviewdescription1 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubitemImageTextVerBinding((LinearLayout) rootView, image, llRoot,
          positionviewdescription1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
