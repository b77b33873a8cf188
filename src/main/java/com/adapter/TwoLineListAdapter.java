/*
 * Binds ListItem entries to two-line rows for a single-choice ListView: a title, an optional
 * description line and a checked or unchecked image. The checked row is the index in selectItem,
 * which getView compares against each position, so the check mark updates only when the list
 * rebinds. A row's description block is shown only when its description resource resolves to a
 * non-empty string. Row views are recycled through a holder kept in each view's tag.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.ListItem;
import com.lvrenyang.printescheme.R;

import java.util.List;

public class TwoLineListAdapter extends BaseAdapter {
    /**
     * Index of the checked row. It defaults to 0, and an out-of-range value leaves all rows
     * unchecked.
     */
    public int selectItem;
    TextView m_tv_Sheet;
    private List<ListItem> mData;
    private Context context;

    public TwoLineListAdapter(Context ctx, List<ListItem> list) {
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
        TwoTextCheckViewHolder holder;
        if (convertView == null) {
            holder = new TwoTextCheckViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.twoline_item, null);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
            holder.tvDescr1 = (TextView) convertView.findViewById(R.id.tvDescr1);
            holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
            holder.lyDescr1Layout = (RelativeLayout) convertView.findViewById(R.id.descr1_layout);
            holder.tvLabel.setTextColor(Color.BLUE);

            convertView.setTag(holder);
        } else {

            holder = (TwoTextCheckViewHolder) convertView.getTag();
        }
        // Both states are applied explicitly, because a recycled view keeps the last row's image
        // and text colour.
        if (selectItem == position) {
            holder.imgValue.setImageResource(R.drawable.checked);
            holder.tvLabel.setTextColor(Color.BLUE);
        } else {
            holder.imgValue.setImageResource(R.drawable.unchecked);
            holder.tvLabel.setTextColor(Color.parseColor("#333333"));
        }

        String szTitle = context.getString(mData.get(position).getTitleResId());
        holder.tvLabel.setText(szTitle);

        String szDescr1;
        // Reset to empty so that a failed lookup below counts as no description.
        szDescr1 = "";
        // getString throws for an id that names no string resource. The empty default then
        // survives, and the block is hidden.
        try {
            szDescr1 = context.getString(mData.get(position).getDescr1ResId());
            holder.tvDescr1.setText(szDescr1);
        } catch (Exception e) {
            // item has no description; the layout is hidden below
        }
        // Visibility is set in both cases, because a recycled view may have hidden the block for
        // an earlier row.
        if (szDescr1.equals("")) {
            holder.lyDescr1Layout.setVisibility(View.GONE);
        } else {
            holder.lyDescr1Layout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private final class TwoTextCheckViewHolder {
        public ImageView imgIcon;
        public TextView tvLabel;
        public TextView tvDescr1;
        public RelativeLayout lyDescr1Layout;
        public ImageView imgValue;
    }

}
