/*
 * Extends the platform horizontal scroller to report state changes, per-move offsets and arrival
 * at either end to registered listeners. onTouchEvent reads the private drag flag by reflection
 * before and after the platform handles each event, which lets it detect the start of a drag; it
 * ends the drag on release or cancel. fling() marks a fling, and onDraw ends it once two draws see
 * the same offset and fires the start and end callbacks. currentState, lastDrawPos and
 * isLastBottom carry state between these calls.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Reports drag, fling and idle state plus edge arrival to listeners. Idle and edge checks in
 * onDraw compare getScrollX.
 */
public class MyHoriScrollView extends HorizontalScrollView {

	public int curPos = 0;
	public int overtop = 0;
	public int leftOfPage = 0;
	public int topOfPage = 0;

	public static interface OnMyHoriScrollListener {
		public static final int SCROLL_STATE_IDLE = 0;// 未滚动
		public static final int SCROLL_STATE_TOUCH_SCROLL = 1;// 拖动中
		public static final int SCROLL_STATE_FLING = 2;// 手指抛屏滚动中

		public void onScrollStateChanged(MyHoriScrollView view, int scrollState);
		public void onScroll(MyHoriScrollView view, int scrollX);
		public void onScrollToBottom();
		public void onScrollToTop();
	}

	/**
	 * Holds one of the three listener SCROLL_STATE values; it starts at 0, which is IDLE.
	 */
	private int currentState;
	private boolean isLastBottom;

	private ArrayList<OnMyHoriScrollListener> listeners;

	public MyHoriScrollView(Context context) {
		super(context);
		listeners = new ArrayList<OnMyHoriScrollListener>();
	}

	public MyHoriScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listeners = new ArrayList<OnMyHoriScrollListener>();
	}

	public MyHoriScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		listeners = new ArrayList<OnMyHoriScrollListener>();
	}

	/**
	 * Offset seen at the previous draw; onDraw compares against it to tell that scrolling has
	 * stopped.
	 */
	private int lastDrawPos;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Read before super handles the event, because that handling can change the drag flag.
		boolean before = getDragState();
		boolean after = super.onTouchEvent(ev);

		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			for (OnMyHoriScrollListener l : listeners)
				l.onScroll(this, getScrollX());
		}

		// If fling() ran during super's handling of this release, the state is already FLING and
		// is kept.
		if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev
				.getActionMasked() == MotionEvent.ACTION_CANCEL)
				&& currentState == OnMyHoriScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			currentState = OnMyHoriScrollListener.SCROLL_STATE_IDLE;
			for (OnMyHoriScrollListener l : listeners)
				l.onScrollStateChanged(this,
						OnMyHoriScrollListener.SCROLL_STATE_IDLE);
		}

		boolean current = getDragState();
		// Only a change from false to true counts, so the start of a drag is reported once.
		if (!before && current) {
			currentState = OnMyHoriScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			for (OnMyHoriScrollListener l : listeners)
				l.onScrollStateChanged(this,
						OnMyHoriScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		}
		return after;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Two draws at the same nonzero offset mean the fling has stopped, e.g. 340 then 340 moves
		// FLING to IDLE; offset 0 is left to the next check.
		if (lastDrawPos == getScrollX()
				&& getScrollX() > 0
				&& currentState == OnMyHoriScrollListener.SCROLL_STATE_FLING) {
			currentState = OnMyHoriScrollListener.SCROLL_STATE_IDLE;
			for (OnMyHoriScrollListener l : listeners)
				l.onScrollStateChanged(this,
						OnMyHoriScrollListener.SCROLL_STATE_IDLE);
		}

		// At offset 0 on two draws while not idle, each listener gets IDLE and then onScrollToTop;
		// once the state is IDLE, staying at 0 does not repeat this.
		if (getScrollX() == 0 && lastDrawPos == 0
				&& currentState != OnMyHoriScrollListener.SCROLL_STATE_IDLE) {
			currentState = OnMyHoriScrollListener.SCROLL_STATE_IDLE;
			for (OnMyHoriScrollListener l : listeners) {
				l.onScrollStateChanged(this,
						OnMyHoriScrollListener.SCROLL_STATE_IDLE);
				l.onScrollToTop();
			}
		}

		lastDrawPos = getScrollX();
		// Fires on the draw that first reaches the end, and again only after the view leaves the
		// end and returns.
		if (isCurrentBottom() && !isLastBottom) {
			for (OnMyHoriScrollListener l : listeners) {
				l.onScrollToBottom();
			}
		}
		isLastBottom = isCurrentBottom();
	}

	@Override
	public void fling(int velocityX) {
		super.fling(velocityX);

		// FLING is set only when there is a child to scroll.
		if (getChildCount() > 0) {
			currentState = OnMyHoriScrollListener.SCROLL_STATE_FLING;
			for (OnMyHoriScrollListener l : listeners) {
				l.onScrollStateChanged(this,
						OnMyHoriScrollListener.SCROLL_STATE_FLING);
			}
		}
	}

	/**
	 * 判断是否滚动到底部
	 * 
	 */
	private boolean isCurrentBottom() {
		int sdk = getContext().getApplicationInfo().targetSdkVersion;
		// Requires a child with FrameLayout.LayoutParams. With no child it reports false.
		View view = getChildAt(0);
		if (view == null)
			return false;
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) view
				.getLayoutParams();
		int padding;
		if (sdk >= 1) {
			padding = getPaddingLeft() + getPaddingRight()
					+ params.leftMargin + params.rightMargin;
		} else {
			padding = getPaddingLeft() + getPaddingRight();
		}
		// End is reached when visible width minus padding and margins, plus the offset, equals
		// the child width, e.g. 800 - 20 + 1180 = 1960.
		return getMeasuredWidth() - padding + getScrollX() == view
				.getMeasuredWidth();
	}

	/**
	 * 反射判断是否是拖拽状态
	 */
	private boolean getDragState() {
		// If the field lookup or read fails, the trace is printed and false is returned, so the
		// start of a drag is never reported.
		try {
			Field mScrollerField = HorizontalScrollView.class
					.getDeclaredField("mIsBeingDragged");
			mScrollerField.setAccessible(true);
			return mScrollerField.getBoolean(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * 反射判断scrollview滚动动画是否结束
	 */
	@SuppressWarnings("unused")
	private boolean isfinishScroll() {
		try {
			Field params = ScrollView.class.getDeclaredField("mScroller");
			params.setAccessible(true);
			Object scroller = params.get(this);

			Method method = params.getType().getMethod("isFinished");
			method.setAccessible(true);
			return (Boolean) method.invoke(scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Null throws; a listener that is already present is not added twice, so it is called once per
	 * event. Adding or removing a listener from inside a callback can make the dispatch loops
	 * throw ConcurrentModificationException.
	 */
	public void addOnScrollListner(OnMyHoriScrollListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("invalid listener");
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Removing a listener that is not registered does nothing.
	 */
	public void removeOnScrollListener(OnMyHoriScrollListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("invalid listener");
		listeners.remove(listener);
	}
}
