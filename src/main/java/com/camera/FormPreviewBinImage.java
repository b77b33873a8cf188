/*
 * Overlay panel that shows a processed crop of an image on a transparent SurfaceView and lets the
 * user pan and zoom it. processImage copies the source bytes and the crop, process turns the int
 * pixels from OpenCvImpl.bin into an ARGB bitmap, and showImage draws that bitmap. Drawing uses
 * the shared scale and offset fields, which the gesture methods update before they redraw. The
 * cancel button sends SHOWORGIMAGEPREVIEW and the OK button sends the bitmap's pixels, width and
 * height to the parent handler. So setParentHandler must be called before either button is
 * pressed, and processImage before OK.
 */
package com.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;
import com.opencv.impl.OpenCvImpl;

public class FormPreviewBinImage extends RelativeLayout  implements View.OnClickListener ,SurfaceHolder.Callback {

    /**
     * Routes gestures from the container's touch listener to the pan and zoom methods; left and
     * right return the base class's result, the others return false.
     */
    private class MyGestureListener extends GestureListener {
        int abc;

        public MyGestureListener(Context context) {
            super(context);
        }

        @Override
        public boolean left(float distanceX) {
            Log.e("test", "向左滑");
            gestureLeft(distanceX);
            return super.left(distanceX);
        }

        @Override
        public boolean right(float distanceX) {
            gestureRight(distanceX);
            return super.right(distanceX);
        }

        @Override
        public boolean up(float disY) {
            gestureTop(disY);
            return false;
        }

        @Override
        public boolean down(float disY) {
            gestureDown(disY);
            return false;
        }

        @Override
        public boolean enlarge(float x, float y, float scale) {
            gestureEnlarge(x, y, scale);
            return false;
        }

        @Override
        public boolean reduce(float x, float y, float scale) {
            gestureReduce(x, y, scale);
            return false;
        }

        @Override
        public boolean touchDown(float x, float y) {
            Toast.makeText(FormPreviewBinImage.this.context, "手指按下", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    private Context context;

    View mView;
    SurfaceHolder mHolder;
    SurfaceView mBinImageSurfaceView;
    ImageView mBinImageView = null;
    Bitmap mBinImg;
    //父handler
    Handler mParentHandler = null;
    /**
     * Crop rectangle in source-image coordinates; each end is the begin value plus the crop size.
     */
    int mBegX ;
    int mBegY;
    int mEndX;
    int mEndY;
    //原始图像数据
    byte mOrgImageData[] = null;
    int mImageWidth;
    int mImageHeight;
    public FormPreviewBinImage(Context context ,int left, int top,int w, int h){
        super(context);
        this.context = context;
        init(left, top, w, h);
    }

    public void setParentHandler(Handler handler){
        mParentHandler = handler;
    }

    /**
     * Inflates the layout at the given margins and size, and makes the SurfaceView draw on top in
     * a transparent format so cleared areas show what lies beneath.
     */
    private void init(int left, int top, int w, int h){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.camera_capture_binimage_preview, null);
        LayoutParams params = new LayoutParams(w, h);
        params.leftMargin = left;
        params.topMargin  = top;
        mView.setLayoutParams(params);
        addView(mView);

        mBinImageView = (ImageView)findViewById(R.id.binimageView);
        mBinImageView.bringToFront();
        mBinImageSurfaceView = (SurfaceView)findViewById(R.id.binimage_view);
        mHolder = mBinImageSurfaceView.getHolder();
        mHolder.addCallback(this);
        mBinImageSurfaceView.setZOrderOnTop(true);
        mBinImageSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        Button cancle = (Button)findViewById(R.id.binimage_cancel);
        cancle.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View arg0) {
                // Asks the parent to return to the original image preview.
                mParentHandler.sendEmptyMessage(IntentKind.SHOWORGIMAGEPREVIEW);
            }

        });

        Button ok = (Button)findViewById(R.id.binimage_ok);
        ok.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                Message msg = mParentHandler.obtainMessage();
                msg.what = IntentKind.RETURNIMGBINDATA;
                Bundle bundle = new Bundle();
                // ARGB ints row by row, width*height entries long: a 300x200 bitmap gives 60000.
                int pixels[] = new int[mBinImg.getWidth() * mBinImg.getHeight()];
                mBinImg.getPixels(pixels, 0, mBinImg.getWidth(), 0, 0, mBinImg.getWidth(), mBinImg.getHeight());
                bundle.putIntArray("pixels", pixels);
                bundle.putInt("width", mBinImg.getWidth());
                bundle.putInt("height", mBinImg.getHeight());
                msg.setData(bundle);
                mParentHandler.sendMessage(msg);
            }

        });

        //调整图片的位置和大小
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.binimage_container);
        rl.setLongClickable(true);
        rl.setOnTouchListener(new MyGestureListener(context));
    }

    /**
     * Clones imageData so the caller may reuse its buffer; scale and offsets are not reset, so a
     * new image keeps the previous zoom and position.
     */
    public void  processImage(byte[] imageData, int imageWidth, int imageHeight, int x1, int y1, int width, int height){
        mOrgImageData = imageData.clone();
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mBegX = x1;
        mBegY = y1;
        mEndX = mBegX + width;
        mEndY = mBegY + height;

        process(mBegX, mBegY, width, height);
    }

    private void process(int x, int y, int width, int height){
        // The returned array must hold width*height pixels, which setPixels reads with a row
        // stride of width.
        int pixels[] = OpenCvImpl.bin(mOrgImageData, mOrgImageData.length, x, y, width, height);
        mBinImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mBinImg.setPixels(pixels, 0, width, 0, 0, width, height);
        showImage();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * View state shared by showImage and the gesture methods: scale 0 means not yet fitted, and
     * the offset and displayed size are in canvas pixels.
     */
    float scale = 0;
    int imgDisLeft = 0;
    int imgDisTop = 0;
    int imgDisWidth = 0;
    int imgDisHeight = 0;
    float focusX = 0;
    float focusY = 0;

    public void showImage(){
        if (mBinImg == null)
            return;

        // Locks on the holder so draws from different threads do not interleave; the surface must
        // already exist for lockCanvas to return a canvas.
        synchronized (mHolder){
            Canvas canvas = mHolder.lockCanvas();
            // Clears the whole surface so a moved image leaves no trace of the last frame.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Matrix matrix = new Matrix();

            //判断是否第一次绘制图片
            if (scale == 0) {
                // Fits the bitmap inside the canvas while keeping its aspect: a 1000x800 canvas
                // and a 500x200 bitmap give ratios 2 and 4, so scale is 2 and the display is
                // 1000x400.
                canvas.getWidth();
                canvas.getHeight();
                int matchWidth = canvas.getWidth();
                int matchHeight = canvas.getHeight();

                float scaleWidth = (float) matchWidth / mBinImg.getWidth();
                float scaleHeight = (float) matchHeight / mBinImg.getHeight();
                scale = Math.min(scaleWidth, scaleHeight);
                imgDisWidth = (int) (mBinImg.getWidth() * scale);
                imgDisHeight = (int) (mBinImg.getHeight() * scale);
            }

            // Scales first and then translates, so the offset is in canvas pixels, not bitmap
            // pixels.
            matrix.postScale(scale, scale);
            matrix.postTranslate(imgDisLeft, imgDisTop);
            canvas.drawBitmap(mBinImg, matrix, null);

            mHolder.unlockCanvasAndPost(canvas);
        }
    }

    //放大
    public boolean gestureEnlarge(float x, float y, float scale){
        // The gesture scale is divided by 1000 into a growth step: 100 gives 0.1, so scale grows
        // by 10%.
        scale = Math.abs(scale)/1000;

        this.scale *= (1 + scale);
        //放大的宽高增量
        float disIncrementWidth = imgDisWidth*scale;
        float disIncrementHeight = imgDisHeight*scale;

        //图片放大后的实际宽高
        imgDisWidth += (int) disIncrementWidth;
        imgDisHeight += (int) disIncrementHeight;

        // Moves the image left and up by the growth times the touch point's share of the new size,
        // keeping that point near where it was: width 1000 to 1100 with x 550 moves left by
        // 100*550/1100 = 50.
        imgDisLeft -= disIncrementWidth*(x/imgDisWidth);
        imgDisTop -= disIncrementHeight*(y/imgDisHeight);

        showImage();

        return false;
    }

    /**
     * Mirror of gestureEnlarge. A step of 1 or more would bring the scale to 0 or below, so it is
     * ignored.
     */
    public boolean gestureReduce(float x, float y, float scale){

        scale = Math.abs(scale)/1000;

        if (scale >= 1)
            return false;
        this.scale *= (1 - scale);

        //缩小的宽高增量
        float disIncrementWidth = imgDisWidth*scale;
        float disIncrementHeight = imgDisHeight*scale;
        //图片缩小后的实际宽高
        imgDisWidth -= (int) disIncrementWidth;
        imgDisHeight -= (int) disIncrementHeight;

        // Example: a step of 200 gives 0.2, width 1000 shrinks by 200 to 800, and x 400 moves the
        // image right by 200*400/800 = 100.
        imgDisLeft += disIncrementWidth*(x/imgDisWidth);
        imgDisTop += disIncrementHeight*(y/imgDisHeight);

        showImage();

        return false;
    }

    /**
     * Pan methods take the absolute distance, so direction comes from which method is called, not
     * from the sign.
     */
    public boolean gestureLeft(float distanceX){
        imgDisLeft -= Math.abs(distanceX);
        showImage();
        return false;
    }

    public boolean gestureRight(float distanceX){
        imgDisLeft += Math.abs(distanceX);
        showImage();
        return false;
    }

    public boolean gestureTop(float distanceY){
        imgDisTop -= Math.abs(distanceY);
        showImage();
        return false;
    }

    public boolean gestureDown(float distanceY){
        imgDisTop += Math.abs(distanceY);
        showImage();
        return false;
    }

    /**
     * Drawing happens only in showImage, so surface changes trigger no redraw.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }
}
