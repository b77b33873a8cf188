/*
 * Binds the mainframe_datasource_extdata layout, a LinearLayout root with two ImageTextView
 * children. The inflate overloads create the layout and hand its root to bind. bind looks up
 * itv_extdatafield and then itv_extdatarecord, and builds the binding only when both are present.
 * Otherwise it throws a NullPointerException that carries the missing view's resource name.
 */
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
 * A view binding class for the layout file {@code mainframe_datasource_extdata.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainframeDatasourceExtdataBinding implements ViewBinding {
  /**
   * Returned by getRoot; a root that is not a LinearLayout makes bind fail on the cast with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvExtdatafield;

  @NonNull
  public final ImageTextView itvExtdatarecord;

  private MainframeDatasourceExtdataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvExtdatafield, @NonNull ImageTextView itvExtdatarecord) {
    this.rootView = rootView;
    this.itvExtdatafield = itvExtdatafield;
    this.itvExtdatarecord = itvExtdatarecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes in the XML get no LayoutParams
   * until it is added to a container.
   */
  @NonNull
  public static MainframeDatasourceExtdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceExtdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mainframe_datasource_extdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceExtdataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names itv_extdatafield and the
      // second lookup never runs.
      ImageTextView itvExtdatafield =
          ViewBindings.findChildViewById(rootView, R.id.itv_extdatafield);
      if (itvExtdatafield == null) {
        id = R.id.itv_extdatafield;
        break missingId;
      }

      ImageTextView itvExtdatarecord =
          ViewBindings.findChildViewById(rootView, R.id.itv_extdatarecord);
      if (itvExtdatarecord == null) {
        id = R.id.itv_extdatarecord;
        break missingId;
      }

      return new MainframeDatasourceExtdataBinding((LinearLayout) rootView, itvExtdatafield,
          itvExtdatarecord);
    }
    // id was set just before the break, so it always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
