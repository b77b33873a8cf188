/*
 * Binds the views of the dlg_lace_select layout to typed fields, so dialog code can reach a grid,
 * an info area and three buttons without doing its own lookups. Callers either inflate the layout
 * with one of the two inflate methods, which pass the new root on to bind, or hand an already
 * inflated root straight to bind. bind looks up each required child by ID in a fixed order. It
 * either returns an instance with every field set or throws, so no field is ever null.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgLaceSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RelativeLayout, so a layout whose root
   * element has another type fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button cancelbtn;

  @NonNull
  public final GridView gview;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final Button refreshbtn;

  private DlgLaceSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull Button cancelbtn, @NonNull GridView gview,
      @NonNull LinearLayout infoLayout, @NonNull TextView infoText, @NonNull Button okbtn,
      @NonNull Button refreshbtn) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelbtn = cancelbtn;
    this.gview = gview;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.okbtn = okbtn;
    this.refreshbtn = refreshbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLaceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // the root's layout attributes are ignored; use the three-argument form when the view goes
    // into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLaceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters of the parent's type, and the explicit addView below does the attaching before
    // bind runs.
    View root = inflater.inflate(R.layout.dlg_lace_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLaceSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first view not found.
    // For example, if gview is absent, id equals R.id.gview and the info and button lookups after
    // it never run.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      Button cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.gview;
      GridView gview = ViewBindings.findChildViewById(rootView, id);
      if (gview == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.refreshbtn;
      Button refreshbtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshbtn == null) {
        break missingId;
      }

      return new DlgLaceSelectBinding((RelativeLayout) rootView, buttonsLayout, cancelbtn, gview,
          infoLayout, infoText, okbtn, refreshbtn);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    // The failure surfaces as a NullPointerException, not as a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
