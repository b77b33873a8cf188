/*
 * Caches one row's root, title and image so that PictureAdapter avoids repeated lookups.
 */
package com.selvono.label;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder  {
    //item根布局中的控件
    public View vRoot;
    public TextView title;                       //item 中的title
    public ImageView image;
}
