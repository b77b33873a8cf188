/*
 * Binds the activity_setting_setkey layout, which holds a button, a text input and a label under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind, or bind can be called
 * on a root that already exists. bind finds each child by id in order and throws on the first one
 * missing, so a returned instance has all three fields non-null.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingSetkeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSetKey;

  @NonNull
  public final EditText editTextInputKey;

  @NonNull
  public final TextView textView1;

  private ActivitySettingSetkeyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSetKey, @NonNull EditText editTextInputKey,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonSetKey = buttonSetKey;
    this.editTextInputKey = editTextInputKey;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSetkeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSetkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_setkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSetkeyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still names the failed view; the three
    // checks run in the order button, input, label.
    int id;
    missingId: {
      id = R.id.buttonSetKey;
      Button buttonSetKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetKey == null) {
        break missingId;
      }

      id = R.id.editTextInputKey;
      EditText editTextInputKey = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputKey == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups have passed. A root that is not a
      // RelativeLayout therefore throws a ClassCastException even when every child exists.
      return new ActivitySettingSetkeyBinding((RelativeLayout) rootView, buttonSetKey,
          editTextInputKey, textView1);
    }
    // Converts the failing id into its resource name. For example, if only textView1 is absent,
    // the first two checks pass and textView1 is the view named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
