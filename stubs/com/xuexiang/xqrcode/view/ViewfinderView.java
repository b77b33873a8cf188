/*
 * Stand-in for com.xuexiang.xqrcode.view.ViewfinderView of the XQRCode library, which no package
 * registry serves. Only the constructors are here, because the layout custom_camera_preview (and its
 * binding, used by com.torlaro.qrcode.CaptureActivity) only inflates and holds the view; it draws
 * nothing.
 */
package com.xuexiang.xqrcode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
