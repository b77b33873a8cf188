/*
 * Wraps the sub_wifi_connect layout and gives typed access to two EditText inputs and four
 * LinearLayout containers. Inflation keeps the root detached, attaches it only when asked, and
 * always finishes in bind. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first one that is absent, so a returned instance has every field
 * set.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

/**
 * A view binding class for the layout {@code sub_wifi_connect.xml}.
 */
public final class SubWifiConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two EditText fields only expose the inputs. Checking or converting what the user typed is
   * left to the caller.
   */
  @NonNull
  public final EditText edIpaddress;

  @NonNull
  public final EditText edIpport;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout positionviewdescription1;

  @NonNull
  public final LinearLayout positionviewdescription2;

  @NonNull
  public final LinearLayout positionviewdescription3;

  private SubWifiConnectBinding(@NonNull RelativeLayout rootView, @NonNull EditText edIpaddress,
      @NonNull EditText edIpport, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout positionviewdescription1,
      @NonNull LinearLayout positionviewdescription2,
      @NonNull LinearLayout positionviewdescription3) {
    this.rootView = rootView;
    this.edIpaddress = edIpaddress;
    this.edIpport = edIpport;
    this.linearLayout1 = linearLayout1;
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
  public static SubWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the detached root. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.sub_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubWifiConnectBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run ed_ipaddress, ed_ipport, linearLayout1, then positionviewdescription1 to 3,
    // and id is updated before each one. If, say, everything up to linearLayout1 is found but
    // positionviewdescription1 is missing, the exception names positionviewdescription1, and
    // positionviewdescription2 and 3 are never checked.
    missingId: {
      id = R.id.ed_ipaddress;
      EditText edIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (edIpaddress == null) {
        break missingId;
      }

      id = R.id.ed_ipport;
      EditText edIpport = ViewBindings.findChildViewById(rootView, id);
      if (edIpport == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The argument
      // order follows the constructor parameters one for one.
      return new SubWifiConnectBinding((RelativeLayout) rootView, edIpaddress, edIpport,
          linearLayout1, positionviewdescription1, positionviewdescription2,
          positionviewdescription3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
