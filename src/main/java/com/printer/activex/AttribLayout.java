/*
 * Builds a panel for the design activity: a scroll view the size of the parent area, a row of four
 * 200-by-120 tab buttons across the top, and a gray frame filling the space under that row.
 * Construction must go through the three-argument constructor, which stores the parent size, casts
 * the context to the design activity and runs init. Callers then get the frame's generated id from
 * getFrameId, and clicks on every button are delivered to this layout's onClick.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.printer.mainframe.PrintDesignActivity;

public class AttribLayout extends RelativeLayout implements View.OnClickListener{

    Context context;
    PrintDesignActivity printLayoutActivity;
    Point parentSize;
    RelativeLayout mFrame;
    ScrollView mScrollView;

    /**
     * This constructor skips init, so mFrame stays null and getFrameId would throw a
     * NullPointerException.
     */
    public AttribLayout(Context context) {
        super(context);
    }

    public AttribLayout(Context context, Point size, Point parent){
        super(context);
        this.context = context;
        this.parentSize = parent;
        // Throws ClassCastException unless the context is a PrintDesignActivity.
        printLayoutActivity = (PrintDesignActivity) context;
        init();
    }

    @Override
    public void onClick(View view) {
        if(view instanceof Button){
        }

    }



    public void init(){
        mScrollView = new ScrollView(context);
        // The scroll view is added first, so the buttons added later are drawn above it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(parentSize.x, parentSize.y);
        params.leftMargin = 0;
        params.topMargin = 0;

        addView(mScrollView, params);

        Button button = new Button(context);
        params = new RelativeLayout.LayoutParams(200, 120);
        params.leftMargin = 0;
        params.topMargin = 0;
        button.setLayoutParams(params);
        button.setBackgroundColor(Color.GRAY);
        button.setAllCaps(false);
        // Each button carries a tag string that can be read back with getTag to tell the tabs
        // apart.
        button.setTag("PAPER");
        button.setText("页面");
        addView(button);
        button.setOnClickListener(this);

        button = new Button(context);
        params = new RelativeLayout.LayoutParams(200, 120);
        // Starts at 260, leaving a 60-pixel gap after the first button, which spans 0 to 200.
        params.leftMargin = 200 + 60;
        params.topMargin = 0;
        button.setLayoutParams(params);
        button.setBackgroundColor(Color.GRAY);
        button.setTag("ACTIVEX");
        button.setText("控件");
        addView(button);
        button.setOnClickListener(this);

        button = new Button(context);
        params = new RelativeLayout.LayoutParams(200, 120);
        params.leftMargin = 640;
        params.topMargin = 0;
        button.setLayoutParams(params);
        button.setBackgroundColor(Color.GRAY);
        button.setTag("ATTRIB");
        button.setText("属性");
        button.setAllCaps(false);
        addView(button);
        button.setOnClickListener(this);

        button = new Button(context);
        params = new RelativeLayout.LayoutParams(200, 120);
        // 640 + 200 = 840, so this button sits flush against the third one.
        params.leftMargin = 840;
        params.topMargin = 0;
        button.setLayoutParams(params);
        button.setBackgroundColor(Color.GRAY);
        button.setTag("SYSTEM");
        button.setText("系统");
        button.setAllCaps(false);
        addView(button);
        button.setOnClickListener(this);

        button.setOnClickListener(this);

        mFrame = new RelativeLayout(context);
        // Starts exactly under the 120-pixel button row; a parent 800 high gives a frame 680 high
        // spanning 120 to 800.
        params = new RelativeLayout.LayoutParams(parentSize.x, parentSize.y - 120);
        params.leftMargin = 0;
        params.topMargin = 120;
        mFrame.setBackgroundColor(Color.GRAY);
        mFrame.setLayoutParams(params);
        mFrame.setBackgroundColor(Color.GRAY);
        // The generated id is unique among views, so other views can locate this frame through
        // getFrameId.
        mFrame.setId(View.generateViewId());
        addView(mFrame);

    }

    public int getFrameId(){
        return mFrame.getId();
    }

    
}
