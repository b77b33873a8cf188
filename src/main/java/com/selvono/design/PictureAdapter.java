/*
 * Feeds a list or grid with rows built from PrintDesignData items, each showing a name and a
 * bitmap. Rows are recycled through a ViewHolder stored in the row's tag. The row whose position
 * equals selectItem is highlighted.
 */
package com.selvono.design;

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

public class PictureAdapter extends BaseAdapter {


    private List<PrintDesignData> data;
    Context context;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectItem is called.
     */
    int selectItem;
    
    public PictureAdapter(Context context,List<PrintDesignData> data) {
		super();
		this.context = context;
		this.data = data;
		
	}

	@Override
    public int getCount() {
		// A null list counts as empty.
		return data!=null?data.size():0;
    }

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	
	/**
	 * Only stores the position. The caller must refresh the list, for example with
	 * notifyDataSetChanged, for the highlight to move.
	 */
	public void setSelectItem(int pos){
		this.selectItem = pos;
	}
	public int getSelectItem(){
		return this.selectItem;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder=null;
	    // A new row is inflated and its child views are looked up only once. A recycled row reuses
	    // the holder kept in its tag.
	    if(convertView==null){
	    	convertView=LayoutInflater.from(context).inflate(R.layout.item_load_prtdesign, null);
	    	holder=new ViewHolder();
	    	holder.vRoot =  convertView.findViewById(R.id.ll_root);
	    	holder.title=(TextView)convertView.findViewById(R.id.title);
	    	holder.image=(ImageView)convertView.findViewById(R.id.image);
	    	convertView.setTag(holder);
	    }else{
	    	holder=(ViewHolder) convertView.getTag();
	    }
	    
	    // Both branches set colours because a recycled row keeps whatever colours it was last
	    // given.
	    if(selectItem == position)
	    {
	    	holder.vRoot.setBackgroundColor(Color.BLUE);
	    	holder.title.setTextColor(Color.parseColor("#ff0000"));
	    }
	    else
	    {
	    	holder.vRoot.setBackgroundColor(Color.parseColor("#666666"));
	    	holder.title.setTextColor(Color.parseColor("#ffffff"));
	    }
	    holder.title.setText(data.get(position).getName());
	    holder.image.setImageBitmap(data.get(position).getImage());
        return convertView;
	}
		
}
