/*
 * Wraps the views of the layout linearlayouttextandpicture in one object so callers reach its
 * buttons and setting rows through typed fields instead of repeated lookups. Either inflate
 * overload creates the view tree, and both end in bind, which finds every required child by
 * resource id and passes them all to the private constructor. bind stops at the first missing id
 * and throws, so an instance exists only when every field holds a view. The root must be a
 * ScrollView, and it is stored twice: as rootView for getRoot and as the public
 * layoutTextAndPicture.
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

/**
 * Holds the views of one inflated tree and never changes them after construction; each public
 * field points into the tree returned by getRoot.
 */
public final class LinearlayouttextandpictureBinding implements ViewBinding {
  /**
   * The same ScrollView object as layoutTextAndPicture, because bind casts one rootView for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btBarcode;

  @NonNull
  public final Button btPicture01;

  @NonNull
  public final Button btQrcode;

  @NonNull
  public final Button btSetAndShow;

  @NonNull
  public final Button btText01;

  @NonNull
  public final Button button1;

  /**
   * Bound to the resource id button1_16; button118 is bound to button1_18 the same way.
   */
  @NonNull
  public final Button button116;

  @NonNull
  public final Button button118;

  @NonNull
  public final Button button3;

  /**
   * Bound to button3_1; button33, button34 and button36 follow the same pattern with button3_3,
   * button3_4 and button3_6.
   */
  @NonNull
  public final Button button31;

  @NonNull
  public final Button button33;

  @NonNull
  public final Button button34;

  @NonNull
  public final Button button36;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button6;

  /**
   * The root itself, not a child found by id, so bind can never report it as missing.
   */
  @NonNull
  public final ScrollView layoutTextAndPicture;

  @NonNull
  public final RelativeLayout relativeLayoutSetting01;

  @NonNull
  public final RelativeLayout relativeLayoutSetting02;

  @NonNull
  public final RelativeLayout relativeLayoutSetting03;

  @NonNull
  public final RelativeLayout relativeLayoutSetting10;

  @NonNull
  public final RelativeLayout relativeLayoutSetting11;

  @NonNull
  public final RelativeLayout relativeLayoutSetting30;

  @NonNull
  public final RelativeLayout relativeLayoutSetting31;

  @NonNull
  public final Button sendTestBtn;

  @NonNull
  public final RelativeLayout testsendRelative;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * view.
   */
  private LinearlayouttextandpictureBinding(@NonNull ScrollView rootView, @NonNull Button btBarcode,
      @NonNull Button btPicture01, @NonNull Button btQrcode, @NonNull Button btSetAndShow,
      @NonNull Button btText01, @NonNull Button button1, @NonNull Button button116,
      @NonNull Button button118, @NonNull Button button3, @NonNull Button button31,
      @NonNull Button button33, @NonNull Button button34, @NonNull Button button36,
      @NonNull Button button4, @NonNull Button button6, @NonNull ScrollView layoutTextAndPicture,
      @NonNull RelativeLayout relativeLayoutSetting01, @NonNull RelativeLayout relativeLayoutSetting02,
      @NonNull RelativeLayout relativeLayoutSetting03, @NonNull RelativeLayout relativeLayoutSetting10,
      @NonNull RelativeLayout relativeLayoutSetting11, @NonNull RelativeLayout relativeLayoutSetting30,
      @NonNull RelativeLayout relativeLayoutSetting31, @NonNull Button sendTestBtn,
      @NonNull RelativeLayout testsendRelative) {
    this.rootView = rootView;
    this.btBarcode = btBarcode;
    this.btPicture01 = btPicture01;
    this.btQrcode = btQrcode;
    this.btSetAndShow = btSetAndShow;
    this.btText01 = btText01;
    this.button1 = button1;
    this.button116 = button116;
    this.button118 = button118;
    this.button3 = button3;
    this.button31 = button31;
    this.button33 = button33;
    this.button34 = button34;
    this.button36 = button36;
    this.button4 = button4;
    this.button6 = button6;
    this.layoutTextAndPicture = layoutTextAndPicture;
    this.relativeLayoutSetting01 = relativeLayoutSetting01;
    this.relativeLayoutSetting02 = relativeLayoutSetting02;
    this.relativeLayoutSetting03 = relativeLayoutSetting03;
    this.relativeLayoutSetting10 = relativeLayoutSetting10;
    this.relativeLayoutSetting11 = relativeLayoutSetting11;
    this.relativeLayoutSetting30 = relativeLayoutSetting30;
    this.relativeLayoutSetting31 = relativeLayoutSetting31;
    this.sendTestBtn = sendTestBtn;
    this.testsendRelative = testsendRelative;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayouttextandpictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent and leaves it detached; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayouttextandpictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // deferred. With true here, inflate would return the parent, and bind needs the layout's own
    // ScrollView.
    View root = inflater.inflate(R.layout.linearlayouttextandpicture, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayouttextandpictureBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the only normal exit is the
    // return at its end.
    missingId: {
      // Lookups run in a fixed order and the first missing one ends the search. For example, if
      // btBarcode is found but btPicture01 is not, id stays R.id.btPicture01 and the message names
      // that view.
      id = R.id.btBarcode;
      Button btBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btBarcode == null) {
        break missingId;
      }

      id = R.id.btPicture01;
      Button btPicture01 = ViewBindings.findChildViewById(rootView, id);
      if (btPicture01 == null) {
        break missingId;
      }

      id = R.id.btQrcode;
      Button btQrcode = ViewBindings.findChildViewById(rootView, id);
      if (btQrcode == null) {
        break missingId;
      }

      id = R.id.btSetAndShow;
      Button btSetAndShow = ViewBindings.findChildViewById(rootView, id);
      if (btSetAndShow == null) {
        break missingId;
      }

      id = R.id.btText01;
      Button btText01 = ViewBindings.findChildViewById(rootView, id);
      if (btText01 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button1_16;
      Button button116 = ViewBindings.findChildViewById(rootView, id);
      if (button116 == null) {
        break missingId;
      }

      id = R.id.button1_18;
      Button button118 = ViewBindings.findChildViewById(rootView, id);
      if (button118 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button3_1;
      Button button31 = ViewBindings.findChildViewById(rootView, id);
      if (button31 == null) {
        break missingId;
      }

      id = R.id.button3_3;
      Button button33 = ViewBindings.findChildViewById(rootView, id);
      if (button33 == null) {
        break missingId;
      }

      id = R.id.button3_4;
      Button button34 = ViewBindings.findChildViewById(rootView, id);
      if (button34 == null) {
        break missingId;
      }

      id = R.id.button3_6;
      Button button36 = ViewBindings.findChildViewById(rootView, id);
      if (button36 == null) {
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

      // A root that is not a ScrollView fails here with ClassCastException rather than with the
      // missing-id message.
      ScrollView layoutTextandpicture = (ScrollView) rootView;

      id = R.id.relativeLayoutSetting01;
      RelativeLayout relativeLayoutSetting01 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting01 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSetting02;
      RelativeLayout relativeLayoutSetting02 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting02 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSetting03;
      RelativeLayout relativeLayoutSetting03 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting03 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSetting10;
      RelativeLayout relativeLayoutSetting10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting10 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSetting11;
      RelativeLayout relativeLayoutSetting11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting11 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSetting30;
      RelativeLayout relativeLayoutSetting30 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting30 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSetting31;
      RelativeLayout relativeLayoutSetting31 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSetting31 == null) {
        break missingId;
      }

      id = R.id.sendTestBtn;
      Button sendTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendTestBtn == null) {
        break missingId;
      }

      id = R.id.testsendRelative;
      RelativeLayout testsendRelative = ViewBindings.findChildViewById(rootView, id);
      if (testsendRelative == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and layoutTextAndPicture return
      // the same object.
      return new LinearlayouttextandpictureBinding((ScrollView) rootView, btBarcode, btPicture01,
          btQrcode, btSetAndShow, btText01, button1, button116, button118, button3, button31,
          button33, button34, button36, button4, button6, layoutTextandpicture,
          relativeLayoutSetting01, relativeLayoutSetting02, relativeLayoutSetting03,
          relativeLayoutSetting10, relativeLayoutSetting11, relativeLayoutSetting30,
          relativeLayoutSetting31, sendTestBtn, testsendRelative);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
