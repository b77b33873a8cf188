/*
 * Holds typed references to the views of the activity_setting_autoconnect layout: a list, a radio
 * group with three radio buttons, a text view and the RelativeLayout root. Callers get an instance
 * from inflate, which inflates the layout and passes its root to bind, or they call bind on a root
 * that is already inflated. bind looks up each required child by id and throws if any one is
 * absent, so a returned instance has every field set. relativeLayoutSettingAutoConnect and the
 * private root refer to the same view object.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class ActivitySettingAutoconnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listViewSettingAutoConnect;

  @NonNull
  public final RadioGroup radioGroupAutoConnect;

  @NonNull
  public final RadioButton radioSettingActiveConnect;

  @NonNull
  public final RadioButton radioSettingNotSet;

  @NonNull
  public final RadioButton radioSettingWaitConnect;

  /**
   * Not a child lookup: bind assigns the cast root view here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutSettingAutoConnect;

  @NonNull
  public final TextView textViewSettingAutoConnectDevice;

  private ActivitySettingAutoconnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewSettingAutoConnect, @NonNull RadioGroup radioGroupAutoConnect,
      @NonNull RadioButton radioSettingActiveConnect, @NonNull RadioButton radioSettingNotSet,
      @NonNull RadioButton radioSettingWaitConnect,
      @NonNull RelativeLayout relativeLayoutSettingAutoConnect,
      @NonNull TextView textViewSettingAutoConnectDevice) {
    this.rootView = rootView;
    this.listViewSettingAutoConnect = listViewSettingAutoConnect;
    this.radioGroupAutoConnect = radioGroupAutoConnect;
    this.radioSettingActiveConnect = radioSettingActiveConnect;
    this.radioSettingNotSet = radioSettingNotSet;
    this.radioSettingWaitConnect = radioSettingWaitConnect;
    this.relativeLayoutSettingAutoConnect = relativeLayoutSettingAutoConnect;
    this.textViewSettingAutoConnectDevice = textViewSettingAutoConnectDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAutoconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated view is returned unattached and its root layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAutoconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the call returns the layout root rather than the parent, then
    // attaches it by hand below. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_setting_autoconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAutoconnectBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still holds the id of the
    // first view that was not found.
    int id;
    // A break skips the return at the end of this block and falls through to the exception after
    // it; the return is reached only when every lookup succeeded.
    missingId: {
      id = R.id.listViewSettingAutoConnect;
      ListView listViewSettingAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (listViewSettingAutoConnect == null) {
        break missingId;
      }

      id = R.id.radioGroupAutoConnect;
      RadioGroup radioGroupAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAutoConnect == null) {
        break missingId;
      }

      id = R.id.radioSettingActiveConnect;
      RadioButton radioSettingActiveConnect = ViewBindings.findChildViewById(rootView, id);
      if (radioSettingActiveConnect == null) {
        break missingId;
      }

      id = R.id.radioSettingNotSet;
      RadioButton radioSettingNotSet = ViewBindings.findChildViewById(rootView, id);
      if (radioSettingNotSet == null) {
        break missingId;
      }

      id = R.id.radioSettingWaitConnect;
      RadioButton radioSettingWaitConnect = ViewBindings.findChildViewById(rootView, id);
      if (radioSettingWaitConnect == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is made. A root that is not a
      // RelativeLayout fails here with a ClassCastException, before the text view is even searched
      // for.
      RelativeLayout relativeLayoutSettingAutoConnect = (RelativeLayout) rootView;

      id = R.id.textViewSettingAutoConnectDevice;
      TextView textViewSettingAutoConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingAutoConnectDevice == null) {
        break missingId;
      }

      return new ActivitySettingAutoconnectBinding((RelativeLayout) rootView,
          listViewSettingAutoConnect, radioGroupAutoConnect, radioSettingActiveConnect,
          radioSettingNotSet, radioSettingWaitConnect, relativeLayoutSettingAutoConnect,
          textViewSettingAutoConnectDevice);
    }
    // Turns the numeric id into its resource name so the message names the view. For example, if
    // both the radio group and the text view are absent, the radio group is reported, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
