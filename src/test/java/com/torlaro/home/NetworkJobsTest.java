/*
 * Runs the main screen's network features against the LocalHosts rule. That rule serves files from
 * LocalHosts.SERVED, records what the app posts under a name (records), and keeps uploaded files
 * (kept). seed runs before each test and must come before start, which builds the activity and
 * waits for the two cloud templates and the update dialog; tests that need a member call login
 * before start. Each test then triggers one feature, waits with await while the main looper runs,
 * and checks both the screen and what the hosts recorded or stored.
 */
package com.torlaro.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberio.blxlabel.BlxLabel;
import com.component.ComponentMultiGroupText;
import com.component.ComponentTwoDCode;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.LocalHosts;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.test.wxapi.WXEntryActivity;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torlaro.dialog.UpdataDialog;
import com.torlaro.utils.AppTracker;
import com.valvolia.font.FontManagerActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The network jobs, from the main screen to the program's stand-in hosts (hosts.ExampleHosts with
 * the files in stubs/hosts), which LocalHosts serves on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkJobsTest {
  /**
   * JUnit runs the rule around each test; records and kept read back what the requests left.
   */
  @Rule public final LocalHosts hosts = new LocalHosts();
  private Application app;
  private MainActivity3 home;

  @Before
  public void seed() throws Exception {
    // Only storage and settings are seeded here, and start builds the activity, so a test can
    // first prepare preferences or the package manager.
    app = RuntimeEnvironment.getApplication();
    AppStorage.seedAssets(app);
    SharePreferenceUtil.instance(app).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(app);
  }

  /** Opens the main screen and waits for the served list's templates and the update offer. */
  private void start() throws InterruptedException {
    home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    // Ready once exactly two pages carry a homeTemplateName argument starting with cloud_ and the
    // latest dialog is the update offer; pages without arguments are skipped.
    await(() -> home.getAdapter().getList().stream().filter(page -> page.getArguments() != null
        && page.getArguments().getString("homeTemplateName", "").startsWith("cloud_")).count() == 2
        && ShadowDialog.getLatestDialog() instanceof UpdataDialog);
  }

  /**
   * Writes the openid directly so the app counts as signed in; commit writes it synchronously,
   * before the activity is built.
   */
  private void login() {
    // Where WxRegisterUtil.submitCode keeps the openid the server gave after a WeChat login.
    app.getSharedPreferences("wx_register", 0).edit().putString("openid", "o-member-1").commit();
  }

  private void topMenu(int id) {
    // Opens the toolbar popup and runs the item by id as a menu click would, then runs the work
    // that click posted.
    home.getBinding().toolbarSystem.performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (20 s at most). */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked before each idle, so one already true returns at once. Between
    // rounds the thread sleeps 20 ms so background work can go on, and after 20 s an
    // AssertionError ends the test.
    for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(20)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      idle();
    }
  }

  private static byte[] served(String path) throws Exception {
    // Reads a file as the hosts serve it, by its path under LocalHosts.SERVED, for comparison with
    // what the app stored.
    return Files.readAllBytes(new File(LocalHosts.SERVED, path).toPath());
  }

  @Test
  public void remoteTemplatesBecomePagesOnTheMainScreen() throws Exception {
    start();
    // Four pages are the two cloud_ pages start waited for plus two others; the downloaded
    // template must be stored byte for byte in the app's local file path.
    assertEquals(4, home.getAdapter().getItemCount());
    assertArrayEquals(served("www.labelfiles.example/uploads/label/cloud_tea.blx"),
        Files.readAllBytes(new File(GlobalVar.g_LocalFilePath, "cloud_tea.blx").toPath()));
  }

  @Test
  public void launchReportIsRecorded() throws Exception {
    // One report per process: the flag is the process's, so a fresh one stands for a new launch.
    java.lang.reflect.Field reported = AppTracker.class.getDeclaredField("reported");
    reported.setAccessible(true);
    ((AtomicBoolean) reported.get(AppTracker.INSTANCE)).set(false);
    start();
    await(() -> hosts.records("track").size() == 1);
    // A record is one tab-separated line whose first field must be app, followed by at least one
    // more character.
    assertTrue(hosts.records("track").get(0).matches("app\\t.+"));
  }

  @Test
  public void feedbackIsRecordedAndClosesOnSuccess() throws Exception {
    start();
    home.getBinding().tvModelName.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.et_feedback_message)).setText("纸张偏移");
    ((EditText) dialog.findViewById(R.id.et_feedback_contact)).setText("13800000000");
    // Submitting posts the message and the contact, and the test waits for the dialog to close.
    dialog.findViewById(R.id.btn_feedback_submit).performClick();
    await(() -> !dialog.isShowing());
    assertEquals("感谢反馈", ShadowToast.getTextOfLatestToast());
    // The record's tab-separated fields are the message, the contact, an empty field, then the
    // printer type.
    assertEquals("纸张偏移\t13800000000\t\t" + GlobalVar.g_TagPrinterType, hosts.records("feedback").get(0));
  }

  @Test
  public void memberSignInStoresTheOpenidTheServerGave() throws Exception {
    start();
    home.getBinding().tvMemberLogin.performClick();
    // WeChat is not on this device; its answer comes back into WXEntryActivity as it would.
    SendAuth.Resp answer = new SendAuth.Resp();
    answer.code = "auth-code-1";
    // Hands the answer straight to the callback activity; the app then trades the code with the
    // server and stores the openid it gets back.
    Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
    await(() -> "会员登录成功".equals(ShadowToast.getTextOfLatestToast()));
    String openid = app.getSharedPreferences("wx_register", 0).getString("openid", "");
    // The stored openid must equal the first field of what the server recorded for this sign-in.
    assertEquals(openid, hosts.records("wx_register").get(0).split("\t")[0]);
  }

  @Test
  public void aiAssistantRunsTheActionItsAnswerNames() throws Exception {
    // The assistant is used as a signed-in member, so login comes before start.
    login();
    start();
    topMenu(R.id.navigation_ai);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.et_ai_prompt)).setText("加一个二维码");
    dialog.findViewById(R.id.btn_ai_send).performClick();
    TextView status = dialog.findViewById(R.id.tv_ai_status);
    await(() -> status.getText().toString().startsWith("已执行"));
    // The status names the action that ran and the remaining count the server returned, and the
    // active component must now be a QR code.
    assertEquals("已执行：二维码（AI 剩余 19 次）", status.getText().toString());
    assertTrue(home.getActiveDesign().getActiveXBase() instanceof ComponentTwoDCode);
  }

  @Test
  public void shareUploadsTheLabelAndItsCodeOpensItBack() throws Exception {
    // A chat app that accepts plain-text sends is registered so the share chooser has a target.
    ResolveInfo chat = new ResolveInfo();
    chat.activityInfo = new ActivityInfo();
    chat.activityInfo.packageName = "com.example.chat";
    chat.activityInfo.name = "com.example.chat.Share";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
    start();
    com.vellerel.WorkareaView area = home.getActiveDesign().getWorkAreaViews().get(0);
    // Rotating leaves an unsaved edit, which lets the test show that sharing neither renames nor
    // saves the label.
    area.changeRotateAngle(90); // an edit not saved yet
    String ownName = area.getSaveName();
    topMenu(R.id.navigation_share);
    await(() -> shadowOf(home).peekNextStartedActivity() != null);
    assertEquals("the shared copy leaves the label's own name", ownName, area.getSaveName());
    assertTrue("and its unsaved edit", area.getDesignIsModified());
    // The started chooser wraps the send intent, whose text is the share code.
    Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    String code = send.getStringExtra(Intent.EXTRA_TEXT);
    // The code is the uploaded file's name in Base64 (flag 0, the default alphabet), read as
    // UTF-8, and the hosts kept that file under share/.
    String fileName = new String(android.util.Base64.decode(code, 0), "UTF-8");
    File stored = hosts.kept("share/" + fileName);
    assertTrue(BlxLabel.isBlxLabel(stored.getPath()));

    int pages = home.getAdapter().getItemCount();
    // Putting the code on the clipboard makes the screen import the shared file as one more page,
    // copied into BarLabel/Imported.
    home.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", code));
    idle();
    assertEquals(pages + 1, home.getAdapter().getItemCount());
    assertArrayEquals(Files.readAllBytes(stored.toPath()),
        Files.readAllBytes(new File(AppStorage.directory("BarLabel/Imported"), fileName).toPath()));
    // Three more seconds of looper time must not open the same code a second time.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    assertEquals("the copied code opens once", pages + 1, home.getAdapter().getItemCount());
  }

  @Test
  public void uploadTemplateIsStoredForTheMember() throws Exception {
    login();
    start();
    topMenu(R.id.navigation_upload);
    android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(ask).getView()).setText("年货/标签");
    ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> "上传成功，审核发布后可在「我的文件」中下载".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(BlxLabel.isBlxLabel(hosts.kept("templates/o-member-1/年货_标签.blx").getPath()));
  }

  @Test
  public void laceChoiceFetchesTheListedLacesAndRefreshesAgain() throws Exception {
    start();
    // Adding a lace opens its dialog, and ticking the left side fetches the listed laces; the test
    // waits until the file exists and refresh is enabled.
    home.getActiveDesign().paraseCmd(new CmdUint(CmdType.ADDLACE, 0));
    idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.checkBox_left).performClick();
    View refresh = ShadowDialog.getLatestDialog().findViewById(R.id.refreshbtn);
    File blue = new File(AppStorage.root(), "BarLabel/Lace/lace_blue.png");
    await(() -> blue.exists() && refresh.isEnabled());
    assertArrayEquals(served("www.labelfiles.example/uploads/lace/lace_blue.png"), Files.readAllBytes(blue.toPath()));
    refresh.performClick();
    await(refresh::isEnabled); // nothing left to fetch: the button comes back
  }

  @Test
  public void fontManagerDownloadsAListedFontAndTheTextTakesIt() throws Exception {
    start();
    home.getActiveDesign().paraseCmd(new CmdUint(CmdType.ADDTEXT, 0));
    idle();
    // The font row of the text's settings fragment starts FontManagerActivity for a result, and
    // the test builds that activity from the same intent.
    home.getSupportFragmentManager().findFragmentByTag("pageSetttingDialog").getView().findViewById(R.id.tv_font).performClick();
    Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
    FontManagerActivity fonts = Robolectric.buildActivity(FontManagerActivity.class, asked).setup().get();
    ListView list = fonts.findViewById(R.id.lv_font);
    // The served list holds one font; its use button downloads it and then shows the finish text.
    await(() -> list.getAdapter().getCount() == 1);
    list.getAdapter().getView(0, null, list).findViewById(R.id.tvUse).performClick();
    String done = fonts.getString(R.string.font_finish_download);
    await(() -> done.contentEquals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvUse)).getText()));
    // OK ends with RESULT_OK and a FontPath directory that holds the downloaded file.
    fonts.findViewById(R.id.okBtn).performClick();
    Intent chosen = shadowOf(fonts).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
    assertArrayEquals(served("www.labelfiles.example/uploads/font/Arial.TTF"),
        Files.readAllBytes(new File(chosen.getStringExtra("FontPath"), "Arial.TTF").toPath()));
    // Handing that result back to the main screen sets the font on the active text.
    shadowOf(home).receiveResult(asked, Activity.RESULT_OK, chosen);
    idle();
    assertEquals("Arial.TTF", ((ComponentMultiGroupText) home.getActiveDesign().getActiveXBase()).getFontName());
  }

  @Test
  @Config(shadows = NetworkJobsTest.HostDownloadManager.class)
  public void updateCheckOffersTheNewVersionDownloadsAndInstallsIt() throws Exception {
    // Install permission is granted so the test can expect the install intent.
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    start();
    android.app.Dialog offer = ShadowDialog.getLatestDialog();
    assertEquals("修复打印偏移", ((TextView) offer.findViewById(R.id.dialog_content)).getText().toString());
    // Accepting the offer starts the download, which the shadow below completes at once, and the
    // install intent follows.
    offer.findViewById(R.id.common_iknow).performClick();
    await(() -> shadowOf(home).peekNextStartedActivity() != null);
    Intent install = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
  }

  /** The system's download service as a device runs it: fetches the URL into the destination. */
  @Implements(DownloadManager.class)
  public static class HostDownloadManager extends ShadowDownloadManager {
    /**
     * Registers the request with the shadow to get its id, then fetches the URL on the calling
     * thread into the destination, replacing any file there. Any exception marks the request
     * failed instead. The completion broadcast is sent either way, so listeners can read the
     * status.
     */
    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
      long id = super.enqueue(request);
      ShadowRequest download = shadowOf(request);
      try (InputStream in = new URL(download.getUri().toString()).openStream()) {
        Files.copy(in, new File(download.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
      } catch (Exception e) {
        download.setStatus(DownloadManager.STATUS_FAILED);
      }
      RuntimeEnvironment.getApplication().sendBroadcast(
          new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
      return id;
    }

    @Implementation
    protected String getMimeTypeForDownloadedFile(long id) {
      // String.valueOf returns the text null for a missing MIME type instead of null itself.
      return String.valueOf(shadowOf(getRequest(id)).getMimeType());
    }
  }
}
