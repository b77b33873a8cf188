/*
 * Binds the views of the linearlayoutsetting layout to typed, final fields so that callers can
 * reach them without their own lookups. The inflate methods build the view tree from the layout
 * resource and may add it to a parent, then hand the tree's root to bind. bind looks up each
 * required child by resource ID in a fixed order and passes every result to the private
 * constructor. The root must be a ScrollView, and both getRoot and the layoutSetting field return
 * that same root object. If any required child is absent, bind throws a NullPointerException that
 * names the missing resource.
 */
package com.lvrenyang.printescheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lvrenyang.printescheme.R;

public final class LinearlayoutsettingBinding implements ViewBinding {
    /**
     * Held only so getRoot can return it; bind passes the same ScrollView here and to
     * layoutSetting, so the two fields are one object.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every Button field below is filled by bind from an ID of matching name and is never null
     * once an instance exists, because bind throws before construction if a lookup fails.
     */
    @NonNull
    public final Button btLayoutDesign;

    @NonNull
    public final Button btLayoutDesign1;

    @NonNull
    public final Button btPrinterSetting;

    /**
     * btSetting01 through btSetting08 form a run of eight buttons, each found by its own ID in
     * bind in ascending order.
     */
    @NonNull
    public final Button btSetting01;

    @NonNull
    public final Button btSetting02;

    @NonNull
    public final Button btSetting03;

    @NonNull
    public final Button btSetting04;

    @NonNull
    public final Button btSetting05;

    @NonNull
    public final Button btSetting06;

    @NonNull
    public final Button btSetting07;

    @NonNull
    public final Button btSetting08;

    /**
     * Plain button IDs such as button1, button3 and button9 map to fields with the same name.
     */
    @NonNull
    public final Button button1;

    /**
     * Field names drop the underscore of the resource ID, so the ID button100_13 fills button10013
     * and button100_15 fills button10015.
     */
    @NonNull
    public final Button button10013;

    @NonNull
    public final Button button10015;

    @NonNull
    // 1_10
    public final Button button110;

    @NonNull
    // 1_12
    public final Button button112;

    @NonNull
    public final Button button116;

    @NonNull
    public final Button button118;

    @NonNull
    public final Button button119;

    @NonNull
    public final Button button121;

    @NonNull
    public final Button button122;

    @NonNull
    public final Button button123;

    /**
     * Found through the ID button15_10; button1512 below comes from button15_12.
     */
    @NonNull
    public final Button button1510;

    @NonNull
    public final Button button1512;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final Button button6;

    @NonNull
    public final Button button7;

    @NonNull
    public final Button button9;

    /**
     * button910 and button9106 are distinct views, found through the IDs button9_10 and
     * button9_106; button912 and button9126 follow the same pattern with button9_12 and
     * button9_126.
     */
    @NonNull
    public final Button button910;

    @NonNull
    public final Button button9106;

    @NonNull
    public final Button button912;

    @NonNull
    public final Button button9126;

    /**
     * Unlike the other fields, this is not found by ID lookup; bind casts the root view itself to
     * ScrollView and stores it here.
     */
    @NonNull
    public final ScrollView layoutSetting;

    /**
     * Each RelativeLayout field is looked up by an ID of the same name, after all the buttons have
     * been found.
     */
    @NonNull
    public final RelativeLayout relativeLayoutSetting01;

    @NonNull
    public final RelativeLayout relativeLayoutSetting02;

    @NonNull
    public final RelativeLayout relativeLayoutSetting03;

    @NonNull
    public final RelativeLayout relativeLayoutSetting04;

    @NonNull
    public final RelativeLayout relativeLayoutSetting10;

    @NonNull
    public final RelativeLayout relativeLayoutSetting11;

    @NonNull
    public final RelativeLayout relativeLayoutSetting12;

    @NonNull
    public final RelativeLayout relativeLayoutSetting13;

    @NonNull
    public final RelativeLayout relativeLayoutSetting23;

    @NonNull
    public final RelativeLayout relativeLayoutSetting24;

    /**
     * relativeLayoutSetting240 and relativeLayoutSetting245 are separate views from
     * relativeLayoutSetting24, each with its own ID.
     */
    @NonNull
    public final RelativeLayout relativeLayoutSetting240;

    @NonNull
    public final RelativeLayout relativeLayoutSetting245;

    /**
     * Private, so instances only come from bind. It stores what it receives without checks. Many
     * parameters share the type Button, so the argument order at the call in bind must match this
     * list exactly; a swap would compile and silently attach the wrong button to a field.
     */
    private LinearlayoutsettingBinding(@NonNull ScrollView rootView, @NonNull Button btLayoutDesign,
                                       @NonNull Button btLayoutDesign1, @NonNull Button btPrinterSetting,
                                       @NonNull Button btSetting01, @NonNull Button btSetting02,
                                       @NonNull Button btSetting03, @NonNull Button btSetting04,
                                       @NonNull Button btSetting05, @NonNull Button btSetting06,
                                       @NonNull Button btSetting07, @NonNull Button btSetting08, @NonNull Button button1,
                                       @NonNull Button button10013, @NonNull Button button10015,
                                       @NonNull Button button110, @NonNull Button button112, @NonNull Button button116,
                                       @NonNull Button button118, @NonNull Button button119, @NonNull Button button121,
                                       @NonNull Button button122, @NonNull Button button123,
                                       @NonNull Button button1510, @NonNull Button button1512, @NonNull Button button3,
                                       @NonNull Button button4, @NonNull Button button6, @NonNull Button button7,
                                       @NonNull Button button9, @NonNull Button button910, @NonNull Button button9106,
                                       @NonNull Button button912, @NonNull Button button9126,
                                       @NonNull ScrollView layoutSetting,
                                       @NonNull RelativeLayout relativeLayoutSetting01,
                                       @NonNull RelativeLayout relativeLayoutSetting02,
                                       @NonNull RelativeLayout relativeLayoutSetting03,
                                       @NonNull RelativeLayout relativeLayoutSetting04,
                                       @NonNull RelativeLayout relativeLayoutSetting10,
                                       @NonNull RelativeLayout relativeLayoutSetting11,
                                       @NonNull RelativeLayout relativeLayoutSetting12,
                                       @NonNull RelativeLayout relativeLayoutSetting13,
                                       @NonNull RelativeLayout relativeLayoutSetting23,
                                       @NonNull RelativeLayout relativeLayoutSetting24,
                                       @NonNull RelativeLayout relativeLayoutSetting240,
                                       @NonNull RelativeLayout relativeLayoutSetting245) {
        // The first argument is the same ScrollView that bind passes again as layoutSetting.
        this.rootView = rootView;
        this.btLayoutDesign = btLayoutDesign;
        this.btLayoutDesign1 = btLayoutDesign1;
        this.btPrinterSetting = btPrinterSetting;
        this.btSetting01 = btSetting01;
        this.btSetting02 = btSetting02;
        this.btSetting03 = btSetting03;
        this.btSetting04 = btSetting04;
        this.btSetting05 = btSetting05;
        this.btSetting06 = btSetting06;
        this.btSetting07 = btSetting07;
        this.btSetting08 = btSetting08;
        this.button1 = button1;
        this.button10013 = button10013;
        this.button10015 = button10015;
        this.button110 = button110;
        this.button112 = button112;
        this.button116 = button116;
        this.button118 = button118;
        this.button119 = button119;
        this.button121 = button121;
        this.button122 = button122;
        this.button123 = button123;
        this.button1510 = button1510;
        this.button1512 = button1512;
        this.button3 = button3;
        this.button4 = button4;
        this.button6 = button6;
        this.button7 = button7;
        this.button9 = button9;
        this.button910 = button910;
        this.button9106 = button9106;
        this.button912 = button912;
        this.button9126 = button9126;
        this.layoutSetting = layoutSetting;
        this.relativeLayoutSetting01 = relativeLayoutSetting01;
        this.relativeLayoutSetting02 = relativeLayoutSetting02;
        this.relativeLayoutSetting03 = relativeLayoutSetting03;
        this.relativeLayoutSetting04 = relativeLayoutSetting04;
        this.relativeLayoutSetting10 = relativeLayoutSetting10;
        this.relativeLayoutSetting11 = relativeLayoutSetting11;
        this.relativeLayoutSetting12 = relativeLayoutSetting12;
        this.relativeLayoutSetting13 = relativeLayoutSetting13;
        this.relativeLayoutSetting23 = relativeLayoutSetting23;
        this.relativeLayoutSetting24 = relativeLayoutSetting24;
        this.relativeLayoutSetting240 = relativeLayoutSetting240;
        this.relativeLayoutSetting245 = relativeLayoutSetting245;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers get the concrete
     * root type without a cast.
     */
    @NonNull

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so LayoutInflater has no parent from which to
     * create layout params for the root; the caller must add the returned root to a container
     * itself.
     */
    @NonNull
    public static LinearlayoutsettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The attachToParent flag controls whether the new root is added to parent; when it is true,
     * parent must be non-null or addView throws.
     */
    @NonNull
    public static LinearlayoutsettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Always passes false for attaching, because LayoutInflater returns the parent rather than
        // the inflated view when attachToRoot is true. Inflating detached keeps root pointing at
        // the layout's own top view, which bind needs, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.linearlayoutsetting, parent, false);
        // With attachToParent true and parent null, this dereference throws a NullPointerException
        // before bind runs.
        if (attachToParent) {
            // Adds the root as the last child of parent, using the layout params created during
            // inflation.
            parent.addView(root);
        }
        // bind runs after the root has already been added, so if bind throws for a missing view,
        // the root stays attached to parent.
        return bind(root);
    }

    /**
     * Performs one lookup per required child, in declaration order, and stops at the first one
     * that is not found. It works on any view tree, not only one made by inflate, as long as the
     * root is a ScrollView and every ID is present.
     */
    @NonNull
    public static LinearlayoutsettingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the labeled block is left early it still holds the
        // ID of the view that was not found, and the error message after the block can name it.
        int id;
        // A labeled block used as an early exit. Any break missingId skips the return and lands on
        // the throw after the block. Reaching the return means every lookup succeeded.
        missingId:
        {
            // ViewBindings.findChildViewById searches the views under rootView. Its generic result
            // is cast to the type of the receiving variable, so a view with this ID of another
            // type throws ClassCastException instead of leading to the missing-view path.
            id = R.id.btLayoutDesign;
            Button btLayoutDesign = ViewBindings.findChildViewById(rootView, id);
            if (btLayoutDesign == null) {
                break missingId;
            }

            id = R.id.btLayoutDesign1;
            Button btLayoutDesign1 = ViewBindings.findChildViewById(rootView, id);
            if (btLayoutDesign1 == null) {
                break missingId;
            }

            id = R.id.btPrinterSetting;
            Button btPrinterSetting = ViewBindings.findChildViewById(rootView, id);
            if (btPrinterSetting == null) {
                break missingId;
            }

            id = R.id.btSetting01;
            Button btSetting01 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting01 == null) {
                break missingId;
            }

            id = R.id.btSetting02;
            Button btSetting02 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting02 == null) {
                break missingId;
            }

            id = R.id.btSetting03;
            Button btSetting03 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting03 == null) {
                break missingId;
            }

            id = R.id.btSetting04;
            Button btSetting04 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting04 == null) {
                break missingId;
            }

            id = R.id.btSetting05;
            Button btSetting05 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting05 == null) {
                break missingId;
            }

            id = R.id.btSetting06;
            Button btSetting06 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting06 == null) {
                break missingId;
            }

            id = R.id.btSetting07;
            Button btSetting07 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting07 == null) {
                break missingId;
            }

            id = R.id.btSetting08;
            Button btSetting08 = ViewBindings.findChildViewById(rootView, id);
            if (btSetting08 == null) {
                break missingId;
            }

            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // For example, the ID button100_13 is looked up here and its view becomes the local
            // button10013.
            id = R.id.button100_13;
            Button button10013 = ViewBindings.findChildViewById(rootView, id);
            if (button10013 == null) {
                break missingId;
            }

            id = R.id.button100_15;
            Button button10015 = ViewBindings.findChildViewById(rootView, id);
            if (button10015 == null) {
                break missingId;
            }

            id = R.id.button1_10;
            Button button110 = ViewBindings.findChildViewById(rootView, id);
            if (button110 == null) {
                break missingId;
            }

            id = R.id.button1_12;
            Button button112 = ViewBindings.findChildViewById(rootView, id);
            if (button112 == null) {
                break missingId;
            }

            // The 1_x family of IDs runs 1_10, 1_12, 1_16, 1_18, 1_19, 1_21, 1_22 and 1_23, each
            // with its own null check.
            id = R.id.button1_16;
            Button button116 = ViewBindings.findChildViewById(rootView, id);
            if (button116 == null) {
                break missingId;
            }

            id = R.id.button1_18;
            Button button118 = ViewBindings.findChildViewById(rootView, id);
            if (button118 == null) {
                break missingId;
            }

            id = R.id.button1_19;
            Button button119 = ViewBindings.findChildViewById(rootView, id);
            if (button119 == null) {
                break missingId;
            }

            id = R.id.button1_21;
            Button button121 = ViewBindings.findChildViewById(rootView, id);
            if (button121 == null) {
                break missingId;
            }

            id = R.id.button1_22;
            Button button122 = ViewBindings.findChildViewById(rootView, id);
            if (button122 == null) {
                break missingId;
            }

            id = R.id.button1_23;
            Button button123 = ViewBindings.findChildViewById(rootView, id);
            if (button123 == null) {
                break missingId;
            }

            id = R.id.button15_10;
            Button button1510 = ViewBindings.findChildViewById(rootView, id);
            if (button1510 == null) {
                break missingId;
            }

            id = R.id.button15_12;
            Button button1512 = ViewBindings.findChildViewById(rootView, id);
            if (button1512 == null) {
                break missingId;
            }

            id = R.id.button3;
            Button button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.button4;
            Button button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.button6;
            Button button6 = ViewBindings.findChildViewById(rootView, id);
            if (button6 == null) {
                break missingId;
            }

            id = R.id.button7;
            Button button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
                break missingId;
            }

            id = R.id.button9;
            Button button9 = ViewBindings.findChildViewById(rootView, id);
            if (button9 == null) {
                break missingId;
            }

            id = R.id.button9_10;
            Button button910 = ViewBindings.findChildViewById(rootView, id);
            if (button910 == null) {
                break missingId;
            }

            id = R.id.button9_106;
            Button button9106 = ViewBindings.findChildViewById(rootView, id);
            if (button9106 == null) {
                break missingId;
            }

            id = R.id.button9_12;
            Button button912 = ViewBindings.findChildViewById(rootView, id);
            if (button912 == null) {
                break missingId;
            }

            id = R.id.button9_126;
            Button button9126 = ViewBindings.findChildViewById(rootView, id);
            if (button9126 == null) {
                break missingId;
            }

            // The root needs no lookup because it is itself the ScrollView. The cast is unchecked,
            // so a root of another type throws ClassCastException here, but only after all the
            // button lookups have passed.
            ScrollView layoutSetting = (ScrollView) rootView;

            // The RelativeLayout lookups follow the same pattern as the buttons. A missing one
            // stops the sequence and leaves id set to that layout's ID.
            id = R.id.relativeLayoutSetting01;
            RelativeLayout relativeLayoutSetting01 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting01 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting02;
            RelativeLayout relativeLayoutSetting02 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting02 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting03;
            RelativeLayout relativeLayoutSetting03 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting03 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting04;
            RelativeLayout relativeLayoutSetting04 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting04 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting10;
            RelativeLayout relativeLayoutSetting10 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting10 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting11;
            RelativeLayout relativeLayoutSetting11 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting11 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting12;
            RelativeLayout relativeLayoutSetting12 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting12 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting13;
            RelativeLayout relativeLayoutSetting13 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting13 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting23;
            RelativeLayout relativeLayoutSetting23 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting23 == null) {
                break missingId;
            }

            id = R.id.relativeLayoutSetting24;
            RelativeLayout relativeLayoutSetting24 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting24 == null) {
                break missingId;
            }

            // Separate from relativeLayoutSetting24 above; both must be present for bind to
            // succeed.
            id = R.id.relativeLayoutSetting240;
            RelativeLayout relativeLayoutSetting240 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting240 == null) {
                break missingId;
            }

            // The last lookup in the sequence. Only if this check passes does the method reach the
            // constructor call.
            id = R.id.relativeLayoutSetting245;
            RelativeLayout relativeLayoutSetting245 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSetting245 == null) {
                break missingId;
            }

            // layoutSetting appears twice, first as the root and again in its own position, so
            // getRoot and the layoutSetting field return the same ScrollView. The order of the
            // remaining arguments mirrors the constructor's parameter list.
            return new LinearlayoutsettingBinding(layoutSetting, btLayoutDesign, btLayoutDesign1,
                    btPrinterSetting, btSetting01, btSetting02,
                    btSetting03, btSetting04, btSetting05,
                    btSetting06, btSetting07, btSetting08,
                    button1, button10013, button10015,
                    button110, button112, button116,
                    button118, button119, button121,
                    button122, button123, button1510,
                    button1512, button3, button4,
                    button6, button7, button9,
                    button910, button9106, button912,
                    button9126, layoutSetting, relativeLayoutSetting01,
                    relativeLayoutSetting02, relativeLayoutSetting03, relativeLayoutSetting04,
                    relativeLayoutSetting10, relativeLayoutSetting11, relativeLayoutSetting12,
                    relativeLayoutSetting13, relativeLayoutSetting23, relativeLayoutSetting24,
                    relativeLayoutSetting240, relativeLayoutSetting245);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // of the form package:id/entry, so for example a missing button9_12 is reported by that
        // name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so callers of bind and of both inflate methods get it
        // without a declared throws clause. No partial binding object is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
