/*
 * Draws one of several outline shapes as a movable, resizable workarea component, keeping two
 * PropertyShape sets: mShapePropertyReal in model units and mShapePropertyDisplay in screen
 * pixels. Position and size changes go through positionChanged and sizeChanged into display
 * values, and layout then rebuilds everything drawn from them: real vertices from the Shape
 * object, scaled display vertices, the draw path, the selection outline with its hit region, and
 * the resize handles. pointInSelf returns a handle number, which onStretching uses to pick a
 * resize routine. saveSelf and loadSelf persist the kind and geometry as tag/value rows, and print
 * repeats the vertex and path steps at page scale with a zero origin.
 */
package com.component;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.component.focusarea.FocusArea;
import com.component.shape.DuoBianXing;
import com.component.shape.DuoJiaoXing;
import com.component.shape.Ellipse;
import com.component.shape.Rectangle;
import com.component.shape.Shape;
import com.component.shape.YanWei;
import com.lvrenyang.printescheme.R;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComponentShape extends ComponentBase {
	/**
	 * id is the number written to the ShapeKind row and matched by setShape(int); nameIdx is a
	 * string resource; alias is matched case-insensitively by getShapeByAlias. Line and Cutline
	 * have no branch that creates a Shape object in this class.
	 */
	public enum ShapeEnum {
		Line(0, R.string.main_addtab_line, "line"), Cutline(1,
				R.string.main_addtab_dotline, "dotline"), Rectangle(2,
				R.string.main_addtab_rectangle, "rectangle"), Ellipse(3,
				R.string.main_addtab_circle, "ellipse"), YanWei(4,
				R.string.main_addtab_swallowtail, "yanwei"), DuoJiao(5,
				R.string.main_addtab_polygon, "duojiao"), DuoBian(6,
				R.string.main_addtab_multilateral, "duobian");

		int id;
		int nameIdx;
		String alias;

		private ShapeEnum(int id, int nameIdx, String alias) {
			this.id = id;
			this.nameIdx = nameIdx;
			this.alias = alias;
		}

		public int getValue() {
			return id;
		}

		public int getNameIdx() {
			return nameIdx;
		}

		public String getAlias() {
			return alias;
		}
		
	}

	/**
	 * One instance holds model values (thickness, start point, vertices from
	 * Shape.calcVertexPoint); the other holds the pixel values built from them. initialize
	 * allocates the paths, region and selectVertex only on the display instance, so on the real
	 * one they stay null.
	 */
	public class PropertyShape {
		private float lineThinkness = 1.0f;

		private PointF startPoint = new PointF();
		private List<PointF> vertexList = new ArrayList<PointF>();
		float left;
		float top;
		float right;
		float bottom;
		float width;
		float height;
		RectF container = null;
		PointF size = null;
		/**
		 * Hit-test area built by updateSelectPath and read by pointInSelf.
		 */
		Region region = null;
		/**
		 * Four corners A, B, C, D of the rotated bounding box in display pixels; updateFocusArea
		 * places handles from them, so it must be filled first.
		 */
		private List<PointF> selectVertex = null;
		Path selectPath = null;
		/**
		 * Shape outline relative to startPoint; draw translates the canvas to startPoint before
		 * stroking it.
		 */
		Path drawPath = null;
		public PointF getStartPoint() {
			return startPoint;
		}

		public void setStartPoint(float x, float y) {
			startPoint.x = x;
			startPoint.y = y;
		}

		/**
		 * Copies the coordinates into the held PointF, so later changes to p do not move the start
		 * point.
		 */
		public void setStartPoint(PointF p) {
			startPoint.x = p.x;
			startPoint.y = p.y;
		}

		public void setThinkness(float thinkness) {
			lineThinkness = thinkness;
		}

		public float getThinkness() {
			return lineThinkness;
		}

		public void clearVertex() {
			vertexList.clear();
		}

		public int getVertexSize() {
			return vertexList.size();
		}

		public PointF getVertex(int index) {
			return vertexList.get(index);
		}

		public void addVertex(PointF vertex) {
			vertexList.add(vertex);
		}

		/**
		 * Returns the live list, so edits by a caller change this property's vertices.
		 */
		public List getVertexList() {
			return vertexList;
		}
	}

	private Shape mShape = null;
	private ShapeEnum mShapeKind;

	/**
	 * Model-space geometry; its vertices are the source that every scaled copy is built from.
	 */
	private PropertyShape mShapePropertyReal = new PropertyShape();
	/**
	 * Pixel-space geometry for the current zoom and origin, rebuilt by layout.
	 */
	private PropertyShape mShapePropertyDisplay = new PropertyShape();

	public ComponentShape(BaseWorkareaView workarea, ShapeEnum shape) {
		super(workarea);
		mShapeKind = shape;
		initialize();
	}

	/**
	 * Returns null when no alias matches, including for a null name, because
	 * equalsIgnoreCase(null) is false.
	 */
	public static ShapeEnum getShapeByAlias(String shapeName) {
		for (ShapeEnum shape : ShapeEnum.values()) {
			if (shape.getAlias().equalsIgnoreCase(shapeName)) {
				return shape;
			}
		}
		return null;
	}

	public String getShapeAlias() {
		return mShapeKind.getAlias();
	}

	/**
	 * Places a new shape 10 units inside the visible area. When the workarea origin is negative,
	 * its pixel offset is converted back to model units. Example: origin x = -300 and sScale*dpm =
	 * 10 give left = 30 + 10 = 40.
	 */
	private void initialize() {
		mShapePropertyDisplay.drawPath = new Path();
		mShapePropertyDisplay.selectPath = new Path();
		mShapePropertyDisplay.region = new Region();
		mShapePropertyDisplay.selectVertex = new ArrayList<PointF>();
		if (mContainer.getOrginCoordinate().x < 0) {
			setLeft((Math.abs(mContainer.getOrginCoordinate().x))
					/ (sScale * dpm) + 10f);
		} else {
			setLeft(10f);
		}
		if (mContainer.getOrginCoordinate().y < 0) {
			setTop((Math.abs(mContainer.getOrginCoordinate().y))
					/ (sScale * dpm) + 10f);
		} else {
			setTop(10f);
		}

		// The YanWei shape is 80 by 80, centered horizontally and 80 units above the page bottom.
		// Example: a 100 by 150 page gives left 10 and top 70.
		if (mShapeKind == ShapeEnum.YanWei) {
			Log.e("TAG", "getPageSizeMm.x=" + getPageSizeMm().x);
			Log.e("TAG", "getPageSizeMm.y=" + getPageSizeMm().y);
			setLeft(getPageSizeMm().x / 2 - 40);
			setTop(getPageSizeMm().y - 80);
			setWidth(80);
			setHeight(80);
			mShape = new YanWei();
		} else {

			setWidth(20);
			setHeight(20);
			if (mShapeKind == ShapeEnum.Rectangle) {
				mShape = new Rectangle();
			} else if (mShapeKind == ShapeEnum.Ellipse) {
				mShape = new Ellipse();
			} else if (mShapeKind == ShapeEnum.DuoJiao) {
				mShape = new DuoJiaoXing();
			} else if (mShapeKind == ShapeEnum.DuoBian) {
				mShape = new DuoBianXing();
			}
		}

		setRotation(0);

		// Line and Cutline leave mShape null, so they stop here without focus areas or a layout;
		// layout needs a non-null mShape.
		if (mShape == null) {
			return;
		}

		// The display width and height must exist before layout, because the draw path and
		// selection box are built from them.
		positionChanged();
		sizeChanged();
		thinknessChanged();

		// Creates eight handles so that indexes 0 to 7 exist. updateFocusArea fills and shows only
		// 3, 4 and 5.
		for (int i = 0; i < 8; i++) {
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}
		layout();
	}

	@Override
	public void invalidate(Canvas canvas) {
		// The stroke width is the model thickness converted to display pixels, and the path is
		// drawn at the display start point.
		draw(canvas, mPaint, mShapePropertyDisplay.drawPath,
				getThinkness() * sScale * dpm,
				mShapePropertyDisplay.startPoint.x,
				mShapePropertyDisplay.startPoint.y);
	}

	/**
	 * The path is built around (0,0), so the canvas is moved to the start point and rotated by the
	 * negated rotation. The steps are undone in reverse order so later components draw on an
	 * unchanged canvas. This also serves print with its own Paint, yet it clears the path effect
	 * of mPaint.
	 */
	private void draw(Canvas canvas, Paint paint, Path path, float lineThinkness,
			float startX, float startY) {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineThinkness);
		canvas.translate(startX, startY);
		canvas.rotate(-getRotation());
		canvas.drawPath(path, paint);
		canvas.rotate(getRotation());
		canvas.translate(-startX, -startY);

		mPaint.setPathEffect(null);
	}

	@Override
	public void drawSelect(Canvas canvas) {
		if (bSelected < 0) {
			return;
		}
		mPaint.setPathEffect(new DashPathEffect(new float[] { 12, 4 }, 0));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.RED);
		// The selection stroke is 6*sScale pixels wide, with a floor of 6, and the dash is 6:2
		// times that width. Example: sScale 2 gives a width of 12, with dashes 72 on and 24 off.
		float lineThinkness = 6 * sScale;
		if (lineThinkness < 6) {
			lineThinkness = 6;
		}
		mPaint.setPathEffect(new DashPathEffect(new float[] {
				6 * lineThinkness, 2 * lineThinkness }, 0));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(lineThinkness);
		canvas.drawPath(mShapePropertyDisplay.selectPath, mPaint);
		for (int i = 0, size = mFocusAreaList.size(); i < size; i++) {
			FocusArea focusArea = mFocusAreaList.get(i);
			if (focusArea.bShow) {
				try {
					canvas.drawBitmap(focusArea.picture, focusArea.vertex.x,
							focusArea.vertex.y, mPaint);
				} catch (Exception e) {
					Log.i("lds", "dlfksdflkfd");
				}
			}
		}
		mPaint.setPathEffect(null);
	}

	@Override
	public int pointInSelf(PointF point) {
		if (bSelected < 0) {
			// 鼠标没有选择该组件 ，直接判断整个图形的区域
			if (mShapePropertyDisplay.region.contains((int) point.x, (int) point.y)) {
				return 0;
			}
		} else {
			int i = 0;
			for (FocusArea focusArea : mFocusAreaList) {
				if (focusArea.pointInSelf(point.x, point.y)) {
					// The pre-increment makes handle numbers 1-based, which leaves 0 free to mean
					// the body.
					return ++i;
				}
				i++;
			}
			if (mShapePropertyDisplay.region.contains((int) point.x, (int) point.y)) {
				return 0;
			}
		}
		return -1;
	}

	@Override
	public void onMoving(float distanceX, float distanceY) {

		float newLeft = distanceX
				/ (sScale * dpm);
		float newTop = distanceY
				/ (sScale * dpm);
		setLeft(getLeft() + newLeft);
		setTop(getTop() + newTop);
	}

	@Override
	public void onStretching(float x, float y, float distanceX, float distanceY) {
		if (bSelected < 1) {
			return;
		}
		if (bSelected > mFocusAreaList.size()) {
			return;
		}
		FocusArea focusArea = mFocusAreaList
				.get(bSelected - 1);

		if (focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT) {
			changeRight(distanceX, distanceY);
			positionChanged();
			sizeChanged();
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_LEFt) {
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM) {
			changeBottom(distanceX, distanceY);
			positionChanged();
			sizeChanged();
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_TOP) {
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP) {
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP) {
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_BOTTOM) {
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM) {
			changeRightBottom(distanceX, distanceY);
			positionChanged();
			sizeChanged();
		} else if (focusArea.focusFunction == FocusArea.FocusFunction.OP_ROTATE) {
			// 旋转
		}
	}

	/**
	 * calcWidth turns the pixel drag, converted to model units, into a width change along the
	 * rotated axis. The width never drops below 1. Example: width 20 and a change of -25 give -5,
	 * which is clamped to 1.
	 */
	private void changeRight(float distanceX, float distanceY) {
		float newWidth = calcWidth(distanceX
				/ (sScale * dpm), distanceY
				/ (sScale * dpm),
				(float) Math.toRadians(getRotation()));
		newWidth = getWidth() + newWidth;
		if (newWidth < 1f) {
			newWidth = 1f;
		}
		setWidth(newWidth);
	}

	private void changeLeft(float distanceX, float distanceY) {

		@SuppressWarnings("unused")
		float fSin = distanceY / (sScale * dpm)
				/ getWidth() / dpm / sScale;
		@SuppressWarnings("unused")
		float fCos = distanceX / (sScale * dpm)
				/ getWidth() / dpm / sScale;
	}

	private void changeTop(float distanceX, float distanceY) {
		@SuppressWarnings("unused")
		float fSin = distanceY / (sScale * dpm)
				/ getWidth() / dpm / sScale;
		@SuppressWarnings("unused")
		float fCos = distanceX / (sScale * dpm)
				/ getWidth() / dpm / sScale;
	}

	/**
	 * Same as changeRight but for height through calcHeight, with the same minimum of 1.
	 */
	private void changeBottom(float distanceX, float distanceY) {

		float newHeight = calcHeight(distanceX
				/ (sScale * dpm), distanceY
				/ (sScale * dpm),
				(float) Math.toRadians(getRotation()));
		newHeight = getHeight() + newHeight;
		if (newHeight < 1) {
			newHeight = 1f;
		}
		setHeight(newHeight);
	}

	/**
	 * Keeps the shape square. The smaller side is resized by the drag and then copied to the
	 * other. Example: width 20 and height 30 means the width changes, say to 24, and the height is
	 * then set to 24.
	 */
	private void changeRightBottom(float distanceX, float distanceY) {

		if (getWidth() < getHeight()) {
			changeRight(distanceX, distanceY);
			setHeight(getWidth());
		} else {
			changeBottom(distanceX, distanceY);
			setWidth(getHeight());
		}
	}

	@Override
	public void onScaling() {
		mShapePropertyDisplay.width = getWidth()
				* dpm * sScale;
		mShapePropertyDisplay.height = getHeight()
				* dpm * sScale;
		sizeChanged();
		positionChanged();
	}

	@Override
	protected void saveSelf(SQLiteDatabase database, String tableName) {
		ContentValues cv = new ContentValues();

		cv.put("tagname", "Shape");
		cv.put("tagvalue", "");
		database.insert(tableName, null, cv);
		cv.put("tagname", "ShapeKind");
		cv.put("tagvalue", String.format("%d", mShapeKind.getValue()));
		database.insert(tableName, null, cv);
	}

	@Override
	public void loadSelf(Cursor cursor) {
		Log.e("TAG", "loadSelf");
		float left = 0, leftmm = 0;
		float top = 0, topmm = 0;
		float width = 0, widthmm = 0;
		float height = 0, heightmm = 0;
		while (cursor.moveToNext()) {
			String columnName = cursor.getString(cursor
					.getColumnIndex("tagname"));
			String columnValue = cursor.getString(cursor
					.getColumnIndex("tagvalue"));
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			byte[] image = cursor.getBlob(cursor.getColumnIndex("image"));

			columnName = columnName.toUpperCase(Locale.US);
			if (fieldIsComponent(columnName)) {
				break;
			}
			if (columnName.equals("OBJID")) {
				setObjName(columnValue);
			} else if (columnName.equals("LEFT")) {
				left = Float.parseFloat(columnValue);
			} else if (columnName.equals("TOP")) {
				top = Float.parseFloat(columnValue);
				setTop(Float.parseFloat(columnValue));
			} else if (columnName.equals("LEFTMM")) {
				leftmm = Float.parseFloat(columnValue);
			} else if (columnName.equals("TOPMM")) {
				topmm = Float.parseFloat(columnValue);
			} else if (columnName.equals("WIDTH")) {
				width = Float.parseFloat(columnValue);
			} else if (columnName.equals("HEIGHT")) {
				height = Float.parseFloat(columnValue);
			} else if (columnName.equals("WIDTHMM")) {
				widthmm = Float.parseFloat(columnValue);
			} else if (columnName.equals("HEIGHTMM")) {
				heightmm = Float.parseFloat(columnValue);
			} else if (columnName.equals("LOCK")) {
				setLocked(Integer.parseInt(columnValue) == 1 ? true : false);
			} else if (columnName.equals("ROTATION")) {
				try {
					setRotation(Integer.parseInt(columnValue));
				} catch (Exception e) {
					setRotation(0f);
				}
			}else if(columnName.equals("SHAPEKIND")){
				setShape(Integer.parseInt(columnValue));
			}
		}
		cursor.moveToPrevious();

		// A non-zero millimetre value wins; otherwise the plain value is divided by 8. Example:
		// WIDTH 160 with no WIDTHMM gives width 20. A stored millimetre value of exactly 0 also
		// takes the divide-by-8 path.
		if (widthmm != 0) {
			setWidth(widthmm);
		} else {
			setWidth(width / 8);
		}
		if (heightmm != 0) {
			setHeight(heightmm);
		} else {
			setHeight(height / 8);
		}
		if (leftmm != 0) {
			setLeft(leftmm);
		} else {
			setLeft(left / 8);
		}
		if (topmm != 0) {
			setTop(topmm);
		} else {
			setTop(top / 8);
		}
	}

	public static boolean isSupport(ShapeEnum shape) {
		return true;
	}

	/**
	 * A null argument falls back to Rectangle. For Line or Cutline the kind changes but mShape
	 * keeps its previous object.
	 */
	public void setShape(ShapeEnum shape) {
		if (shape == null) {
			mShape = new Rectangle();
			mShapeKind = ShapeEnum.Rectangle;
			return;
		}
		mShapeKind = shape;
		if (mShapeKind == ShapeEnum.YanWei) {
			mShape = new YanWei();
		} else if (mShapeKind == ShapeEnum.Rectangle) {
			mShape = new Rectangle();
		} else if (mShapeKind == ShapeEnum.Ellipse) {
			mShape = new Ellipse();
		} else if (mShapeKind == ShapeEnum.DuoJiao) {
			mShape = new DuoJiaoXing();
		} else if (mShapeKind == ShapeEnum.DuoBian) {
			mShape = new DuoBianXing();
		}
	}
	
	/**
	 * Unknown ids default to Rectangle. Example: 3 selects Ellipse. Neither overload calls layout,
	 * so the caller must rebuild.
	 */
	void setShape(int shape){
		mShapeKind=ShapeEnum.Rectangle;
		for (ShapeEnum Enum : ShapeEnum.values()) {
			if (Enum.getValue() == shape) {
				mShapeKind = Enum;
				break;
			}
		}
		if (mShapeKind == ShapeEnum.YanWei) {
			mShape = new YanWei();
		} else if (mShapeKind == ShapeEnum.Rectangle) {
			mShape = new Rectangle();
		} else if (mShapeKind == ShapeEnum.Ellipse) {
			mShape = new Ellipse();
		} else if (mShapeKind == ShapeEnum.DuoJiao) {
			mShape = new DuoJiaoXing();
		} else if (mShapeKind == ShapeEnum.DuoBian) {
			mShape = new DuoBianXing();
		}
	}

	@Override
	public void update() {
	}

	@Override
	public void setTextContent(String content) {
	}

	@Override
	public String getContent() {
		return null;
	}

	@Override
	public void reLoadAllPara() {
		positionChanged();
		sizeChanged();
		layout();
	}

	@Override
	public List<List<Object>> getExtConstantObjList() {
		return null;
	}

	@Override
	public void setExtConstantObjList(List<List<String>> extConstantList,
			int combID) {

	}

	@Override
	public void orginCoordinateChanged() {
		positionChanged();
	}

	@Override
	public void onContentChanged() {

	}

	// 打印
	@Override
	public void print(Paint paint, Canvas pageCanvas) {
		// Uses a fresh list and path, so the on-screen display state is untouched. The scale is
		// dpm alone, with no sScale, and the origin is (0,0), because the whole page is the
		// canvas.
		PointF point = new PointF();
		List<PointF> vertexList = new ArrayList<PointF>();
		// 整个页面都在画布上，原点为（0，0）
		point = updateDrawVertex(vertexList, dpm, 0, 0);
		Path path = new Path();
		updateDrawPath(path, vertexList, getWidth() * dpm, getHeight() * dpm);
		draw(pageCanvas, paint, path,
				getThinkness() * dpm,
				point.x, point.y);
	}

	@Override
	public void layout() {
		// 按比例生成原始顶点，原始路径
		updateVertex();
		// 按比例更新显示顶点位置，原始路径
		mShapePropertyDisplay.startPoint = updateDrawVertex(
				mShapePropertyDisplay.vertexList, sScale
						* dpm,
				mContainer.getOrginCoordinate().x,
				mContainer.getOrginCoordinate().y);
		// 路径按比例更新
		updateDrawPath(mShapePropertyDisplay.drawPath,
				mShapePropertyDisplay.vertexList, mShapePropertyDisplay.width,
				mShapePropertyDisplay.height);
		updateSelectPath(mShapePropertyDisplay.selectPath);
		updateFocusArea();
	}

	private void positionChanged() {
		// Display left is origin + left*dpm*sScale. Example: origin 100, left 10, dpm 8 and sScale
		// 1 give 180.
		mShapePropertyDisplay.left = mContainer.getOrginCoordinate().x
				+ getLeft() * dpm
				* sScale;
		mShapePropertyDisplay.top = mContainer.getOrginCoordinate().y
				+ getTop() * dpm
				* sScale;
	}

	private void sizeChanged() {
		widthChanged();
		heightChanged();
	}

	private void widthChanged() {
		mShapePropertyDisplay.width = getWidth()
				* dpm * sScale;
	}

	private void heightChanged() {
		mShapePropertyDisplay.height = getHeight()
				* dpm * sScale;
	}

	private void thinknessChanged() {
		mShapePropertyDisplay.lineThinkness = getThinkness()
				* dpm * sScale;
	}

	/**
	 * 按dpm更新实际顶点位置，原始路径
	 */
	private void updateVertex() {
		Log.e("TAG", "updateVertex");
		Log.e("TAG", "getLeft=" + getLeft());
		Log.e("TAG", "getTop=" + getTop());
		mShapePropertyReal.startPoint = mShape.calcVertexPoint(
				mShapePropertyReal.vertexList, getLeft(), getTop(),
				getWidth(), getHeight(), getRotation(), getLeft(), getTop());
	}

	/**
	 * 按比例计算vertexList中的所有值，并返回新起始点
	 * @param vertexList	原始顶点，更新显示顶点
	 * @param scale			比例
	 * @param x				原点X
	 * @param y				原点Y
	 * @return
	 */
	private PointF updateDrawVertex(List<PointF> vertexList, float scale,
			float x, float y) {
		float lineThinkness = getThinkness();
		float resultWidth = lineThinkness * sScale;
		if (resultWidth <= 1) {
			resultWidth = 1;
		}
		resultWidth = 0;
		vertexList.clear();
		for (PointF point : mShapePropertyReal.vertexList) {
			PointF p = new PointF(point.x * scale, point.y * scale);
			vertexList.add(p);
		}
		return new PointF(mShapePropertyReal.startPoint.x * scale + x,
				mShapePropertyReal.startPoint.y * scale + y);
	}

	/**
	 * 更新显示路径
	 * @param path
	 * @param points 绝对坐标系
	 * @param width  the ellipse's width, in the scale of points
	 * @param height the ellipse's height, in the scale of points
	 */
	private void updateDrawPath(Path path, List<PointF> points, float width, float height) {
		// The path is reset first so each rebuild replaces the old outline.
		path.reset();
		// Ellipse ignores the vertices and fits an oval of the given width and height at (0, 0),
		// relative to the start point.
		if (mShapeKind == ShapeEnum.Ellipse) {
			RectF rectF = new RectF();
			rectF.left = 0;
			rectF.top = 0;
			rectF.right = width;
			rectF.bottom = height;
			path.addOval(rectF, Path.Direction.CW);
			return;
		}
		// With no vertices the path stays empty; otherwise it is a closed polygon from the first
		// vertex through the rest.
		if (points.size() <= 0) {
			return;
		}
		PointF point = new PointF(0, 0);

		point.x = points.get(0).x;
		point.y = points.get(0).y;
		path.moveTo(point.x, point.y);
		for (int i = 1; i < mShapePropertyDisplay.vertexList.size(); i++) {

			point.x = points.get(i).x;
			point.y = points.get(i).y;
			path.lineTo(point.x, point.y);
		}
		path.close();
	}

	/**
	 * 计算选择点，路径和区域
	 * @param path
	 */
	private void updateSelectPath(Path path) {
		float left = mContainer.getOrginCoordinate().x;
		float top = mContainer.getOrginCoordinate().y;
		float offDpm = sScale * dpm;
		float scale = dpm;
		path.reset();
		int size = mShapePropertyDisplay.vertexList.size();
		try {
			if (size >= 0) {
				double degree = Math.toRadians(getRotation());
				float x0 = mShapePropertyDisplay.startPoint.x;
				float y0 = mShapePropertyDisplay.startPoint.y;
				float fSin = (float) Math.sin(degree);
				float fCos = (float) Math.cos(degree);
				PointF pointA = new PointF(x0, y0);
				PointF pointB = new PointF();
				pointB.x = (mShapePropertyDisplay.width * fCos) + x0;
				pointB.y = y0 - (mShapePropertyDisplay.width * fSin);
				PointF pointD = new PointF();
				pointD.x = x0 + (mShapePropertyDisplay.height * fSin);
				pointD.y = y0 + (mShapePropertyDisplay.height * fCos);
				PointF pointC = new PointF(0, 0);
				double angle = degree
						+ calcRotation(0, 0, mShapePropertyDisplay.width,
								mShapePropertyDisplay.height);
				float length = (float) Math.sqrt(Math.pow(
						mShapePropertyDisplay.width, 2)
						+ Math.pow(mShapePropertyDisplay.height, 2));
				fSin = (float) Math.sin(angle);
				fCos = (float) Math.cos(angle);
				pointC.x = x0 + fCos * length;
				pointC.y = y0 - fSin * length;
				mShapePropertyDisplay.selectVertex.clear();
				mShapePropertyDisplay.selectVertex.add(pointA);
				mShapePropertyDisplay.selectVertex.add(pointB);
				mShapePropertyDisplay.selectVertex.add(pointC);
				mShapePropertyDisplay.selectVertex.add(pointD);

				List<PointF> selectedVertex = new ArrayList<PointF>();
				// The margin passed to makeScaleShape is half the display stroke. It becomes 50 px
				// whenever either side plus that half is under 50, so small shapes keep a usable
				// selection box.
				float penThinkness =( getThinkness()
						* sScale * dpm)/2;
				float z = 50;
				if (mShapePropertyDisplay.width + penThinkness < z
						|| mShapePropertyDisplay.height + penThinkness < z) {
					penThinkness = z;
				}
				makeScaleShape(mShapePropertyDisplay.selectVertex,
						selectedVertex, penThinkness);
				if (selectedVertex.size() > 0) {
					PointF startPoint = new PointF(0, 0);
					startPoint.x = selectedVertex.get(0).x;
					startPoint.y = selectedVertex.get(0).y;
					path.moveTo(startPoint.x, startPoint.y);
					for (int i = 1; i < selectedVertex.size(); i++) {
						startPoint.x = selectedVertex.get(i).x;
						startPoint.y = selectedVertex.get(i).y;
						path.lineTo(startPoint.x, startPoint.y);
					}
					path.close();

					// The region is clipped to the outline's bounds, and pointInSelf tests against
					// it, so the clickable body matches the selection outline.
					RectF rectF = new RectF();
					path.computeBounds(rectF, true);
					mShapePropertyDisplay.region.setPath(path, new Region(
							(int) rectF.left, (int) rectF.top,
							(int) rectF.right, (int) rectF.bottom));
				}
			}
		} catch (Exception e) {
			Log.i("dlf", "dlkfkl");
		}
	}

	private void updateFocusArea() {
		updateFocusArea(3);
		updateFocusArea(4);
		updateFocusArea(5);
	}

	/**
	 * Each branch sets the handle's position, icon and the focusFunction that onStretching
	 * dispatches on. Most positions are shifted 40 px up and left. Index 3 sits at the B–C
	 * midpoint (right), 4 at corner C (right-bottom) and 5 at the C–D midpoint (bottom). Any index
	 * hits updateRegion and is then marked shown.
	 */
	private void updateFocusArea(int index) {

		FocusArea focusArea = mFocusAreaList.get(index);
		if (index == 0) {
			focusArea.centerPoint.x = mShapePropertyDisplay.selectVertex.get(0).x;
			focusArea.centerPoint.y = mShapePropertyDisplay.selectVertex.get(0).y;
			focusArea.vertex.x = mShapePropertyDisplay.selectVertex.get(0).x - 40;
			focusArea.vertex.y = mShapePropertyDisplay.selectVertex.get(0).y - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		} else if (index == 1) {
			focusArea.vertex.x = (mShapePropertyDisplay.selectVertex.get(0).x + mShapePropertyDisplay.selectVertex
					.get(1).x) / 2;
			focusArea.vertex.y = (mShapePropertyDisplay.selectVertex.get(0).y + mShapePropertyDisplay.selectVertex
					.get(1).y) / 2;
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		} else if (index == 3) {
			focusArea.vertex.x = (mShapePropertyDisplay.selectVertex.get(1).x + mShapePropertyDisplay.selectVertex
					.get(2).x) / 2 - 40;
			focusArea.vertex.y = (mShapePropertyDisplay.selectVertex.get(1).y + mShapePropertyDisplay.selectVertex
					.get(2).y) / 2 - 40;
			focusArea.picture = FocusArea.bmpArrowLeftRight;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		} else if (index == 4) {
			focusArea.vertex.x = mShapePropertyDisplay.selectVertex.get(2).x - 40;
			focusArea.vertex.y = mShapePropertyDisplay.selectVertex.get(2).y - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		} else if (index == 5) {
			focusArea.vertex.x = (mShapePropertyDisplay.selectVertex.get(2).x + mShapePropertyDisplay.selectVertex
					.get(3).x) / 2 - 40;
			focusArea.vertex.y = (mShapePropertyDisplay.selectVertex.get(2).y + mShapePropertyDisplay.selectVertex
					.get(3).y) / 2 - 40;
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}
		focusArea.updateRegion();
		focusArea.bShow = true;
	}

	/**
	 * Thickness is kept in model units on the real property. The display copy is set only by
	 * thinknessChanged, which runs in initialize.
	 */
	public float getThinkness() {
		return mShapePropertyReal.getThinkness();
	}

	public void setThinkness(float thinkness) {
		mShapePropertyReal.setThinkness(thinkness);
	}

	@Override
	public void onPositionChanged() {

	}

	@Override
	public void onSizeChanged() {

	}

	@Override
	public void onRotationChanged() {

	}
}
