/*
 * Binds the activity_command_read layout to typed fields for four read buttons, a LinearLayout,
 * two ScrollViews and the textViewAscii and textViewHex TextViews. The inflate overloads create
 * the view tree and pass it to bind. bind checks all nine IDs in field order and returns a binding
 * only when each lookup succeeds; any miss ends in a NullPointerException naming the first absent
 * ID.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityCommandReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRead1;

  @NonNull
  public final Button buttonRead2;

  @NonNull
  public final Button buttonRead3;

  @NonNull
  public final Button buttonRead4;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textViewAscii;

  @NonNull
  public final TextView textViewHex;

  private ActivityCommandReadBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonRead1,
      @NonNull Button buttonRead2, @NonNull Button buttonRead3, @NonNull Button buttonRead4,
      @NonNull LinearLayout linearLayout1, @NonNull ScrollView scrollView1,
      @NonNull ScrollView scrollView2, @NonNull TextView textViewAscii,
      @NonNull TextView textViewHex) {
    this.rootView = rootView;
    this.buttonRead1 = buttonRead1;
    this.buttonRead2 = buttonRead2;
    this.buttonRead3 = buttonRead3;
    this.buttonRead4 = buttonRead4;
    this.linearLayout1 = linearLayout1;
    this.scrollView1 = scrollView1;
    this.scrollView2 = scrollView2;
    this.textViewAscii = textViewAscii;
    this.textViewHex = textViewHex;
  }

  /**
   * Returns the same RelativeLayout object that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommandReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommandReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. When attachToParent is true, the root is then added explicitly, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_command_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommandReadBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that a break carries the failing ID out of the
    // block. For example, if all four buttons are present but linearLayout1 is missing, the
    // remaining four lookups never run.
    missingId: {
      id = R.id.buttonRead1;
      Button buttonRead1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead1 == null) {
        break missingId;
      }

      id = R.id.buttonRead2;
      Button buttonRead2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead2 == null) {
        break missingId;
      }

      id = R.id.buttonRead3;
      Button buttonRead3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead3 == null) {
        break missingId;
      }

      id = R.id.buttonRead4;
      Button buttonRead4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead4 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textViewAscii;
      TextView textViewAscii = ViewBindings.findChildViewById(rootView, id);
      if (textViewAscii == null) {
        break missingId;
      }

      id = R.id.textViewHex;
      TextView textViewHex = ViewBindings.findChildViewById(rootView, id);
      if (textViewHex == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what makes the @NonNull
      // fields hold. The cast assumes the layout root is a RelativeLayout.
      return new ActivityCommandReadBinding((RelativeLayout) rootView, buttonRead1, buttonRead2,
          buttonRead3, buttonRead4, linearLayout1, scrollView1, scrollView2, textViewAscii,
          textViewHex);
    }
    // getResourceName yields a package:id/name string, for example one ending in id/scrollView2
    // when that view is absent, and it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
