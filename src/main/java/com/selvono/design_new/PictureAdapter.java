/*
 * A BaseAdapter that shows a list of PrintDesignData as rows with a name and an image,
 * highlighting one selected position. Rows are inflated once and reused through a ViewHolder
 * stored as the row's tag. getView compares each position with the index set by setSelectItem, so
 * a new highlight appears only when rows are redrawn.
 */
package com.selvono.design_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;
import com.printer.activex.PrintDesignData;

import java.util.List;

public class  PictureAdapter extends BaseAdapter {
    Context context;
    private List<PrintDesignData> data;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is highlighted; an index outside the list highlights no row.
     */
    int selectItem = 0;
    public PictureAdapter(Context context, List<PrintDesignData> data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        int num = 0;
        if (data != null) {
            num = data.size();
        }
        return num;
    }
    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    public void setSelectItem(int index) {
        selectItem = index;
    }
    public int getSelectItem() {
        return selectItem;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        // Reused rows already carry their ViewHolder tag, which skips repeated view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_load_prtdesign, null);
            viewHolder = new ViewHolder();
            viewHolder.vRoot = view.findViewById(R.id.ll_root);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // Both branches set the colours, so a reused row never keeps an earlier highlight.
        if (selectItem == i) {
            viewHolder.vRoot.setBackgroundColor(Color.BLUE);
            viewHolder.title.setTextColor(Color.parseColor("#ff0000"));
        } else {
            viewHolder.vRoot.setBackgroundColor(Color.parseColor("#666666"));
            viewHolder.title.setTextColor(Color.parseColor("#ffffff"));
        }
        viewHolder.title.setText(data.get(i).getName());
        viewHolder.image.setImageBitmap(data.get(i).getImage());
        return view;
    }
}
