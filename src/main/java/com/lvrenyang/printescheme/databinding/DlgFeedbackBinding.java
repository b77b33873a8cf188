/*
 * Gives typed access to the submit button and the two text fields of the dlg_feedback layout,
 * whose root is a LinearLayout. inflate builds the layout and passes it to bind. bind checks the
 * three views by ID in order and throws a NullPointerException naming the first missing one, so a
 * returned instance always has all three set.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedbackSubmit;

  @NonNull
  public final EditText etFeedbackContact;

  @NonNull
  public final EditText etFeedbackMessage;

  private DlgFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedbackSubmit,
      @NonNull EditText etFeedbackContact, @NonNull EditText etFeedbackMessage) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.etFeedbackContact = etFeedbackContact;
    this.etFeedbackMessage = etFeedbackMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root and not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dlg_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. The button
    // is checked first, so it is the one reported if all three views are absent.
    missingId: {
      id = R.id.btn_feedback_submit;
      Button btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_contact;
      EditText etFeedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContact == null) {
        break missingId;
      }

      id = R.id.et_feedback_message;
      EditText etFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackMessage == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root type throws ClassCastException instead
      // of the missing-ID error.
      return new DlgFeedbackBinding((LinearLayout) rootView, btnFeedbackSubmit, etFeedbackContact,
          etFeedbackMessage);
    }
    // Yields a name such as com.lvrenyang.printescheme:id/et_feedback_message for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
