package com.printer.activex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.nornedex.ExSurface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One element of the older label designer (text, code, box, ellipse, bar, image, variant or the
 * page itself), drawn as a child view of a PaperLayout. Its geometry is kept twice:
 * m_Real_Attribute in page dots and m_Disp_Attribute in canvas pixels. printLeft, printTop,
 * printWidth and printHeight hold the committed position and size in dots; a drag or resize
 * computes a new m_Real_Attribute from them and commits it when the finger is lifted.
 */
public abstract class ActiveXBase extends View {

	/*页面参数，所有元素共用*/
	static float dotsPerMm = 8;          //每毫米点数
	static int paperWidthMm = 72;        //纸宽(mm)
	static int paperHeightMm = 76;       //纸高(mm)
	static int pageWidthPx = 576;        //页宽(打印点)
	static int pageHeightPx = 608;       //页高(打印点)
	static int canvasWidthPx = 576;      //页面在屏幕上的宽(px)
	static int canvasHeightPx = 608;     //页面在屏幕上的高(px)
	/**
	 * Where the next new element is placed, in dots. Each loadDefaultPara moves it on and wraps
	 * it back to 20,20 at the paper edge, so elements added one after another cascade.
	 */
	static int addX = 20;
	static int addY = 20;
	/**
	 * The layout whose elements findActiveXByName searches: the one that last received an
	 * element.
	 */
	static PaperLayout sPaperLayout;

	Context context;
	PaperLayout mPaperLayout;

	public ElementAttribute m_Real_Attribute = new ElementAttribute();   //真实属性(打印点)
	public ElementAttribute m_Disp_Attribute = new ElementAttribute();   //显示属性(屏幕点)

	String objId = "";
	String segment = "";
	public String mContent = "";
	public List<ExSurface> mDependList = new ArrayList<ExSurface>();

	int roatationAngle = 0;
	int extWidth = 10;                   //选择区域向外扩展的宽度
	int focusWidth = 12;                 //焦点圆的半径

	float printLeft = 0;
	float printTop = 0;
	float printWidth = 200;
	float printHeight = 80;

	public float fontSize = 20;
	public String fontName = "";
	String fontPath = "";
	Typeface typeface = Typeface.DEFAULT;
	int bBold = 0;
	int bItalic = 0;
	float rowSpace = 0;                  //行间距(mm)
	float colSpace = 0;                  //字间距

	public boolean bLock = false;
	boolean bDrawPath = false;           //选中时绘制边框和焦点
	boolean bFirstCreate = false;

	Paint mPaint = new Paint();
	Rect mBounds = new Rect();
	Path mPathDraw = new Path();
	Path mPathSelect = new Path();
	Path mPath_FocusLeft = new Path();
	Path mPath_FocusTop = new Path();
	Path mPath_FocusRight = new Path();
	Path mPath_FocusBottom = new Path();

	Bitmap canvasBitmap;                 //屏幕显示用的图
	Bitmap printBitmap;                  //打印用的图(宽高为8的倍数)
	Bitmap mFocusBmp;
	int mFocusBmpWidth;
	int mFocusBmpHeight;

	/*拖动状态*/
	private EnumOperaType mTouchOpera = EnumOperaType.TOUCH_NONE;
	private PointF mTouchDownReal;

	public ActiveXBase(Context context, PaperLayout paperLayout, String name) {
		super(context);
		this.context = context;
		this.mPaperLayout = paperLayout;
		this.objId = name;
		mFocusBmpWidth = extWidth;
		mFocusBmpHeight = extWidth;
		mFocusBmp = Bitmap.createBitmap(mFocusBmpWidth, mFocusBmpHeight, Bitmap.Config.ARGB_8888);
		mFocusBmp.eraseColor(Color.BLACK);
	}

	public ActiveXBase(Context context, String name) {
		this(context, null, name);
	}

	/*子类实现*/
	abstract int setFont(String fontPath, String fontName);

	abstract int getTouchArea(Point p);

	abstract void update();

	abstract void showSelf();

	abstract void generateSegment();

	abstract void paraseSegment();

	/**
	 * Recomputes m_Real_Attribute and m_Disp_Attribute, the display paths and the container for
	 * a drag from start to cur (both in dots) of the kind opt; null points mean no offset.
	 */
	abstract int getDispAttribute(PointF cur, PointF start, EnumOperaType opt);

	/**
	 * Draws the element. With this element's own mPaint it draws the display attribute on its own
	 * canvas; with any other paint it draws the real attribute at page coordinates.
	 */
	public abstract void Draw(Paint paint, Canvas canvas, ElementAttribute attribute, float offsetX, float offsetY);

	/**
	 * Builds the content from the depend list in list order: constant text, another element's
	 * content, the date or time in the item's format, and a serial number. Input data and the
	 * reserve item add nothing.
	 */
	public String getContent() {
		String content = "";
		for (int i = 0; i < mDependList.size(); i++) {
			ExSurface item = mDependList.get(i);
			if (item.type == ExSurface.CONSTDATA) {
				content += item.ObjContent;
			} else if (item.type == ExSurface.OBJDATA) {
				ActiveXBase target = findActiveXByName(item.ObjName);
				if (target != null) {
					content += target.mContent;
				}
			} else if (item.type == ExSurface.DATEDATA) {
				content += getDate(item.ObjContent);
			} else if (item.type == ExSurface.TIMEDATA) {
				content += getTime(item.ObjContent);
			} else if (item.type == ExSurface.SERIALDATA) {
				content += item.getContent();
			}
		}
		return content;
	}

	/**
	 * Appends the empty reserve item that marks the next free slot of the depend list.
	 */
	void addReserveDepend() {
		ExSurface item = new ExSurface();
		item.type = ExSurface.RESERVEDATA;
		item.ObjName = "";
		item.ObjContent = "";
		mDependList.add(item);
	}

	/**
	 * Called when the content of ax changed: every element of the same layout that shows ax's
	 * content (an OBJDATA item naming it) is recomputed and redrawn.
	 */
	void activeXContentChanged(ActiveXBase ax) {
		ActiveXManager.activeXContentChanged(ax);
		if (mPaperLayout == null) {
			return;
		}
		for (ActiveXBase other : new ArrayList<ActiveXBase>(mPaperLayout.getActiveXList())) {
			if (other == ax) {
				continue;
			}
			for (ExSurface item : other.mDependList) {
				if (item.type == ExSurface.OBJDATA && ax.objId.equals(item.ObjName)) {
					updateWindow(other);
					break;
				}
			}
		}
	}

	/**
	 * Recomputes ax for its committed position and size and lays it out and redraws it again.
	 */
	public static void updateWindow(ActiveXBase ax) {
		if (ax == null) {
			return;
		}
		ax.getDispAttribute(null, null, EnumOperaType.TOUCH_NONE);
		ViewParent parent = ax.getParent();
		if (parent != null) {
			parent.requestLayout();
		}
		ax.requestLayout();
		ax.invalidate();
	}

	/**
	 * Finds the element with this object id in the layout that last received an element, or null.
	 */
	public static ActiveXBase findActiveXByName(String name) {
		if (sPaperLayout == null || name == null) {
			return null;
		}
		for (ActiveXBase ax : sPaperLayout.getActiveXList()) {
			if (name.equals(ax.objId)) {
				return ax;
			}
		}
		return null;
	}

	/**
	 * The current date in a SimpleDateFormat pattern, e.g. "yyyyMMdd" gives "20240131".
	 */
	public static String getDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * The current time in a SimpleDateFormat pattern, e.g. "hhmmss" (12-hour clock) gives
	 * "013005".
	 */
	public static String getTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * The axis-aligned rectangle around four corners.
	 */
	RectF calcMinRectangle(PointF lt, PointF rt, PointF rb, PointF lb) {
		RectF rect = new RectF();
		rect.left = Math.min(Math.min(lt.x, rt.x), Math.min(rb.x, lb.x));
		rect.top = Math.min(Math.min(lt.y, rt.y), Math.min(rb.y, lb.y));
		rect.right = Math.max(Math.max(lt.x, rt.x), Math.max(rb.x, lb.x));
		rect.bottom = Math.max(Math.max(lt.y, rt.y), Math.max(rb.y, lb.y));
		return rect;
	}

	static double degreeToRadian(double degree) {
		return degree * Math.PI / 180.0;
	}

	/**
	 * The font size in page dots. fontSize is in points (1 pt = 0.3527 mm), as in the printer's
	 * TEXT command, so 20 pt at 8 dots per mm gives about 56 dots. The display size follows from
	 * the canvas to page ratio in getDispAttribute.
	 */
	float getFontSizePx(int pageHeight, int canvasHeight) {
		return fontSize * 0.3527f * dotsPerMm;
	}

	/**
	 * The element reports its position to no panel: its layout is kept hidden, and the property
	 * panel reads an element through FormBasicProterty.showPositionInfo(ActiveXBase).
	 */
	void showPositionInfo(float left, float top, float width, float height) {
	}

	/* 拖动和改变大小 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Display pixels relative to the layout are turned into page dots.
		float scaleX = (float) pageWidthPx / canvasWidthPx;
		float scaleY = (float) pageHeightPx / canvasHeightPx;
		PointF real = new PointF((event.getX() + getLeft()) * scaleX, (event.getY() + getTop()) * scaleY);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (pathContains(mPath_FocusRight, event.getX(), event.getY())) {
				mTouchOpera = EnumOperaType.TOUCH_CHANGERIGHTING;
			} else if (pathContains(mPath_FocusBottom, event.getX(), event.getY())) {
				mTouchOpera = EnumOperaType.TOUCH_CHANGEBOTTOMING;
			} else if (pathContains(mPathSelect, event.getX(), event.getY())) {
				mTouchOpera = EnumOperaType.TOUCH_DRAGING;
			} else {
				return false;
			}
			mTouchDownReal = real;
			if (mPaperLayout != null) {
				mPaperLayout.selectActiveX(this);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mTouchDownReal == null || bLock) {
				return true;
			}
			getDispAttribute(real, mTouchDownReal, mTouchOpera);
			updateLayout();
			return true;
		case MotionEvent.ACTION_UP:
			if (mTouchDownReal != null && !bLock) {
				getDispAttribute(real, mTouchDownReal, mTouchOpera);
				// The new position and size become the committed ones.
				printLeft = m_Real_Attribute.lt.x;
				printTop = m_Real_Attribute.lt.y;
				printWidth = m_Real_Attribute.width;
				printHeight = m_Real_Attribute.height;
				updateWindow(this);
				if (mPaperLayout != null) {
					mPaperLayout.setDesignIsModified();
				}
			}
			mTouchDownReal = null;
			mTouchOpera = EnumOperaType.TOUCH_NONE;
			return true;
		case MotionEvent.ACTION_CANCEL:
			mTouchDownReal = null;
			mTouchOpera = EnumOperaType.TOUCH_NONE;
			updateWindow(this);
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean pathContains(Path path, float x, float y) {
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		if (bounds.isEmpty()) {
			return false;
		}
		Region region = new Region();
		region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
				(int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
		return region.contains((int) x, (int) y);
	}

	private void updateLayout() {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestLayout();
		}
		invalidate();
	}

	/* 属性 */
	public String get_ObjId() {
		return objId;
	}

	public void set_ObjId(String id) {
		objId = id;
	}

	public float get_Left() {
		return printLeft;
	}

	public void set_Left(float left) {
		printLeft = left;
	}

	public float get_Top() {
		return printTop;
	}

	public void set_Top(float top) {
		printTop = top;
	}

	public float get_Width() {
		return printWidth;
	}

	public void set_Width(float width) {
		printWidth = width;
		m_Real_Attribute.width = width;
	}

	public float get_Height() {
		return printHeight;
	}

	public void set_Height(float height) {
		printHeight = height;
		m_Real_Attribute.height = height;
	}

	public int get_Rotation() {
		return roatationAngle;
	}

	public void set_Rotation(int angle) {
		roatationAngle = angle;
	}

	public String get_FontPath() {
		return fontPath;
	}

	public void set_FontPath(String path) {
		fontPath = path;
	}

	public String get_Fontname() {
		return fontName;
	}

	public void set_Fontname(String name) {
		fontName = name;
	}

	public float get_Fontsize() {
		return fontSize;
	}

	public void set_Fontsize(float size) {
		fontSize = size;
	}

	public int get_LineThinkness() {
		return m_Real_Attribute.lineThinkness;
	}

	public void set_LineThinkness(int thinkness) {
		m_Real_Attribute.lineThinkness = thinkness;
	}

	public int get_RectCircular() {
		return m_Real_Attribute.rectCircular;
	}

	public void set_RectCircular(int circular) {
		m_Real_Attribute.rectCircular = circular;
	}

	public void SetRowSpace(float space) {
		rowSpace = space;
	}

	public float GetRowSpace() {
		return rowSpace;
	}

	public void SetColSpace(float space) {
		colSpace = space;
	}

	public float GetColSpace() {
		return colSpace;
	}

	public void setBold(int bold) {
		bBold = bold;
	}

	public int getBold() {
		return bBold;
	}

	public void setItalic(int italic) {
		bItalic = italic;
	}

	public int getItalic() {
		return bItalic;
	}

	/* 字符 */
	/**
	 * True for CJK ideographs, CJK punctuation and full-width forms.
	 */
	static boolean isChinese(char c) {
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}

	/**
	 * Only the ASCII digits 0 to 9.
	 */
	static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Only the ASCII letters a to z and A to Z.
	 */
	static boolean isLetter(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	/**
	 * Prefixes c until str is len long; a longer str is returned unchanged.
	 */
	static String padLeft(String str, int len, char c) {
		StringBuilder sb = new StringBuilder();
		for (int i = str.length(); i < len; i++) {
			sb.append(c);
		}
		return sb.append(str).toString();
	}

	/**
	 * Appends c until str is len long; a longer str is returned unchanged.
	 */
	static String padRight(String str, int len, char c) {
		StringBuilder sb = new StringBuilder(str);
		while (sb.length() < len) {
			sb.append(c);
		}
		return sb.toString();
	}
}
