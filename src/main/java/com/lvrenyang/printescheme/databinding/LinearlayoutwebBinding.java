/*
 * Gives typed access to the views of the layout linearlayoutweb: buttons and four RelativeLayout
 * rows inside a ScrollView root. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each required child by id in a fixed order and throws on the first one it does not
 * find. If every lookup succeeds, it hands all the views to the private constructor, so every
 * public field of a returned instance is non-null.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * Immutable holder for one tree's views; getRoot and layoutWeb refer to the same ScrollView.
 */
public final class LinearlayoutwebBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btFavourite;

  @NonNull
  public final Button btGuide;

  @NonNull
  public final Button btHistory;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button9;

  /**
   * Set from the root cast in bind rather than from an id lookup, so it cannot cause the
   * missing-id error.
   */
  @NonNull
  public final ScrollView layoutWeb;

  @NonNull
  public final RelativeLayout relativeLayoutWeb01;

  @NonNull
  public final RelativeLayout relativeLayoutWeb02;

  @NonNull
  public final RelativeLayout relativeLayoutWeb10;

  @NonNull
  public final RelativeLayout relativeLayoutWeb11;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private LinearlayoutwebBinding(@NonNull ScrollView rootView, @NonNull Button btFavourite,
      @NonNull Button btGuide, @NonNull Button btHistory, @NonNull Button button1,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button9, @NonNull ScrollView layoutWeb,
      @NonNull RelativeLayout relativeLayoutWeb01, @NonNull RelativeLayout relativeLayoutWeb02,
      @NonNull RelativeLayout relativeLayoutWeb10, @NonNull RelativeLayout relativeLayoutWeb11) {
    this.rootView = rootView;
    this.btFavourite = btFavourite;
    this.btGuide = btGuide;
    this.btHistory = btHistory;
    this.button1 = button1;
    this.button3 = button3;
    this.button4 = button4;
    this.button6 = button6;
    this.button7 = button7;
    this.button9 = button9;
    this.layoutWeb = layoutWeb;
    this.relativeLayoutWeb01 = relativeLayoutWeb01;
    this.relativeLayoutWeb02 = relativeLayoutWeb02;
    this.relativeLayoutWeb10 = relativeLayoutWeb10;
    this.relativeLayoutWeb11 = relativeLayoutWeb11;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutwebBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the layout's root rather than
    // the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.linearlayoutweb, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutwebBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; it is read only when a lookup fails.
    int id;
    missingId: {
      // The first id missing in this order is the one reported. For example, a tree lacking both
      // btGuide and button9 reports btGuide.
      id = R.id.btFavourite;
      Button btFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btFavourite == null) {
        break missingId;
      }

      id = R.id.btGuide;
      Button btGuide = ViewBindings.findChildViewById(rootView, id);
      if (btGuide == null) {
        break missingId;
      }

      id = R.id.btHistory;
      Button btHistory = ViewBindings.findChildViewById(rootView, id);
      if (btHistory == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      ScrollView layoutWeb = (ScrollView) rootView;

      id = R.id.relativeLayoutWeb01;
      RelativeLayout relativeLayoutWeb01 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWeb01 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutWeb02;
      RelativeLayout relativeLayoutWeb02 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWeb02 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutWeb10;
      RelativeLayout relativeLayoutWeb10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWeb10 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutWeb11;
      RelativeLayout relativeLayoutWeb11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWeb11 == null) {
        break missingId;
      }

      // The same rootView is passed as both the root and layoutWeb.
      return new LinearlayoutwebBinding((ScrollView) rootView, btFavourite, btGuide, btHistory,
          button1, button3, button4, button6, button7, button9, layoutWeb, relativeLayoutWeb01,
          relativeLayoutWeb02, relativeLayoutWeb10, relativeLayoutWeb11);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
