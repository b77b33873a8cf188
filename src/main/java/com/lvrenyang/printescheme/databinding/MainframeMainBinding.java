/*
 * Binds the mainframe_main layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id and builds the
 * binding, or throws an exception naming the first child it cannot find. The included workarea is
 * found as a plain view and handed to MainframeWorkareaBinding.bind, so the field holds a nested
 * binding rather than a raw view. Callers keep the returned instance and reach views through its
 * public final fields and getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.lvrenyang.printescheme.R;

/**
 * Every field is final and set once, so a binding always refers to the view tree it was built
 * from; a new tree needs a new binding.
 */
public final class MainframeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clicktest;

  @NonNull
  public final ViewPager idViewpage;

  /**
   * Nested binding for the included workarea; its root is the view found under
   * R.id.layout_workarea_include.
   */
  @NonNull
  public final MainframeWorkareaBinding layoutWorkareaInclude;

  @NonNull
  public final RelativeLayout printdesignPositionLayout;

  @NonNull
  public final RelativeLayout printdesignToolbarBottom;

  @NonNull
  public final RelativeLayout printdesignToolbarTop;

  @NonNull
  public final RelativeLayout printdesignWorkareaLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private MainframeMainBinding(@NonNull RelativeLayout rootView, @NonNull Button clicktest,
      @NonNull ViewPager idViewpage, @NonNull MainframeWorkareaBinding idWorkarea,
      @NonNull RelativeLayout printdesignPositionLayout,
      @NonNull RelativeLayout printdesignToolbarBottom,
      @NonNull RelativeLayout printdesignToolbarTop,
      @NonNull RelativeLayout printdesignWorkareaLayout) {
    this.rootView = rootView;
    this.clicktest = clicktest;
    this.idViewpage = idViewpage;
    this.layoutWorkareaInclude = idWorkarea;
    this.printdesignPositionLayout = printdesignPositionLayout;
    this.printdesignToolbarBottom = printdesignToolbarBottom;
    this.printdesignToolbarTop = printdesignToolbarTop;
    this.printdesignWorkareaLayout = printdesignWorkareaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching, so the root gets no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while still returning the layout's own root; the view is then attached by hand, so
    // bind always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.mainframe_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeMainBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below with id still holding the failed lookup.
    missingId: {
      id = R.id.clicktest;
      Button clicktest = ViewBindings.findChildViewById(rootView, id);
      if (clicktest == null) {
        break missingId;
      }

      id = R.id.id_viewpage;
      ViewPager idViewpage = ViewBindings.findChildViewById(rootView, id);
      if (idViewpage == null) {
        break missingId;
      }

      id = R.id.layout_workarea_include;
      View layoutWorkareaInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkareaInclude == null) {
        break missingId;
      }
      // MainframeWorkareaBinding.bind checks the included layout's own children, and any exception
      // it raises leaves this method before the later lookups run.
      MainframeWorkareaBinding idWorkarea = MainframeWorkareaBinding.bind(layoutWorkareaInclude);

      id = R.id.printdesign_position_layout;
      RelativeLayout printdesignPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (printdesignPositionLayout == null) {
        break missingId;
      }

      id = R.id.printdesign_toolbar_bottom;
      RelativeLayout printdesignToolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (printdesignToolbarBottom == null) {
        break missingId;
      }

      id = R.id.printdesign_toolbar_top;
      RelativeLayout printdesignToolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (printdesignToolbarTop == null) {
        break missingId;
      }

      id = R.id.printdesign_workarea_layout;
      RelativeLayout printdesignWorkareaLayout = ViewBindings.findChildViewById(rootView, id);
      if (printdesignWorkareaLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new MainframeMainBinding((RelativeLayout) rootView, clicktest, idViewpage, idWorkarea,
          printdesignPositionLayout, printdesignToolbarBottom, printdesignToolbarTop,
          printdesignWorkareaLayout);
    }
    // Example: if clicktest is found but id_viewpage is not, id still holds R.id.id_viewpage, and
    // getResourceName returns a package:type/entry name ending in id/id_viewpage, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
