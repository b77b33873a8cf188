/*
 * Binds the activity_extern_code layout, whose root is a LinearLayout, to typed fields. These are
 * an ImageCheckView, six ImageTextView items, a ListView, a FrameLayout and three TextViews named
 * returnBtn, saveBtn and title. Both inflate overloads lead to bind, which resolves the twelve
 * child IDs in field order. The binding is constructed only when every lookup succeeds, so each
 * public field is non-null. The root and getRoot() are typed as LinearLayout, so bind's cast
 * requires that root type.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

public final class ActivityExternCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageCheckView icvEnablesplit;

  @NonNull
  public final ImageTextView itvBoundarySymbol;

  @NonNull
  public final ImageTextView itvCodesample;

  @NonNull
  public final ImageTextView itvFieldAlias;

  @NonNull
  public final ImageTextView itvFieldContent;

  @NonNull
  public final ImageTextView itvFieldslist;

  @NonNull
  public final ImageTextView itvSplitnum;

  @NonNull
  public final ListView lvFields;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView title;

  private ActivityExternCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageCheckView icvEnablesplit, @NonNull ImageTextView itvBoundarySymbol,
      @NonNull ImageTextView itvCodesample, @NonNull ImageTextView itvFieldAlias,
      @NonNull ImageTextView itvFieldContent, @NonNull ImageTextView itvFieldslist,
      @NonNull ImageTextView itvSplitnum, @NonNull ListView lvFields,
      @NonNull FrameLayout mainTitle, @NonNull TextView returnBtn, @NonNull TextView saveBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icvEnablesplit = icvEnablesplit;
    this.itvBoundarySymbol = itvBoundarySymbol;
    this.itvCodesample = itvCodesample;
    this.itvFieldAlias = itvFieldAlias;
    this.itvFieldContent = itvFieldContent;
    this.itvFieldslist = itvFieldslist;
    this.itvSplitnum = itvSplitnum;
    this.lvFields = lvFields;
    this.mainTitle = mainTitle;
    this.returnBtn = returnBtn;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  /**
   * Returns the LinearLayout root that was handed to bind. The ViewBinding contract is met through
   * the covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the layout's LinearLayout root instead
    // of parent, and the cast in bind depends on that. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_extern_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing view's ID there. For
    // example, a missing itv_fieldAlias stops the method before itv_fieldContent through title are
    // looked up.
    missingId: {
      id = R.id.icv_enablesplit;
      // The generic lookup result is cast to the declared type on assignment. A view with this ID
      // but of another class therefore raises ClassCastException instead of the missing-view
      // error.
      ImageCheckView icvEnablesplit = ViewBindings.findChildViewById(rootView, id);
      if (icvEnablesplit == null) {
        break missingId;
      }

      id = R.id.itv_boundarySymbol;
      ImageTextView itvBoundarySymbol = ViewBindings.findChildViewById(rootView, id);
      if (itvBoundarySymbol == null) {
        break missingId;
      }

      id = R.id.itv_codesample;
      ImageTextView itvCodesample = ViewBindings.findChildViewById(rootView, id);
      if (itvCodesample == null) {
        break missingId;
      }

      id = R.id.itv_fieldAlias;
      ImageTextView itvFieldAlias = ViewBindings.findChildViewById(rootView, id);
      if (itvFieldAlias == null) {
        break missingId;
      }

      id = R.id.itv_fieldContent;
      ImageTextView itvFieldContent = ViewBindings.findChildViewById(rootView, id);
      if (itvFieldContent == null) {
        break missingId;
      }

      id = R.id.itv_fieldslist;
      ImageTextView itvFieldslist = ViewBindings.findChildViewById(rootView, id);
      if (itvFieldslist == null) {
        break missingId;
      }

      id = R.id.itv_splitnum;
      ImageTextView itvSplitnum = ViewBindings.findChildViewById(rootView, id);
      if (itvSplitnum == null) {
        break missingId;
      }

      id = R.id.lv_fields;
      ListView lvFields = ViewBindings.findChildViewById(rootView, id);
      if (lvFields == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      TextView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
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

      // Runs only once all twelve lookups are non-null. The root must be a LinearLayout here, or
      // the cast throws.
      return new ActivityExternCodeBinding((LinearLayout) rootView, icvEnablesplit,
          itvBoundarySymbol, itvCodesample, itvFieldAlias, itvFieldContent, itvFieldslist,
          itvSplitnum, lvFields, mainTitle, returnBtn, saveBtn, title);
    }
    // getResourceName gives a package:id/name string, so a missing saveBtn produces a message
    // ending in id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
