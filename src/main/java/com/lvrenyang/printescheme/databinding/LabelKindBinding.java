/*
 * Binds the label_kind layout: a LinearLayout root with three ImageViews and one TextView caption.
 * Either inflate overload inflates the layout and then calls bind, which resolves the four
 * children in a fixed order. If every child is found, bind returns a binding whose final fields
 * point into that view tree. Otherwise it throws an exception naming the first id it could not
 * find, and no binding is created.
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

public final class LabelKindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTemolateAdd;

  @NonNull
  public final ImageView imageTemolateDelete;

  @NonNull
  public final ImageView imageTemolateModify;

  @NonNull
  public final TextView tvCaption;

  private LabelKindBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTemolateAdd,
      @NonNull ImageView imageTemolateDelete, @NonNull ImageView imageTemolateModify,
      @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.imageTemolateAdd = imageTemolateAdd;
    this.imageTemolateDelete = imageTemolateDelete;
    this.imageTemolateModify = imageTemolateModify;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelKindBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a container, so it gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The explicit addView below performs
    // the attach and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.label_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelKindBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order image_temolate_add, image_temolate_delete, image_temolate_modify,
      // tvCaption. For example, with modify and tvCaption both missing, the message names
      // image_temolate_modify.
      id = R.id.image_temolate_add;
      ImageView imageTemolateAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageTemolateAdd == null) {
        break missingId;
      }

      id = R.id.image_temolate_delete;
      ImageView imageTemolateDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageTemolateDelete == null) {
        break missingId;
      }

      id = R.id.image_temolate_modify;
      ImageView imageTemolateModify = ViewBindings.findChildViewById(rootView, id);
      if (imageTemolateModify == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LabelKindBinding((LinearLayout) rootView, imageTemolateAdd, imageTemolateDelete,
          imageTemolateModify, tvCaption);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
