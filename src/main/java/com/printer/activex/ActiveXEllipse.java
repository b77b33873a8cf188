/*
 * Draws an ellipse element on a printed page as an Android view and turns touch gestures into a
 * new position or size. getRealAttribute keeps the geometry in page pixels in m_Real_Attribute: it
 * moves or resizes the box, keeps moves inside the page, rotates the four corners by
 * roatationAngle and builds an oval path. getDispAttribute calls it first, then scales that result
 * into canvas pixels in m_Disp_Attribute and builds the container, the oval, the selection ring
 * and the right and bottom handle circles, all relative to the container's top-left corner. onDraw
 * paints that display state through Draw, so getDispAttribute must run before a redraw for new
 * geometry to appear.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 椭圆控件
 */
public class ActiveXEllipse extends ActiveXBase {
    /**
     * Creates this view's own Paint, Rect and Path, and calls bringToFront so a newly made ellipse
     * stacks above its sibling views.
     */
    public ActiveXEllipse(Context context, PaperLayout parent, String strName) {
        super(context, parent, strName);
        mPaint = new Paint();
        mBounds = new Rect();
        mPathDraw = new Path();
        bringToFront();
    }

    @Override
    void paraseSegment() {

    }

    @Override
    void generateSegment() {

    }

    @Override
    int getTouchArea(Point pt) {
        return 0;
    }

    /**
     * Strokes the display oval in black at the attribute's line thickness. When bDrawPath is set
     * and the caller passes this view's own mPaint, it strokes the oval again in red and fills the
     * right and bottom handle circles.
     */
    @Override
    public void Draw(Paint cPaint, Canvas cCanvas, ElementAttribute elisAttributeStruct, float X, float Y) {


        RectF rc = elisAttributeStruct.vertexRectF;
        int tr = roatationAngle;
        cPaint.setColor(Color.BLUE);
        cPaint.setStyle(Paint.Style.STROKE);

        cPaint.setColor(Color.BLACK);
        cPaint.setStrokeWidth(elisAttributeStruct.lineThinkness);
        cPaint.setStyle(Paint.Style.STROKE);

        {
            cPaint.setColor(Color.BLACK);
        }

        cCanvas.drawPath(elisAttributeStruct.drawPath, cPaint);

        // The red outline and handles appear only when drawing through mPaint, as onDraw does. A
        // caller that passes any other Paint gets only the black outline.
        if (bDrawPath && cPaint == mPaint) {

            cPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            cPaint.setColor(Color.RED);


            cPaint.setStyle(Paint.Style.STROKE);
            cPaint.setStrokeWidth(elisAttributeStruct.lineThinkness);
            cCanvas.drawPath(elisAttributeStruct.drawPath, cPaint);

            cPaint.setColor(Color.BLACK);
            // The stroke width drops to 1 before the handles are filled, so the later handle fills
            // do not use the oval's line thickness.
            cPaint.setStrokeWidth(1.0f);
            cPaint.setStyle(Paint.Style.FILL);
            cCanvas.drawPath(mPath_FocusRight, cPaint);
            cCanvas.drawPath(mPath_FocusBottom, cPaint);

            PointF ptLT = elisAttributeStruct.rt;
            PointF ptRT = elisAttributeStruct.rb;
            PointF ptRB = elisAttributeStruct.lb;
        }

    }

    /**
     * Uses mPaint so the highlight branch in Draw can run. All coordinates come from
     * m_Disp_Attribute, which getDispAttribute fills.
     */
    @Override
    protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);

        Draw(mPaint, canvas, m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
    }

    @Override
    void update() {

    }

    /**
     * Writes new page-pixel geometry into m_Real_Attribute. printLeft, printTop, printWidth and
     * printHeight are the base values that the move is added to. Dragging changes the position and
     * resizing changes one side, and then the corners and oval path are rebuilt from the result.
     */
    void getRealAttribute(PointF ptNew, PointF ptOld, EnumOperaType iTouchMode) {
        ElementAttribute elisAttributeStruct = m_Real_Attribute;

        PointF ptMove = new PointF();
        float newWidth = 0;
        float newHeight = 0;

        // If either point is null the move is zero, so a drag call still re-clamps the box and
        // rebuilds the path. The resize branches read ptNew and ptOld directly, so they need both
        // points to be non-null.
        if (ptNew != null && ptOld != null) {
            ptMove.x = ptNew.x - ptOld.x;
            ptMove.y = ptNew.y - ptOld.y;
        } else {
            ptMove.x = 0;
            ptMove.y = 0;
        }

        PointF ptTopLeft = new PointF();

        // Drag, none and normal modes move the box. Right and bottom resize modes change one side.
        // Any other mode returns at once and leaves m_Real_Attribute unchanged.
        if (iTouchMode != EnumOperaType.TOUCH_DRAGING && iTouchMode != EnumOperaType.TOUCH_NONE && iTouchMode != EnumOperaType.TOUCH_NORMAL) {
            if (iTouchMode == EnumOperaType.TOUCH_CHANGERIGHTING)
            {
                newWidth = printWidth;
                newHeight = printHeight;
                // The drag is measured along the element's own width axis. At 90 degrees that axis
                // points down the page, so a drag of dy=+30 makes the box 30 wider. Only 0, 90,
                // 180 and 270 change the size; any other angle keeps printWidth.
                if (roatationAngle == 0) {
                    newWidth += ptNew.x - ptOld.x;

                } else if (roatationAngle == 90) {
                    newWidth += ptNew.y - ptOld.y;

                } else if (roatationAngle == 180) {
                    // At 180 degrees the width axis points left, so a drag of dx=-30 adds 30 to
                    // the width.
                    newWidth -= ptNew.x - ptOld.x;
                } else if (roatationAngle == 270) {
                    newWidth -= ptNew.y - ptOld.y;
                }

            } else if (iTouchMode == EnumOperaType.TOUCH_CHANGEBOTTOMING) {
                newWidth = printWidth;
                newHeight = printHeight;
                if (roatationAngle == 0) {
                    newHeight += ptNew.y - ptOld.y;
                } else if (roatationAngle == 90) {
                    newHeight -= ptNew.x - ptOld.x;
                } else if (roatationAngle == 180) {
                    newHeight -= ptNew.y - ptOld.y;
                } else if (roatationAngle == 270) {
                    newHeight += ptNew.x - ptOld.x;
                }

            } else {
                return;
            }

        } else {

            // The right and bottom limits are checked against the width and height from the
            // previous call, because those fields are only updated further down. The zero limits
            // are applied last, so an element wider than the page ends up at x=0.
            elisAttributeStruct.lt.x = printLeft + ptMove.x;
            elisAttributeStruct.lt.y = printTop + ptMove.y;
            if (elisAttributeStruct.lt.x + elisAttributeStruct.width > pageWidthPx) {
                elisAttributeStruct.lt.x = pageWidthPx - elisAttributeStruct.width;
            }
            if (elisAttributeStruct.lt.y + elisAttributeStruct.height > pageHeightPx) {
                elisAttributeStruct.lt.y = pageHeightPx - elisAttributeStruct.height;
            }
            if (elisAttributeStruct.lt.x < 0) {
                elisAttributeStruct.lt.x = 0;
            }
            if (elisAttributeStruct.lt.y < 0) {
                elisAttributeStruct.lt.y = 0;
            }

            newWidth = printWidth;
            newHeight = printHeight;
        }

        // A resize dragged past the opposite edge gives a negative size, and this clamps it to 0.
        if (newWidth < 0)
            newWidth = 0;
        if (newHeight < 0)
            newHeight = 0;
        elisAttributeStruct.tmplt.x = elisAttributeStruct.lt.x;
        elisAttributeStruct.tmplt.y = elisAttributeStruct.lt.y;
        elisAttributeStruct.tmpWidth = newWidth;
        elisAttributeStruct.tmpHeight = newHeight;

        elisAttributeStruct.width = newWidth;
        elisAttributeStruct.height = newHeight;

        // In a resize the position is left as it was, so only the size shown in the position info
        // changes.
        showPositionInfo(elisAttributeStruct.lt.x, elisAttributeStruct.lt.y, newWidth, newHeight);


        ptTopLeft.x = elisAttributeStruct.lt.x;
        ptTopLeft.y = elisAttributeStruct.lt.y;

        PointF ptTopRightTmp = new PointF();
        // Corners are placed by walking the width along the rotation angle and the height along
        // angle+90. Example: lt=(100,50), width 200, height 80 at 90 degrees gives rt about
        // (100,250), rb about (20,250) and lb about (20,50).
        ptTopRightTmp.x = ptTopLeft.x + (float) Math.cos(degreeToRadian(roatationAngle)) * elisAttributeStruct.width;
        ptTopRightTmp.y = ptTopLeft.y + (float) Math.sin(degreeToRadian(roatationAngle)) * elisAttributeStruct.width;

        PointF ptBottomRightTmp = new PointF();
        ptBottomRightTmp.x = ptTopRightTmp.x + (float) Math.cos(degreeToRadian(roatationAngle + 90)) * elisAttributeStruct.height;
        ptBottomRightTmp.y = ptTopRightTmp.y + (float) Math.sin(degreeToRadian(roatationAngle + 90)) * elisAttributeStruct.height;

        PointF ptBottomLeftTmp = new PointF();
        ptBottomLeftTmp.x = ptTopLeft.x + (float) Math.cos(degreeToRadian(roatationAngle + 90)) * elisAttributeStruct.height;
        ptBottomLeftTmp.y = ptTopLeft.y + (float) Math.sin(degreeToRadian(roatationAngle + 90)) * elisAttributeStruct.height;

        elisAttributeStruct.lt.x = ptTopLeft.x;
        elisAttributeStruct.lt.y = ptTopLeft.y;
        elisAttributeStruct.rt.x = ptTopRightTmp.x;
        elisAttributeStruct.rt.y = ptTopRightTmp.y;
        elisAttributeStruct.rb.x = ptBottomRightTmp.x;
        elisAttributeStruct.rb.y = ptBottomRightTmp.y;
        elisAttributeStruct.lb.x = ptBottomLeftTmp.x;
        elisAttributeStruct.lb.y = ptBottomLeftTmp.y;

        // The oval is fitted to the rectangle that calcMinRectangle returns for the four corners.
        // At 0 degrees that rectangle is the element's box itself.
        RectF tmpRect = calcMinRectangle(ptTopLeft, ptTopRightTmp, ptBottomRightTmp, ptBottomLeftTmp);
        elisAttributeStruct.drawPath.reset();
        elisAttributeStruct.drawPath.addOval(tmpRect, Path.Direction.CCW);


    }

    /**
     * Refreshes the real geometry first, then maps it onto the canvas. x values scale by
     * canvasWidthPx/pageWidthPx and y values by canvasHeightPx/pageHeightPx. Example: a page 800
     * wide shown on a canvas 400 wide maps lt.x=100 to 50.
     */
    @Override
    int getDispAttribute(PointF ptNew, PointF ptOld, EnumOperaType iTouchMode) {
        getRealAttribute(ptNew, ptOld, iTouchMode);

        ElementAttribute elisAttributeStruct;
        elisAttributeStruct = m_Disp_Attribute;

        // Font size, width, line thickness and corner radius all use the horizontal ratio only,
        // even when the vertical ratio differs.
        elisAttributeStruct.fontSizePx = m_Real_Attribute.fontSizePx * 1.0f * canvasWidthPx / pageWidthPx;


        elisAttributeStruct.lt.x = m_Real_Attribute.lt.x * 1.0f * canvasWidthPx / pageWidthPx;
        elisAttributeStruct.lt.y = m_Real_Attribute.lt.y * 1.0f * canvasHeightPx / pageHeightPx;
        elisAttributeStruct.rt.x = m_Real_Attribute.rt.x * 1.0f * canvasWidthPx / pageWidthPx;
        elisAttributeStruct.rt.y = m_Real_Attribute.rt.y * 1.0f * canvasHeightPx / pageHeightPx;
        elisAttributeStruct.rb.x = m_Real_Attribute.rb.x * 1.0f * canvasWidthPx / pageWidthPx;
        elisAttributeStruct.rb.y = m_Real_Attribute.rb.y * 1.0f * canvasHeightPx / pageHeightPx;
        elisAttributeStruct.lb.x = m_Real_Attribute.lb.x * 1.0f * canvasWidthPx / pageWidthPx;
        elisAttributeStruct.lb.y = m_Real_Attribute.lb.y * 1.0f * canvasHeightPx / pageHeightPx;

        elisAttributeStruct.width = m_Real_Attribute.width * 1.0f * canvasWidthPx / pageWidthPx;
        elisAttributeStruct.height = m_Real_Attribute.height * 1.0f * canvasHeightPx / pageHeightPx;


        // rcContainer and container are the same object. After the growth below, every "-
        // rcContainer.left/top" offset is therefore measured from the grown corner. Example:
        // lt.x=50 and extraWidth=10 give a container left of 40 and a local x of 10.
        RectF rcContainer = calcMinRectangle(elisAttributeStruct.lt, elisAttributeStruct.rt, elisAttributeStruct.rb, elisAttributeStruct.lb);
        elisAttributeStruct.container = rcContainer;

        // The container grows on every side by the larger of 2 * extWidth and focusWidth, so the
        // selection ring and handle circles fit inside it.
        int extraWidth = extWidth * 2 > focusWidth ? extWidth * 2 : focusWidth;
        elisAttributeStruct.container.left -= extraWidth;
        elisAttributeStruct.container.top -= extraWidth;
        elisAttributeStruct.container.right += extraWidth;
        elisAttributeStruct.container.bottom += extraWidth;

        elisAttributeStruct.drawPath.reset();
        RectF rc = new RectF();
        // The oval uses lt.x and lt.y as its left and top, rt.x as its right and rb.y as its
        // bottom, so at 0 degrees it fills the element's box in view-local coordinates.
        rc.left = elisAttributeStruct.lt.x - rcContainer.left;
        rc.top = elisAttributeStruct.lt.y - rcContainer.top;
        rc.right = elisAttributeStruct.rt.x - rcContainer.left;
        rc.bottom = elisAttributeStruct.rb.y - rcContainer.top;
        elisAttributeStruct.drawPath.addOval(rc, Path.Direction.CW);

        ///////////////////以下是控件选择框边框//////////////////////////
        mPathSelect.reset();

        PointF ptTopLeft = new PointF();
        PointF ptTopRight = new PointF();
        PointF ptBottomLeft = new PointF();
        PointF ptBottomRight = new PointF();

        ptTopLeft.x = elisAttributeStruct.lt.x;
        ptTopLeft.y = elisAttributeStruct.lt.y;
        float x = ptTopLeft.x;
        float y = ptTopLeft.y;

        ptTopLeft.x = elisAttributeStruct.lt.x;
        ptTopLeft.y = elisAttributeStruct.lt.y;
        // The outer ring starts from lt moved out along angle+135 by 4*extWidth*1.414/2. At 0
        // degrees that is about 2*extWidth up and 2*extWidth left. Its sides are 4*extWidth
        // longer, so the outer oval overlaps the box by about 2*extWidth on every side.
        ptTopLeft.x -= extWidth * 4 * 1.414f / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 135));
        ptTopLeft.y += extWidth * 4 * 1.414f / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 135));

        ptTopRight.x = ptTopLeft.x + (elisAttributeStruct.width + extWidth * 4) * (float) Math.cos(degreeToRadian(roatationAngle));
        ptTopRight.y = ptTopLeft.y + (elisAttributeStruct.width + extWidth * 4) * (float) Math.sin(degreeToRadian(roatationAngle));

        ptBottomRight.x = ptTopRight.x + (elisAttributeStruct.height + extWidth * 4) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        ptBottomRight.y = ptTopRight.y + (elisAttributeStruct.height + extWidth * 4) * (float) Math.sin(degreeToRadian(roatationAngle + 90));


        ptBottomLeft.x = ptTopLeft.x + (elisAttributeStruct.height + extWidth * 4) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        ptBottomLeft.y = ptTopLeft.y + (elisAttributeStruct.height + extWidth * 4) * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        Path pathDst = new Path();
        rc.left = ptTopLeft.x - rcContainer.left;
        rc.top = ptTopLeft.y - rcContainer.top;
        rc.right = ptTopRight.x - rcContainer.left;
        rc.bottom = ptBottomRight.y - rcContainer.top;
        mPathSelect.addOval(rc, Path.Direction.CW);


        ptTopLeft.x = elisAttributeStruct.lt.x;
        ptTopLeft.y = elisAttributeStruct.lt.y;
        // The inner oval moves about 2*extWidth inward along angle+315 and shrinks each side by
        // 4*extWidth. Subtracting it leaves a ring about 4*extWidth thick that is centred on the
        // element's edge.
        ptTopLeft.x -= extWidth * 4 * 1.414f / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 315));
        ptTopLeft.y += extWidth * 4 * 1.414f / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 315));

        ptTopRight.x = ptTopLeft.x + (elisAttributeStruct.width - extWidth * 4) * (float) Math.cos(degreeToRadian(roatationAngle));
        ptTopRight.y = ptTopLeft.y + (elisAttributeStruct.width - extWidth * 4) * (float) Math.sin(degreeToRadian(roatationAngle));

        ptBottomRight.x = ptTopRight.x + (elisAttributeStruct.height - extWidth * 4) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        ptBottomRight.y = ptTopRight.y + (elisAttributeStruct.height - extWidth * 4) * (float) Math.sin(degreeToRadian(roatationAngle + 90));


        ptBottomLeft.x = ptTopLeft.x + (elisAttributeStruct.height - extWidth * 4) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        ptBottomLeft.y = ptTopLeft.y + (elisAttributeStruct.height - extWidth * 4) * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        pathDst = new Path();
        // When a side is shorter than 4*extWidth the inner oval would have a negative size, so it
        // is left empty and the whole outer oval becomes the selection shape.
        if (elisAttributeStruct.width < (extWidth * 4) || elisAttributeStruct.height < (extWidth * 4)) {
            pathDst.reset();
        } else {

            rc.left = ptTopLeft.x - rcContainer.left;
            rc.top = ptTopLeft.y - rcContainer.top;
            rc.right = ptTopRight.x - rcContainer.left;
            rc.bottom = ptBottomRight.y - rcContainer.top;
            pathDst.addOval(rc, Path.Direction.CW);
        }

        // Path.Op.DIFFERENCE keeps the parts of mPathSelect that lie outside pathDst.
        mPathSelect.op(pathDst, Path.Op.DIFFERENCE);

        // 调整焦点的位置
        ptTopLeft.x = elisAttributeStruct.lt.x;
        ptTopLeft.y = elisAttributeStruct.lt.y;

        int focusExt = focusWidth; // 焦点点大小

        PointF ptFoc;
        ptFoc = new PointF();

        // 左侧调整
        ptFoc.x = ptTopLeft.x + elisAttributeStruct.height / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        ptFoc.y = ptTopLeft.y + elisAttributeStruct.height / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 90));
        mPath_FocusLeft.reset();

        // 顶侧调整
        ptFoc = new PointF();
        ptFoc.x = ptTopLeft.x + elisAttributeStruct.width / 2 * (float) Math.cos(degreeToRadian(roatationAngle));
        ptFoc.y = ptTopLeft.y + elisAttributeStruct.width / 2 * (float) Math.sin(degreeToRadian(roatationAngle));
        mPath_FocusTop.reset();

        // 椭圆右侧调整
        ptFoc = new PointF();
        // Places the handle at the middle of the right edge by going from lt a distance
        // sqrt(w²+h²/4) at atan(h/2w) past the rotation angle. Example: w=200 and h=80 give about
        // 204 at 11.3 degrees, which is (lt.x+200, lt.y+40) at 0 degrees. A width of 0 makes atan
        // return pi/2, so the handle still lands at h/2 along the height axis.
        double alpha = Math.atan((double) elisAttributeStruct.height / (elisAttributeStruct.width * 2)); // 左上角到右侧中点连线与宽度方向的夹角
        float length = (float) Math.sqrt(elisAttributeStruct.width * elisAttributeStruct.width + elisAttributeStruct.height * elisAttributeStruct.height / 4); // 左上角到右侧中点的距离
        ptFoc.x = ptTopLeft.x + length * (float) Math.cos(degreeToRadian(roatationAngle) + alpha);
        ptFoc.y = ptTopLeft.y + length * (float) Math.sin(degreeToRadian(roatationAngle) + alpha);
        mPath_FocusRight.reset();
        // Each handle is a circle of radius focusWidth in container-local coordinates. The
        // container was grown by at least focusWidth, so a handle on the box edge stays inside the
        // view.
        mPath_FocusRight.addCircle(ptFoc.x - rcContainer.left, ptFoc.y - rcContainer.top, focusExt, Path.Direction.CW);


        // 椭圆下侧调整
        alpha = Math.PI / 2 - Math.atan((double) elisAttributeStruct.width / (elisAttributeStruct.height * 2)); // 左上角到下侧中点连线与宽度方向的夹角
        // Places the handle at the middle of the bottom edge: pi/2 - atan(w/2h) equals atan(2h/w).
        // Example: w=200 and h=80 give 38.7 degrees and a length of 128, which is (lt.x+100,
        // lt.y+80) at 0 degrees.
        length = (float) Math.sqrt(elisAttributeStruct.width * elisAttributeStruct.width / 4 + elisAttributeStruct.height * elisAttributeStruct.height); // 左上角到下侧中点的距离
        ptFoc = new PointF();
        ptFoc.x = ptTopLeft.x + length * (float) Math.cos(degreeToRadian(roatationAngle) + alpha);
        ptFoc.y = ptTopLeft.y + length * (float) Math.sin(degreeToRadian(roatationAngle) + alpha);
        mPath_FocusBottom.reset();
        mPath_FocusBottom.addCircle(ptFoc.x - rcContainer.left, ptFoc.y - rcContainer.top, focusExt, Path.Direction.CW);

        // Stroke width and corner radius are scaled like the other x values, so the outline keeps
        // its printed thickness in proportion on screen.
        elisAttributeStruct.lineThinkness = m_Real_Attribute.lineThinkness * canvasWidthPx / pageWidthPx;
        elisAttributeStruct.rectCircular = m_Real_Attribute.rectCircular * canvasWidthPx / pageWidthPx;
        return 0;
    }


    @Override
    int setFont(String fontName, String pCode) {
        return 0;
    }

    @Override
    void showSelf() {

    }

    /**
     * Gives a new ellipse a 200 by 200 box at the current addX and addY, with line thickness and
     * corner radius 8 and no rotation. It then moves the spawn point along so the next element
     * does not sit exactly on top of this one.
     */
    public void loadDefaultPara() {
        printLeft = addX;
        printWidth = 200;

        printTop = addY;
        printHeight = 200;

        addX += 20;
        addY += 100;
        // The spawn point wraps to (20,20) once it nears the paper edge in dots. Example: with
        // paperHeightMm*dotsPerMm equal to 400, addY goes 20, 120, 220, then 320 fails the test
        // because 420 > 400, so the fourth element starts at 20 again.
        if ((addX + 40 > paperWidthMm * dotsPerMm) || (addY + 100 > paperHeightMm * dotsPerMm)) {
            addX = 20;
            addY = 20;
        }

        m_Real_Attribute.lineThinkness = 8;
        m_Real_Attribute.rectCircular = 8;

        roatationAngle = 0;

    }


}
