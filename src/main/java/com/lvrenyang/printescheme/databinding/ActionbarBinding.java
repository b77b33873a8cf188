/*
 * Wraps the inflated actionbar layout, whose RelativeLayout root holds a back button, an options
 * button and a topic TextView, and exposes those views as final fields. Both inflate methods build
 * the view tree and end in bind. bind looks up each child by id and either returns a fully
 * populated binding or throws, so a returned binding never has a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btOptions;

  @NonNull
  public final RelativeLayout relativeLayoutActionBar;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActionbarBinding(@NonNull RelativeLayout rootView, @NonNull Button btBack,
      @NonNull Button btOptions, @NonNull RelativeLayout relativeLayoutActionBar,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btOptions = btOptions;
    this.relativeLayoutActionBar = relativeLayoutActionBar;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout parameters from
    // parent without adding the view. attachToParent true therefore needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the
    // exception names the first missing view. For example, a layout lacking btOptions reports
    // btOptions, and tvTopic is never looked up.
    missingId: {
      id = R.id.btBack;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btOptions;
      Button btOptions = ViewBindings.findChildViewById(rootView, id);
      if (btOptions == null) {
        break missingId;
      }

      // There is no lookup here because this field is the root itself, so rootView must be a
      // RelativeLayout or the cast fails.
      RelativeLayout relativeLayoutActionBar = (RelativeLayout) rootView;

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      return new ActionbarBinding((RelativeLayout) rootView, btBack, btOptions,
          relativeLayoutActionBar, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
