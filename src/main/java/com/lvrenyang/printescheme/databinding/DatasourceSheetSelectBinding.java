/*
 * Wraps a view tree inflated from the datasource_sheet_select layout, exposing its RelativeLayout
 * root, four Buttons, a TextView and two ListViews. inflate builds the tree and attaches it only
 * when asked, then bind resolves all seven children by id in field order. The first absent child
 * stops binding and is reported by resource name. Callers use the returned fields directly, so the
 * list views and buttons are reached without further lookups.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DatasourceSheetSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddAll;

  @NonNull
  public final Button btnAddOne;

  @NonNull
  public final Button btnDelAll;

  @NonNull
  public final Button btnDelOne;

  @NonNull
  public final TextView keyongbiao;

  @NonNull
  public final ListView lvCanSelected;

  @NonNull
  public final ListView lvSelected;

  /**
   * Private, so only bind constructs instances; each field is the view found under its matching
   * id.
   */
  private DatasourceSheetSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddAll,
      @NonNull Button btnAddOne, @NonNull Button btnDelAll, @NonNull Button btnDelOne,
      @NonNull TextView keyongbiao, @NonNull ListView lvCanSelected, @NonNull ListView lvSelected) {
    this.rootView = rootView;
    this.btnAddAll = btnAddAll;
    this.btnAddOne = btnAddOne;
    this.btnDelAll = btnDelAll;
    this.btnDelOne = btnDelOne;
    this.keyongbiao = keyongbiao;
    this.lvCanSelected = lvCanSelected;
    this.lvSelected = lvSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatasourceSheetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatasourceSheetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching is a separate step the caller controls;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.datasource_sheet_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatasourceSheetSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_add_all;
      Button btnAddAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAll == null) {
        break missingId;
      }

      id = R.id.btn_add_one;
      Button btnAddOne = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOne == null) {
        break missingId;
      }

      id = R.id.btn_del_all;
      Button btnDelAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDelAll == null) {
        break missingId;
      }

      id = R.id.btn_del_one;
      Button btnDelOne = ViewBindings.findChildViewById(rootView, id);
      if (btnDelOne == null) {
        break missingId;
      }

      id = R.id.keyongbiao;
      TextView keyongbiao = ViewBindings.findChildViewById(rootView, id);
      if (keyongbiao == null) {
        break missingId;
      }

      id = R.id.lv_can_selected;
      ListView lvCanSelected = ViewBindings.findChildViewById(rootView, id);
      if (lvCanSelected == null) {
        break missingId;
      }

      // lv_selected is the last lookup, so getting past this check means all seven views exist.
      id = R.id.lv_selected;
      ListView lvSelected = ViewBindings.findChildViewById(rootView, id);
      if (lvSelected == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root type throws
      // ClassCastException.
      return new DatasourceSheetSelectBinding((RelativeLayout) rootView, btnAddAll, btnAddOne,
          btnDelAll, btnDelOne, keyongbiao, lvCanSelected, lvSelected);
    }
    // id holds the last value assigned before the break. For example, with btn_add_all and
    // btn_add_one present but btn_del_all absent, the message names btn_del_all, and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
