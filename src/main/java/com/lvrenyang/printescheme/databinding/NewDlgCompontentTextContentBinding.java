/*
 * Gives typed access to the views of one inflated layout, so callers can reach each control
 * without their own findViewById calls. Callers either inflate the layout through one of the
 * inflate methods or hand an existing root to bind, and both paths end in bind. bind looks up
 * every child id in a fixed order. It stops at the first id it cannot find and throws with that
 * id's resource name; otherwise it builds the object with every reference set. The fields are
 * final once construction ends, so one instance stays tied to one view tree, and a fresh inflation
 * needs a fresh binding.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class NewDlgCompontentTextContentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it was given to ConstraintLayout before
   * construction, and getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is set once in the private constructor and is non-null, because bind
   * only constructs an instance after each lookup has returned a view. Callers can use these
   * fields without null checks for as long as the view tree lives.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button butCenter1;

  @NonNull
  public final Button butCenter2;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout conAngle;

  @NonNull
  public final ConstraintLayout conLeftmargin;

  @NonNull
  public final ConstraintLayout conLineNum;

  @NonNull
  public final ConstraintLayout conLinespacing;

  @NonNull
  public final ConstraintLayout conTextsize;

  @NonNull
  public final ConstraintLayout conTopmargin;

  /**
   * Typed as TextView, so the lookup accepts a TextView or any subclass under this id. A view of
   * an unrelated type fails with a ClassCastException at the assignment in bind, not with the
   * missing-id exception.
   */
  @NonNull
  public final TextView etLeftmarginSize;

  @NonNull
  public final TextView etNumAngleSize;

  @NonNull
  public final TextView etNumLine;

  @NonNull
  public final TextView etNumLinespacingSize;

  @NonNull
  public final TextView etNumListspacingSpace;

  @NonNull
  public final TextView etNumSize;

  @NonNull
  public final TextView etNumSpace;

  @NonNull
  public final TextView etNumTopmarginSize1;

  @NonNull
  public final ImageView ivAddAngleSize;

  @NonNull
  public final ImageView ivAddLeftmarginSize;

  @NonNull
  public final ImageView ivAddLineNum;

  @NonNull
  public final ImageView ivAddLinespacingSize;

  @NonNull
  public final ImageView ivAddListspacingSpace;

  @NonNull
  public final ImageView ivAddSize;

  @NonNull
  public final ImageView ivAddSpace;

  @NonNull
  public final ImageView ivAddTopmarginSize2;

  @NonNull
  public final ImageView ivReduceAngleSize;

  @NonNull
  public final ImageView ivReduceLeftmarginSize;

  @NonNull
  public final ImageView ivReduceLineNum;

  @NonNull
  public final ImageView ivReduceLinespacingSize;

  @NonNull
  public final ImageView ivReduceListspacingSpace;

  @NonNull
  public final ImageView ivReduceSize;

  @NonNull
  public final ImageView ivReduceSpace;

  @NonNull
  public final ImageView ivReduceTopmarginSize;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout navText;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  /**
   * Only the reference is held. Nothing in this class sets an adapter or layout manager, and a
   * RecyclerView shows no items until both are set.
   */
  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvColumnCount;

  @NonNull
  public final TextView tvDistributed;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvLeftmargin;

  @NonNull
  public final TextView tvLinespacing;

  @NonNull
  public final TextView tvListspacing;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNextText;

  @NonNull
  public final TextView tvPrevText;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTextIndex;

  @NonNull
  public final TextView tvTextsize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopmargin;

  /**
   * Held as a plain View, so any view type with this id passes the lookup, but the id still has to
   * be present or bind throws.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  /**
   * Private so that instances come only from bind, which passes each view after checking it.
   * Arguments are positional and many share a type, so adding or reordering a view means changing
   * the field, this parameter list, the assignment and the call in bind together. Swapping two
   * TextView arguments would still compile but bind fields to the wrong views.
   */
  private NewDlgCompontentTextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull Button btnOk,
      @NonNull Button butCenter1, @NonNull Button butCenter2, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout conAngle, @NonNull ConstraintLayout conLeftmargin,
      @NonNull ConstraintLayout conLineNum, @NonNull ConstraintLayout conLinespacing,
      @NonNull ConstraintLayout conTextsize, @NonNull ConstraintLayout conTopmargin,
      @NonNull TextView etLeftmarginSize, @NonNull TextView etNumAngleSize,
      @NonNull TextView etNumLine, @NonNull TextView etNumLinespacingSize,
      @NonNull TextView etNumListspacingSpace, @NonNull TextView etNumSize,
      @NonNull TextView etNumSpace, @NonNull TextView etNumTopmarginSize1,
      @NonNull ImageView ivAddAngleSize, @NonNull ImageView ivAddLeftmarginSize,
      @NonNull ImageView ivAddLineNum, @NonNull ImageView ivAddLinespacingSize,
      @NonNull ImageView ivAddListspacingSpace, @NonNull ImageView ivAddSize,
      @NonNull ImageView ivAddSpace, @NonNull ImageView ivAddTopmarginSize2,
      @NonNull ImageView ivReduceAngleSize, @NonNull ImageView ivReduceLeftmarginSize,
      @NonNull ImageView ivReduceLineNum, @NonNull ImageView ivReduceLinespacingSize,
      @NonNull ImageView ivReduceListspacingSpace, @NonNull ImageView ivReduceSize,
      @NonNull ImageView ivReduceSpace, @NonNull ImageView ivReduceTopmarginSize,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llBottom, @NonNull LinearLayout navText,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RecyclerView rcvContent, @NonNull RadioGroup rg, @NonNull TextView tvAngle,
      @NonNull TextView tvColumnCount, @NonNull TextView tvDistributed, @NonNull TextView tvFont,
      @NonNull TextView tvLeftmargin, @NonNull TextView tvLinespacing,
      @NonNull TextView tvListspacing, @NonNull TextView tvModel, @NonNull TextView tvNextText,
      @NonNull TextView tvPrevText, @NonNull TextView tvSpace, @NonNull TextView tvTextIndex,
      @NonNull TextView tvTextsize, @NonNull TextView tvTitle, @NonNull TextView tvTopmargin,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5) {
    // Each parameter is stored in the field of the same name with no checks here, since bind has
    // already stopped on any missing view.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnOk = btnOk;
    this.butCenter1 = butCenter1;
    this.butCenter2 = butCenter2;
    this.cl1 = cl1;
    this.conAngle = conAngle;
    this.conLeftmargin = conLeftmargin;
    this.conLineNum = conLineNum;
    this.conLinespacing = conLinespacing;
    this.conTextsize = conTextsize;
    this.conTopmargin = conTopmargin;
    this.etLeftmarginSize = etLeftmarginSize;
    this.etNumAngleSize = etNumAngleSize;
    this.etNumLine = etNumLine;
    this.etNumLinespacingSize = etNumLinespacingSize;
    this.etNumListspacingSpace = etNumListspacingSpace;
    this.etNumSize = etNumSize;
    this.etNumSpace = etNumSpace;
    this.etNumTopmarginSize1 = etNumTopmarginSize1;
    this.ivAddAngleSize = ivAddAngleSize;
    this.ivAddLeftmarginSize = ivAddLeftmarginSize;
    this.ivAddLineNum = ivAddLineNum;
    this.ivAddLinespacingSize = ivAddLinespacingSize;
    this.ivAddListspacingSpace = ivAddListspacingSpace;
    this.ivAddSize = ivAddSize;
    this.ivAddSpace = ivAddSpace;
    this.ivAddTopmarginSize2 = ivAddTopmarginSize2;
    this.ivReduceAngleSize = ivReduceAngleSize;
    this.ivReduceLeftmarginSize = ivReduceLeftmarginSize;
    this.ivReduceLineNum = ivReduceLineNum;
    this.ivReduceLinespacingSize = ivReduceLinespacingSize;
    this.ivReduceListspacingSpace = ivReduceListspacingSpace;
    this.ivReduceSize = ivReduceSize;
    this.ivReduceSpace = ivReduceSpace;
    this.ivReduceTopmarginSize = ivReduceTopmarginSize;
    this.ll1 = ll1;
    this.llBottom = llBottom;
    this.navText = navText;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rcvContent = rcvContent;
    this.rg = rg;
    this.tvAngle = tvAngle;
    this.tvColumnCount = tvColumnCount;
    this.tvDistributed = tvDistributed;
    this.tvFont = tvFont;
    this.tvLeftmargin = tvLeftmargin;
    this.tvLinespacing = tvLinespacing;
    this.tvListspacing = tvListspacing;
    this.tvModel = tvModel;
    this.tvNextText = tvNextText;
    this.tvPrevText = tvPrevText;
    this.tvSpace = tvSpace;
    this.tvTextIndex = tvTextIndex;
    this.tvTextsize = tvTextsize;
    this.tvTitle = tvTitle;
    this.tvTopmargin = tvTopmargin;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  /**
   * Returns the same view that bind received and cast. Adding this one view to a window or
   * container shows every view the fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater does not turn the
   * root's own layout_ attributes into layout params, so the container that later receives the
   * root supplies default params.
   */
  @NonNull
  public static NewDlgCompontentTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the attach
    // branch below is never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls addView on it. A null parent with false is accepted.
   */
  @NonNull
  public static NewDlgCompontentTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent still supplies layout params
    // for the root, and inflate returns the inflated root rather than the parent. bind needs that
    // root as its starting point.
    View root = inflater.inflate(R.layout.new_dlg_compontent_text_content, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same view hierarchy as inflating with attach set to true,
      // while root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    // If bind throws here after attaching was requested, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewDlgCompontentTextContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below reports.
    int id;
    // Each break leaves this block at once, skipping all later lookups and the constructor. Only
    // the path where every lookup found a view reaches the return inside.
    missingId: {
      // Lookups run in the same order as the fields, and the first one to return null decides the
      // error. Example: if btn_cancel and btn_delete are found but btn_ok is absent, id equals
      // R.id.btn_ok at the break, so the exception names btn_ok and nothing after it is checked.
      id = R.id.btn_cancel;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id. If rootView is not a ViewGroup, this first lookup already
      // fails.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      // A null here means the tree under rootView has no view with this id, as when bind is given
      // the root of a different layout. Control jumps past the constructor to the throw.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.but_center1;
      Button butCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (butCenter1 == null) {
        break missingId;
      }

      id = R.id.but_center2;
      Button butCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (butCenter2 == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.con_angle;
      ConstraintLayout conAngle = ViewBindings.findChildViewById(rootView, id);
      if (conAngle == null) {
        break missingId;
      }

      id = R.id.con_leftmargin;
      ConstraintLayout conLeftmargin = ViewBindings.findChildViewById(rootView, id);
      if (conLeftmargin == null) {
        break missingId;
      }

      id = R.id.con_line_num;
      ConstraintLayout conLineNum = ViewBindings.findChildViewById(rootView, id);
      if (conLineNum == null) {
        break missingId;
      }

      id = R.id.con_linespacing;
      ConstraintLayout conLinespacing = ViewBindings.findChildViewById(rootView, id);
      if (conLinespacing == null) {
        break missingId;
      }

      id = R.id.con_textsize;
      ConstraintLayout conTextsize = ViewBindings.findChildViewById(rootView, id);
      if (conTextsize == null) {
        break missingId;
      }

      id = R.id.con_topmargin;
      ConstraintLayout conTopmargin = ViewBindings.findChildViewById(rootView, id);
      if (conTopmargin == null) {
        break missingId;
      }

      // The lookups now move from containers to the value views. If ids repeat within the tree,
      // each lookup keeps the first match it finds, so duplicates silently bind only one of the
      // views.
      id = R.id.et_leftmargin_size;
      TextView etLeftmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (etLeftmarginSize == null) {
        break missingId;
      }

      id = R.id.et_num_angle_size;
      TextView etNumAngleSize = ViewBindings.findChildViewById(rootView, id);
      if (etNumAngleSize == null) {
        break missingId;
      }

      id = R.id.et_num_line;
      TextView etNumLine = ViewBindings.findChildViewById(rootView, id);
      if (etNumLine == null) {
        break missingId;
      }

      id = R.id.et_num_linespacing_size;
      TextView etNumLinespacingSize = ViewBindings.findChildViewById(rootView, id);
      if (etNumLinespacingSize == null) {
        break missingId;
      }

      id = R.id.et_num_listspacing_space;
      TextView etNumListspacingSpace = ViewBindings.findChildViewById(rootView, id);
      if (etNumListspacingSpace == null) {
        break missingId;
      }

      id = R.id.et_num_size;
      TextView etNumSize = ViewBindings.findChildViewById(rootView, id);
      if (etNumSize == null) {
        break missingId;
      }

      id = R.id.et_num_space;
      TextView etNumSpace = ViewBindings.findChildViewById(rootView, id);
      if (etNumSpace == null) {
        break missingId;
      }

      id = R.id.et_num_topmargin_size1;
      TextView etNumTopmarginSize1 = ViewBindings.findChildViewById(rootView, id);
      if (etNumTopmarginSize1 == null) {
        break missingId;
      }

      // Image views only need to be an ImageView or a subclass. No listener is installed on any
      // view in this class; the binding only locates views.
      id = R.id.iv_add_angle_size;
      ImageView ivAddAngleSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAngleSize == null) {
        break missingId;
      }

      id = R.id.iv_add_leftmargin_size;
      ImageView ivAddLeftmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLeftmarginSize == null) {
        break missingId;
      }

      id = R.id.iv_add_line_num;
      ImageView ivAddLineNum = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLineNum == null) {
        break missingId;
      }

      id = R.id.iv_add_linespacing_size;
      ImageView ivAddLinespacingSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLinespacingSize == null) {
        break missingId;
      }

      id = R.id.iv_add_listspacing_space;
      ImageView ivAddListspacingSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddListspacingSpace == null) {
        break missingId;
      }

      id = R.id.iv_add_size;
      ImageView ivAddSize = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSize == null) {
        break missingId;
      }

      id = R.id.iv_add_space;
      ImageView ivAddSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSpace == null) {
        break missingId;
      }

      id = R.id.iv_add_topmargin_size2;
      ImageView ivAddTopmarginSize2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopmarginSize2 == null) {
        break missingId;
      }

      id = R.id.iv_reduce_angle_size;
      ImageView ivReduceAngleSize = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceAngleSize == null) {
        break missingId;
      }

      id = R.id.iv_reduce_leftmargin_size;
      ImageView ivReduceLeftmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceLeftmarginSize == null) {
        break missingId;
      }

      id = R.id.iv_reduce_line_num;
      ImageView ivReduceLineNum = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceLineNum == null) {
        break missingId;
      }

      id = R.id.iv_reduce_linespacing_size;
      ImageView ivReduceLinespacingSize = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceLinespacingSize == null) {
        break missingId;
      }

      id = R.id.iv_reduce_listspacing_space;
      ImageView ivReduceListspacingSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceListspacingSpace == null) {
        break missingId;
      }

      id = R.id.iv_reduce_size;
      ImageView ivReduceSize = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceSize == null) {
        break missingId;
      }

      id = R.id.iv_reduce_space;
      ImageView ivReduceSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceSpace == null) {
        break missingId;
      }

      id = R.id.iv_reduce_topmargin_size;
      ImageView ivReduceTopmarginSize = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceTopmarginSize == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nav_text;
      LinearLayout navText = ViewBindings.findChildViewById(rootView, id);
      if (navText == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      // RecyclerView here is the AndroidX class, so the layout must declare that class or a
      // subclass under this id, or the assignment fails with a ClassCastException.
      id = R.id.rcv_content;
      RecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // The text views are checked late in the order, so an id missing from this group is reported
      // only when every earlier lookup has succeeded.
      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_column_count;
      TextView tvColumnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnCount == null) {
        break missingId;
      }

      id = R.id.tv_distributed;
      TextView tvDistributed = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributed == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_leftmargin;
      TextView tvLeftmargin = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftmargin == null) {
        break missingId;
      }

      id = R.id.tv_linespacing;
      TextView tvLinespacing = ViewBindings.findChildViewById(rootView, id);
      if (tvLinespacing == null) {
        break missingId;
      }

      id = R.id.tv_listspacing;
      TextView tvListspacing = ViewBindings.findChildViewById(rootView, id);
      if (tvListspacing == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_next_text;
      TextView tvNextText = ViewBindings.findChildViewById(rootView, id);
      if (tvNextText == null) {
        break missingId;
      }

      id = R.id.tv_prev_text;
      TextView tvPrevText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevText == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_text_index;
      TextView tvTextIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTextIndex == null) {
        break missingId;
      }

      id = R.id.tv_textsize;
      TextView tvTextsize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextsize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topmargin;
      TextView tvTopmargin = ViewBindings.findChildViewById(rootView, id);
      if (tvTopmargin == null) {
        break missingId;
      }

      // Typed as View, so these lookups only test that the id exists; any kind of view passes
      // them.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // Last lookup. Passing it means every local is non-null, so control falls through to
      // construction.
      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups. A root of another type
      // that still contains every id fails with a ClassCastException instead of the missing-id
      // exception.
      return new NewDlgCompontentTextContentBinding((ConstraintLayout) rootView, btnCancel,
          btnDelete, btnOk, butCenter1, butCenter2, cl1, conAngle, conLeftmargin, conLineNum,
          conLinespacing, conTextsize, conTopmargin, etLeftmarginSize, etNumAngleSize, etNumLine,
          etNumLinespacingSize, etNumListspacingSpace, etNumSize, etNumSpace, etNumTopmarginSize1,
          ivAddAngleSize, ivAddLeftmarginSize, ivAddLineNum, ivAddLinespacingSize,
          ivAddListspacingSpace, ivAddSize, ivAddSpace, ivAddTopmarginSize2, ivReduceAngleSize,
          ivReduceLeftmarginSize, ivReduceLineNum, ivReduceLinespacingSize, ivReduceListspacingSpace,
          ivReduceSize, ivReduceSpace, ivReduceTopmarginSize, ll1, llBottom, navText, rb1, rb2, rb3,
          rcvContent, rg, tvAngle, tvColumnCount, tvDistributed, tvFont, tvLeftmargin, tvLinespacing,
          tvListspacing, tvModel, tvNextText, tvPrevText, tvSpace, tvTextIndex, tvTextsize, tvTitle,
          tvTopmargin, viewLine1, viewLine2, viewLine3, viewLine4, viewLine5);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name, which reads more clearly in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
