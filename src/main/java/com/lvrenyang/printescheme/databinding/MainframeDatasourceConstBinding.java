package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

/**
 * A view binding class for the layout file {@code mainframe_datasource_const.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainframeDatasourceConstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as ImageTextView. A view with itv_constdata of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageTextView itvConstdata;

  private MainframeDatasourceConstBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvConstdata) {
    this.rootView = rootView;
    this.itvConstdata = itvConstdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceConstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceConstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only resolves layout parameters. Attaching is a separate step so that bind
    // gets the layout root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.mainframe_datasource_const, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single required view is itv_constdata. If it is absent, this throws NullPointerException
   * with its resource name; if the root is not a LinearLayout, it throws ClassCastException.
   */
  @NonNull
  public static MainframeDatasourceConstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageTextView itvConstdata = ViewBindings.findChildViewById(rootView, R.id.itv_constdata);
      if (itvConstdata == null) {
        id = R.id.itv_constdata;
        break missingId;
      }

      return new MainframeDatasourceConstBinding((LinearLayout) rootView, itvConstdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
