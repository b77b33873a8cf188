/*
 * A bar inflated from the mainframe_split layout whose image toggles the hosting activity's upper
 * panel. Each click flips bExpand and passes the new state to PrintDesignActivity.expand, and the
 * caller uses showExpandFlag to swap the arrow icon to match. The view must be built with a
 * PrintDesignActivity as its Context, because init casts the context to that type.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lvrenyang.printescheme.R;
import com.printer.mainframe.PrintDesignActivity;

public class SplitView extends RelativeLayout {
	View mView;
	
	Point prePoint = new Point();
	Context context; //上下文
	ImageView mFocusImage = null; //指示上下分隔的折叠与展开
    boolean bExpand = true;  //当前上面板是否为展开
    private PrintDesignActivity printDesignActivity;
	
	public SplitView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	public void init()
	{
		// Any other Context type makes this cast throw ClassCastException during construction.
		printDesignActivity=(PrintDesignActivity) context;
		mView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mainframe_split, null);
		addView(mView);
		mFocusImage=(ImageView) mView.findViewById(R.id.printdesign_position_image);
		mFocusImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag starts true, so the first click sends false.
				bExpand = !bExpand;
				printDesignActivity.expand(bExpand);
			}
		});
	}
	
	/**
	 * The parameter shadows the field, so this only changes the icon and never updates bExpand.
	 */
	public void showExpandFlag(boolean bExpand)
	{
		if (bExpand) {
			mFocusImage.setImageResource(R.drawable.expend_down);
		}
		else
		{
			mFocusImage.setImageResource(R.drawable.expend_up);
		}
	}
	
	
	// 记录按下时的位置
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN) //按下
		{
			prePoint.x = (int) event.getX();
			prePoint.y = (int) event.getY();
		}
		
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) //弹起
		{
			
		}
		
		// Returning true consumes every event, so this view keeps receiving the MOVE and UP events
		// that follow a press.
		return true;
	}
}
