/*
 * Computes only the rotated top-left corner for an ellipse. verts is neither cleared nor filled,
 * so the caller's list keeps its contents.
 */
package com.component.shape;

import android.graphics.PointF;

import com.component.ComponentBase;

import java.util.List;

/**
 * 椭圆
 */
public class Ellipse extends Shape {
	@Override
	public PointF calcVertexPoint(List<PointF> verts,
			float left, float top,
			float width,	float height,
			float orientation,
			float xRotate,	   float yRotate) {
		PointF coord = ComponentBase.calcPointAfterRotation(left, top, xRotate, yRotate, Math.toRadians(orientation));
		return coord;
	}
}
