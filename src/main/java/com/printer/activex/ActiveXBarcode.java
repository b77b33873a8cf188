/*
 * Turns text into a barcode element that can be placed, dragged, stretched and rotated on a paper
 * layout, and drawn both on screen and for printing. Each layout pass goes getDispAttribute →
 * getRealAttribute → checkContent → genrateBarCode → creatBarcode, where zxing encodes the bars,
 * bitMatrix2Bitmap pads them to a width that is a multiple of 8, and mixtureBitmap can stack a
 * text strip underneath. m_Real_Attribute holds page-dot geometry and m_Disp_Attribute the same
 * shape scaled to canvas pixels. onDraw and getMatrixData then call Draw, which picks the screen
 * or print bitmap. generateSegment and paraseSegment write and read the element as one
 * comma-separated line.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornedex.ExSurface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCEReader;

import java.util.Hashtable;

public class ActiveXBarcode extends ActiveXBase {

	private final String TAG = "ActiveXBarcode";
	
	MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
	
	/**
	 * Symbology used on the next regeneration; changeBarcodeType sets it, and it starts as
	 * CODE_128.
	 */
	BarcodeFormat mCodeFormat = BarcodeFormat.CODE_128;
	/**
	 * Shared by getRealAttribute (rotation only) and Draw (scale, then rotate); each use resets it
	 * first.
	 */
	Matrix matrix = new Matrix();
	
	boolean bShowText = true;
	/**
	 * Static, so it is shared by every barcode and holds the right-side padding from the most
	 * recent bitMatrix2Bitmap call.
	 */
	static int mSupplementDots;
	/**
	 * Content from the previous layout pass, used to detect changes. It is null until the first
	 * pass, so that pass compares against mContent.
	 */
	private String mLastMarkUpContent = null;
	
	public ActiveXBarcode(Context context, PaperLayout parent, String selfGuid) {
		super(context, parent,selfGuid);
		
		mPaint = new Paint();
		mBounds = new Rect();
		mPathDraw = new Path();

		// Keeps the new element above sibling views in the parent layout.
		bringToFront();
	}
	
	/**
	 * Any format that is not listed here is reported as CODE_128, including UPC_EAN_EXTENSION,
	 * which changeBarcodeType can set.
	 */
	public String getBarcodeCodeFormat()
	{
		if ( mCodeFormat == BarcodeFormat.CODE_128)
		{
			return "CODE_128";
		}
		else if ( mCodeFormat == BarcodeFormat.CODE_39)
		{
			return "CODE_39";
		}
		else if ( mCodeFormat == BarcodeFormat.CODE_93)
		{
			return "CODE_93";
		}
		else if ( mCodeFormat == BarcodeFormat.EAN_13)
		{
			return "EAN_13";
		}
		else if ( mCodeFormat == BarcodeFormat.EAN_8)
		{
			return "EAN_8";
		}
		else if ( mCodeFormat == BarcodeFormat.UPC_A)
		{
			return "UPC_A";
		}
		else if ( mCodeFormat == BarcodeFormat.UPC_E)
		{
			return "UPC_E";
		}
		else
		{
			return "CODE_128";
		}
	}
	
	public void setBarcodeIsDisplayText(boolean value)
	{
		bShowText = value;
	}
	
	public boolean isShowText()
	{
		return bShowText;
	}
	//设置条形码类型
	public void changeBarcodeType(String str){
		// An unrecognised name leaves mCodeFormat unchanged. A null name throws from equals.
		if(str.equals("CODE_128")){
			mCodeFormat = BarcodeFormat.CODE_128;
		}else if(str.equals("CODE_39")){
			mCodeFormat = BarcodeFormat.CODE_39;
		}else if(str.equals("CODE_93")){
			mCodeFormat = BarcodeFormat.CODE_93;
		}else if(str.equals("EAN_13")){
			mCodeFormat = BarcodeFormat.EAN_13;
		}else if(str.equals("EAN_8")){
			mCodeFormat = BarcodeFormat.EAN_8;
		}else if(str.equals("UPC_A")){
			mCodeFormat = BarcodeFormat.UPC_A;
		}else if(str.equals("UPC_E")){
			mCodeFormat = BarcodeFormat.UPC_E;
		}else if(str.equals("UPC_EAN_EXTENSION")){
			mCodeFormat = BarcodeFormat.UPC_EAN_EXTENSION;
		}
	}
	
	//检测并清理【mContent】字段无效字符
	private void checkContent(String markUpContent, BarcodeFormat codeType)
	{
		// Rebuilt from scratch each call. A format with no branch below, such as
		// UPC_EAN_EXTENSION, leaves it empty, and getRealAttribute then puts in placeholder
		// digits.
		mContent = "";
		if(codeType == BarcodeFormat.CODE_128)
		{
			for(int i = 0; i< markUpContent.length(); i++)
			{
				char c = markUpContent.charAt(i);
				if(!isChinese(c))
				{
					mContent += c;
				}
			}
		}
		else if(codeType == BarcodeFormat.CODE_93 || codeType == BarcodeFormat.CODE_39)
		{
			for(int i = 0; i< markUpContent.length(); i++)
			{
				char c = markUpContent.charAt(i);
				if(isChinese(c))
				{
					continue;
				}
				
				// CODE_39 and CODE_93 keep digits, letters forced to upper case and the listed symbols;
				// everything else is dropped.
				if(isDigit(c))
				{
					mContent += c;
				}
				else if(isLetter(c))
				{
					mContent += Character.toUpperCase(c);
				}
				else if(c == '-' || c == '.' || c == '%' || c == '/' || c == '$' || c == '+' || c == ' ')
				{
					mContent += c;
				}
			}
		}
		else if(codeType == BarcodeFormat.CODE_39 || codeType == BarcodeFormat.CODABAR || codeType == BarcodeFormat.ITF || codeType == BarcodeFormat.DATA_MATRIX)
		{
			// Keeps every character that is neither Chinese nor a letter, so digits and
			// punctuation both pass.
			for(int i = 0; i< markUpContent.length(); i++)
			{
				char c = markUpContent.charAt(i);
				if(isChinese(c) || isLetter(c))
				{
					continue;
				}
				
				mContent += c;
			}
		}
		else if(codeType == BarcodeFormat.ITF || codeType == BarcodeFormat.EAN_13 || codeType == BarcodeFormat.EAN_8 || codeType == BarcodeFormat.UPC_A || codeType == BarcodeFormat.UPC_E)
		{
			// Numeric symbologies keep digits only. Length is fixed later by creatBarcode, which
			// truncates or pads.
			for(int i = 0; i< markUpContent.length(); i++)
			{
				char c = markUpContent.charAt(i);
				if(isDigit(c))
				{
					mContent += c;
				}
			}
		}

	}
	
	//镜像绘制产生本元素的绘制路径
	void getRealAttribute(PointF newPoint, PointF oldPoint, EnumOperaType optr)
	{
		ElementAttribute attr = this.m_Real_Attribute;// 引用，不是拷贝
		
		String markUpContent = getContent();//获取拼接数据
		
		// Comparing against the raw content rather than the cleaned mContent fires
		// activeXContentChanged only when the source text changes, not when cleaning alters it.
		String lastContent = (mLastMarkUpContent != null) ? mLastMarkUpContent : mContent;
		if(!lastContent.equals(markUpContent.toString()))
		{
			mContent = markUpContent.toString();
			activeXContentChanged(this);
		}
		mLastMarkUpContent = markUpContent.toString();
		
		// Overwrites the mContent set just above with the cleaned version, so the listener sees
		// the raw text but encoding uses the cleaned text.
		checkContent(markUpContent.toString(), mCodeFormat);
		
		// 刚放入没有内容时
		if(mContent.equals(""))
		{
			mContent = "123456789012";
		}

		attr.fontSizePx = getFontSizePx(pageHeightPx, canvasHeightPx);
		
		PointF pointOffset = new PointF();
		if(newPoint != null && oldPoint != null)
		{
			pointOffset.x = newPoint.x - oldPoint.x;
			pointOffset.y = newPoint.y - oldPoint.y;
		}
		else
		{
			pointOffset.x = 0.0f;
			pointOffset.y = 0.0f;
		}
		

		PointF firstVetex = new PointF();

		// 下面代码求条码的宽度和高度
		float bindWidth = 0.0f;
		float bindHeight = 0.0f;
		if(optr == EnumOperaType.TOUCH_DRAGING || optr == EnumOperaType.TOUCH_NONE || optr == EnumOperaType.TOUCH_NORMAL)// 拖动镜像图形
		{
			// Dragging moves the element by the touch delta from its stored print position, then
			// clamps it so the whole box stays on the page; the right and bottom clamps run first,
			// so the left and top win on a box larger than the page.
			attr.lt.x = printLeft + pointOffset.x;
			attr.lt.y = printTop + pointOffset.y;

			if(attr.lt.x + attr.width > pageWidthPx)
			{
				attr.lt.x = pageWidthPx - (attr.width);
			}
			if(attr.lt.y + attr.height > pageHeightPx)
			{
				attr.lt.y = pageHeightPx - (attr.height);
			}
			if(attr.lt.x < 0.0f)
			{
				attr.lt.x = 0.0f;
			}
			if(attr.lt.y < 0.0f)
			{
				attr.lt.y = 0.0f;
			}
			
			bindWidth = printWidth;// 拖动时宽高不变
			bindHeight = printHeight;
		}
		else if(optr == EnumOperaType.TOUCH_CHANGERIGHTING)// 右边拉伸图形
		{
			bindHeight = printHeight;// 高度没有变化
			bindWidth = printWidth;
			
			// The width handle follows the element's own x axis. At 90° that axis points down the
			// page, so a drag of +15 in y adds 15 to the width; at 180° a +15 drag in x removes
			// 15.
			if(roatationAngle == 0)
			{
				bindWidth += newPoint.x - oldPoint.x;
			}
			else if(roatationAngle == 90)
			{
				bindWidth += newPoint.y - oldPoint.y;
			}
			else if(roatationAngle == 180)
			{
				bindWidth -= newPoint.x - oldPoint.x;
			}
			else if(roatationAngle == 270)
			{
				bindWidth -= newPoint.y - oldPoint.y;
			}
		}
		else if(optr == EnumOperaType.TOUCH_CHANGEBOTTOMING)// 下面拉伸图形
		{
			bindWidth = printWidth;// 宽度没有变化
			bindHeight = printHeight;
			
			if(roatationAngle == 0)
			{
				bindHeight += (newPoint.y - oldPoint.y);
			}
			else if(roatationAngle == 90)
			{
				bindHeight -= (newPoint.x - oldPoint.x);
			}
			else if(roatationAngle == 180)
			{
				bindHeight -= (newPoint.y - oldPoint.y);
			}
			else if(roatationAngle == 270)
			{
				bindHeight += (newPoint.x - oldPoint.x);
			}

		}
		else
		{
			// Any other operation changes nothing, and the bitmap is not regenerated.
			return;
		}
		
		if(bindWidth < 8.0f)
		{
			bindWidth = 8.0f;
		}
		if(bindHeight < 8.0f)
		{
			bindHeight = 8.0f;
		}


		attr.tmplt.x = attr.lt.x;
		attr.tmplt.y = attr.lt.y;

		attr.height =  bindHeight;
		// Rounds up to a multiple of 8 dots. For example, 301 gives (int)(308/8)=38 and 38*8=304.
		attr.width = (int)((bindWidth + 7) / 8) * 8;// 宽度按8位对齐
		
		attr.tmpWidth = attr.width;
		attr.tmpHeight = attr.height;
		
		genrateBarCode(attr, mCodeFormat);

		// The real size becomes the generated bitmap's size, which includes the text strip when
		// shown, so the box matches what is drawn rather than the requested size.
		attr.width = canvasBitmap.getWidth();
		attr.height = canvasBitmap.getHeight();
		float width = attr.width;
		float height = attr.height;
		
		showPositionInfo(attr.lt.x,attr.lt.y, width, height);
		
		// The print copy is padded to 8 in both directions by stretching, not by adding blank
		// pixels. For example, 203×130 becomes 208×136.
		int realWidth = (canvasBitmap.getWidth() + 7) / 8 * 8;
		int realHeight = (canvasBitmap.getHeight() + 7) / 8 * 8;
		// 打印位图按8位补齐后缩放
		printBitmap = Bitmap.createScaledBitmap(canvasBitmap, realWidth, realHeight, false);
		
		// 缩放后再旋转
		matrix.reset();
		matrix.postRotate(roatationAngle);
		printBitmap = Bitmap.createBitmap(printBitmap, 0, 0, realWidth, realHeight, matrix, true);

		PointF leftTop = new PointF();
		PointF rightTop = new PointF();
		PointF rightBottom = new PointF();
		PointF leftBottom = new PointF();
		
		leftTop.x = attr.lt.x;
		leftTop.y = attr.lt.y;
		
		// Corners are built from lt along the rotated width and height axes. At 90°, cos=0 and
		// sin=1, so rightTop is lt+(0,width) and leftBottom is lt+(-height,0).
		rightTop.x = leftTop.x + (float)Math.cos(degreeToRadian(roatationAngle)) * width;
		rightTop.y = leftTop.y + (float)Math.sin(degreeToRadian(roatationAngle)) * width;
		
		rightBottom.x = rightTop.x + (float)Math.cos(degreeToRadian(roatationAngle + 90)) * height;
		rightBottom.y = rightTop.y + (float)Math.sin(degreeToRadian(roatationAngle + 90)) * height;
		
		leftBottom.x = leftTop.x + (float)Math.cos(degreeToRadian(roatationAngle + 90)) * height;
		leftBottom.y = leftTop.y + (float)Math.sin(degreeToRadian(roatationAngle + 90)) * height;

		leftTop.x *= 1.0 * 1.0 / 1.0;
		leftTop.y *= 1.0 * 1.0 / 1.0;
		
		rightTop.x *= 1.0 * 1.0 / 1.0;
		rightTop.y *= 1.0 * 1.0 / 1.0;
		
		leftBottom.x *= 1.0 * 1.0 / 1.0;
		leftBottom.y *= 1.0 * 1.0 / 1.0;
		
		rightBottom.x *= 1.0 * 1.0 / 1.0;
		rightBottom.y *= 1.0 * 1.0 / 1.0;
		
		attr.lt.x = leftTop.x;
		attr.lt.y = leftTop.y;
		attr.rt.x = rightTop.x;
		attr.rt.y = rightTop.y;
		attr.rb.x = rightBottom.x;
		attr.rb.y = rightBottom.y;
		attr.lb.x = leftBottom.x;
		attr.lb.y = leftBottom.y;
		
		attr.container = calcMinRectangle(leftTop, rightTop, rightBottom, leftBottom);
		
		attr.drawPath.reset();
		attr.drawPath.moveTo(leftTop.x, leftTop.y);
		attr.drawPath.lineTo(rightTop.x, rightTop.y);
		attr.drawPath.lineTo(rightBottom.x, rightBottom.y);
		attr.drawPath.lineTo(leftBottom.x, leftBottom.y);
		attr.drawPath.lineTo(leftTop.x, leftTop.y);// 封闭最基础的绘图矩形区域
	}
	
	@Override
	int getDispAttribute(PointF newPoint, PointF oldPoint, EnumOperaType optr)
	{
		// Must run first, because every display value below is scaled from the real attribute it
		// fills in.
		getRealAttribute(newPoint, oldPoint, optr);// 先计算真实参数
		
		ElementAttribute attr = this.m_Disp_Attribute;// 引用，不是拷贝
		
		// Converts page dots to canvas pixels per axis. For example, with a page 800 wide and a
		// canvas 400 wide, every x value and the font size are halved.
		attr.fontSizePx = this.m_Real_Attribute.fontSizePx * 1.0f * canvasWidthPx / pageWidthPx;
		
		attr.lt.x = this.m_Real_Attribute.lt.x * 1.0f * canvasWidthPx / pageWidthPx;
		attr.lt.y = this.m_Real_Attribute.lt.y * 1.0f * canvasHeightPx / pageHeightPx;
		
		attr.rt.x = this.m_Real_Attribute.rt.x * 1.0f * canvasWidthPx / pageWidthPx;
		attr.rt.y = this.m_Real_Attribute.rt.y * 1.0f * canvasHeightPx / pageHeightPx;
		
		attr.rb.x = this.m_Real_Attribute.rb.x * 1.0f * canvasWidthPx / pageWidthPx;
		attr.rb.y = this.m_Real_Attribute.rb.y * 1.0f * canvasHeightPx / pageHeightPx;
		
		attr.lb.x = this.m_Real_Attribute.lb.x * 1.0f * canvasWidthPx / pageWidthPx;
		attr.lb.y = this.m_Real_Attribute.lb.y * 1.0f * canvasHeightPx / pageHeightPx;
		
		attr.width = this.m_Real_Attribute.width * 1.0f * canvasWidthPx / pageWidthPx;
		attr.height = this.m_Real_Attribute.height * 1.0f * canvasHeightPx / pageHeightPx;

		attr.container = calcMinRectangle(attr.lt, attr.rt, attr.rb, attr.lb);
		RectF rectContainer = attr.container;
		// The view's container is the rotated box's bounding rectangle grown on every side by at
		// least focusWidth, so the handle circles at the edges are not clipped. All paths below
		// are relative to its top-left.
		int inflateWidth = (extWidth > focusWidth)?extWidth:focusWidth;// 再小也不能小于焦点区域
		rectContainer.left -= inflateWidth;
		rectContainer.top -= inflateWidth;
		rectContainer.right += inflateWidth;
		rectContainer.bottom += inflateWidth;

		// 计算界面绘制路径
		attr.drawPath.reset();
		attr.drawPath.moveTo(attr.lt.x - rectContainer.left, attr.lt.y - rectContainer.top);
		attr.drawPath.lineTo(attr.rt.x - rectContainer.left, attr.rt.y - rectContainer.top);
		attr.drawPath.lineTo(attr.rb.x - rectContainer.left, attr.rb.y - rectContainer.top);
		attr.drawPath.lineTo(attr.lb.x - rectContainer.left, attr.lb.y - rectContainer.top);
		attr.drawPath.lineTo(attr.lt.x - rectContainer.left, attr.lt.y - rectContainer.top);// 封闭最基础的绘图矩形区域

		// 计算选中操作矩形绘制路径
		this.mPathSelect.reset();
		this.mPathSelect.moveTo(attr.lt.x - rectContainer.left, attr.lt.y - rectContainer.top);
		this.mPathSelect.lineTo(attr.rt.x - rectContainer.left, attr.rt.y - rectContainer.top);
		this.mPathSelect.lineTo(attr.rb.x - rectContainer.left, attr.rb.y - rectContainer.top);
		this.mPathSelect.lineTo(attr.lb.x - rectContainer.left, attr.lb.y - rectContainer.top);
		this.mPathSelect.lineTo(attr.lt.x - rectContainer.left, attr.lt.y - rectContainer.top);// 矩形区域闭合
		this.mPathSelect.close();
		
		PointF xPoint = new PointF();
		PointF yPoint = new PointF();

		PointF zPoint = new PointF();// 左上角锚点
		PointF wPointEnd = new PointF();// 宽方向中点
		PointF hPointEnd = new PointF();// 高方向中点
		PointF dragPoint = new PointF();
		
		zPoint.x = attr.lt.x;
		zPoint.y = attr.lt.y;
		
		xPoint.x = zPoint.x;
		xPoint.y = zPoint.y;
		
		yPoint.x = zPoint.x;
		yPoint.y = zPoint.y;

		hPointEnd.x = zPoint.x + this.focusWidth + attr.height / 2.0f * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		hPointEnd.y = zPoint.y + this.focusWidth + attr.height / 2.0f * (float)Math.sin(degreeToRadian(roatationAngle + 90));

		mPath_FocusLeft.reset();

		wPointEnd.x = zPoint.x + this.focusWidth + attr.width / 2.0f * (float)Math.cos(degreeToRadian(roatationAngle));
		wPointEnd.y = zPoint.y + this.focusWidth + attr.width / 2.0f * (float)Math.sin(degreeToRadian(roatationAngle));

		mPath_FocusTop.reset();
		
		// 右边中点的焦点
		PointF centerPoint = new PointF();
		// The right handle sits at local point (w, h/2): angle atan(h/2w) off the width axis at
		// distance sqrt(w²+h²/4). For w=200 and h=100 that is 0.245 rad and 206.2, so at 0°
		// rotation the circle is centred at lt+(200,50).
		double cosA = Math.atan((double)attr.height / (2 * attr.width));
		float length = (float)Math.sqrt(attr.width * attr.width + attr.height * attr.height / 4);
		centerPoint.x = 0 + zPoint.x + length * (float)Math.cos(degreeToRadian(roatationAngle) + cosA);
		centerPoint.y = 0 + zPoint.y + length * (float)Math.sin(degreeToRadian(roatationAngle) + cosA);
		
		mPath_FocusRight.reset();
		mPath_FocusRight.addCircle(centerPoint.x - rectContainer.left - 0, centerPoint.y - rectContainer.top - 0, focusWidth, Path.Direction.CW);
		
		// 下边中点的焦点
		cosA = Math.PI / 2 - Math.atan((double)attr.width / (2 * attr.height));
		length = (float)Math.sqrt(attr.width * attr.width / 4 + attr.height * attr.height);
		centerPoint.x = 0 + zPoint.x + length * (float)Math.cos(degreeToRadian(roatationAngle) + cosA);
		centerPoint.y = 0 + zPoint.y + length * (float)Math.sin(degreeToRadian(roatationAngle) + cosA);
		
		mPath_FocusBottom.reset();
		mPath_FocusBottom.addCircle(centerPoint.x - rectContainer.left - 0, centerPoint.y - rectContainer.top - 0, focusWidth, Path.Direction.CW);

		attr.lineThinkness = this.m_Real_Attribute.lineThinkness * canvasWidthPx / pageWidthPx;
		attr.rectCircular = this.m_Real_Attribute.rectCircular * canvasWidthPx / pageWidthPx;
		
		// Replaced last so onDraw draws the bitmap inside the inflated container, offset by
		// focusWidth from its corner.
		attr.lt.x = this.focusWidth;// 放到最外边区域了
		attr.lt.y = this.focusWidth;
		
		return 0;
	}
	
	@Override
	void generateSegment() {
		// Written as the nine fields paraseSegment reads: x,y,type,height,readable,angle,narrow,
		// wide,caption, ended with CRLF.
		segment = String.format("%d,%d,%s,%d,%d,%d,%d,%d,%s\r\n",
				(int) m_Real_Attribute.vertexRectF.left,// 真实数值
				(int) m_Real_Attribute.vertexRectF.top,
				m_Real_Attribute.codeType,
				(int) m_Real_Attribute.height,
				m_Real_Attribute.codeReadable,
				this.roatationAngle,
				m_Real_Attribute.codeNArrow,
				m_Real_Attribute.codeWide,
				m_Real_Attribute.caption);		
	}

	@Override
	void paraseSegment()
	{
		// The line gets an extra comma so the last field is also terminated. Each field is
		// trimmed, which also drops the CRLF that generateSegment writes.
		String segment = this.segment;
		segment.trim();
		String rest = segment + ",";
		int index = rest.indexOf(",");
		int subIndex = 0;
		while (index != -1)
		{
			int param = 0;
			String substr = rest.substring(0, index).trim();//分割字符串时一定要去空格
			rest = rest.substring(index + 1);

			try
			{
				// A non-numeric field leaves param at 0. The type and caption fields are text and
				// are read from substr instead.
				param = Integer.parseInt(substr);
			}
			catch(Exception ex)
			{
				
			}
			
			if ( subIndex == 0 )
			{
				m_Real_Attribute.lt.x = param;
				// Width is not stored in the segment, so a fixed width of 200 is put in as soon as
				// the first field is read.
				m_Real_Attribute.width = 200.0f;
			}
			else if ( subIndex == 1 )
			{
				m_Real_Attribute.lt.y = param;
			}
			else if ( subIndex == 2 )
			{
				m_Real_Attribute.codeType = substr;
			}
			else if ( subIndex == 3 )
			{
				m_Real_Attribute.height = param;
			}
			else if ( subIndex == 4 )
			{
				m_Real_Attribute.codeReadable = param;
			}
			else if ( subIndex == 5 )
			{
				// The stored angle is read past, and the element is loaded unrotated whatever the
				// field holds.
				this.roatationAngle = 0;
			}
			else if ( subIndex == 6 )
			{
				m_Real_Attribute.codeNArrow = param;
			}
			else if ( subIndex == 7 )
			{
				m_Real_Attribute.codeWide = param;
			}
			else if ( subIndex == 8 )
			{
				// A comma inside the caption would split it into more fields.
				String caption = substr;
				m_Real_Attribute.caption = caption;
				mContent = caption;
			}

			subIndex++;
			index = rest.indexOf(",");
		}
	}
	
	@Override
	void showSelf()
	{
		
	}
	
	@Override
	void update() {
		
	}
	
	public void loadDefaultPara() {
		// Each new barcode is placed where the last one left off, and the next spot moves by
		// (20,80). When that spot would fall off the paper (dots = mm × dotsPerMm), it wraps to
		// (20,20).
		printLeft = addX;
		printWidth = 300;
		printTop = addY;
		printHeight = 80;

		addX += 20;
		addY += 80;
		if(addX + 40 > paperWidthMm * dotsPerMm || addY + 80 > paperHeightMm * dotsPerMm)
		{
			addX = 20;
			addY = 20;
		}
		
		m_Real_Attribute.width = printWidth;
		m_Real_Attribute.height = printHeight;
		
		fontName = "simhei.ttf";
		roatationAngle  = 0;
		fontSize = (int)10;
		mContent = "1234567890";
		
		// A constant-data dependency holding the default digits is added only when none exists, so
		// a second call adds no duplicate.
		if(mDependList.size() == 0)
		{			
			ExSurface sur = new ExSurface();
			sur.type = ExSurface.CONSTDATA;
			sur.ObjContent = mContent;
			sur.ObjName = "屏幕数据";
			mDependList.add(0, sur);
		}
		
		addReserveDepend();
		
		// Content is then rebuilt from the dependency list, not taken from the literal set above.
		mContent = getContent();
	}
	
	@Override
	int getTouchArea(Point event) {
		return -1;
	}
	
	@Override
	int setFont(String fontFamily, String fontSize) {
		
		return 0;
	}
	
	private void genrateBarCode(ElementAttribute attr, BarcodeFormat codeType)
	{
		// Width, height and font size are truncated to int before encoding. A code that cannot be
		// encoded keeps the last bitmap.
		Bitmap bitmap = creatBarcode(this.context, mContent, (int)attr.width, (int)attr.height, codeType, bShowText, (int)attr.fontSizePx);
		// On an encoding failure creatBarcode returns null. The old canvasBitmap then stays, and
		// getRealAttribute sizes the box from it.
		if (bitmap != null) canvasBitmap = bitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Draw(mPaint, canvas, m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
	}
	
	@Override
	public void Draw(Paint mPaint, Canvas canvas, ElementAttribute attr, float marginX, float marginY) {

		mPaint.setAntiAlias(true); // 可以抗锯齿
		mPaint.setColor(Color.BLUE);
		
		// Scale factors map the generated bitmap onto the attribute's size. For the display
		// attribute this equals the canvas/page ratio, because getRealAttribute sized the real
		// attribute from this same bitmap.
		float scaleX = attr.width / canvasBitmap.getWidth();
		float scaleY = attr.height / canvasBitmap.getHeight();
		
		matrix.reset();
		matrix.postScale(scaleX, scaleY);
		matrix.postRotate(roatationAngle);
		
		// Passing the view's own Paint means drawing on screen, with a freshly scaled and rotated
		// bitmap. Any other Paint means printing, which uses the prebuilt printBitmap and draws no
		// outline or handles.
		if(mPaint == this.mPaint)
		{
			Bitmap bmp = Bitmap.createBitmap(canvasBitmap, 0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight(), matrix, true);
			canvas.drawBitmap(bmp, (int)attr.lt.x, (int)attr.lt.y, mPaint);
		}
		else
		{
			canvas.drawBitmap(printBitmap, (int)attr.lt.x, (int)attr.lt.y, mPaint);
		}
		
		
		mPaint.setTextSize(60);

		if (bDrawPath == true && mPaint == this.mPaint) {

			mPaint.setColor(Color.RED);
			mPaint.setStrokeWidth(8);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(attr.drawPath, mPaint);// 绘制外层基础矩形

			mPaint.setColor(Color.BLUE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawPath(this.mPath_FocusRight, mPaint);
			canvas.drawPath(this.mPath_FocusBottom, mPaint);

		}

	}
	
	public static String getCheckValue(String content, BarcodeFormat codeType)
	{
		String checkValue = "";
		
		if(codeType == BarcodeFormat.EAN_13 )
		{
			// Input must be exactly the data digits without a check digit; any other length gives
			// "0". The digits are converted by subtracting 48, the code of '0'.
			if(content.length() != 12)
			{
				return "0";
			}

			int odd = 0;
			int even = 0;
			int sum = 0;

			odd = content.charAt(0) + content.charAt(2) + content.charAt(4) + content.charAt(6) + content.charAt(8) + content.charAt(10) - 48 * 6;
			even = content.charAt(1) + content.charAt(3) + content.charAt(5) + content.charAt(7) + content.charAt(9) + content.charAt(11) - 48 * 6;

			// Even indices weigh 1 and odd indices weigh 3. For "400638133393": odd=20, even=23,
			// sum=89, 89%10=9 and 10−9=1, so "1".
			sum = odd + even * 3;

			sum = sum % 10;
			sum = 10 - sum;
			// A remainder of 0 would give 10, which is folded to the single digit 0.
			if(sum == 10)
			{
				sum = 0;
			}
			checkValue = String.format("%d", sum);
		}
		else if(codeType == BarcodeFormat.EAN_8 )
		{
			if(content.length() != 7)
			{
				return "0";
			}

			int odd = 0;
			int even = 0;
			int sum = 0;
			odd = content.charAt(0) + content.charAt(2) + content.charAt(4) + content.charAt(6) - 48 * 4;
			even = content.charAt(1) + content.charAt(3) + content.charAt(5) - 48 * 3;
			// EAN-8 weighs 3 on indices 0,2,4,6, the opposite way round from EAN-13.
			sum = odd * 3 + even;
			sum = sum % 10;
			sum = 10 - sum;

			if(sum == 10)
			{
				sum = 0;
			}
			checkValue = String.format("%d", sum);
		}
		else if(codeType == BarcodeFormat.UPC_A )
		{
			if(content.length() != 11)
			{
				return "0";
			}

			int odd = 0;
			int even = 0;
			int sum = 0;

			odd = content.charAt(0) + content.charAt(2) + content.charAt(4) +content.charAt(6) + content.charAt(8) + content.charAt(10) - 48 * 6;
			even = content.charAt(1) + content.charAt(3) + content.charAt(5) + content.charAt(7) + content.charAt(9) - 48 * 5;

			// UPC-A weighs 3 on the six even indices and 1 on the five odd ones.
			sum = odd * 3 + even;

			sum = sum % 10;
			sum = 10 - sum;
			if(sum == 10)
			{
				sum = 0;
			}
			checkValue = String.format("%d", sum);
		}
		else if(codeType == BarcodeFormat.UPC_E )
		{
			if(content.length() != 7)
			{
				return "0";
			}
			// Checked as the UPC-A code it stands for.
			return getCheckValue(UPCEReader.convertUPCEtoUPCA(content), BarcodeFormat.UPC_A);
		}

		return checkValue;
	}
	
	public static Bitmap creatBarcode(Context context, String cnt, int width, int height, BarcodeFormat codeType, boolean isShow, int fontSize)
	{
		Bitmap ruseltBitmap = null;

		// content is what gets encoded; entryContent is the caption, which for the EAN and UPC
		// types also carries the computed check digit.
		String content = cnt.toString();
		String entryContent = content;// 显示在条码下方的文字
		
		if(codeType == BarcodeFormat.EAN_13)// 编码12位，显示文字加上校验码
		{
			if(content.length() >= 12)
			{
				content = content.substring(0, 12);
			}
			else
			{
				// Short input is padded on the right with zeros. For example, "12345" becomes
				// "123450000000" before the check digit is added.
				content = padRight(content, 12, '0');
			}
			
			entryContent = content + getCheckValue(content, codeType);
		}
		else if(codeType == BarcodeFormat.EAN_8)// 编码7位，显示文字加上校验码
		{
			if(content.length() >= 7)
			{
				content = content.substring(0, 7);
			}
			else
			{
				content = padRight(content, 7, '0');
			}
			
			entryContent = content + getCheckValue(content, codeType);
		}
		else if(codeType == BarcodeFormat.UPC_A)// 编码11位，显示文字加上校验码
		{
			if(content.length() >= 11)
			{
				content = content.substring(0, 11);
			}
			else
			{
				content = padRight(content, 11, '0');
			}
			
			entryContent = content + getCheckValue(content, codeType);
		}
		else if(codeType == BarcodeFormat.UPC_E)
		{
			if(content.length() >= 7)
			{
				content = content.substring(0, 7);
			}
			else
			{
				// UPC-E pads on the left instead, so "123" becomes "0000123".
				content = padLeft(content, 7, '0');
			}
			
			// UPC-E must start with 0 or 1. Otherwise a 0 is put in front and the last digit
			// dropped, so "2345678" becomes "0234567".
			if(content.charAt(0) != '0' && content.charAt(0) != '1')
			{
				content = "0" + content.substring(0, 6);
			}
			
			entryContent = content + getCheckValue(content, codeType);
		}
		
		if(isShow == true)
		{
			Bitmap codeMatrix = encodeAsBitmap(content, codeType, width, height);
			if (codeMatrix == null) return null;
		
			Bitmap codeNum = creatCodeBitmap1(entryContent, fontSize, codeMatrix.getWidth(), context);
			
			// The text strip is laid at y = requested height, directly under bars that were
			// encoded to that height, and is as wide as the padded bar bitmap.
			ruseltBitmap = mixtureBitmap(codeMatrix, codeNum, new PointF(0, height));
		}
		else
		{
			ruseltBitmap = encodeAsBitmap(content, codeType, width, height);
		}
		
		return ruseltBitmap;
	}

	protected static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) {
		Hashtable<EncodeHintType, String> hst = null;
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		try {
			hst = new Hashtable<EncodeHintType, String>();
		 	// The UTF-8 hint only changes output for formats whose zxing writer reads
		 	// CHARACTER_SET.
		 	hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		 	// When zxing rejects the content, or has no writer for the format (UPC_EAN_EXTENSION),
		 	// the exception is caught and the method returns null.
		 	BitMatrix bitMatrix = multiFormatWriter.encode(contents, format, img_width, img_height, hst);
		 	Bitmap tAlignBitmap = bitMatrix2Bitmap(bitMatrix);
		 	return tAlignBitmap;
		} catch (WriterException | IllegalArgumentException e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	/**
	 * 用于做8像素补齐，右侧补白色空列，位图的宽度是8的倍数
	 * @param matrixSrc
	 * @return
	 */
	private static Bitmap bitMatrix2Bitmap(BitMatrix matrixSrc)
	{
		// The quiet zone is cropped first (margin 0), so the bars start at column 0.
		matrixSrc = updateBit(matrixSrc, 0);
		
		int width = matrixSrc.getWidth();
		int height = matrixSrc.getHeight();
		// Rounds up to a multiple of 8. For example, 203 columns become 208 and mSupplementDots is
		// set to 5.
		width = (width + 7) / 8 * 8;
		mSupplementDots = width - matrixSrc.getWidth();
		int[] pixels = new int[width * height];
		// Despite the names, y runs over columns and x over rows. The pixel index x*width+y is row
		// x, column y, with the padded width as the stride.
		for (int y = 0; y < matrixSrc.getWidth(); y++) {
			for (int x = 0; x < matrixSrc.getHeight(); x++) {
				if (matrixSrc.get(y, x)) {
					pixels[x * width + y] = 0xff000000;
				} else {
					pixels[x * width + y] = 0xffffffff;
				}
			}
		}
		
		// Fills the padding columns to the right of the bars with white.
		for(int x = matrixSrc.getWidth(); x < width; x++)
		{
			for(int y = 0; y < height; y++)
			{
				pixels[y * width + x] = 0xffffffff;// 旁边补全空列
			}
		}
		// RGB_565 holds no alpha, which is enough since every pixel is opaque black or white.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return bitmap;
	}
	
	private static BitMatrix updateBit(BitMatrix matrix, int margin){      
        int tempM = margin * 2;      
        // zxing gives [left, top, width, height] of the set bits. The copy below shifts that
        // rectangle to the origin and adds margin blank bits on each side.
        int[] rec = matrix.getEnclosingRectangle();   // 获取条码图案的属性      
        int resWidth = rec[2] + tempM;      
        int resHeight = rec[3] + tempM;      
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);   // 按照自定义边框生成新的BitMatrix      
        resMatrix.clear();     
        for(int i= margin; i < resWidth- margin; i++){   // 循环，将条码图案绘制到新的bitMatrix中      
            for(int j=margin; j < resHeight-margin; j++){      
                if(matrix.get(i-margin + rec[0], j-margin + rec[1])){      
                    resMatrix.set(i,j);      
                }      
            }      
         }      
         return resMatrix;      
    }   
	
	protected static Bitmap creatCodeBitmap1(String contents, int fontSize, int width, Context context) {
		
		// Strip height comes from ActiveXText's font metrics, and its width is the bar bitmap's
		// width.
		int height = (int)ActiveXText.getFontHeight(fontSize);
		ActiveXText.getTextWidth(context, "A", fontSize);
		
		Path mPath = new Path();// 文字绘制路径
		mPath.addRect(new RectF(0, 0, width, height), Path.Direction.CW);
		
		Bitmap codeText = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		codeText.eraseColor(Color.parseColor("#FFFFFF"));
		Canvas canvas = new Canvas(codeText);
		
		Paint codePaint = new Paint();// 画笔
		codePaint.setAntiAlias(true);// 设置抗锯齿
		codePaint.setTextAlign(Paint.Align.LEFT);//左对齐
		codePaint.setTextSize(fontSize);
		codePaint.setFakeBoldText(true);
		codePaint.setColor(Color.BLACK);// 绘制字体颜色
		codePaint.setStyle(Paint.Style.FILL);
		
		// Content of one or two characters gives a blank white strip of the same size.
		if(contents.length() == 1 || contents.length() == 2)
		{
			return codeText;
		}
		
		// 文字水平居中
		canvas.drawTextOnPath(contents, mPath, (width - (int)ActiveXText.getTextWidth(context, contents, fontSize)) / 2, fontSize, codePaint);
		
		return codeText;
	}
	
	protected static Bitmap creatCodeBitmap(String contents, int width, int height, Context context) {
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setTextSize(12.0f);// 字体大小
		tv.setLayoutParams(layoutParams);
		tv.setText(contents);// 条码下面的文字
		tv.setHeight(24);
		// Gravity 1 is Gravity.CENTER_HORIZONTAL. The view is measured unbounded and laid out at
		// its measured size, so the cached bitmap is the text's natural size.
		tv.setGravity(1);// 居中
		tv.setWidth(width);
		tv.setDrawingCacheEnabled(true);
		tv.setTextColor(Color.BLACK);// 字体颜色
		tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

		tv.buildDrawingCache();
		Bitmap bitmapCode = tv.getDrawingCache();
		return bitmapCode;
	}
	
	protected static Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF fromPoint) {
		if (first == null || second == null || fromPoint == null) {
			return null;
		}
		// The result takes the first bitmap's width, so any part of the second that lies beyond it
		// is cut off. The height is the two heights added together.
		int newWidth = first.getWidth() ;
		int newHeight = first.getHeight() + second.getHeight();
		
		// ARGB_4444 starts transparent, so any area neither bitmap covers stays transparent.
		Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);
		Canvas cv = new Canvas(newBitmap);
		cv.drawBitmap(first, 0, 0, null);
		cv.drawBitmap(second, fromPoint.x, fromPoint.y, null);
		cv.save();
		cv.restore();
		return newBitmap;
	}
	
	public byte[] getMatrixData()
	{
		int width = (int)printWidth;
		int height = (int)printHeight;
		// The canvas width is rounded up to a multiple of 8 and filled white first.
		Bitmap bmp = Bitmap.createBitmap((width + 7) / 8 * 8, height, Bitmap.Config.ARGB_8888);// 计算宽度8像素位补齐后的位图宽度
		bmp.eraseColor(Color.parseColor("#FFFFFF"));
		Canvas canvas = new Canvas(bmp);
		Paint mPaint = new Paint();
		// A new Paint is passed, so Draw takes the print branch: it draws printBitmap at the real
		// attribute's corner without outline or handles.
		Draw(mPaint, canvas, m_Real_Attribute, 0, 0);
		
		return null;
	}
}
