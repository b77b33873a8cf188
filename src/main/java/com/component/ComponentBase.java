package com.component;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.component.datasource.SerialObject;
import com.component.focusarea.FocusArea;
import com.google.zxing.BarcodeFormat;
import com.nornedex.DataSourceManager;
import com.nornedex.ExSurface;
import com.printer.activex.ExcelObject;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of every label component. Model values (left, top, width, height) are in mm and the
 * rotation in degrees, counter-clockwise on screen. A model length becomes printer dots as
 * mm * dpm and screen pixels as mm * dpm * sScale, measured from the container's origin.
 *
 * The page geometry is static and shared by every component: the page is paperWidthMm x
 * paperHeightMm, paperWidthPx = paperWidthMm * dpm, and the page is shown canvasWidthPx x
 * canvasHeightPx on screen, so sScale = canvas pixels / paper pixels.
 */
public abstract class ComponentBase {

	public static final double PI = Math.PI;

	/** Printer dots per mm. */
	protected static float dpm = 8.0f;
	/** Screen pixels per printer dot. */
	protected static float sScale = 1.0f;

	protected static float paperWidthMm = 0;
	protected static float paperHeightMm = 0;
	protected static float paperWidthPx = 0;
	protected static float paperHeightPx = 0;
	protected static float canvasWidthPx = 0;
	protected static float canvasHeightPx = 0;

	/** Lines and handles are kept horizontal or vertical while this is set. */
	private static boolean bOrthogonality = true;
	/** Lines show a split handle in the middle of every segment while this is set. */
	private static boolean bLineShowSplitFocus = false;

	/**
	 * Screen area of a component in pixels: begPt is its (unrotated) top-left corner and size its
	 * width and height. The subclasses keep it up to date in their layout code.
	 */
	public static class DisplayComponentArea {
		public static class Size {
			public float width;
			public float height;
		}

		public PointF begPt = new PointF();
		public Size size = new Size();
	}

	protected BaseWorkareaView mContainer;
	protected Context mContext;
	protected Paint mPaint;
	/**
	 * Handles of the component. pointInSelf reports handle i as i + 1.
	 */
	protected List<FocusArea> mFocusAreaList = new ArrayList<FocusArea>();
	protected DataSourceManager mDataSourceManager = new DataSourceManager();
	protected DisplayComponentArea mDisplayArea = new DisplayComponentArea();
	/**
	 * -1 when not selected, 0 when the body is selected, k >= 1 when handle k - 1 is held (the
	 * pointInSelf encoding).
	 */
	protected int bSelected = -1;

	private float mLeft = 0;
	private float mTop = 0;
	private float mWidth = 0;
	private float mHeight = 0;
	private float mRotation = 0;
	private String mObjName = "";
	private boolean bLocked = false;

	public ComponentBase(BaseWorkareaView container) {
		mContainer = container;
		mContext = container.getContext();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The handle bitmaps must exist before any subclass builds its handles.
		FocusArea.init(mContext);
	}

	public ComponentBase(BaseWorkareaView container, float left, float top) {
		this(container);
		mLeft = left;
		mTop = top;
	}

	// ------------------------------------------------------------------ page geometry

	/**
	 * Sets the paper size in mm; the paper size in dots and the screen scale follow.
	 */
	public static void setPageSize(float widthMm, float heightMm) {
		paperWidthMm = widthMm;
		paperHeightMm = heightMm;
		updateScale();
	}

	/**
	 * Sets the on-screen size of the page in pixels; the screen scale follows.
	 */
	public static void setCanvasSize(float widthPx, float heightPx) {
		canvasWidthPx = widthPx;
		canvasHeightPx = heightPx;
		updateScale();
	}

	public static PointF getPageSizeMm() {
		return new PointF(paperWidthMm, paperHeightMm);
	}

	public static PointF getPageCanvasSize() {
		return new PointF(canvasWidthPx, canvasHeightPx);
	}

	public static float getDpm() {
		return dpm;
	}

	public static void setDpm(float newDpm) {
		dpm = newDpm;
		updateScale();
	}

	/**
	 * paperPx = paperMm * dpm, and sScale = canvasPx / paperPx taken on the longer side of the
	 * canvas. Without a paper or canvas size the scale is left as it is.
	 */
	private static void updateScale() {
		paperWidthPx = paperWidthMm * dpm;
		paperHeightPx = paperHeightMm * dpm;
		if (canvasWidthPx >= canvasHeightPx) {
			if (paperWidthPx > 0 && canvasWidthPx > 0)
				sScale = canvasWidthPx / paperWidthPx;
		} else {
			if (paperHeightPx > 0 && canvasHeightPx > 0)
				sScale = canvasHeightPx / paperHeightPx;
		}
	}

	public static boolean isOrthogonality() {
		return bOrthogonality;
	}

	public static void setOrghogonality(boolean bEnable) {
		bOrthogonality = bEnable;
	}

	public static boolean isLineShowSplitFocus() {
		return bLineShowSplitFocus;
	}

	public static void setLineShowSplitFocus(boolean bEnable) {
		bLineShowSplitFocus = bEnable;
	}

	// ------------------------------------------------------------------ model values

	public float getLeft() {
		return mLeft;
	}

	public void setLeft(float left) {
		mLeft = left;
	}

	public void setLeft(int left) {
		mLeft = left;
	}

	public float getTop() {
		return mTop;
	}

	public void setTop(float top) {
		mTop = top;
	}

	public void setTop(int top) {
		mTop = top;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(float width) {
		mWidth = width;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float height) {
		mHeight = height;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	/** Degrees, counter-clockwise on screen. */
	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	public void setRotation(int rotation) {
		mRotation = rotation;
	}

	public String getObjName() {
		return mObjName;
	}

	public void setObjName(String objName) {
		mObjName = objName;
	}

	public boolean isLocked() {
		return bLocked;
	}

	public void setLocked(boolean bLock) {
		bLocked = bLock;
	}

	/**
	 * -1 deselects; 0 selects the body; k >= 1 selects handle k - 1.
	 */
	public void setSelected(int selected) {
		bSelected = selected;
	}

	public int isSelected() {
		return bSelected;
	}

	// ------------------------------------------------------------------ data sources

	/** The live depend list of the data source manager. */
	@SuppressWarnings("unchecked")
	public List<ExSurface> getDependList() {
		return mDataSourceManager.getDependList();
	}

	public void addExSurface(ExSurface surface) {
		mDataSourceManager.addDependList(surface);
	}

	// ------------------------------------------------------------------ saving

	/**
	 * Writes the component's own rows (saveSelf starts them with the component's tag row), then
	 * the common rows every loadSelf reads: objid, left/top/width/height in dots at dpm and in mm,
	 * rotation as a whole number of degrees, lock, and one depend row per data source.
	 */
	public void save(SQLiteDatabase db, String tableName) {
		saveSelf(db, tableName);

		ContentValues values = new ContentValues();
		putRow(db, tableName, values, "objid", getObjName());
		putRow(db, tableName, values, "left", String.format(Locale.US, "%f", getLeft() * dpm));
		putRow(db, tableName, values, "top", String.format(Locale.US, "%f", getTop() * dpm));
		putRow(db, tableName, values, "width", String.format(Locale.US, "%f", getWidth() * dpm));
		putRow(db, tableName, values, "height", String.format(Locale.US, "%f", getHeight() * dpm));
		putRow(db, tableName, values, "leftmm", String.format(Locale.US, "%f", getLeft()));
		putRow(db, tableName, values, "topmm", String.format(Locale.US, "%f", getTop()));
		putRow(db, tableName, values, "widthmm", String.format(Locale.US, "%f", getWidth()));
		putRow(db, tableName, values, "heightmm", String.format(Locale.US, "%f", getHeight()));
		putRow(db, tableName, values, "rotation", String.format("%d", Math.round(getRotation())));
		putRow(db, tableName, values, "lock", String.format("%d", isLocked() ? 1 : 0));

		List<ExSurface> dependList = getDependList();
		for (int i = 0; i < dependList.size(); i++) {
			putRow(db, tableName, values, "depend", generateDependString(dependList.get(i)));
		}
	}

	private static void putRow(SQLiteDatabase db, String tableName, ContentValues values,
			String tagName, String tagValue) {
		values.put("tagname", tagName);
		values.put("tagvalue", tagValue);
		db.insert(tableName, null, values);
	}

	/**
	 * Nine fields joined by "\n\r": type, ObjName, ObjContent, Remark1..Remark6. A serial or
	 * external-data item stores its state in Remark1, the layout paraseDepnedStr reads back.
	 */
	private static String generateDependString(ExSurface surface) {
		String remark1 = surface.Remark1;
		if (surface.getType() == ExSurface.SERIALDATA && surface.getExtObj() instanceof SerialObject) {
			remark1 = SerialObject.generateSerialString((SerialObject) surface.getExtObj());
		} else if (surface.getType() == ExSurface.EXTDATA && surface.getExtObj() instanceof ExcelObject) {
			remark1 = ExcelObject.generateSerialString((ExcelObject) surface.getExtObj());
		}
		return String.format("%d\n\r%s\n\r%s\n\r%s\n\r%s\n\r%s\n\r%s\n\r%s\n\r%s",
				surface.getType(), surface.getObjName(), surface.getObjContent(), remark1,
				surface.Remark2, surface.Remark3, surface.Remark4, surface.Remark5, surface.Remark6);
	}

	/**
	 * Parses a depend row written by save: fields split on "\n\r" into type, ObjName, ObjContent
	 * and Remark1..Remark6. rowid becomes the item's field id. A serial item gets its SerialObject
	 * and an external-data item its ExcelObject back from Remark1.
	 */
	public ExSurface paraseDepnedStr(ComponentBase component, String str, int rowid) {
		ExSurface surface = new ExSurface();
		surface.setFieldId(rowid);

		String[] fields = (str + "\n\r").split("\n\r", -1);
		// The appended separator leaves one empty trailing element.
		int count = fields.length - 1;
		if (count > 0)
			surface.type = Integer.parseInt(fields[0].trim());
		if (count > 1)
			surface.ObjName = fields[1];
		if (count > 2)
			surface.ObjContent = fields[2];
		if (count > 3)
			surface.Remark1 = fields[3];
		if (count > 4)
			surface.Remark2 = fields[4];
		if (count > 5)
			surface.Remark3 = fields[5];
		if (count > 6)
			surface.Remark4 = fields[6];
		if (count > 7)
			surface.Remark5 = fields[7];
		if (count > 8)
			surface.Remark6 = fields[8];

		if (surface.Remark1 != null) {
			if (surface.type == ExSurface.SERIALDATA) {
				surface.setExtObj(analyzeSerial(surface.Remark1));
			} else if (surface.type == ExSurface.EXTDATA) {
				surface.setExtObj(analyzeExcel(surface.Remark1));
			}
		}
		return surface;
	}

	/** Reads the "\n"-ended fields generateSerialString writes. */
	private static SerialObject analyzeSerial(String saved) {
		SerialObject serial = new SerialObject();
		String[] fields = saved.split("\n", -1);
		for (int i = 0; i < fields.length - 1; i++) {
			String val = fields[i].trim();
			int valint = parseIntOrZero(val);
			if (i == 0)
				serial.setChangeType(valint);
			else if (i == 1)
				serial.setStep(valint);
			else if (i == 2)
				serial.setChangeFreq(valint);
			else if (i == 3)
				serial.setAutoReset(valint);
			else if (i == 4)
				serial.setLimit(val);
			else if (i == 5)
				serial.setValAfterReset(val);
			else if (i == 6)
				serial.setCurFreq(valint);
		}
		return serial;
	}

	/** Same layout as the serial fields plus the current record id. */
	private static ExcelObject analyzeExcel(String saved) {
		ExcelObject excel = new ExcelObject();
		String[] fields = saved.split("\n", -1);
		for (int i = 0; i < fields.length - 1; i++) {
			String val = fields[i].trim();
			int valint = parseIntOrZero(val);
			if (i == 0)
				excel.setChangeType(valint);
			else if (i == 1)
				excel.setStep(valint);
			else if (i == 2)
				excel.setChangeFreq(valint);
			else if (i == 3)
				excel.setAutoReset(valint);
			else if (i == 4)
				excel.setLimit(val);
			else if (i == 5)
				excel.setValAfterReset(val);
			else if (i == 6)
				excel.setCurFreq(valint);
			else if (i == 7)
				excel.setCurRecordId(valint);
		}
		return excel;
	}

	private static int parseIntOrZero(String val) {
		try {
			return Integer.parseInt(val);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * True for a tag row that starts a component (compared upper case): the row at which a
	 * loadSelf stops reading.
	 */
	public static boolean fieldIsComponent(String tagName) {
		String tag = tagName.toUpperCase(Locale.US);
		return tag.equals("PAGE") || tag.equals("TEXT") || tag.equals("MULTIGROUPTEXT")
				|| tag.equals("BARCODE") || tag.equals("TWODCODE") || tag.equals("IMAGE")
				|| tag.equals("SHAPE") || tag.equals("COMPONENT_LINE");
	}

	// ------------------------------------------------------------------ hooks

	public abstract String getContent();

	public abstract void setTextContent(String content);

	protected abstract void saveSelf(SQLiteDatabase db, String tableName);

	/**
	 * Reads the rows after the component's tag row up to the next component's tag row, and leaves
	 * the cursor on the last row read.
	 */
	public abstract void loadSelf(Cursor cursor);

	public abstract void reLoadAllPara();

	public abstract void update();

	public abstract void onContentChanged();

	public abstract void onPositionChanged();

	public abstract void onSizeChanged();

	public abstract void onRotationChanged();

	public abstract void layout();

	/** Draws the component at printer resolution (dots, origin at the page corner). */
	public abstract void print(Paint paint, Canvas canvas);

	public abstract List<List<Object>> getExtConstantObjList();

	public abstract void setExtConstantObjList(List<List<String>> list, int index);

	/** The container's origin moved; screen positions must be rebuilt. */
	public abstract void orginCoordinateChanged();

	/** Draws the component on the design surface. Nothing by default. */
	public void invalidate(Canvas canvas) {
	}

	/**
	 * Draws the selection frame around mDisplayArea and the shown handles while selected.
	 */
	public void drawSelect(Canvas canvas) {
		if (bSelected < 0) {
			return;
		}
		float lineWidth = 6 * sScale;
		if (lineWidth < 6)
			lineWidth = 6;
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(lineWidth);
		mPaint.setPathEffect(new DashPathEffect(new float[] { 6 * lineWidth, 2 * lineWidth }, 0));
		canvas.drawPath(displayAreaPath(), mPaint);
		mPaint.setPathEffect(null);
		for (FocusArea focusArea : mFocusAreaList) {
			if (focusArea.bShow && focusArea.picture != null) {
				canvas.drawBitmap(focusArea.picture, focusArea.vertex.x, focusArea.vertex.y, mPaint);
			}
		}
	}

	/**
	 * -1 for a miss, 0 for a hit on the body (mDisplayArea turned by the rotation), k >= 1 for a
	 * hit on shown handle k - 1, which is tested first and only while selected.
	 */
	public int pointInSelf(PointF point) {
		if (bSelected >= 0) {
			for (int i = 0; i < mFocusAreaList.size(); i++) {
				FocusArea focusArea = mFocusAreaList.get(i);
				if (focusArea.bShow && focusArea.pointInSelf(point.x, point.y)) {
					return i + 1;
				}
			}
		}
		// The point turned back around begPt lands in the unrotated area.
		PointF local = calcPointAfterRotation(point.x, point.y, mDisplayArea.begPt.x,
				mDisplayArea.begPt.y, -Math.toRadians(getRotation()));
		float dx = local.x - mDisplayArea.begPt.x;
		float dy = local.y - mDisplayArea.begPt.y;
		if (dx >= 0 && dx <= mDisplayArea.size.width && dy >= 0 && dy <= mDisplayArea.size.height) {
			return 0;
		}
		return -1;
	}

	/**
	 * Moves the component by a drag given in screen pixels: 16 px at dpm * sScale = 8 moves it by
	 * 2 mm.
	 */
	public void onMoving(float dx, float dy) {
		setLeft(getLeft() + dx / (sScale * dpm));
		setTop(getTop() + dy / (sScale * dpm));
		updateDisplayArea();
	}

	/**
	 * Resizes the component by a drag (dx, dy in screen pixels) on the held handle: the right
	 * handle changes the width, the bottom handle the height and the right-bottom handle both,
	 * each by the drag measured along the rotated edge. Other handles change nothing.
	 */
	public void onStretching(float x, float y, float dx, float dy) {
		if (bSelected < 1 || bSelected > mFocusAreaList.size()) {
			return;
		}
		FocusArea.FocusFunction function = mFocusAreaList.get(bSelected - 1).focusFunction;
		double radian = Math.toRadians(getRotation());
		float mmX = dx / (sScale * dpm);
		float mmY = dy / (sScale * dpm);
		if (function == FocusArea.FocusFunction.OP_CHANGE_RIGHT
				|| function == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM) {
			setWidth(getWidth() + calcWidth(mmX, mmY, (float) radian));
		}
		if (function == FocusArea.FocusFunction.OP_CHANGE_BOTTOM
				|| function == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM) {
			setHeight(getHeight() + calcHeight(mmX, mmY, (float) radian));
		}
		updateDisplayArea();
	}

	/** The zoom changed; the screen area is rebuilt from the model values. */
	public void onScaling() {
		updateDisplayArea();
	}

	/** mDisplayArea from the model values at the current zoom and origin. */
	private void updateDisplayArea() {
		PointF origin = mContainer.getOrginCoordinate();
		float originX = origin != null ? origin.x : 0;
		float originY = origin != null ? origin.y : 0;
		mDisplayArea.begPt.x = originX + getLeft() * dpm * sScale;
		mDisplayArea.begPt.y = originY + getTop() * dpm * sScale;
		mDisplayArea.size.width = getWidth() * dpm * sScale;
		mDisplayArea.size.height = getHeight() * dpm * sScale;
	}

	private Path displayAreaPath() {
		double radian = Math.toRadians(getRotation());
		float x0 = mDisplayArea.begPt.x;
		float y0 = mDisplayArea.begPt.y;
		float w = mDisplayArea.size.width;
		float h = mDisplayArea.size.height;
		PointF b = calcPointAfterRotation(x0 + w, y0, x0, y0, radian);
		PointF c = calcPointAfterRotation(x0 + w, y0 + h, x0, y0, radian);
		PointF d = calcPointAfterRotation(x0, y0 + h, x0, y0, radian);
		Path path = new Path();
		path.moveTo(x0, y0);
		path.lineTo(b.x, b.y);
		path.lineTo(c.x, c.y);
		path.lineTo(d.x, d.y);
		path.close();
		return path;
	}

	// ------------------------------------------------------------------ geometry helpers

	/**
	 * The part of a drag (dx, dy, screen axes, y down) along the component's width for a rotation
	 * in radians (counter-clockwise on screen): dx * cos - dy * sin.
	 */
	public static float calcWidth(float dx, float dy, float radian) {
		return (float) (dx * Math.cos(radian) - dy * Math.sin(radian));
	}

	/**
	 * The part of a drag along the component's height: dx * sin + dy * cos.
	 */
	public static float calcHeight(float dx, float dy, float radian) {
		return (float) (dx * Math.sin(radian) + dy * Math.cos(radian));
	}

	/**
	 * (x, y) turned around (xRotate, yRotate) by radian, counter-clockwise on screen (y down).
	 */
	public static PointF calcPointAfterRotation(float x, float y, float xRotate, float yRotate,
			double radian) {
		double cos = Math.cos(radian);
		double sin = Math.sin(radian);
		double dx = x - xRotate;
		double dy = y - yRotate;
		return new PointF((float) (xRotate + dx * cos + dy * sin),
				(float) (yRotate - dx * sin + dy * cos));
	}

	/**
	 * Direction of the segment p0 -> p1 in radians, counter-clockwise on screen (y down), in
	 * (-PI, PI]: rightwards is 0, upwards PI/2, downwards -PI/2.
	 */
	public static double calcRotation(PointF p0, PointF p1) {
		return Math.atan2(p0.y - p1.y, p1.x - p0.x);
	}

	public static double calcRotation(int x0, int y0, float x1, float y1) {
		return Math.atan2(y0 - y1, x1 - x0);
	}

	/**
	 * Offsets the polyline src by thickness into dst, one point per vertex, each moved along the
	 * bisector of its two segments by thickness / cos(half the turn), so every offset segment
	 * lies thickness away from its source segment. A positive thickness moves to the left of the
	 * direction of travel as seen on screen, which is outwards for a polygon running clockwise on
	 * screen. A polyline whose last point equals its first is closed: the duplicate is skipped,
	 * the first vertex turns from the last segment, and dst is closed with a copy of its first
	 * point. An open polyline's end points move square to their only segment. Fewer than two
	 * points leave dst untouched.
	 */
	public static void makeScaleShape(List<PointF> src, List<PointF> dst, float thickness) {
		if (src.size() < 2) {
			return;
		}
		int size = src.size();
		boolean bClosed = src.get(0).equals(src.get(size - 1).x, src.get(size - 1).y);
		if (bClosed) {
			size -= 1;
		}
		for (int i = 0; i < size; i++) {
			PointF p = src.get(i);
			double a; // outgoing segment
			double b; // incoming segment
			if (i < size - 1) {
				a = calcRotation(p, src.get(i + 1));
			} else if (bClosed) {
				a = calcRotation(p, src.get(0));
			} else {
				a = calcRotation(src.get(i - 1), p);
			}
			if (i > 0) {
				b = calcRotation(src.get(i - 1), p);
			} else if (bClosed) {
				b = calcRotation(src.get(size - 1), p);
			} else {
				b = a;
			}
			double t = a - b;
			while (t > Math.PI)
				t -= 2 * Math.PI;
			while (t <= -Math.PI)
				t += 2 * Math.PI;
			t /= 2;
			double cos = Math.cos(t);
			double d = Math.abs(cos) < 1e-6 ? thickness : thickness / cos;
			double direction = b + t;
			dst.add(new PointF((float) (p.x - Math.sin(direction) * d),
					(float) (p.y - Math.cos(direction) * d)));
		}
		if (bClosed) {
			dst.add(new PointF(dst.get(0).x, dst.get(0).y));
		}
	}

	// ------------------------------------------------------------------ text helpers

	/**
	 * Pads on the left up to len, so ("7", 3, '0') gives "007". A string already len characters
	 * or longer is returned unchanged.
	 */
	public static String padLeft(String src, int len, char ch) {
		StringBuilder ret = new StringBuilder();
		for (int i = src.length(); i < len; i++) {
			ret.append(ch);
		}
		return ret + src;
	}

	/**
	 * Pads on the right up to len, so ("12345", 12, '0') gives "123450000000".
	 */
	public static String padRight(String src, int len, char ch) {
		StringBuilder ret = new StringBuilder(src);
		for (int i = src.length(); i < len; i++) {
			ret.append(ch);
		}
		return ret.toString();
	}

	/**
	 * CJK ideographs, CJK punctuation, full-width forms and general punctuation.
	 */
	public static boolean isChinese(char c) {
		Character.UnicodeBlock u = Character.UnicodeBlock.of(c);
		return u == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| u == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| u == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| u == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| u == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| u == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| u == Character.UnicodeBlock.GENERAL_PUNCTUATION;
	}

	public static boolean isDigit(char c) {
		return Character.isDigit(c);
	}

	public static boolean isLetter(char c) {
		return Character.isLetter(c);
	}

	/**
	 * Check digit of an EAN/UPC code without its check digit: EAN_13 takes 12 digits, EAN_8 7,
	 * UPC_A 11 and UPC_E 7 (number system and six digits, checked as its UPC-A expansion). The
	 * digits are weighted 3, 1, 3, ... from the right and the check digit brings the sum to a
	 * multiple of 10: "400638133393" gives "1". Other formats, and content that is not all
	 * digits, have no check digit and give "".
	 */
	public static String getCheckValue(String content, BarcodeFormat format) {
		String digits;
		if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8
				|| format == BarcodeFormat.UPC_A) {
			digits = content;
		} else if (format == BarcodeFormat.UPC_E) {
			digits = expandUpcE(content);
		} else {
			return "";
		}
		if (digits == null || digits.length() == 0) {
			return "";
		}
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			char c = digits.charAt(digits.length() - 1 - i);
			if (c < '0' || c > '9') {
				return "";
			}
			sum += (c - '0') * (i % 2 == 0 ? 3 : 1);
		}
		return String.valueOf((10 - sum % 10) % 10);
	}

	/**
	 * The 11 UPC-A digits (without check digit) a 7-digit UPC-E code stands for, or null when
	 * the content is not 7 digits.
	 */
	private static String expandUpcE(String upce) {
		if (upce.length() != 7) {
			return null;
		}
		for (int i = 0; i < 7; i++) {
			char c = upce.charAt(i);
			if (c < '0' || c > '9') {
				return null;
			}
		}
		String ns = upce.substring(0, 1);
		String d = upce.substring(1);
		char last = d.charAt(5);
		switch (last) {
		case '0':
		case '1':
		case '2':
			return ns + d.substring(0, 2) + last + "0000" + d.substring(2, 5);
		case '3':
			return ns + d.substring(0, 3) + "00000" + d.substring(3, 5);
		case '4':
			return ns + d.substring(0, 4) + "00000" + d.charAt(4);
		default:
			return ns + d.substring(0, 5) + "0000" + last;
		}
	}
}
