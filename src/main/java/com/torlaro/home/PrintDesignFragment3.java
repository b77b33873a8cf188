/*
 * Hosts a label designer whose pages are WorkareaView3 objects kept in mWorkAreaViewList. Toolbar
 * commands arrive through paraseCmd, and most of them act only on the workarea that has focus. A
 * label is saved as a file that holds a JPEG thumbnail strip and LZMA-compressed XML, and it is
 * loaded back from that format or from a SQLite cursor. To print, the code parses a
 * comma-separated settings string and starts a background thread that polls flags set by
 * receiver(). It renders each page to a bitmap, packs it to one bit per dot, compresses it by row
 * XOR with bit masks, and sends text commands through SendImpl. initView must run first, because
 * it sets context, the shared view model and the print interface list that the other methods use.
 */
package com.torlaro.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.TypeConvert.TypeConvert;
import com.camera.TakeCameraActivity;
import com.component.ComponentBase;
import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentPage;
import com.component.ComponentShape;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.datasource.SerialObject;
import com.component.propertydlg.DlgComponentTextContent;
import com.component.propertydlg.NewDlgComponentTextContentBean;
import com.nornedex.ExSurface;
import com.fd.baselib.view.BaseFragment;
import com.file.FileOperate;
import com.valvolia.font.FontManagerActivity;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.PrinterEnumCollect;
import com.global.SharePreferenceUtil;
import com.selvono.DownloadJsonBean;
import com.selvono.design.LoadDesignActivity;
import com.selvono.label.LoadLabelActivity;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint3Binding;
import com.neo.activity.ZhuangHeActivity;
import com.torlaro.app.MyApplication;
import com.torlaro.bean.MessageEvent;
import com.printer.activex.ActiveXBase;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.printer.activex.DisplayUtil;
import com.printer.activex.EnumDirectory;
import com.printer.activex.ExtDSMainActivity;
import com.printer.activex.FormActiveXSelect;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.FormFrequentlyUsed;
import com.printer.activex.FormSysSetting;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.SplitView;
import com.printer.db.SQLiteImpl;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.printer.setting.PrinterSettingActivity;
import com.printer.update.PrinterUpdateDlg;
import com.zaldefen.PrinterConfigActivity;
import com.syvevel.blueth.Bluetooth;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.SendImpl;
import com.syvevel.net.NetSendImpl;
import com.ralvedex.RunLog;
import com.aldelin.SystemActivity;
import com.vellerel.WorkareaView3;
import com.braberio.XmlDefine;
import com.braberio.XmlLabelReader;
import com.braberio.XmlLabelWriter;
import com.braberio.blxlabel.BlxLabel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lzma.SevenZip.Compression.LZMA.Decoder;
import lzma.SevenZip.Compression.LZMA.Encoder;

import org.greenrobot.eventbus.EventBus;

public class PrintDesignFragment3 extends BaseFragment<FragmentPrint3Binding> implements InputDlg.IMyClick {
    /**
     * Chooses the save and load format: true sends saves through xmlSaveLabel and opens
     * LoadLabelActivity after a save prompt; false uses the WorkareaView3 summary/detail save and
     * LoadDesignActivity.
     */
    public boolean bUseBlx = true;
    /**
     * printLabel rewrites this for every page it sends. It is true for pages shorter than 50 mm of
     * dots, which selects the GRAPH command with a band offset and skips the print thread's wait
     * for mCanPrintNext between labels.
     */
    public boolean bIsPagePrint = true;

    /**
     * Gate for most commands: when false, many branches in paraseCmd and the setters do nothing,
     * and changeCurSelectActiveX proceeds only in that case.
     */
    public boolean bNewVersion = true;
    private MainViewModel mainViewModel;

    public static final String ACTION_PRINT_PROCESS = "Print process";
    /**
     * App storage root with a trailing slash; xmlSaveLabel writes its extra copies test.xml and
     * Pictures/testcompress.xml below it.
     */
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";

    private static String DB_NAME = "";
    private static String ASSETS_NAME = "";
    /**
     * Created in initView and passed to NetSendImpl.connect: message 1 clears mPrintFlag and
     * message -1 shows the connection-failure toast.
     */
    private Handler mNetHandler;
    /**
     * After initPrintInterfaceList this holds either "blueth_interface" or "wifi_interface"; every
     * SendImpl call passes it to pick the transport, and connectAndPrint branches on it.
     */
    private String mPrintInterface = "";

    boolean bMustGetFirmWare = false;

    /**
     * The seventh field of the print settings string overwrites this; a value of 0 with several
     * pages and per-label cutting makes print queue each page on its own.
     */
    int cutcheckid = 2;
    private RelativeLayout labelLayout;
    /**
     * Folder prefix that uiHandler puts before the selected label name when it loads the label
     * file.
     */
    private String savePath = AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/";
    public String labelName = "";
    public String oldLabelName = "";

    private BroadcastReceiver broadcastReceiver;
    private Handler cmdHandler;
    FormActiveXSelect formActiveX;
    FormBasicProterty formBasicProperty;
    FormFrequentlyUsed formFrequentlyUsed;
    FormSysSetting formSysSetting;
    FrameLayout fragment_container;
    private SplitView mSplitView;
    private int position;
    PrintProcessInfoDlg printProcessInfoDlg;
    private List<ViewGroup> mViews = new ArrayList<>();
    private List<String> lstFile = new ArrayList<>();
    int pageWidthMm = 0;
    int pageHeightMm = 0;
    /**
     * Usable height of the visible window frame minus 300 px, set in initView and read by init to
     * size the work area.
     */
    int formHeight = 0;
    int formWidth = 0;
    private int language_id = 0;
    public boolean isPagePrint = false;
    private long exitTime = 0L;

    // Loads the label selected in the shared label list once the view is ready
    private Handler uiHandler = new Handler() {
        // Runs on the thread that created the fragment; initView posts message 3 to it after a
        // delay, and onDestroyView removes it.
        @Override
        public void handleMessage(Message msg) {
            // Checks the index again because the label list may have changed during the 500 ms
            // delay; without the check get(position) could fail.
            if (msg.what == 3 && mainViewModel.getLabalList().size() > position) {
                labelName = ((DownloadJsonBean.LocalBlxBean) mainViewModel.getLabalList().get(position)).getName();
                oldLabelName = ((DownloadJsonBean.LocalBlxBean) mainViewModel.getLabalList().get(position)).getName();
                // The preference map links a displayed label name to another stored name; when it
                // has an entry, only oldLabelName takes the mapped value, and the file is still
                // loaded by labelName.
                if (!TextUtils.isEmpty((CharSequence) SharePreferenceUtil.instance(MyApplication.context)
                        .getFileNameMap().get(labelName))) {
                    oldLabelName = (String) SharePreferenceUtil.instance(MyApplication.context)
                            .getFileNameMap().get(labelName);
                    Log.e("TAG", "name=${bean.name}" + oldLabelName);
                }
                // Loads savePath plus labelName; loadBlxLabel swallows any exception, so a missing
                // file leaves the current design as it was.
                loadBlxLabel(mWorkAreaViewList, savePath + labelName);
            }
        }
    };

    /**
     * Fragment setup; the order of steps matters because init() reads the frame size measured
     * here, and later calls need context and mainViewModel.
     */
    @Override
    public void initView() {
        // The view model is scoped to the hosting activity, so the label list, the edit flag and
        // the command stream are shared with the other fragments of that activity.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        if (getArguments() != null) {
            // Index into the shared label list; it stays 0 when no arguments were supplied.
            position = getArguments().getInt("position");
        }
        // Many methods use context, so any of them called before initView would have no context to
        // work with.
        context = requireContext();
        Rect rect = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example: a visible frame 2000 px high and 1080 px wide gives formHeight 1700 and
        // formWidth 1080.
        formHeight = rect.height() - 300;
        formWidth = rect.width();
        // init must follow the frame measurement above, because it splits formHeight into the work
        // area and adjust area heights.
        init();

        // Clamps the remembered page size: width at most 1000, height at most 20000, and
        // non-positive values replaced by 72 and 76; for example a stored 0 by -5 becomes 72 by
        // 76, and 1200 by 30 becomes 1000 by 30.
        Point pt = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
        if (pt.x > 1000)
            pt.x = 1000;
        if (pt.y > 20000)
            pt.y = 20000;
        if (pt.x <= 0)
            pt.x = 72;
        if (pt.y <= 0)
            pt.y = 76;

        // Gives each existing workarea a display area taken from its layout parameters, then the
        // clamped page size; the loop does nothing if no workarea exists yet.
        if (bNewVersion) {
            for (WorkareaView3 v : mWorkAreaViewList) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
                v.setDisplayArea(0, 0, p.width, p.height);
                v.setPageSize(pt.x, pt.y);
            }
        }

        // Resolves the label names at once, rather than waiting for uiHandler, so the check that
        // follows can tell whether a label is selected.
        if (position < mainViewModel.getLabalList().size()) {
            labelName = ((DownloadJsonBean.LocalBlxBean) mainViewModel.getLabalList().get(position)).getName();
            oldLabelName = ((DownloadJsonBean.LocalBlxBean) mainViewModel.getLabalList().get(position)).getName();
            if (!TextUtils.isEmpty((CharSequence) SharePreferenceUtil.instance(MyApplication.context)
                    .getFileNameMap().get(labelName))) {
                oldLabelName = (String) SharePreferenceUtil.instance(MyApplication.context)
                        .getFileNameMap().get(labelName);
                Log.e("TAG", "name=${bean.name}" + oldLabelName);
            }
        }

        bEnablePrintShake = GlobalVar.g_bEnablePrintShake;
        boolean bFirstFlag = "1".equals("");
        boolean bSecondFlag = "1".equals("");
        boolean bNoLabel = "".equals(labelName);
        if (!bFirstFlag && !bSecondFlag && !bNoLabel) {
            // Message 3 is delayed 500 ms so uiHandler loads the label after the first layout
            // pass; onDestroyView drops it if the view is destroyed first.
            uiHandler.sendEmptyMessageDelayed(3, 500L);
        }
        // Resets the property panel; changeCurSelectComponent returns at once while no workarea
        // exists.
        changeCurSelectComponent(null);

        // Handler for network connection results; it must exist before connectNetPrinter hands it
        // to NetSendImpl.
        mNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    mPrintFlag = 0;
                    return;
                }
                if (msg.what == -1) {
                    Toast.makeText(context, context.getString(R.string.net_connect_fail), Toast.LENGTH_LONG).show();
                }
            }
        };
        // Needs context, so it must run after context is assigned; it also fixes mPrintInterface
        // from the stored preference.
        initPrintInterfaceList();

        // Observed with the fragment as lifecycle owner; a true edit flag turns off touch handling
        // on every workarea, and false turns it back on.
        mainViewModel.isEdit().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("TAG", "aBoolean=" + aBoolean);
                if (!mWorkAreaViewList.isEmpty()) {
                    for (WorkareaView3 v : mWorkAreaViewList) {
                        v.setTouch(!aBoolean);
                    }
                }
            }
        });

        // Posted to the root view so openLable runs after the view hierarchy is attached; the
        // "extras" bundle carries the DbPath, DbName, LabelName, loadfrom and kind keys that
        // openLable reads.
        getBinding().getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (getArguments() != null && getArguments().getBundle("extras") != null) {
                    openLable(getArguments().getBundle("extras"));
                }
            }
        });
    }

    /**
     * Updates the property panel first, then the background path of each focused workarea only.
     */
    public void changeBackgroundImage(String fileName) {
        formBasicProperty.changeBackgroundImagePath(fileName);

        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus())
                value.changeBackgroundImagePath(fileName);
        }
    }
    public String getPrintInterface() {
        return mPrintInterface;
    }
    /**
     * Flips the dot-scale display flag; nothing else is done here.
     */
    public void changeDotScaleStatus() {
        bDotScale = !bDotScale;
    }

    /**
     * Clears the pending-print flag before connecting, so the "bt connect success" branch of
     * receiver will not start printConfig.
     */
    public void connectWithoutPrint() {
        mPrintFlag = 0;
        Bluetooth.connectWithoutPrint(requireContext());
    }
    /**
     * Turns broadcast action names into the flags the print thread polls: "bt data received" sets
     * mCanPrint to 1 and lets the handshake wait finish, not-received and error set it to 0 so the
     * wait continues, and "bt data print process" releases the wait between labels.
     */
    public void receiver(String intentAction, String tag) {
        if (intentAction.equals("bt data received")) {
            mCanPrint = 1;
            return;
        } else if (intentAction.equals("bt data not received")) {
            mCanPrint = 0;
            return;
        } else if (intentAction.equals("bt data print error")) {
            mCanPrint = 0;
            return;
        } else if (intentAction.equals("bt data print process")) {
            mCanPrintNext = true;
            return;
        } else if (intentAction.equals("bt connect success")) {
            mBlueToothConnected = 1;
            // A connect-success event runs printConfig only if connectAndPrint set mPrintFlag,
            // then clears it so a later reconnect does not print again.
            if (mPrintFlag == 1) {

                formFrequentlyUsed.printConfig();
                mPrintFlag = 0;
            }
        } else if (intentAction.equals("bt connect fail")) {
            mBlueToothConnected = 0;
        } else if (intentAction.equals(ACTION_PRINT_PROCESS)) {
            // Passes the progress text to the progress dialog as message 3; when no dialog exists,
            // the update is dropped.
            if (printProcessInfoDlg != null) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = tag;
                printProcessInfoDlg.getHandler().sendMessage(msg);
            }
        }

    }
    /**
     * Renders the first page into a bitmap sized in printer dots, then marks a pending print and
     * connects over Wi-Fi or Bluetooth; the print itself is started by the connect-success path in
     * receiver or by the network handler.
     */
    public int connectAndPrint() {

        RunLog.write("create image before print");
        // Bitmap size is page size in mm times dots per mm; for example 40 by 30 mm at 8 dots/mm
        // gives 320 by 240 pixels.
        Bitmap printBmp = createBitmap(mWorkAreaViewList.get(0).getPageWidth(),
                mWorkAreaViewList.get(0).getPageHeight(),
                mWorkAreaViewList.get(0).getDpm());

        Canvas canvas = new Canvas(printBmp);
        Paint paint = new Paint();


        RunLog.write("generate printe data");
        mWorkAreaViewList.get(0).generatePrintBmp(paint, canvas);

        RunLog.write("save print image to disk");


        mPrintFlag = 1;
        if (mPrintInterface.equals("wifi_interface")) {
            connectWifiPrinter();
        } else {
            Bluetooth.connectAndPrint(context);
        }

        return 0;
    }
    private Context context;
    /**
     * Uses the globally remembered printer IP address and port; results arrive on mNetHandler.
     */
    public int connectWifiPrinter() {
        connectNetPrinter(GlobalVar.g_LastPrinterIpAdress, GlobalVar.g_LatPrinterIpPort);
        return 0;
    }
    private void connectNetPrinter(String ip, int port) {
        String.format("ip=%s,port=%d", ip, port);
        NetSendImpl.GetInst().connect(context, mNetHandler, ip, port);
    }

    /**
     * Returns the real display size recorded by init; it is 0 by 0 until init has run.
     */
    public static Point getScreenSize() {
        return screenPt;
    }


    /**
     * Reads the first workarea, so at least one workarea must exist.
     */
    public boolean isOrthogonality() {
        return mWorkAreaViewList.get(0).isOrthogonality();
    }
    /**
     * The setting goes to every workarea so all pages behave alike, while the getter reads only
     * the first.
     */
    public void setOrghogonality(boolean b) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.setOrghogonality(b);
        }
    }
    public boolean isLineShowSplitFocus() {
        return mWorkAreaViewList.get(0).isLineShowSplitFocus();
    }
    public void setLineShowSplitFocus(boolean b) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.setLineShowSplitFocus(b);
        }
    }

    /**
     * Returns the first workarea's origin x in pixels, truncated to int, or 0 when there are no
     * pages.
     */
    public int getXPoint(){
        if (mWorkAreaViewList.size() > 0) {
            return (int) mWorkAreaViewList.get(0).getOrginCoordinate().x;
        } else {
            return 0;
        }
    }
    /**
     * Sends a TOASTEDIT command through the shared view model for the hosting activity to handle.
     */
    public void sendEvent() {
        mainViewModel.sendCmd(new CmdUint(CmdType.TOASTEDIT, 0));
    }

    RelativeLayout mWorkAreaLayout;
    private void layoutWorkArea() {

        int workAreaCount = mWorkAreaViewList.size();
        for (int i = 0; i < mWorkAreaViewList.size(); i++) {
            final WorkareaView3 work = mWorkAreaViewList.get(i);
        }
    }

    /**
     * Computes layout parameters inset by the ruler size: for example 20 dp at density 2 is 40 px,
     * so a 1080 px wide area gives width 1040 with left and top margins of 40.
     */
    private void initWorkArea(int nLeftMargin, int nTopMargin, int nWidth, int nHeight) {
        int rulerSize = DisplayUtil.dip2px(requireContext(), mRulerSize);

        RelativeLayout.LayoutParams lpOrigin = new RelativeLayout.LayoutParams(10, 10);
        lpOrigin.leftMargin = rulerSize;
        lpOrigin.topMargin = rulerSize;
        lpOrigin.width = nWidth - rulerSize;
        lpOrigin.height = nHeight - rulerSize;

        WorkareaView3 work = new WorkareaView3(this);

    }
    RelativeLayout mSizeAdjustLayout;
    /**
     * Set to 1 by connectAndPrint and cleared by receiver, by connectWithoutPrint, or by network
     * message 1.
     */
    public int mPrintFlag = 0;

    static int mToolbarBottomAreaHeight = 0;

    /**
     * Records the physical display size, including system bars, into both static points, then
     * sizes the work area layout from formWidth and formHeight.
     */
    private void init() {
        Point temp = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getRealSize(temp);
        screenPt.x = temp.x;
        screenPt.y = temp.y;
        ScreenSize.x = temp.x;
        ScreenSize.y = temp.y;

        mWorkAreaLayout = getBinding().printdesignWorkareaLayout;
        mSizeAdjustLayout = getBinding().printdesignPositionLayout;
        // Splits formHeight into sixtieths: with formHeight 1700, the adjust area gets 1700*3/60 =
        // 85 px and the work area 1700*37/60 = 1048 px, using integer division.
        mAdjustAreaHeight = formHeight * 3 / 60;
        mWorkAreaHeight = formHeight * 37 / 60;

        // The work area layout fills the full form width and formHeight with no left margin; the
        // parameters are written back before initWorkArea uses them.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mWorkAreaLayout.getLayoutParams();
        p.width = formWidth;
        p.leftMargin = 0;
        p.height = formHeight;

        mWorkAreaLayout.setLayoutParams(p);
        initWorkArea(p.leftMargin, p.topMargin, p.width, p.height);

        layoutWorkArea();

        Point pt = new Point();
        pt.x = formWidth;
        pt.y = mWorkAreaHeight;

    }

    public void changePageSize() {
        formBasicProperty.setPageSize(pageWidthMm, pageHeightMm);
    }

    /**
     * Static copy of the real display size, shared by all instances and filled by init.
     */
    public static Point ScreenSize = new Point();
    /**
     * Returns 0 when bNewVersion is false, when there are no pages, or when reading the width
     * throws; otherwise returns the first page's width.
     */
    public float getPageWidth() {
        try {
            if (bNewVersion == false) {
            } else {
                if (mWorkAreaViewList.size() > 0)
                    return mWorkAreaViewList.get(0).getPageWidth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 0 instead of failing when no workarea exists.
     */
    public float getPageHeight() {
        if (mWorkAreaViewList.size() > 0)
            return mWorkAreaViewList.get(0).getPageHeight();
        return 0;
    }
    /**
     * This getter and the ones below read the first workarea without a size check, so at least one
     * page must exist.
     */
    public float getOffset() {
        return mWorkAreaViewList.get(0).getOffset();
    }
    public float getGapSize() {
        return mWorkAreaViewList.get(0).getGapSize();
    }
    public float getDensity() {
        return mWorkAreaViewList.get(0).getDensity();
    }
    /**
     * Returns 0 when bNewVersion is false.
     */
    public float getPrinterDpi() {
        if (bNewVersion == false) {
        } else {
            return mWorkAreaViewList.get(0).getPrinterDpi();
        }
        return 0;
    }
    public boolean getHandleShake() {
        return bEnablePrintShake;
    }

    /**
     * Returns null when bNewVersion is false, so callers must handle a null sensor.
     */
    public PrinterEnumCollect.EnumSensor getSensor() {
        if (bNewVersion == false) {
        } else {
            return mWorkAreaViewList.get(0).getSensor();
        }
        return null;

    }
    public int getSpeed() {
        return mWorkAreaViewList.get(0).getPrintSpeed();
    }
    /**
     * Filled by init with the real display size and returned by getScreenSize.
     */
    static Point screenPt = new Point();
    /**
     * Ruler thickness in dp, turned into pixels with DisplayUtil.dip2px in initWorkArea.
     */
    int mRulerSize = 20;
    int mWorkAreaHeight = 0;
    int mToolbartopAreaHeight = 0;
    int mAdjustAreaHeight = 0;
    int mStandardSplitTop = 0;
    int mScreenWidth = 0;


    /**
     * Bound to the Looper of the thread that builds the fragment; the save prompts send it a
     * message once a save finishes.
     */
    Handler mHandler = new PrintDesignFragment3.MyHandler();

    /**
     * Works as an exit signal for the nested Looper.loop() calls in the save prompts, not as a
     * normal message handler.
     */
    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(android.os.Message msg) {
            // The exception leaves the nested Looper.loop() started by a caller; that caller
            // catches it and carries on after the save, which gives a blocking, modal-style wait
            // on the UI thread.
            throw new RuntimeException();
        }
    }
    /**
     * 1 after a "bt connect success" broadcast and 0 after "bt connect fail".
     */
    public int mBlueToothConnected = 0;
    /**
     * Holds the content view of the most recent InputDlg; onInputDlgClick finds its fields here,
     * so opening another dialog replaces the view an earlier one would read.
     */
    View inputView;

    /**
     * Does nothing while there are no pages; otherwise it refreshes the property panel, shows the
     * lock state when a component is given, stores the selection, and passes text and multi-group
     * text components to the view model.
     */
    public void changeCurSelectComponent(ComponentBase curComponent) {

        if (mWorkAreaViewList.size() == 0)
            return;
        formBasicProperty.showComponentProperty(curComponent);

        if (curComponent != null) {
            formSysSetting.setLock(curComponent.isLocked());
        }
        mCurComponent = curComponent;

        if (curComponent instanceof ComponentText) {
            mainViewModel.showProperty(curComponent);
        } else if (curComponent instanceof ComponentMultiGroupText) {
            mainViewModel.showProperty(curComponent);
        }
    }
    /**
     * With a single page the focus stays as it is; with several, only the given workarea gets
     * focus and a focus frame, the others lose focus and their selections, and each one is
     * redrawn.
     */
    public void setCurrentWorkarea(WorkareaView3 work) {
        if (mWorkAreaViewList.size() == 1)
            return;
        for (WorkareaView3 work1 : mWorkAreaViewList) {
            if (work1 == work) {
                work1.setFocus(true);
                work1.showFocus(true);
            } else {
                work1.setFocus(false);
                work1.showFocus(false);
                work1.unSelectAll();
            }

            work1.UpdateWindow();
        }
    }
    /**
     * Result 100 means the constant text was accepted: it is applied to the current component and
     * put at the head of the first advanced content list, so ["a","b"] with text "c" becomes
     * ["c","a","b"]; result 20 goes to the data-source path.
     */
    private void onComponentTextContentClosed(DlgComponentTextContent dlg) {
        if (dlg.getResult() == 100) {
            String str = dlg.getConstantString();
            changeContent(mCurComponent, str);

            List<List<String>> extObjlst = dlg.getAdvanceContentList();
            if (!extObjlst.isEmpty()) {
                extObjlst.get(0).add(0, str);
                if (extObjlst.get(0).size() > 0 && !extObjlst.get(0).get(0).equals(str)) {
                    extObjlst.get(0).add(0, str);
                }
                // Index 0 selects the first list as the component's active constant list.
                mCurComponent.setExtConstantObjList(extObjlst, 0);
            }
        } else if (dlg.getResult() == 20) {
            showComponentDatasource();
        }
    }
    /**
     * Same handling as the dialog version, but without the empty check, so the advanced content
     * list must hold at least one inner list.
     */
    private void onComponentTextContentClosed(NewDlgComponentTextContentBean dlg) {
        if (dlg.getResult() == 100) {
            String str = dlg.getConstantString();
            changeContent(mCurComponent, str);

            List<List<String>> extObjlst = dlg.getAdvanceContentList();

            extObjlst.get(0).add(0, str);
            if (extObjlst.get(0).size() > 0 && !extObjlst.get(0).get(0).equals(str)) {
                extObjlst.get(0).add(0, str);
            }
            mCurComponent.setExtConstantObjList(extObjlst, 0);

        } else if (dlg.getResult() == 20) {
            showComponentDatasource();
        }
    }

    private void showComponentDatasource() {
    }


    private void showExtDsMain() {
        Intent intent = new Intent(requireActivity(), ExtDSMainActivity.class);
        startActivity(intent);
    }

    /**
     * Only focused workareas take the new content, so in two-page mode the other page is left
     * unchanged.
     */
    public void changeContent(ComponentBase component, String content) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeContent(component, content);
            }
        }
    }
    public void changeContent(ComponentBase com) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus())
                value.changeContent(com);
        }
    }

    /**
     * Looks for any modified page and stops at the first one; with no changes it opens the label
     * picker at once, and otherwise it asks whether to save first.
     */
    private void showAllDesign() {
        boolean bModify = false;
        for (WorkareaView3 value : mWorkAreaViewList) {
            bModify = value.getDesignIsModified();
            if (bModify)
                break;
        }

        if (!bModify) {
            loadLabelDesign_Old();
        } else {
            String strMessage = context.getResources().getString(R.string.ask_save_label);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(strMessage).setView(null);
            builder.setPositiveButton(context.getResources().getString(R.string.save),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // saveLabel either finishes at once or opens a name dialog; the nested
                            // loop keeps this click handler waiting until a message reaches
                            // mHandler, whose exception ends the loop so the picker opens only
                            // after the save.
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception e) {
                            }

                            if (bUseBlx) {
                                loadLabelDesign_Old();
                            } else {
                                loadLabelDesign_Old1();
                            }
                        }
                    });
            // Skips saving and opens the picker that matches bUseBlx.
            builder.setNegativeButton(context.getResources().getString(R.string.dontsave),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (bUseBlx) {
                                loadLabelDesign_Old();
                            } else {
                                loadLabelDesign_Old1();
                            }
                        }
                    });
            builder.show();

        }
    }
    /**
     * The activity starts the font manager, so the chosen font comes back to the activity's result
     * handler with REQUEST_CODE_GET_FONT, not to this fragment.
     */
    public void chooseFont(int type, String attrib) {
        Intent fileIntent = new Intent(requireActivity(), FontManagerActivity.class);
        fileIntent.putExtra("FontName", attrib);
        requireActivity().startActivityForResult(fileIntent, IntentKind.REQUEST_CODE_GET_FONT);
    }
    /**
     * Started through the activity, so the selected label is delivered to the activity's
     * onActivityResult with REQUEST_PRINTDESIGN_NAME.
     */
    private void loadLabelDesign_Old() {
        boolean bModify = false;
        for (WorkareaView3 value : mWorkAreaViewList) {
            bModify = value.getDesignIsModified();
            if (bModify)
                break;
        }

        Intent intent = new Intent(requireActivity(), LoadLabelActivity.class);
        requireActivity().startActivityForResult(intent, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }
    /**
     * Unlike loadLabelDesign_Old, this starts the picker from the fragment, so the result arrives
     * at the fragment's onActivityResult.
     */
    private void loadLabelDesign_Old1() {
        boolean bModify = false;
        for (WorkareaView3 value : mWorkAreaViewList) {
            bModify = value.getDesignIsModified();
            if (bModify)
                break;
        }

        Intent intent = new Intent(requireActivity(), LoadDesignActivity.class);
        startActivityForResult(intent, IntentKind.REQUEST_PRINTDESIGN_NAME);

    }
    /**
     * Joins the float page sizes, for example "40.0*30.0" for a 40 by 30 page, or "0.0*0.0" with
     * no pages.
     */
    public String getHM() {
        String str = "" + getPageWidth() + "*" + getPageHeight();
        return str;
    }

    /**
     * Does nothing when no page is modified. Otherwise it shows the prompt and then enters
     * Looper.loop(), so the caller is held until a button sends a message to mHandler and its
     * exception ends that loop.
     */
    public void askNeedToSave() {
        boolean bModify = false;
        for (WorkareaView3 value : mWorkAreaViewList) {
            bModify = value.getDesignIsModified();
            if (bModify)
                break;
        }

        if (!bModify) {

        } else {
            String strMessage = requireActivity().getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(strMessage).setView(null);
            builder.setPositiveButton(context.getResources().getString(R.string.save),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The inner loop waits for the save to finish; after its exception is
                            // caught, the message sent below ends the outer loop that follows
                            // builder.show().
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception e) {
                            }

                            if (mHandler != null) {
                                Message m = mHandler.obtainMessage();
                                mHandler.sendMessage(m);
                            }
                        }
                    });
            builder.setNegativeButton(context.getResources().getString(R.string.dontsave),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mHandler != null) {
                                Message m = mHandler.obtainMessage();
                                mHandler.sendMessage(m);
                            }
                        }
                    });
            builder.show();

            try {
                // Blocks askNeedToSave until one of the buttons posts to mHandler; the exception
                // that handler throws is swallowed here.
                Looper.loop();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Makes sure at least one page exists, clamping the remembered size to 1000 by 20000 with no
     * lower bound. It then asks to save if needed, and finally opens the page size dialog tagged
     * "NewPageSize", which onInputDlgClick handles.
     */
    private void newLabel() {

        if (mWorkAreaViewList.size() == 0) {
            Log.e("TAG", "width11114");
            WorkareaView3 work = new WorkareaView3(this);

            mWorkAreaViewList.add(work);

            Point pt = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
            if (pt.x > 1000)
                pt.x = 1000;
            if (pt.y > 20000)
                pt.y = 20000;
            for (WorkareaView3 v : mWorkAreaViewList) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
                v.setDisplayArea(0, 0, p.width, p.height);

                v.setPageSize(pt.x, pt.y);
            }
        }

        boolean bModify = false;
        for (WorkareaView3 value : mWorkAreaViewList) {
            bModify = value.getDesignIsModified();
            if (bModify)
                break;
        }

        if (!bModify) {
            showPageSizeDlg("NewPageSize", 0, 0);
            // When bNewVersion is true, changeCurSelectActiveX returns at once, so passing null
            // has no effect.
            changeCurSelectActiveX(null);
        } else {

            String strMessage = context.getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(strMessage).setView(null);
            builder.setPositiveButton(context.getResources().getString(R.string.save),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The nested loop waits for the save and its message to mHandler
                            // before the page size dialog opens.
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception e) {
                            }

                            showPageSizeDlg("NewPageSize", 0, 0);
                        }
                    });
            builder.setNegativeButton(context.getResources().getString(R.string.dontsave),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showPageSizeDlg("NewPageSize", 0, 0);
                        }
                    });
            builder.show();
        }
    }
    /**
     * Non-zero width and height are shown as given; otherwise the remembered size is shown,
     * clamped to 1000 by 20000. The double-label box starts checked when more than one page
     * exists, and the answer returns through onInputDlgClick with the given tag.
     */
    public void showPageSizeDlg(String tag, int width, int height) {
        EditText inputServer = new EditText(requireActivity());
        LayoutInflater factory = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = factory.inflate(R.layout.page_pagesize, null);

        // inputView is replaced here, so onInputDlgClick reads the width, height and checkbox from
        // this layout.
        EditText edWidth = (EditText) inputView.findViewById(R.id.ed_pagewidth);
        CheckBox ch = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
        int nWorkAreaViewCount = getWorkAreaViewCount();
        ch.setChecked(nWorkAreaViewCount > 1);

        Point pt = new Point(0, 0);
        if (width != 0 && height != 0) {
            pt.x = width;
            pt.y = height;
        } else {
            pt = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);

            if (pt.x > 1000)
                pt.x = 1000;
            if (pt.y > 20000)
                pt.y = 20000;
        }

        edWidth.setText(String.format("", pt.x));
        EditText edHeight = (EditText) inputView.findViewById(R.id.ed_pageheight);
        edHeight.setText(String.format("", pt.y));

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView,
                getResources().getString(R.string.pagesetdlg_title), tag);
        inputDlg.setClickListener(this);

        inputDlg.show();
    }

    private float getLastPageWidth() {
        return GlobalVar.g_LastPageWidth;
    }

    private float getLastPageHeight() {
        return GlobalVar.g_LastPageHeight;
    }

    /**
     * Starts a system file chooser for any MIME type; the result comes back to this fragment with
     * IMPORT_FILE_NAME, and if no app can handle it a toast is shown.
     */
    public void importLabel() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(target, "Select a File"),
                    IntentKind.IMPORT_FILE_NAME);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }

    }
    public void showSystemActivity() {
        Intent intent = new Intent(requireActivity(), SystemActivity.class);
        startActivity(intent);
    }
    private void fontManager() {
        Intent intent = new Intent(requireActivity(), FontManagerActivity.class);
        startActivity(intent);
    }

    public void printConfig() {
        formFrequentlyUsed.printConfig();

    }
    String tagAddText = "addComponentText";
    /**
     * Adds text only when bNewVersion is true; otherwise nothing happens.
     */
    public void addText(String text) {
        if (bNewVersion) {
            addComponentText(text);
        }
    }

    /**
     * Adds the text to each focused workarea; with no focused page nothing is added.
     */
    private void addComponentText(String text) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentText(text);
            }
        }
    }
    private void addComponentText2(String name, int width, int height) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentText2(name, width, height);
            }
        }
    }
    /**
     * New barcodes and QR codes start with the default content "1234567890" on each focused page.
     */
    private void addComponentOneDCode() {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentOneDCode("1234567890");
            }
        }
    }

    private void addComponentTwoDCode() {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentTwoDCode("1234567890");
            }
        }
    }

    /**
     * Adds an image component, then opens the file chooser; the picked file arrives at the
     * activity's result handler with REQUEST_CODE_GET_IMAGE, because chooseFile2 starts it from
     * the activity.
     */
    private void addComponentImage() {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentImage();
            }
        }

        chooseFile2(IntentKind.REQUEST_CODE_GET_IMAGE);
    }
    /**
     * The camera result comes back to this fragment with REQUEST_GET_PICTURE_DATA_FROM_CAMERA.
     */
    public void TakeCameraForComponentImage(int requestCode) {

        Intent intent = new Intent(requireActivity(), TakeCameraActivity.class);
        startActivityForResult(intent,
                IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA);
    }
    /**
     * Starts the chooser from the activity with the caller's request code; a missing file manager
     * only shows a toast.
     */
    public void chooseFile2(int requestCode) {
        final Intent chooseFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFileIntent.setType("*/*");
        chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            requireActivity().startActivityForResult(
                    Intent.createChooser(chooseFileIntent, "Select a File"), requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Please choose a image file.", Toast.LENGTH_SHORT).show();
        }
    }
    private void addComponentBox() {

        for (WorkareaView3 w : mWorkAreaViewList) {
            if (w.IsFocus()) {
                w.addComponentBox();
            }
        }
    }
    private void addComponentBar() {
        for (WorkareaView3 w : mWorkAreaViewList) {
            if (w.IsFocus()) {
                w.addComponentBar();
            }
        }
    }

    /**
     * If any page has a selection, every page with a selection zooms its selected components one
     * step and the page zoom is left alone; with no selection anywhere, each page zooms in one
     * step.
     */
    private void changeSizeAdd() {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.isHaveSelectComponent()) {
                for (WorkareaView3 w : mWorkAreaViewList) {
                    if (w.isHaveSelectComponent())
                        w.zoomComponent(1);
                }
                return;
            }
        }
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.zoomPage(1);
        }
    }

    /**
     * Mirrors changeSizeAdd with a step of -1: selected components shrink, and with no selection
     * each page zooms out.
     */
    private void changeSizeSub() {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.isHaveSelectComponent()) {
                for (WorkareaView3 w : mWorkAreaViewList) {
                    if (w.isHaveSelectComponent())
                        w.zoomComponent(-1);
                }
                return;
            }
        }
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.zoomPage(-1);
        }
    }
    /**
     * Rejects sizes above the default printer's limits with a toast and changes nothing. Otherwise
     * it stores the size in preferences truncated to int (40.7 becomes 40), adds new workareas
     * when fewer than count exist, removes entries from index count on when more exist, and then
     * applies the size.
     */
    public void setPageSize(int count, float width, float height) {
        if (GlobalVar.g_enumDefaultPrinter != null) {
            if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                String text = String.format("",
                        context.getString(R.string.widthoutscope),
                        context.getString(R.string.curprintermaxwidth), GlobalVar.g_enumDefaultPrinter.getMaxWidth());

                Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                toast.show();
                return;
            }

            if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                String text = String.format("",
                        context.getString(R.string.heightoutscope),
                        context.getString(R.string.curprintermaxheight),
                        GlobalVar.g_enumDefaultPrinter.getMaxHeight());
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                toast.show();
                return;
            }
        }

        SharePreferenceUtil.instance(context).saveInt(
                SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int) width);
        SharePreferenceUtil.instance(context).saveInt(
                SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int) height);

        if (mWorkAreaViewList.size() < count) {
            for (int i = 0; i < count - mWorkAreaViewList.size(); i++) {
                WorkareaView3 work = new WorkareaView3(this);
                mWorkAreaViewList.add(work);
            }
        } else if (mWorkAreaViewList.size() > count) {
            for (int i = count; i < mWorkAreaViewList.size(); i++) {
                WorkareaView3 work = mWorkAreaViewList.get(i);
                mWorkAreaViewList.remove(i);
            }
        }

        for (final WorkareaView3 work : mWorkAreaViewList) {
            work.setPageSize(width, height);
        }

        // A single page gets focus without a focus frame; with several pages only the first is
        // given focus and a frame, and the others keep their focus state.
        if (mWorkAreaViewList.size() == 1) {
            for (WorkareaView3 w : mWorkAreaViewList) {
                w.setFocus(true);
                w.showFocus(false);
            }
        } else {
            mWorkAreaViewList.get(0).setFocus(true);
            mWorkAreaViewList.get(0).showFocus(true);

        }

    }
    /**
     * Same checks, preference writes, resizing and focus rules as setPageSize, but each page is
     * sized through setPageSize2; the page size dialogs use this version.
     */
    public void setPageSize2(int count, float width, float height) {
        if (GlobalVar.g_enumDefaultPrinter != null) {
            if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                String text = String.format("",
                        context.getString(R.string.widthoutscope),
                        context.getString(R.string.curprintermaxwidth), GlobalVar.g_enumDefaultPrinter.getMaxWidth());

                Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                toast.show();
                return;
            }

            if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                String text = String.format("",
                        context.getString(R.string.heightoutscope),
                        context.getString(R.string.curprintermaxheight),
                        GlobalVar.g_enumDefaultPrinter.getMaxHeight());
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                toast.show();
                return;
            }
        }

        SharePreferenceUtil.instance(context).saveInt(
                SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int) width);
        SharePreferenceUtil.instance(context).saveInt(
                SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int) height);

        if (mWorkAreaViewList.size() < count) {
            for (int i = 0; i < count - mWorkAreaViewList.size(); i++) {
                WorkareaView3 work = new WorkareaView3(this);
                mWorkAreaViewList.add(work);
            }
        } else if (mWorkAreaViewList.size() > count) {
            for (int i = count; i < mWorkAreaViewList.size(); i++) {
                WorkareaView3 work = mWorkAreaViewList.get(i);
                mWorkAreaViewList.remove(i);
            }
        }

        for (final WorkareaView3 work : mWorkAreaViewList) {
            work.setPageSize2(width, height);
        }

        if (mWorkAreaViewList.size() == 1) {
            for (WorkareaView3 w : mWorkAreaViewList) {
                w.setFocus(true);
                w.showFocus(false);
            }
        } else {
            mWorkAreaViewList.get(0).setFocus(true);
            mWorkAreaViewList.get(0).showFocus(true);

        }

    }

    /**
     * One byte per pixel, row-major: 1 when the RGB part is all zero (black, whatever the alpha),
     * otherwise 0. For example 0xFF000000 gives 1 and 0xFF010000 gives 0.
     */
    private byte[] getBinPixel(Bitmap printBmp) {
        byte[] bBinData = new byte[printBmp.getWidth() * printBmp.getHeight()];
        for (int i = 0; i < printBmp.getHeight(); i++) {
            for (int j = 0; j < printBmp.getWidth(); j++) {
                int pixel = printBmp.getPixel(j, i);
                if ((pixel & 0x00ffffff) > 0) {
                    bBinData[i * printBmp.getWidth() + j] = 0;
                } else {
                    bBinData[i * printBmp.getWidth() + j] = 1;

                }
            }
        }
        return bBinData;
    }
    /**
     * Packs the bitmap to one bit per pixel with an 8-byte little-endian width/height header.
     * Landscape directions keep rows, portrait ones read columns so the header swaps the
     * dimensions, and any other direction returns null.
     */
    private byte[] funPrtBinData(Bitmap printBmp, EnumDirectory dir, boolean bMtHead) {
        int width = printBmp.getWidth();
        int height = printBmp.getHeight();
        byte[] bBinData = getBinPixel(printBmp);

        if (dir == EnumDirectory.DIR_LANDSCAPE_0) {
            // Rounds the width up to a multiple of 8: a 20 pixel width gives 24, so each row takes
            // 3 bytes.
            int width1 = (width + 7) / 8 * 8;
            int height1 = height;

            // Buffer size is the packed rows plus the 8 header bytes; for 24 by 10 that is 24*10/8
            // + 8 = 38 bytes.
            byte[] data = new byte[width1 * height1 / 8 + 8];

            data[0] = (byte) (width1 & 0xff);
            data[1] = (byte) (width1 >> 8 & 0xff);
            data[2] = (byte) (width1 >> 16 & 0xff);
            data[3] = (byte) (width1 >> 24 & 0xff);
            data[4] = (byte) (height1 & 0xff);
            data[5] = (byte) (height1 >> 8 & 0xff);
            data[6] = (byte) (height1 >> 16 & 0xff);
            data[7] = (byte) (height1 >> 24 & 0xff);

            int k = 0;
            for (int j = 0; j < height1; j++) {
                // Width of the whole-byte part: 20 pixels gives 16, and the remaining 4 pixels go
                // into a third byte, highest bit first.
                int int1 = width / 8 * 8;
                for (int i = 0; i < int1; i += 8) {
                    for (int u8Pos = 0; u8Pos < 8; u8Pos++) {
                        // The array starts at zero and each bit position is added once per byte,
                        // so the addition acts as a bitwise OR with the first pixel in bit 7.
                        data[k + 8] += (bBinData[j * width + i + u8Pos] << (7 - u8Pos));
                    }
                    k++;
                }

                for (int i = int1; i < int1 + (width % 8); i++) {
                    data[k + 8] = 0;
                    for (int q = 0; q < width % 8; q++) {
                        data[k + 8] += (bBinData[j * width + i + q] << (7 - q));
                    }
                    k++;
                }
            }
            return data;
        } else if (dir == EnumDirectory.DIR_LANDSCAPE_180) {
            int width1 = (width + 7) / 8 * 8;
            int height1 = height;

            byte[] data = new byte[width1 * height1 / 8 + 8];

            data[0] = (byte) (width1 & 0xff);
            data[1] = (byte) (width1 >> 8 & 0xff);
            data[2] = (byte) (width1 >> 16 & 0xff);
            data[3] = (byte) (width1 >> 24 & 0xff);
            data[4] = (byte) (height1 & 0xff);
            data[5] = (byte) (height1 >> 8 & 0xff);
            data[6] = (byte) (height1 >> 16 & 0xff);
            data[7] = (byte) (height1 >> 24 & 0xff);
            int k = 0;

            for (int j = width - 1; j >= 0; j--) {
                int int1 = height / 8 * 8;
                for (int i = int1 - 1; i >= 0; i -= 8) {
                    data[k + 8] = 0;
                    for (int u8Pos = 0; u8Pos < 8; u8Pos++) {
                        data[k + 8] += (bBinData[(i - u8Pos) * width + j] << (7 - u8Pos));
                    }
                    k++;
                }
                for (int i = height % 8 + int1; i > int1; i -= 8) {
                    data[k + 8] = 0;
                    for (int q = 0; q < width % 8; q++) {
                        data[k + 8] += (bBinData[(i - q) * width + j] << (7 - q));
                    }
                    k++;
                }
            }
            return data;
        } else if (dir == EnumDirectory.DIR_PORTRAIT_90) {
            int width1 = (height + 7) / 8 * 8;
            int height1 = width;

            byte[] data = new byte[width1 * height1 / 8 + 8];

            data[0] = (byte) (width1 & 0xff);
            data[1] = (byte) (width1 >> 8 & 0xff);
            data[2] = (byte) (width1 >> 16 & 0xff);
            data[3] = (byte) (width1 >> 24 & 0xff);
            data[4] = (byte) (height1 & 0xff);
            data[5] = (byte) (height1 >> 8 & 0xff);
            data[6] = (byte) (height1 >> 16 & 0xff);
            data[7] = (byte) (height1 >> 24 & 0xff);

            int k = 0;
            for (int j = 0; j < width; j++) {
                int int1 = height / 8 * 8;
                for (int i = int1 - 1; i >= 0; i -= 8) {
                    data[k + 8] = 0;
                    for (int u8Pos = 0; u8Pos < 8; u8Pos++) {
                        data[k + 8] += (bBinData[(i - u8Pos) * width + j] << (7 - u8Pos));
                    }
                    k++;
                }
                for (int i = height % 8 + int1; i > int1; i -= 8) {
                    data[k + 8] = 0;
                    for (int q = 0; q < width % 8; q++) {
                        data[k + 8] += (bBinData[(i - q) * width + j] << (7 - q));
                    }
                    k++;
                }
            }
            return data;
        } else if (dir == EnumDirectory.DIR_PORTRAIT_270) {
            int width1 = (height + 7) / 8 * 8;
            int height1 = width;

            byte[] data = new byte[width1 * height1 / 8 + 8];
            data[0] = (byte) (width1 & 0xff);
            data[1] = (byte) (width1 >> 8 & 0xff);
            data[2] = (byte) (width1 >> 16 & 0xff);
            data[3] = (byte) (width1 >> 24 & 0xff);
            data[4] = (byte) (height1 & 0xff);
            data[5] = (byte) (height1 >> 8 & 0xff);
            data[6] = (byte) (height1 >> 16 & 0xff);
            data[7] = (byte) (height1 >> 24 & 0xff);

            int k = 0;
            for (int j = width - 1; j >= 0; j--) {
                int int1 = height / 8 * 8;
                for (int i = 0; i < int1; i += 8) {
                    data[k + 8] = 0;
                    for (int im = 0; im < 8; im++) {
                        data[k + 8] += (bBinData[(i + im) * width + j] << (7 - im));
                    }
                    k++;
                }

                for (int i = int1; i < height % 8 + int1; i++) {
                    data[k + 8] = 0;
                    for (int im = 0; im < width % 8; im++) {
                        data[k + 8] += (bBinData[(i + im) * width + j] << (7 - im));
                    }
                    k++;
                }
            }

            return data;
        } else if (dir == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {
            int width1 = (height + 7) / 8 * 8;
            int height1 = width;

            byte[] data = new byte[width1 * height1 / 8 + 8];
            data[0] = (byte) (width1 & 0xff);
            data[1] = (byte) (width1 >> 8 & 0xff);
            data[2] = (byte) (width1 >> 16 & 0xff);
            data[3] = (byte) (width1 >> 24 & 0xff);
            data[4] = (byte) (height1 & 0xff);
            data[5] = (byte) (height1 >> 8 & 0xff);
            data[6] = (byte) (height1 >> 16 & 0xff);
            data[7] = (byte) (height1 >> 24 & 0xff);
            int k = 0;
            for (int j = 0; j < width; j++) {
                int int1 = height / 8 * 8;
                for (int i = 0; i < int1; i += 8) {
                    data[k + 8] = 0;
                    for (int im = 0; im < 8; im++) {
                        data[k + 8] += (bBinData[(i + im) * width + j] << (7 - im));
                    }
                    k++;
                }

                for (int i = int1; i < height % 8 + int1; i++) {
                    data[k + 8] = 0;
                    for (int im = 0; im < width % 8; im++) {
                        data[k + 8] += (bBinData[(i + im) * width + j] << (7 - im));
                    }
                    k++;
                }
            }

            return data;
        } else {
            return null;
        }

    }
    /**
     * Cuts a capWidth by capHeight window starting at orginX/orginY from an ARGB pixel array into
     * one byte per pixel, where anything but pure white RGB counts as ink (1). Direction 0 reads
     * the page turned 180 degrees, direction 2 reads it as stored, and any other value leaves
     * every byte at 0.
     */
    private byte[] getBinPixel(int[] printBmp, int pageWidth, int pageHeight, int orginX, int orginY, int capWidth, int capHeight, int dir) {
        byte[] bBinData = new byte[capWidth * capHeight];

        int k = 0;
        if (dir == 0) {
            for (int i = orginY; i < orginY + capHeight; i++) {
                for (int j = orginX; j < orginX + capWidth; j++) {
                    // Reads the mirrored index: with pageWidth 100 and pageHeight 50, window pixel
                    // (0,0) comes from index 99 + 49*100 = 4999, the last pixel of the page.
                    int pixel = printBmp[pageWidth - j - 1 + (pageHeight - i - 1) * pageWidth];
                    if ((pixel & 0x00ffffff) == 0x00ffffff) {
                        bBinData[k] = 0;
                    } else {
                        bBinData[k] = 1;
                    }
                    k++;
                }
            }
        } else if (dir == 2) {
            for (int i = orginY; i < orginY + capHeight; i++) {
                for (int j = orginX; j < orginX + capWidth; j++) {
                    // Uses capWidth as the row stride, which matches the page only when the window
                    // is as wide as the page, as printLabel always passes.
                    int pixel = printBmp[i * capWidth + j];
                    if ((pixel & 0x00ffffff) == 0x00ffffff) {
                        bBinData[k] = 0;
                    } else {
                        bBinData[k] = 1;
                    }
                    k++;
                }
            }
        }

        return bBinData;
    }

    // Packs one byte per pixel into one bit per pixel, behind an 8 byte width/height header
    private byte[] funPrtBinData(byte[] bBinData, int orginX, int orginY, int capWidth, int capHeight, EnumDirectory dir, boolean bMtHead) {
        // Each row is padded to whole bytes: with capWidth 12 the header says 16, pixels 0 to 7
        // fill the first byte, and pixels 8 to 11 fill the high nibble of the second.
        if (dir == EnumDirectory.DIR_LANDSCAPE_0) {
            int width = (capWidth + 7) / 8 * 8;
            int height = capHeight;

            byte[] data = new byte[width * height / 8 + 8];
            data[0] = (byte) (width & 0xff);
            data[1] = (byte) (width >> 8 & 0xff);
            data[2] = (byte) (width >> 16 & 0xff);
            data[3] = (byte) (width >> 24 & 0xff);
            data[4] = (byte) (height & 0xff);
            data[5] = (byte) (height >> 8 & 0xff);
            data[6] = (byte) (height >> 16 & 0xff);
            data[7] = (byte) (height >> 24 & 0xff);

            int k = 0;
            for (int j = 0; j < height; j++) {
                // Whole-byte part of the row; the bits that follow this loop hold the capWidth % 8
                // trailing pixels.
                int int1 = capWidth / 8 * 8;
                for (int i = 0; i < int1; i += 8) {
                    for (int u8Pos = 0; u8Pos < 8; u8Pos++) {
                        data[k + 8] += (bBinData[j * capWidth + i + u8Pos] << (7 - u8Pos));
                    }
                    k++;
                }

                int rest = capWidth % 8;
                // True only when capWidth is not a multiple of 8, so a partial byte is written
                // only when there are leftover pixels.
                if (int1 < int1 + rest) {
                    data[k + 8] = 0;
                    for (int q = 0; q < rest; q++) {
                        data[k + 8] += (bBinData[j * capWidth + int1 + q] << (7 - q));
                    }
                    k++;
                }
            }

            return data;
        } else if (dir == EnumDirectory.DIR_LANDSCAPE_180) {
            int width = (capWidth + 7) / 8 * 8;
            int height = capHeight;

            byte[] data = new byte[width * height / 8 + 8];
            data[0] = (byte) (width & 0xff);
            data[1] = (byte) (width >> 8 & 0xff);
            data[2] = (byte) (width >> 16 & 0xff);
            data[3] = (byte) (width >> 24 & 0xff);
            data[4] = (byte) (height & 0xff);
            data[5] = (byte) (height >> 8 & 0xff);
            data[6] = (byte) (height >> 16 & 0xff);
            data[7] = (byte) (height >> 24 & 0xff);
            int k = 0;

            for (int j = capWidth - 1; j >= 0; j--) {
                int int1 = capHeight / 8 * 8;
                for (int i = int1 - 1; i >= 0; i -= 8) {
                    data[k + 8] = 0;
                    for (int u8Pos = 0; u8Pos < 8; u8Pos++) {
                        data[k + 8] += (bBinData[(i - u8Pos) * capWidth + j] << (7 - u8Pos));
                    }
                    k++;
                }

                for (int i = capHeight % 8 + int1; i > int1; i -= 8) {
                    data[k + 8] = 0;
                    for (int q = 0; q < capWidth % 8; q++) {
                        data[k + 8] += (bBinData[(i - q) * capWidth + j] << (7 - q));
                    }
                    k++;
                }
            }

            return data;
        } else if (dir == EnumDirectory.DIR_PORTRAIT_90) {
            int width = (capHeight + 7) / 8 * 8;
            int height = capWidth;

            byte[] data = new byte[width * height / 8 + 8];
            data[0] = (byte) (width & 0xff);
            data[1] = (byte) (width >> 8 & 0xff);
            data[2] = (byte) (width >> 16 & 0xff);
            data[3] = (byte) (width >> 24 & 0xff);
            data[4] = (byte) (height & 0xff);
            data[5] = (byte) (height >> 8 & 0xff);
            data[6] = (byte) (height >> 16 & 0xff);
            data[7] = (byte) (height >> 24 & 0xff);

            int k = 0;
            for (int j = 0; j < capWidth; j++) {
                int int1 = capHeight / 8 * 8;
                for (int i = int1 - 1; i >= 0; i -= 8) {
                    data[k + 8] = 0;
                    for (int u8Pos = 0; u8Pos < 8; u8Pos++) {
                        data[k + 8] += (bBinData[(i - u8Pos) * capWidth + j] << (7 - u8Pos));
                    }
                    k++;
                }

                int i = capHeight % 8 + int1;
                if (i > int1) {
                    data[k + 8] = 0;
                    for (int q = 0; q < capWidth % 8; q++) {
                        data[k + 8] += (bBinData[(i - q) * capWidth + j] << (7 - q));
                    }
                    k++;
                }
            }

            return data;
        } else if (dir == EnumDirectory.DIR_PORTRAIT_270) {
            int width = (capHeight + 7) / 8 * 8;
            int height = capWidth;

            byte[] data = new byte[width * height / 8 + 8];
            data[0] = (byte) (width & 0xff);
            data[1] = (byte) (width >> 8 & 0xff);
            data[2] = (byte) (width >> 16 & 0xff);
            data[3] = (byte) (width >> 24 & 0xff);
            data[4] = (byte) (height & 0xff);
            data[5] = (byte) (height >> 8 & 0xff);
            data[6] = (byte) (height >> 16 & 0xff);
            data[7] = (byte) (height >> 24 & 0xff);

            int k = 0;
            for (int j = capWidth - 1; j >= 0; j--) {
                int int1 = capHeight / 8 * 8;
                for (int i = 0; i < int1; i += 8) {
                    data[k + 8] = 0;
                    for (int im = 0; im < 8; im++) {
                        data[k + 8] += (bBinData[(i + im) * capWidth + j] << (7 - im));
                    }
                    k++;
                }

                if (int1 < capHeight % 8 + int1) {
                    data[k + 8] = 0;
                    for (int im = 0; im < capWidth % 8; im++) {
                        data[k + 8] += (bBinData[(int1 + im) * capWidth + j] << (7 - im));
                    }
                    k++;
                }
            }

            return data;
        } else if (dir == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {
            int width = (capHeight + 7) / 8 * 8;
            int height = capWidth;

            byte[] data = new byte[width * height / 8 + 8];
            data[0] = (byte) (width & 0xff);
            data[1] = (byte) (width >> 8 & 0xff);
            data[2] = (byte) (width >> 16 & 0xff);
            data[3] = (byte) (width >> 24 & 0xff);
            data[4] = (byte) (height & 0xff);
            data[5] = (byte) (height >> 8 & 0xff);
            data[6] = (byte) (height >> 16 & 0xff);
            data[7] = (byte) (height >> 24 & 0xff);
            int k = 0;
            for (int j = 0; j < capWidth; j++) {
                int int1 = capHeight / 8 * 8;
                for (int i = 0; i < int1; i += 8) {
                    data[k + 8] = 0;
                    for (int im = 0; im < 8; im++) {
                        data[k + 8] += (bBinData[(i + im) * capWidth + j] << (7 - im));
                    }
                    k++;
                }

                if (int1 < capHeight % 8 + int1) {
                    data[k + 8] = 0;
                    for (int im = 0; im < capWidth % 8; im++) {
                        data[k + 8] += (bBinData[(int1 + im) * capWidth + j] << (7 - im));
                    }
                    k++;
                }
            }

            return data;
        } else {
            return null;
        }
    }

    // Row-delta compression: each row is XOR-ed with its neighbour and only non-zero bytes are kept,
    // indexed by three levels of bit masks
    private Graph EncodeTopixCompress(byte[] src, int w, int h, Bitmap fileSrc,
                                      EnumDirectory direct) {
        // Reads back the little-endian header written by funPrtBinData: bytes 18 00 00 00 give
        // width 24 and three bytes per row.
        int tmpw = src[0] & 0xff;
        tmpw += ((src[1] & 0xff) << 8);
        tmpw += ((src[2] & 0xff) << 16);
        tmpw += ((src[3] & 0xff) << 24);
        int tmph = src[4] & 0xff;
        tmph += ((src[5] & 0xff) << 8);
        tmph += ((src[6] & 0xff) << 16);
        tmph += ((src[7] & 0xff) << 24);

        // Bytes per row, rounded up: width 20 gives 3.
        int w1 = (tmpw + 7) / 8;
        int h1 = tmph;


        int dstcnt = 0;
        // One byte list per row, so rows can be built in any order and then joined top to bottom.
        List<Byte>[] dstbyte = new List[h1];
        for (int i = 0; i < h1; i++)
            dstbyte[i] = new ArrayList<Byte>();

        int k = 0;
        byte lc = 0;
        byte llc = 0;
        byte lllc = 0;
        int llcpos = 0, lllcpos = 0;

        // Each row is XORed with the row above it, and row 0 is kept raw, so a row identical to
        // the one above encodes as all zeros.
        for (int i = h1 - 1; i >= 0; i--) {
            // Slot for the top-level mask lllc at index 0; every row adds at least this byte, so
            // an unchanged row costs exactly one byte, [0x00].
            dstbyte[i].add((byte) 0);
            llc = 0;
            lllc = 0;
            lc = 0;

            for (int j = 0; j < w1; j++) {
                if (i == 0) {
                    k = (src[(i * w1 + j + 8)]);
                } else {
                    k = ((byte) (src[(i * w1 + j + 8)] ^ src[((i - 1) * w1 + j + 8)]));
                }
                // Mask bytes are added only when needed: an llc slot at the first changed byte of
                // a 64-byte group, and an lc slot at the first changed byte of an 8-byte group,
                // each just before the data.
                if (k != 0) {
                    if (lc == 0) {
                        if (llc == 0) {
                            lllcpos = dstbyte[i].size();
                            dstbyte[i].add(llc);
                        }

                        llcpos = dstbyte[i].size();
                        dstbyte[i].add(lc);
                    }

                    // Bit positions: lc marks the byte within its group of 8, llc the group of 8
                    // within its group of 64, and lllc the group of 64. For j = 70 this gives lc
                    // 0x02, llc 0x80, lllc 0x40, so lllc covers at most 512 bytes (4096 dots) per
                    // row.
                    lc |= (0x80 >> (j % 8));
                    llc |= (0x80 >> ((j / 8) % 8));
                    lllc |= (0x80 >> ((j / 64)));

                    dstbyte[i].add((byte) (k));

                    // The three masks are written back after each data byte, so their slots hold
                    // the final OR when the row ends. Example row [0x00,0x0F] over a zero row
                    // encodes as [0x80,0x80,0x40,0x0F].
                    dstbyte[i].set(0, lllc);
                    dstbyte[i].set(lllcpos, llc);
                    dstbyte[i].set(llcpos, lc);
                }
                // Ending an 8-byte group clears lc so the next change opens a new lc slot; ending
                // a 64-byte group also clears llc.
                if (j % 8 == 7) {
                    lc = 0;

                    if ((j % 64) == 63) {
                        llc = 0;
                    }
                }
            }

            dstcnt += dstbyte[i].size();
        }

        // Every row adds at least one byte, so dst stays null only when the height is 0.
        byte[] dst = null;
        if (dstcnt > 0)
            dst = new byte[dstcnt];

        k = 0;
        for (int i = 0; i < h1; i++) {
            for (int j = 0; j < dstbyte[i].size(); j++) {
                dst[k] = dstbyte[i].get(j).byteValue();
                k++;
            }
        }

        // Width is reported in dots rounded up to whole bytes, and size is the compressed length
        // that printLabel puts in the GRAPH command.
        Graph graph = new Graph(dst, dstcnt);
        graph.width = w1 * 8;
        graph.height = h1;

        return graph;
    }
    /**
     * Same row-XOR mask encoding as the five-argument overload; printLabel calls this one for each
     * band.
     */
    private Graph EncodeTopixCompress(byte[] src, EnumDirectory direct) {
        int tmpw = src[0] & 0xff;
        tmpw += ((src[1] & 0xff) << 8);
        tmpw += ((src[2] & 0xff) << 16);
        tmpw += ((src[3] & 0xff) << 24);
        int tmph = src[4] & 0xff;
        tmph += ((src[5] & 0xff) << 8);
        tmph += ((src[6] & 0xff) << 16);
        tmph += ((src[7] & 0xff) << 24);

        int w1 = (tmpw + 7) / 8;
        int h1 = tmph;


        int dstcnt = 0;
        List<Byte>[] dstbyte = new List[h1];
        for (int i = 0; i < h1; i++)
            dstbyte[i] = new ArrayList<Byte>();

        int k = 0;

        byte lc = 0;
        byte llc = 0;
        byte lllc = 0;

        int llcpos = 0, lllcpos = 0;

        for (int i = h1 - 1; i >= 0; i--) {
            dstbyte[i].add((byte) 0);
            llc = 0;
            lllc = 0;
            lc = 0;

            for (int j = 0; j < w1; j++) {
                if (i == 0) {
                    k = (src[(i * w1 + j + 8)]);
                } else {
                    k = ((byte) (src[(i * w1 + j + 8)] ^ src[((i - 1) * w1 + j + 8)]));
                }
                if (k != 0) {
                    if (lc == 0) {
                        if (llc == 0) {
                            lllcpos = dstbyte[i].size();
                            dstbyte[i].add(llc);
                        }

                        llcpos = dstbyte[i].size();
                        dstbyte[i].add(lc);
                    }

                    lc |= (0x80 >> (j % 8));
                    llc |= (0x80 >> ((j / 8) % 8));
                    lllc |= (0x80 >> ((j / 64)));

                    dstbyte[i].add((byte) (k));

                    dstbyte[i].set(0, lllc);
                    dstbyte[i].set(lllcpos, llc);
                    dstbyte[i].set(llcpos, lc);
                }
                if (j % 8 == 7) {
                    lc = 0;

                    if ((j % 64) == 63) {
                        llc = 0;
                    }
                }
            }

            dstcnt += dstbyte[i].size();
        }

        byte[] dst = null;
        if (dstcnt > 0)
            dst = new byte[dstcnt];

        k = 0;
        for (int i = 0; i < h1; i++) {
            for (int j = 0; j < dstbyte[i].size(); j++) {
                dst[k] = dstbyte[i].get(j).byteValue();
                k++;
            }
        }

        Graph graph = new Graph(dst, dstcnt);
        graph.width = w1 * 8;
        graph.height = h1;

        return graph;
    }

    /**
     * Handshake flag for the print thread: it sets -1 before each queue entry and waits until
     * receiver, Wi-Fi or a disabled shake sets 1.
     */
    private int mCanPrint = 0;
    /**
     * Cleared before each label and set by receiver; the thread waits on it between labels when
     * bIsPagePrint is false.
     */
    private boolean mCanPrintNext = false;

    /**
     * Result of the row compression: the encoded bytes, their count, the width in dots rounded up
     * to a multiple of 8, and the number of rows.
     */
    private class Graph {
        public Graph(byte[] d, int s) {
            data = d;
            size = s;
        }

        int width;
        int height;

        int size;
        byte[] data;
    }
    /**
     * Text that does not parse leaves the spacing at 0, which is then applied to each focused
     * page.
     */
    private void changeRowSpace(String str) {
        float rowspace = 0;

        try {
            rowspace = Float.parseFloat(str);
        } catch (Exception e) {

        }

        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeRowSpace(rowspace);
            }
        }
    }

    /**
     * Every page first runs changeTextStyle3; only focused pages then take the column spacing,
     * which falls back to 0 when the text does not parse.
     */
    private void changeColSpace(String str) {
        float colspace = 0;

        try {
            colspace = Float.parseFloat(str);
        } catch (Exception e) {

        }



        for (WorkareaView3 value : mWorkAreaViewList) {
            value.changeTextStyle3();
            if (value.IsFocus()) {
                value.changeColSpace(colspace);
            }
        }
    }
    /**
     * This and the similar setters below apply a value to each focused page and redraw it at once.
     */
    private void changeComponentLeftMargin(float left) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeLeftMargin(left);
                value.UpdateWindow();
            }
        }
    }
    private void changeComponentTopMargin(float top) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeTopMargin(top);
                value.UpdateWindow();
            }
        }
    }
    private void changeComponentWidth(float width) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeComponentWidth(width);
                value.UpdateWindow();
            }
        }
    }
    private void changeComponentHeight(float height) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeComponentHeight(height);
                value.UpdateWindow();
            }
        }
    }
    private void changeFontSize(int fontsize) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeFontSize(fontsize);
                value.UpdateWindow();
            }
        }
    }
    public void changeThickness(float thickness) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeThickness(thickness);
                value.UpdateWindow();
            }
        }
    }
    private void changeImageGrayTh(int grayth) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeImageGrayTh(grayth);
                value.UpdateWindow();
            }
        }
    }

    /**
     * Sends the Bluetooth interface-select command with an empty parameter and no reply handler.
     */
    public void configSensor() {
        SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_INTERFACE_BLUETH, "");
    }

    /**
     * Selects the Bluetooth interface first and then sends the self-print command, in that order.
     */
    public void printSelf() {
        SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_INTERFACE_BLUETH, "");
        SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_PRTSELF, "");
    }

    /**
     * Only the first page keeps the sensor setting, and only when bNewVersion is true.
     */
    public void changeSensor(PrinterEnumCollect.EnumSensor sensor) {
        if (bNewVersion == false) {
        } else {
            mWorkAreaViewList.get(0).changeSensor(sensor);
        }
    }

    /**
     * Density goes to every page, while offset, gap size and speed below go only to the first
     * page.
     */
    private void changeDensity(int density) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.changeDensity(density);
        }
    }

    private void changeOffset(int offset) {
        mWorkAreaViewList.get(0).changeOffset(offset);
    }

    private void changeGapSize(int gapsize) {
        if (bNewVersion == false) {
        } else {
            mWorkAreaViewList.get(0).changeGapSize(gapsize);
        }
    }

    private void changePrintSpeed(int speed) {
        if (bNewVersion == false) {
        } else {
            mWorkAreaViewList.get(0).changePrintSpeed(speed);
        }
    }

    private void setMultipleSelect(boolean isMultipleSelect) {
        if (bNewVersion == false) {
        } else {
            for (WorkareaView3 value : mWorkAreaViewList) {
                if (value.IsFocus()) {
                    value.setMultipleSelect(isMultipleSelect);
                }
            }
        }
    }
    private void changeRotateAngle(int angle) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeRotateAngle(angle);
            }
        }
    }

    private void changeRotateAngle2(int angle) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeRotateAngle2(angle);
            }
        }
    }

    /**
     * Reuses the REQUEST_PRINTDESIGN_NAME request code for the printer configuration screen.
     */
    private void showPrinterInsidePara() {
        Intent intent = new Intent(requireActivity(), PrinterConfigActivity.class);
        startActivityForResult(intent, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    private void preShowPrinterSettingActivity() {
    }

    private void showPrinterSettingActivity() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PrinterSettingActivity.class);
        startActivity(intent);

    }

    /**
     * Builds two CRLF-terminated diagnostic lines; an encoding or send failure is swallowed.
     */
    private void getPrintMilage() {

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("DIAGNOSTIC INTERFACE BLUETH\r\n");
        strBuilder.append("DIAGNOSTIC REPORT MILAGE\r\n");

        try {
            SendImpl.sendToPrint(getPrintInterface(), strBuilder.toString().getBytes(""));
        } catch (Exception e) {

        }


    }

    private void btSndFile() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), ZhuangHeActivity.class);
        startActivity(intent);
    }
    /**
     * CLEAR_TOP reuses an existing camera activity in the task; the scan result comes back to this
     * fragment with the caller's request code.
     */
    public void codeScan(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), TakeCameraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, requestCode);
    }

    /**
     * This and the barcode, QR and text style setters below change only focused pages, so with two
     * pages only the active one changes.
     */
    public void changeImageOfComponentImage(String content) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeImageOfComponentImage(content);
            }
        }
    }

    public void changeBarcodeType(String item) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeBarcodeType(item);
            }
        }
    }
    public void changeQRCodeType(String item) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeQRCodeType(item);
            }
        }
    }

    public void changeBarcodeDisplayText(boolean display) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeBarcodeDisplayText(display);
            }
        }
    }

    public void changeTextBold(int type) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeTextBold(type);
            }
        }
    }

    public void changeTextItalic(int type) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeTextItalic(type);
            }
        }
    }

    public void changeTextUnderline(int type) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeTextUnderline(type);
            }
        }
    }

    public void changeTextStyle(int type) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeTextStyle(type);
            }
        }
    }

    public void changeTextStyle2(int type) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.changeTextStyle2(type);
            }
        }
    }

    public void autoSetType(int type) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.auto(type);
            }
        }
    }

    public void setInfoText(String Text) {
    }
    public void TouchEvent(int type, float x, float y) {
    }

    public void showKeyboard() {
    }



    public void showTouchInfo(String info) {

    }

    /**
     * Forwards position and size to the property panel for display.
     */
    public void showPositionInfo(float x, float y, float width, float height) {
       formBasicProperty.showPositionInfo(x,y,width, height);
    }

    public void showPositionInfoMm(ComponentBase componentBase) {

        formBasicProperty.showPositionInfo(componentBase);

    }

    public ComponentBase getActiveXBase() {
        return mCurComponent;
    }

    ComponentBase mCurComponent = null;
    /**
     * Returns at once when bNewVersion is true; otherwise it reads activeX, which must then be
     * non-null.
     */
    public void changeCurSelectActiveX(ActiveXBase activeX) {
        if (bNewVersion)
            return;
        formSysSetting.setLock(activeX.bLock);
        Log.e("tag","changeCurSelectActiveX=" + activeX.bLock);
        formFrequentlyUsed.showFrequently(activeX);

    }

    public void changeSelectComponentContent(ComponentBase componentBase) {

    }

    public int getCutcheckid() {
        return cutcheckid;
    }


    /**
     * Locks or unlocks the selection on focused pages, then shows the current component's lock
     * state, which may differ from bLock when nothing is selected.
     */
    public void setLock(boolean bLock) {
        for (WorkareaView3 v : mWorkAreaViewList) {
            if (v.IsFocus()) {
                v.setLock(bLock);
            }
        }

        if (mCurComponent != null) {
            formSysSetting.setLock(mCurComponent.isLocked());
        }


    }
    /**
     * initView replaces this with the global setting; when false, the print thread sets mCanPrint
     * to 1 and skips waiting for the printer.
     */
    private boolean bEnablePrintShake = true;
    public void enablePrintShake(boolean bEnable) {
        bEnablePrintShake = bEnable;
    }

    public boolean isEnablePrintShake() {
        return bEnablePrintShake;
    }
    /**
     * This setter and the cutter, image display and auto-array setters below apply to every page,
     * so both pages of a double label share them.
     */
    public void setPrintModeHeatOrThermal(PrinterEnumCollect.EnumPrintModeHeatTransfer ot) {
        for (WorkareaView3 v : mWorkAreaViewList) {
            v.setPrintModeHeatOrThermal(ot);
        }
    }

    public void setCutterMode(PrinterEnumCollect.EnumCutterMode ch) {
        Log.e("TAG", "tag=" +  ch.getVal());
        for (WorkareaView3 v : mWorkAreaViewList) {
            v.setCutterMode(ch);
        }
    }
    /**
     * Read from the first page only; print uses getCutterMode to decide whether to split pages.
     */
    public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
       return mWorkAreaViewList.get(0).getPrintModeHeatOrThermal();
    }

    public PrinterEnumCollect.EnumCutterMode getCutterMode() {
        return mWorkAreaViewList.get(0).getCutterMode();
    }

    public void setComponentImageShowAsBin(boolean nShowAsBin) {
        for (WorkareaView3 v : mWorkAreaViewList) {
            v.setComponentImageShowAsBin(nShowAsBin);
        }
    }

    public void setImageAutoArrayMode(int nAutoArrayMode)
    {
        for(WorkareaView3 v : mWorkAreaViewList) {
            v.setImageAutoArrayMode(nAutoArrayMode);
        }
    }

    /**
     * Saves in the container format: it resolves the path, builds a thumbnail strip, writes the
     * pages as XML, compresses that with LZMA, and writes header, thumbnail and data to one file.
     * It returns the resolved path, which also becomes each page's save name.
     */
    private String xmlSaveLabel(Handler mHandler, String saveName, int save) {
        String strReturnValue = "";

        if (saveName.length() < 4) {
            strReturnValue = saveName + "";
        } else if (!saveName.substring(saveName.length() - 4).equalsIgnoreCase("")) {
            strReturnValue = saveName + "";
        } else {
            strReturnValue = saveName;
        }

        // A bare name with no '/' is placed in the global local label folder; a name with a slash
        // is used as given.
        if (strReturnValue.indexOf('/') < 0)
            strReturnValue = GlobalVar.g_LocalFilePath + strReturnValue;

        List<Bitmap> bitmaplst = new ArrayList<Bitmap>();

        // Scales each page so its longer side is 500 px: 640 by 320 gives fScale 1.28 and a 500 by
        // 250 thumbnail, with the sizes truncated.
        for (int k = 0; k < mWorkAreaViewList.size(); k++) {
            Bitmap bitmap = mWorkAreaViewList.get(k).createBitmap(null);
            int nBitmapWidth = bitmap.getWidth();
            int nBitmapHeight = bitmap.getHeight();

            int nMax = nBitmapWidth > nBitmapHeight ? nBitmapWidth : nBitmapHeight;
            float fScale = nMax / 500f;
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / fScale),
                    (int) (bitmap.getHeight() / fScale), false);
            bitmaplst.add(bmp);

        }

        // Strip width is the sum of the thumbnail widths plus 50 px per gap, and its height is the
        // tallest one: 500x250 and 250x500 give 800 by 500. At least one page must exist for the
        // bitmap size to be positive.
        int nTotalWidth = 0;
        int nTotalHeight = 0;
        if (bitmaplst != null) {
            for (int i = 0; i < bitmaplst.size(); i++) {

                Bitmap drawBmp = bitmaplst.get(i);
                int nDrawHeight = drawBmp.getHeight();
                if (nDrawHeight > nTotalHeight) {
                    nTotalHeight = nDrawHeight;
                }

                int nWidth = drawBmp.getWidth();
                nTotalWidth += nWidth;
                int nSplitWidth = 50;
                nTotalWidth += nSplitWidth;

            }

            nTotalWidth -= 50;
        }

        Bitmap newbm = Bitmap.createBitmap(nTotalWidth, nTotalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbm);

        // Draws the thumbnails left to right at the top edge, each one 50 px after the end of the
        // last.
        int nSpaceWidth = 50;
        int nDrawWidth = 0;
        if (bitmaplst != null) {
            for (int i = 0; i < bitmaplst.size(); i++) {

                Bitmap drawBmp = bitmaplst.get(i);
                int nSingleDrawWidth = drawBmp.getWidth();

                canvas.drawBitmap(drawBmp, nDrawWidth, 0, null);

                nDrawWidth += (nSingleDrawWidth + nSpaceWidth);
            }
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(newbm, nTotalWidth, nTotalHeight, false);


        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int nPageCount = 1;

        // Each page becomes a label numbered from 1; its page attributes are written first, then
        // its other components numbered from 1 in list order, so [Page, Text, Barcode] gives Text
        // 1 and Barcode 2.
        XmlLabelWriter.beginWrtieLabelXml(output);
        for (WorkareaView3 v : mWorkAreaViewList) {
            XmlLabelWriter.addLabel(nPageCount);
            List<ComponentBase> aList = v.getComponentList();

            for (ComponentBase cb : aList) {
                if (cb instanceof ComponentPage)
                    XmlLabelWriter.addPageAttribute((ComponentPage) cb, nPageCount);
            }

            int i = 1;
            for (ComponentBase cb : aList) {
                if (cb instanceof ComponentPage)
                    continue;

                XmlLabelWriter.addComponentAttribute(cb, nPageCount, i);
                i++;
            }

            nPageCount++;
        }

        XmlLabelWriter.endWrtieLabelXml();

        FileOutputStream os = null;
        try {
            // A plain copy of the XML also goes to test.xml under DB_PATH; failures there are
            // printed and the save goes on.
            os = new FileOutputStream(DB_PATH + "test.xml");
            os.write(output.toByteArray());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The uncompressed length is kept so the 8-byte size field can follow the 5 LZMA property
        // bytes, which is the order xmlLoadLabel reads.
        long l = output.toByteArray().length;
        ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
        output = new ByteArrayOutputStream();
        try {
            Encoder encoder = new Encoder();
            // Dictionary of 2^23 bytes, with the lc/lp/pb values 3/0/2 and no end marker, so the
            // decoder depends on the stored size to know where the data stops.
            encoder.SetDictionarySize(8388608);
            encoder.SetNumFastBytes(128);
            encoder.SetMatchFinder(1);
            encoder.SetLcLpPb(3, 0, 2);
            encoder.SetEndMarkerMode(false);
            encoder.WriteCoderProperties(output);
            // Writes the size low byte first: 300 gives 2C 01 00 00 00 00 00 00.
            for (int i = 0; i < 8; i++) {
                output.write((int) (l >>> (8 * i)) & 0xFF);
            }

            encoder.Code(input, output, -1, -1, null);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            os = new FileOutputStream(DB_PATH + "Pictures/testcompress.xml");
            os.write(output.toByteArray());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ByteArrayOutputStream xmlLabelStream = new ByteArrayOutputStream();

            // The file starts with 400 zero bytes; putting an empty array into the fresh buffer
            // leaves it unchanged.
            ByteBuffer buffer = ByteBuffer.allocate(400);
            buffer.put(new byte[]{});
            xmlLabelStream.write(buffer.array());

            Log.e("TAG","xmlSaveLabel");
            ByteArrayOutputStream byteBitmap = new ByteArrayOutputStream();
            // JPEG of the thumbnail strip at quality 100, written as a length from TypeConvert
            // followed by the bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteBitmap);
            xmlLabelStream.write(new byte[]{});
            byte byteBitmapArrary[] = byteBitmap.toByteArray();
            xmlLabelStream.write(TypeConvert.getBytes(byteBitmapArrary.length, false));
            xmlLabelStream.write(byteBitmapArrary);

            // Layout after the header: thumbnail length and bytes, the BlxLabel marker, then the
            // compressed XML length and bytes.
            xmlLabelStream.write(BlxLabel.xdarFlag);

            byte blxDataArrary[] = output.toByteArray();
            xmlLabelStream.write(TypeConvert.getBytes(blxDataArrary.length, false));
            xmlLabelStream.write(blxDataArrary);

            String strTestFile = strReturnValue;
            if (strTestFile.length() > 4
                    && !strTestFile.substring(strTestFile.length() - 4).equalsIgnoreCase("")) {
                strTestFile = strTestFile + "";
            }
            os = new FileOutputStream(strTestFile);
            os.write(xmlLabelStream.toByteArray());
            xmlLabelStream.close();
            os.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Storing the path means a later saveLabel(handler, 0) finds a save name and skips the
        // name prompt.
        for (WorkareaView3 wv : mWorkAreaViewList) {
            wv.setSaveName(strReturnValue);
        }
        return strReturnValue;
    }
    /**
     * Same save process as the handler version, but a bare name goes to the global print file
     * folder instead of the local label folder.
     */
    public String xmlSaveLabel(String saveName) {
        String strReturnValue = "";

        if (saveName.length() < 4) {
            strReturnValue = saveName + "";
        } else if (!saveName.substring(saveName.length() - 4).equalsIgnoreCase("")) {
            strReturnValue = saveName + "";
        } else {
            strReturnValue = saveName;
        }

        if (strReturnValue.indexOf('/') < 0)
            strReturnValue = GlobalVar.g_PrintFilePath + strReturnValue;

        List<Bitmap> bitmaplst = new ArrayList<Bitmap>();

        for (int k = 0; k < mWorkAreaViewList.size(); k++) {
            Bitmap bitmap = mWorkAreaViewList.get(k).createBitmap(null);
            int nBitmapWidth = bitmap.getWidth();
            int nBitmapHeight = bitmap.getHeight();

            int nMax = nBitmapWidth > nBitmapHeight ? nBitmapWidth : nBitmapHeight;
            float fScale = nMax / 500f;
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / fScale),
                    (int) (bitmap.getHeight() / fScale), false);
            bitmaplst.add(bmp);

        }

        int nTotalWidth = 0;
        int nTotalHeight = 0;
        if (bitmaplst != null) {
            for (int i = 0; i < bitmaplst.size(); i++) {

                Bitmap drawBmp = bitmaplst.get(i);
                int nDrawHeight = drawBmp.getHeight();
                if (nDrawHeight > nTotalHeight) {
                    nTotalHeight = nDrawHeight;
                }

                int nWidth = drawBmp.getWidth();
                nTotalWidth += nWidth;
                int nSplitWidth = 50;
                nTotalWidth += nSplitWidth;

            }

            nTotalWidth -= 50;
        }

        Bitmap newbm = Bitmap.createBitmap(nTotalWidth, nTotalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbm);

        int nSpaceWidth = 50;
        int nDrawWidth = 0;
        if (bitmaplst != null) {
            for (int i = 0; i < bitmaplst.size(); i++) {

                Bitmap drawBmp = bitmaplst.get(i);
                int nSingleDrawWidth = drawBmp.getWidth();

                canvas.drawBitmap(drawBmp, nDrawWidth, 0, null);

                nDrawWidth += (nSingleDrawWidth + nSpaceWidth);
            }
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(newbm, nTotalWidth, nTotalHeight, false);


        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int nPageCount = 1;

        XmlLabelWriter.beginWrtieLabelXml(output);
        for (WorkareaView3 v : mWorkAreaViewList) {
            XmlLabelWriter.addLabel(nPageCount);
            List<ComponentBase> aList = v.getComponentList();

            for (ComponentBase cb : aList) {
                if (cb instanceof ComponentPage)
                    XmlLabelWriter.addPageAttribute((ComponentPage) cb, nPageCount);
            }

            int i = 1;
            for (ComponentBase cb : aList) {
                if (cb instanceof ComponentPage)
                    continue;

                XmlLabelWriter.addComponentAttribute(cb, nPageCount, i);
                i++;
            }

            nPageCount++;
        }

        XmlLabelWriter.endWrtieLabelXml();

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(DB_PATH + "test.xml");
            os.write(output.toByteArray());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        long l = output.toByteArray().length;
        ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
        output = new ByteArrayOutputStream();
        try {
            Encoder encoder = new Encoder();
            encoder.SetDictionarySize(8388608);
            encoder.SetNumFastBytes(128);
            encoder.SetMatchFinder(1);
            encoder.SetLcLpPb(3, 0, 2);
            encoder.SetEndMarkerMode(false);
            encoder.WriteCoderProperties(output);
            for (int i = 0; i < 8; i++) {
                output.write((int) (l >>> (8 * i)) & 0xFF);
            }

            encoder.Code(input, output, -1, -1, null);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            os = new FileOutputStream(DB_PATH + "Pictures/testcompress.xml");
            os.write(output.toByteArray());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ByteArrayOutputStream xmlLabelStream = new ByteArrayOutputStream();

            ByteBuffer buffer = ByteBuffer.allocate(400);
            buffer.put(new byte[]{});
            xmlLabelStream.write(buffer.array());

            Log.e("TAG","xmlSaveLabel");
            ByteArrayOutputStream byteBitmap = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteBitmap);
            xmlLabelStream.write(new byte[]{});
            byte byteBitmapArrary[] = byteBitmap.toByteArray();
            xmlLabelStream.write(TypeConvert.getBytes(byteBitmapArrary.length, false));
            xmlLabelStream.write(byteBitmapArrary);

            xmlLabelStream.write(BlxLabel.xdarFlag);

            byte blxDataArrary[] = output.toByteArray();
            xmlLabelStream.write(TypeConvert.getBytes(blxDataArrary.length, false));
            xmlLabelStream.write(blxDataArrary);

            String strTestFile = strReturnValue;
            if (strTestFile.length() > 4
                    && !strTestFile.substring(strTestFile.length() - 4).equalsIgnoreCase("")) {
                strTestFile = strTestFile + "";
            }
            os = new FileOutputStream(strTestFile);
            os.write(xmlLabelStream.toByteArray());
            xmlLabelStream.close();
            os.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (WorkareaView3 wv : mWorkAreaViewList) {
            wv.setSaveName(strReturnValue);
        }
        return strReturnValue;
    }

    /**
     * Returns 0 when the fragment has no context or binding and -1 for any read, decode, copy or
     * XML failure, leaving the current pages untouched in those cases. Otherwise it replaces the
     * pages with those in the file and returns 0.
     */
    public int xmlLoadLabel(List<WorkareaView3> workAreaView, String strLabelName) {
        if (getContext() == null|| getBinding() == null)
            return 0;

        // BlxLabel supplies the stream already placed at the compressed data: 5 property bytes, an
        // 8-byte little-endian size, then the LZMA data.
        InputStream label_stream = BlxLabel.getBlxCompressBuf(strLabelName);
        if (label_stream == null)
            return -1;

        Decoder decoder = new Decoder();
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        long outSize = 0;
        byte[] props = new byte[5];
        try {
            if (label_stream.read(props, 0, 5) != 5)
                throw new IOException("input .lzma file is too short");

            if (!decoder.SetDecoderProperties(props))
                return -1;

            // Rebuilds the size low byte first, so 2C 01 00 00 00 00 00 00 gives 300; a short
            // stream ends the load with -1.
            for (int i = 0; i < 8; i++) {
                int v = label_stream.read();
                if (v < 0)
                    throw new Exception("Can't read stream size");
                outSize |= ((long) v) << (8 * i);
            }
            if (!decoder.Code(label_stream, output, outSize))
                return -1;

        } catch (Exception e1) {
            return -1;
        }

        FileOutputStream os = null;
        try {
            // The decoded XML is also copied to the local label folder; if that write fails, the
            // load stops with -1.
            os = new FileOutputStream(AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/test.xml");
            os.write(output.toByteArray());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        InputStream labelXmlBuf = new ByteArrayInputStream(output.toByteArray());
        if (XmlLabelReader.ReadLabelXml(labelXmlBuf) < 0)
            return -1;

        // New pages reuse the display area of the first old page; with none, a 10 by 10 area is
        // used.
        RectF rcWorkArea = null;
        if (workAreaView.size() > 0) {
            rcWorkArea = new RectF();
            rcWorkArea = workAreaView.get(0).getDisplayArea();
        }

        // Removing through a copy avoids changing workAreaView while iterating over it.
        List<WorkareaView3> aList = new ArrayList<WorkareaView3>();
        for (int i = 0; i < workAreaView.size(); i++) {
            WorkareaView3 v = workAreaView.get(i);
            aList.add(v);
        }

        for (WorkareaView3 v : aList) {
            v.deleteAllViews();
            workAreaView.remove(v);
        }

        int nPageCount = 1;
        WorkareaView3 workArea = null;
        // Reads labels numbered from 1 until seekLabel stops finding a label node; new pages are
        // always added to mWorkAreaViewList, whatever list was passed.
        while (XmlLabelReader.seekLabel(nPageCount) == XmlDefine.EnumNode.XML_LABEL) {

            // A page node starts a new workarea, so components of a label without one are added to
            // the page created before it.
            if (XmlLabelReader.seekLabelPage(nPageCount) == XmlDefine.EnumNode.XML_PAGE_PAR) {
                Log.e("TAG","width11112");
                workArea = new WorkareaView3(this, nPageCount);
                mWorkAreaViewList.add(workArea);
                workArea.setSaveName(strLabelName);

                if (rcWorkArea != null) {
                    workArea.setDisplayArea(rcWorkArea.left, rcWorkArea.top, rcWorkArea.width(), rcWorkArea.height());
                } else {
                    workArea.setDisplayArea(0, 0, 10, 10);
                }

                // The page component is created first and filled from the XML before any other
                // component of that label.
                ComponentPage component = (ComponentPage) workArea.addComponentXXX("PAGE");
                if (component != null)
                    XmlLabelReader.parserPageAttribute(component);
            }

            int i = 1;
            while (true) {
                // Components are numbered from 1 within the label, and reading stops at the first
                // missing number.
                XmlDefine.EnumNode node = XmlLabelReader.seekLabelComponent(nPageCount, i);
                if (node == XmlDefine.EnumNode.XML_NODE_NULL)
                    break;

                ComponentBase componentBase = null;
                if (node == XmlDefine.EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT) {
                    componentBase = (ComponentBase) workArea.addComponentXXX("MULTIGROUPTEXT");
                    XmlLabelReader
                            .parserMultiGroupTextAttribute((ComponentMultiGroupText) componentBase);
                } else if (node == XmlDefine.EnumNode.XML_COMPONENT_TEXT) {
                    componentBase = (ComponentBase) workArea.addComponentXXX("TEXT");
                    XmlLabelReader.parserTextAttribute((ComponentText) componentBase);
                } else if (node == XmlDefine.EnumNode.XML_COMPONENT_CODEBAR) {
                    // A "One-Dimensional" type attribute gives a barcode; any other value gives a
                    // two-dimensional code.
                    String strTypeNo = XmlLabelReader.readElementAttribute("Type");
                    if (strTypeNo.equals("One-Dimensional")) {
                        componentBase = (ComponentBase) workArea.addComponentXXX("BARCODE");
                        XmlLabelReader.parserOneDCodeAttribute((ComponentOneDCode) componentBase);
                    } else {
                        componentBase = (ComponentBase) workArea.addComponentXXX("TWODCODE");
                        XmlLabelReader.parserTwoDCodeAttribute((ComponentTwoDCode) componentBase);
                    }
                } else if (node == XmlDefine.EnumNode.XML_COMPONENT_PICTURE) {
                    componentBase = (ComponentBase) workArea.addComponentXXX("IMAGE");
                    XmlLabelReader.parserImageAttribute((ComponentImage) componentBase);
                } else if (node == XmlDefine.EnumNode.XML_COMPONENT_SHAPE) {
                    // Shapes get no data sources
                    String strShape = XmlLabelReader.readElementAttribute("Shape");
                    if (strShape != null) {
                        if (strShape.equalsIgnoreCase("Line")) {
                            XmlLabelReader.parserLineAttribute((ComponentLine) workArea.addComponentXXX("COMPONENT_LINE"));
                        } else {
                            XmlLabelReader.parserShapeAttribute((ComponentShape) workArea.addComponentXXX("SHAPE"));
                        }
                    }

                }

                // componentBase stays null for shapes and unknown nodes, so the reserve surface
                // and update() below are skipped for them too.
                if (componentBase != null) {
                    // Data sources are numbered from 1: screen and serial entries get a type and
                    // localized name before parsing, serial ones also a SerialObject, and date and
                    // time entries come only from the XML.
                    int nDsCount = 1;
                    while (true) {
                        XmlDefine.EnumNode nodeDs = XmlLabelReader
                                .seekLabelComponentDatasource(nPageCount, i, nDsCount);
                        if (nodeDs == XmlDefine.EnumNode.XML_NODE_NULL)
                            break;

                        ExSurface surface = new ExSurface();
                        if (nodeDs == XmlDefine.EnumNode.XML_DS_SCREEN) {
                            surface.type = ExSurface.CONSTDATA;
                            surface.ObjName = context.getResources().getString(
                                    R.string.main_attribtab_ds_datatype_screendata);
                            XmlLabelReader.parserDsScreenAttribute(surface);
                        } else if (nodeDs == XmlDefine.EnumNode.XML_DS_DATE) {
                            XmlLabelReader.parserDsDateAttribute(surface);
                        } else if (nodeDs == XmlDefine.EnumNode.XML_DS_TIME) {
                            XmlLabelReader.parserDsTimeAttribute(surface);
                        } else if (nodeDs == XmlDefine.EnumNode.XML_DS_SERIAL) {
                            surface.type = ExSurface.SERIALDATA;
                            surface.ObjName = context.getResources().getString(
                                    R.string.main_attribtab_ds_datatype_serial);
                            surface.setExtObj(new SerialObject());
                            XmlLabelReader.parserDsSerialAttribute(surface);
                        }

                        if (componentBase != null)
                            componentBase.addExSurface(surface);

                        nDsCount++;
                    }
                }

                // Each loaded component ends with an empty RESERVEDATA surface after its parsed
                // sources, and update() runs after that.
                if (componentBase != null) {
                    ExSurface surface = new ExSurface();
                    surface.type = ExSurface.RESERVEDATA;
                    surface.ObjName = "";
                    surface.ObjContent = "";

                    componentBase.addExSurface(surface);

                    componentBase.update();
                }

                i++;

            }

            nPageCount++;
        }

        // Applies the first page's size again to fix the page count, focus and stored size; this
        // needs at least one loaded page, and a size above the printer limit stops at the toast.
        setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0).getPageWidth(),
                mWorkAreaViewList.get(0).getPageHeight());

        layoutWorkArea();

        changeCurSelectComponent(null);

        // Hides the loading indicator only after a successful load; the early returns leave it as
        // it is.
        getBinding().ivLoading.setVisibility(View.GONE);
        return 0;
    }

    /**
     * Always returns 0: it passes mWorkAreaViewList to xmlLoadLabel, ignores that result, and only
     * prints exceptions.
     */
    public int loadBlxLabel(List<WorkareaView3> workAreaView, String strLabelName) {
        try {
            xmlLoadLabel(mWorkAreaViewList, strLabelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public boolean bDotScale = false;
    /**
     * Rebuilds the pages from database rows and returns 1 when the query gives no cursor. A row
     * whose tag parses to 1 starts a new page, and rows before the first such tag are skipped
     * because workArea is still null.
     */
    public int loadLabel(List<WorkareaView3> workAreaView, String path, String dbname, String labelname, int formType) {
        String strPath = path + dbname;
        SQLiteImpl dbHelper = new SQLiteImpl(context, this, strPath);

        Cursor c = dbHelper.loadPrintDesign1(null, labelname);
        if (c == null) {
            return 1;
        }

        RectF rcWorkArea = null;
        if (workAreaView.size() > 0) {
            rcWorkArea = new RectF();
            rcWorkArea = workAreaView.get(0).getDisplayArea();
        }

        List<WorkareaView3> aList = new ArrayList<WorkareaView3>();
        for (WorkareaView3 v : workAreaView) {
            aList.add(v);
        }

        for (WorkareaView3 v : aList) {
            v.deleteAllViews();
            workAreaView.remove(v);
        }

        WorkareaView3 workArea = null;
        if (c.moveToFirst()) {
            do {
                String tagName = c.getString(c.getColumnIndex("tagname"));
                String tagValue = c.getString(c.getColumnIndex("tagvalue"));
                int visible = c.getInt(c.getColumnIndex(""));
                byte[] img = c.getBlob(c.getColumnIndex("image"));

                // Upper-casing with a fixed locale keeps tag matching the same on devices whose
                // default locale maps letters differently.
                tagName = tagName.toUpperCase(Locale.US);

                int nParseTag = WorkareaView3.parseDbTag(tagName);

                if (nParseTag == 1) {
                    Log.e("TAG","width11113");
                    workArea = new WorkareaView3(this);
                    mWorkAreaViewList.add(workArea);
                    workArea.setSaveName(labelname);
                    if (rcWorkArea != null) {
                        workArea.setDisplayArea(rcWorkArea.left, rcWorkArea.top, rcWorkArea.width(),
                                rcWorkArea.height());
                    } else {
                        workArea.setDisplayArea(0, 0, 10, 10);
                    }
                }

                if (workArea != null) {
                    workArea.addComponentXXX(tagName, c);
                }

            } while (c.moveToNext());
        }

        // Needs at least one page tag in the rows, because the size is read from the first rebuilt
        // page.
        setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0).getPageWidth(),
                mWorkAreaViewList.get(0).getPageHeight());

        layoutWorkArea();
        changeCurSelectComponent(null);

        return 0;
    }

    /**
     * Parses both sizes with Float.parseFloat, so text that is not a number throws; double-label
     * mode gives two pages.
     */
    public void setPageSize(boolean bDoubleLabelMode, String width, String height) {
        float widthTmp = Float.parseFloat(width);
        float heightTmp = Float.parseFloat(height);

        int workAreaViewCount = bDoubleLabelMode ? 2 : 1;
        setPageSize(workAreaViewCount, widthTmp, heightTmp);
        layoutWorkArea();
    }
    public void changeFont(String str, String strType) {
        if (bNewVersion) {
            for (WorkareaView3 value : mWorkAreaViewList) {
                if (value.IsFocus()) {

                    value.changeFontName(strType, str);
                }
            }
        }
    }
    /**
     * Ends the whole process when nothing changed or after saving; "don't save" only closes the
     * dialog and keeps the app running.
     */
    public void askNeedToSave2() {
        boolean bModify = false;
        for (WorkareaView3 value : mWorkAreaViewList) {
            bModify = value.getDesignIsModified();
            if (bModify)
                break;
        }

        if (!bModify) {
            System.exit(0);
        } else {
            String strMessage = requireActivity().getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(strMessage).setView(null);
            builder.setPositiveButton(context.getResources().getString(R.string.save),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            saveLabel(mHandler, 0);

                            System.exit(0);
                        }
                    });
            builder.setNegativeButton(context.getResources().getString(R.string.dontsave),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        }
    }
    /**
     * Marks every page as modified, so the next new, load or exit action asks to save.
     */
    public void serDesign() {
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.setDesignIsModified();
        }
    }

    /**
     * The label's pages; index 0 supplies page size, printer settings and the save name for the
     * single-value getters.
     */
    List<WorkareaView3> mWorkAreaViewList = new ArrayList<WorkareaView3>();

    public int getWorkAreaViewCount() {
        return mWorkAreaViewList.size();
    }


    /**
     * Size in printer dots, truncated: 40.5 by 30 mm at 8 dots per mm gives 324 by 240.
     */
    private Bitmap createBitmap(float pageWidth, float pageHeight, int dotPerMMForPrinter) {
        Bitmap printBmp = Bitmap.createBitmap((int) (pageWidth * dotPerMMForPrinter),
                (int) (pageHeight * dotPerMMForPrinter), Bitmap.Config.ARGB_8888);

        printBmp.eraseColor(Color.parseColor(""));

        return printBmp;
    }

    private void initBroadcast() {
    }

    private void uninitBroadcast() {
    }


    /**
     * Older save path: it builds the same thumbnail strip as xmlSaveLabel, then the WorkareaView3
     * static helpers choose the file name, write the summary with the thumbnail and write the page
     * details. It returns the generated file name and stores saveName as each page's save name.
     */
    public String saveLabel(Handler handler, String saveName, int save) {
        List<Bitmap> bitmaplst = new ArrayList<Bitmap>();

        for (int k = 0; k < mWorkAreaViewList.size(); k++) {
            Bitmap bitmap = mWorkAreaViewList.get(k).createBitmap(null);
            int nBitmapWidth = bitmap.getWidth();
            int nBitmapHeight = bitmap.getHeight();

            int nMax = nBitmapWidth > nBitmapHeight ? nBitmapWidth : nBitmapHeight;
            float fScale = nMax / 500f;
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / fScale),
                    (int) (bitmap.getHeight() / fScale), false);
            bitmaplst.add(bmp);

        }

        int nTotalWidth = 0;
        int nTotalHeight = 0;
        if (bitmaplst != null) {
            for (int i = 0; i < bitmaplst.size(); i++) {

                Bitmap drawBmp = bitmaplst.get(i);
                int nDrawHeight = drawBmp.getHeight();
                if (nDrawHeight > nTotalHeight) {
                    nTotalHeight = nDrawHeight;
                }

                int nWidth = drawBmp.getWidth();
                nTotalWidth += nWidth;
                int nSplitWidth = 50;
                nTotalWidth += nSplitWidth;

            }

            nTotalWidth -= 50;
        }

        Bitmap newbm = Bitmap.createBitmap(nTotalWidth, nTotalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbm);

        int nSpaceWidth = 50;
        int nDrawWidth = 0;
        if (bitmaplst != null) {
            for (int i = 0; i < bitmaplst.size(); i++) {

                Bitmap drawBmp = bitmaplst.get(i);
                int nSingleDrawWidth = drawBmp.getWidth();

                canvas.drawBitmap(drawBmp, nDrawWidth, 0, null);

                nDrawWidth += (nSingleDrawWidth + nSpaceWidth);
            }
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(newbm, nTotalWidth, nTotalHeight, false);

        String sFileName = WorkareaView3.generateSaveName(mWorkAreaViewList.get(0), saveName, save);
        String sSummary = WorkareaView3.saveLabelSummary(mWorkAreaViewList.get(0), bitmap, sFileName, save);
        Toast.makeText(context, sSummary, Toast.LENGTH_SHORT).show();
        WorkareaView3.saveLabelDetail(mHandler, mWorkAreaViewList, sSummary, save);

        for (WorkareaView3 wv : mWorkAreaViewList) {
            wv.setSaveName(saveName);
        }

        return sFileName;
    }

    /**
     * save == 1 forces the name prompt (save as); otherwise the first page's save name is reused.
     * A direct save notifies the handler at once, while the prompt notifies it only after OK, so
     * nested loops in callers wait until then.
     */
    private void saveLabel(Handler handler, int save) {
        String strSaveName = "";
        if (save == 1) {
            strSaveName = "";
        } else {
            strSaveName = mWorkAreaViewList.get(0).getSaveName();
        }

        if (strSaveName.equals("")) {
            final EditText inputServer = new EditText(requireActivity());
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            String strMessage = "";
            inputServer.setText(strMessage);
            builder.setTitle(this.context.getResources().getString(R.string.input_label_save_name))
                    .setView(inputServer);
            builder.setPositiveButton(this.context.getResources()
                    .getString(R.string.label_save_ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    String str;
                    if (!bUseBlx) {
                        str = saveLabel(handler, inputServer.getText().toString(), 0);
                    } else {
                        // The returned path is remembered as the last label name, so it can be
                        // found again after a restart.
                        str = xmlSaveLabel(handler, inputServer.getText().toString(), 0);
                    }
                    SharePreferenceUtil.instance(context).save(
                            SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, str);

                    if (handler != null) {
                        Message m = handler.obtainMessage();
                        handler.sendMessage(m);
                    }
                    Toast.makeText(context, context.getResources().getString(R.string.label_save_success),
                            Toast.LENGTH_LONG).show();
                }
            }).show();
        } else {

            if (bUseBlx == false) {
                saveLabel(handler, mWorkAreaViewList.get(0).getSaveName(), 1);
            } else {
                xmlSaveLabel(handler, mWorkAreaViewList.get(0).getSaveName(), 1);
            }

            if (handler != null) {
                Message m = handler.obtainMessage();
                handler.sendMessage(m);
            }
            Toast.makeText(this.context, context.getResources().getString(R.string.label_save_success),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Caches the three child views of a recycled list row so getView does not look them up again.
     */
    private final class TextStyleListHolder {
        public ImageView imgIcon;
        public TextView tvLabel;
        public ImageView imgValue;
    }

    /**
     * Takes pairs of (display name, code) and shows only the names at even indexes; row n then
     * maps to code index 2n+1, so [A,a,B,b] shows A and B, and row 1 means b.
     */
    private class LanguageListAdapter extends BaseAdapter {
        int selectItem;
        TextView m_tv_Sheet;

        private Context context;
        private List<String> mData;

        public LanguageListAdapter(Context context, List<String> data) {
            this.context = context;
            mData = new ArrayList<String>();

            for (int i = 0; i < data.size(); i += 2) {
                mData.add(data.get(i));
            }
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int arg0) {

            return mData.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        public void setSelectItem(int position) {
            selectItem = position;
        }

        public int getSelectItem() {
            return selectItem;
        }

        /**
         * Reuses convertView and its holder when given; the selected row gets a checked icon and
         * red text, the others unchecked and blue.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            TextStyleListHolder holder;
            if (convertView == null) {

                holder = new TextStyleListHolder();
                v = LayoutInflater.from(context).inflate(R.layout.image_radio, null);
                holder.imgIcon = (ImageView) v.findViewById(R.id.imgIcon);
                holder.tvLabel = (TextView) v.findViewById(R.id.imgLabel);
                holder.imgValue = (ImageView) v.findViewById(R.id.imgValue);

                holder.tvLabel.setTextColor(Color.BLUE);

                v.setTag(holder);

            } else {
                v = convertView;
                holder = (TextStyleListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.imgValue.setImageResource(R.drawable.checked);
                holder.tvLabel.setTextColor(Color.RED);
            } else {
                holder.imgValue.setImageResource(R.drawable.unchecked);
                holder.tvLabel.setTextColor(Color.BLUE);
            }

            holder.tvLabel.setText((String) mData.get(position));

            return v;

        }
    }

    /**
     * Same pairing as the language adapter: each displayed row n stands for the interface code at
     * index 2n+1.
     */
    private class PrintInterfaceListAdapter extends BaseAdapter {
        int selectItem;
        TextView m_tv_Sheet;

        private Context context;
        private List<String> mData;

        public PrintInterfaceListAdapter(Context context, List<String> data) {
            this.context = context;
            mData = new ArrayList<String>();

            for (int i = 0; i < data.size(); i += 2) {
                mData.add(data.get(i));
            }
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int arg0) {

            return mData.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        public void setSelectItem(int position) {
            selectItem = position;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            TextStyleListHolder holder;
            if (convertView == null) {

                holder = new TextStyleListHolder();
                v = LayoutInflater.from(context).inflate(R.layout.image_radio, null);
                holder.imgIcon = (ImageView) v.findViewById(R.id.imgIcon);
                holder.tvLabel = (TextView) v.findViewById(R.id.imgLabel);
                holder.imgValue = (ImageView) v.findViewById(R.id.imgValue);

                holder.tvLabel.setTextColor(Color.BLUE);

                v.setTag(holder);

            } else {
                v = convertView;
                holder = (TextStyleListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.imgValue.setImageResource(R.drawable.checked);
                holder.tvLabel.setTextColor(Color.RED);
            } else {
                holder.imgValue.setImageResource(R.drawable.unchecked);
                holder.tvLabel.setTextColor(Color.BLUE);
            }

            holder.tvLabel.setText((String) mData.get(position));

            return v;

        }
    }

    List<String> m_LanguageList = new ArrayList<String>();

    /**
     * Pairs of localized name and code; the codes are read back through switchLanguage(int).
     */
    private void initLanguageList() {
        String LanguageArray[] = {context.getString(R.string.chinese_simple), "",
                context.getString(R.string.english), ""};
        m_LanguageList.clear();
        for (int i = 0; i < LanguageArray.length; i++) {
            m_LanguageList.add(LanguageArray[i]);
        }

        mLanguageListAdapter = new LanguageListAdapter(context, m_LanguageList);
    }

    LanguageListAdapter mLanguageListAdapter;

    /**
     * Row taps only move the highlight; the choice is applied when the dialog's click reaches
     * onInputDlgClick with tag "language".
     */
    public void switchLanguage() {
        initLanguageList();

        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = factory.inflate(R.layout.list_extdata, null);

        ListView listview = (ListView) inputView.findViewById(R.id.lv_extdata);
        listview.setAdapter(mLanguageListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                mLanguageListAdapter.setSelectItem(arg2);
                mLanguageListAdapter.notifyDataSetInvalidated();
            }
        });

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView,
                context.getString(R.string.select_language), "language");
        inputDlg.setClickListener(this);

        inputDlg.show();
    }

    List<String> m_PrintInterfaceList = new ArrayList<String>();
    PrintInterfaceListAdapter mPrintInterfaceListAdapter;

    /**
     * Normalizes the stored interface to Bluetooth when it is neither known code, then finds the
     * code's index in the pair array: 1 for Bluetooth and 3 for Wi-Fi.
     */
    private void initPrintInterfaceList() {
        String PrintInterfaceArray[] = {context.getString(R.string.printbybt), "blueth_interface",
                context.getString(R.string.printbywifi), "wifi_interface",};

        mPrintInterface = SharePreferenceUtil.instance(context).getLastPrintInterface();
        if (!mPrintInterface.equals("blueth_interface") && !mPrintInterface.equals("wifi_interface")) {
            mPrintInterface = "blueth_interface";
        }

        m_PrintInterfaceList.clear();
        int nSelect = 0;
        for (int i = 0; i < PrintInterfaceArray.length; i++) {
            m_PrintInterfaceList.add(PrintInterfaceArray[i]);

            if (PrintInterfaceArray[i].equals(mPrintInterface)) {
                nSelect = i;
            }
        }

        mPrintInterfaceListAdapter = new PrintInterfaceListAdapter(context, m_PrintInterfaceList);

        // Turns the pair index into a row: (3+1)/2-1 = 1 for Wi-Fi and (1+1)/2-1 = 0 for
        // Bluetooth.
        mPrintInterfaceListAdapter.setSelectItem((nSelect + 1) / 2 - 1);
    }

    /**
     * Row 1 picks index 3, the second language code; only the preference is written here.
     */
    public void switchLanguage(int nSel) {
        switchLanguage(m_LanguageList.get(nSel * 2 + 1));
    }

    public void switchLanguage(String str) {
        SharePreferenceUtil.instance(context).setLastLanguage(str);
    }

    /**
     * Row 0 gives "blueth_interface" and row 1 gives "wifi_interface", the codes at indexes 1 and
     * 3.
     */
    public void switchPrintInterface(int nSel) {
        switchPrintInterface(m_PrintInterfaceList.get(nSel * 2 + 1));
    }

    /**
     * Writes the preference and updates the field, so the next send uses the new transport at
     * once.
     */
    public void switchPrintInterface(String str) {
        SharePreferenceUtil.instance(context).setLastPrintInterface(str);
        mPrintInterface = str;
    }

    public void switchPrintInterface() {
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = factory.inflate(R.layout.list_extdata, null);

        ListView listview = (ListView) inputView.findViewById(R.id.lv_extdata);
        listview.setAdapter(mPrintInterfaceListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                mPrintInterfaceListAdapter.setSelectItem(arg2);
                mPrintInterfaceListAdapter.notifyDataSetInvalidated();
            }
        });

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView,
                context.getString(R.string.select_print_by_what), "printinterface");
        inputDlg.setClickListener(this);

        inputDlg.show();
    }

    /**
     * Returns 0 for mobile data, 1 for Wi-Fi, and -1 with no active network or any other network
     * type.
     */
    public static int getNetWorkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getActiveNetworkInfo();
        if (mobNetInfo != null) {
            int type = mobNetInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Only shows the no-network toast; with a network present nothing else happens here.
     */
    private void updatePrinter() {
        if (getNetWorkInfo(context) == -1) {
            Toast.makeText(context, context.getString(R.string.nowifi_finish), Toast.LENGTH_SHORT).show();
        }
    }

    private void showUpdatePrinterDialog() {
        PrinterUpdateDlg dlg = new PrinterUpdateDlg(requireActivity());
        dlg.show();
    }

    private void changeDpi(int nDpi) {
        if (bNewVersion == false) {
        } else {
            for (WorkareaView3 value : mWorkAreaViewList) {
                if (value.IsFocus()) {
                    value.changeDpi(nDpi);
                }
            }
        }
    }
    /**
     * Parses "labels,copies,mode,direction,originX,pageChoice,cut". A trailing comma lets the loop
     * read the last field: "3,2,0,1,0,2,1" gives 3 labels, 2 copies, mode 0, direction 1, origin
     * 0, pageChoice 2, cut 1. Fields not given keep their defaults, and cutcheckid keeps its
     * previous value.
     */
    private void print(String str, List<WorkareaView3> workAreaView) {
        printQueue.clear();
        // "0" clears the queue and prints nothing.
        if (str.equals("0")) {
            return;
        }

        str += ",";
        int nPos = str.indexOf(",");
        int nloop = 0;
        int checkid = 2;
        int orginX = 0;
        int direct = 0;
        int printMode = 0;
        int labelCount = 0;
        int copyCount = 0;

        while (nPos >= 0) {
            String tmp = str.substring(0, nPos);
            if (nloop == 0) {
                // The first two fields are read as floats and truncated, so "3.0" works for
                // counts, while the other fields must be plain integers.
                labelCount = (int) Float.parseFloat(tmp);
            } else if (nloop == 1) {
                copyCount = (int) Float.parseFloat(tmp);
            } else if (nloop == 2) {
                printMode = Integer.parseInt(tmp);
            } else if (nloop == 3) {
                direct = Integer.parseInt(tmp);
            } else if (nloop == 4) {
                orginX = Integer.parseInt(tmp);
            } else if (nloop == 5) {
                checkid = Integer.parseInt(tmp);
            } else if (nloop == 6) {
                cutcheckid = Integer.parseInt(tmp);
            }
            nPos++;
            str = str.substring(nPos);
            nPos = str.indexOf(",");
            nloop++;
        }

        // An open progress dialog is reused, so a second print does not stack a new one.
        if (printProcessInfoDlg == null || !printProcessInfoDlg.isShowing()) {
            printProcessInfoDlg = new PrintProcessInfoDlg(requireActivity(), labelCount, copyCount);
            printProcessInfoDlg.show();
        }

        // With cutting after every label, two or more pages and cutcheckid 0, each page becomes
        // its own queue entry with its own header and tail; otherwise all pages print as one
        // entry.
        if (cutcheckid == 0 && workAreaView.size() > 1
                && getCutterMode() == PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL) {
            for (WorkareaView3 wv : workAreaView) {
                List<WorkareaView3> workAreaView2 = new ArrayList<WorkareaView3>();
                workAreaView2.add(wv);
                printQueue.add(workAreaView2);
            }
        } else {
            printQueue.add(workAreaView);
        }
        // Effectively final copies for the anonymous Runnable to capture.
        int finalLabelCount = labelCount;
        int finalOrginX = orginX;
        int finalDirect = direct;
        int finalCheckid = checkid;
        int finalCopyCount = copyCount;
        int finalPrintMode = printMode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (List<WorkareaView3> workAreaView2 : printQueue) {
                    // Android priority -1 is one step more favourable than the default 0.
                    android.os.Process.setThreadPriority(-1);

                    // Resets the handshake for each entry: Bluetooth sends interface-select and an
                    // error-status read and waits for receiver, while Wi-Fi and disabled shake set
                    // mCanPrint to 1 at once.
                    mCanPrint = -1;
                    mEndWaitPrint = -1;

                    if (getPrintInterface().equals("blueth_interface")) {
                        SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                                PrinteProtocal.NMK_INTERFACE_BLUETH, "");
                        SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                                PrinteProtocal.NMK_READ_ERRSTATUS, "");

                    } else if (getPrintInterface().equals("wifi_interface")) {
                        SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                                PrinteProtocal.NMK_INTERFACE_WIFI, "");
                        mCanPrint = 1;
                    }

                    if (!bEnablePrintShake)
                        mCanPrint = 1;

                    // Polls every 10 ms; mEndWaitPrint set to 1 from outside ends the whole
                    // thread, and a "not received" broadcast setting 0 keeps it waiting.
                    while (mCanPrint != 1) {
                        if (mEndWaitPrint == 1)
                            return;

                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                    }

                    // print.txt is recreated for each queue entry and gets one progress line per
                    // label; file errors are ignored.
                    final File outputFile = new File(AppStorage.root() + "/BarLabel", "print.txt");
                    try {
                        FileOperate.deleteFile(outputFile);
                        FileOperate.createFile(outputFile);
                    } catch (Exception e) {

                    }
                    FileOperate fo = new FileOperate(AppStorage.root() + "/BarLabel", "print.txt");
                    for (int print = 0; print < finalLabelCount; print++) {
                        mCanPrintNext = false;
                        String tip2 = String.format("", context.getResources().getString(R.string.print_tip_beginsenddata), print + 1);
                        try {
                            FileOperate.writeTxtFile(tip2.getBytes(), fo.file);
                        } catch (Exception e) {

                        }

                        // Resets each page's constant-data cursor so every label starts from the
                        // first constant value.
                        for (WorkareaView3 wv : workAreaView2) {
                            wv.resetConstantPrint();
                        }

                        // Repeats header, pages and tail while any page reports another constant
                        // value, so one label can produce several printed records.
                        do {
                            Log.e("TAG", "print=" + print);
                            printHeader(print + 1, finalLabelCount, finalOrginX, workAreaView2);

                            int label = finalDirect;
                            List<WorkareaView3> workAreaView3 = new ArrayList<WorkareaView3>();
                            // With two pages in an entry, pageChoice 2 prints both, 1 only the
                            // second, and any other value only the first.
                            if (workAreaView2.size() > 1) {
                                if (finalCheckid == 2) {
                                    workAreaView3.addAll(workAreaView2);
                                } else if (finalCheckid == 1) {
                                    workAreaView3.add(workAreaView2.get(1));
                                } else {
                                    workAreaView3.add(workAreaView2.get(0));
                                }
                            } else {
                                workAreaView3.addAll(workAreaView2);
                            }

                            for (WorkareaView3 wv : workAreaView3) {
                                Bitmap printBmp = generatePrintBitmap(wv, finalDirect, workAreaView2);
                                int width = printBmp.getWidth();
                                int height = printBmp.getHeight();
                                int[] printpixel = new int[printBmp.getWidth() * printBmp.getHeight()];
                                printBmp.getPixels(printpixel, 0, printBmp.getWidth(), 0, 0, printBmp.getWidth(), printBmp.getHeight());
                                Log.e("TAG", "TAG=" + width + "/printBmp=" + height);
                                // Page parity sets the pixel read direction: with starting
                                // direction 1 and two pages, the first page is read as stored (2)
                                // and the second turned 180 degrees (0).
                                if (label % 2 == 0) {
                                    printLabel(printpixel, width, height, print + 1,
                                            finalCopyCount, finalPrintMode, 0, workAreaView2);
                                } else {
                                    printLabel(printpixel, width, height, print + 1,
                                            finalCopyCount, finalPrintMode, 2, workAreaView2);
                                }

                                label++;
                            }

                            printTail(finalCopyCount);

                        } while (getNextConstantPrint(workAreaView2));

                        for (WorkareaView3 wv : workAreaView2) {
                            wv.resetConstantPrint();
                        }

                        // Serial values advance once per label, after all of its constant records.
                        getNextSerialPrint(workAreaView2);

                        // A long page (bIsPagePrint false) waits for receiver's print-process
                        // signal before the next label; mEndWaitPrint 1 leaves only this wait.
                        if (!bIsPagePrint) {
                            while (!mCanPrintNext) {
                                if (mEndWaitPrint == 1)
                                    break;
                                try {
                                    Thread.sleep(10);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                    // A short pause between queue entries, after which the next entry sends its
                    // own handshake.
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }
    public void printL(String str, List<WorkareaView3> workAreaView) {
        print(str, workAreaView);
    }
    /**
     * Emptied at the start of each print call and then read by the print thread.
     */
    List<List<WorkareaView3>> printQueue = new ArrayList<List<WorkareaView3>>();
    /**
     * Public stop signal: setting it to 1 ends the readiness wait and the wait between labels.
     */
    public int mEndWaitPrint = 0;

    /**
     * Ends a record with a PRINT command: 2 copies gives "PRINT 1,2" followed by CRLF.
     */
    private void printTail(int copyCount) {
        String cmd1 = String.format("PRINT 1,%d\r\n", copyCount);
        try {
            SendImpl.sendToPrint(getPrintInterface(), cmd1.getBytes(""));
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * Calls every page without stopping early, so all pages advance together, and returns true if
     * any has another value.
     */
    public boolean getNextConstantPrint(List<WorkareaView3> workAreaView) {
        boolean bRet = false;
        for (WorkareaView3 wv : workAreaView) {
            if (wv.getNextConstantPrint())
                bRet = true;
        }
        return bRet;
    }
    public void getNextSerialPrint(List<WorkareaView3> workAreaView) {
        for (WorkareaView3 wv : workAreaView) {
            wv.getNextSerialPrint();
        }
    }
    /**
     * Uses the first page's dots per mm for every page in the group, so pages of one entry share
     * the same resolution.
     */
    private Bitmap generatePrintBitmap(WorkareaView3 workAreaView, int direct, List<WorkareaView3> workAreaView2) {
        float printWidth = workAreaView.getPageWidth();
        float printHeight = workAreaView.getPageHeight();
        int dpm = workAreaView2.get(0).getDpm();
        Bitmap printBmp = createBitmap(printWidth, printHeight, dpm);
        Canvas canvas = new Canvas(printBmp);
        Paint paint = new Paint();
        workAreaView.generatePrintBmp(paint, canvas);
        return printBmp;
    }
    /**
     * Broadcasts the preparing tip, then asks the first page for a header covering the page width
     * and the total height of all pages: two pages of 30 mm give 60.
     */
    private void printHeader(int print, int labelCount, int orginX, List<WorkareaView3> workAreaView) {
        Intent intent = new Intent(ACTION_PRINT_PROCESS);
        intent.putExtra("tag", String.format("", context.getResources().getString(R.string.print_tip_prepareprintdata), print));
        context.sendBroadcast(intent);

        String cmd = workAreaView.get(0).generatePrintHeader((int) workAreaView.get(0).getPageWidth(),
                (int) (workAreaView.size() * workAreaView.get(0).getPageHeight()), print, labelCount, orginX, workAreaView.get(0));
        try {
            SendImpl.sendToPrint(getPrintInterface(), cmd.getBytes(""));
        } catch (UnsupportedEncodingException e) {
        }
    }
    /**
     * Sends a page in bands of at most 832 rows. Height 2000 gives bands at 0, 832 and 1664, the
     * last cut to 336 rows, and the loop ends when nSplitY reaches 2000.
     */
    public void printLabel(int[] pixel, int width, int height, int currPrintNum, int mPrintNum, int alignment, int direct, List<WorkareaView3> workAreaView) {
        Intent intent = new Intent(ACTION_PRINT_PROCESS);
        intent.putExtra("tag", String.format("", context.getResources().getString(R.string.print_tip_generateprintdata), currPrintNum));
        context.sendBroadcast(intent);

        int nSplitY = 0;
        int splitHeight = 832;
        if (height < 832) {
            splitHeight = height;
        }

        // Pages at least 50 mm tall count as long pages: at 8 dots per mm the limit is 400 rows.
        if (height >= workAreaView.get(0).getDpm() * 50.0F) {
            bIsPagePrint = false;
        } else {
            bIsPagePrint = true;
        }

        while (true) {
            // Each band is cut from the full pixel array at nSplitY, packed to bits, and
            // compressed using the direction to pick the encoder's enum value.
            byte[] binData = getBinPixel(pixel, width, height, 0, nSplitY, width, splitHeight, direct);
            byte[] bindata;
            bindata = funPrtBinData(binData, 0, nSplitY, width, splitHeight, EnumDirectory.values()[0], false);
            Graph graph = null;
            String str = "";
            // Short pages send GRAPH with the band's y offset; long pages send GRAPHEX with y 0
            // for every band. The command, the compressed bytes and a CRLF follow in that order.
            if (bIsPagePrint) {
                graph = EncodeTopixCompress(bindata, EnumDirectory.values()[direct]);
                str = String.format("GRAPH %d,%d,%d,%d,%d,", 0, nSplitY, graph.width,
                        graph.height, graph.size);
            } else {
                graph = EncodeTopixCompress(bindata, EnumDirectory.values()[direct]);
                str = String.format("GRAPHEX %d,%d,%d,%d,%d,", 0, 0, graph.width,
                        graph.height, graph.size);
            }

            try {
                SendImpl.sendToPrint(this.getPrintInterface(), str.getBytes(""));
            } catch (UnsupportedEncodingException e) {
            }

            SendImpl.sendToPrint(this.getPrintInterface(), graph.data);
            try {
                SendImpl.sendToPrint(this.getPrintInterface(), "\r\n".getBytes(""));
            } catch (UnsupportedEncodingException e) {
            }

            nSplitY += splitHeight;

            // After the last band the print tip is broadcast and the loop ends; otherwise a
            // per-band progress tip with band number nSplitY/832 goes out.
            if (nSplitY >= height) {
                Intent intent2 = new Intent(
                        ACTION_PRINT_PROCESS);
                intent2.putExtra(
                        "tag",
                        String.format("",
                                context.getResources().getString(
                                        R.string.print_tip_printdata),
                                currPrintNum));
                context.sendBroadcast(intent2);
                break;
            } else if (nSplitY + splitHeight > height) {
                splitHeight = height - nSplitY;
            }

            Intent intent2 = new Intent(ACTION_PRINT_PROCESS);
            intent2.putExtra("tag",
                    String.format("",
                            context.getResources().getString(
                                    R.string.print_tip_sendprintdata),
                            currPrintNum, nSplitY / 832));
            context.sendBroadcast(intent2);

        }
    }

    /**
     * Calling mkdirs on the file path makes the parent folders and a directory with the file's
     * name; the delete then removes that empty directory so the stream can create the JPEG file.
     */
    public void saveBitmap(Bitmap bitmap) {
        File outputFile = new File(AppStorage.root() + "/barcode", System.currentTimeMillis() + ".jpg");
        if (!outputFile.exists())
            outputFile.mkdirs();
        if (outputFile.exists())
            outputFile.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outputFile);
            // JPEG at quality 90; write errors are only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mask encoding as EncodeTopixCompress, but each row is XORed with the row after it and
     * the rows are joined from the last to the first.
     */
    private Graph EncodeTopixCompressEx(byte[] src, EnumDirectory direct) {
        int tmpw = src[0] & 0xff;
        tmpw += ((src[1] & 0xff) << 8);
        tmpw += ((src[2] & 0xff) << 16);
        tmpw += ((src[3] & 0xff) << 24);
        int tmph = src[4] & 0xff;
        tmph += ((src[5] & 0xff) << 8);
        tmph += ((src[6] & 0xff) << 16);
        tmph += ((src[7] & 0xff) << 24);

        int w1 = (tmpw + 7) / 8;
        int h1 = tmph;

        int dstcnt = 0;
        List<Byte>[] dstbyte = new List[h1];
        for (int i = 0; i < h1; i++)
            dstbyte[i] = new ArrayList<Byte>();

        int k = 0;

        byte lc = 0;
        byte llc = 0;
        byte lllc = 0;

        int llcpos = 0, lllcpos = 0;

        for (int i = 0; i < h1; i++) {
            dstbyte[i].add((byte) 0);
            llc = 0;
            lllc = 0;
            lc = 0;

            for (int j = 0; j < w1; j++) {
                if (i == (h1 - 1)) {
                    k = (src[(j + 8)]);
                } else {
                    k = ((byte) (src[(i * w1 + j + 8)] ^ src[((i + 1) * w1 + j + 8)]));
                }
                if (k != 0) {
                    if (lc == 0) {
                        if (llc == 0) {
                            lllcpos = dstbyte[i].size();
                            dstbyte[i].add(llc);
                        }

                        llcpos = dstbyte[i].size();
                        dstbyte[i].add(lc);
                    }

                    lc |= (0x80 >> (j % 8));
                    llc |= (0x80 >> ((j / 8) % 8));
                    lllc |= (0x80 >> ((j / 64)));

                    dstbyte[i].add((byte) (k));

                    dstbyte[i].set(0, lllc);
                    dstbyte[i].set(lllcpos, llc);
                    dstbyte[i].set(llcpos, lc);
                }
                if (j % 8 == 7) {
                    lc = 0;

                    if ((j % 64) == 63) {
                        llc = 0;
                    }
                }
            }

            dstcnt += dstbyte[i].size();
        }

        byte[] dst = null;
        if (dstcnt > 0)
            dst = new byte[dstcnt];

        k = 0;
        for (int i = h1 - 1; i >= 0; i--) {
            for (int j = 0; j < dstbyte[i].size(); j++) {
                dst[k] = dstbyte[i].get(j).byteValue();
                k++;
            }
        }

        Graph graph = new Graph(dst, dstcnt);
        graph.width = w1 * 8;
        graph.height = h1;

        return graph;
    }

    /**
     * Shows a one-line text dialog with a default text; OK with the add-text tag adds a text
     * component, and an empty entry becomes the "<NULL>" placeholder.
     */
    public void getInputText(String title, String tag, String defaultText) {
        EditText inputServer = new EditText(requireActivity());
        inputView = inputServer;
        inputServer.setText(defaultText);

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView, title, tag);
        inputDlg.setOkClickListener(new InputDlg.IOkClick() {
            @Override
            public void onOkClick(String strResult, String strTag) {
                if (!strResult.equals("cancel") && strTag.equals(tagAddText)) {
                    String strText = ((EditText) inputView).getText().toString();
                    String strContent = strText.equals("") ? "<NULL>" : strText;
                    addComponentText(strContent);
                }
            }
        });
        inputDlg.show();
    }

    /**
     * Handles the dialogs opened with this fragment as click listener, telling them apart by tag
     * and reading their fields from inputView.
     */
    @Override
    public void onInputDlgClick(String strResult, String strTag) {
        if (strResult.equals("")) {
            // A new label clears each page's save name and resets it before resizing, so the next
            // save asks for a name; Float.parseFloat throws when a size field is empty.
            if (strTag.equals("NewPageSize")) {
                float width = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pagewidth)).getText()
                        .toString());
                float height = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pageheight)).getText()
                        .toString());
                String.format("", width, height);
                CheckBox ch = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
                for (WorkareaView3 v : mWorkAreaViewList) {
                    v.setSaveName("");
                    v.newLabel();
                }
                setPageSize2(ch.isChecked() ? 2 : 1, width, height);
                layoutWorkArea();
                String.format("", width, height);
                changeCurSelectComponent(null);
            }
            // Keeps the content and changes only the size and page count, then posts
            // MessageEvent(-1) on the default EventBus for listeners.
            if (strTag.equals("ModifyPageSize")) {
                float width = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pagewidth)).getText()
                        .toString());
                float height = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pageheight)).getText()
                        .toString());
                setPageSize2(!((CheckBox) inputView.findViewById(R.id.checkDoubleLabel)).isChecked() ? 1 : 2,
                        width, height);
                layoutWorkArea();
                EventBus.getDefault().post(new MessageEvent(-1));
                return;
            }
            // Unparsable thresholds become 0; each is multiplied by 100 and truncated, so 1.25
            // becomes 125, before being formatted and sent after a Bluetooth interface-select
            // command.
            if (strTag.equals("SensorTh")) {
                EditText edReflex = (EditText) inputView.findViewById(R.id.ed_reflex_th);
                double ribbonEndTh = 0.0;
                double reflexTh = 0.0;
                try {
                    reflexTh = Double.parseDouble(edReflex.getText().toString());
                } catch (NumberFormatException e) {
                }
                EditText edThrough = (EditText) inputView.findViewById(R.id.ed_through_th);
                double throughTh = 0.0;
                try {
                    throughTh = Double.parseDouble(edThrough.getText().toString());
                } catch (NumberFormatException e) {
                }
                EditText edRibbonEnd = (EditText) inputView.findViewById(R.id.ed_ribbon_end_th);
                try {
                    ribbonEndTh = Double.parseDouble(edRibbonEnd.getText().toString());
                } catch (NumberFormatException e) {
                }
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_INTERFACE_BLUETH, "");
                String reflexThStr = String.format("", (int) (reflexTh * 100.0), 0);
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_WRITE_REFLEX, reflexThStr);
                String throughThStr = String.format("", (int) (throughTh * 100.0), 0);
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_WRITE_THROUGH, throughThStr);
                String ribbonendThStr = String.format("", (int) (ribbonEndTh * 100.0), 0);
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_WRITE_RIBBONEND,
                        ribbonendThStr);
                return;
            }
            if (strTag.equals("language")) {
                switchLanguage(mLanguageListAdapter.getSelectItem());
                return;
            }
            if (strTag.equals("printinterface")) {
                switchPrintInterface(mPrintInterfaceListAdapter.getSelectItem());
            }
        }
    }

    /**
     * Replaces inputView with the threshold layout, so the "SensorTh" branch of onInputDlgClick
     * reads its fields from here.
     */
    private void showSensorThAdjustDlg() {
        EditText inputServer = new EditText(requireActivity());
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = factory.inflate(R.layout.sensor_th_adjust, null);

        EditText edReflex = (EditText) inputView.findViewById(R.id.ed_reflex_th);
        EditText edThrough = (EditText) inputView.findViewById(R.id.ed_through_th);

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView,
                context.getResources().getString(R.string.input_senson_th), "SensorTh");
        inputDlg.setClickListener(this);
        inputDlg.show();
    }

    /**
     * Asks for confirmation first; only "continue" opens the threshold dialog.
     */
    public void onClickResetTh() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(context.getResources().getString(R.string.restore_para_title)).setView(null);
        builder.setPositiveButton(context.getResources().getString(R.string.restore_continue),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSensorThAdjustDlg();
                    }
                });
        builder.setNegativeButton(context.getResources().getString(R.string.restore_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * Returns false when the package manager does not know the name, and true otherwise.
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * Opens the URL with any app that handles ACTION_VIEW; if none can, the exception is printed
     * and nothing else happens.
     */
    public static void gotoShop(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoWeb(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the delayed load message so uiHandler cannot load a label into a view that has been
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Sends each command to its handler. The command's context object must match the type each
     * case casts to: Integer for save, rotate, font size and printer values, String for print and
     * geometry values, and Boolean for lock and multiple select.
     */
    public void paraseCmd(CmdUint cmd) {

        CmdType cmdType = cmd.getCmdType();
        switch (cmdType) {
            case DEALTEXT:
                onComponentTextContentClosed((NewDlgComponentTextContentBean) cmd.getCmdContext());
                break;
            case NEWLABEL:
                newLabel();
                break;
            case SAVELABEL:
                // Saves with no handler, so no completion message is sent and the call does not
                // block.
                saveLabel(null, ((Integer) cmd.getCmdContext()).intValue());
                break;
            case IMPORT:
                importLabel();
                break;
            case FONTMANAGER:
                fontManager();
                break;
            case LABELSIZE:
                // The current size is truncated to whole mm for the dialog: 40.5 becomes 40.
                showPageSizeDlg("ModifyPageSize", (int) getPageWidth(), (int) getPageHeight());
                break;
            case DELETEACTIVEX:
                if (bNewVersion == false) {
                } else {
                    for (WorkareaView3 value : mWorkAreaViewList) {
                        if (value.IsFocus())
                            value.deleteComponent();
                    }
                }
                break;
            // The context string uses the format that print parses, and printing runs on print's
            // background thread.
            case PRINTLABEL: {
                String strPrint = (String) cmd.getCmdContext();
                print(strPrint, mWorkAreaViewList);
                break;
            }
            case EXTDS:
                showExtDsMain();
                break;
            case CREATEBOX:
                if (bNewVersion == false) {
                    String str = (String) cmd.getCmdContext();
                } else {
                    addComponentBox();
                }
                break;
            case CREATEELLIPSE:
                if (bNewVersion) {
                    String str = (String) cmd.getCmdContext();
                }
                break;
            case CREATETEXT:
                getInputText(getResources().getString(R.string.main_attribtab_ds_input_const_text), tagAddText,
                        getResources().getString(
                                R.string.main_attrib_ds_default_const_test));
                break;
            case CREATEBARCODE:
                addComponentOneDCode();
                break;
            case CREATEIMAGE:
                addComponentImage();
                break;
            case LOADLABEL:
                showAllDesign();
                break;
            case CREATEQRCODE:
                addComponentTwoDCode();
                break;
            case ROTATE:
                changeRotateAngle((Integer) cmd.getCmdContext());
                break;
            case ROTATE2:
                changeRotateAngle2((Integer) cmd.getCmdContext());
                break;
            case POSITION: {
                String str = (String) cmd.getCmdContext();
                break;
            }
            case CTLCENTERVERT:
                if (bNewVersion == false) {
                } else {
                    for (WorkareaView3 value : mWorkAreaViewList) {
                        if (value.IsFocus())
                            value.centerLayout(0);
                    }
                }
                break;
            case CTLCENTERHORI:
                if (bNewVersion == false) {
                } else {
                    for (WorkareaView3 value : mWorkAreaViewList) {
                        if (value.IsFocus())
                            value.centerLayout(1);
                    }
                }
                break;
            case CHANGELEFT: {
                String strLeft = (String) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    // The string must be a number; Float.parseFloat throws otherwise.
                    float left = Float.parseFloat(strLeft);
                    changeComponentLeftMargin(left);
                }
                break;
            }
            case CHANGETOP: {
                String strTop = (String) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    float top = Float.parseFloat(strTop);
                    changeComponentTopMargin(top);
                }
                break;
            }
            case CHANGEWIDTH: {
                String strWidth = (String) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    float width = Float.parseFloat(strWidth);
                    changeComponentWidth(width);
                }
                break;
            }
            case CHANGEHEIGHT: {
                String strHeight = (String) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    float height = Float.parseFloat(strHeight);
                    changeComponentHeight(height);
                }
                break;
            }
            case CHANGEROWSPACE: {
                String strRow = (String) cmd.getCmdContext();
                changeRowSpace(strRow);
                break;
            }
            case CHANGECOLSPACE: {
                String strCol = (String) cmd.getCmdContext();
                changeColSpace(strCol);
                break;
            }
            case CHANGETHICKNESS: {
                float fRoundRectThickness = Float.parseFloat((String) cmd.getCmdContext());
                changeThickness(fRoundRectThickness);
                break;
            }
            case CAPTION: {
                String captionExpression = (String) cmd.getCmdContext();
                break;
            }
            case DATASOURCE: {
                String strDatasource = (String) cmd.getCmdContext();
                break;
            }
            case FONTSIZE: {
                int fontsize = (Integer) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    changeFontSize(fontsize);
                }
                break;
            }
            case CHANGEGRAYTH: {
                int grayTh = (Integer) cmd.getCmdContext();
                if (bNewVersion) {
                    changeImageGrayTh(grayTh);
                }
                break;
            }
            case FONTSIZEADD:
                if (bNewVersion == false) {
                } else {
                    changeSizeAdd();
                }
                break;
            case FONTSIZESUB:
                if (bNewVersion == false) {
                } else {
                    changeSizeSub();
                }
                break;
            case DPI: {
                int dpi = (Integer) cmd.getCmdContext();
                if (bNewVersion) {
                    changeDpi(dpi);
                }
                break;
            }
            case PRINTMODE_HEATORTHERMAL:
                ((Integer) cmd.getCmdContext()).intValue();
                break;
            case PRTDENSITY: {
                int density = (Integer) cmd.getCmdContext();
                if (bNewVersion) {
                    changeDensity(density);
                }
                break;
            }
            case PRTOFFSET:
                changeOffset((Integer) cmd.getCmdContext());
                break;
            case GAPSIZE: {
                int gapSize = (Integer) cmd.getCmdContext();
                if (bNewVersion) {
                    changeGapSize(gapSize);
                }
                break;
            }
            case SPEED: {
                int speed = (Integer) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    changePrintSpeed(speed);
                }
                break;
            }
            case CODESCAN:
                codeScan(IntentKind.SCANNIN_GREQUEST_CODE);
                break;
            case SNDFILE:
                btSndFile();
                break;
            case PRINTMILAGE:
                getPrintMilage();
                break;
            case LOCK:
                // After locking, the property panel is refreshed so its controls show the new lock
                // state.
                setLock((Boolean) cmd.getCmdContext());
                if (mCurComponent != null) {
                    formBasicProperty.showComponentProperty(mCurComponent);
                }
                break;
            case MULTIPLESELECT: {
                boolean bMult = (Boolean) cmd.getCmdContext();
                if (bNewVersion == false) {
                } else {
                    setMultipleSelect(bMult);
                }
                break;
            }
            case PRINTERUPDATE:
                updatePrinter();
                break;
            case LANGUAGE:
                switchLanguage();
                break;
            case PRINTINTERFACE:
                switchPrintInterface();
                break;
            case PRINTERSETTING:
                preShowPrinterSettingActivity();
                break;
            default:
                break;
        }

    }

    /**
     * Stores the label name, database name, path and source in preferences before loading; "file"
     * loads the container file named by LabelName, and "kind" defaults to 100.
     */
    public void openLable(Bundle extras) {
        if (extras != null) {
            String strDbPath = extras.getString("DbPath");
            String strDbName = extras.getString("DbName");
            labelName = extras.getString("LabelName");
            String strLoadFrom = extras.getString("loadfrom");
            int type = extras.getInt("kind", 100);

            SharePreferenceUtil.instance(context).save(
                    SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, labelName);
            SharePreferenceUtil.instance(context).save(
                    SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBNAME, strDbName);
            SharePreferenceUtil.instance(context).save(
                    SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBPATH, strDbPath);
            SharePreferenceUtil.instance(context).save(
                    SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, strLoadFrom);
            if (strLoadFrom.equals("")) {
                loadLabel(mWorkAreaViewList, strDbPath, strDbName, labelName, type);
            } else if (strLoadFrom.equals("file")) {
                loadBlxLabel(mWorkAreaViewList, labelName);
            }
        }
    }

    public void changeImageOfActivXImage(String content) {


    }
    /**
     * Lace settings are read from the first page only, but saveLaceConfig writes them to focused
     * pages.
     */
    public List<ComponentPage.Lace> getLaceConfig() {
        return mWorkAreaViewList.get(0).getLaceConfig();
    }

    public void saveLaceConfig(List<ComponentPage.Lace> laceList) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus())
                value.saveLaceConfig(laceList);
        }
    }
    public void addComponentGraph(int graph) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus())
                value.addComponentShape(graph);
        }
    }
    public void addComponentMultiGroupText(int value0, int value1) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentMultiGroupText(value0, value1);
            }
        }

    }
    /**
     * Adds the component only to focused pages, but marks every page as modified.
     */
    public void addComponentMultiGroupText2(int value0, int value1) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus()) {
                value.addComponentMultiGroupText2(value0, value1);
            }
            value.setDesignIsModified();
        }
    }




    /**
     * Only shows a toast; the overload with direction and bitmap adds lace components.
     */
    public void addComponentLace(int laceCount) {
        Toast.makeText(requireActivity(), "lace", Toast.LENGTH_SHORT).show();
    }

    public void addComponentLace(int laceDirect, Bitmap bmp) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            if (value.IsFocus())
                value.addComponentLace(laceDirect, bmp);
        }
    }



    /**
     * Cutter enablement applies to every page, not only the focused one.
     */
    public void setCutterEnable(boolean enable) {
        for (WorkareaView3 value : mWorkAreaViewList) {
            value.setCutterEnable(enable);
        }
    }
}
