/*
 * Binds the activity_textandpicture_text layout, a RelativeLayout root holding a button and an
 * EditText. inflate builds the tree and passes its root to bind, which finds both children by id
 * and throws a NullPointerException naming the first one missing.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityTextandpictureTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final EditText editTextInput;

  private ActivityTextandpictureTextBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPrint, @NonNull EditText editTextInput) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.editTextInput = editTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextandpictureTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextandpictureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root, not the parent, is returned for bind.
    // Attaching is done next when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_textandpicture_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextandpictureTextBinding bind(@NonNull View rootView) {
    int id;
    // buttonPrint is checked before editTextInput, so if both are missing the message names
    // buttonPrint.
    missingId: {
      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityTextandpictureTextBinding((RelativeLayout) rootView, buttonPrint,
          editTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
