package com.torlaro.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The main screen as AppStart opens it once a printer type is stored, and its top menu. */
final class Home {
  private Home() {}

  static MainActivity3 start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppStorage.seedAssets(app);
    SharePreferenceUtil.instance(app).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(app);
    MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    idle();
    return home;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the top menu and taps the item. */
  static void menu(MainActivity3 home, int itemId) {
    home.getBinding().toolbarSystem.performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    idle();
  }
}
