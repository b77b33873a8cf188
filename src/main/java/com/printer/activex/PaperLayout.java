package com.printer.activex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nornedex.ExSurface;
import com.printer.db.SQLiteImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The paper of the older label designer: a view group whose children are the ActiveX elements,
 * each laid out at its display container. The first element is the ActiveXPage that holds the
 * page settings. Designs are saved to and loaded from the printdesign tables through
 * TPrintDesignTable. Commands act on the selected elements.
 */
public class PaperLayout extends ViewGroup {

	/**
	 * Printer dots per millimetre, shared with every element (8 for 203 dpi, 12 for 300 dpi).
	 */
	public static float dotsPerMm = 8;

	ActiveXPage mPage;
	List<ActiveXBase> mActiveXList = new ArrayList<ActiveXBase>();
	List<ActiveXBase> mSelectList = new ArrayList<ActiveXBase>();
	boolean bMultipleSelect = false;
	boolean mDesignIsModify = false;
	String mSaveName = "";
	String mLoadDesignName = "";
	int mParentWidthPx = 0;
	int mParentHeightPx = 0;
	int mNameCount = 0;

	public PaperLayout(Fragment fragment) {
		super(fragment.requireContext());
		setWillNotDraw(false);
	}

	/* 页面 */
	/**
	 * Sets the paper size in mm, creates the page element if there is none yet, and recomputes
	 * every element for the new page.
	 */
	public void initPage(int widthMm, int heightMm) {
		if (mPage == null) {
			mPage = new ActiveXPage(getContext(), "", "Page");
			addView(mPage, 0);
		}
		mPage.setPageSize(widthMm, heightMm);
		ActiveXBase.paperWidthMm = widthMm;
		ActiveXBase.paperHeightMm = heightMm;
		calcPageSize();
	}

	public void setPageSize(float widthMm, float heightMm) {
		initPage((int) widthMm, (int) heightMm);
		setDesignIsModified();
	}

	/**
	 * Page dots follow from the paper size and dotsPerMm. The page is shown as large as fits in
	 * the parent size with its proportions kept, or one pixel per dot while no parent size is
	 * known.
	 */
	void calcPageSize() {
		ActiveXBase.dotsPerMm = dotsPerMm;
		ActiveXBase.pageWidthPx = Math.max(1, (int) (ActiveXBase.paperWidthMm * dotsPerMm));
		ActiveXBase.pageHeightPx = Math.max(1, (int) (ActiveXBase.paperHeightMm * dotsPerMm));
		float scale = 1.0f;
		if (mParentWidthPx > 0 && mParentHeightPx > 0) {
			scale = Math.min((float) mParentWidthPx / ActiveXBase.pageWidthPx,
					(float) mParentHeightPx / ActiveXBase.pageHeightPx);
		}
		ActiveXBase.canvasWidthPx = Math.max(1, (int) (ActiveXBase.pageWidthPx * scale));
		ActiveXBase.canvasHeightPx = Math.max(1, (int) (ActiveXBase.pageHeightPx * scale));
		updateAll();
	}

	public void setParentSizePx(int width, int height) {
		mParentWidthPx = width;
		mParentHeightPx = height;
		calcPageSize();
	}

	public void setDpi(int dpm) {
		dotsPerMm = dpm;
		calcPageSize();
		setDesignIsModified();
	}

	public float getPageWidth() {
		return mPage == null ? ActiveXBase.paperWidthMm : mPage.getPageWidth();
	}

	public float getPageHeight() {
		return mPage == null ? ActiveXBase.paperHeightMm : mPage.getPageHeight();
	}

	public float getOffset() {
		return mPage == null ? 0 : mPage.getOffset();
	}

	public float getGapSize() {
		return mPage == null ? 0 : mPage.getGapSize();
	}

	public float getDensity() {
		return mPage == null ? 0 : mPage.getDensity();
	}

	public void setSensor(int sensor) {
		if (mPage != null) {
			mPage.setSensor(sensor);
			setDesignIsModified();
		}
	}

	public void setDensity(int density) {
		if (mPage != null) {
			mPage.setDensity(density);
			setDesignIsModified();
		}
	}

	public void setGapSize(int gapSize) {
		if (mPage != null) {
			mPage.setGapSize(gapSize);
			setDesignIsModified();
		}
	}

	public void setSpeed(int speed) {
		if (mPage != null) {
			mPage.setSpeed(speed);
			setDesignIsModified();
		}
	}

	/**
	 * The sensor is configured by the commands the caller sends to the printer; the layout holds
	 * no printer connection.
	 */
	public void configPrintSensor() {
	}

	/* 元素列表 */
	public List<ActiveXBase> getActiveXList() {
		return mActiveXList;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof ActiveXBase) {
			ActiveXBase ax = (ActiveXBase) child;
			mActiveXList.add(indexOfChild(child), ax);
			ax.mPaperLayout = this;
			ActiveXBase.sPaperLayout = this;
			if (ax instanceof ActiveXPage) {
				mPage = (ActiveXPage) ax;
			}
		}
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		mActiveXList.remove(child);
		mSelectList.remove(child);
		if (child == mPage) {
			mPage = null;
		}
	}

	/**
	 * Selects ax alone, or adds it to the selection while multiple selection is on. Selected
	 * elements draw their outline and handles.
	 */
	void selectActiveX(ActiveXBase ax) {
		if (!bMultipleSelect) {
			for (ActiveXBase selected : mSelectList) {
				selected.bDrawPath = false;
				selected.invalidate();
			}
			mSelectList.clear();
		}
		if (ax != null && !mSelectList.contains(ax)) {
			mSelectList.add(ax);
			ax.bDrawPath = true;
			ax.invalidate();
		}
	}

	public void SetMultipleSelect(boolean bMultiple) {
		bMultipleSelect = bMultiple;
		if (!bMultiple && mSelectList.size() > 1) {
			selectActiveX(mSelectList.get(mSelectList.size() - 1));
		}
	}

	/**
	 * A new object id: the prefix and a number not used by any element of the layout, e.g. Text3.
	 */
	String newObjId(String prefix) {
		String name;
		do {
			mNameCount++;
			name = prefix + mNameCount;
		} while (findByObjId(name) != null);
		return name;
	}

	ActiveXBase findByObjId(String name) {
		for (ActiveXBase ax : mActiveXList) {
			if (name.equals(ax.get_ObjId())) {
				return ax;
			}
		}
		return null;
	}

	private void addActiveX(ActiveXBase ax) {
		addView(ax);
		ActiveXBase.updateWindow(ax);
		selectActiveX(ax);
		setDesignIsModified();
	}

	/* 创建元素 */
	public void createText(String text) {
		ActiveXText ax = new ActiveXText(getContext(), this, text);
		ax.set_ObjId(newObjId("Text"));
		ax.loadDefaultPara(ActiveXBase.canvasWidthPx, ActiveXBase.canvasHeightPx);
		addActiveX(ax);
	}

	public void createBarcode(String content) {
		ActiveXBarcode ax = new ActiveXBarcode(getContext(), this, newObjId("Barcode"));
		ax.loadDefaultPara();
		setConstContent(ax, content);
		addActiveX(ax);
	}

	public void createQRCode(String content) {
		ActiveXQRCode ax = new ActiveXQRCode(getContext(), this, newObjId("QRCode"));
		ax.loadDefaultPara();
		setConstContent(ax, content);
		addActiveX(ax);
	}

	public void createBox(String type) {
		ActiveXBox ax = new ActiveXBox(getContext(), this, type);
		ax.set_ObjId(newObjId("Box"));
		ax.loadDefaultPara();
		addActiveX(ax);
	}

	public void createEllipse(String type) {
		ActiveXEllipse ax = new ActiveXEllipse(getContext(), this, type);
		ax.set_ObjId(newObjId("Ellipse"));
		ax.loadDefaultPara();
		addActiveX(ax);
	}

	public void createLine(String type) {
		ActiveXBar ax = new ActiveXBar(getContext(), this, type);
		ax.set_ObjId(newObjId("Bar"));
		ax.loadDefaultPara();
		addActiveX(ax);
	}

	/**
	 * Puts text into the element's first constant item, or adds one when it has none, and
	 * rebuilds its content from the depend list.
	 */
	private void setConstContent(ActiveXBase ax, String text) {
		ExSurface constItem = null;
		for (ExSurface item : ax.mDependList) {
			if (item.type == ExSurface.CONSTDATA) {
				constItem = item;
				break;
			}
		}
		if (constItem == null) {
			constItem = new ExSurface();
			constItem.type = ExSurface.CONSTDATA;
			constItem.ObjName = "!ConstData";
			ax.mDependList.add(0, constItem);
		}
		constItem.ObjContent = text;
		ax.mContent = ax.getContent();
	}

	/* 修改选中的元素 */
	public void deleteActiveX() {
		for (ActiveXBase ax : new ArrayList<ActiveXBase>(mSelectList)) {
			if (ax != mPage) {
				removeView(ax);
				setDesignIsModified();
			}
		}
		mSelectList.clear();
	}

	/**
	 * A value in mm; "12345" and "-12345" instead move the selected elements one mm right or
	 * left. Text that is not a number changes nothing.
	 */
	public void changeLeft(String val) {
		float mm;
		try {
			mm = Float.parseFloat(val);
		} catch (Exception e) {
			return;
		}
		for (ActiveXBase ax : mSelectList) {
			ax.printLeft = nudged(ax.printLeft, mm);
			changed(ax);
		}
	}

	/**
	 * Like changeLeft, with "12345" and "-12345" moving one mm down or up.
	 */
	public void changeTop(String val) {
		float mm;
		try {
			mm = Float.parseFloat(val);
		} catch (Exception e) {
			return;
		}
		for (ActiveXBase ax : mSelectList) {
			ax.printTop = nudged(ax.printTop, mm);
			changed(ax);
		}
	}

	/**
	 * mm in dots, or current moved one mm by 12345 (forward) and -12345 (back).
	 */
	private static float nudged(float current, float mm) {
		if (mm == 12345) {
			return current + dotsPerMm;
		} else if (mm == -12345) {
			return current - dotsPerMm;
		}
		return mm * dotsPerMm;
	}

	public void changeWidth(String val) {
		float mm;
		try {
			mm = Float.parseFloat(val);
		} catch (Exception e) {
			return;
		}
		for (ActiveXBase ax : mSelectList) {
			ax.set_Width(mm * dotsPerMm);
			changed(ax);
		}
	}

	public void changeHeight(String val) {
		float mm;
		try {
			mm = Float.parseFloat(val);
		} catch (Exception e) {
			return;
		}
		for (ActiveXBase ax : mSelectList) {
			ax.set_Height(mm * dotsPerMm);
			changed(ax);
		}
	}

	/**
	 * "left,top" in mm. Text in another form changes nothing.
	 */
	public void changePosition(String val) {
		if (val == null || val.indexOf(",") < 0) {
			return;
		}
		float left;
		float top;
		try {
			left = Float.parseFloat(val.substring(0, val.indexOf(",")).trim());
			top = Float.parseFloat(val.substring(val.indexOf(",") + 1).trim());
		} catch (Exception e) {
			return;
		}
		for (ActiveXBase ax : mSelectList) {
			ax.printLeft = left * dotsPerMm;
			ax.printTop = top * dotsPerMm;
			changed(ax);
		}
	}

	/**
	 * 0 centres the selected elements horizontally, 1 vertically and 2 both, by their rotated
	 * outline.
	 */
	public void centerLayout(int mode) {
		for (ActiveXBase ax : mSelectList) {
			if (ax == mPage) {
				continue;
			}
			ax.getDispAttribute(null, null, EnumOperaType.TOUCH_NONE);
			ElementAttribute a = ax.m_Real_Attribute;
			RectF r = ax.calcMinRectangle(a.lt, a.rt, a.rb, a.lb);
			if (mode == 0 || mode == 2) {
				ax.printLeft += ActiveXBase.pageWidthPx / 2.0f - r.centerX();
			}
			if (mode == 1 || mode == 2) {
				ax.printTop += ActiveXBase.pageHeightPx / 2.0f - r.centerY();
			}
			changed(ax);
		}
	}

	public void changeRotateAngle(int angle) {
		for (ActiveXBase ax : mSelectList) {
			if (ax != mPage) {
				ax.set_Rotation(angle);
				changed(ax);
			}
		}
	}

	public void changeFontSize(int size) {
		for (ActiveXBase ax : mSelectList) {
			ax.set_Fontsize(size);
			changed(ax);
		}
	}

	/**
	 * One point smaller, not below 1.
	 */
	public void changeFontSizeSub() {
		for (ActiveXBase ax : mSelectList) {
			if (ax.fontSize > 1) {
				ax.set_Fontsize(ax.fontSize - 1);
			}
			changed(ax);
		}
	}

	/**
	 * The new text goes into the first constant item of each selected element.
	 */
	public void changeCaption(String text) {
		for (ActiveXBase ax : mSelectList) {
			if (ax != mPage) {
				setConstContent(ax, text);
				changed(ax);
			}
		}
	}

	/**
	 * The data source panel edits the depend list of the element in place; this rebuilds the
	 * selected elements' content from it. source is not read.
	 */
	public void changeDataSource(String source) {
		for (ActiveXBase ax : mSelectList) {
			if (ax != mPage) {
				ax.mContent = ax.getContent();
				changed(ax);
			}
		}
	}

	public void changeRowSpace(float space) {
		for (ActiveXBase ax : mSelectList) {
			if (ax instanceof ActiveXText) {
				ax.SetRowSpace(space);
				changed(ax);
			}
		}
	}

	public void changeColSpace(float space) {
		for (ActiveXBase ax : mSelectList) {
			if (ax instanceof ActiveXText) {
				ax.SetColSpace(space);
				changed(ax);
			}
		}
	}

	public void changeBarcodeType(String type) {
		for (ActiveXBase ax : mSelectList) {
			if (ax instanceof ActiveXBarcode) {
				((ActiveXBarcode) ax).changeBarcodeType(type);
				changed(ax);
			}
		}
	}

	public void changeQRCodeType(String type) {
		for (ActiveXBase ax : mSelectList) {
			if (ax instanceof ActiveXQRCode) {
				((ActiveXQRCode) ax).setBarcodeType(type);
				changed(ax);
			}
		}
	}

	public void changeBarcodeDisplayText(boolean show) {
		for (ActiveXBase ax : mSelectList) {
			if (ax instanceof ActiveXBarcode) {
				((ActiveXBarcode) ax).setBarcodeIsDisplayText(show);
				changed(ax);
			} else if (ax instanceof ActiveXQRCode) {
				((ActiveXQRCode) ax).setQRCodeIsDisplayText(show);
				changed(ax);
			}
		}
	}

	public void changeImageOfActivXImage(String imagePath) {
		for (ActiveXBase ax : mSelectList) {
			if (ax instanceof ActiveXImage) {
				((ActiveXImage) ax).changeImage(imagePath);
				changed(ax);
			}
		}
	}

	private void changed(ActiveXBase ax) {
		ActiveXBase.updateWindow(ax);
		setDesignIsModified();
	}

	private void updateAll() {
		for (ActiveXBase ax : new ArrayList<ActiveXBase>(mActiveXList)) {
			ax.getDispAttribute(null, null, EnumOperaType.TOUCH_NONE);
		}
		requestLayout();
		invalidate();
	}

	/* 标签 */
	public void setDesignIsModified() {
		mDesignIsModify = true;
	}

	public boolean getDesignIsModified() {
		return mDesignIsModify;
	}

	public String getSaveName() {
		return mSaveName;
	}

	public void setSaveName(String saveName) {
		mSaveName = saveName;
	}

	/**
	 * Records the detail table of the design being loaded.
	 */
	public void setLoadDesignName(String dbName) {
		mLoadDesignName = dbName;
	}

	/**
	 * Removes every element but the page and forgets the name.
	 */
	public void newLabel() {
		for (ActiveXBase ax : new ArrayList<ActiveXBase>(mActiveXList)) {
			if (ax != mPage) {
				removeView(ax);
			}
		}
		mSelectList.clear();
		ActiveXBase.addX = 20;
		ActiveXBase.addY = 20;
		mSaveName = "";
		mLoadDesignName = "";
		mDesignIsModify = false;
	}

	/**
	 * Saves the page and the elements under saveName in BarLabel/printer.db: iMode 0 adds a new
	 * design (a name already there is refused with a message), 1 rewrites the design of that
	 * name. The handler is not used.
	 */
	public void save(Handler handler, String saveName, int iMode) {
		List<ActiveXBase> list = new ArrayList<ActiveXBase>(mActiveXList);
		Bitmap bm = createPreviewBitmap();
		SQLiteImpl db = new SQLiteImpl(getContext(), this, 0);
		if (iMode == 0) {
			db.savePrintDesign(saveName, list, bm, 0);
		} else {
			db.modifyPrintDesign(saveName, list, bm);
		}
		mSaveName = saveName;
		mDesignIsModify = false;
	}

	/**
	 * The label at print size: white, with every element drawn at its page position.
	 */
	Bitmap createPreviewBitmap() {
		Bitmap bm = Bitmap.createBitmap(ActiveXBase.pageWidthPx, ActiveXBase.pageHeightPx, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		for (ActiveXBase ax : mActiveXList) {
			ax.getDispAttribute(null, null, EnumOperaType.TOUCH_NONE);
			ax.Draw(paint, canvas, ax.m_Real_Attribute, ax.m_Real_Attribute.lt.x, ax.m_Real_Attribute.lt.y);
		}
		return bm;
	}

	/**
	 * Replaces the layout with the design labelName of the database dbName in the folder dbPath.
	 * The page size comes from the loaded page. kind is not read. Returns TPrintDesignTable.load's
	 * result: 0 when loaded, 1 when there is no such design, -1 on an error.
	 */
	public int LoadDesignLayout(String dbPath, String dbName, String labelName, int kind) {
		removeAllViews();
		mSelectList.clear();
		List<ActiveXBase> list = new ArrayList<ActiveXBase>();
		SQLiteImpl db = new SQLiteImpl(getContext(), this, new File(dbPath, dbName).getPath());
		int ret = db.loadPrintDesign(labelName, list);
		if (mPage == null) {
			mPage = new ActiveXPage(getContext(), "", "Page");
			mPage.setPageSize(ActiveXBase.paperWidthMm, ActiveXBase.paperHeightMm);
			addView(mPage, 0);
		}
		if (mPage.getPageWidth() > 0 && mPage.getPageHeight() > 0) {
			ActiveXBase.paperWidthMm = (int) mPage.getPageWidth();
			ActiveXBase.paperHeightMm = (int) mPage.getPageHeight();
		}
		for (ActiveXBase ax : mActiveXList) {
			ax.update();
		}
		calcPageSize();
		if (ret == 0) {
			mSaveName = labelName;
		}
		mDesignIsModify = false;
		return ret;
	}

	/**
	 * Opens the first design of the design database file at path, as LoadDesignLayout does;
	 * returns 1 when the file holds no design.
	 */
	public int importLabel(String path) {
		File file = new File(path);
		List<PrintDesignData> designs = new ArrayList<PrintDesignData>();
		new SQLiteImpl(getContext(), this, path).getAllPrintDesign(path, designs);
		if (designs.isEmpty()) {
			return 1;
		}
		return LoadDesignLayout(file.getParent(), file.getName(), designs.get(0).designName, 0);
	}

	/* 布局 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ActiveXBase) {
				RectF c = ((ActiveXBase) child).m_Disp_Attribute.container;
				child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, (int) Math.ceil(c.width())), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(Math.max(0, (int) Math.ceil(c.height())), MeasureSpec.EXACTLY));
			}
		}
		setMeasuredDimension(resolveSize(ActiveXBase.canvasWidthPx, widthMeasureSpec),
				resolveSize(ActiveXBase.canvasHeightPx, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ActiveXBase) {
				RectF c = ((ActiveXBase) child).m_Disp_Attribute.container;
				int left = (int) Math.floor(c.left);
				int top = (int) Math.floor(c.top);
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			}
		}
	}

	/**
	 * A touch on the bare paper clears the selection.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			for (ActiveXBase selected : mSelectList) {
				selected.bDrawPath = false;
				selected.invalidate();
			}
			mSelectList.clear();
		}
		return true;
	}
}
