/*
 * Binds the work-area layout, a RelativeLayout root containing the RelativeLayout
 * printdesign_workarea, to a typed object. inflate creates and optionally attaches the view, then
 * calls bind. bind returns the binding or throws a NullPointerException naming the missing id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainframeWorkareaBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Distinct from rootView: bind finds it among the root's descendants by id, so it is a nested
     * layout, not the root itself.
     */
    public final RelativeLayout printdesignWorkarea;

    private MainframeWorkareaBinding(RelativeLayout rootView,
            RelativeLayout printdesignWorkarea) {
        this.rootView = rootView;
        this.printdesignWorkarea = printdesignWorkarea;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MainframeWorkareaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainframeWorkareaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed for layout params only; addView below attaches the root when requested,
        // and needs a non-null parent then.
        View root = inflater.inflate(R.layout.mainframe_workarea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainframeWorkareaBinding bind(View rootView) {
        // On the first missing child, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.printdesign_workarea;
            RelativeLayout printdesignWorkarea = ViewBindings.findChildViewById(rootView, id);
            if (printdesignWorkarea == null) {
                break missingId;
            }

            // Both the root and the child must be RelativeLayouts: the child's type is checked on
            // assignment from the lookup, and the root's by this cast.
            return new MainframeWorkareaBinding((RelativeLayout) rootView, printdesignWorkarea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
