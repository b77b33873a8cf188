/*
 * Holds typed references to the views of the activity_main layout so callers reach them without
 * their own lookups. Callers get an instance from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or by calling bind on a view tree they already have. bind
 * finds every required child by id in a fixed order, and the private constructor only stores what
 * bind found, so every public field of a returned object is non-null. If any id is absent, no
 * object is built and a NullPointerException names the first absent id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lvrenyang.printescheme.R;

/**
 * Implementing ViewBinding lets generic code call getRoot; an instance keeps no state beyond final
 * view references, all of which point into the one tree given to bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top view of the tree; bind casts the view it received to ConstraintLayout, and the same
   * object is also stored in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered ConstraintLayout fields, their Left twins, conGroup and conGroupLeft are each
   * found by their own id; field names are the id names in camel case, so the id con0_left fills
   * con0Left.
   */
  @NonNull
  public final ConstraintLayout con0;

  @NonNull
  public final ConstraintLayout con0Left;

  @NonNull
  public final ConstraintLayout con1;

  @NonNull
  public final ConstraintLayout con1Left;

  @NonNull
  public final ConstraintLayout con2;

  @NonNull
  public final ConstraintLayout con2Left;

  @NonNull
  public final ConstraintLayout con3;

  @NonNull
  public final ConstraintLayout con3Left;

  @NonNull
  public final ConstraintLayout con4;

  @NonNull
  public final ConstraintLayout con4Left;

  @NonNull
  public final ConstraintLayout con5;

  @NonNull
  public final ConstraintLayout con5Left;

  @NonNull
  public final ConstraintLayout con6;

  @NonNull
  public final ConstraintLayout con6Left;

  @NonNull
  public final ConstraintLayout con7;

  @NonNull
  public final ConstraintLayout con7Left;

  @NonNull
  public final ConstraintLayout conGroup;

  @NonNull
  public final ConstraintLayout conGroupLeft;

  /**
   * Unlike every other field, container is not found by id: bind stores the root view itself here,
   * so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * iv0 to iv7 and iv0Left to iv7Left are ImageViews, paired and looked up in the same order as
   * the con fields.
   */
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv0Left;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv1Left;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv2Left;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv3Left;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv4Left;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv5Left;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv6Left;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv7Left;

  @NonNull
  public final ImageView ivBit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivExpandLeft;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final ConstraintLayout mainTitle;

  /**
   * navView is a RadioGroup, but rb1 to rb4 are separate RadioButton fields that bind finds by
   * their own ids on rootView, not through navView.
   */
  @NonNull
  public final RadioGroup navView;

  @NonNull
  public final ImageView printdesignPositionImage;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final ImageView toolbarSystem;

  @NonNull
  public final ImageView toolbarUpAdd;

  @NonNull
  public final ImageView toolbarUpBt;

  @NonNull
  public final ImageView toolbarUpCourse;

  @NonNull
  public final ImageView toolbarUpDel;

  @NonNull
  public final ImageView toolbarUpSub;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvModelSize;

  /**
   * tvNext and tvPre are ImageView, unlike the TextView fields sharing the tv prefix; the views
   * with these ids must be ImageViews, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final ImageView tvPre;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so only bind creates instances, and every argument has already passed a null check.
   * Arguments are copied without checks, and their order must match the call in bind exactly: many
   * neighbouring parameters share a type, so a swap would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout con0,
      @NonNull ConstraintLayout con0Left, @NonNull ConstraintLayout con1,
      @NonNull ConstraintLayout con1Left, @NonNull ConstraintLayout con2,
      @NonNull ConstraintLayout con2Left, @NonNull ConstraintLayout con3,
      @NonNull ConstraintLayout con3Left, @NonNull ConstraintLayout con4,
      @NonNull ConstraintLayout con4Left, @NonNull ConstraintLayout con5,
      @NonNull ConstraintLayout con5Left, @NonNull ConstraintLayout con6,
      @NonNull ConstraintLayout con6Left, @NonNull ConstraintLayout con7,
      @NonNull ConstraintLayout con7Left, @NonNull ConstraintLayout conGroup,
      @NonNull ConstraintLayout conGroupLeft, @NonNull ConstraintLayout container,
      @NonNull ImageView iv0, @NonNull ImageView iv0Left, @NonNull ImageView iv1,
      @NonNull ImageView iv1Left, @NonNull ImageView iv2, @NonNull ImageView iv2Left,
      @NonNull ImageView iv3, @NonNull ImageView iv3Left, @NonNull ImageView iv4,
      @NonNull ImageView iv4Left, @NonNull ImageView iv5, @NonNull ImageView iv5Left,
      @NonNull ImageView iv6, @NonNull ImageView iv6Left, @NonNull ImageView iv7,
      @NonNull ImageView iv7Left, @NonNull ImageView ivBit, @NonNull ImageView ivExpand,
      @NonNull ImageView ivExpandLeft, @NonNull ImageView ivToast,
      @NonNull ConstraintLayout mainTitle, @NonNull RadioGroup navView,
      @NonNull ImageView printdesignPositionImage, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull ImageView toolbarSystem,
      @NonNull ImageView toolbarUpAdd, @NonNull ImageView toolbarUpBt,
      @NonNull ImageView toolbarUpCourse, @NonNull ImageView toolbarUpDel,
      @NonNull ImageView toolbarUpSub, @NonNull TextView tvEdit, @NonNull TextView tvModelName,
      @NonNull TextView tvModelSize, @NonNull ImageView tvNext, @NonNull ImageView tvPre,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.con0 = con0;
    this.con0Left = con0Left;
    this.con1 = con1;
    this.con1Left = con1Left;
    this.con2 = con2;
    this.con2Left = con2Left;
    this.con3 = con3;
    this.con3Left = con3Left;
    this.con4 = con4;
    this.con4Left = con4Left;
    this.con5 = con5;
    this.con5Left = con5Left;
    this.con6 = con6;
    this.con6Left = con6Left;
    this.con7 = con7;
    this.con7Left = con7Left;
    this.conGroup = conGroup;
    this.conGroupLeft = conGroupLeft;
    // Receives the same object as rootView, because bind passes the root twice.
    this.container = container;
    this.iv0 = iv0;
    this.iv0Left = iv0Left;
    this.iv1 = iv1;
    this.iv1Left = iv1Left;
    this.iv2 = iv2;
    this.iv2Left = iv2Left;
    this.iv3 = iv3;
    this.iv3Left = iv3Left;
    this.iv4 = iv4;
    this.iv4Left = iv4Left;
    this.iv5 = iv5;
    this.iv5Left = iv5Left;
    this.iv6 = iv6;
    this.iv6Left = iv6Left;
    this.iv7 = iv7;
    this.iv7Left = iv7Left;
    this.ivBit = ivBit;
    this.ivExpand = ivExpand;
    this.ivExpandLeft = ivExpandLeft;
    this.ivToast = ivToast;
    this.mainTitle = mainTitle;
    this.navView = navView;
    this.printdesignPositionImage = printdesignPositionImage;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.toolbarSystem = toolbarSystem;
    this.toolbarUpAdd = toolbarUpAdd;
    this.toolbarUpBt = toolbarUpBt;
    this.toolbarUpCourse = toolbarUpCourse;
    this.toolbarUpDel = toolbarUpDel;
    this.toolbarUpSub = toolbarUpSub;
    this.tvEdit = tvEdit;
    this.tvModelName = tvModelName;
    this.tvModelSize = tvModelSize;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.vp = vp;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use layout
   * methods without a cast; it returns the root given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater gives the root no layout params from a parent, and nothing
   * is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, passing parent only so the inflater can build
   * layout params for the root. With true, LayoutInflater returns the parent rather than the
   * layout root, and bind needs the layout root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the inflated root is already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every listed id. Lookups run in field order,
   * so when several views are missing only the first is reported: with both iv3 and tv_edit
   * absent, the message names iv3.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the return at the end of this block leaves normally; every break skips it and falls
    // through to the throw below.
    missingId: {
      id = R.id.con0;
      // findChildViewById is generic, so this assignment casts the result to ConstraintLayout; a
      // view with this id but of another class throws ClassCastException instead of breaking out.
      ConstraintLayout con0 = ViewBindings.findChildViewById(rootView, id);
      if (con0 == null) {
        break missingId;
      }

      id = R.id.con0_left;
      ConstraintLayout con0Left = ViewBindings.findChildViewById(rootView, id);
      if (con0Left == null) {
        break missingId;
      }

      id = R.id.con1;
      ConstraintLayout con1 = ViewBindings.findChildViewById(rootView, id);
      if (con1 == null) {
        break missingId;
      }

      id = R.id.con1_left;
      ConstraintLayout con1Left = ViewBindings.findChildViewById(rootView, id);
      if (con1Left == null) {
        break missingId;
      }

      id = R.id.con2;
      ConstraintLayout con2 = ViewBindings.findChildViewById(rootView, id);
      if (con2 == null) {
        break missingId;
      }

      id = R.id.con2_left;
      ConstraintLayout con2Left = ViewBindings.findChildViewById(rootView, id);
      if (con2Left == null) {
        break missingId;
      }

      id = R.id.con3;
      ConstraintLayout con3 = ViewBindings.findChildViewById(rootView, id);
      if (con3 == null) {
        break missingId;
      }

      id = R.id.con3_left;
      ConstraintLayout con3Left = ViewBindings.findChildViewById(rootView, id);
      if (con3Left == null) {
        break missingId;
      }

      id = R.id.con4;
      ConstraintLayout con4 = ViewBindings.findChildViewById(rootView, id);
      if (con4 == null) {
        break missingId;
      }

      id = R.id.con4_left;
      ConstraintLayout con4Left = ViewBindings.findChildViewById(rootView, id);
      if (con4Left == null) {
        break missingId;
      }

      id = R.id.con5;
      ConstraintLayout con5 = ViewBindings.findChildViewById(rootView, id);
      if (con5 == null) {
        break missingId;
      }

      id = R.id.con5_left;
      ConstraintLayout con5Left = ViewBindings.findChildViewById(rootView, id);
      if (con5Left == null) {
        break missingId;
      }

      id = R.id.con6;
      ConstraintLayout con6 = ViewBindings.findChildViewById(rootView, id);
      if (con6 == null) {
        break missingId;
      }

      id = R.id.con6_left;
      ConstraintLayout con6Left = ViewBindings.findChildViewById(rootView, id);
      if (con6Left == null) {
        break missingId;
      }

      id = R.id.con7;
      ConstraintLayout con7 = ViewBindings.findChildViewById(rootView, id);
      if (con7 == null) {
        break missingId;
      }

      id = R.id.con7_left;
      ConstraintLayout con7Left = ViewBindings.findChildViewById(rootView, id);
      if (con7Left == null) {
        break missingId;
      }

      // These two come after all sixteen numbered layouts, so they are checked only when those
      // sixteen were found.
      id = R.id.con_group;
      ConstraintLayout conGroup = ViewBindings.findChildViewById(rootView, id);
      if (conGroup == null) {
        break missingId;
      }

      id = R.id.con_group_left;
      ConstraintLayout conGroupLeft = ViewBindings.findChildViewById(rootView, id);
      if (conGroupLeft == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, which throws ClassCastException, not the
      // missing-view error, if rootView is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv0;
      ImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv0_left;
      ImageView iv0Left = ViewBindings.findChildViewById(rootView, id);
      if (iv0Left == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv1_left;
      ImageView iv1Left = ViewBindings.findChildViewById(rootView, id);
      if (iv1Left == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv2_left;
      ImageView iv2Left = ViewBindings.findChildViewById(rootView, id);
      if (iv2Left == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv3_left;
      ImageView iv3Left = ViewBindings.findChildViewById(rootView, id);
      if (iv3Left == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv4_left;
      ImageView iv4Left = ViewBindings.findChildViewById(rootView, id);
      if (iv4Left == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv5_left;
      ImageView iv5Left = ViewBindings.findChildViewById(rootView, id);
      if (iv5Left == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv6_left;
      ImageView iv6Left = ViewBindings.findChildViewById(rootView, id);
      if (iv6Left == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv7_left;
      ImageView iv7Left = ViewBindings.findChildViewById(rootView, id);
      if (iv7Left == null) {
        break missingId;
      }

      id = R.id.iv_bit;
      ImageView ivBit = ViewBindings.findChildViewById(rootView, id);
      if (ivBit == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_expand_left;
      ImageView ivExpandLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandLeft == null) {
        break missingId;
      }

      id = R.id.iv_toast;
      ImageView ivToast = ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.main_title;
      ConstraintLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // navView is checked before the four RadioButtons, so a tree missing both reports nav_view.
      id = R.id.nav_view;
      RadioGroup navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.printdesign_position_image;
      ImageView printdesignPositionImage = ViewBindings.findChildViewById(rootView, id);
      if (printdesignPositionImage == null) {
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

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.toolbar_system;
      ImageView toolbarSystem = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSystem == null) {
        break missingId;
      }

      id = R.id.toolbar_up_add;
      ImageView toolbarUpAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpAdd == null) {
        break missingId;
      }

      id = R.id.toolbar_up_bt;
      ImageView toolbarUpBt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpBt == null) {
        break missingId;
      }

      id = R.id.toolbar_up_course;
      ImageView toolbarUpCourse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpCourse == null) {
        break missingId;
      }

      id = R.id.toolbar_up_del;
      ImageView toolbarUpDel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpDel == null) {
        break missingId;
      }

      id = R.id.toolbar_up_sub;
      ImageView toolbarUpSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpSub == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_size;
      TextView tvModelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSize == null) {
        break missingId;
      }

      // Cast to ImageView despite the tv prefix; the declared type, not the id name, decides the
      // cast.
      id = R.id.tv_next;
      ImageView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      ImageView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      // This is the last of 57 lookups; reaching the return means all of them found a view.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, since the same cast already succeeded for
      // container.
      return new ActivityMainBinding((ConstraintLayout) rootView, con0, con0Left, con1, con1Left,
          con2, con2Left, con3, con3Left, con4, con4Left, con5, con5Left, con6, con6Left, con7,
          con7Left, conGroup, conGroupLeft, container, iv0, iv0Left, iv1, iv1Left, iv2, iv2Left,
          iv3, iv3Left, iv4, iv4Left, iv5, iv5Left, iv6, iv6Left, iv7, iv7Left, ivBit, ivExpand,
          ivExpandLeft, ivToast, mainTitle, navView, printdesignPositionImage, rb1, rb2, rb3, rb4,
          toolbarSystem, toolbarUpAdd, toolbarUpBt, toolbarUpCourse, toolbarUpDel, toolbarUpSub,
          tvEdit, tvModelName, tvModelSize, tvNext, tvPre, vp);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a name of
    // the form package:id/entry, so a missing con2 gives a message ending in :id/con2. An id these
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
