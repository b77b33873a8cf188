/*
 * Builds a triangle outline for a shape. The three vertices go into ptList in the shape's own
 * unrotated frame. The rotation is used only to compute the point that is returned.
 */
package com.component.shape;

import android.graphics.PointF;

import com.component.ComponentBase;

import java.util.List;

public class YanWei extends Shape
{
    @Override
    public PointF calcVertexPoint(List<PointF> ptList, float x, float y, float w, float h, float rotation,float rotPointX, float rotPointY)
    {
        ptList.clear();
        double radian = Math.toRadians(rotation);
        PointF pntRot = ComponentBase.calcPointAfterRotation(x, y, rotPointX, rotPointY, radian);
        // triangle: bottom-left, top-middle, bottom-right
        float ox = 0,oy = 0;
        {
            // Example: w=40, h=30 gives (0,30), (20,0), (40,30); x and y are not added to these
            // vertices.
            PointF pnt1 = new PointF(ox, oy+h);
            PointF pnt2 = new PointF(ox + w/2, oy );
            PointF pnt3 = new PointF(ox + w, oy+h);
            ptList.add(pnt1);
            ptList.add(pnt2);
            ptList.add(pnt3);
        }
        return pntRot;
    }
}
