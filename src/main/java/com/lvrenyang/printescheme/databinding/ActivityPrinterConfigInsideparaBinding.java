/*
 * Binds the views of the printer configuration layout to typed fields, so callers skip repeated id
 * lookups. Callers get an instance from either inflate overload, which inflates the layout and
 * hands the root to bind, or by calling bind on a tree inflated elsewhere. bind looks up each
 * required id in a fixed order and wraps the two included sub-layouts in their own binding types.
 * It then passes everything to the private constructor. The first id that is not found ends the
 * lookups with a NullPointerException naming that id. An instance holds only final references, so
 * it stays tied to the exact tree given to bind.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityPrinterConfigInsideparaBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed as RelativeLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horiParastyleScrollview;

  /**
   * Holds a child binding built from the included view, not the raw view, so callers reach that
   * sub-layout through the child binding type.
   */
  @NonNull
  public final ChildLayoutInsideparaPrinterversionBinding insideparaPrinterversion;

  @NonNull
  public final ChildLayoutInsideparaSensorBinding insideparaSensor;

  @NonNull
  public final RelativeLayout layoutOperate;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final LinearLayout parastyleLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReadfromprinter;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvWritetoprinter;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views whose
   * lookups succeeded.
   */
  private ActivityPrinterConfigInsideparaBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView horiParastyleScrollview,
      @NonNull ChildLayoutInsideparaPrinterversionBinding insideparaPrinterversion,
      @NonNull ChildLayoutInsideparaSensorBinding insideparaSensor,
      @NonNull RelativeLayout layoutOperate, @NonNull RelativeLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull FrameLayout mainTitle,
      @NonNull LinearLayout parastyleLayout, @NonNull TextView title,
      @NonNull TextView tvReadfromprinter, @NonNull TextView tvReturn,
      @NonNull TextView tvWritetoprinter) {
    this.rootView = rootView;
    this.horiParastyleScrollview = horiParastyleScrollview;
    this.insideparaPrinterversion = insideparaPrinterversion;
    this.insideparaSensor = insideparaSensor;
    this.layoutOperate = layoutOperate;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.mainTitle = mainTitle;
    this.parastyleLayout = parastyleLayout;
    this.title = title;
    this.tvReadfromprinter = tvReadfromprinter;
    this.tvReturn = tvReturn;
    this.tvWritetoprinter = tvWritetoprinter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterConfigInsideparaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container from which to build layout
    // parameters for the root; use the three-argument overload when the view will sit inside a
    // known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterConfigInsideparaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root rather than
    // the parent, and bind runs on that root in both cases; attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_printer_config_insidepara, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterConfigInsideparaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so the exception names the earliest missing one: if
      // both title and tv_return were absent, the message would name title.
      id = R.id.hori_parastyle_scrollview;
      HorizontalScrollView horiParastyleScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horiParastyleScrollview == null) {
        break missingId;
      }

      id = R.id.insidepara_printerversion;
      View insideparaPrinterversion = ViewBindings.findChildViewById(rootView, id);
      if (insideparaPrinterversion == null) {
        break missingId;
      }
      // Runs only after the null check above, so the child bind always receives a view that was
      // actually found.
      ChildLayoutInsideparaPrinterversionBinding binding_insideparaPrinterversion = ChildLayoutInsideparaPrinterversionBinding.bind(insideparaPrinterversion);

      id = R.id.insidepara_sensor;
      View insideparaSensor = ViewBindings.findChildViewById(rootView, id);
      if (insideparaSensor == null) {
        break missingId;
      }
      ChildLayoutInsideparaSensorBinding binding_insideparaSensor = ChildLayoutInsideparaSensorBinding.bind(insideparaSensor);

      id = R.id.layout_operate;
      RelativeLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.parastyle_layout;
      LinearLayout parastyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parastyleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_readfromprinter;
      TextView tvReadfromprinter = ViewBindings.findChildViewById(rootView, id);
      if (tvReadfromprinter == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_writetoprinter;
      TextView tvWritetoprinter = ViewBindings.findChildViewById(rootView, id);
      if (tvWritetoprinter == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a RelativeLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new ActivityPrinterConfigInsideparaBinding((RelativeLayout) rootView,
          horiParastyleScrollview, binding_insideparaPrinterversion, binding_insideparaSensor,
          layoutOperate, llBottom, llTop, mainTitle, parastyleLayout, title, tvReadfromprinter,
          tvReturn, tvWritetoprinter);
    }
    // Reached only through a break, so id still holds the last value assigned, which is the one
    // whose lookup returned null; getResourceName turns that number into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
