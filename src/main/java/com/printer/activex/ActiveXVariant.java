/*
 * Models a variable field on a printable label: its text comes from a list of data sources, it can
 * step a numeric value, and it draws its text along a rotated outline. Either paraseSegment or
 * loadDefaultPara fills the real (page) attributes. Both add a constant-data source only if the
 * list is empty, then rebuild mContent through getContent. The getDispAttribute overloads convert
 * the real geometry into canvas pixels and store the results in the shared display attribute, the
 * draw and select paths, and the four handle paths. onDraw only reads that state, so a
 * getDispAttribute call must come before drawing for the outline and text to be placed.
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

import com.nornedex.ExSurface;

//变量符
public class ActiveXVariant extends ActiveXBase {
    /**
     * No shown method reads this; growVariant pads to three digits whatever its value.
     */
    public int bitWidth = 1;        //变量符位宽
    /**
     * Added to the numeric content on each growVariant call; a negative step can give a string
     * such as "-01".
     */
    public int growStep = 1;        //变量符增量

    /**
     * Only the paint, text bounds and draw path are created here; mPathSelect and the four focus
     * paths are used as inherited fields.
     */
    public ActiveXVariant(Context Context, PaperLayout PaperLayout, String StrName) {
        super(Context, PaperLayout, StrName);

        mPaint = new Paint();
        mBounds = new Rect();
        mPathDraw = new Path();
    }

    //变量符增长
    public void growVariant() {
        int iContent;
        try {
            // Content that is empty or not an integer, such as "Variant" from loadDefaultPara,
            // counts as 0, so the next value is just growStep.
            iContent = Integer.parseInt(mContent);
        } catch (Exception e) {
            iContent = 0;
        }

        // %03d only sets a minimum width: with step 1, "007" becomes "008" and "999" becomes
        // "1000".
        mContent = String.format("%03d", iContent + growStep);
    }

    /* 计算图形的真实坐标和显示坐标 */
    @Override
    int getDispAttribute(PointF pointfMove, PointF pointfDwonReal, EnumOperaType touchType) {
        // This is an alias, not a copy, so every write through Disp_Attribute below changes
        // m_Disp_Attribute directly.
        ElementAttribute Disp_Attribute = m_Disp_Attribute;
        PointF pointF_Offset = new PointF();

        // The offset is the finger's movement since touch-down. If either point is null it is
        // zero, so a static layout keeps the stored position.
        if (pointfMove != null && pointfDwonReal != null) {
            pointF_Offset.x = pointfMove.x - pointfDwonReal.x;
            pointF_Offset.y = pointfMove.y - pointfDwonReal.y;
        } else {
            pointF_Offset.x = 0;
            pointF_Offset.y = 0;
        }

        /* 计算偏移摆放位置 */
        PointF tempPointFDown = new PointF();    //按下时的位置（虚拟坐标）
        float tmpWidth;
        float tmpHeight;

        // 宽度使用字符自动宽度
        if (m_Real_Attribute.autoWidth) {
            // With auto width, the width is getDisplayWidth's fixed pixel count and the right edge
            // is placed that far from the left.
            tmpWidth = getDisplayWidth();
            Disp_Attribute.vertexRectF.right = Disp_Attribute.vertexRectF.left + tmpWidth;
        } else {
            Disp_Attribute.vertexRectF.right = canvasWidthPx * 0.0f / (pageWidthPx * dotsPerMm);
            // Without auto width the working width used for the corners below is a fixed 1.0.
            tmpWidth = 1.0f;
        }

        // 高度使用自动高度
        if (m_Real_Attribute.autoHeight) {
            tmpHeight = getDisplayHeight();
            Disp_Attribute.vertexRectF.bottom = Disp_Attribute.vertexRectF.top + tmpHeight;
        } else {
            Disp_Attribute.vertexRectF.bottom = canvasHeightPx * 0.0f / (pageHeightPx * dotsPerMm);
            tmpHeight = 1.0f;
        }

        // Dragging, no touch and normal mode all shift the top-left by the offset: lt (80,80)
        // dragged by (10,-5) gives (90,75). Any touch type other than these or a left-edge change
        // returns 0 and leaves all geometry untouched.
        if ((touchType == EnumOperaType.TOUCH_DRAGING) || (touchType == EnumOperaType.TOUCH_NONE) || (touchType == EnumOperaType.TOUCH_NORMAL)) { //拖动或静态
            tempPointFDown.x = m_Real_Attribute.lt.x + pointF_Offset.x;
            tempPointFDown.y = m_Real_Attribute.lt.y + pointF_Offset.y;
        } else if (touchType == EnumOperaType.TOUCH_CHANGELEFTING) { //改变左上角的值
            //首先按照箭头的移动距离确定左上角的新位置
            tempPointFDown.x = pointfMove.x;
            // For the left-edge handle, x follows the finger and y slides along the rotated top
            // edge by offset.x times the tangent of the angle; at angle 0, y stays at lt.y.
            tempPointFDown.y = m_Real_Attribute.lt.y + pointF_Offset.x * (float) Math.tan(degreeToRadian(roatationAngle));

            //然后在左上角位置基础上移动相应的宽度和高度
            tempPointFDown.x = tempPointFDown.x + m_Real_Attribute.height / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 270));
            // Shifts by half the height along the angle+270 direction; at angle 0 with height 80,
            // x drops by 40 and y is unchanged.
            tempPointFDown.y = tempPointFDown.y + m_Real_Attribute.height / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 270));

            //最后确定移动后左上角的宽度和高度，由于左上角移动距离已经确定，这时X方向的移动被锁定，根据公式确定新的宽度
            tmpWidth = m_Real_Attribute.width - pointF_Offset.x / (float) Math.cos(degreeToRadian(roatationAngle + Math.PI));
            tmpHeight = m_Real_Attribute.height;
        } else {
            return 0;
        }

        //更新真实属性值和真实属性值距离左上角的偏移值
        m_Real_Attribute.tmplt.x = tempPointFDown.x;
        m_Real_Attribute.tmplt.y = tempPointFDown.y;
        m_Real_Attribute.tmpWidth = tmpWidth;
        m_Real_Attribute.tmpHeight = tmpHeight;

        //计算四个顶点
        PointF pointFLT = new PointF();  //左上角（相对显示原点的坐标）
        PointF pointFRT = new PointF();  //右上角（相对显示原点的坐标）
        PointF pointFRB = new PointF();  //右下角（相对显示原点的坐标）
        PointF pointFLB = new PointF();  //左下角（相对显示原点的坐标

        // Real coordinates map to canvas pixels by canvasWidthPx / (pageWidthPx * dotsPerMm). With
        // canvas 800, page 400 and 2 dots per mm the factor is 1, so x 90 stays 90.
        pointFLT.x = (tempPointFDown.x * 1.0f * canvasWidthPx) / (pageWidthPx * dotsPerMm);
        pointFLT.y = (tempPointFDown.y * 1.0f * canvasHeightPx) / (pageHeightPx * dotsPerMm);

        //计算四个顶点（根据旋转角确定顶点坐标）
        pointFRT.x = pointFLT.x + tmpWidth * (float) Math.cos(degreeToRadian(roatationAngle));
        pointFRT.y = pointFLT.y + tmpWidth * (float) Math.sin(degreeToRadian(roatationAngle));

        pointFRB.x = pointFRT.x + tmpHeight * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pointFRB.y = pointFRT.y + tmpHeight * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        pointFLB.x = pointFLT.x + tmpHeight * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pointFLB.y = pointFLT.y + tmpHeight * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        //更新显示属性值和显示属性值距离左上角的偏移值
        Disp_Attribute.lt.x = pointFLT.x;
        Disp_Attribute.lt.y = pointFLT.y;
        Disp_Attribute.rt.x = pointFRT.x;
        Disp_Attribute.rt.y = pointFRT.y;
        Disp_Attribute.rb.x = pointFRB.x;
        Disp_Attribute.rb.y = pointFRB.y;
        Disp_Attribute.lb.x = pointFLB.x;
        Disp_Attribute.lb.y = pointFLB.y;

        // The container is the axis-aligned box around the four corners, grown by extWidth on
        // every side so handles on the edges fit inside it.
        RectF tmpRectF = calcMinRectangle(pointFLT, pointFRT, pointFRB, pointFLB);
        Disp_Attribute.container = tmpRectF;
        Disp_Attribute.container.left -= extWidth;
        Disp_Attribute.container.top -= extWidth;
        Disp_Attribute.container.right += extWidth;
        Disp_Attribute.container.bottom += extWidth;

        //更新路径
        mPathDraw.reset();
        // tmpRectF and container are the same object, so these offsets use the grown box; at angle
        // 0 the outline starts at (extWidth, extWidth) in the element's local coordinates.
        mPathDraw.moveTo(pointFLT.x - tmpRectF.left + 0, pointFLT.y - tmpRectF.top + 0);
        mPathDraw.lineTo(pointFRT.x - tmpRectF.left + 0, pointFRT.y - tmpRectF.top + 0);
        mPathDraw.lineTo(pointFRB.x - tmpRectF.left + 0, pointFRB.y - tmpRectF.top + 0);
        mPathDraw.lineTo(pointFLB.x - tmpRectF.left + 0, pointFLB.y - tmpRectF.top + 0);
        mPathDraw.lineTo(pointFLT.x - tmpRectF.left + 0, pointFLT.y - tmpRectF.top + 0);

        //计算选中路径
        mPathSelect.reset();
        float LT_X = pointFLT.x;
        float LT_Y = pointFLT.y;

        //更新位置原点
        pointFLT.x = Disp_Attribute.lt.x;
        pointFLT.y = Disp_Attribute.lt.y;

        //更新左上点在XY轴上对应移动距离
        pointFLT.x = pointFLT.x - extWidth * 1.414f / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 135));
        pointFLT.y = pointFLT.y + extWidth * 1.414f / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 135));

        //需要更新右上点在XY轴上对应移动距离和右下点在XY轴上对应移动距离
        pointFRT.x = pointFLT.x + (extWidth + tmpWidth) * (float) Math.cos(degreeToRadian(roatationAngle));
        pointFRT.y = pointFLT.y + (extWidth + tmpWidth) * (float) Math.sin(degreeToRadian(roatationAngle));

        pointFRB.x = pointFRT.x + (extWidth + tmpHeight) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pointFRB.y = pointFRT.y + (extWidth + tmpHeight) * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        pointFLB.x = pointFLT.x + (extWidth + tmpHeight) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pointFLB.y = pointFLT.y + (extWidth + tmpHeight) * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        Path pathSelect = new Path();
        {
            // The selection outline is closed and uses the same local origin as the draw path.
            mPathSelect.moveTo(pointFLT.x - tmpRectF.left + 0, pointFLT.y - tmpRectF.top + 0);
            mPathSelect.lineTo(pointFRT.x - tmpRectF.left + 0, pointFRT.y - tmpRectF.top + 0);
            mPathSelect.lineTo(pointFRB.x - tmpRectF.left + 0, pointFRB.y - tmpRectF.top + 0);
            mPathSelect.lineTo(pointFLB.x - tmpRectF.left + 0, pointFLB.y - tmpRectF.top + 0);
            mPathSelect.lineTo(pointFLT.x - tmpRectF.left + 0, pointFLT.y - tmpRectF.top + 0);
            mPathSelect.close();
        }

        //焦点处理
        pointFLT.x = Disp_Attribute.lt.x;
        pointFLT.y = Disp_Attribute.lt.y;

        //左焦点
        PointF pointFocusLeft = new PointF();
        // The left handle is a circle of radius extWidth centred on the midpoint of the left edge;
        // the top handle below is centred on the midpoint of the top edge.
        pointFocusLeft.x = pointFLT.x + tmpHeight / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pointFocusLeft.y = pointFLT.y + tmpHeight / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 90));

        mPath_FocusLeft.reset();
        mPath_FocusLeft.addCircle(pointFocusLeft.x - tmpRectF.left, pointFocusLeft.y - tmpRectF.top, extWidth, Path.Direction.CW);

        //上焦点
        PointF pointFocusUp = new PointF();
        pointFocusUp.x = pointFLT.x + tmpWidth / 2 * (float) Math.cos(degreeToRadian(roatationAngle));
        pointFocusUp.y = pointFLT.y + tmpWidth / 2 * (float) Math.sin(degreeToRadian(roatationAngle));

        mPath_FocusTop.reset();
        mPath_FocusTop.addCircle(pointFocusUp.x - tmpRectF.left, pointFocusUp.y - tmpRectF.top, extWidth, Path.Direction.CW);

        //右焦点
        PointF pointFocusRight = new PointF();
        // Finds the midpoint of the right edge in polar form from the top-left: distance sqrt(w² +
        // h²/4) at atan(h/2w) past the rotation. With w=200 and h=80 that is about 203.96 at 11.31
        // degrees, which at angle 0 is (200,40).
        double LeDef = Math.atan((double) tmpHeight / (2.0f * tmpWidth));
        float TmpMul = tmpWidth * tmpWidth + tmpHeight * tmpHeight / 4.0f;
        float Base_Width = (float) Math.sqrt(TmpMul);
        pointFocusRight.x = pointFLT.x + Base_Width * (float) Math.cos(degreeToRadian(roatationAngle) + LeDef);
        pointFocusRight.y = pointFLT.y + Base_Width * (float) Math.sin(degreeToRadian(roatationAngle) + LeDef);

        mPath_FocusRight.reset();
        mPath_FocusRight.addCircle(pointFocusRight.x - tmpRectF.left, pointFocusRight.y - tmpRectF.top, extWidth, Path.Direction.CW);

        //下焦点
        double LeDefUp = Math.PI / 2.0 - Math.atan((double) tmpWidth / (2.0f * tmpHeight));
        TmpMul = tmpWidth * tmpWidth / 4.0f + tmpHeight * tmpHeight;
        float Base_Height = (float) Math.sqrt(TmpMul);
        PointF pointFocusUpTop = new PointF();
        pointFocusUpTop.x = pointFLT.x + Base_Height * (float) Math.cos(degreeToRadian(roatationAngle) + LeDefUp);
        pointFocusUpTop.y = pointFLT.y + Base_Height * (float) Math.sin(degreeToRadian(roatationAngle) + LeDefUp);

        mPath_FocusBottom.reset();
        mPath_FocusBottom.addCircle(pointFocusUpTop.x - tmpRectF.left, pointFocusUpTop.y - tmpRectF.top, extWidth, Path.Direction.CW);

        int showthick;
        int showradius;

        //转换粗细（原粗细对应模板大小的像素点，需要转换成适配屏幕大小的像素点）
        showthick = m_Real_Attribute.lineThinkness;
        showradius = m_Real_Attribute.rectCircular;

        // Thickness is scaled by the width ratio and corner radius by the height ratio, then
        // truncated to whole pixels.
        showthick = (int) (m_Real_Attribute.lineThinkness * canvasWidthPx / (pageWidthPx * dotsPerMm));
        showradius = (int) (m_Real_Attribute.rectCircular * canvasHeightPx / (pageHeightPx * dotsPerMm));

        //更新显示属性值中粗细和弧度
        m_Disp_Attribute.lineThinkness = showthick;
        m_Disp_Attribute.rectCircular = showradius;

        return 0;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //解析ASCII段
    @Override
    void paraseSegment() {
        int index = 0;
        // The extra trailing comma lets the loop read the last field. Each field is trimmed and
        // parsed as an integer, with 0 on failure, while the text fields keep the raw string.
        String tmpSegment = segment + ",";
        int pos = tmpSegment.indexOf(",");
        while (pos != -1) {
            String startString = tmpSegment.substring(0, pos).trim();
            tmpSegment = tmpSegment.substring(pos + 1);
            pos = tmpSegment.indexOf(",");
            int iValue = 0;
            try {
                iValue = Integer.parseInt(startString);
            } catch (Exception e) {
                iValue = 0;
            }
            // For example, "80,80,simhei.ttf,0,1,20,001" sets lt (80,80), font, angle 0, size 20
            // and content "001". Width and height are always forced to 200 and 80, and field 4 and
            // any field after 6 are ignored.
            switch (index) {
                case 0: //左边X坐标值
                    m_Real_Attribute.lt.x = iValue;
                    m_Real_Attribute.width = 200;
                    break;
                case 1: //顶部Y坐标值
                    m_Real_Attribute.lt.y = iValue;
                    m_Real_Attribute.height = 80;
                    break;
                case 2: //字体名称
                    fontName = startString;
                    break;
                case 3: //旋转角度
                    roatationAngle = iValue;
                    break;
                case 4: //尺寸因子
                    break;
                case 5: //高度
                    fontSize = iValue;
                    break;
                case 6: //变量符的表述方式
                    mContent = startString;
                    m_Real_Attribute.caption = startString;
                    break;
            }
            index++;
        }

        //添加默认数据源
        if (mDependList.size() == 0) {
            ExSurface DefaultSurface = new ExSurface();
            DefaultSurface.type = ExSurface.CONSTDATA;
            DefaultSurface.ObjContent = mContent;
            DefaultSurface.ObjName = "!ConstData";
            mDependList.add(DefaultSurface);
        }
        mContent = getContent();
    }

    //显示自身
    @Override
    void showSelf() {

    }

    //获取触摸区域
    @Override
    int getTouchArea(Point startPoint) {
        // Always reports no touched area.
        return -1;
    }

    //更新自身
    @Override
    void update() {

    }

    @Override
    int setFont(String fontPath, String fontName) {
        return 0;
    }

    //生成真实的ASCII段
    @Override
    void generateSegment() {

    }

    /**
     * Places the element at (80,80), sized 200 by 80 with font size 20. With an empty source list
     * the content stays "Variant" after the rebuild.
     */
    public void loadDefaultPara() {
        m_Real_Attribute.lt.x = 80;
        m_Real_Attribute.width = 200;
        m_Real_Attribute.lt.y = 80;
        m_Real_Attribute.height = 80;
        fontName = "simhei.ttf";
        roatationAngle = 0;
        fontSize = 20;
        mContent = "Variant";

        //添加默认数据源
        if (mDependList.size() == 0) {
            ExSurface DefaultSurface = new ExSurface();
            DefaultSurface.type = ExSurface.CONSTDATA;
            DefaultSurface.ObjContent = mContent;
            DefaultSurface.ObjName = "!ConstData";
            mDependList.add(DefaultSurface);
        }
        mContent = getContent();
    }

    @Override
    public String getContent() {
        ExSurface targetSurface;
        ActiveXBase targetActive;
        String content = "";
        // Joins the sources in list order. Constants add their text, object sources add the named
        // element's mContent, and date and time sources add getDate or getTime output formatted by
        // the source's content. An empty list gives "".
        for (int iCounter = 0; iCounter < mDependList.size(); iCounter++) {
            targetSurface = mDependList.get(iCounter);
            //固定数据
            if (targetSurface.type == ExSurface.CONSTDATA) {
                content = content + targetSurface.ObjContent;
            }
            //图形的属性值
            if (targetSurface.type == ExSurface.OBJDATA) {
                // The named element must be found, because the result is used without a check.
                targetActive = findActiveXByName(targetSurface.ObjName);
                content = content + targetActive.mContent;
            }
            //日期数据
            if (targetSurface.type == ExSurface.DATEDATA) {
                content = content + getDate(targetSurface.ObjContent);
            }
            //时间数据
            if (targetSurface.type == ExSurface.TIMEDATA) {
                content = content + getTime(targetSurface.ObjContent);
            }
            //输入数据（不拼接到内容中）
            if (targetSurface.type == ExSurface.INPUTDATA) {
                String inputContent = targetSurface.ObjContent;
            }
        }
        return content;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tempDegree = roatationAngle;

        mPaint.setColor(Color.BLUE);
        Paint paintButtonBg = new Paint();
        paintButtonBg.setColor(Color.BLACK);

        int tempWidth = this.getWidth();
        int tempHeight = this.getHeight();

        mPaint.setTextSize(m_Disp_Attribute.fontSizePx);
        // Text bounds are measured only for non-empty content; for empty content mBounds keeps its
        // previous value.
        if (!mContent.equals("")) mPaint.getTextBounds(mContent, 0, mContent.length(), mBounds);

        //显示属性下的顶点
        mPaint.setColor(Color.BLACK);
        RectF tmpRect = m_Disp_Attribute.vertexRectF;

        // While the outline is shown, a red box is drawn around the draw path's bounds. The bottom
        // and right lines are inset by 2 pixels, and focus bitmaps are drawn at the midpoints of
        // the four edges of vertexRectF's size.
        if (bDrawPath) {
            mPaint.setColor(Color.RED);

            RectF tmpRectF = new RectF();
            mPathDraw.computeBounds(tmpRectF, true);
            canvas.drawLine(tmpRectF.left, tmpRectF.top,
                    tmpRectF.left, tmpRectF.bottom, mPaint);
            canvas.drawLine(tmpRectF.left, tmpRectF.bottom - 2,
                    tmpRectF.right, tmpRectF.bottom - 2, mPaint);
            canvas.drawLine(tmpRectF.right - 2, tmpRectF.bottom,
                    tmpRectF.right - 2, tmpRectF.top, mPaint);
            canvas.drawLine(tmpRectF.right, tmpRectF.top,
                    tmpRectF.left, tmpRectF.top, mPaint);

            canvas.drawBitmap(mFocusBmp, (tmpRect.width() - mFocusBmpWidth) / 2, 0, mPaint);
            canvas.drawBitmap(mFocusBmp, (tmpRect.width() - mFocusBmpWidth) / 2, tmpRect.height() - mFocusBmpHeight, mPaint);
            canvas.drawBitmap(mFocusBmp, 0, (tmpRect.height() - mFocusBmpHeight) / 2, mPaint);
            canvas.drawBitmap(mFocusBmp, tmpRect.width() - mFocusBmpWidth,
                    (tmpRect.height() - mFocusBmpHeight) / 2, mPaint);

            canvas.drawPath(mPath_FocusRight, mPaint);
        }

        // The text follows mPathDraw, so it rotates with the outline, and it is pushed down by
        // fontSize from the path.
        canvas.drawTextOnPath(mContent, mPathDraw, 0, fontSize, mPaint);

        // This is set after drawing, so it only affects the next onDraw.
        mPaint.setStrokeWidth(10f);
    }

    public float getFontHeight(int fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is rounded up, then padded by 2: ascent -18.5 and descent 4.9 give
        // ceil(23.4)+2 = 26, and getDisplayHeight adds 2 more for 28.
        return (float) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    int getDisplayHeight() {
        float mHeight = getFontHeight((int) fontSize);
        return (int) mHeight + 2;
    }

    int getDisplayWidth() {
        // Auto width is a fixed 2 pixels, whatever the content.
        return 2;
    }

    /**
     * An axis-aligned layout that treats the point as a displacement. The shifted vertex box goes
     * into tempVertex in real units, and the right edge keeps its stored value.
     */
    int getDispAttribute(PointF pointFDwonReal, EnumOperaType touchType) {
        ElementAttribute Disp_Attribute = m_Disp_Attribute;

        float xMove;
        float x1 = pointFDwonReal.y;
        float y1 = pointFDwonReal.y;
        xMove = pointFDwonReal.x;

        // 右边界不随偏移移动
        float left = xMove + m_Real_Attribute.vertexRectF.left;
        float top = x1 + m_Real_Attribute.vertexRectF.top;
        float right = m_Real_Attribute.vertexRectF.right + 0;
        float bottom = y1 + m_Real_Attribute.vertexRectF.bottom;

        m_Real_Attribute.tempVertex.left = left;
        m_Real_Attribute.tempVertex.right = right;
        m_Real_Attribute.tempVertex.top = top;
        m_Real_Attribute.tempVertex.bottom = bottom;

        // Only left and top are scaled. The right edge is always left plus getDisplayWidth,
        // whether or not auto width is set.
        float displayDrawLeft = (left * 1.0f * canvasWidthPx) / (pageWidthPx * dotsPerMm);
        float displayDrawTop = (top * 1.0f * canvasHeightPx) / (pageHeightPx * dotsPerMm);

        Disp_Attribute.vertexRectF.left = displayDrawLeft;
        Disp_Attribute.vertexRectF.top = displayDrawTop;

        float fTextRectWidth = getDisplayWidth();
        Disp_Attribute.vertexRectF.right = fTextRectWidth + Disp_Attribute.vertexRectF.left;

        // With auto height, the bottom comes from the font height in pixels; otherwise it is the
        // shifted real bottom, scaled.
        if (m_Real_Attribute.autoHeight) {
            float fTextRectHeight = getDisplayHeight();
            Disp_Attribute.vertexRectF.bottom = fTextRectHeight + Disp_Attribute.vertexRectF.top;
        } else {
            float displayDrawBottom = (bottom * 1.0f * canvasHeightPx) / (pageHeightPx * dotsPerMm);
            Disp_Attribute.vertexRectF.bottom = displayDrawBottom;
        }

        left = Disp_Attribute.vertexRectF.left;
        top = Disp_Attribute.vertexRectF.top;
        right = Disp_Attribute.vertexRectF.right;
        bottom = Disp_Attribute.vertexRectF.bottom;
        float width = Disp_Attribute.vertexRectF.width();
        float height = Disp_Attribute.vertexRectF.height();

        //调整焦点位置
        RectF tmpFocusRect = new RectF();

        // Each handle is an extWidth square centred on an edge midpoint in local coordinates. With
        // width 2 and extWidth 10 its left is -4, so it overhangs the outline.
        tmpFocusRect.left = (width - extWidth) / 2;
        tmpFocusRect.top = 0;
        tmpFocusRect.right = tmpFocusRect.left + extWidth;
        tmpFocusRect.bottom = tmpFocusRect.top + extWidth;

        //以矩形路径创建播放键的原始路径
        mPathDraw.reset();
        mPathSelect.reset();
        // The draw path sits at the local origin, while the select path uses absolute display
        // coordinates.
        RectF rec = new RectF(0, 0, m_Disp_Attribute.vertexRectF.width(), m_Disp_Attribute.vertexRectF.height());
        mPathDraw.addRect(rec, Path.Direction.CW);

        RectF recf = new RectF(m_Disp_Attribute.vertexRectF.left, m_Disp_Attribute.vertexRectF.top, m_Disp_Attribute.vertexRectF.left + m_Disp_Attribute.vertexRectF.width(),
                m_Disp_Attribute.vertexRectF.top + m_Disp_Attribute.vertexRectF.height());
        mPathSelect.addRect(recf, Path.Direction.CW);

        //相对左上点，更新上中点的位置与上焦点
        tmpFocusRect.left = (width - extWidth) / 2;
        tmpFocusRect.top = 0;
        tmpFocusRect.right = tmpFocusRect.left + extWidth;
        tmpFocusRect.bottom = tmpFocusRect.top + extWidth;

        mPath_FocusTop.reset();
        mPath_FocusTop.addRect(tmpFocusRect, Path.Direction.CCW);

        //相对左上点，更新中下点的位置与下方焦点
        tmpFocusRect.left = (width - extWidth) / 2;
        tmpFocusRect.top = height - extWidth;
        tmpFocusRect.right = tmpFocusRect.left + extWidth;
        tmpFocusRect.bottom = tmpFocusRect.top + extWidth;

        mPath_FocusBottom.reset();
        mPath_FocusBottom.addRect(tmpFocusRect, Path.Direction.CCW);

        //相对左上点，更新中左点的位置与左方焦点
        tmpFocusRect.left = 0;
        tmpFocusRect.top = (height - extWidth) / 2;
        tmpFocusRect.right = tmpFocusRect.left + extWidth;
        tmpFocusRect.bottom = tmpFocusRect.top + extWidth;

        mPath_FocusLeft.reset();
        mPath_FocusLeft.addRect(tmpFocusRect, Path.Direction.CCW);

        //相对左上点，更新中右点的位置与右方焦点
        tmpFocusRect.left = width - extWidth;
        tmpFocusRect.top = (height - extWidth) / 2;
        tmpFocusRect.right = tmpFocusRect.left + extWidth;
        tmpFocusRect.bottom = tmpFocusRect.top + extWidth;

        mPath_FocusRight.reset();
        mPath_FocusRight.addRect(tmpFocusRect, Path.Direction.CCW);

        return 0;
    }

    /**
     * Does nothing, so this element draws nothing through this entry point.
     */
    @Override
    public void Draw(Paint paint, Canvas canvas, ElementAttribute tempAttribute, float widthOffset, float heightOffset) {

    }
}
