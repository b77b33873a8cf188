/*
 * Wraps the serial_change layout and exposes one ImageCheckView and six ImageTextView children as
 * typed fields. Callers either inflate the layout, optionally attaching it to a parent, or call
 * bind on a root they already have. bind resolves the seven children in a fixed order and returns
 * an instance only when all are present, so callers can use every public field without null
 * checks.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

/**
 * A view binding class for the layout {@code serial_change.xml}.
 */
public final class SerialChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageCheckView icvVarReset;

  @NonNull
  public final ImageTextView itvContent;

  @NonNull
  public final ImageTextView itvVarFreq;

  @NonNull
  public final ImageTextView itvVarLimit;

  @NonNull
  public final ImageTextView itvVarValReset;

  @NonNull
  public final ImageTextView itvVarstep;

  @NonNull
  public final ImageTextView itvVartype;

  /**
   * Only bind calls this constructor, and only after all seven lookups succeed, so the fields
   * never start out null.
   */
  private SerialChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageCheckView icvVarReset, @NonNull ImageTextView itvContent,
      @NonNull ImageTextView itvVarFreq, @NonNull ImageTextView itvVarLimit,
      @NonNull ImageTextView itvVarValReset, @NonNull ImageTextView itvVarstep,
      @NonNull ImageTextView itvVartype) {
    this.rootView = rootView;
    this.icvVarReset = icvVarReset;
    this.itvContent = itvContent;
    this.itvVarFreq = itvVarFreq;
    this.itvVarLimit = itvVarLimit;
    this.itvVarValReset = itvVarValReset;
    this.itvVarstep = itvVarstep;
    this.itvVartype = itvVartype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable layout parameters. Attaching is a
    // separate addView call, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.serial_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialChangeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is icv_varReset, itv_content, itv_varFreq, itv_varLimit, itv_varValReset,
    // itv_varstep, itv_vartype. The first null breaks out with id on that view. For example, if
    // the first four are found and itv_varValReset is missing, the exception names
    // itv_varValReset, and the last two views are never looked up, so other missing views go
    // unreported.
    missingId: {
      id = R.id.icv_varReset;
      ImageCheckView icvVarReset = ViewBindings.findChildViewById(rootView, id);
      if (icvVarReset == null) {
        break missingId;
      }

      id = R.id.itv_content;
      ImageTextView itvContent = ViewBindings.findChildViewById(rootView, id);
      if (itvContent == null) {
        break missingId;
      }

      id = R.id.itv_varFreq;
      ImageTextView itvVarFreq = ViewBindings.findChildViewById(rootView, id);
      if (itvVarFreq == null) {
        break missingId;
      }

      id = R.id.itv_varLimit;
      ImageTextView itvVarLimit = ViewBindings.findChildViewById(rootView, id);
      if (itvVarLimit == null) {
        break missingId;
      }

      id = R.id.itv_varValReset;
      ImageTextView itvVarValReset = ViewBindings.findChildViewById(rootView, id);
      if (itvVarValReset == null) {
        break missingId;
      }

      id = R.id.itv_varstep;
      ImageTextView itvVarstep = ViewBindings.findChildViewById(rootView, id);
      if (itvVarstep == null) {
        break missingId;
      }

      id = R.id.itv_vartype;
      ImageTextView itvVartype = ViewBindings.findChildViewById(rootView, id);
      if (itvVartype == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException, and the order of
      // the arguments must match the constructor's parameters.
      return new SerialChangeBinding((LinearLayout) rootView, icvVarReset, itvContent, itvVarFreq,
          itvVarLimit, itvVarValReset, itvVarstep, itvVartype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
