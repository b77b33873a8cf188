/*
 * Binds the notification layout, a RelativeLayout root with one required button,
 * buttonPrintClipboard. The inflate overloads load the layout and pass its root to bind. bind
 * looks up the button by ID and builds the binding only when the button is found; otherwise it
 * throws with the resource name of the missing ID.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPrintClipboard;

  private NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPrintClipboard) {
    this.rootView = rootView;
    this.buttonPrintClipboard = buttonPrintClipboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.buttonPrintClipboard;
      Button buttonPrintClipboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintClipboard == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a missing button is reported before
      // a wrong root type would be.
      return new NotificationBinding((RelativeLayout) rootView, buttonPrintClipboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
