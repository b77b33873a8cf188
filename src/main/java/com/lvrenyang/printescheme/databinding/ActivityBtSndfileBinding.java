/*
 * Binds activity_bt_sndfile: a RelativeLayout root with two Buttons, a FrameLayout and three
 * TextViews found under returnBtn, title and tv_file. inflate builds the tree and passes it to
 * bind. bind resolves the six children in order and either returns a complete binding or throws,
 * naming the first missing id. The ids main_title and title are also looked up by
 * ActiveMotorCableBinding, so both layouts must contain views with those ids.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityBtSndfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFileSelect;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final FrameLayout mainTitle;

  /**
   * This field is declared as a TextView, so the view under returnBtn may be a TextView or any
   * subclass of it.
   */
  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFile;

  /**
   * Private: only bind creates instances, after all six lookups succeed.
   */
  private ActivityBtSndfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFileSelect,
      @NonNull Button btnPrint, @NonNull FrameLayout mainTitle, @NonNull TextView returnBtn,
      @NonNull TextView title, @NonNull TextView tvFile) {
    this.rootView = rootView;
    this.btnFileSelect = btnFileSelect;
    this.btnPrint = btnPrint;
    this.mainTitle = mainTitle;
    this.returnBtn = returnBtn;
    this.title = title;
    this.tvFile = tvFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtSndfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtSndfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. When attachToParent is true, addView is
    // called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bt_sndfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtSndfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id holding the missing view's id. Example: a layout with
    // btn_file_select but no btn_print fails on the second lookup, id holds R.id.btn_print, and
    // the four later lookups are skipped.
    missingId: {
      id = R.id.btn_file_select;
      Button btnFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnFileSelect == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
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

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, otherwise it
      // throws ClassCastException.
      return new ActivityBtSndfileBinding((RelativeLayout) rootView, btnFileSelect, btnPrint,
          mainTitle, returnBtn, title, tvFile);
    }
    // The integer id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
