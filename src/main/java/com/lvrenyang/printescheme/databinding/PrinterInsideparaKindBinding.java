/*
 * Binds the printer_insidepara_kind layout, a LinearLayout root exposing an ImageView as
 * imageSelect and a TextView as tvCaption. inflate builds the tree and bind checks both children
 * before the private constructor stores them, so neither field is ever null.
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

public final class PrinterInsideparaKindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final TextView tvCaption;

  private PrinterInsideparaKindBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSelect, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterInsideparaKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterInsideparaKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only supplies LayoutParams, and addView attaches
    // the root by hand when requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.printer_insidepara_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterInsideparaKindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // image_Select is checked first, so if both views are absent the exception names image_Select.
    // The label lets the first miss skip straight to the exception code with id still set.
    missingId: {
      id = R.id.image_Select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root handed to bind is not a LinearLayout.
      return new PrinterInsideparaKindBinding((LinearLayout) rootView, imageSelect, tvCaption);
    }
    // Converts the missing id to its resource name and reports it in a NullPointerException rather
    // than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
