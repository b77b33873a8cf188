/*
 * Combines a two-dimensional barcode (mTwoDCode) and an optional human-readable text line
 * (mComponentText) into one canvas component that can be selected, moved, resized, drawn, printed
 * and saved. Content flows from mDataSourceManager into mTwoDCodeProperty, then into the barcode;
 * the barcode's output content then goes to the text. Logical sizes and positions are converted to
 * screen pixels by multiplying by dpm*sScale and adding the container origin. layout() places the
 * text under the barcode and then rebuilds the selection outline and handles. drawSelect,
 * pointInSelf and onStretching read that outline and those handles. saveSelf writes tag/value
 * rows, and loadSelf reads them back and finishes with init().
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
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.component.focusarea.FocusArea;
import com.component.style.EnumTextStyle;
import com.lvrenyang.printescheme.R;
import com.vellerel.BaseWorkareaView;
import com.vellerel.WorkareaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This component has no size or position of its own on screen. Its logical left/top/width/height
 * are copied into the barcode child, and the combined bounds of both children become
 * mDisplayAttrib.
 */
public class ComponentTwoDCode extends ComponentBase 
{
	/**
	 * Draws the code itself. positionChanged and sizeChanged copy this component's left, top,
	 * width and height into it, and onMoving reads its left/top back after a drag.
	 */
	private CodeBarTwoD mTwoDCode;
	/**
	 * Shows the barcode's output content under the code. invalidate and print draw it only while
	 * mTwoDCodeProperty.bShowHrt is nonzero. It also stores the font size, path and name.
	 */
	private ComponentText mComponentText;
	/**
	 * Caches the current content and holds the show-text flag, the text-to-bar distance and the
	 * style flags that saveSelf persists.
	 */
	private PropertyTwoDCode mTwoDCodeProperty = new PropertyTwoDCode();
	/**
	 * Screen-space geometry rebuilt by layout and updateVertex. drawSelect and pointInSelf read
	 * it.
	 */
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();
	
	/**
	 * Builds a 30x30 QR_CODE component at (10,10) with sample data. Unlike the other constructors
	 * it calls neither init() nor layout(), so vertexList stays empty until update() or layout()
	 * runs.
	 */
	public ComponentTwoDCode(BaseWorkareaView mBaseWorkareaView) 
	{
		super(mBaseWorkareaView);
		this.initDataSource("9876543210");
		mComponentText = new ComponentText(mBaseWorkareaView, "123", EnumTextStyle.SingleLine_Normal);
		mTwoDCode = new CodeBarTwoD(mBaseWorkareaView, "123");
		this.setBarcodeFormat("QR_CODE");
		// Eight handles are allocated. updateFocusArea indexes entries 3 to 5 and pointInSelf
		// returns a list index plus one, so the list must hold at least six entries.
		for(int i = 0; i < 8; i++)
		{
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}
		this.setLeft(10);
		this.setTop(10);
		this.setWidth(30);
		this.setHeight(30);
		this.setRotation(0);
		this.setFontSize(10);
	}

	/**
	 * Builds a QR_CODE component for the given content and keeps it visible when the canvas has
	 * been scrolled so that its origin is negative.
	 */
	public ComponentTwoDCode(BaseWorkareaView mBaseWorkareaView, String content) 
	{
		super(mBaseWorkareaView);
		this.initDataSource(content);
		mComponentText = new ComponentText(mBaseWorkareaView, content, EnumTextStyle.SingleLine_Normal);
		mTwoDCode = new CodeBarTwoD(mBaseWorkareaView, content);
		
		this.setBarcodeFormat("QR_CODE");
		// The negative origin is converted back to logical units so the component lands 10 units
		// inside the visible edge. Example: origin.x = -200, sScale = 1, dpm = 8 gives left =
		// 200/8 + 10 = 35. updateVertex then computes 35*8 - 200 = 80 px, which is 10 units on
		// screen.
		if(mContainer.getOrginCoordinate().x < 0)
		{
			setLeft(Math.abs(mContainer.getOrginCoordinate().x)/(sScale*dpm)+10);
		}else {
			setLeft(10);
		}
		if(mContainer.getOrginCoordinate().y < 0)
		{
			setTop(Math.abs(mContainer.getOrginCoordinate().y)/(sScale*dpm)+10);
		}else {
			setTop(10);
		}
		setWidth(30);
		setHeight(30);
		this.setRotation(0);
		this.setFontSize(10);
		
		this.adaptionView();
		// init() pushes content, position, size and rotation to the children and ends in its own
		// layout(), so the next line lays the component out a second time.
		this.init();
		this.layout();
	}
	
	/**
	 * Builds a DATA_MATRIX component at an explicit position for a named object. It registers no
	 * data source and sets no font size here. init() still reads getContent() from whatever the
	 * data source manager holds.
	 */
	public ComponentTwoDCode(WorkareaView workarea, float left, float top, String objName) 
	{
		super(workarea, left, top);
		mComponentText = new ComponentText(workarea, objName);
		mComponentText.setStyle(EnumTextStyle.SingleLine_Normal);
		mTwoDCode = new CodeBarTwoD(workarea, left, top, objName);
		this.setBarcodeFormat("DATA_MATRIX");
		setWidth(30);
		setLeft(left);
		setTop(top);
		setHeight(30);
		this.setRotation(0);
		
		this.init();
	}


	private void adaptionView() {
	}

	private void initDataSource(String defaultData) 
	{
		mDataSourceManager.addScreenDataDepend(defaultData, mContext.getResources().getString(R.string.main_attribtab_ds_datatype_screendata));
		mDataSourceManager.addReserveDepend();
		mTwoDCodeProperty.setContent(getContent());
	}

	@Override
	public void invalidate(Canvas canvas) 
	{
		// The barcode is always drawn. The text is drawn on top only when the human-readable flag
		// is set.
		mTwoDCode.invalidate(canvas);
		if(mTwoDCodeProperty.bShowHrt != 0)
		{
			mComponentText.invalidate(canvas);
		}
		
	}

	@Override
	public void update()
	{
		// Repeats init(). Because the focus-area list is replaced with fresh objects, handles have
		// default state until the closing layout() runs updateFocusArea.
		mTwoDCodeProperty.setContent(getContent());
		contentChanged();
		
		positionChanged();
		sizeChanged();
		onRotationChanged();
		mComponentText.onFontNameChanged();
		mComponentText.onFontSizeChanged();
		
		this.mFocusAreaList.clear();
		for(int i = 0; i < 8; i++)
		{
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}
		
		this.layout();
	}

	@Override
	public void setExtConstantObjList(List<List<String>> objList, int type) 
	{
	}

	@Override
	public List<List<Object>> getExtConstantObjList() 
	{
		return null;
	}

	@Override
	public void drawSelect(Canvas canvas) 
	{
		// bSelected holds the last pointInSelf result: -1 means not selected, 0 means the body,
		// and n > 0 means handle n-1. Handle bitmaps are drawn with their top-left at
		// focusArea.vertex.
		if(this.bSelected >= 0)
		{
			for(FocusArea focusArea : mFocusAreaList)
			{
				if(focusArea.bShow)
			        canvas.drawBitmap(focusArea.picture, focusArea.vertex.x, focusArea.vertex.y, mPaint);
			}
			
		    mPaint.setPathEffect(new DashPathEffect(new float[]{12, 4}, 0));
		    mPaint.setStyle(Paint.Style.STROKE);
			
		
			// The outline stroke scales with zoom but is clamped to at least 6 px, and the dashes
			// are 6x and 2x the stroke. Example: sScale = 0.5 gives 3, which is clamped to 6, so
			// dashes are 36 on and 12 off. sScale = 2 gives a stroke of 12 and dashes of 72 and
			// 24.
			float fStrokeWidth = 6*sScale;
			if(fStrokeWidth < 6)
				fStrokeWidth = 6;
			mPaint.setPathEffect(new DashPathEffect(new float[]{6*fStrokeWidth, 2*fStrokeWidth}, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(fStrokeWidth);
			mPaint.setColor(Color.RED);
			canvas.drawPath(this.mDisplayAttrib.selectPath, mPaint);
		}
	}

	@Override
	public int pointInSelf(PointF ptf) 
	{
		// Handles are tested before the body and only while selected, so a handle lying over the
		// outline wins. A hit on list entry 4 returns 5; onStretching then reads entry 5-1 = 4,
		// which is OP_STRETCH_RIGHT_BOTTOM.
		if(bSelected >= 0)
		{
			if(mFocusAreaList.size() > 0)
			{
				int i = 0;
				for(FocusArea focusArea:mFocusAreaList)
				{
					if(focusArea.pointInSelf(ptf.x, ptf.y))
					{
						return i+1;
					}
					++i;
				}
			}
			
		}
		// region is in screen pixels, built by updateVertex. The touch point is truncated to int
		// before the test. Returns 0 for the body and -1 for a miss.
		if(mDisplayAttrib.region.contains((int)ptf.x, (int)ptf.y))
			return 0;
		else
			return -1;
	}

	@Override
	public void onMoving(float dx, float dy) 
	{
		float logicDx = dx/(sScale*dpm);
		float logicDy = dy/(sScale*dpm);
		// dx and dy are raw screen pixels and go unconverted to both children. This component then
		// takes the barcode's new left/top, so the two stay aligned.
		mComponentText.onMoving(dx, dy);
		mTwoDCode.onMoving(dx, dy);
        
        this.setLeft(mTwoDCode.getLeft());
        this.setTop(mTwoDCode.getTop());
		this.layout();
		this.updateVertex();
		this.updateFocusArea();
	}

	@Override
	public void onStretching(float oldX, float oldY, float dx, float dy) 
	{
		// bSelected must be a handle index plus one, as returned by pointInSelf. Only the right,
		// bottom and right-bottom handles change the size. Each of those branches ends with
		// sizeChanged so the barcode and text pick up the new logical size.
		if(bSelected >= 1 && bSelected <= mFocusAreaList.size())
		{
			FocusArea focusArea = mFocusAreaList.get(bSelected - 1);
			if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT)				// 改变右边	
			{
				this.changeRight(dx, dy);
				this.sizeChanged();
			}else if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_LEFt)		// 改变左边
			{
				;
			}else if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM)     // 改变底部  
			{
				this.changeBottom(dx, dy);
				this.sizeChanged();
			}else if(focusArea.focusFunction == FocusArea.FocusFunction.OP_CHANGE_TOP 
					|| focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP 
					|| focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP 
					|| focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_BOTTOM)
			{
				;
			}else if(focusArea.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM)	// 改变右下角
			{
				this.changeRightBottom(dx, dy);
				this.sizeChanged();
			}else if(focusArea.focusFunction == FocusArea.FocusFunction.OP_ROTATE)	
			{
				this.rotateChanged(dx, dy);
			}
		}
	}

	private void rotateChanged(float dx, float dy) 
	{
	}
	
	/**
	 * Keeps the code square by letting the smaller side follow the drag and copying it to the
	 * other side. Example: width 30 and height 40 means changeRight sets the width and the height
	 * is set equal to it. When the sides are equal, changeBottom drives the change.
	 */
	private void changeRightBottom(float dx, float dy) 
	{
		if(this.getWidth() < this.getHeight())
		{
			changeRight(dx, dy);
			this.setHeight(this.getWidth());
		}else {
			changeBottom(dx, dy);
			this.setWidth(this.getHeight());
		}
	}

	private void changeRight(float dx, float dy) 
	{
		// Converts the pixel drag into logical units before calcWidth takes the rotation in
		// radians.
		float dLogicDx = dx/(sScale*dpm);
		float dLogicDy = dy/(sScale*dpm);
		float dDeltaWidth = calcWidth(dLogicDx, dLogicDy, (float) Math.toRadians(this.getRotation()));
		
		// The minimum is applied in screen pixels, so the smallest width shrinks as zoom grows.
		// Example: dpm = 8, sScale = 1, and width 30 with delta -29.95 gives 0.4 px. That is
		// raised to 1 px, giving a width of 1/8 = 0.125.
		float w = (this.getWidth() + dDeltaWidth)*dpm*sScale;
		if(w < 1)
			w = 1;
		this.setWidth(w/(dpm*sScale));
	}
	
	private void changeBottom(float dx, float dy) 
	{
		float dLogicDx = dx/(sScale*dpm);
		float dLogicDy = dy/(sScale*dpm);
		float dDeltaHeight = calcHeight(dLogicDx, dLogicDy, (float) Math.toRadians(this.getRotation()));
		
		// Here the minimum is 1 logical unit, not 1 pixel. Example: height 5 with delta -6 gives
		// -1, which is raised to 1.
		float h = this.getHeight() + dDeltaHeight;
		if(h < 1)
			h = 1;
		this.setHeight(h);
	}

	/**
	 * 缩放
	 */
	@Override
	public void onScaling() 
	{
		// The children rescale first. The combined display width and height are then recomputed as
		// logical size × dpm × sScale.
		this.mComponentText.onScaling();
		this.mTwoDCode.onScaling();
		mDisplayAttrib.width = this.getWidth()*dpm*sScale;
		mDisplayAttrib.height = this.getHeight()*dpm*sScale;
	}

	/**
	 * 保存二维条码的数据库属性
	 * 
	 * @param db
	 * @param tableName
	 */
	@Override
	protected void saveSelf(SQLiteDatabase db, String tableName) 
	{
		// Writes one row per property into tableName as a tagname/tagvalue pair, starting with a
		// "TwoDCode" marker row that has an empty value. The same ContentValues is reused, and
		// each put replaces the previous value for that key, so every insert carries only the
		// current pair.
		ContentValues values = new ContentValues();
		
		String type = "TwoDCode";
		String content = "";
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存码制
		type = "format";
		content = this.getBarcodeFormat();
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存字库路径
		type = "fontpath";
		content = this.getFontPath();
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存字库名称
		type = "fontname";
		content = this.getFontName();
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存字号
		type = "fontsize";
		// Locale.US keeps '.' as the decimal separator (for example "10.000000"). Float.parseFloat
		// in loadSelf does not accept a comma separator.
		content = String.format(Locale.US, "%f", this.getFontSize());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存粗体
		type = "bold";
		content = String.format("%d", this.getBold());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存斜体
		type = "italic";
		content = String.format("%d", this.getItalic());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存下划线
		type = "underline";
		content = String.format("%d", this.getUnderLine());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存删除线
		type = "delline";
		content = String.format("%d", this.getDelLine());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存行间距
		type = "rowspace";
		content = String.format(Locale.US, "%f", this.getRowSpace());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
		
		//保存列间距
		type = "colspace";
		content = String.format(Locale.US, "%f", this.getColSpace());
		values.put("tagname",type);
		values.put("tagvalue",content);
		db.insert(tableName, null, values);
	}

	@Override
	public void loadSelf(Cursor cursor) 
	{
		// Both the plain and the "MM" forms of position and size are gathered first, because which
		// one is applied is decided only after the loop.
		float left=0,top=0,width=0,height=0,leftMm=0,topMm=0,widthMm=0,heightMm=0;
    	while(cursor.moveToNext())
    	{
    		String attrName = cursor.getString(cursor.getColumnIndex("tagname"));
    		String attrValue = cursor.getString(cursor.getColumnIndex("tagvalue"));
    		int id = cursor.getInt(cursor.getColumnIndex("_id"));
    		cursor.getBlob(cursor.getColumnIndex("image"));
    		// Names are uppercased, so stored tags match regardless of case. Values are parsed as
    		// they are, and a malformed number throws out of the load.
    		attrName = attrName.toUpperCase(Locale.US);
    		
    		// 遇到下一个组件的字段时结束
    		if(fieldIsComponent(attrName))
    		{
    			break;
    		}
    		else if(attrName.equals("OBJID"))
    		{
    			this.setObjName(attrValue);
    		}
    		else if(attrName.equals("FORMAT"))
    		{
    			this.setBarcodeFormat(attrValue);
    		}
    		else if(attrName.equals("LEFT"))
    		{
    			left = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("TOP"))
    		{
    			top = Float.parseFloat(attrValue);
    			// TOP is applied immediately as well as kept in a local. The block after the loop
    			// overwrites it with topMm or top/8.
    			this.setTop(Float.parseFloat(attrValue));
    		}
    		else if(attrName.equals("LEFTMM"))
    		{
    			leftMm = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("TOPMM"))
    		{
    			topMm = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("WIDTH"))
    		{
    			width = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("HEIGHT"))
    		{
    			height = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("WIDTHMM"))
    		{
    			widthMm = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("HEIGHTMM"))
    		{
    			heightMm = Float.parseFloat(attrValue);
    		}
    		else if(attrName.equals("LOCK"))
    		{
    			// Only the value 1 locks the component. Any other integer unlocks it.
    			boolean bLock = Integer.parseInt(attrValue) == 1 ? true : false;
    			this.setLocked(bLock);
    		}
    		else if(attrName.equals("ROTATION"))
    		{
    			// A malformed rotation falls back to 0 instead of aborting the load, unlike the
    			// other numeric fields.
    			try 
    			{
    				this.setRotation(Float.parseFloat(attrValue));
				} 
    			catch (Exception e) 
    			{
    				this.setRotation(0);
				}
    		}
    		else if(attrName.equals("FONTPATH"))
        	{
        		this.setFontPath(attrValue);
        	}
        	else if(attrName.equals("FONTNAME"))
        	{
        		this.setFontName(attrValue);
        	}
        	else if(attrName.equals("FONTSIZE"))
        	{
        		this.setFontSize(Float.parseFloat(attrValue));
        	}
        	else if(attrName.equals("ROWSPACE"))
        	{
        		this.setRowSpace(Float.parseFloat(attrValue));
        	}
        	else if(attrName.equals("COLSPACE"))
        	{
        		this.setColSpace(Float.parseFloat(attrValue));
        	}
        	else if(attrName.equals("BOLD"))
        	{
        		this.setBold(Integer.parseInt(attrValue));
        	}
        	else if(attrName.equals("ITALIC"))
        	{
        		this.setItalic(Integer.parseInt(attrValue));
        	}
        	else if(attrName.equals("UNDERLINE"))
        	{
        		this.setUnderLine(Integer.parseInt(attrValue));
        	}
        	else if(attrName.equals("DELLINE"))
        	{
        		this.setDelLine(Integer.parseInt(attrValue));
        	}
        	else if(attrName.equals("DEPEND"))
        	{
        		// Each DEPEND row is parsed with its row _id and appended to the data source
        		// dependencies in row order.
        		mDataSourceManager.addDependList( paraseDepnedStr( this, attrValue, id ) );
        	}
    	}
    	cursor.moveToPrevious();		// 回退到上一个位置
    	
    	// A nonzero mm value wins. Otherwise the plain value is divided by 8; for example, WIDTH
    	// 240 with no WIDTHMM gives 30. A stored mm value of exactly 0 therefore falls back to the
    	// plain field.
    	if(widthMm != 0)
    		this.setWidth(widthMm);
    	else
    		this.setWidth(width/8.0f);
    	
    	if(heightMm != 0)
    		this.setHeight(heightMm);
    	else
    		this.setHeight(height/8.0f);
    	
    	if(leftMm != 0)
    		this.setLeft(leftMm);
    	else
    		this.setLeft(left/8.0f);
    	
    	if(topMm != 0)
    		this.setTop(topMm);
    	else
    		this.setTop(top/8.0f);
    	
		// Runs after every property is set, so the children are rebuilt from the loaded values in
		// a single pass.
		this.init();
	}

	@Override
	public void reLoadAllPara() 
	{
		// Refreshes only position and size before layout. Content and rotation are not re-pushed
		// here.
		this.positionChanged();
		this.sizeChanged();
		this.layout();
	}

	public void onFontSizeChanged() 
	{
		// layout() already ends with updateVertex and updateFocusArea, so the outline and handles
		// follow the new text size.
		mComponentText.onFontSizeChanged();
		this.layout();
		this.updateVertex();
		this.updateFocusArea();
	}

	public void setFontSize(float fSize) 
	{
		// Font size, path and name live in mComponentText, not in mTwoDCodeProperty's fields of
		// the same name, so saveSelf and the getters read them from the text.
		mComponentText.setFontSize(fSize);
	}

	public float getFontSize() 
	{
		return mComponentText.getFontSize();
	}

	public void setFontPath(String path) 
	{
		mComponentText.setFontPath(path);
	}

	public String getFontPath() 
	{
		return mComponentText.getFontPath();
	}

	@Override
	public void orginCoordinateChanged() 
	{
		// Only the children are notified. This component's vertexList, outline and region keep the
		// old origin until layout() runs.
		mComponentText.orginCoordinateChanged();
		mTwoDCode.orginCoordinateChanged();
	}

	public void setFontName(String fontName) 
	{
		mComponentText.setFontName(fontName);
	}

	public String getFontName() 
	{
		return mComponentText.getFontName();
	}

	@Override
	public void onRotationChanged() 
	{
		// Both children get the same angle before being notified, so the code and its text rotate
		// together.
		float rotation = getRotation();
		mComponentText.setRotation(rotation);
		mTwoDCode.setRotation(rotation);
		mComponentText.onRotationChanged();
		mTwoDCode.onRotationChanged();
	}
	
	@Override
	public void onContentChanged() 
	{
		// Pushes new content and then re-applies the size. No layout happens here, so outline and
		// handles wait for the next layout().
		this.contentChanged();
		this.sizeChanged();
	}

	@Override
	public void onSizeChanged() 
	{
	}

	@Override
	public String getContent()
	{
	    // Rebuilt by the data source manager on every call rather than read from the cached
	    // property content.
	    return mDataSourceManager.getContent( mContext );
	}

	@Override
	public void setTextContent(String content) 
	{
		int iIndex = 0;
		String strPrefix = "";
		List<String> strList = new ArrayList<String>();
		// Splits on "\r\r\r". Each segment that ends with a separator is kept, and any text after
		// the last separator is dropped. Example: "AB\r\r\rCD\r\r\r" gives ["AB","CD"]. When only
		// screen data is present, the first segment replaces screen data 0, so content must
		// contain at least one separator for get(0) to succeed.
		iIndex = content.indexOf("\r\r\r");
		while(iIndex >= 0)
		{
			strPrefix = content.substring(0, iIndex);
			strList.add(strPrefix);
			
			iIndex += "\r\r\r".length();
			content = content.substring(iIndex, content.length());
			iIndex = content.indexOf("\r\r\r");
		}
		
		if( isOnlyHaveScreenDataSoruce() )
		{
			mDataSourceManager.modifyScreenData(0, strList.get(0));
			onContentChanged();
		}
	}

	@Override
	public void onPositionChanged()
	{
		this.positionChanged();
	}

	@Override
	public void print( Paint paint, Canvas canvas ) 
	{
		// Same order and same human-readable flag as invalidate, but drawn with the caller's paint
		// for printing.
		mTwoDCode.print( paint, canvas );
		if(mTwoDCodeProperty.bShowHrt != 0)
		{
			mComponentText.print( paint, canvas );
		}
	}
	
	private void contentChanged() 
	{
		// Data source to property cache to barcode. The text receives the barcode's output
		// content, not the raw data-source string.
		mTwoDCodeProperty.setContent( getContent() );
		mTwoDCode.setContent(mTwoDCodeProperty.getContent());
		String strContent = mTwoDCode.getOutputContent();
		mComponentText.setContent( strContent );
	}
	
	private void init() 
	{
		// Content is set first so the later size, position and font notifications to the text work
		// on the new string. The focus list is rebuilt before layout, which needs entries 3 to 5.
		mTwoDCodeProperty.setContent( getContent() );
		contentChanged();
		
		positionChanged();
		sizeChanged();
		onRotationChanged();
		mComponentText.onFontNameChanged();
		mComponentText.onFontSizeChanged();
		
		this.mFocusAreaList.clear();
		for(int i = 0; i < 8; i++)
		{
			FocusArea focusArea = new FocusArea();
			mFocusAreaList.add(focusArea);
		}
		
		this.layout();
	}

	@Override
	public void layout() 
	{
		mTwoDCode.layout();
		// Positions the text from the midpoint of barcode vertices 2 and 3, which the code names
		// left-bottom and right-bottom. The text's left/top is set at distance dis and angle
		// atan2(2d, w) plus rotation. Example at rotation 0 with d = 5 and text width 20: the
		// angle is atan2(10, 20) and dis = √125, which gives left = mid.x - 10 and top = mid.y +
		// 5, so the text is centred under the code.
		float distanceOfTextAndBar = mTwoDCodeProperty.getDistanceOfTextAndBar();
		float textWidth = mComponentText.getWidth();
		float codeBarWidth = mTwoDCode.getWidth();
		float fAngle = (float)Math.atan2(distanceOfTextAndBar*2.0, textWidth);
		fAngle = (float) (fAngle + Math.toRadians(getRotation()));
		
		// 根据条码底边的中点定位文本
		PointF ptRightBottom = mTwoDCode.getVertex(3);
		PointF ptLeftBottom = mTwoDCode.getVertex(2);
		PointF ptPosition = new PointF();
		ptPosition.x = (ptRightBottom.x + ptLeftBottom.x)/2;
		ptPosition.y = (ptRightBottom.y + ptLeftBottom.y)/2;
		float fSin = (float)Math.sin(fAngle);
		float fCos = (float)Math.cos(fAngle);
		float dis = (float) Math.sqrt(Math.pow(distanceOfTextAndBar, 2) + Math.pow(textWidth/2, 2));
		mComponentText.setLeft(ptPosition.x - fCos * dis);
		mComponentText.setTop(ptPosition.y + fSin * dis);
		mComponentText.onPositionChanged();
		
		mComponentText.layout();
		DisplayComponentArea dcaTwoDCode = mTwoDCode.getDisplayArea();
		DisplayComponentArea dcaTwoDCodeText = mComponentText.getDisplayArea();
		// The combined bounds take the smaller begin x and y and the larger width. The text height
		// is added only when bShowHrt is 1, because the flag is used as a 0/1 multiplier.
		mDisplayAttrib.left = ((dcaTwoDCode.begPt.x < dcaTwoDCodeText.begPt.x) ? dcaTwoDCode.begPt : dcaTwoDCodeText.begPt).x;
		mDisplayAttrib.top = ((dcaTwoDCode.begPt.y < dcaTwoDCodeText.begPt.y) ? dcaTwoDCode.begPt : dcaTwoDCodeText.begPt).y;
		mDisplayAttrib.width = ((dcaTwoDCode.size.width > dcaTwoDCodeText.size.width) ? dcaTwoDCode.size : dcaTwoDCodeText.size).width;
		mDisplayAttrib.height = dcaTwoDCode.size.height + mTwoDCodeProperty.bShowHrt*(dcaTwoDCodeText.size.height);
		
		// Refreshed last so the selection outline and handles match the new child layout.
		this.updateVertex();
		this.updateFocusArea();
	}

	private void positionChanged() 
	{
		// Pushes this component's logical position into the barcode. The text follows through
		// layout().
		mTwoDCode.setLeft(this.getLeft());
		mTwoDCode.setTop(this.getTop());
		mTwoDCode.onPositionChanged();
	}
	
	private void sizeChanged() 
	{
		// The text is also told that size and position changed, because layout() positions it from
		// the barcode.
		mTwoDCode.setWidth(this.getWidth());
		mTwoDCode.setHeight(this.getHeight());
		mTwoDCode.onSizeChanged();
		mComponentText.onSizeChanged();
		mComponentText.onPositionChanged();
	}


	/**
	 * 计算选择框的四个顶点、路径和区域
	 */
	private void updateVertex()
	{
		// Top-left in screen pixels = logical × sScale × dpm + container origin. Example: left 10,
		// sScale 1, dpm 8 and origin 0 give 80.
		float fx = mTwoDCode.getLeft()*sScale*dpm+mContainer.getOrginCoordinate().x;
		float fy = mTwoDCode.getTop()*sScale*dpm+mContainer.getOrginCoordinate().y;
		float textWidth = mComponentText.getWidth();
		float codeBarWidth = mTwoDCode.getWidth();
		float width = codeBarWidth * sScale * dpm;
		// The box includes the text height and the text-to-bar gap only when the human-readable
		// text is shown.
		float height = (mTwoDCodeProperty.bShowHrt == 0) ? (mTwoDCode.getHeight()*sScale) : ((mTwoDCode.getHeight() + mComponentText.getHeight() + mTwoDCodeProperty.getDistanceOfTextAndBar())*sScale);
		height *= dpm;
		
		// When the text is wider than the code, the box widens to the text width. Its start moves
		// back along the rotated x axis by half the excess. Example: text 40, code 30, sScale 1,
		// dpm 8 gives an excess of 40 px, so at rotation 0 fx moves 40 px left.
		if(textWidth > codeBarWidth && mTwoDCodeProperty.bShowHrt == 1)
		{
			// 文本在左右边超出条码宽度部分
			float textExcursionLeft =( textWidth - codeBarWidth)*sScale*dpm/2;
			width = textWidth*sScale*dpm;
			fx -= (float)Math.cos(Math.toRadians(getRotation()))*textExcursionLeft;
			fy += (float)Math.sin(Math.toRadians(getRotation()))*textExcursionLeft;
		}
		
		// At rotation 0 the four vertices are top-left, top-right, bottom-right and bottom-left.
		// The y terms are subtracted, so a positive rotation turns the box counterclockwise on
		// screen. Vertex 3 is reached along the diagonal at angle rotation − atan2(height, width).
		PointF ptfVertex1 = new PointF(fx, fy);
		float fSin0 = (float) Math.sin(Math.toRadians(getRotation()));
		float fCos0 = (float) Math.cos(Math.toRadians(getRotation()));
		PointF ptfVertex2 = new PointF(fx+width*fCos0, fy-width*fSin0);
		
		float fSin1 = (float) Math.sin(Math.toRadians(getRotation())-Math.atan2(height, width));
		float fCos1 = (float) Math.cos(Math.toRadians(getRotation()) - Math.atan2(height, width));
		float diagonal = (float) Math.sqrt(Math.pow(width, 2)+Math.pow(height, 2));
		PointF ptfVertex3 = new PointF(fx+diagonal*fCos1, fy-diagonal*fSin1);
		
		float fSin2 = (float) Math.sin(Math.toRadians(getRotation())-Math.PI/2);
		float fCos2 = (float) Math.cos(Math.toRadians(getRotation())-Math.PI/2);
		PointF ptfVertex4 = new PointF(fx+height*fCos2, fy-height*fSin2);

		mDisplayAttrib.vertexList.clear();
		mDisplayAttrib.vertexList.add(ptfVertex1);
		mDisplayAttrib.vertexList.add(ptfVertex2);
		mDisplayAttrib.vertexList.add(ptfVertex3);
		mDisplayAttrib.vertexList.add(ptfVertex4);
		
		mDisplayAttrib.selectPath.reset();
		mDisplayAttrib.selectPath.moveTo(ptfVertex1.x, ptfVertex1.y);
		mDisplayAttrib.selectPath.lineTo(ptfVertex2.x, ptfVertex2.y);
		mDisplayAttrib.selectPath.lineTo(ptfVertex3.x, ptfVertex3.y);
		mDisplayAttrib.selectPath.lineTo(ptfVertex4.x, ptfVertex4.y);
		mDisplayAttrib.selectPath.close();
		
		// Region.setPath needs a clip region, so the path's bounds are truncated to int and used
		// as the clip.
		RectF r = new RectF();
		mDisplayAttrib.selectPath.computeBounds(r, true);
		mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));
	}

	private void updateFocusArea()
	{
		// Only the right-edge (3), bottom-right (4) and bottom-edge (5) handles are positioned and
		// marked visible here.
		updateFocusArea(3);
		updateFocusArea(4);
		updateFocusArea(5);
	}
	
	/**
	 * Each handle's vertex is the top-left for its bitmap, placed 40 px up and left of its anchor
	 * point. Index 3 is anchored at the middle of edge v2–v3, index 4 at v3, and index 5 at the
	 * middle of edge v3–v4.
	 */
	private void updateFocusArea(int index)
	{
		FocusArea focusArea = mFocusAreaList.get(index);
		if(index == 0)
		{
			focusArea.centerPoint.x = mDisplayAttrib.left;
			focusArea.centerPoint.y = mDisplayAttrib.top;
			focusArea.vertex.x = mDisplayAttrib.left - 40;
			focusArea.vertex.y = mDisplayAttrib.top - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		}
		else if(index == 1)
		{
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		}
		else if(index == 3)
		{
			focusArea.vertex.x = (mDisplayAttrib.vertexList.get(1).x + mDisplayAttrib.vertexList.get(2).x)/2 - 40;
			focusArea.vertex.y = (mDisplayAttrib.vertexList.get(1).y + mDisplayAttrib.vertexList.get(2).y)/2 - 40;
			focusArea.picture = FocusArea.bmpArrowLeftRight;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		}
		else if(index == 4)
		{
			focusArea.vertex.x = mDisplayAttrib.vertexList.get(2).x - 40;
			focusArea.vertex.y = mDisplayAttrib.vertexList.get(2).y - 40;
			focusArea.picture = FocusArea.bmpArrow270;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		}
		else if(index == 5)
		{
			focusArea.vertex.x = (mDisplayAttrib.vertexList.get(2).x + mDisplayAttrib.vertexList.get(3).x)/2 - 40;
			focusArea.vertex.y = (mDisplayAttrib.vertexList.get(2).y + mDisplayAttrib.vertexList.get(3).y)/2 - 40;
			focusArea.picture = FocusArea.bmpArrowUpDown;
			focusArea.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}
		// The hit region is refreshed after the vertex moves, so pointInSelf tests the handle
		// where it is now drawn.
		focusArea.updateRegion();
    	focusArea.bShow = true;
	}

	/**
	 * Adds the converted horizontal drag straight to the width, with no rotation projection or
	 * minimum, then refreshes the pixel width.
	 */
	private void onRightChanged(float dx, float dy){
		float ScaleX = dx/(sScale*dpm);
		float ScaleY = dy/(sScale*dpm);
		this.setWidth(this.getWidth() + ScaleX);
		widthChanged();
	}

	private void topChanged(float dx, float dy){
	    
	}

	private void onBottomChanged(float dx, float dy){
		float ScaleX = dx/(sScale*dpm);
		float ScaleY = dy/(sScale*dpm);
		// Only the vertical drag is used, added straight to the logical height.
		this.setHeight(this.getHeight() + ScaleY);
	}

	private void leftChanged(float dx, float dy){
	    
	}

	private void widthChanged()
	{
		// Converts the logical width to screen pixels for the display attributes.
		mDisplayAttrib.width = this.getWidth()*dpm*sScale;
	}

	private void heightChanged()
	{
		mDisplayAttrib.height = this.getHeight()*dpm*sScale;
	}
	
	private void onRightBottomChanged(float dx, float dy)
	{
		float ScaleX = dx/(sScale*dpm);
		float ScaleY = dy/(sScale*dpm);
		// Applies the right and bottom changes independently, so unlike changeRightBottom the
		// aspect ratio is not kept.
		this.onRightChanged(dx, dy);
		this.onBottomChanged(dx, dy);
	}

	public boolean isOnlyHaveScreenDataSoruce()
	{
		return mDataSourceManager.isOnlyHaveScreenDataSoruce();
	}
	
	/**
	 * 获取二维条码的宽度
	 * @return
	 */
	public float getBarWidth()
	{
		// Reads the barcode child. After setBarWidth or setBarHeight this can differ from
		// getWidth() until sizeChanged copies this component's size back.
		return mTwoDCode.getWidth();
	}
	
	/**
	 * 获取二维条码的高度
	 * @return
	 */
	public float getBarHeight()
	{
		return mTwoDCode.getHeight();
	}
	
	/**
	 * 设置二维条码的宽度
	 */
	public void setBarWidth(float fWidth)
	{
		mTwoDCode.setWidth(fWidth);
	}
	
	/**
	 * 设置二维条码的高度
	 */
	public void setBarHeight(float fHeight)
	{
		mTwoDCode.setHeight(fHeight);
	}

	/**
	 * The style flags and the row and column spacing are stored only in mTwoDCodeProperty and
	 * written by saveSelf. None of these setters forwards them to the text child.
	 */
	public int getBold() 
	{
		return mTwoDCodeProperty.getBold();
	}

	public void setBold(int bBold) 
	{
		mTwoDCodeProperty.setBold(bBold);
	}

	public int getItalic() 
	{
		return mTwoDCodeProperty.getItalic();
	}

	public void setItalic(int bItalic) 
	{
		mTwoDCodeProperty.setItalic(bItalic);
	}

	public int getUnderLine() 
	{
		return mTwoDCodeProperty.getUnderLine();
	}

	public void setUnderLine(int bUnderLine) 
	{
		mTwoDCodeProperty.setUnderLine(bUnderLine);
	}

	public int getDelLine() 
	{
		return mTwoDCodeProperty.getDelLine();
	}

	public void setDelLine(int bDelLine) 
	{
		mTwoDCodeProperty.setDelLine(bDelLine);
	}

	public float getRowSpace()
	{
		return mTwoDCodeProperty.getRowSpace();
	}

	public void setRowSpace(float rowSpace) 
	{
		mTwoDCodeProperty.setRowSpace(rowSpace);
	}

	public float getColSpace() 
	{
		return mTwoDCodeProperty.getColSpace();
	}

	public void setColSpace(float colSpace) 
	{
		mTwoDCodeProperty.setColSpace(colSpace);
	}
	
	public void setEnableShowHrt(int bIshow)
	{
		// The flag is stored as 0 or 1, then layout() recomputes the combined height and outline,
		// which depend on it.
		mTwoDCodeProperty.enableShowHrt(bIshow);
		this.layout();
	}
	
	public int getEnableShowHrt()
	{
		return mTwoDCodeProperty.isShowHrt();
	}
	
	/**
	 * Plain value holder. layout() multiplies by bShowHrt, so the flag must stay 0 or 1, which
	 * enableShowHrt ensures.
	 */
	private class PropertyTwoDCode
	{
		private int bShowHrt = 0;
		/**
		 * Gap between code and text, used by layout() for text placement and by updateVertex for
		 * the outline height.
		 */
		private float distanceOfTextAndBar = 0;
		private String content = "";
		private String fontName = "";
		private String fontPath = "";
		private float fontSize = 30;
		private int bold = 0;
		private int italic = 0;
		private int underline = 0;
		private int delLine = 0;
		private int bAutoSize;
		float rowSpace = 0;
		float colSpace = 0;
		private float absTextLeft = 0;
		private float absTextTop = 0;
		private float absCodebarLeft = 0;
		private float absCodebarTop = 0;
		
		public String getContent() 
		{
			return content;
		}
		
		public void setContent(String content) 
		{
			this.content = content;
		}

		public void enableShowHrt(int bShowHrt) 
		{
			// Any positive value turns the text on. Zero or a negative value turns it off.
			// Example: 5 gives 1 and -1 gives 0.
			if(bShowHrt > 0)
				this.bShowHrt = 1;
			else
			{
				this.bShowHrt = 0;
			}
		}
		
		public int isShowHrt() 
		{
			return this.bShowHrt;
		}

		public void setDistanceOfTextAndBar(float distanceOfTextAndBar) 
		{
			this.distanceOfTextAndBar = distanceOfTextAndBar;
		}

		public float getDistanceOfTextAndBar() 
		{
			return this.distanceOfTextAndBar;
		}
		
		public String getFontName() 
		{
			return fontName;
		}
		
		public void setFontName(String fontName) 
		{
			this.fontName = fontName;
		}
		
		public String getFontPath() 
		{
			return fontPath;
		}

		public void setFontPath(String fontPath) 
		{
			this.fontPath = fontPath;
		}

		public float getFontSize() 
		{
			return fontSize;
		}
		public void setFontSize(float fontSize) 
		{
			this.fontSize = fontSize;
		}
		
		public int getBold() 
		{
			return bold;
		}
		public void setBold(int bold) 
		{
			this.bold = bold;
		}
		public int getItalic() 
		{
			return italic;
		}
		public void setItalic(int italic) 
		{
			this.italic = italic;
		}
		public int getUnderLine() 
		{
			return underline;
		}
		public void setUnderLine(int underLine) 
		{
			this.underline = underLine;
		}
		public int getDelLine() 
		{
			return delLine;
		}
		public void setDelLine(int delLine) 
		{
			this.delLine = delLine;
		}
		
		public int isAutoSize() 
		{
			return bAutoSize;
		}
		public void setAutoSize(int bAutoSize) 
		{
			this.bAutoSize = bAutoSize;
		}
		
		public float getRowSpace() 
		{
			return rowSpace;
		}
		
		public void setRowSpace(float rowSpace) 
		{
			this.rowSpace = rowSpace;
		}
		
		public float getColSpace() 
		{
			return colSpace;
		}
		
		public void setColSpace(float colSpace) 
		{
			this.colSpace = colSpace;
		}
		
		public void setAbsTextLeft(float absTextLeft) 
		{
			this.absTextLeft = absTextLeft;
		}
		
		public float getAbsTextLeft() 
		{
			return this.absTextLeft;
		}
		
		public void setAbsTextTop(float absTextTop) 
		{
			this.absTextTop = absTextTop;
		}
		
		public float getAbsTextTop() 
		{
			return this.absTextTop;
		}
		
		public void setAbsCodebarLeft(float absCodebarLeft) 
		{
			this.absCodebarLeft = absCodebarLeft;
		}
		
		public float getAbsCodebarLeft() 
		{
			return this.absCodebarLeft;
		}
		
		public void setAbsCodebarTop(float absCodebarTop) 
		{
			this.absCodebarTop = absCodebarTop;
		}
		
		public float getAbsCodebarTop() 
		{
			return this.absCodebarTop;
		}
	}
	
	public void setBarcodeFormat(String format) 
	{
		// The barcode is notified right after the format string changes. The constructors pass
		// "QR_CODE" or "DATA_MATRIX", and loadSelf passes the stored FORMAT value as it is.
		mTwoDCode.setBarcodeFormat(format);
		mTwoDCode.onBarcodeFormatChanged();
	}
	
	public String getBarcodeFormat() 
	{
		return mTwoDCode.getBarcodeFormat();
	}
	
	/**
	 * 显示属性
	 */
	class DisplayAttrib
	{
		/**
		 * left, top, width and height come from layout() using the children's display areas.
		 * vertexList, selectPath and region come from updateVertex in screen pixels including the
		 * container origin.
		 */
		float left;
		float top;
		float right;
		float bottom;
		float width;						// 整个容器所占宽度
		float height;						// 整个容器所占高度
		String content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
		RectF container = new RectF();
		PointF size = new PointF();
		/**
		 * Filled from selectPath and used by pointInSelf for the body hit test.
		 */
		Region region = new Region();
		List<PointF> vertexList = new ArrayList<PointF>();
		Path selectPath = new Path();
		public Bitmap showImage;
	}


}
