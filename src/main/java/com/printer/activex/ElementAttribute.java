/*
 * Serializable record of one drawable element: its kind, bounding and container rectangles, corner
 * points, draw and selection paths, size and temporary size, caption and barcode settings, and
 * auto-size flags. Fields are package-private and are read and written directly by same-package
 * code; setRectF has an empty body.
 */
package com.printer.activex;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.Serializable;

public class ElementAttribute implements Serializable {
	int kind;
	RectF vertexRectF = new RectF();
	PointF orgPoint = new PointF();
	
	Path drawPath = new Path();
	Path selectPath = new Path();
	
	/**
	 * Width and height default to 1 rather than 0.
	 */
	float width = 1.0f;
	float height = 1.0f;
	
	float tmpWidth = 1.0f;
	float tmpHeight = 0.0f;
	
	public PointF pointShift = new PointF();
	public PointF centerPoint = new PointF(); //中心点坐标值，在全局坐标系中的值 
	public PointF tmplt = new PointF();       //左上角点坐标值，在全局坐标系中的值 
	PointF lt = new PointF();                 //左上角点坐标值
	PointF rt = new PointF();
	PointF lb = new PointF();
	PointF rb = new PointF();
	RectF container = new RectF();         //容器RectF
	RectF tempVertex = new RectF();        // 记录弹簧产生前的顶点坐标

	String tag   = "";
	String caption = "";
	String codeType = "";
	float fontSizePx = 0.0f;         //控件字体大小设置值为 0 时:标示控件字高为自适应
	
	int lineThinkness = 0;
	int rectCircular = 0;
	
	int codeReadable = 0;
	int codeNArrow = 0;
	int codeWide = 0;

	boolean autoWidth = true;
	boolean autoHeight = true;
	
	boolean autoFontSiz = false;     //是否允许字体控件字高自适应
	
	public void setRectF( float _x, float _y ) {
	}
}
