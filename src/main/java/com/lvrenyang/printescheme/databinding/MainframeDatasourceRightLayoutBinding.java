/*
 * Binds the scrollable mainframe_datasource_right_layout, a ScrollView that holds one
 * ImageTextView and seven section containers, each exposed through its own nested binding class.
 * bind finds each container by id and immediately calls that section's bind on it, so the whole
 * tree is checked in a single pass. An instance exists only if all eight lookups and all seven
 * nested binds succeed. Callers reach section children through the nested bindings, for example
 * rlInputdata.itvVarstep.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;

public final class MainframeDatasourceRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageTextView itvDatasource;

  /**
   * These fields hold nested binding objects rather than raw views; each one's getRoot returns the
   * container that was found under its rl_ id.
   */
  @NonNull
  public final MainframeDatasourceConstBinding rlConstdata;

  @NonNull
  public final MainframeDatasourceDateBinding rlDatedata;

  @NonNull
  public final MainframeDatasourceExtdataBinding rlExtdata;

  @NonNull
  public final MainframeDatasourceInputBinding rlInputdata;

  @NonNull
  public final MainframeDatasourceObjBinding rlObjdata;

  @NonNull
  public final MainframeDatasourceVarBinding rlSerialdata;

  @NonNull
  public final MainframeDatasourceTimeBinding rlTimedata;

  private MainframeDatasourceRightLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ImageTextView itvDatasource, @NonNull MainframeDatasourceConstBinding rlConstdata,
      @NonNull MainframeDatasourceDateBinding rlDatedata,
      @NonNull MainframeDatasourceExtdataBinding rlExtdata,
      @NonNull MainframeDatasourceInputBinding rlInputdata,
      @NonNull MainframeDatasourceObjBinding rlObjdata,
      @NonNull MainframeDatasourceVarBinding rlSerialdata,
      @NonNull MainframeDatasourceTimeBinding rlTimedata) {
    this.rootView = rootView;
    this.itvDatasource = itvDatasource;
    this.rlConstdata = rlConstdata;
    this.rlDatedata = rlDatedata;
    this.rlExtdata = rlExtdata;
    this.rlInputdata = rlInputdata;
    this.rlObjdata = rlObjdata;
    this.rlSerialdata = rlSerialdata;
    this.rlTimedata = rlTimedata;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeDatasourceRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeDatasourceRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView below does the attaching,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.mainframe_datasource_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeDatasourceRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go itv_datasource, then the seven containers in field order; the first null stops
    // the rest, and id still names it.
    missingId: {
      id = R.id.itv_datasource;
      com.printer.activex.ImageTextView itvDatasource = ViewBindings.findChildViewById(rootView, id);
      if (itvDatasource == null) {
        break missingId;
      }

      id = R.id.rl_constdata;
      View rlConstdata = ViewBindings.findChildViewById(rootView, id);
      if (rlConstdata == null) {
        break missingId;
      }
      // The container's id check runs before its nested bind, so a missing container is reported
      // by this method under rl_constdata, while any failure inside the container is raised by the
      // nested class's bind instead.
      MainframeDatasourceConstBinding binding_rlConstdata = MainframeDatasourceConstBinding.bind(rlConstdata);

      id = R.id.rl_datedata;
      View rlDatedata = ViewBindings.findChildViewById(rootView, id);
      if (rlDatedata == null) {
        break missingId;
      }
      MainframeDatasourceDateBinding binding_rlDatedata = MainframeDatasourceDateBinding.bind(rlDatedata);

      id = R.id.rl_extdata;
      View rlExtdata = ViewBindings.findChildViewById(rootView, id);
      if (rlExtdata == null) {
        break missingId;
      }
      MainframeDatasourceExtdataBinding binding_rlExtdata = MainframeDatasourceExtdataBinding.bind(rlExtdata);

      id = R.id.rl_inputdata;
      View rlInputdata = ViewBindings.findChildViewById(rootView, id);
      if (rlInputdata == null) {
        break missingId;
      }
      // MainframeDatasourceInputBinding.bind casts this container to LinearLayout and throws its
      // own NPE naming itv_varfirstval or itv_varstep if either is absent inside it.
      MainframeDatasourceInputBinding binding_rlInputdata = MainframeDatasourceInputBinding.bind(rlInputdata);

      id = R.id.rl_objdata;
      View rlObjdata = ViewBindings.findChildViewById(rootView, id);
      if (rlObjdata == null) {
        break missingId;
      }
      // The obj section's bind requires the container to be a LinearLayout holding
      // itv_datasource_obj.
      MainframeDatasourceObjBinding binding_rlObjdata = MainframeDatasourceObjBinding.bind(rlObjdata);

      id = R.id.rl_serialdata;
      View rlSerialdata = ViewBindings.findChildViewById(rootView, id);
      if (rlSerialdata == null) {
        break missingId;
      }
      // The serial container is bound with the var binding, whose bind only null-checks and casts
      // to LinearLayout, so this section needs no particular children.
      MainframeDatasourceVarBinding binding_rlSerialdata = MainframeDatasourceVarBinding.bind(rlSerialdata);

      id = R.id.rl_timedata;
      View rlTimedata = ViewBindings.findChildViewById(rootView, id);
      if (rlTimedata == null) {
        break missingId;
      }
      // The time section's bind requires the container to be a LinearLayout holding
      // itv_timeformat; it is the last check before construction.
      MainframeDatasourceTimeBinding binding_rlTimedata = MainframeDatasourceTimeBinding.bind(rlTimedata);

      // A root that is not a ScrollView fails here with ClassCastException, after every lookup and
      // nested bind has already succeeded.
      return new MainframeDatasourceRightLayoutBinding((ScrollView) rootView, itvDatasource,
          binding_rlConstdata, binding_rlDatedata, binding_rlExtdata, binding_rlInputdata,
          binding_rlObjdata, binding_rlSerialdata, binding_rlTimedata);
    }
    // Only lookups at this level lead here; exceptions thrown by the nested binds propagate
    // straight out and skip this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
