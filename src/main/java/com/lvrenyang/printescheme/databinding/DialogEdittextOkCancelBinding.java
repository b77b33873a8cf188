/*
 * Wraps a view tree inflated from the dialog_edittext_ok_cancel layout, exposing two Buttons, an
 * EditText, a TextView and the LinearLayout root. inflate creates the tree and optionally attaches
 * it. bind then resolves the four children by id in order, stopping at the first absent one with
 * an exception naming it. The root is also stored in its own field, so callers can reach it
 * through either getRoot() or dialogEdittextOkCancel.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DialogEdittextOkCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout dialogEdittextOkCancel;

  @NonNull
  public final EditText editTextReadOffset;

  @NonNull
  public final TextView textView1;

  private DialogEdittextOkCancelBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk,
      @NonNull LinearLayout dialogEdittextOkCancel, @NonNull EditText editTextReadOffset,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.dialogEdittextOkCancel = dialogEdittextOkCancel;
    this.editTextReadOffset = editTextReadOffset;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_edittext_ok_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextOkCancelBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // No lookup is done for this field, so it cannot trigger the missing-view path. The cast
      // throws ClassCastException if the root is not a LinearLayout, before editTextReadOffset is
      // searched.
      LinearLayout dialogEdittextOkCancel = (LinearLayout) rootView;

      id = R.id.editTextReadOffset;
      EditText editTextReadOffset = ViewBindings.findChildViewById(rootView, id);
      if (editTextReadOffset == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new DialogEdittextOkCancelBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          dialogEdittextOkCancel, editTextReadOffset, textView1);
    }
    // Because the root step sets no id, a failure here names buttonCancel, buttonOk,
    // editTextReadOffset or textView1, whichever is first absent in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
