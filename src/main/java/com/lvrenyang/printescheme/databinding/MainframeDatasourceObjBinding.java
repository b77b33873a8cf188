/*
 * Binds the mainframe_datasource_obj layout, a LinearLayout root with one ImageTextView, to a
 * typed field. inflate creates the view and hands it to bind, which finds the single child once
 * and fails fast if it is absent.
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

public final class MainframeDatasourceObjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvDatasourceObj;

  private MainframeDatasourceObjBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvDatasourceObj) {
    this.rootView = rootView;
    this.itvDatasourceObj = itvDatasourceObj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceObjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not delegated to the inflater; the root is added to the parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mainframe_datasource_obj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceObjBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs here, so reaching the code after this block always means
    // itv_datasource_obj was not found.
    missingId: {
      id = R.id.itv_datasource_obj;
      com.printer.activex.ImageTextView itvDatasourceObj = ViewBindings.findChildViewById(rootView, id);
      if (itvDatasourceObj == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new MainframeDatasourceObjBinding((LinearLayout) rootView, itvDatasourceObj);
    }
    // The resource name gives the readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
