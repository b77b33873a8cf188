/*
 * Binds the list_extdata_item layout, a LinearLayout row with one ImageView and three TextViews.
 * Callers inflate a row, or bind an existing row view, and then set its icon and texts through the
 * fields. bind looks up the four children in order and throws with the first missing id's resource
 * name. Otherwise it passes all four to the private constructor.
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

/**
 * One instance per row view; all four fields are non-null once bind returns.
 */
public final class ListExtdataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fieldIcon;

  @NonNull
  public final TextView tvDbName;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvTableName;

  private ListExtdataItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fieldIcon,
      @NonNull TextView tvDbName, @NonNull TextView tvFieldName, @NonNull TextView tvTableName) {
    this.rootView = rootView;
    this.fieldIcon = fieldIcon;
    this.tvDbName = tvDbName;
    this.tvFieldName = tvFieldName;
    this.tvTableName = tvTableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExtdataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExtdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind gets the row's own LinearLayout; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.list_extdata_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExtdataItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the view not found.
    int id;
    missingId: {
      // The order is fieldIcon, tvDbName, tvFieldName, tvTableName. For example, a row with only
      // fieldIcon and tvTableName reports tvDbName.
      id = R.id.fieldIcon;
      ImageView fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.tvDbName;
      TextView tvDbName = ViewBindings.findChildViewById(rootView, id);
      if (tvDbName == null) {
        break missingId;
      }

      id = R.id.tvFieldName;
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListExtdataItemBinding((LinearLayout) rootView, fieldIcon, tvDbName, tvFieldName,
          tvTableName);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
