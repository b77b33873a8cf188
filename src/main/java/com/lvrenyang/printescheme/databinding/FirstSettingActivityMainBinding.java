/*
 * Binds the first_setting_activity_main layout, which requires one child, a RelativeLayout with
 * the ID title, under a RelativeLayout root. The inflate methods create the tree and call bind.
 * bind either returns an instance holding both views or throws if title is missing.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class FirstSettingActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout title;

  private FirstSettingActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstSettingActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstSettingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.first_setting_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstSettingActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only way to reach the error path is a missing title, and
    // id then holds R.id.title.
    missingId: {
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new FirstSettingActivityMainBinding((RelativeLayout) rootView, title);
    }
    // Turns R.id.title back into its resource name for the message of the NullPointerException
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
