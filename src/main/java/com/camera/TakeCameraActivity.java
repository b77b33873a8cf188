package com.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.lvrenyang.printescheme.databinding.CameraCaptureMainBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo for an image component in three pages: the camera preview (FormPreviewVideo), the
 * photo with a movable selection (FormPreviewOrgImage) and the selection in black and white
 * (FormPreviewBinImage). The pages talk to this activity through its handler; OK on the last page
 * leaves the pixels in PixelsHolder and finishes with RESULT_OK.
 */
public class TakeCameraActivity extends AppCompatActivity {

    /**
     * The accepted black-and-white picture: width*height ARGB pixels, row by row. bValid is set
     * with them; the caller clears it once it has used them.
     */
    public static class PixelsHolder {
        public static int width;
        public static int height;
        public static int[] pixels;
        public static boolean bValid;
    }

    private static final int PAGE_VIDEO = 0;
    private static final int PAGE_ORGIMAGE = 1;
    private static final int PAGE_BINIMAGE = 2;

    private CameraCaptureMainBinding binding;
    private FormPreviewVideo mVideoPage;
    private FormPreviewOrgImage mOrgImagePage;
    private FormPreviewBinImage mBinImagePage;
    private final List<View> mPages = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IntentKind.TAKEIMAGE_FINISH:
                    // arg1 is the picture width and arg2 its height.
                    binding.vp.setCurrentItem(PAGE_ORGIMAGE, false);
                    mOrgImagePage.takePhotoFinish(msg.getData().getByteArray("imgData"), msg.arg1, msg.arg2);
                    break;
                case IntentKind.SHOWVIDEOPREVIEW:
                    binding.vp.setCurrentItem(PAGE_VIDEO, false);
                    break;
                case IntentKind.SHOWBINIMAGEPREVIEW: {
                    Bundle data = msg.getData();
                    binding.vp.setCurrentItem(PAGE_BINIMAGE, false);
                    mBinImagePage.processImage(data.getByteArray("ImgData"), msg.arg1, msg.arg2,
                            data.getInt("begx"), data.getInt("begy"),
                            data.getInt("roiwidth"), data.getInt("roiheight"));
                    break;
                }
                case IntentKind.SHOWORGIMAGEPREVIEW:
                    binding.vp.setCurrentItem(PAGE_ORGIMAGE, false);
                    break;
                case IntentKind.RETURNIMGBINDATA: {
                    Bundle data = msg.getData();
                    PixelsHolder.width = data.getInt("width");
                    PixelsHolder.height = data.getInt("height");
                    PixelsHolder.pixels = data.getIntArray("pixels");
                    PixelsHolder.bValid = true;
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraCaptureMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The pages take their size when built, so they are built once the pager has its own.
        binding.vp.post(new Runnable() {
            @Override
            public void run() {
                buildPages(binding.vp.getWidth(), binding.vp.getHeight());
            }
        });
    }

    private void buildPages(int width, int height) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mVideoPage = new FormPreviewVideo(this, 0, 0, width, height);
        mVideoPage.setParentHandler(mHandler);
        mOrgImagePage = new FormPreviewOrgImage(this, 0, 0, width, height);
        mOrgImagePage.setParentHandler(mHandler);
        mBinImagePage = new FormPreviewBinImage(this, 0, 0, width, height);
        mBinImagePage.setParentHandler(mHandler);
        mPages.add(mVideoPage);
        mPages.add(mOrgImagePage);
        mPages.add(mBinImagePage);
        // All three pages stay attached, so each page's surface exists when the page is shown.
        binding.vp.setOffscreenPageLimit(2);
        binding.vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.vp.setCurrentItem(PAGE_VIDEO, false);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
