/*
 * Binds the item_datasource_sheet layout, a LinearLayout root containing a sheet icon and a
 * sheet-name text view. Inflation and an explicit optional addView come first, then bind looks up
 * both children by id. The binding is created only when both are present; otherwise the first
 * missing one is reported by name.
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

public final class ItemDatasourceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sheetIcon;

  @NonNull
  public final TextView tvSheetName;

  private ItemDatasourceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sheetIcon, @NonNull TextView tvSheetName) {
    this.rootView = rootView;
    this.sheetIcon = sheetIcon;
    this.tvSheetName = tvSheetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatasourceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created with no container's layout parameters applied and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatasourceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the attachment decision rests only on attachToParent and the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_datasource_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatasourceSheetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The icon is checked before the name. If both are missing, the error names sheetIcon.
      id = R.id.sheetIcon;
      ImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.tvSheetName;
      TextView tvSheetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; both children have been checked to be
      // non-null.
      return new ItemDatasourceSheetBinding((LinearLayout) rootView, sheetIcon, tvSheetName);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
