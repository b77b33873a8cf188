/*
 * Models the label page in an editor: it fits and centers the page inside a display area, zooms
 * and pans it, draws the white page with vertical lace stripes and a black frame, and prints the
 * lace stripes at printer resolution. Four lace borders are kept in millimetres in mLaceList, and
 * resetDisplayLace turns them into pre-scaled screen bitmaps in mDisplayAttrib.laceList, which
 * drawLace tiles. setDisplayArea must run before layoutPage, and layoutPage sets the fit sizes
 * that every scaling method multiplies. Printer settings live in the nested PropertyPage, and
 * saveSelf and loadSelf store page and lace data as tag/value rows in SQLite.
 */
package com.component;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.global.GlobalVar;
import com.global.PrinterEnumCollect;
import com.vellerel.BaseWorkareaView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//标签
public class ComponentPage extends ComponentBase{
	int i=0;
	//记录标签的索引
	int index;
	/**
	 * Screen position of the page's top-left corner in the work area; pointInSelf, draw, the zoom
	 * methods and onMoving all measure from it.
	 */
	protected PointF mOrgCoordinate = new PointF(0, 0);//布局位置
	private PropertyPage mPageProperty = new PropertyPage();

	public enum LaceDir {
		TOP, LEFT, BOTTOM, RIGHT
	}

	/**
	 * One lace border. edgeDistance, width and height are in millimetres on model laces; on
	 * display copies built by resetDisplayLace, width, height and left are screen pixels and
	 * laceBmp is already scaled.
	 */
	public class Lace {
		public boolean haveLace;
		public LaceDir laceDir;
		public float edgeDistance;
		public float width;
		public float height;
		public Bitmap laceBmp = null;

		/**
		 * Only left is filled, and only on display laces, as the stripe's x offset from the page
		 * origin.
		 */
		float left, top, right, bottom;

	}

	/**
	 * Current on-screen page size (width, height) and the fit size at scale 1.0 (width_standard,
	 * height_standard), plus the scaled lace bitmaps that are actually drawn.
	 */
	public static class DisplayAttrib {
		public float width, height;
		float left, top, right, bottom;
		float width_standard, height_standard;
		float fontSize;
		List<Lace> laceList = new ArrayList<Lace>();
	}

	/** 编辑区的逻辑尺寸 */
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();
	/** 页面缩放比例 */
	private float mPageScale = 1.0f;
	/** 留边适应矩形 */
	private RectF mDisplayArea = new RectF();

	/**
	 * Lace model in millimetres; it is the source for saving, printing and rebuilding the display
	 * laces.
	 */
	public List<Lace> mLaceList = new ArrayList<Lace>();

	/**
	 * Starts with one lace per side, in LEFT, RIGHT, TOP, BOTTOM order, each 5 mm from the edge
	 * and 5 mm thick, with no bitmap and haveLace false, so nothing is drawn until a bitmap is
	 * set.
	 */
	public ComponentPage(BaseWorkareaView sv) {
		super(sv);


		addLace(LaceDir.LEFT);
		addLace(LaceDir.RIGHT);
		addLace(LaceDir.TOP);
		addLace(LaceDir.BOTTOM);

		// The device screen width is what onMoving uses to limit horizontal dragging.
		widthPix = sv.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	//屏幕宽度（像素）
	private int widthPix = 0;

	/**
	 * Same default laces and screen width as the one-argument constructor, plus the page index.
	 */
	public ComponentPage(BaseWorkareaView sv,int index) {
		super(sv);
		this.index=index;
		Log.e("TAG", "ComponentPage index="+index);


		addLace(LaceDir.LEFT);
		addLace(LaceDir.RIGHT);
		addLace(LaceDir.TOP);
		addLace(LaceDir.BOTTOM);


		widthPix = sv.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public DisplayAttrib getDisplayAttrib() {
		return mDisplayAttrib;
	}

	public PointF getOrgCoordinate() {
		return mOrgCoordinate;
	}

	public PointF getPaperSizeMm() {
		return new PointF(paperWidthMm, paperHeightMm);
	}

	/**
	 * Both sizes come from fields kept by the base class, which setPageSize and setCanvasSize
	 * update during layout.
	 */
	public PointF getCanvasSize() {
		return new PointF(canvasWidthPx, canvasHeightPx);
	}

	public PointF getPaperSizePx() {
		return new PointF(paperWidthPx, paperHeightPx);
	}

	public void setOrgCoordinate(float x, float y) {
		mOrgCoordinate.x = 20;
		mOrgCoordinate.y=0;
	}
	public void setOrgCoordinate2(float x, float y) {
		mOrgCoordinate.x = 20;
		mOrgCoordinate.y=y;
	}

	/**
	 * Stores the caller's PointF itself, so later changes to that object move the page.
	 */
	public void setOrgCoordinate(PointF org) {
		mOrgCoordinate = org;
	}

	/**
	 * Top and bottom laces get a height, left and right laces a width; the other dimension stays
	 * 0.
	 */
	private void addLace(LaceDir laceDir) {
		Lace mLace = new Lace();
		mLace.laceDir = laceDir;

		if (laceDir == LaceDir.TOP || laceDir == LaceDir.BOTTOM) {
			mLace.edgeDistance = 5.0f;
			mLace.height = 5.0f;
			mLace.laceBmp = null;
		} else if (laceDir == LaceDir.LEFT || laceDir == LaceDir.RIGHT) {
			mLace.edgeDistance = 5.0f;
			mLace.width = 5.0f;
			mLace.laceBmp = null;
		}
		mLaceList.add(mLace);
	}

	/**
	 * Returns the first lace with that direction, or null when none matches, for example after
	 * loading a page whose rows list fewer sides.
	 */
	public Lace getLace(LaceDir dir) {
		for (Lace mLace : mLaceList) {
			if (mLace.laceDir == dir) {
				return mLace;
			}
		}
		return null;
	}

	/**
	 * Exceptions from drawing are printed and swallowed, so one bad frame does not break the work
	 * area's redraw.
	 */
	@Override
	public void invalidate(Canvas canvas) {
		try {
			draw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hit test against the current on-screen rectangle: 0 means inside and -1 outside. With the
	 * origin at (20,160) and a 960x480 page, the point (500,300) returns 0.
	 */
	@Override
	public int pointInSelf(PointF point) {
		RectF rect = new RectF(mOrgCoordinate.x, mOrgCoordinate.y,
				mOrgCoordinate.x + mDisplayAttrib.width, mOrgCoordinate.y
						+ mDisplayAttrib.height);
		if (rect.contains(point.x, point.y))
			return 0;
		return -1;
	}

	@Override
	public String getContent() {
		return "";
	}

	/**
	 * Pans the page. x is kept at 0 or more and, once the screen width is known, at most widthPix
	 * - 300; on a 1080-pixel screen that is 780. y is not limited.
	 */
	@Override
	public void onMoving(float distanceX, float distanceY) {

		mOrgCoordinate.y += distanceY;
		mOrgCoordinate.x += distanceX;
		if (mOrgCoordinate.x < 0) {
			mOrgCoordinate.x = 0;
		}
		if (widthPix > 100) {
			if (mOrgCoordinate.x > widthPix - 300) {
				mOrgCoordinate.x = widthPix - 300;
			}
		}
	}

	/**
	 * Returns false only when the view's visible rectangle covers its whole measured size; it
	 * returns true when the view is partly hidden or not visible at all.
	 */
	protected boolean isCover(View view) {
		Rect r = new Rect();
		boolean bReturn = view.getGlobalVisibleRect(r);
		if (bReturn) {
			if (r.width() >= view.getMeasuredWidth()
					&& r.height() >= view.getMeasuredHeight())
				bReturn = false;
		} else {
			bReturn = true;
		}
		return bReturn;
	}

	public void setWidthPix(int widthPix) {
		this.widthPix = widthPix;
	}

	/**
	 * Writes one row per setting with the same ContentValues object, so each put replaces the
	 * previous tagname and tagvalue before the next insert. Floats use Locale.US so the decimal
	 * separator is a point that Float.parseFloat in loadSelf can read.
	 */
	@Override
	protected void saveSelf(SQLiteDatabase db, String tableName) {
		String content;

		ContentValues values = new ContentValues();
		// The "Page" row comes first, which marks where this page's rows begin.
		values.put("tagname", "Page");
		values.put("tagvalue", "");
		db.insert(tableName, null, values);

		content = String.format(Locale.US, "%f", getDensity());
		values.put("tagname", "Density");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		content = String.format(Locale.US, "%f", getGapSize());
		values.put("tagname", "GapSize");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		content = String.format("%d", getSpeed());
		values.put("tagname", "Speed");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		content = String.format("%d", getSensor().getVal());
		values.put("tagname", "Sensor");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		content = String.format("%d", mPageProperty
				.getPrintModeHeatOrThermal().getVal());
		values.put("tagname", "HeatOrThermal");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		float offset = getOffset();
		content = String.format(Locale.US, "%f", offset);
		values.put("tagname", "Offset");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		int lock = getLock();
		content = String.format("%d", lock);
		values.put("tagname", "Lock");
		values.put("tagvalue", content);
		db.insert(tableName, null, values);

		float dpm = getDpm();
		// Dpm is stored with two decimals, so 7.999 is written as "8.00".
		String str = String.format(Locale.US, "%.2f", dpm);
		values.put("tagname", "Dpm");
		values.put("tagvalue", str);
		db.insert(tableName, null, values);

		// Each lace is a run of rows between Lace_Beg and Lace_End that both carry the direction
		// name; loadSelf attaches every row in between to the lace that the last Lace_Beg opened.
		for (Lace mLace : mLaceList) {
			String dir = "";
			if (mLace.laceDir == LaceDir.LEFT) {
				dir = "Left";
			}
			if (mLace.laceDir == LaceDir.RIGHT) {
				dir = "Right";
			}
			if (mLace.laceDir == LaceDir.TOP) {
				dir = "Top";
			}
			if (mLace.laceDir == LaceDir.BOTTOM) {
				dir = "Bottom";
			}
			values.put("tagname", "Lace_Beg");
			values.put("tagvalue", dir);
			db.insert(tableName, null, values);

			int iHaveLace = mLace.haveLace ? 1 : 0;
			content = String.format("%d", iHaveLace);
			values.put("tagname", "Lace_Have");
			values.put("tagvalue", content);
			db.insert(tableName, null, values);

			content = String.format(Locale.US, "%f", mLace.edgeDistance);
			values.put("tagname", "Lace_EdgeDistance");
			values.put("tagvalue", content);
			db.insert(tableName, null, values);

			// One Lace_Width row holds the width for left and right laces and the height for top
			// and bottom laces; loadSelf splits it again by the direction from Lace_Beg, so
			// Lace_Beg must come before it.
			if (mLace.laceDir == LaceDir.LEFT
					|| mLace.laceDir == LaceDir.RIGHT) {
				content = String.format(Locale.US, "%f", mLace.width);
			} else {
				content = String.format(Locale.US, "%f", mLace.height);
			}
			values.put("tagname", "Lace_Width");
			values.put("tagvalue", content);
			db.insert(tableName, null, values);

			// The bitmap is stored as lossless PNG in the "image" column, and only when the lace
			// has one.
			if (mLace.laceBmp != null) {
				values.put("tagname", "Lace_Blob");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				mLace.laceBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
				values.put("image", baos.toByteArray());
				db.insert(tableName, null, values);

			}

			values.put("tagname", "Lace_End");
			values.put("tagvalue", dir);
			db.insert(tableName, null, values);
		}

	}

	/**
	 * Reads rows until a tag that fieldIsComponent marks as the start of another component, then
	 * steps back one row so that row is left for the next reader. Tag names are upper-cased first,
	 * so case in the table does not matter.
	 */
	@Override
	public void loadSelf(Cursor cur) {
		float width = 0.0f, height = 0.0f;

		// The loaded lace list replaces the old one entirely; if no lace rows are found, four
		// defaults are added at the end.
		mLaceList.clear();
		while (cur.moveToNext()) {
			String tagName = cur.getString(cur.getColumnIndex("tagname"));
			String tagValue = cur.getString(cur.getColumnIndex("tagvalue"));
			cur.getInt(cur.getColumnIndex("_id"));
			byte[] image = cur.getBlob(cur.getColumnIndex("image"));

			tagName = tagName.toUpperCase(Locale.US);
			if (fieldIsComponent(tagName)) {
				break;
			}

			// 组件公有属性
			if (tagName.equals("OBJID")) {
				setObjName(tagValue);
			} else if (tagName.equals("LEFT")) {
				Float.parseFloat(tagValue);
			} else if (tagName.equals("TOP")) {
				Float.parseFloat(tagValue);
				setTop(Float.parseFloat(tagValue));
			} else if (tagName.equals("LEFTMM")) {
				Float.parseFloat(tagValue);
			} else if (tagName.equals("TOPMM")) {
				Float.parseFloat(tagValue);
			} else if (tagName.equals("WIDTH")) {
				width = Float.parseFloat(tagValue);
			} else if (tagName.equals("HEIGHT")) {
				height = Float.parseFloat(tagValue);
			} else if (tagName.equals("WIDTHMM")) {
				width = Float.parseFloat(tagValue);
			} else if (tagName.equals("HEIGHTMM")) {
				height = Float.parseFloat(tagValue);
			} else if (tagName.equals("LOCK")) {
				int lock = Integer.parseInt(tagValue);
				// Only the value 1 locks; 0 or any other number unlocks.
				this.setLocked(lock == 1 ? true : false);
			} else if (tagName.equals("DPM")) {
				float dpm = Float.parseFloat(tagValue);
				setDpm(dpm);
			} else if (tagName.equals("ROTATION")) {
				// Like the page settings below, an unparsable value falls back to a fixed default
				// instead of aborting the load.
				try {
					setRotation(Integer.parseInt(tagValue));
				} catch (Exception e) {
					setRotation(0);
				}
			}

			// 页面属性
			else if (tagName.equals("DENSITY")) {
				try {
					setDensity(Float.parseFloat(tagValue));
				} catch (Exception e) {
					setDensity(4);
				}
			} else if (tagName.equals("OFFSET")) {
				try {
					float offset = Float.parseFloat(tagValue);
					setOffset(offset);
				} catch (Exception e) {
					setOffset(0);
				}
			} else if (tagName.equals("SPEED")) {
				try {
					int speed = Integer.parseInt(tagValue);
					setSpeed(speed);
				} catch (Exception e) {
					setSpeed(0);
				}
			} else if (tagName.equals("GAPSIZE")) {
				try {
					float gapSize = Float.parseFloat(tagValue);
					setGapSize(gapSize);
				} catch (Exception e) {
					setGapSize(0);
				}
			} else if (tagName.equals("SENSOR")) {
				try {
					int snsVal = Integer.parseInt(tagValue);
					PrinterEnumCollect.EnumSensor sensor = PrinterEnumCollect.EnumSensor
							.getPrintModeByVal(snsVal);
					// A number that matches no known sensor falls back to the global default
					// sensor.
					if (sensor == null) {
						sensor = GlobalVar.g_Sensor;
						setSensor(sensor);
					} else {
						setSensor(sensor);
					}
				} catch (Exception e) {
					setSensor(GlobalVar.g_Sensor);
				}
			} else if (tagName.equals("HEATORTHERMAL")) {
				try {
					int modeVal = Integer.parseInt(tagValue);
					PrinterEnumCollect.EnumPrintModeHeatTransfer printModeHeatOrThermal = PrinterEnumCollect.EnumPrintModeHeatTransfer
							.getPrintModeByVal(modeVal);
					// An unknown mode number falls back to the global heat/thermal mode.
					if (printModeHeatOrThermal == null) {
						printModeHeatOrThermal = GlobalVar.g_PrintModeHeatOrThermal;
						setPrintModeHeatOrThermal(printModeHeatOrThermal);
					} else {
						setPrintModeHeatOrThermal(printModeHeatOrThermal);
					}
				} catch (Exception e) {
					setPrintModeHeatOrThermal(GlobalVar.g_PrintModeHeatOrThermal);
				}
			}

			else if (tagName.equals("LACE_BEG")) {
				// Opens a new lace; every LACE_* row after it changes this last list entry. A
				// direction name that matches none of the four leaves laceDir null.
				Lace lace = new Lace();
				mLaceList.add(lace);

				if (tagValue.equals("Left")) {
					lace.laceDir = LaceDir.LEFT;
				} else if (tagValue.equals("Right")) {
					lace.laceDir = LaceDir.RIGHT;
				} else if (tagValue.equals("Top")) {
					lace.laceDir = LaceDir.TOP;
				} else if (tagValue.equals("Bottom")) {
					lace.laceDir = LaceDir.BOTTOM;
				}

			} else if (tagName.equals("LACE_HAVE")) {
				if (mLaceList.size() > 0) {
					Lace lace = mLaceList.get(mLaceList.size() - 1);
					try {
						float edgeDistance = Float.parseFloat(tagValue);
						// saveSelf writes 1 or 0, so any value above zero turns the lace on.
						lace.haveLace = (edgeDistance > 0.0f);
					} catch (Exception e) {
						lace.edgeDistance = 0;
					}
				}
			} else if (tagName.equals("LACE_EDGEDISTANCE")) {
				if (mLaceList.size() > 0) {
					Lace lace = mLaceList.get(mLaceList.size() - 1);
					try {
						float edgeDistance = Float.parseFloat(tagValue);
						lace.edgeDistance = edgeDistance;
					} catch (Exception e) {
						lace.edgeDistance = 0;
					}
				}
			} else if (tagName.equals("LACE_WIDTH")) {
				if (mLaceList.size() > 0) {
					Lace lace = mLaceList.get(mLaceList.size() - 1);
					try {
						// The direction from the matching LACE_BEG decides whether the value is
						// the width or the height.
						if (lace.laceDir == LaceDir.LEFT
								|| lace.laceDir == LaceDir.RIGHT) {
							lace.width = Float.parseFloat(tagValue);
						} else {
							lace.height = Float.parseFloat(tagValue);
						}
					} catch (Exception e) {
						lace.width = 0;
						lace.height = 0;
					}
				}
			} else if (tagName.equals("LACE_BLOB")) {
				if (mLaceList.size() > 0) {
					Lace lace = mLaceList.get(mLaceList.size() - 1);
					try {

						byte[] blob = cur.getBlob(cur
								.getColumnIndex("image"));
						BitmapFactory.Options options;
						options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						options.inPurgeable = true;
						options.inInputShareable = true;
						// Decodes the PNG that saveSelf wrote, as ARGB_8888.
						lace.laceBmp = BitmapFactory.decodeByteArray(blob, 0,
								image.length, options);
					} catch (Exception e) {
						Log.e("Image loadself", e.toString());
					}
				}
			}
		}
		// 退回到不属于本页面的那一行
		cur.moveToPrevious();

		// A missing or zero size leaves the page at 0 in that direction.
		if (width != 0.0f) {
			setWidth(width);
		} else {
			setWidth(0.0f);
		}
		if (height != 0.0f) {
			setHeight(height);
		} else {
			setHeight(0.0f);
		}


		if(mLaceList.size()==0){
			addLace(LaceDir.LEFT);
			addLace(LaceDir.RIGHT);
			addLace(LaceDir.TOP);
			addLace(LaceDir.BOTTOM);
		}


	}

	/**
	 * Rebuilds only the screen lace bitmaps from the current lace model and scale.
	 */
	@Override
	public void reLoadAllPara() {
		resetDisplayLace();
	}

	@Override
	public void update() {

	}

	@Override
	public void onStretching(float dx, float dy, float mDotTracker, float mCurrTracker) {
	}

	@Override
	public void onContentChanged() {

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

	@Override
	public void onScaling() {

	}

	@Override
	public void setTextContent(String content) {
	}
	@Override
	public void layout() {

	}

	@Override
	public void drawSelect(Canvas canvas) {
	}

	/**
	 * Only the lace stripes are printed; the page fill and frame are screen-only.
	 */
	@Override
	public void print(Paint paint, Canvas canvas) {
		printLace(canvas, paint);
	}

	@Override
	public List<List<Object>> getExtConstantObjList() {

		return null;
	}

	@Override
	public void setExtConstantObjList(List<List<String>> params,int eopIndex) {

	}

	@Override
	public void orginCoordinateChanged() {
	}

	/**
	 * The area is given as origin plus size and stored as edges, so width() and height() give back
	 * the same width and height.
	 */
	public void setDisplayArea(float left, float top, float width, float height) {
		mDisplayArea.left = left;
		mDisplayArea.top = top;
		mDisplayArea.right = left + width;
		mDisplayArea.bottom = top + height;
	}

	/**
	 * Fits the page inside the display area at scale 1.0 with 40 pixels of margin on the limiting
	 * side, keeping the page's aspect ratio, then centers it.
	 */
	public void layoutPage() {
		mPageScale = 1.0f;
		// 计算最大适应尺寸
		float areaAspectRatio = mDisplayArea.height() * getWidth();
		float paperSizeAspectRatio = getHeight() * mDisplayArea.width();
		if (areaAspectRatio > paperSizeAspectRatio) {
			mDisplayAttrib.width_standard = mDisplayArea.width() - 40;
			mDisplayAttrib.height_standard = (int) (getHeight()
					* mDisplayAttrib.width_standard / getWidth());
		} else {
			mDisplayAttrib.height_standard = mDisplayArea.height() - 40;
			mDisplayAttrib.width_standard = getWidth()
					* mDisplayAttrib.height_standard / getHeight();
		}
		mDisplayAttrib.width = mDisplayAttrib.width_standard * mPageScale;
		mDisplayAttrib.height = mDisplayAttrib.height_standard * mPageScale;
		// Centering the example gives x = (1000-960)/2 = 20 and y = (800-480)/2 = 160.
		mOrgCoordinate.x = (mDisplayArea.width() - mDisplayAttrib.width) / 2.0f;
		mOrgCoordinate.y = (mDisplayArea.height() - mDisplayAttrib.height) / 2.0f;

		setPageSize(getWidth(), getHeight());
		setCanvasSize(mDisplayAttrib.width, mDisplayAttrib.height);

		setOrgCoordinate(mOrgCoordinate.x, mOrgCoordinate.y);
		// The display laces must be rebuilt after every size change, because their bitmaps are
		// pre-scaled to screen pixels.
		resetDisplayLace();
	}

	// direction大于0表示放大，小于0表示缩小，等于零表示恢复
	public void scalePage(int direction) {
		if (direction > 0) {
			mPageScale += 1;
		} else if (direction < 0) {
			mPageScale -= 1;
			mPageScale = mPageScale < 0.4f ? 0.4f : mPageScale;
		} else {
			mPageScale = 1.0f;
		}
		// Resetting redoes the full fit through layoutPage. A step keeps the page center fixed
		// instead: at scale 2, 960 becomes 1920, and x moves left by (1920-960)/2 = 480.
		if (direction == 0) {
			layoutPage();
		} else {
			float oldWidth = mDisplayAttrib.width;
			float oldHeight = mDisplayAttrib.height;
			mDisplayAttrib.width = (int) (mDisplayAttrib.width_standard * mPageScale);
			mDisplayAttrib.height = (int) (mDisplayAttrib.height_standard * mPageScale);

			float deltaWidth = mDisplayAttrib.width - oldWidth;
			float deltaHeight = mDisplayAttrib.height - oldHeight;

			mOrgCoordinate.x -= deltaWidth / 2.0f;
			mOrgCoordinate.y -= deltaHeight / 2.0f;

			reLayoutPage();
		}

		resetDisplayLace();

	}

	/**
	 * Turns a screen point into millimetres from the page origin by dividing by pixels per
	 * millimetre times the base class's screen scale. With dpm 8, sScale 2 and origin x 20, screen
	 * x 120 gives 100/16 = 6.25 mm.
	 */
	public PointF ScreenToMm(float x, float y) {
		PointF point = new PointF();
		float dx = x - mOrgCoordinate.x;
		float dy = y - mOrgCoordinate.y;
		point.x = dx / (dpm * sScale);
		point.y = dy / (dpm * sScale);
		return point;
	}

	/**
	 * Zooms so that the page fills the display area along one side, then moves the origin so that
	 * the page point under (x, y) lands at the center of the area.
	 */
	public void dotScale(float x, float y) {

		float sratio = mDisplayAttrib.width_standard
				/ mDisplayArea.width();
		float hratio = mDisplayAttrib.height_standard
				/ mDisplayArea.height();
		// The point is converted before the size changes, while the old origin and scale still
		// describe the screen.
		PointF point = ScreenToMm(x, y);
		if (sratio > hratio) {
			mPageScale = mDisplayArea.height()
					/ mDisplayAttrib.height_standard;
		} else {
			mPageScale = mDisplayArea.width()
					/ mDisplayAttrib.width_standard;
		}
		float oldWidth = mDisplayAttrib.width;
		float oldHeight = mDisplayAttrib.height;
		mDisplayAttrib.width = (int) (mDisplayAttrib.width_standard * mPageScale);
		mDisplayAttrib.height = (int) (mDisplayAttrib.height_standard * mPageScale);

		// Turns the millimetre point back into pixels at the new size, using the ratio of the
		// longer on-screen side to the page's pixel size.
		if (mDisplayAttrib.width > mDisplayAttrib.height) {
			x = point.x * dpm * (mDisplayAttrib.width / paperWidthPx);
			y = point.y * dpm * (mDisplayAttrib.width / paperWidthPx);
		} else {
			x = point.x * dpm * (mDisplayAttrib.height / paperHeightPx);
			y = point.y * dpm * (mDisplayAttrib.height / paperHeightPx);
		}
		mOrgCoordinate.x = mDisplayArea.width() / 2.0f - x;
		mOrgCoordinate.y = mDisplayArea.height() / 2.0f - y;

		reLayoutPage();

		resetDisplayLace();
	}

	/**
	 * Pinch zoom: scale is a pixel step added to the on-screen height of a landscape page or to
	 * the width otherwise. The other side follows the fit aspect ratio, and mPageScale is derived
	 * from the new size.
	 */
	public void dotScale(float x, float y, float scale) {
		Log.e("TAG", "x="+x+",="+y+",scale="+scale);

		PointF point = ScreenToMm(x, y);

		if (mDisplayAttrib.width > mDisplayAttrib.height) {
			mDisplayAttrib.height +=scale;
			mDisplayAttrib.width = mDisplayAttrib.height * mDisplayAttrib.width_standard
					/ mDisplayAttrib.height_standard;
			mPageScale = mDisplayAttrib.height / mDisplayAttrib.height_standard;
		} else {
			mDisplayAttrib.width += scale;
			mDisplayAttrib.height = mDisplayAttrib.width * mDisplayAttrib.height_standard
					/ mDisplayAttrib.width_standard;
			mPageScale = mDisplayAttrib.width / mDisplayAttrib.width_standard;
		}

		// 保持缩放中心点在屏幕上的位置不变
		float newX = point.x * dpm * (mDisplayAttrib.height / paperHeightPx) + mOrgCoordinate.x;
		float newY = point.y * dpm * (mDisplayAttrib.height / paperHeightPx) + mOrgCoordinate.y;

		mOrgCoordinate.x += x - newX;
		mOrgCoordinate.y += y - newY;

		reLayoutPage();

		resetDisplayLace();
	}
	/**
	 * Sets an absolute on-screen size: orientation 0 means scale is the width in pixels, any other
	 * value means it is the height. The other side follows the fit aspect ratio.
	 */
	public void dotScale2(int orientation, float scale) {
		Log.e("TAG", "TAG dotScale2="+scale);

		if (orientation == 0) {
			mDisplayAttrib.width = scale;
			mDisplayAttrib.height = mDisplayAttrib.width
					* mDisplayAttrib.height_standard
					/ mDisplayAttrib.width_standard;
			mPageScale = mDisplayAttrib.width / mDisplayAttrib.width_standard;
		} else {
			mDisplayAttrib.height = scale;
			mDisplayAttrib.width = mDisplayAttrib.height
					* mDisplayAttrib.width_standard
					/ mDisplayAttrib.height_standard;
			mPageScale = mDisplayAttrib.height / mDisplayAttrib.height_standard;

		}
		setDpm(dpm);
		setCanvasSize(mDisplayAttrib.width, mDisplayAttrib.height);
		setOrgCoordinate(mOrgCoordinate.x, mOrgCoordinate.y);
		resetDisplayLace();

	}


	/**
	 * Pushes the current dpm, on-screen size and origin back into the base class after a zoom, so
	 * that coordinates used elsewhere match what is drawn.
	 */
	public void reLayoutPage(){
		setDpm(dpm);
		setCanvasSize(mDisplayAttrib.width, mDisplayAttrib.height);
		setOrgCoordinate2(mOrgCoordinate.x, mOrgCoordinate.y);
	}

	/**
	 * Draws the white page, then the lace tiles, then the frame, so the frame stays on top of the
	 * laces.
	 */
	private void draw(Canvas canvas) {

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(2);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(mOrgCoordinate.x, mOrgCoordinate.y,
				mOrgCoordinate.x + mDisplayAttrib.width, mOrgCoordinate.y
						+ mDisplayAttrib.height, mPaint);

		drawLace(canvas);
		drawFrame(canvas);

	}

	/**
	 * Prints only left and right laces that are switched on and have a bitmap. Each bitmap is
	 * scaled to the lace width in printer dots, keeping its aspect ratio, and repeated down the
	 * full page height.
	 */
	private void printLace(Canvas canvas, Paint paint) {
		for (int i = 0; i < mLaceList.size(); i++) {
			Lace lace = mLaceList.get(i);
			if (!lace.haveLace || lace.laceBmp == null) {
				continue;
			}

			Matrix matrix = new Matrix();
			float width = 10.0f;
			float height = 10.0f;
			PointF PageSize = getPageSizeMm();

			if (lace.laceDir == LaceDir.LEFT || lace.laceDir == LaceDir.RIGHT) { // 竖向条纹
				// Example with dpm 8, a 5 mm lace and a 20x10 bitmap: the tile is 40x20 dots. On a
				// 60 mm page with a 5 mm edge distance, the right lace starts at (60-5)*8-40 =
				// 400.
				width = lace.width * ComponentPage.dpm;
				Log.e("TAG", "displayWidth="+width);
				height = width * lace.laceBmp.getHeight()
						/ lace.laceBmp.getWidth();
				float left;
				if (lace.laceDir == LaceDir.LEFT) { // 左竖条纹
					left = lace.edgeDistance * ComponentPage.dpm;
				} else { // 右竖条纹
					left = (getWidth() - lace.edgeDistance)
							* ComponentPage.dpm - width;
				}
				matrix.postScale(width / lace.laceBmp.getWidth(), height
						/ lace.laceBmp.getHeight());
				Bitmap stich = Bitmap.createBitmap(lace.laceBmp, 0, 0,
						lace.laceBmp.getWidth(), lace.laceBmp.getHeight(),
						matrix, true);
				for (float y = 0; y < PageSize.y * ComponentPage.dpm; y += height) {
					canvas.drawBitmap(stich, left, y, paint);
				}

			}

		}
	}

	/**
	 * Tiles each pre-scaled display bitmap from the page top down to the canvas height, spaced by
	 * the tile height that resetDisplayLace computed. Only left and right laces are drawn.
	 */
	private void drawLace(Canvas canvas) {
		for (int i = 0; i < mDisplayAttrib.laceList.size(); i++) {
			Lace lace = mDisplayAttrib.laceList.get(i);
			if (lace.laceDir == LaceDir.LEFT || lace.laceDir == LaceDir.RIGHT) { // 竖向条纹
				for (float y = mOrgCoordinate.y; y < mOrgCoordinate.y
						+ getPageCanvasSize().y; y += lace.height) {
					canvas.drawBitmap(lace.laceBmp, mOrgCoordinate.x
							+ lace.left, y, mPaint);
				}

			}

		}
	}

	/**
	 * Draws the frame around the on-screen rectangle, plus a line at the page's height in
	 * millimetres times dpm and sScale below the top, spanning its scaled width.
	 */
	private void drawFrame(Canvas canvas) {
		float left, top, right, bottom;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(2);
		left = mOrgCoordinate.x;
		top = mOrgCoordinate.y;
		right = mOrgCoordinate.x + mDisplayAttrib.width - 0 ;
		bottom = mOrgCoordinate.y + mDisplayAttrib.height - 0;

		canvas.drawLine(left, top+this.getHeight()*sScale*dpm, left+this.getWidth()*sScale*dpm, top+this.getHeight()*sScale*dpm, mPaint);
		canvas.drawRect(left, top, right, bottom, mPaint);
	}

	/**
	 * Holds the page's printer settings behind the outer class's getters and setters. Sensor and
	 * cutter mode start from the global defaults, or from CONTINUE and CUTTER_OFF when those
	 * globals are null.
	 */
	private class PropertyPage {
		public PropertyPage() {
		}

		/** 页面背景图片 */
		@SuppressWarnings("unused")
		private Bitmap mBkImage = null;
		@SuppressWarnings("unused")
		private int mDrawImageMode;
		@SuppressWarnings("unused")
		private float mImageLeftDis, mImageRightDis, mImageTopDis,
				mImageBottomDis;

		private float density = 8;
		private float gapSize = 0;
		private int speed = 2;
		private boolean enableCutter = false;
		/**
		 * -1 is the offset default until one is loaded or set.
		 */
		private float offset = -1.0f;
		private PrinterEnumCollect.EnumSensor sensor = (GlobalVar.g_Sensor != null ? GlobalVar.g_Sensor
				: PrinterEnumCollect.EnumSensor.CONTINUE);
		private PrinterEnumCollect.EnumPrintModeHeatTransfer prtModeHeatOrThermal = GlobalVar.g_PrintModeHeatOrThermal;
		private PrinterEnumCollect.EnumCutterMode cutterMode = (GlobalVar.g_CutterMode != null ? GlobalVar.g_CutterMode
				: PrinterEnumCollect.EnumCutterMode.CUTTER_OFF);

		/** 锁定型属性 */
		private int lock = 0;
		private float dpm = 1.0f;

		public float getDpm() {
			return dpm;
		}

		public void setDpm(float dpm) {
			this.dpm = dpm;
		}

		public int getLock() {
			return lock;
		}

		public void setLock(int lock) {
			this.lock = lock;
		}

		public float getOffset() {
			return offset;
		}

		public void setOffset(float offset) {
			this.offset = offset;
		}

		public float getDensity() {
			return density;
		}

		public void setDensity(float density) {
			this.density = density;
		}

		public void setPrintModeHeatOrThermal(
				PrinterEnumCollect.EnumPrintModeHeatTransfer printModeHeatOrThermal) {
			this.prtModeHeatOrThermal = printModeHeatOrThermal;
		}

		public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
			return prtModeHeatOrThermal;
		}

		public void setCutterMode(PrinterEnumCollect.EnumCutterMode cutterMode) {
			this.cutterMode = cutterMode;
		}

		public PrinterEnumCollect.EnumCutterMode getCutterMode() {
			return cutterMode;
		}

		public void setSensor(PrinterEnumCollect.EnumSensor sensor) {
			this.sensor = sensor;
		}

		public PrinterEnumCollect.EnumSensor getSensor() {
			return sensor;
		}

		public float getGapSize() {
			return gapSize;
		}

		public void setGapSize(float gapSize) {
			this.gapSize = gapSize;
		}

		public void setSpeed(int speed) {
			this.speed = speed;
		}

		public int getSpeed() {
			return speed;
		}

		public void setCutterEnable(boolean enable) {
			this.enableCutter = enable;
		}

		public Bitmap getBitmap() {
			return mBkImage;
		}

		public void setBackgroundImage(String imagePath) {
		}
	}

	public int getLock() {
		return mPageProperty.getLock();
	}

	public void setLock(int lock) {
		mPageProperty.setLock(lock);
	}

	public float getOffset() {
		return mPageProperty.getOffset();
	}

	public void setOffset(float offset) {
		mPageProperty.setOffset(offset);
	}

	public float getDensity() {
		return mPageProperty.getDensity();
	}

	public void setDensity(float density) {
		mPageProperty.setDensity(density);
	}

	public void setSensor(PrinterEnumCollect.EnumSensor sensor) {
		mPageProperty.setSensor(sensor);
	}

	public void setPrintModeHeatOrThermal(
			PrinterEnumCollect.EnumPrintModeHeatTransfer printModeHeatOrThermal) {
		mPageProperty.setPrintModeHeatOrThermal(printModeHeatOrThermal);
	}

	public void setCutterMode(PrinterEnumCollect.EnumCutterMode cutterMode) {
		mPageProperty.setCutterMode(cutterMode);
	}

	/**
	 * Returns the stored mode when it is one of the enum's values, which means null when no mode
	 * is stored.
	 */
	public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
		PrinterEnumCollect.EnumPrintModeHeatTransfer printModeHeatOrThermal = null;
		PrinterEnumCollect.EnumPrintModeHeatTransfer[] modes = PrinterEnumCollect.EnumPrintModeHeatTransfer
				.values();
		for (int i = 0; i < modes.length; ++i) {
			if (modes[i] == mPageProperty.getPrintModeHeatOrThermal()) {
				printModeHeatOrThermal = modes[i];
				break;
			}
		}
		return printModeHeatOrThermal;
	}

	public PrinterEnumCollect.EnumCutterMode getCutterEnumMode() {
		return mPageProperty.getCutterMode();
	}

	public PrinterEnumCollect.EnumCutterMode getCutterMode() {
		return mPageProperty.getCutterMode();
	}

	public PrinterEnumCollect.EnumSensor getSensor() {
		return mPageProperty.getSensor();
	}

	public float getGapSize() {
		return mPageProperty.getGapSize();
	}

	public void setGapSize(float gapSize) {
		mPageProperty.setGapSize(gapSize);
	}

	public void setCutterEnable(boolean enable) {
		mPageProperty.setCutterEnable(enable);
	}

	public void setSpeed(int speed) {
		mPageProperty.setSpeed(speed);
	}

	public int getSpeed() {
		return mPageProperty.getSpeed();
	}

	public void changeBackgroundImagePath(String backgroundImagePath) {

	}

	/**
	 * Returns new Lace objects filled by CopyLace, so changing the returned fields does not touch
	 * the page. Screen-only fields such as left are not carried over.
	 */
	public List<Lace> getLaceList() {
		List<Lace> list = new ArrayList<>();
		for (int i = 0; i < mLaceList.size(); i++) {
			Lace lace = new Lace();
			CopyLace(lace, mLaceList.get(i));
			list.add(lace);
		}
		return list;
	}

	/**
	 * A null list is ignored. Otherwise the lace model is replaced by copies of the given laces
	 * and the display laces are rebuilt.
	 */
	public void setLaceList(List<Lace> list) {
		if (list == null)
			return;
		mLaceList.clear();
		for (int i = 0; i < list.size(); i++) {
			Lace lace = new Lace();
			CopyLace(lace, list.get(i));
			mLaceList.add(lace);
		}

		resetDisplayLace();
	}

	/**
	 * Rebuilds the screen laces from the model, skipping laces that are off or have no bitmap.
	 * Width = millimetres * dpm * sScale, height keeps the bitmap's aspect ratio, and a right lace
	 * is placed its edge distance in from the page's right side. Any exception is printed and
	 * leaves the list as far as it was built.
	 */
	private void resetDisplayLace() {
		try {
			mDisplayAttrib.laceList.clear();

			for (int i = 0; i < mLaceList.size(); i++) {
				Lace lace = mLaceList.get(i);
				if (!lace.haveLace || lace.laceBmp == null) {
					continue;
				}
				Lace displayLace = new Lace();
				displayLace.laceDir = lace.laceDir;
				Matrix matrix = new Matrix();
				float width = 0.0f;
				float height = 0.0f;

				if (lace.laceDir == LaceDir.LEFT
						|| lace.laceDir == LaceDir.RIGHT) { // 竖向条纹
					// With dpm 8 and sScale 2, a 5 mm lace is 80 screen pixels wide, and a 20x10
					// bitmap becomes an 80x40 tile.
					width = lace.width * ComponentPage.dpm * this.sScale;
					Log.e("TAG", "displayWidth="+width+" sScale="+this.sScale);
					height = width * lace.laceBmp.getHeight()
							/ lace.laceBmp.getWidth();
					if (lace.laceDir == LaceDir.LEFT) { // 左竖条纹
						displayLace.left = lace.edgeDistance
								* ComponentPage.dpm * this.sScale;
					} else { // 右竖条纹
						displayLace.left = (getWidth() - lace.edgeDistance)
								* ComponentPage.dpm * this.sScale - width;
					}
				}

				displayLace.width = width;
				displayLace.height = height;

				int stripe_width = lace.laceBmp.getWidth();
				int stripe_height = lace.laceBmp.getHeight();

				matrix.postScale(width / stripe_width, height / stripe_height);
				// A scaled bitmap is only made when the source has rows; otherwise the display
				// lace has no bitmap.
				if (stripe_height > 0) {
					displayLace.laceBmp = Bitmap.createBitmap(lace.laceBmp, 0,
							0, stripe_width, stripe_height, matrix, true);
				}
				mDisplayAttrib.laceList.add(displayLace);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Copies the lace settings and the bitmap through Bitmap.createBitmap. When the source has no
	 * bitmap, the destination keeps whatever bitmap it had.
	 */
	public static void CopyLace(Lace desLace, Lace srcLace) {
		desLace.haveLace = srcLace.haveLace;
		desLace.laceDir = srcLace.laceDir;
		desLace.edgeDistance = srcLace.edgeDistance;
		desLace.width = srcLace.width;
		desLace.height = srcLace.height;
		if (srcLace.laceBmp != null) {
			desLace.laceBmp = Bitmap.createBitmap(srcLace.laceBmp);
		}
	}



}
