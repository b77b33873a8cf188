package com.torlaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.component.ComponentMultiGroupText;
import com.component.ComponentText;
import com.component.propertydlg.NewDlgComponentTextContent;
import com.lvrenyang.printescheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6 and 7: texts and multi-group texts from the menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMenuTest extends MenuJobs {

  private View textDialog() {
    Fragment f = home.getSupportFragmentManager().findFragmentByTag("pageSetttingDialog");
    assertTrue(f instanceof NewDlgComponentTextContent);
    return f.requireView();
  }

  @Test
  public void textAsksItsWordsAndPrintsThem() {
    int before = components().size();
    int ink = inked();
    tap(false, "文本");
    EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    input.setText("Hello");
    ok();
    assertEquals(before + 1, components().size());
    assertEquals("Hello", last(ComponentText.class).getContent());
    assertTrue(inked() > ink);
  }

  @Test
  public void editTextChangesItOnOk() {
    tap(true, "新增文字");
    ComponentMultiGroupText text = last(ComponentMultiGroupText.class);
    textDialog().findViewById(R.id.btn_cancel).performClick();
    idle();
    area().selectComponent(text);
    tap(true, "修改文字");
    View dlg = textDialog();
    RecyclerView rows = dlg.findViewById(R.id.rcv_content);
    rows.measure(1000, 1000);
    rows.layout(0, 0, 1000, 1000);
    ((EditText) rows.getChildAt(0).findViewById(R.id.et)).setText("Sale");
    dlg.findViewById(R.id.btn_ok).performClick();
    idle();
    assertEquals("Sale\r\r\r", text.getContent());
  }

  @Test
  public void plusAndMinusResizeTheSelectedText() {
    tap(false, "文本");
    ok();
    ComponentText text = last(ComponentText.class);
    float size = text.getFontSize();
    home.getBinding().ivAdd.performClick();
    assertEquals(size + 10, text.getFontSize(), 0.01);
    home.getBinding().ivSub.performClick();
    home.getBinding().ivSub.performClick();
    assertEquals(size - 10, text.getFontSize(), 0.01);
  }

  @Test
  public void multiTextListAddsTheChosenGroup() {
    tap(false, "多文本");
    int before = components().size();
    pick(1); // two columns
    ComponentMultiGroupText two = last(ComponentMultiGroupText.class);
    assertEquals(before + 1, components().size());
    assertEquals(2, two.getTextList().size());
  }

  @Test
  public void shopNameAddsATwoLineText() {
    int before = components().size();
    tap(true, "店名");
    ComponentMultiGroupText shop = last(ComponentMultiGroupText.class);
    assertEquals(before + 1, components().size());
    assertTrue(shop.getContent().contains("13812345678"));
    textDialog();
  }

  private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog d) {
    return org.robolectric.Shadows.shadowOf(d);
  }
}
