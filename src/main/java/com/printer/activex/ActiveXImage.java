/*
 * An image element on a paper layout. It loads a bitmap, from a bundled asset by default or from a
 * file path, turns it black and white, and draws it scaled and rotated to the element's size.
 * getRealAttribute works out the element's corners, outline and an unrotated print bitmap in page
 * pixels, from the stored print position plus a touch delta. getDispAttribute calls it first, then
 * maps those values into canvas pixels and builds the outline and edge handles that Draw paints.
 * mImage must hold a bitmap, from loadDefaultPara or a successful changeImage, before Draw,
 * getRealAttribute or getDispAttribute run.
 */
package com.printer.activex;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ActiveXImage extends ActiveXBase {

    /**
     * Shared by Draw and getRealAttribute; each resets it before adding scale and rotation, so
     * neither depends on the transform the other left behind.
     */
    Matrix matrix = new Matrix();

    public ActiveXImage(Context context, PaperLayout layout, String controlID) {
        super(context, layout, controlID);
        mPaint = new Paint();
        mBounds = new Rect();
        mPathDraw = new Path();
        bringToFront();
    }

    /**
     * Places a new 200 by 200 element at the running cursor addX/addY, then moves the cursor 20
     * right and half the height (100) down for the next element; for example a cursor of (20,20)
     * gives a print box at (20,20) and a next cursor of (40,120).
     */
    public void loadDefaultPara() {
        printLeft = addX;
        printWidth = 200;
        printTop = addY;
        printHeight = 200;
        addX = addX + 20;
        addY = (int) (addY + printHeight / 2);
        // Paper size in dots is millimetres times dotsPerMm; if the next cursor would leave less
        // than 40 dots on the right, or less than half an element below, it wraps back to (20,20).
        if (addX + 40 > paperWidthMm * dotsPerMm || addY + printHeight / 2 > paperHeightMm * dotsPerMm) {
            addX = 20;
            addY = 20;
        }

        m_Real_Attribute.width = printWidth;
        m_Real_Attribute.height = printHeight;
        roatationAngle = 0;

        // getImageFromAssetsFile returns null when the asset cannot be read, and gray2Binary needs
        // a non-null bitmap, so the asset has to be present.
        mImage = getImageFromAssetsFile(context, "ic_launcher.png");
        mImage = gray2Binary(mImage);
        // Set only here; changeImage replaces mImage without updating these two sizes.
        orgImageWidth = mImage.getWidth();
        orgImageHeight = mImage.getHeight();
    }

    /**
     * A missing or undecodable file leaves the current image in place; the element's size is
     * untouched, so the next Draw stretches the new image to the existing width and height.
     */
    public void changeImage(String path) {
        Bitmap image = getImageFromSd(path);
        if (image == null)
            return;
        mImage = gray2Binary(image);
    }

    /**
     * Returns null when no file exists at path; BitmapFactory.decodeFile also returns null for a
     * file it cannot decode.
     */
    public static Bitmap getImageFromSd(String path) {
        if (new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        } else {
            return null;
        }
    }

    /**
     * On an IOException the stack trace is printed and null is returned; a stream that opens but
     * does not decode also yields null.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {

        AssetManager am = context.getAssets();
        Bitmap image = null;
        InputStream is;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws with the canvas-space attributes; Draw positions the bitmap from ModuleAtt.lt and
        // does not use the offset arguments.
        Draw(mPaint, canvas, m_Disp_Attribute, m_Disp_Attribute.lt.x, m_Disp_Attribute.lt.y);
    }

    /**
     * Builds a new bitmap on every call, scaled so mImage fills ModuleAtt.width by
     * ModuleAtt.height and then rotated; for example a 48 by 48 image in a 200 by 200 element is
     * scaled by about 4.17 on each axis. The result is drawn with its top-left at ModuleAtt.lt,
     * truncated to whole pixels.
     */
    @Override
    public void Draw(Paint paint, Canvas canvas, ElementAttribute ModuleAtt, float xoffset, float yoffset) {
        paint.setStyle(Paint.Style.FILL);

        int iAngle = roatationAngle;
        {
            paint.setColor(Color.BLUE);

            int w = mImage.getWidth();
            int h = mImage.getHeight();

            // scale the image to the element size, then rotate it
            float scaleWidht = ((float) ModuleAtt.width) / w;
            float scaleHeight = ((float) ModuleAtt.height) / h;
            matrix.reset();
            matrix.postScale(scaleWidht, scaleHeight);
            matrix.postRotate(roatationAngle);

            paint.setColor(Color.BLACK);

            // Bitmap.createBitmap with a matrix returns a new bitmap sized to the transformed
            // image's bounds, so a 90-degree turn gives a bitmap of height by width.
            Bitmap btmapZoom = Bitmap.createBitmap(mImage, 0, 0, mImage.getWidth(), mImage.getHeight(), matrix, true);
            if (paint == mPaint)
                canvas.drawBitmap(btmapZoom, (int) ModuleAtt.lt.x, (int) ModuleAtt.lt.y, paint);
            else
                canvas.drawBitmap(btmapZoom, (int) ModuleAtt.lt.x, (int) ModuleAtt.lt.y, paint);

            // The outline and handles appear only when drawing with the view's own mPaint; a
            // caller passing another Paint gets just the image.
            if (bDrawPath && paint == mPaint) {
                paint.setStyle(Paint.Style.STROKE);

                paint.setStrokeWidth(8);
                paint.setColor(0XFFFF0000);
                // ModuleAtt.drawPath is stroked 8 pixels wide in opaque red.
                canvas.drawPath(ModuleAtt.drawPath, mPaint);

                // Style is set back to FILL, so the handle circles are solid and the paint is left
                // filled and blue after this call.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLUE);
                // Only the right and bottom handles are painted here, although getDispAttribute
                // also builds left and top handle paths.
                canvas.drawPath(mPath_FocusRight, paint);
                canvas.drawPath(mPath_FocusBottom, paint);
            }

        }

    }

    /**
     * Returns a new opaque grey bitmap with luminance weights 0.3, 0.59 and 0.11; for pure red,
     * 255 times 0.3 gives 76.5, truncated to 76. The RGB_565 result keeps fewer bits per channel
     * than the computed grey.
     */
    public Bitmap convertGreyImg(Bitmap img) {

        int width = img.getWidth();         //get width
        int height = img.getHeight();       //get height
        int[] pixels = new int[width * height]; //define pixels array
        img.getPixels(pixels, 0, width, 0, 0, width, height);  //get all pixel value

        // Every output pixel is made fully opaque, so the source's transparency is discarded.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];  //get every pixel value
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = ((grey & 0x000000FF));

                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);

                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);      //create new a bitmap value
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }

    // pixels with luminance <= 210 become black, the rest white; alpha is kept
    public Bitmap gray2Binary(Bitmap graymap)
    {
        //得到图像的宽度和长度 
        int width = graymap.getWidth();
        int height = graymap.getHeight();
        //创建可修改的副本
        Bitmap binarymap = null;
        // A mutable ARGB_8888 copy is needed for setPixel; the input bitmap is left as it was.
        binarymap = graymap.copy(Bitmap.Config.ARGB_8888, true);
        //依次循环，对图像的像素进行处理 
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                //得到每点的像素值
                int col = binarymap.getPixel(i, j);
                // The source alpha is carried over, so transparent areas stay transparent while
                // their colour becomes black or white.
                int alpha = col & 0xFF000000;
                col = col & 0x00FFFFFF;
                int red = ((col & 0x00FF0000) >> 16);
                int green = ((col & 0x0000FF00) >> 8);
                int blue = ((col & 0x000000FF));
                // The weighted sum is truncated; a pixel of (200,200,200) gives about 200, which
                // is at or under 210 and turns black, while pure white gives 255 and stays white.
                int grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                if (grey <= 210) {
                    grey = 0;
                } else {
                    grey = 255;
                }

                binarymap.setPixel(i, j, alpha | (grey << 16) | (grey << 8) | grey);
            }
        }
        return binarymap;
    }

    /**
     * No-op for the image element.
     */
    @Override
    void paraseSegment() {

    }

    /**
     * No-op for the image element.
     */
    @Override
    void generateSegment() {

    }

    /**
     * Sets m_Real_Attribute in page pixels from the stored
     * printLeft/printTop/printWidth/printHeight and the delta down minus up. Dragging and the
     * normal/none states move the box, and the right and bottom resize operations change one side.
     * It then stores the four corners, the outline path and printBitmap. The resize branches read
     * both points, so they need non-null points.
     */
    void getRealAttribute(PointF mDownPoint, PointF mUpPoint, EnumOperaType eType) {
        ElementAttribute e = m_Real_Attribute;

        PointF sub = new PointF();
        // With either point null the delta is zero, so the element returns to its stored print
        // position.
        if (mDownPoint != null && mUpPoint != null) {
            sub.x = mDownPoint.x - mUpPoint.x;
            sub.y = mDownPoint.y - mUpPoint.y;
        } else {
            sub.x = 0;
            sub.y = 0;
        }

        PointF fLT = new PointF();
        float fInc_Width = 0;
        float fInc_Height = 0;
        if (eType == EnumOperaType.TOUCH_DRAGING || eType == EnumOperaType.TOUCH_NONE || eType == EnumOperaType.TOUCH_NORMAL) {
            e.lt.x = printLeft + sub.x;
            e.lt.y = printTop + sub.y;

            // Right and bottom are clamped using the width and height from the previous call,
            // before the new size is written below.
            if (e.lt.x + e.width > pageWidthPx)
                e.lt.x = pageWidthPx - e.width;
            if (e.lt.y + e.height > pageHeightPx)
                e.lt.y = pageHeightPx - e.height;

            // The left and top clamps run last, so an element larger than the page ends up at 0
            // rather than past the left or top edge.
            if (e.lt.x < 0)
                e.lt.x = 0;
            if (e.lt.y < 0)
                e.lt.y = 0;
            fInc_Width = printWidth;
            fInc_Height = printHeight;
        } else if (eType == EnumOperaType.TOUCH_CHANGERIGHTING) {
            fInc_Height = printHeight;
            fInc_Width = printWidth;
            if (roatationAngle == 0) {
                fInc_Width = printWidth + (mDownPoint.x - mUpPoint.x);
            } else if (roatationAngle == 90) {
                fInc_Width = printWidth + (mDownPoint.y - mUpPoint.y);
            } else if (roatationAngle == 180) {
                fInc_Width = printWidth - (mDownPoint.x - mUpPoint.x);
            } else if (roatationAngle == 270) {
                fInc_Width = printWidth - (mDownPoint.y - mUpPoint.y);
            }

        } else if (eType == EnumOperaType.TOUCH_CHANGEBOTTOMING) {
            fInc_Height = printHeight;
            fInc_Width = printWidth;
            if (roatationAngle == 0) {
                fInc_Height = printHeight + (mDownPoint.y - mUpPoint.y);
            } else if (roatationAngle == 90) {
                fInc_Height = printHeight - (mDownPoint.x - mUpPoint.x);
            } else if (roatationAngle == 180) {
                fInc_Height = printHeight - (mDownPoint.y - mUpPoint.y);
            } else if (roatationAngle == 270) {
                fInc_Height = printHeight + (mDownPoint.x - mUpPoint.x);
            }
        } else
            return;

        // Width and height never go below 10 pixels, even for a drag that would make them zero or
        // negative.
        if (fInc_Width < 10)
            fInc_Width = 10;
        if (fInc_Height < 10)
            fInc_Height = 10;


        e.tmplt.x = e.lt.x;
        e.tmplt.y = e.lt.y;
        e.tmpWidth = fInc_Width;
        e.tmpHeight = fInc_Height;

        e.width = fInc_Width;
        e.height = fInc_Height;

        showPositionInfo(e.lt.x, e.lt.y, fInc_Width, fInc_Height);


        // With both ratios at 1, the scaling steps below leave every corner unchanged.
        float ratio_canvas = 1;

        float ratio_page = 1;
        //LT
        fLT.x = e.lt.x;
        fLT.y = e.lt.y;
        //RT
        PointF fRT = new PointF();
        // RT lies width along the rotation direction from LT, RB lies height further along the
        // direction 90 degrees on, and LB lies height from LT in that same direction. At 90
        // degrees with LT (100,100), width 200 and height 50, this gives RT (100,300), RB (50,300)
        // and LB (50,100).
        fRT.x = fLT.x + (float) Math.cos(degreeToRadian(roatationAngle)) * fInc_Width;
        fRT.y = fLT.y + (float) Math.sin(degreeToRadian(roatationAngle)) * fInc_Width;
        //RB
        PointF fRB = new PointF();
        fRB.x = fRT.x + (float) Math.cos(degreeToRadian(roatationAngle + 90)) * fInc_Height;
        fRB.y = fRT.y + (float) Math.sin(degreeToRadian(roatationAngle + 90)) * fInc_Height;
        //LB
        PointF fLB = new PointF();
        fLB.x = fLT.x + (float) Math.cos(degreeToRadian(roatationAngle + 90)) * fInc_Height;
        fLB.y = fLT.y + (float) Math.sin(degreeToRadian(roatationAngle + 90)) * fInc_Height;

        fLT.x = (float) (fLT.x * ratio_page * ratio_canvas / ratio_canvas);
        fLT.y = (float) (fLT.y * ratio_page * ratio_canvas / ratio_canvas);
        fRT.x = (float) (fRT.x * ratio_page * ratio_canvas / ratio_canvas);
        fRT.y = (float) (fRT.y * ratio_page * ratio_canvas / ratio_canvas);
        fLB.x = (float) (fLB.x * ratio_page * ratio_canvas / ratio_canvas);
        fLB.y = (float) (fLB.y * ratio_page * ratio_canvas / ratio_canvas);
        fRB.x = (float) (fRB.x * ratio_page * ratio_canvas / ratio_canvas);
        fRB.y = (float) (fRB.y * ratio_page * ratio_canvas / ratio_canvas);

        e.lt.x = fLT.x;
        e.lt.y = fLT.y;
        e.rt.x = fRT.x;
        e.rt.y = fRT.y;
        e.rb.x = fRB.x;
        e.rb.y = fRB.y;
        e.lb.x = fLB.x;
        e.lb.y = fLB.y;

        e.container = calcMinRectangle(fLT, fRT, fRB, fLB);

        // The closed outline runs LT, RT, RB, LB and back to LT in page coordinates.
        e.drawPath.reset();
        e.drawPath.moveTo(fLT.x, fLT.y);
        e.drawPath.lineTo(fRT.x, fRT.y);
        e.drawPath.lineTo(fRB.x, fRB.y);
        e.drawPath.lineTo(fLB.x, fLB.y);
        e.drawPath.lineTo(fLT.x, fLT.y);

        // scaleWidth times w equals e.width, so w8 is the element width rounded up to a multiple
        // of 8; 203 becomes 208 and 200 stays 200. createScaledBitmap ignores the matrix, so
        // printBitmap is not rotated.
        float w = mImage.getWidth();
        float h = mImage.getHeight();
        float scaleWidth = ((float) (e.width)) / w;
        float scaleHeight = ((float) (e.height)) / h;
        matrix.reset();
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(roatationAngle);

        // print bitmap dimensions are rounded up to a multiple of 8
        int w8 = (int) ((w * scaleWidth) + 7) / 8 * 8;
        int h8 = (int) ((h * scaleHeight) + 7) / 8 * 8;
        printBitmap = Bitmap.createScaledBitmap(mImage, w8, h8, true);
    }

    @Override
    void showSelf() {

    }

    @Override
    void update() {

    }

    @Override
    int setFont(String typeName, String charset) {

        return 0;
    }

    /**
     * After getRealAttribute, each page value is mapped to canvas pixels, x by
     * canvasWidthPx/pageWidthPx and y by canvasHeightPx/pageHeightPx; a page 800 wide on a canvas
     * 400 wide halves every x. Always returns 0.
     */
    @Override
    int getDispAttribute(PointF mDownPoint, PointF mUpPoint, EnumOperaType enumOpera) {
        getRealAttribute(mDownPoint, mUpPoint, enumOpera);
        ElementAttribute e = m_Disp_Attribute;
        e.fontSizePx = m_Real_Attribute.fontSizePx * 1.0F * canvasWidthPx / pageWidthPx;
        e.lt.x = m_Real_Attribute.lt.x * 1.0F * canvasWidthPx / pageWidthPx;
        e.lt.y = m_Real_Attribute.lt.y * 1.0F * canvasHeightPx / pageHeightPx;
        e.rt.x = m_Real_Attribute.rt.x * 1.0F * canvasWidthPx / pageWidthPx;
        e.rt.y = m_Real_Attribute.rt.y * 1.0F * canvasHeightPx / pageHeightPx;
        e.rb.x = m_Real_Attribute.rb.x * 1.0F * canvasWidthPx / pageWidthPx;
        e.rb.y = m_Real_Attribute.rb.y * 1.0F * canvasHeightPx / pageHeightPx;
        e.lb.x = m_Real_Attribute.lb.x * 1.0F * canvasWidthPx / pageWidthPx;
        e.lb.y = m_Real_Attribute.lb.y * 1.0F * canvasHeightPx / pageHeightPx;
        e.width = m_Real_Attribute.width * 1.0F * canvasWidthPx / pageWidthPx;
        e.height = m_Real_Attribute.height * 1.0F * canvasHeightPx / pageHeightPx;

        // The container is grown on every side by the larger of extWidth and focusWidth, so
        // handles on the edges fit inside it.
        RectF rRect = calcMinRectangle(e.lt, e.rt, e.rb, e.lb);
        e.container = rRect;
        int fc = (extWidth > focusWidth) ? extWidth : focusWidth;
        e.container.left = e.container.left - fc;
        e.container.top = e.container.top - fc;
        e.container.right = e.container.right + fc;
        e.container.bottom = e.container.bottom + fc;

        // Outline points are made local by subtracting the top-left of the unpadded bounds rRect.
        e.drawPath.reset();
        e.drawPath.moveTo(e.lt.x - rRect.left + 0, e.lt.y - rRect.top + 0);
        e.drawPath.lineTo(e.rt.x - rRect.left + 0, e.rt.y - rRect.top + 0);
        e.drawPath.lineTo(e.rb.x - rRect.left + 0, e.rb.y - rRect.top + 0);
        e.drawPath.lineTo(e.lb.x - rRect.left + 0, e.lb.y - rRect.top + 0);
        e.drawPath.lineTo(e.lt.x - rRect.left + 0, e.lt.y - rRect.top + 0);


        mPathSelect.reset();
        PointF ps = new PointF();
        PointF pt_B = new PointF();
        PointF pt_C = new PointF();
        PointF pt_D = new PointF();

        ps.x = e.lt.x;
        ps.y = e.lt.y;

        float ps_x = ps.x;
        float ps_y = ps.y;
        ps.x = e.lt.x;
        ps.y = e.lt.y;
        ps.x = (ps.x - extWidth * 1.414f / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 135)));
        ps.y = (ps.y + extWidth * 1.414f / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 135)));
        pt_B.x = ps.x + (e.width + extWidth) * (float) Math.cos(degreeToRadian(roatationAngle));
        pt_B.y = ps.y + (e.width + extWidth) * (float) Math.sin(degreeToRadian(roatationAngle));
        pt_C.x = pt_B.x + (e.height + extWidth) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pt_C.y = pt_B.y + (e.height + extWidth) * (float) Math.sin(degreeToRadian(roatationAngle + 90));
        pt_D.x = ps.x + (e.height + extWidth) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pt_D.y = ps.y + (e.height + extWidth) * (float) Math.sin(degreeToRadian(roatationAngle + 90));


        // The selection path follows the element's own four corners, closed, in the same local
        // coordinates.
        mPathSelect.moveTo(e.lt.x - rRect.left + 0, e.lt.y - rRect.top + 0);
        mPathSelect.lineTo(e.rt.x - rRect.left + 0, e.rt.y - rRect.top + 0);
        mPathSelect.lineTo(e.rb.x - rRect.left + 0, e.rb.y - rRect.top + 0);
        mPathSelect.lineTo(e.lb.x - rRect.left + 0, e.lb.y - rRect.top + 0);
        mPathSelect.lineTo(e.lt.x - rRect.left + 0, e.lt.y - rRect.top + 0);
        mPathSelect.close();


        ps = new PointF();
        ps.x = e.lt.x;
        ps.y = e.lt.y;
        ps.x = ps.x - extWidth * 1.414f / 2 * (float) Math.sin(degreeToRadian(roatationAngle + 315));
        ps.y = ps.y + extWidth * 1.414f / 2 * (float) Math.cos(degreeToRadian(roatationAngle + 315));
        pt_B.x = ps.x + (e.width - extWidth) * (float) Math.cos(degreeToRadian(roatationAngle));
        pt_B.y = ps.y + (e.width - extWidth) * (float) Math.sin(degreeToRadian(roatationAngle));
        pt_C.x = pt_B.x + (e.height - extWidth) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pt_C.y = pt_B.y + (e.height - extWidth) * (float) Math.sin(degreeToRadian(roatationAngle + 90));
        pt_D.x = ps.x + (e.height - extWidth) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
        pt_D.y = ps.y + (e.height - extWidth) * (float) Math.sin(degreeToRadian(roatationAngle + 90));


        Path mPath = new Path();
        mPath.moveTo(ps.x - rRect.left + 0, ps.y - rRect.top + 0);
        mPath.lineTo(pt_B.x - rRect.left + 0, pt_B.y - rRect.top + 0);
        mPath.lineTo(pt_C.x - rRect.left + 0, pt_C.y - rRect.top + 0);
        mPath.lineTo(pt_D.x - rRect.left + 0, pt_D.y - rRect.top + 0);
        mPath.lineTo(ps.x - rRect.left + 0, ps.y - rRect.top + 0);
        mPath.close();//自动闭合

        // focus handles at the middle of each edge
        {
            // The left handle sits half the height from LT along the direction 90 degrees past the
            // rotation, at the middle of the left edge; the top handle sits half the width along
            // the rotation, at the middle of the top edge.
            ps = new PointF();
            ps.x = e.lt.x;
            ps.y = e.lt.y;
            //LEFT
            PointF center = new PointF();
            center.x = ps.x + (e.height / 2) * (float) Math.cos(degreeToRadian(roatationAngle + 90));
            center.y = ps.y + (e.height / 2) * (float) Math.sin(degreeToRadian(roatationAngle + 90));
            mPath_FocusLeft.reset();
            mPath_FocusLeft.addCircle(center.x - rRect.left, center.y - rRect.top, focusWidth, Path.Direction.CW);
            //TOP
            center = new PointF();
            center.x = ps.x + (e.width / 2) * (float) Math.cos(degreeToRadian(roatationAngle));
            center.y = ps.y + (e.width / 2) * (float) Math.sin(degreeToRadian(roatationAngle));
            mPath_FocusTop.reset();
            mPath_FocusTop.addCircle(center.x - rRect.left, center.y - rRect.top, focusWidth, Path.Direction.CW);

            //RIGHT
            center = new PointF();
            // The middle of the right edge is sqrt(w² + (h/2)²) from LT, at atan(h/2w) past the
            // rotation; with w 200, h 100 and angle 0 that is about 206.2 at 14.04 degrees,
            // landing at (200,50).
            double alpha = Math.atan((double) e.height / (e.width * 2));
            double beta = Math.atan((double) e.width / (e.height * 2));
            float length = (float) Math.sqrt((e.width * e.width) + (e.height * e.height) / 4);
            center.x = ps.x + length * (float) Math.cos(degreeToRadian(roatationAngle) + alpha);
            center.y = ps.y + length * (float) Math.sin(degreeToRadian(roatationAngle) + alpha);
            mPath_FocusRight.reset();
            mPath_FocusRight.addCircle(center.x - rRect.left, center.y - rRect.top, focusWidth, Path.Direction.CW);
            //BOTTOM
            beta = (Math.PI / 2) - beta;
            length = (float) Math.sqrt((e.width * e.width) / 4 + (e.height * e.height));
            center = new PointF();
            center.x = ps.x + length * (float) Math.cos(degreeToRadian(roatationAngle) + beta);
            center.y = ps.y + length * (float) Math.sin(degreeToRadian(roatationAngle) + beta);
            mPath_FocusBottom.reset();
            mPath_FocusBottom.addCircle(center.x - rRect.left, center.y - rRect.top, focusWidth, Path.Direction.CW);


        }

        {
            // Line thickness and corner radius are scaled by the width ratio only.
            e.lineThinkness = m_Real_Attribute.lineThinkness * canvasWidthPx / pageWidthPx;
            e.rectCircular = m_Real_Attribute.rectCircular * canvasWidthPx / pageWidthPx;
        }

        // The display origin becomes (focusWidth, focusWidth), where Draw places the bitmap; the
        // earlier steps in this method have already used the scaled canvas corner.
        e.lt.x = focusWidth;
        e.lt.y = focusWidth;

        return 0;
    }

    /**
     * Returns 0 for every point.
     */
    @Override
    int getTouchArea(Point pt) {
        return 0;
    }


    /**
     * The thresholded bitmap that Draw scales and rotates, and that getRealAttribute resizes into
     * printBitmap.
     */
    public Bitmap mImage;
    int orgImageWidth, orgImageHeight;
}
