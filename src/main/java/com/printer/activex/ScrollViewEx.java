/*
 * Wraps a fixed-size RelativeLayout (mRootGroup) that holds a ScrollView. Inside the ScrollView is
 * a content RelativeLayout (mScrollLayout), and all three start at the size given to the
 * constructor. Callers put their views into the layout returned by getScrollView. Scrolling only
 * becomes possible once reScrollSize makes that content taller than the viewport.
 */
package com.printer.activex;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ScrollViewEx extends RelativeLayout {

	private Context mContext;
	private RelativeLayout mScrollLayout;
	private ScrollView mScrollView;
	public RelativeLayout mRootGroup;

	public ScrollViewEx(Context context, int scrollContentWidth, int scrollContentHeight) {
		super(context);
		mContext = context;
		init(scrollContentWidth, scrollContentHeight);
	}

	private RelativeLayout init(int scrollContentWidth, int scrollContentHeight) {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scrollContentWidth, scrollContentHeight);
		mRootGroup = new RelativeLayout(mContext);
		this.addView(mRootGroup, layoutParams);

		mScrollView = new ScrollView(mContext);
		RelativeLayout.LayoutParams scrollLayout = new RelativeLayout.LayoutParams(scrollContentWidth, scrollContentHeight);
		scrollLayout.leftMargin = 0;
		scrollLayout.topMargin = 0;
		mRootGroup.addView(mScrollView, scrollLayout);

		mScrollLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(scrollContentWidth, scrollContentHeight);
		layout.leftMargin = 0;
		layout.topMargin = 0;
		mScrollLayout.setLayoutParams(layout);
		mScrollView.addView(mScrollLayout);

		return mRootGroup;
	}

	/**
	 * Returns the inner content layout, not the ScrollView.
	 */
	public RelativeLayout getScrollView() {
		return mScrollLayout;
	}

	/**
	 * Only the height is applied, so the width argument does not change the layout. A height above
	 * the constructor's height gives the ScrollView room to scroll.
	 */
	public void reScrollSize(int width, int height) {
		android.view.ViewGroup.LayoutParams layout = mScrollLayout.getLayoutParams();
		layout.height = height;
		mScrollLayout.setLayoutParams(layout);
	}

}
