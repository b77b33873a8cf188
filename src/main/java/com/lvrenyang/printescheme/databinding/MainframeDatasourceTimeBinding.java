/*
 * Binds the mainframe_datasource_time layout, a LinearLayout root with one ImageTextView, to a
 * typed field. Both inflate overloads route through bind, which finds the child once and fails
 * fast if it is absent.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class MainframeDatasourceTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvTimeformat;

  private MainframeDatasourceTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvTimeformat) {
    this.rootView = rootView;
    this.itvTimeformat = itvTimeformat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mainframe_datasource_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceTimeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means itv_timeformat was not found, and its name goes
    // into the exception message.
    missingId: {
      id = R.id.itv_timeformat;
      com.printer.activex.ImageTextView itvTimeformat = ViewBindings.findChildViewById(rootView, id);
      if (itvTimeformat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainframeDatasourceTimeBinding((LinearLayout) rootView, itvTimeformat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
