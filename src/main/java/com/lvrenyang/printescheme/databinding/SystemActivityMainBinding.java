/*
 * Holds typed references to the views of the system_activity_main layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind checks
 * the four required children in order (itv_printer_type, ly_back, title, title1) and only then
 * builds the instance. If any is absent, bind throws a NullPointerException carrying the resource
 * name of the first ID not found, and later IDs are never checked.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class SystemActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageTextView itvPrinterType;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout title1;

  private SystemActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextView itvPrinterType, @NonNull LinearLayout lyBack,
      @NonNull RelativeLayout title, @NonNull LinearLayout title1) {
    this.rootView = rootView;
    this.itvPrinterType = itvPrinterType;
    this.lyBack = lyBack;
    this.title = title;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the return value stays the root rather than the
    // parent; the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.system_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemActivityMainBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with id set to that view's ID.
    int id;
    // id is rewritten before each lookup, so after a break it holds the ID that failed; for
    // example, if ly_back is absent, id equals R.id.ly_back, and title and title1 are never looked
    // up.
    missingId: {
      id = R.id.itv_printer_type;
      ImageTextView itvPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (itvPrinterType == null) {
        break missingId;
      }

      id = R.id.ly_back;
      LinearLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      LinearLayout title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      return new SystemActivityMainBinding((RelativeLayout) rootView, itvPrinterType, lyBack, title,
          title1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
