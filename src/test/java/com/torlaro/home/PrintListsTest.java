/*
 * Runs the print queue and the print history on the main screen, as a user reaches them from the
 * top menu. Each test starts MainActivity3 the way Home.start does and reads dialog rows through
 * the PagePrintAdapter list. The queue test adds the current label and compares the queued file
 * with the page by oneDCodes. It then presses print and stops at the printer chooser. The history
 * test saves a history file from the first page, moves to the second page, and reopens that file
 * there from the history list.
 */
package com.torlaro.home;

import static com.torlaro.home.LabelFilesTest.idle;
import static com.torlaro.home.LabelFilesTest.menu;
import static com.torlaro.home.LabelFilesTest.oneDCodes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.printer.activex.PrintDesignPageData;
import com.torlaro.adapter.PagePrintAdapter;
import com.torlaro.dialog.HisPagePrintDialog;
import com.torlaro.dialog.PagePrintDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 20 and 21: the print queue and the print history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintListsTest {
  private MainActivity3 home;

  @Before
  public void start() throws Exception {
    AppStorage.seedAssets(RuntimeEnvironment.getApplication());
    // The printer kind must be stored before the activity is built, because setup() runs its
    // creation at once. GlobalVar.getDefaultVar is called after the store, in the same order as
    // Home.start.
    SharePreferenceUtil.instance(RuntimeEnvironment.getApplication())
        .save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(RuntimeEnvironment.getApplication());
    home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    idle();
  }

  /**
   * The cast assumes both dialogs back their lists with PagePrintAdapter. getCurrentList is the
   * adapter's submitted list, so it holds rows the views may not have bound yet.
   */
  private static List<PrintDesignPageData> rows(RecyclerView list) {
    return ((PagePrintAdapter) list.getAdapter()).getCurrentList();
  }

  @Test
  public void theQueueTakesTheLabelAndPrintingAsksForThePrinter() throws Exception {
    // The page's saved file is measured before anything is queued, so the queued copy can be
    // checked against it afterwards.
    int codes = oneDCodes(home.getActiveDesign().getWorkAreaViews().get(0).getSaveName());
    menu(home, "打印队列");
    PagePrintDialog queue = (PagePrintDialog) home.getSupportFragmentManager().findFragmentByTag("PagePrintDialog");
    // The row count is taken first, so the assertion holds whether or not the queue already had
    // entries.
    int before = rows(queue.getBinding().recy).size();
    queue.getBinding().add.performClick();
    idle();
    List<PrintDesignPageData> queued = rows(queue.getBinding().recy);
    assertEquals(before + 1, queued.size());
    // Of the rows named "print_…", the one with the greatest name in string order is taken as the
    // new row. get() throws NoSuchElementException if no row has that prefix.
    PrintDesignPageData added = queued.stream().filter(r -> r.getName().startsWith("print_"))
        .max((a, b) -> a.getName().compareTo(b.getName())).get();
    // The queued copy is written under the print folder, and oneDCodes must give the same value
    // for it as for the page's file.
    assertTrue(added.getFileName().startsWith(GlobalVar.g_PrintFilePath));
    assertEquals(codes, oneDCodes(added.getFileName()));

    // No printer is stored: printing first asks which Bluetooth printer to use. The printer itself
    // is a device, so the test stops at that request.
    queue.getBinding().print.performClick();
    idle();
    // No printer is stored, so the dialog after the print button must be the chooser. The device
    // list view identifies it.
    Dialog chooser = ShadowDialog.getLatestDialog();
    assertTrue(chooser.isShowing());
    assertNotNull(chooser.findViewById(R.id.lv_ble_device_list));
  }

  @Test
  public void aLabelFromTheHistoryOpensOnTheCurrentPage() throws Exception {
    PrintDesignFragment2 first = home.getActiveDesign();
    // What printL saves for every job it prints.
    String printed = first.xmlSaveLabel3(first.getWorkAreaViews(),
        "print_his_" + System.currentTimeMillis() + "_0_1.blx");
    home.getBinding().tvNext.performClick();
    // idleFor moves the looper clock forward one second, so work the page switch posted with a
    // delay also runs. Plain idle only runs what is due now.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    // After the switch the active page shows a different file, so the final assertion can only
    // pass if the history entry was opened.
    assertFalse(printed.equals(home.getActiveDesign().getWorkAreaViews().get(0).getSaveName()));

    menu(home, "历史记录");
    HisPagePrintDialog history = (HisPagePrintDialog) home.getSupportFragmentManager().findFragmentByTag("HisPagePrintDialog");
    RecyclerView list = history.getBinding().recy;
    int at = 0;
    // Linear search by file name. If the printed file is not listed, get() throws
    // IndexOutOfBoundsException instead of the test hanging.
    while (!rows(list).get(at).getFileName().equals(printed)) {
      at++;
    }
    // The row is scrolled into view first, because findViewHolderForAdapterPosition returns null
    // for a position with no bound view.
    list.scrollToPosition(at);
    idle();
    // Tapping the row selects it, and add then opens the selection. Both clicks go in before a
    // single idle.
    list.findViewHolderForAdapterPosition(at).itemView.performClick();
    history.getBinding().add.performClick();
    idle();
    assertEquals(printed, home.getActiveDesign().getWorkAreaViews().get(0).getSaveName());
    // Index 1 is the second page, where tvNext moved. The file opens on the current page and no
    // new page is added.
    assertEquals(1, home.getBinding().vp.getCurrentItem());
  }
}
