/*
 * Gives typed access to the lv_header_layout views under a LinearLayout root: an ImageView, a
 * nested LinearLayout, a ProgressBar and two TextViews. Both inflate overloads end in bind, which
 * looks up the five children in order. The first absent child aborts with a NullPointerException
 * naming that child, and otherwise the private constructor stores them all.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class LvHeaderLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is separate from the field layout, which is
   * a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tipTime;

  private LvHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout layout, @NonNull ProgressBar progress, @NonNull TextView tip,
      @NonNull TextView tipTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.layout = layout;
    this.progress = progress;
    this.tip = tip;
    this.tipTime = tipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lv_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.layout;
      // A second LinearLayout, found under the root by id. A view with this id but of another
      // class throws ClassCastException here.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_time;
      TextView tipTime = ViewBindings.findChildViewById(rootView, id);
      if (tipTime == null) {
        break missingId;
      }

      // Every field is non-null once this line is reached, because each earlier null result jumped
      // past it.
      return new LvHeaderLayoutBinding((LinearLayout) rootView, arrow, layout, progress, tip,
          tipTime);
    }
    // Example: if tip exists but tip_time does not, id holds R.id.tip_time when the break runs,
    // and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
