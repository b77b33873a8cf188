/*
 * Binds the mainframe_frequently_used layout, a ScrollView root, to typed fields for its nested
 * layouts and image views. bind looks up nine children by id in a fixed order and stops at the
 * first one it does not find. idScroll is not looked up; it is taken from the root itself. Both
 * inflate overloads route through bind, so the same checks apply to every instance.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainframeFrequentlyUsedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addTextLayout;

  @NonNull
  public final RelativeLayout center;

  @NonNull
  public final LinearLayout frequentlyNoactivex;

  /**
   * Same object as rootView, so idScroll == getRoot() for every instance that bind builds.
   */
  @NonNull
  public final ScrollView idScroll;

  @NonNull
  public final ImageView imgBlue;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final LinearLayout layoutFreqPrint;

  @NonNull
  public final LinearLayout layoutLoadLabel;

  @NonNull
  public final RelativeLayout left;

  private MainframeFrequentlyUsedBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addTextLayout, @NonNull RelativeLayout center,
      @NonNull LinearLayout frequentlyNoactivex, @NonNull ScrollView idScroll,
      @NonNull ImageView imgBlue, @NonNull ImageView imgLoad, @NonNull ImageView imgPrint,
      @NonNull LinearLayout layoutFreqPrint, @NonNull LinearLayout layoutLoadLabel,
      @NonNull RelativeLayout left) {
    this.rootView = rootView;
    this.addTextLayout = addTextLayout;
    this.center = center;
    this.frequentlyNoactivex = frequentlyNoactivex;
    this.idScroll = idScroll;
    this.imgBlue = imgBlue;
    this.imgLoad = imgLoad;
    this.imgPrint = imgPrint;
    this.layoutFreqPrint = layoutFreqPrint;
    this.layoutLoadLabel = layoutLoadLabel;
    this.left = left;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeFrequentlyUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeFrequentlyUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params for the root; attachment is done below, and only
    // when requested.
    View root = inflater.inflate(R.layout.mainframe_frequently_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeFrequentlyUsedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches the root's children and their
    // descendants but not the root itself, which is why the root is assigned to idScroll directly
    // instead of being looked up.
    missingId: {
      id = R.id.addTextLayout;
      LinearLayout addTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTextLayout == null) {
        break missingId;
      }

      id = R.id.center;
      RelativeLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.frequently_noactivex;
      LinearLayout frequentlyNoactivex = ViewBindings.findChildViewById(rootView, id);
      if (frequentlyNoactivex == null) {
        break missingId;
      }

      // The root view itself is the id_scroll view
      ScrollView idScroll = (ScrollView) rootView;

      // The assignment above sets no id, so idScroll can never take the missing-id branch; nothing
      // here checks that the root carries the id_scroll id.
      id = R.id.imgBlue;
      ImageView imgBlue = ViewBindings.findChildViewById(rootView, id);
      if (imgBlue == null) {
        break missingId;
      }

      id = R.id.imgLoad;
      ImageView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.layout_freq_print;
      LinearLayout layoutFreqPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreqPrint == null) {
        break missingId;
      }

      id = R.id.layout_load_label;
      LinearLayout layoutLoadLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadLabel == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all nine searched ids were found.
      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The root is cast to ScrollView twice; a root of another type already fails at the earlier
      // idScroll cast, after the first three lookups have succeeded.
      return new MainframeFrequentlyUsedBinding((ScrollView) rootView, addTextLayout, center,
          frequentlyNoactivex, idScroll, imgBlue, imgLoad, imgPrint, layoutFreqPrint,
          layoutLoadLabel, left);
    }
    // Reached only from a break, with id naming the first of the nine lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
