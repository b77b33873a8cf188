/*
 * Binds the mainframe_datasource_bottom_layout layout: a RelativeLayout root with a
 * HorizontalListView and two TextViews. inflate creates the view tree and passes it to bind, which
 * finds lv_selected_datasource, tv_delete and tv_textview in that order. The binding is built only
 * if all three exist. Otherwise bind throws a NullPointerException with the missing view's
 * resource name, so callers never receive a binding with a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.ui.HorizontalListView.HorizontalListView;

/**
 * A view binding class for the layout file {@code mainframe_datasource_bottom_layout.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainframeDatasourceBottomLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this one object each time it
   * is called.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalListView lvSelectedDatasource;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTextview;

  private MainframeDatasourceBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalListView lvSelectedDatasource, @NonNull TextView tvDelete,
      @NonNull TextView tvTextview) {
    this.rootView = rootView;
    this.lvSelectedDatasource = lvSelectedDatasource;
    this.tvDelete = tvDelete;
    this.tvTextview = tvTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams for the root during inflation, but the root is added to it only
   * when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static MainframeDatasourceBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mainframe_datasource_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup's result is assigned to a HorizontalListView variable, so the view with this id
      // must be that class or a subclass, or the assignment throws ClassCastException.
      HorizontalListView lvSelectedDatasource =
          ViewBindings.findChildViewById(rootView, R.id.lv_selected_datasource);
      if (lvSelectedDatasource == null) {
        id = R.id.lv_selected_datasource;
        break missingId;
      }

      TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (tvDelete == null) {
        id = R.id.tv_delete;
        break missingId;
      }

      TextView tvTextview = ViewBindings.findChildViewById(rootView, R.id.tv_textview);
      if (tvTextview == null) {
        id = R.id.tv_textview;
        break missingId;
      }

      return new MainframeDatasourceBottomLayoutBinding((RelativeLayout) rootView,
          lvSelectedDatasource, tvDelete, tvTextview);
    }
    // Reached only through a break, so id always holds the lookup that just failed; a layout
    // lacking tv_delete gives a message ending in "id/tv_delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
