/*
 * Binds the activity_extern_newexcel layout: a file-select button, a title bar with return and
 * save actions, and a text view for the chosen file. Inflation always goes through bind, which
 * checks six child ids in a fixed order. bind returns a holder only when all six are present and
 * the root is a RelativeLayout; otherwise it throws. The fields are final and assigned once, so a
 * caller can use them without null checks after bind returns.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityExternNewexcelBinding implements ViewBinding {
  /**
   * The root is the view handed to bind; getRoot returns it unchanged for use as content view or
   * child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExcelSelect;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvExcelFile;

  private ActivityExternNewexcelBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExcelSelect, @NonNull FrameLayout mainTitle, @NonNull TextView returnBtn,
      @NonNull TextView saveBtn, @NonNull TextView title, @NonNull TextView tvExcelFile) {
    this.rootView = rootView;
    this.btnExcelSelect = btnExcelSelect;
    this.mainTitle = mainTitle;
    this.returnBtn = returnBtn;
    this.saveBtn = saveBtn;
    this.title = title;
    this.tvExcelFile = tvExcelFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternNewexcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternNewexcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that root is the inflated layout and not parent. Attaching
    // happens separately below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_extern_newexcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternNewexcelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in field order; each break leaves the block with id set to the view that was
    // missing. With five ids present and tv_excel_file absent, the exception names tv_excel_file.
    missingId: {
      id = R.id.btn_excel_select;
      Button btnExcelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnExcelSelect == null) {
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

      id = R.id.tv_excel_file;
      TextView tvExcelFile = ViewBindings.findChildViewById(rootView, id);
      if (tvExcelFile == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityExternNewexcelBinding((RelativeLayout) rootView, btnExcelSelect, mainTitle,
          returnBtn, saveBtn, title, tvExcelFile);
    }
    // The int id is turned into its resource name so the exception message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
