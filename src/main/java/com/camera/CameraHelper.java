/*
 * Runs a legacy android.hardware.Camera preview on a SurfaceHolder and captures still images.
 * startPreview opens the camera and picks a preview size that matches the surface's aspect ratio.
 * It also picks a JPEG picture size and sets up one NV21 callback buffer, which onPreviewFrame
 * re-queues after every frame. takePhoto sends the JPEG to the handler given at construction and
 * restarts preview, while takePicture instead hands the next raw preview frame to an
 * OnPictureRawCapture listener. stopPreview releases the camera and sets mCamera to null, which
 * autoFocus and takePhoto check for, and camera errors caught in these methods go through
 * cameraFailed, which stops preview and posts the error listener to the main thread.
 */
package com.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.opengl.GLES11Ext;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraHelper implements PreviewCallback {
    public final static int WIDTH = 640;
    public final static int HEIGHT = 480;
    private static final String TAG = "CameraHelper";
    /**
     * Runs on the main thread after a camera failure; may be null.
     */
    private Runnable errorListener;

    public void setErrorListener(Runnable errorListener) {
        this.errorListener = errorListener;
    }
    /**
     * Logs the error and releases the camera through stopPreview, then posts the listener to the
     * main looper so it runs on the UI thread whichever thread failed.
     */
    private void cameraFailed(Exception e) {
        Log.e(TAG, "Camera unavailable", e);
        stopPreview();
        if (errorListener != null) {
            new Handler(Looper.getMainLooper()).post(errorListener);
        }
    }
    private Handler mHandler = null;
    private Camera mCamera;
    private SurfaceHolder mSfh;
    private int mCameraId;
    private SurfaceTexture surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    /**
     * Single NV21 preview buffer, sized in startPreview and re-queued after each frame.
     */
    private byte buffer[];

    public CameraHelper(int cameraId) {
        this.mCameraId = cameraId;
    }

    /**
     * Only this constructor sets the surface holder, which startPreview reads; with the
     * one-argument constructor mSfh stays null and startPreview ends in cameraFailed.
     */
    public CameraHelper(Handler handler, int cameraId, SurfaceHolder surfaceHolder) {
        mHandler = handler;
        this.mCameraId = cameraId;
        mSfh = surfaceHolder;
    }
    private OnPictureRawCapture pictureRawCaptureListener;
    public void setPictureRawCaptureListener(OnPictureRawCapture pictureRawCaptureListener) {
        this.pictureRawCaptureListener = pictureRawCaptureListener;
    }
    private ShutterCallback mShutterCb = new ShutterCallback() {
        public void onShutter() {
        }
    };
    //拍照完成后执行该Callback
    private PictureCallback mPicCb = new PictureCallback() {
        // Sends the JPEG bytes under imgData, with the picture width in arg1 and the height in
        // arg2, tagged TAKEIMAGE_FINISH; skipped when no handler was given.
        public void onPictureTaken(byte[] data, Camera camera) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                Bundle bundle = new Bundle();
                msg.arg1 = camera.getParameters().getPictureSize().width;
                msg.arg2 = camera.getParameters().getPictureSize().height;
                int format = camera.getParameters().getPictureFormat();
                bundle.putByteArray("imgData", data);
                msg.what = IntentKind.TAKEIMAGE_FINISH;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            //takePicture之后重新开预览
            mCamera.startPreview();
        }
    };

    /**
     * Toggles between the back and front facing ids, then reopens the camera, because the open
     * Camera stays bound to the id it was opened with.
     */
    public void switchCamera() {
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        stopPreview();
        startPreview();
    }

    /**
     * 预览界面设置
     *
     * @param holder
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            cameraFailed(e);
        }
    }

    // 获取最合适的预览界面大小
    private Size getBestPreviewSize(int width, int height) {
        // Picks the supported size whose long/short side ratio is nearest the surface's, ignoring
        // orientation; because of <= a later size wins ties. Example: surface 1080x1920 gives
        // 1.78, so 1280x720 (1.78, gap 0) beats 640x480 (1.33, gap 0.44). Returns null if no sizes
        // are listed.
        Size result = null;
        Camera.Parameters p = mCamera.getParameters();
        float w = Math.max(width, height);
        float h = Math.min(width, height);
        float wh = w / h;
        float rate = -1.0f;
        //对界面支持的宽高做遍历计算，寻找最合适的尺寸
        for (Size size : p.getSupportedPreviewSizes()) {
            float rateSize = (float) Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            float mRate = Math.abs(rateSize - wh);
            // The first size seeds the best gap, since rate starts negative.
            if (rate < 0.0f) {
                result = size;
                rate = mRate;
            }else {
                if (mRate <= rate) {
                    result = size;
                    rate = mRate;
                }
            }
        }
        return result;
    }

    /**
     * Opens the camera anew on each call, so every call must be balanced by stopPreview before the
     * next one; any IOException or RuntimeException, including Camera.open failing, goes to
     * cameraFailed.
     */
    public void startPreview() {
        try {
            mCamera = Camera.open(mCameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Parameters.FOCUS_MODE_AUTO)){
                parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
            }
            Size previewSize = getBestPreviewSize(mSfh.getSurfaceFrame().width(), mSfh.getSurfaceFrame().height());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // NV21 uses 12 bits per pixel: 640x480 needs 640*480*3/2 = 460800 bytes.
            buffer = new byte[previewSize.width*previewSize.height*3/2];

            // Rotates captured JPEGs by 90 degrees, matching setDisplayOrientation(90) below.
            parameters.setRotation(90);

            List<Integer> parameterList = parameters.getSupportedPictureFormats();
            for (Integer item:parameterList){
                parameters.setPictureFormat(ImageFormat.JPEG);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Looks for the first size wider than 3000 with height/width between 0.7 and 0.8, such
            // as 4000x3000 (0.75); i stops at its index, or reaches sizes.size() when none
            // matches.
            List<Camera.Size> sizes=mCamera.getParameters().getSupportedPictureSizes();
            int i=0;
            for(Camera.Size size:sizes){
                if(size.width>3000) {
                    double ratio = (float) size.height/size.width;
                    if(ratio>0.7&&ratio<0.8) {
                        break;
                    }
                }
                i++;
            }

            if (sizes == null || sizes.isEmpty()) {
                throw new IllegalStateException("Camera picture sizes unavailable");
            }
            //没有符合条件的尺寸时使用最后一个
            i = Math.min(i, sizes.size()-1);
            parameters.setPictureSize(sizes.get(i).width, sizes.get(i).height);

            // Applies all settings at once; preview format, preview size and picture size take
            // effect only here.
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(90);

            mCamera.setPreviewDisplay(mSfh);
            // Queues the buffer before registering the callback, since frames are delivered only
            // into queued buffers.
            mCamera.addCallbackBuffer(buffer);
            mCamera.setPreviewCallbackWithBuffer(this);

            mCamera.startPreview();
            // Starts one autofocus pass with no result callback.
            mCamera.autoFocus(null);
        } catch (IOException | RuntimeException e) {
            cameraFailed(e);
        }
    }

    /**
     * Clears mCamera before releasing, so later autoFocus or takePhoto calls see null; release
     * runs in finally even if stopping throws. Does nothing when no camera is open.
     */
    public void stopPreview() {
        Camera cam = mCamera;
        if (cam == null) return;
        mCamera = null;
        try {
            cam.setPreviewCallback(null);
            cam.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera preview stopped", e);
        } finally {
            cam.release();
        }
    }

    /**
     * Copies mCamera to a local so the null check and the call use the same object; does nothing
     * when no camera is open.
     */
    public void autoFocus() {
        Camera cam = mCamera;
        if (cam == null) return;
        try {
            cam.autoFocus(null);
        } catch(RuntimeException e) {
            cameraFailed(e);
        }
    }

    //拍照
    public void takePhoto() {
        Camera cam = mCamera;
        if (cam == null) return;
        try {
            // The JPEG arrives in mPicCb, which also restarts preview.
            cam.takePicture(null, null, mPicCb);
        } catch(RuntimeException e) {
            cameraFailed(e);
        }
    }

    /**
     * Set by takePicture and cleared by the next preview frame, so one call captures one raw
     * frame.
     */
    private boolean shut = false;
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (shut){
            shut = false;
            if (pictureRawCaptureListener != null){
                pictureRawCaptureListener.onCapture(data);
            }
        }
        camera.addCallbackBuffer(buffer);
    }
    /**
     * Only arms the flag; the capture happens on the next preview frame, and the flag is cleared
     * there even if no listener is set.
     */
    public void takePicture(){
        shut = true;
    }

    /**
     * Needs an open camera: mCamera is null before startPreview and after stopPreview.
     */
    public Camera.Size getPreviewSize(){
        Camera.Parameters parameters = mCamera.getParameters();
        return parameters.getPreviewSize();
    }
}
