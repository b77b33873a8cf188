/*
 * Shows a ListItem list inside an InputDlg so the user can pick one row, then reports the pick
 * through IItemSelected. A showDialog overload stores the context, list, title and callback,
 * builds a OneLineListAdapter and preselects the row matching the given object or tag. show then
 * inflates the list layout and wires row taps to the adapter. The dialog's button result arrives
 * in dowithResult, which reads the adapter's current index. showDialog must run before show, since
 * show relies on mContext and mAdapter.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.global.GlobalList;
import com.global.ListItem;
import com.lvrenyang.printescheme.R;
import com.printer.activex.InputDlg;

import java.util.List;

public class OneLineListSelectedDlg {

    OneLineListAdapter mAdapter;
    String mDlgTitle;
    int mSelectItem;
    Context mContext;

    List<ListItem> mList;

    /**
     * Receives the result; when it is null, dowithResult reports nothing.
     */
    IItemSelected mCb = null;

    public void setCallback(IItemSelected mCb) {
        this.mCb = mCb;
    }

    public OneLineListSelectedDlg() {

    }

    public void show(IItemSelected iItemSelected) {
        final View dlgView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_extdata, null);
        ListView lv_extdata = (ListView) dlgView.findViewById(R.id.lv_extdata);
        lv_extdata.setAdapter(mAdapter);
        lv_extdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                mAdapter.setSelectItem(position);
                // Invalidating makes the ListView rebind its rows, so the checked image moves to
                // the tapped row.
                mAdapter.notifyDataSetInvalidated();
            }
        });
        final InputDlg inputdlg = new InputDlg(mContext, dlgView, mDlgTitle, "m_itv_BarcodeType.getTag()");
        inputdlg.setClickListener(new InputDlg.IMyClick() {

            @Override
            public void onInputDlgClick(String direction, String text) {
                dowithResult(direction, text);
            }
        });
        inputdlg.show();
    }

    public void showDialog(Context ctx, int titleId, List list, Object obj, IItemSelected iItemSelected) {
        mContext = ctx;
        mCb = iItemSelected;
        mList = list;
        mDlgTitle = ctx.getString(titleId);
        mAdapter = new OneLineListAdapter(ctx, mList);

        mAdapter.selectItem = GlobalList.findListIndexByObj(mList, obj);

        show(iItemSelected);
    }

    public void showDialog(Context ctx, int titleId, List list, String Tag, IItemSelected iItemSelected) {
        mContext = ctx;
        mDlgTitle = ctx.getString(titleId);
        mCb = iItemSelected;
        mList = list;
        mAdapter = new OneLineListAdapter(ctx, mList);
        mAdapter.selectItem = GlobalList.findListIndexByTag(mList, Tag);
        show(iItemSelected);
    }

    void dowithResult(String direction, String text) {
        if (mCb != null) {
            // Any direction other than "ok" is reported as a cancel, with a null list and index
            // -1.
            if (direction.equals("ok")) {
                int idx = mAdapter.getSelectItem();
                if (idx > -1 && idx < GlobalList.g_PrinterKindList.size()) {
                    ListItem ld = mList.get(idx);
                }
                // The callback gets the whole list plus the index, so it looks up the chosen item
                // itself.
                mCb.onItemSelected(mList, idx);
            } else {
                mCb.onItemSelected(null, -1);
            }

        }
    }


}
