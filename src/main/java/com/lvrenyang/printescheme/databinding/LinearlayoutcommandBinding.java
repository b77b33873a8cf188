/*
 * Gives typed access to a ScrollView-rooted command screen holding twelve buttons and five
 * RelativeLayout containers. inflate builds the view tree and passes it to bind. bind checks each
 * required id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Unlike every other child, layoutCommand is not looked up by id. It is the root itself, so
 * after a successful bind, rootView and layoutCommand refer to the same ScrollView instance.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class LinearlayoutcommandBinding implements ViewBinding {
  /**
   * Same object as layoutCommand; held separately so getRoot can return it as the ViewBinding
   * root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button20;

  @NonNull
  public final Button button22;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonCmd1;

  @NonNull
  public final Button buttonCmd2;

  @NonNull
  public final Button buttonCmd3;

  @NonNull
  public final Button buttonCmd4;

  /**
   * Assigned from the root rather than from an id lookup, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final ScrollView layoutCommand;

  @NonNull
  public final RelativeLayout relativeLayoutCommand01;

  @NonNull
  public final RelativeLayout relativeLayoutCommand02;

  @NonNull
  public final RelativeLayout relativeLayoutCommand10;

  @NonNull
  public final RelativeLayout relativeLayoutCommand11;

  @NonNull
  public final RelativeLayout relativeLayoutCommand12;

  /**
   * Parameter order must match the order bind passes values. Twelve parameters are Buttons and
   * five are RelativeLayouts, so swapping two of the same type would still compile but wire the
   * wrong views to the fields.
   */
  private LinearlayoutcommandBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull Button button20, @NonNull Button button22, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button9, @NonNull Button buttonCmd1, @NonNull Button buttonCmd2,
      @NonNull Button buttonCmd3, @NonNull Button buttonCmd4, @NonNull ScrollView layoutCommand,
      @NonNull RelativeLayout relativeLayoutCommand01, @NonNull RelativeLayout relativeLayoutCommand02,
      @NonNull RelativeLayout relativeLayoutCommand10, @NonNull RelativeLayout relativeLayoutCommand11,
      @NonNull RelativeLayout relativeLayoutCommand12) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button20 = button20;
    this.button22 = button22;
    this.button3 = button3;
    this.button4 = button4;
    this.button6 = button6;
    this.button7 = button7;
    this.button9 = button9;
    this.buttonCmd1 = buttonCmd1;
    this.buttonCmd2 = buttonCmd2;
    this.buttonCmd3 = buttonCmd3;
    this.buttonCmd4 = buttonCmd4;
    this.layoutCommand = layoutCommand;
    this.relativeLayoutCommand01 = relativeLayoutCommand01;
    this.relativeLayoutCommand02 = relativeLayoutCommand02;
    this.relativeLayoutCommand10 = relativeLayoutCommand10;
    this.relativeLayoutCommand11 = relativeLayoutCommand11;
    this.relativeLayoutCommand12 = relativeLayoutCommand12;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutcommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutcommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the root is added to the
    // parent after inflation instead.
    View root = inflater.inflate(R.layout.linearlayoutcommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutcommandBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and kept outside the labeled block, so after a break it
    // names the view that was not found.
    int id;
    missingId: {
      // Buttons are checked in the order listed here, not numeric order. For example, if both
      // button3 and button6 are missing, the break happens at button3, so only button3 is named in
      // the exception.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button20;
      Button button20 = ViewBindings.findChildViewById(rootView, id);
      if (button20 == null) {
        break missingId;
      }

      id = R.id.button22;
      Button button22 = ViewBindings.findChildViewById(rootView, id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.buttonCmd1;
      Button buttonCmd1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmd1 == null) {
        break missingId;
      }

      id = R.id.buttonCmd2;
      Button buttonCmd2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmd2 == null) {
        break missingId;
      }

      id = R.id.buttonCmd3;
      Button buttonCmd3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmd3 == null) {
        break missingId;
      }

      id = R.id.buttonCmd4;
      Button buttonCmd4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmd4 == null) {
        break missingId;
      }

      // The root itself serves as layoutCommand. If the root is not a ScrollView, this cast throws
      // a ClassCastException after all twelve buttons were found and before any RelativeLayout is
      // checked.
      ScrollView layoutCommand = (ScrollView) rootView;

      id = R.id.relativeLayoutCommand01;
      RelativeLayout relativeLayoutCommand01 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCommand01 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCommand02;
      RelativeLayout relativeLayoutCommand02 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCommand02 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCommand10;
      RelativeLayout relativeLayoutCommand10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCommand10 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCommand11;
      RelativeLayout relativeLayoutCommand11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCommand11 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCommand12;
      RelativeLayout relativeLayoutCommand12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCommand12 == null) {
        break missingId;
      }

      // The same root object is cast and passed twice: once as rootView and once as layoutCommand.
      return new LinearlayoutcommandBinding((ScrollView) rootView, button1, button20, button22,
          button3, button4, button6, button7, button9, buttonCmd1, buttonCmd2, buttonCmd3,
          buttonCmd4, layoutCommand, relativeLayoutCommand01, relativeLayoutCommand02,
          relativeLayoutCommand10, relativeLayoutCommand11, relativeLayoutCommand12);
    }
    // Only reached through a break; getResourceName converts the stored numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
