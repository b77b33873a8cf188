/*
 * Caches one row's root, title and image views for reuse.
 */
package com.selvono.design_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public View vRoot;
    public TextView title;
    public ImageView image;
}
