/*
 * Wraps the bluetooth_choose layout in a holder of final, non-null fields. The layout is a
 * RelativeLayout root with a ListView, a FrameLayout, a ProgressBar and three TextViews. inflate
 * creates the tree and delegates to bind. bind looks up the six children by id in declaration
 * order and either returns the holder or throws, naming the first id it could not find. Callers
 * show the tree through getRoot.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class BluetoothChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvBleDeviceList;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvReturn1;

  private BluetoothChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvBleDeviceList, @NonNull FrameLayout mainTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull TextView tvRefresh,
      @NonNull TextView tvReturn1) {
    this.rootView = rootView;
    this.lvBleDeviceList = lvBleDeviceList;
    this.mainTitle = mainTitle;
    this.progressBar = progressBar;
    this.title = title;
    this.tvRefresh = tvRefresh;
    this.tvReturn1 = tvReturn1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root rather than parent, which bind
    // depends on. Attaching afterwards with addView leaves the same tree as attaching during
    // inflation. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bluetooth_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothChooseBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.lv_ble_device_list;
      ListView lvBleDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (lvBleDeviceList == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.title is a bare id name that any layout may declare. findChildViewById searches only
      // under rootView, so a title view elsewhere on screen is not picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_return1;
      TextView tvReturn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new BluetoothChooseBinding((RelativeLayout) rootView, lvBleDeviceList, mainTitle,
          progressBar, title, tvRefresh, tvReturn1);
    }
    // Example: with lv_ble_device_list, main_title and progress_bar present but title absent, id
    // is R.id.title. The message names title, and tv_refresh and tv_return1 go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
