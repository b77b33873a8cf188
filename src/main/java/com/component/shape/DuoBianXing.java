/*
 * Builds a ten-sided outline. calcVertexPoint empties verts and adds ten points on the ellipse
 * that fits a width by height box, using box-relative coordinates with y growing downward. It
 * returns the box's top-left corner rotated about (xRotate, yRotate) by orientation degrees.
 */
package com.component.shape;

import android.graphics.PointF;

import com.component.ComponentBase;

import java.util.List;

/**
 * 多边形
 */
public class DuoBianXing extends Shape {
	@Override
	public PointF calcVertexPoint(List<PointF> verts,
			float left, float top,
			float width, float height, float orientation,
			float xRotate, float yRotate) {
		double diagAngle = Math.atan2(height, width);					// 对角线的幅角
		double diagAngle2 = Math.atan2(height, -width);					// 对角线的幅角
		double diagAngle3 = Math.atan2(-height, -width);				// 对角线的幅角
		double diagAngle4 = Math.atan2(-height, width);				// 对角线的幅角

		verts.clear();

		PointF coord = ComponentBase.calcPointAfterRotation(left, top, xRotate, yRotate, Math.toRadians(orientation));

		// 在内切于宽高的椭圆上均匀取10个顶点
		int n = 10;
		float a = width / 2, b = height / 2;
		// Starting half a step (18 degrees) past straight up puts the first and last vertices at
		// 108 and 72 degrees, which gives the outline a flat top edge.
		double start = Math.PI / 2 + (2 * Math.PI / 10) / 2;
        for (int i = 0; i < n; i++)
        {
            double theta = start + 2 * Math.PI * i / n;
            if (theta > 2 * Math.PI)	theta -= 2 * Math.PI;
            PointF pointF = new PointF();

            // This is the ellipse's polar radius at theta. With a=50, b=25 and theta=90 degrees it
            // gives 25, so the point is (50, 0).
            double distance = (double)a*b/Math.sqrt((double)a*a*Math.sin(theta)*Math.sin(theta) + (double)b*b*Math.cos(theta)*Math.cos(theta));
            pointF.x = a + (float)(distance * Math.cos(theta));
            pointF.y = b - (float)(distance * Math.sin(theta));
            verts.add(pointF);
        }
		return coord;
	}
}
