/*
 * Wraps a view tree inflated from the datasource_fields_select layout, exposing its RelativeLayout
 * root, a Button and a ListView. inflate produces the tree and optionally attaches it before bind
 * finds both children by id. A missing child stops binding with an exception that names its
 * resource.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DatasourceFieldsSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddOne;

  @NonNull
  public final ListView lvFields;

  private DatasourceFieldsSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddOne, @NonNull ListView lvFields) {
    this.rootView = rootView;
    this.btnAddOne = btnAddOne;
    this.lvFields = lvFields;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatasourceFieldsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatasourceFieldsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true it must be non-null, as
    // addView is then called on it.
    View root = inflater.inflate(R.layout.datasource_fields_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatasourceFieldsSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_add_one;
      Button btnAddOne = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOne == null) {
        break missingId;
      }

      id = R.id.lv_fields;
      ListView lvFields = ViewBindings.findChildViewById(rootView, id);
      if (lvFields == null) {
        break missingId;
      }

      // Reached only if both lookups returned views; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new DatasourceFieldsSelectBinding((RelativeLayout) rootView, btnAddOne, lvFields);
    }
    // If btn_add_one is missing, lv_fields is never searched, so only btn_add_one appears in the
    // message even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
