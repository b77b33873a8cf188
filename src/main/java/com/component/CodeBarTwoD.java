/*
 * Renders a 2D barcode (QR, Data Matrix or PDF417) as a movable, resizable and rotatable component
 * on a workarea canvas. ZXing encodes the content into a BitMatrix at its smallest size. Each size
 * change scales that matrix into a bitmap at on-screen pixel size, and printing scales it again at
 * millimetre-to-pixel size. Position and size are held in millimetres on the base class and turned
 * into screen pixels in DisplayAttrib through dpm, sScale and the container origin; updateVertex
 * then derives the rotated corners, selection path and hit region, and updateFocusArea places the
 * resize handles. Static helpers encode any string into a barcode bitmap (padding fixed-length 1D
 * formats and adding a check value) and build text captions to stack under it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.focusarea.FocusArea;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.printer.activex.ActiveXText;
import com.printer.activex.ElementAttribute;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.List;

public class CodeBarTwoD extends ComponentBase
{
	/**
	 * Holds the input and output text and the encoded BitMatrix; the bitmap builders read
	 * bitMatrix from here, so it must be encoded before sizeChanged runs.
	 */
	private PropertyCodebar		mCodebarProperty	= new PropertyCodebar();
	/**
	 * Screen-pixel geometry and the cached on-screen bitmap, recomputed from the millimetre values
	 * after each move, zoom or resize.
	 */
	private DisplayAttrib		mDisplayAttrib		= new DisplayAttrib();
	/**
	 * The format read by makeBarcodeMatrix and creatBarcodeBitmap; setBarcodeFormat(String)
	 * changes only this field, not the one in mCodebarProperty.
	 */
	BarcodeFormat				mCodeFormat			= BarcodeFormat.QR_CODE;
	Matrix						matrix				= new Matrix();
	// 条形码内容数据位
	String						mContent			= "";

	/**
	 * left and top are in millimetres. Position, size and content are all set before init, because
	 * init encodes the content and derives pixel geometry from them.
	 */
	public CodeBarTwoD(BaseWorkareaView container, float left, float top, String content)
	{
		super(container);

		setLeft(left);
		setTop(top);

		setWidth(40f); // 单位: 毫米
		setHeight(40f);
		setRotation(0);
		mContent = content;
		mCodebarProperty.setInputContent(content);

		new MultiFormatWriter();
		mCodebarProperty.setBarcodeFormat(BarcodeFormat.QR_CODE);
		init();
	}

	/**
	 * Same setup as the other constructor, with the component placed at the origin (0, 0) mm.
	 */
	public CodeBarTwoD(BaseWorkareaView Container, String content)
	{
		super(Container);

		setLeft(0f);
		setTop(0f);

		setWidth(40f); // 单位: 毫米
		setHeight(40f);
		setRotation(0);
		mContent = content;
		mCodebarProperty.setInputContent(content);

		new MultiFormatWriter();
		mCodebarProperty.setBarcodeFormat(BarcodeFormat.QR_CODE);
		init();

	}

	@Override
	public int pointInSelf(PointF pt)
	{
		// Returns 0 for any point, without testing it against the component's region.
		return 0;
	}

	@Override
	public void onPositionChanged()
	{
		positionChanged();
	}

	@Override
	public void onSizeChanged()
	{
		sizeChanged();
		// The corners depend on the display width and height, so they are recomputed after
		// sizeChanged.
		updateVertex();
	}

	@Override
	public void invalidate(Canvas canvas)
	{
		// Draws the bitmap cached by sizeChanged at the screen position set by positionChanged.
		drawImage(canvas, mPaint, mDisplayAttrib.barcodeImage, mDisplayAttrib.left, mDisplayAttrib.top);
	}

	/** 用来绘制组件真实内容,根据传入的 paint 及 canvas */
	private void drawImage(Canvas canvas, Paint paint, Bitmap bitmap, float x, float y)
	{
		// Translating first makes the top-left corner the pivot of the rotation. The angle is
		// negated because the component's rotation runs counterclockwise on screen (see
		// updateVertex), while Canvas.rotate turns clockwise. The last two calls undo the first
		// two so later drawing on the same canvas is unaffected.
		canvas.translate(x, y);

		canvas.rotate(-getRotation());
		canvas.drawBitmap(bitmap, 0f, 0f, paint);
		canvas.rotate(getRotation());
		canvas.translate(-x, -y);
	}

	@Override
	public void drawSelect(Canvas canvas)
	{
		// Handles and outline are drawn only when bSelected is zero or more.
		if (bSelected >= 0)
		{
			for (FocusArea fa : mFocusAreaList)
			{
				if (fa.bShow)
				{
					canvas.drawBitmap(fa.picture, fa.vertex.x, fa.vertex.y, mPaint);
				}
			}
			mPaint.setPathEffect(new DashPathEffect(new float[] { 12, 4 }, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			// The outline width grows with zoom but never falls below 6 px. For example, sScale
			// 0.5 gives 3, raised to 6; sScale 2 gives 12, with 72 px dashes and 24 px gaps.
			float stro = 6 * sScale;
			if (stro < 6)
			{
				stro = 6;
			}
			mPaint.setPathEffect(new DashPathEffect(new float[] { 6 * stro, 2 * stro }, 0));
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(stro);
			mPaint.setColor(Color.RED);
			// selectPath is the rotated rectangle built by updateVertex.
			canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
		}
	}

	@Override
	public void onMoving(float deltaX, float deltaY)
	{
		// Turns a drag in screen pixels into millimetres; with dpm 8 and sScale 1.5, a 24 px drag
		// moves the component 2 mm.
		deltaX = deltaX / (sScale * dpm);
		deltaY = deltaY / (sScale * dpm);
		setLeft(getLeft() + deltaX);
		setTop(getTop() + deltaY);

		// The screen position must be refreshed before the corners and handles, which are derived
		// from it.
		positionChanged();
		updateVertex();
		updateFocusArea();
	}

	@Override
	public void onScaling()
	{
		// After a zoom change the pixel size is derived from the unchanged millimetre size, and
		// sizeChanged rebuilds the bitmap at that new size.
		mDisplayAttrib.width = getWidth() * dpm * sScale;
		mDisplayAttrib.height = getHeight() * dpm * sScale;

		sizeChanged();
		positionChanged();
	}

	@Override
	public void orginCoordinateChanged()
	{
		// Runs when the container origin moves; the millimetre position is unchanged, only its
		// screen projection moves.
		positionChanged();
		updateVertex();
		updateFocusArea();
	}

	@Override
	public void onRotationChanged()
	{
		onPositionChanged();
		updateVertex();
		updateFocusArea();
	}

	public void onRightChanged(float deltaX, float deltaY)
	{
		// Only the horizontal drag changes the width. Only the display width is refreshed here;
		// the bitmap is not rebuilt.
		deltaX = deltaX / (sScale * dpm);

		deltaY = deltaY / (sScale * dpm);
		setWidth(getWidth() + deltaX);

		widthChanged();
	}

	@Override
	public void print(Paint pPaint, Canvas pCanvas)
	{
		// 用指定的 paint 绘制
		int hintX = (int) (getWidth() * dpm);
		// Print size is millimetres times dpm with no zoom, for example 40 mm at dpm 8 is 320 px.
		// Each side is clamped to at least 1 px.
		hintX = hintX <= 0 ? 1 : hintX;
		int hintY = (int) (getHeight() * dpm);
		hintY = hintY <= 0 ? 1 : hintY;
		// A fresh bitmap is built at print resolution, so print quality does not depend on the
		// current on-screen zoom.
		Bitmap bitmap = creatBarcodeBitmap(this, hintX, hintY);

		// Print coordinates are absolute millimetres times dpm, with no container origin and no
		// sScale.
		drawImage(pCanvas, pPaint, bitmap, getLeft() * dpm, getTop() * dpm);
	}

	@Override
	protected void saveSelf(SQLiteDatabase db, String idString)
	{
	}

	@Override
	public void loadSelf(Cursor cursor)
	{
	}

	@Override
	public void layout()
	{
		// Refreshes corners and handles from the current DisplayAttrib values without rebuilding
		// the bitmap.
		updateVertex();
		updateFocusArea();
	}

	public void init()
	{
		// The matrix must exist before sizeChanged turns it into a bitmap; positionChanged must
		// run before updateVertex, which reads left and top.
		makeBarcodeMatrix();

		sizeChanged();
		positionChanged();
		updateVertex();

		// Eight handles are created so indices 0 to 7 are valid, but updateFocusArea() positions
		// only indices 3, 4 and 5.
		for (int i = 0; i < 8; i++)
		{
			FocusArea fa = new FocusArea();
			mFocusAreaList.add(fa);
		}
		updateFocusArea();
	}

	/**
	 * Converts a stored screen corner back to millimetres relative to the container origin.
	 * Indices 0 to 3 are left-top, right-top, right-bottom and left-bottom; any index past the
	 * list returns null.
	 */
	public PointF getVertex(int index)
	{
		if (index < mDisplayAttrib.vertexList.size())
		{
			PointF point = new PointF();
			point.x = (mDisplayAttrib.vertexList.get(index).x - mContainer.getOrginCoordinate().x) / (sScale * dpm);
			point.y = (mDisplayAttrib.vertexList.get(index).y - mContainer.getOrginCoordinate().y) / (sScale * dpm);

			return point;
		}
		else
		{
			return null;
		}
	}

	/** 设置输入内容 */
	public void setContent(String content)
	{
		// Re-encodes the matrix and rebuilds the bitmap; the corners are left as they are because
		// the size does not change. mContent is not updated here.
		mCodebarProperty.setInputContent(content);

		makeBarcodeMatrix();
		sizeChanged();
	}

	public String getInputContent()
	{
		return mCodebarProperty.getInputContent();
	}

	public String getOutputContent()
	{
		return mCodebarProperty.getOutputContent();
	}

	/**
	 * 生成矩阵
	 * */
	private void makeBarcodeMatrix()
	{
		BarcodeFormat format = mCodeFormat;
		String contentTemp = mCodebarProperty.getInputContent().toString();
		String encode = mCodebarProperty.getInputContent();
		try
		{
			// Turns each UTF-8 byte into one Latin-1 char, so a writer encoding in ISO-8859-1
			// emits the original UTF-8 bytes; "é" becomes the two chars 0xC3 and 0xA9. If this
			// fails, the original string is kept.
			encode = new String(mCodebarProperty.getInputContent().getBytes("UTF-8"), "ISO-8859-1");
		}
		catch (Exception e)
		{
		}

		// Only these three formats produce a matrix. For any other format the previous bitMatrix
		// and output content are kept.
		if (BarcodeFormat.QR_CODE == format)
		{
			try
			{

				QRCodeWriter writer = new QRCodeWriter();
				// Width and height hints of 1 make the writer return the matrix at its natural
				// module size; scaling to pixels happens later in bitMatrix2Bitmap. On failure the
				// old matrix and output content stay in place.
				mCodebarProperty.bitMatrix = writer.encode(encode, format, 1, 1);
				mCodebarProperty.setOutputContent(contentTemp);
			}
			catch (WriterException | IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		else if (BarcodeFormat.DATA_MATRIX == format)
		{
			try
			{
				DataMatrixWriter writer = new DataMatrixWriter();
				mCodebarProperty.bitMatrix = writer.encode(encode, format, 1, 1);
				mCodebarProperty.setOutputContent(contentTemp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (BarcodeFormat.PDF_417 == format)
		{
			try
			{
				PDF417Writer writer = new PDF417Writer();
				mCodebarProperty.bitMatrix = writer.encode(encode, format, 1, 1);
				mCodebarProperty.setOutputContent(contentTemp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (BarcodeFormat.MAXICODE == format)
		{
			// 暂不支持
		}
	}

	// 更新 显示顶点
	private void updateVertex()
	{
		// Copies the unrotated screen box into the base class's display area before the rotated
		// corners are computed.
		mDisplayArea.begPt.x = mDisplayAttrib.left;
		mDisplayArea.begPt.y = mDisplayAttrib.top;

		mDisplayArea.size.width = mDisplayAttrib.width;
		mDisplayArea.size.height = mDisplayAttrib.height;

		PointF leftTop, rightTop, leftBottom, rightBottom;
		float tempD;

		leftTop = new PointF(mDisplayAttrib.left, mDisplayAttrib.top);

		tempD = (float) Math.sin(Math.toRadians(getRotation()));
		tempD = (float) Math.cos(Math.toRadians(getRotation()));
		// The top edge turned counterclockwise by the rotation. Screen y grows downward, so the
		// sine is subtracted: at 90 degrees rightTop is (left, top - width), straight up.
		rightTop = new PointF(mDisplayAttrib.left + mDisplayAttrib.width * (float) Math.cos(Math.toRadians(getRotation())), mDisplayAttrib.top - mDisplayAttrib.width
				* (float) Math.sin(Math.toRadians(getRotation())));

		tempD = (float) Math.sin(Math.toRadians(getRotation()) - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width));
		tempD = (float) Math.cos(Math.toRadians(getRotation()) - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width));
		tempD = (float) Math.sqrt(Math.pow(mDisplayAttrib.width, 2) + Math.pow(mDisplayAttrib.height, 2));
		// The diagonal of length sqrt(w²+h²) at angle rotation - atan2(h, w). At rotation 0 with w
		// = h = 100 the angle is -45 degrees, giving (left + 100, top + 100).
		rightBottom = new PointF(mDisplayAttrib.left + tempD * (float) Math.cos(Math.toRadians(getRotation()) - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width)),
				mDisplayAttrib.top - tempD * (float) Math.sin(Math.toRadians(getRotation()) - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width)));

		tempD = (float) Math.sin(Math.toRadians(getRotation()) - Math.PI / 2);
		tempD = (float) Math.cos(Math.toRadians(getRotation()) - Math.PI / 2);
		// The left edge at rotation - 90 degrees; at rotation 0 this gives (left, top + height).
		leftBottom = new PointF(mDisplayAttrib.left + mDisplayAttrib.height * (float) Math.cos(Math.toRadians(getRotation()) - Math.PI / 2), mDisplayAttrib.top - mDisplayAttrib.height
				* (float) Math.sin(Math.toRadians(getRotation()) - Math.PI / 2));

		// The order of this list is the index order that getVertex uses.
		mDisplayAttrib.vertexList.clear();
		mDisplayAttrib.vertexList.add(leftTop);
		mDisplayAttrib.vertexList.add(rightTop);
		mDisplayAttrib.vertexList.add(rightBottom);
		mDisplayAttrib.vertexList.add(leftBottom);

		// path
		mDisplayAttrib.selectPath.reset();
		mDisplayAttrib.selectPath.moveTo(leftTop.x, leftTop.y);
		mDisplayAttrib.selectPath.lineTo(rightTop.x, rightTop.y);
		mDisplayAttrib.selectPath.lineTo(rightBottom.x, rightBottom.y);
		mDisplayAttrib.selectPath.lineTo(leftBottom.x, leftBottom.y);
		mDisplayAttrib.selectPath.close();

		RectF bound = new RectF();
		mDisplayAttrib.selectPath.computeBounds(bound, true);
		// The region is the closed corner path clipped to its bounding box, giving a shape that
		// can be tested for whether a point falls inside.
		mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath, new Region((int) bound.left, (int) bound.top, (int) bound.right, (int) bound.bottom));
	}

	// 更新随选区域：中右、右下角、中下
	private void updateFocusArea()
	{
		// Handles are placed from the unrotated left, top, width and height, so they follow the
		// box edges only at rotation 0.
		updateFocusArea(3);
		updateFocusArea(4);
		updateFocusArea(5);
	}

	private void updateFocusArea(int index)
	{
		FocusArea fa = mFocusAreaList.get(index);
		if (index == 0) // 左上角
		{
			fa.centerPoint.x = mDisplayAttrib.left;
			fa.centerPoint.y = mDisplayAttrib.top;
			// Each handle image is drawn 40 px up and left of its anchor point; only this branch
			// also sets centerPoint.
			fa.vertex.x = mDisplayAttrib.left - 40;
			fa.vertex.y = mDisplayAttrib.top - 40;
			fa.picture = FocusArea.bmpArrow270;
			fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP;
		}
		else if (index == 1) // 中上
		{
			fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width / 2 - 40;
			fa.vertex.y = mDisplayAttrib.top - 40;
			fa.picture = FocusArea.bmpArrowUpDown;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
		}
		else if (index == 3) // 中右
		{
			fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width - 40;
			fa.vertex.y = mDisplayAttrib.top + mDisplayAttrib.height / 2 - 40;
			fa.picture = FocusArea.bmpArrowLeftRight;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
		}
		else if (index == 4) // 右下角
		{
			fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width - 40;
			fa.vertex.y = mDisplayAttrib.top + mDisplayAttrib.height - 40;
			fa.picture = FocusArea.bmpArrow270;
			fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
		}
		else if (index == 5) // 中下
		{
			fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width / 2 - 40;
			fa.vertex.y = mDisplayAttrib.top + mDisplayAttrib.height - 40;
			fa.picture = FocusArea.bmpArrowUpDown;
			fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
		}

		// Every index is refreshed and shown, including ones that no branch above sets up.
		fa.updateRegion();
		fa.bShow = true;
	}

	/** 组件坐标位置更新 */
	private void positionChanged()
	{
		// Screen position is origin + mm × dpm × sScale; origin x 50, left 10 mm, dpm 8, sScale 1
		// gives 130.
		mDisplayAttrib.left = mContainer.getOrginCoordinate().x + getLeft() * dpm * sScale;
		mDisplayAttrib.top = mContainer.getOrginCoordinate().y + getTop() * dpm * sScale;

		// right and bottom come from the size field, not from width and height.
		mDisplayAttrib.right = mDisplayAttrib.left + mDisplayAttrib.size.x;
		mDisplayAttrib.bottom = mDisplayAttrib.top + mDisplayAttrib.size.y;
	}

	/** 尺寸更新并重新生成条码图像 */
	private void sizeChanged()
	{
		widthChanged();
		heightChanged();

		// The bitmap is built at the truncated pixel size from the stored matrix, so the matrix
		// must already be encoded.
		mDisplayAttrib.barcodeImage = creatBarcodeBitmap(this, (int) mDisplayAttrib.width, (int) mDisplayAttrib.height);
	}

	/**
	 * 生成图像
	 * 
	 * @param codeBar
	 *            条形码对象
	 * @param width
	 *            指定宽度
	 * @param height
	 *            指定高度
	 */
	public static Bitmap creatBarcodeBitmap(CodeBarTwoD codeBar, int width, int height)
	{
		// Bitmap sizes below 1 are raised to 1.
		if (width < 1)
		{
			width = 1;
		}
		if (height < 1)
		{
			height = 1;
		}

		Bitmap bmpCode;

		// Scales using the component's mCodeFormat, not the format stored in the property object.
		bmpCode = bitMatrix2Bitmap(codeBar.mCodebarProperty.bitMatrix, codeBar.mCodeFormat, width, height);
		return bmpCode;
	}

	/** 宽度更新 */
	private void widthChanged()
	{
		mDisplayAttrib.width = getWidth() * dpm * sScale;
	}

	/** 高度更新 */
	private void heightChanged()
	{
		float h = getHeight();

		// 初始化高度
		mDisplayAttrib.height = getHeight() * dpm * sScale;
	}

	/** 按条码格式过滤内容，结果存入 mContent */
	private void checkContent(String content, BarcodeFormat format)
	{
		// mContent is cleared first. Formats not named in any branch, QR_CODE and PDF_417 among
		// them, leave it empty.
		mContent = "";
		if (format == BarcodeFormat.CODE_128)
		{
			// 去掉中文
			for (int i = 0; i < content.length(); i++)
			{
				char ch = content.charAt(i);
				if (!isChinese(ch))
				{
					mContent += ch;
				}
			}
		}
		else if (format == BarcodeFormat.CODE_93)
		{
			// 保留数字、大写字母及少量符号
			for (int i = 0; i < content.length(); i++)
			{
				char ch = content.charAt(i);
				if (!isChinese(ch))
				{
					if (isDigit(ch))
					{
						mContent += ch;
					}
					else if (isLetter(ch))
					{
						// CODE_93 keeps digits, upper-cases letters and keeps only the listed
						// symbols; "ab-1#" becomes "AB-1".
						mContent += Character.toUpperCase(ch);
					}
					else if (ch == '-' || ch == '.' || ch == '%' || ch == '/' || ch == '$' || ch == '+' || ch == ' ')
					{
						mContent += ch;
					}
				}
			}
		}
		else if (format == BarcodeFormat.CODE_39 || format == BarcodeFormat.CODABAR || format == BarcodeFormat.ITF
				|| format == BarcodeFormat.DATA_MATRIX)
		{
			// 去掉中文和字母
			for (int i = 0; i < content.length(); i++)
			{
				char ch = content.charAt(i);
				// Drops Chinese characters and letters but keeps digits and other symbols; "A1-2"
				// becomes "1-2".
				if (!isChinese(ch) && !isLetter(ch))
				{
					mContent += ch;
				}
			}
		}
		else if (format == BarcodeFormat.ITF || format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8
				|| format == BarcodeFormat.UPC_A || format == BarcodeFormat.UPC_E)
		{
			// 只保留数字
			for (int i = 0; i < content.length(); i++)
			{
				char ch = content.charAt(i);
				if (ComponentBase.isDigit(ch))
				{
					mContent += ch;
				}
			}
		}
	}

	/**
	 * Non-static inner class that holds the text before and after encoding together with the
	 * encoded matrix.
	 */
	public class PropertyCodebar
	{
		/** 输入内容 */
		private String				inputContent	= "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
		private String				outputContent	= "";
		BarcodeFormat				mCodeFormat;
		/**
		 * Null until makeBarcodeMatrix first encodes successfully.
		 */
		BitMatrix					bitMatrix		= null;

		public void setBarcodeFormat(BarcodeFormat format)
		{
			mCodeFormat = format;
		}

		public BarcodeFormat getBarcodeFormat()
		{
			return mCodeFormat;
		}

		public String getInputContent()
		{
			return inputContent;
		}

		public void setInputContent(String content)
		{
			inputContent = content;
		}

		public String getOutputContent()
		{
			return outputContent;
		}

		public void setOutputContent(String content)
		{
			outputContent = content;
		}
	}

	/**
	 * All values are screen pixels, already including the container origin and the zoom.
	 */
	class DisplayAttrib
	{
		// 显示屏幕坐标
		// 条码坐标
		// 显示宽度、高度
		float			left, top, right, bottom;
		float			width, height;
		public Bitmap	barcodeImage;
		/**
		 * Filled by updateVertex in the order left-top, right-top, right-bottom, left-bottom.
		 */
		List<PointF>	vertexList	= new ArrayList<PointF>();

		String			content		= "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
		RectF			container	= new RectF();
		PointF			size		= new PointF();

		// 合并后的Region，组件所占区域，可以用来判断点是否在组件中
		Region			region		= new Region();
		/**
		 * Closed outline through the four rotated corners, drawn dashed by drawSelect.
		 */
		Path			selectPath	= new Path();
	}

	@Override
	public void update()
	{
	}

	@Override
	public void reLoadAllPara()
	{
	}

	@Override
	public List<List<Object>> getExtConstantObjList()
	{
		return null;
	}

	@Override
	public void setExtConstantObjList(List<List<String>> avlaiableStringList, int constantFlag)
	{
	}

	@Override
	public void onContentChanged()
	{
	}

	@Override
	public void setTextContent(String pStr)
	{
	}

	@Override
	public String getContent()
	{
		// Returns null; the barcode text is available through getInputContent.
		return null;
	}

	// ---------------------------------------------
	/** 生成二维码或条码，动态 */
	public static Bitmap creatTwoDCode(Context context, String contents, int width, int height, BarcodeFormat format, int iAlign, int iBlock)
	{
		Bitmap bitmap = null;
		String strValue = contents.toString();

		// 某些条码是固定长度的，截取或补齐到指定长度
		if (format == BarcodeFormat.EAN_13)
		{
			// EAN-13 takes 12 data digits before its check value. Longer input is cut to the first
			// 12; shorter input goes through padRight to 12 with '0'.
			if (contents.length() >= 12)
			{
				strValue = contents.substring(0, 12);// 截取前12位
			}
			else
			{
				strValue = padRight(contents, 12, '0');
			}
			strValue = strValue + getCheckValue(strValue, format);
		}
		else if (format == BarcodeFormat.EAN_8)
		{
			// EAN-8 works the same way with 7 data digits.
			if (contents.length() >= 7)
			{
				strValue = contents.substring(0, 7);// 截取前7位
			}
			else
			{
				strValue = padRight(contents, 7, '0');
			}
			strValue = strValue + getCheckValue(strValue, format);
		}
		else if (format == BarcodeFormat.UPC_A)
		{
			// UPC-A works the same way with 11 data digits.
			if (contents.length() >= 11)
			{
				strValue = contents.substring(0, 11);// 截取前11位
			}
			else
			{
				strValue = padRight(contents, 11, '0');// 右端补0
			}
			strValue = strValue + getCheckValue(strValue, format);
		}
		else if (format == BarcodeFormat.UPC_E)
		{
			// Short UPC-E input goes through padLeft to 7 with '0', unlike the other formats.
			if (contents.length() >= 7)
			{
				strValue = contents.substring(0, 7);// 截取前7位
			}
			else
			{
				strValue = padLeft(contents, 7, '0');// 补前导0
			}
			// 首位不是0或1时补前导0
			if (strValue.charAt(0) != '0' && strValue.charAt(0) != '1')
			{
				strValue = "0" + strValue.substring(0, 6);
			}
			strValue = strValue + getCheckValue(strValue, format);
		}
		// Formats not handled above are encoded exactly as given.
		bitmap = encodeAsBitmap(strValue, format, width, height);
		return bitmap;
	}

	/**
	 * 按指定格式产生二维码或条码位图，MAXICODE 返回 null。
	 * 内容先按 UTF-8 取字节，再以 ISO-8859-1 构造字符串后编码。
	 */
	protected static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height)
	{
		BitMatrix result = null;
		Bitmap bitmap = null;

		try
		{
			// The same UTF-8-bytes-as-Latin-1 conversion as in makeBarcodeMatrix, with the
			// original string kept on failure.
			contents = new String(contents.getBytes("UTF-8"), "ISO-8859-1");
		}
		catch (Exception e)
		{
		}
		if (BarcodeFormat.QR_CODE == format)
		{
			try
			{
				QRCodeWriter writer = new QRCodeWriter();
				// Here the real size is passed, so the writer already scales the matrix to at
				// least width × height and the later pixel scaling is close to 1:1.
				result = writer.encode(contents, format, width, height);// 只是一个数组，还不是图片
				bitmap = bitMatrix2Bitmap(result, format, width, height);
			}
			catch (WriterException | IllegalArgumentException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else if (BarcodeFormat.DATA_MATRIX == format)
		{
			try
			{
				DataMatrixWriter writer = new DataMatrixWriter();
				result = writer.encode(contents, format, width, height);// 只是一个数组，还不是图片
				bitmap = bitMatrix2Bitmap(result, format, width, height);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else if (BarcodeFormat.PDF_417 == format)
		{
			try
			{
				PDF417Writer writer = new PDF417Writer();
				result = writer.encode(contents, format, width, height);// 只是一个数组，还不是图片
				bitmap = bitMatrix2Bitmap(result, format, width, height);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else if (BarcodeFormat.MAXICODE == format)
		{
			// 暂不支持
		}
		else
		{
			try
			{
				// Formats not handled above, including 1D ones such as EAN-13 and CODE_128, go
				// through MultiFormatWriter; any encoding error returns null.
				result = new MultiFormatWriter().encode(contents, format, width, height);
				bitmap = bitMatrix2Bitmap(result, format, width, height);
			}
			catch (WriterException | IllegalArgumentException e)
			{
				e.printStackTrace();
				return null;
			}
		}

		return bitmap;
	}

	/**
	 * 把矩阵缩放到指定大小的位图,二维码为方块，条形码为矩形
	 * 
	 * @param matrix
	 *            条码矩阵
	 * @param format
	 *            条码格式
	 * @param bitmapWidth
	 *            图片的宽度
	 * @param bitmapHeight
	 *            图片的高度
	 * @return 生成的位图
	 */
	private static Bitmap bitMatrix2Bitmap(BitMatrix matrix, BarcodeFormat format, int bitmapWidth, int bitmapHeight)
	{
		int matrixWidth = matrix.getWidth();

		int matrixHeight = matrix.getHeight();

		float wRate;
		float hRate;

		// Pixels per module, which need not be whole; a 25-module matrix on a 100 px bitmap gives
		// 4.
		wRate = bitmapWidth / ((float) matrixWidth);

		hRate = bitmapHeight / ((float) matrixHeight);

		// 宽度以bytes数组的形式存放，即每行所占的字节为（（bit_width/8）+bit_pad）。
		int bytesPerLine;

		if (format == BarcodeFormat.QR_CODE || format == BarcodeFormat.PDF_417)
		{
			bytesPerLine = (matrixWidth + 7) / 8;
		}
		int[] pixels = new int[bitmapWidth * bitmapHeight];

		/** ********低效率的代码******* */
		int pixelsCodePix = 0;

		for (int i = 0; i < matrixWidth; i++)
		{
			for (int j = 0; j < matrixHeight; j++)
			{
				// Set modules become opaque black (0xFF000000); clear ones become -1, which is
				// opaque white 0xFFFFFFFF.
				pixelsCodePix = matrix.get(i, j) ? 0xFF000000 : -1;

				// Each module fills the span from floor(i × rate) to floor((i + 1) × rate), so
				// neighbouring modules meet with no gap. With rate 4, module 3 covers x 12 to 15.
				int XStart = (int) (i * wRate);
				int YStart = (int) (j * hRate);
				int XEnd = (int) ((i + 1) * wRate);
				int YEnd = (int) ((j + 1) * hRate);

				for (int x = XStart; x < XEnd; x++)
					for (int y = YStart; y < YEnd; y++)
					{
						// 按行存放：下标 = y * bitmapWidth + x
						pixels[(y * bitmapWidth + x)] = pixelsCodePix;
					}
			}
		}

		// RGB_565 stores no alpha, so the output is opaque.
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);

		bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

		return bitmap;
	}

	/**
	 * 去白边 二维码去白边
	 * 
	 * @param matrix
	 *            去白边的matrix
	 * @param marginPixel
	 *            四边留白的像素
	 * @return 该函数用来删除纯色条形码的上下左右多余的边界
	 */
	private static BitMatrix updateBit(BitMatrix matrix, int marginPixel)
	{
		// Crops the matrix to the box around its set bits and adds marginPixel on every side. rec
		// holds left, top, width and height; with {4, 4, 21, 21} and margin 2 the result is 25 ×
		// 25, and source (4, 4) lands at (2, 2).
		int tempM = marginPixel * 2;
		int[] rec = matrix.getEnclosingRectangle(); // 获取二维码图案的属性
		int resWidth = rec[2] + tempM;
		int resHeight = rec[3] + tempM;
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 按照自定义边框生成新的BitMatrix
		resMatrix.clear();

		for (int i = marginPixel; i < resWidth - marginPixel; i++)
		{
			for (int j = marginPixel; j < resHeight - marginPixel; j++)
			{
				if (matrix.get(i - marginPixel + rec[0], j - marginPixel + rec[1]))
				{
					resMatrix.set(i, j);
				}
			}
		}

		return resMatrix;
	}

	// ///////////////////////////////////////////////////////////////
	/**
	 * 生成条码对应的文字位图，文字沿路径居中绘制；内容长度为1或2时返回空白位图。
	 * width，此宽度为整个位图的宽度
	 */
	protected static Bitmap creatCodeBitmap1(String contents, int fontSize, int width, Context context)
	{

		// The bitmap is as tall as one line of text at fontSize and filled white.
		int height = (int) ActiveXText.getFontHeight(fontSize);// 得到默认字符的高度

		float textLength = ActiveXText.getTextWidth(context, "A", fontSize);
		// 新建一个 path，并增删相关item
		Path path = new Path();
		// A clockwise rectangle starts along its top edge, so text on this path runs left to
		// right. Its vOffset of fontSize puts the baseline one font size below the top.
		path.addRect(new RectF(0, 0, width, height), Path.Direction.CW);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bitmap.eraseColor(Color.parseColor("#FFFFFF"));

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(fontSize);
		paint.setFakeBoldText(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		// One- or two-character content returns the blank white bitmap with no text.
		if (contents.length() == 1 || contents.length() == 2)
		{
			return bitmap;
		}
		// 沿 path 路径画文字,文字也会跟着旋转！
		float textcenter = (width - (int) ActiveXText.getTextWidth(context, contents, fontSize)) / 2;
		canvas.drawTextOnPath(contents, path, textcenter, fontSize, paint);

		return bitmap;
	}

	/**
	 * 生成条码文字，利用TextView 得到文字的Bitmap。 width，此宽度为整个Bitmap的宽度
	 */
	protected static Bitmap creatCodeBitmap(String contents, int width, int fontSize, Context context)
	{
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setTextSize(12);
		tv.setLayoutParams(layoutParams);
		tv.setText(contents);
		tv.setHeight(24);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setWidth(width);
		tv.setDrawingCacheEnabled(true);
		tv.setTextColor(Color.BLACK);
		// UNSPECIFIED specs let the view use its fixed width and height of 24 px; layout then
		// gives the drawing cache that size.
		tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

		tv.buildDrawingCache();
		Bitmap bitmap = tv.getDrawingCache();
		return bitmap;
	}

	/** 创建条形码及对应的文字 Bitmap上的一点为 一个像素点 */
	protected static Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF fromPoint)
	{
		// Any null argument gives null.
		if (first == null || second == null || fromPoint == null)
		{
			return null;
		}

		// The result is first's width and the sum of both heights. second is drawn at fromPoint,
		// and anything beyond first's width is clipped; (0, first.getHeight()) places it right
		// under first.
		Bitmap newBitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_4444);

		Canvas cv = new Canvas(newBitmap);
		cv.drawBitmap(first, 0, 0, null);
		cv.drawBitmap(second, fromPoint.x, fromPoint.y, null);
		cv.save();
		cv.restore();
		return newBitmap;
	}

	public String getBarcodeFormat()
	{
		// Returns "" for any format other than the three 2D ones.
		if (mCodeFormat == BarcodeFormat.QR_CODE)
		{
			return "QR_CODE";
		}
		else if (mCodeFormat == BarcodeFormat.DATA_MATRIX)
		{
			return "DATA_MATRIX";
		}
		else if (mCodeFormat == BarcodeFormat.PDF_417)
		{
			return "PDF_417";
		}
		return "";
	}

	public void onBarcodeFormatChanged()
	{
		// The matrix is re-encoded before the bitmap is rebuilt from it.
		makeBarcodeMatrix();
		sizeChanged();
	}

	public void setBarcodeFormat(String name)
	{
		// Unknown names leave the format unchanged. Nothing is re-encoded here, so
		// onBarcodeFormatChanged is needed afterwards.
		if (name.equals("QR_CODE"))
		{
			mCodeFormat = BarcodeFormat.QR_CODE;
		}
		else if (name.equals("DATA_MATRIX"))
		{
			mCodeFormat = BarcodeFormat.DATA_MATRIX;
		}
		else if (name.equals("PDF_417"))
		{
			mCodeFormat = BarcodeFormat.PDF_417;
		}
	}

	private void genrateBarCode(ElementAttribute ea, BarcodeFormat type)
	{
	}

	public ComponentBase.DisplayComponentArea getDisplayArea()
	{
		// Holds the unrotated screen box copied in by updateVertex.
		return mDisplayArea;
	}

	@Override
	public void onStretching(float aCenterX, float aCenterY, float aScaleX, float aScaleY)
	{
	}
}
