/*
 * Holds typed references to the views of the activity_textandpicture_barcode layout: seven
 * buttons, one EditText and an inner RelativeLayout, all under a RelativeLayout root. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Callers reach the top view through getRoot and the children through the public final fields,
 * which do not change after construction.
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

/**
 * Only bind calls the private constructor, so an instance exists only when all nine children were
 * found.
 */
public final class ActivityTextandpictureBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBarcodeFontPosition;

  @NonNull
  public final Button buttonBarcodeFontType;

  @NonNull
  public final Button buttonBarcodeHeight;

  @NonNull
  public final Button buttonBarcodeWidth;

  @NonNull
  public final Button buttonBarcodetype;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonStartOrgx;

  @NonNull
  public final EditText editTextBarcode;

  @NonNull
  public final RelativeLayout relativeLayoutPrint;

  private ActivityTextandpictureBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBarcodeFontPosition, @NonNull Button buttonBarcodeFontType,
      @NonNull Button buttonBarcodeHeight, @NonNull Button buttonBarcodeWidth,
      @NonNull Button buttonBarcodetype, @NonNull Button buttonPrint,
      @NonNull Button buttonStartOrgx, @NonNull EditText editTextBarcode,
      @NonNull RelativeLayout relativeLayoutPrint) {
    this.rootView = rootView;
    this.buttonBarcodeFontPosition = buttonBarcodeFontPosition;
    this.buttonBarcodeFontType = buttonBarcodeFontType;
    this.buttonBarcodeHeight = buttonBarcodeHeight;
    this.buttonBarcodeWidth = buttonBarcodeWidth;
    this.buttonBarcodetype = buttonBarcodetype;
    this.buttonPrint = buttonPrint;
    this.buttonStartOrgx = buttonStartOrgx;
    this.editTextBarcode = editTextBarcode;
    this.relativeLayoutPrint = relativeLayoutPrint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextandpictureBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextandpictureBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent still supplies
    // layout parameters for the root, and the call returns the inflated root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_textandpicture_barcode, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so parent must be non-null whenever attachToParent is
      // true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextandpictureBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding the first missing view, in the order below.
    missingId: {
      id = R.id.buttonBarcodeFontPosition;
      // ViewBindings.findChildViewById searches only below rootView, so these ids must belong to
      // descendants, not to the root itself.
      Button buttonBarcodeFontPosition = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcodeFontPosition == null) {
        break missingId;
      }

      id = R.id.buttonBarcodeFontType;
      Button buttonBarcodeFontType = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcodeFontType == null) {
        break missingId;
      }

      id = R.id.buttonBarcodeHeight;
      Button buttonBarcodeHeight = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcodeHeight == null) {
        break missingId;
      }

      id = R.id.buttonBarcodeWidth;
      Button buttonBarcodeWidth = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcodeWidth == null) {
        break missingId;
      }

      id = R.id.buttonBarcodetype;
      Button buttonBarcodetype = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcodetype == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.buttonStartOrgx;
      Button buttonStartOrgx = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartOrgx == null) {
        break missingId;
      }

      id = R.id.editTextBarcode;
      EditText editTextBarcode = ViewBindings.findChildViewById(rootView, id);
      if (editTextBarcode == null) {
        break missingId;
      }

      id = R.id.relativeLayoutPrint;
      RelativeLayout relativeLayoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPrint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException, even after every lookup succeeded.
      return new ActivityTextandpictureBarcodeBinding((RelativeLayout) rootView,
          buttonBarcodeFontPosition, buttonBarcodeFontType, buttonBarcodeHeight,
          buttonBarcodeWidth, buttonBarcodetype, buttonPrint, buttonStartOrgx, editTextBarcode,
          relativeLayoutPrint);
    }
    // Reached only through a break. getResourceName turns the integer id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
