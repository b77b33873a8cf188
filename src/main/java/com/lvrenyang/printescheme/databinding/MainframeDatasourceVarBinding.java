/*
 * Wraps the mainframe_datasource_var layout, whose root is a LinearLayout, with no child views
 * referenced, so the binding holds only the root. inflate builds the view and passes it to bind,
 * which checks for null and casts.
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

public final class MainframeDatasourceVarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainframeDatasourceVarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceVarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceVarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, which gets the parent
    // only for layout params.
    View root = inflater.inflate(R.layout.mainframe_datasource_var, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceVarBinding bind(@NonNull View rootView) {
    // Because there are no children to look up, this null check is the only validation; it throws
    // an NPE with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new MainframeDatasourceVarBinding((LinearLayout) rootView);
  }
}
