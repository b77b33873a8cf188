/*
 * Drives the home screen's add menus and checks what each item adds: the component of the expected
 * class that last(...) returns, and a change in inked() taken before and after. Text jobs go
 * through the text content editor found under the fragment tag "pageSetttingDialog". The image job
 * answers the started chooser with a generated PNG. The lace job writes a PNG into app storage
 * before the lace dialog opens, so the dialog has a file to list.
 */
package com.torlaro.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.component.*;
import com.component.propertydlg.NewDlgComponentTextContent;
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

/** Jobs 6, 7, 10, 11 and 12: texts, multi-group texts, image, shapes and laces from the menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMenuTest extends MenuJobs {

  /**
   * Fails early if the fragment under the tag is not a NewDlgComponentTextContent, so a test that
   * expects the text editor stops here rather than on a missing view later.
   */
  private View textDialog() {
    assertTrue(home.getSupportFragmentManager().findFragmentByTag("pageSetttingDialog") instanceof NewDlgComponentTextContent);
    return fragmentView("pageSetttingDialog");
  }

  @Test
  public void textAsksItsWordsAndPrintsThem() {
    // The ink count is taken before the add, so the later comparison shows the new text reached
    // the printed output.
    int ink = inked();
    tap(false, "文本");
    ((EditText) input()).setText("Hello");
    ok();
    assertEquals("Hello", last(ComponentText.class).getContent());
    assertTrue(inked() > ink);
  }

  @Test
  public void editTextDialogChangesTheTextOnOk() {
    tap(true, "新增文字");
    ComponentMultiGroupText text = last(ComponentMultiGroupText.class);
    // Closes the editor that opens with the new text, so that the second opening comes from the
    // edit item acting on the component selected next.
    textDialog().findViewById(R.id.btn_cancel).performClick();
    idle();
    area().selectComponent(text);
    tap(true, "修改文字");
    RecyclerView rows = textDialog().findViewById(R.id.rcv_content);
    // The rows are measured and laid out by hand so that the RecyclerView creates its row views
    // and getChildAt(0) has a row to type into.
    rows.measure(1000, 1000);
    rows.layout(0, 0, 1000, 1000);
    ((EditText) rows.getChildAt(0).findViewById(R.id.et)).setText("Sale");
    textDialog().findViewById(R.id.btn_ok).performClick();
    idle();
    // Only the first row was typed; the three carriage returns after "Sale" come from the rows
    // left empty.
    assertEquals("Sale\r\r\r", text.getContent());
  }

  @Test
  public void typedColumnTextStaysWhenTheColumnCountChanges() {
    tap(true, "新增文字");
    ComponentMultiGroupText text = last(ComponentMultiGroupText.class);
    RecyclerView rows = textDialog().findViewById(R.id.rcv_content);
    rows.measure(1000, 1000);
    rows.layout(0, 0, 1000, 1000);
    ((EditText) rows.getChildAt(0).findViewById(R.id.et)).setText("Sale");
    textDialog().findViewById(R.id.tv_column_count).performClick();
    // The column count is changed after typing, so the typed text must survive the rows being
    // rebuilt for the new count.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // three columns
    textDialog().findViewById(R.id.btn_ok).performClick();
    idle();
    // The group now has three texts and the first still holds the typed "Sale".
    assertEquals(3, text.getTextList().size());
    assertEquals("Sale", text.getTextList().get(0).getContent());
  }

  @Test
  public void typingInAnInputBoxLeavesItOpen() {
    tap(true, "新增文字");
    textDialog().findViewById(R.id.et_num_size).performClick();
    idle();
    AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
    // A key down and up for the digit 2 go straight to the input box; it must still be showing
    // afterwards, so typing does not close it.
    box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2));
    box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_2));
    assertTrue(box.isShowing());
  }

  @Test
  public void plusAndMinusResizeTheSelectedText() {
    tap(false, "文本");
    ok();
    ComponentText text = last(ComponentText.class);
    float size = text.getFontSize();
    home.getBinding().ivAdd.performClick();
    // One press of add raises the font size by 10 and two presses of sub lower it by 20 in all;
    // from 20, for example, it goes to 30 and then 10.
    assertEquals(size + 10, text.getFontSize(), 0.01);
    home.getBinding().ivSub.performClick();
    home.getBinding().ivSub.performClick();
    assertEquals(size - 10, text.getFontSize(), 0.01);
  }

  @Test
  public void multiTextListAddsTheChosenGroup() {
    int ink = inked();
    tap(false, "多文本");
    pick(1); // two columns
    assertEquals(2, last(ComponentMultiGroupText.class).getTextList().size());
    assertTrue(inked() > ink);
  }

  @Test
  public void shopNameAddsATwoLineTextAndOpensItsEditor() {
    tap(true, "店名");
    // The shop name item fills the new multi-group text with a sample phone number, and
    // textDialog() then asserts that its editor opened.
    assertTrue(last(ComponentMultiGroupText.class).getContent().contains("13812345678"));
    textDialog();
  }


  /**
   * Writes a 20 by 20 single-colour PNG at quality 100, creating parent folders first; tests tell
   * the picked file from the default image by that 20-pixel width.
   */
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
    assertTrue(inked() > ink);
    // Adding an image also starts a chooser for a result, and that same intent is used to return
    // the picked file.
    ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(IntentKind.REQUEST_CODE_GET_IMAGE, chooser.requestCode);
    File grey = png(new File(home.getCacheDir(), "grey.png"), Color.rgb(200, 200, 200));
    shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(grey)));
    // The file is not yet loaded when receiveResult returns, so the loop waits up to 100 rounds of
    // 20 ms, idling the main looper after each, until the bitmap is 20 pixels wide.
    for (int i = 0; i < 100 && image.getBitmap().getWidth() != 20; i++, idle()) Thread.sleep(20);
    assertEquals(20, image.getBitmap().getWidth());
    int dark = inked(); // grey 200 is under the threshold 240: the whole image prints black
    tap(true, "模版属性");
    // Opens the grey threshold field in the template properties dialog; the value 150 is typed in
    // the input box that appears.
    fragmentView("MainBasicProperityDialog").findViewById(R.id.itv_image_grayth).findViewById(R.id.tv_edit).performClick();
    ((EditText) input()).setText("150");
    ok();
    // With the threshold at 150, grey 200 no longer counts as dark, so the ink must fall by more
    // than 200 from the count taken while the image printed black.
    assertTrue(inked() < dark - 200); // and white under 150
  }

  @Test
  public void shapeListAddsEachShape() {
    // aliases[i] is what item i of the shape list adds; the two null entries stand for the first
    // two items, which must add a ComponentLine rather than a ComponentShape.
    String[] aliases = {null, null, "rectangle", "ellipse", "yanwei", "duojiao", "duobian"};
    int ink = inked();
    for (int i = 0; i < aliases.length; i++) {
      tap(false, "图形");
      pick(i);
      ComponentBase shape = components().get(components().size() - 1);
      if (aliases[i] == null) assertTrue(shape instanceof ComponentLine);
      else assertEquals(aliases[i], ((ComponentShape) shape).getShapeAlias());
      assertTrue(aliases[i] + " prints", inked() > ink);
      // Each shape is deleted again, and the ink must return to the starting count, so every round
      // is measured against the same page.
      home.getBinding().ivDel.performClick();
      assertEquals(ink, inked());
    }
  }

  @Test
  public void dovetailTogglesOnAndOff() {
    int before = components().size();
    tap(true, "燕尾");
    assertEquals("yanwei", last(ComponentShape.class).getShapeAlias());
    // A second tap on the same item removes the dovetail shape rather than adding another, so the
    // component count returns to where it began.
    tap(true, "燕尾");
    assertEquals(before, components().size());
  }

  @Test
  public void laceDialogPutsALocalLaceOnTheLeftEdge() throws Exception {
    // A black PNG is put in BarLabel/Lace under AppStorage.root() so that the lace dialog has a
    // local lace to offer.
    png(new File(AppStorage.root(), "BarLabel/Lace/black.png"), Color.BLACK);
    int ink = inked();
    tap(true, "花边");
    Dialog lace = ShadowDialog.getLatestDialog();
    // Ticking the left box opens a second, separate dialog; it is confirmed first and the lace
    // dialog after it.
    lace.findViewById(R.id.checkBox_left).performClick();
    Dialog select = ShadowDialog.getLatestDialog();
    assertNotSame(lace, select);
    select.findViewById(R.id.okbtn).performClick();
    lace.findViewById(R.id.okbtn).performClick();
    idle();
    // The first component is the page itself, and its left lace must be switched on and carry a
    // bitmap.
    ComponentPage.Lace left = ((ComponentPage) components().get(0)).getLace(ComponentPage.LaceDir.LEFT);
    assertTrue(left.haveLace && left.laceBmp != null);
    assertTrue(inked() > ink);
  }
}
