/*
 * Binds the eight controls of the text-property panel layout (three ImageAddSubView, two
 * ImageTextView and three ImageCheckView) to typed public fields, so callers need no lookups or
 * casts of their own. Callers can use inflate, which builds the layout and hands its root to bind.
 * They can also call bind on a view inflated elsewhere. bind searches for each child in a fixed
 * order. It returns a binding holding all eight, or throws a NullPointerException naming the first
 * id it could not find.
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
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;

public final class MainframePropertyTextBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot; bind casts it to RelativeLayout, so the
     * layout must have that root type.
     */
    private final RelativeLayout rootView;

    public final ImageAddSubView itvColspace;

    public final ImageTextView itvFitToFrame;

    public final ImageCheckView itvFontblob;

    public final ImageCheckView itvFontital;

    public final ImageTextView itvFontname;

    public final ImageAddSubView itvFontsize;

    public final ImageCheckView itvFontunderline;

    public final ImageAddSubView itvRowspace;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private MainframePropertyTextBinding(RelativeLayout rootView, ImageAddSubView itvColspace,
            ImageTextView itvFitToFrame, ImageCheckView itvFontblob, ImageCheckView itvFontital,
            ImageTextView itvFontname, ImageAddSubView itvFontsize,
            ImageCheckView itvFontunderline, ImageAddSubView itvRowspace) {
        this.rootView = rootView;
        this.itvColspace = itvColspace;
        this.itvFitToFrame = itvFitToFrame;
        this.itvFontblob = itvFontblob;
        this.itvFontital = itvFontital;
        this.itvFontname = itvFontname;
        this.itvFontsize = itvFontsize;
        this.itvFontunderline = itvFontunderline;
        this.itvRowspace = itvRowspace;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container: the new root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static MainframePropertyTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainframePropertyTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build layout params for the root, and the explicit addView below
        // does the attaching. parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.mainframe_property_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs no inflation itself, so it works on any view built from this layout, such as one
     * already placed in a larger screen.
     */
    public static MainframePropertyTextBinding bind(View rootView) {
        // On the first missing child, leave the block with its id to report it.
        int id;
        missingId: {
            // The lookups run in this order, so if both itv_colspace and itv_rowspace are absent,
            // id still holds itv_colspace when the block is left and only that name is reported.
            id = R.id.itv_colspace;
            ImageAddSubView itvColspace = ViewBindings.findChildViewById(rootView, id);
            if (itvColspace == null) {
                break missingId;
            }

            id = R.id.itv_fitToFrame;
            ImageTextView itvFitToFrame = ViewBindings.findChildViewById(rootView, id);
            if (itvFitToFrame == null) {
                break missingId;
            }

            id = R.id.itv_fontblob;
            ImageCheckView itvFontblob = ViewBindings.findChildViewById(rootView, id);
            if (itvFontblob == null) {
                break missingId;
            }

            id = R.id.itv_fontital;
            ImageCheckView itvFontital = ViewBindings.findChildViewById(rootView, id);
            if (itvFontital == null) {
                break missingId;
            }

            id = R.id.itv_fontname;
            ImageTextView itvFontname = ViewBindings.findChildViewById(rootView, id);
            if (itvFontname == null) {
                break missingId;
            }

            id = R.id.itv_fontsize;
            ImageAddSubView itvFontsize = ViewBindings.findChildViewById(rootView, id);
            if (itvFontsize == null) {
                break missingId;
            }

            id = R.id.itv_fontunderline;
            ImageCheckView itvFontunderline = ViewBindings.findChildViewById(rootView, id);
            if (itvFontunderline == null) {
                break missingId;
            }

            id = R.id.itv_rowspace;
            ImageAddSubView itvRowspace = ViewBindings.findChildViewById(rootView, id);
            if (itvRowspace == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, and that can
            // only happen after all eight children were found.
            return new MainframePropertyTextBinding((RelativeLayout) rootView, itvColspace,
                    itvFitToFrame, itvFontblob, itvFontital, itvFontname, itvFontsize,
                    itvFontunderline, itvRowspace);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // itv_fontname yields a message ending in id/itv_fontname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
