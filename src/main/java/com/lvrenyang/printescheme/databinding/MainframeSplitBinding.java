/*
 * Provides typed access to the split layout: an ImageView and a TextView under a RelativeLayout
 * root. Views come either from inflate, which inflates the layout and hands its root to bind, or
 * from bind called on a view the caller already has. Both paths end in the same lookups and the
 * same NullPointerException when a child is absent.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class MainframeSplitBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView printdesignPositionImage;

    public final TextView textView1;

    private MainframeSplitBinding(RelativeLayout rootView, ImageView printdesignPositionImage,
            TextView textView1) {
        this.rootView = rootView;
        this.printdesignPositionImage = printdesignPositionImage;
        this.textView1 = textView1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MainframeSplitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainframeSplitBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root; with true it would
        // return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.mainframe_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainframeSplitBinding bind(View rootView) {
        // On the first missing child, leave the block with its id to report it.
        int id;
        missingId: {
            // printdesign_position_image is checked before textView1, so when both are missing the
            // message names printdesign_position_image.
            id = R.id.printdesign_position_image;
            ImageView printdesignPositionImage = ViewBindings.findChildViewById(rootView, id);
            if (printdesignPositionImage == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            return new MainframeSplitBinding((RelativeLayout) rootView, printdesignPositionImage,
                    textView1);
        }
        // The block is left only through a break after id was set, so the message always names the
        // lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
