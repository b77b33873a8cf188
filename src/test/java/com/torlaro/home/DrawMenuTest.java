package com.torlaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.component.ComponentBase;
import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentPage;
import com.component.ComponentShape;
import com.global.AppStorage;
import com.lvrenyang.printescheme.R;
import com.printer.activex.IntentKind;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10, 11 and 12: image, shapes and laces from the menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawMenuTest extends MenuJobs {

  private static File png(File file, int argb) throws Exception {
    file.getParentFile().mkdirs();
    Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    bm.eraseColor(argb);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bm.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  @Test
  public void imageShowsTheDefaultThenThePickedFileUnderItsGreyThreshold() throws Exception {
    int ink = inked();
    tap(false, "图像");
    ComponentImage image = last(ComponentImage.class);
    int withDefault = inked();
    assertTrue(withDefault > ink);
    ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(IntentKind.REQUEST_CODE_GET_IMAGE, chooser.requestCode);
    File grey = png(new File(home.getCacheDir(), "grey.png"), Color.rgb(200, 200, 200));
    shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(grey)));
    for (int i = 0; i < 100 && image.getBitmap().getWidth() != 20; i++) {
      Thread.sleep(20);
      idle();
    }
    assertEquals(20, image.getBitmap().getWidth());
    int dark = inked(); // grey 200 is under the threshold 240: the whole image prints black
    assertTrue(dark > withDefault);
    tap(true, "模版属性");
    home.getSupportFragmentManager().findFragmentByTag("MainBasicProperityDialog").requireView()
        .findViewById(R.id.itv_image_grayth).findViewById(R.id.tv_edit).performClick();
    ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("150");
    ok();
    assertTrue(inked() < dark - 200);
  }

  @Test
  public void shapeListAddsEachShape() {
    String[] aliases = {null, null, "rectangle", "ellipse", "yanwei", "duojiao", "duobian"};
    int ink = inked();
    for (int i = 0; i < aliases.length; i++) {
      tap(false, "图形");
      pick(i);
      ComponentBase shape = components().get(components().size() - 1);
      if (aliases[i] == null) assertTrue(shape instanceof ComponentLine);
      else assertEquals(aliases[i], ((ComponentShape) shape).getShapeAlias());
      assertTrue(aliases[i] + " prints", inked() > ink);
      home.getBinding().ivDel.performClick();
      assertEquals(ink, inked());
    }
  }

  @Test
  public void dovetailTogglesOnAndOff() {
    int before = components().size();
    tap(true, "燕尾");
    assertEquals("yanwei", last(ComponentShape.class).getShapeAlias());
    tap(true, "燕尾");
    assertEquals(before, components().size());
  }

  @Test
  public void laceDialogPutsALocalLaceOnTheLeftEdge() throws Exception {
    png(new File(AppStorage.root(), "BarLabel/Lace/black.png"), Color.BLACK);
    int ink = inked();
    tap(true, "花边");
    Dialog lace = ShadowDialog.getLatestDialog();
    lace.findViewById(R.id.checkBox_left).performClick();
    Dialog select = ShadowDialog.getLatestDialog();
    assertNotSame(lace, select);
    select.findViewById(R.id.okbtn).performClick();
    lace.findViewById(R.id.okbtn).performClick();
    idle();
    ComponentPage.Lace left = ((ComponentPage) components().get(0)).getLace(ComponentPage.LaceDir.LEFT);
    assertTrue(left.haveLace && left.laceBmp != null);
    assertTrue(inked() > ink);
  }
}
