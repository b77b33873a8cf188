/*
 * Runs two camera-fed screens against the main screen. In the first, a synthetic preview frame
 * with a QR code goes through CaptureActivity, and its result intent is fed back to MainActivity3.
 * A label link becomes a new page, while other text or a non-label link adds nothing. In the
 * second, a JPEG is handed to TakeCameraActivity's preview as if the shutter had fired. The test
 * confirms twice, checks the binarized pixels left in TakeCameraActivity.PixelsHolder, and then
 * checks that the selected image component shows them once the result arrives.
 */
package com.torlaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.ViewParent;

import com.camera.FormPreviewOrgImage;
import com.camera.TakeCameraActivity;
import com.component.ComponentImage;
import com.global.GlobalVar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lvrenyang.printescheme.R;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.torlaro.qrcode.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 30 (scan a QR code into a page) and 31 (camera image for an image component). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAndCameraTest {

  /** A 640x480 NV21 preview frame (ShadowCamera's preview size) showing a QR code of text. */
  private static byte[] frameWithQr(String text) throws Exception {
    // NV21 is a full-size luma plane followed by interleaved chroma at half width and half height,
    // so 640x480 takes 640*480*3/2 = 460800 bytes. The 128 fill leaves the chroma neutral.
    byte[] nv21 = new byte[640 * 480 * 3 / 2];
    Arrays.fill(nv21, (byte) 128);
    BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
    for (int i = 0; i < 640 * 480; i++) {
      // Each luma byte at index i has column i % 640 and row i / 640. For example, i = 1000 is
      // column 360, row 1, which reads QR cell (280, 1). The 480-wide code sits between columns 80
      // and 559 with white margins on both sides. Dark modules get 16 and everything else gets
      // 255.
      nv21[i] = (byte) (i % 640 >= 80 && i % 640 < 560 && qr.get(i % 640 - 80, i / 640) ? 16 : 255);
    }
    return nv21;
  }

  /** Runs the scan screen MainActivity3 asked for on a camera frame showing text; its result. */
  private static Intent scan(Intent open, String text) throws Exception {
    // setup() takes the activity through create, start and resume, so its camera field is set
    // before the frame is delivered.
    ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, open).setup();
    CaptureActivity capture = controller.get();
    Camera camera = ReflectionHelpers.getField(capture, "mCamera");
    shadowOf(camera).invokePreviewCallback(frameWithQr(text));
    // The decoded result reaches the activity asynchronously. The loop polls up to 100 times at 50
    // ms, about 5 s, idling the main looper each round so the posted finish can run.
    for (int i = 0; i < 100 && !capture.isFinishing(); i++) {
      Thread.sleep(50);
      Home.idle();
    }
    assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
    // Every call builds a fresh CaptureActivity from the same intent. This one is paused, stopped
    // and destroyed before returning.
    controller.pause().stop().destroy();
    return shadowOf(capture).getResultIntent();
  }

  @Test
  public void aScannedLabelLinkOpensAsANewPageAndOtherTextIsIgnored() throws Exception {
    // Camera permission is granted before the main screen starts, so the scan item opens
    // CaptureActivity instead of asking.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    MainActivity3 home = Home.start();
    // The label the link names is already in the download folder (a seeded template), so
    // downloadNewfile takes it without a request.
    File cached = new File(GlobalVar.g_LocalFilePath, "price_label.blx");
    Home.menu(home, R.id.navigation_scan);
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), open.getComponent().getClassName());

    // Plain text that is not a link leaves the two template pages alone and shows no toast.
    shadowOf(home).receiveResult(open, Activity.RESULT_OK, scan(open, "WIFI:S:shop;;"));
    Home.idle();
    assertEquals(2, home.getAdapter().getItemCount());
    assertNull(ShadowToast.getLatestToast());

    Intent link = scan(open, "https://labels.example/share/price_label.blx");
    // The scan screen returns the raw link text under RESULT_DATA, unchanged.
    assertEquals("https://labels.example/share/price_label.blx", link.getStringExtra(CaptureActivity.RESULT_DATA));
    shadowOf(home).receiveResult(open, Activity.RESULT_OK, link);
    Home.idle();
    assertEquals(3, home.getAdapter().getItemCount());
    // A label link adds a third page and selects it; the zero-based index 2 is that new last page.
    assertEquals(2, home.getBinding().vp.getCurrentItem());
    // The new page's LabelName argument is the path of the copy already in the download folder.
    assertEquals(cached.getPath(), home.getActiveDesign().getArguments()
        .getBundle("extras").getString("LabelName"));

    shadowOf(home).receiveResult(open, Activity.RESULT_OK, scan(open, "https://labels.example/a.txt"));
    Home.idle();
    // A link not ending in .blx shows this toast and adds no page; the count stays at 3.
    assertEquals("模板下载失败，请检查网络和链接", ShadowToast.getTextOfLatestToast());
    assertEquals(3, home.getAdapter().getItemCount());
  }

  @Test
  public void theCameraPictureIsBinarizedIntoTheSelectedImage() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    MainActivity3 home = Home.start();
    PrintDesignFragment2 page = home.getActiveDesign();
    // CREATEIMAGE adds an image component and makes it the active one. LABLEPROPERTITY then brings
    // up the property form that holds the camera item.
    page.paraseCmd(new CmdUint(CmdType.CREATEIMAGE, "image"));
    ComponentImage image = (ComponentImage) page.getActiveXBase();
    page.paraseCmd(new CmdUint(CmdType.LABLEPROPERTITY, 0));
    Home.idle();
    // Activities started earlier are cleared, so the next started intent is the one from the
    // camera item.
    shadowOf(home).clearNextStartedActivities();
    page.getFormBasicProperty().findViewById(R.id.itv_imagefromcamera).performClick();
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(TakeCameraActivity.class.getName(), open.getComponent().getClassName());

    ActivityController<TakeCameraActivity> controller = Robolectric.buildActivity(TakeCameraActivity.class, open).setup();
    TakeCameraActivity camera = controller.get();
    Home.idle();
    // The photo: a dark left half (grey 40) and a light right half (grey 200), as a JPEG.
    int[] grey = new int[64 * 48];
    // A 64x48 picture: columns 0–31 are grey 40 and columns 32–63 are grey 200. JPEG quality 100
    // keeps the two levels well apart.
    for (int i = 0; i < grey.length; i++) grey[i] = i % 64 < 32 ? Color.rgb(40, 40, 40) : Color.rgb(200, 200, 200);
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    Bitmap.createBitmap(grey, 64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
    // What the activity does when the shutter's picture arrives (ShadowCamera's picture is empty).
    ViewParent p = camera.findViewById(R.id.orgimage_view).getParent();
    while (!(p instanceof FormPreviewOrgImage)) p = p.getParent();
    ((FormPreviewOrgImage) p).takePhotoFinish(jpeg.toByteArray(), 64, 48);
    // Two confirmations follow: one accepts the photo, the other accepts the binarized image and
    // finishes with RESULT_OK.
    camera.findViewById(R.id.takephoto_ok).performClick();
    Home.idle();
    camera.findViewById(R.id.binimage_ok).performClick();
    Home.idle();
    assertTrue(camera.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    controller.pause().stop().destroy();

    // OpenCvImpl.bin: Otsu splits grey 40 from 200; the crop (the whole surface) below the photo is white.
    int[] pixels = TakeCameraActivity.PixelsHolder.pixels;
    int h = TakeCameraActivity.PixelsHolder.height;
    assertEquals(64, TakeCameraActivity.PixelsHolder.width);
    assertTrue(h > 48);
    assertEquals(Color.BLACK, pixels[10 * 64 + 5]);
    assertEquals(Color.WHITE, pixels[10 * 64 + 60]);
    assertEquals(Color.WHITE, pixels[(h - 1) * 64 + 5]);
    // The result intent carries no data. The page takes the pixels from PixelsHolder, so it must
    // still hold them at this point.
    shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
    Home.idle();
    // The same component stays active and shows a 64-pixel-wide bitmap with the same black and
    // white split.
    assertSame(image, page.getActiveXBase());
    Bitmap shown = image.getBitmap();
    assertEquals(64, shown.getWidth());
    assertEquals(Color.BLACK, shown.getPixel(5, 10));
    assertEquals(Color.WHITE, shown.getPixel(60, 10));
    // After the page uses the holder, its pixels field is null again.
    assertNull("the holder is cleared once used", TakeCameraActivity.PixelsHolder.pixels);
  }
}
