package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * A view binding class for the layout file {@code mainframe_component_list.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainframeComponentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gview;

  private MainframeComponentListBinding(@NonNull LinearLayout rootView, @NonNull GridView gview) {
    this.rootView = rootView;
    this.gview = gview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeComponentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeComponentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated layout root, not the parent.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.mainframe_component_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming gview if no descendant has that id. The root must be a
   * LinearLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static MainframeComponentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      GridView gview = ViewBindings.findChildViewById(rootView, R.id.gview);
      if (gview == null) {
        // id is assigned only on this path. Every break must set it first, since it is read after
        // the block.
        id = R.id.gview;
        break missingId;
      }

      return new MainframeComponentListBinding((LinearLayout) rootView, gview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
