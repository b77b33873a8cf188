/*
 * Gives typed access to the five child views of the dlg_ai_assistant layout, whose root is a
 * LinearLayout. inflate builds the layout and passes it to bind. bind finds each view by ID in a
 * fixed order and throws a NullPointerException naming the first one it cannot find, so a returned
 * instance has every field set.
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

public final class DlgAiAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAiCopy;

  @NonNull
  public final Button btnAiSend;

  @NonNull
  public final EditText etAiPrompt;

  @NonNull
  public final TextView tvAiReply;

  @NonNull
  public final TextView tvAiStatus;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private DlgAiAssistantBinding(@NonNull LinearLayout rootView, @NonNull Button btnAiCopy,
      @NonNull Button btnAiSend, @NonNull EditText etAiPrompt, @NonNull TextView tvAiReply,
      @NonNull TextView tvAiStatus) {
    this.rootView = rootView;
    this.btnAiCopy = btnAiCopy;
    this.btnAiSend = btnAiSend;
    this.etAiPrompt = etAiPrompt;
    this.tvAiReply = tvAiReply;
    this.tvAiStatus = tvAiStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. The optional parent only
    // supplies layout params, and attachToParent true requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dlg_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAiAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means that after a break it holds the first missing ID in this
    // order.
    missingId: {
      id = R.id.btn_ai_copy;
      Button btnAiCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnAiCopy == null) {
        break missingId;
      }

      id = R.id.btn_ai_send;
      Button btnAiSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAiSend == null) {
        break missingId;
      }

      id = R.id.et_ai_prompt;
      EditText etAiPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etAiPrompt == null) {
        break missingId;
      }

      id = R.id.tv_ai_reply;
      TextView tvAiReply = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReply == null) {
        break missingId;
      }

      id = R.id.tv_ai_status;
      TextView tvAiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAiStatus == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new DlgAiAssistantBinding((LinearLayout) rootView, btnAiCopy, btnAiSend, etAiPrompt,
          tvAiReply, tvAiStatus);
    }
    // Gives the readable name of the missing view, for example
    // com.lvrenyang.printescheme:id/tv_ai_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
