/*
 * Binds ListItem entries to single-line rows for a single-choice ListView; each row shows a title
 * and a checked or unchecked image. The checked row is the plain index in selectItem. getView
 * compares each position against it, so a change only shows once the list rebinds its rows. Row
 * views are recycled through a holder stored in each view's tag.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.ListItem;
import com.lvrenyang.printescheme.R;

import java.util.List;

public class OneLineListAdapter extends BaseAdapter {
    /**
     * Index of the checked row. It is 0 until set, and a value outside the list leaves every row
     * unchecked.
     */
    public int selectItem;
    TextView m_tv_Sheet;
    private List<ListItem> mData;
    private Context context;

    public OneLineListAdapter(Context ctx, List<ListItem> list) {
        context = ctx;
        this.mData = list;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public void setSelectItem(int idx) {
        selectItem = idx;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        OneTextCheckViewHolder holder;
        if (convertView == null) {
            holder = new OneTextCheckViewHolder();
            // Inflated only for a new row; a recycled convertView reuses the holder from its tag
            // instead of repeating findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.oneline_item, null);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
            holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
            holder.tvLabel.setTextColor(Color.BLUE);

            convertView.setTag(holder);
        } else {

            holder = (OneTextCheckViewHolder) convertView.getTag();
        }
        // Both branches set the image and the text colour, because a recycled view still carries
        // the previous row's state.
        if (selectItem == position) {
            holder.imgValue.setImageResource(R.drawable.checked);
            holder.tvLabel.setTextColor(Color.BLUE);
        } else {
            holder.imgValue.setImageResource(R.drawable.unchecked);
            holder.tvLabel.setTextColor(Color.parseColor("#333333"));
        }


        // The title is a string resource id, resolved against the context each time the row is
        // bound.
        holder.tvLabel.setText(context.getString(mData.get(position).getTitleResId()));

        return convertView;
    }

    private final class OneTextCheckViewHolder {
        public ImageView imgIcon;
        public TextView tvLabel;
        public ImageView imgValue;
    }

}
