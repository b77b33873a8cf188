/*
 * Binds the dlg_lace_property layout. bind resolves twenty-three required views and hands them to
 * the private constructor, and both inflate overloads end in bind, so an instance exists only when
 * the full set is present. The views form four side groups (top, bottom, left and right). Each
 * group has a CheckBox, an ImageView, an ImageTextView and an ImageAddSubView, plus a height
 * control for top and bottom or a width control for left and right. The ok and cancel buttons and
 * buttons_layout complete the set.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageAddSubView;
import com.printer.activex.ImageTextView;

public final class DlgLacePropertyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One plain ImageView per side: bottomImg, leftImg, rightImg and topImg, each looked up by its
   * own id.
   */
  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button cancelbtn;

  /**
   * One CheckBox per side. This binding attaches no listeners, so any link between a box and its
   * side's other controls must be made by the caller.
   */
  @NonNull
  public final CheckBox checkBoxBottom;

  @NonNull
  public final CheckBox checkBoxLeft;

  @NonNull
  public final CheckBox checkBoxRight;

  @NonNull
  public final CheckBox checkBoxTop;

  /**
   * ImageAddSubView and ImageTextView come from com.printer.activex. bind only requires that the
   * views with these ids have those types.
   */
  @NonNull
  public final ImageAddSubView itvBottom;

  /**
   * Top and bottom carry a Height control, while left and right carry a Width control. Code
   * handling all four sides must pick the matching field for each one.
   */
  @NonNull
  public final ImageAddSubView itvBottomHeight;

  @NonNull
  public final ImageTextView itvBottomImg;

  @NonNull
  public final ImageAddSubView itvLeft;

  @NonNull
  public final ImageTextView itvLeftImg;

  @NonNull
  public final ImageAddSubView itvLeftWidth;

  @NonNull
  public final ImageAddSubView itvRight;

  @NonNull
  public final ImageTextView itvRightImg;

  @NonNull
  public final ImageAddSubView itvRightWidth;

  @NonNull
  public final ImageAddSubView itvTop;

  @NonNull
  public final ImageAddSubView itvTopHeight;

  @NonNull
  public final ImageTextView itvTopImg;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final ImageView topImg;

  /**
   * Parameters arrive in the same order as the lookups in bind. The constructor only stores them
   * and checks nothing, which is why it is private and reached only through bind.
   */
  private DlgLacePropertyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomImg,
      @NonNull LinearLayout buttonsLayout, @NonNull Button cancelbtn,
      @NonNull CheckBox checkBoxBottom, @NonNull CheckBox checkBoxLeft,
      @NonNull CheckBox checkBoxRight, @NonNull CheckBox checkBoxTop,
      @NonNull ImageAddSubView itvBottom, @NonNull ImageAddSubView itvBottomHeight,
      @NonNull ImageTextView itvBottomImg, @NonNull ImageAddSubView itvLeft,
      @NonNull ImageTextView itvLeftImg, @NonNull ImageAddSubView itvLeftWidth,
      @NonNull ImageAddSubView itvRight, @NonNull ImageTextView itvRightImg,
      @NonNull ImageAddSubView itvRightWidth, @NonNull ImageAddSubView itvTop,
      @NonNull ImageAddSubView itvTopHeight, @NonNull ImageTextView itvTopImg,
      @NonNull ImageView leftImg, @NonNull Button okbtn, @NonNull ImageView rightImg,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.bottomImg = bottomImg;
    this.buttonsLayout = buttonsLayout;
    this.cancelbtn = cancelbtn;
    this.checkBoxBottom = checkBoxBottom;
    this.checkBoxLeft = checkBoxLeft;
    this.checkBoxRight = checkBoxRight;
    this.checkBoxTop = checkBoxTop;
    this.itvBottom = itvBottom;
    this.itvBottomHeight = itvBottomHeight;
    this.itvBottomImg = itvBottomImg;
    this.itvLeft = itvLeft;
    this.itvLeftImg = itvLeftImg;
    this.itvLeftWidth = itvLeftWidth;
    this.itvRight = itvRight;
    this.itvRightImg = itvRightImg;
    this.itvRightWidth = itvRightWidth;
    this.itvTop = itvTop;
    this.itvTopHeight = itvTopHeight;
    this.itvTopImg = itvTopImg;
    this.leftImg = leftImg;
    this.okbtn = okbtn;
    this.rightImg = rightImg;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLacePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; layout params from the root's XML are not applied
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLacePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's own root. If attachToParent is
    // true, the root is added by hand, and a null parent throws at addView.
    View root = inflater.inflate(R.layout.dlg_lace_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLacePropertyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_img;
      // findChildViewById searches the descendants of rootView. A null result breaks to the
      // exception with id still set to this entry.
      ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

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

      id = R.id.checkBox_bottom;
      CheckBox checkBoxBottom = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBottom == null) {
        break missingId;
      }

      id = R.id.checkBox_left;
      CheckBox checkBoxLeft = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLeft == null) {
        break missingId;
      }

      id = R.id.checkBox_right;
      CheckBox checkBoxRight = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRight == null) {
        break missingId;
      }

      id = R.id.checkBox_top;
      CheckBox checkBoxTop = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTop == null) {
        break missingId;
      }

      id = R.id.itv_bottom;
      // The result is cast to the custom view type on assignment, so a view with this id of
      // another class throws ClassCastException instead of reporting a missing id.
      ImageAddSubView itvBottom = ViewBindings.findChildViewById(rootView, id);
      if (itvBottom == null) {
        break missingId;
      }

      id = R.id.itv_bottom_height;
      ImageAddSubView itvBottomHeight = ViewBindings.findChildViewById(rootView, id);
      if (itvBottomHeight == null) {
        break missingId;
      }

      id = R.id.itv_bottom_img;
      ImageTextView itvBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (itvBottomImg == null) {
        break missingId;
      }

      id = R.id.itv_left;
      ImageAddSubView itvLeft = ViewBindings.findChildViewById(rootView, id);
      if (itvLeft == null) {
        break missingId;
      }

      id = R.id.itv_left_img;
      ImageTextView itvLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (itvLeftImg == null) {
        break missingId;
      }

      id = R.id.itv_left_width;
      ImageAddSubView itvLeftWidth = ViewBindings.findChildViewById(rootView, id);
      if (itvLeftWidth == null) {
        break missingId;
      }

      id = R.id.itv_right;
      ImageAddSubView itvRight = ViewBindings.findChildViewById(rootView, id);
      if (itvRight == null) {
        break missingId;
      }

      id = R.id.itv_right_img;
      ImageTextView itvRightImg = ViewBindings.findChildViewById(rootView, id);
      if (itvRightImg == null) {
        break missingId;
      }

      id = R.id.itv_right_width;
      ImageAddSubView itvRightWidth = ViewBindings.findChildViewById(rootView, id);
      if (itvRightWidth == null) {
        break missingId;
      }

      id = R.id.itv_top;
      ImageAddSubView itvTop = ViewBindings.findChildViewById(rootView, id);
      if (itvTop == null) {
        break missingId;
      }

      id = R.id.itv_top_height;
      ImageAddSubView itvTopHeight = ViewBindings.findChildViewById(rootView, id);
      if (itvTopHeight == null) {
        break missingId;
      }

      id = R.id.itv_top_img;
      ImageTextView itvTopImg = ViewBindings.findChildViewById(rootView, id);
      if (itvTopImg == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast requires the layout's root to be a
      // RelativeLayout, and the arguments follow the constructor's parameter order.
      return new DlgLacePropertyBinding((RelativeLayout) rootView, bottomImg, buttonsLayout,
          cancelbtn, checkBoxBottom, checkBoxLeft, checkBoxRight, checkBoxTop, itvBottom,
          itvBottomHeight, itvBottomImg, itvLeft, itvLeftImg, itvLeftWidth, itvRight, itvRightImg,
          itvRightWidth, itvTop, itvTopHeight, itvTopImg, leftImg, okbtn, rightImg, topImg);
    }
    // Only the first gap is reported. If itv_left and top_img are both missing, bind passes 10
    // lookups, stops at itv_left and names it, and top_img is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
