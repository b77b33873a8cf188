/*
 * Binds the mainframe_datasource_excel layout, exposing a Button, two EditTexts, two Spinners and
 * a TextView under a RelativeLayout root. inflate builds the layout and passes its root to bind,
 * which resolves the six child ids in a set order. The binding is constructed only when every one
 * of them is found. An absent child stops the search at that point and raises a
 * NullPointerException naming it. The fields are final, so each binding stays tied to one view
 * tree.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * A view binding class for the layout file {@code mainframe_datasource_excel.xml}.
 *
 * <p>This class provides direct access to the View IDs defined in the layout file,
 * removing the need for view lookups using {@code findViewById}.
 */
public final class MainframeDatasourceExcelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it receives to be a RelativeLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExcelSelect;

  @NonNull
  public final EditText edExcelCell;

  @NonNull
  public final EditText edPrintStep;

  @NonNull
  public final Spinner spExcelSheet;

  @NonNull
  public final Spinner spStepDirection;

  @NonNull
  public final TextView tvExcelFile;

  /**
   * Private and reached only from bind after all six lookups succeed, which is why every parameter
   * can be marked NonNull.
   */
  private MainframeDatasourceExcelBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExcelSelect, @NonNull EditText edExcelCell, @NonNull EditText edPrintStep,
      @NonNull Spinner spExcelSheet, @NonNull Spinner spStepDirection,
      @NonNull TextView tvExcelFile) {
    this.rootView = rootView;
    this.btnExcelSelect = btnExcelSelect;
    this.edExcelCell = edExcelCell;
    this.edPrintStep = edPrintStep;
    this.spExcelSheet = spExcelSheet;
    this.spStepDirection = spStepDirection;
    this.tvExcelFile = tvExcelFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent with the LayoutParams the inflater
   * built from it, so parent must then be non-null; with false the caller is left to add the
   * returned root itself.
   */
  @NonNull
  public static MainframeDatasourceExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mainframe_datasource_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceExcelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, from btn_excel_select to tv_excel_file. If both ed_excel_cell
    // and sp_excel_sheet are missing, only ed_excel_cell is reported, because the block is left at
    // the first failure.
    missingId: {
      Button btnExcelSelect = ViewBindings.findChildViewById(rootView, R.id.btn_excel_select);
      if (btnExcelSelect == null) {
        id = R.id.btn_excel_select;
        break missingId;
      }

      EditText edExcelCell = ViewBindings.findChildViewById(rootView, R.id.ed_excel_cell);
      if (edExcelCell == null) {
        id = R.id.ed_excel_cell;
        break missingId;
      }

      EditText edPrintStep = ViewBindings.findChildViewById(rootView, R.id.ed_print_step);
      if (edPrintStep == null) {
        id = R.id.ed_print_step;
        break missingId;
      }

      Spinner spExcelSheet = ViewBindings.findChildViewById(rootView, R.id.sp_excel_sheet);
      if (spExcelSheet == null) {
        id = R.id.sp_excel_sheet;
        break missingId;
      }

      Spinner spStepDirection = ViewBindings.findChildViewById(rootView, R.id.sp_step_direction);
      if (spStepDirection == null) {
        id = R.id.sp_step_direction;
        break missingId;
      }

      TextView tvExcelFile = ViewBindings.findChildViewById(rootView, R.id.tv_excel_file);
      if (tvExcelFile == null) {
        id = R.id.tv_excel_file;
        break missingId;
      }

      return new MainframeDatasourceExcelBinding((RelativeLayout) rootView, btnExcelSelect,
          edExcelCell, edPrintStep, spExcelSheet, spStepDirection, tvExcelFile);
    }
    // getResourceName turns the int id into a "package:id/name" string, so the message names the
    // view by its layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
