/*
 * Binds the alert_dialog_text_entry layout, a LinearLayout root with two EditText and two TextView
 * children, to typed final fields. Either inflate overload creates the view tree and passes it to
 * bind. bind can also be used alone on a tree inflated elsewhere. getRoot returns the same
 * LinearLayout that bind received.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class AlertDialogTextEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText webnameEdit;

  @NonNull
  public final TextView webnameView;

  @NonNull
  public final EditText websiteEdit;

  @NonNull
  public final TextView websiteView;

  private AlertDialogTextEntryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText webnameEdit, @NonNull TextView webnameView, @NonNull EditText websiteEdit,
      @NonNull TextView websiteView) {
    this.rootView = rootView;
    this.webnameEdit = webnameEdit;
    this.webnameView = webnameView;
    this.websiteEdit = websiteEdit;
    this.websiteView = websiteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTextEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind must receive. A non-null parent still supplies matching layout params. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.alert_dialog_text_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTextEntryBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.webname_edit;
      EditText webnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (webnameEdit == null) {
        break missingId;
      }

      id = R.id.webname_view;
      TextView webnameView = ViewBindings.findChildViewById(rootView, id);
      if (webnameView == null) {
        break missingId;
      }

      id = R.id.website_edit;
      EditText websiteEdit = ViewBindings.findChildViewById(rootView, id);
      if (websiteEdit == null) {
        break missingId;
      }

      id = R.id.website_view;
      TextView websiteView = ViewBindings.findChildViewById(rootView, id);
      if (websiteView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new AlertDialogTextEntryBinding((LinearLayout) rootView, webnameEdit, webnameView,
          websiteEdit, websiteView);
    }
    // id still holds the last id tried. For example, with webname_edit present but webname_view
    // absent, the message names webname_view and both website ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
