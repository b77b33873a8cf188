/*
 * Builds MainActivity3 through an ActivityController after seeding assets and storing the printer
 * kind "d4022", then drives the label file jobs. These are the recovery snapshot written when the
 * activity is destroyed and read back from its saved state, save and save as, opening a label from
 * LoadLabelActivity, deleting labels in the g_WeixinFilePath1 folder, and opening a label code
 * sent as shared text and on the clipboard. Menu items run by sending each item's tag and info as
 * a CmdUint straight to the active design. Label files are compared by counting "One-Dimensional"
 * entries in their XML.
 */
package com.torlaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.braberio.blxlabel.BlxLabel;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.printer.activex.CmdUint;
import com.printer.activex.PrintDesignData;
import com.printer.mainframe.AppStart;
import com.selvono.label.LoadLabelActivity;
import com.torlaro.bean.MenuTabData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import utils.Base64Util;

/** Jobs 4, 17, 18, 19: recovery snapshots, save / save as, the template library, a shared label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelFilesTest {
  /**
   * The controller is kept so that tests can drive the lifecycle down to destroy and deliver new
   * intents to the same activity.
   */
  private ActivityController<MainActivity3> controller;
  private MainActivity3 home;

  /**
   * Assets and the printer kind are stored before setup, so the activity starts with them in
   * place.
   */
  @Before
  public void start() throws Exception {
    AppStorage.seedAssets(RuntimeEnvironment.getApplication());
    SharePreferenceUtil.instance(RuntimeEnvironment.getApplication())
        .save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(RuntimeEnvironment.getApplication());
    controller = Robolectric.buildActivity(MainActivity3.class).setup();
    home = controller.get();
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A tap on the bottom or right menu item with this title. */
  static void menu(MainActivity3 home, String title) {
    // Both menu lists are searched, the first list before the second; the first title match wins
    // and a missing title fails the test.
    List<MenuTabData> items = new ArrayList<>(home.getViewModel().getList());
    items.addAll(home.getViewModel().getList2());
    for (MenuTabData item : items) {
      if (item.getTitle().equals(title)) {
        home.getActiveDesign().paraseCmd(new CmdUint(item.getTag(), item.getInfo()));
        idle();
        return;
      }
    }
    throw new AssertionError("no menu item " + title);
  }

  /**
   * split with limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
   * matches even when the XML ends with one; text with two matches splits into 3 pieces, giving 2.
   */
  static int oneDCodes(String blx) throws Exception {
    String xml = new String(BlxLabel.readXml(blx), StandardCharsets.UTF_8);
    return xml.split("\"One-Dimensional\"", -1).length - 1;
  }

  private PrintDesignFragment2 page() {
    return home.getActiveDesign();
  }

  /**
   * The save name of the first work area view is the path of the file the page shows.
   */
  private String shownFile() {
    return page().getWorkAreaViews().get(0).getSaveName();
  }

  @Test
  public void recoverySnapshotsBringBackTheEditedPagesInANewActivity() throws Exception {
    String template = shownFile();
    // The barcode count of the template before the edit is the baseline for every later file.
    int codes = oneDCodes(template);
    menu(home, "条码");
    Bundle saved = new Bundle();
    // Taking the activity down writes a snapshot named after page 0's item id under
    // BarLabel/Recovery, and it must hold the added barcode.
    controller.pause().stop().saveInstanceState(saved).destroy();
    File snapshot = new File(AppStorage.root(), "BarLabel/Recovery/" + home.getAdapter().getItemId(0) + ".blx");
    assertEquals(codes + 1, oneDCodes(snapshot.getPath()));

    // A new activity restored from the saved bundle must show two pages, the first showing the
    // template path, marked as modified, and holding the extra barcode.
    home = Robolectric.buildActivity(MainActivity3.class).setup(saved).get();
    idle();
    assertEquals(2, home.getAdapter().getItemCount());
    assertEquals(template, shownFile());
    assertTrue(page().getWorkAreaViews().get(0).getDesignIsModified());
    assertEquals(codes + 1, page().getWorkAreaViews().get(0).getComponentList().stream()
        .filter(c -> c instanceof com.component.ComponentOneDCode).count());
  }

  @Test
  public void saveWritesTheOpenFileAndSaveAsAsksForANewName() throws Exception {
    String template = shownFile();
    int codes = oneDCodes(template);
    menu(home, "条码");
    // Save writes into the template file itself and clears the modified flag.
    home.getBinding().ivSave.performClick();
    idle();
    assertEquals(codes + 1, oneDCodes(template));
    assertFalse(page().getWorkAreaViews().get(0).getDesignIsModified());

    menu(home, "另存");
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(ask).getView()).setText("my label");
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    File copy = new File(GlobalVar.g_LocalFilePath, "my label.blx");
    assertTrue(BlxLabel.isBlxLabel(copy.getPath()));
    assertEquals(codes + 1, oneDCodes(copy.getPath()));
    assertEquals(copy.getCanonicalPath(), shownFile());
  }

  @Test
  public void theTemplateLibraryOpensTheChosenLabelAsANewPage() throws Exception {
    int pages = home.getAdapter().getItemCount();
    menu(home, "模版");
    // The template item starts LoadLabelActivity, and the test builds that activity from the same
    // intent.
    Intent load = shadowOf(home).getNextStartedActivity();
    assertEquals(LoadLabelActivity.class.getName(), load.getComponent().getClassName());
    LoadLabelActivity library = Robolectric.buildActivity(LoadLabelActivity.class, load).setup().get();
    idle();
    GridView grid = library.findViewById(R.id.gridview_local_file);
    String wanted = GlobalVar.g_LocalFilePath + "qrcode_label.blx";
    // Walks the local file grid until it finds the item whose fileName is the wanted path.
    int at = 0;
    while (!wanted.equals(((PrintDesignData) grid.getAdapter().getItem(at)).fileName)) {
      at++;
    }
    // The label is selected, then opened from the library's top menu, which finishes the library.
    grid.performItemClick(null, at, at);
    library.findViewById(R.id.toolbar_system).performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_open, 0);
    assertTrue(library.isFinishing());

    // The library's result code and intent are handed back to home, which must add the label as a
    // new last page and switch to it.
    shadowOf(home).receiveResult(load, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
    idle();
    assertEquals(pages + 1, home.getAdapter().getItemCount());
    assertEquals(pages, home.getBinding().vp.getCurrentItem());
    assertEquals(wanted, shownFile());
  }

  @Test
  public void deletingTheLastWeixinLabelTwiceLeavesTheOther() throws Exception {
    File dir = new File(GlobalVar.g_WeixinFilePath1);
    dir.mkdirs();
    // Two copies of a bundled label fill the folder, so one can be deleted while the other stays.
    for (String name : new String[] {"a.blx", "b.blx"}) {
      Files.copy(new File(GlobalVar.g_LocalFilePath, "qrcode_label.blx").toPath(), new File(dir, name).toPath(),
          StandardCopyOption.REPLACE_EXISTING);
    }
    menu(home, "模版");
    LoadLabelActivity library = Robolectric.buildActivity(LoadLabelActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    idle();
    library.findViewById(R.id.btn_weixin_file).performClick();
    idle();
    GridView grid = library.findViewById(R.id.gridview_weixin_file);
    assertEquals(2, grid.getAdapter().getCount());
    // Item 1 is selected once and delete runs twice; only one item and one file must be removed,
    // leaving the other label.
    grid.performItemClick(null, 1, 1);
    for (int i = 0; i < 2; i++) {
      library.findViewById(R.id.toolbar_system).performClick();
      ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_delete, 0);
    }
    assertEquals(1, grid.getAdapter().getCount());
    assertEquals(1, dir.list().length);
  }

  @Test
  public void aSharedLabelCodeOnTheClipboardOpensAsANewPage() throws Exception {
    // No share server here: the label counts as fetched before, into BarLabel/Imported.
    String name = "nmark_fudao_" + System.nanoTime() + ".blx";
    // The nanoTime suffix gives each run its own file name, so Files.copy without REPLACE_EXISTING
    // finds no file already there.
    File imported = new File(AppStorage.directory("BarLabel/Imported"), name);
    Files.copy(new File(GlobalVar.g_LocalFilePath, "qrcode_label.blx").toPath(), imported.toPath());
    // The share code is the Base64Util encoding of the file name.
    String code = Base64Util.INSTANCE.encodeFileName(name);
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code);
    AppStart start = Robolectric.buildActivity(AppStart.class, send).setup().get();
    Intent main = null;
    // Polls up to 200 times, 50 ms apart, for the intent AppStart starts next; it must carry the
    // same send action and code.
    for (int i = 0; i < 200 && main == null; i++) {
      Thread.sleep(50);
      idle();
      main = shadowOf(start).getNextStartedActivity();
    }
    assertEquals(Intent.ACTION_SEND, main.getAction());
    assertEquals(code, main.getStringExtra(Intent.EXTRA_TEXT));

    int pages = home.getAdapter().getItemCount();
    ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
    // The code is also put on the clipboard before the forwarded intent reaches the running home.
    clipboard.setPrimaryClip(ClipData.newPlainText("share", code));
    controller.newIntent(main);
    // Five seconds of main looper time let the label open; afterwards there must be one more page,
    // showing the imported file.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    assertEquals(pages + 1, home.getAdapter().getItemCount());
    assertEquals(imported.getPath(), shownFile());
  }
}
