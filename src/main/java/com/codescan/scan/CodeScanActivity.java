package com.codescan.scan;

import android.content.Intent;
import android.view.SurfaceView;

import com.lvrenyang.printescheme.databinding.ActivityCodescanCaptureBinding;
import com.torlaro.qrcode.CaptureActivity;

/**
 * The scan screen of the barcode data source (BarcodeDsActivity): CaptureActivity's camera
 * decoding in the activity_codescan_capture layout, returning the text under "result".
 */
public class CodeScanActivity extends CaptureActivity {

    @Override
    protected SurfaceView showPreview() {
        ActivityCodescanCaptureBinding binding = ActivityCodescanCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.include1.buttonBack.setOnClickListener(v -> finish());
        return binding.previewView;
    }

    @Override
    protected void putResult(Intent data, String text) {
        data.putExtra("result", text);
    }
}
