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
 * A view binding class for the layout file {@code mainframe_datasource_date.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainframeDatasourceDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as ImageTextView. A view with itv_dateformat of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageTextView itvDateformat;

  private MainframeDatasourceDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvDateformat) {
    this.rootView = rootView;
    this.itvDateformat = itvDateformat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. The root is added to it afterwards when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.mainframe_datasource_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires itv_dateformat under rootView and a LinearLayout root. Otherwise it throws
   * NullPointerException naming the id, or ClassCastException.
   */
  @NonNull
  public static MainframeDatasourceDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ImageTextView itvDateformat = ViewBindings.findChildViewById(rootView, R.id.itv_dateformat);
      if (itvDateformat == null) {
        id = R.id.itv_dateformat;
        break missingId;
      }

      return new MainframeDatasourceDateBinding((LinearLayout) rootView, itvDateformat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
