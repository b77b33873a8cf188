/*
 * Binds a layout's button and info text to typed fields. inflate creates the view tree and
 * delegates to bind. bind looks up both ids in order and builds the instance through the private
 * constructor, or throws a NullPointerException naming the first id not found.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityPrinterProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView printInfo;

  private ActivityPrinterProcessBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull TextView printInfo) {
    this.rootView = rootView;
    this.button1 = button1;
    this.printInfo = printInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout parameters; attaching happens below,
    // and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_printer_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // button1 is checked before printInfo, so if both are absent the message names button1.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.printInfo;
      TextView printInfo = ViewBindings.findChildViewById(rootView, id);
      if (printInfo == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new ActivityPrinterProcessBinding((RelativeLayout) rootView, button1, printInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
