/*
 * Wraps a view tree inflated from the child_layout_insidepara_printerversion layout, exposing its
 * LinearLayout root and four ImageTextView children as final fields. Either inflate overload
 * inflates the layout and may attach it to a parent. It then passes the root to bind, which finds
 * each child by id and builds the instance. Callers then read the fields instead of searching the
 * tree again.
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
 * Instances come only from bind through the private constructor, so once one exists every public
 * field holds a view that was found in the tree.
 */
public final class ChildLayoutInsideparaPrinterversionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvHardwareVersion;

  @NonNull
  public final ImageTextView itvInstruct;

  @NonNull
  public final ImageTextView itvSerialNo;

  @NonNull
  public final ImageTextView itvSoftwareVersion;

  private ChildLayoutInsideparaPrinterversionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvHardwareVersion, @NonNull ImageTextView itvInstruct,
      @NonNull ImageTextView itvSerialNo, @NonNull ImageTextView itvSoftwareVersion) {
    this.rootView = rootView;
    this.itvHardwareVersion = itvHardwareVersion;
    this.itvInstruct = itvInstruct;
    this.itvSerialNo = itvSerialNo;
    this.itvSoftwareVersion = itvSoftwareVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildLayoutInsideparaPrinterversionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildLayoutInsideparaPrinterversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from it without
    // adding the view; the add, if wanted, happens next. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.child_layout_insidepara_printerversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildLayoutInsideparaPrinterversionBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.itv_hardware_version;
      ImageTextView itvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (itvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.itv_instruct;
      ImageTextView itvInstruct = ViewBindings.findChildViewById(rootView, id);
      if (itvInstruct == null) {
        break missingId;
      }

      id = R.id.itv_serial_no;
      ImageTextView itvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (itvSerialNo == null) {
        break missingId;
      }

      id = R.id.itv_software_version;
      ImageTextView itvSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (itvSoftwareVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ChildLayoutInsideparaPrinterversionBinding((LinearLayout) rootView,
          itvHardwareVersion, itvInstruct, itvSerialNo, itvSoftwareVersion);
    }
    // id still holds the value set just before the failed check, and lookups run in field order;
    // if both itv_instruct and itv_serial_no are absent, only itv_instruct is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
