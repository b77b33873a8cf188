/*
 * Holds typed references to the root LinearLayout of the mainframe_datasource_input layout and its
 * two ImageTextView children. Both inflate overloads end in bind, and callers may also pass an
 * already inflated view to bind directly, so every instance is built from bind's id lookups. After
 * that, callers read the final public fields instead of searching the tree again.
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

public final class MainframeDatasourceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvVarfirstval;

  @NonNull
  public final ImageTextView itvVarstep;

  private MainframeDatasourceInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvVarfirstval, @NonNull ImageTextView itvVarstep) {
    this.rootView = rootView;
    this.itvVarfirstval = itvVarfirstval;
    this.itvVarstep = itvVarstep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build matching layout params for the
    // root; attachment is done separately below, and only when asked for.
    View root = inflater.inflate(R.layout.mainframe_datasource_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found; if only itv_varstep is absent, the exception names itv_varstep.
    missingId: {
      id = R.id.itv_varfirstval;
      com.printer.activex.ImageTextView itvVarfirstval = ViewBindings.findChildViewById(rootView, id);
      if (itvVarfirstval == null) {
        break missingId;
      }

      id = R.id.itv_varstep;
      com.printer.activex.ImageTextView itvVarstep = ViewBindings.findChildViewById(rootView, id);
      if (itvVarstep == null) {
        break missingId;
      }

      return new MainframeDatasourceInputBinding((LinearLayout) rootView, itvVarfirstval,
          itvVarstep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
