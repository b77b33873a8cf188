/*
 * Abstract SurfaceView whose subclasses must report their origin coordinate as a PointF.
 */
package com.vellerel

import android.content.Context
import android.graphics.PointF
import android.view.SurfaceView

abstract class BaseWorkareaView(context: Context) : SurfaceView(context) {
    abstract fun getOrginCoordinate(): PointF
}
