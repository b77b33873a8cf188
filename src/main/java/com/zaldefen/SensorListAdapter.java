/*
 * Feeds sensor types to a ListView as radio-style rows and tracks one selected position. Rows are
 * inflated once and reused through a holder stored in each view's tag. On each bind, a row gets
 * its label and is marked checked in red when its position equals selectItem, otherwise unchecked
 * in blue. Callers change the selection with setSelectItem and must then notify the adapter so
 * visible rows are redrawn.
 */
package com.zaldefen;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

import java.util.List;

public class SensorListAdapter extends BaseAdapter {
    TextView m_tv_Sheet;

    private Context context;

    private List<SensorTypeStruct> mData;

    /**
     * Selected position; it defaults to 0, so the first row shows as checked before any tap.
     */
    int selectItem;

    public SensorListAdapter(Context context, List<SensorTypeStruct> sheetList) {
        this.context = context;
        // Keeps the caller's list rather than a copy, so size and items are read live.
        mData = sheetList;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The position doubles as the id because items carry no ids of their own.
     */
    public long getItemId(int position) {
        return position;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SensorTypeListHolder holder;
        View rowView;

        // New rows are inflated and their child views looked up once; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new SensorTypeListHolder();
            rowView = (View) LayoutInflater.from(context).inflate(
                    R.layout.image_radio, null);
            holder.imgIcon = (ImageView) rowView.findViewById(R.id.imgIcon);
            holder.tvLabel = (TextView) rowView.findViewById(R.id.imgLabel);
            holder.imgValue = (ImageView) rowView.findViewById(R.id.imgValue);
            holder.tvLabel.setTextColor(Color.BLUE);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (SensorTypeListHolder) convertView.getTag();

        }
        // Check image and colour are set on every bind, because a recycled row may still show
        // another position's state.
        if (selectItem == position) {
            holder.imgValue.setImageResource(R.drawable.checked);
            holder.tvLabel.setTextColor(Color.RED);
        } else {
            holder.imgValue.setImageResource(R.drawable.unchecked);
            holder.tvLabel.setTextColor(Color.BLUE);
        }
        holder.tvLabel.setText(mData.get(position).sensorName);
        return rowView;
    }

    /**
     * Caches a row's child views so binds skip findViewById.
     */
    private final class SensorTypeListHolder {
        public ImageView imgIcon;
        public TextView tvLabel;
        public ImageView imgValue;
    }
}
