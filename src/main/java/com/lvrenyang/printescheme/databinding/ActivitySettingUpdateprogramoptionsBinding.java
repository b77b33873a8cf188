/*
 * Binds the activity_setting_updateprogramoptions layout: one ListView child under a
 * RelativeLayout root. inflate creates the views and hands the root to bind. bind looks up the
 * single list by id and throws, naming it, when it is absent.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingUpdateprogramoptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView1;

  private ActivitySettingUpdateprogramoptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView1) {
    this.rootView = rootView;
    this.listView1 = listView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingUpdateprogramoptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUpdateprogramoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_updateprogramoptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUpdateprogramoptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always leaves id holding the list's id.
      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout throws a ClassCastException
      // even though the list was found.
      return new ActivitySettingUpdateprogramoptionsBinding((RelativeLayout) rootView, listView1);
    }
    // Resolves the list's id to its resource name and throws, because this point is reached only
    // when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
