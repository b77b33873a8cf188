/*
 * Drives the label editor through its menus as a user would and checks the model behind it. It
 * covers a text's position, width and font size and the page's density, speed and size through the
 * template properties form, then the barcode and QR code type lists, the home menu's page settings
 * dialog and the new-label dialog. Each test builds on MenuJobs' setup: it adds or picks what it
 * edits with tap, answers dialogs with ok, then reads the result back from page(), the last
 * component or the rendered bitmap.
 */
package com.torlaro.home;

import static org.junit.Assert.*;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.component.*;
import com.global.PrinterEnumCollect;
import com.lvrenyang.printescheme.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 15 and 16: label properties, page settings and a new label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelSettingsTest extends MenuJobs {

  /**
   * Sets a field, found by id, in the latest AlertDialog's view, so a dialog that asks for input
   * must already be open.
   */
  private void type(int id, String text) {
    ((EditText) input().findViewById(id)).setText(text);
  }

  @Test
  public void labelPropertiesChangeTheTextAndThePage() {
    // Adds a text from the bottom menu and confirms its input dialog at once, which makes the new
    // text the last component.
    tap(false, "文本");
    ok();
    ComponentText text = last(ComponentText.class);
    float left = text.getLeft(), width = text.getWidth(), font = text.getFontSize();
    // The right menu's template properties item opens the form that edits both the selected
    // component and the page.
    tap(true, "模版属性");
    View form = fragmentView("MainBasicProperityDialog");
    // A row's plus button steps its value by exactly one, so a left of 10 becomes 11.
    form.findViewById(R.id.itv_left).findViewById(R.id.tv_add).performClick();
    assertEquals(left + 1, text.getLeft(), 0.01);
    form.findViewById(R.id.itv_left).findViewById(R.id.tv_edit).performClick();
    ((EditText) input()).setText(""); // a cleared field leaves the text where it is
    ok();
    assertEquals(left + 1, text.getLeft(), 0.01);
    form.findViewById(R.id.itv_width).findViewById(R.id.tv_add).performClick();
    assertEquals(width + 1, text.getWidth(), 0.01);
    // Font size steps from the whole number the row shows, so a size of 10.5 shows 10 and becomes
    // 11, not 11.5.
    form.findViewById(R.id.itv_fontsize).findViewById(R.id.tv_add).performClick();
    assertEquals((int) font + 1, text.getFontSize(), 0.01); // the field shows whole points
    // Density and speed rows open an input dialog at once, and the typed value lands on the page,
    // not on the text.
    form.findViewById(R.id.itv_density).performClick();
    ((EditText) input()).setText("12");
    ok();
    assertEquals(12, page().getDensity(), 0.01);
    form.findViewById(R.id.itv_speed).performClick();
    ((EditText) input()).setText("3");
    ok();
    assertEquals(3, page().getSpeed());
    // Page size asks for width and height in one dialog, filled through type.
    form.findViewById(R.id.itv_pagesize).performClick();
    type(R.id.ed_pagewidth, "50");
    type(R.id.ed_pageheight, "30");
    ok();
    assertEquals(50, page().getPageWidth(), 0.01);
    assertEquals(30, page().getPageHeight(), 0.01);
    // The rendered page is eight pixels wide per unit of page width, so a width of 50 gives 400
    // pixels.
    assertEquals(50 * 8, area().createBitmap(null).getWidth());
  }

  /** Row i of the code-type list that the form row opens, then OK. */
  private void chooseType(int row, int i) {
    tap(true, "模版属性");
    fragmentView("MainBasicProperityDialog").findViewById(row).performClick();
    ((ListView) input().findViewById(R.id.lv_extdata)).performItemClick(null, i, i);
    ok();
  }

  @Test
  public void codeTypeChoicesChangeTheSelectedCodeAndItsPrint() {
    // Adding a barcode selects it, so the properties form edits it; the bitmap from before the
    // change shows that the print differs afterwards.
    tap(false, "条码");
    ComponentOneDCode bar = last(ComponentOneDCode.class);
    Bitmap before = area().createBitmap(null);
    // Entry 2 of the barcode list gives CODE_39 and entry 1 of the QR list gives DATA_MATRIX, and
    // each change must also change the rendered page.
    chooseType(R.id.itv_barcodetype, 2);
    assertEquals("CODE_39", bar.getBarcodeFormat());
    assertFalse(before.sameAs(area().createBitmap(null)));
    tap(false, "二维码");
    ComponentTwoDCode qr = last(ComponentTwoDCode.class);
    before = area().createBitmap(null);
    chooseType(R.id.itv_qrcodetype, 1);
    assertEquals("DATA_MATRIX", qr.getBarcodeFormat());
    assertFalse(before.sameAs(area().createBitmap(null)));
  }

  @Test
  public void homeMenuPageSettingsSetSizeTwoLabelsDensityAndCutter() {
    // The system toolbar button opens a popup menu, and its home item opens the page settings
    // fragment tagged pageSetttingDialog.
    home.getBinding().toolbarSystem.performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.navigation_home, 0);
    idle();
    View dlg = fragmentView("pageSetttingDialog");
    ((EditText) dlg.findViewById(R.id.et_width)).setText("70");
    ((EditText) dlg.findViewById(R.id.et_height)).setText("50");
    ((EditText) dlg.findViewById(R.id.et_temperature)).setText("10");
    // The checkbox gives the page two labels and rb_off turns the cutter off; tv_sure applies all
    // the fields together.
    dlg.findViewById(R.id.checkbox).performClick();
    dlg.findViewById(R.id.rb_off).performClick();
    dlg.findViewById(R.id.tv_sure).performClick();
    idle();
    assertEquals(2, page().getWorkAreaViewCount());
    // Width is read from the second work area, the one the checkbox added, so the added label also
    // takes the typed size.
    assertEquals(70, page().getWorkAreaViews().get(1).getPageWidth(), 0.01);
    assertEquals(50, page().getPageHeight(), 0.01);
    assertEquals(10, page().getDensity(), 0.01);
    assertEquals(PrinterEnumCollect.EnumCutterMode.CUTTER_OFF, page().getCutterMode());
  }

  @Test
  public void newLabelAsksItsSizeAndStartsEmpty() {
    float width = page().getPageWidth();
    int count = components().size();
    // A new label confirmed with an empty width leaves both the page size and the component list
    // as they were.
    tap(false, "新建");
    type(R.id.ed_pagewidth, "");
    ok();
    assertEquals("no width: the label stays", width, page().getPageWidth(), 0.01);
    assertEquals(count, components().size());
    tap(false, "新建");
    type(R.id.ed_pagewidth, "40");
    type(R.id.ed_pageheight, "30");
    ok();
    // A valid size replaces the label: only its ComponentPage remains, the page is 40 by 30, and
    // no pixel prints dark.
    assertEquals(1, components().size());
    assertTrue(components().get(0) instanceof ComponentPage);
    assertEquals(40, page().getPageWidth(), 0.01);
    assertEquals(30, page().getPageHeight(), 0.01);
    assertEquals(0, inked());
  }
}
