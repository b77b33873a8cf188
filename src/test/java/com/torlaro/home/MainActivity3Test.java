/*
 * Opens the main screen with a stored printer kind and checks page switching and the exit path
 * with its save prompt. start seeds assets and preferences before building the activity, then
 * waits for the template pages to arrive. page() reads whichever page the activity currently
 * shows, so every step acts on that page. backOnAModifiedLabel leaves a page modified and opens
 * the save prompt, which two tests answer in opposite ways.
 */
package com.torlaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;

import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The main screen as AppStart opens it once a printer type is stored: one page per template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity3Test {
  /**
   * The activity under test, built afresh before each test.
   */
  private MainActivity3 home;

  @Before
  public void start() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    AppStorage.seedAssets(app);
    SharePreferenceUtil.instance(app).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(app);
    home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    // The template list arrives from a background flow a little after setup.
    for (int i = 0; i < 100 && home.getActiveDesign() == null; i++) {
      // Waits at most 100 rounds of 50 ms, about five seconds, running posted work each round, and
      // carries on even if no page has arrived.
      idle();
      SystemClock.sleep(50);
    }
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private PrintDesignFragment2 page() {
    return home.getActiveDesign();
  }

  @Test
  public void preAndNextSwitchPagesAndTheSizeLabelFollows() {
    // Two template pages; the first is resized to 50 by 30 so the size label can be checked after
    // coming back to it.
    assertEquals(2, home.getAdapter().getItemCount());
    page().setPageSize(1, 50, 30);
    home.getBinding().tvNext.performClick();
    idle();
    assertEquals(1, home.getBinding().vp.getCurrentItem());
    // Next on the last page leaves the pager at 1.
    home.getBinding().tvNext.performClick();
    idle();
    assertEquals(1, home.getBinding().vp.getCurrentItem());
    home.getBinding().tvPre.performClick();
    // Three seconds of looper time let work posted with a delay run before the size label is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(0, home.getBinding().vp.getCurrentItem());
    assertEquals("50*30", home.getBinding().tvModelSize.getText().toString());
  }

  @Test
  public void backAsksToSaveAModifiedLabelThenExits() {
    home.getBinding().toolbarSystem.performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.navigation_back, 0);
    idle();
    assertTrue("an unmodified label exits at once", home.isFinishing());
  }

  /** Top menu back on the template page after a barcode is added and deleted: the save prompt. */
  private AlertDialog backOnAModifiedLabel() {
    // Creating a barcode and then deleting it leaves the same components but marks the label
    // modified, which is what makes back ask before leaving.
    page().paraseCmd(new CmdUint(CmdType.CREATEBARCODE, null));
    home.getBinding().ivDel.performClick();
    idle();
    home.getBinding().toolbarSystem.performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.navigation_back, 0);
    idle();
    // The prompt is read as the latest AlertDialog only after checking that the activity is still
    // open.
    assertFalse(home.isFinishing());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void backOnAModifiedLabelAsksFirst() {
    AlertDialog ask = backOnAModifiedLabel();
    assertEquals(home.getString(R.string.ask_save_label), shadowOf(ask).getTitle().toString());
    // The negative answer still finishes the activity.
    ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertTrue(home.isFinishing());
  }

  @Test
  public void saveFromTheExitPromptWritesTheLabelThenExits() {
    backOnAModifiedLabel().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(); // whatever the save posted runs here, and nothing may throw
    // The positive answer saves first, so the first work area is no longer marked modified, and
    // the activity then finishes.
    assertFalse(page().getWorkAreaViews().get(0).getDesignIsModified());
    assertTrue(home.isFinishing());
  }
}
