/*
 * Binds the mainframe_property_position layout: two buttons and four add-sub views under a
 * RelativeLayout root. bind looks up the six ids in order and returns a binding only when all of
 * them exist; otherwise it throws with the resource name of the first absent id.
 * MainframePropertyMainBinding.bind reaches this class by finding the view under R.id.position and
 * passing it here.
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

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageAddSubView;

public final class MainframePropertyPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMidHori;

  @NonNull
  public final Button btnMidVert;

  @NonNull
  public final ImageAddSubView itvHeight;

  @NonNull
  public final ImageAddSubView itvLeft;

  @NonNull
  public final ImageAddSubView itvTop;

  @NonNull
  public final ImageAddSubView itvWidth;

  /**
   * Private; only bind creates instances, after all six lookups have succeeded.
   */
  private MainframePropertyPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMidHori, @NonNull Button btnMidVert, @NonNull ImageAddSubView itvHeight,
      @NonNull ImageAddSubView itvLeft, @NonNull ImageAddSubView itvTop,
      @NonNull ImageAddSubView itvWidth) {
    this.rootView = rootView;
    this.btnMidHori = btnMidHori;
    this.btnMidVert = btnMidVert;
    this.itvHeight = itvHeight;
    this.itvLeft = itvLeft;
    this.itvTop = itvTop;
    this.itvWidth = itvWidth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframePropertyPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframePropertyPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps the returned view the
    // layout root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.mainframe_property_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframePropertyPositionBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // A break here bypasses the return, so control reaches the throw with id naming the lookup
    // that failed.
    missingId: {
      // Lookups run in this order, and only the first missing view is reported.
      id = R.id.btn_mid_hori;
      Button btnMidHori = ViewBindings.findChildViewById(rootView, id);
      if (btnMidHori == null) {
        break missingId;
      }

      id = R.id.btn_mid_vert;
      Button btnMidVert = ViewBindings.findChildViewById(rootView, id);
      if (btnMidVert == null) {
        break missingId;
      }

      id = R.id.itv_height;
      ImageAddSubView itvHeight = ViewBindings.findChildViewById(rootView, id);
      if (itvHeight == null) {
        break missingId;
      }

      id = R.id.itv_left;
      ImageAddSubView itvLeft = ViewBindings.findChildViewById(rootView, id);
      if (itvLeft == null) {
        break missingId;
      }

      id = R.id.itv_top;
      ImageAddSubView itvTop = ViewBindings.findChildViewById(rootView, id);
      if (itvTop == null) {
        break missingId;
      }

      id = R.id.itv_width;
      ImageAddSubView itvWidth = ViewBindings.findChildViewById(rootView, id);
      if (itvWidth == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainframePropertyPositionBinding((RelativeLayout) rootView, btnMidHori, btnMidVert,
          itvHeight, itvLeft, itvTop, itvWidth);
    }
    // Example: with btn_mid_hori and btn_mid_vert found but itv_height absent, id is
    // R.id.itv_height when the block is left, so that name is reported and itv_left, itv_top and
    // itv_width are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
