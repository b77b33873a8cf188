/*
 * Binds the system-settings layout, a LinearLayout root holding one GridView, to a typed object
 * whose gview field gives callers direct access to the grid. inflate builds the view and calls
 * bind. bind requires the grid to be present and otherwise fails with a NullPointerException
 * naming its id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainframeSyssettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final GridView gview;

  private MainframeSyssettingBinding(LinearLayout rootView, GridView gview) {
    this.rootView = rootView;
    this.gview = gview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainframeSyssettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainframeSyssettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.mainframe_syssetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainframeSyssettingBinding bind(View rootView) {
    // On the first missing child, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.gview;
      GridView gview = ViewBindings.findChildViewById(rootView, id);
      if (gview == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted bindings, this one casts the root to LinearLayout, and
      // getRoot returns that type.
      return new MainframeSyssettingBinding((LinearLayout) rootView, gview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
