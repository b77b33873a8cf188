/*
 * Binds the active_motor_cable layout: a RelativeLayout root with a Spinner, twelve EditText
 * fields, two Buttons, a FrameLayout and two TextViews. Either inflate call ends in bind. bind
 * resolves all eighteen child views in a fixed order and returns a binding only when every one is
 * found. Otherwise it throws, so callers can use the public fields without null checks. All fields
 * are final and set once by the private constructor.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActiveMotorCableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Spinner is found under the id cb_Paper_Type; each field name here is its id with
   * underscores removed and camel case applied.
   */
  @NonNull
  public final Spinner cbPaperType;

  @NonNull
  public final Button clearBtn;

  /**
   * The twelve EditText fields from here through edSupplierNo are all required. Each maps to an id
   * such as ed_Batch or ed_qty.
   */
  @NonNull
  public final EditText edBatch;

  @NonNull
  public final EditText edDescription;

  @NonNull
  public final EditText edExpDate;

  @NonNull
  public final EditText edFontName;

  @NonNull
  public final EditText edKanban;

  @NonNull
  public final EditText edLine;

  @NonNull
  public final EditText edMaterialNo;

  @NonNull
  public final EditText edOrder;

  @NonNull
  public final EditText edOrigin;

  @NonNull
  public final EditText edPrdDate;

  @NonNull
  public final EditText edQty;

  @NonNull
  public final EditText edSupplierNo;

  /**
   * This FrameLayout is resolved under the id main_title. rightBtn and title below are TextViews
   * looked up in the same root.
   */
  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  /**
   * Private: only bind calls it, passing rootView cast to RelativeLayout as the root.
   */
  private ActiveMotorCableBinding(@NonNull RelativeLayout rootView, @NonNull Spinner cbPaperType,
      @NonNull Button clearBtn, @NonNull EditText edBatch, @NonNull EditText edDescription,
      @NonNull EditText edExpDate, @NonNull EditText edFontName, @NonNull EditText edKanban,
      @NonNull EditText edLine, @NonNull EditText edMaterialNo, @NonNull EditText edOrder,
      @NonNull EditText edOrigin, @NonNull EditText edPrdDate, @NonNull EditText edQty,
      @NonNull EditText edSupplierNo, @NonNull FrameLayout mainTitle, @NonNull Button printBtn,
      @NonNull TextView rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cbPaperType = cbPaperType;
    this.clearBtn = clearBtn;
    this.edBatch = edBatch;
    this.edDescription = edDescription;
    this.edExpDate = edExpDate;
    this.edFontName = edFontName;
    this.edKanban = edKanban;
    this.edLine = edLine;
    this.edMaterialNo = edMaterialNo;
    this.edOrder = edOrder;
    this.edOrigin = edOrigin;
    this.edPrdDate = edPrdDate;
    this.edQty = edQty;
    this.edSupplierNo = edSupplierNo;
    this.mainTitle = mainTitle;
    this.printBtn = printBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveMotorCableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMotorCableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout parameters. Adding to parent
    // happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.active_motor_cable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveMotorCableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, and id keeps the failing id for
      // the message below. Example: if ed_Kanban is missing, the six lookups before it succeed.
      // The seventh breaks out with id set to R.id.ed_Kanban, and the eleven after it never run.
      id = R.id.cb_Paper_Type;
      Spinner cbPaperType = ViewBindings.findChildViewById(rootView, id);
      if (cbPaperType == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.ed_Batch;
      EditText edBatch = ViewBindings.findChildViewById(rootView, id);
      if (edBatch == null) {
        break missingId;
      }

      id = R.id.ed_Description;
      EditText edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.ed_Exp_date;
      EditText edExpDate = ViewBindings.findChildViewById(rootView, id);
      if (edExpDate == null) {
        break missingId;
      }

      id = R.id.ed_Font_Name;
      EditText edFontName = ViewBindings.findChildViewById(rootView, id);
      if (edFontName == null) {
        break missingId;
      }

      id = R.id.ed_Kanban;
      EditText edKanban = ViewBindings.findChildViewById(rootView, id);
      if (edKanban == null) {
        break missingId;
      }

      id = R.id.ed_Line;
      EditText edLine = ViewBindings.findChildViewById(rootView, id);
      if (edLine == null) {
        break missingId;
      }

      id = R.id.ed_MaterialNo;
      EditText edMaterialNo = ViewBindings.findChildViewById(rootView, id);
      if (edMaterialNo == null) {
        break missingId;
      }

      id = R.id.ed_Order;
      EditText edOrder = ViewBindings.findChildViewById(rootView, id);
      if (edOrder == null) {
        break missingId;
      }

      id = R.id.ed_Origin;
      EditText edOrigin = ViewBindings.findChildViewById(rootView, id);
      if (edOrigin == null) {
        break missingId;
      }

      id = R.id.ed_Prd_date;
      EditText edPrdDate = ViewBindings.findChildViewById(rootView, id);
      if (edPrdDate == null) {
        break missingId;
      }

      // This id is all lower case, ed_qty, unlike its neighbours; the field is still named edQty.
      id = R.id.ed_qty;
      EditText edQty = ViewBindings.findChildViewById(rootView, id);
      if (edQty == null) {
        break missingId;
      }

      id = R.id.ed_SupplierNo;
      EditText edSupplierNo = ViewBindings.findChildViewById(rootView, id);
      if (edSupplierNo == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.printBtn;
      Button printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups found a view. The root cast requires the
      // layout's top element to be a RelativeLayout.
      return new ActiveMotorCableBinding((RelativeLayout) rootView, cbPaperType, clearBtn, edBatch,
          edDescription, edExpDate, edFontName, edKanban, edLine, edMaterialNo, edOrder, edOrigin,
          edPrdDate, edQty, edSupplierNo, mainTitle, printBtn, rightBtn, title);
    }
    // getResourceName turns the integer id into its resource name for the message. A
    // NullPointerException is thrown instead of a partial binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
