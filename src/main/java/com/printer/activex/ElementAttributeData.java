/*
 * Flat serializable counterpart of ElementAttribute: the rectangle is stored as four floats, the
 * points, paths and extra rectangles are dropped, and the remaining fields keep the same names and
 * defaults.
 */
package com.printer.activex;

import java.io.Serializable;

public class ElementAttributeData implements Serializable {
	int kind;		
	float left,top,right,bottom;
	float width = 1.0f;
	float height = 1.0f;
	
	float tmpWidth = 1.0f;
	float tmpHeight = 0.0f;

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
}
