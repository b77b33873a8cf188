/*
 * Binds the dlg_printer_update layout, which holds three button containers, six buttons and two
 * text views under a RelativeLayout root. The inflate methods build the view tree and pass it to
 * bind. bind resolves all eleven children by ID in a fixed order. Every one of them is required,
 * including the buttons inside the separate containers. bind either returns an instance with every
 * field set or throws on the first view it cannot find.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgPrinterUpdateBinding implements ViewBinding {
  /**
   * Root view for getRoot. The child fields below are found by searching beneath it, not derived
   * from it directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * A second button container, checked independently of buttonsLayout and okcancelButtonsLayout.
   * The layout must provide all three, even if only some are shown at a time.
   */
  @NonNull
  public final LinearLayout continueButtonsLayout;

  @NonNull
  public final Button continuePrintUpdate;

  @NonNull
  public final LinearLayout okcancelButtonsLayout;

  @NonNull
  public final Button printCancel;

  @NonNull
  public final Button printOk;

  @NonNull
  public final Button printUpdate;

  @NonNull
  public final Button printUpdateClose;

  @NonNull
  public final Button stopPrintUpdate;

  @NonNull
  public final TextView tvPrinterTip;

  @NonNull
  public final TextView tvPrinterUpdateProcess;

  private DlgPrinterUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout continueButtonsLayout,
      @NonNull Button continuePrintUpdate, @NonNull LinearLayout okcancelButtonsLayout,
      @NonNull Button printCancel, @NonNull Button printOk, @NonNull Button printUpdate,
      @NonNull Button printUpdateClose, @NonNull Button stopPrintUpdate,
      @NonNull TextView tvPrinterTip, @NonNull TextView tvPrinterUpdateProcess) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.continueButtonsLayout = continueButtonsLayout;
    this.continuePrintUpdate = continuePrintUpdate;
    this.okcancelButtonsLayout = okcancelButtonsLayout;
    this.printCancel = printCancel;
    this.printOk = printOk;
    this.printUpdate = printUpdate;
    this.printUpdateClose = printUpdateClose;
    this.stopPrintUpdate = stopPrintUpdate;
    this.tvPrinterTip = tvPrinterTip;
    this.tvPrinterUpdateProcess = tvPrinterUpdateProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPrinterUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPrinterUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView call below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dlg_printer_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPrinterUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so the error path knows which view was
    // missing. The order of these blocks is the order in which absence is detected.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.continue_buttons_layout;
      LinearLayout continueButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonsLayout == null) {
        break missingId;
      }

      id = R.id.continue_print_update;
      Button continuePrintUpdate = ViewBindings.findChildViewById(rootView, id);
      if (continuePrintUpdate == null) {
        break missingId;
      }

      id = R.id.okcancel_buttons_layout;
      LinearLayout okcancelButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (okcancelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.print_cancel;
      Button printCancel = ViewBindings.findChildViewById(rootView, id);
      if (printCancel == null) {
        break missingId;
      }

      id = R.id.print_ok;
      Button printOk = ViewBindings.findChildViewById(rootView, id);
      if (printOk == null) {
        break missingId;
      }

      id = R.id.print_update;
      Button printUpdate = ViewBindings.findChildViewById(rootView, id);
      if (printUpdate == null) {
        break missingId;
      }

      id = R.id.print_update_close;
      Button printUpdateClose = ViewBindings.findChildViewById(rootView, id);
      if (printUpdateClose == null) {
        break missingId;
      }

      // Example: if stop_print_update is absent, the eight lookups before it succeeded and id now
      // equals R.id.stop_print_update. The break skips tv_printer_tip and
      // tv_printer_update_process, so only stop_print_update is reported.
      id = R.id.stop_print_update;
      Button stopPrintUpdate = ViewBindings.findChildViewById(rootView, id);
      if (stopPrintUpdate == null) {
        break missingId;
      }

      id = R.id.tv_printer_tip;
      TextView tvPrinterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterTip == null) {
        break missingId;
      }

      id = R.id.tv_printer_update_process;
      TextView tvPrinterUpdateProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterUpdateProcess == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root must also be a RelativeLayout, or
      // this cast throws a ClassCastException.
      return new DlgPrinterUpdateBinding((RelativeLayout) rootView, buttonsLayout,
          continueButtonsLayout, continuePrintUpdate, okcancelButtonsLayout, printCancel, printOk,
          printUpdate, printUpdateClose, stopPrintUpdate, tvPrinterTip, tvPrinterUpdateProcess);
    }
    // getResourceName maps the stored ID to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
