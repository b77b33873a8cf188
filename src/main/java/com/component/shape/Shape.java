/*
 * Base for shapes whose calcVertexPoint returns a rotated anchor point and may fill verts with
 * outline points.
 */
package com.component.shape;

import android.graphics.PointF;

import java.util.List;

/**
 * 形状基类
 */
abstract public class Shape {
	public abstract PointF calcVertexPoint(List<PointF> verts,
			float left, float top,
			float width, float height, float orientation,
			float xRotate, float yRotate);
}
