/*
 * Binds the activity_label_print layout: a list of labels under a title bar with a title and a
 * right-side action. Callers inflate through either overload, both of which reach bind. bind
 * requires four child ids and a RelativeLayout root before constructing the holder. A missing id
 * makes bind throw with that id's resource name.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityLabelPrintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through the id R.id.lv_Label, with a capital L, so renaming the id in the layout means
   * changing the lookup in bind.
   */
  @NonNull
  public final ListView lvLabel;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  private ActivityLabelPrintBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvLabel,
      @NonNull FrameLayout mainTitle, @NonNull TextView rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.lvLabel = lvLabel;
    this.mainTitle = mainTitle;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the layout root; attaching is left to the
    // addView below when requested.
    View root = inflater.inflate(R.layout.activity_label_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelPrintBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The ids are checked list first, then title bar, right action and title. The first absent one
    // stops the checks and is the one reported.
    missingId: {
      id = R.id.lv_Label;
      ListView lvLabel = ViewBindings.findChildViewById(rootView, id);
      if (lvLabel == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The holder is built only here, with views in the same order as the constructor parameters.
      return new ActivityLabelPrintBinding((RelativeLayout) rootView, lvLabel, mainTitle, rightBtn,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
