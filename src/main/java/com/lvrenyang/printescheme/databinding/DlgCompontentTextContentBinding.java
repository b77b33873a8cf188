/*
 * Binds the dlg_compontent_text_content layout. bind looks up nine required views: ok and cancel
 * buttons, three LinearLayouts, a ScrollView, the titles bar and two TextViews. It passes them to
 * the private constructor, or throws a NullPointerException naming the first missing id. Both
 * inflate overloads inflate the layout, optionally add it to a parent, then delegate to bind, so
 * both paths get the same checks. getRoot returns the RelativeLayout that holds them all.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgCompontentTextContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout linearLayoutList;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The view with id rl_top is typed as a LinearLayout here, so only LinearLayout methods are
   * available through this field.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RelativeLayout titles;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private DlgCompontentTextContentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull LinearLayout linearLayoutList,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout rlTop, @NonNull ScrollView scrollView1,
      @NonNull RelativeLayout titles, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.linearLayoutList = linearLayoutList;
    this.llBottom = llBottom;
    this.rlTop = rlTop;
    this.scrollView1 = scrollView1;
    this.titles = titles;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCompontentTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the root's XML layout params stay unresolved
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCompontentTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the returned root is the layout's own root. When
    // attachToParent is true, the add is done by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.dlg_compontent_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCompontentTextContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.linearLayout_list;
      LinearLayout linearLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutList == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // If the XML gives rl_top a type that is not a LinearLayout, this assignment throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.titles;
      RelativeLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The constructor just stores them, and the
      // cast requires the layout's root to be a RelativeLayout.
      return new DlgCompontentTextContentBinding((RelativeLayout) rootView, btnCancel, btnOk,
          linearLayoutList, llBottom, rlTop, scrollView1, titles, tvMore, tvTitle);
    }
    // id holds the first failed lookup in the order above. For example, if both tv_more and
    // tv_title are missing, the message names tv_more, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
