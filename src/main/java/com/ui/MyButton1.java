package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The source buttons of the label screen; the screen marks the chosen one with setSelected, which
 * the button's background shows through its selected state.
 */
public class MyButton1 extends Button {
    public MyButton1(Context context) {
        super(context);
    }

    public MyButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
