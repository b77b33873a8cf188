/*
 * Holds typed references to the views of the item_font_sheet layout: a LinearLayout root, one
 * ProgressBar and four TextViews. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind, and both paths end in bind. bind looks up
 * each child by id and fails before construction if any is absent. The fields are final and set
 * once in the private constructor, so a binding always refers to the view tree it was built from.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ItemFontSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar fontdownlaodProgress;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvUse;

  private ItemFontSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar fontdownlaodProgress, @NonNull TextView tvFontName,
      @NonNull TextView tvFontSize, @NonNull TextView tvSpec, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.fontdownlaodProgress = fontdownlaodProgress;
    this.tvFontName = tvFontName;
    this.tvFontSize = tvFontSize;
    this.tvSpec = tvSpec;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent here only supplies layout params for the
    // root. Attachment happens below through addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_font_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.fontdownlaod_progress;
      // The lookup order is fontdownlaod_progress, tvFontName, tvFontSize, tvSpec, tvUse, and the
      // first null in that order decides which id is reported.
      ProgressBar fontdownlaodProgress = ViewBindings.findChildViewById(rootView, id);
      if (fontdownlaodProgress == null) {
        break missingId;
      }

      id = R.id.tvFontName;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemFontSheetBinding((LinearLayout) rootView, fontdownlaodProgress, tvFontName,
          tvFontSize, tvSpec, tvUse);
    }
    // This is reached only through a break. For example, if tvSpec and tvUse are both absent, id
    // still holds R.id.tvSpec and the message ends with a name such as
    // com.lvrenyang.printescheme:id/tvSpec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
