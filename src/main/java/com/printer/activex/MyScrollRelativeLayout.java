/*
 * Layout that turns touch movement into per-event deltas for registered listeners: a press records
 * the point, and each move reports the offset from the last recorded point and then records the
 * new one.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MyScrollRelativeLayout extends RelativeLayout {

	public static interface OnMyScrollRelativeListener {
		public static final int SCROLL_STATE_IDLE = 0;// 未滚动
		public static final int SCROLL_STATE_TOUCH_SCROLL = 1;// 拖动中
		public static final int SCROLL_STATE_FLING = 2;// 手指抛屏滚动中

		public void onScroll(MyScrollRelativeLayout view,int tx, int ty);
	}

	private ArrayList<OnMyScrollRelativeListener> listeners;
	
	private Context mContext=null;
	private Point mLastTouchPt=new Point();

	public MyScrollRelativeLayout(Context context) {
		super(context);
		this.mContext = context;
		listeners = new ArrayList<OnMyScrollRelativeListener>();
	}

	public MyScrollRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		listeners = new ArrayList<OnMyScrollRelativeListener>();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {		
		
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastTouchPt.x = (int) ev.getX();
			mLastTouchPt.y = (int) ev.getY();
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Deltas are relative to the previous event, e.g. a press at (100,200) followed by a
			// move to (130,190) gives tx=30, ty=-10; a further move to (135,190) gives 5, 0.
			int tx = (int) ev.getX()-mLastTouchPt.x;
			int ty= (int) ev.getY()-mLastTouchPt.y;
			for (OnMyScrollRelativeListener l : listeners)
				l.onScroll(this,tx,ty);
			
			mLastTouchPt.x = (int) ev.getX();
			mLastTouchPt.y = (int) ev.getY();
		}
		
		// Returning true for every event, including the press, keeps the following move events
		// coming to this layout.
		return true;
	}


	/**
	 * Null throws; duplicates are ignored, so each listener gets one call per move.
	 */
	public void addOnScrollListner(OnMyScrollRelativeListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("invalid listener");
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeOnScrollListener(OnMyScrollRelativeListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("invalid listener");
		listeners.remove(listener);
	}
}
