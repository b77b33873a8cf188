/*
 * Binds the activity_custom_print_read layout to typed fields for a title TextView, four
 * EditTexts, four more TextViews, a LinearLayout, a ScrollView and the root RelativeLayout.
 * inflate creates the views and passes the root to bind, which resolves eleven child IDs in order.
 * The binding is constructed only when all eleven are found. relativeLayout01 needs no lookup, so
 * it and getRoot() return the same view.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityCustomPrintReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalised field name matches the TextViewTitle ID as written, so callers use
   * binding.TextViewTitle.
   */
  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final LinearLayout linearLayoutCustomPrint;

  @NonNull
  public final RelativeLayout relativeLayout01;

  @NonNull
  public final ScrollView scrollView01;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  private ActivityCustomPrintReadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewTitle, @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull EditText editText4, @NonNull EditText editText5,
      @NonNull LinearLayout linearLayoutCustomPrint, @NonNull RelativeLayout relativeLayout01,
      @NonNull ScrollView scrollView01, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.TextViewTitle = TextViewTitle;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.linearLayoutCustomPrint = linearLayoutCustomPrint;
    this.relativeLayout01 = relativeLayout01;
    this.scrollView01 = scrollView01;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPrintReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPrintReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the inflater return the layout root itself,
    // which bind needs. The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_print_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPrintReadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so leaving the block by break carries the first
    // absent ID to the throw. The IDs are tried in field order, from TextViewTitle through
    // textView5.
    missingId: {
      id = R.id.TextViewTitle;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCustomPrint;
      LinearLayout linearLayoutCustomPrint = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCustomPrint == null) {
        break missingId;
      }

      // The layout's root view is itself relativeLayout01
      RelativeLayout relativeLayout01 = (RelativeLayout) rootView;

      // The relativeLayout01 cast just above sits between lookups. If the root is not a
      // RelativeLayout, a ClassCastException is thrown after the first six lookups and before this
      // one runs.
      id = R.id.scrollView01;
      ScrollView scrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView01 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The rootView passed here and
      // relativeLayout01 are the same object.
      return new ActivityCustomPrintReadBinding((RelativeLayout) rootView, TextViewTitle, editText1,
          editText2, editText4, editText5, linearLayoutCustomPrint, relativeLayout01, scrollView01,
          textView1, textView2, textView3, textView5);
    }
    // id keeps the last assigned ID. For example, it is editText4's ID when TextViewTitle,
    // editText1 and editText2 were found but editText4 was not; getResourceName renders it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
