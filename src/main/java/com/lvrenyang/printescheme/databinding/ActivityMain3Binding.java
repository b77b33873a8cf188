/*
 * Gives typed references to the thirty-one views of the activity_main3 layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands it to bind, or a caller can call bind on a
 * view tree it already has. bind finds thirty of the views by ID among the root's descendants, in
 * a fixed order, and stops at the first one it cannot find with a NullPointerException that names
 * it. The remaining field, container, is the root itself. Every instance therefore has all fields
 * non-null, and callers can use them without checks.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lvrenyang.printescheme.R;

public final class ActivityMain3Binding implements ViewBinding {
  /**
   * The same object as the public container field; kept separately so getRoot can return it under
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVoiceClose;

  @NonNull
  public final Button btnVoiceRun;

  @NonNull
  public final ConstraintLayout conBot;

  @NonNull
  public final ConstraintLayout conBots;

  /**
   * Not looked up by ID: bind assigns the cast root view here, so container and getRoot() always
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etVoiceInput;

  @NonNull
  public final ImageView imageShop;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBit;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivJt;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final LinearLayout layoutVoicePanel;

  @NonNull
  public final ConstraintLayout mainTitle;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RecyclerView recyRight;

  @NonNull
  public final ImageView toolbarSystem;

  @NonNull
  public final TextView tvMemberLogin;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvModelSize;

  /**
   * Typed ImageView despite its tv prefix, as is tvPre, so only ImageView methods are available
   * through these fields.
   */
  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final ImageView tvPre;

  @NonNull
  public final TextView tvVoiceControl;

  @NonNull
  public final TextView tvVoiceResult;

  @NonNull
  public final TextView tvVoiceStatus;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private so that only bind creates instances. Many parameters share a type, so the argument
   * order in bind's final call must match this list exactly. A swap would still compile but would
   * store the wrong view in a field.
   */
  private ActivityMain3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnVoiceClose, @NonNull Button btnVoiceRun,
      @NonNull ConstraintLayout conBot, @NonNull ConstraintLayout conBots,
      @NonNull ConstraintLayout container, @NonNull EditText etVoiceInput,
      @NonNull ImageView imageShop, @NonNull ImageView ivAdd, @NonNull ImageView ivBit,
      @NonNull ImageView ivCreate, @NonNull ImageView ivDel, @NonNull ImageView ivJt,
      @NonNull ImageView ivPreview, @NonNull ImageView ivPrint, @NonNull ImageView ivSave,
      @NonNull ImageView ivSub, @NonNull ImageView ivToast, @NonNull LinearLayout layoutVoicePanel,
      @NonNull ConstraintLayout mainTitle, @NonNull RecyclerView recy,
      @NonNull RecyclerView recyRight, @NonNull ImageView toolbarSystem,
      @NonNull TextView tvMemberLogin, @NonNull TextView tvModelName,
      @NonNull TextView tvModelSize, @NonNull ImageView tvNext, @NonNull ImageView tvPre,
      @NonNull TextView tvVoiceControl, @NonNull TextView tvVoiceResult,
      @NonNull TextView tvVoiceStatus, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnVoiceClose = btnVoiceClose;
    this.btnVoiceRun = btnVoiceRun;
    this.conBot = conBot;
    this.conBots = conBots;
    this.container = container;
    this.etVoiceInput = etVoiceInput;
    this.imageShop = imageShop;
    this.ivAdd = ivAdd;
    this.ivBit = ivBit;
    this.ivCreate = ivCreate;
    this.ivDel = ivDel;
    this.ivJt = ivJt;
    this.ivPreview = ivPreview;
    this.ivPrint = ivPrint;
    this.ivSave = ivSave;
    this.ivSub = ivSub;
    this.ivToast = ivToast;
    this.layoutVoicePanel = layoutVoicePanel;
    this.mainTitle = mainTitle;
    this.recy = recy;
    this.recyRight = recyRight;
    this.toolbarSystem = toolbarSystem;
    this.tvMemberLogin = tvMemberLogin;
    this.tvModelName = tvModelName;
    this.tvModelSize = tvModelSize;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvVoiceControl = tvVoiceControl;
    this.tvVoiceResult = tvVoiceResult;
    this.tvVoiceStatus = tvVoiceStatus;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are not applied, because LayoutInflater needs
    // a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The inflater then returns the layout root
    // rather than the parent, and bind below depends on receiving that root.
    View root = inflater.inflate(R.layout.activity_main3, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on break it names the view that was missing. The lookups
    // run in this order, so when several views are absent the earliest one here is reported.
    missingId: {
      id = R.id.btn_voice_close;
      // The lookup's generic result is cast to the declared type on assignment. A view with this
      // ID but an incompatible class throws ClassCastException here and never reaches the
      // missing-ID path.
      TextView btnVoiceClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceClose == null) {
        break missingId;
      }

      id = R.id.btn_voice_run;
      Button btnVoiceRun = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRun == null) {
        break missingId;
      }

      id = R.id.con_bot;
      ConstraintLayout conBot = ViewBindings.findChildViewById(rootView, id);
      if (conBot == null) {
        break missingId;
      }

      id = R.id.con_bots;
      ConstraintLayout conBots = ViewBindings.findChildViewById(rootView, id);
      if (conBots == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches below rootView. It is
      // cast directly instead, so it needs no null check and can never appear in the missing-ID
      // message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_voice_input;
      EditText etVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceInput == null) {
        break missingId;
      }

      id = R.id.image_shop;
      ImageView imageShop = ViewBindings.findChildViewById(rootView, id);
      if (imageShop == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_bit;
      ImageView ivBit = ViewBindings.findChildViewById(rootView, id);
      if (ivBit == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_jt;
      ImageView ivJt = ViewBindings.findChildViewById(rootView, id);
      if (ivJt == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_print;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_toast;
      ImageView ivToast = ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.layout_voice_panel;
      LinearLayout layoutVoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoicePanel == null) {
        break missingId;
      }

      id = R.id.main_title;
      ConstraintLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.recy_right;
      RecyclerView recyRight = ViewBindings.findChildViewById(rootView, id);
      if (recyRight == null) {
        break missingId;
      }

      id = R.id.toolbar_system;
      ImageView toolbarSystem = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSystem == null) {
        break missingId;
      }

      id = R.id.tv_member_login;
      TextView tvMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLogin == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_size;
      TextView tvModelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSize == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ImageView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      ImageView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_voice_control;
      TextView tvVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceControl == null) {
        break missingId;
      }

      id = R.id.tv_voice_result;
      TextView tvVoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceResult == null) {
        break missingId;
      }

      id = R.id.tv_voice_status;
      TextView tvVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStatus == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; the same cast already ran for container, so a
      // different root type fails there first.
      return new ActivityMain3Binding((ConstraintLayout) rootView, btnVoiceClose, btnVoiceRun,
          conBot, conBots, container, etVoiceInput, imageShop, ivAdd, ivBit, ivCreate, ivDel, ivJt,
          ivPreview, ivPrint, ivSave, ivSub, ivToast, layoutVoicePanel, mainTitle, recy, recyRight,
          toolbarSystem, tvMemberLogin, tvModelName, tvModelSize, tvNext, tvPre, tvVoiceControl,
          tvVoiceResult, tvVoiceStatus, vp);
    }
    // Turns the stored ID into its resource name, for example com.lvrenyang.printescheme:id/vp
    // when the last lookup fails, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
