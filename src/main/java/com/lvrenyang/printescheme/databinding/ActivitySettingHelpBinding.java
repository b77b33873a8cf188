/*
 * Gives typed access to the views of the activity_setting_help layout: a scroll view, a linear
 * layout and the RelativeLayout root. inflate creates the tree and passes its root to bind. bind
 * looks up the two children in order and throws, naming the first one it cannot find.
 * relativeLayout1 is the root view itself and is not found by id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutHelp;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final ScrollView scrollView1;

  private ActivitySettingHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayoutHelp, @NonNull RelativeLayout relativeLayout1,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.linearLayoutHelp = linearLayoutHelp;
    this.relativeLayout1 = relativeLayout1;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingHelpBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the exception below can report exactly which view
    // was absent.
    int id;
    missingId: {
      id = R.id.linearLayoutHelp;
      LinearLayout linearLayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHelp == null) {
        break missingId;
      }

      // Casts the root instead of searching for it; a root that is not a RelativeLayout throws a
      // ClassCastException here.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      return new ActivitySettingHelpBinding((RelativeLayout) rootView, linearLayoutHelp,
          relativeLayout1, scrollView1);
    }
    // Reached only by a break. If linearLayoutHelp is missing, the message names it, and
    // scrollView1 is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
