/*
 * Gives typed access to the 25 child views of the loaddesign_selectl_abel layout under a
 * RelativeLayout root: grids, image and text views, nested layouts, a scroll view and a progress
 * bar. inflate creates the tree and passes it to bind. bind looks up every child in a fixed order
 * and stops at the first one that is absent. Only when all are found does it call the private
 * constructor, which copies each view into a final public field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class LoaddesignSelectlAbelBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to RelativeLayout. The rest of the fields are children
   * found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gview;

  @NonNull
  public final GridView gviewTemplate;

  @NonNull
  public final HorizontalScrollView horiLabelkindScrollview;

  @NonNull
  public final ImageView imageSelectUserSave;

  @NonNull
  public final ImageView imageSystemTemplate;

  @NonNull
  public final LinearLayout labelkindLayout;

  @NonNull
  public final RelativeLayout layoutDeleteBtn;

  @NonNull
  public final RelativeLayout layoutOpenBtn;

  @NonNull
  public final RelativeLayout layoutOperate;

  @NonNull
  public final RelativeLayout layoutProcess;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout loadLabelTemplateWindow;

  @NonNull
  public final LinearLayout loadLabelUserWindow;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final ProgressBar tempdownlaodProgress;

  @NonNull
  public final TextView textCheckUpdate;

  @NonNull
  public final TextView textDownloadAll;

  @NonNull
  public final TextView textSystemTemplate;

  @NonNull
  public final TextView textUpdateProcess;

  @NonNull
  public final TextView textUserSave;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReturn;

  /**
   * The 26 parameters include many of the same type, such as eight TextViews and four
   * RelativeLayouts. Swapping two arguments in bind's call would still compile but would bind the
   * wrong views, so the argument order must match this list exactly.
   */
  private LoaddesignSelectlAbelBinding(@NonNull RelativeLayout rootView, @NonNull GridView gview,
      @NonNull GridView gviewTemplate, @NonNull HorizontalScrollView horiLabelkindScrollview,
      @NonNull ImageView imageSelectUserSave, @NonNull ImageView imageSystemTemplate,
      @NonNull LinearLayout labelkindLayout, @NonNull RelativeLayout layoutDeleteBtn,
      @NonNull RelativeLayout layoutOpenBtn, @NonNull RelativeLayout layoutOperate,
      @NonNull RelativeLayout layoutProcess, @NonNull RelativeLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull LinearLayout loadLabelTemplateWindow,
      @NonNull LinearLayout loadLabelUserWindow, @NonNull FrameLayout mainTitle,
      @NonNull ProgressBar tempdownlaodProgress, @NonNull TextView textCheckUpdate,
      @NonNull TextView textDownloadAll, @NonNull TextView textSystemTemplate,
      @NonNull TextView textUpdateProcess, @NonNull TextView textUserSave, @NonNull TextView title,
      @NonNull TextView tvDelete, @NonNull TextView tvOk, @NonNull TextView tvReturn) {
    this.rootView = rootView;
    this.gview = gview;
    this.gviewTemplate = gviewTemplate;
    this.horiLabelkindScrollview = horiLabelkindScrollview;
    this.imageSelectUserSave = imageSelectUserSave;
    this.imageSystemTemplate = imageSystemTemplate;
    this.labelkindLayout = labelkindLayout;
    this.layoutDeleteBtn = layoutDeleteBtn;
    this.layoutOpenBtn = layoutOpenBtn;
    this.layoutOperate = layoutOperate;
    this.layoutProcess = layoutProcess;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.loadLabelTemplateWindow = loadLabelTemplateWindow;
    this.loadLabelUserWindow = loadLabelUserWindow;
    this.mainTitle = mainTitle;
    this.tempdownlaodProgress = tempdownlaodProgress;
    this.textCheckUpdate = textCheckUpdate;
    this.textDownloadAll = textDownloadAll;
    this.textSystemTemplate = textSystemTemplate;
    this.textUpdateProcess = textUpdateProcess;
    this.textUserSave = textUserSave;
    this.title = title;
    this.tvDelete = tvDelete;
    this.tvOk = tvOk;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaddesignSelectlAbelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaddesignSelectlAbelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params, because attachToRoot is false
    // here. addView attaches the root afterwards when attachToParent is true, and it needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.loaddesign_selectl_abel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaddesignSelectlAbelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup is generic, and the found view is cast to the declared local type at the
      // assignment. A view in the layout whose class differs from the type here throws
      // ClassCastException, not the missing-view NullPointerException.
      id = R.id.gview;
      GridView gview = ViewBindings.findChildViewById(rootView, id);
      if (gview == null) {
        break missingId;
      }

      id = R.id.gview_template;
      GridView gviewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (gviewTemplate == null) {
        break missingId;
      }

      id = R.id.hori_labelkind_scrollview;
      HorizontalScrollView horiLabelkindScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horiLabelkindScrollview == null) {
        break missingId;
      }

      id = R.id.image_select_user_save;
      ImageView imageSelectUserSave = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectUserSave == null) {
        break missingId;
      }

      id = R.id.image_system_template;
      ImageView imageSystemTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageSystemTemplate == null) {
        break missingId;
      }

      id = R.id.labelkind_layout;
      LinearLayout labelkindLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelkindLayout == null) {
        break missingId;
      }

      id = R.id.layout_delete_btn;
      // Like layoutOpenBtn, layoutOperate and layoutProcess, this one is looked up as a
      // RelativeLayout. Changing that element's type in the layout means changing the type here
      // and in the field.
      RelativeLayout layoutDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteBtn == null) {
        break missingId;
      }

      id = R.id.layout_open_btn;
      RelativeLayout layoutOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenBtn == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      RelativeLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.layout_process;
      RelativeLayout layoutProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcess == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // Looked up as a RelativeLayout while ll_top below is a LinearLayout. Each local's type must
      // match its own element, not the prefix of its name.
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.load_label_template_window;
      LinearLayout loadLabelTemplateWindow = ViewBindings.findChildViewById(rootView, id);
      if (loadLabelTemplateWindow == null) {
        break missingId;
      }

      id = R.id.load_label_user_window;
      LinearLayout loadLabelUserWindow = ViewBindings.findChildViewById(rootView, id);
      if (loadLabelUserWindow == null) {
        break missingId;
      }

      id = R.id.main_title;
      // Found as a FrameLayout. Any container type in the layout outside FrameLayout's hierarchy
      // would fail the cast.
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.tempdownlaod_progress;
      // The id is spelled tempdownlaod_progress, and the lookup depends on that exact spelling in
      // the layout.
      ProgressBar tempdownlaodProgress = ViewBindings.findChildViewById(rootView, id);
      if (tempdownlaodProgress == null) {
        break missingId;
      }

      id = R.id.text_check_update;
      TextView textCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textCheckUpdate == null) {
        break missingId;
      }

      id = R.id.text_download_all;
      TextView textDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadAll == null) {
        break missingId;
      }

      id = R.id.text_system_template;
      TextView textSystemTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textSystemTemplate == null) {
        break missingId;
      }

      id = R.id.text_update_process;
      TextView textUpdateProcess = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateProcess == null) {
        break missingId;
      }

      id = R.id.text_user_save;
      TextView textUserSave = ViewBindings.findChildViewById(rootView, id);
      if (textUserSave == null) {
        break missingId;
      }

      id = R.id.title;
      // The title id is looked up the same way as the others, among the children of the root only.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // Reached only after all 25 checks pass. The cast of rootView to RelativeLayout happens
      // here, after the lookups.
      return new LoaddesignSelectlAbelBinding((RelativeLayout) rootView, gview, gviewTemplate,
          horiLabelkindScrollview, imageSelectUserSave, imageSystemTemplate, labelkindLayout,
          layoutDeleteBtn, layoutOpenBtn, layoutOperate, layoutProcess, llBottom, llTop,
          loadLabelTemplateWindow, loadLabelUserWindow, mainTitle, tempdownlaodProgress,
          textCheckUpdate, textDownloadAll, textSystemTemplate, textUpdateProcess, textUserSave,
          title, tvDelete, tvOk, tvReturn);
    }
    // Example: if only tv_return is missing, the first 24 lookups succeed and id still holds
    // R.id.tv_return at the break, so that id's resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
