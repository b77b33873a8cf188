/*
 * Binds the layout list_extdata, a LinearLayout root holding one required ListView. inflate builds
 * the tree and hands it to bind. bind either finds lv_extdata and returns a binding, or throws
 * with that id's resource name.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * Holds the root and its single ListView; both are fixed at construction.
 */
public final class ListExtdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvExtdata;

  private ListExtdataBinding(@NonNull LinearLayout rootView, @NonNull ListView lvExtdata) {
    this.rootView = rootView;
    this.lvExtdata = lvExtdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExtdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExtdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater, so bind receives the LinearLayout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.list_extdata, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExtdataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child; if it is absent, id still holds this value when the block is left.
      id = R.id.lv_extdata;
      ListView lvExtdata = ViewBindings.findChildViewById(rootView, id);
      if (lvExtdata == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ListExtdataBinding((LinearLayout) rootView, lvExtdata);
    }
    // Names the missing id in the exception, which here can only be lv_extdata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
