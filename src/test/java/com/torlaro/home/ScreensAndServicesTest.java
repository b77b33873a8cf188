/*
 * Checks four screens and services reached from the main screen, each test starting it through
 * Home.start. Changing the printer type in SystemActivity must update the global, the stored
 * preference and the default printer together. The about screen and the shop and tutorial items
 * are checked only by the intents they start. Voice control needs a recognition service and a
 * stored member id. Recognized or typed commands are then run against the pages, with their delays
 * driven by advancing the main looper's clock.
 */
package com.torlaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ListView;

import com.aldelin.SystemActivity;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.torlaro.about.AboutActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Jobs 26 (system settings), 28 (about), 35 (voice control) and 38 (shop and tutorial links). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensAndServicesTest {

  @Test
  public void systemSettingsChangesThePrinterType() throws Exception {
    MainActivity3 home = Home.start();
    Home.menu(home, R.id.navigation_sys_setting);
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(SystemActivity.class.getName(), open.getComponent().getClassName());

    SystemActivity settings = Robolectric.buildActivity(SystemActivity.class, open).setup().get();
    settings.findViewById(R.id.itv_printer_type).performClick();
    AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
    ((ListView) choice.findViewById(R.id.lv_extdata)).performItemClick(null, 0, 0);
    choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Home.idle();
    // The chosen type has to reach all three places: the global tag, the stored preference, and
    // the default printer enum.
    assertEquals("d4021", GlobalVar.g_TagPrinterType);
    assertEquals("d4021", SharePreferenceUtil.instance(settings)
        .load(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, ""));
    assertEquals("d4021", GlobalVar.g_enumDefaultPrinter.getTag());
  }

  @Test
  public void aboutShowsTheVersionAndTheRatingLinkOpensTheStore() throws Exception {
    MainActivity3 home = Home.start();
    Home.menu(home, R.id.navigation_about);
    Intent open = shadowOf(home).getNextStartedActivity();
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
    assertEquals("3.4.9", about.getBinding().tvVersionname.getText().toString());
    // The read view is hidden on this screen.
    assertEquals(View.GONE, about.getBinding().read.getVisibility());

    about.getBinding().aboutCommentCard.performClick();
    Intent store = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The rating link is built from the app's own package name. It is started with
    // FLAG_ACTIVITY_NEW_TASK, which the bitmask test checks.
    assertEquals("market://details?id=" + about.getPackageName(), store.getDataString());
    assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void shopAndTutorialOpenTheBrowser() throws Exception {
    MainActivity3 home = Home.start();
    home.getBinding().imageShop.performClick();
    Intent shop = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, shop.getAction());
    // The shop icon starts a browser intent directly, while the tutorial link is reached through
    // the top menu.
    assertEquals("https://shop.example/item.htm?id=1", shop.getDataString());

    Home.menu(home, R.id.navigation_video);
    Intent video = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, video.getAction());
    assertEquals("https://tutorials.example/homepage", video.getDataString());
  }

  /**
   * Advances the main looper clock by ms and runs every task that falls due, unlike idle(), which
   * runs only what is due now.
   */
  private static void idleFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void voiceIsForMembersAndSpokenOrTypedCommandsReachThePages() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // A speech recognition service is installed.
    ResolveInfo service = new ResolveInfo();
    // An empty ResolveInfo answering the RecognitionService intent is enough for the package
    // manager to report an installed recognizer.
    service.serviceInfo = new ServiceInfo();
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
    MainActivity3 home = Home.start();
    home.getBinding().tvVoiceControl.performClick();
    Home.idle();
    // With no member id stored, the first tap shows a prompt with this positive button, and the
    // voice panel stays hidden.
    androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("去登录", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertEquals(View.GONE, home.getBinding().layoutVoicePanel.getVisibility());
    ask.dismiss();

    // What WxRegisterUtil.submitCode stores once the sign-in service has registered the member.
    app.getSharedPreferences("wx_register", 0).edit().putString("openid", "member-1").commit();
    home.getBinding().tvVoiceControl.performClick();
    // 400 ms covers the delayed work that shows the panel and creates the recognizer read on the
    // next line.
    idleFor(400);
    assertEquals(View.VISIBLE, home.getBinding().layoutVoicePanel.getVisibility());
    SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    Bundle heard = new Bundle();
    heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("下一页")));
    // One recognized phrase is delivered. It is first put into the input box and only runs after
    // the 2 s wait, which the next idleFor covers.
    shadowOf(recognizer).triggerOnResults(heard);
    // The recognized text waits 2 s in the input box, then runs.
    assertEquals("下一页", home.getBinding().etVoiceInput.getText().toString());
    idleFor(2000);
    assertEquals(1, home.getBinding().vp.getCurrentItem());

    // A trailing full stop is still accepted, and the command moves back to page 0 once the 500 ms
    // have passed.
    home.getBinding().etVoiceInput.setText("上一页。");
    home.getBinding().btnVoiceRun.performClick();
    idleFor(500);
    assertEquals(0, home.getBinding().vp.getCurrentItem());
    home.getBinding().etVoiceInput.setText("上一页");
    home.getBinding().btnVoiceRun.performClick();
    // On page 0 the same command changes no page and only sets the status text.
    assertEquals("已经是第一个模板", home.getBinding().tvVoiceStatus.getText().toString());
    int count = home.getActiveDesign().getWorkAreaViews().get(0).getComponentList().size();
    home.getBinding().etVoiceInput.setText("删除文字");
    home.getBinding().btnVoiceRun.performClick();
    Home.idle();
    // The delete command adds no component; it opens a confirmation dialog with the asserted
    // positive button.
    assertEquals("no text added", count, home.getActiveDesign().getWorkAreaViews().get(0).getComponentList().size());
    ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("删除", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    ask.dismiss();

    assertFalse(home.isFinishing());
    home.getBinding().etVoiceInput.setText("退出");
    home.getBinding().btnVoiceRun.performClick();
    Home.idle();
    // An unmodified label lets the exit command finish the activity without asking first.
    assertTrue("an unmodified label exits at once", home.isFinishing());
  }
}
