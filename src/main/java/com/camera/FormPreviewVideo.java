/*
 * Runs the live camera preview on a transparent surface and hands captured photos to the parent.
 * When the surface is created, it builds a thread pool and a CameraHelper that reports to
 * mMyHandler, then starts a CameraRunnable on the pool. The shutter button focuses and takes a
 * photo. CameraHelper then posts TAKEIMAGE_FINISH to mMyHandler, which repackages the bytes and
 * sizes for the parent handler, so setParentHandler must be called before a capture completes.
 * When the surface is destroyed, the preview stops and the pool is shut down.
 */
package com.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FormPreviewVideo extends RelativeLayout implements OnPictureRawCapture, SurfaceHolder.Callback, android.view.View.OnClickListener {

    SurfaceView mSurfaceView = null;
    Button mTakePhotoBtn = null;
    View mView;
    /**
     * hasSurface follows the surface lifecycle callbacks; bShow is cleared once a photo is
     * requested.
     */
    boolean hasSurface = false;
    boolean bShow = true;

    Handler mParentHandler = null;
    private CameraHelper myCamera;
    private ExecutorService executorService;
    private CameraRunnable cameraRunnable;


    //外界主界面调用此类时，运行主界面实时接收到本类产生的图片数据
    public void setParentHandler(Handler hd) {
        mParentHandler = hd;
    }

    /**
     * Created on the thread that builds this view, so with the no-argument constructor it handles
     * messages on that thread's Looper. It expects the photo bytes under "imgData" and the two
     * sizes in arg1 and arg2.
     */
    Handler mMyHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IntentKind.TAKEIMAGE_FINISH:
                    byte[] imgData = msg.getData().getByteArray("imgData");
                    // arg1 arrives in the height parameter and is sent out as arg2, so the two
                    // sizes change places in the message forwarded to the parent.
                    takeCameraImageFinish(imgData, msg.arg1, msg.arg2);
                    break;
            }
        }
    };
    Context context;

    public FormPreviewVideo(Context context, int wLeft, int wTop, int wWidth, int wHeight) {
        super(context);
        this.context = context;
        init(wLeft, wTop, wWidth, wHeight);
    }


    private void init(int wLeft, int wTop, int wWidth, int wHeight) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.camera_capture_video_preview, null);
        addView(mView);
        // 自己设置layout大小
        LayoutParams params = new RelativeLayout.LayoutParams(wWidth, wHeight);
        params.leftMargin = wLeft;
        params.topMargin = wTop;
        mView.setLayoutParams(params);
        //为surfaceView设置tag
        mSurfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
        mSurfaceView.setTag("PreviewSurface");
        mSurfaceView.getHolder().addCallback(this);
        mTakePhotoBtn = (Button) this.findViewById(R.id.takephoto);
        mTakePhotoBtn.setOnClickListener(this);
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

    }

    /**
     * Runs on every surface creation, so each new surface gets a new pool, a new CameraHelper for
     * camera 0 bound to this surface, and a new runnable.
     */
    private void initCamera() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder sh = surfaceView.getHolder();
        //相机线程池最多4个线程，空闲线程60s后回收
        executorService = new ThreadPoolExecutor(
                2,
                4,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(10));
        myCamera = new CameraHelper(mMyHandler, 0, sh);
        // Camera errors show a long toast instead of reaching the parent handler.
        myCamera.setErrorListener(() -> Toast.makeText(getContext(), "相机暂不可用，请检查权限或稍后重试", Toast.LENGTH_LONG).show());
        myCamera.setPictureRawCaptureListener(this);
        cameraRunnable = new CameraRunnable(myCamera);
        executorService.execute(cameraRunnable);
    }

    private void takeCameraImageFinish(byte[] data, int height, int width) {
        // The bytes go out under the same "imgData" key with what set to TAKEIMAGE_FINISH, so the
        // parent reads them the same way this class does.
        Message m = mParentHandler.obtainMessage();
        m.arg1 = width;
        m.arg2 = height;
        Bundle bd = new Bundle();
        bd.putByteArray("imgData", data);
        m.what = IntentKind.TAKEIMAGE_FINISH;
        m.setData(bd);
        mParentHandler.sendMessage(m);
    }

    public void onClick(View v) {

        if (v.getId() == R.id.takephoto) {
            // Focus is requested before the photo is taken, and the capture result arrives later
            // through mMyHandler.
            myCamera.autoFocus();
            myCamera.takePhoto();
            bShow = false;
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface)
            hasSurface = true;
        // A tap anywhere on the preview triggers another autofocus.
        mSurfaceView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myCamera.autoFocus();
            }
        });
        initCamera();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        if (myCamera != null) { // 关闭预览
            myCamera.stopPreview();
        }
        if (null != executorService) {
            // shutdownNow also interrupts the running camera task, not only queued ones.
            executorService.shutdownNow();
        }
    }

    @Override
    public void onCapture(byte[] data) {

    }

}
