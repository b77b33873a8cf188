/*
 * Binds the fragment_print3 layout: a RelativeLayout root with a button, a loading image and three
 * RelativeLayouts for position, work area and the work-area container. No section is included
 * here, so all five children are direct typed fields. bind looks them up in field order and stops
 * at the first absent id with an exception naming it.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class FragmentPrint3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clicktest;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout printdesignPositionLayout;

  @NonNull
  public final RelativeLayout printdesignWorkarea;

  @NonNull
  public final RelativeLayout printdesignWorkareaLayout;

  private FragmentPrint3Binding(@NonNull RelativeLayout rootView, @NonNull Button clicktest,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout printdesignPositionLayout,
      @NonNull RelativeLayout printdesignWorkarea,
      @NonNull RelativeLayout printdesignWorkareaLayout) {
    this.rootView = rootView;
    this.clicktest = clicktest;
    this.ivLoading = ivLoading;
    this.printdesignPositionLayout = printdesignPositionLayout;
    this.printdesignWorkarea = printdesignWorkarea;
    this.printdesignWorkareaLayout = printdesignWorkareaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrint3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrint3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's RelativeLayout for the cast in bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_print3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrint3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Five lookups guard this block, and the return below runs only when every one of them found a
    // view.
    missingId: {
      id = R.id.clicktest;
      Button clicktest = ViewBindings.findChildViewById(rootView, id);
      if (clicktest == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.printdesign_position_layout;
      // The search covers only the children of rootView, so each of these ids must sit below the
      // root, not on the root itself.
      RelativeLayout printdesignPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (printdesignPositionLayout == null) {
        break missingId;
      }

      id = R.id.printdesign_workarea;
      RelativeLayout printdesignWorkarea = ViewBindings.findChildViewById(rootView, id);
      if (printdesignWorkarea == null) {
        break missingId;
      }

      id = R.id.printdesign_workarea_layout;
      RelativeLayout printdesignWorkareaLayout = ViewBindings.findChildViewById(rootView, id);
      if (printdesignWorkareaLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another class raises ClassCastException.
      return new FragmentPrint3Binding((RelativeLayout) rootView, clicktest, ivLoading,
          printdesignPositionLayout, printdesignWorkarea, printdesignWorkareaLayout);
    }
    // With printdesign_workarea missing, the first three lookups succeed and id is
    // printdesign_workarea. The message names that id, and printdesign_workarea_layout is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
