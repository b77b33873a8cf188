/*
 * Gives typed access to the views of the list_item_printernameandmac layout: a RelativeLayout root
 * with one ImageView and two TextViews. Both inflate overloads end in bind, which finds each child
 * by id and builds an instance only when all three are present. The constructor is private, so
 * bind is the only way to get an instance, and its final fields stay tied to the view tree it was
 * bound from.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ListItemPrinternameandmacBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btListItemPrinterIcon;

  @NonNull
  public final TextView tvListItemPrinterMac;

  @NonNull
  public final TextView tvListItemPrinterName;

  private ListItemPrinternameandmacBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btListItemPrinterIcon, @NonNull TextView tvListItemPrinterMac,
      @NonNull TextView tvListItemPrinterName) {
    this.rootView = rootView;
    this.btListItemPrinterIcon = btListItemPrinterIcon;
    this.tvListItemPrinterMac = tvListItemPrinterMac;
    this.tvListItemPrinterName = tvListItemPrinterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPrinternameandmacBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPrinternameandmacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the parent only
    // supplies layout params here and the addView below does the attaching. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_printernameandmac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPrinternameandmacBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btListItemPrinterIcon;
      ImageView btListItemPrinterIcon = ViewBindings.findChildViewById(rootView, id);
      if (btListItemPrinterIcon == null) {
        break missingId;
      }

      id = R.id.tvListItemPrinterMac;
      TextView tvListItemPrinterMac = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemPrinterMac == null) {
        break missingId;
      }

      id = R.id.tvListItemPrinterName;
      TextView tvListItemPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemPrinterName == null) {
        break missingId;
      }

      return new ListItemPrinternameandmacBinding((RelativeLayout) rootView, btListItemPrinterIcon,
          tvListItemPrinterMac, tvListItemPrinterName);
    }
    // Example: if tvListItemPrinterMac is absent, id still holds R.id.tvListItemPrinterMac when
    // the break runs, so that name goes into the message and tvListItemPrinterName is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
