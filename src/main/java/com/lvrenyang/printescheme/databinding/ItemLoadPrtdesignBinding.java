/*
 * Binds the item_load_prtdesign layout: a LinearLayout root that also serves as llRoot, plus an
 * ImageView, a nested LinearLayout and a TextView found by id. inflate builds the tree and
 * delegates to bind, and bind can also be called on a root inflated elsewhere. Construction either
 * succeeds with every field non-null or throws before the private constructor runs.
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

public final class ItemLoadPrtdesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * llRoot refers to the same view as rootView, so getRoot and llRoot return one object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout positionviewdescription1;

  @NonNull
  public final TextView title;

  private ItemLoadPrtdesignBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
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
  public static ItemLoadPrtdesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadPrtdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. Attaching is left to addView, which
    // fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_load_prtdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadPrtdesignBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This step does no lookup and assigns no id, so a later failure reports
      // positionviewdescription1 or title, never the root.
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

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemLoadPrtdesignBinding((LinearLayout) rootView, image, llRoot,
          positionviewdescription1, title);
    }
    // For example, if image is present but positionviewdescription1 is absent, the break leaves id
    // at R.id.positionviewdescription1 and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
