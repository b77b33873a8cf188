/*
 * Gives typed references to the ten child views of the activity_about layout, plus its
 * ConstraintLayout root, so callers avoid repeated findViewById lookups. A caller gets an instance
 * from inflate, which builds the layout and passes it to bind, or from bind on a view tree that
 * already exists. bind looks up every required child by ID in a fixed order. It throws a
 * NullPointerException naming the first ID it cannot find, so any instance that is returned has
 * every view field set.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; every public field is a view that bind found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutAppName;

  @NonNull
  public final TextView aboutComment;

  @NonNull
  public final CardView aboutCommentCard;

  @NonNull
  public final CardView aboutUpdateCard;

  @NonNull
  public final ImageView commonBack;

  @NonNull
  public final ConstraintLayout commonTitleContainer;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView read;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvVersionname;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutAppName,
      @NonNull TextView aboutComment, @NonNull CardView aboutCommentCard,
      @NonNull CardView aboutUpdateCard, @NonNull ImageView commonBack,
      @NonNull ConstraintLayout commonTitleContainer, @NonNull ImageView iv, @NonNull TextView read,
      @NonNull TextView tvBeian, @NonNull TextView tvVersionname) {
    this.rootView = rootView;
    this.aboutAppName = aboutAppName;
    this.aboutComment = aboutComment;
    this.aboutCommentCard = aboutCommentCard;
    this.aboutUpdateCard = aboutUpdateCard;
    this.commonBack = commonBack;
    this.commonTitleContainer = commonTitleContainer;
    this.iv = iv;
    this.read = read;
    this.tvBeian = tvBeian;
    this.tvVersionname = tvVersionname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout params from, so the XML
   * layout params on the root element are not applied.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is then only used to build the root's
    // layout params. If the inflater attached the view itself it would return the parent, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding exactly the
    // missing ID. Because the checks run in this order, only the first absent view here is
    // reported when several are missing.
    missingId: {
      id = R.id.about_app_name;
      TextView aboutAppName = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppName == null) {
        break missingId;
      }

      id = R.id.about_comment;
      TextView aboutComment = ViewBindings.findChildViewById(rootView, id);
      if (aboutComment == null) {
        break missingId;
      }

      id = R.id.about_comment_card;
      CardView aboutCommentCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCommentCard == null) {
        break missingId;
      }

      id = R.id.about_update_card;
      CardView aboutUpdateCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpdateCard == null) {
        break missingId;
      }

      id = R.id.common_back;
      ImageView commonBack = ViewBindings.findChildViewById(rootView, id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.common_title_container;
      ConstraintLayout commonTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_versionname;
      TextView tvVersionname = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionname == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutAppName, aboutComment,
          aboutCommentCard, aboutUpdateCard, commonBack, commonTitleContainer, iv, read, tvBeian,
          tvVersionname);
    }
    // Converts the numeric ID to its full resource name, so a missing read view gives a message
    // ending in com.lvrenyang.printescheme:id/read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
