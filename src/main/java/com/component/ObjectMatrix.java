/*
 * Holds a pixel array, its width and height, and a color.
 */
package com.component;

import android.graphics.Color;

public class ObjectMatrix {
	int[] pixels = null;
	int w = 0;	// 宽度高度
	int h = 0;	
	Color color = null;
}
