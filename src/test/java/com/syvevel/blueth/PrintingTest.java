/*
 * Plays a Bluetooth label printer on a background thread at the far end of a Robolectric RFCOMM
 * socket: each line the app writes is recorded, and DIAGNOSTIC and PRINT lines get framed answers.
 * Each test sets up one bonded device and the d4022 printer kind and opens the main screen. It
 * connects through the device chooser that the first print action shows, then drives dialogs and
 * checks the exact command text the printer received. await idles the main looper while the app's
 * threads and the printer thread talk, and after 20 s it fails, showing the traffic so far.
 */
package com.syvevel.blueth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.bluetooth.bluetoothselector.MedBluetooth;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.global.SharePreferenceUtil.EnumKeyWord;
import com.lvrenyang.printescheme.R;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.printer.setting.PrinterSettingActivity;
import com.printer.update.PrinterUpdatePwdDlg;
import com.torlaro.home.MainActivity3;
import com.torlaro.home.PrintDesignFragment2;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.regex.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** Printing jobs 22-25 against a label printer played at the far end of the SPP socket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingTest {
  /**
   * The address of the single bonded device that the chooser lists.
   */
  private static final String MAC = "00:11:22:33:44:55";
  private Application app;
  private MainActivity3 home;
  private Printer printer;

  @Before
  public void start() throws Exception {
    app = RuntimeEnvironment.getApplication();
    AppStorage.seedAssets(app);
    SharePreferenceUtil.instance(app).save(EnumKeyWord.PRINTER_KIND, "d4022");
    SharePreferenceUtil.instance(app).saveInt(EnumKeyWord.SHAKE_BEFORE_PRINT, 1); // status check before printing
    GlobalVar.getDefaultVar(app);
    // BLUETOOTH_CONNECT is granted so the adapter and device calls pass the runtime permission
    // check.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    shadowOf(adapter).setEnabled(true);
    BluetoothDevice device = adapter.getRemoteDevice(MAC);
    shadowOf(device).setName("Label printer");
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
    shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    // The UUID is the standard Serial Port Profile one. Printer reads what is written to this
    // socket and feeds its answers into the socket's input.
    printer = new Printer(device.createRfcommSocketToServiceRecord(
        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
    home = Robolectric.buildActivity(MainActivity3.class).setup().get();
    // the template pages arrive from the view model a little later
    await("first page", () -> page() != null && page().isAdded() && page().getView() != null);
  }

  @After
  public void stop() {
    // disconnectAll drops the app's connections, and the interrupt ends any pending status poll,
    // which makes run return.
    MedBluetooth.disconnectAll();
    printer.interrupt();
  }

  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  /** Runs the main looper until cond holds; the app's threads work meanwhile. */
  private void await(String what, BooleanSupplier cond) throws InterruptedException {
    // The 20 s deadline runs on wall-clock time; each round idles the main looper and then sleeps
    // 10 ms so the other threads can progress.
    long end = System.currentTimeMillis() + 20_000;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        // Non-printable bytes, such as GRAPH bitmap data, are shown as dots so the failure message
        // stays readable.
        fail("timed out waiting for " + what + "; the printer got: " + printer.text().replaceAll("[^\\x20-\\x7e\\n]", "."));
      }
      idle();
      Thread.sleep(10);
    }
  }

  private PrintDesignFragment2 page() { return home.getActiveDesign(); }

  private AlertDialog latestAlert(int titleRes) throws InterruptedException {
    String title = home.getString(titleRes);
    await(title, () -> {
      AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
      // Several alerts appear in turn, so only one that is still showing and carries the requested
      // title counts.
      return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
    });
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Print action, then the device chooser (no printer yet): pick the bonded one; the print settings open. */
  private AlertDialog connect(Runnable printAction) throws InterruptedException {
    printAction.run();
    idle();
    // With no printer connected yet, the print action opens the device chooser as the latest
    // dialog.
    Dialog chooser = ShadowDialog.getLatestDialog();
    ListView devices = chooser.findViewById(R.id.lv_ble_device_list);
    assertEquals("title row and the bonded printer", 2, devices.getAdapter().getCount());
    // Position 0 is the title row and position 1 is the bonded printer.
    devices.performItemClick(null, 1, 1);
    // Picking the device connects and then opens the print settings alert, which is returned for
    // the caller to fill in.
    AlertDialog config = latestAlert(R.string.printe_config_title);
    assertTrue(MedBluetooth.hasConnectedSocket());
    return config;
  }

  private static void set(View root, int id, String text) { ((EditText) root.findViewById(id)).setText(text); }

  private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

  @Test
  public void printOverBluetoothSendsHeaderGraphRowsAndPrintAfterTheStatusClears() throws Exception {
    printer.status.put(0x2); // head up first
    AlertDialog config = connect(() -> home.getBinding().ivPrint.performClick());
    set(config.getWindow().getDecorView(), R.id.ed_copynum, "2");
    config.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Confirming the settings starts the job and shows the progress dialog, which lists the
    // statuses the printer reports.
    assertTrue(ShadowDialog.getLatestDialog() instanceof PrintProcessInfoDlg);
    PrintProcessInfoDlg progress = (PrintProcessInfoDlg) ShadowDialog.getLatestDialog();
    ListView states = progress.findViewById(R.id.lv_printer_status);
    String headUp = home.getString(R.string.print_infomation_printheaderisup);
    await("head-up status shown", () -> states.getAdapter().getCount() == 1
        && headUp.equals(text(states.getAdapter().getView(0, null, states), R.id.tvStatus)));
    // No SIZE line has been sent yet: the label is held back while the status query reports the
    // queued error.
    assertFalse("nothing printed while the printer reports an error", printer.text().contains("SIZE "));
    // The next status query is waiting in the printer thread's poll; this zero answers it, so
    // printing proceeds.
    printer.status.put(0);
    await("PRINT", () -> printer.text().contains("PRINT 1,2\r\n"));

    String out = printer.text();
    // Two ERRSTATUS queries are expected: one answered with the first queued status and one with
    // zero.
    assertEquals(2, count(out, "DIAGNOSTIC REPORT 131 ERRSTATUS\r\n"));
    int size = out.indexOf("SIZE ");
    assertTrue(out.indexOf("ERRSTATUS") < size);
    assertTrue(out.indexOf("CLS\r\n", size) > size);
    Matcher graph = Pattern.compile("GRAPH 0,(\\d+),(\\d+),(\\d+),(\\d+),").matcher(out);
    assertTrue("GRAPH row", graph.find(size));
    // GRAPH's fourth number is the byte count of the raw data after its comma. Because text() maps
    // each byte to one char, adding that count to the match end lands on the row's CRLF.
    int end = graph.end() + Integer.parseInt(graph.group(4));
    assertEquals("GRAPH carries its byte count, then CRLF", "\r\n", out.substring(end, end + 2));
    // The second number of PRINT matches the two copies entered, and the line must come after the
    // whole GRAPH row.
    assertTrue(out.indexOf("PRINT 1,2\r\n") >= end + 2);
    // The PRINT line is answered with the 0xFFFE frame; the test then waits for the progress
    // dialog to close.
    await("job over", () -> !progress.isShowing());
  }

  @Test
  public void aPrinterStillPrintingIsShownSoAndACancelledDirectionIsNotTaken() throws Exception {
    printer.status.put(0x80000000); // busy with the last job
    AlertDialog config = connect(() -> home.getBinding().ivPrint.performClick());
    // 1 - dir picks the other of the two rows, which holds when the stored direction is 0 or 1.
    int dir = GlobalVar.g_LastPrintDir;
    config.findViewById(R.id.itv_printdirectory).performClick();
    AlertDialog choice = latestAlert(R.string.select_print_dir);
    ((ListView) choice.findViewById(R.id.lv_extdata)).performItemClick(null, 1 - dir, 1 - dir);
    // The negative button cancels the direction dialog, so the stored direction must stay as it
    // was even though another row was clicked.
    choice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    config.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(dir, GlobalVar.g_LastPrintDir);
    ListView states = ShadowDialog.getLatestDialog().findViewById(R.id.lv_printer_status);
    String printing = home.getString(R.string.print_infomation_printing);
    await("printing status shown", () -> states.getAdapter().getCount() == 1
        && printing.equals(text(states.getAdapter().getView(0, null, states), R.id.tvStatus)));
    printer.status.put(0);
    await("PRINT", () -> printer.text().contains("PRINT 1,"));
  }

  @Test
  public void selfTestSensorSetupAndThresholdWrite() throws Exception {
    AlertDialog config = connect(() -> {
      // The self-test and sensor buttons sit in the print settings reached from the toolbar menu's
      // print item; the chooser still comes first because nothing is connected.
      home.getBinding().toolbarSystem.performClick();
      ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.navigation_print, 0);
    });
    config.findViewById(R.id.btn_printself).performClick();
    // Each diagnostic command here is preceded by the INTERFACE BLUETH line, as both awaits check.
    await("self-test", () -> printer.text().contains("DIAGNOSTIC INTERFACE 401 BLUETH\r\nDIAGNOSTIC SET 294 PRTSELF\r\n"));
    config.findViewById(R.id.btn_setsensor).performClick();
    await("sensor setup", () -> count(printer.text(), "DIAGNOSTIC INTERFACE 401 BLUETH\r\n") == 2);
    config.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

    // The label-property command is sent to the page directly; it opens the basic property form
    // that holds the threshold reset item.
    page().paraseCmd(new CmdUint(CmdType.LABLEPROPERTITY, null));
    idle();
    page().getFormBasicProperty().findViewById(R.id.itv_resetth).performClick();
    latestAlert(R.string.restore_para_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AlertDialog th = latestAlert(R.string.input_senson_th);
    View v = th.getWindow().getDecorView();
    set(v, R.id.ed_reflex_th, "1.25");
    set(v, R.id.ed_through_th, "0.8");
    set(v, R.id.ed_ribbon_end_th, "0.5");
    th.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Thresholds go out as three-digit hundredths: 1.25 becomes 125, 0.8 becomes 080 and 0.5
    // becomes 050. The REFLEX and THROUGH lines carry 000 as their second field here.
    await("threshold writes", () -> printer.text().endsWith("DIAGNOSTIC INTERFACE 401 BLUETH\r\n"
        + "DIAGNOSTIC SET 258 REFLEX 125 000\r\nDIAGNOSTIC SET 259 THROUGH 080 000\r\n"
        + "DIAGNOSTIC SET 260 RIBBONEND 050\r\n"));
  }

  @Test
  public void printInterfaceIsBluetoothAndNetPrinterAddressIsOnlyStored() throws Exception {
    SharePreferenceUtil prefs = SharePreferenceUtil.instance(app);
    // A stored Wi-Fi interface checks that the chooser still offers only Bluetooth, and that
    // choosing it overwrites the stored value.
    prefs.setLastPrintInterface("wifi_interface");
    page().paraseCmd(new CmdUint(CmdType.PRINTINTERFACE, null));
    AlertDialog choice = latestAlert(R.string.select_print_by_what);
    ListView list = choice.findViewById(R.id.lv_extdata);
    assertEquals(1, list.getAdapter().getCount());
    assertEquals(home.getString(R.string.printbybt), list.getAdapter().getItem(0));
    list.performItemClick(null, 0, 0);
    choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("blueth_interface", prefs.getLastPrintInterface());
    assertEquals("blueth_interface", page().getPrintInterface());

    // 9101 is stored, while 70000 is rejected as outside 1 to 65535 and leaves 9101 in place, with
    // a toast giving the valid range.
    for (String port : new String[] {"9101", "70000"}) {
      home.getBinding().toolbarSystem.performClick();
      ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.navigation_net_setting, 0);
      AlertDialog net = latestAlert(R.string.wificonnectdlg_title);
      set(net.getWindow().getDecorView(), R.id.ed_ipaddress, "10.0.0.7");
      set(net.getWindow().getDecorView(), R.id.ed_ipport, port);
      net.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
    }
    assertEquals("10.0.0.7", prefs.load(EnumKeyWord.PRINTER_IP_ADDRESS, ""));
    assertEquals("a port out of range keeps the last one", 9101, prefs.loadInt(EnumKeyWord.PRINTER_IP_PORT, 0));
    assertEquals("请输入1到65535之间的端口", ShadowToast.getTextOfLatestToast());
    assertFalse("stored only: nothing connects", MedBluetooth.hasConnectedSocket());
  }

  @Test
  public void printerSettingsNeedThePasswordThenReadAndWriteThresholds() throws Exception {
    page().paraseCmd(new CmdUint(CmdType.PRINTERSETTING, null));
    idle();
    // The printer-settings command first asks for a password in its own dialog.
    PrinterUpdatePwdDlg pwd = (PrinterUpdatePwdDlg) ShadowDialog.getLatestDialog();
    set(pwd.getWindow().getDecorView(), R.id.editPassword, "wrong-password");
    pwd.findViewById(R.id.print_updateapp_confirm_okbtn).performClick();
    // The pause and idle give the password check time to post any outcome before the asserts.
    Thread.sleep(200);
    idle();
    assertTrue("a wrong password stays at the password dialog", pwd.isShowing());
    assertNull(shadowOf(home).getNextStartedActivity());
    pwd.dismiss();

    // Connects through the print action, then closes the print settings without printing.
    connect(() -> home.getBinding().ivPrint.performClick()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // Reports must be queued before the read. Each value is a run of three-digit hundredths:
    // REFLEX 125080100 reads back as 1.25, 0.80 and 1.00, and RIBBONEND 050020 as 0.50 and 0.20.
    printer.reports.put("REFLEX", "125080100");
    printer.reports.put("THROUGH", "090040050");
    printer.reports.put("RIBBONEND", "050020");
    PrinterSettingActivity settings = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
    View v = settings.getWindow().getDecorView();
    settings.findViewById(R.id.readBtn).performClick();
    // The wait is on the ribbon real value, which comes from the last report queued above.
    await("thresholds read", () -> text(v, R.id.ed_ribbon_real_value).equals("0.20"));
    assertEquals("1.25", text(v, R.id.ed_reflex_end_th));
    assertEquals("0.80", text(v, R.id.ed_reflex_black_th));
    assertEquals("1.00", text(v, R.id.ed_reflex_real_value));
    assertEquals("0.90", text(v, R.id.ed_through_end_th));
    assertEquals("0.50", text(v, R.id.ed_ribbon_end_th));

    set(v, R.id.ed_reflex_end_th, "1.30");
    // Saving writes all three threshold lines; only REFLEX's first field changed, to 130, while
    // the other fields resend the values that were read.
    settings.findViewById(R.id.saveBtn).performClick();
    await("saved", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(printer.text().endsWith("DIAGNOSTIC SET 258 REFLEX 130 080\r\n"
        + "DIAGNOSTIC SET 259 THROUGH 090 040\r\nDIAGNOSTIC SET 260 RIBBONEND 050\r\n"));
  }

  private static int count(String s, String part) {
    // Limit -1 keeps trailing empty strings, so a match at the very end still counts: splitting
    // "aXbX" on X gives three parts, which is two matches.
    return s.split(Pattern.quote(part), -1).length - 1;
  }

  /**
   * The printer: keeps every byte the app writes and answers each DIAGNOSTIC line with a frame
   * '{' type(2) len(2) '|' payload '}' of the line's command number: ERRSTATUS with 4 status bytes
   * taken from status, REPORT with reports' value, SET with its arguments; PRINT with a 0xFFFE
   * progress frame.
   */
  static final class Printer extends Thread {
    /**
     * Each ERRSTATUS query takes one value, waiting up to 20 s, so tests queue values to script
     * the statuses in order.
     */
    final BlockingQueue<Integer> status = new LinkedBlockingQueue<>();
    /**
     * REPORT lines are answered by the report's name; an unknown name gets an empty payload.
     */
    final Map<String, String> reports = new ConcurrentHashMap<>();
    /**
     * Guarded by this Printer's lock, because the printer thread writes it while the test thread
     * reads it through text().
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final InputStream fromApp;
    private final OutputStream toApp;

    Printer(BluetoothSocket socket) {
      super("printer");
      // The sink yields what the app writes; the feeder supplies what the app reads.
      fromApp = shadowOf(socket).getOutputStreamSink();
      toApp = shadowOf(socket).getInputStreamFeeder();
      // Made a daemon so a thread still blocked on the socket does not keep the JVM alive.
      setDaemon(true);
      start();
    }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so string offsets equal byte offsets,
     * including within GRAPH binary data.
     */
    synchronized String text() { return new String(written.toByteArray(), StandardCharsets.ISO_8859_1); }

    @Override
    public void run() {
      StringBuilder line = new StringBuilder();
      try {
        for (int b; (b = fromApp.read()) >= 0; ) {
          synchronized (this) { written.write(b); }
          // Bytes accumulate until '\n'; trimming then drops the '\r' of the CRLF before the line
          // is answered.
          if (b != '\n') {
            line.append((char) b);
            continue;
          }
          answer(line.toString().trim());
          line.setLength(0);
        }
      } catch (IOException | InterruptedException e) {
        // the test is over
      }
    }

    private void answer(String cmd) throws IOException, InterruptedException {
      // Limit 5 keeps a SET line's arguments in one field: DIAGNOSTIC SET 258 REFLEX 125 000
      // splits into DIAGNOSTIC, SET, 258, REFLEX and "125 000".
      String[] w = cmd.split(" ", 5);
      if (cmd.startsWith("PRINT ")) {
        frame(0xFFFE, new byte[0]);
      } else if (w.length >= 4 && w[0].equals("DIAGNOSTIC")) {
        byte[] payload = new byte[0];
        // ERRSTATUS is checked on the fourth word before the REPORT check, so DIAGNOSTIC REPORT
        // 131 ERRSTATUS is answered with 4 big-endian status bytes, or with 0 when the poll times
        // out.
        if (w[3].equals("ERRSTATUS")) {
          Integer s = status.poll(20, TimeUnit.SECONDS);
          payload = ByteBuffer.allocate(4).putInt(s == null ? 0 : s).array();
        } else if (w[1].equals("REPORT")) {
          payload = reports.getOrDefault(w[3], "").getBytes(StandardCharsets.US_ASCII);
        } else if (w[1].equals("SET") && w.length == 5) {
          payload = w[4].getBytes(StandardCharsets.US_ASCII);
        }
        // The frame type is the line's command number, for example 131 for ERRSTATUS.
        frame(Integer.parseInt(w[2]), payload);
      }
    }

    private void frame(int type, byte[] payload) throws IOException {
      ByteArrayOutputStream f = new ByteArrayOutputStream();
      // The header is '{', the type's high and low bytes, a zero, the length's low byte, and '|'.
      // PRINT's answer is therefore '{' FF FE 00 00 '|' '}'.
      f.write(new byte[] {'{', (byte) (type >> 8), (byte) type, 0, (byte) payload.length, '|'});
      f.write(payload);
      f.write('}');
      toApp.write(f.toByteArray());
      toApp.flush();
    }
  }
}
