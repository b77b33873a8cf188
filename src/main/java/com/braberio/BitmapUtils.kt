/*
 * Replaces pixel colors in bitmaps: replaceBitmapColor copies the input, swaps exact matches of
 * one color and recycles the source, while dealBackground rewrites its argument in place, making
 * near-white pixels transparent and every other pixel opaque red.
 */
package com.braberio

import android.graphics.Bitmap
import android.graphics.Color

/**
 * 生成图片的工具
 */
object BitmapUtils {

    /**
     * 复制图片并把其中颜色为oldColor的像素替换为newColor，原图会被回收
     * @param config 可以通过drawable.bitmap.config 获取
     * @param oldColor 需要被替换的颜色
     * @param newColor 替换后的颜色
     */
    fun replaceBitmapColor(oldBitmap : Bitmap,config: Bitmap.Config = Bitmap.Config.ARGB_4444, oldColor: Int = Color.WHITE,newColor: Int = Color.TRANSPARENT) : Bitmap {
        // setPixel writes to this mutable copy, which is what gets returned.
        val mBitmap = oldBitmap.copy(config, true)

        val width = mBitmap.width
        val height = mBitmap.height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val color = mBitmap.getPixel(x, y)
                // The check compares the full ARGB int, so alpha must match too.
                if (color == oldColor)
                    mBitmap.setPixel(x, y, newColor)
            }
        }

        // After this call the caller must not use oldBitmap again.
        oldBitmap.recycle()

        return mBitmap
    }

    /**
     * 将文字遮盖背景去除
     * @param bm 需要处理的图片
     *
     */
    fun dealBackground(bm: Bitmap): Bitmap {
        //遍历每个像素点
        for (posX in 0 until bm.width) {
            for (posY in 0 until bm.height) {
                //获取该点的像素
                val pixel: Int = bm.getPixel(posX, posY)
                //获取R\G\B值，并判断是否近似白色
                val R: Int = Color.red(pixel)
                val G: Int = Color.green(pixel)
                val B: Int = Color.blue(pixel)
                // All three channels must exceed 240: (245, 250, 241) becomes transparent, while
                // (239, 255, 255) turns red.
                if (R > 240 && G > 240 && B > 240) {
                    //透明处理
                    bm.setPixel(posX, posY, Color.argb(0, 255, 255, 255))
                } else {
                    bm.setPixel(posX, posY, Color.argb(255, 255, 0, 0))
                }
            }
        }

        return bm
    }

}
