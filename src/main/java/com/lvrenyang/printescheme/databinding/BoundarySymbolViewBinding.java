/*
 * Gives typed access to the boundary_symbol_view layout, whose ScrollView root holds two EditText
 * and two TextView children. Both inflate overloads go through bind. bind finds the four ids in
 * order and builds a holder of final fields, or throws naming the first missing one. getRoot
 * returns the ScrollView itself, not the views inside it.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class BoundarySymbolViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText edSample;

  @NonNull
  public final EditText edSymbol;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvSymbol;

  private BoundarySymbolViewBinding(@NonNull ScrollView rootView, @NonNull EditText edSample,
      @NonNull EditText edSymbol, @NonNull TextView tvSample, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.edSample = edSample;
    this.edSymbol = edSymbol;
    this.tvSample = tvSample;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundarySymbolViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches getRoot and supplies any layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundarySymbolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView root so bind can cast it. parent, if any,
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.boundary_symbol_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundarySymbolViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The id names used here must match the layout exactly; the Java field names are separate
      // and do not need to match them.
      id = R.id.ed_Sample;
      EditText edSample = ViewBindings.findChildViewById(rootView, id);
      if (edSample == null) {
        break missingId;
      }

      id = R.id.ed_Symbol;
      EditText edSymbol = ViewBindings.findChildViewById(rootView, id);
      if (edSymbol == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // All four children were found. The cast throws ClassCastException if rootView is not a
      // ScrollView.
      return new BoundarySymbolViewBinding((ScrollView) rootView, edSample, edSymbol, tvSample,
          tvSymbol);
    }
    // Example: with ed_Sample and ed_Symbol present but tvSample absent, the message names
    // tvSample and tvSymbol is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
