/*
 * Binds the item_bluetooth_list layout, whose root is a FrameLayout holding a LinearLayout
 * container and four text views for a device's title, name, MAC and status. Inflation creates the
 * detached tree, adds it to a parent only on request, and passes it to bind. Bind resolves all
 * five children by id before constructing the binding, so a partial layout never yields an
 * instance.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ItemBluetoothListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBleMac;

  @NonNull
  public final TextView tvBleName;

  @NonNull
  public final TextView tvBleStatus;

  @NonNull
  public final TextView tvBleTitle;

  private ItemBluetoothListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvBleMac, @NonNull TextView tvBleName, @NonNull TextView tvBleStatus,
      @NonNull TextView tvBleTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvBleMac = tvBleMac;
    this.tvBleName = tvBleName;
    this.tvBleStatus = tvBleStatus;
    this.tvBleTitle = tvBleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is FrameLayout rather than View, so callers get the concrete root type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ItemBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view out of parent even when one is given. This lets bind run
    // before any attachment, and parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_bluetooth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Children are resolved in this order, and id always holds the one currently being searched.
      // For example, with llContent found but tv_ble_mac missing, the break leaves id at
      // R.id.tv_ble_mac.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_ble_mac;
      TextView tvBleMac = ViewBindings.findChildViewById(rootView, id);
      if (tvBleMac == null) {
        break missingId;
      }

      id = R.id.tv_ble_name;
      TextView tvBleName = ViewBindings.findChildViewById(rootView, id);
      if (tvBleName == null) {
        break missingId;
      }

      id = R.id.tv_ble_status;
      TextView tvBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBleStatus == null) {
        break missingId;
      }

      id = R.id.tv_ble_title;
      TextView tvBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemBluetoothListBinding((FrameLayout) rootView, llContent, tvBleMac, tvBleName,
          tvBleStatus, tvBleTitle);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
