package com.torlaro.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.torlaro.utils.AppTracker;
import com.valvolia.font.FontManagerActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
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

/** The network jobs, from the main screen to the hosts LocalHosts plays on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkJobsTest {
  private static final String FILES = "www.files-host.example/uploads/file/";
  private static final String SHARE = "www.labelshare.example/app/";
  @Rule public final LocalHosts hosts = new LocalHosts();
  private Application app;
  private MainActivity3 home;

  @Before
  public void seed() throws Exception {
    app = RuntimeEnvironment.getApplication();
    AppStorage.seedAssets(app);
    SharePreferenceUtil.instance(app).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "d4022");
    GlobalVar.getDefaultVar(app);
    hosts.json(FILES + "app_update.json", "{\"versionCode\":46,\"versionName\":\"3.4.53\"}");
    hosts.json(FILES + "download.json", "{\"ziti\":[]}");
    hosts.json("track.example/track.php", "{}");
  }

  private void start() {
    home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    idle();
  }

  private void login() {
    // Where WxRegisterUtil.submitCode keeps the openid the server gave after a WeChat login.
    app.getSharedPreferences("wx_register", 0).edit().putString("openid", "o-member-1").commit();
  }

  private void topMenu(int id) {
    home.getBinding().toolbarSystem.performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until the condition holds (10 s at most). */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      idle();
    }
  }

  private static HttpUrl form(RecordedRequest r) {
    return HttpUrl.get("https://form/?" + r.getBody().clone().readUtf8());
  }

  /** The parts of a multipart body by name; a file part's name also maps name + ".filename". */
  private static Map<String, byte[]> parts(RecordedRequest r) throws Exception {
    Map<String, byte[]> parts = new HashMap<>();
    String boundary = MediaType.get(r.getHeader("Content-Type")).parameter("boundary");
    try (MultipartReader reader = new MultipartReader(r.getBody().clone(), boundary)) {
      for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
        Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
            .matcher(part.headers().get("Content-Disposition"));
        assertTrue(m.find());
        parts.put(m.group(1), part.body().readByteArray());
        if (m.group(3) != null) parts.put(m.group(1) + ".filename", m.group(3).getBytes("UTF-8"));
      }
    }
    return parts;
  }

  private static String text(Map<String, byte[]> parts, String name) throws Exception {
    return new String(parts.get(name), "UTF-8");
  }

  private static boolean isLabel(byte[] bytes) throws Exception {
    File file = File.createTempFile("sent", ".blx");
    Files.write(file.toPath(), bytes);
    return BlxLabel.isBlxLabel(file.getPath());
  }

  private byte[] asset(String name) throws Exception {
    try (InputStream in = app.getAssets().open(name)) {
      return in.readAllBytes();
    }
  }

  @Test
  public void remoteTemplatesBecomePagesOnTheMainScreen() throws Exception {
    byte[] label = asset("template/price_label.blx");
    hosts.json(FILES + "download.json", "{\"ziti\":[{\"name\":\"remote_7.blx\",\"url\":\"uploads/label/remote_7.blx\",\"remark\":\"\"}]}");
    hosts.route("www.labelfiles.example/uploads/label/remote_7.blx", r -> new MockResponse().setBody(new Buffer().write(label)));
    start();
    await(() -> home.getAdapter().getList().stream().anyMatch(page -> page.getArguments() != null
        && "remote_7.blx".equals(page.getArguments().getString("homeTemplateName"))));
    assertArrayEquals(label, Files.readAllBytes(new File(GlobalVar.g_LocalFilePath, "remote_7.blx").toPath()));
  }

  @Test
  public void launchReportSendsTheDevice() throws Exception {
    // One report per process: the flag is the process's, so a fresh one stands for a new launch.
    java.lang.reflect.Field reported = AppTracker.class.getDeclaredField("reported");
    reported.setAccessible(true);
    ((AtomicBoolean) reported.get(AppTracker.INSTANCE)).set(false);
    start();
    HttpUrl url = hosts.take("track.example/track.php").getRequestUrl();
    assertEquals("app", url.queryParameter("type"));
    assertFalse(url.queryParameter("device").isEmpty());
  }

  @Test
  public void feedbackSendsTheMessageAndClosesOnSuccess() throws Exception {
    hosts.json(SHARE + "feedback.php", "{\"code\":200,\"msg\":\"感谢反馈\"}");
    start();
    home.getBinding().tvModelName.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.et_feedback_message)).setText("纸张偏移");
    ((EditText) dialog.findViewById(R.id.et_feedback_contact)).setText("13800000000");
    dialog.findViewById(R.id.btn_feedback_submit).performClick();
    HttpUrl sent = form(hosts.take(SHARE + "feedback.php"));
    assertEquals("纸张偏移", sent.queryParameter("message"));
    assertEquals("13800000000", sent.queryParameter("contact"));
    assertEquals(GlobalVar.g_TagPrinterType, sent.queryParameter("model"));
    await(() -> !dialog.isShowing());
    assertEquals("感谢反馈", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aiAssistantRunsTheActionTheServerChose() throws Exception {
    hosts.route("www.app-backend.example/app/ai_chat.php", r -> form(r).queryParameter("openid").equals("o-member-1")
        ? LocalHosts.json("{\"code\":\"200\",\"action\":\"qrcode\",\"reply\":\"已添加二维码\",\"remaining\":2}")
        : LocalHosts.json("{\"code\":\"401\"}"));
    login();
    start();
    topMenu(R.id.navigation_ai);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.et_ai_prompt)).setText("加一个二维码");
    dialog.findViewById(R.id.btn_ai_send).performClick();
    assertEquals("加一个二维码", form(hosts.take("www.app-backend.example/app/ai_chat.php")).queryParameter("prompt"));
    TextView status = dialog.findViewById(R.id.tv_ai_status);
    await(() -> status.getText().toString().endsWith("（AI 剩余 2 次）"));
    assertEquals("已执行：已添加二维码（AI 剩余 2 次）", status.getText().toString());
    assertTrue(home.getActiveDesign().getActiveXBase() instanceof ComponentTwoDCode);
  }

  @Test
  public void shareUploadsTheLabelSharesItsCodeAndTheCodeOpensIt() throws Exception {
    AtomicReference<byte[]> stored = new AtomicReference<>();
    hosts.route(SHARE + "share_upload.php", r -> {
      Map<String, byte[]> parts = parts(r);
      boolean ok = isLabel(parts.get("file")) && text(parts, "fileName").equals(text(parts, "file.filename"));
      if (ok) stored.set(parts.get("file"));
      return LocalHosts.json(ok ? "{\"code\":\"200\"}" : "{\"code\":\"400\"}");
    });
    hosts.route(SHARE + "share_download.php", r -> new MockResponse().setBody(new Buffer().write(stored.get())));
    ResolveInfo chat = new ResolveInfo();
    chat.activityInfo = new ActivityInfo();
    chat.activityInfo.packageName = "com.example.chat";
    chat.activityInfo.name = "com.example.chat.Share";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
    start();
    topMenu(R.id.navigation_share);
    String fileName = text(parts(hosts.take(SHARE + "share_upload.php")), "fileName");
    await(() -> shadowOf(home).peekNextStartedActivity() != null);
    Intent chooser = shadowOf(home).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    String code = send.getStringExtra(Intent.EXTRA_TEXT);
    assertEquals(fileName, new String(android.util.Base64.decode(code, 0), "UTF-8"));

    int pages = home.getAdapter().getItemCount();
    home.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", code));
    idle();
    assertEquals(fileName, hosts.take(SHARE + "share_download.php").getRequestUrl().queryParameter("fileName"));
    assertEquals(pages + 1, home.getAdapter().getItemCount());
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    assertEquals("the copied code opens once", pages + 1, home.getAdapter().getItemCount());
  }

  @Test
  public void uploadTemplateSendsTheLabelForTheMember() throws Exception {
    hosts.route(SHARE + "template_upload.php", r -> {
      Map<String, byte[]> parts = parts(r);
      return LocalHosts.json(isLabel(parts.get("file")) && text(parts, "openid").equals("o-member-1")
          ? "{\"code\":\"200\",\"msg\":\"ok\"}" : "{\"code\":\"400\",\"msg\":\"bad upload\"}");
    });
    login();
    start();
    topMenu(R.id.navigation_upload);
    android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(ask).getView()).setText("年货/标签");
    ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    Map<String, byte[]> sent = parts(hosts.take(SHARE + "template_upload.php"));
    assertEquals("年货_标签", text(sent, "name"));
    await(() -> "上传成功，审核发布后可在「我的文件」中下载".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void fontManagerDownloadsAListedFontAndTheTextTakesIt() throws Exception {
    byte[] font = asset("Michroma.ttf");
    hosts.json("files.example/uploads/file/download.json", "{\"bendiwenj\":["
        + "{\"name\":\"Arial.TTF\",\"url\":\"uploads/font/Arial.TTF\",\"remark\":\"Arial\"},"
        + "{\"name\":\"Unlisted.ttf\",\"url\":\"uploads/font/Unlisted.ttf\",\"remark\":\"\"}]}");
    hosts.route("www.labelfiles.example/uploads/font/Arial.TTF", r -> new MockResponse().setBody(new Buffer().write(font)));
    start();
    home.getActiveDesign().paraseCmd(new CmdUint(CmdType.ADDTEXT, 0));
    idle();
    home.getSupportFragmentManager().findFragmentByTag("pageSetttingDialog").getView().findViewById(R.id.tv_font).performClick();
    Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
    FontManagerActivity fonts = Robolectric.buildActivity(FontManagerActivity.class, asked).setup().get();
    ListView list = fonts.findViewById(R.id.lv_font);
    await(() -> list.getAdapter().getCount() == 1);
    list.getAdapter().getView(0, null, list).findViewById(R.id.tvUse).performClick();
    String done = fonts.getString(R.string.font_finish_download);
    await(() -> done.contentEquals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvUse)).getText()));
    fonts.findViewById(R.id.okBtn).performClick();
    Intent chosen = shadowOf(fonts).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
    assertArrayEquals(font, Files.readAllBytes(new File(chosen.getStringExtra("FontPath"), "Arial.TTF").toPath()));
    shadowOf(home).receiveResult(asked, Activity.RESULT_OK, chosen);
    idle();
    assertEquals("Arial.TTF", ((ComponentMultiGroupText) home.getActiveDesign().getActiveXBase()).getFontName());
  }

  @Test
  @Config(shadows = NetworkJobsTest.HostDownloadManager.class)
  public void updateCheckOffersTheNewVersionDownloadsAndInstallsIt() throws Exception {
    byte[] apk = Files.readAllBytes(new File(testConfig("android_resource_apk")).toPath());
    StringBuilder md5 = new StringBuilder();
    for (byte b : MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", b));
    hosts.json(FILES + "app_update.json", "{\"versionCode\":47,\"versionName\":\"3.4.54\",\"apkUrl\":\"https://"
        + FILES + "fudao.apk\",\"md5\":\"" + md5 + "\",\"changelog\":\"修复打印偏移\",\"forceUpdate\":false}");
    hosts.route(FILES + "fudao.apk", r -> new MockResponse().setBody(new Buffer().write(apk)));
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    start();
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    android.app.Dialog offer = ShadowDialog.getLatestDialog();
    assertEquals("修复打印偏移", ((TextView) offer.findViewById(R.id.dialog_content)).getText().toString());
    offer.findViewById(R.id.common_iknow).performClick();
    await(() -> shadowOf(home).peekNextStartedActivity() != null);
    Intent install = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
  }

  private static String testConfig(String key) throws Exception {
    java.util.Properties config = new java.util.Properties();
    try (InputStream in = NetworkJobsTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
      config.load(in);
    }
    return config.getProperty(key);
  }

  /** The system's download service as a device runs it: fetches the URL into the destination. */
  @Implements(DownloadManager.class)
  public static class HostDownloadManager extends ShadowDownloadManager {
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
      return String.valueOf(shadowOf(getRequest(id)).getMimeType());
    }
  }
}
