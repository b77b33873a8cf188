/*
 * Keeps a rectangular selection box on screen and lets one or more fingers move it or drag its
 * edges and corners. draw paints the box and rebuilds nine hit regions from the current bounds:
 * the body at index 0 and eight handle strips reaching dis pixels around each corner and edge. On
 * a down event onTouch tests the focal point against those regions. On each move it routes the
 * step since the previous event to the matching shift method, which clamps the box to the margins,
 * the maximum bounds and the minimum size. The listener hears about a finished resize on finger-up
 * and about a whole-box move pushed against a border. Regions are set only in draw, so draw must
 * run before any touch can hit the box.
 */
package com.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

public class HotArea {
	/**
	 * Callbacks fired by the box. areaChanged comes after a handle drag ends. The out...WhenMove
	 * methods receive the raw offset that pushed a whole-box move past a border, and reDraw
	 * follows once per such move.
	 */
	public interface HotAreaChanged {
		void areaChanged();

		void outLeftMarginWhenMove(int lefmove);

		void outTopMarginWhenMove(int topmove);

		void outRightMarginWhenMove(int rightmove);

		void outBottomMarginWhenMove(int bottommove);

		void reDraw();
	}

	private HotAreaChanged hotAreaChangedListener = null;
	
	/**
	 * Indices into region and values of mPointerInWhichRegion: 0 is the body, and 1 to 8 run
	 * clockwise from the top-left corner.
	 */
	private final int WHOLE = 0;
	private final int LT = 1;
	private final int T = 2;
	private final int RT = 3;
	private final int R = 4;
	private final int RB = 5;
	private final int B = 6;
	private final int LB = 7;
	private final int L = 8;

	/**
	 * Box bounds in the same pixel space as the touch points and the canvas; width is right minus
	 * left and height is bottom minus top.
	 */
	private int left = 0;
	private int top = 0;
	private int right = 0;
	private int bottom = 0;

	/**
	 * A handle reaches dis pixels to both sides of its corner or edge, so a corner handle is an 80
	 * by 80 square.
	 */
	private int dis = 40; // 手触点区域的大小
	private int dis1 = 0; // 并列区域大小

	/**
	 * Margins measured inward from 0 and from maxWidth/maxHeight; the move and resize clamps keep
	 * the box inside them.
	 */
	private int leftMargin = 0;
	private int topMargin = 0;
	private int rightMargin = 0;
	private int bottomMargin = 0;

	/**
	 * 120 pixels, which leaves each edge strip between two corner squares at least 40 pixels long.
	 */
	private int minWidth = dis * 3; // 选框最小宽度
	private int minHeight = dis * 3; // 选择框最小高度

	/**
	 * Far limits for clamping right and bottom; these stay 0 after the listener-only constructor
	 * until setArea supplies them.
	 */
	private int maxWidth = 0; // 可显示的最大

	private int maxHeight = 0;

	/**
	 * Set during a move only when a handle, not the body, was dragged; read on finger-up to decide
	 * whether to call areaChanged.
	 */
	private boolean bAreaSizeChanged = false;

	private Context context;
	private boolean bSelected = false;

	/**
	 * Focal point of the pointers. The Down pair is reset after every move, so each move offset is
	 * measured from the previous event.
	 */
	private float mLastFocusX;
	private float mLastFocusY;
	private float mDownFocusX;
	private float mDownFocusY;

	private Path path;
	/**
	 * Nine hit regions indexed by the constants above; they stay empty until draw gives them
	 * paths.
	 */
	private Region region[];

	/**
	 * Starts with an all-zero box and zero maximum bounds, so setArea must supply the geometry.
	 */
	public HotArea(Context c, HotAreaChanged hotAreaChanged) {
		path = new Path();
		region = new Region[9];
		context = c;
		hotAreaChangedListener = hotAreaChanged;
		initRegion();
	}

	/**
	 * Places the box at the given corner and size with no listener; setHotAreaChangedListener
	 * supplies one before touch handling calls it.
	 */
	public HotArea(Context c, int leftmargin, int topmargin, int width,
			int height, int maxwidth, int maxheight) {
		path = new Path();
		region = new Region[9];

		context = c;
		left = leftmargin;
		top = topmargin;
		right = left + width;
		bottom = top + height;

		maxWidth = maxwidth;
		maxHeight = maxheight;
		initRegion();
	}

	/**
	 * Each slot gets an empty Region, so contains returns false until draw sets paths.
	 */
	private void initRegion(){
		for (int i = 0; i < region.length; i++) {
			region[i] = new Region();
		}
	}

	/**
	 * Takes the bounds from x1, y, width1 and height1 and stores the new maximum. The margin tests
	 * read the current left and top before those are replaced. right and bottom fall back to the
	 * border when the box would pass it. Example with zero margins: x1 10, width1 300 and maxwidth
	 * 250 give right 310, which is over 250, so right becomes 250.
	 */
	public void setArea(int x1, int y, int width1, int height1, int maxwidth,
			int maxheight) {

		if (left < leftMargin)
			left = leftMargin;
		else
			left = x1;

		if (top < topMargin)
			top = topMargin;
		else
			top = y;

		right = left + width1;
		bottom = top + height1;

		if (right > maxwidth - rightMargin) {
			right = maxwidth - rightMargin;
		} else
			right = x1 + width1;
		if (bottom > maxheight - bottomMargin) {
			bottom = maxheight - bottomMargin;
		} else
			bottom = y + height1;

		maxWidth = maxwidth;
		maxHeight = maxheight;
	}
	
	/**
	 * 设置区域变化侦听
	 * @param changedListener
	 */
	public void setHotAreaChangedListener(HotAreaChanged changedListener) {
		hotAreaChangedListener = changedListener;
	}

	public void setLeft(int lft) {
		left = lft;
	}

	public void setTop(int tp) {
		top = tp;
	}

	public void setRight(int rght) {
		right = rght;
	}

	public void setBottom(int bttom) {
		bottom = bttom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public int getMaxAllowWidth() {
		return maxWidth;
	}

	public int getMaxAllowHeight() {
		return maxHeight;
	}


	public boolean isSelected() {
		return bSelected;
	}

	/**
	 * Moves only the left edge. It returns false without moving when the width is already at or
	 * below minWidth, and false after clamping when left reaches leftMargin.
	 */
	public boolean shiftLeft(int disx) {
		if (getWidth() <= minWidth)
			return false;
		left += disx;
		if (left <= leftMargin) {
			left = leftMargin;
			return false;
		}
		return true;
	}

	public void shiftTop(int disy) {
		top += disy;
	}

	/**
	 * The left edge keeps at least minWidth to the fixed right edge, then stops at leftMargin.
	 * Example: left 100, right 300 and xo 150 give 250; the width would be 50, so left becomes 300
	 * - 120 = 180.
	 */
	public void shiftL(int xo, int yo) {
		int templeft = left + xo;
		int temptop = top;
		int tempright = right;
		int tempbottom = bottom;

		if (tempright - templeft < minWidth)
			templeft = tempright - minWidth;

		left = templeft < leftMargin ? leftMargin : templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	/**
	 * Same rule for the top edge: it stays at least minHeight above bottom, then no higher than
	 * topMargin.
	 */
	public void shiftT(int xo, int yo) {
		int templeft = left;
		int temptop = top + yo;
		int tempright = right;
		int tempbottom = bottom;

		if (tempbottom - temptop < minHeight)
			temptop = tempbottom - minHeight;
		temptop = temptop < topMargin ? topMargin : temptop;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	/**
	 * Combines the shiftL and shiftT rules. Each free edge first keeps the minimum size against
	 * its fixed opposite edge and is then clamped to its margin.
	 */
	public void shiftLT(int xo, int yo) {
		int templeft = left + xo;
		int temptop = top + yo;
		int tempright = right;
		int tempbottom = bottom;

		if (tempright - templeft < minWidth)
			templeft = tempright - minWidth;
		if (tempbottom - temptop < minHeight)
			temptop = tempbottom - minHeight;

		templeft = templeft < leftMargin ? leftMargin : templeft;
		temptop = temptop < topMargin ? topMargin : temptop;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	/**
	 * The right edge keeps the minimum width first and is then clamped to maxWidth minus
	 * rightMargin, so the border wins if the two rules conflict. The top edge follows the shiftT
	 * rule.
	 */
	public void shiftRT(int xo, int yo) {
		int templeft = left;
		int temptop = top + yo;
		int tempright = right + xo;
		int tempbottom = bottom;

		if (tempright - templeft < minWidth)
			tempright = templeft + minWidth;
		if (tempright > maxWidth - rightMargin)
			tempright = maxWidth - rightMargin;
		if (tempbottom - temptop < minHeight)
			temptop = tempbottom - minHeight;
		temptop = temptop < topMargin ? topMargin : temptop;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	/**
	 * Both free edges keep the minimum size and then stop at the far borders, so near a border the
	 * box can end up smaller than the minimum.
	 */
	public void shiftRB(int xo, int yo) {
		int templeft = left;
		int temptop = top;
		int tempright = right + xo;
		int tempbottom = bottom + yo;

		if (tempright - templeft < minWidth)
			tempright = templeft + minWidth;
		if (tempright > maxWidth - rightMargin)
			tempright = maxWidth - rightMargin;
		if (tempbottom - temptop < minHeight)
			tempbottom = temptop + minHeight;
		if (tempbottom > maxHeight - bottomMargin)
			tempbottom = maxHeight - bottomMargin;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	public void shiftB(int xo, int yo) {
		int templeft = left;
		int temptop = top;
		int tempright = right;
		int tempbottom = bottom + yo;

		if (tempbottom - temptop < minHeight)
			tempbottom = temptop + minHeight;
		if (tempbottom > maxHeight - bottomMargin)
			tempbottom = maxHeight - bottomMargin;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	public void shiftR(int xo, int yo) {
		int templeft = left;
		int temptop = top;
		int tempright = right + xo;
		int tempbottom = bottom;

		if (tempright - templeft < minWidth)
			tempright = templeft + minWidth;
		if (tempright > maxWidth - rightMargin)
			tempright = maxWidth - rightMargin;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	public void shiftLB(int xo, int yo) {
		int templeft = left + xo;
		int temptop = top;
		int tempright = right;
		int tempbottom = bottom + yo;

		if (tempright - templeft < minWidth)
			templeft = tempright - minWidth;
		templeft = templeft < leftMargin ? leftMargin : templeft;
		if (tempbottom - temptop < minHeight)
			tempbottom = temptop + minHeight;
		if (tempbottom > maxHeight - bottomMargin)
			tempbottom = maxHeight - bottomMargin;

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
	}

	/**
	 * Shifts all four edges by the same offset. On hitting a border the box is pushed back while
	 * its size is kept. Example: left 10, width 200, leftMargin 0 and xo -30 give templeft -20,
	 * which becomes 0 with right 200, and outLeftMarginWhenMove receives -30.
	 */
	public void shiftWhole(int xo, int yo) {
		int templeft = left + xo;
		int temptop = top + yo;
		int tempright = right + xo;
		int tempbottom = bottom + yo;
		// Records whether any border was hit, so reDraw runs once even when two borders clamp.
		boolean b=false;		
		if (templeft < leftMargin) {
			templeft = leftMargin;
			tempright = templeft + (right - left);
			hotAreaChangedListener.outLeftMarginWhenMove(xo);
			b=true;
		}

		if (temptop < topMargin) {
			temptop = topMargin;
			tempbottom = temptop + (bottom - top);
			hotAreaChangedListener.outTopMarginWhenMove(yo);
			b=true;
		}

		if (tempright > maxWidth - rightMargin) {
			tempright = maxWidth - rightMargin;
			templeft = tempright - (right - left);
			hotAreaChangedListener.outRightMarginWhenMove(xo);
			b=true;
		}

		if (tempbottom > maxHeight - bottomMargin) {
			tempbottom = maxHeight - bottomMargin;
			temptop = tempbottom - (bottom - top);
			hotAreaChangedListener.outBottomMarginWhenMove(yo);
			b=true;
		}

		left = templeft;
		top = temptop;
		right = tempright;
		bottom = tempbottom;
		
		if(b){
			this.hotAreaChangedListener.reDraw();
		}
	}
	/**
	 * -1 means the last down landed outside every region, so later moves are dropped.
	 */
	private int mPointerInWhichRegion = -1;
	// 测试点坐标在哪个区域
	private int pointerInRegion(int x, int y) {
		mPointerInWhichRegion = -1;
		for (int i = 1; i < region.length; i++) {
			if (region[i].contains(x, y)) {
				mPointerInWhichRegion = i;				
				return mPointerInWhichRegion;
			}
		}
		if (region[WHOLE].contains(x, y)) {
			mPointerInWhichRegion = WHOLE;	
			return mPointerInWhichRegion;
		}
		
		return mPointerInWhichRegion;
	}
	private boolean mStillDown = false; 
	/**
	 * Handles one touch event and returns false on every path, including the ones it acts on.
	 */
	public boolean onTouch(MotionEvent event, float f) {

		final int action = event.getAction();

		// On a pointer-up the lifting finger is left out of the focal point, so the centre of the
		// fingers that remain does not jump.
		final boolean pointerUp = (action & MotionEvent.ACTION_MASK) 
				== MotionEvent.ACTION_POINTER_UP;
		final int skipIndex = pointerUp ? event.getActionIndex() : -1;

		// determine focal point
		float sumX = 0, sumY = 0;
		final int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			if (skipIndex == i) continue;
			sumX += event.getX(i);
			sumY += event.getY(i);
		}
		// Example: fingers at x 100 and 300 give focus 200; when the second lifts, only 100 is
		// summed and div is 1, so focus is 100.
		final int div = pointerUp ? count - 1 : count;
		
		float focusX = sumX / div;
		float focusY = sumY / div;

		switch (action & MotionEvent.ACTION_MASK) {
		// A first finger picks the region the drag will act on and clears the resize flag.
		case MotionEvent.ACTION_DOWN:{
			mLastFocusX = focusX;
			mDownFocusX = focusX;
			mLastFocusY = focusY;
			mDownFocusY = focusY;
			pointerInRegion((int) focusX, (int) focusY); // 测试点坐标在哪个区域			
			bAreaSizeChanged = false;
			this.cancelTaps();
			break;
		}
		case MotionEvent.ACTION_MOVE:{
			mLastFocusX = focusX;
			mLastFocusY = focusY;
			
			// 计算偏移量
			final int dx = (int) (focusX - mDownFocusX);
			final int dy = (int) (focusY - mDownFocusY);
		
			// The offset is the step since the previous event, so each shift applies a small
			// increment; with no region hit the move is ignored.
			if (mPointerInWhichRegion == -1) {
				return false;
			} else {
				switch (mPointerInWhichRegion) {
				case WHOLE:
					shiftWhole(dx,dy);
					break;
				case LT:
					shiftLT(dx,dy);
					break;
				case T:
					shiftT(dx,dy); 
					break;
				case RT:
					shiftRT(dx,dy);
					
					break;
				case R:
					shiftR(dx,dy); 
					break;
				case RB:
					shiftRB(dx,dy); 
					break;				
				case B:
					shiftB(dx,dy); 
					break;
				case LB:
					shiftLB(dx,dy);
					break;
				case L:
					shiftL(dx,dy);
					break;
				default:
					break;
				}
				
			}
			
			// Only handle drags count as a resize; dragging the body leaves the flag false.
			if (mPointerInWhichRegion != WHOLE) {		
				bAreaSizeChanged = true;
			} else
				 bAreaSizeChanged = false;

			// Remember for the next up event.
			mLastFocusX = focusX;
			// Resetting the down point makes the next move's offset relative to this event.
			mDownFocusX = focusX;
			mLastFocusY = focusY;
			mDownFocusY = focusY;
			break;
		}		
		// A new finger picks the region again from the new focal point, so a drag can switch to
		// another handle mid-gesture.
		case MotionEvent.ACTION_POINTER_DOWN:
		{
			mLastFocusX = focusX;
			mDownFocusX = focusX;
			mLastFocusY = focusY;
			mDownFocusY = focusY;
			pointerInRegion((int) focusX, (int) focusY); // 测试点坐标在哪个区域			
			bAreaSizeChanged = false;
			this.cancelTaps();
			break;
		}
		// When any finger lifts after a handle drag, the listener hears about the finished resize.
		case MotionEvent.ACTION_POINTER_UP: {
				
			mLastFocusX = focusX;
			mDownFocusX = focusX;
			mLastFocusY = focusY;
			mDownFocusY = focusY;
			if (bAreaSizeChanged) {
				this.hotAreaChangedListener.areaChanged();				
			} 
			break;
		}
		case MotionEvent.ACTION_UP:{
			mLastFocusX = focusX;
			mDownFocusX = focusX;
			mLastFocusY = focusY;
			mDownFocusY = focusY;
			if (bAreaSizeChanged) {
				this.hotAreaChangedListener.areaChanged();				
			} 
			break;
		}
		default:
			break;
		}
		return false;
	}

	/**
	 * Marks the box selected when the point lies in the body region, which draw then paints red
	 * instead of green.
	 */
	public void onDown(float x, float y) {
		// 单击
		PointF pt = new PointF(x, y);

		bSelected = false;

		if (region[0].contains((int) x, (int) y)) {
			bSelected = true;
		}
	}

	/**
	 * Paints the four edges with a 9-pixel stroke and rebuilds every hit region from the current
	 * bounds, so hit testing always matches the last drawn frame.
	 */
	public void draw(Canvas canvas, int originalW, int originalscr, float f, float ff) {
		// 绘制选框并更新各触点区域
		Paint pn = new Paint();
		if (bSelected)
			pn.setColor(Color.RED);
		else
			pn.setColor(Color.GREEN);
		pn.setStrokeWidth(9);

		int lt = left;
		int tp = top;
		int rt = right;
		int bt = bottom;

		canvas.drawLine(lt, tp, rt, tp, pn);
		canvas.drawLine(rt, tp, rt, bt, pn);
		canvas.drawLine(rt, bt, lt, bt, pn);
		canvas.drawLine(lt, bt, lt, tp, pn);

		Path p = null;
		RectF r = new RectF();
		
		p = new Path();
		
		p.addRect(lt, tp, rt, bt, Path.Direction.CCW);
		p.computeBounds(r, true);
		// Each region is set from a rectangle path clipped to that path's own bounds, so it covers
		// exactly that rectangle.
		region[0].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));		
		
		p = new Path();
		// Example with left 100, top 50 and dis 40: the top-left handle covers x 60 to 140 and y
		// 10 to 90.
		p.addRect(lt - dis, tp - dis, lt + dis, tp + dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[LT].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		// Edge strips run between the corner squares, from lt+dis to rt-dis, so they do not
		// overlap the corners.
		p.addRect(lt + dis, tp - dis, rt - dis, tp + dis, Path.Direction.CCW);
		p.computeBounds(r, true);		
		region[T].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		p.addRect(rt - dis, tp - dis, rt + dis, tp + dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[RT].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		p.addRect(rt - dis, tp + dis, rt + dis, bt - dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[R].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		p.addRect(rt - dis, bt - dis, rt + dis, bt + dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[RB].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		p.addRect(lt + dis, bt - dis, rt - dis, bt + dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[B].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		p.addRect(lt - dis, bt - dis, lt + dis, bt + dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[LB].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

		p = new Path();
		p.addRect(lt - dis, tp + dis, lt + dis, bt - dis, Path.Direction.CCW);
		p.computeBounds(r, true);
		region[L].setPath(p, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));

	}	

	private void cancelTaps() {
	}

}
