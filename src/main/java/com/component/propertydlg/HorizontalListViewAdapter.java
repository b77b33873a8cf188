/*
 * Feeds a horizontal list either from ExSurface objects or from parallel arrays of titles and icon
 * resource ids, depending on which constructor ran. getCount and getView choose the mode by
 * whether mDependList is null. In the array mode, mTitles and mIconIDs must therefore have at
 * least getCount entries. getView reuses row views through a ViewHolder.
 */
package com.component.propertydlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornedex.ExSurface;
import com.lvrenyang.printescheme.R;
import com.printer.BitmapUtil;

import java.util.List;

/**
 * Shows the items of mDependList by ObjName, or mTitles with mIconIDs. A selectIndex of -1 means no item is marked selected.
 */
public class HorizontalListViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] mTitles;
	private int[] mIconIDs;
	private int selectIndex = -1;
	List<ExSurface> mDependList;
	Bitmap iconBitmap;

	public HorizontalListViewAdapter(Context context, List<ExSurface> mDependList) {
		this.mContext = context;
		this.mDependList = mDependList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 构建-添加一个集合
	 * 
	 * @param context
	 * @param titles
	 * @param iconIDs
	 */
	public HorizontalListViewAdapter(Context context, String[] titles,
			int[] iconIDs) {
		this.mContext = context;
		this.mIconIDs = iconIDs;
		this.mTitles = titles;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Only the list constructor sets mDependList; the other uses mTitles.
		return mDependList != null ? mDependList.size() : mTitles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a data object, so callers must index the source
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The new index shows only when rows are bound again, for example after notifyDataSetChanged.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled convertView already carries its holder in its tag, which avoids repeating the
		// findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.horizontal_list_item,
					null);
			holder.mImage = (ImageView) convertView
					.findViewById(R.id.img_list_item);
			holder.mTitle = (TextView) convertView
					.findViewById(R.id.text_list_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The selected state is set on every bind because a recycled row keeps the state of the
		// row it last showed.
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		
		if (mDependList == null) {
			holder.mTitle.setText(mTitles[position]);
			// In the array mode the icon is decoded and cropped again on every bind.
			holder.mImage.setImageBitmap(getPropThumnail(mIconIDs[position]));
			return convertView;
		}
		
		String objName = mDependList.get(position).ObjName;
		String strName = "";
		// An empty ObjName shows a fixed placeholder label instead of a blank title.
		if(objName.equals(""))
		{
			strName = "点此新加";
		}
		else
		{
			strName = objName;
		}
		holder.mTitle.setText(strName);

		return convertView;
	}

	private static class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
	}
	
	/**
	 * Loads the drawable, converts it to a bitmap and has ThumbnailUtils scale and center-crop it
	 * to 100 by 100.
	 */
	private Bitmap getPropThumnail(int resID){
		Drawable d = mContext.getResources().getDrawable(resID);
		Bitmap bmp = BitmapUtil.drawableToBitmap(d);
		bmp = ThumbnailUtils.extractThumbnail(bmp, 100, 100); 
		return bmp;
	}
}
