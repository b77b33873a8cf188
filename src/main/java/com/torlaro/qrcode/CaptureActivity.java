/*
 * Scans a barcode or QR code from the camera preview and returns its text to the caller. The
 * camera opens only once the activity is resumed and the preview surface exists, and closes on
 * pause or when the surface goes away. Each preview frame is requested one at a time, decoded with
 * zxing on a background thread, and the outcome is posted back to the main thread. The main thread
 * then either delivers the result or asks for the next frame. The finished flag stops further
 * frame requests and lets only one result be delivered.
 */
package com.torlaro.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lvrenyang.printescheme.databinding.CustomCameraPreviewBinding;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scan screen: shows the camera preview and decodes its frames with zxing until a code is read,
 * then finishes with RESULT_OK and the extras result_type (RESULT_SUCCESS) and result_data (the
 * code's text). Back, or the close image, finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    private static final String KEY_THEME = "theme";
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_DATA = "result_data";
    public static final int RESULT_SUCCESS = 1;

    private SurfaceView preview;
    private Camera mCamera;
    /**
     * openCamera needs both the surface and the resumed state, so whichever of surfaceCreated and
     * onResume comes second is the one that opens the camera.
     */
    private boolean hasSurface = false;
    private boolean resumed = false;
    /**
     * Set by deliver; after that requestFrame asks for no more frames, and a decode result still
     * in flight is ignored.
     */
    private boolean finished = false;
    /**
     * Decoding runs on this thread, created in onCreate and quit in onDestroy, so frames never
     * block the main thread.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the hints set in onCreate and is reset after every decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * Opens the scan screen for a result; theme is the style the screen uses (0 keeps the
     * application's).
     */
    public static void start(Activity activity, int requestCode, int theme) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(KEY_THEME, theme);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(KEY_THEME, 0);
        // The theme is applied before super.onCreate and before showPreview inflates the content.
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        preview = showPreview();
        preview.getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per frame to find codes more reliably, and CHARACTER_SET
        // makes zxing read the code's bytes as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    /**
     * Sets the screen's content and returns the view that shows the camera preview.
     */
    protected SurfaceView showPreview() {
        CustomCameraPreviewBinding binding = CustomCameraPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return binding.previewView;
    }

    /**
     * Puts the decoded text into the result.
     */
    protected void putResult(Intent data, String text) {
        data.putExtra(RESULT_TYPE, RESULT_SUCCESS);
        data.putExtra(RESULT_DATA, text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (hasSurface) {
            openCamera(preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Cleared before closing, so a surfaceCreated that arrives while paused does not reopen
        // the camera.
        resumed = false;
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops results already posted to the main thread so none delivers after destroy; quitting
        // the looper discards frames still queued for decoding.
        mainHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can call this, and the guard keeps a single open
        // camera.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            // Camera.open gives null when there is no back-facing camera; throwing here sends that
            // case down the same failure path as an open error.
            if (mCamera == null) {
                throw new IOException("No back camera");
            }
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous-picture focus is set only when the device lists it; otherwise the default
            // parameters stay.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // The screen is portrait and the sensor landscape.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Camera unavailable", e);
            // Releases a partly opened camera and leaves mCamera null, so a later onResume or
            // surfaceCreated can try again.
            closeCamera();
            Toast.makeText(this, "相机暂不可用，请检查权限或稍后重试", Toast.LENGTH_LONG).show();
        }
    }

    private void closeCamera() {
        Camera camera = mCamera;
        if (camera == null) {
            return;
        }
        // Cleared before stopping, so a late onPreviewFrame sees null and requestFrame does
        // nothing.
        mCamera = null;
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "stop preview", e);
        } finally {
            // The camera is released even when stopping the preview throws.
            camera.release();
        }
    }

    /** Asks for the next preview frame; one frame is decoded at a time. */
    private void requestFrame() {
        if (mCamera != null && !finished) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // A frame after close, or one with no data, only re-requests, and requestFrame is a no-op
        // once the camera is gone.
        if (data == null || mCamera == null) {
            requestFrame();
            return;
        }
        // The preview size is read here, while the camera is still open, and passed with the frame
        // to the decode task.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // The result goes back to the main thread, where mCamera and finished are read and
                // changed.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            deliver(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads a code from an NV21 frame (its first width*height bytes are the luminance). Null when
     * the frame holds none.
     */
    private String decode(byte[] nv21, int width, int height) {
        // The luminance plane needs width*height bytes, e.g. 307200 for 640x480; a shorter buffer
        // counts as no code, and the next frame is requested.
        if (nv21.length < width * height) {
            return null;
        }
        try {
            // The crop is the whole frame from 0,0 and is not mirrored; the data stays in sensor
            // orientation, because setDisplayOrientation rotates only the display.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0,
                    width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | RuntimeException e) {
            return null;
        } finally {
            // Runs after every attempt, whether it succeeds or fails, so no state from one frame
            // carries into the next.
            reader.reset();
        }
    }

    private void deliver(String text) {
        // Guards against a second result arriving before finish takes effect.
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        putResult(data, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
