/*
 * Gives typed access to the mainframe_datasource_left_layout tree, whose root is a RelativeLayout,
 * through fields for a Button, a ListView and a TextView. Inflating and binding are split so the
 * same lookup code in bind serves both freshly inflated views and views inflated elsewhere. The
 * fields are final and are assigned once, in the private constructor.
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

public final class MainframeDatasourceLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ListView lvSelectedDatasource;

  @NonNull
  public final TextView tvTextview;

  private MainframeDatasourceLeftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull ListView lvSelectedDatasource,
      @NonNull TextView tvTextview) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.lvSelectedDatasource = lvSelectedDatasource;
    this.tvTextview = tvTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only uses the parent for layout params; addView
    // below attaches the root when asked, so the returned root is the inflated layout itself and
    // not the parent.
    View root = inflater.inflate(R.layout.mainframe_datasource_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceLeftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_delete, lv_selected_datasource, tv_textview; the first null
    // skips the rest, and the id it left behind is reported below.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.lv_selected_datasource;
      ListView lvSelectedDatasource = ViewBindings.findChildViewById(rootView, id);
      if (lvSelectedDatasource == null) {
        break missingId;
      }

      id = R.id.tv_textview;
      TextView tvTextview = ViewBindings.findChildViewById(rootView, id);
      if (tvTextview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-id exception.
      return new MainframeDatasourceLeftLayoutBinding((RelativeLayout) rootView, btnDelete,
          lvSelectedDatasource, tvTextview);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message shows a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
