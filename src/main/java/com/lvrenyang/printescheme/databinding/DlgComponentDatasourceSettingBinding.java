/*
 * Wraps the dlg_component_datasource_setting layout. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up five required views, wraps the ll_bottom and ll_top
 * sub-layouts in their own binding classes, and stores everything in final fields. The constructor
 * is private, so an instance exists only when every lookup has succeeded, and callers can use any
 * field without a null check.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgComponentDatasourceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final MainframeDatasourceBottomLayoutBinding llBottom;

  @NonNull
  public final MainframeDatasourceRightLayoutBinding llTop;

  @NonNull
  public final RelativeLayout titles;

  @NonNull
  public final TextView tvTitle;

  private DlgComponentDatasourceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReturn, @NonNull MainframeDatasourceBottomLayoutBinding llBottom,
      @NonNull MainframeDatasourceRightLayoutBinding llTop, @NonNull RelativeLayout titles,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.titles = titles;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgComponentDatasourceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgComponentDatasourceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so the root returned is
    // the layout's own root and bind can search it. The parent still supplies layout params.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_component_datasource_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgComponentDatasourceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as ll_bottom is found, before ll_top is looked up.
      MainframeDatasourceBottomLayoutBinding binding_llBottom = MainframeDatasourceBottomLayoutBinding.bind(llBottom);

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      MainframeDatasourceRightLayoutBinding binding_llTop = MainframeDatasourceRightLayoutBinding.bind(llTop);

      id = R.id.titles;
      RelativeLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new DlgComponentDatasourceSettingBinding((RelativeLayout) rootView, btnReturn,
          binding_llBottom, binding_llTop, titles, tvTitle);
    }
    // Reached only through a break, so id still holds the first id that was not found. For
    // example, if titles and tv_title are both absent, the message names only titles, in the form
    // package:id/titles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
