/*
 * Binds the item_fields layout: a LinearLayout root with a field icon, a nested LinearLayout
 * (positionviewdescription1), and three text views for field alias, field name and sheet name. The
 * inflate overloads create the tree detached, optionally add it to a parent, and delegate to bind.
 * Bind looks up all five children in a fixed order and builds the binding only if every one is
 * found; otherwise it throws with the first missing view's resource name.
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

public final class ItemFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fieldIcon;

  /**
   * This is a container view, not a text view, so its contents are reached through its own
   * children rather than set here.
   */
  @NonNull
  public final LinearLayout positionviewdescription1;

  @NonNull
  public final TextView tvFieldAlias;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvSheetName;

  private ItemFieldsBinding(@NonNull LinearLayout rootView, @NonNull ImageView fieldIcon,
      @NonNull LinearLayout positionviewdescription1, @NonNull TextView tvFieldAlias,
      @NonNull TextView tvFieldName, @NonNull TextView tvSheetName) {
    this.rootView = rootView;
    this.fieldIcon = fieldIcon;
    this.positionviewdescription1 = positionviewdescription1;
    this.tvFieldAlias = tvFieldAlias;
    this.tvFieldName = tvFieldName;
    this.tvSheetName = tvSheetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.item_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Order decides the reported view. For example, if positionviewdescription1 and tvSheetName
      // are both missing, the error names positionviewdescription1, because it is checked second.
      id = R.id.fieldIcon;
      ImageView fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.positionviewdescription1;
      // The match is cast to LinearLayout on assignment. A view with this id of another type
      // throws ClassCastException rather than breaking out.
      LinearLayout positionviewdescription1 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription1 == null) {
        break missingId;
      }

      id = R.id.tvFieldAlias;
      TextView tvFieldAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldAlias == null) {
        break missingId;
      }

      id = R.id.tvFieldName;
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tvSheetName;
      TextView tvSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ItemFieldsBinding((LinearLayout) rootView, fieldIcon, positionviewdescription1,
          tvFieldAlias, tvFieldName, tvSheetName);
    }
    // getResourceName turns the failing integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
