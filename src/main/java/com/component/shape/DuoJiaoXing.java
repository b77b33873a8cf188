/*
 * Builds an eight-point star. calcVertexPoint empties verts and adds eight box-relative points,
 * starting straight up and stepping 45 degrees. Even-indexed points lie on the box's inscribed
 * ellipse and odd-indexed points lie close to the centre. It returns the top-left corner rotated
 * about (xRotate, yRotate) by orientation degrees.
 */
package com.component.shape;

import android.graphics.PointF;

import com.component.ComponentBase;

import java.util.List;

/**
 * 多交点形
 */
public class DuoJiaoXing extends Shape {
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

		// 偶数顶点在椭圆上，奇数顶点靠近中心
		int n = 8;
		float a = width / 2, b = height / 2;
		double start = Math.PI / 2;
        for (int i = 0; i < n; i++)
        {
            double theta = start + 2 * Math.PI * i / n;
            if (theta > 2 * Math.PI) theta -= 2 * Math.PI;

            PointF pointF = new PointF();
            if (i % 2 == 0)
            {
                // This is the ellipse's polar radius at theta. With a=50, b=30 and theta=90
                // degrees it gives 1500/50 = 30, so the point is (50, 0).
                double distance = (double)a*b/Math.sqrt((double)a*a*Math.sin(theta)*Math.sin(theta) + (double)b*b*Math.cos(theta)*Math.cos(theta));
                pointF.x = a + (float)(distance * Math.cos(theta));
                pointF.y = b - (float)(distance * Math.sin(theta));
            }
            else
            {
                // Inner points lie on a circle whose radius is one tenth of the shorter side, so a
                // 100 by 60 box puts them 6 units from the centre.
                double distance = (width > height ? (double) height : (double) width) / 10.0;
                pointF.x = a ;
                pointF.y = b;
                pointF.x = a + (float)(distance * Math.cos(theta));
                pointF.y = b - (float)(distance * Math.sin(theta));
            }
            verts.add(pointF);
        }
		return coord;
	}
}
