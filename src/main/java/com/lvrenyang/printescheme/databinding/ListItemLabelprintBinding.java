/*
 * Binds the list_item_labelprint layout: a RelativeLayout row with an icon ImageView and two
 * TextViews. Both inflate overloads produce the row and hand it to bind. bind checks the three ids
 * in order and throws naming the first one missing. Otherwise it builds the binding, whose fields
 * are then all non-null.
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

/**
 * Immutable view holder for one row; the fields point into the tree returned by getRoot.
 */
public final class ListItemLabelprintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the bt prefix, the view is typed and looked up as an ImageView.
   */
  @NonNull
  public final ImageView btListLabelIcon;

  @NonNull
  public final TextView tvListLabelClass;

  @NonNull
  public final TextView tvListLabelName;

  private ListItemLabelprintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btListLabelIcon, @NonNull TextView tvListLabelClass,
      @NonNull TextView tvListLabelName) {
    this.rootView = rootView;
    this.btListLabelIcon = btListLabelIcon;
    this.tvListLabelClass = tvListLabelClass;
    this.tvListLabelName = tvListLabelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLabelprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLabelprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself rather than the parent, because attaching happens in the separate
    // step below.
    View root = inflater.inflate(R.layout.list_item_labelprint, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLabelprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a row missing both this and tvListLabelName reports btListLabelIcon.
      id = R.id.btListLabelIcon;
      ImageView btListLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (btListLabelIcon == null) {
        break missingId;
      }

      id = R.id.tvListLabelClass;
      TextView tvListLabelClass = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelClass == null) {
        break missingId;
      }

      id = R.id.tvListLabelName;
      TextView tvListLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ListItemLabelprintBinding((RelativeLayout) rootView, btListLabelIcon,
          tvListLabelClass, tvListLabelName);
    }
    // Resolves the last id tried, which is the missing one, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
