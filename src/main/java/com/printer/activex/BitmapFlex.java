package com.printer.activex;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Nearest-neighbour scaling of a Bitmap through its ARGB pixel arrays, with no blending.
 */
public class BitmapFlex {
	
	/**
	 * 对图片进行压缩
	 * @param bmp
	 * @param dstW 压缩后图片的目标宽度
	 * @param dstH 压缩后图片的目标高度
	 * @return 压缩后的图片
	 */
	public static Bitmap flex(Bitmap bmp,int dstW,int dstH){
		// Factors come from the target size, e.g. shrinking 200 px wide to 50 gives sx = 0.25.
		float sx = (float)dstW/bmp.getWidth();
		float sy = (float)dstH/bmp.getHeight();
		while((int)(bmp.getWidth()*sx) < dstW)
			sx = Math.nextUp(sx);
		while((int)(bmp.getHeight()*sy) < dstH)
			sy = Math.nextUp(sy);
		return flex(bmp, sx, sy);
	}

	/**
	 * 对图片放大或者缩小
	 * @param bmp	原始图像
	 * @param sx	宽度因子
	 * @param sy	高度因子
	 * @return 压缩后的图片
	 */
	public static Bitmap flex(Bitmap bmp,float sx, float sy){
		// Zero or negative factors return null instead of a bitmap.
		if(sx<=0 || sy<=0)
			return null;
		
		float xx = 1/sx;
		float yy = 1/sy;
		//1.获取原图像尺寸
		int orgW = bmp.getWidth();
		int orgH = bmp.getHeight();
		// The target size is truncated, e.g. 101 px at 0.5 gives 50.
		int dstW = (int)(orgW*sx);
		int dstH = (int)(orgH*sy);
		
		//2.创建原图像点颜色数组
		int[] orgColor = new int[orgW*orgH];  //原图像颜色数组
		bmp.getPixels(orgColor, 0, orgW, 0, 0, orgW, orgH);
		

		//3.缩放后目标点颜色填充
		int[] dstPixels = new int[dstW*dstH];
		for(int y=0; y<dstH; y++){
			for(int x=0; x<dstW; x++){
				// Each target pixel takes the source pixel at floor(x / sx), floor(y / sy).
				int ix = (int)(x*xx);  	//取对应原图像的点的x坐标
				int iy = (int)(y*yy);	//取对应原图像的点的y坐标
				
				int idx = y*dstW + x;
				int nIdx = iy*orgW + ix;
				dstPixels[idx] = orgColor[nIdx]; //取目标图像对应原图像的坐标点
			}
		}
		
		System.out.println((int)((dstW-1)*xx));
		Log.d(">>>","dstPixels:" + dstW + " x "  + dstH);
		
		//4.根据像素数据生成位图
		Bitmap dstBmp = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
		dstBmp.setPixels(dstPixels, 0, dstW, 0, 0, dstW, dstH);
		
		return dstBmp;
	}
}
