/*
 * Binds the activity_setting_connect layout, whose root is itself a ListView, so there are no
 * children to look up. inflate produces the root and bind wraps it, with both fields pointing to
 * that one list.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingConnectBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listViewSettingConnect;

  private ActivitySettingConnectBinding(@NonNull ListView rootView,
      @NonNull ListView listViewSettingConnect) {
    this.rootView = rootView;
    this.listViewSettingConnect = listViewSettingConnect;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingConnectBinding bind(@NonNull View rootView) {
    // bind does no child lookup that could fail first, so a null root is rejected here with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself. A root of any other view type throws a ClassCastException at
    // this cast.
    ListView listViewSettingConnect = (ListView) rootView;

    return new ActivitySettingConnectBinding((ListView) rootView, listViewSettingConnect);
  }
}
