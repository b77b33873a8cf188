package com.fd.baselib.utils;

import android.content.Context;

public class ScreenUtils {
    /**
     * Width in pixels of the display the context's resources describe, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
