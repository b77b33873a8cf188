/*
 * Binds the activity_font_select layout, which has a list, a loading text, and a title bar with ok
 * and return actions. The inflate overloads delegate to bind. bind checks six required ids in turn
 * and constructs the holder through the private constructor. A missing id ends binding with an
 * exception that names that id, so a holder never exists with an unset field.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityFontSelectBinding implements ViewBinding {
  /**
   * Same object that bind received; the cast in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvFont;

  @NonNull
  public final FrameLayout mainTitle;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLoading;

  private ActivityFontSelectBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvFont,
      @NonNull FrameLayout mainTitle, @NonNull TextView okBtn, @NonNull TextView returnBtn,
      @NonNull TextView title, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.lvFont = lvFont;
    this.mainTitle = mainTitle;
    this.okBtn = okBtn;
    this.returnBtn = returnBtn;
    this.title = title;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout itself because attach is false. parent is used only to derive
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_font_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The label lets any lookup jump past the constructor call to the throw. id always holds the
    // latest id tried, e.g. R.id.okBtn if lv_font and main_title were found but okBtn was not.
    missingId: {
      id = R.id.lv_font;
      ListView lvFont = ViewBindings.findChildViewById(rootView, id);
      if (lvFont == null) {
        break missingId;
      }

      id = R.id.main_title;
      FrameLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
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

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The view types here must match the widgets in the layout; each typed local would fail with
      // ClassCastException on a mismatch before this line.
      return new ActivityFontSelectBinding((RelativeLayout) rootView, lvFont, mainTitle, okBtn,
          returnBtn, title, tvLoading);
    }
    // Thrown as NullPointerException carrying the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
