package com.printer.activex;

import android.content.Context;

public class DisplayUtil {
    /**
     * Converts dp to whole pixels at the context's display density, rounding to nearest: 10 dp at
     * density 1.5 gives 15 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
