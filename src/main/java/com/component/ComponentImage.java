/*
 * Implements an image element on an editing page. It keeps a source bitmap and a thresholded
 * black-and-white copy, scales one of them to the current zoom for display, and supports moving,
 * stretching by edge handles, tiling along one axis, printing, and saving to or loading from a
 * tag/value SQLite table. Size and position live in the base class in page units and become screen
 * pixels by multiplying by dpm and sScale and adding the container origin. After a change,
 * positionChanged and imageSizeChanged refresh pixel geometry and the display bitmap, updateVertex
 * rebuilds the rotated outline and hit region, and updateFocusArea places handles from those
 * vertices, so that order matters.
 */
package com.component;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.component.focusarea.FocusArea;
import com.vellerel.BaseWorkareaView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComponentImage extends ComponentBase {

	/**
	 * Pixel-space state derived from the page geometry and the current bitmaps; it is rewritten by
	 * the refresh helpers and by the image-loading methods.
	 */
	class DisplayAttrib {
		public Bitmap orgImage;// 未经处理的原图像
		public Bitmap orgImage_Bin;// 二值化的图像
		public Bitmap showImage;// 显示时经过处理的图像(array,rotate)

		float top;
		float width;// 宽度(pixel)
		float height;// 高度(pixel)

		
		float left;// 距离左边框的距离(pixel)

		float right;
		float bottom;
		
		/**
		 * Holds only a scale from original bitmap pixels to display pixels; rotation is applied at
		 * draw time on the canvas, not here.
		 */
		Matrix matrix = new Matrix();// 矩阵，用来将处理后的图像映射到显示矩阵

		//表示该图像所有的顶点列表。以图片左上角顶点为参考点
		List<PointF> vertexList = new ArrayList<PointF>(); // 序号0，1，2，3依次对应为左上角，右上角，右下角，左下角
		RectF container = new RectF();
		//  型状的Size
		PointF size = new PointF();// 矩形的高度和宽度

		//矩形区域
		Region region = new Region();
		/**
		 * Closed outline through the four vertices, used both to draw the selection frame and to
		 * build region for hit testing.
		 */
		Path selectPath = new Path();
	};

	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();

	/**
	 * User-set image settings: the source bitmap, whether to show it thresholded, the tiling mode
	 * and the gray threshold.
	 */
	public class ImageProperty {
		private Bitmap image = null;
		private boolean bShowAsBin = false;

		private float orgWidth;
		private float orgHeight;

		/**
		 * Stores a mutable ARGB_8888 copy, so the caller may recycle its own bitmap afterwards; a
		 * null argument is ignored and the previous image and original size stay.
		 */
		public void setBitmap(Bitmap m) {
			if (m != null) {
				image = m.copy(Bitmap.Config.ARGB_8888, true);
				orgWidth = m.getWidth();
				orgHeight = m.getHeight();
			}

		}

		public Bitmap getBitmap() {
			return image;
		}

		public float getBitmapOrginWidthPx() {
			return orgWidth;
		}

		public float getBitmapOrginHeightPx() {
			return orgHeight;
		}

		public boolean isShowBitmapAsBin() {
			return bShowAsBin;
		}

		private int autoArrayMode = 0;// 纵向排列,0:无排列，1:纵向排列，2:横向排列
		private boolean bVertArray = false;// 纵向排列
		private boolean bHoriArray = false;// 横向排列
		
		

		/**
		 * Gray levels at or below this become black in the binary image; the 0..255 range matches
		 * the gray values rgbToGrayData produces.
		 */
		private int grayTh = 240;// 灰度阀值

		public int getAutoArrayMode()
		{
			return autoArrayMode;
		}
		public void ShowBitmapAsBin(boolean bShowAsBin) {
			this.bShowAsBin = bShowAsBin;
		}

		public void setAutoArrayMode(int mode) {
			autoArrayMode = mode;
		}

		public void setGrayTh(int grayTh) {
			this.grayTh = grayTh;
		}

		public int getGrayTh()
		{
			return grayTh;
		}
	}

	private ImageProperty mImageProperty;

	/**
	 * Cleared while reLoadAllPara rebuilds the geometry and set again once it finishes.
	 */
	boolean bEnableShow = false;

	public ComponentImage(BaseWorkareaView view) {
		super(view);
		mImageProperty = new ImageProperty();
	}

	public ComponentImage(BaseWorkareaView view, float topinPt, float leftinPt) {
		super(view, topinPt, leftinPt);
		mImageProperty = new ImageProperty();
	}

	/**
	 * Builds the display bitmaps from the given image right away; this constructor adds no focus
	 * areas, so reLoadAllPara or loadDefaultPara must create them before handles can be updated.
	 */
	public ComponentImage(BaseWorkareaView view, Bitmap map, float topinPt,
			float leftinPt) {
		super(view, topinPt, leftinPt);
		mImageProperty = new ImageProperty();
		mImageProperty.setBitmap(map);
		imageChanged();
		positionChanged();
		showModeChanged();

	}

	@Override
	public void invalidate(Canvas canvas) {
		draw(canvas);
	}

	@Override
	public void drawSelect(Canvas canvas) { // 对象被选中，绘制边框
		// Draws only when bSelected is non-negative, the range pointInSelf returns for a hit.
		if (bSelected >= 0) {
			for (FocusArea area : mFocusAreaList)// 画焦点
			{
				if (area.bShow)
					canvas.drawBitmap(area.picture, area.vertex.x,
							area.vertex.y, mPaint);
			}

			mPaint.setPathEffect(new DashPathEffect(new float[] { 12, 4 }, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			// Stroke scales with zoom but never drops below 6 px; e.g. sScale 2 gives 12 px with
			// dashes 72 on and 24 off.
			float strokeWidth = 6.0f * sScale;
			if (strokeWidth < 6f)
				strokeWidth = 6f;
			mPaint.setPathEffect(new DashPathEffect(new float[] {
					strokeWidth * 6, strokeWidth * 2 }, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(strokeWidth);
			mPaint.setColor(Color.RED);
			canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
		}
	}

	@Override
	public int pointInSelf(PointF point) {
		if (bSelected >= 0 && mFocusAreaList.size() > 0) {
			int check = 0;
			for (FocusArea area : mFocusAreaList) {
				if (area.pointInSelf(point.x, point.y))
					return check + 1;
				check++;
			}
		}

		// Coordinates are truncated to int because Region works on integer pixels.
		if (mDisplayAttrib.region.contains((int) point.x, (int) point.y)) {// 点在图像内
			return 0;
		}
		return -1;
	}

	@Override
	public void onMoving(float xinPx, float yinPx) {
		float left = xinPx / (sScale * dpm);
		float top = yinPx / (sScale * dpm);
		setLeft(getLeft() + left);
		setTop(getTop() + top);
		positionChanged();
		updateVertex();
		updateFocusArea();
	}

	/**
	 * Same conversion as onMoving but only refreshes the pixel position; vertices, region and
	 * handles keep their old values until layout or another refresh runs.
	 */
	public void move(float x, float y) {
		float left = x / (sScale * dpm);
		float top = y / (sScale * dpm);
		setLeft(getLeft() + left);
		setTop(getTop() + top);
		positionChanged();

	}

	@Override
	public void onStretching(float x, float y, float xinPx, float yinPx) {
		// bSelected is the 1-based handle index from pointInSelf; 0 (the body) and out-of-range
		// values do nothing.
		if (bSelected < 1 || bSelected > mFocusAreaList.size()) // 与焦点交界
			return;
		FocusArea area = mFocusAreaList.get(bSelected - 1);

		if (area.focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT) {
			changeRight(xinPx, yinPx);

			positionChanged();
			imageSizeChanged();
			updateVertex();
			updateFocusArea();
		} else if (area.focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM) {
			changeBottom(xinPx, yinPx);
			positionChanged();
			imageSizeChanged();
			updateVertex();
			updateFocusArea();
		} else if (area.focusFunction == FocusArea.FocusFunction.OP_CHANGE_TOP
				|| area.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP
				|| area.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP
				|| area.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_BOTTOM) {
			// The top edge and the left-top, right-top and left-bottom corners are inert; only
			// right, bottom and right-bottom resize.
			return;
		} else if (area.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM) {

			changeRightBottom(xinPx, yinPx);
			positionChanged();
			imageSizeChanged();
			updateVertex();
			updateFocusArea();
		}

	}

	@Override
	public void onRotationChanged() {
		onPositionChanged();
	}

	/**
	 * Called after the zoom changes; rebuilds pixel size, display bitmap and position for the new
	 * sScale, then the outline and handles.
	 */
	@Override
	public void onScaling() {
		mDisplayAttrib.width = getWidth() * dpm * sScale;
		mDisplayAttrib.height = getHeight() * dpm * sScale;
		imageSizeChanged();
		positionChanged();
		updateVertex();
		updateFocusArea();

	}

	@Override
	protected void saveSelf(SQLiteDatabase db, String tableName) {
		ContentValues cv = new ContentValues();
		cv.put("tagname", "Image");
		cv.put("tagvalue", "");
		db.insert(tableName, null, cv);

		cv.put("tagname", "ImageArrayMode");
		cv.put("tagvalue",
				String.format("%d", mImageProperty.getAutoArrayMode()));
		db.insert(tableName, null, cv);

		cv.put("tagname", "ImageTH");
		cv.put("tagvalue", String.format("%d", mImageProperty.getGrayTh()));
		db.insert(tableName, null, cv);

		cv.put("tagname", "blob");
		 ByteArrayOutputStream out = new ByteArrayOutputStream();
		 mImageProperty.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		 byte[] mapBuffer;
		 mapBuffer = out.toByteArray();
		cv.put("image", mapBuffer);
		db.insert(tableName, null, cv);
	}

	@Override
	public void layout()
	{
		updateVertex();
		updateFocusArea();
	}

	@Override
	public void loadSelf(Cursor cs) { 
		// The pt-suffixed locals hold the MM values; the others hold values that are divided by 8
		// when no MM value was found.
		float top = 0, left = 0, toppt = 0, leftpt = 0, widthpt = 0, heightpt = 0, width = 0, height = 0;
		// Reset first so a record without an ImageTH row gets 240.
		mImageProperty.setGrayTh(240);

		while (cs.moveToNext()) {
			int index = cs.getColumnIndex("image");
			int id = cs.getInt(cs.getColumnIndex("_id"));

			String strname = cs.getString(cs.getColumnIndex("tagname"));
			String strvalue = cs.getString(cs.getColumnIndex("tagvalue"));
			byte[] byteImage = cs.getBlob(index);
			strname = strname.toUpperCase(Locale.US);
			if(fieldIsComponent(strname)) 
				break;
			if (strname.equals("OBJID")) {
				setObjName(strvalue);
			} else if (strname.equals("LEFT")) {
				left = Float.parseFloat(strvalue);
			} else if (strname.equals("TOP")) {
				top = Float.parseFloat(strvalue);
				setTop(Float.parseFloat(strvalue));
			} else if (strname.equals("LEFTMM")) {
				leftpt = Float.parseFloat(strvalue);
			} else if (strname.equals("TOPMM")) {
				toppt = Float.parseFloat(strvalue);
			} else if (strname.equals("WIDTH")) {
				width = Float.parseFloat(strvalue);
			} else if (strname.equals("HEIGHT")) {
				height = Float.parseFloat(strvalue);
			} else if (strname.equals("WIDTHMM")) {
				widthpt = Float.parseFloat(strvalue);
			} else if (strname.equals("HEIGHTMM")) {
				heightpt = Float.parseFloat(strvalue);
			} else if (strname.equals("LOCK")) {
				if (Integer.parseInt(strvalue) == 1)
					setLocked(true);
				else
					setLocked(false);
			} else if (strname.equals("ROTATION")) {
				try {
					setRotation(Float.parseFloat(strvalue));
				} catch (Exception e) {
					setRotation(0);
				}
			}

			else if (strname.equals("IMAGEARRAYMODE")) {
				try {
					mImageProperty.setAutoArrayMode(Integer.parseInt(strvalue));
				} catch (Exception e) {
					mImageProperty.setAutoArrayMode(0);
				}
			} else if (strname.equals("IMAGETH")) {
				try {
					mImageProperty.setGrayTh(Integer.parseInt(strvalue));
				} catch (Exception e) {
					mImageProperty.setGrayTh(240);
				}
			} else if (strname.equals("BLOB")) {
				try {
					byte[] byteImage1 = cs.getBlob(index);
					BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
					decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
					decodeOptions.inPurgeable = true;
					decodeOptions.inInputShareable = true;
					Bitmap bmp = BitmapFactory.decodeByteArray(byteImage1, 0,
							byteImage.length, decodeOptions);
					mImageProperty.setBitmap(bmp);
					bmp.recycle();
					mDisplayAttrib.orgImage = mImageProperty.getBitmap();
				} catch (Exception ex) {
					Log.e("Image loadself", ex.toString());
				}
			}
		}
		// Steps back one row so the row that ended the loop is seen again by the next moveToNext.
		cs.moveToPrevious();

		// A zero MM value counts as absent; e.g. WIDTH 320 with no WIDTHMM gives width 40.
		if (widthpt != 0)
			setWidth(widthpt);
		else
			setWidth(width / 8f);
		if (heightpt != 0)
			setHeight(heightpt);
		else
			setHeight(height / 8f);

		if (leftpt != 0)
			setLeft(leftpt);
		else
			setLeft(left / 8f);

		if (toppt != 0)
			setTop(toppt);
		else
			setTop(top / 8f);

	}

	@Override
	public void reLoadAllPara() {
		bEnableShow = false;

		imageChanged();// 加载图像
		positionChanged();// 加新位置信息
		imageSizeChanged();
		updateVertex();
		mFocusAreaList.clear();
		for (int i = 0; i < 8; i++) {
			FocusArea a = new FocusArea();
			mFocusAreaList.add(a);
		}
		updateFocusArea();
		bEnableShow = true;
	}

	@Override
	public void orginCoordinateChanged() {
		positionChanged();
		updateVertex();// 更新顶点坐标
		updateFocusArea();
	}

	@Override
	public void onContentChanged() {
		imageSizeChanged();
		updateVertex();// 更新顶点坐标
		updateFocusArea();

	}

	@Override
	public void onPositionChanged() {
		positionChanged();
		imageSizeChanged();
		updateVertex();// 更新顶点坐标
		updateFocusArea();

	}

	@Override
	public void onSizeChanged() {
		widthChanged();
		heightChanged();
		imageSizeChanged();
	}

	@Override
	public void print(Paint paint, Canvas canvas) { // 打印
		float scaleWidth = (getWidth() * dpm)
				/ mImageProperty.getBitmapOrginWidthPx();
		float scaleHeight = (getHeight() * dpm)
				/ mImageProperty.getBitmapOrginHeightPx();
		// 矩阵
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例

		if (mDisplayAttrib.orgImage_Bin == null) {
			return;
		}
		Bitmap resizeMap = Bitmap.createBitmap(mDisplayAttrib.orgImage_Bin, 0,
				0, mImageProperty.getBitmap().getWidth(), mImageProperty
						.getBitmap().getHeight(), matrix, true);
		// Origin is 0,0 and the tiling limit is the paper size, so tiled modes fill the whole
		// sheet.
		drawImage(canvas, mPaint, resizeMap, getLeft() * dpm, getTop() * dpm,
				0, 0, paperWidthMm * dpm, paperHeightMm * dpm);

	}

	/**
	 * Rebuilds the binary image with the new threshold and then the display bitmap; the matrix is
	 * left as it is.
	 */
	public void changeImageGrayTh(int grayTh) {
		mImageProperty.setGrayTh(grayTh);
		imageChanged();
		showModeChanged();
	}

	private void changeRight(float xinPx, float yinPx) {

		float xlength = xinPx / (sScale * dpm);
		float ylength = yinPx / (sScale * dpm);

		float addwidth = calcWidth(xlength, ylength,
				(float) Math.toRadians(getRotation()));
		float width = getWidth();
		width += addwidth;
		if (width < 1)
			width = 1;
		setWidth(width);

	}

	private void changeLeft(float xinPx, float yinPx) {

		float xlength = xinPx / (sScale * dpm);
		float ylength = yinPx / (sScale * dpm);
		getWidth();

	}

	@SuppressWarnings("unused")
	private void changeTop(float xinPx, float yinPx) {

		float xlength = xinPx / (sScale * dpm);
		float ylength = yinPx / (sScale * dpm);
		getWidth();
	}

	private void changeBottom(float xinPx, float yinPx) {

		// Same as changeRight but along the rotated height axis via calcHeight, with height kept
		// at least 1.
		float xlength = xinPx / (sScale * dpm);
		float ylength = yinPx / (sScale * dpm);

		float addHeight = calcHeight(xlength, ylength,
				(float) Math.toRadians(getRotation()));
		float height = getHeight();
		height += addHeight;
		if (height < 1)
			height = 1;
		setHeight(height);

	}

	private void changeRightBottom(float xinPx, float yinPx) {
		// The corner handle keeps the image square: the shorter side follows the drag and the
		// other side is set equal. E.g. 30 by 40 with a drag adding 5 to width gives 35 by 35.
		if (getWidth() < getHeight()) {
			changeRight(xinPx, yinPx);
			setHeight(getWidth());
		} else {
			changeBottom(xinPx, yinPx);
			setWidth(getHeight());
		}
	}

	private void imageChanged() {// 设置好image之后应该调用此函数
		// Requires a bitmap in mImageProperty; any failure, such as none being set, is printed and
		// leaves the previous display bitmaps. It converts to gray then thresholds, so grayTh must
		// be set before calling.
		try {
			mDisplayAttrib.orgImage = mImageProperty.getBitmap().copy(
					Bitmap.Config.ARGB_8888, true);
			int[] orig = new int[mImageProperty.getBitmap().getWidth()
					* mImageProperty.getBitmap().getHeight()];

			rgbToGrayData(orig, mImageProperty.getBitmap());
			mDisplayAttrib.orgImage_Bin = grayDataToBin(orig,
					mImageProperty.getBitmap().getWidth(), mImageProperty
							.getBitmap().getHeight(), mImageProperty
							.getGrayTh());

			mDisplayAttrib.orgImage = mImageProperty.getBitmap().copy(
					Bitmap.Config.ARGB_8888, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void loadDefaultPara() {

		// A negative origin means the page is scrolled left or up, so the placeholder is pushed 10
		// units inside the visible corner; e.g. origin x -160 at sScale 2 and dpm 8 adds 10 units,
		// giving left 20. The method then loads a 40 by 40 asset image, builds everything and
		// appends eight handles.
		if (mContainer.getOrginCoordinate().x < 0) {
			setLeft( 10
					+ (Math.abs(mContainer.getOrginCoordinate().x) / (sScale * dpm)));
		} else
			setLeft(10);

		if (mContainer.getOrginCoordinate().y < 0) {
			setTop(10
					+ (Math.abs(mContainer.getOrginCoordinate().y) / (sScale * dpm)));
		} else
			setTop(10);

		setWidth(40);
		setHeight(40);
		setRotation(0);
		mImageProperty.setBitmap(getImageFromAssetsFile(mContext, "ic_launcher.png"));
		imageChanged();
		positionChanged();
		imageSizeChanged();
		updateVertex();
		for (int i = 0; i < 8; i++) {
			FocusArea a = new FocusArea();
			mFocusAreaList.add(a);
		}
		updateFocusArea();
	}

	/**
	 * Returns null if the asset cannot be opened or is not a decodable image.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName)
	{
		Bitmap image = null;
		AssetManager am = context.getAssets();
		try
		{
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return image;

	}
	
	/**
	 * Writes into orig, which must hold width*height entries, each pixel as its original alpha in
	 * the top byte and a 0..255 gray level in the low byte. E.g. opaque red 0xFFFF0000 gives gray
	 * 76 (0.3*255 truncated), stored as 0xFF00004C.
	 */
	public static void rgbToGrayData(int[] orig, Bitmap image) {
		int width, height;
		width = image.getWidth();
		height = image.getHeight();

		int[] pixels = new int[width * height];

		image.getPixels(pixels, 0, width, 0, 0, width, height); // 获得该图片的象素数组

		int R, G, B;
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int idx = i * width + k;
				int color = pixels[idx];
				// A keeps the alpha bits in place; since gray is at most 255, adding it fills only
				// the low byte.
				int A = color & 0xff000000; // 保留透明度
				R = (color & 0x00ff0000) >> 16; // 取出红色数值
				G = (color & 0x0000ff00) >> 8; // 取出绿色数值
				B = color & 0x000000ff; // 取出蓝色数值
				color = (int) (0.3 * R + 0.59 * G + 0.11 * B);
				orig[idx] = A + color; // 将灰度后的颜色数值从新赋予像素
			}
		}
	}

	/**
	 * Builds a black-and-white bitmap from data in the layout rgbToGrayData writes, choosing black
	 * or white RGB per pixel by comparing the white-blended gray with th.
	 */
	public static Bitmap grayDataToBin(int[] orig, int width, int height,
			int th) {

		int[] pixels = new int[width * height];
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int idx = i * width + k;
				int color = orig[idx];
				// Gray sits only in the low byte (0..255), so the low 24 bits equal the gray
				// level. With the default th 240, gray ≤ 240 becomes black and anything brighter
				// becomes white. Alpha is carried over either way.
				// Partly or fully transparent pixels are blended over white before the test.
				int alpha = color >>> 24;
				// E.g. gray 100 at alpha 128: (12800 + 32385) / 255 = 177, at most 240, so the
				// pixel turns black; at alpha 0 the result is 255, so a fully transparent pixel is
				// white for any th below 255.
				int gray = ((color & 0x00ffffff) * alpha + 255 * (255 - alpha)) / 255;
				if (gray <= th) {
					pixels[idx] = color & 0xff000000;
				} else {
					pixels[idx] = (color & 0xff000000) | 0x00ffffff;
				}
			}
		}

		Bitmap newimage = Bitmap.createBitmap(pixels, width, height,
				Bitmap.Config.RGB_565);
		return newimage;
	}

	public static Bitmap gray2Binary(Bitmap graymap, int th) {
		// 得到图像的宽度和长度
		int width = graymap.getWidth();
		int height = graymap.getHeight();

		int[] pixels = new int[width * height];

		graymap.getPixels(pixels, 0, width, 0, 0, width, height); // 获得该图片的象素数组
		Bitmap binarymap = null;
		binarymap = graymap.copy(Bitmap.Config.ARGB_8888, true);

		// 依次循环，对图像的像素进行处理
		int red;

		for (int col = 0; col < width; col++) {
			for (int row = 0; row < height; row++) {
				int idx = row * width + col;
				red = pixels[idx];
			}
		}

		return binarymap;
	}

	// 位置调整时的处理（左上角定位图像显示位置）
	private void positionChanged() {
		// Page units to screen pixels: origin plus value*dpm*sScale, e.g. origin x -50, left 10,
		// dpm 8, sScale 1 gives 30 px.
		DisplayAttrib att = mDisplayAttrib;
		att.left = mContainer.getOrginCoordinate().x + getLeft() * dpm * sScale;
		att.top = mContainer.getOrginCoordinate().y + getTop() * dpm * sScale;

		att.right = att.left + att.size.x;
		att.bottom = att.top + att.size.y;
	}

	/**
	 * Applies the current scale matrix to the whole source bitmap, binary or original according to
	 * the show flag, to make showImage; the matrix must already be set by imageSizeChanged and the
	 * chosen source must exist.
	 */
	private void showModeChanged() // 改变显示分式
	{
		if (mImageProperty.isShowBitmapAsBin()) // 显示二值化的图像
		{

			float widthTemp = mImageProperty.getBitmap().getWidth();
			float heightTemp = mImageProperty.getBitmap().getHeight();
			mDisplayAttrib.showImage = Bitmap.createBitmap(
					mDisplayAttrib.orgImage_Bin, 0, 0, (int) (widthTemp),
					(int) (heightTemp), mDisplayAttrib.matrix, true);

		} else // 显示原图像
		{

			float widthTemp = mImageProperty.getBitmap().getWidth();
			float heightTemp = mImageProperty.getBitmap().getHeight();

			mDisplayAttrib.showImage = Bitmap.createBitmap(
					mDisplayAttrib.orgImage, 0, 0, (int) (widthTemp),
					(int) (heightTemp), mDisplayAttrib.matrix, true);

		}
	}

	private void autoArrayChanged() {
		if (mImageProperty.getAutoArrayMode() == 0)// 关闭排列时不需要特殊处理
		{
			return;
		}

		mImageProperty.getAutoArrayMode();
	}

	// 图像显示大小改变
	private void imageSizeChanged() {
		// Pixel size is refreshed first because the matrix below is display size over original
		// size, e.g. 100 px shown from a 200 px bitmap scales by 0.5.
		widthChanged();
		heightChanged();
		// 重新设置矩阵
		mDisplayAttrib.matrix.reset();
		mDisplayAttrib.matrix.postScale(mDisplayAttrib.width
				/ mImageProperty.getBitmapOrginWidthPx(),
				mDisplayAttrib.height / mImageProperty.getBitmapOrginHeightPx());
		showModeChanged();
	}

	private void widthChanged() {
		mDisplayAttrib.width = getWidth() * dpm * sScale;
		// Clamped to at least 1 px so the scale in the matrix stays positive.
		if (mDisplayAttrib.width < 1) {
			mDisplayAttrib.width = 1;
		}
	}

	private void heightChanged() {
		mDisplayAttrib.height = getHeight() * dpm * sScale;
		if (mDisplayAttrib.height < 1) {
			mDisplayAttrib.height = 1;
		}
	}

	/**
	 * Rotation is in degrees and y grows downward, so subtracting the sine tilts the right edge up
	 * for positive angles, matching canvas.rotate(-rotation) in drawImage.
	 */
	private void updateVertex() // 更新节点信息
	{
		// Copies the unrotated pixel box into the base-class display area.
		mDisplayArea.begPt.x = mDisplayAttrib.left;
		mDisplayArea.begPt.y = mDisplayAttrib.top;
		mDisplayArea.size.width = mDisplayAttrib.width;
		mDisplayArea.size.height = mDisplayAttrib.height;

		float pointX = 0.0f, pointY = 0.0f, width = 0.0f, height = 0.0f;
		// In tiling modes the outline starts at the page origin on the tiling axis (y for mode 1,
		// x for mode 2) while keeping one image's size; any other mode value leaves the outline at
		// 0,0 with zero size.
		if (mImageProperty.getAutoArrayMode() == 0) {
			pointX = (float) mDisplayAttrib.left;
			pointY = (float) mDisplayAttrib.top;
			width = mDisplayAttrib.width;
			height = mDisplayAttrib.height;
		} else if (mImageProperty.getAutoArrayMode() == 1) {
			pointX = (float) mDisplayAttrib.left;
			pointY = (float) mContainer.getOrginCoordinate().y;
			width = mDisplayAttrib.width;
			height = mDisplayAttrib.height;
		} else if (mImageProperty.getAutoArrayMode() == 2) {
			pointX = (float) mContainer.getOrginCoordinate().x;
			pointY = (float) mDisplayAttrib.top;
			width = mDisplayAttrib.width;
			height = mDisplayAttrib.height;
		}
		PointF leftTop = new PointF(pointX, pointY);// 各个顶点
		float sin = (float) Math.sin(Math.toRadians(getRotation()));
		float cos = (float) Math.cos(Math.toRadians(getRotation()));
		PointF rightTop = new PointF(width * cos + pointX,
				pointY - width * sin);
		// Right-bottom is reached along the diagonal: length sqrt(w²+h²) at the rotation minus
		// atan2(h, w). E.g. rotation 0, w 100, h 50 at (10,20) gives angle 0.4636, length 111.8
		// and the point (110,70).
		double angle1 = Math.atan2(height, width);
		sin = (float) Math.sin(Math.toRadians(getRotation()) - angle1);
		cos = (float) Math.cos(Math.toRadians(getRotation()) - angle1);
		float rightRot = (float) Math.sqrt(Math.pow(width, 2)
				+ Math.pow(height, 2));
		PointF rightBottom = new PointF(pointX + rightRot * cos, pointY
				- rightRot * sin);
		// Left-bottom lies height pixels along the rotation minus 90 degrees; at rotation 0 that
		// is straight down, (10,70) in the example above.
		sin = (float) Math.sin(Math.toRadians(getRotation()) - Math.PI / 2);
		cos = (float) Math.cos(Math.toRadians(getRotation()) - Math.PI / 2);
		PointF leftBottom = new PointF(pointX + height * cos, pointY - height
				* sin);

		mDisplayAttrib.vertexList.clear();
		mDisplayAttrib.vertexList.add(leftTop);
		mDisplayAttrib.vertexList.add(rightTop);
		mDisplayAttrib.vertexList.add(rightBottom);
		mDisplayAttrib.vertexList.add(leftBottom);
		// 设置图像的选择区域（作用来判断在不在图像里面）
		// 经过验证，需要用path记录指定区域后，获取用于判断

		mDisplayAttrib.selectPath.reset();
		mDisplayAttrib.selectPath.moveTo(leftTop.x, leftTop.y);
		mDisplayAttrib.selectPath.lineTo(rightTop.x, rightTop.y);
		mDisplayAttrib.selectPath.lineTo(rightBottom.x, rightBottom.y);
		mDisplayAttrib.selectPath.lineTo(leftBottom.x, leftBottom.y);
		mDisplayAttrib.selectPath.close();

		// The region is clipped to the path's integer bounds, so hit tests use the filled rotated
		// quadrilateral.
		RectF rectF = new RectF();
		mDisplayAttrib.selectPath.computeBounds(rectF, true);
		mDisplayAttrib.region.setPath(
				mDisplayAttrib.selectPath,
				new Region((int) rectF.left, (int) rectF.top,
						(int) rectF.right, (int) rectF.bottom));

	}

	/**
	 * Only handles 3, 4 and 5 (right, right-bottom, bottom) are positioned and shown; the list
	 * must already hold at least six entries and updateVertex must have run.
	 */
	private void updateFocusArea() {
		updateFocusArea(3);
		updateFocusArea(4);
		updateFocusArea(5);
	}

	/**
	 * pos indexes mFocusAreaList; each handle's vertex is its anchor point moved 40 px left and
	 * up, and its picture is drawn there.
	 */
	private void updateFocusArea(int pos) // 传递顺序，左上，上，右上，右，右下，下，左下，左
	{
		FocusArea area = mFocusAreaList.get(pos);

		if (pos == 0) {
			area.centerPoint.x = mDisplayAttrib.left;
			area.centerPoint.y = mDisplayAttrib.top;
			area.vertex.x = (float) (mDisplayAttrib.left - 40.0f);
			area.vertex.y = (float) (mDisplayAttrib.top - 40.0f);
			area.picture = FocusArea.bmpArrow270;
			area.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		} else if (pos == 1) {

			area.picture = FocusArea.bmpArrowUpDown;
			area.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		} else if (pos == 3) {
			// The right handle anchors at the midpoint of the right edge, between vertices 1 and
			// 2.
			area.vertex.x = (mDisplayAttrib.vertexList.get(1).x + mDisplayAttrib.vertexList
					.get(2).x)
					/ 2 - 40.0f;
			area.vertex.y = (mDisplayAttrib.vertexList.get(1).y + mDisplayAttrib.vertexList
					.get(2).y)
					/ 2 - 40.0f;
			area.picture = FocusArea.bmpArrowLeftRight;
			area.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		} else if (pos == 4) {
			area.vertex.x = mDisplayAttrib.vertexList.get(2).x - 40.0f;
			area.vertex.y = mDisplayAttrib.vertexList.get(2).y - 40.0f;
			area.picture = FocusArea.bmpArrow270;
			area.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		} else if (pos == 5) {
			// The bottom handle anchors at the midpoint between vertices 2 and 3.
			area.vertex.x = (mDisplayAttrib.vertexList.get(2).x + mDisplayAttrib.vertexList
					.get(3).x)
					/ 2 - 40.0f;
			area.vertex.y = (mDisplayAttrib.vertexList.get(2).y + mDisplayAttrib.vertexList
					.get(3).y)
					/ 2 - 40.0f;
			area.picture = FocusArea.bmpArrowUpDown;
			area.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}

		area.updateRegion();
		area.bShow = true;
	}

	/**
	 * Draws showImage at the pixel position, tiling from the container origin up to the page
	 * canvas size in modes 1 and 2.
	 */
	private void draw(Canvas c)// 实际的绘制函数
	{
		drawImage(c, mPaint, mDisplayAttrib.showImage, mDisplayAttrib.left
				, mDisplayAttrib.top
				, mContainer.getOrginCoordinate().x
				, mContainer.getOrginCoordinate().y
				, getPageCanvasSize().x
				, getPageCanvasSize().y);
	}

	public Bitmap getBitmap() {
		return mImageProperty.getBitmap();
	}

	/**
	 * imageData must hold width*height pixels; the original and binary images both get the same
	 * pixels with no thresholding, and showImage and the matrix are not rebuilt here.
	 */
	public void changeImage(int[] imageData, int width, int height) {
		mDisplayAttrib.orgImage = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		mDisplayAttrib.orgImage.setPixels(imageData, 0, width, 0, 0, width,
				height);

		mImageProperty.setBitmap(mDisplayAttrib.orgImage);
		mDisplayAttrib.orgImage_Bin = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		mDisplayAttrib.orgImage_Bin.setPixels(imageData, 0, width, 0, 0, width,
				height);

	}

	/**
	 * A missing file yields null, which setBitmap ignores, so the previous image is thresholded
	 * again; showImage is not rebuilt here.
	 */
	public void changeImage(String path) {
		mImageProperty.setBitmap(getImageFromSd(path));

		int[] orig = new int[mImageProperty.getBitmap().getWidth()
				* mImageProperty.getBitmap().getHeight()];

		rgbToGrayData(orig, mImageProperty.getBitmap());

		mDisplayAttrib.orgImage_Bin = grayDataToBin(orig,
				mImageProperty.getBitmap().getWidth(),
				mImageProperty.getBitmap().getHeight(),
				mImageProperty.getGrayTh());
		mDisplayAttrib.orgImage = mImageProperty.getBitmap();

	}

	public void setShowAsBin(boolean bBin) {
		mImageProperty.ShowBitmapAsBin(bBin);

		showModeChanged();

	}

	/**
	 * Undecodable data returns early and keeps the current image; the decoded bitmap can be
	 * recycled because setBitmap stored a copy.
	 */
	public void setImage(byte[] buffer) {
		try {
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			Bitmap map = BitmapFactory.decodeByteArray(buffer, 0,
					buffer.length, decodeOptions);
			if (map == null)
				return;
			mImageProperty.setBitmap(map);
			int[] orig = new int[map.getWidth() * map.getHeight()];
			rgbToGrayData(orig, map);
			mDisplayAttrib.orgImage_Bin = grayDataToBin(orig,
					map.getWidth(), map.getHeight(), mImageProperty.getGrayTh());
			map.recycle();
			mDisplayAttrib.orgImage = mImageProperty.getBitmap();
		} catch (Exception ex) {
			Log.e("Image loadself", ex.toString());
		}

	}

	/**
	 * Also rebuilds outline and handles, since the outline origin depends on the mode;
	 * setAutoArrayMode below leaves them as they are.
	 */
	public void setAutoArrayModeAndLayout(int mode) {
		mImageProperty.setAutoArrayMode(mode);

		showModeChanged();
		layout();
	}

	public void setAutoArrayMode(int mode) {
		mImageProperty.setAutoArrayMode(mode);

		showModeChanged();

	}

	public int getAutoArrayMode() {
		return mImageProperty.getAutoArrayMode();
	}

	/**
	 * Returns null when the file does not exist or cannot be decoded.
	 */
	public static Bitmap getImageFromSd(String url) {
		Bitmap map = null;
		File file = new File(url);
		if (file.exists()) {
			map = BitmapFactory.decodeFile(url);
		}
		return map;
	}

	/**
	 * Pixel size of the image as last given to setBitmap, unscaled.
	 */
	public float getImageWidth() {
		return mImageProperty.orgWidth;
	}

	public float getImageHeight() {
		return mImageProperty.orgHeight;
	}

	private void drawImage(Canvas canvas, Paint paint, Bitmap map, float left, float top)
	{
		if (mImageProperty.getAutoArrayMode() == 0)// 单张
		{
			canvas.translate(left, top);
			canvas.rotate(-getRotation());
			canvas.drawBitmap(map, 0, 0, paint);
			canvas.rotate(getRotation());
			canvas.translate(-left, -top);
		} else if (mImageProperty.getAutoArrayMode() == 1)// 纵向
		{
			do {
				canvas.translate(left, top);
				canvas.rotate(-getRotation());
				canvas.drawBitmap(map, 0, 0, paint);
				canvas.rotate(getRotation());
				canvas.translate(-left, -top);
				top += map.getHeight();
			} while (top <= canvas.getHeight());
		}
	}
	/**
	 * Draws at the pixel position with the canvas turned by -rotation, undoing rotation and
	 * translation in reverse order so later drawing is unaffected. Mode 1 repeats downward from
	 * orginY in steps of the bitmap height until past orginY + paperHeight at the same left; mode
	 * 2 repeats across from orginX at the same top. Each do-while draws at least one copy; other
	 * modes draw nothing.
	 */
	private void drawImage(Canvas canvas, Paint paint, Bitmap map, float left, float top, float orginX, float orginY, float paperWidth, float paperHeight)
	{
		if (mImageProperty.getAutoArrayMode() == 0)// 单张
		{
			canvas.translate(left, top);
			canvas.rotate(-getRotation());
			canvas.drawBitmap(map, 0, 0, paint);
			canvas.rotate(getRotation());
			canvas.translate(-left, -top);
		} else if (mImageProperty.getAutoArrayMode() == 1)// 纵向
		{
			float positionY = orginY;
			do {
				canvas.translate(left, positionY);
				canvas.rotate(-getRotation());
				canvas.drawBitmap(map, 0, 0, paint);
				canvas.rotate(getRotation());
				canvas.translate(-left, -positionY);
				positionY += map.getHeight();
			} while (positionY <= paperHeight + orginY);
		}
		else if(mImageProperty.getAutoArrayMode() == 2)//横向
		{
			float positionX = orginX;
			do {
				canvas.translate(positionX, top);
				canvas.rotate(-getRotation());
				canvas.drawBitmap(map, 0, 0, paint);
				canvas.rotate(getRotation());
				canvas.translate(-positionX, -top);
				positionX += map.getWidth();
			} while (positionX <= paperWidth + orginX);
		}
		
	}

	@Override
	public List<List<Object>> getExtConstantObjList() {
		return null;
	}

	@Override
	public void setExtConstantObjList(List<List<String>> list, int direction) {

	}

	@Override
	public String getContent() {
		
		return null;
	}

	@Override
	public void setTextContent(String strText) {
		
		
	}

	@Override
	public void update() {
		
		
	}

	private void rotate(float x, float y) {
		
		
	}
	
	
	
	
}
