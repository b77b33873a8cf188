/*
 * Binds the dlg_updateprinter_confirm layout: a button container, a password EditText, confirm and
 * cancel buttons and a progress text view under a RelativeLayout root. inflate builds the tree and
 * calls bind, and bind may also be called directly on an existing root. bind resolves the five
 * children by ID in order and throws on the first missing one, so a returned instance always has
 * every field set.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgUpdateprinterConfirmBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the RelativeLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final Button printUpdateappConfirmCancelbtn;

  @NonNull
  public final Button printUpdateappConfirmOkbtn;

  @NonNull
  public final TextView tvPrinterProcess;

  private DlgUpdateprinterConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull EditText editPassword,
      @NonNull Button printUpdateappConfirmCancelbtn, @NonNull Button printUpdateappConfirmOkbtn,
      @NonNull TextView tvPrinterProcess) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.editPassword = editPassword;
    this.printUpdateappConfirmCancelbtn = printUpdateappConfirmCancelbtn;
    this.printUpdateappConfirmOkbtn = printUpdateappConfirmOkbtn;
    this.tvPrinterProcess = tvPrinterProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgUpdateprinterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgUpdateprinterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the value given to bind is
    // always the inflated root itself.
    View root = inflater.inflate(R.layout.dlg_updateprinter_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgUpdateprinterConfirmBinding bind(@NonNull View rootView) {
    int id;
    // R.id constants such as buttons_layout and tv_printer_process are also looked up by other
    // bindings. Each lookup searches only under this rootView, so matching IDs in other layouts do
    // not collide.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The view with this ID must be an EditText or a subclass; any other view type throws a
      // ClassCastException on assignment instead of reaching the missing-ID path.
      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.print_updateapp_confirm_cancelbtn;
      Button printUpdateappConfirmCancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (printUpdateappConfirmCancelbtn == null) {
        break missingId;
      }

      id = R.id.print_updateapp_confirm_okbtn;
      Button printUpdateappConfirmOkbtn = ViewBindings.findChildViewById(rootView, id);
      if (printUpdateappConfirmOkbtn == null) {
        break missingId;
      }

      id = R.id.tv_printer_process;
      TextView tvPrinterProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterProcess == null) {
        break missingId;
      }

      // All five views have been found at this point, so the constructor receives only non-null
      // references.
      return new DlgUpdateprinterConfirmBinding((RelativeLayout) rootView, buttonsLayout,
          editPassword, printUpdateappConfirmCancelbtn, printUpdateappConfirmOkbtn,
          tvPrinterProcess);
    }
    // Builds the message from the resource name of whichever ID the lookup stopped at, then throws
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
