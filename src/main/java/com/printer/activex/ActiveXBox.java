/*
 * ActiveXBox is a rectangle element on the paper layout: it turns its box into a comma-separated
 * command segment and reads one back, recomputes its corners and outline after a drag or resize,
 * and draws itself. getDispAttribute first runs getRealAttribute, which updates m_Real_Attribute
 * in page pixels. It then scales that state into m_Disp_Attribute in canvas pixels and rebuilds
 * the selection ring and the two resize-handle paths. onDraw paints from m_Disp_Attribute, so the
 * paths are only current after getDispAttribute has run.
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
import android.view.MotionEvent;

public class ActiveXBox extends ActiveXBase{

	/**
	 * Builds this element's own paint, bounds and path, then uses View.bringToFront so the new box
	 * sits above its siblings. Draw's selected branch runs only when it is handed this mPaint.
	 */
	public ActiveXBox(Context context, PaperLayout paperLayout, String type) {
		super(context, paperLayout, type);
		mPaint = new Paint();
		mBounds = new Rect();
		mPathDraw = new Path();
		bringToFront();
	}
	
	
	@Override
	void generateSegment() {//生成指令
		// Writes left,top,right,bottom,thickness,radius followed by CRLF. The int cast
		// truncates, so a left of 12.7 is written as 12.
		int x = (int)m_Real_Attribute.vertexRectF.left;
		int y = (int)m_Real_Attribute.vertexRectF.top;
		this.segment = String.format("%d,%d,%d,%d,%d,%d\r\n", 
				x, y,
				(int)m_Real_Attribute.vertexRectF.right, (int)m_Real_Attribute.vertexRectF.bottom, 
				m_Real_Attribute.lineThinkness, m_Real_Attribute.rectCircular);
	}

	/**
	 * Fields are read in order as left, top, right, bottom and thickness, and the text after the
	 * last comma becomes rectCircular. For example, "10,20,110,70,8,8" gives lt (10,20), width
	 * 100, height 50, thickness 8 and corner 8. Fields after the fifth are counted but not stored.
	 * A segment with no comma is read entirely as rectCircular.
	 */
	@Override
	void paraseSegment() {// 解析指令
		String regEx = ",";
		int i = 0;
		String curValue = "";
		int indexInt;
		float indexFloat;
		int rotationAngle;

		curValue = this.segment;
		int indexEnd = curValue.indexOf(regEx);
		while (indexEnd != -1) {
			String numberTmp = curValue.substring(0, indexEnd).trim();
			try {
				// Both values come from the same try, so a field such as "12.5" makes
				// Integer.parseInt throw and sets the float to 0 as well, not to 12.5.
				indexInt = Integer.parseInt(numberTmp);
				indexFloat = Float.parseFloat(numberTmp);
			}catch (Exception exception) {
				indexInt = 0;
				indexFloat = 0;
			}
			if (i == 0) {
				m_Real_Attribute.lt.x = indexFloat;
			} else if (i == 1) {
				m_Real_Attribute.lt.y = indexFloat;
			} else if (i == 2) {
				// Width is right minus left, which works because field 0 has already stored lt.x;
				// the same holds for height and top.
				m_Real_Attribute.width = indexFloat - m_Real_Attribute.lt.x;
			} else if (i == 3) {
				m_Real_Attribute.height = indexFloat - m_Real_Attribute.lt.y;
			} else if (i == 4) {
				m_Real_Attribute.lineThinkness = indexInt;
			}

			i++;
			curValue = curValue.substring(indexEnd + 1);
			indexEnd = curValue.indexOf(regEx);
		}
		try {
			// The last field is trimmed, so a trailing space or line break is ignored.
			indexInt = Integer.parseInt(curValue.trim());
		}catch (Exception exception) {
			indexInt = 0;
		}
		m_Real_Attribute.rectCircular = indexInt;
		
		//正常情况不应该有旋转角度
		rotationAngle = 0;
		// The segment carries no angle, so every parsed box comes back unrotated.
		this.roatationAngle = rotationAngle;
	}
	
	/**
	 * Places a new 200x200 box at the shared addX/addY cursor, then moves the cursor 20 right and
	 * 100 down. From (20,20), the next box starts at (40,120). When the cursor nears the paper
	 * edge, measured as mm times dotsPerMm, it wraps back to (20,20).
	 */
	public void loadDefaultPara(){
		printLeft = addX;
		printWidth= 200;
		printTop = addY;
		printHeight = 200;
		addX += 20;
		addY += 100;
		if((addX + 40 > paperWidthMm * dotsPerMm) || (addY + 100 > paperHeightMm * dotsPerMm)){
			addX = 20;
			addY = 20;
		}
		
		m_Real_Attribute.lineThinkness = 8;
		m_Real_Attribute.rectCircular = 8;
		//正常情况不应该有旋转角度
		this.roatationAngle = 0;
		
	}

	@Override
	void update() {
	
	}

	@Override
	void showSelf() {
	}

	@Override
	int getTouchArea(Point p) {
		// Reports -1 for every point.
		return -1;
	}


	// 拖动时移动位置，拖动右边或底边时改变宽高，其它操作直接返回
	void getRealAttribute(PointF pointDown, PointF pointUp, EnumOperaType operaType) {
		ElementAttribute tmpAttri = m_Real_Attribute;
		PointF pointMove = new PointF();
		// With a missing point, the move offset is zero and a drag leaves the box at
		// printLeft/printTop. The offset is down minus up: down (50,50) and up (30,40) shift the
		// box by (20,10).
		if(pointDown == null || pointUp == null) {
			pointMove.x = 0;
			pointMove.y = 0;
		}else {
			pointMove.x = pointDown.x - pointUp.x;
			pointMove.y = pointDown.y - pointUp.y;
		}
		float rectW = 0;
		float rectH = 0;
		// The right and bottom clamps run before the clamps at 0, so a box wider than the page
		// ends up at x 0. With a page 400 wide and a box 100 wide, a left of 350 is pulled back to
		// 300.
		if(operaType == EnumOperaType.TOUCH_DRAGING || operaType == EnumOperaType.TOUCH_NONE || operaType == EnumOperaType.TOUCH_NORMAL) {
			m_Real_Attribute.lt.x = this.printLeft + pointMove.x;
			m_Real_Attribute.lt.y = this.printTop + pointMove.y;
			//移动的时候，判断超出页面，范围就置其边界
			if (m_Real_Attribute.lt.x + m_Real_Attribute.width > pageWidthPx)
				m_Real_Attribute.lt.x = pageWidthPx - m_Real_Attribute.width;
			if (m_Real_Attribute.lt.y + m_Real_Attribute.height > pageHeightPx)
				m_Real_Attribute.lt.y = pageHeightPx - m_Real_Attribute.height;
			if (m_Real_Attribute.lt.x < 0)
				m_Real_Attribute.lt.x = 0;
			if (m_Real_Attribute.lt.y < 0)
				m_Real_Attribute.lt.y = 0;
			rectW = this.printWidth;
			rectH = this.printHeight;
		}else if(operaType == EnumOperaType.TOUCH_CHANGERIGHTING) {
			rectW = this.printWidth;
			rectH = this.printHeight;
			if(roatationAngle == 0) {
				rectW += pointDown.x - pointUp.x;
			}else if(roatationAngle == 90){
				rectW += pointDown.y - pointUp.y;
			}else if(roatationAngle == 180){
				rectW -= pointDown.x - pointUp.x;
			}else if(roatationAngle == 270){
				rectW -= pointDown.y - pointUp.y;
			}
		}else if(operaType == EnumOperaType.TOUCH_CHANGEBOTTOMING) {
			rectW = this.printWidth;
			rectH = this.printHeight;
			if(roatationAngle == 0) {
				rectH += pointDown.y - pointUp.y;
			}else if(roatationAngle == 90){
				rectH -= pointDown.x - pointUp.x;
			}else if(roatationAngle == 180){
				rectH -= pointDown.y - pointUp.y;
			}else if(roatationAngle == 270){
				rectH += pointDown.x - pointUp.x;
			}
		}else {
			// Any other operation leaves every attribute and path as it was.
			return;
		}
		
		// Dragging an edge past the opposite one gives a size of zero, not a negative one.
		if(rectW < 0) {
			rectW = 0;
		}
		if(rectH < 0) {
			rectH = 0;
		}

		m_Real_Attribute.tmplt.x = m_Real_Attribute.lt.x;
		m_Real_Attribute.tmplt.y = m_Real_Attribute.lt.y;

		m_Real_Attribute.tmpWidth = rectW;//临时宽度
		m_Real_Attribute.tmpHeight = rectH;//临时高度
		m_Real_Attribute.width = rectW;
		m_Real_Attribute.height = rectH;

		showPositionInfo(m_Real_Attribute.lt.x,m_Real_Attribute.lt.y,rectW,rectH);
		
		
		
		// Each corner is the previous corner moved by the width along the angle, or by the height
		// along the angle plus 90. For an unrotated box with lt (10,20), width 100 and height 50,
		// this gives rt (110,20), rb (110,70) and lb (10,70).
		PointF ltorigin = new PointF();// 矩形的原点 - 左上角
		ltorigin.x = m_Real_Attribute.lt.x;
		ltorigin.y = m_Real_Attribute.lt.y;
		
		PointF rtPoint = new PointF();// 矩形的右上角
		rtPoint.x = ltorigin.x + (float)Math.cos(degreeToRadian(roatationAngle)) * rectW;
		rtPoint.y = ltorigin.y + (float)Math.sin(degreeToRadian(roatationAngle)) * rectW;
		
		PointF rbPoint = new PointF();// 矩形的右下角
		rbPoint.x = rtPoint.x + (float)Math.cos(degreeToRadian(roatationAngle + 90)) * rectH;
		rbPoint.y = rtPoint.y + (float)Math.sin(degreeToRadian(roatationAngle + 90)) * rectH;
		
		PointF lbPoint = new PointF();// 矩形的左下角
		lbPoint.x = ltorigin.x + (float)Math.cos(degreeToRadian(roatationAngle + 90)) * rectH;
		lbPoint.y = ltorigin.y + (float)Math.sin(degreeToRadian(roatationAngle + 90)) * rectH;

		ltorigin.x = ltorigin.x * 1.0f * 1.0f / 1.0f;
		ltorigin.y = ltorigin.y * 1.0f * 1.0f / 1.0f;
		rtPoint.x = rtPoint.x * 1.0f * 1.0f / 1.0f;
		rtPoint.y = rtPoint.y * 1.0f * 1.0f / 1.0f;
		lbPoint.x = lbPoint.x * 1.0f * 1.0f / 1.0f;
		lbPoint.y = lbPoint.y* 1.0f * 1.0f / 1.0f;
		rbPoint.x = rbPoint.x * 1.0f * 1.0f / 1.0f;
		rbPoint.y = rbPoint.y * 1.0f * 1.0f / 1.0f;
		
		m_Real_Attribute.lt.x = ltorigin.x;
		m_Real_Attribute.lt.y = ltorigin.y;
		m_Real_Attribute.rt.x = rtPoint.x;
		m_Real_Attribute.rt.y = rtPoint.y;
		m_Real_Attribute.rb.x = rbPoint.x;
		m_Real_Attribute.rb.y = rbPoint.y;
		m_Real_Attribute.lb.x = lbPoint.x;
		m_Real_Attribute.lb.y = lbPoint.y;

		calcMinRectangle(ltorigin, rtPoint, rbPoint, lbPoint);


		// drawPath stays in page pixels and traces lt, rt, rb and lb in that order.
		m_Real_Attribute.drawPath.reset();
		m_Real_Attribute.drawPath.moveTo(ltorigin.x ,  ltorigin.y);
		m_Real_Attribute.drawPath.lineTo(rtPoint.x ,  rtPoint.y);
		m_Real_Attribute.drawPath.lineTo(rbPoint.x ,  rbPoint.y);
		m_Real_Attribute.drawPath.lineTo(lbPoint.x ,  lbPoint.y);
		m_Real_Attribute.drawPath.lineTo(ltorigin.x ,  ltorigin.y);
		m_Real_Attribute.drawPath.close();
	}
	
	//该函数固定返回0
	@Override
	int getDispAttribute(PointF pointDown, PointF pointUp, EnumOperaType operaType) {
		//先获取真实数值界面的点坐标
		getRealAttribute(pointDown, pointUp, operaType);

		ElementAttribute tmpDispAttr = m_Disp_Attribute;
		
		// x values are scaled by canvasWidthPx/pageWidthPx and y values by
		// canvasHeightPx/pageHeightPx. With a page 800 wide and a canvas 400 wide, lt.x 100
		// becomes 50. Font size, thickness and corner radius use only the width ratio.
		tmpDispAttr.fontSizePx = ((m_Real_Attribute.fontSizePx * 1.0f) * canvasWidthPx) / pageWidthPx;

		tmpDispAttr.lt.x = ((m_Real_Attribute.lt.x * 1.0f) * canvasWidthPx) / pageWidthPx;
		tmpDispAttr.lt.y = ((m_Real_Attribute.lt.y * 1.0f) * canvasHeightPx) / pageHeightPx;
		tmpDispAttr.rt.x = ((m_Real_Attribute.rt.x * 1.0f) * canvasWidthPx) / pageWidthPx;
		tmpDispAttr.rt.y = ((m_Real_Attribute.rt.y * 1.0f) * canvasHeightPx) / pageHeightPx;
		tmpDispAttr.rb.x = ((m_Real_Attribute.rb.x * 1.0f) * canvasWidthPx) / pageWidthPx;
		tmpDispAttr.rb.y = ((m_Real_Attribute.rb.y * 1.0f) * canvasHeightPx) / pageHeightPx;
		tmpDispAttr.lb.x = ((m_Real_Attribute.lb.x * 1.0f) * canvasWidthPx) / pageWidthPx;
		tmpDispAttr.lb.y = ((m_Real_Attribute.lb.y * 1.0f) * canvasHeightPx) / pageHeightPx;
		tmpDispAttr.width = ((m_Real_Attribute.width * 1.0f) * canvasWidthPx) / pageWidthPx;
		tmpDispAttr.height = ((m_Real_Attribute.height * 1.0f) * canvasHeightPx) / pageHeightPx;
		
		//求出最小矩形
		RectF minRectF = calcMinRectangle(tmpDispAttr.lt, tmpDispAttr.rt, tmpDispAttr.rb, tmpDispAttr.lb);
		tmpDispAttr.container = minRectF;
		//如果extWidth大于焦点绘制的宽度的话,就以它为标准
		int focusWidthTmp ;
		// The margin is the larger of twice extWidth and focusWidth. With extWidth 5 and
		// focusWidth 8, it is 10.
		focusWidthTmp = extWidth * 2 > this.focusWidth ? 
				extWidth * 2 : this.focusWidth;
		// minRectF is the same object just stored as container, so this growth also widens
		// tmpDispAttr.container.
		minRectF = tmpDispAttr.container;
		minRectF.left -= focusWidthTmp;
		minRectF.top -= focusWidthTmp;
		minRectF.right += focusWidthTmp;
		minRectF.bottom += focusWidthTmp;
		
		double scanAngle;
		
		//将上面算得的矩形坐标转换成界面的坐标
		tmpDispAttr.drawPath.reset();
		float floatPosi = 0.0f;
		// Display coordinates are moved so that they are measured from the widened container's
		// top-left corner.
		tmpDispAttr.drawPath.moveTo(tmpDispAttr.lt.x - minRectF.left + floatPosi, tmpDispAttr.lt.y - minRectF.top + floatPosi);
		tmpDispAttr.drawPath.lineTo(tmpDispAttr.rt.x - minRectF.left + floatPosi, tmpDispAttr.rt.y - minRectF.top + floatPosi);
		tmpDispAttr.drawPath.lineTo(tmpDispAttr.rb.x - minRectF.left + floatPosi, tmpDispAttr.rb.y - minRectF.top + floatPosi);
		tmpDispAttr.drawPath.lineTo(tmpDispAttr.lb.x - minRectF.left + floatPosi, tmpDispAttr.lb.y - minRectF.top + floatPosi);
		tmpDispAttr.drawPath.lineTo(tmpDispAttr.lt.x - minRectF.left + floatPosi, tmpDispAttr.lt.y - minRectF.top + floatPosi);
		tmpDispAttr.drawPath.close();
		
		mPathSelect.reset();
		Path tmpPath = null;
		float diameterWidth = 0;
		PointF ltorigin = new PointF();//矩形的原点 - 左上角
		PointF rtPoint = new PointF();
		PointF rbPoint = new PointF();
		PointF lbPoint = new PointF();

		ltorigin.x = tmpDispAttr.lt.x;
		ltorigin.y = tmpDispAttr.lt.y;
		float verX = ltorigin.x, verY = ltorigin.y;
		
		//4点选择框的顶点坐标
		ltorigin.x = tmpDispAttr.lt.x;
		ltorigin.y = tmpDispAttr.lt.y;
		
		//左上角的顶点
		ltorigin.x -= extWidth * 4 * 1.414f / 2.0f * (float)Math.sin(degreeToRadian(roatationAngle + 135));
		ltorigin.y += extWidth * 4 * 1.414f / 2.0f * (float)Math.cos(degreeToRadian(roatationAngle + 135));
		//右上角的顶点
		rtPoint.x = ltorigin.x + (tmpDispAttr.width + extWidth * 4) * (float)Math.cos(degreeToRadian(roatationAngle));
		rtPoint.y = ltorigin.y + (tmpDispAttr.width + extWidth * 4) * (float)Math.sin(degreeToRadian(roatationAngle));
		//右下角的顶点
		rbPoint.x = rtPoint.x + (tmpDispAttr.height + extWidth * 4) * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		rbPoint.y = rtPoint.y + (tmpDispAttr.height + extWidth * 4) * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		//左下角的顶点
		lbPoint.x = ltorigin.x + (tmpDispAttr.height + extWidth * 4) * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		lbPoint.y = ltorigin.y + (tmpDispAttr.height + extWidth * 4) * (float)Math.sin(degreeToRadian(roatationAngle + 90));

		tmpPath = new Path();
		mPathSelect.moveTo(ltorigin.x - minRectF.left + floatPosi, ltorigin.y - minRectF.top + floatPosi);
		mPathSelect.lineTo(rtPoint.x - minRectF.left + floatPosi, rtPoint.y - minRectF.top + floatPosi);
		mPathSelect.lineTo(rbPoint.x - minRectF.left + floatPosi, rbPoint.y - minRectF.top + floatPosi);
		mPathSelect.lineTo(lbPoint.x - minRectF.left + floatPosi, lbPoint.y - minRectF.top + floatPosi);
		mPathSelect.lineTo(ltorigin.x - minRectF.left + floatPosi, ltorigin.y - minRectF.top + floatPosi);
		mPathSelect.close();

		ltorigin.x = tmpDispAttr.lt.x;
		ltorigin.y = tmpDispAttr.lt.y;
		//左上角的顶点 减中间部分，就是绘制方框
		ltorigin.x -= extWidth * 4 * 1.414f / 2.0f * (float)Math.sin(degreeToRadian(roatationAngle + 315));
		ltorigin.y += extWidth * 4 * 1.414f / 2.0f * (float)Math.cos(degreeToRadian(roatationAngle + 315));
		//右上角的顶点
		rtPoint.x = ltorigin.x + (tmpDispAttr.width - m_Disp_Attribute.lineThinkness - extWidth * 4) * (float)Math.cos(degreeToRadian(roatationAngle));
		rtPoint.y = ltorigin.y + (tmpDispAttr.width - m_Disp_Attribute.lineThinkness - extWidth * 4) * (float)Math.sin(degreeToRadian(roatationAngle));
		//右下角的顶点
		rbPoint.x = rtPoint.x + (tmpDispAttr.height - m_Disp_Attribute.lineThinkness - extWidth * 4) * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		rbPoint.y = rtPoint.y + (tmpDispAttr.height - m_Disp_Attribute.lineThinkness - extWidth * 4) * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		//左下角的顶点
		lbPoint.x = ltorigin.x + (tmpDispAttr.height - m_Disp_Attribute.lineThinkness - extWidth * 4) * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		lbPoint.y = ltorigin.y + (tmpDispAttr.height - m_Disp_Attribute.lineThinkness - extWidth * 4) * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		tmpPath = new Path();
		// If the box is narrower or shorter than 4*extWidth, the inner path is empty, and the
		// DIFFERENCE below leaves mPathSelect as a solid rectangle.
		if(tmpDispAttr.width < extWidth * 4 || tmpDispAttr.height < extWidth * 4) {
			tmpPath.reset();
		}else {
			tmpPath.moveTo(ltorigin.x - minRectF.left + floatPosi, ltorigin.y - minRectF.top + floatPosi);
			tmpPath.lineTo(rtPoint.x - minRectF.left + floatPosi, rtPoint.y - minRectF.top + floatPosi);
			tmpPath.lineTo(rbPoint.x - minRectF.left + floatPosi, rbPoint.y - minRectF.top + floatPosi);
			tmpPath.lineTo(lbPoint.x - minRectF.left + floatPosi, lbPoint.y - minRectF.top + floatPosi);
			tmpPath.lineTo(ltorigin.x - minRectF.left + floatPosi, ltorigin.y - minRectF.top + floatPosi);
			tmpPath.close();
		}
		mPathSelect.op(tmpPath, Path.Op.DIFFERENCE);
		
		
		ltorigin.x = tmpDispAttr.lt.x;
		ltorigin.y = tmpDispAttr.lt.y;
		diameterWidth = this.focusWidth;
		PointF focusLeftPoint = new PointF();
		focusLeftPoint.x = ltorigin.x + tmpDispAttr.height / 2 * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		focusLeftPoint.y = ltorigin.y + tmpDispAttr.height / 2 * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		mPath_FocusLeft.reset();
		PointF focusTopPoint = new PointF();
		focusTopPoint.x = ltorigin.x + tmpDispAttr.width / 2 * (float)Math.cos(degreeToRadian(roatationAngle));
		focusTopPoint.y = ltorigin.y + tmpDispAttr.width / 2 * (float)Math.sin(degreeToRadian(roatationAngle));
		mPath_FocusTop.reset();
		PointF focusRightPoint = new PointF();
		// The right handle sits at (width, height/2) in the box's own frame, reached by the
		// distance sqrt(W² + H²/4) at atan(H/2W) from the top edge. For width 100 and height 50,
		// that is about 103.1 at atan(0.25).
		scanAngle = Math.atan((double)(tmpDispAttr.height) / (double)(tmpDispAttr.width * 2));
		float tmpDistance = (float)Math.sqrt(tmpDispAttr.width * tmpDispAttr.width + tmpDispAttr.height * tmpDispAttr.height / 4.0f);
		focusRightPoint.x = ltorigin.x + tmpDistance * (float)Math.cos(scanAngle + degreeToRadian(roatationAngle));
		focusRightPoint.y = ltorigin.y + tmpDistance * (float)Math.sin(scanAngle + degreeToRadian(roatationAngle));
		mPath_FocusRight.reset();
		// addCircle takes a radius, so each handle's radius is focusWidth.
		mPath_FocusRight.addCircle(focusRightPoint.x - minRectF.left, focusRightPoint.y - minRectF.top, diameterWidth, Path.Direction.CW);
		// The bottom handle sits at (width/2, height): the distance sqrt(W²/4 + H²) at 90 degrees
		// minus atan(W/2H).
		scanAngle = Math.PI / 2 - Math.atan((double)(tmpDispAttr.width) / (double)(tmpDispAttr.height * 2));
		tmpDistance = (float)Math.sqrt(tmpDispAttr.width * tmpDispAttr.width / 4.0f + tmpDispAttr.height * tmpDispAttr.height);
		PointF focusBottomPoint = new PointF();
		focusBottomPoint.x = ltorigin.x + tmpDistance * (float)Math.cos(scanAngle + degreeToRadian(roatationAngle));
		focusBottomPoint.y = ltorigin.y + tmpDistance * (float)Math.sin(scanAngle + degreeToRadian(roatationAngle));
		mPath_FocusBottom.reset();
		mPath_FocusBottom.addCircle(focusBottomPoint.x - minRectF.left, focusBottomPoint.y - minRectF.top, diameterWidth, Path.Direction.CW);
		
		//--------常用属性直接赋值-------------------
		tmpDispAttr.lineThinkness = m_Real_Attribute.lineThinkness * canvasWidthPx / pageWidthPx;
		tmpDispAttr.rectCircular = m_Real_Attribute.rectCircular * canvasWidthPx / pageWidthPx;
		
		return 0;
	}

	@Override
	public void Draw(Paint paintTmp, Canvas canvasTmp, ElementAttribute ea, float floatPosi, float height) {
		RectF rectAttri = ea.vertexRectF;
		int degrees = roatationAngle;

		paintTmp.setColor(Color.BLACK);
		paintTmp.setStyle(Paint.Style.STROKE);

		paintTmp.setColor(Color.BLACK);
		paintTmp.setStrokeWidth(ea.lineThinkness);
		paintTmp.setStyle(Paint.Style.STROKE);
		paintTmp.setColor(Color.BLACK);
		canvasTmp.drawPath(ea.drawPath, paintTmp);
		
		//选中时用红色重画边框并画出焦点
		if(bDrawPath && paintTmp == mPaint) {

			paintTmp.setStyle(Paint.Style.FILL);
			this.mPaint.setColor(Color.rgb(0, 64, 32));
			paintTmp.setStyle(Paint.Style.STROKE);
			paintTmp.setStrokeWidth(ea.lineThinkness);
			paintTmp.setColor(Color.RED);
			canvasTmp.drawPath(ea.drawPath, paintTmp);
			
			//画右边和底边的焦点，用于改变大小
			paintTmp.setStyle(Paint.Style.FILL);
			paintTmp.setColor(Color.BLACK);
			canvasTmp.drawPath(mPath_FocusRight, paintTmp);
			canvasTmp.drawPath(mPath_FocusBottom, paintTmp);
			
			PointF pointCenter1;
			PointF pointCenter2;
			PointF pointCenter3;
			
			pointCenter1 = ea.rt;
			pointCenter2 = ea.rb;
			pointCenter3 = ea.lb;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws from the display attributes, so getDispAttribute must already have filled them in.
		Draw(mPaint, canvas, m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		// Every event goes straight to the base class's onTouchEvent, not to normal child
		// dispatch.
		return super.onTouchEvent(event);
	}
	
	@Override
	int setFont(String attribute, String value) {
		// Boxes have no font: the attribute and value are ignored, and 0 is returned.
		return 0;
	}
	
	/**
	 * Both size helpers return 0 whatever their arguments.
	 */
	int getDisplayWidth(int width, int height, int left,int top, float degrees) {
		return 0;
	}
	
	int getDisplayHeight(int width, int height, int left,int top, float degrees) {
		return 0;
	}
	

}
