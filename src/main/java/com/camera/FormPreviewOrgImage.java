/*
 * Shows a captured still photo on a transparent surface, scaled to fit, with a movable HotArea
 * frame drawn over it. The user can pan, pinch or drag the frame, and on OK the frame is mapped
 * back into pixels of the original photo and sent to the parent handler with the image bytes.
 * takePhotoFinish must run first: it decodes the bitmap and sets curImgScale to 0, which tells the
 * next showImage to compute a fit scale. curImgScale and curImgDisLeft/Top map bitmap pixels to
 * surface pixels, and they are shared by drawing, the gesture methods, the HotArea edge callbacks
 * and the auto-zoom in areaChanged.
 */
package com.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;

public class FormPreviewOrgImage extends RelativeLayout implements HotArea.HotAreaChanged, android.view.View.OnClickListener, SurfaceHolder.Callback {
    View mView;
    ImageView mTakeImageView = null;
    SurfaceView mTakeImageSurfaceView = null;
    int mContainerWidth, mContainerHeight;

    /**
     * Decoded photo; while it is null, showImage returns without drawing.
     */
    Bitmap mOrgImgBmp = null;
    SurfaceHolder mHolder = null;
    Handler mParentHandler = null;

    /**
     * Private copy of the encoded photo plus the width and height the caller reported, forwarded
     * unchanged when OK is pressed.
     */
    byte[] mImageData = null;
    int mImageWidth = 0;
    int mImageHeight = 0;

    /**
     * curImgScale is surface pixels per bitmap pixel, and 0 means "fit on next draw". minImgScale
     * is set to the fit scale, and maxImgScale starts at 1.
     */
    float maxImgScale = 1, minImgScale = 1, curImgScale = 1;
    /**
     * Surface position of the bitmap's top-left corner, so these are normally zero or negative
     * once the image is panned.
     */
    int curImgDisLeft = 0, curImgDisTop = 0;
    /**
     * On-screen size of the scaled bitmap, set when fitting and then grown or shrunk by the pinch
     * gestures.
     */
    int curImgDisWidth = 0, curImgDisHeight = 0;
    float focusX = 0, focusY = 0;
    /**
     * Step in pixels used when the frame pushes past the left edge.
     */
    int shiftDistance = 20;
    private HotArea mHotArea;//照片可编辑区框类
    private Context context;


    public FormPreviewOrgImage(Context context, int wLeft, int wTop, int wWidth, int wHeight) {
        super(context);
        this.context = context;
        init(wLeft, wTop, wWidth, wHeight);
    }

    public void setParentHandler(Handler parentHandler) {
        mParentHandler = parentHandler;
    }

    private void init(int wLeft, int wTop, int wWidth, int wHeight) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.camera_capture_orgimage_preview, null);
        addView(mView);
        // 自己设置layout大小
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wWidth, wHeight);
        params.leftMargin = wLeft;
        params.topMargin = wTop;
        mView.setLayoutParams(params);

        mTakeImageSurfaceView = (SurfaceView) this.findViewById(R.id.orgimage_view);
        mHolder = mTakeImageSurfaceView.getHolder();
        mHolder.addCallback(this);
        // Keeping the surface on top and transparent lets the cleared areas in showImage show the
        // views beneath.
        mTakeImageSurfaceView.setZOrderOnTop(true);
        mTakeImageSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // The HotArea gets this view as its listener, so its edge and resize events come back to
        // the out*MarginWhenMove, reDraw and areaChanged methods.
        mHotArea = new HotArea(context, this);

        final Button photo_cancel = (Button) this.findViewById(R.id.takephoto_cancel);
        photo_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel tells the parent to go back to the live video preview.
                mParentHandler.sendEmptyMessage(IntentKind.SHOWVIDEOPREVIEW);
            }
        });

        final Button photo_ok = (Button) this.findViewById(R.id.takephoto_ok);
        photo_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = mParentHandler.obtainMessage();
                msg.what = IntentKind.SHOWBINIMAGEPREVIEW;
                msg.arg1 = mImageWidth;
                msg.arg2 = mImageHeight;
                Bundle data = new Bundle();
                data.putByteArray("ImgData", mImageData);
                int roiLeft = mHotArea.getLeft();
                int roiTop = mHotArea.getTop();
                int roiRight = mHotArea.getRight();
                int roiBottom = mHotArea.getBottom();
                // Each frame edge goes from surface to bitmap pixels by removing the image offset
                // and dividing by the scale. With offset -100, scale 0.5 and frame left 50 and
                // right 250, begx = 150/0.5 = 300 and the right edge is 700, so roiwidth = 400.
                // Computing the width from both converted edges keeps the truncation consistent
                // with begx.
                int begx = (int) ((-curImgDisLeft + roiLeft) / curImgScale);
                int begy = (int) ((-curImgDisTop + roiTop) / curImgScale);
                int roiwidth = (int) ((-curImgDisLeft + roiRight) / curImgScale) - begx;
                int roiheight = (int) ((-curImgDisTop + roiBottom) / curImgScale) - begy;
                data.putInt("begx", begx);
                data.putInt("begy", begy);
                data.putInt("roiwidth", roiwidth);
                data.putInt("roiheight", roiheight);
                msg.setData(data);
                mParentHandler.sendMessage(msg);

            }
        });

        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.orgimage_container);
        relativeLayout.setLongClickable(true);
        relativeLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                // Every touch goes to the HotArea together with the current scale, then the
                // surface is redrawn so the frame follows the finger. Returning false leaves the
                // event to the container's own handling.
                mHotArea.onTouch(event, curImgScale);
                showImage();
                return false;
            }
        });
    }

    public void onClick(View v) {

    }

    /**
     * The buffer is cloned so later changes to the caller's array do not reach the stored copy.
     * Setting the scale and offsets to 0 makes showImage refit the new photo, and the frame is
     * then reset to cover the whole surface.
     */
    public void takePhotoFinish(byte[] imgBuffer, int width, int height) {
        mImageData = imgBuffer.clone();
        mImageWidth = width;
        mImageHeight = height;
        mOrgImgBmp = BitmapFactory.decodeByteArray(mImageData, 0, mImageData.length);
        curImgScale = 0;
        curImgDisLeft = 0;
        curImgDisTop = 0;
        showImage();
        mHotArea.setArea(0, 0, mTakeImageSurfaceView.getWidth(), mTakeImageSurfaceView.getHeight(), mTakeImageSurfaceView.getWidth(), mTakeImageSurfaceView.getHeight());
    }

    public void showImage() {
        if (mOrgImgBmp == null)
            return;

        // Drawing is serialised on the holder, so callers on different threads, such as the
        // areaChanged loop and touch events, do not interleave lock and unlock.
        synchronized (mHolder) {
            Canvas c = mHolder.lockCanvas();
            // The whole canvas is cleared first so earlier image and frame positions leave no
            // trails.
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Matrix matrix = new Matrix();
            float scale = curImgScale;
            if (scale == 0) {
                int containerWidth = c.getWidth();
                int containerHeight = c.getHeight();
                // The smaller ratio makes the whole photo fit. For a 1080x720 canvas and a
                // 4000x3000 bitmap, the ratios are 0.27 and 0.24, so the scale is 0.24 and the
                // display size is 960x720. That scale also becomes minImgScale, the floor for
                // gestureReduce.
                scale = Math.min((float) (containerWidth) / mOrgImgBmp.getWidth(), (float) (containerHeight) / mOrgImgBmp.getHeight());
                curImgScale = scale;
                minImgScale = scale;
                curImgDisWidth = (int) (mOrgImgBmp.getWidth() * scale);
                curImgDisHeight = (int) (mOrgImgBmp.getHeight() * scale);
            }
            // Scaling before translating keeps the offsets in surface pixels rather than bitmap
            // pixels.
            matrix.postScale(scale, scale);
            matrix.postTranslate(curImgDisLeft, curImgDisTop);
            c.drawBitmap(mOrgImgBmp, matrix, null);

            // The frame is drawn after the bitmap so it stays on top.
            mHotArea.draw(c, curImgDisLeft, curImgDisTop, 1, 1);
            mHolder.unlockCanvasAndPost(c);
        }
    }


    @Override
    public void outLeftMarginWhenMove(int distance) {
        // Moves the image right by shiftDistance but caps the offset at 0, so the bitmap's left
        // edge never passes the surface's left edge. From -30 it goes to -10, and from -10 it
        // would reach 10, so it becomes 0.
        if (curImgDisLeft + shiftDistance < 0)
            curImgDisLeft += shiftDistance;
        else
            curImgDisLeft = 0;
    }

    @Override
    public void outRightMarginWhenMove(int distance) {
        // Moves the image 20 pixels left so more of its right side comes into view.
        curImgDisLeft -= 20;
    }

    @Override
    public void outTopMarginWhenMove(int distance) {
        // Moves the image 20 pixels down, bringing more of its top into view.
        curImgDisTop += 20;
    }

    @Override
    public void outBottomMarginWhenMove(int distance) {
        // Moves the image 20 pixels up, bringing more of its bottom into view.
        curImgDisTop -= 20;
    }

    @Override
    public void reDraw() {
        // Called back by the HotArea when it needs the surface repainted.
        showImage();
    }

    @Override
    public void areaChanged() {
        Toast.makeText(context, "outleftmargin", Toast.LENGTH_LONG).show();
        int containerWidth = mHotArea.getMaxAllowWidth();    //表面照片最大区域的宽，表面的宽
        int containerHeight = mHotArea.getMaxAllowHeight();  //表面照片最大区域的高，表面的高

        int roiLeft = mHotArea.getLeft();    //左上角横坐标
        int roiTop = mHotArea.getTop();      //左上角纵坐标
        int roiRight = mHotArea.getRight();  //右下角横坐标
        int roiBottom = mHotArea.getBottom();//右下角纵坐标
        int roiWidth = roiRight - roiLeft;   //可编辑区的宽
        int roiHeight = roiBottom - roiTop;  //可编辑区的高
        //单位是像素
        int begx = (int) ((-curImgDisLeft + roiLeft) / curImgScale);//原始图片中的左上角横坐标
        int begy = (int) ((-curImgDisTop + roiTop) / curImgScale);//原始图片中的左上角纵坐标
        int sizeX = (int) ((-curImgDisLeft + roiRight) / curImgScale) - begx;
        int sizeY = (int) ((-curImgDisTop + roiBottom) / curImgScale) - begy;
        float looptype = 0.05f;
        // The zoom direction comes from comparing the frame with half the container. If both frame
        // sides exceed half, the step is negative (zoom out). If both are under half, it is
        // positive (zoom in). Any mix returns at once, and at maxImgScale or minImgScale only the
        // direction away from that limit is allowed.
        if (curImgScale == maxImgScale) {
            if (roiWidth > containerWidth / 2 && roiHeight > containerHeight / 2)
                looptype = -looptype;
            else
                return;
        } else if (curImgScale == minImgScale) {
            if (roiWidth < containerWidth / 2 && roiHeight < containerHeight / 2)
                looptype = looptype;
            else
                return;
        } else {
            if (roiWidth > containerWidth / 2 && roiHeight > containerHeight / 2)
                looptype = -looptype;
            else if (roiWidth < containerWidth / 2 && roiHeight < containerHeight / 2)
                looptype = looptype;
            else
                return;
        }
        // Each pass changes the scale by 0.05, clamps it, recentres the frame and redraws, which
        // animates the zoom until the frame crosses half the container or a limit is reached.
        while (true) {
            float prevScale = curImgScale;
            int prevLeft = curImgDisLeft;
            curImgScale += looptype;
            boolean atLimit = curImgScale < minImgScale || curImgScale > maxImgScale;
            if (curImgScale < minImgScale)
                curImgScale = minImgScale;
            if (curImgScale > maxImgScale)
                curImgScale = maxImgScale;
            int newWidth = (int) (sizeX * curImgScale);
            int newHeight = (int) (sizeY * curImgScale);
            // Once the frame's new on-screen size crosses half the container, the last scale is
            // restored and the loop ends. The offsets and frame from the previous pass stay in
            // place.
            if (looptype > 0 && ((newWidth > containerWidth / 2 || newHeight > containerHeight / 2))) {
                curImgScale = prevScale;
                return;
            }
            if (looptype < 0 && ((newWidth < containerWidth / 2 || newHeight < containerHeight / 2))) {
                curImgScale = prevScale;
                return;
            }

            // Centres the frame horizontally: the new offset is the side gap minus the frame's
            // scaled left edge. For a container width of 1000, sizeX 400 at scale 0.8, the frame
            // is 320 wide and the gap is 340. With begx 500, marginleft is 400 and the offset is
            // -60. The offset is then capped at 0.
            int marginleft = (int) (begx * curImgScale);
            int betweenWidth = (containerWidth - newWidth) / 2;
            if (betweenWidth >= 0) {
                curImgDisLeft = -(marginleft - betweenWidth);
                if (curImgDisLeft > 0)
                    curImgDisLeft = 0;
            } else {
                // A frame wider than the container cannot be centred, so the step is undone.
                curImgScale = prevScale;
                return;
            }

            int margintop = (int) (begy * curImgScale);
            int betweenHeight = (containerHeight - newHeight) / 2;
            if (betweenHeight >= 0) {
                curImgDisTop = -(margintop - betweenHeight);
                if (curImgDisTop > 0)
                    curImgDisTop = 0;
            } else {
                // The horizontal offset was already changed in this pass, so it is restored
                // together with the scale.
                curImgScale = prevScale;
                curImgDisLeft = prevLeft;
                return;
            }

            // The frame's new surface position is its scaled bitmap position plus the new offset;
            // in the example above that is 400 - 60 = 340, matching the centring gap.
            int hotareaLeft = (int) (begx * curImgScale) + curImgDisLeft;
            int hotareaTop = (int) (begy * curImgScale) + curImgDisTop;
            mHotArea.setArea(hotareaLeft, hotareaTop, newWidth, newHeight, containerWidth, containerHeight);
            showImage();
            // A step clamped to a limit stops after drawing. Otherwise the calling thread sleeps
            // 100 ms before the next step.
            if (!atLimit) {
                SystemClock.sleep(100);
                continue;
            }
            break;

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public boolean gestureEnlarge(float focusX, float focusY, float delta) {
        // The span change in pixels becomes a scale step, so delta 50 grows the scale by 5%. The offset
        // moves by the growth times the focus fraction, which keeps the focus point roughly in
        // place. The fraction uses the already updated display size.
        float scale = Math.abs(delta) / 1000;
        curImgScale *= (1 + scale);
        float deltaWidth = curImgDisWidth * scale;
        float deltaHeight = curImgDisHeight * scale;
        curImgDisWidth += (int) deltaWidth;
        curImgDisHeight += (int) deltaHeight;
        curImgDisLeft = (int) (curImgDisLeft - deltaWidth * (focusX / curImgDisWidth));
        curImgDisTop = (int) (curImgDisTop - deltaHeight * (focusY / curImgDisHeight));
        showImage();
        return false;
    }

    public boolean gestureReduce(float focusX, float focusY, float delta) {
        float scale = Math.abs(delta) / 1000;
        // The step is capped so the scale cannot drop below minImgScale. With minImgScale 0.24 and
        // curImgScale 0.3, the cap is 1 - 0.8 = 0.2, so a delta of 300 gives 0.2 and the scale
        // lands on exactly 0.24.
        scale = Math.max(0, Math.min(scale, 1 - minImgScale / curImgScale));
        curImgScale *= (1 - scale);

        float deltaWidth = curImgDisWidth * scale;
        float deltaHeight = curImgDisHeight * scale;
        curImgDisWidth -= (int) deltaWidth;
        curImgDisHeight -= (int) deltaHeight;

        // The offset moves right by the shrink times the focus fraction, mirroring gestureEnlarge
        // so the focus point stays roughly in place.
        curImgDisLeft = (int) (curImgDisLeft + deltaWidth * (focusX / curImgDisWidth));
        curImgDisTop = (int) (curImgDisTop + deltaHeight * (focusY / curImgDisHeight));
        showImage();
        return false;
    }

    public boolean gestureLeft(float amount) {
        // Drag distances are divided by the current scale before moving the frame, so at scale 0.5
        // a 30-pixel drag shifts it by 60. Left and up pass negative shifts; right and down pass
        // positive ones.
        mHotArea.shiftLeft(-(int) (Math.abs(amount) / curImgScale));
        showImage();
        return false;
    }

    public boolean gestureRight(float amount) {
        mHotArea.shiftLeft((int) (Math.abs(amount) / curImgScale));
        showImage();
        return false;
    }

    public boolean gestureTop(float amount) {
        mHotArea.shiftTop(-(int) (Math.abs(amount) / curImgScale));
        showImage();
        return false;
    }

    public boolean gestureDown(float amount) {
        mHotArea.shiftTop((int) (Math.abs(amount) / curImgScale));
        showImage();
        return false;
    }
}
