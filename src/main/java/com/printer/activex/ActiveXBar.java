/*
 * Models a filled rectangular bar that sits on a printable page and is drawn as an Android view.
 * Its geometry is kept both in page pixels (m_Real_Attribute) and in canvas pixels
 * (m_Disp_Attribute). A drag or edge-resize gesture enters through getDispAttribute, which first
 * runs getRealAttribute to move, resize, clamp and rebuild the bar's corners on the page. It then
 * scales those corners onto the canvas and builds the selection frame and handle circles relative
 * to an enlarged container rectangle. The bar is stored as a text segment of left, top, width and
 * height, written by generateSegment and read back by paraseSegment.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class ActiveXBar extends ActiveXBase {
	/**
	 * Creates the paint, bounds and path reused by the drawing code, and raises this view above
	 * its siblings so a newly added bar is drawn on top.
	 */
	public ActiveXBar(Context context, PaperLayout PaperLayout, String segment) {
		super(context, PaperLayout, segment);

		mPaint = new Paint();
		mBounds = new Rect();
		mPathDraw = new Path();
		bringToFront();
	}
	
	/**
	 * Writes one CRLF-terminated record of four integers: vertexRectF's left and top plus the real
	 * width and height, each truncated toward zero; e.g. left 10.7, top 20, size 200x8 gives
	 * "10,20,200,8".
	 */
	@Override
	void generateSegment() {
		// set segment
		segment = String.format("%d,%d,%d,%d\r\n", 
				(int)m_Real_Attribute.vertexRectF.left, 
				(int)m_Real_Attribute.vertexRectF.top, 
				(int)m_Real_Attribute.width, (int)m_Real_Attribute.height);
	}

	@Override
	int setFont(String fontFamily, String fontFaceName) {
		return 0;
	}

	/**
	 * Reports -1 for every point, so no touch area of this element is ever hit.
	 */
	@Override
	int getTouchArea(Point touchPoint) {
		return -1;
	}

	@Override
	void update() {

	};

	@Override
	void showSelf() {

	}

	/**
	 * Recomputes the page-pixel geometry for a gesture. Drag types move the top-left from
	 * printLeft/printTop by curReal minus lastScreen, the two resize types change only width or
	 * height along the rotated axis, and any other type returns without touching state. It then
	 * rebuilds the four rotated corners and the outline path.
	 */
	void getRealAttribute(PointF curReal, PointF lastScreen, EnumOperaType operaType) {
		float width;
		float height;
		PointF subPt = new PointF();
		// 拖动？
		if ((operaType == EnumOperaType.TOUCH_DRAGING) || operaType == EnumOperaType.TOUCH_NONE || operaType == EnumOperaType.TOUCH_NORMAL) {
			// 得到相对于按下时的拖动的坐标差
			if (curReal != null && lastScreen != null) {
				subPt.x = curReal.x - lastScreen.x;
				subPt.y = curReal.y - lastScreen.y;
			} else {
				// Without both points the bar falls back to printLeft/printTop, unmoved.
				subPt.x = 0.0f;
				subPt.y = 0.0f;
			}
			// 计算拖动之后的模板坐标
			m_Real_Attribute.lt.x = printLeft + subPt.x;
			m_Real_Attribute.lt.y = printTop + subPt.y;
			// 如果模板到达边界的处理
			if (m_Real_Attribute.lt.x + m_Real_Attribute.width > pageWidthPx) {
				m_Real_Attribute.lt.x = pageWidthPx - m_Real_Attribute.width;
			}
			if (m_Real_Attribute.lt.y + m_Real_Attribute.height > pageHeightPx) {
				m_Real_Attribute.lt.y = pageHeightPx - m_Real_Attribute.height;
			}
			if (m_Real_Attribute.lt.x < 0) {
				m_Real_Attribute.lt.x = 0;
			}
			if (m_Real_Attribute.lt.y < 0) {
				m_Real_Attribute.lt.y = 0;
			}
			width = printWidth;
			height = printHeight;
		} else if (operaType == EnumOperaType.TOUCH_CHANGERIGHTING) {
			// 改变宽度
			width = printWidth;
			// Projects the pointer delta onto the width axis: at 90° the width runs down the
			// screen, so a +30 y move adds 30, while at 180° and 270° the axis is reversed and the
			// sign flips. Any other angle keeps printWidth. Both points are read without a null
			// check in this branch.
			if (roatationAngle == 0) {
				width = printWidth + (curReal.x - lastScreen.x);
			} else if (roatationAngle == 90) {
				width = printWidth + (curReal.y - lastScreen.y);
			} else if (roatationAngle == 180) {
				width = printWidth - (curReal.x - lastScreen.x);
			} else if (roatationAngle == 270) {
				width = printWidth - (curReal.y - lastScreen.y);
			}
			height = printHeight;
		} else if (operaType == EnumOperaType.TOUCH_CHANGEBOTTOMING) {
			// 改变高度
			width = printWidth;
			height = printHeight;
			// Height runs along angle+90: at 0° it grows with y, at 90° it points toward -x so an
			// x move is subtracted, and at 270° it points toward +x.
			if (roatationAngle == 0) {
				height = printHeight + (curReal.y - lastScreen.y);
			} else if (roatationAngle == 90) {
				height = printHeight - (curReal.x - lastScreen.x);
			} else if (roatationAngle == 180) {
				height = printHeight - (curReal.y - lastScreen.y);
			} else if (roatationAngle == 270) {
				height = printHeight + (curReal.x - lastScreen.x);
			}
		} else {
			return;
		}
		// A floor of 1 keeps the bar from collapsing or inverting when it is resized past its
		// opposite edge.
		if (width < 1) {
			width = 1;
		}
		if (height < 1) {
			height = 1;
		}
		// Resize branches leave lt as it was, so resizing keeps the top-left corner fixed.
		m_Real_Attribute.tmplt.x = m_Real_Attribute.lt.x;
		m_Real_Attribute.tmplt.y = m_Real_Attribute.lt.y;
		m_Real_Attribute.tmpWidth = width;
		m_Real_Attribute.tmpHeight = height;
		m_Real_Attribute.width = width;
		m_Real_Attribute.height = height;
		showPositionInfo(m_Real_Attribute.lt.x, m_Real_Attribute.lt.y, width, height);

		// 计算模板顶点
		PointF pt_LT = new PointF();
		PointF pt_RT = new PointF();
		PointF pt_RB = new PointF();
		PointF pt_LB = new PointF();
		pt_LT.x = m_Real_Attribute.lt.x;
		pt_LT.y = m_Real_Attribute.lt.y;
		// Width runs along the rotation angle and height along angle+90. E.g. lt (10,20) with size
		// 200x8 at 0° gives RT (210,20), RB (210,28) and LB (10,28); at 90° RT becomes (10,220).
		pt_RT.x = pt_LT.x + width * (float) Math.cos(degreeToRadian(roatationAngle));
		pt_RT.y = pt_LT.y + width * (float) Math.sin(degreeToRadian(roatationAngle));
		pt_RB.x = pt_RT.x + height * (float) Math.cos(degreeToRadian(roatationAngle + 90));
		pt_RB.y = pt_RT.y + height * (float) Math.sin(degreeToRadian(roatationAngle + 90));
		pt_LB.x = pt_LT.x + height * (float) Math.cos(degreeToRadian(roatationAngle + 90));
		pt_LB.y = pt_LT.y + height * (float) Math.sin(degreeToRadian(roatationAngle + 90));
		pt_LT.x = pt_LT.x * 1.0f * 1.0f / 1.0f;
		pt_LT.y = pt_LT.y * 1.0f * 1.0f / 1.0f;
		pt_RT.x = pt_RT.x * 1.0f * 1.0f / 1.0f;
		pt_RT.y = pt_RT.y * 1.0f * 1.0f / 1.0f;
		pt_LB.x = pt_LB.x * 1.0f * 1.0f / 1.0f;
		pt_LB.y = pt_LB.y * 1.0f * 1.0f / 1.0f;
		pt_RB.x = pt_RB.x * 1.0f * 1.0f / 1.0f;
		pt_RB.y = pt_RB.y * 1.0f * 1.0f / 1.0f;

		m_Real_Attribute.lt.x = pt_LT.x;
		m_Real_Attribute.lt.y = pt_LT.y;
		m_Real_Attribute.rt.x = pt_RT.x;
		m_Real_Attribute.rt.y = pt_RT.y;
		m_Real_Attribute.rb.x = pt_RB.x;
		m_Real_Attribute.rb.y = pt_RB.y;
		m_Real_Attribute.lb.x = pt_LB.x;
		m_Real_Attribute.lb.y = pt_LB.y;

		calcMinRectangle(pt_LT, pt_RT, pt_RB, pt_LB);

		// Traces LT, RT, RB, LB and back to LT, so a fill covers the whole rotated bar.
		m_Real_Attribute.drawPath.reset();
		m_Real_Attribute.drawPath.moveTo(pt_LT.x, pt_LT.y);
		m_Real_Attribute.drawPath.lineTo(pt_RT.x, pt_RT.y);
		m_Real_Attribute.drawPath.lineTo(pt_RB.x, pt_RB.y);
		m_Real_Attribute.drawPath.lineTo(pt_LB.x, pt_LB.y);
		m_Real_Attribute.drawPath.lineTo(pt_LT.x, pt_LT.y);
	}

	/**
	 * Scales the freshly computed real geometry onto the canvas, x by canvasWidthPx/pageWidthPx
	 * and y by canvasHeightPx/pageHeightPx; e.g. an 800-px page on a 400-px canvas halves every
	 * coordinate. Width uses the horizontal ratio and height the vertical one. Always returns 0.
	 */
	@Override
	int getDispAttribute(PointF curReal, PointF lastScreen, EnumOperaType operaType) {
		getRealAttribute(curReal, lastScreen, operaType);
		m_Disp_Attribute.fontSizePx = m_Real_Attribute.fontSizePx * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.lt.x = m_Real_Attribute.lt.x * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.lt.y = m_Real_Attribute.lt.y * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.rt.x = m_Real_Attribute.rt.x * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.rt.y = m_Real_Attribute.rt.y * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.rb.x = m_Real_Attribute.rb.x * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.rb.y = m_Real_Attribute.rb.y * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.lb.x = m_Real_Attribute.lb.x * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.lb.y = m_Real_Attribute.lb.y * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.width = m_Real_Attribute.width * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.height = m_Real_Attribute.height * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.container = calcMinRectangle(m_Disp_Attribute.lt, m_Disp_Attribute.rt, m_Disp_Attribute.rb, m_Disp_Attribute.lb);
		RectF oRectF = m_Disp_Attribute.container;
		// Container grows by the larger of 2 * extWidth and focusWidth, so the frame and handle
		// circles fit inside it. Every display path below is shifted by the container's left/top
		// into its local coordinates.
		int rectF_extend = extWidth * 2 > focusWidth ? extWidth * 2 : focusWidth;
		oRectF.left = oRectF.left - rectF_extend;
		oRectF.top = oRectF.top - rectF_extend;
		oRectF.right = oRectF.right + rectF_extend;
		oRectF.bottom = oRectF.bottom + rectF_extend;

		m_Disp_Attribute.drawPath.reset();
		m_Disp_Attribute.drawPath.moveTo(m_Disp_Attribute.lt.x - oRectF.left + 0.0f, m_Disp_Attribute.lt.y - oRectF.top + 0.0f);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.rt.x - oRectF.left + 0.0f, m_Disp_Attribute.rt.y - oRectF.top + 0.0f);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.rb.x - oRectF.left + 0.0f, m_Disp_Attribute.rb.y - oRectF.top + 0.0f);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.lb.x - oRectF.left + 0.0f, m_Disp_Attribute.lb.y - oRectF.top + 0.0f);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.lt.x - oRectF.left + 0.0f, m_Disp_Attribute.lt.y - oRectF.top + 0.0f);

		mPathSelect.reset();

		PointF pt_LT = new PointF();
		PointF pt_RT = new PointF();
		PointF pt_RB = new PointF();
		PointF pt_LB = new PointF();

		// 旋转框选择框
		pt_LT.x = m_Disp_Attribute.lt.x;
		pt_LT.y = m_Disp_Attribute.lt.y;

		float center_x = pt_LT.x;
		float center_y = pt_LT.y;

		pt_LT.x = m_Disp_Attribute.lt.x;
		pt_LT.y = m_Disp_Attribute.lt.y;

		// Shifts the frame corner outward along both bar axes: 4*extWidth*1.414/2 times sin or cos
		// of 135° is about 2*extWidth, and the sign pattern keeps the shift pointing away from the
		// bar at every rotation. E.g. extWidth 5 at 0° moves lt (50,50) to about (40,40).
		pt_LT.x -= (((extWidth * 4) * 1.414f) / 2.0f) * (float) Math.sin(degreeToRadian(roatationAngle + 135));
		pt_LT.y += (((extWidth * 4) * 1.414f) / 2.0f) * (float) Math.cos(degreeToRadian(roatationAngle + 135));

		// Frame sides are 4*extWidth longer than the bar's, so together with the shifted corner
		// the frame stands 2*extWidth clear of the bar on every side.
		pt_RT.x = pt_LT.x + (m_Disp_Attribute.width + (extWidth * 4)) * (float) Math.cos(degreeToRadian(roatationAngle));
		pt_RT.y = pt_LT.y + (m_Disp_Attribute.width + (extWidth * 4)) * (float) Math.sin(degreeToRadian(roatationAngle));
		pt_RB.x = pt_RT.x + (m_Disp_Attribute.height + (extWidth * 4)) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
		pt_RB.y = pt_RT.y + (m_Disp_Attribute.height + (extWidth * 4)) * (float) Math.sin(degreeToRadian(roatationAngle + 90));
		pt_LB.x = pt_LT.x + (m_Disp_Attribute.height + (extWidth * 4)) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
		pt_LB.y = pt_LT.y + (m_Disp_Attribute.height + (extWidth * 4)) * (float) Math.sin(degreeToRadian(roatationAngle + 90));

		Path mPath = new Path();
		mPathSelect.moveTo(pt_LT.x - oRectF.left + 0.0f, pt_LT.y - oRectF.top + 0.0f);
		mPathSelect.lineTo(pt_RT.x - oRectF.left + 0.0f, pt_RT.y - oRectF.top + 0.0f);
		mPathSelect.lineTo(pt_RB.x - oRectF.left + 0.0f, pt_RB.y - oRectF.top + 0.0f);
		mPathSelect.lineTo(pt_LB.x - oRectF.left + 0.0f, pt_LB.y - oRectF.top + 0.0f);
		mPathSelect.lineTo(pt_LT.x - oRectF.left + 0.0f, pt_LT.y - oRectF.top + 0.0f);
		mPathSelect.close();
		pt_LT.x = m_Disp_Attribute.lt.x;
		pt_LT.y = m_Disp_Attribute.lt.y;

		// FocusArea Left
		PointF tmp_Left = new PointF();
		// Left handle sits at the middle of the left edge, half the height along angle+90 from lt;
		// the top handle below is placed the same way, half the width along the angle.
		tmp_Left.x = pt_LT.x + m_Disp_Attribute.height / 2.0f * (float) Math.cos(degreeToRadian(roatationAngle + 90));
		tmp_Left.y = pt_LT.y + m_Disp_Attribute.height / 2.0f * (float) Math.sin(degreeToRadian(roatationAngle + 90));
		mPath_FocusLeft.reset();
		mPath_FocusLeft.addCircle(tmp_Left.x - oRectF.left,
				tmp_Left.y - oRectF.top, focusWidth, Path.Direction.CW);

		// FocusArea Top
		PointF tmp_Top = new PointF();
		tmp_Top.x = pt_LT.x + m_Disp_Attribute.width / 2.0f * (float) Math.cos(degreeToRadian(roatationAngle));
		tmp_Top.y = pt_LT.y + m_Disp_Attribute.width / 2.0f * (float) Math.sin(degreeToRadian(roatationAngle));
		mPath_FocusTop.reset();
		mPath_FocusTop.addCircle(tmp_Top.x - oRectF.left,
				tmp_Top.y - oRectF.top, focusWidth, Path.Direction.CW);

		// FocusArea Right
		PointF tmp_Right = new PointF();

		// Right handle is the point (width, height/2) in the bar's own frame, reached in polar
		// form: angle atan(h/2w) from the width axis, distance sqrt(w² + h²/4). E.g. w 100 and h 8
		// give about 2.3° and 100.08.
		double radian_sub = Math.atan((double) m_Disp_Attribute.height / (m_Disp_Attribute.width * 2.0f));
		float radius = (float) Math.sqrt((m_Disp_Attribute.width * m_Disp_Attribute.width) + ((m_Disp_Attribute.height * m_Disp_Attribute.height) / 4.0f));
		tmp_Right.x = pt_LT.x + (float) Math.cos(degreeToRadian(roatationAngle) + radian_sub) * radius;
		tmp_Right.y = pt_LT.y + radius * (float) Math.sin(degreeToRadian(roatationAngle) + radian_sub);

		mPath_FocusRight.reset();
		mPath_FocusRight.addCircle(tmp_Right.x - oRectF.left,
				tmp_Right.y - oRectF.top, focusWidth, Path.Direction.CW);

		// FocusArea Bottom
		PointF tmp_Bottom = new PointF();
		// Bottom handle is the point (width/2, height): π/2 - atan(w/2h) equals atan(2h/w), and
		// the distance is sqrt(w²/4 + h²).
		radian_sub = Math.PI / 2.0f - Math.atan((double) m_Disp_Attribute.width / (m_Disp_Attribute.height * 2.0f));
		radius = (float) Math.sqrt(m_Disp_Attribute.width * m_Disp_Attribute.width / 4.0f + m_Disp_Attribute.height * m_Disp_Attribute.height);
		tmp_Bottom.x = pt_LT.x + (float) Math.cos(degreeToRadian(roatationAngle) + radian_sub)
				* radius;
		tmp_Bottom.y = pt_LT.y + radius
				* (float) Math.sin(degreeToRadian(roatationAngle) + radian_sub);

		mPath_FocusBottom.reset();
		mPath_FocusBottom.addCircle(tmp_Bottom.x - oRectF.left,
				tmp_Bottom.y - oRectF.top, focusWidth, Path.Direction.CW);
		// Line thickness and corner rounding are both scaled by the horizontal ratio only.
		m_Disp_Attribute.lineThinkness = m_Real_Attribute.lineThinkness * canvasWidthPx / pageWidthPx;// 条码变换后的线宽
		m_Disp_Attribute.rectCircular = m_Real_Attribute.rectCircular * canvasWidthPx / pageWidthPx;

		return 0;
	}

	/**
	 * Reads comma-separated integers from segment into left, top, width and height; the appended
	 * comma terminates the last field too. Unparsable fields become 0, fields past the fourth are
	 * ignored, missing ones keep their old value, and rotation is reset to 0 because the record
	 * holds none. E.g. "10, 20,200,8\r\n" sets lt (10,20) and size 200x8, while an empty segment
	 * sets only lt.x to 0.
	 */
	@Override
	void paraseSegment() {
		String strText = new String();
		strText = segment;
		strText = strText.trim();
		strText += ",";
		int iIndex = 0;
		int iNext = 0;
		int i = 0;
		iIndex = strText.indexOf(",");
		while (iIndex != -1) {
			String strTmp = strText.substring(0, iIndex);
			strTmp = strTmp.trim();
			int nValue = 0;
			try {
				nValue = Integer.parseInt(strTmp);
			} catch (Exception e) {
				nValue = 0;
			}
			iNext = iIndex + 1;
			strText = strText.substring(iNext);
			iIndex = strText.indexOf(",");
			if (i == 0) {
				this.m_Real_Attribute.lt.x = nValue;
			} else if (i == 1) {
				this.m_Real_Attribute.lt.y = nValue;
			} else if (i == 2) {
				this.m_Real_Attribute.width = nValue;
			} else if (i == 3) {
				this.m_Real_Attribute.height = nValue;
			}
			i++;
		}
		roatationAngle = 0;
	}

	/**
	 * Gives a new bar a 200x8 size at the cascading addX/addY position. It then moves that
	 * position 40 further for the next bar, and resets both to 20 once another step would pass the
	 * paper size in dots. E.g. on a 400-dot-wide page, addX advanced to 380 gives 420 > 400, so it
	 * resets.
	 */
	public void loadDefaultPara() {
		printLeft = addX;
		printWidth = 200.0f;
		printTop = addY;
		printHeight = 8.0f;
		addX += 40;
		addY += 40;
		if ((addX + 40 > paperWidthMm * dotsPerMm) || (addY + 40 > paperHeightMm * dotsPerMm)) {
			addX = 20;
			addY = 20;
		}
		m_Real_Attribute.width = printWidth;
		m_Real_Attribute.height = printHeight;

		roatationAngle = 0;
	}

	@Override
	public void Draw(Paint pPaint, Canvas pCanvas, ElementAttribute tAttribute, float fL, float fT) {
		pPaint.setStyle(Paint.Style.FILL);
		int oriColor = roatationAngle;
		pPaint.setColor(Color.BLACK);
		pPaint.setStrokeWidth(tAttribute.lineThinkness);

		pPaint.setStyle(Paint.Style.FILL);
		pPaint.setColor(Color.BLACK);
		pCanvas.drawPath(tAttribute.drawPath, pPaint);

		if (bDrawPath && pPaint == mPaint) {
			pPaint.setStyle(Paint.Style.FILL);
			pPaint.setColor(Color.RED);
			pCanvas.drawPath(tAttribute.drawPath, mPaint);
			pPaint.setColor(Color.BLACK);
			pCanvas.drawPath(mPath_FocusLeft, pPaint);
			pCanvas.drawPath(mPath_FocusRight, pPaint);
			pCanvas.drawPath(mPath_FocusBottom, pPaint);
			pPaint.setStrokeWidth(tAttribute.lineThinkness);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Passes mPaint, so on-screen drawing is the case where the red fill and the handles can
		// appear.
		Draw(mPaint, canvas, m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
	}

}
