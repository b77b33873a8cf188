/*
 * A list adapter that renders PrintDesignData entries as rows showing a name and an image, and
 * highlights the row whose position equals selectItem. getView reuses recycled row views through a
 * ViewHolder stored in each view's tag, then recolors and refills the row on every call. getCount
 * returns 0 for a null list.
 */
package com.selvono.label;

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

    Context context;
    //适配器的数据源
    private List<PrintDesignData> data;
    //适配器布局对象
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectItem is called.
     */
    int selectItem;  //定义一个选中的列表item

    //创建PictureAdapter的时候需要传数据过来
    public PictureAdapter(Context context, List<PrintDesignData> data) {
        this.context = context;
        this.data = data;
    }


    //getCount方法显示Listview的item的数量
    @Override
    public int getCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    //getItem方法选择数据源中的哪一个对象，position表示位置，data.get(position)表示获取当前的对象
    @Override
    public Object getItem(int position) {
        // position must lie from 0 to getCount() minus one.
        return data.get(position);
    }

    //设置PictureAdapter中selectItem的值
    public void setSelectItem(int p) {
        // Only stores the index; rows pick up the new colors the next time getView runs for them.
        // A value outside the list range highlights no row.
        this.selectItem = p;
    }

    //通过selectItem得到PictureAdapter中selectItem的值
    public int getSelectItem()
    {
        return this.selectItem;
    }

    //获取id值
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot, not the element, when the list
        // changes.
        return position;
    }

    //Listview item时从上到下或者从下到上滑动，每一个item的值回发生改变，因为进行item复用，重复利用已经用过的item，省去了很多工作，提高运行效率
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;  //create the view
        //item复用,不会重复调用,view为空由layoutinflater创建view并获取里面的控件并加入到这个Tag里去
        //重复利用已经用过的item，省去了很多工作，提高运行效率
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_load_prtdesign, null);
            holder = new ViewHolder();
            //item根布局
            holder.vRoot= v.findViewById(R.id.ll_root);
            //item根布局中的控件
            holder.title = v.findViewById(R.id.title);
            holder.image = v.findViewById(R.id.image);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both branches set the background and text color because a recycled row may still carry
        // the highlight from another position. Example: with selectItem 2, row 2 gets the dark
        // background and red text, and every other row gets white with black text.
        if (selectItem == position){  //判断position和selectItem是否一致，如果一致设置背景颜色
            holder.vRoot.setBackgroundColor(Color.parseColor("#323695"));  //设置一个背景颜色（改变的区域）
            holder.title.setTextColor(Color.parseColor("#ff0000"));
        }else {
            holder.vRoot.setBackgroundColor(Color.parseColor("#ffffffff"));  //item
            holder.title.setTextColor(Color.parseColor("#000000"));
        }

        // The name and image are read from the list on every call, so a recycled row never keeps
        // stale content.
        holder.title.setText(data.get(position).getName());
        holder.image.setImageBitmap(data.get(position).getImage());
        return v;
    }



}
