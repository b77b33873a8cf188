/*
 * Renders a one-dimensional barcode as a movable component on a work area and onto a print canvas.
 * Input text is padded for EAN and UPC formats, encoded by ZXing into a BitMatrix kept in
 * PropertyCodebar, and then scaled into a bitmap cached in DisplayAttrib. Logical position and
 * size are multiplied by dpm and sScale and offset by the container origin to give screen pixels.
 * updateVertex turns those pixels and the rotation into four corners, a selection path and a hit
 * region. After a content or format change, makeBarcodeMatrix must run before sizeChanged, because
 * the bitmap is built from the stored matrix.
 */
package com.component;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.focusarea.FocusArea;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.printer.activex.ActiveXText;
import com.printer.activex.ElementAttribute;
import com.vellerel.BaseWorkareaView;
import com.vellerel.WorkareaView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Keeps two coordinate systems: logical units held by ComponentBase and screen pixels in
 * mDisplayAttrib; the handlers below convert between them with dpm and sScale.
 */
public class CodeBarOneD extends ComponentBase {

	/**
	 * Holds the matrix and the text before and after padding; a null bitMatrix means a blank image
	 * is drawn.
	 */
	private PropertyCodebar mCodebarProperty = new PropertyCodebar();
	private DisplayAttrib mDisplayAttrib = new DisplayAttrib();//显示属性
	/**
	 * The format makeBarcodeMatrix encodes with and getBarcodeFormat reports; the format stored in
	 * mCodebarProperty is separate and the encoder does not read it.
	 */
	BarcodeFormat mCodeFormat = BarcodeFormat.CODE_128; //默认CODE128
	Matrix matrix = new Matrix();//矩阵
	/**
	 * Set from the constructor argument, and rebuilt by checkContent as a filtered copy of its
	 * input.
	 */
	String mContent = "";

	/**
	 * Places the component at logical origin 0,0 with a 40 by 40 logical size and stores the
	 * argument as the text to encode before init, which encodes it.
	 */
	public CodeBarOneD(BaseWorkareaView t, String _timeFormat) {
		super(t);
		super.setLeft(0);
		super.setTop(0);
		this.setWidth(40);
		this.setHeight(40);
		this.setRotation(0);

		mContent = _timeFormat;
		mCodebarProperty.setInputContent(_timeFormat);
		new MultiFormatWriter();
		mCodebarProperty.setBarcodeFormat(BarcodeFormat.CODE_128);
		init();
	}

	/**
	 * This constructor stores the argument in mContent and as PropertyCodebar's input
	 * content, which is the encoded text.
	 */
	public CodeBarOneD(WorkareaView workareaView, float x, float y, String _timeFormat) {
		super(workareaView, x, y);
		super.setLeft(x);
		super.setTop(y);
		this.setWidth(40);
		this.setHeight(40);
		this.setRotation(0);

		mContent = _timeFormat;
		mCodebarProperty.setInputContent(_timeFormat);
		new MultiFormatWriter();
		mCodebarProperty.setBarcodeFormat(BarcodeFormat.CODE_128);
		init();
	}

	/**
	 * Draws at x,y after rotating by the negated rotation, which matches updateVertex, where
	 * positive angles turn counterclockwise on screen; the reverse rotate and translate restore
	 * the canvas for later drawing.
	 */
	private void drawImage(Canvas canvas, Paint paint, Bitmap image, float x, float y) {
		canvas.translate(x, y);
		canvas.rotate(-getRotation());
		canvas.drawBitmap(image, 0, 0, paint);
		canvas.rotate(getRotation());
		canvas.translate(-x, -y);
	}


	@Override
	public void invalidate(Canvas canvas) {
		// Draws the bitmap cached by sizeChanged at the pixel origin set by positionChanged;
		// nothing is re-encoded here.
		drawImage(canvas, mPaint, mDisplayAttrib.barcodeImage, mDisplayAttrib.left, mDisplayAttrib.top);
	}

	@Override
	public void drawSelect(Canvas canvas) {

		// Handles and the outline are drawn only when bSelected is zero or more.
		if( bSelected >=0 ) {
			//画框线
			for(FocusArea element:mFocusAreaList) {
				if( element.bShow == true )
					canvas.drawBitmap(element.picture,
							element.vertex.x, element.vertex.y, mPaint);
			}

			mPaint.setPathEffect(new DashPathEffect(new float[]{12,4}, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			// Dash length and stroke width follow the zoom but never go below 6 pixels: at sScale
			// 0.5 the value 3 is raised to 6, giving 36-on, 12-off dashes; at sScale 2 it is 12,
			// giving 72 on and 24 off.
			float betweenMargin = 6 * sScale;
			if (betweenMargin < 6)
				betweenMargin = 6;
			mPaint.setPathEffect(new DashPathEffect(new float[]{betweenMargin*6,betweenMargin*2}, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(betweenMargin);
			mPaint.setColor(Color.RED);
			// selectPath comes from updateVertex, so it follows the rotated corners rather than an
			// unrotated box.
			canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
		}
	}


	@Override
	public void onMoving(float deltaX, float deltaY) {
		// Screen deltas become logical units by dividing by the same sScale times dpm that
		// positionChanged multiplies by: with dpm 8 and sScale 2, a 32-pixel drag moves 2 units.
		float nX = deltaX / (sScale * dpm);
		float nY = deltaY / (sScale * dpm);

		setLeft(getLeft() + nX);
		setTop(getTop() + nY);
		// Order matters: positionChanged refreshes the pixel origin that updateVertex and
		// updateFocusArea then read.
		positionChanged();
		updateVertex();
		updateFocusArea();
	}

	@Override
	public void onStretching(float nX, float nY, float oldX, float oldY) {
	}

	@Override
	public void onContentChanged() {
	}

	@Override
	public void onScaling() {
		// Display size follows the new sScale; sizeChanged then rebuilds the cached bitmap at that
		// pixel size.
		mDisplayAttrib.width = getWidth() * dpm * sScale;
		mDisplayAttrib.height = getHeight() * dpm * sScale;
		sizeChanged();
		positionChanged();
	}


	@Override
	public int pointInSelf(PointF point) {
		return 0;
	}

	@Override
	public void orginCoordinateChanged() {
		positionChanged();
	}

	@Override
	public void onRotationChanged() {
		onPositionChanged();
	}

	@Override
	public void onPositionChanged() {
		this.positionChanged();
	}

	@Override
	public void onSizeChanged() {
		this.sizeChanged();
		updateVertex();
	}
	
	@Override
	public void print(Paint container, Canvas canvas) {
		// Builds a fresh bitmap at print resolution, logical size times dpm with no zoom, so print
		// output does not depend on the screen bitmap; sizes below 1 pixel are raised to 1.
		int width = (int) (getWidth() * dpm);
		if( width <= 0 )
			width = 1;
		int height = (int) (getHeight() * dpm);
		if( height <= 0 )
			height = 1;
		
		Bitmap bitmap = creatBarcodeBitmap(this, width, height);
	    // Print placement is logical position times dpm, with no container origin added.
	    drawImage(canvas, container, bitmap,
	    		getLeft() * dpm, getTop() * dpm);
	}

	@Override
	public void layout() {
		updateVertex();
		updateFocusArea();
	}

	public void onRightChanged(float deltaX, float deltaY) {
		// Only the logical and display widths change; the cached bitmap, corners and handles keep
		// their old size until sizeChanged, updateVertex and updateFocusArea run.
		float nX = deltaX / (sScale * dpm);
		
		setWidth(getWidth() + nX);
		this.widthChanged();
	}

	@Override
	public void update() {
	}

	@Override
	public void reLoadAllPara() {
		
	}

	@Override
	public void loadSelf(Cursor c) {
	}
	
	@Override
	protected void saveSelf(SQLiteDatabase mSQLiteDatabase, String editID) {
	}
	
	public void init() {
		// Order matters: the matrix must exist before sizeChanged builds the bitmap,
		// positionChanged must set the origin before updateVertex reads it, and all eight
		// FocusArea entries must be added before updateFocusArea fetches entries 3 to 5.
		makeBarcodeMatrix();
		sizeChanged();
		positionChanged();
		updateVertex();
		
		for( int i=0; i<8; i++) {
			FocusArea element = new FocusArea();
			mFocusAreaList.add(element);
		}
		updateFocusArea();
	}
	
	private void updateVertex() {
		
		// compute vertices
		this.mDisplayArea.begPt.x = this.mDisplayAttrib.left;
		// mDisplayArea mirrors the unrotated pixel box returned by getDisplayArea.
		this.mDisplayArea.begPt.y = this.mDisplayAttrib.top;
		this.mDisplayArea.size.width = this.mDisplayAttrib.width;
		this.mDisplayArea.size.height = this.mDisplayAttrib.height;

		// Corner A is the pixel origin. B lies width pixels along the rotation angle, C lies the
		// diagonal sqrt(w²+h²) at the angle minus atan2(h, w), and D lies height pixels at the
		// angle minus 90 degrees; y terms are subtracted because screen y grows downward. At
		// rotation 0 with width 100 and height 40, B is (left+100, top), C is (left+100, top+40)
		// and D is (left, top+40).
		PointF ptAab = new PointF(this.mDisplayAttrib.left, this.mDisplayAttrib.top);
		PointF ptAa = new PointF();
		ptAa.y = (float) Math.sin(Math.toRadians(getRotation()));
		ptAa.x = (float) Math.cos(Math.toRadians(getRotation()));
		PointF ptBab = new PointF(this.mDisplayAttrib.left + (float) this.mDisplayAttrib.width * ptAa.x, 
				this.mDisplayAttrib.top - (float) this.mDisplayAttrib.width * ptAa.y );

		ptAa.y = (float) Math.sin( 
			Math.toRadians(this.getRotation()) - 
			Math.atan2( (double)(this.mDisplayAttrib.height), 
					(double)(this.mDisplayAttrib.width)));
		ptAa.x = (float) Math.cos( 
			Math.toRadians(this.getRotation()) - 
			Math.atan2( (double)(this.mDisplayAttrib.height), 
					(double)(this.mDisplayAttrib.width)));
		float rr = (float) Math.sqrt(
			Math.pow(this.mDisplayAttrib.width, 2) + 
			Math.pow(this.mDisplayAttrib.height, 2));
		PointF ptCab = new PointF(this.mDisplayAttrib.left + rr * ptAa.x, 
				this.mDisplayAttrib.top - rr * ptAa.y);

		ptAa.y = (float) Math.sin( Math.toRadians(this.getRotation()) - Math.PI / 2 );
		ptAa.x = (float) Math.cos( Math.toRadians(this.getRotation()) - Math.PI / 2 );
		PointF ptDab = new PointF(this.mDisplayAttrib.left + (float) this.mDisplayAttrib.height * ptAa.x, 
				this.mDisplayAttrib.top - (float) this.mDisplayAttrib.height * ptAa.y);

		// Corners are stored in the order A, B, C, D, which is the order getVertex indexes and the
		// outline follows.
		mDisplayAttrib.vertexList.clear();
		mDisplayAttrib.vertexList.add(ptAab);
		mDisplayAttrib.vertexList.add(ptBab);
		mDisplayAttrib.vertexList.add(ptCab);
		mDisplayAttrib.vertexList.add(ptDab);

		mDisplayAttrib.selectPath.reset();
		mDisplayAttrib.selectPath.moveTo(ptAab.x, ptAab.y);
		mDisplayAttrib.selectPath.lineTo(ptBab.x, ptBab.y);
		mDisplayAttrib.selectPath.lineTo(ptCab.x, ptCab.y);
		mDisplayAttrib.selectPath.lineTo(ptDab.x, ptDab.y);
		mDisplayAttrib.selectPath.close();
		
		RectF rectf = new RectF();
		// The region clip is the path bounds cut to whole pixels, so the hit region is the rotated
		// quadrilateral inside that box.
		mDisplayAttrib.selectPath.computeBounds(rectf, true);
		mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath,
				new Region((int)rectf.left, (int)rectf.top, (int)rectf.right, (int)rectf.bottom));
	}
	

	/**
	 * Only the right, lower-right and bottom handles are placed; the other five entries made in
	 * init keep the state FocusArea gives them.
	 */
	private void updateFocusArea() {
		// right
		updateFocusArea(3);

		// lowerRight
		updateFocusArea(4);

		// bottom
		updateFocusArea(5);
	}

	private void updateFocusArea(int index) {
		FocusArea element = mFocusAreaList.get(index);

		if( index == 0 ) {	//left top
			element.centerPoint.x = mDisplayAttrib.left;
			element.centerPoint.y = mDisplayAttrib.top;

			// Each handle's vertex is its anchor point moved 40 pixels left and up; drawSelect
			// draws the handle picture with its top-left corner there.
			element.vertex.x = mDisplayAttrib.left - 40;
			element.vertex.y = mDisplayAttrib.top - 40;
			element.picture = FocusArea.bmpArrow270;
			element.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		}
		else if( index == 1 ) { // top
			element.vertex.x = mDisplayAttrib.left + (float)mDisplayAttrib.width / 2 - 40;
			element.vertex.y = mDisplayAttrib.top - 40;
			element.picture = FocusArea.bmpArrowUpDown;
			element.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		}
		
		else if( index == 3 ) { // Right
			element.vertex.x = mDisplayAttrib.left + (float)mDisplayAttrib.width - 40;
			element.vertex.y = mDisplayAttrib.top + 
			(float)mDisplayAttrib.height / 2 - 40;
			element.picture = FocusArea.bmpArrowLeftRight;
			element.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		}
		else if( index == 4 ) { //right Bottom
			element.vertex.x = mDisplayAttrib.left + (float)mDisplayAttrib.width - 40;
			element.vertex.y = mDisplayAttrib.top + (float)mDisplayAttrib.height - 40;
			element.picture = FocusArea.bmpArrow270;
			element.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		}
		else if( index == 5 ) { //Bottom
			element.vertex.x = mDisplayAttrib.left + (float)mDisplayAttrib.width / 2 - 40;
			element.vertex.y = mDisplayAttrib.top + (float)mDisplayAttrib.height - 40;
			element.picture = FocusArea.bmpArrowUpDown;
			element.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}
		// The region is rebuilt after the vertex moves, and the handle is marked to be drawn.
		element.updateRegion();
		element.bShow = true;
	}


	private void positionChanged() {
		//根据逻辑坐标计算现实坐标 逻辑坐标 * dpm（打印分辨率）* 缩放比例（workAreaView坐标点（0,0）与Container坐标（0,0）点的缩放比例）
		this.mDisplayAttrib.left = mContainer.getOrginCoordinate().x + getLeft() * dpm * sScale;
		this.mDisplayAttrib.top = mContainer.getOrginCoordinate().y + getTop() * dpm * sScale;
		//根据逻辑坐标计算现实坐标立即尺寸
		this.mDisplayAttrib.right = this.mDisplayAttrib.left + this.mDisplayAttrib.size.x;
		this.mDisplayAttrib.bottom = this.mDisplayAttrib.top + this.mDisplayAttrib.size.y;
	}

	/* 获取BitMatrix */
	private void makeBarcodeMatrix() {
		// The text comes from mCodebarProperty and the format from the outer mCodeFormat.
		String content = mCodebarProperty.getInputContent();
		content.toString();
		BarcodeFormat format = mCodeFormat;

		// EAN and UPC content is cut or padded to its length and ends with its check digit
		if (format == BarcodeFormat.EAN_13) {
			// With EAN_13, an input of 13 or more characters keeps only its first 12 and then gets
			// getCheckValue's result appended, so any check digit the user typed is replaced.
			String padded = (content.length() >= 12) ? content.substring(0, 12)
					: padRight(content, 12, '0');
			content = padded + getCheckValue(padded, format);
		} else if (format == BarcodeFormat.EAN_8) {
			String padded = (content.length() >= 7) ? content.substring(0, 7)
					: padRight(content, 7, '0');
			content = padded + getCheckValue(padded, format);
		} else if (format == BarcodeFormat.UPC_A) {
			String padded = (content.length() >= 11) ? content.substring(0, 11)
					: padRight(content, 11, '0');
			content = padded + getCheckValue(padded, format);
		} else if (format == BarcodeFormat.UPC_E) {
			String padded = (content.length() >= 7) ? content.substring(0, 7)
					: padLeft(content, 7, '0');
			// UPC_E content must start with 0 or 1; if it does not, a 0 is prefixed and the last
			// character dropped, so 2345678 becomes 0234567 before the check value is added.
			if (padded.charAt(0) != '0' && padded.charAt(0) != '1') {
				padded = "0" + padded.substring(0, 6);
			}
			content = padded + getCheckValue(padded, format);
		}
		MultiFormatWriter mMultiFormatWriter = new MultiFormatWriter();
		try {
			Hashtable<EncodeHintType, String> hashtable = new 
	        Hashtable<EncodeHintType, String>();  
	        //设置字符集编码类型  
	        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Width and height 0 make ZXing return the matrix at its smallest size;
			// bitMatrix2Bitmap later crops it and stretches it to the target size.
			mCodebarProperty.bitMatrix = mMultiFormatWriter.encode(content, format,
							0, 0, hashtable);
			// Set only after a successful encode. On WriterException, or IllegalArgumentException
			// for content the format cannot encode, bitMatrix is set to null and the output
			// content emptied, so a blank image is drawn.
			mCodebarProperty.setOutputContent(content);
		} catch (WriterException | IllegalArgumentException e) {
			e.printStackTrace();
			mCodebarProperty.bitMatrix = null;
			mCodebarProperty.setOutputContent("");
		}
	}

	private void sizeChanged() {
		// Recomputes display width and height from logical size and zoom, then rebuilds the cached
		// bitmap from the current matrix with the float sizes truncated to whole pixels.
		widthChanged();
		heightChanged();
		mDisplayAttrib.barcodeImage = creatBarcodeBitmap(this, (int) mDisplayAttrib.width, (int) mDisplayAttrib.height);
	}
	
	private void widthChanged() {
		mDisplayAttrib.width = getWidth() * dpm * sScale;
	}

	private void heightChanged() {
		mDisplayAttrib.height = getHeight() * dpm * sScale;
	}
	private void checkContent(String content, BarcodeFormat barcodeFormat) {
		// Writes a filtered copy of content into mContent according to barcodeFormat; a format
		// that matches no branch leaves mContent empty.
		mContent = "";
		if (barcodeFormat == BarcodeFormat.CODE_128) {
			// With CODE_128, every character for which isChinese is false is kept.
			for (int i = 0; i < content.length(); i++) {
				char c = content.charAt(i);
				if (!isChinese(c)){
					mContent = mContent + c;
				}
			}
		} else if (barcodeFormat == BarcodeFormat.CODE_93) {
			// With CODE_93, characters passing isChinese are skipped; characters passing isDigit,
			// letters turned to upper case and the seven listed symbols are kept; everything else
			// is dropped.
			for (int i = 0; i < content.length(); i++) {
				char c = content.charAt(i);
				if (isChinese(c))// 是中文
					continue;
				if (isDigit(c)) {
					mContent = mContent + c;
				} else if (isLetter(c)) {
					char upperCase = Character.toUpperCase(c);
					mContent = mContent + upperCase;
				} else if (c == '-' || c == '.' || c == '%' || c == '/'
						|| c == '$' || c == '+' || c == ' ') {
					mContent = mContent + c;
				}
			}
		} else if (barcodeFormat == BarcodeFormat.CODE_39
				|| barcodeFormat == BarcodeFormat.CODABAR
				|| barcodeFormat == BarcodeFormat.ITF
				|| barcodeFormat == BarcodeFormat.DATA_MATRIX) {
			// With CODE_39, CODABAR, ITF and DATA_MATRIX, characters passing isChinese or isLetter
			// are dropped and all others kept.
			for (int i = 0; i < content.length(); i++) {
				char c = content.charAt(i);
				if (isChinese(c) || isLetter(c))// 是中文或者是字母，则过滤掉
					continue;
				mContent = mContent + c;
			}
		} else if (barcodeFormat == BarcodeFormat.ITF
				|| barcodeFormat == BarcodeFormat.EAN_13
				|| barcodeFormat == BarcodeFormat.EAN_8
				|| barcodeFormat == BarcodeFormat.UPC_A
				|| barcodeFormat == BarcodeFormat.UPC_E) {
			// ITF already matches the branch above, so this branch acts only for EAN_13, EAN_8,
			// UPC_A and UPC_E, keeping characters that pass isDigit.
			for (int i = 0; i < content.length(); i++) {
				char c = content.charAt(i);
				if (isDigit(c)) {
					mContent = mContent + c;
				}
			}
		}
	}
	
	/**
	 * 创建条码图片
	 * 
	 * @param w
	 *            图片宽度
	 * @param h
	 *            图片高度
	 * @return Bitmap 条码
	 */
	public static Bitmap creatBarcodeBitmap(CodeBarOneD tBar, int w, int h) {
		// Sizes below 1 are raised to 1 because Bitmap.createBitmap rejects zero or negative
		// dimensions; after a failed encode, a white image of that size is returned.
		if( w<1 )
			w=1;
		if( h<1 )
			h=1;
		if (tBar.mCodebarProperty.bitMatrix == null) {
			Bitmap blank = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			blank.eraseColor(Color.WHITE);
			return blank;
		}
		return bitMatrix2Bitmap(tBar.mCodebarProperty.bitMatrix, w, h);
	}

	/**
	 * 条码图片
	 * 
	 * @param w
	 *            图片宽度
	 * @param h
	 *            图片高度
	 * @return Bitmap 条码
	 */
	protected static Bitmap encodeAsBitmap(String string,
			BarcodeFormat mCodeFormat, int w, int h) {
		// Unlike makeBarcodeMatrix, this requests width w from ZXing and returns null on
		// WriterException instead of a blank image; the result goes through the same crop and
		// stretch.
		MultiFormatWriter mMultiFormatWriter = new MultiFormatWriter();
		BitMatrix bitMatrix = null;
		try {
			Hashtable<EncodeHintType, String> hashtable = new Hashtable<EncodeHintType, String>();
			// 设置字符集编码类型
			hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
			bitMatrix = mMultiFormatWriter.encode(string, mCodeFormat, w, 0,
					hashtable);
			return bitMatrix2Bitmap(bitMatrix, w, h);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 将bitmatrix设置到bitmap里面
	 * 
	 * @param bitMatrix
	 *            矩阵实例
	 * @param w
	 *            图片宽度
	 * @param h
	 *            图片高度
	 * @return bitmap 条码
	 */

	private static Bitmap bitMatrix2Bitmap(BitMatrix bitMatrix, int w, int h) {
		// With margin 0, updateBit crops the matrix to its enclosing rectangle, so quiet zones are
		// dropped and the bars fill the whole bitmap width.
		BitMatrix mBitMatrix = updateBit(bitMatrix, 0);

		int mWidth = mBitMatrix.getWidth(); // 矩阵宽度
		int mHeight = mBitMatrix.getHeight(); // 矩阵高度
		int[] pixels = new int[w * h];
		// 下面这里按照二维码的算法，逐个生成二维码的图片，
		// 两个for循环是图片横列扫描的结果
		float wScale = w / (float) mWidth;
		float hScale = h / (float) mHeight;
		// Here y walks matrix columns and row walks rows; pixels is row-major, so index j * w + i
		// is pixel column i of pixel row j.
		for (int y = 0; y < mWidth; y++) {
			for (int row = 0; row < mHeight; row++) {
				int color = 0;
				if (mBitMatrix.get(y, row)) {
					color = Color.BLACK;
				} else {
					color = Color.WHITE;
				}
				int xl = (int) (y * wScale);
				int xr = (int) ((y + 1) * wScale);
				int yt = (int) (row * hScale);
				int yb = (int) ((row + 1) * hScale);
				for (int i = xl; i < xr; i++) {
					for (int j = yt; j < yb; j++) {
						pixels[j * w + i] = color;
					}
				}
			}
		}

		// 生成条码图片的格式，使用RGB_565
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static BitMatrix updateBit(BitMatrix matrix, int margin) {
		// rec holds the left, top, width and height of the set bits. The new matrix is that box
		// plus margin on every side, and each set bit is copied shifted by margin minus the box
		// origin.
		int tempM = margin * 2;
		int[] rec = matrix.getEnclosingRectangle(); // 获取二维码图案的属性
		int resWidth = rec[2] + tempM;
		int resHeight = rec[3] + tempM;
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 按照自定义边框生成新的BitMatrix
		resMatrix.clear();
		for (int i = margin; i < resWidth - margin; i++) { // 循环，将二维码图案绘制到新的bitMatrix中
			for (int j = margin; j < resHeight - margin; j++) {
				if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
					resMatrix.set(i, j);
				}
			}
		}
		return resMatrix;
	}

	/**
	 * 创建条码图片路径
	 * 
	 * @param text 内容
	 * @return Bitmap图片
	 */
	protected static Bitmap creatCodeBitmap1(String text, int textSize,
			int width, Context mAContext) {
		// The bitmap is as tall as the font height for textSize; text of one or two characters
		// returns the white image with no text drawn.
		int height = (int) ActiveXText.getFontHeight(textSize);
		ActiveXText.getTextWidth(mAContext, "A", textSize);

		Path mPath = new Path();// 设置水平画笔的路径
		mPath.addRect(new RectF(0, 0, width, height), Path.Direction.CW);// 设置画图的区域
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bitmap.eraseColor(Color.parseColor("#FFFFFF"));
		Canvas bitmap2 = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(textSize);
		paint.setFakeBoldText(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		if (text.length() == 1 || text.length() == 2)
			return bitmap;

		int strWidth1 = (int) ActiveXText.getTextWidth(mAContext, text, textSize);
		// Text runs along the top edge of the rectangle path, starting at (width minus text width)
		// / 2 to centre it; a vertical offset of textSize puts the baseline one text size below
		// that edge.
		bitmap2.drawTextOnPath(text, mPath,
				(width - strWidth1) / 2, textSize, paint);
		return bitmap;
	}

	/**
	 * 创建条码图片路径
	 * 
	 * @param code 内容
	 * @return Bitmap图片
	 */
	protected static Bitmap creatCodeBitmap(String code, int width, int height,
			Context mAContext) {
		TextView tv = new TextView(mAContext);
		tv.setTextSize(12);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		tv.setText(code);
		tv.setHeight(24);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setWidth(width);
		tv.setDrawingCacheEnabled(true);
		tv.setTextColor(Color.BLACK);
		// With UNSPECIFIED specs, the TextView takes the fixed pixel width and 24-pixel height set
		// on it; the returned bitmap is the view's own drawing cache.
		tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
		tv.buildDrawingCache();
		Bitmap bitmap = tv.getDrawingCache();
		return bitmap;
	}

	/**
	 * 混合图片文字
	 * 
	 * @param first 条码图片
	 * @param second 文字图片
	 * @param fromPoint 两张图片的坐标(底部图片坐标)
	 * @return Bitmap图片
	 */
	protected static Bitmap mixtureBitmap(Bitmap first, Bitmap second,
			PointF fromPoint) {
		if (first == null || second == null || fromPoint == null) {
			return null;
		}
		// The result takes first's width and the sum of both heights; first sits at the top, and
		// with fromPoint.y equal to first's height, second sits directly below it. Any part of
		// second beyond that width is clipped.
		int secondH = second.getHeight();
		int bitHeight = first.getHeight() + secondH;
		Bitmap newBitmap = Bitmap.createBitmap(first.getWidth(), bitHeight,
				Bitmap.Config.ARGB_4444);
		Canvas cv = new Canvas(newBitmap);
		// 条码
		cv.drawBitmap(first, 0, 0, null);

		// 文字(底部图片)
		cv.drawBitmap(second, fromPoint.x, fromPoint.y, null);
		cv.save();
		cv.restore();
		return newBitmap;
	}

	/**
	 * 获取条码类型
	 */
	public String getBarcodeFormat() {
		// Formats other than the seven listed, including UPC_EAN_EXTENSION, which setBarcodeFormat
		// accepts, are reported as CODE_128.
		if (mCodeFormat == BarcodeFormat.CODE_128) {
			return "CODE_128";
		} else if (mCodeFormat == BarcodeFormat.CODE_39) {
			return "CODE_39";
		} else if (mCodeFormat == BarcodeFormat.CODE_93) {
			return "CODE_93";
		} else if (mCodeFormat == BarcodeFormat.EAN_13) {
			return "EAN_13";
		} else if (mCodeFormat == BarcodeFormat.EAN_8) {
			return "EAN_8";
		} else if (mCodeFormat == BarcodeFormat.UPC_A) {
			return "UPC_A";
		} else if (mCodeFormat == BarcodeFormat.UPC_E) {
			return "UPC_E";
		} else {
			return "CODE_128";
		}
	}

	/**
	 * 获取输入内容
	 */
	public String getInputContent() {
		return mCodebarProperty.getInputContent();
	}

	/**
	 * 获取输出内容
	 */
	public String getOutputContent() {
		return mCodebarProperty.getOutputContent();
	}

	/**
	 * 获取顶点(逻辑坐标)
	 */
	public PointF getVertex(int index) {

		// Reverses positionChanged: subtracting the container origin and dividing by sScale times
		// dpm gives logical units, so pixel x 170 with origin 50, dpm 8 and sScale 1.5 gives 10.
		// An index at or past the list size returns null.
		if (index < this.mDisplayAttrib.vertexList.size()) {
			PointF element = new PointF();
			element.x = (mDisplayAttrib.vertexList.get(index).x
					- mContainer.getOrginCoordinate().x)
					/ (sScale * dpm);
			element.y = (mDisplayAttrib.vertexList.get(index).y
					- mContainer.getOrginCoordinate().y)
					/ (sScale * dpm);
			return element;
		} else
			return null;
	}

	/**
	 * 设置条码类型
	 */
	public void setBarcodeFormat(String barcodeFormat) {
		// Unrecognised names leave mCodeFormat unchanged. Only the field changes here;
		// onBarcodeFormatChanged must run afterwards to re-encode and rebuild the bitmap.
		if (barcodeFormat.equals("CODE_128")) {
			mCodeFormat = BarcodeFormat.CODE_128;
		} else if (barcodeFormat.equals("CODE_39")) {
			mCodeFormat = BarcodeFormat.CODE_39;
		} else if (barcodeFormat.equals("CODE_93")) {
			mCodeFormat = BarcodeFormat.CODE_93;
		} else if (barcodeFormat.equals("EAN_13")) {
			mCodeFormat = BarcodeFormat.EAN_13;
		} else if (barcodeFormat.equals("EAN_8")) {
			mCodeFormat = BarcodeFormat.EAN_8;
		} else if (barcodeFormat.equals("UPC_A")) {
			mCodeFormat = BarcodeFormat.UPC_A;
		} else if (barcodeFormat.equals("UPC_E")) {
			mCodeFormat = BarcodeFormat.UPC_E;
		} else if (barcodeFormat.equals("UPC_EAN_EXTENSION")) {
			mCodeFormat = BarcodeFormat.UPC_EAN_EXTENSION;
		}
	}

	public void onBarcodeFormatChanged() {
		// Re-encodes with the current mCodeFormat, then rebuilds the cached bitmap at the current
		// display size.
		makeBarcodeMatrix();
		sizeChanged();
	}

	@Override
	public void setTextContent(String _timeFormat) {
	}

	/**
	 * 获取更新的数据库信息
	 */
	@Override
	public List<List<Object>> getExtConstantObjList() {
		return null;
	}

	/**
	 * 设置更新的数据
	 */
	@Override
	public void setExtConstantObjList(List<List<String>> enitytList, int type) {
	}

	/**
	 * 获取内容
	 */
	@Override
	public String getContent() {
		return null;
	}

	public ComponentBase.DisplayComponentArea getDisplayArea() {
		return mDisplayArea;
	}

	public void setContent(String string) {
		// Stores the new text, re-encodes it and rebuilds the bitmap; position, corners and
		// handles are left alone because the pixel size does not change.
		mCodebarProperty.setInputContent(string);
		makeBarcodeMatrix();
		sizeChanged();
	}



	private void genrateBarCode(ElementAttribute eleAttr, BarcodeFormat format) {
	}

	/**
	 * Screen-pixel state of the component: origin, size, rotated corners, hit region, outline path
	 * and the cached bitmap that invalidate draws.
	 */
	class DisplayAttrib {
		public Bitmap barcodeImage;
		float left;// 图片起始点
		float top;
		float right;// 图片顶点
		float bottom;
		float width;// 图片宽度
		float height;// 图片高度
		List<PointF> vertexList = new ArrayList<PointF>(); //组件位置 4个角坐标
		String content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
		RectF container = new RectF();
		PointF size = new PointF();
		Region region = new Region();
		Path selectPath = new Path();
	}


	/**
	 * 条码属性类
	 */
	public class PropertyCodebar {
		private String inputContent = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
		/**
		 * Holds the text actually encoded, after EAN and UPC padding and check value, and is
		 * emptied when encoding fails.
		 */
		private String outputContent = "";
		/**
		 * Null until makeBarcodeMatrix succeeds; while it is null, creatBarcodeBitmap returns a
		 * blank image.
		 */
		BitMatrix bitMatrix = null;
		/**
		 * Set by the constructors; makeBarcodeMatrix reads the outer mCodeFormat instead.
		 */
		BarcodeFormat mCodeFormat;

		public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
			this.mCodeFormat = barcodeFormat;
		}

		public BarcodeFormat getBarcodeFormat() {
			return mCodeFormat;
		}

		public String getInputContent() {
			return inputContent;
		}

		public void setInputContent(String inputContent) {
			this.inputContent = inputContent;
		}

		public String getOutputContent() {
			return outputContent;
		}

		public void setOutputContent(String outputContent) {
			this.outputContent = outputContent;
		}

	}
}
