/*
 * Binds the activity_textandpicture_galleryphotos layout, whose RelativeLayout root holds a
 * ScrollView, two buttons, a Gallery, a HorizontalScrollView, an ImageView and two LinearLayouts.
 * inflate builds the tree and passes its root to bind, which fetches each child by id in field
 * order. bind stops at the first missing child with a NullPointerException that names it. layout2
 * is not looked up; it is the root itself, so layout2 and getRoot return the same object.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityTextandpictureGalleryphotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView1;

  @NonNull
  public final Button buttonKsmooth;

  @NonNull
  public final Button buttonKsotf;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final ImageView imageView1;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final LinearLayout linearLayout02;

  @NonNull
  public final LinearLayout linearLayoutMyGallery;

  private ActivityTextandpictureGalleryphotosBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView1, @NonNull Button buttonKsmooth, @NonNull Button buttonKsotf,
      @NonNull Gallery gallery, @NonNull HorizontalScrollView horizontalScrollView1,
      @NonNull ImageView imageView1, @NonNull RelativeLayout layout2,
      @NonNull LinearLayout linearLayout02, @NonNull LinearLayout linearLayoutMyGallery) {
    this.rootView = rootView;
    this.ScrollView1 = ScrollView1;
    this.buttonKsmooth = buttonKsmooth;
    this.buttonKsotf = buttonKsotf;
    this.gallery = gallery;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.imageView1 = imageView1;
    this.layout2 = layout2;
    this.linearLayout02 = linearLayout02;
    this.linearLayoutMyGallery = linearLayoutMyGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextandpictureGalleryphotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextandpictureGalleryphotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind expects;
    // attaching, if requested, follows separately.
    View root = inflater.inflate(R.layout.activity_textandpicture_galleryphotos, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextandpictureGalleryphotosBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after this block can report which view
    // failed.
    missingId: {
      id = R.id.ScrollView1;
      ScrollView ScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView1 == null) {
        break missingId;
      }

      id = R.id.buttonKsmooth;
      Button buttonKsmooth = ViewBindings.findChildViewById(rootView, id);
      if (buttonKsmooth == null) {
        break missingId;
      }

      id = R.id.buttonKsotf;
      Button buttonKsotf = ViewBindings.findChildViewById(rootView, id);
      if (buttonKsotf == null) {
        break missingId;
      }

      id = R.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so this field for the root must come from
      // casting rootView. That cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.linearLayout02;
      LinearLayout linearLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout02 == null) {
        break missingId;
      }

      id = R.id.linearLayoutMyGallery;
      LinearLayout linearLayoutMyGallery = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMyGallery == null) {
        break missingId;
      }

      // Both the first and the eighth arguments are rootView, so getRoot() and layout2 alias one
      // RelativeLayout.
      return new ActivityTextandpictureGalleryphotosBinding((RelativeLayout) rootView, ScrollView1,
          buttonKsmooth, buttonKsotf, gallery, horizontalScrollView1, imageView1, layout2,
          linearLayout02, linearLayoutMyGallery);
    }
    // Only reachable via break missingId, with id still holding the identifier whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
