/*
 * Holds direct references to the views of the activity_extern_datasource layout, so callers can
 * reach the list, the three buttons and the title bar without searching the tree again. Both
 * inflate overloads end in bind. bind resolves eight required child views under a RelativeLayout
 * root and then either builds the holder or throws, naming the first id it could not find. Every
 * field is final and set once by the private constructor, which only bind calls, so a holder never
 * carries a missing view.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityExternDatasourceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottom1;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final ListView lvExternDatasource;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView title;

  private ActivityExternDatasourceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottom1, @NonNull Button btnDel, @NonNull Button btnModify,
      @NonNull Button btnNew, @NonNull ListView lvExternDatasource,
      @NonNull FrameLayout mainTitle, @NonNull TextView returnBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom1 = bottom1;
    this.btnDel = btnDel;
    this.btnModify = btnModify;
    this.btnNew = btnNew;
    this.lvExternDatasource = lvExternDatasource;
    this.mainTitle = mainTitle;
    this.returnBtn = returnBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternDatasourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternDatasourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated layout itself rather
    // than the parent, which bind needs in order to cast it to RelativeLayout. Passing parent
    // still lets the inflater build matching layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_extern_datasource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivityExternDatasourceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried,
    // skipping the constructor call. For example, if bottom1 and btn_del exist but btn_modify does
    // not, id is R.id.btn_modify when control reaches the code after the block.
    missingId: {
      id = R.id.bottom1;
      FrameLayout bottom1 = ViewBindings.findChildViewById(rootView, id);
      if (bottom1 == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      Button btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.lv_extern_datasource;
      ListView lvExternDatasource = ViewBindings.findChildViewById(rootView, id);
      if (lvExternDatasource == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      TextView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, even when
      // every child was found.
      return new ActivityExternDatasourceBinding((RelativeLayout) rootView, bottom1, btnDel,
          btnModify, btnNew, lvExternDatasource, mainTitle, returnBtn, title);
    }
    // Reached only through a break; getResourceName expands the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
