/*
 * Binds a settings layout to typed fields: eight EditText inputs, a FrameLayout title area and
 * three TextViews. Each inflate overload inflates the layout and then calls bind, and bind can
 * also be used on a tree inflated elsewhere. bind resolves all twelve ids in a fixed order and
 * hands them to the private constructor. It stops at the first id it cannot find and throws a
 * NullPointerException carrying that id's resource name. The binding holds only final references,
 * so it stays tied to the exact tree given to bind.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityPrinterSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edReflexBlackTh;

  @NonNull
  public final EditText edReflexEndTh;

  @NonNull
  public final EditText edReflexRealValue;

  @NonNull
  public final EditText edRibbonEndTh;

  @NonNull
  public final EditText edRibbonRealValue;

  @NonNull
  public final EditText edThroughBlackTh;

  @NonNull
  public final EditText edThroughEndTh;

  @NonNull
  public final EditText edThroughRealValue;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final TextView readBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every one of the twelve views was found.
   */
  private ActivityPrinterSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edReflexBlackTh, @NonNull EditText edReflexEndTh,
      @NonNull EditText edReflexRealValue, @NonNull EditText edRibbonEndTh,
      @NonNull EditText edRibbonRealValue, @NonNull EditText edThroughBlackTh,
      @NonNull EditText edThroughEndTh, @NonNull EditText edThroughRealValue,
      @NonNull FrameLayout mainTitle, @NonNull TextView readBtn, @NonNull TextView saveBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.edReflexBlackTh = edReflexBlackTh;
    this.edReflexEndTh = edReflexEndTh;
    this.edReflexRealValue = edReflexRealValue;
    this.edRibbonEndTh = edRibbonEndTh;
    this.edRibbonRealValue = edRibbonRealValue;
    this.edThroughBlackTh = edThroughBlackTh;
    this.edThroughEndTh = edThroughEndTh;
    this.edThroughRealValue = edThroughRealValue;
    this.mainTitle = mainTitle;
    this.readBtn = readBtn;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself and bind runs
    // on it whether or not it is attached afterwards; attachToParent true with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_printer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order, so when ed_reflex_end_th and saveBtn are both absent, the
      // exception names ed_reflex_end_th.
      id = R.id.ed_reflex_black_th;
      EditText edReflexBlackTh = ViewBindings.findChildViewById(rootView, id);
      if (edReflexBlackTh == null) {
        break missingId;
      }

      id = R.id.ed_reflex_end_th;
      EditText edReflexEndTh = ViewBindings.findChildViewById(rootView, id);
      if (edReflexEndTh == null) {
        break missingId;
      }

      id = R.id.ed_reflex_real_value;
      EditText edReflexRealValue = ViewBindings.findChildViewById(rootView, id);
      if (edReflexRealValue == null) {
        break missingId;
      }

      id = R.id.ed_ribbon_end_th;
      EditText edRibbonEndTh = ViewBindings.findChildViewById(rootView, id);
      if (edRibbonEndTh == null) {
        break missingId;
      }

      id = R.id.ed_ribbon_real_value;
      EditText edRibbonRealValue = ViewBindings.findChildViewById(rootView, id);
      if (edRibbonRealValue == null) {
        break missingId;
      }

      id = R.id.ed_through_black_th;
      EditText edThroughBlackTh = ViewBindings.findChildViewById(rootView, id);
      if (edThroughBlackTh == null) {
        break missingId;
      }

      id = R.id.ed_through_end_th;
      EditText edThroughEndTh = ViewBindings.findChildViewById(rootView, id);
      if (edThroughEndTh == null) {
        break missingId;
      }

      id = R.id.ed_through_real_value;
      EditText edThroughRealValue = ViewBindings.findChildViewById(rootView, id);
      if (edThroughRealValue == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.readBtn;
      TextView readBtn = ViewBindings.findChildViewById(rootView, id);
      if (readBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityPrinterSettingBinding((RelativeLayout) rootView, edReflexBlackTh,
          edReflexEndTh, edReflexRealValue, edRibbonEndTh, edRibbonRealValue, edThroughBlackTh,
          edThroughEndTh, edThroughRealValue, mainTitle, readBtn, saveBtn, title);
    }
    // id still holds the value assigned just before the failing lookup, because each break leaves
    // it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
