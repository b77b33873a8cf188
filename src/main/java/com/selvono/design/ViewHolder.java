/*
 * Caches one row's views for PictureAdapter, kept in the row's tag.
 */
package com.selvono.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
    public TextView title;
    public ImageView image;
	public View vRoot;
 
}
