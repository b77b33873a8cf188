/*
 * Replaces verts with the four corners of a width by height box, in the order top-left, top-right,
 * bottom-right, bottom-left. It returns the top-left corner rotated about (xRotate, yRotate) by
 * orientation degrees.
 */
package com.component.shape;

import android.graphics.PointF;

import com.component.ComponentBase;

import java.util.List;

/**
 * 矩形
 */
public class Rectangle extends Shape {
	@Override
	public PointF calcVertexPoint(List<PointF> verts,
			float left, float top,
			float width, float height, float orientation,
			float xRotate, float yRotate) {
		verts.clear();
		PointF coord = ComponentBase.calcPointAfterRotation(left, top, xRotate, yRotate, Math.toRadians(orientation));

		PointF lefttop = new PointF(0.0f, 0.0f);
		PointF righttop = new PointF(0.0f + width, 0);
		PointF leftbottom = new PointF(0.0f, 0.0f + height);
		PointF rightbottom = new PointF(0.0f + width, 0.0f + height);

		verts.add(lefttop);
		verts.add(righttop);
		verts.add(rightbottom);
		verts.add(leftbottom);

		return coord;
		
	}
}
