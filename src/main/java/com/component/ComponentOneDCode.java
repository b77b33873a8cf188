/*
 * Implements a printable one-dimensional barcode element that pairs a bar graphic (CodeBarOneD)
 * with an optional human-readable text line (ComponentText). The outer component keeps left, top,
 * width, height and rotation in millimetres, pushes them to the bar graphic through
 * positionChanged and sizeChanged, and layout() then places the text below the bars and rebuilds
 * the outline path, hit region and resize handles. Content comes from the data source manager and
 * flows to the barcode first; the text always shows the barcode's output string. Touch, drag,
 * stretch and zoom events all end in layout(), and properties are stored as tag/value rows in
 * SQLite and restored by loadSelf, which finishes with init().
 */
package com.component;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.component.focusarea.FocusArea;
import com.component.style.EnumTextStyle;
import com.google.zxing.BarcodeFormat;
import com.lvrenyang.printescheme.R;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * mOneDCodeProperty holds the show-text flag, text gap and style flags, and mDisplayAttrib holds
 * the pixel outline used for drawing the selection and for hit testing.
 */
public class ComponentOneDCode extends ComponentBase {
	// 条码属性
	private PropertyOneDCode mOneDCodeProperty = new PropertyOneDCode();

	// 显示属性
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();

	// 组件条码
	private CodeBarOneD mComponentBarcode;

	// 组件文字Hrt
	private ComponentText mComponentText;

	// 条码格式
	private BarcodeFormat mBarcodeFormat = BarcodeFormat.CODE_128;

	// 创建组件条码时的默认的数据
	String mDefaultContent = "";

	// 默认构造函数
	public ComponentOneDCode(BaseWorkareaView cntView) {
		super(cntView);
		// Must run before the barcode is built, because the barcode is created from
		// mOneDCodeProperty.getContent(), which initDataSource fills from the data source.
		initDataSource("9876543210");
		// 组件条码
		mComponentBarcode = new CodeBarOneD(cntView, mOneDCodeProperty.getContent());

		// 组件文字
		String mQrCodeText = mComponentBarcode.getOutputContent();
		// The text is created from the barcode's output content, not from the raw data-source
		// string.
		mComponentText = new ComponentText(cntView, mQrCodeText, EnumTextStyle.SingleLine_Normal);
		

		// 添加八个矩形区域，用于检测点击区域的逻辑判断
		for (int i = 0; i < 8; i++) {
			// Eight handle slots, whose list indices 0 to 7 correspond to pointInSelf results 1 to
			// 8.
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}

		// 设置组件的矩形范围
		// 设置区域，此处的10，10，20，30为毫米

		setLeft(10);
		// Unlike the other constructors, no init() or layout() follows, so the sub-components keep
		// their own geometry until update() or layout() runs.
		setTop(10);
		setWidth(20);
		setHeight(30);
		setRotation(0);
	}

	// 创建组件条码时，用于设置内容
	public ComponentOneDCode(BaseWorkareaView cntView, float posx, float posy, String strCodeBarOne) {
		super(cntView, posx, posy);
		initDataSource(strCodeBarOne);
		mComponentBarcode = new CodeBarOneD(cntView, mOneDCodeProperty.getContent());
		String mQrCodeText = mComponentBarcode.getOutputContent();
		mComponentText = new ComponentText(cntView, mQrCodeText);
		mComponentText.setStyle(EnumTextStyle.SingleLine_Normal);
		
		mDefaultContent = strCodeBarOne;
		
		// 设置组件字体
		setFontSize(10);
		setLeft(posx);
		setTop(posy);

		// 设置区域，此处的20，30，为毫米
		setWidth(20);
		setHeight(30);
		setRotation(0);

		// init() pushes content, position, size, rotation and font into the sub-components and
		// ends with layout().
		init();
	}

	// 通过ScreenContent创建组件条码
	public ComponentOneDCode(BaseWorkareaView cntView, String strOneDCode) {
		super(cntView);

		initDataSource(strOneDCode);

		// 组件条码
		mComponentBarcode = new CodeBarOneD(cntView, mOneDCodeProperty.getContent());

		// 组件文字
		String mQrCodeText = mComponentBarcode.getOutputContent();
		mComponentText = new ComponentText(cntView, mQrCodeText, EnumTextStyle.SingleLine_Normal);

		// 设置组件的矩形范围
		// 设置区域，此处的数值为毫米
		if (mContainer.getOrginCoordinate().x < 0) {
			setLeft(Math.abs(mContainer.getOrginCoordinate().x) / (sScale * dpm) + 10);
		} else {
			setLeft(10);
		}
		if (mContainer.getOrginCoordinate().y < 0) {
			setTop(Math.abs(mContainer.getOrginCoordinate().y) / (sScale * dpm) + 10);
		} else {
			setTop(10);
		}

		setWidth(20);
		setHeight(30);
		setRotation(0);
		setFontSize(10);
		
		// Replaces the 20 mm width set above, before init() copies the size into the barcode.
		adaptionView();
		
		init();
		layout();
	}
	
	// 根据纸张的宽高比例设置组件宽度
	private void adaptionView(){
		// rMin ends up as the shorter paper side and rMax as the longer one, whatever the
		// orientation.
		float rMin=paperWidthMm;
		float rMax=paperHeightMm;
		if(rMin>rMax){
			rMin=paperHeightMm;
			rMax=paperWidthMm;
		}
		// Long, narrow paper gets three quarters of the short side, otherwise half; e.g. 50 x 120
		// mm gives 37.5 mm, and 80 x 100 mm gives 40 mm.
		if(rMax>2*rMin){
			setWidth(rMin*3/4);
		}else{
			setWidth(rMin/2);
		}
	}

	// 显示文字
	@Override
	public void invalidate(Canvas canvas) {
		// The bars are always drawn; the text is drawn only while the show flag is 1.
		mComponentBarcode.invalidate(canvas);
		if (mOneDCodeProperty.isShowHrt() == 1) {
			mComponentText.invalidate(canvas);
		}
	}

	private void init() {
		// The order matters: content first so the barcode knows what it encodes, then position,
		// size, rotation and fonts, and layout() last because it reads the sub-components'
		// finished geometry.
		mOneDCodeProperty.setContent(getContent());
		contentChanged();
		positionChanged();
		sizeChanged();
		onRotationChanged();
		mComponentText.onFontNameChanged();
		mComponentText.onFontSizeChanged();

		// The handle list is rebuilt from fresh FocusArea objects, so any earlier handle state is
		// dropped before layout() positions handles 3 to 5.
		mFocusAreaList.clear();
		for (int i = 0; i < 8; i++) {
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}

		layout();
	}

	/**
	 * Repeats the init() sequence so that a change in the data source, position, size, rotation or
	 * font reaches both sub-components.
	 */
	@Override
	public void update() {
		// ...更新数据源数据
		mOneDCodeProperty.setContent(getContent());
		contentChanged();
		positionChanged();
		sizeChanged();
		onRotationChanged();
		mComponentText.onFontNameChanged();
		mComponentText.onFontSizeChanged();

		mFocusAreaList.clear();
		for (int i = 0; i < 8; i++) {
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}

		// 这个函数要在最后被调用
		layout();
	}

	@Override
	public void drawSelect(Canvas canvas) {

		// A value of 0 or more means the component is selected; visible handles are drawn first
		// and the dashed red outline over them.
		if (bSelected >= 0) {// 选中的组件
			// 先画可见的焦点区域
			for (FocusArea focusArea : mFocusAreaList) {
				if (focusArea.bShow) {
					canvas.drawBitmap(focusArea.picture, focusArea.vertex.x, focusArea.vertex.y, mPaint);
				}
			}

			// 画虚线
			mPaint.setPathEffect(new DashPathEffect(new float[] { 12, 4 }, 0));
			mPaint.setStyle(Paint.Style.STROKE);// 设置非填实

			// The dash and stroke width scale with zoom but never drop below 6 px; sScale 0.5
			// gives 6, and sScale 2 gives 12, i.e. 72 px dashes with 24 px gaps.
			float sca = sScale * 6;
			if (sca < 6)
				sca = 6;
			PathEffect effects = new DashPathEffect(new float[] { sca * 6, sca * 2 }, 0);
			mPaint.setPathEffect(effects);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(sca);// 设置画笔宽度
			mPaint.setColor(Color.RED);
			canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
		}
	}

	// 返回值为手指点中内容的索引和有效性,
	// 返回-1表示点中不在组件范围内,0表示点中组件区域,1-8点中变换点
	@Override
	public int pointInSelf(PointF pointF) {
		// Handles are tested before the body, so a touch on a handle overlapping the body reports
		// the handle; the result is the list index plus one.
		if (bSelected >= 0 && mFocusAreaList.size() > 0) {
			int nIndex = 0;
			for (FocusArea focusArea : mFocusAreaList) {
				if (focusArea.pointInSelf(pointF.x, pointF.y)) {
					return nIndex + 1;
				}
				nIndex++;
			}
		}

		// Region works in integer pixels, so the touch point is truncated before the body test.
		if (mDisplayAttrib.region.contains((int) pointF.x, (int) pointF.y)) {
			return 0;
		}

		return -1;
	}

	// 移动组件
	@Override
	public void onMoving(float differvalX, float differvalY) {
		// Both children move by the same pixel delta; the component's own left and top are then
		// copied back from the barcode, so the barcode's position is the reference.
		mComponentText.onMoving(differvalX, differvalY);
		mComponentBarcode.onMoving(differvalX, differvalY);

		setLeft(mComponentBarcode.getLeft());
		setTop(mComponentBarcode.getTop());

		layout();
		updateVertex();
		updateFocusArea();
	}

	// 拉伸组件，改变尺寸和区域
	@Override
	public void onStretching(float x, float y, float differvalX, float differvalY) {
		// Only handle hits (1 to the list size) stretch; a body hit (0) or any other value is
		// ignored.
		if (bSelected < 1 || bSelected > mFocusAreaList.size())
			return;
		FocusArea focusArea = mFocusAreaList.get(bSelected - 1);

		FocusArea.FocusFunction focusFunction = focusArea.focusFunction;
		// Only the right, bottom and bottom-right handles resize; the other handle functions leave
		// the component unchanged.
		if (focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT) {// 改变右侧
			changeRight(differvalX, differvalY);
			sizeChanged();
			layout();
			updateVertex();
			updateFocusArea();
		} else if (focusFunction == FocusArea.FocusFunction.OP_CHANGE_LEFt) {

		} else if (focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM) {
			changeBottom(differvalX, differvalY);
			sizeChanged();
			layout();
			updateVertex();
			updateFocusArea();
		} else if (focusFunction == FocusArea.FocusFunction.OP_CHANGE_TOP) {
		} else if (focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP) {

		} else if (focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP) {

		} else if (focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_BOTTOM) {

		} else if (focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM) {
			changeRight(differvalX, differvalY);
			changeBottom(differvalX, differvalY);
			// The corner case also re-syncs the barcode position before the size is pushed down.
			positionChanged();
			sizeChanged();
			layout();
			updateVertex();
			updateFocusArea();
		} else if (focusFunction == FocusArea.FocusFunction.OP_ROTATE) {

		}
	}

	// 缩放
	@Override
	public void onScaling() {
		// After the children rescale, the pixel size is millimetres times dpm times sScale; e.g.
		// 20 mm with dpm 8 and sScale 1.5 gives 240 px.
		mComponentText.onScaling();
		mComponentBarcode.onScaling();

		// 计算显示区域适应与放大缩小
		mDisplayAttrib.width = getWidth() * dpm * sScale;
		mDisplayAttrib.height = getHeight() * dpm * sScale;
	}

	// 保存条码组件的属性
	@Override
	protected void saveSelf(SQLiteDatabase db, String TableName) {

		// One ContentValues is reused: each pair of puts replaces both keys, so every insert
		// writes exactly one tag/value row, starting with a Barcode row with an empty value.
		ContentValues cValue = new ContentValues();
		cValue.put("tagname", "Barcode");
		cValue.put("tagvalue", "");
		db.insert(TableName, null, cValue);

		String format = getBarcodeFormat();
		cValue.put("tagname", "format");
		cValue.put("tagvalue", format);
		db.insert(TableName, null, cValue);

		String fontPath = getFontPath();
		cValue.put("tagname", "fontpath");
		cValue.put("tagvalue", fontPath);
		db.insert(TableName, null, cValue);

		String fontName = getFontName();
		cValue.put("tagname", "fontname");
		cValue.put("tagvalue", fontName);
		db.insert(TableName, null, cValue);

		// Float values use Locale.US so the decimal separator is a dot, which Float.parseFloat in
		// loadSelf can read back.
		String strFontSize = String.format(Locale.US, "%f", getFontSize());
		cValue.put("tagname", "fontsize");
		cValue.put("tagvalue", strFontSize);
		db.insert(TableName, null, cValue);

		String strBold = String.format("%d", getBold());
		cValue.put("tagname", "bold");
		cValue.put("tagvalue", strBold);
		db.insert(TableName, null, cValue);

		String strItalic = String.format("%d", getItalic());
		cValue.put("tagname", "italic");
		cValue.put("tagvalue", strItalic);
		db.insert(TableName, null, cValue);

		String strUnderLine = String.format("%d", getUnderLine());
		cValue.put("tagname", "underline");
		cValue.put("tagvalue", strUnderLine);
		db.insert(TableName, null, cValue);

		String strDelLine = String.format("%d", getDelLine());
		cValue.put("tagname", "delline");
		cValue.put("tagvalue", strDelLine);
		db.insert(TableName, null, cValue);

		String strRowSpace = String.format(Locale.US, "%f", getRowSpace());
		cValue.put("tagname", "rowspace");
		cValue.put("tagvalue", strRowSpace);
		db.insert(TableName, null, cValue);

		String strColSpace = String.format(Locale.US, "%f", getColSpace());
		cValue.put("tagname", "colspace");
		cValue.put("tagvalue", strColSpace);
		db.insert(TableName, null, cValue);
	}

	// 加载组件条码的属性参数
	@Override
	public void loadSelf(Cursor cursor) {
		// Pixel and millimetre values for each dimension are gathered separately during the loop
		// and resolved only after it ends.
		float tempWidthPixs = 0;
		float tempWidthMm = 0;
		float tempHeightPixs = 0;
		float tempHeightMm = 0;
		float tempLeftPixs = 0;
		float tempLeftMm = 0;
		float tempTopPixs = 0;
		float tempTopMm = 0;

		// Reads rows until a tag that names a component is reached.
		while (cursor.moveToNext()) {
			String tagName = cursor.getString(cursor.getColumnIndex("tagname"));
			String tagValue = cursor.getString(cursor.getColumnIndex("tagvalue"));
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			cursor.getBlob(cursor.getColumnIndex("image"));

			// Uppercasing with Locale.US keeps tag matching independent of the device language.
			tagName = tagName.toUpperCase(Locale.US);

			if (fieldIsComponent(tagName)) {
				// Stops at a component tag; the rows from there on are not handled by this
				// component.
				break;
			} else if (tagName.equals("OBJID")) {
				setObjName(tagValue);
			} else if (tagName.equals("FORMAT")) {
				setBarcodeFormat(tagValue);
			} else if (tagName.equals("LEFT")) {
				tempLeftPixs = Float.parseFloat(tagValue);
			} else if (tagName.equals("TOP")) {
				tempTopPixs = Float.parseFloat(tagValue);
				// This pixel value is replaced by the top resolved after the loop.
				setTop(Float.parseFloat(tagValue));
			} else if (tagName.equals("LEFTMM")) {
				tempLeftMm = Float.parseFloat(tagValue);
			} else if (tagName.equals("TOPMM")) {
				tempTopMm = Float.parseFloat(tagValue);
			} else if (tagName.equals("WIDTH")) {
				tempWidthPixs = Float.parseFloat(tagValue);
			} else if (tagName.equals("HEIGHT")) {
				tempHeightPixs = Float.parseFloat(tagValue);
			} else if (tagName.equals("WIDTHMM")) {
				tempWidthMm = Float.parseFloat(tagValue);
			} else if (tagName.equals("HEIGHTMM")) {
				tempHeightMm = Float.parseFloat(tagValue);
			} else if (tagName.equals("LOCK")) {
				// Only the value 1 locks the component; any other integer unlocks it.
				int n = Integer.parseInt(tagValue);
				boolean b = true;
				if (n != 1)
					b = false;
				setLocked(b);
			} else if (tagName.equals("ROTATION")) {
				// An unreadable rotation falls back to 0, whereas the other numeric tags let a
				// NumberFormatException propagate.
				try {
					float f = Float.parseFloat(tagValue);
					setRotation(f);
				} catch (Exception e) {
					setRotation(0);
				}
			} else if (tagName.equals("FONTPATH")) {
				setFontPath(tagValue);
			} else if (tagName.equals("FONTNAME")) {
				setFontName(tagValue);
			} else if (tagName.equals("FONTSIZE")) {
				float f = Float.parseFloat(tagValue);
				setFontSize(f);
			} else if (tagName.equals("ROWSPACE")) {
				float f = Float.parseFloat(tagValue);
				setRowSpace(f);
			} else if (tagName.equals("COLSPACE")) {
				float f = Float.parseFloat(tagValue);
				setColSpace(f);
			} else if (tagName.equals("BOLD")) {
				setBold(Integer.parseInt(tagValue));
			} else if (tagName.equals("ITALIC")) {
				setItalic(Integer.parseInt(tagValue));
			} else if (tagName.equals("UNDERLINE")) {
				setUnderLine(Integer.parseInt(tagValue));
			} else if (tagName.equals("DELLINE")) {
				setDelLine(Integer.parseInt(tagValue));
			} else if (tagName.equals("DEPEND")) {
				// The dependency is parsed together with this row's _id.
				mDataSourceManager.addDependList(paraseDepnedStr(this, tagValue, _id));
			}
		}

		// Steps the cursor back one row, onto the row that ended the loop, so that row is not
		// consumed here.
		cursor.moveToPrevious();

		// A non-zero millimetre value wins; otherwise the pixel value is divided by 8, e.g. WIDTH
		// 160 with no WIDTHMM gives 20 mm. A stored 0 mm counts as absent.
		if (tempWidthMm != 0)
			setWidth(tempWidthMm);
		else
			setWidth(tempWidthPixs / 8);
		if (tempHeightMm != 0)
			setHeight(tempHeightMm);
		else
			setHeight(tempHeightPixs / 8);
		if (tempLeftMm != 0)
			setLeft(tempLeftMm);
		else
			setLeft(tempLeftPixs / 8);
		if (tempTopMm != 0)
			setTop(tempTopMm);
		else
			setTop(tempTopPixs / 8);

		// Pushes the loaded values into both sub-components and lays them out again.
		init();
	}

	// 在切换画板尺寸或者横竖屏幕时，需要重新加载组件的位置和尺寸等属性
	@Override
	public void reLoadAllPara() {
		// Only the position is re-synced before the layout pass; size and content are not
		// recomputed.
		positionChanged();// 改变组件的位置
		// 重新排版组件
		layout();
	}

	// 原点的位置变化
	@Override
	public void orginCoordinateChanged() {
		// Both children react to the origin move themselves; the outer outline is not rebuilt
		// until the next layout().
		mComponentText.orginCoordinateChanged();
		mComponentBarcode.orginCoordinateChanged();
	}

	// 内容得到改变
	@Override
	public void onContentChanged() {
		// New content can change the barcode's size, so the size is re-synced; no layout() runs
		// here.
		contentChanged();
		sizeChanged();
	}

	// 得到内容
	@Override
	public String getContent() {
		// 从数据源得到文本
		return mDataSourceManager.getContent(mContext);
	}

	// 设置条文件的内容
	@Override
	public void setTextContent(String content) {
		// Splits on "\r\r\r", keeping only segments followed by a separator; e.g. "A\r\r\rB" gives
		// ["A"] and drops "B". The content must contain at least one separator for get(0) below.
		List<String> listRule = new ArrayList<String>();

		int nEnd = content.indexOf("\r\r\r");

		while (nEnd >= 0) {
			String strRule = content.substring(0, nEnd);
			listRule.add(strRule);
			content = content.substring(nEnd + 3, content.length());
			nEnd = content.indexOf("\r\r\r");
		}

		if (isOnlyHaveScreenDataSoruce()) {
			// Only the first segment is written, to screen data at index 0.
			mDataSourceManager.modifyScreenData(0, listRule.get(0));
			// 内容修改了，尺寸肯定会变化
			onContentChanged();
		}
	}

	// 被改变位置
	@Override
	public void onPositionChanged() {
		positionChanged();
	}

	// 被改变旋转角度
	@Override
	public void onRotationChanged() {
		// The angle is set on both children before each recomputes its own geometry.
		float fRotation = getRotation();
		mComponentText.setRotation(fRotation);
		mComponentBarcode.setRotation(fRotation);
		mComponentText.onRotationChanged();
		mComponentBarcode.onRotationChanged();
	}

	// 打印
	@Override
	public void print(Paint paint, Canvas canvas) {
		// Mirrors invalidate(): the bars are always printed, and the text only when the show flag
		// is 1.
		mComponentBarcode.print(paint, canvas);
		if (mOneDCodeProperty.isShowHrt() == 1) {
			mComponentText.print(paint, canvas);
		}
	}

	// 改变右侧
	private void changeRight(float differvalX, float differvalY) {
		// The pixel drag is converted to millimetres, and calcWidth gets the rotation in radians;
		// the new width is checked in pixels with a 1 px floor, e.g. dpm 8 and sScale 1 keep at
		// least 0.125 mm.
		differvalX = differvalX / (sScale * dpm);
		differvalY = differvalY / (sScale * dpm);
		double dddd = Math.toRadians(getRotation());
		float dwidth = calcWidth(differvalX, differvalY, (float) dddd);
		float fw = getWidth();
		float f = (fw + dwidth) * dpm * sScale;
		if (f < 1)
			f = 1;
		setWidth(f / (dpm * sScale));
	}

	@SuppressWarnings("unused")
	private void rotateChanged(float differvalX, float differvalY) {

	}

	// 改变底部
	private void changeBottom(float differvalX, float differvalY) {
		// Same conversion as changeRight, but the floor here is 1 mm, not 1 px.
		differvalX = differvalX / (sScale * dpm);
		differvalY = differvalY / (sScale * dpm);
		float dy = calcHeight(differvalX, differvalY, (float) Math.toRadians(getRotation()));
		float h = getHeight();
		h += dy;
		if (h < 1)
			h = 1;

		setHeight(h);
	}

	// 初始化数据源
	private void initDataSource(String strCodeBarOne) {
		// Registers the given string as screen data plus a reserve dependency, then caches the
		// resulting content in the property holder.
		mDataSourceManager.addScreenDataDepend(strCodeBarOne,
				mContext.getResources().getString(R.string.main_attribtab_ds_datatype_screendata));
		mDataSourceManager.addReserveDepend();
		mOneDCodeProperty.setContent(getContent());
	}

	@Override
	public List<List<Object>> getExtConstantObjList() {
		// Callers receive null, not an empty list.
		return null;
	}

	@Override
	public void setExtConstantObjList(List<List<String>> arrayList, int flag) {

	}

	/**
	 * Only the show flag, text gap, content and style flags of this holder are read by the outer
	 * class; font name, path and size are read from mComponentText instead.
	 */
	private class PropertyOneDCode {
		private int bShowHrt; // 是否显示条码内容
		private BarcodeFormat mCodeFormat;
		private float distanceOfTextAndBar; // 文字与条码的间隔

		private String content; // 条码内容

		private String fontName; // 字体名称
		private String fontPath; // 字体路径
		private float fontSize; // 字体大小
		private int bold; // 是否加粗
		private int italic; // 是否仿制倾斜
		private int underline; // 是否下划线
		private int delLine; // 是否删除线
		/**
		 * Not set in the constructor, so it starts at 0.
		 */
		private int bAutoSize;

		private float absTextLeft; // 文本的绝对位置
		private float absTextTop;
		private float absCodebarLeft; // 条码的绝对位置
		private float absCodebarTop;

		float rowSpace; // 行间距
		float colSpace; // 列间距

		public PropertyOneDCode() {
			bShowHrt = 1;
			mCodeFormat = BarcodeFormat.CODE_128;
			distanceOfTextAndBar = 0;

			content = "";

			fontName = "";
			fontPath = "";
			fontSize = 10;
			bold = 0;
			italic = 0;
			underline = 0;
			delLine = 0;

			absTextLeft = 0;
			absTextTop = 0;
			absCodebarLeft = 0;
			absCodebarTop = 0;

			rowSpace = 0;
			colSpace = 0;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		/**
		 * Any positive value stores 1; zero or a negative value stores 0.
		 */
		public void enableShowHrt(int value) {
			if (value > 0) {
				bShowHrt = 1;
			} else {
				bShowHrt = 0;
			}
		}

		public int isShowHrt() {
			return bShowHrt;
		}

		public void setBarcodeFormat(BarcodeFormat format) {
			mCodeFormat = format;
		}

		public BarcodeFormat getBarcodeFormat() {
			return mCodeFormat;
		}

		public void setDistanceOfTextAndBar(float distance) {
			distanceOfTextAndBar = distance;
		}

		public float getDistanceOfTextAndBar() {
			return distanceOfTextAndBar;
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

		public int isAutoSize() {
			return bAutoSize;
		}

		public void setAutoSize(int autoSize) {
			this.bAutoSize = autoSize;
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

		public void setAbsTextLeft(float absLeft) {
			absTextLeft = absLeft;
		}

		public float getAbsTextLeft() {
			return absTextLeft;
		}

		public void setAbsTextTop(float absTop) {
			absTextTop = absTop;
		}

		public float getAbsTextTop() {
			return absTextTop;
		}

		public void setAbsCodebarLeft(float absLeft) {
			absCodebarLeft = absLeft;
		}

		public float getAbsCodebarLeft() {
			return absCodebarLeft;
		}

		public void setAbsCodebarTop(float absTop) {
			absCodebarTop = absTop;
		}

		public float getAbsCodebarTop() {
			return absCodebarTop;
		}
	}

	/**
	 * Pixel geometry filled by layout(), updateVertex() and onScaling(); vertexList and selectPath
	 * drive the selection outline and region the body hit test.
	 */
	class DisplayAttrib {
		public Bitmap showImage;
		float left;// 位置x
		float top;// 位置y
		String content; // 显示的内容
		float right;
		float bottom;

		RectF container;// 最小外接矩形
		PointF size;// 当前显示的宽高
		Region region;// 区域
		Path selectPath;// 选中路径
		float width;
		float height;
		List<PointF> vertexList;

		public DisplayAttrib() {
			content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
			container = new RectF();
			size = new PointF();
			region = new Region();
			selectPath = new Path();
			vertexList = new ArrayList<PointF>();
		}
	}

	/**
	 * Builds the four corners in screen pixels, in the order top-left, top-right, bottom-right,
	 * bottom-left; the barcode's millimetre position is scaled by sScale*dpm and shifted by the
	 * origin.
	 */
	private void updateVertex() {
		// 计算顶点坐标，以左上角开始计算，依次为左上、右上、右下、左下
		float x1 = 0;
		float y1 = 0;
		float w2 = 0;
		float h2 = 0;

		float mainLeft = mComponentBarcode.getLeft();
		float mainTop = mComponentBarcode.getTop();
		x1 = mainLeft * sScale*dpm;
		y1 = mainTop * sScale*dpm;
		x1 = x1 + mContainer.getOrginCoordinate().x;
		y1 = y1 + mContainer.getOrginCoordinate().y;
		
		// 组件区域，topleft为左上角坐标，topright为右上角坐标，底边计算所得
		PointF topLeft;
		PointF topRight;
		PointF bottomRight;
		PointF bottomLeft;
		
		float textWidth = mComponentText.getWidth();
		float barCodeWidth = mComponentBarcode.getWidth();
		w2 = barCodeWidth * sScale*dpm;
		
		// With the text shown, the outline height adds the text height and the gap below the bars.
		if(mOneDCodeProperty.isShowHrt() == 0){
			h2 = (mComponentBarcode.getHeight())*sScale*dpm;
		}else{
			h2 = (mComponentBarcode.getHeight() + mComponentText.getHeight() + mOneDCodeProperty.getDistanceOfTextAndBar())*sScale*dpm;
		}
		
		// 文字比条码宽时，区域以文字宽度为准并向左扩展
		if(textWidth > barCodeWidth && mOneDCodeProperty.isShowHrt() == 1){
			// When the text is wider, the outline takes the text width and shifts left by half the
			// excess along the rotated axis; e.g. text 30 mm, bars 20 mm, sScale 1, dpm 8 gives
			// diff 40 px and w2 240 px.
			float diff = (((textWidth - barCodeWidth)*sScale*dpm)/2);
			w2 = (textWidth * sScale*dpm) ;
			x1 = x1 -diff*(float)Math.cos(Math.toRadians(getRotation()));
			y1 = y1 +diff*(float)Math.sin(Math.toRadians(getRotation()));
		}

		// 得到顶点坐标和区域
		topLeft = new PointF(x1, y1);
		// Rotation turns counterclockwise on a y-down screen, hence the minus sin; at 0 degrees
		// from (10,20) with w2 160 and h2 100 the corners are (170,20), (170,120) and (10,120).
		float x2 = x1 + (float) Math.cos(Math.toRadians(getRotation())) * w2;
		float y2 = y1 - (float) Math.sin(Math.toRadians(getRotation())) * w2;

		topRight = new PointF(x2, y2);
		float x3 = x1 + (float) Math.cos(Math.toRadians(getRotation()) - Math.atan2(h2, w2)) * (float) Math.sqrt(Math.pow(w2, 2) + Math.pow(h2, 2));
		float y3 = y1 - (float) Math.sin(Math.toRadians(getRotation()) - Math.atan2(h2, w2)) * (float) Math.sqrt(Math.pow(w2, 2) + Math.pow(h2, 2));
		bottomRight = new PointF(x3, y3);

		float x4 = x1 + (float) Math.cos(Math.toRadians(getRotation()) - Math.PI / 2) * h2;
		float y4 = y1 - (float) Math.sin(Math.toRadians(getRotation()) - Math.PI / 2) * h2;
		bottomLeft = new PointF(x4, y4);

		mDisplayAttrib.vertexList.clear();
		mDisplayAttrib.vertexList.add(topLeft);
		mDisplayAttrib.vertexList.add(topRight);
		mDisplayAttrib.vertexList.add(bottomRight);
		mDisplayAttrib.vertexList.add(bottomLeft);

		// 更新Path
		mDisplayAttrib.selectPath.reset();
		mDisplayAttrib.selectPath.moveTo(topLeft.x, topLeft.y);
		mDisplayAttrib.selectPath.lineTo(topRight.x, topRight.y);
		mDisplayAttrib.selectPath.lineTo(bottomRight.x, bottomRight.y);
		mDisplayAttrib.selectPath.lineTo(bottomLeft.x, bottomLeft.y);
		mDisplayAttrib.selectPath.close();

		// 更新Region
		RectF rectF = new RectF();
		// The region is the path clipped to its own bounding rectangle, truncated to integers.
		mDisplayAttrib.selectPath.computeBounds(rectF, true);
		mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath, new Region((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom));
	}

	// 更新右侧、右下、底部焦点区域的位置
	private void updateFocusArea() {
		// Only indices 3, 4 and 5 are placed and shown; the cases for 0 and 1 in the helper are
		// not reached from here.
		updateFocusArea(3);
		updateFocusArea(4);
		updateFocusArea(5);
	}

	private void updateFocusArea(int ptIndex) {
		// Handle 3 sits at the middle of the right edge (vertices 1 and 2), 4 at the bottom-right
		// corner and 5 at the middle of the bottom edge, each bitmap shifted 40 px up and left
		// from that point.
		FocusArea focusArea = mFocusAreaList.get(ptIndex);
		if (ptIndex == 0) {
			focusArea.centerPoint.x = mDisplayAttrib.left;
			focusArea.centerPoint.y = mDisplayAttrib.top;

			focusArea.vertex.x = mDisplayAttrib.left - 40;
			focusArea.vertex.y = mDisplayAttrib.top - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		} else if (ptIndex == 1) {
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		} else if (ptIndex == 3) {
			focusArea.vertex.x = (mDisplayAttrib.vertexList.get(1).x + mDisplayAttrib.vertexList.get(2).x) / 2 - 40;
			focusArea.vertex.y = (mDisplayAttrib.vertexList.get(1).y + mDisplayAttrib.vertexList.get(2).y) / 2 - 40;
			focusArea.picture = FocusArea.bmpArrowLeftRight;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		} else if (ptIndex == 4) {
			focusArea.vertex.x = mDisplayAttrib.vertexList.get(2).x - 40;
			focusArea.vertex.y = mDisplayAttrib.vertexList.get(2).y - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		} else if (ptIndex == 5) {
			focusArea.vertex.x = (mDisplayAttrib.vertexList.get(2).x + mDisplayAttrib.vertexList.get(3).x) / 2 - 40;
			focusArea.vertex.y = (mDisplayAttrib.vertexList.get(2).y + mDisplayAttrib.vertexList.get(3).y) / 2 - 40;
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}
		focusArea.updateRegion();
		focusArea.bShow = true;
	}

	// 内部组件的排版
	@Override
	public void layout() {
		// 排版Barcode
		mComponentBarcode.layout();

		// 排版text的位置
		float spaceBarText = mOneDCodeProperty.getDistanceOfTextAndBar();// 条码和文本的距离
		float textWidth = mComponentText.getWidth();
		float barWidth = mComponentBarcode.getWidth();
		// k is the angle from the bars' bottom midpoint to the text's top-left; with gap s and
		// text width tw, the offset d*cos k is tw/2 and d*sin k is s, so at 0 degrees the text is
		// centred under the bars, s below them.
		float k = (float) ((float) Math.atan2(2.0 * spaceBarText, textWidth) + Math.toRadians(getRotation()));

		// pt4 is the midpoint of barcode vertices 3 and 2.
		PointF pt2 = mComponentBarcode.getVertex(3);
		PointF pt3 = mComponentBarcode.getVertex(2);
		PointF pt4 = new PointF();
		pt4.x = (pt2.x + pt3.x) / 2;
		pt4.y = (pt2.y + pt3.y) / 2;
		float spaceText2Bar = (float) Math.sqrt(Math.pow(spaceBarText, 2) + Math.pow(textWidth / 2, 2));// 文本到条码的距离
		float left = pt4.x - spaceText2Bar * (float) Math.cos(k);
		float top = pt4.y + spaceText2Bar * (float) Math.sin(k);
		mComponentText.setLeft(left);
		mComponentText.setTop(top);

		// The text takes the new position before laying itself out, so its display area below
		// reflects it.
		mComponentText.onPositionChanged();
		mComponentText.layout();

		// 根据Barcode和Text的区域重新计算主体的区域(最小外接矩形)
		ComponentBase.DisplayComponentArea barcodeArea = mComponentBarcode.getDisplayArea();
		ComponentBase.DisplayComponentArea textArea = mComponentText.getDisplayArea();

		// The outer box takes the smaller start x and smaller start y of the two parts, the wider
		// width, and the summed heights, without the gap.
		PointF lTopPt = barcodeArea.begPt.x < textArea.begPt.x ? barcodeArea.begPt : textArea.begPt;
		PointF topPt = barcodeArea.begPt.y < textArea.begPt.y ? barcodeArea.begPt : textArea.begPt;

		mDisplayAttrib.left = lTopPt.x;
		mDisplayAttrib.top = topPt.y;
		mDisplayAttrib.width = barcodeArea.size.width > textArea.size.width ? barcodeArea.size.width : textArea.size.width;
		mDisplayAttrib.height = barcodeArea.size.height + textArea.size.height;

		// updateVertex rebuilds the outline from the sub-components' own geometry, not from the
		// fields just set.
		updateVertex();
		updateFocusArea();
	}

	/**
	 * Re-reads the data source, hands the content to the barcode, and shows the barcode's output
	 * string as the text.
	 */
	private void contentChanged() {
		mOneDCodeProperty.setContent(getContent());
		mComponentBarcode.setContent(mOneDCodeProperty.getContent());
		String mQrCodeText = mComponentBarcode.getOutputContent();
		mComponentText.setContent(mQrCodeText);
	}

	// 位置发生了改变
	private void positionChanged() {
		// Only the barcode is moved; the text follows when layout() places it under the bars.
		mComponentBarcode.setLeft(getLeft());
		mComponentBarcode.setTop(getTop());
		mComponentBarcode.onPositionChanged();
	}

	// 左侧改变
	@SuppressWarnings("unused")
	private void leftChanged(float differvalX, float differvalY) {
		getWidth();
	}

	// 顶部改变
	@SuppressWarnings("unused")
	private void topChanged(float differvalX, float differvalY) {
		getWidth();
	}

	// 底部改变
	private void onBottomChanged(float differvalX, float differvalY) {
		// Converts the pixel delta to millimetres and adds it to the height without any lower
		// bound.
		differvalY = differvalY / (sScale * dpm);
		float dw = differvalY;
		setHeight(getHeight() + dw);
	}

	// 右下改变
	@SuppressWarnings("unused")
	private void onRightBottomChanged(float differvalX, float differvalY) {
		onRightChanged(differvalX, differvalY);
		onBottomChanged(differvalX, differvalY);
	}

	// 右侧改变
	private void onRightChanged(float differvalX, float differvalY) {
	}

	// 尺寸发生了改变，同步到条码和文字
	private void sizeChanged() {
		// 组件条码
		mComponentBarcode.setWidth(getWidth());
		// The barcode takes the full component size; the text only recomputes its own size and
		// position, and layout() then places it.
		mComponentBarcode.setHeight(getHeight());
		mComponentBarcode.onSizeChanged();

		mComponentText.onSizeChanged();
		mComponentText.onPositionChanged();
	}

	@Override
	public void onSizeChanged() {
	}

	// 字体尺寸改变
	public void onFontSizeChanged() {
		// The text re-measures with the new size, and layout() re-places it and rebuilds the
		// outline.
		mComponentText.onFontSizeChanged();
		layout();
		updateVertex();
		updateFocusArea();
	}

	// 设置字体大小
	public void setFontSize(float fontSize) {
		// Font settings are stored in the text sub-component and take effect once its font size or
		// name is recomputed.
		mComponentText.setFontSize(fontSize);
	}

	// 得到字体大小
	public float getFontSize() {
		return mComponentText.getFontSize();
	}

	// 设置字体路径
	public void setFontPath(String path) {
		mComponentText.setFontPath(path);
	}

	// 得到字体路径
	public String getFontPath() {
		return mComponentText.getFontPath();
	}

	// 设置字体名称
	public void setFontName(String fontName) {
		mComponentText.setFontName(fontName);
	}

	// 得到字体名称
	public String getFontName() {
		return mComponentText.getFontName();
	}

	// 设置是否显示条码值
	public void setEnableShowHrt(int nEnableShow) {
		mOneDCodeProperty.enableShowHrt(nEnableShow);
		// Re-lays out so the outline height includes or drops the text line.
		layout();
	}

	// 得到是否显示条码值
	public int getEnableShowHrt() {
		return mOneDCodeProperty.isShowHrt();
	}

	// 输入条码格式
	public void setBarcodeFormat(String strBarcodeFormat) {
		// The barcode parses the format string and rebuilds; the text is refreshed before layout()
		// because its width can change.
		mComponentBarcode.setBarcodeFormat(strBarcodeFormat);
		mComponentBarcode.onBarcodeFormatChanged();
		// The human-readable line shows what the bars encode, check digit included.
		mComponentText.setContent(mComponentBarcode.getOutputContent());
		layout();
	}

	// 输出条码格式
	public String getBarcodeFormat() {
		return mComponentBarcode.getBarcodeFormat();
	}

	// 得到条码宽度信息
	public float getBarWidth() {
		return mComponentBarcode.getWidth();
	}

	// 得到条码高度信息
	public float getBarHeight() {
		return mComponentBarcode.getHeight();
	}

	// 修改条码宽度信息
	public void setBarWidth(float val) {
		// Sets only the barcode, leaving the component's own width unchanged, so the next
		// sizeChanged() copies the component width over it.
		mComponentBarcode.setWidth(val);
	}


	// 修改条码高度信息
	public void setBarHeight(float val) {
		mComponentBarcode.setHeight(val);
	}

	/**
	 * Bold, italic, underline, delete line and the spacings live only in the property holder;
	 * saveSelf writes them, but nothing shown here passes them to the text.
	 */
	public int getBold() {
		return mOneDCodeProperty.getBold();
	}

	public void setBold(int val) {
		mOneDCodeProperty.setBold(val);
	}

	public int getItalic() {
		return mOneDCodeProperty.getItalic();
	}

	public void setItalic(int val) {
		mOneDCodeProperty.setItalic(val);
	}

	public int getUnderLine() {
		return mOneDCodeProperty.getUnderLine();
	}

	public void setUnderLine(int val) {
		mOneDCodeProperty.setUnderLine(val);
	}

	public int getDelLine() {
		return mOneDCodeProperty.getDelLine();
	}

	public void setDelLine(int val) {
		mOneDCodeProperty.setDelLine(val);
	}

	public float getRowSpace() {
		return mOneDCodeProperty.getRowSpace();
	}

	public void setRowSpace(float val) {
		mOneDCodeProperty.setRowSpace(val);
	}

	public float getColSpace() {
		return mOneDCodeProperty.getColSpace();
	}

	public void setColSpace(float val) {
		mOneDCodeProperty.setColSpace(val);
	}

	// 得到数据显示区域
	public ComponentBase.DisplayComponentArea getDisplayArea() {
		// Returns the base class's mDisplayArea, not the mDisplayAttrib geometry built in
		// layout().
		return mDisplayArea;
	}

	public boolean isOnlyHaveScreenDataSoruce() {
		return mDataSourceManager.isOnlyHaveScreenDataSoruce();
	}

	// 切换条码格式
	public void changeBarcodeType(String barcodeTypeString) {

	}
}
