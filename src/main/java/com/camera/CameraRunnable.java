/*
 * Runnable that calls startPreview on the given CameraHelper, so opening the camera can be posted
 * to another thread or handler.
 */
package com.camera;

import android.view.SurfaceHolder;

public class CameraRunnable implements Runnable {
    private CameraHelper cameraHelper;
    private SurfaceHolder sfh;

    public CameraRunnable(CameraHelper cameraHelper){
        this.cameraHelper = cameraHelper;
    }

    public CameraRunnable(CameraHelper cameraHelper, SurfaceHolder sfh){
        this.cameraHelper = cameraHelper;
        this.sfh = sfh;
    }

    @Override
    public void run() {
        cameraHelper.startPreview();
    }
}
