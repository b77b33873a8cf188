/*
 * Gives typed access to the activity_textandpicture_qrcode layout: four buttons, an EditText and
 * an inner RelativeLayout beneath a RelativeLayout root. inflate creates the views and forwards
 * the root to bind. bind resolves the six children by id in a fixed order and either builds the
 * binding or throws a NullPointerException with the name of the first id not found.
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

public final class ActivityTextandpictureQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonErrorCorrectionLevel;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonQrcodeWidth;

  @NonNull
  public final Button buttonQrcodetype;

  @NonNull
  public final EditText editTextQrcode;

  @NonNull
  public final RelativeLayout relativeLayoutPrint;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTextandpictureQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonErrorCorrectionLevel, @NonNull Button buttonPrint,
      @NonNull Button buttonQrcodeWidth, @NonNull Button buttonQrcodetype,
      @NonNull EditText editTextQrcode, @NonNull RelativeLayout relativeLayoutPrint) {
    this.rootView = rootView;
    this.buttonErrorCorrectionLevel = buttonErrorCorrectionLevel;
    this.buttonPrint = buttonPrint;
    this.buttonQrcodeWidth = buttonQrcodeWidth;
    this.buttonQrcodetype = buttonQrcodetype;
    this.editTextQrcode = editTextQrcode;
    this.relativeLayoutPrint = relativeLayoutPrint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextandpictureQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextandpictureQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent shape the root's layout
    // parameters but returns the root view, not the parent, for bind.
    View root = inflater.inflate(R.layout.activity_textandpicture_qrcode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextandpictureQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: any null lookup jumps past the return to the
    // exception, with id naming the failed view.
    missingId: {
      id = R.id.buttonErrorCorrectionLevel;
      Button buttonErrorCorrectionLevel = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorCorrectionLevel == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.buttonQrcodeWidth;
      Button buttonQrcodeWidth = ViewBindings.findChildViewById(rootView, id);
      if (buttonQrcodeWidth == null) {
        break missingId;
      }

      id = R.id.buttonQrcodetype;
      Button buttonQrcodetype = ViewBindings.findChildViewById(rootView, id);
      if (buttonQrcodetype == null) {
        break missingId;
      }

      id = R.id.editTextQrcode;
      EditText editTextQrcode = ViewBindings.findChildViewById(rootView, id);
      if (editTextQrcode == null) {
        break missingId;
      }

      id = R.id.relativeLayoutPrint;
      RelativeLayout relativeLayoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPrint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityTextandpictureQrcodeBinding((RelativeLayout) rootView,
          buttonErrorCorrectionLevel, buttonPrint, buttonQrcodeWidth, buttonQrcodetype,
          editTextQrcode, relativeLayoutPrint);
    }
    // For example, if the third lookup fails, id was set to R.id.buttonQrcodeWidth just before
    // that search, so the message reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
