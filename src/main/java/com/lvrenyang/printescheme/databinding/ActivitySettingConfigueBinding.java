/*
 * Binds the activity_setting_configue layout to typed fields: six buttons, eight text inputs, a
 * scroll view and the RelativeLayout root. inflate builds the view tree and hands its root to
 * bind, and bind can also be called on an existing root. bind checks the required children one by
 * one in a fixed order and throws on the first one that is missing, so an instance exists only
 * when all of them were found. relativeLayout01 is not a separate child; it is the root view
 * itself.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingConfigueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBaudrate;

  @NonNull
  public final Button btDarkness;

  @NonNull
  public final Button btDefaultFont;

  @NonNull
  public final Button btLFCR;

  @NonNull
  public final Button btLanguage;

  @NonNull
  public final Button btSaveParam;

  @NonNull
  public final EditText etBlackmarklength;

  @NonNull
  public final EditText etBtname;

  @NonNull
  public final EditText etBtpwd;

  @NonNull
  public final EditText etIdletime;

  @NonNull
  public final EditText etMaxfeedlength;

  @NonNull
  public final EditText etPowerofftime;

  @NonNull
  public final EditText etSystemname;

  @NonNull
  public final EditText etSystemsn;

  /**
   * Holds the same object as rootView, because bind casts the root and stores it in both fields.
   */
  @NonNull
  public final RelativeLayout relativeLayout01;

  @NonNull
  public final ScrollView scrollView01;

  private ActivitySettingConfigueBinding(@NonNull RelativeLayout rootView, @NonNull Button btBaudrate,
      @NonNull Button btDarkness, @NonNull Button btDefaultFont, @NonNull Button btLFCR,
      @NonNull Button btLanguage, @NonNull Button btSaveParam,
      @NonNull EditText etBlackmarklength, @NonNull EditText etBtname, @NonNull EditText etBtpwd,
      @NonNull EditText etIdletime, @NonNull EditText etMaxfeedlength,
      @NonNull EditText etPowerofftime, @NonNull EditText etSystemname,
      @NonNull EditText etSystemsn, @NonNull RelativeLayout relativeLayout01,
      @NonNull ScrollView scrollView01) {
    this.rootView = rootView;
    this.btBaudrate = btBaudrate;
    this.btDarkness = btDarkness;
    this.btDefaultFont = btDefaultFont;
    this.btLFCR = btLFCR;
    this.btLanguage = btLanguage;
    this.btSaveParam = btSaveParam;
    this.etBlackmarklength = etBlackmarklength;
    this.etBtname = etBtname;
    this.etBtpwd = etBtpwd;
    this.etIdletime = etIdletime;
    this.etMaxfeedlength = etMaxfeedlength;
    this.etPowerofftime = etPowerofftime;
    this.etSystemname = etSystemname;
    this.etSystemsn = etSystemsn;
    this.relativeLayout01 = relativeLayout01;
    this.scrollView01 = scrollView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingConfigueBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the caller must add getRoot to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingConfigueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. Attaching happens
    // only through addView when the flag is true, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_setting_configue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingConfigueBinding bind(@NonNull View rootView) {
    // Updated right before every lookup, so after a break it names the view that failed; this is
    // why it is declared outside the labeled block.
    int id;
    // Exiting by break bypasses the constructor call and reaches the exception after the block.
    missingId: {
      id = R.id.btBaudrate;
      Button btBaudrate = ViewBindings.findChildViewById(rootView, id);
      if (btBaudrate == null) {
        break missingId;
      }

      id = R.id.btDarkness;
      Button btDarkness = ViewBindings.findChildViewById(rootView, id);
      if (btDarkness == null) {
        break missingId;
      }

      id = R.id.btDefaultFont;
      Button btDefaultFont = ViewBindings.findChildViewById(rootView, id);
      if (btDefaultFont == null) {
        break missingId;
      }

      id = R.id.btLFCR;
      Button btLFCR = ViewBindings.findChildViewById(rootView, id);
      if (btLFCR == null) {
        break missingId;
      }

      id = R.id.btLanguage;
      Button btLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btLanguage == null) {
        break missingId;
      }

      id = R.id.btSaveParam;
      Button btSaveParam = ViewBindings.findChildViewById(rootView, id);
      if (btSaveParam == null) {
        break missingId;
      }

      id = R.id.etBlackmarklength;
      EditText etBlackmarklength = ViewBindings.findChildViewById(rootView, id);
      if (etBlackmarklength == null) {
        break missingId;
      }

      id = R.id.etBtname;
      EditText etBtname = ViewBindings.findChildViewById(rootView, id);
      if (etBtname == null) {
        break missingId;
      }

      id = R.id.etBtpwd;
      EditText etBtpwd = ViewBindings.findChildViewById(rootView, id);
      if (etBtpwd == null) {
        break missingId;
      }

      id = R.id.etIdletime;
      EditText etIdletime = ViewBindings.findChildViewById(rootView, id);
      if (etIdletime == null) {
        break missingId;
      }

      id = R.id.etMaxfeedlength;
      EditText etMaxfeedlength = ViewBindings.findChildViewById(rootView, id);
      if (etMaxfeedlength == null) {
        break missingId;
      }

      id = R.id.etPowerofftime;
      EditText etPowerofftime = ViewBindings.findChildViewById(rootView, id);
      if (etPowerofftime == null) {
        break missingId;
      }

      id = R.id.etSystemname;
      EditText etSystemname = ViewBindings.findChildViewById(rootView, id);
      if (etSystemname == null) {
        break missingId;
      }

      id = R.id.etSystemsn;
      EditText etSystemsn = ViewBindings.findChildViewById(rootView, id);
      if (etSystemsn == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; if the root is not a RelativeLayout, the cast
      // throws a ClassCastException and no missing-id message is produced.
      RelativeLayout relativeLayout01 = (RelativeLayout) rootView;

      id = R.id.scrollView01;
      ScrollView scrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView01 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Because most of them share the
      // types Button or EditText, swapping two of the same type would still compile but would bind
      // fields to the wrong views.
      return new ActivitySettingConfigueBinding((RelativeLayout) rootView, btBaudrate, btDarkness,
          btDefaultFont, btLFCR, btLanguage, btSaveParam, etBlackmarklength, etBtname, etBtpwd,
          etIdletime, etMaxfeedlength, etPowerofftime, etSystemname, etSystemsn, relativeLayout01,
          scrollView01);
    }
    // Resolves the failing id to its resource name for the message. If etBtname were the only
    // missing view, id would hold R.id.etBtname at this point, and its name would be appended to
    // the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
