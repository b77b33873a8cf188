/*
 * Binds the gatt_services_characteristics layout, a LinearLayout root holding three TextViews and
 * one ExpandableListView. inflate creates the tree and hands it to bind. bind resolves the four
 * ids in field order and throws, naming the first absent one, so callers get either a full binding
 * or an exception.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class GattServicesCharacteristicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionState;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final ExpandableListView gattServicesList;

  private GattServicesCharacteristicsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionState, @NonNull TextView dataValue,
      @NonNull TextView deviceAddress, @NonNull ExpandableListView gattServicesList) {
    this.rootView = rootView;
    this.connectionState = connectionState;
    this.dataValue = dataValue;
    this.deviceAddress = deviceAddress;
    this.gattServicesList = gattServicesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GattServicesCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GattServicesCharacteristicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's LinearLayout, which bind casts.
    View root = inflater.inflate(R.layout.gatt_services_characteristics, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GattServicesCharacteristicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Four lookups guard this block. Any null breaks to the error path, so no instance with a null
    // field is built.
    missingId: {
      id = R.id.connection_state;
      TextView connectionState = ViewBindings.findChildViewById(rootView, id);
      if (connectionState == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.gatt_services_list;
      // A view with this id that is not an ExpandableListView fails the assignment with
      // ClassCastException instead of reaching the null check.
      ExpandableListView gattServicesList = ViewBindings.findChildViewById(rootView, id);
      if (gattServicesList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class raises ClassCastException.
      return new GattServicesCharacteristicsBinding((LinearLayout) rootView, connectionState,
          dataValue, deviceAddress, gattServicesList);
    }
    // If connection_state and data_value are found but device_address is not, id is
    // device_address, the message names it, and gatt_services_list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
