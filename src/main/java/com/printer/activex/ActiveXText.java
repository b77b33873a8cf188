/*
 * Models one text element on a printable page: it keeps the text, font and rotation, and turns
 * them into a printer command line and back again. getRealAttribute computes the rotated box
 * corners in page pixels. getDispAttribute calls it first and then scales those corners to canvas
 * pixels, building the outline, hit area and focus circles relative to a padded container. Draw
 * then lays the text out one character at a time with wrapping. It draws at the display origin for
 * the on-screen paint (mPaint) and at the real origin for any other paint. Shared state lives in
 * m_Real_Attribute, m_Disp_Attribute, printWidth/printHeight, mContent and typeface.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.nornedex.ExSurface;

import java.util.regex.Pattern;

public class ActiveXText extends ActiveXBase 
{
	/**
	 * bFirstCreate starts false, so getRealAttribute reuses the stored print size instead of
	 * measuring the text, unless loadDefaultPara has set the flag.
	 */
	public ActiveXText(Context aContext,PaperLayout parent,String content) {
		super(aContext,parent,content);
		mPaint = new Paint();
		mBounds = new Rect();
		mPathDraw = new Path();
		
		m_Real_Attribute.autoWidth = true;		
		this.bFirstCreate = false;
		typeface = Typeface.createFromAsset(aContext.getAssets(), "simkai.ttf");
		fontName = "";
		fontPath = "";
		mContent = content;		
	}
	
	@Override
	void update(){
		setFont(fontPath,fontName);
	}
	
	@Override
	int setFont(String fontPath,String fontName){
		try {
			this.fontName = fontName;
			this.fontPath = fontPath;
			typeface = Typeface.createFromFile(fontPath+fontName);
		} catch (Exception e) {
			Log.e("lsdf", "fdsl");
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Divisor in loadDefaultPara that turns paper millimetres into a font size.
	 */
	protected static float bangToMm = 0.3527f;
	/*生成打印指令*/
	void generateSegment(){
		
		// Both size fields take the same truncated fontSize, and the font field is a fixed name
		// rather than fontName. With left 20.7, top 100, angle 0, size 30 and caption ab, the
		// result is 20,100,"simhei.ttf",0,30,30,"ab" followed by CRLF.
		segment = String.format("%d,%d,\"%s\",%d,%d,%d,\"%s\"\r\n",(int)m_Real_Attribute.vertexRectF.left,
				(int)m_Real_Attribute.vertexRectF.top,"simhei.ttf",roatationAngle,(int)fontSize,(int)fontSize,
				m_Real_Attribute.caption);
		
	}
	
	/*获取真实属性*/
	void getRealAttribute(PointF mhit,PointF lastHit,EnumOperaType opt){
		ElementAttribute a = m_Real_Attribute;
		PointF offset = new PointF();
		// When either touch point is null the offset is zero, so a plain refresh keeps the box at
		// printLeft/printTop.
		if(mhit != null && lastHit != null){
			offset.x = mhit.x - lastHit.x;//当前点和手触摸点的偏移量
			offset.y = mhit.y - lastHit.y;
		}else{
			offset.x = 0;
			offset.y = 0;
		}
		String tempContent = getContent();
		// The change callback fires only when the content string actually differs.
		if(!mContent.equals(tempContent.toString())){
			mContent = tempContent;
			activeXContentChanged(this);
		}
		a.fontSizePx = getFontSizePx(pageHeightPx,canvasHeightPx);
		a.autoHeight = false;
		a.autoWidth = false;		
		// The text is measured only on the first pass. Later passes start from the stored
		// printWidth/printHeight, which this method never writes after that first measure.
		if(this.bFirstCreate){
			PointF pos = getTextSize(context,typeface,mContent, fontName,
					(int)m_Real_Attribute.fontSizePx,pageWidthPx,pageHeightPx);
			a.width = pos.x ;
			a.height = pos.y;	
			this.printWidth = a.width;
			this.printHeight = a.height;
			this.bFirstCreate = false;
		}else{
			a.width = this.printWidth;
			a.height = this.printHeight;			
		}
		
		float printWidth;
		float printHeight;
		PointF cd = new PointF();
		
		// Moving keeps the size and places the top-left at the stored print origin plus the drag
		// offset.
		if(opt == EnumOperaType.TOUCH_DRAGING||opt == EnumOperaType.TOUCH_NONE||opt == EnumOperaType.TOUCH_NORMAL){
			a.lt.x = printLeft + offset.x;
			a.lt.y = printTop + offset.y;
			printWidth = a.width ;
			printHeight = a.height ;		
		}else if(opt == EnumOperaType.TOUCH_CHANGERIGHTING&& a.autoWidth == false){//调整宽度	
			printHeight = this.printHeight;
			printWidth = this.printWidth;
			if(roatationAngle == 0){
				printWidth += (mhit.x - lastHit.x) ;
			}else if(roatationAngle == 90){
				printWidth += (mhit.y - lastHit.y) ;
			}else if(roatationAngle == 180){
				printWidth -= (mhit.x - lastHit.x) ;
			}else if(roatationAngle == 270){
				printWidth -= (mhit.y - lastHit.y) ;
			}
		}else if(opt == EnumOperaType.TOUCH_CHANGEBOTTOMING&& a.autoHeight == false){//调整高度		
			printHeight = this.printHeight;
			printWidth = this.printWidth;
			if(roatationAngle == 0){
				printHeight += (mhit.y - lastHit.y) ;
			}else if(roatationAngle == 90){
				printHeight -= (mhit.x - lastHit.x) ;				
			}else if(roatationAngle == 180){
				printHeight -= (mhit.y - lastHit.y) ;
			}else if(roatationAngle == 270){
				printHeight += (mhit.x - lastHit.x) ;
			}
		}else{
			return ;
		}
		// Neither side may be smaller than one font size. For example, fontSizePx 24 with a
		// dragged width of 10 gives a width of 24.
		if(printWidth < a.fontSizePx){
			printWidth = a.fontSizePx;
		}
		if(printHeight < a.fontSizePx){
			printHeight = a.fontSizePx;
		}
		showPositionInfo(a.lt.x, a.lt.y,printWidth,printHeight);
		a.tmplt.x = a.lt.x;
		a.tmplt.y = a.lt.y;
		a.tmpWidth = printWidth;
		a.tmpHeight = printHeight;
		a.width = printWidth;
		a.height = printHeight;
		cd.x = a.lt.x;
		cd.y = a.lt.y;
		//计算矩形的四个点,四个点组成打印的矩形
		a.rt.x = cd.x + (float)Math.cos(degreeToRadian(roatationAngle)) * printWidth;
		a.rt.y = cd.y + printWidth * (float)Math.sin(degreeToRadian(roatationAngle));
		a.rb.x = a.rt.x + (float)Math.cos(degreeToRadian(roatationAngle+90)) * printHeight;
		a.rb.y = a.rt.y + (float)Math.sin(degreeToRadian(roatationAngle+90)) * printHeight;
		a.lb.x = cd.x + (float)Math.cos(degreeToRadian(roatationAngle+90)) * printHeight;
		a.lb.y = cd.y + printHeight * (float)Math.sin(degreeToRadian(roatationAngle+90));
		cd.x = cd.x * 1.0f * 1.0f / 1.0f;//转换为打印点
		cd.y = cd.y * 1.0f * 1.0f / 1.0f;
		a.rt.x = a.rt.x * 1.0f * 1.0f / 1.0f;
		a.rt.y = a.rt.y * 1.0f * 1.0f / 1.0f;
		a.lb.x = a.lb.x * 1.0f * 1.0f / 1.0f;
		a.lb.y = a.lb.y * 1.0f * 1.0f / 1.0f;
		a.rb.x = a.rb.x * 1.0f * 1.0f / 1.0f;
		a.rb.y = a.rb.y * 1.0f * 1.0f / 1.0f;
		
		//计算打印矩形顶点		
		a.lt.x = cd.x;
		a.lt.y = cd.y;
		//计算真实最小矩形
		calcMinRectangle(cd,a.rt,a.rb,a.lb);
		
		// Closed outline of the box in page pixels.
		a.drawPath.reset();
		a.drawPath.moveTo(cd.x, cd.y);
		a.drawPath.lineTo(a.rt.x, a.rt.y);
		a.drawPath.lineTo(a.rb.x, a.rb.y);
		a.drawPath.lineTo(a.lb.x, a.lb.y);
		a.drawPath.lineTo(cd.x, cd.y);
	}
	
	/*数字转为显示属性*/	
	int getDispAttribute(PointF mhit,PointF lastHit,EnumOperaType opt){
		// The real geometry is recomputed first, so display values never lag behind it.
		getRealAttribute(mhit,lastHit,opt);
		ElementAttribute a = m_Real_Attribute;
		ElementAttribute da = m_Disp_Attribute;			
		// One factor derived from widths scales both axes. A 540 px canvas on a 1080 px page gives
		// 0.5, so lt (10,20) becomes (5,10). The division is in float, so a zero page width yields
		// Infinity or NaN rather than an exception.
		float scale = (float)canvasWidthPx/(float)pageWidthPx;
		
		da.fontSizePx = a.fontSizePx * 1.0f * scale;
		da.lt.x = a.lt.x * scale;
		da.lt.y = a.lt.y * scale;
		da.rt.x = a.rt.x * scale;
		da.rt.y = a.rt.y * scale;
		da.rb.x = a.rb.x * scale;
		da.rb.y = a.rb.y * scale;
		da.lb.x = a.lb.x * scale;
		da.lb.y = a.lb.y * scale;
		da.width = a.width * scale;
		da.height = a.height * scale;
		// da.container is the same RectF as rectF, so growing it by the larger of extWidth and
		// focusWidth also moves rectF. Every path below is therefore offset by extendwidth inside
		// the container, matching the origin Draw uses on screen.
		RectF rectF = calcMinRectangle(da.lt,da.rt,da.rb,da.lb);
		da.container = rectF;
		int extendwidth = (extWidth > focusWidth?extWidth:focusWidth);
		da.container.left -= extendwidth;
		da.container.top -= extendwidth;
		da.container.right += extendwidth;
		da.container.bottom += extendwidth;
		
		//控件路径
		da.drawPath.reset();
		da.drawPath.moveTo(da.lt.x - rectF.left + 0.0f, da.lt.y - rectF.top + 0.0f);
		da.drawPath.lineTo(da.rt.x - rectF.left + 0.0f, da.rt.y - rectF.top + 0.0f);
		da.drawPath.lineTo(da.rb.x - rectF.left + 0.0f, da.rb.y - rectF.top + 0.0f);
		da.drawPath.lineTo(da.lb.x - rectF.left + 0.0f, da.lb.y - rectF.top + 0.0f);
		da.drawPath.lineTo(da.lt.x - rectF.left + 0.0f, da.lt.y - rectF.top + 0.0f);
		
		//点中区域路径
		mPathSelect.reset();
		PointF pa = new PointF();
		PointF pb = new PointF();
		PointF pc = new PointF();
		PointF pd = new PointF();
		
		pa.x = da.lt.x ;
		pa.y = da.lt.y ;
		
		// Moves lt outward along the box diagonal by half of extWidth on each axis. At angle 0
		// with extWidth 10, pa is lt shifted by (-5,-5). The side lengths below grow by extWidth,
		// so the hit area gets an equal margin all round.
		pa.x -= extWidth * 1.414f/2 * (float)Math.sin(degreeToRadian(roatationAngle + 135));
		pa.y += extWidth * 1.414f/2 * (float)Math.cos(degreeToRadian(roatationAngle + 135));
		pb.x = pa.x + (da.width + extWidth) * (float)Math.cos(degreeToRadian(roatationAngle));
		pb.y = pa.y + (da.width + extWidth) * (float)Math.sin(degreeToRadian(roatationAngle));
		pc.x = pb.x + (da.height + extWidth) * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		pc.y = pb.y + (da.height + extWidth) * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		pd.x = pa.x + (da.height + extWidth) * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		pd.y = pa.y + (da.height + extWidth) * (float)Math.sin(degreeToRadian(roatationAngle + 90));
		Path path = new Path();
		mPathSelect.moveTo(pa.x - rectF.left + 0.0f,pa.y - rectF.top + 0.0f);
		mPathSelect.lineTo(pb.x - rectF.left + 0.0f,pb.y - rectF.top + 0.0f);
		mPathSelect.lineTo(pc.x - rectF.left + 0.0f,pc.y - rectF.top + 0.0f);
		mPathSelect.lineTo(pd.x - rectF.left + 0.0f,pd.y - rectF.top + 0.0f);
		mPathSelect.lineTo(pa.x - rectF.left + 0.0f,pa.y - rectF.top + 0.0f);
		mPathSelect.close();//闭合
		
		//左边焦点
		pa.x =da.lt.x ;
		pa.y =da.lt.y ;
		pb = new PointF();
		pb.x = pa.x + da.height / 2 * (float)Math.cos(degreeToRadian(roatationAngle + 90));
		pb.y = pa.y + da.height / 2 * (float)Math.sin(degreeToRadian(roatationAngle + 90));	
		mPath_FocusLeft.reset();
		
		//上焦点
		pb = new PointF();
		pb.x = pa.x + da.width / 2 * (float)Math.cos(degreeToRadian(roatationAngle));
		pb.y = pa.y + da.width / 2 * (float)Math.sin(degreeToRadian(roatationAngle));
		mPath_FocusTop.reset();
		
		//右焦点
		PointF pb_acr = new PointF();
		// Target is the midpoint of the right edge, at distance sqrt(w²+(h/2)²) and angle
		// atan(h/2w) from lt. With w 100 and h 40 at angle 0, len is about 101.98 and the point is
		// lt plus (100,20).
		double alpha = Math.atan((double)da.height / (2 * da.width));
		float len = (float)Math.sqrt(da.width * da.width + da.height * da.height /4); 
		pb_acr.x = pa.x + len * (float)Math.cos(degreeToRadian(roatationAngle) + alpha);
		pb_acr.y = pa.y + len * (float)Math.sin(degreeToRadian(roatationAngle) + alpha);
		mPath_FocusRight.reset();
		mPath_FocusRight.addCircle(pb_acr.x - rectF.left, pb_acr.y - rectF.top, focusWidth, Direction.CW);
				
		//底焦点
		alpha = Math.PI / 2 - Math.atan((double)da.width / (2 * da.height));
		len = (float)Math.sqrt(da.width * da.width / 4 + da.height * da.height); 
		pb_acr = new PointF();
		pb_acr.x = pa.x + len * (float)Math.cos(degreeToRadian(roatationAngle) + alpha);
		pb_acr.y = pa.y + len * (float)Math.sin(degreeToRadian(roatationAngle) + alpha);
		mPath_FocusBottom.reset();
		mPath_FocusBottom.addCircle(pb_acr.x - rectF.left, pb_acr.y - rectF.top, focusWidth, Direction.CW);
		
		return 0;
	}
	
	/*文本的合成串按","号分开，先按","号读取文本框数据*/
	/*格式：x,y,"字体",角度,字号,字号,"caption"
	*/
	void paraseSegment(){
		// The appended comma terminates the last field so the loop sees every field.
		String strPara = segment + ",";
		String strTemp = ""; 
		int seq = 0;
		int index = strPara.indexOf(",");
		while(index != -1){
			// Field 6 takes all remaining text minus the appended comma, so a caption containing
			// commas stays whole. trim also drops the trailing CRLF written by generateSegment.
			strTemp = (seq == 6 ? strPara.substring(0, strPara.length() - 1) : strPara.substring(0,index)).trim();
			strPara = strPara.substring(index+1);
			index = strPara.indexOf(",");
			int ii;
			try {
				// Non-numeric fields, such as the quoted font name, parse as 0, which the matching
				// branches ignore.
				ii = Integer.parseInt(strTemp);
			} catch (Exception e) {
				ii = 0;
			}
			 if(seq == 0){				
				m_Real_Attribute.lt.x = ii;
				// Width and height are reset to fixed defaults whenever a segment is parsed.
				m_Real_Attribute.width = 200;
			}
			else if(seq == 1){				 
				m_Real_Attribute.lt.y = ii;	
				m_Real_Attribute.height = 80;
			}
			else if(seq == 2){
				//只保存字体名，显示时使用固定的字体文件
				fontName = strTemp;
				typeface = Typeface.createFromAsset(context.getAssets(), "simkai.ttf");
			}
			else if(seq == 3){
				roatationAngle = ii;
			}
			else if(seq == 4){
				//这个字号不使用，使用下一个字段设置字号
			}
			else if(seq == 5){	
				fontSize =ii;
			}
			else if(seq == 6){//解析caption				
				m_Real_Attribute.caption = strTemp;
				mContent = strTemp;
				index = -1;
				// Strips the surrounding quotes. A caption shorter than two characters makes
				// substring throw.
				mContent = mContent.substring(1, mContent.length() - 1);
			}
			
			seq++;			
		}
		// Without any dependency, the caption becomes a single constant-data entry so getContent
		// has a source.
		if(mDependList.size() == 0){
			ExSurface  depandEx = new ExSurface();
			depandEx.type = ExSurface.CONSTDATA; 
			depandEx.ObjContent = mContent;
			depandEx.ObjName = "!ConstData";
			mDependList.add(depandEx);
		}
		mContent = this.getContent();
	}
	
	public void loadDefaultPara(int screenWidth,int screenHeight){
		//需要设置默认的宽度 字体大小的正确性
		bFirstCreate = true;
		printLeft = 0;
		printWidth = 200;
		printTop = 0;
		printHeight = 80;
		// Each new element is placed 20 right and printHeight down from the previous one. It wraps
		// back to (20,20) once it would pass the paper size in dots; starting from (0,0), the
		// first element lands at (20,80).
		addX += 20;
		addY += printHeight;
		if(addX + 40 > paperWidthMm * dotsPerMm || addY + printHeight > paperHeightMm * dotsPerMm){
			addX = 20;
			addY = 20;
		}
		printLeft = addX;
		printTop = addY;
		roatationAngle = 0;

		int min = 0;
		int max = 0;
		if(paperWidthMm > paperHeightMm){
			min = paperHeightMm;
			max = paperWidthMm;
		}else{
			min = paperWidthMm;
			max = paperHeightMm;
		}
		// Long strips (long side over twice the short one) use 3/4 of the short side, other paper
		// uses 1/8. For 100×30 mm this gives about 63.8, and for 40×30 mm about 10.6.
		if(max > 2*min){
			fontSize = (3 * min)/(4 * bangToMm);
		}else{
			fontSize = min/(8 * bangToMm);
		}
		if(mDependList.size() == 0){
			ExSurface  depandEx = new ExSurface();
			depandEx.type = ExSurface.CONSTDATA; 
			depandEx.ObjContent = mContent;
			depandEx.ObjName = "屏幕数据";
			mDependList.add(depandEx);
		}
		addReserveDepend();
		mContent = this.getContent();
	}
	
	private void paraseCaption(String realCaption){
		//当编辑完成后设置ActiveX控件的Caption属性为编辑框中的内容，如果编辑框中输入"！%DepandName"为依赖的数据
		//在界面中以原数据代替
		mDependList.clear();
		// Text without the @^ marker becomes the content directly. Otherwise each piece after a
		// marker goes to paraseField and mContent is left unchanged. For example, @^!%A@^!%B
		// yields the items !%A and !%B.
		int index = realCaption.indexOf("@^");
		if(index < 0){
			mContent = realCaption;
		}
		
		while(index >= 0){			
			realCaption = realCaption.substring(index+2);
			index = realCaption.indexOf("@^");
			String item = "";
			if(index > 0 ){
				item = realCaption.substring(0,index);
			}else {
				item = realCaption;			
			}
			paraseField(item);
		}
	}
	private void paraseField(String cellStr){
		String field = "";
		// Items shorter than two characters never match the prefix, so they add no dependency.
		if(cellStr.length() > 1){
			field = cellStr.substring(0, 2);
		}		
		if(field.equals("!%")){
			cellStr = cellStr.substring(2);
			ExSurface depandEx = new ExSurface();
			depandEx.ObjName = cellStr;
			mDependList.add(depandEx);
		}
	}

	/* 绘制 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		int rotate = roatationAngle;
		mPaint.setColor(Color.BLUE);
		int w = getWidth();
		int h = getHeight();		
		Draw(mPaint,canvas,m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
		
	}
	
	
	/*按宽度自动换行绘制文本*/	
	public void Draw(Paint p,Canvas c,ElementAttribute a, float offsetX,float offsetY){
		// Only the paint's properties set here affect the text, so a caller's paint is
		// overwritten.
		p.setTextSize(a.fontSizePx);		
		p.setTextSkewX(0.0f);
		p.setFakeBoldText(bBold>0?true:false);
		p.setTypeface(typeface);
		p.setColor(Color.BLACK);
		RectF rab = a.vertexRectF;
		//识别打印路径
		if(bDrawPath && p == mPaint){
			p.setColor(Color.RED);
			p.setStrokeWidth(5);
			RectF rr = new RectF();
							
			p.setStyle(Paint.Style.STROKE);
			c.drawPath(a.drawPath, p);
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.BLACK);
			c.drawPath(mPath_FocusRight, p);
			c.drawPath(mPath_FocusBottom, p);
		}
	
		float scale = 1.0f;
		// Scale affects only column and row spacing, so spacing follows the canvas zoom on screen
		// while a print paint uses raw values.
		if(p == mPaint){
			scale = (float)canvasWidthPx/pageWidthPx;		
		}
		//填充
		
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		float wd = 0;
		float hg = 0;
		float lineWidth = 0;
		// A non-screen paint starts at the real top-left. The screen paint starts extendwidth
		// inside the container, matching the path offsets in getDispAttribute. The baseline sits
		// one font size down, raised by the descent.
		if(p != mPaint){
			wd = a.lt.x;
			hg = a.lt.y + a.fontSizePx;			
			lineWidth = a.width ;
		}else{
			int extendwidth = (extWidth > focusWidth?extWidth:focusWidth);
			wd = extendwidth;
			hg = wd + a.fontSizePx;
			lineWidth = a.width ;
		}
		float offset = -p.getFontMetrics().descent;
		hg += offset;
		//字体高度
		float ys = Math.abs(p.getFontMetrics().descent);//下降高度
		float wid = Math.abs(p.getFontMetrics().ascent);//字高
		float fHeight = wid + ys;
		// Only angles 0 and 180 draw text; any other angle draws nothing.
		if(roatationAngle == 0){		
			float w_tmp = wd;
			float h_tmp = hg;
	        float tmpw = 0.0f;//真实行宽
			for(int ix = 0 ; ix < mContent.length();ix++){				
				float charWidth = p.measureText(mContent.substring(ix, ix + 1));
				// At a line start, a character outside the CJK ideograph range is indented by half
				// its width. A space is measured as a full CJK glyph, and that width is also its
				// advance.
				if(w_tmp == wd){
					if (!Pattern.compile("[\u4e00-\u9fa5]").matcher(mContent.substring(ix, ix + 1)).matches()) {					  
						 if(mContent.substring(ix, ix + 1).equals(" ")){
							charWidth = p.measureText("样");
						 }
						w_tmp += charWidth/2;
					    tmpw += charWidth/2;
					} 				
				}

				c.drawText(mContent.substring(ix, ix + 1),0,1, w_tmp , h_tmp, p);
				
				 w_tmp += charWidth;
	             w_tmp += colSpace * scale;	
	             tmpw += (charWidth + colSpace * scale);
	             // Wraps when the line so far plus the current width, used as an estimate for the
	             // next character, exceeds lineWidth. With width 30, no spacing and lineWidth 100,
	             // the wrap comes after the third character. A space at the wrap point adds only
	             // half a line.
	             if(tmpw + charWidth > lineWidth){
	            	 if(mContent.substring(ix, ix + 1).equals(" "))
	            	 {
	            		 // rowSpace is multiplied by dotsPerMm, so it is given in millimetres.
	            		 h_tmp += fHeight/2 + rowSpace * scale * dotsPerMm;
	            	 }
	            	 else
	            	 {
	            		 h_tmp += fHeight + rowSpace * scale * dotsPerMm;
	            	 }
	                 w_tmp = wd;
	                 tmpw = 0;
	             }			
			}
		}else if(roatationAngle == 180){
			float w_tmp = wd;
			float h_tmp = hg;
	        float tmpw = 0.0f;//w_tmp与左侧的距离
	        float charWidth = 0.0f;
			for(int ix = 0 ; ix < mContent.length();ix++){
				charWidth = p.measureText(mContent.substring(ix, ix + 1));
				if (!Pattern.compile("[\u4e00-\u9fa5]").matcher(mContent.substring(ix, ix + 1)).matches()&&w_tmp == wd) {
					 if(mContent.substring(ix, ix + 1).equals(" ")){						
						charWidth = p.measureText("样");
					 }
					w_tmp += charWidth/2;
					tmpw += (charWidth/2);
				}

				// Each glyph is rotated 180 degrees about a point derived from its own width and
				// the line height, and save/restore keeps the rotations from accumulating. Lines
				// still advance downward in unrotated coordinates.
				c.save();
				c.rotate(180, charWidth/2 + w_tmp, h_tmp+fHeight);
				c.drawText(mContent.substring(ix, ix + 1),0,1, w_tmp , h_tmp, p);
				c.restore();
	             w_tmp += charWidth;
	             w_tmp += colSpace * scale;	
	             tmpw += (charWidth + colSpace * scale);
	             if(tmpw + charWidth > lineWidth){
	            	 if(mContent.substring(ix, ix + 1).equals(" "))
	            	 {
	            		 h_tmp += fHeight/2 + rowSpace * scale * dotsPerMm;
	            	 }
	            	 else
	            	 {
	            		 h_tmp += fHeight + rowSpace * scale * dotsPerMm;
	            	 }
	                 w_tmp = wd;
	                 tmpw = 0;
	             }
			}
			c.translate(charWidth, fHeight);
		}
	}
	/**
	 * Returns the widest line plus 1 and the line count times the rounded-up line height plus 1.
	 * Wrapping follows Draw's rule without spacing or indent, and the last character never
	 * triggers a wrap. Three 30-wide characters with printWidth 100 give x 91. An empty caption
	 * gives (1, one line plus 1).
	 */
	static public PointF getTextSize(Context context,Typeface typeface,String caption,String fontName,float fontSize,
			float printWidth,float printHeight){
		PointF p = new PointF();
		p.x = 0;
		p.y = 0;
		
		TextPaint paint = new TextPaint();
		float s = context.getResources().getDisplayMetrics().scaledDensity;
        int int_dpi = context.getResources().getDisplayMetrics().densityDpi;
        float l = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(fontSize);		
		paint.setTypeface(typeface);
		
		FontMetrics fm = paint.getFontMetrics();
		float fHeight = (float) Math.ceil(fm.descent - fm.ascent);
        float hg = 0;
        hg += fHeight;
        
        float charWidth = 0.0f;
        float tmpw = 0;
		for (int ix = 0; ix < caption.length(); ix++) {
            charWidth = paint.measureText(caption.substring(ix, ix + 1));
            tmpw += charWidth;
            if(ix < caption.length()-1){//当前字符宽度或当前字符 + 下一个字符宽度大于文本框宽度时，才需要换行
            	if(tmpw + charWidth > printWidth){
            		hg += fHeight;
            		if(p.x < tmpw){
            			p.x = tmpw;
            		}
            		tmpw = 0;
            	}
            }
		}
		if(p.x < tmpw){
			p.x = tmpw;
		}
		p.y = hg;
		p.x += 1;
		p.y += 1;		
		return p;
	}
	
	static public float getFontHeight(int fontSize) 
	{
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		paint.setAntiAlias(true);
		FontMetrics fm = paint.getFontMetrics();
		// ascent is negative, so descent minus ascent is the full line height, measured with the
		// default typeface.
		return (float) Math.ceil(fm.descent - fm.ascent);
	}
	static public float getTextWidth(Context aContext,String aStrText, int fontSize) {
		TextPaint paint = new TextPaint();
		
		float s = aContext.getResources().getDisplayMetrics().scaledDensity;
        int int_dpi = aContext.getResources().getDisplayMetrics().densityDpi;
        float l = aContext.getResources().getDisplayMetrics().density;
		paint.setTextSize(fontSize);
		
        paint.getFontMetrics();
        // Measures the whole string as one unwrapped line in the default typeface.
        return paint.measureText(aStrText);
	}
	int getRealWidth(){
		// The real size uses the truncated fontSizePx, the display size uses the fontSize field,
		// and each adds 2 px of padding.
		return (int)getTextWidth(context,mContent,(int)m_Real_Attribute.fontSizePx) + 2;
	}
	int getRealHeight(){		
		return (int) getFontHeight((int)m_Real_Attribute.fontSizePx)+ 2;
	}
	int getDisplayWidth(){		
		return (int) getTextWidth(context, mContent, (int)fontSize) + 2;
	}
	int getDisplayHeight(){
		return (int)getFontHeight((int)fontSize) + 2;
	}
	/*获取屏幕选定位置*/
	@Override
	int getTouchArea(Point p) {		
		// Every point gets -1 without being examined.
		return -1;
	}
	
	@Override
	void showSelf(){
	}
}
