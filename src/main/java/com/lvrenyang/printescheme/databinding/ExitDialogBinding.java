/*
 * Binds the exit_dialog layout, whose LinearLayout root holds the views cancel, ok and title. Both
 * inflate methods end in bind, which resolves those three children by ID and builds an instance
 * only when all are found. Unlike the other children, exitLayout is not looked up: bind assigns it
 * the root view itself. The root therefore appears under two fields, rootView and exitLayout.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button, so the layout's view of this ID must be a LinearLayout or
   * a subclass of it.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout ok;

  @NonNull
  public final TextView title;

  private ExitDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancel,
      @NonNull LinearLayout exitLayout, @NonNull LinearLayout ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exitLayout = exitLayout;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root's layout attributes are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only a source of layout parameters here. The addView below performs attachment
    // when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view. For example, if title is missing,
    // cancel and ok were already found and id equals R.id.title.
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // No lookup is made for exitLayout: it is the root view cast to LinearLayout. It can never
      // be missing and does not change id, but a root of another type throws a ClassCastException
      // here, before the ok and title lookups.
      LinearLayout exitLayout = (LinearLayout) rootView;

      id = R.id.ok;
      LinearLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time and ends up as both the private root and the public
      // exitLayout field.
      return new ExitDialogBinding((LinearLayout) rootView, cancel, exitLayout, ok, title);
    }
    // Resolves the stored ID to its resource name so the thrown exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
