/*
 * Static helpers that open a single-choice list dialog and deliver the pick to IItemSelected. Each
 * takes a title resource, a list and a preselected item, matched either by object or by tag. Both
 * overloads build a fresh TwoLineListSelectedDlg on every call, so no dialog state is shared
 * between calls.
 */
package com.adapter;

import android.content.Context;

import java.util.List;

public class Function {
    public static void showOneTextSingleSelect(Context ctx,
                                               int titleId,
                                               List list,
                                               Object obj,
                                               IItemSelected iitemselect) {
        TwoLineListSelectedDlg dlg = new TwoLineListSelectedDlg();
        dlg.showDialog(ctx, titleId, list, obj, iitemselect);
    }

    public static void showOneTextSingleSelect(Context ctx,
                                               int titleId,
                                               List list,
                                               String Tag,
                                               IItemSelected iitemselect) {
        TwoLineListSelectedDlg dlg = new TwoLineListSelectedDlg();
        dlg.showDialog(ctx, titleId, list, Tag, iitemselect);
    }
}
