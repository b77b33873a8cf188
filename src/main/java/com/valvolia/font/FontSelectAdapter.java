/*
 * A ListView adapter over FontStruct rows that works in either download mode or plain mode. Each
 * row shows the font name, in red when its position equals selectItem. In download mode it also
 * shows an action label chosen by the row's flag. A progress bar appears once process is non-zero.
 * A click on the label is forwarded to the registered InnerItemOnclickListener, and the clicked
 * view's tag is that row's FontStruct.
 */
package com.valvolia.font;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

import java.util.List;

public class FontSelectAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private List<FontStruct> mData;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectItem is called. Rows change
	 * colour only when getView runs again.
	 */
	int selectItem;
	
    TextView m_tv_Download;
    TextView m_tv_Use;
    TextView m_tv_FontName;
    ProgressBar m_progressBar;
    /**
     * True shows the per-row download state label; false keeps the label hidden.
     */
    boolean bDownload = false;
    
	public FontSelectAdapter(Context context_, List<FontStruct> data, boolean bdownload) {
		this.context = context_;
		this.mData = data;
	    bDownload = bdownload;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the FontStruct.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setSelectItem(int num){
		selectItem = num;
	}
	
	public int getSelectItem(){
		return selectItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder lvh = null;
		// Only new rows are inflated and given the click listener. Recycled rows reuse the
		// ListViewHolder stored in the view's tag.
		if (convertView == null) {
			lvh = new ListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_font_sheet, null);
			lvh.tvFontName = (TextView) convertView.findViewById(R.id.tvFontName);
			lvh.tvFontSize = (TextView) convertView.findViewById(R.id.tvFontSize);
			lvh.porgressBar = (ProgressBar) convertView.findViewById(R.id.fontdownlaod_progress);
			lvh.tvUse = (TextView) convertView.findViewById(R.id.tvUse);
		    lvh.tvFontName.setTextSize(20.0f);
		    lvh.tvFontSize.setVisibility(View.GONE);
			convertView.setTag(lvh);
			lvh.tvUse.setTag(mData.get(position));
			lvh.tvUse.setOnClickListener(this);
		} else {
			lvh = (ListViewHolder) convertView.getTag();
		}
		
		if(bDownload){
			// flag 0 shows "download", 1 "waiting", 2 "downloading" and 3 "finished". Any other
			// value hides the label.
			if(mData.get(position).flag == 0){
				lvh.tvUse.setText(context.getResources().getString(R.string.font_download));
			}else if(mData.get(position).flag == 1){
				lvh.tvUse.setText(context.getResources().getString(R.string.font_wait_download));
			}else if(mData.get(position).flag == 2){
				lvh.tvUse.setText(context.getResources().getString(R.string.font_downloading));
			}else if(mData.get(position).flag == 3){
				lvh.tvUse.setText(context.getResources().getString(R.string.font_finish_download));
			}else{
				lvh.tvUse.setVisibility(View.GONE);
			}
		}else{
			lvh.tvUse.setText(context.getResources().getString(R.string.font_use));
			lvh.tvUse.setVisibility(View.GONE);
		}
		
		if(selectItem == position){
			lvh.tvFontName.setTextColor(0xFFFF0000); 
		}else{
			lvh.tvFontName.setTextColor(0xFF000000);	
		}
		
		lvh.tvFontName.setText(mData.get(position).name);
		// Set again on every call because a recycled row now stands for a different position, and
		// the click handler reads the FontStruct from this tag.
		lvh.tvUse.setTag(mData.get(position));

		String strSize = "";
		// When process is 0 the size shows in whole kilobytes, so 204800 bytes becomes "200Kb".
		// Otherwise process is drawn against a maximum of 100. The size label itself was made GONE
		// when the row was built.
		if(mData.get(position).process == 0){
			strSize = String.format("%dKb", mData.get(position).size/1024);
			lvh.porgressBar.setVisibility(View.GONE);
		}else{
			lvh.porgressBar.setVisibility(View.VISIBLE);
			lvh.porgressBar.setProgress((int) mData.get(position).process);
			lvh.porgressBar.setMax(100);
			strSize += String.format("%d/%d", mData.get(position).process,  mData.get(position).size);
		}
		lvh.tvFontSize.setText(strSize);
		
		return convertView;
	}

	interface InnerItemOnclickListener {
		public void itemClick(View view);
	}

	InnerItemOnclickListener mListener;

	public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {
		Log.e("eee", "fontselect adapter click");
		// setOnInnerItemOnClickListener must be called before any click arrives here. The view
		// passed on is the row's action label.
		mListener.itemClick(v);
	}

	public final class ListViewHolder {
		public ImageView iconObj;
		public TextView tvDownload;
		public TextView tvUse;
		public TextView tvFontName;
		public TextView tvFontSize;
		public ProgressBar porgressBar;
	}
}
