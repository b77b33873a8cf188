/*
 * Holds page-level print settings: size in millimetres, density, gap, speed, sensor, offset and a
 * lock flag, each set and read through plain accessors. calcPagePara parses a SIZE or DENSITY
 * command argument into these fields. setPageSize, getPageWidth and getPageHeight use the base
 * class's printWidth and printHeight, which are kept apart from the millimetre fields. The drawing
 * and layout methods do nothing or return fixed values, so a page draws nothing itself.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.selvono.design_new.FileOperate;

public class ActiveXPage extends ActiveXBase {

		int bLock;
		int width;
		int height;
		int sensor;
	    float offset;  //偏移量
		
	    int pageWidthMm;  //页宽，单位mm
	    int pageHeightMm; //页高
		
		float density;    //打印浓度，档位数据直接为整型
		float gapSize;
		int speed;
		
		public ActiveXPage(Context ct, String cmd) {
			super(ct, cmd);
			width = 0;
			height = 0;
			pageWidthMm = 0;
			pageHeightMm = 0;
			density = 8;
			gapSize = 0;
			speed = 4;
			offset = 0;
			sensor = 0;
			
			mPaint = new Paint();
			mPaint.setAntiAlias(true);	
			mBounds = new Rect();
		}
		
		/**
		 * Sets the same defaults as the other constructor, but also assigns context and segment
		 * directly and creates mPathDraw; typeName is ignored.
		 */
		public ActiveXPage(Context ct, String typeName, String cmd) {
			super(ct, cmd);
			context = ct;
			segment = cmd;
			width = 0;
			height = 0;
			pageWidthMm = 0;
			pageHeightMm = 0;
			density = 8;
			gapSize = 0;
			speed = 4;
			offset = 0;
			sensor = 0;
			
			mPaint = new Paint();
			mPaint.setAntiAlias(true);	
			mPathDraw = new Path();
			new RectF(0,0,0,0);
			mBounds = new Rect();
		}
	 
		public int getLock(){
			return bLock;
		}
		public float getOffset(){
			return offset;
		}
		public void setOffset(float f){
			offset = f;
		}
		public float getDensity(){
			return density;
		}
		public float getPageWidth(){
			return printWidth;
		}
		public float getPageHeight(){
			return printHeight;
		}
		
		public void setDensity(float den){
			density = den;
		}
		public void setSensor(int sens){
			sensor = sens;
		}
		public void setLock(int f){
			bLock = f;
		}
		public int getSensor(){
			return sensor;
		}
		public float getGapSize(){
			return gapSize;
		}
		public void setGapSize(float gapsize){
			gapSize = gapsize;
		}
		public void setSpeed(int spd){
			speed = spd;
		}
		public int getSpeed(){
			return speed;
		}
		public void setPageSize(int w, int h){
			printWidth = w;
			printHeight = h;
		}
		
		void paraseSegment(){
			
		}
	    /**
	     * Builds one CRLF-terminated line from the base attributes, with coordinates truncated to
	     * int and fontSize used for both scale fields; left 10.7, top 20, angle 0, fontSize 2 and
	     * caption A give 10,20,"simhei.ttf",0,2,2,"A".
	     */
	    void generateSegment(){
			segment = String.format("%d,%d,\"%s\",%d,%d,%d,\"%s\"\r\n", (int)m_Real_Attribute.vertexRectF.left,
					                                            (int)m_Real_Attribute.vertexRectF.top,
					                                             "simhei.ttf",roatationAngle,(int)fontSize,(int)fontSize,
					                                            m_Real_Attribute.caption);
		}
	    public void Draw(Paint paint, Canvas canvas, ElementAttribute thisAttribute, float dx, float dy){
	    	
	    }
	    void update(){
	    	
	    }
		void showSelf(){
			
		}
		int getDispAttribute(PointF p1, PointF p2, EnumOperaType op){
			return 0;
		}
		/**
		 * Returns -1 for every point.
		 */
		int getTouchArea(Point p){
			return -1;
		}
		int setFont(String fontName, String fontAttr){
			return 0;
		}
		int getDisplayWidth(int size, int horscale, int verscale, int rotation, float para){
			return 0;
		}
		int getDisplayHeight(int size, int horscale, int verscale, int rotation, float para){
			return 0;
		}
		
		
		/**
		 * str is split at its first comma, so a SIZE value without a comma throws
		 * StringIndexOutOfBoundsException before the try block and escapes. The width's unit picks
		 * the branch: "40 mm, 30 mm" gives 40 and 30, while a height without mm is then left
		 * unchanged. A parse failure is swallowed, and any width already stored stays.
		 */
		public void calcPagePara(String cmd, String str){
			if(cmd.equals("SIZE")){
				int nStart = str.indexOf(",");
				String strWidth = str.substring(0,nStart);
				String strHeight = str.substring(nStart+1);
				
				nStart = strWidth.indexOf("mm");
				try	{
					if(nStart>=0){  //毫米
						strWidth = strWidth.substring(0,nStart);						
						strWidth.trim();
						pageWidthMm = (int)Float.parseFloat(strWidth);
						
						nStart = strHeight.indexOf("mm");
						if(nStart>=0){
							strHeight = strHeight.substring(0,nStart);						
							strHeight.trim();
							pageHeightMm =(int)Float.parseFloat(strHeight);
						}
					}else{  //英寸，换算为毫米
						// Whole and fractional inches parse, e.g. 2 gives 50.8, stored as 50.
						pageWidthMm = (int)(Float.parseFloat(strWidth.trim())*25.4);
						strHeight = strHeight.trim();
						pageHeightMm = (int)(Float.parseFloat(strHeight)*25.4);
						
					}
				}catch(Exception e){
					
				}
			}
			
			// Only whole numbers are accepted; "8.5" fails to parse and density keeps its old
			// value.
			if(cmd.equals("DENSITY")){
				try{
				   density = (float)Integer.parseInt(str.trim());
				}catch(Exception e){
				}
				
			}
		}

		/**
		 * Writes nothing to the file.
		 */
		public void save(FileOperate file) {
			
		}
	}
