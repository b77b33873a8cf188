/*
 * Gives typed access to the main toolbar layout: one LinearLayout and nine ImageView children
 * under a RelativeLayout root. Screens obtain an instance either through inflate, which inflates
 * the layout and passes its root to bind, or by calling bind on a toolbar already in their
 * hierarchy. bind looks up all ten children in a fixed order and constructs the binding only when
 * every one is present. The first absent child ends the search and is reported by id in a
 * NullPointerException.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainframeToolbarBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the RelativeLayout type rather
     * than plain View, so callers need no cast.
     */
    private final RelativeLayout rootView;

    /**
     * A container rather than an image, so bind assigns it as a LinearLayout. If the layout
     * declares another type at main_title, the assignment from the generic lookup fails with
     * ClassCastException.
     */
    public final LinearLayout mainTitle;

    public final ImageView toolbarDotScale;

    public final ImageView toolbarSystem;

    public final ImageView toolbarUpAdd;

    public final ImageView toolbarUpBt;

    public final ImageView toolbarUpCourse;

    public final ImageView toolbarUpDel;

    public final ImageView toolbarUpLineOrthogonality;

    public final ImageView toolbarUpLineShowsplitfocus;

    public final ImageView toolbarUpSub;

    /**
     * bind is the only caller and leaves through the exception path on any missing child, so all
     * ten child arguments arrive non-null.
     */
    private MainframeToolbarBinding(RelativeLayout rootView, LinearLayout mainTitle,
            ImageView toolbarDotScale, ImageView toolbarSystem, ImageView toolbarUpAdd,
            ImageView toolbarUpBt, ImageView toolbarUpCourse, ImageView toolbarUpDel,
            ImageView toolbarUpLineOrthogonality, ImageView toolbarUpLineShowsplitfocus,
            ImageView toolbarUpSub) {
        this.rootView = rootView;
        this.mainTitle = mainTitle;
        this.toolbarDotScale = toolbarDotScale;
        this.toolbarSystem = toolbarSystem;
        this.toolbarUpAdd = toolbarUpAdd;
        this.toolbarUpBt = toolbarUpBt;
        this.toolbarUpCourse = toolbarUpCourse;
        this.toolbarUpDel = toolbarUpDel;
        this.toolbarUpLineOrthogonality = toolbarUpLineOrthogonality;
        this.toolbarUpLineShowsplitfocus = toolbarUpLineShowsplitfocus;
        this.toolbarUpSub = toolbarUpSub;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Form for callers with no container: the toolbar is created detached and without parent
     * layout params.
     */
    public static MainframeToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainframeToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the toolbar's own root; with true it would
        // return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.mainframe_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainframeToolbarBinding bind(View rootView) {
        // On the first missing child, leave the block with its id to report it.
        int id;
        missingId: {
            // main_title is tried first and toolbar_up_sub last. If, say, toolbar_up_bt and
            // toolbar_up_sub are both missing, the four earlier lookups succeed and id still holds
            // toolbar_up_bt when the block is left.
            id = R.id.main_title;
            LinearLayout mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_dot_scale;
            ImageView toolbarDotScale = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDotScale == null) {
                break missingId;
            }

            id = R.id.toolbar_system;
            ImageView toolbarSystem = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSystem == null) {
                break missingId;
            }

            id = R.id.toolbar_up_add;
            ImageView toolbarUpAdd = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpAdd == null) {
                break missingId;
            }

            id = R.id.toolbar_up_bt;
            ImageView toolbarUpBt = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpBt == null) {
                break missingId;
            }

            id = R.id.toolbar_up_course;
            ImageView toolbarUpCourse = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpCourse == null) {
                break missingId;
            }

            id = R.id.toolbar_up_del;
            ImageView toolbarUpDel = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpDel == null) {
                break missingId;
            }

            id = R.id.toolbar_up_line_orthogonality;
            ImageView toolbarUpLineOrthogonality = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpLineOrthogonality == null) {
                break missingId;
            }

            id = R.id.toolbar_up_line_showsplitfocus;
            ImageView toolbarUpLineShowsplitfocus = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpLineShowsplitfocus == null) {
                break missingId;
            }

            id = R.id.toolbar_up_sub;
            ImageView toolbarUpSub = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpSub == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all ten lookups succeeded, so a wrong
            // root type surfaces as ClassCastException, never as the missing-view message.
            return new MainframeToolbarBinding((RelativeLayout) rootView, mainTitle,
                    toolbarDotScale, toolbarSystem, toolbarUpAdd, toolbarUpBt, toolbarUpCourse,
                    toolbarUpDel, toolbarUpLineOrthogonality, toolbarUpLineShowsplitfocus,
                    toolbarUpSub);
        }
        // Reached only by a break, so id names a real lookup; getResourceName expands it to its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
