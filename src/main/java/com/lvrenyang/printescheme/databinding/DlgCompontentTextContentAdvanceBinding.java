/*
 * Binds the dlg_compontent_text_content_advance layout. inflate creates the view tree, and bind
 * resolves eight required children into public final fields: the ok and cancel buttons, the add
 * and delete images, three LinearLayouts and a ScrollView. If any child is absent, bind throws.
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * non-null once one exists. getRoot returns the RelativeLayout root for a dialog or container.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class DlgCompontentTextContentAdvanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field refers to the live view inside the inflated tree, so changes made through it show
   * on screen. The references are final, but the views themselves stay mutable.
   */
  @NonNull
  public final Button cancelbtn;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LinearLayout linearLayoutList;

  @NonNull
  public final LinearLayout linearlayoutBottom;

  @NonNull
  public final LinearLayout linearlayoutTop;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final ScrollView scrollView1;

  private DlgCompontentTextContentAdvanceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelbtn, @NonNull ImageView imgAdd, @NonNull ImageView imgDel,
      @NonNull LinearLayout linearLayoutList, @NonNull LinearLayout linearlayoutBottom,
      @NonNull LinearLayout linearlayoutTop, @NonNull Button okbtn,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.imgAdd = imgAdd;
    this.imgDel = imgDel;
    this.linearLayoutList = linearLayoutList;
    this.linearlayoutBottom = linearlayoutBottom;
    this.linearlayoutTop = linearlayoutTop;
    this.okbtn = okbtn;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCompontentTextContentAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCompontentTextContentAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the layout's own root, not the parent,
    // reaches bind. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dlg_compontent_text_content_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCompontentTextContentAdvanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelbtn;
      // findChildViewById searches the descendants of rootView. The lookup result is also cast to
      // Button, so a view with this id of an unrelated type throws ClassCastException rather than
      // breaking out.
      Button cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.linearLayout_list;
      LinearLayout linearLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutList == null) {
        break missingId;
      }

      id = R.id.linearlayout_bottom;
      LinearLayout linearlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottom == null) {
        break missingId;
      }

      id = R.id.linearlayout_top;
      LinearLayout linearlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTop == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast requires a RelativeLayout root,
      // matching the return type of getRoot.
      return new DlgCompontentTextContentAdvanceBinding((RelativeLayout) rootView, cancelbtn,
          imgAdd, imgDel, linearLayoutList, linearlayoutBottom, linearlayoutTop, okbtn,
          scrollView1);
    }
    // Lookups stop at the first gap. If the layout lacks img_del and okbtn, bind breaks at
    // img_del, okbtn is never checked, and the unchecked NullPointerException names only img_del
    // through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
