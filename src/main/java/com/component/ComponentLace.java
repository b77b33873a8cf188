/*
 * Defines a border strip that repeats a bitmap along a band one page long, either vertical down
 * the page or horizontal across it. The constructor places the strip, makes it 10 units thick and
 * a page long, and sizes the wrapped ComponentImage to keep the bitmap's aspect ratio. It then
 * converts the size to screen pixels and builds the outline and focus handles. Each move runs
 * positionChanged, updateVertex and updateFocusArea in that order, because the vertices read the
 * display position and the handles read the vertices. Drawing goes to the wrapped image, and the
 * selection outline and handles are drawn on top.
 */
package com.component;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.component.focusarea.FocusArea;
import com.component.style.EnumTextStyle;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.List;

/**
 * 花边构件
 */
public class ComponentLace extends ComponentBase {
	public static enum DirEnum{
		HORI,
		VERT
	}
	/**
	 * Holds the tiled bitmap; invalidate and onMoving pass their work to this image.
	 */
	private ComponentImage mComponentImage = null;
	private PropertyText textProperty = new PropertyText();
	/**
	 * Screen-pixel geometry shared by updateVertex, drawSelect and pointInSelf.
	 */
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();

	// 花边方向（横向/纵向）
	private DirEnum mDir = DirEnum.VERT;

	@Override
	public String getContent() {
		return null;
	}

	@Override
	public void setTextContent(String content) {

	}

	@Override
	public void onContentChanged() {
	}

	@Override
	public void loadSelf(Cursor cursor) {

	}

	@Override
	protected void saveSelf(SQLiteDatabase db, String tableName) {

	}

	/**
	 * 构造花边构件
	 */
	public ComponentLace(BaseWorkareaView workarea, Bitmap bm, DirEnum direction) {
		super(workarea);
		float left = 10;
		float top = 10;
		// A negative container origin pushes the default 10-unit offset further in by that
		// distance in model units, e.g. origin x = -200 px with dpm*sScale = 8 gives left = 10 +
		// 25 = 35.
		if(mContainer.getOrginCoordinate().x < 0) {
			left = 10 + Math.abs(mContainer.getOrginCoordinate().x)/(dpm*sScale);
		}
		if(mContainer.getOrginCoordinate().y < 0) {
			top = 10 + Math.abs(mContainer.getOrginCoordinate().y)/(dpm*sScale);
		}
		setLeft(left);
		setTop(top);

		mComponentImage = new ComponentImage(workarea,bm,left,top);

		mDir = direction;
		// A vertical strip runs from top 0 for the full page height and is 10 wide. The image
		// takes the strip width and a height that keeps its ratio, e.g. a 40x120 px bitmap gets
		// height 10*120/40 = 30.
		if(mDir == DirEnum.VERT) {
			mComponentImage.setAutoArrayMode(1);
			setTop(0);
			float pageHeight = getPageSizeMm().y;
			setWidth(10);
			setHeight(pageHeight);

			mComponentImage.setWidth(getWidth());
			mComponentImage.setHeight(getWidth()*mComponentImage.getImageHeight()/mComponentImage.getImageWidth());
		} else {
			// A horizontal strip mirrors the vertical case: it runs from left 0 for the full page
			// width, is 10 high, and the image width follows the bitmap ratio.
			mComponentImage.setAutoArrayMode(2);
			setLeft(0);
			setWidth(getPageSizeMm().x);
			setHeight(10);

			mComponentImage.setHeight(getHeight());
			mComponentImage.setWidth(getHeight()*mComponentImage.getImageWidth()/mComponentImage.getImageHeight());
		}
		mComponentImage.onSizeChanged();
		
		// The pixel size must be set before positionChanged and updateVertex, which read width and
		// height.
		mDisplayAttrib.width = getWidth()*dpm*sScale;
		mDisplayAttrib.height = getHeight()*dpm*sScale;

		positionChanged();
		updateVertex();

		// Eight slots are created so that the fixed indices used by updateFocusArea(int) (3 and 5)
		// are valid list positions.
		for(int i=0; i<8; i++) {
			FocusArea fas = new FocusArea();
			mFocusAreaList.add(fas);
		}
		updateFocusArea();
	}

	@Override
	public List<List<Object>> getExtConstantObjList() {
		return null;
	}

	@Override
	public void setExtConstantObjList(List<List<String>> value, int rowCount) {
	}

	@Override
	public void onScaling() {

	}

	@Override
	public void onRotationChanged() {

	}

	@Override
	public void onStretching(float dx, float dy, float left, float top) {

	}

	/**
	 * 刷新画布
	 */
	@Override
	public void invalidate(Canvas canvas) {
		mComponentImage.invalidate(canvas);
	}

	/**
	 * 绘制选择框
	 */
	@Override
	public void drawSelect(Canvas canvas) {
		// Handles and the outline are drawn only while bSelected is non-negative.
		if(bSelected>=0) {
			for(FocusArea aFocusArea: mFocusAreaList) {
				if(aFocusArea.bShow) {
					canvas.drawBitmap(aFocusArea.picture, aFocusArea.vertex.x, aFocusArea.vertex.y, mPaint);
				}
			}

			mPaint.setColor(Color.RED);
			mPaint.setPathEffect(new DashPathEffect(new float[]{12, 4},0));
			mPaint.setStyle(Paint.Style.STROKE);
			// The stroke grows with the zoom scale but never drops below 6 px. The dash is 6
			// strokes on and 2 off, e.g. sScale 2 gives stroke 12 and dashes of 72 on and 24 off.
			float strokeWidth = 6*sScale;
			if(strokeWidth < 6) {
				strokeWidth = 6;
			}
			mPaint.setPathEffect(new DashPathEffect(new float[]{6*strokeWidth, 2*strokeWidth},0));
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(strokeWidth);
			canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
		}
	}

	@Override
	public void layout() {

	}

	// 判断点pt是否在本构件内
	@Override
	public int pointInSelf(PointF pt) {
		// Handles are tested first, only while selected. A hit returns the handle index plus 1, a
		// hit on the body returns 0 and a miss returns -1.
		if(bSelected>=0 && mFocusAreaList.size()>0) {
			int i=0;
			for(FocusArea aFocusArea: mFocusAreaList) {
				if(aFocusArea.pointInSelf(pt.x, pt.y)) {
					// 在焦点区域时返回焦点序号+1
					return i+1;
				}
				i++;
			}
		}

		if(mDisplayAttrib.region.contains((int)pt.x, (int)pt.y)) {
			return 0;
		} else {
			return -1;
		}
	}

	@Override
	public void onMoving(float dx, float dy) {
		// The pixel drag is converted to model units. A vertical strip moves only sideways and a
		// horizontal one only up and down, and the image gets the same pixel offset on that one
		// axis.
		float dxMm = dx/(dpm*sScale);
		float dyMm = dy/(dpm*sScale);

		if(mDir == DirEnum.VERT) {
			setLeft(getLeft()+dxMm);
		} else {
			setTop(getTop()+dyMm);
		}

		mComponentImage.move(mDir == DirEnum.VERT ? dx : 0, mDir == DirEnum.VERT ? 0 : dy);

		positionChanged();
		updateVertex();
		updateFocusArea();
	}
	
	/**
	 * 更新屏幕显示坐标
	 */
	private void positionChanged() {
		// Screen position is the container origin plus the model position scaled by dpm*sScale.
		mDisplayAttrib.left = mContainer.getOrginCoordinate().x + getLeft()*dpm*sScale;
		mDisplayAttrib.top = mContainer.getOrginCoordinate().y + getTop()*dpm*sScale;
		mDisplayAttrib.right = mDisplayAttrib.left + mDisplayAttrib.size.x;
		mDisplayAttrib.bottom = mDisplayAttrib.top + mDisplayAttrib.size.y;
	}

	/**
	 * 更新4个顶点坐标
	 */
	private void updateVertex() {
		// The display area gets the unrotated top-left corner and pixel size.
		mDisplayArea.begPt.x = mDisplayAttrib.left;
		mDisplayArea.begPt.y = mDisplayAttrib.top;
		mDisplayArea.size.width = mDisplayAttrib.width;
		mDisplayArea.size.height = mDisplayAttrib.height;

		// 原点
		PointF v1 = new PointF(mDisplayAttrib.left, mDisplayAttrib.top);
		// (left, top)通过旋转角度得到第二个点v2
		float y = (float)Math.sin(Math.toRadians(getRotation()));
		float x = (float)Math.cos(Math.toRadians(getRotation()));
		// v2 lies one width along the rotation angle. Y is subtracted because screen y grows
		// downward, so a positive angle turns the edge upward on screen.
		PointF v2 = new PointF(mDisplayAttrib.left + mDisplayAttrib.width*x,  mDisplayAttrib.top - mDisplayAttrib.width*y);
		// 计算对角点v3
		double a3 = Math.toRadians(getRotation()) - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width);	// a3为v1点与v3点的夹角
		float y3 = (float)Math.sin(a3);
		float x3 = (float)Math.cos(a3);
		float distance13 = (float)Math.sqrt(Math.pow(mDisplayAttrib.width,2)+Math.pow(mDisplayAttrib.height,2));
		PointF v3 = new PointF(mDisplayAttrib.left + x3*distance13,  mDisplayAttrib.top - y3*distance13);
		// 计算v4点
		y = (float)Math.sin(Math.toRadians(getRotation())-Math.PI/2.0);
		x = (float)Math.cos(Math.toRadians(getRotation())-Math.PI/2.0);
		// v4 lies one height along the angle minus 90 degrees. At rotation 0, cos = 0 and sin =
		// -1, giving (left, top+height).
		PointF v4 = new PointF(mDisplayAttrib.left + mDisplayAttrib.height*x,  mDisplayAttrib.top - mDisplayAttrib.height*y);
		// 四个顶点加入顶点列表
		mDisplayAttrib.vertexList.clear();
		mDisplayAttrib.vertexList.add(v1);
		mDisplayAttrib.vertexList.add(v2);
		mDisplayAttrib.vertexList.add(v3);
		mDisplayAttrib.vertexList.add(v4);

		// 计算选择区域
		mDisplayAttrib.selectPath.reset ();
		mDisplayAttrib.selectPath.moveTo(v1.x,v1.y);
		mDisplayAttrib.selectPath.lineTo(v2.x, v2.y);
		mDisplayAttrib.selectPath.lineTo(v3.x, v3.y);
		mDisplayAttrib.selectPath.lineTo(v4.x, v4.y);
		mDisplayAttrib.selectPath.close();

		RectF rect = new RectF();
		mDisplayAttrib.selectPath.computeBounds(rect, true);
		// The hit region is the outline path clipped to its own bounding box, and pointInSelf uses
		// it for body hits.
		mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath,new Region((int)rect.left,(int)rect.top,(int)rect.right,(int)rect.bottom));
	}
	
	private void updateFocusArea() {
		// Every handle is hidden first, so only the ones set up below (bottom and right) end up
		// visible.
		for(FocusArea aFocusArea: mFocusAreaList) {
			aFocusArea.bShow = false;
		}

		updateFocusArea(5);	// 底部变高
		updateFocusArea(3);	// 右侧变宽
	}
	
	/**
	 * Each branch sets the handle's vertex 40 px up and left of its anchor and picks its icon and
	 * drag operation.
	 */
	private void updateFocusArea(int focusNo) {
		FocusArea focus = mFocusAreaList.get(focusNo);
		if(focusNo == 2) {	// 右上角拉伸
			focus.centerPoint.x = mDisplayAttrib.left+mDisplayAttrib.width;
			focus.centerPoint.y = mDisplayAttrib.top;
			focus.vertex.x = mDisplayAttrib.left+mDisplayAttrib.width-40;
			focus.vertex.y = mDisplayAttrib.top-40;
			focus.picture = FocusArea.bmpArrow45;
			focus.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP == null ? null : FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP;
		}else if(focusNo == 1) {	// 改变顶部,12点方向
			focus.vertex.x = mDisplayAttrib.left+mDisplayAttrib.width/2-40;
			focus.vertex.y = mDisplayAttrib.top-40;
			focus.picture = FocusArea.bmpArrowUpDown;
			focus.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		}
		else if(focusNo == 3) {	// 改变宽度,3点方向
			// The anchor is the middle of the v2–v3 edge, the right side of the rotated rectangle.
			focus.vertex.x = (mDisplayAttrib.vertexList.get(1).x+mDisplayAttrib.vertexList.get(2).x)/2-40;
			focus.vertex.y = (mDisplayAttrib.vertexList.get(1).y+mDisplayAttrib.vertexList.get(2).y)/2-40;
			focus.picture = FocusArea.bmpArrowLeftRight;
			focus.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		}
		else if(focusNo == 5) {	// 改变高度,6点方向
			// 变换点为中点
			focus.vertex.x = (mDisplayAttrib.vertexList.get(2).x+mDisplayAttrib.vertexList.get(3).x)/2-40;
			focus.vertex.y = (mDisplayAttrib.vertexList.get(2).y+mDisplayAttrib.vertexList.get(3).y)/2-40;
			focus.picture = FocusArea.bmpArrowUpDown;
			focus.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}

		// The region is rebuilt after the vertex moves, so hit tests follow the new position.
		focus.updateRegion();
		focus.bShow = true;
	}

	/**
	 * 绘图属性
	 */
	class DisplayAttrib {
		List<PointF> vertexList = new ArrayList<PointF>();	// 4个顶点的列表
		String content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";	// 内容字符串
		float left;
		float right;
		float top;
		float bottom;
		float height;
		float width;
		float fontSize;
		RectF container = new RectF();
		PointF size = new PointF();

		/**
		 * Filled by updateVertex from selectPath and used for body hit testing.
		 */
		Region region = new Region();
		Path selectPath = new Path();
	}
	
	/*
	 * 文字属性
	 */
	private class PropertyText {
		private EnumTextStyle style;
		private String content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";	// 内容字符串
		private String fontName = "";
		private String fontPath = "";
		private float fontSize = 10;
		private int bold = 0;
		private int italic = 0;
		private int underline = 0;
		private int delLine = 0;
		private int bFitToFrame;
		float rowSpace = 0;		// 行距 
		float colSpace = 0;		// 列距 
		
		public EnumTextStyle getStyle() {
			return style;
		}
		public void setStyle(EnumTextStyle style) {
			this.style = style;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getFontName() {
			return fontName;
		}
		public void setFontName(String fontName) {
			this.fontName = fontName;
		}
		public String getFontPath() {
			return fontPath;
		}
		public void setFontPath(String fontPath) {
			this.fontPath = fontPath;
		}
		public float getFontSize() {
			return fontSize;
		}
		public void setFontSize(float fontSize) {
			this.fontSize = fontSize;
		}
		public int getBold() {
			return bold;
		}
		public void setBold(int bold) {
			this.bold = bold;
		}
		public int getItalic() {
			return italic;
		}
		public void setItalic(int italic) {
			this.italic = italic;
		}
		public int getUnderLine() {
			return underline;
		}
		public void setUnderLine(int underLine) {
			this.underline = underLine;
		}
		public int getDelLine() {
			return delLine;
		}
		public void setDelLine(int delLine) {
			this.delLine = delLine;
		}
		public int isFitToFrame() {
			return bFitToFrame;
		}

		public float getRowSpace() {
			return rowSpace;
		}

		public void setRowSpace(float rowSpace) {
			this.rowSpace = rowSpace;
		}

		public float getColSpace() {
			return colSpace;
		}

		public void setColSpace(float colSpace) {
			this.colSpace = colSpace;
		}
	}

	@Override
	public void print(Paint paint, Canvas canvas) {

	}

	@Override
	public void update() {

	}

	@Override
	public void reLoadAllPara() {

	}

	@Override
	public void onPositionChanged() {

	}

	@Override
	public void orginCoordinateChanged() {

	}

	@Override
	public void onSizeChanged() {

	}
}
