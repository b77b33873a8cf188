/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind may also be called directly on a root inflated elsewhere. It
 * resolves nine required children by id in a fixed order and stores them in one instance. A
 * missing child stops construction with an exception naming the first absent id, so a returned
 * instance never holds a null field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * Every public field is final and is set once in the private constructor, so the references never
 * change after bind returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addTextLayout;

  @NonNull
  public final RelativeLayout center;

  @NonNull
  public final LinearLayout frequentlyNoactivex;

  @NonNull
  public final ImageView imgBlue;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final LinearLayout layoutFreqPrint;

  @NonNull
  public final LinearLayout layoutLoadLabel;

  @NonNull
  public final RelativeLayout left;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addTextLayout,
      @NonNull RelativeLayout center, @NonNull LinearLayout frequentlyNoactivex,
      @NonNull ImageView imgBlue, @NonNull ImageView imgLoad, @NonNull ImageView imgPrint,
      @NonNull LinearLayout layoutFreqPrint, @NonNull LinearLayout layoutLoadLabel,
      @NonNull RelativeLayout left) {
    this.rootView = rootView;
    this.addTextLayout = addTextLayout;
    this.center = center;
    this.frequentlyNoactivex = frequentlyNoactivex;
    this.imgBlue = imgBlue;
    this.imgLoad = imgLoad;
    this.imgPrint = imgPrint;
    this.layoutFreqPrint = layoutFreqPrint;
    this.layoutLoadLabel = layoutLoadLabel;
    this.left = left;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container. The result is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the root is added by hand below. Attaching inside
    // inflate would return the parent instead of the layout's own top view, and bind needs that
    // top view for its cast.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path after it. Only when all nine
    // views are found does the return inside run.
    missingId: {
      id = R.id.addTextLayout;
      // findChildViewById searches the children of rootView rather than rootView itself. A view
      // with this id but of another class fails the assignment with ClassCastException instead of
      // reaching the null check.
      LinearLayout addTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTextLayout == null) {
        break missingId;
      }

      id = R.id.center;
      RelativeLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.frequently_noactivex;
      LinearLayout frequentlyNoactivex = ViewBindings.findChildViewById(rootView, id);
      if (frequentlyNoactivex == null) {
        break missingId;
      }

      id = R.id.imgBlue;
      ImageView imgBlue = ViewBindings.findChildViewById(rootView, id);
      if (imgBlue == null) {
        break missingId;
      }

      id = R.id.imgLoad;
      ImageView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.layout_freq_print;
      LinearLayout layoutFreqPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreqPrint == null) {
        break missingId;
      }

      id = R.id.layout_load_label;
      LinearLayout layoutLoadLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadLabel == null) {
        break missingId;
      }

      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException when given a root
      // of any other class.
      return new FragmentHomeBinding((ConstraintLayout) rootView, addTextLayout, center,
          frequentlyNoactivex, imgBlue, imgLoad, imgPrint, layoutFreqPrint, layoutLoadLabel, left);
    }
    // id still holds the lookup that failed. Lookups run in field order, so if both center and
    // left are absent, addTextLayout is found, the break fires at center, and the message names
    // center; left is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
