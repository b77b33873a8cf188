/*
 * Wraps the mainframe_datasource_main layout, whose root is a RelativeLayout. No child views are
 * looked up, so the binding carries only the root. Both inflate paths reach bind, which only
 * checks for null and casts.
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

public final class MainframeDatasourceMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MainframeDatasourceMainBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mainframe_datasource_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceMainBinding bind(@NonNull View rootView) {
    // With no children to find, this check is the only validation; a null root gives an NPE with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    return new MainframeDatasourceMainBinding((RelativeLayout) rootView);
  }
}
