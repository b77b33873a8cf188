/*
 * Binds the activity_load_label layout. The layout has four file-source buttons, a grid per source
 * plus a refreshable template list, a horizontal strip of label kinds, title and bottom bars, a
 * progress overlay and navigation images. Both inflate overloads delegate to bind. bind looks up
 * 21 required child ids in a fixed order and passes them, with the RelativeLayout root, to the
 * private 22-argument constructor. A single missing id aborts binding with an exception naming it,
 * so every public field of a returned holder refers to a live view.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.ui.MyButton1;
import com.ui.ReFlashListView;

public final class ActivityLoadLabelBinding implements ViewBinding {
  /**
   * Stays private; callers get it through getRoot, typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the custom MyButton1 type, so the layout must declare these four buttons as that class
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final MyButton1 btnCloudFile;

  @NonNull
  public final MyButton1 btnLocalFile;

  @NonNull
  public final MyButton1 btnQqFile;

  @NonNull
  public final MyButton1 btnWeixinFile;

  /**
   * Despite their names, button1 and button2 are typed as TextView, and the layout widgets must be
   * TextView or a subclass.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final GridView gridviewLocalFile;

  @NonNull
  public final GridView gridviewQqFile;

  /**
   * Typed as ReFlashListView although its name says gridview; the lookup in bind assigns into that
   * type, so the layout element must be a ReFlashListView.
   */
  @NonNull
  public final ReFlashListView gridviewTemplateFile;

  @NonNull
  public final GridView gridviewWeixinFile;

  @NonNull
  public final HorizontalScrollView horiLabelkindScrollview;

  @NonNull
  public final LinearLayout labelkindLayout;

  @NonNull
  public final RelativeLayout mainBottom;

  /**
   * Typed RelativeLayout here, unlike the FrameLayout title bars of the other bindings, so layouts
   * cannot be swapped between them without changing this type.
   */
  @NonNull
  public final RelativeLayout mainTitle;

  @NonNull
  public final RelativeLayout progressBarx;

  @NonNull
  public final RelativeLayout rlLocalFile;

  @NonNull
  public final RelativeLayout rlQqFile;

  @NonNull
  public final RelativeLayout rlTemplateFile;

  @NonNull
  public final RelativeLayout rlWeixinFile;

  @NonNull
  public final ImageView toolbarSystem;

  @NonNull
  public final ImageView tvBack;

  /**
   * Parameter order must match the argument order at the end of bind exactly. Several neighbours
   * share a type, such as the four MyButton1 views or the RelativeLayout containers, so a swap
   * would still compile but wire the wrong view.
   */
  private ActivityLoadLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull MyButton1 btnCloudFile, @NonNull MyButton1 btnLocalFile,
      @NonNull MyButton1 btnQqFile, @NonNull MyButton1 btnWeixinFile, @NonNull TextView button1,
      @NonNull TextView button2, @NonNull GridView gridviewLocalFile,
      @NonNull GridView gridviewQqFile, @NonNull ReFlashListView gridviewTemplateFile,
      @NonNull GridView gridviewWeixinFile,
      @NonNull HorizontalScrollView horiLabelkindScrollview, @NonNull LinearLayout labelkindLayout,
      @NonNull RelativeLayout mainBottom, @NonNull RelativeLayout mainTitle,
      @NonNull RelativeLayout progressBarx, @NonNull RelativeLayout rlLocalFile,
      @NonNull RelativeLayout rlQqFile, @NonNull RelativeLayout rlTemplateFile,
      @NonNull RelativeLayout rlWeixinFile, @NonNull ImageView toolbarSystem,
      @NonNull ImageView tvBack) {
    this.rootView = rootView;
    this.btnCloudFile = btnCloudFile;
    this.btnLocalFile = btnLocalFile;
    this.btnQqFile = btnQqFile;
    this.btnWeixinFile = btnWeixinFile;
    this.button1 = button1;
    this.button2 = button2;
    this.gridviewLocalFile = gridviewLocalFile;
    this.gridviewQqFile = gridviewQqFile;
    this.gridviewTemplateFile = gridviewTemplateFile;
    this.gridviewWeixinFile = gridviewWeixinFile;
    this.horiLabelkindScrollview = horiLabelkindScrollview;
    this.labelkindLayout = labelkindLayout;
    this.mainBottom = mainBottom;
    this.mainTitle = mainTitle;
    this.progressBarx = progressBarx;
    this.rlLocalFile = rlLocalFile;
    this.rlQqFile = rlQqFile;
    this.rlTemplateFile = rlTemplateFile;
    this.rlWeixinFile = rlWeixinFile;
    this.toolbarSystem = toolbarSystem;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns this layout's root for bind to cast. The parent only
    // shapes layout params unless addView below attaches it.
    View root = inflater.inflate(R.layout.activity_load_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadLabelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Twenty-one lookups share this block, and any null breaks out with id naming that view. For
    // example, if everything up to gridview_qq_file is found and gridview_template_file is absent,
    // id is R.id.gridview_template_file when the block ends.
    missingId: {
      id = R.id.btn_cloud_file;
      MyButton1 btnCloudFile = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudFile == null) {
        break missingId;
      }

      id = R.id.btn_local_file;
      MyButton1 btnLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalFile == null) {
        break missingId;
      }

      id = R.id.btn_qq_file;
      MyButton1 btnQqFile = ViewBindings.findChildViewById(rootView, id);
      if (btnQqFile == null) {
        break missingId;
      }

      id = R.id.btn_weixin_file;
      MyButton1 btnWeixinFile = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixinFile == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.gridview_local_file;
      GridView gridviewLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLocalFile == null) {
        break missingId;
      }

      id = R.id.gridview_qq_file;
      GridView gridviewQqFile = ViewBindings.findChildViewById(rootView, id);
      if (gridviewQqFile == null) {
        break missingId;
      }

      id = R.id.gridview_template_file;
      ReFlashListView gridviewTemplateFile = ViewBindings.findChildViewById(rootView, id);
      if (gridviewTemplateFile == null) {
        break missingId;
      }

      id = R.id.gridview_weixin_file;
      GridView gridviewWeixinFile = ViewBindings.findChildViewById(rootView, id);
      if (gridviewWeixinFile == null) {
        break missingId;
      }

      id = R.id.hori_labelkind_scrollview;
      // The label-kind scroller and the layout inside it are separate required ids; bind checks
      // both, so removing either from the layout makes binding fail.
      HorizontalScrollView horiLabelkindScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horiLabelkindScrollview == null) {
        break missingId;
      }

      id = R.id.labelkind_layout;
      LinearLayout labelkindLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelkindLayout == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      RelativeLayout mainBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainBottom == null) {
        break missingId;
      }

      id = R.id.main_title;
      RelativeLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.progress_barx;
      RelativeLayout progressBarx = ViewBindings.findChildViewById(rootView, id);
      if (progressBarx == null) {
        break missingId;
      }

      id = R.id.rl_local_file;
      RelativeLayout rlLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (rlLocalFile == null) {
        break missingId;
      }

      id = R.id.rl_qq_file;
      RelativeLayout rlQqFile = ViewBindings.findChildViewById(rootView, id);
      if (rlQqFile == null) {
        break missingId;
      }

      id = R.id.rl_template_file;
      RelativeLayout rlTemplateFile = ViewBindings.findChildViewById(rootView, id);
      if (rlTemplateFile == null) {
        break missingId;
      }

      id = R.id.rl_weixin_file;
      RelativeLayout rlWeixinFile = ViewBindings.findChildViewById(rootView, id);
      if (rlWeixinFile == null) {
        break missingId;
      }

      id = R.id.toolbar_system;
      ImageView toolbarSystem = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSystem == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The RelativeLayout cast is the last check and
      // throws ClassCastException for any other root type.
      return new ActivityLoadLabelBinding((RelativeLayout) rootView, btnCloudFile, btnLocalFile,
          btnQqFile, btnWeixinFile, button1, button2, gridviewLocalFile, gridviewQqFile,
          gridviewTemplateFile, gridviewWeixinFile, horiLabelkindScrollview, labelkindLayout,
          mainBottom, mainTitle, progressBarx, rlLocalFile, rlQqFile, rlTemplateFile, rlWeixinFile,
          toolbarSystem, tvBack);
    }
    // Reached only through a break; the resource name of the failing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
