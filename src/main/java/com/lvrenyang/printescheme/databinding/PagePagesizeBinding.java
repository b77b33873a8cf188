/*
 * Binds the page_pagesize layout, a RelativeLayout root with a checkbox, two EditTexts and three
 * LinearLayouts. Callers get typed references instead of findViewById calls. inflate loads the
 * layout and calls bind. bind resolves the six views by ID in a fixed order and constructs the
 * binding only when all of them are present. If one is missing, bind throws a NullPointerException
 * that names it, so a constructed binding never holds a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class PagePagesizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkDoubleLabel;

  /**
   * Plain EditText references; this class reads no text from them, so parsing or range checks on
   * their contents fall to the code that uses the binding.
   */
  @NonNull
  public final EditText edPageheight;

  @NonNull
  public final EditText edPagewidth;

  @NonNull
  public final LinearLayout positionviewdescription1;

  @NonNull
  public final LinearLayout positionviewdescription2;

  @NonNull
  public final LinearLayout positionviewdescription3;

  /**
   * Three parameters are LinearLayout and two are EditText, so swapping arguments in bind's call
   * would compile but bind the wrong views, for example height and width crossed.
   */
  private PagePagesizeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkDoubleLabel, @NonNull EditText edPageheight,
      @NonNull EditText edPagewidth, @NonNull LinearLayout positionviewdescription1,
      @NonNull LinearLayout positionviewdescription2,
      @NonNull LinearLayout positionviewdescription3) {
    this.rootView = rootView;
    this.checkDoubleLabel = checkDoubleLabel;
    this.edPageheight = edPageheight;
    this.edPagewidth = edPagewidth;
    this.positionviewdescription1 = positionviewdescription1;
    this.positionviewdescription2 = positionviewdescription2;
    this.positionviewdescription3 = positionviewdescription3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePagesizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePagesizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. If attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.page_pagesize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePagesizeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookup order decides the reported ID. For example, if both checkDoubleLabel and
      // ed_pagewidth are missing, the message names only checkDoubleLabel.
      id = R.id.checkDoubleLabel;
      CheckBox checkDoubleLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkDoubleLabel == null) {
        break missingId;
      }

      id = R.id.ed_pageheight;
      EditText edPageheight = ViewBindings.findChildViewById(rootView, id);
      if (edPageheight == null) {
        break missingId;
      }

      id = R.id.ed_pagewidth;
      EditText edPagewidth = ViewBindings.findChildViewById(rootView, id);
      if (edPagewidth == null) {
        break missingId;
      }

      id = R.id.positionviewdescription1;
      LinearLayout positionviewdescription1 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription1 == null) {
        break missingId;
      }

      id = R.id.positionviewdescription2;
      LinearLayout positionviewdescription2 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription2 == null) {
        break missingId;
      }

      id = R.id.positionviewdescription3;
      LinearLayout positionviewdescription3 = ViewBindings.findChildViewById(rootView, id);
      if (positionviewdescription3 == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only once all six lookups have returned non-null.
      return new PagePagesizeBinding((RelativeLayout) rootView, checkDoubleLabel, edPageheight,
          edPagewidth, positionviewdescription1, positionviewdescription2,
          positionviewdescription3);
    }
    // Yields a package:type/entry name such as com.lvrenyang.printescheme:id/ed_pageheight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
