/*
 * Base for centered dialogs: subclasses supply a layout resource, which onCreate sets as content
 * before sizing the window to 80% of the screen width, with height wrapping the content.
 */
package com.fd.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fd.baselib.R;
import com.fd.baselib.utils.ScreenUtils;

public abstract class BaseCenterDialog extends Dialog {
    public BaseCenterDialog(Context context) {
        super(context, R.style.CenterDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For a 1080-pixel screen width this gives 864; the int cast drops any fraction, so
            // 1079 * 0.8 = 863.2 becomes 863.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    protected abstract int getLayoutResId();
}
