/*
 * Drives the first start end to end. AppStart seeds the asset files and, with no printer stored,
 * opens the first-setting screen. That screen's confirmed choice is handed back to AppStart as an
 * activity result, and AppStart then opens the main screen. The main screen's pager gets one page
 * per local template and then one per served template, and each stage is saved as a screenshot. A
 * screenshot draws the window and then pastes in each visible SurfaceView's last posted frame,
 * because surface content is not part of the view tree's drawing.
 */
package com.printer.mainframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.HostSurfaceView;
import com.lvrenyang.printescheme.LocalHosts;
import com.torlaro.home.MainActivity3;
import com.torlaro.home.PrintDesignFragment2;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The program's start, from the manifest's launcher, with the stand-in hosts serving. Also the
 * README's start command: it leaves target/screens/first-setting.png, main.png and main-remote.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
  /**
   * Starts the local .example hosts before each test and stops them after it, so the served
   * template list can be fetched.
   */
  @Rule public final LocalHosts hosts = new LocalHosts();

  /** Runs the main looper until AppStart's worker has seeded the files and opened the next screen. */
  static Intent nextScreen(Activity from) throws InterruptedException {
    // Runs up to 200 rounds of idle plus a 50 ms sleep, about 10 s in all. The worker runs on its
    // own thread, so the work it posts only lands while the main looper is idled.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(from).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no screen opened");
  }

  /** Runs the main looper until the condition holds, or 20 s have passed (it does not fail itself). */
  static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // Allows up to 400 rounds of 50 ms, about 20 s. The condition is checked before each round, so
    // a condition that already holds returns at once.
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  static void screenshot(View view, String name) throws Exception {
    // The bitmap takes the view's current size, so the view must be laid out with a nonzero width
    // and height first.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);
    drawSurfaces(view, canvas);
    File dir = new File("target/screens");
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** Surfaces are composed over the window, as the display does. */
  static void drawSurfaces(View view, Canvas canvas) {
    if (view instanceof SurfaceView && view.isShown()) {
      HostSurfaceView surface = Shadow.extract(view);
      // Waits up to 40 × 50 ms = 2 s for the render thread to post a frame as wide as the view; a
      // frame drawn before a resize still has the old width.
      for (int i = 0; i < 40 && (surface.frame == null || surface.frame.getWidth() != view.getWidth()); i++) {
        SystemClock.sleep(50);
      }
      Bitmap frame = surface.frame;
      if (frame != null) {
        int[] at = new int[2];
        // The frame is drawn at the surface's offset in the window, which matches the decor view's
        // coordinates used for the bitmap.
        view.getLocationInWindow(at);
        canvas.drawBitmap(frame, at[0], at[1], null);
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        drawSurfaces(((ViewGroup) view).getChildAt(i), canvas);
      }
    }
  }

  @Test
  public void firstRunChoosesThePrinterThenOpensOnePagePerTemplate() throws Exception {
    // The preferences object is a process-wide singleton that outlives a test: store no printer.
    SharePreferenceUtil.instance(RuntimeEnvironment.getApplication())
        .save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "");
    AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
    Intent setting = nextScreen(start);
    assertEquals(FirstSettingActivity.class.getName(), setting.getComponent().getClassName());
    assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "BarLabel/printer.db").exists());

    FirstSettingActivity first = Robolectric.buildActivity(FirstSettingActivity.class, setting).setup().get();
    // The first-setting screen asks through an alert dialog; accepting it finishes the screen with
    // RESULT_OK, as the asserts below check.
    AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
    screenshot(choice.getWindow().getDecorView(), "first-setting.png");
    choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(first.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

    // Robolectric does not route results between activities, so the first-setting result is
    // delivered to AppStart by hand; AppStart then opens the main screen.
    shadowOf(start).receiveResult(setting, Activity.RESULT_OK, shadowOf(first).getResultIntent());
    Intent main = shadowOf(start).getNextStartedActivity();
    assertEquals(MainActivity3.class.getName(), main.getComponent().getClassName());

    MainActivity3 home = Robolectric.buildActivity(MainActivity3.class, main).setup().get();
    String[] templates = home.getAssets().list("template");
    assertNotNull(templates);
    assertEquals(2, templates.length);
    // One page per local template, then one per template of the served list (two).
    idleUntil(() -> home.getBinding().vp.getAdapter().getItemCount() == templates.length + 2);
    assertEquals(templates.length + 2, home.getBinding().vp.getAdapter().getItemCount());
    screenshot(home.getWindow().getDecorView(), "main.png");
    // Index templates.length is the first page after the local ones, that is, the first served
    // template; passing false switches without scrolling.
    home.getBinding().vp.setCurrentItem(templates.length, false);
    // The remote page loads its label (page, text, code), then its render thread draws it.
    PrintDesignFragment2 remote = (PrintDesignFragment2) home.getAdapter().getList().get(templates.length);
    idleUntil(() -> remote.getView() != null && !remote.getWorkAreaViews().isEmpty()
        && remote.getWorkAreaViews().get(0).getComponentList().size() >= 3);
    // The last sleep and idle give the render thread time to post the drawn label before the
    // screenshot.
    Thread.sleep(1000);
    shadowOf(Looper.getMainLooper()).idle();
    screenshot(home.getWindow().getDecorView(), "main-remote.png");
  }
}
