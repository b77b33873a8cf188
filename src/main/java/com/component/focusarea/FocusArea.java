/*
 * Tracks one square touch area, 80 pixels a side, whose top-left corner is vertex, and tests
 * whether a point falls inside it. updateRegion rebuilds the corners and the hit-test Region from
 * vertex, so it must run after vertex moves. Until it runs, pointInSelf answers from the previous
 * square, or from an empty region that contains no point. init decodes the shared icon bitmaps
 * once, scales them to the same 80-pixel size, and needs a Context whose resources hold them.
 */
package com.component.focusarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.lvrenyang.printescheme.R;

public class FocusArea {

	float width;

	float height;

	public PointF centerPoint;

	public PointF vertex;

	/**
	 * 当前面对象的唯一标识
	 **/
	public int id;

	/**
	 * 当前面积的宽度和高度
	 **/
	public static final int mFocusAreaSize = 80;

	/**
	 * The four corners run clockwise in screen coordinates from the top-left; updateRegion
	 * overwrites them on every call.
	 */
	private PointF vertex1;

	private PointF vertex2;

	private PointF vertex3;

	private PointF vertex4;
	
	// 可操作的状态
	public enum FocusFunction {
		OP_NONE, // 无操作
		OP_CHANGE_LEFt, // 改变左边框
		OP_CHANGE_TOP, // 改变上边框
		OP_CHANGE_RIGHT, // 改变右边框
		OP_CHANGE_BOTTOM, // 改变下边框
		OP_STRETCH_LEFT_TOP, // 拉伸左上角
		OP_STRETCH_RIGHT_TOP, // 拉伸右上角
		OP_STRETCH_LEFT_BOTTOM, // 拉伸左下角
		OP_STRETCH_RIGHT_BOTTOM, // 拉伸右下角
		OP_CHANGE_COORD, // 改变坐标位置
		OP_ADD_VERTEX,                 // 插入顶点
		OP_ROTATE,                 // 旋转
	};
	
	public FocusFunction focusFunction;

	public Bitmap picture;

	public boolean bShow;

	/**
	 * The region stays empty until updateRegion first runs.
	 */
	private Region region;

	public FocusArea() {
		width = 0;
		height = 0;
		centerPoint = new PointF(0, 0);
		vertex = new PointF(0, 0);
		id = 0;
		vertex1 = new PointF(0, 0);
		vertex2 = new PointF(0, 0);
		vertex3 = new PointF(0, 0);
		vertex4 = new PointF(0, 0);
		bShow = false;
		focusFunction = FocusFunction.OP_NONE;
		region = new Region();
	}

	/**
	 * 各种功能图标
	 **/
	public static Bitmap bmpArrowLeftRight;
	public static Bitmap bmpArrowUpDown;
	public static Bitmap bmpArrow45;
	public static Bitmap bmpArrow270;
	private static Bitmap bmpArrowUpdown;
	public static Bitmap bmpRotate;

	/**
	 * The flag is shared by all instances, so later init calls skip decoding.
	 */
	private static boolean bInitialized = false;

	// 初始化数据
	public static void init(Context context) {
		if (!bInitialized) {
			// 左右移动图标
			bmpArrowLeftRight = BitmapFactory.decodeResource(context.getResources(), R.drawable.leftright_arrow);
			// Passing false turns off filtering during the resize to 80 by 80.
			bmpArrowLeftRight = Bitmap.createScaledBitmap(bmpArrowLeftRight, mFocusAreaSize, mFocusAreaSize, false);
			// 上下移动图标
			bmpArrowUpDown = BitmapFactory.decodeResource(context.getResources(), R.drawable.updown_arrow);
			bmpArrowUpDown = Bitmap.createScaledBitmap(bmpArrowUpDown, mFocusAreaSize, mFocusAreaSize, false);
			// 45度图标
			bmpArrow45 = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_45);
			bmpArrow45 = Bitmap.createScaledBitmap(bmpArrow45, mFocusAreaSize, mFocusAreaSize, false);
			// 270度图标
			bmpArrow270 = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_270);
			bmpArrow270 = Bitmap.createScaledBitmap(bmpArrow270, mFocusAreaSize, mFocusAreaSize, false);
			// 旋转图标
			bmpRotate = BitmapFactory.decodeResource(context.getResources(), R.drawable.p_rectangle);
			bmpRotate = Bitmap.createScaledBitmap(bmpRotate, mFocusAreaSize, mFocusAreaSize, false); 
		}
		
		bInitialized = true;
	}

	// 更新区域
	public void updateRegion() {
		// For example, vertex (10, 20) gives corners (10,20), (90,20), (90,100) and (10,100).
		Path path = new Path();
		
		vertex1.x = this.vertex.x;
		vertex1.y = this.vertex.y;
		vertex2.x = vertex1.x + mFocusAreaSize;
		vertex2.y = vertex1.y;
		vertex3.x = vertex2.x;
		vertex3.y = vertex2.y + mFocusAreaSize;
		vertex4.x = vertex1.x;
		vertex4.y = vertex1.y + mFocusAreaSize;

		// 创建一个正方形的path
		path.moveTo(vertex1.x, vertex1.y);
		path.lineTo(vertex2.x, vertex2.y);
		path.lineTo(vertex3.x, vertex3.y);
		path.lineTo(vertex4.x, vertex4.y);
		path.close();
		
		RectF r = new RectF();  
		path.computeBounds(r, true); // 限定查询REGION的区域
        
		// The clip region equals the path's bounds, so the region covers exactly the square.
		region.setPath(path, new Region((int)r.left, (int)r.top, (int)r.right, (int)r.bottom));
	}

	// 判断指定点是否位于区域之内
	public boolean pointInSelf(float x, float y) {
		// Coordinates are truncated toward zero, so x = 89.9 is tested as 89.
		return region.contains((int)x, (int)y);
	}
}
