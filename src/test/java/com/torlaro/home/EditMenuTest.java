/*
 * Exercises editing of components already on the page: touch selection, dragging, resizing,
 * locking and deleting, text rotation, auto layout and its undo, the preview zoom cycle, a QR code
 * whose content is emptied, and the data sources of a barcode. Gestures go through touch, on and
 * doubleTap in work area coordinates. Results are read from the component objects and from
 * area().createBitmap(null), which stands for what is printed.
 */
package com.torlaro.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.EditText;
import com.component.*;
import com.component.propertydlg.DlgComponentDatasource;
import com.lvrenyang.printescheme.R;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13 and 14: selecting and changing components on the page, and their data sources. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMenuTest extends MenuJobs {

  /**
   * Sends a four-point gesture from p: the start, the halfway point of (dx, dy), and the end point
   * twice.
   */
  private void drag(PointF p, float dx, float dy) throws InterruptedException {
    touch(p.x, p.y, p.x + dx / 2, p.y + dy / 2, p.x + dx, p.y + dy, p.x + dx, p.y + dy);
  }

  @Test
  public void tapSelectsDragMovesAndResizesLockHoldsDeleteRemoves() throws Exception {
    tap(false, "图形");
    pick(2);
    ComponentShape box = last(ComponentShape.class);
    // A touch at (1, 1), away from the box, must leave nothing selected.
    touch(1, 1, 1, 1);
    assertNull(page().getActiveXBase());
    PointF p = on(box);
    touch(p.x, p.y, p.x, p.y);
    assertSame(box, page().getActiveXBase());
    float left = box.getLeft();
    drag(p, 40, 0);
    assertTrue(box.getLeft() > left);
    // Scans the work area in 2-pixel steps for points that pointInSelf scores above zero and keeps
    // the one with the largest x + y, the hit nearest the lower right.
    PointF handle = null; // the lowest right handle
    for (int y = 0; y < area().getHeight(); y += 2)
      for (int x = 0; x < area().getWidth(); x += 2)
        if (box.pointInSelf(new PointF(x, y)) > 0 && (handle == null || x + y > handle.x + handle.y)) handle = new PointF(x, y);
    float size = box.getWidth() * box.getHeight();
    // Dragging that handle by (20, 20) must grow the box's area, whereas dragging its body only
    // moves it.
    drag(handle, 20, 20);
    assertTrue(box.getWidth() * box.getHeight() > size);
    tap(true, "模版属性");
    fragmentView("MainBasicProperityDialog").findViewById(R.id.icv_lock).performClick();
    assertTrue(box.isLocked());
    // Once the box is locked, a drag on it must leave its left edge unchanged within 0.001.
    left = box.getLeft();
    drag(on(box), 40, 0);
    assertEquals(left, box.getLeft(), 0.001);
    home.getBinding().ivDel.performClick();
    assertFalse(components().contains(box));
    tap(false, "图形");
    pick(3);
    ComponentShape ellipse = last(ComponentShape.class);
    // The delete item removes the ellipse just added, which is the current selection.
    tap(true, "删除");
    assertFalse(components().contains(ellipse));
    page().paraseCmd(new CmdUint(CmdType.LOCK, true)); // acts on the selection: nothing is left
    assertFalse(ellipse.isLocked());
  }

  @Test
  public void angleButtonTurnsTheTextAndItsPrint() {
    tap(false, "文本");
    ok();
    ComponentText text = last(ComponentText.class);
    android.graphics.Bitmap before = area().createBitmap(null);
    tap(true, "修改文字");
    // One press of the angle button turns the text by 90 degrees, and the render must differ from
    // the one taken before.
    fragmentView("pageSetttingDialog").findViewById(R.id.iv_add_angle_size).performClick();
    idle();
    assertEquals(90, text.getRotation(), 0.001);
    assertFalse(before.sameAs(area().createBitmap(null)));
  }

  @Test
  public void autoLayoutCentresAndStacksTheColumnTextThenUndoes() {
    tap(false, "文本");
    ok();
    ComponentText text = last(ComponentText.class);
    // Starting above the page gives auto layout something to move; the top must change, and a
    // second tap must bring back the exact old top.
    text.setTop(-2f); // above the page's top edge
    float top = text.getTop();
    tap(true, "自动排版");
    assertTrue(components().get(0) instanceof ComponentPage);
    // The text must be centred across the page: with a page width of 400 and a text width of 100,
    // the left edge is 150.
    assertEquals((page().getPageWidth() - text.getWidth()) / 2, text.getLeft(), 0.01);
    assertNotEquals(top, text.getTop(), 0.01);
    tap(true, "自动排版");
    assertEquals(top, text.getTop(), 0.01);
    // The page stays first in the component list through both the layout and its undo.
    assertTrue(components().get(0) instanceof ComponentPage);
  }

  @Test
  public void previewStepsTheZoomAndWrapsAfterThree() {
    ComponentPage sheet = (ComponentPage) components().get(0);
    tap(false, "图形");
    pick(3); // an ellipse
    Bitmap printed = area().createBitmap(null);
    float[] widths = new float[4];
    // Each press of preview steps the page's display width while the render stays the same; widths
    // grow on the first two presses and the fourth matches the first, a cycle of three.
    for (int i = 0; i < 4; i++) {
      home.getBinding().ivPreview.performClick();
      widths[i] = sheet.getDisplayAttrib().width;
      assertTrue("the print does not zoom", printed.sameAs(area().createBitmap(null)));
    }
    assertTrue(widths[1] > widths[0] && widths[2] > widths[1]);
    assertEquals(widths[0], widths[3], 0.01);
  }

  @Test
  public void clearingAQrCodesContentKeepsThePageAndItsCode() {
    tap(false, "二维码");
    ComponentTwoDCode qr = last(ComponentTwoDCode.class);
    Bitmap before = area().createBitmap(null);
    doubleTap(on(qr)); // DlgComponentTextContent
    Dialog dlg = ShadowDialog.getLatestDialog();
    // In the first list row, the content field is the first child of the row's second child.
    ViewGroup row = (ViewGroup) ((ViewGroup) dlg.findViewById(R.id.linearLayout_list)).getChildAt(0);
    ((EditText) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).setText("");
    dlg.findViewById(R.id.btn_ok).performClick();
    idle();
    // After OK with empty content, the code must still be on the page and the render must be
    // unchanged.
    assertTrue(components().contains(qr));
    assertTrue(before.sameAs(area().createBitmap(null)));
  }

  /** Picks entry i (screen text, date, time, text, Excel, serial) in the data source chooser. */
  private void source(Dialog ds, int i) {
    ds.findViewById(R.id.itv_datasource).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
    ok();
  }

  @Test
  public void barcodeDataSourceTakesDateTimeSerialAndScreenTextAndTheSerialStepsPerLabel() {
    int ink = inked();
    tap(false, "条码");
    ComponentOneDCode code = last(ComponentOneDCode.class);
    doubleTap(on(code)); // DlgComponentTextContent
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_more).performClick();
    idle();
    Dialog ds = ShadowDialog.getLatestDialog();
    assertTrue(ds instanceof DlgComponentDatasource);
    source(ds, 1);
    // The date source gives today's date as year/month/day without leading zeros, checked against
    // SimpleDateFormat at test time.
    assertTrue(code.getContent().startsWith(new SimpleDateFormat("yyyy/M/d").format(new Date())));
    source(ds, 2);
    assertTrue(code.getContent().matches("\\d\\d:\\d\\d:\\d\\d"));
    // The serial source starts the content at "001".
    source(ds, 5);
    assertEquals("001", code.getContent());
    ds.findViewById(R.id.rl_serialdata).findViewById(R.id.itv_vartype).performClick();
    ok(); // the change type as it was: still counting up
    // One getNextSerialPrint over the work area views advances the serial by one, from 001 to 002.
    page().getNextSerialPrint(page().getWorkAreaViews()); // what the print loop does after a label
    assertEquals("002", code.getContent());
    source(ds, 0); // text a CODE_128 cannot hold: nothing throws, and no earlier bars print
    // The screen text source fills in the app's default constant string.
    assertEquals(home.getString(R.string.main_attrib_ds_default_const_test), code.getContent());
    assertTrue(inked() <= ink);
  }
}
