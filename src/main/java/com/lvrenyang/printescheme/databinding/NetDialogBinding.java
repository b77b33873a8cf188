/*
 * Binds the network dialog layout, a LinearLayout root with a percent TextView and a ProgressBar,
 * to a typed object. inflate creates the view and calls bind. bind treats the root itself as
 * exitLayout, so exitLayout and getRoot return the same object. Only percent and progressBar1 are
 * looked up, and a missing one is reported by id in a NullPointerException.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class NetDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout exitLayout;

    public final TextView percent;

    public final ProgressBar progressBar1;

    private NetDialogBinding(LinearLayout rootView, LinearLayout exitLayout, TextView percent,
            ProgressBar progressBar1) {
        this.rootView = rootView;
        this.exitLayout = exitLayout;
        this.percent = percent;
        this.progressBar1 = progressBar1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NetDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog's own root, which bind casts
        // and uses as exitLayout; parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.net_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NetDialogBinding bind(View rootView) {
        // On the first missing child, leave the block with its id to report it.
        int id;
        missingId: {
            // The root layout itself is the exit layout.
            LinearLayout exitLayout = (LinearLayout) rootView;
            // The cast above runs before any lookup, so a root of another type fails with
            // ClassCastException even if both children exist. percent is then checked before
            // progressBar1, and that order decides which id is reported when both are missing.
            id = R.id.percent;
            TextView percent = ViewBindings.findChildViewById(rootView, id);
            if (percent == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            // The same view is passed as both rootView and exitLayout, so both fields refer to one
            // and the same layout.
            return new NetDialogBinding(exitLayout, exitLayout, percent, progressBar1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
