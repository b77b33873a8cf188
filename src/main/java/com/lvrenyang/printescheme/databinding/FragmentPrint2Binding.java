/*
 * Binds the fragment_print2 layout: a RelativeLayout root holding a button, a loading image, a
 * work-area RelativeLayout and one included section. The included section's root is found by id
 * and passed to MainframeWorkareaBinding.bind, so its children are reached through
 * layoutWorkareaInclude. bind checks the four ids in field order and reports the first one absent.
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

public final class FragmentPrint2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clicktest;

  @NonNull
  public final ImageView ivLoading;

  /**
   * A nested binding for the included work area; its view fields belong to that class, not this
   * one.
   */
  @NonNull
  public final MainframeWorkareaBinding layoutWorkareaInclude;

  @NonNull
  public final RelativeLayout printdesignWorkareaLayout;

  private FragmentPrint2Binding(@NonNull RelativeLayout rootView, @NonNull Button clicktest,
      @NonNull ImageView ivLoading, @NonNull MainframeWorkareaBinding layoutWorkareaInclude,
      @NonNull RelativeLayout printdesignWorkareaLayout) {
    this.rootView = rootView;
    this.clicktest = clicktest;
    this.ivLoading = ivLoading;
    this.layoutWorkareaInclude = layoutWorkareaInclude;
    this.printdesignWorkareaLayout = printdesignWorkareaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrint2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's RelativeLayout for the cast in bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_print2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrint2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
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

      id = R.id.layout_workarea_include;
      // Looked up as a plain View because only the include's root is needed here. The typed lookup
      // of its children is left to the nested bind.
      View layoutWorkareaInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkareaInclude == null) {
        break missingId;
      }
      // This nested bind runs before printdesign_workarea_layout is looked up, so anything it
      // throws leaves this method before that last check.
      MainframeWorkareaBinding binding_layoutWorkareaInclude = MainframeWorkareaBinding.bind(layoutWorkareaInclude);

      id = R.id.printdesign_workarea_layout;
      RelativeLayout printdesignWorkareaLayout = ViewBindings.findChildViewById(rootView, id);
      if (printdesignWorkareaLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another class raises ClassCastException.
      return new FragmentPrint2Binding((RelativeLayout) rootView, clicktest, ivLoading,
          binding_layoutWorkareaInclude, printdesignWorkareaLayout);
    }
    // If clicktest is present but iv_loading is absent, id was set to iv_loading and the message
    // names it. The remaining ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
