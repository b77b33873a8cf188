/*
 * Binds the item_select_datasource layout: a LinearLayout root with one ImageView and two
 * TextViews. inflate creates the tree and passes its root to bind, and bind also accepts a root
 * inflated elsewhere. bind resolves the three children in order and returns a binding only if all
 * three exist; otherwise it throws an exception that names the first missing id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ItemSelectDatasourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView datasourceIcon;

  @NonNull
  public final TextView tvDataSourceContent;

  @NonNull
  public final TextView tvDataSourceName;

  private ItemSelectDatasourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView datasourceIcon, @NonNull TextView tvDataSourceContent,
      @NonNull TextView tvDataSourceName) {
    this.rootView = rootView;
    this.datasourceIcon = datasourceIcon;
    this.tvDataSourceContent = tvDataSourceContent;
    this.tvDataSourceName = tvDataSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDatasourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDatasourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params during inflation. Attaching is done by addView
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_datasource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDatasourceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The lookups run in the order datasourceIcon, tvDataSourceContent, tvDataSourceName, so
      // with the icon present but both texts missing, the error reports tvDataSourceContent.
      id = R.id.datasourceIcon;
      ImageView datasourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (datasourceIcon == null) {
        break missingId;
      }

      id = R.id.tvDataSourceContent;
      TextView tvDataSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSourceContent == null) {
        break missingId;
      }

      id = R.id.tvDataSourceName;
      TextView tvDataSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSourceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSelectDatasourceBinding((LinearLayout) rootView, datasourceIcon,
          tvDataSourceContent, tvDataSourceName);
    }
    // getResourceName gives the full package:id/name form of whichever id was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
