/*
 * Wraps a view tree inflated from the custom_autoupdate_progress layout, exposing its
 * ConstraintLayout root and six children: four TextViews, a ProgressBar and a LinearLayout.
 * inflate builds the tree, attaches it to the parent only on request, and defers to bind. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent. Callers
 * hold the returned instance and update those views directly, with no further lookups.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class CustomAutoupdateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apkSize;

  @NonNull
  public final ProgressBar autoProgressbar;

  @NonNull
  public final TextView clickDownload;

  @NonNull
  public final LinearLayout layoutAutoupdateBg;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvPercentage;

  /**
   * Private, so bind is the one path that creates instances, and every field arrives non-null.
   */
  private CustomAutoupdateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apkSize, @NonNull ProgressBar autoProgressbar,
      @NonNull TextView clickDownload, @NonNull LinearLayout layoutAutoupdateBg,
      @NonNull TextView message, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.apkSize = apkSize;
    this.autoProgressbar = autoProgressbar;
    this.clickDownload = clickDownload;
    this.layoutAutoupdateBg = layoutAutoupdateBg;
    this.message = message;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAutoupdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAutoupdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the layout params from
    // parent while letting this method decide whether to attach; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.custom_autoupdate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAutoupdateProgressBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.apk_size;
      TextView apkSize = ViewBindings.findChildViewById(rootView, id);
      if (apkSize == null) {
        break missingId;
      }

      id = R.id.auto_progressbar;
      ProgressBar autoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (autoProgressbar == null) {
        break missingId;
      }

      id = R.id.click_download;
      TextView clickDownload = ViewBindings.findChildViewById(rootView, id);
      if (clickDownload == null) {
        break missingId;
      }

      id = R.id.layout_autoupdate_bg;
      // layout_autoupdate_bg is fetched as a LinearLayout, and the lookup's result type is
      // inferred from this assignment. A view of another class under this id therefore fails here
      // with ClassCastException.
      LinearLayout layoutAutoupdateBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoupdateBg == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      return new CustomAutoupdateProgressBinding((ConstraintLayout) rootView, apkSize,
          autoProgressbar, clickDownload, layoutAutoupdateBg, message, tvPercentage);
    }
    // The failing id is the one assigned just before the check that broke out. For example,
    // message is named when apk_size, auto_progressbar, click_download and layout_autoupdate_bg
    // were all found but message was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
