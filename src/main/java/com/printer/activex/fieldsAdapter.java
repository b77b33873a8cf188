/*
 * Feeds a list with one row per FieldsData entry, showing its sheet name, field name and alias.
 * The row whose position equals selectItem has its sheet name drawn red. getView reuses recycled
 * rows through a holder stored as each view's tag. The list given to the constructor is held by
 * reference, so getCount and getView always read its current contents.
 */
package com.printer.activex;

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

/*
 * 
 * 数据源显示列表适应器
 * */
public class fieldsAdapter extends BaseAdapter {
	private Context context;
	private List<FieldsData> mData;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectItem is called.
	 */
	int selectItem;

	public fieldsAdapter(Context context, List<FieldsData> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	public int getSelectItem()
	{
		return this.selectItem;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final class FieldsListViewHolder {
		public ImageView iconObj;			// 项目图标
		public TextView tvSheetName;		// 表名（或SQL语句）
		public TextView tvFieldsName;		// 字段名
		public TextView tvFieldsAlias;	// 取别名
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FieldsListViewHolder holder = null;
		// Views are looked up once per newly inflated row; a recycled row gets its holder back
		// from the tag instead.
		if (convertView == null) {
			holder = new FieldsListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fields, null);
			holder.iconObj = (ImageView) convertView.findViewById(R.id.fieldIcon);
			holder.tvSheetName = (TextView) convertView.findViewById(R.id.tvSheetName);
			holder.tvFieldsName = (TextView) convertView.findViewById(R.id.tvFieldName);
			holder.tvFieldsAlias = (TextView) convertView.findViewById(R.id.tvFieldAlias);
			convertView.setTag(holder);
		} else {
			holder = (FieldsListViewHolder) convertView.getTag();
		}
		
		// The colour is set on both branches because a recycled row keeps whatever colour it last
		// had. For example, a row that showed red at position 2 would stay red when reused for
		// position 5 without the else branch.
		if(selectItem == position)  //选中颜色
		{
			holder.tvSheetName.setTextColor(Color.RED);
		}
		else
		{
			holder.tvSheetName.setTextColor(Color.BLACK);
		}
		
		holder.tvSheetName.setText(mData.get(position).sheetName);
		holder.tvFieldsName.setText(mData.get(position).fieldsName);
		holder.tvFieldsAlias.setText(mData.get(position).fieldsAlias);
		
		return convertView;
	}

	TextView m_tv_Sheet;
}
