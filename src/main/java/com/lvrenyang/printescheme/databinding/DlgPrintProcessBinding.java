/*
 * Maps the dlg_print_process layout to a binding with a RelativeLayout root, a button container, a
 * status ListView, a return button and a progress text view. The inflate methods create the view
 * tree and then delegate to bind, which resolves each child by ID. bind returns a complete
 * instance only when all four are present and otherwise throws for the first one it cannot find.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgPrintProcessBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout. Its type comes from the cast in bind, so it matches
   * only if the layout's root element has that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ListView lvPrinterStatus;

  @NonNull
  public final Button printProcessReturnbtn;

  @NonNull
  public final TextView tvPrinterProcess;

  private DlgPrintProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ListView lvPrinterStatus,
      @NonNull Button printProcessReturnbtn, @NonNull TextView tvPrinterProcess) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.lvPrinterStatus = lvPrinterStatus;
    this.printProcessReturnbtn = printProcessReturnbtn;
    this.tvPrinterProcess = tvPrinterProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPrintProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPrintProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means the returned root is the
    // inflated view itself, not the parent, which bind requires.
    View root = inflater.inflate(R.layout.dlg_print_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPrintProcessBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order buttons_layout, lv_printer_status, print_process_returnbtn,
    // tv_printer_process. A break leaves id at the first ID whose lookup returned null, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.lv_printer_status;
      ListView lvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (lvPrinterStatus == null) {
        break missingId;
      }

      id = R.id.print_process_returnbtn;
      Button printProcessReturnbtn = ViewBindings.findChildViewById(rootView, id);
      if (printProcessReturnbtn == null) {
        break missingId;
      }

      id = R.id.tv_printer_process;
      TextView tvPrinterProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterProcess == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views, which is what lets every field
      // carry the NonNull annotation.
      return new DlgPrintProcessBinding((RelativeLayout) rootView, buttonsLayout, lvPrinterStatus,
          printProcessReturnbtn, tvPrinterProcess);
    }
    // Converts the stored numeric ID into its resource name so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
