/*
 * Binds the mainframe_function_tab layout, a LinearLayout root, to five pairs of fields. Each pair
 * is a LinearLayout container plus a TextView, for the attribute, component, content, frequently
 * and system entries. bind looks up all ten views in pair order and fails fast on the first one it
 * does not find. The result gives callers direct handles for changing each entry's container and
 * its text.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainframeFunctionTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in container/text pairs sharing a stem, for example idTabAttribute with
   * idTabAttributeText; the constructor and bind keep the same pair order.
   */
  @NonNull
  public final LinearLayout idTabAttribute;

  @NonNull
  public final TextView idTabAttributeText;

  @NonNull
  public final LinearLayout idTabComponent;

  @NonNull
  public final TextView idTabComponentText;

  @NonNull
  public final LinearLayout idTabContent;

  @NonNull
  public final TextView idTabContentText;

  @NonNull
  public final LinearLayout idTabFrequently;

  @NonNull
  public final TextView idTabFrequentlyText;

  @NonNull
  public final LinearLayout idTabSystem;

  @NonNull
  public final TextView idTabSystemText;

  private MainframeFunctionTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idTabAttribute, @NonNull TextView idTabAttributeText,
      @NonNull LinearLayout idTabComponent, @NonNull TextView idTabComponentText,
      @NonNull LinearLayout idTabContent, @NonNull TextView idTabContentText,
      @NonNull LinearLayout idTabFrequently, @NonNull TextView idTabFrequentlyText,
      @NonNull LinearLayout idTabSystem, @NonNull TextView idTabSystemText) {
    this.rootView = rootView;
    this.idTabAttribute = idTabAttribute;
    this.idTabAttributeText = idTabAttributeText;
    this.idTabComponent = idTabComponent;
    this.idTabComponentText = idTabComponentText;
    this.idTabContent = idTabContent;
    this.idTabContentText = idTabContentText;
    this.idTabFrequently = idTabFrequently;
    this.idTabFrequentlyText = idTabFrequentlyText;
    this.idTabSystem = idTabSystem;
    this.idTabSystemText = idTabSystemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeFunctionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeFunctionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mainframe_function_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeFunctionTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups alternate container then text, ten in all; if id_tab_content_text is the first
    // missing, the four earlier lookups succeed, the later five are skipped, and the exception
    // names id_tab_content_text.
    missingId: {
      id = R.id.id_tab_attribute;
      LinearLayout idTabAttribute = ViewBindings.findChildViewById(rootView, id);
      if (idTabAttribute == null) {
        break missingId;
      }

      // The text view is searched from the root, not from idTabAttribute, so this step does not
      // check that the text sits inside its container.
      id = R.id.id_tab_attribute_text;
      TextView idTabAttributeText = ViewBindings.findChildViewById(rootView, id);
      if (idTabAttributeText == null) {
        break missingId;
      }

      id = R.id.id_tab_component;
      LinearLayout idTabComponent = ViewBindings.findChildViewById(rootView, id);
      if (idTabComponent == null) {
        break missingId;
      }

      id = R.id.id_tab_component_text;
      TextView idTabComponentText = ViewBindings.findChildViewById(rootView, id);
      if (idTabComponentText == null) {
        break missingId;
      }

      id = R.id.id_tab_content;
      LinearLayout idTabContent = ViewBindings.findChildViewById(rootView, id);
      if (idTabContent == null) {
        break missingId;
      }

      id = R.id.id_tab_content_text;
      TextView idTabContentText = ViewBindings.findChildViewById(rootView, id);
      if (idTabContentText == null) {
        break missingId;
      }

      // The frequently pair is checked after attribute, component and content, so a layout missing
      // several views reports only the earliest in this order.
      id = R.id.id_tab_frequently;
      LinearLayout idTabFrequently = ViewBindings.findChildViewById(rootView, id);
      if (idTabFrequently == null) {
        break missingId;
      }

      id = R.id.id_tab_frequently_text;
      TextView idTabFrequentlyText = ViewBindings.findChildViewById(rootView, id);
      if (idTabFrequentlyText == null) {
        break missingId;
      }

      // The system pair is last; reaching the constructor means all ten ids were found.
      id = R.id.id_tab_system;
      LinearLayout idTabSystem = ViewBindings.findChildViewById(rootView, id);
      if (idTabSystem == null) {
        break missingId;
      }

      id = R.id.id_tab_system_text;
      TextView idTabSystemText = ViewBindings.findChildViewById(rootView, id);
      if (idTabSystemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-id exception.
      return new MainframeFunctionTabBinding((LinearLayout) rootView, idTabAttribute,
          idTabAttributeText, idTabComponent, idTabComponentText, idTabContent, idTabContentText,
          idTabFrequently, idTabFrequentlyText, idTabSystem, idTabSystemText);
    }
    // getResourceName turns the stored int id into its readable package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
