/*
 * Binds the activity_textandpicture_showandsetting layout, a RelativeLayout root containing a
 * ScrollView, six buttons and six check boxes. inflate produces the view tree and hands the root
 * to bind. bind resolves the children by id one after another and throws a NullPointerException
 * naming the first missing id. relativeLayout01 is not searched for; it is the root view itself,
 * so relativeLayout01 and getRoot refer to the same object.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * Holds fourteen public view references plus the private root, all final and non-null once
 * constructed.
 */
public final class ActivityTextandpictureShowandsettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDarkness;

  @NonNull
  public final Button btFontSize;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btScaleTimesHeight;

  @NonNull
  public final Button btScaleTimesWidth;

  @NonNull
  public final Button btTextAlign;

  /**
   * The binding keeps no copy of checked state; this check box and the five after it hold that
   * state only in the views themselves.
   */
  @NonNull
  public final CheckBox cbBlackWhiteReverse;

  @NonNull
  public final CheckBox cbBold;

  @NonNull
  public final CheckBox cbTurnRight90;

  @NonNull
  public final CheckBox cbUnderLine1;

  @NonNull
  public final CheckBox cbUnderLine2;

  @NonNull
  public final CheckBox cbUpsideDown;

  /**
   * Aliases rootView, because bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout01;

  @NonNull
  public final ScrollView scrollView01;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private ActivityTextandpictureShowandsettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDarkness, @NonNull Button btFontSize, @NonNull Button btPrint,
      @NonNull Button btScaleTimesHeight, @NonNull Button btScaleTimesWidth,
      @NonNull Button btTextAlign, @NonNull CheckBox cbBlackWhiteReverse, @NonNull CheckBox cbBold,
      @NonNull CheckBox cbTurnRight90, @NonNull CheckBox cbUnderLine1,
      @NonNull CheckBox cbUnderLine2, @NonNull CheckBox cbUpsideDown,
      @NonNull RelativeLayout relativeLayout01, @NonNull ScrollView scrollView01) {
    this.rootView = rootView;
    this.btDarkness = btDarkness;
    this.btFontSize = btFontSize;
    this.btPrint = btPrint;
    this.btScaleTimesHeight = btScaleTimesHeight;
    this.btScaleTimesWidth = btScaleTimesWidth;
    this.btTextAlign = btTextAlign;
    this.cbBlackWhiteReverse = cbBlackWhiteReverse;
    this.cbBold = cbBold;
    this.cbTurnRight90 = cbTurnRight90;
    this.cbUnderLine1 = cbUnderLine1;
    this.cbUnderLine2 = cbUnderLine2;
    this.cbUpsideDown = cbUpsideDown;
    this.relativeLayout01 = relativeLayout01;
    this.scrollView01 = scrollView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextandpictureShowandsettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextandpictureShowandsettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the call returns the layout root, then attaches by hand below
    // when asked.
    View root = inflater.inflate(R.layout.activity_textandpicture_showandsetting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextandpictureShowandsettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps out of this labeled block to the error path. id is assigned before every
    // search, so it names the view that was not found.
    missingId: {
      id = R.id.btDarkness;
      // findChildViewById searches only rootView's descendants, never rootView itself.
      Button btDarkness = ViewBindings.findChildViewById(rootView, id);
      if (btDarkness == null) {
        break missingId;
      }

      id = R.id.btFontSize;
      Button btFontSize = ViewBindings.findChildViewById(rootView, id);
      if (btFontSize == null) {
        break missingId;
      }

      id = R.id.btPrint;
      Button btPrint = ViewBindings.findChildViewById(rootView, id);
      if (btPrint == null) {
        break missingId;
      }

      id = R.id.btScaleTimesHeight;
      Button btScaleTimesHeight = ViewBindings.findChildViewById(rootView, id);
      if (btScaleTimesHeight == null) {
        break missingId;
      }

      id = R.id.btScaleTimesWidth;
      Button btScaleTimesWidth = ViewBindings.findChildViewById(rootView, id);
      if (btScaleTimesWidth == null) {
        break missingId;
      }

      id = R.id.btTextAlign;
      Button btTextAlign = ViewBindings.findChildViewById(rootView, id);
      if (btTextAlign == null) {
        break missingId;
      }

      id = R.id.cbBlackWhiteReverse;
      CheckBox cbBlackWhiteReverse = ViewBindings.findChildViewById(rootView, id);
      if (cbBlackWhiteReverse == null) {
        break missingId;
      }

      id = R.id.cbBold;
      CheckBox cbBold = ViewBindings.findChildViewById(rootView, id);
      if (cbBold == null) {
        break missingId;
      }

      id = R.id.cbTurnRight90;
      CheckBox cbTurnRight90 = ViewBindings.findChildViewById(rootView, id);
      if (cbTurnRight90 == null) {
        break missingId;
      }

      id = R.id.cbUnderLine1;
      CheckBox cbUnderLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cbUnderLine1 == null) {
        break missingId;
      }

      id = R.id.cbUnderLine2;
      CheckBox cbUnderLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cbUnderLine2 == null) {
        break missingId;
      }

      id = R.id.cbUpsideDown;
      CheckBox cbUpsideDown = ViewBindings.findChildViewById(rootView, id);
      if (cbUpsideDown == null) {
        break missingId;
      }

      // A child search cannot return the root, so this field comes from casting rootView. No id is
      // set and no null check is made here.
      RelativeLayout relativeLayout01 = (RelativeLayout) rootView;

      id = R.id.scrollView01;
      ScrollView scrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView01 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as relativeLayout01.
      return new ActivityTextandpictureShowandsettingBinding((RelativeLayout) rootView, btDarkness,
          btFontSize, btPrint, btScaleTimesHeight, btScaleTimesWidth, btTextAlign,
          cbBlackWhiteReverse, cbBold, cbTurnRight90, cbUnderLine1, cbUnderLine2, cbUpsideDown,
          relativeLayout01, scrollView01);
    }
    // For example, if all twelve buttons and check boxes are present but scrollView01 is absent,
    // id holds R.id.scrollView01 and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
