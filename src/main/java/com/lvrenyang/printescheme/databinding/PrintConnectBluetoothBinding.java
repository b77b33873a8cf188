/*
 * Binds the print_connect_bluetooth layout, a RelativeLayout root with two required TextViews,
 * tvConnectBt and tvOpenSystemBt. inflate loads the layout and hands the root to bind. bind finds
 * both views by ID and returns the binding, or throws a NullPointerException naming the first view
 * it could not find.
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

public final class PrintConnectBluetoothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvConnectBt;

  @NonNull
  public final TextView tvOpenSystemBt;

  /**
   * Both parameters are TextView, so swapping them in bind's call would compile but cross the two
   * references.
   */
  private PrintConnectBluetoothBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvConnectBt, @NonNull TextView tvOpenSystemBt) {
    this.rootView = rootView;
    this.tvConnectBt = tvConnectBt;
    this.tvOpenSystemBt = tvOpenSystemBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.print_connect_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintConnectBluetoothBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.tv_connect_bt;
      TextView tvConnectBt = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectBt == null) {
        break missingId;
      }

      // Reached only if tv_connect_bt was found, so when both views are missing the message names
      // tv_connect_bt.
      id = R.id.tv_open_system_bt;
      TextView tvOpenSystemBt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSystemBt == null) {
        break missingId;
      }

      return new PrintConnectBluetoothBinding((RelativeLayout) rootView, tvConnectBt,
          tvOpenSystemBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
