/*
 * Wraps a view tree inflated from the dialog_ask_updatetemplate layout and exposes only its
 * LinearLayout root, with no child fields. inflate creates and optionally attaches the tree, and
 * bind just checks and casts the root.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lvrenyang.printescheme.R;

public final class DialogAskUpdatetemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAskUpdatetemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskUpdatetemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskUpdatetemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ask_updatetemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskUpdatetemplateBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test is the only check bind makes before the cast; a
    // root that is not a LinearLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAskUpdatetemplateBinding((LinearLayout) rootView);
  }
}
