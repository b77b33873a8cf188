/*
 * Turns one NV21 camera preview frame into a JPEG file named by the current time, as a Runnable so
 * it can run off the calling thread. The frame is compressed at quality 100 into memory and
 * decoded to a Bitmap. That Bitmap is then compressed again at quality 80 into the file. Failures
 * are printed and not passed on.
 */
package com.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PictureRunnable implements Runnable {

    private Camera.Size previewSize;
    private byte[] imgRaw;
    /**
     * Relative folder path; file names are appended to it directly, so it must end with a slash.
     */
    private static final String CAPTRUE_PATH = "sdcard/img/";
    private static final String TEMPLATE = "yyyy_MM_dd_HH_mm_ss";
    /**
     * Created with an empty pattern; getFileName applies TEMPLATE before each format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);

    public PictureRunnable(byte[] imgRaw, Camera.Size prevSize) {
        this.imgRaw = imgRaw;
        previewSize = prevSize;

    }

    public void run() {
        createBmpAndSaveFile(imgRaw);
    }


    /**
     * If decoding returns null, nothing is saved.
     */
    private void createBmpAndSaveFile(byte[] data) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bmp = null;
        // The byte array must hold an NV21 image of the preview width and height.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Rect rect = new Rect(0, 0, previewSize.width, previewSize.height);
        image.compressToJpeg(rect, 100, stream);
        byte[] imgData = stream.toByteArray();
        bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bmp != null) {
            try {
                saveFile(bmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveFile(Bitmap bm) throws IOException {
        String imgName = getFileName() + ".jpeg";
        File path = new File(CAPTRUE_PATH);
        if(!path.exists()){
            // mkdir creates only the last folder level and its result is not checked; if the
            // folder is still missing, opening the file throws.
            path.mkdir();
        }
        File savefile = new File(CAPTRUE_PATH+imgName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savefile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        // The Bitmap is freed after writing because nothing uses it again.
        bm.recycle();
        Log.d("CameraHelper","new img:"+savefile.getAbsolutePath());
    }

    /**
     * Names have one-second resolution, so two frames in the same second share a name and the
     * later write replaces the earlier file.
     */
    private String getFileName() {
        long dataTake = System.currentTimeMillis();
        sdf.applyPattern(TEMPLATE);
        return sdf.format(dataTake);
    }
}
