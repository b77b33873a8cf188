/*
 * Wraps the thickness-property panel layout, whose single required child is an ImageAddSubView, in
 * a typed binding. inflate creates the view and delegates to bind, which either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageAddSubView;

public final class MainframePropertyThicknessBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageAddSubView itvThickness;

    private MainframePropertyThicknessBinding(RelativeLayout rootView,
            ImageAddSubView itvThickness) {
        this.rootView = rootView;
        this.itvThickness = itvThickness;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MainframePropertyThicknessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainframePropertyThicknessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflation rather than by the inflater. parent, when
        // given, only supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.mainframe_property_thickness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainframePropertyThicknessBinding bind(View rootView) {
        // On the first missing child, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.itv_thickness;
            ImageAddSubView itvThickness = ViewBindings.findChildViewById(rootView, id);
            if (itvThickness == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a view whose root has another type
            // fails with ClassCastException rather than with the missing-view message.
            return new MainframePropertyThicknessBinding((RelativeLayout) rootView, itvThickness);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
