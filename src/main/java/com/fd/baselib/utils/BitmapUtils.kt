package com.fd.baselib.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object BitmapUtils {
    /**
     * Draws the view, as laid out now, into a new ARGB_8888 bitmap of its size. The view must
     * have been laid out, since a zero width or height cannot make a bitmap.
     */
    fun testViewSnapshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
