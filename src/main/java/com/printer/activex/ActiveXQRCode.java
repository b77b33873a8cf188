/*
 * Renders a 2D barcode element (QR, Data Matrix or PDF417) in a print layout editor and keeps its
 * page-pixel and canvas-pixel geometry in step. getDispAttribute first calls getRealAttribute.
 * That call refreshes the content from the dependency list and applies drag or resize deltas to
 * the print rectangle. It then encodes the content through encodeAsBitmap and bitMatrix2Bitmap
 * into canvasBitmap, builds a rotated printBitmap, and computes the four rotated corners in page
 * pixels. getDispAttribute then scales those corners to canvas pixels and builds the frame and
 * handle paths relative to the container, and Draw paints either a scaled copy of canvasBitmap on
 * screen or printBitmap for other paints. mCodeFormat, roatationAngle and the print rectangle are
 * shared state, so setBarcodeType only shows after the next getDispAttribute.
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

import com.nornedex.ExSurface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

public class ActiveXQRCode extends ActiveXBase {

	Bitmap codeBitmap;
	/**
	 * Read by getRealAttribute on every geometry update to pick the writer.
	 */
	BarcodeFormat mCodeFormat = BarcodeFormat.QR_CODE;
	/**
	 * Shared by Draw and getRealAttribute; each resets it before building its transform.
	 */
	Matrix matrix = new Matrix();
	boolean bShowText = false;
	MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
	
	/**
	 * mPaint, mBounds and mPathDraw come from ActiveXBase and are created here. bringToFront
	 * raises the new view above its siblings.
	 */
	public ActiveXQRCode(Context context, PaperLayout paperLayout, String strName) {
		super(context, paperLayout, strName);
		mPaint = new Paint();
		mBounds = new Rect();
		mPathDraw = new Path();
		bringToFront();
	}
	
	/***
	 * 在二维码图片中中间画一张自定义的logo；
	 * @param src 二维码图片；
	 * @param logo 要在二维码图片上插入的logo图片;
	 */
	public static void drawLogo(Bitmap src, Bitmap logo) { 
        // Null inputs leave src untouched.
        if(src == null || logo == null) {  
            return; 
        }  
        
        int src_width = src.getWidth();
        int src_height = src.getHeight();
        int logo_width = logo.getWidth();
        int logo_height = logo.getHeight();  
        if(src_width == 0 || src_height == 0) {  
            return;  
        }  
        // logo_width is the divisor for sx below, so a zero-sized logo must return before it.
        if(logo_width == 0 || logo_height == 0) {  
            return;  
        }  
        //logo是二维码图片的1/5;
        float sx = src_width * 1.0f / 5.0f / logo_width;  
        try {  
        	// The Canvas draws into src itself, so src must be a mutable bitmap; a failure there
        	// lands in the catch below.
        	Canvas canvas = new Canvas(src);
        	canvas.drawBitmap(src, 0, 0, null);
        	// Scaling about the centre while drawing the logo at centred unscaled coordinates
        	// keeps it centred. For example, src 400 wide and logo 100 give sx 0.8: the logo spans
        	// 150..250 before scaling and 160..240 after, 80 px, one fifth of 400.
        	canvas.scale(sx, sx, src_width/2, src_height/2);
        	canvas.drawBitmap(logo, (src_width - logo_width)/2, (src_height - logo_height)/2, null);
            canvas.save();  
            canvas.restore();  
        } catch (Exception e) {  
            e.getStackTrace();
        }
    } 
	
	public boolean isShowText(){
		return bShowText;
	}
	
	/**
	 * codeType must be non-null because equals is called on it. An unrecognised name keeps the
	 * previous format, and both Data Matrix spellings are accepted.
	 */
	public void setBarcodeType(String codeType){
		if(codeType.equals("QR_CODE")){
			mCodeFormat = BarcodeFormat.QR_CODE;
		}
		else if(codeType.equals("DATA_MATRIX") || codeType.equals("DATAMATRIX")){
			mCodeFormat = BarcodeFormat.DATA_MATRIX;
		}
		else if(codeType.equals("PDF_417")){
			mCodeFormat = BarcodeFormat.PDF_417;
		}
	}

	public String getQRCodeFormat(){
		if (mCodeFormat == BarcodeFormat.QR_CODE) {
			return "QR_CODE";
		} else if (mCodeFormat == BarcodeFormat.DATA_MATRIX) {
			// Returns the spelling that setBarcodeType also accepts, so a get and set round trip
			// keeps the format.
			return "DATAMATRIX";
		} else if (mCodeFormat == BarcodeFormat.PDF_417) {
			return "PDF_417";
		}
		else
			return "";
	}
	
	public void setQRCodeIsDisplayText(boolean bVisible){
		bShowText = bVisible;
	}
	
	@Override
	void showSelf() {
		
	}

	@Override
	void update() {
		
	}
	
	@Override
	void generateSegment() {
		// Builds one CRLF-terminated record: integer left and top of vertexRectF, quoted font
		// file, rotation, font size twice, quoted caption. Casting truncates, so left 20.7, top
		// 100, angle 0, size 20 and caption A give 20,100,"simhei.ttf",0,20,20,"A".
		segment = String.format("%d,%d,\"%s\",%d,%d,%d,\"%s\"\r\n", 
							(int)m_Real_Attribute.vertexRectF.left, (int)m_Real_Attribute.vertexRectF.top,
							"simhei.ttf",
							roatationAngle,
							(int)fontSize, (int)fontSize,
							m_Real_Attribute.caption);
							
	}

	@Override
	void paraseSegment() {
		
	}

	@Override
	int setFont(String fontName, String codePage) {
		return 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Passing this view's own mPaint sends Draw down its on-screen branch, with the
		// container-local offset set by getDispAttribute.
		Draw(mPaint, canvas, m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
	}

	@Override
	public void Draw(Paint mPaint, Canvas mCanvas,
							 ElementAttribute attr,
							 float OffsetX,	float OffsetY) {
		
		mPaint.setColor(Color.BLUE);
		
		float sx, sy;
		// The scale is display size over page-size bitmap size: attr.width 200 over a 400-pixel
		// bitmap gives 0.5. Scaling is applied before rotation.
		sx = (attr.width)/canvasBitmap.getWidth();
		sy = (attr.height)/canvasBitmap.getHeight();
		matrix.reset();
		matrix.postScale(sx, sy);
		matrix.postRotate(roatationAngle);

		// The identity check on the Paint selects the target. With this view's paint, a scaled and
		// rotated copy of canvasBitmap is built on each call. With any other paint, the
		// pre-rotated, unscaled printBitmap is drawn.
		if (mPaint == this.mPaint) {
			Bitmap tmpBitmap = Bitmap.createBitmap(this.canvasBitmap, 
					0, 0, this.canvasBitmap.getWidth(), this.canvasBitmap.getHeight(),
					matrix, true);
			mCanvas.drawBitmap(tmpBitmap, 
					   (int)(attr.lt.x), (int)(attr.lt.y),
					   mPaint);
		}
		else
		{
			mCanvas.drawBitmap(printBitmap, (int)(attr.lt.x), (int)(attr.lt.y), mPaint);
		}
		
		mPaint.setTextSize(60);
		// The frame and handles are drawn only on screen and only when bDrawPath is set, so
		// printed output carries only the code image.
		if (!bDrawPath || mPaint != this.mPaint) 
			return;
		
		// The frame is stroked in red, then the right and bottom handles are filled in blue; the
		// paint is left blue and in FILL style.
		mPaint.setColor(Color.RED);
		mPaint.setStrokeWidth(8);
		mPaint.setStyle(Paint.Style.STROKE);
		mCanvas.drawPath(attr.drawPath, mPaint);
		
		mPaint.setColor(Color.BLUE);
		mPaint.setStyle(Paint.Style.FILL);
		mCanvas.drawPath(this.mPath_FocusRight, mPaint);
		mCanvas.drawPath(this.mPath_FocusBottom, mPaint);
		
	}
	
	public void loadDefaultPara(){
		
		// Each new element starts at the cascade point addX/addY with 400 by 400 page pixels.
		this.printLeft = this.addX;
		this.printWidth = 400;
		this.printTop = this.addY;
		this.printHeight = 400;
		
		addX += 20;
		addY += 100;
		// The cascade moves by (20, 100) and returns to (20, 20) when the next start would leave
		// the paper. With a paper height of 60 mm at 8 dots per mm, that is 480 dots: addY 300
		// becomes 400, 400 + 100 > 480, so it resets.
		if (addX + 40 > paperWidthMm*dotsPerMm || addY + 100 > paperHeightMm*dotsPerMm) {
			addX = 20;
			addY = 20;
		}
		
		m_Real_Attribute.width = printWidth;
		m_Real_Attribute.height = printHeight;
		
		fontName = "simhei.ttf";
		roatationAngle = 0;
		fontSize = 20;
		
		mContent = "1234567890";
		// A constant-data dependency with the default text is seeded only when the list is empty,
		// so calling this again adds no duplicate. The final content then comes from getContent
		// over that list.
		if (mDependList.size() == 0) {
			ExSurface newExSurface = new ExSurface();
			newExSurface.type = ExSurface.CONSTDATA;
			newExSurface.ObjContent = mContent;
			newExSurface.ObjName = "屏幕数据";
			mDependList.add(0, newExSurface);
		}
		
		  addReserveDepend();
		  mContent = getContent();
	}
	
	private void checkContent(String content, BarcodeFormat in_mCodeFormat) {
		// Content is cleared first and restored only for the three supported formats. Any other
		// format leaves it empty, which getRealAttribute then replaces with its default.
		mContent = "";
		if (in_mCodeFormat != BarcodeFormat.DATA_MATRIX
				&& in_mCodeFormat != BarcodeFormat.QR_CODE
				&& in_mCodeFormat != BarcodeFormat.PDF_417) {
			return ;
		}
		else {
			mContent = content;
			return ;
		}
	} 

	@Override
	int getDispAttribute(PointF ptCur, PointF ptStart, EnumOperaType Op_Type) {
		getRealAttribute(ptCur, ptStart, Op_Type);

		// Every x value is multiplied by canvasWidthPx / pageWidthPx and every y value by the
		// height ratio. With page 800 and canvas 400, lt.x 120 becomes 60.
		m_Disp_Attribute.fontSizePx = m_Real_Attribute.fontSizePx * 1.0f * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.lt.x	  = m_Real_Attribute.lt.x			   * 1.0f * canvasWidthPx  / pageWidthPx;
		m_Disp_Attribute.lt.y     = m_Real_Attribute.lt.y		   	   * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.rt.x     = m_Real_Attribute.rt.x			   * 1.0f * canvasWidthPx  / pageWidthPx;
		m_Disp_Attribute.rt.y     = m_Real_Attribute.rt.y		 	   * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.rb.x     = m_Real_Attribute.rb.x			   * 1.0f * canvasWidthPx  / pageWidthPx;
		m_Disp_Attribute.rb.y     = m_Real_Attribute.rb.y			   * 1.0f * canvasHeightPx / pageHeightPx;
		m_Disp_Attribute.lb.x     = m_Real_Attribute.lb.x            * 1.0f * canvasWidthPx  / pageWidthPx;
		m_Disp_Attribute.lb.y     = m_Real_Attribute.lb.y            * 1.0f * canvasHeightPx / pageHeightPx;
		
		m_Disp_Attribute.width	  = m_Real_Attribute.width           * 1.0f * canvasWidthPx  / pageWidthPx;
		m_Disp_Attribute.height   = m_Real_Attribute.height          * 1.0f * canvasHeightPx / pageHeightPx;
		
		
		/* 计算容器*/
		RectF rcF = calcMinRectangle(m_Disp_Attribute.lt, m_Disp_Attribute.rt, m_Disp_Attribute.rb, m_Disp_Attribute.lb);
		// container and rcF are the same object, so growing the container by the larger of
		// extWidth and focusWidth also shifts rcF. The paths below are therefore relative to the
		// grown box, and an unrotated top-left corner lands at (ext, ext).
		m_Disp_Attribute.container = rcF;
		int ext = extWidth > focusWidth ? extWidth : focusWidth;
		m_Disp_Attribute.container.left -= ext;
		m_Disp_Attribute.container.top -= ext;
		m_Disp_Attribute.container.right += ext;
		m_Disp_Attribute.container.bottom += ext;
		
		/* 画出画框*/
		m_Disp_Attribute.drawPath.reset();
		// Outline of the four display corners in container-local coordinates, traced back to the
		// start.
		m_Disp_Attribute.drawPath.moveTo(m_Disp_Attribute.lt.x - rcF.left, m_Disp_Attribute.lt.y - rcF.top);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.rt.x - rcF.left, m_Disp_Attribute.rt.y - rcF.top);		
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.rb.x - rcF.left, m_Disp_Attribute.rb.y - rcF.top);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.lb.x - rcF.left, m_Disp_Attribute.lb.y - rcF.top);
		m_Disp_Attribute.drawPath.lineTo(m_Disp_Attribute.lt.x - rcF.left, m_Disp_Attribute.lt.y - rcF.top);		
		
		/* 画出选择区域*/
		mPathSelect.reset();
		// The same outline as drawPath, closed as a shape.
		mPathSelect.moveTo(m_Disp_Attribute.lt.x - rcF.left, m_Disp_Attribute.lt.y - rcF.top);
		mPathSelect.lineTo(m_Disp_Attribute.rt.x - rcF.left, m_Disp_Attribute.rt.y - rcF.top);		
		mPathSelect.lineTo(m_Disp_Attribute.rb.x - rcF.left, m_Disp_Attribute.rb.y - rcF.top);
		mPathSelect.lineTo(m_Disp_Attribute.lb.x - rcF.left, m_Disp_Attribute.lb.y - rcF.top);				
		mPathSelect.lineTo(m_Disp_Attribute.lt.x - rcF.left, m_Disp_Attribute.lt.y - rcF.top);					
		mPathSelect.close();
		
		/* 计算焦点位置*/
		PointF ptCenter = new PointF();
		PointF ptLeft = new PointF();
		PointF ptTop = new PointF();
		PointF ptRB = new PointF();
		// ptCenter holds the top-left display corner, the origin from which every handle position
		// is measured.
		ptCenter.x = m_Disp_Attribute.lt.x;
		ptCenter.y = m_Disp_Attribute.lt.y;
		
		ptLeft.x = ptCenter.x;
		ptLeft.y = ptCenter.y;
		
		ptTop.x  = ptCenter.x;
		ptTop.y	 = ptCenter.y;
		
		ptRB.x = ptCenter.x;
		ptRB.y = ptCenter.y;
		
		//左中焦点
		PointF ptFocusLeft = new PointF();
		// Half the height along the rotated downward axis. Only the path is reset here; no circle
		// is added for this point or the top one, so neither is drawn.
		ptFocusLeft.x = ptCenter.x + m_Disp_Attribute.height/2*(float)Math.cos(degreeToRadian(roatationAngle + 90));
		ptFocusLeft.y = ptCenter.y + m_Disp_Attribute.height/2*(float)Math.sin(degreeToRadian(roatationAngle + 90));
		mPath_FocusLeft.reset();
		
		//上中焦点
		PointF ptFocusTop = new PointF();
		ptFocusTop.x = ptCenter.x + m_Disp_Attribute.width/2*(float)Math.cos(degreeToRadian(roatationAngle));
		ptFocusTop.y = ptCenter.y + m_Disp_Attribute.width/2*(float)Math.sin(degreeToRadian(roatationAngle));		
		mPath_FocusTop.reset();
		
		//画右中焦点
		PointF ptFocusRight = new PointF();
		// This is the point (w, h/2) in the element frame, written in polar form and rotated. For
		// w 200 and h 100, len is about 206.2 and the angle is atan(0.25), giving (200, 50) at
		// rotation 0.
		double angle = Math.atan((double)m_Disp_Attribute.height/(2*m_Disp_Attribute.width));
		float len = (float) Math.sqrt(m_Disp_Attribute.width * m_Disp_Attribute.width + 
									  m_Disp_Attribute.height * m_Disp_Attribute.height/4);
		ptFocusRight.x = ptCenter.x + len * (float)Math.cos(degreeToRadian(roatationAngle) + angle);
		ptFocusRight.y = ptCenter.y + len * (float)Math.sin(degreeToRadian(roatationAngle) + angle);
		mPath_FocusRight.reset();
		// 调整逻辑坐标系
		mPath_FocusRight.addCircle(ptFocusRight.x - rcF.left, ptFocusRight.y - rcF.top, focusWidth, Path.Direction.CW);
		
		//画右下焦点
		PointF ptFocusRB = new PointF();
		// This is the point (w/2, h) in polar form. For w 200 and h 100, len is about 141.4 and
		// the angle is π/4, giving (100, 100) at rotation 0.
		angle = Math.PI/2 - Math.atan((double)m_Disp_Attribute.width/(2*m_Disp_Attribute.height));
		len = (float) Math.sqrt(m_Disp_Attribute.width * m_Disp_Attribute.width /4 + 
				  m_Disp_Attribute.height * m_Disp_Attribute.height);
		ptFocusRB.x = ptCenter.x + len * (float)Math.cos(degreeToRadian(roatationAngle) + angle);
		ptFocusRB.y = ptCenter.y + len * (float)Math.sin(degreeToRadian(roatationAngle) + angle);		
		mPath_FocusBottom.reset();
		mPath_FocusBottom.addCircle(ptFocusRB.x - rcF.left, ptFocusRB.y - rcF.top, focusWidth, Path.Direction.CW);
		
		// Line thickness and corner radius scale by the width ratio only.
		m_Disp_Attribute.lineThinkness = m_Real_Attribute.lineThinkness * canvasWidthPx / pageWidthPx;
		m_Disp_Attribute.rectCircular  = m_Real_Attribute.rectCircular  * canvasWidthPx / pageWidthPx;
		
		// This must come last, because every step above reads the scaled lt; Draw uses this value
		// as the bitmap offset inside the container.
		m_Disp_Attribute.lt.x		= focusWidth;
		m_Disp_Attribute.lt.y		= focusWidth;
		
		return 0;
	}

	@Override
	int getTouchArea(Point pt) {
		// No point reports a touch area.
		return -1;
	}

	void getRealAttribute(PointF ptCur, PointF ptStart, EnumOperaType Op_Type) {
        
		// Listeners are notified only when the dependency-derived content actually changed.
		String lastContent = getContent();
		if (!this.mContent.equals(lastContent.toString()))
		{
			this.mContent = lastContent;
			activeXContentChanged(this);
		}
		//更新控件，监听变量更新
		
		checkContent(mContent, mCodeFormat);

		// 如果基本数据为空，进入默认的值；
		if (mContent.equals("")) {
			mContent = "123456789012";
		}

		PointF offset = new PointF();
		// The offset is the pointer delta since the gesture start, or zero when either point is
		// null.
		if (ptCur != null && ptStart != null) {
			offset.x = (ptCur.x - ptStart.x);
			offset.y = (ptCur.y - ptStart.y);
		} else 
			offset.x = offset.y = 0;
		

		/*获得实际坐标或者尺寸*/
		PointF ptLt = new PointF();
		float wid, hei;

		// For moves, right and bottom are clamped first, then left and top, so a box wider than
		// the page ends pinned at 0. With page 800, width 400 and printLeft 500, 900 > 800 gives
		// lt.x 400.
		if (Op_Type == EnumOperaType.TOUCH_DRAGING 
			|| Op_Type == EnumOperaType.TOUCH_NONE 
			|| Op_Type == EnumOperaType.TOUCH_NORMAL) {
			m_Real_Attribute.lt.x = printLeft + offset.x;
			m_Real_Attribute.lt.y = printTop  + offset.y;
			
			if(m_Real_Attribute.lt.x + m_Real_Attribute.width > pageWidthPx)
				m_Real_Attribute.lt.x = pageWidthPx - m_Real_Attribute.width;
			if(m_Real_Attribute.lt.y + m_Real_Attribute.height > pageHeightPx)
				m_Real_Attribute.lt.y = pageHeightPx - m_Real_Attribute.height;
			if(m_Real_Attribute.lt.x < 0)
				m_Real_Attribute.lt.x = 0;
			if(m_Real_Attribute.lt.y <0)
				m_Real_Attribute.lt.y = 0;
			wid = printWidth;
			hei = printHeight;
		} else if (Op_Type == EnumOperaType.TOUCH_CHANGERIGHTING) {
			hei = printHeight;
			wid = printWidth;

			// Width follows the drag along the element's rotated x axis only at exactly 0, 90, 180
			// or 270 degrees; other angles keep printWidth. ptCur and ptStart must be non-null
			// here.
			if(roatationAngle == 0){
				wid += ptCur.x - ptStart.x;
			}
			else if(roatationAngle == 90){
				wid += ptCur.y - ptStart.y;
			}
			else if(roatationAngle == 180){
				wid -= ptCur.x - ptStart.x;
			}
			else if(roatationAngle == 270){
				wid -= ptCur.y - ptStart.y;
			}
			// 保持正方形
			hei = wid;
		} else if (Op_Type == EnumOperaType.TOUCH_CHANGEBOTTOMING) {
			wid = printWidth;
			hei = printHeight;
			
			// Height follows the drag along the rotated y axis; that value then becomes the width,
			// and the height is set to 200.
			if(roatationAngle == 0){
				hei += ptCur.y - ptStart.y;
			}
			else if(roatationAngle == 90){
				hei -= ptCur.x - ptStart.x;
			}
			else if(roatationAngle == 180){
				hei -= ptCur.y - ptStart.y;
			}
			else if(roatationAngle == 270){
				hei += ptCur.x - ptStart.x;
			}
			
			wid = hei;
			hei = 200;
		} else
			return;

		// Sizes below 8 pixels are raised to 8, so the encoder always receives a positive area.
		wid = wid < 8 ? 8: wid;
		hei = hei < 8 ? 8: hei;

		/* 实际值*/
		m_Real_Attribute.tmplt.x = m_Real_Attribute.lt.x;
		m_Real_Attribute.tmplt.y = m_Real_Attribute.lt.y;
		m_Real_Attribute.height  = hei;
		// Width is rounded up to a multiple of 8, for example 401 to 408, while 8 stays 8.
		m_Real_Attribute.width	 = ((int)((wid + 7)/8)) * 8;
		m_Real_Attribute.tmpWidth = m_Real_Attribute.width;
		m_Real_Attribute.tmpHeight = m_Real_Attribute.height;
		Bitmap newBitmap = encodeAsBitmap(mContent, mCodeFormat, (int)(m_Real_Attribute.width), (int)(m_Real_Attribute.height));
		// If encoding fails, the previous bitmap is kept. If no bitmap exists yet, the method
		// returns and the corners keep their old values.
		if (newBitmap != null)
			this.canvasBitmap = newBitmap;
		else if (this.canvasBitmap == null)
			return;
		
		// The writer may produce a size other than the one requested, so the real size is taken
		// from the current bitmap; when encoding fails the previous one is kept.
		m_Real_Attribute.width = this.canvasBitmap.getWidth();
		m_Real_Attribute.height = this.canvasBitmap.getHeight();
		wid = m_Real_Attribute.width;
		hei = m_Real_Attribute.height;
		
		showPositionInfo(m_Real_Attribute.lt.x, m_Real_Attribute.lt.y, wid, hei);
		// Print dimensions are rounded up to multiples of 8 and scaled without filtering, so
		// module edges stay hard. Rotating by 90 or 270 swaps width and height.
		int width = ((canvasBitmap.getWidth() + 7)/8)*8;
		int height = ((canvasBitmap.getHeight()+ 7)/8)*8;
		this.printBitmap = Bitmap.createScaledBitmap(canvasBitmap, width, height, false);
		matrix.reset();
		matrix.postRotate(this.roatationAngle);
		this.printBitmap = Bitmap.createBitmap(this.printBitmap, 
				0, 0, width, height,
				matrix, true);
						
		ptLt.x = m_Real_Attribute.lt.x;
		ptLt.y = m_Real_Attribute.lt.y;
		PointF ptRt = new PointF();		
		// Each corner is derived from lt: rt is lt plus wid along the angle, and rb and lb add hei
		// along angle + 90. At 90 degrees, lt (100,100) with wid 200 and hei 100 gives rt
		// (100,300), rb (0,300) and lb (0,100).
		ptRt.x = ptLt.x + wid * (float)Math.cos(degreeToRadian(roatationAngle));
		ptRt.y = ptLt.y + wid * (float)Math.sin(degreeToRadian(roatationAngle));
		
		PointF ptRb = new PointF();
		ptRb.x = ptRt.x + hei * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		ptRb.y = ptRt.y + hei * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		
		PointF ptLb = new PointF();
		ptLb.x = ptLt.x + hei * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		ptLb.y = ptLt.y + hei * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		
		ptLt.x = ptLt.x * 1.0f * 1 / 1;
		ptLt.y = ptLt.y * 1.0f * 1 / 1;
		ptRt.x = ptRt.x * 1.0f * 1 / 1;
		ptRt.y = ptRt.y * 1.0f * 1 / 1;
		ptLb.x = ptLb.x * 1.0f * 1 / 1;
		ptLb.y = ptLb.y * 1.0f * 1 / 1;
		ptRb.x = ptRb.x * 1.0f * 1 / 1;
		ptRb.y = ptRb.y * 1.0f * 1 / 1;
		
		m_Real_Attribute.lt.x = ptLt.x;
		m_Real_Attribute.lt.y = ptLt.y;
		
		m_Real_Attribute.rt.x = ptRt.x;
		m_Real_Attribute.rt.y = ptRt.y;
		
		m_Real_Attribute.rb.x = ptRb.x;
		m_Real_Attribute.rb.y   = ptRb.y;
		
		m_Real_Attribute.lb.x = ptLb.x;
		m_Real_Attribute.lb.y = ptLb.y;
		
		
		// The page-pixel bounding box and the closed outline that getDispAttribute scales for
		// display.
		m_Real_Attribute.container = calcMinRectangle(ptLt, ptRt, ptRb, ptLb);
		
		m_Real_Attribute.drawPath.reset();
		m_Real_Attribute.drawPath.moveTo(ptLt.x,  ptLt.y);
		m_Real_Attribute.drawPath.lineTo(ptRt.x,  ptRt.y);
		m_Real_Attribute.drawPath.lineTo(ptRb.x,  ptRb.y);
		m_Real_Attribute.drawPath.lineTo(ptLb.x,  ptLb.y);
		m_Real_Attribute.drawPath.lineTo(ptLt.x,  ptLt.y);
	}
	
	Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int imgWidth, int imgHeight) { 
		BitMatrix result = null;
		try {
			// 设置字符集编码类型  
			String utf8encd = new String(contents.getBytes("UTF-8"), "ISO-8859-1");
			contents = utf8encd;
		} catch(Exception exp) { 
	    }
		
		// Each supported format uses its own writer. A caught exception is logged and falls
		// through to null, and an unsupported format also yields null.
		if (BarcodeFormat.QR_CODE == format) {
			try {  
				QRCodeWriter qrCodeWriter = new QRCodeWriter();
				result = qrCodeWriter.encode(contents, format, imgWidth, imgHeight);  
				return bitMatrix2Bitmap(result, format, imgWidth, imgHeight);  
			} catch (WriterException | IllegalArgumentException e) {  
				e.printStackTrace();  
			}
		} else if (BarcodeFormat.DATA_MATRIX == format) {
			DataMatrixWriter dataMatrixWriter = new DataMatrixWriter();
			try {
				result = dataMatrixWriter.encode(contents, format, imgWidth, imgHeight);
				return bitMatrix2Bitmap(result, format, imgWidth, imgHeight);
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		} else if (BarcodeFormat.PDF_417 == format) {
			PDF417Writer pdf417Writer = new PDF417Writer();
			try {
				result = pdf417Writer.encode(contents, format, imgWidth, imgHeight);
				return bitMatrix2Bitmap(result, format, imgWidth, imgHeight);
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return null;
	}
	
	private static  Bitmap bitMatrix2Bitmap(BitMatrix matrix, BarcodeFormat decodeFormat, int imgWidth, int imgHeight) {
		// With margin 0, the quiet zone is trimmed so the bitmap starts at the first dark module.
		matrix = updateBit(matrix, 0);
		int w = matrix.getWidth();
        int h = matrix.getHeight();
        int w1 = w;
        int h1 = h;
        // QR and PDF417 widths are padded with white columns to a multiple of 8; for example, a
        // trimmed width of 375 becomes 376.
        if (decodeFormat == BarcodeFormat.QR_CODE || decodeFormat == BarcodeFormat.PDF_417) {
            w1 = (w1 + 7)/8*8;
        }
        int[] rawData = new int[w1*h1];
        for (int y = 0; y < h; ++y) {
            int offset_dst = y*w1;
            for (int x = 0; x < w; ++x) {
                // Set bits become opaque black and clear bits opaque white, stored in RGB_565.
                int color = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                rawData[offset_dst + x] = color;
            }
            for(int x = w; x < w1; ++x) {
                int color = 0xFFFFFFFF;
                rawData[offset_dst + x] = color;
            }
        }
        for(int x = 0; x < w1; ++x){
        	for(int y = h; y < h1; ++y){
        		int offset_dst = y*w1;
                int color = 0xFFFFFFFF;
                rawData[offset_dst + x] = color;
        	}
        }
        Bitmap img = Bitmap.createBitmap(w1, h1, Bitmap.Config.RGB_565);
        img.setPixels(rawData, 0, w1, 0, 0, w1, h1); 
        // QR and PDF417 return the trimmed, padded image; Data Matrix is handed to BitmapFlex.flex
        // with the requested size.
        if (decodeFormat == BarcodeFormat.QR_CODE || decodeFormat == BarcodeFormat.PDF_417) {
        	return img;
        } else  if(decodeFormat == BarcodeFormat.DATA_MATRIX) {  
            return BitmapFlex.flex(img, imgWidth, imgHeight);  
        } else {  
            return null;  
        }
	}
	
	private static BitMatrix updateBit(BitMatrix matrix, int margin) {
        int tempM = margin*2;
        // getEnclosingRectangle gives left, top, width and height of the set bits; the copy is
        // that rectangle plus margin on every side.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + tempM;
        int resHeight = rec[3] + tempM;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for(int i = margin; i < resWidth-margin; i++) {
            for (int j = margin; j < resHeight-margin; j++) {
                if (matrix.get(i-margin + rec[0], j-margin +rec[1])) {  
                    resMatrix.set(i, j);  
                } 
            }
        }
        return resMatrix;
    }
}
