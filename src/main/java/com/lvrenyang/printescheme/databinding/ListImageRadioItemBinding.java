/*
 * Wraps the list_image_radio_item layout, whose RelativeLayout root has no children that need
 * binding. inflate creates the view and bind only checks it for null and casts it. getRoot is
 * therefore the only access the class gives.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lvrenyang.printescheme.R;

/**
 * Holds nothing but the root, so there is no missing-id path as in the other bindings.
 */
public final class ListImageRadioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListImageRadioItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListImageRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListImageRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no children to look up, the returned view goes straight to bind; attaching is still
    // left to the next step.
    View root = inflater.inflate(R.layout.list_image_radio_item, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListImageRadioItemBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the lookups that would otherwise fail on a null root,
    // giving the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a RelativeLayout.
    return new ListImageRadioItemBinding((RelativeLayout) rootView);
  }
}
