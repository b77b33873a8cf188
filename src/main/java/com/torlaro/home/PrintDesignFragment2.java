/*
 * Hosts the label editor: a row of WorkareaView pages kept in mWorkAreaViewList and added to
 * mWorkArea, plus a PaperLayout overlay that receives edits when bNewVersion is false. UI commands
 * arrive as CmdUint objects in paraseCmd and are sent on to the focused pages, to printLayout, or
 * to both. Labels load through xmlLoadLabel for BLX files or loadLabel for database tables, and
 * save through saveWorkareas, which builds a preview plus LZMA-compressed XML and renames a synced
 * temp file over the target. Printing parses a comma-separated parameter string in print, then a
 * background thread waits for the printer handshake, renders each page, packs it to 1-bit rows,
 * compresses them and sends them through SendImpl. That thread and receiver share the volatile
 * flags isPrintRunning, printJobFailed, mCanPrint, mCanPrintNext and mEndWaitPrint.
 */
package com.torlaro.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.os.SystemClock;
import android.system.Os;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.TypeConvert.TypeConvert;
import com.aldelin.SystemActivity;
import com.bluetooth.bluetoothselector.MedBluetooth;
import com.braberio.XmlDefine.EnumNode;
import com.braberio.XmlLabelReader;
import com.braberio.XmlLabelWriter;
import com.braberio.blxlabel.BlxLabel;
import com.bumptech.glide.Glide;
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
import com.component.propertydlg.DlgComponentDatasource;
import com.component.propertydlg.DlgComponentTextContent;
import com.component.propertydlg.LacePropertyDlg;
import com.component.propertydlg.NewDlgComponentTextContent;
import com.component.propertydlg.NewDlgComponentTextContentBean;
import com.component.style.EnumTextStyle;
import com.fd.baselib.utils.BitmapUtils;
import com.fd.baselib.view.BaseFragment;
import com.file.FileOperate;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.PrintParamDefaults;
import com.global.PrinterEnumCollect;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.neo.activity.ZhuangHeActivity;
import com.nornedex.ExSurface;
import com.printer.activex.ActiveXBase;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.printer.activex.DisplayUtil;
import com.printer.activex.EnumDirectory;
import com.printer.activex.ExtDSMainActivity;
import com.printer.activex.FormActiveXSelect;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.FormFrequentlyUsed;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.PaperLayout;
import com.printer.db.SQLiteImpl;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.printer.setting.PrinterSettingActivity;
import com.printer.update.PrinterUpdateDlg;
import com.printer.update.PrinterUpdatePwdDlg;
import com.ralvedex.RunLog;
import com.selvono.DownloadJsonBean;
import com.selvono.design.LoadDesignActivity;
import com.selvono.label.LoadLabelActivity;
import com.syvevel.blueth.Bluetooth;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.SendImpl;
import com.syvevel.net.NetSendImpl;
import com.torlaro.app.MyApplication;
import com.torlaro.bean.MessageEvent;
import com.torlaro.dialog.HisPagePrintDialog;
import com.torlaro.dialog.MainBasicProperityDialog;
import com.torlaro.dialog.MainMenuDialog;
import com.torlaro.dialog.PagePrintDialog;
import com.valvolia.font.FontManagerActivity;
import com.vellerel.WorkareaView;
import com.zaldefen.PrinterConfigActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

import utils.HttpUtilKotlin;
import utils.WxRegisterUtil;
import utils.WxShareUtil;

import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_CODEBAR;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_PICTURE;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_SHAPE;
import static com.braberio.XmlDefine.EnumNode.XML_COMPONENT_TEXT;
import static com.braberio.XmlDefine.EnumNode.XML_DS_DATE;
import static com.braberio.XmlDefine.EnumNode.XML_DS_SCREEN;
import static com.braberio.XmlDefine.EnumNode.XML_DS_SERIAL;
import static com.braberio.XmlDefine.EnumNode.XML_DS_TIME;
import static com.braberio.XmlDefine.EnumNode.XML_LABEL;
import static com.braberio.XmlDefine.EnumNode.XML_NODE_NULL;
import static com.braberio.XmlDefine.EnumNode.XML_PAGE_PAR;

/**
 * Design fragment that holds the label work areas. Edits from the property panels go to every work
 * area that has focus, or to printLayout when bNewVersion is false.
 * <p>
 * Label design screen holding one or more WorkareaView pages in mWorkAreaViewList, which mirrors
 * the children added to mWorkArea. printLayout is used instead when bNewVersion is false.
 * <p>
 * Design screen that turns CmdUint commands into edits on the paper layout and its workarea views,
 * and receives InputDlg clicks for the language and print-interface pickers.
 */
public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {
    /**
     * receiver compares incoming actions with this string to forward progress text to
     * printProcessInfoDlg. printHeader and printLabel broadcast intents that carry the same
     * literal, restricted to this app's package.
     */
    public static final String ACTION_PRINT_PROCESS = "Print process";
    /**
     * Holds the same value as the literal request code that TakeCameraForComponentImage passes to
     * requestPermissions and that onRequestPermissionsResult checks.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 3233;
    private MainViewModel mainViewModel;
    private Context context;
    /**
     * Index into mainViewModel.getLabalList(), read from the "position" argument in initView.
     * resolveHomeTemplateName falls back to it only when the arguments name no template and carry
     * no extras bundle.
     */
    private int position;
    /**
     * Selects the save and open path. When true, saves go through xmlSaveLabel to BLX files and
     * the open command starts LoadLabelActivity. When false, saves use the summary/detail
     * saveLabel overload and the open command starts LoadDesignActivity.
     */
    public boolean bUseBlx = true;
    /**
     * 打印时是否整页打印
     */
    public boolean bIsPagePrint = true;
    /**
     * Chooses the target for barcode, QR code and modified-state calls: the WorkareaView list when
     * true, printLayout when false. The text-style methods always use the list.
     * <p>
     * When true, most commands also reach the component and workarea methods; when false, only
     * printLayout handles them.
     */
    public boolean bNewVersion = true;
    /**
     * Set on the calling thread just before the print thread starts and cleared in that thread's
     * finally block. print refuses a new job while it is true, and receiver marks failures only
     * while it is true.
     */
    public volatile boolean isPrintRunning;
    /**
     * Set by receiver on disconnect or error actions during a job. Both wait loops poll it to stop
     * early, and the thread's finally block folds it into the reported result.
     */
    private volatile boolean printJobFailed;
    private Handler cmdHandler;
    private HisPagePrintDialog hisPagePrintDialog;

    /**
     * Any message delivered to this handler throws a RuntimeException: the throw is what ends the
     * Looper.loop() that the save prompts of a new label, opening a label and askNeedToSave run
     * after the save. A save that no such loop waits on passes null to saveLabel.
     */
    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            throw new RuntimeException();
        }
    }

    /**
     * Static, so all instances share it. init fills it with the real display size and
     * getScreenSize returns it.
     */
    static Point screenPt = new Point();//屏幕像素尺寸
    static int mToolbarBottomAreaHeight = 0;

    /**
     * Chooses the template to open. A non-empty "homeTemplateName" argument wins. The mere
     * presence of an "extras" key returns null, because openLable will load from that bundle
     * instead. Otherwise the name of the label at position in the view model's list is used, or
     * null when position is out of range. initView calls this three times in a row, so the result
     * must stay stable across those calls.
     */
    private String resolveHomeTemplateName() {
        Bundle args = getArguments();
        if (args != null) {
            String named = args.getString("homeTemplateName");
            if (!TextUtils.isEmpty(named)) {
                return named;
            }
            if (args.containsKey("extras")) {
                return null;
            }
        }
        // The bounds check turns a bad index into null instead of an exception. For example, with
        // 3 labels a position of 3 or -1 yields no template.
        int pos = position;
        if (pos >= 0 && pos < mainViewModel.getLabalList().size()) {
            return ((DownloadJsonBean.LocalBlxBean) mainViewModel.getLabalList().get(pos)).getName();
        }
        return null;
    }

    public static Point ScreenSize = new Point();//屏幕像素尺寸
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";
    private static String DB_NAME = "simhei.ttf";
    private static String ASSETS_NAME = "simhei.ttf";
    /**
     * Container for every WorkareaView child and for the printLayout overlay. xmlLoadLabel,
     * loadLabel and setPageSize add and remove pages here in step with mWorkAreaViewList, so the
     * two must always change together.
     */
    RelativeLayout mWorkArea;
    /**
     * Outer layout around mWorkArea. init and applyFormSizeToViews size it to formWidth by
     * formHeight with no left margin.
     */
    RelativeLayout mWorkAreaLayout;
    /**
     * Legacy editor surface, created in init and hidden when bNewVersion is true. paraseCmd still
     * sends several edits to it in both modes, for example centering, font size and position.
     */
    private PaperLayout printLayout;
    FormBasicProterty formBasicProperty;
    FormFrequentlyUsed formFrequentlyUsed;
    /**
     * The component last passed to changeCurSelectComponent, or null. The content dialogs,
     * applyAiText, the data-source dialog and the camera flow all act on it.
     */
    ComponentBase mCurComponent = null;
    /**
     * Overwritten by the seventh field of the print parameter string when one is given. A value of
     * 0 with more than one page and per-label cutting splits a job into one queue entry per page.
     */
    int cutcheckid =2;   /*切刀检测ID*/
    float getWidth2 = 0;
    boolean bMustGetFirmWare = false;
    boolean isFirst = true;
    FrameLayout fragment_container;
    View inputView;
    /**
     * False until initializeInitialLabel completes and again after onDestroyView. It stops a
     * second initial load and lets isInitialLabelReady and saveRecoverySnapshot refuse work while
     * no label is in place.
     */
    private boolean initialLabelReady;
    LanguageListAdapter mLanguageListAdapter;
    private Handler mNetHandler;
    PrintInterfaceListAdapter mPrintInterfaceListAdapter;
    private PagePrintDialog pagePrintDialog;
    /**
     * Progress dialog of the current job. waitPrinterReady passes its handler to SendImpl, so
     * print must create the dialog before starting the print thread.
     */
    PrintProcessInfoDlg printProcessInfoDlg;
    /**
     * Key of the active transport, compared as "blueth_interface" or "wifi_interface".
     * initPrintInterfaceList and switchPrintInterface set it to the Bluetooth key, and
     * connectAndPrint switches a stored Wi-Fi key back to Bluetooth.
     */
    private String mPrintInterface = "";
    /**
     * Directory of local labels. initializeInitialLabel appends the template name to it to build
     * the file path it opens.
     */
    private String savePath = AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/";//保存的路径
    /**
     * Name or path of the open label, used for loading and saving. oldLabelName holds the shorter
     * display form without directory or .blx suffix.
     */
    public String labelName = "未命名";//保存的标签名
    public String oldLabelName = "未命名";
    /**
     * Set by askNeedToSave2 before saving. saveLabel calls exitApplication after a successful save
     * while it is set. Every failure, cancel or neutral choice clears it, so the app never closes
     * after a failed save.
     */
    private boolean exitAfterSavePending = false;
    // Message 3 (re)loads the initial label once the view exists.
    // Message 3 loads the initial label once the view exists
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3 && getView() != null) {
                initializeInitialLabel();
            }
        }
    };

    /**
     * Saves the current label and uploads it for sharing via WeChat.
     */
    public void shareWx() {
        // Without pages there is nothing to render. A false canShare ends the call silently,
        // without a toast.
        if (mWorkAreaViewList.isEmpty()) return;
        WxShareUtil shareUtil = WxShareUtil.INSTANCE;
        if (!shareUtil.canShare(requireContext())) return;
        // The millisecond timestamp keeps each share file name distinct. The share copy leaves the
        // pages' save name and modified flag as they were.
        String path = saveWorkareas(mWorkAreaViewList, "nmark_fudao_share_" + System.currentTimeMillis(),
                GlobalVar.g_LocalFilePath, false);
        // saveWorkareas returns null on any failure. The extra isFile check also rejects a
        // returned path that is not an existing regular file.
        if (path == null || !new File(path).isFile()) {
            Toast.makeText(requireContext(), "保存失败，无法分享标签", Toast.LENGTH_LONG).show();
            return;
        }
        // The context is taken on the main thread before the thread starts, because requireContext
        // throws once the fragment is detached, which may happen while the upload runs.
        final Context ctx = requireContext();
        // The upload runs on a named background thread, so network work stays off the main thread.
        // This method does not wait for it.
        new Thread(() -> HttpUtilKotlin.INSTANCE.uploadFile(path, new File(path).getName(), ctx), "label-share").start();
    }

    /**
     * Upload the current label as a template to the server. Requires a logged-in member.
     */
    public void uploadToServer() {
        // Returns without a message when there are no pages or the fragment has no activity.
        if (mWorkAreaViewList.isEmpty()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        String openId = WxRegisterUtil.INSTANCE.getOpenId(activity);
        // Membership is judged only by a non-empty open id. Without one the user gets a login
        // dialog, and nothing is saved or uploaded.
        if (TextUtils.isEmpty(openId)) {
            new AlertDialog.Builder(activity)
                    .setTitle("需要会员登录")
                    .setMessage("上传模板到服务器仅对会员开放，请先点击左上角「会员登录」。")
                    .setPositiveButton("去登录", (d, w) -> WxRegisterUtil.INSTANCE.requestAuth(activity))
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        // Name the template: a single-line input prefilled with the current label's name (minus any
        // .blx) or a date stamp for an unnamed label. The user can accept or edit before upload.
        final EditText nameInput = new EditText(activity);
        nameInput.setSingleLine(true);
        String base = oldLabelName;
        if (TextUtils.isEmpty(base) || "未命名".equals(base)) {
            base = "模板_" + new SimpleDateFormat("MMdd_HHmm", Locale.getDefault())
                    .format(new Date());
        } else {
            // Removes a trailing .blx in any letter case. For example, "Box.BLX" becomes "Box",
            // while "a.blx.bak" stays unchanged.
            base = base.replaceAll("(?i)\\.blx$", "");
        }
        // A final copy lets the button lambda fall back to the suggested name when the field is
        // left empty.
        final String prefill = base;
        nameInput.setText(prefill);
        nameInput.setSelection(nameInput.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle("上传到服务器")
                .setMessage("模板会先进入审核，发布后所有会员可在「我的文件」中下载。")
                .setView(nameInput)
                .setPositiveButton("上传", (d, w) -> {
                    String entered = nameInput.getText().toString().trim();
                    // trim runs first, so whitespace-only input counts as empty and the prefilled
                    // name is used.
                    String title = TextUtils.isEmpty(entered) ? prefill : entered;
                    // Strip characters that are invalid in a file name.
                    title = title.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_");
                    // openId and activity are effectively final locals captured by the lambda. The
                    // upload starts only after the user confirms.
                    startTemplateUpload(title, openId, activity);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Writes a temporary BLX file with a millisecond-stamped name into the app cache directory,
     * then passes it to uploadTemplate. The callback deletes the file whatever the outcome and
     * shows either the success text or the server's message.
     */
    private void startTemplateUpload(String title, String openId, Context ctx) {
        String path = saveWorkareas(mWorkAreaViewList, "nmark_fudao_upload_" + System.currentTimeMillis(),
                ctx.getCacheDir().getAbsolutePath(), false);
        if (path == null || !new File(path).isFile()) {
            Toast.makeText(ctx, "保存失败，无法上传模板", Toast.LENGTH_LONG).show();
            return;
        }
        // The short toast is shown before the request starts. The long toast in the callback
        // reports the outcome.
        Toast.makeText(ctx, "正在上传模板…", Toast.LENGTH_SHORT).show();
        HttpUtilKotlin.INSTANCE.uploadTemplate(
                path,
                title,
                openId,
                ctx,
                (success, message) -> {
                    new File(path).delete(); // temporary file no longer needed
                    Toast.makeText(ctx,
                            success ? "上传成功，审核发布后可在「我的文件」中下载" : "上传失败：" + message,
                            Toast.LENGTH_LONG).show();
                });
    }

    public RelativeLayout getmWorkArea() {
        return mWorkArea;
    }

    /**
     * 返回当前编辑画布在屏幕坐标系中的矩形。
     * 优先取元件叠层（printLayout）的实测尺寸，回退到 mWorkArea。
     */
    public Rect getCanvasScreenRect() {
        // printLayout is chosen only once it has a positive measured width and height. Until then,
        // or while it is hidden, mWorkArea is used. A null result means neither view has been laid
        // out yet.
        View target = (printLayout != null && printLayout.getWidth() > 0 && printLayout.getHeight() > 0)
                ? printLayout : mWorkArea;
        if (target == null || target.getWidth() <= 0 || target.getHeight() <= 0) return null;
        // For example, a 600 by 400 view located at screen point (40, 120) gives Rect(40, 120,
        // 640, 520).
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        return new Rect(loc[0], loc[1], loc[0] + target.getWidth(), loc[1] + target.getHeight());
    }

    @Override
    public void initView() {
        // Cleared first, so the deferred initializeInitialLabel posted at the end of this method
        // performs a fresh load for this view instance.
        initialLabelReady = false;
        // The ViewModel is scoped to the host activity, so its label list and edit flag are the
        // same objects any other user of that activity's provider sees.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        context = requireContext();
        // 取可见窗口区域；取不到时回退到屏幕尺寸。
        Rect visibleWindow = new Rect();
        // For example, a visible frame of 1080 by 2200 gives formHeight 1900 and formWidth 864.
        // The division runs before the multiplication, so a width of 1082 also gives 864.
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleWindow);
        if (visibleWindow.width() <= 0 || visibleWindow.height() <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            visibleWindow.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        formHeight = visibleWindow.height() - 300;
        formWidth = visibleWindow.width() / 5 * 4;
        // The loading animation is hidden after at most 6 seconds. xmlLoadLabel hides it sooner
        // once a label has loaded.
        Glide.with(this)
                .load(R.drawable.p_loading1)
                .into(getBinding().ivLoading);
        getBinding().ivLoading.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding().ivLoading.setVisibility(View.GONE);

            }
        }, 6000);
        // Both forms need this fragment, and init below must run after formWidth and formHeight
        // are set, because it sizes the layouts from them.
        formBasicProperty = new FormBasicProterty(this);

        formFrequentlyUsed = new FormFrequentlyUsed(this);
        init();
        // Clamps the remembered page size to at most 1000 wide and 20000 high, and replaces zero
        // or negative values with 72 and 76. For example, a stored 0 by 30000 becomes 72 by 20000.
        Point defaultPageSize = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
        if (defaultPageSize.x > 1000) {
            defaultPageSize.x = 1000;
        }
        if (defaultPageSize.y > 20000) {
            defaultPageSize.y = 20000;
        }
        if (defaultPageSize.x <= 0) {
            defaultPageSize.x = 72;
        }
        if (defaultPageSize.y <= 0) {
            defaultPageSize.y = 76;
        }
        // printLayout exists only after init, which is why init runs first.
        printLayout.initPage(defaultPageSize.x, defaultPageSize.y);
        if (this.bNewVersion) {
            // Each page's display area becomes its current layout size, which layoutWorkArea set
            // during init. The page size is then applied to it.
            for (WorkareaView workareaView : mWorkAreaViewList) {
                RelativeLayout.LayoutParams workareaLayout = (RelativeLayout.LayoutParams) workareaView.getLayoutParams();
                workareaView.setDisplayArea(0, 0, workareaLayout.width, workareaLayout.height);
                workareaView.setPageSize(defaultPageSize.x, defaultPageSize.y);
            }
        }
        /**
         * 打开模板
         */
        if (resolveHomeTemplateName() != null) {
            // resolveHomeTemplateName reads only the arguments and the view model's list, so all
            // three calls here return the same value.
            labelName = resolveHomeTemplateName();
            oldLabelName = resolveHomeTemplateName();
            // 翻译名映射
            if (!TextUtils.isEmpty(SharePreferenceUtil.instance(MyApplication.context).getFileNameMap().get(labelName))) {
                oldLabelName = SharePreferenceUtil.instance(MyApplication.context).getFileNameMap().get(labelName);
                Log.e("TAG", "name=${bean.name}" + oldLabelName);
            }
        }
        bEnablePrintShake = GlobalVar.g_bEnablePrintShake;
        // Clears the property panel before any label is loaded. The call returns early if no page
        // exists.
        changeCurSelectComponent(null);
        // Created with the no-argument constructor, so it binds to the looper of the calling
        // thread, which here is the main thread. NetSendImpl posts connect results to it.
        mNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Log.e("TAG", "printConfig SOCKET_CONNECT_SUCCESS");
                    formFrequentlyUsed.printConfig();
                    // Resetting the flag stops a later Bluetooth connect-success notice in
                    // receiver from running printConfig a second time.
                    mPrintFlag = 0;
                } else if (msg.what == -1) {
                    Toast.makeText(context, context.getString(R.string.net_connect_fail), Toast.LENGTH_LONG).show();
                }
            }
        };

        initPrintInterfaceList();
        // While editing is on, page touch handling is turned off, and the reverse. The observer is
        // tied to the view lifecycle owner, so it stops receiving updates once the view is
        // destroyed.
        mainViewModel.isEdit().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("TAG", "aBoolean=" + aBoolean);
                if (!mWorkAreaViewList.isEmpty()) {
                    for (WorkareaView workareaView : mWorkAreaViewList) {
                        workareaView.setTouch(!aBoolean);
                    }
                }
            }
        });
        // Posting to the root view runs the load on a later main-thread turn, after the views
        // created here are attached. The getView check skips it if the view was destroyed in
        // between.
        getBinding().getRoot().post(() -> {
            if (getView() != null) {
                initializeInitialLabel();
            }
        });
    }

    /**
     * 修改背景图片路径
     */
    public void changeBackgroundImage(String path) {
        // The property form always gets the new path. Among the pages, only focused ones change
        // their background, so other pages keep theirs.
        formBasicProperty.changeBackgroundImagePath(path);
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                workareaView.changeBackgroundImagePath(path);
            }
        }
    }

    /**
     * Tag passed to InputDlg by the CREATETEXT command. getInputText compares the returned
     * callFunc with it to decide that the entered text becomes a new text component.
     */
    String tagAddText = "addComponentText";
    /**
     * 0：初始设置的状态，不可打印；－1：初始状态，等待判断；1：可打印
     */
    private volatile int mCanPrint = 0;
    /**
     * Cleared before each label in runPrint and set by receiver on "bt data print process". The
     * per-label wait loop spins until it is true.
     */
    private volatile boolean mCanPrintNext = false;
    /**
     * 0：初始设置的状态；－1：初始状态，等待判断；1：结束等待
     */
    public volatile int mEndWaitPrint = 0;

    /**
     * 打印时是否需要判断打印机状态
     */
    private boolean bEnablePrintShake = true;

    int pageWidthMm = 0;//页面宽度（mm）
    int pageHeightMm = 0;//页面高度（mm）

    /**
     * Ordered list of pages. Index 0 supplies page size, dpm and printer settings for a whole job,
     * so many getters here read get(0) and expect at least one page after init.
     */
    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();
    List<List<WorkareaView>> printQueue = new ArrayList<>();

    int mWorkAreaHeight = 0;
    int mAdjustAreaHeight = 0;
    int mRulerSize = 0;

    int mToolbartopAreaHeight = 0;
    int mStandardSplitTop = 0;
    int mScreenWidth = 0;
    Handler mHandler = new MyHandler();

    /**
     * Canvas size in pixels, derived from the visible window. initView and
     * refreshFormSizeFromWindow set these values, and init and applyFormSizeToViews apply them to
     * the layouts.
     */
    int formHeight = 0;
    int formWidth = 0;

    /**
     * Set to 1 by connectAndPrint while the Bluetooth connection is pending. receiver's
     * connect-success branch and mNetHandler's success branch run printConfig once and reset it to
     * 0.
     */
    public int mPrintFlag = 0;
    public float mLastTouchX = 0.0f;

    public float mLastTouchY = 0.0f;
    public boolean bDotScale = false;

    private int language_id = 0;

    List<String> m_LanguageList = new ArrayList<>();

    List<String> m_PrintInterfaceList = new ArrayList<>();
    public boolean isPagePrint = false;

    /**
     * Cycles 0, 1, 2 across PREVIEW commands and is passed to each page's onScale.
     */
    int index = 0;

    /**
     * Both lists are filled the first time their dialogs open and reused after that.
     */
    private List<FormActiveXSelect.CtlStruct> mMoreTextList = new ArrayList<FormActiveXSelect.CtlStruct>();
    private List<FormActiveXSelect.CtlStruct> mShapeList = new ArrayList<FormActiveXSelect.CtlStruct>();

    /**
     * Page and component index of the image that a camera result should replace, or -1. They are
     * stored as indices rather than a reference so getRecoveryState can put them in a Bundle and
     * they survive recreation.
     */
    private int pendingCameraPage = -1;
    private int pendingCameraComponent = -1;

    private long exitTime = 0;

    public String getPrintInterface() {
        return mPrintInterface;
    }

    public void changeDotScaleStatus() {
        // XOR with true flips the flag on every call.
        bDotScale ^= true;
    }

    public void connectWithoutPrint() {
        mPrintFlag = 0;
        // Clears mPrintFlag first, so the connect-success notice does not start printConfig.
        Bluetooth.connectWithoutPrint(requireContext());
    }

    /**
     * 处理蓝牙/打印流程的状态通知。
     */
    public void receiver(String action, String obj) {
        // The dialog registered under the "PagePrintDialog" tag is preferred, so one the fragment
        // manager restored is found even when pagePrintDialog does not point to it. Delivery also
        // requires the dialog to be added, to have a view and to report isOwnerReady.
        Fragment fragment = getParentFragmentManager().findFragmentByTag("PagePrintDialog");
        PagePrintDialog dialog;
        if (fragment instanceof PagePrintDialog) {
            dialog = (PagePrintDialog) fragment;
        } else {
            dialog = pagePrintDialog;
        }
        if (dialog != null && dialog.isAdded() && dialog.getView() != null && dialog.isOwnerReady()) {
            dialog.receiver(action);
        }
        // 打印过程中出错或断开：标记任务失败并结束等待
        if (isPrintRunning && ("bt data not received".equals(action) || "bt connect fail".equals(action)
                || "bt data print error".equals(action) || "cc.example.action.BLUETOOTH_DISCONNECTED".equals(action))) {
            printJobFailed = true;
            mEndWaitPrint = 1;
        }
        // Handshake reply. A value of 1 releases waitPrinterReady. The two failure actions below
        // reset it to 0, so the wait continues until the timeout or printJobFailed ends it.
        if (action.equals("bt data received")) {
            mCanPrint = 1;
            return;
        }
        if (action.equals("bt data not received")) {
            mCanPrint = 0;
            return;
        }
        if (action.equals("bt data print error")) {
            mCanPrint = 0;
            return;
        }
        // The printer's progress notice after a label lets the per-label wait in runPrint move on
        // to the next label.
        if (action.equals("bt data print process")) {
            mCanPrintNext = true;
            return;
        }
        if (action.equals("bt connect success")) {
            // Only a connection started by connectAndPrint, with mPrintFlag 1, triggers
            // printConfig. Any other success notice is ignored.
            if (mPrintFlag == 1) {
                formFrequentlyUsed.printConfig();
                Log.e("TAG", "printConfig ACTION_BT_CONNECTED_SUCCESS");
                mPrintFlag = 0;
                return;
            }
        } else if (!action.equals("bt connect fail") && action.equals(ACTION_PRINT_PROCESS) && printProcessInfoDlg != null) {
            Message message = new Message();
            message.what = 3;
            message.obj = obj;
            printProcessInfoDlg.getHandler().sendMessage(message);
        }
    }

    /**
     * Renders page 0 once, sets mPrintFlag so receiver runs printConfig when the connection
     * succeeds, switches a stored Wi-Fi interface back to Bluetooth, and starts the connection. It
     * returns 0 in every case and expects at least one page.
     */
    public int connectAndPrint() {
        applyUniformPrintSettings();
        RunLog.write("create image before print");
        // The bitmap is the page size times dpm. For example, width 50 and height 30 at dpm 8 give
        // a 400 by 240 bitmap.
        Bitmap bitmap = createBitmap(mWorkAreaViewList.get(0).getPageWidth(), mWorkAreaViewList.get(0).getPageHeight(),
                mWorkAreaViewList.get(0).getDpm());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RunLog.write("generate printe data");
        mWorkAreaViewList.get(0).generatePrintBmp(paint, canvas);
        RunLog.write("save print image to disk");
        mPrintFlag = 1;
        // 蓝牙打印时不再使用 wifi 接口
        if (mPrintInterface.equals("wifi_interface")) {
            mPrintInterface = "blueth_interface";
            SharePreferenceUtil.instance(context).setLastPrintInterface(mPrintInterface);
        }
        Bluetooth.connectAndPrint(context);
        return 0;
    }

    public int connectWifiPrinter() {
        // Uses the last stored address and port. The connect result arrives later on mNetHandler,
        // and the return value is 0 in every case.
        connectNetPrinter(GlobalVar.g_LastPrinterIpAdress, GlobalVar.g_LatPrinterIpPort);
        return 0;
    }

    private void connectNetPrinter(String ip, int port) {
        String.format("ip=%s,port=%d", ip, port);
        NetSendImpl.GetInst().connect(context, mNetHandler, ip, port);
    }

    public static Point getScreenSize() {
        return screenPt;
    }

    public boolean isOrthogonality() {
        // Page 0 stands for all pages. setOrghogonality and setLineShowSplitFocus below apply to
        // every page, so the pages normally agree.
        return mWorkAreaViewList.get(0).isOrthogonality();
    }

    public void setOrghogonality(boolean enable) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setOrghogonality(enable);
        }
    }

    public boolean isLineShowSplitFocus() {
        return mWorkAreaViewList.get(0).isLineShowSplitFocus();
    }

    public void setLineShowSplitFocus(boolean enable) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setLineShowSplitFocus(enable);
        }
    }

    /**
     * X coordinate of page 0's origin, or 0 when there are no pages. changeSelectComponentContent
     * and addTextS scroll back by 240 when it is above 300.
     */
    public int getXPoint() {
        if (mWorkAreaViewList.size() > 0) {
            return (int) mWorkAreaViewList.get(0).getOrginCoordinate().x;
        }
        return 0;

    }

    public void sendEvent() {
        // Sends a TOASTEDIT command through the view model with 0 as its context.
        mainViewModel.sendCmd(new CmdUint(CmdType.TOASTEDIT, 0));
    }

    /**
     * 按偏移量移动所有工作区的页面原点
     *
     * @param offsetX X方向偏移量
     * @param offsetY Y方向偏移量
     */
    public void scrollWorkArea(int offsetX, int offsetY) {
        // Shifts every page, so pages stay aligned when the view scrolls.
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.shiftPageOrginCoordinate(offsetX, offsetY);
        }
    }

    /**
     * 切换获得焦点的工作区中选中组件的锁定状态。
     */
    public void toggleLockSelected() {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                workareaView.toggleLockSelected();
            }
        }
    }

    /** 锁/解锁后的气泡提示。 */
    public void toastLock(boolean isLock) {
        android.widget.Toast.makeText(requireContext(),
                isLock ? "已固定：位置锁定，双击仍可修改内容" : "已解除固定",
                android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * 多页模式下，双指缩放/平移同步到所有标签页；不属于本列表的视图只对自身生效。
     */
    public void pinchAllPages(com.vellerel.WorkareaView anchor, float cx, float cy, float scale) {
        if (anchor == null) return;
        // A view that is not in the list scales alone. Views in the list all take the same step,
        // so the pages zoom together around the same point.
        if (!mWorkAreaViewList.contains(anchor)) { anchor.applyPinchStep(cx, cy, scale); return; }
        for (WorkareaView wv : mWorkAreaViewList) wv.applyPinchStep(cx, cy, scale);
    }

    /** 等分所有标签页的显示区域（共用同一可视宽度）。 */
    private void layoutWorkArea() {
        // Requires at least one page, since the width is divided by n. For example, a container
        // 862 wide with three pages and a gap of 2 gives (862 - 4) / 3 = 286 pixels per page, at
        // left margins 0, 288 and 576.
        int n = mWorkAreaViewList.size();
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) mWorkArea.getLayoutParams();
        int gap = 2;
        int pageWidth = (containerLp.width - (n - 1) * gap) / n;
        int pageHeight = containerLp.height;
        int left = 0;
        for (int i = 0; i < mWorkAreaViewList.size(); i++) {
            WorkareaView wv = mWorkAreaViewList.get(i);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wv.getLayoutParams();
            lp.leftMargin = left;
            lp.topMargin = 0;
            lp.width = pageWidth;
            lp.height = pageHeight;
            wv.setLayoutParams(lp);
            left += pageWidth + gap;
            // 展示区 = 本页分配宽高，从本页自身 0·0 起
            wv.setDisplayArea(0, 0, pageWidth, pageHeight);
            // Each page is given its full height and its own display area starting at 0,0, then
            // zoomPage(0) is called after the resize.
            wv.zoomPage(0);
        }
    }

    private void initWorkArea(int leftMargin, int topMargin, int width, int height) {
        // mWorkArea is inset by the ruler size on the left and top and shrunk by the same amount,
        // then the first page is added to both the container and the list.
        int rulerSize = DisplayUtil.dip2px(requireContext(), mRulerSize);
        // The 10 by 10 size is a starting value; the width and height are replaced two lines
        // below.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(10, 10);
        layoutParam.leftMargin = rulerSize;
        layoutParam.topMargin = rulerSize;
        layoutParam.width = width - rulerSize;
        layoutParam.height = height - rulerSize;
        mWorkArea.setLayoutParams(layoutParam);
        WorkareaView workarea = new WorkareaView(this);
        mWorkArea.addView(workarea);
        mWorkAreaViewList.add(workarea);
    }

    private void init() {
        // getRealSize reports the full display, including system bars. Both static points take
        // that size.
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
        screenPt.x = point.x;
        screenPt.y = point.y;
        ScreenSize.x = point.x;
        ScreenSize.y = point.y;
        mWorkAreaLayout = getBinding().printdesignWorkareaLayout;
        mWorkArea = getBinding().layoutWorkareaInclude.printdesignWorkarea;
        // For example, formHeight 1900 gives mAdjustAreaHeight 95 and mWorkAreaHeight 1171, since
        // 1900 * 37 / 60 is rounded down by integer division.
        mAdjustAreaHeight = formHeight * 3 / 60;
        mWorkAreaHeight = formHeight * 37 / 60;
        RelativeLayout.LayoutParams WorkAreaLayoutParam = (RelativeLayout.LayoutParams) mWorkAreaLayout.getLayoutParams();
        WorkAreaLayoutParam.width = formWidth;
        WorkAreaLayoutParam.leftMargin = 0;
        WorkAreaLayoutParam.height = formHeight;
        mWorkAreaLayout.setLayoutParams(WorkAreaLayoutParam);

        // The first page is added and laid out before printLayout is added, so printLayout becomes
        // the last child of mWorkArea and is drawn above the pages.
        initWorkArea(WorkAreaLayoutParam.leftMargin, WorkAreaLayoutParam.topMargin, WorkAreaLayoutParam.width, WorkAreaLayoutParam.height);
        layoutWorkArea();   // 等分所有标签页的可视区域

        Point point1 = new Point();
        point1.x = formWidth;
        point1.y = mWorkAreaHeight;

        printLayout = new PaperLayout(this);
        printLayout.setBackgroundColor(Color.parseColor("#ffffffff"));

        // The starting size of 19/20 of the screen is replaced just below by formWidth by
        // mWorkAreaHeight.
        RelativeLayout.LayoutParams printLayoutParam = new RelativeLayout.LayoutParams((point.x * 19) / 20, (point.y * 19) / 20);

        int nWidth = 0;
        int nHeight = 0;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is what the content asks
        // for, not the layout params. printLayout receives that size.
        mWorkArea.measure(0, 0);
        nWidth = mWorkArea.getMeasuredWidth();
        nHeight = mWorkArea.getMeasuredHeight();
        printLayoutParam.width = formWidth;
        printLayoutParam.height = mWorkAreaHeight;
        printLayoutParam.leftMargin = 40;
        printLayoutParam.topMargin = 40;
        printLayout.setLayoutParams(printLayoutParam);
        mWorkArea.addView(printLayout);
        // In the page-based mode the overlay stays in the hierarchy but is hidden.
        if (bNewVersion) {
            printLayout.setVisibility(View.GONE);
        }
        printLayout.setParentSizePx(nWidth, nHeight); //WorkArea的测量尺寸（px）
    }

    public void changePageSize() {
        // Passes pageWidthMm and pageHeightMm to the property form as they stand.
        formBasicProperty.setPageSize(pageWidthMm, pageHeightMm);
    }

    public RectF getSplitViewPosition() {
        // The host must be MainActivity3, or the cast throws. The rectangle spans 0 to the host
        // layout's width horizontally, and its bottom adds 500 dp converted to pixels. Its top
        // stays 0.
        ViewGroup.LayoutParams l = ((MainActivity3) requireActivity()).getLayoutParam();
        RectF mRect = new RectF();

        mRect.left = 0;
        mRect.right = l.width;
        mRect.bottom = l.height + DisplayUtil.dip2px(requireContext(), 500.0F);
        return mRect;
    }


    public void setLock(boolean lock) {
        // Only focused pages change their lock.
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                workareaView.setLock(lock);
            }
        }
    }


    public void enablePrintShake(boolean enable) {
        bEnablePrintShake = enable;
    }

    public boolean isEnablePrintShake() {
        return bEnablePrintShake;
    }

    public void setPrintModeHeatOrThermal(PrinterEnumCollect.EnumPrintModeHeatTransfer printModeHeatOrThermal) {
        // The mode is stored as its int value, so applyUniformPrintSettings can read it back
        // before each print. It is also applied to every page.
        GlobalVar.g_PrintModeHeatOrThermal = printModeHeatOrThermal;
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER, printModeHeatOrThermal.getVal());
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setPrintModeHeatOrThermal(printModeHeatOrThermal);
        }
    }

    public void setCutterMode(PrinterEnumCollect.EnumCutterMode cutterMode) {
        Log.e("TAG", "tag=" + cutterMode.getVal());
        // Not persisted here. The next applyUniformPrintSettings replaces it with
        // PrintParamDefaults.cutterModeOf whenever that returns non-null.
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setCutterMode(cutterMode);
        }
    }

    public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
        return mWorkAreaViewList.get(0).getPrintModeHeatOrThermal();
    }

    public PrinterEnumCollect.EnumCutterMode getCutterMode() {
        return mWorkAreaViewList.get(0).getCutterMode();
    }

    public void setComponentImageShowAsBin(boolean showAsBin) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setComponentImageShowAsBin(showAsBin);
        }
    }

    public void setImageAutoArrayMode(int mode) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setImageAutoArrayMode(mode);
        }
    }

    public boolean isInitialLabelReady() {
        // True only after initializeInitialLabel has finished and while the view still exists.
        return initialLabelReady && getView() != null;
    }

    public boolean isEditorContentReady() {
        return isInitialLabelReady();
    }

    public List<WorkareaView> getWorkAreaViews() {
        // Returns a copy, so a caller that adds or removes entries leaves the fragment's page list
        // unchanged.
        return new ArrayList<>(mWorkAreaViewList);
    }

    public int loadLabelIntoEditor(String labelPath) {
        // Only a successful load renames the label and posts MessageEvent(-2). On failure the
        // previous pages and both names stay as they were.
        int ret = loadBlxLabel(mWorkAreaViewList, labelPath);
        if (ret == 0) {
            labelName = labelPath;
            oldLabelName = displayNameFromPath(labelName);
            EventBus.getDefault().post(new MessageEvent(-2));
        }
        return ret;
    }

    public String saveRecoverySnapshot(String labelsConfigPath) {
        // Refuses before the initial label is ready and for a missing or relative path, so
        // snapshots are written only to absolute locations. Passing false keeps the pages' save
        // names and modified flags, which getRecoveryState records separately.
        if (!isInitialLabelReady() || labelsConfigPath == null || !new File(labelsConfigPath).isAbsolute()) {
            return null;
        }
        return saveWorkareas(mWorkAreaViewList, labelsConfigPath, GlobalVar.g_LocalFilePath, false);
    }

    public Bundle getRecoveryState() {
        // Page save names and modified flags are stored by position. initializeInitialLabel
        // reapplies them to the reloaded pages in the same order.
        Bundle bundle = new Bundle();
        bundle.putString("labelName", labelName);
        bundle.putString("oldLabelName", oldLabelName);
        ArrayList<String> saveNames = new ArrayList<>();
        boolean[] modifiedStates = new boolean[mWorkAreaViewList.size()];
        for (int i = 0; i < mWorkAreaViewList.size(); i++) {
            saveNames.add(mWorkAreaViewList.get(i).getSaveName());
            modifiedStates[i] = mWorkAreaViewList.get(i).getDesignIsModified();
        }
        bundle.putStringArrayList("recoverySaveNames", saveNames);
        bundle.putBooleanArray("recoveryModifiedStates", modifiedStates);
        bundle.putInt("pendingCameraPage", pendingCameraPage);
        bundle.putInt("pendingCameraComponent", pendingCameraComponent);
        return bundle;
    }

    private void initializeInitialLabel() {
        // Runs at most once per view. Sources are tried in order: a recovery file, if it loads;
        // else an "extras" bundle through openLable; else the home template. A recovery file that
        // fails to load falls through to the later branches.
        if (initialLabelReady || getView() == null) {
            return;
        }
        Bundle bundle = getArguments();
        String recoveryFile = bundle != null ? bundle.getString("recoveryFile") : null;
        if (recoveryFile != null && xmlLoadLabel(mWorkAreaViewList, recoveryFile) == 0) {
            ArrayList<String> saveNames = bundle.getStringArrayList("recoverySaveNames");
            boolean[] modifiedStates = bundle.getBooleanArray("recoveryModifiedStates");
            for (int i = 0; i < mWorkAreaViewList.size(); i++) {
                WorkareaView workareaView = mWorkAreaViewList.get(i);
                // Missing or short lists default to an empty name and to the single
                // "recoveryModified" flag. For example, two restored pages with one saved name
                // leave page 2 with an empty name.
                workareaView.setSaveName(saveNames != null && i < saveNames.size() ? saveNames.get(i) : "");
                workareaView.setDesignIsModified(modifiedStates != null && i < modifiedStates.length
                        ? modifiedStates[i]
                        : bundle.getBoolean("recoveryModified", false));
            }
            labelName = bundle.getString("labelName", labelName);
            oldLabelName = bundle.getString("oldLabelName", oldLabelName);
            pendingCameraPage = bundle.getInt("pendingCameraPage", pendingCameraPage);
            pendingCameraComponent = bundle.getInt("pendingCameraComponent", pendingCameraComponent);
        } else if (bundle != null && bundle.getBundle("extras") != null) {
            openLable(bundle.getBundle("extras"));
        } else {
            String templateName = resolveHomeTemplateName();
            if (templateName != null) {
                labelName = templateName;
                // The preferences map may hold a display name for the template. When it holds
                // none, the template name itself is used, and displayNameFromPath then strips any
                // directory and .blx suffix.
                oldLabelName = (String) SharePreferenceUtil.instance(MyApplication.context)
                        .getFileNameMap().get(templateName);
                if (TextUtils.isEmpty(oldLabelName)) {
                    oldLabelName = templateName;
                }
                oldLabelName = displayNameFromPath(oldLabelName);
                // The template is always read from savePath. loadBlxLabel keeps the current pages
                // if the file cannot be read.
                loadBlxLabel(mWorkAreaViewList, savePath + templateName);
            }
            if (recoveryFile != null) {
                // This toast appears only when the recovery file failed and no extras bundle was
                // given, so the template or the empty label is what remains.
                Toast.makeText(requireContext(), "草稿恢复失败，已保留可用标签", Toast.LENGTH_LONG).show();
            }
        }
        changeCurSelectComponent(null);
        // 按窗口可见区域重新设置画布尺寸，并重新等分各标签页
        if (refreshFormSizeFromWindow()) {
            applyFormSizeToViews();
            layoutWorkArea();
        }
        // Marked ready only after loading and layout, so callers that check isInitialLabelReady
        // see complete pages. The event tells listeners the editor content changed.
        initialLabelReady = true;
        EventBus.getDefault().post(new MessageEvent(-2));
    }

    // 由窗口可见区域计算画布尺寸；区域无效时不修改并返回 false
    private boolean refreshFormSizeFromWindow() {
        Rect rect = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (rect.width() > 0 && rect.height() > 0) {
            // Same arithmetic as initView. For example, 1080 by 2200 gives 864 by 1900.
            formWidth = rect.width() / 5 * 4;
            formHeight = rect.height() - 300;
            return true;
        }
        return false;
    }

    private void applyFormSizeToViews() {
        // Does nothing until init has bound both layouts.
        if (mWorkAreaLayout == null || mWorkArea == null) {
            return;
        }

        // 画布：宽=formWidth、高=formHeight，左边距为 0
        RelativeLayout.LayoutParams workLayoutParam = (RelativeLayout.LayoutParams) mWorkAreaLayout.getLayoutParams();
        workLayoutParam.width = formWidth;
        workLayoutParam.height = formHeight;
        workLayoutParam.leftMargin = 0;
        mWorkAreaLayout.setLayoutParams(workLayoutParam);

        // 工作区 = 画布减去标尺
        int rulerPx = DisplayUtil.dip2px(requireContext(), mRulerSize);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mWorkArea.getLayoutParams();
        layoutParam.leftMargin = rulerPx;
        layoutParam.topMargin = rulerPx;
        layoutParam.width = formWidth - rulerPx;
        layoutParam.height = formHeight - rulerPx;
        mWorkArea.setLayoutParams(layoutParam);
    }

    public FormBasicProterty getFormBasicProperty() {
        return formBasicProperty;
    }

    public FormFrequentlyUsed getFormFrequentlyUsed() {
        return formFrequentlyUsed;
    }

    private String xmlSaveLabel(Handler handler, String path, int format) {
        // The only save here that records the file as every page's save name and clears their
        // modified flags. Bare names go into GlobalVar.g_LocalFilePath.
        return saveWorkareas(mWorkAreaViewList, path, GlobalVar.g_LocalFilePath, true);
    }


    public String xmlSaveLabel(String path) {
        // Print copy, written to g_PrintFilePath. The pages' save names and modified flags stay as
        // they were.
        return saveWorkareas(mWorkAreaViewList, path, GlobalVar.g_PrintFilePath, false);
    }

    public String xmlSaveLabel3(List<WorkareaView> mWorkAreaViewList, String path) {
        // History copy of the given pages, written to g_HisPrintFilePath without touching save
        // names or modified flags.
        return saveWorkareas(mWorkAreaViewList, path, GlobalVar.g_HisPrintFilePath, false);
    }

	/**
	 * Builds the whole file in memory, writes it to a temp file in the target directory, syncs it,
	 * reads it back with BlxLabel.readXml, and only then renames it over the target. A failed save
	 * therefore leaves any existing label intact. Returns the absolute path, or null on any
	 * failure, including an empty list or an empty name.
	 */
	private String saveWorkareas(List<WorkareaView> list, String fileName, String name, boolean isSaveName) {
		String labelPath = null;
		File tempFile = null;
		java.util.List<android.graphics.Bitmap> labelPreviews = new java.util.ArrayList<>();
		android.graphics.Bitmap preview = null;
		try {
			if (list != null && !list.isEmpty() && !TextUtils.isEmpty(fileName)) {
				File labelFile;
				String normalizedName;
				// Appends .blx unless the name already ends with it in any case. For example,
				// "tag" becomes "tag.blx", while "Tag.BLX" is kept.
				normalizedName = fileName.toLowerCase(java.util.Locale.ROOT).endsWith(".blx")
						? fileName : fileName + ".blx";
				// The indexOf test separates a bare file name, which goes into the directory
				// passed as name, from a value used as a full path. saveLabel passes page 0's
				// stored absolute path this way.
				labelFile = normalizedName.indexOf(47) < 0
						? new File(name, normalizedName) : new File(normalizedName);
				// The canonical form resolves ".." segments and symbolic links, so the parent
				// checked below is the real target directory.
				labelFile = labelFile.getCanonicalFile();
				File labelDir = labelFile.getParentFile();
				// The parent directory must exist or be creatable; otherwise the save fails before
				// any bitmap work starts.
				if (labelDir == null || !labelDir.isDirectory() && !labelDir.mkdirs()) {
					throw new java.io.IOException("Cannot create label directory");
				}

				// Previews sit left to right with 50 pixels after each one, the last included. For
				// example, previews of 500 by 300 and 300 by 500 give a 900 by 500 sheet.
				int previewWidth = 0;
				int previewHeight = 0;
				for (WorkareaView view : list) {
					android.graphics.Bitmap item = view.createPreviewBitmap(500);
					labelPreviews.add(item);
					previewWidth += item.getWidth() + 50;
					previewHeight = Math.max(previewHeight, item.getHeight());
				}
				preview = android.graphics.Bitmap.createBitmap(previewWidth, previewHeight,
						android.graphics.Bitmap.Config.ARGB_8888);
				// The white fill keeps the gaps and the area under shorter previews from staying
				// transparent.
				preview.eraseColor(android.graphics.Color.WHITE);
				android.graphics.Canvas previewCanvas = new android.graphics.Canvas(preview);
				int previewX = 0;
				for (android.graphics.Bitmap item : labelPreviews) {
					previewCanvas.drawBitmap(item, previewX, 0, null);
					previewX += item.getWidth() + 50;
				}

				// The XML writer keeps state between its begin and end calls, so all pages and
				// components must be added in between, in label order.
				java.io.ByteArrayOutputStream xmlStream = new java.io.ByteArrayOutputStream();
				if (XmlLabelWriter.beginWrtieLabelXml(xmlStream) != 0) {
					throw new java.io.IOException("Cannot write label XML");
				}
				int labelIndex = 1;
				for (WorkareaView view : list) {
					XmlLabelWriter.addLabel(labelIndex);
					// Iterates a copy of each page's component list. Page attributes are written
					// first, and other components are numbered from 1 in list order, skipping the
					// page component, so the numbers stay dense.
					java.util.List<ComponentBase> components = new java.util.ArrayList<>(view.getComponentList());
					for (ComponentBase component : components) {
						if (component instanceof ComponentPage) {
							XmlLabelWriter.addPageAttribute((ComponentPage) component, labelIndex);
						}
					}
					int componentIndex = 1;
					for (ComponentBase component : components) {
						if (component instanceof ComponentPage) {
							continue;
						}
						XmlLabelWriter.addComponentAttribute(component, labelIndex, componentIndex);
						componentIndex++;
					}
					labelIndex++;
				}
				// Empty output, a failed end call, or more than 16 MiB (16 * 1024 * 1024 =
				// 16777216 bytes) counts as a failure.
				if (XmlLabelWriter.endWrtieLabelXml() != 0 || xmlStream.size() == 0 || xmlStream.size() > 16 * 1024 * 1024) {
					throw new java.io.IOException("Cannot serialize label XML");
				}

				// Uses the classic .lzma layout: encoder property bytes, then the uncompressed
				// length, then the compressed stream. Dictionary 8 MiB, 128 fast bytes, match
				// finder 1, lc 3, lp 0, pb 2. No end marker is written, because the length is
				// stored up front.
				java.io.ByteArrayOutputStream xdarStream = new java.io.ByteArrayOutputStream();
				lzma.SevenZip.Compression.LZMA.Encoder encoder = new lzma.SevenZip.Compression.LZMA.Encoder();
				encoder.SetDictionarySize(8 * 1024 * 1024);
				encoder.SetNumFastBytes(128);
				encoder.SetMatchFinder(1);
				encoder.SetLcLpPb(3, 0, 2);
				encoder.SetEndMarkerMode(false);
				encoder.WriteCoderProperties(xdarStream);
				// Uncompressed size as 8 little-endian bytes
				long xmlSize = xmlStream.size();
				for (int i = 0; i < 8; ++i) {
					// Least significant byte first. For example, 1000 bytes are written as E8 03
					// followed by six zero bytes.
					xdarStream.write((int) (xmlSize >>> (8 * i)) & 0xFF);
				}
				encoder.Code(new java.io.ByteArrayInputStream(xmlStream.toByteArray()), xdarStream, -1, -1, null);

				java.io.ByteArrayOutputStream jpegStream = new java.io.ByteArrayOutputStream();
				// The preview is encoded as PNG. PNG is lossless, so the quality value 100 has no
				// effect on it.
				if (!preview.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, jpegStream)) {
					throw new java.io.IOException("Cannot write preview");
				}

				// 400-byte header, then the preview block and the compressed XML block
				java.io.ByteArrayOutputStream blxStream = new java.io.ByteArrayOutputStream();
				// The first 10 bytes hold the ASCII brand text and the rest of the 400 stay zero.
				// Each following block is a flag from BlxLabel, a length from TypeConvert.getBytes
				// with false, then the data itself.
				byte[] signature = new byte[400];
				byte[] brand = "BlxAndroid".getBytes(StandardCharsets.US_ASCII);
				System.arraycopy(brand, 0, signature, 0, brand.length);
				blxStream.write(signature);
				blxStream.write(BlxLabel.jpegFlag);
				blxStream.write(TypeConvert.getBytes(jpegStream.size(), false));
				jpegStream.writeTo(blxStream);
				blxStream.write(BlxLabel.xdarFlag);
				blxStream.write(TypeConvert.getBytes(xdarStream.size(), false));
				xdarStream.writeTo(blxStream);

				// The temp file is created in the target directory, so the later rename stays
				// within one file system.
				tempFile = java.io.File.createTempFile("label-", ".part", labelDir);
				try (FileOutputStream output = new FileOutputStream(tempFile)) {
					blxStream.writeTo(output);
					output.flush();
					// sync forces the bytes to storage before the rename, so a crash cannot leave
					// a renamed but incomplete file.
					output.getFD().sync();
				}
				// Verify the written file can be read back before replacing the target
				BlxLabel.readXml(tempFile.getAbsolutePath());
				// Os.rename replaces an existing target in one step. tempFile is cleared
				// afterwards so the finally block does not delete the saved label.
				Os.rename(tempFile.getAbsolutePath(), labelFile.getAbsolutePath());
				tempFile = null;

				// Only xmlSaveLabel(Handler, String, int) passes true here. Share, upload, print,
				// history and recovery copies leave the pages' state alone.
				if (isSaveName) {
					for (WorkareaView view : list) {
						view.setSaveName(labelFile.getAbsolutePath());
						view.setDesignIsModified(false);
					}
				}
				labelPath = labelFile.getAbsolutePath();
			}
		} catch (Exception e) {
			// Any exception, including a failed read-back check, is logged and the method returns
			// null.
			Log.e("LabelSave", "Unable to save label", e);
		} finally {
			// The finally block removes a leftover temp file and recycles the sheet and every page
			// preview, whether or not the save succeeded.
			if (tempFile != null && tempFile.exists()) {
				tempFile.delete();
			}
			if (preview != null) {
				preview.recycle();
			}
			for (android.graphics.Bitmap item : labelPreviews) {
				if (!item.isRecycled()) {
					item.recycle();
				}
			}
		}
		return labelPath;
	}

	public int xmlLoadLabel(final List<WorkareaView> list, final String path) {
		// Reads everything into new pages first and swaps them in only after the whole file has
		// parsed. On any failure the new pages are cleared and the current ones stay. Returns 0 on
		// success and -1 otherwise.
		if (getContext() == null || getBinding() == null)
			return -1;

		if (list == null) {
			return -1;
		}

		byte[] xml;
		try {
			// readXml and ReadLabelXml reject a damaged file before any page is created.
			xml = BlxLabel.readXml(path);
		} catch (IOException | RuntimeException e) {
			Log.e("LabelLoad", "Invalid BLX data", e);
			return -1;
		}
		if (XmlLabelReader.ReadLabelXml(new ByteArrayInputStream(xml)) < 0) {
			return -1;
		}

		// New pages copy page 0's display area, or a 10 by 10 placeholder when the list is empty.
		// layoutWorkArea resizes them at the end.
		RectF rect = null;
		if (list.size() > 0) {
			rect = new RectF();
			rect = list.get(0).getDisplayArea();
		}
		List<WorkareaView> loadedPages = new ArrayList<>();
		WorkareaView mWorkAreaView = null;
		try {
			int labelEnumNode_i = 1;
			// Labels are numbered from 1. The loop stops at the first index that is not a label
			// node.
			while (XmlLabelReader.seekLabel(labelEnumNode_i) == XML_LABEL) {
				// Only a label with a page node creates a new WorkareaView. Its save name becomes
				// the loaded path, so a later plain save writes back to the same file.
				if (XmlLabelReader.seekLabelPage(labelEnumNode_i) == XML_PAGE_PAR) {
					Log.e("TAG", "width11112");
					mWorkAreaView = new WorkareaView(this, labelEnumNode_i);
					loadedPages.add(mWorkAreaView);
					mWorkAreaView.setSaveName(path);
					if (rect != null) {
						mWorkAreaView.setDisplayArea(rect.left, rect.top, rect.width(), rect.height());
					} else {
						mWorkAreaView.setDisplayArea(0, 0, 10, 10);
					}

					ComponentPage componentPage = (ComponentPage) mWorkAreaView.addComponentXXX("PAGE");

					if (componentPage != null) {
						XmlLabelReader.parserPageAttribute(componentPage);
						// A page with zero or negative width or height aborts the whole load
						// through the RuntimeException handler.
						if (componentPage.getWidth() <= 0 || componentPage.getHeight() <= 0) {
							throw new IllegalArgumentException("Invalid page size");
						}
					}
				}
				int labelEnumNode_j = 1;
				// Components are numbered from 1 within a label. A null node ends the list unless
				// hasComponentSlot reports that the index exists, so an unknown node type is
				// skipped and reading continues.
				while (true) {
					EnumNode labelEnumNode = XmlLabelReader.seekLabelComponent(labelEnumNode_i, labelEnumNode_j);
					if (labelEnumNode != XML_NODE_NULL) {
						ComponentBase componentBase = null;
						if (labelEnumNode == XML_COMPONENT_MULTI_GROUP_TEXT) {
							componentBase = (ComponentMultiGroupText) mWorkAreaView.addComponentXXX("MULTIGROUPTEXT");
							XmlLabelReader.parserMultiGroupTextAttribute((ComponentMultiGroupText) componentBase);
						} else if (labelEnumNode == XML_COMPONENT_TEXT) {
							componentBase = (ComponentText) mWorkAreaView.addComponentXXX("TEXT");
							XmlLabelReader.parserTextAttribute((ComponentText) componentBase);
						} else if (labelEnumNode == XML_COMPONENT_CODEBAR) {
							// Barcode nodes are split by the Type attribute: exactly
							// "One-Dimensional" makes a 1D code, and any other value makes a 2D
							// code.
							String hr1 = XmlLabelReader.readElementAttribute("Type");
							if (hr1.equals("One-Dimensional")) {
								componentBase = (ComponentOneDCode) mWorkAreaView.addComponentXXX("BARCODE");
								XmlLabelReader.parserOneDCodeAttribute((ComponentOneDCode) componentBase);
							} else {
								componentBase = (ComponentTwoDCode) mWorkAreaView.addComponentXXX("TWODCODE");
								XmlLabelReader.parserTwoDCodeAttribute((ComponentTwoDCode) componentBase);
							}
						} else if (labelEnumNode == XML_COMPONENT_PICTURE) {
							componentBase = (ComponentImage) mWorkAreaView.addComponentXXX("IMAGE");
							XmlLabelReader.parserImageAttribute((ComponentImage) componentBase);
						} else if (labelEnumNode == XML_COMPONENT_SHAPE) {
							// Shapes and lines get no data sources
							String shape = XmlLabelReader.readElementAttribute("Shape");
							// A shape without a Shape attribute is skipped. "Line" in any letter
							// case becomes a line component; anything else becomes a shape.
							if (shape != null) {
								if (shape.equalsIgnoreCase("Line")) {
									XmlLabelReader.parserLineAttribute((ComponentLine) mWorkAreaView.addComponentXXX("COMPONENT_LINE"));
								} else {
									XmlLabelReader.parserShapeAttribute((ComponentShape) mWorkAreaView.addComponentXXX("SHAPE"));
								}
							}
						}
						if (componentBase != null) {
							// Data sources are numbered from 1 for each component. Node types
							// other than screen, date, time and serial are still added, with
							// default fields.
							int labelEnumNode_k = 1;
							while (true) {
								EnumNode labelEnumNode1 = XmlLabelReader.seekLabelComponentDatasource(labelEnumNode_i, labelEnumNode_j, labelEnumNode_k);
								if (labelEnumNode1 == XML_NODE_NULL) {
									break;
								}
								ExSurface exSurface = new ExSurface();
								if (labelEnumNode1 == XML_DS_SCREEN) {
									exSurface.type = ExSurface.CONSTDATA;
									exSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata);
									XmlLabelReader.parserDsScreenAttribute(exSurface);
								} else if (labelEnumNode1 == XML_DS_DATE) {
									XmlLabelReader.parserDsDateAttribute(exSurface);
								} else if (labelEnumNode1 == XML_DS_TIME) {
									XmlLabelReader.parserDsTimeAttribute(exSurface);
								} else if (labelEnumNode1 == XML_DS_SERIAL) {
									exSurface.type = ExSurface.SERIALDATA;
									exSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_serial);
									exSurface.setExtObj(new SerialObject());
									XmlLabelReader.parserDsSerialAttribute(exSurface);
								}
								if (componentBase != null) {
									componentBase.addExSurface(exSurface);
								}
								labelEnumNode_k++;
							}
						}
						if (componentBase != null) {
							// Each loaded component that can hold data sources ends with one
							// reserved, empty data source, after which update refreshes it.
							ExSurface ExSurfaceRes = new ExSurface();
							ExSurfaceRes.type = ExSurface.RESERVEDATA;
							ExSurfaceRes.ObjName = "";
							ExSurfaceRes.ObjContent = "";
							componentBase.addExSurface(ExSurfaceRes);
							componentBase.update();
						}
						labelEnumNode_j++;
					} else {
						if (XmlLabelReader.hasComponentSlot(labelEnumNode_i, labelEnumNode_j)) {
							labelEnumNode_j++;
							continue;
						}
						break;
					}
				}
				labelEnumNode_i++;
			}
			// A file without a label at index 1 yields no pages and counts as invalid.
			if (loadedPages.isEmpty()) {
				throw new IllegalArgumentException("No label pages");
			}
		} catch (RuntimeException ex) {
			Log.e("LabelLoad", "Invalid label fields", ex);
			for (WorkareaView loadedPage : loadedPages) {
				loadedPage.deleteAllViews();
			}
			return -1;
		}
		// The old pages are removed from the container and cleared only now, after the new ones
		// parsed without error.
		for (WorkareaView page : new ArrayList<>(list)) {
			mWorkArea.removeView(page);
			page.deleteAllViews();
		}
		list.clear();
		list.addAll(loadedPages);
		for (WorkareaView loadedPage : loadedPages) {
			mWorkArea.addView(loadedPage);
		}
		// Page count and page 0's size drive setPageSize with the printer-limit toast turned off,
		// so a loaded label is never rejected for its size.
		setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0).getPageWidth(), mWorkAreaViewList.get(0).getPageHeight(), false);
		layoutWorkArea();
		changeCurSelectComponent(null);
		// Afterwards the stored print settings replace whatever the loaded pages had.
		applyUniformPrintSettings();
		getBinding().ivLoading.setVisibility(View.GONE);
		return 0;
	}



	public int loadBlxLabel(final List<WorkareaView> list, final String path) {
		// Adds a failure toast to xmlLoadLabel, which has already kept the previous content.
		int xmlLoadResult = xmlLoadLabel(list, path);
		if (xmlLoadResult != 0 && getContext() != null) {
			Toast.makeText(requireContext(), "标签文件无法打开，原有内容已保留", Toast.LENGTH_LONG).show();
		}
		return xmlLoadResult;
	}

	/**
	 * Returns 1 without touching the pages when the table yields no cursor or no row that starts a
	 * page, otherwise 0.
	 */
	public int loadLabel(List<WorkareaView> list, String str, String fileName, String tableName, int i) {
		String dbPath = str + fileName;
		SQLiteImpl sQLiteImpl = new SQLiteImpl(context, this, dbPath);
		Cursor loadPrintDesign1 = sQLiteImpl.loadPrintDesign1(null, tableName);
		if (loadPrintDesign1 == null) {
			return 1;
		}
		boolean hasPage = false;
		// Pre-scans the rows before anything is removed, so a table without a page row leaves the
		// current pages untouched.
		while (!hasPage && loadPrintDesign1.moveToNext()) {
			String tag = loadPrintDesign1.getString(loadPrintDesign1.getColumnIndex("tagname"));
			hasPage = WorkareaView.parseDbTag(tag.toUpperCase(Locale.US)) == 1;
		}
		if (!hasPage) {
			return 1;
		}
		RectF rect = null;
		if (list.size() > 0) {
			rect = new RectF();
			rect = list.get(0).getDisplayArea();
		}
		WorkareaView mWorkAreaView = null;
		// Unlike xmlLoadLabel, the old pages are cleared and dropped before the rows are read.
		Iterator<WorkareaView> it = list.iterator();
		while (it.hasNext()) {
			it.next().deleteAllViews();
			it.remove();
		}
		// Restart the scan after each removal, as the child indices shift
		int i2 = 0;
		while (i2 < mWorkArea.getChildCount()) {
			View childAt = mWorkArea.getChildAt(i2);
			if (childAt instanceof WorkareaView) {
				mWorkArea.removeView(childAt);
				i2 = 0;
			} else {
				i2++;
			}
		}
		if (loadPrintDesign1.moveToFirst()) {
			do {
				String tagName = loadPrintDesign1.getString(loadPrintDesign1.getColumnIndex("tagname"));
				loadPrintDesign1.getString(loadPrintDesign1.getColumnIndex("tagvalue"));
				loadPrintDesign1.getInt(loadPrintDesign1.getColumnIndex("_id"));
				loadPrintDesign1.getBlob(loadPrintDesign1.getColumnIndex("image"));
				String upperCase = tagName.toUpperCase(Locale.US);
				// A page row starts a new WorkareaView. It and every following row, up to the next
				// page row, are handed to that page with the cursor positioned on the row.
				if (WorkareaView.parseDbTag(upperCase) == 1) {
					Log.e("TAG", "width11113");
					mWorkAreaView = new WorkareaView(this);
					mWorkAreaViewList.add(mWorkAreaView);
					mWorkArea.addView(mWorkAreaView);
					// The save name becomes the table name rather than a file path.
					mWorkAreaView.setSaveName(tableName);
					if (rect != null) {
						mWorkAreaView.setDisplayArea(rect.left, rect.top, rect.width(), rect.height());
					} else {
						mWorkAreaView.setDisplayArea(0, 0, 10, 10);
					}
				}
				if (mWorkAreaView != null) {
					mWorkAreaView.addComponentXXX(upperCase, loadPrintDesign1);
				}
			} while (loadPrintDesign1.moveToNext());
		}
		// Same finishing steps as xmlLoadLabel: size without the printer tip, layout, clear
		// selection, stored print settings.
		setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0).getPageWidth(), mWorkAreaViewList.get(0).getPageHeight(), false);
		layoutWorkArea();
		changeCurSelectComponent(null);
		applyUniformPrintSettings();
		return 0;
	}
	public void changeImageOfActivXImage(String imagePath) {
		// Only the legacy printLayout changes its image here.
		printLayout.changeImageOfActivXImage(imagePath);
	}

	public void changeImageOfComponentImage(String imagePath) {
		// Only focused pages replace the image of their selected image component.
		for (WorkareaView workareaview : mWorkAreaViewList) {
			if (workareaview.IsFocus()) {
				workareaview.changeImageOfComponentImage(imagePath);
			}
		}
	}

    /**
     * 改变条形码的类型
     */
    public void changeBarcodeType(String type) {
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    ((WorkareaView) workareaView).changeBarcodeType(type);
                }
            }
        } else {
            printLayout.changeBarcodeType(type);
        }
    }

    /**
     * 改变二维码的类型
     */
    public void changeQRCodeType(String type) {
        if(bNewVersion){
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    ((WorkareaView) workareaView).changeQRCodeType(type);
                }
            }
        }else {
            printLayout.changeQRCodeType(type);
        }
    }

    /**
     * 条形码显示文本
     */
    public void changeBarcodeDisplayText(boolean enable) {
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    ((WorkareaView) workareaView).changeBarcodeDisplayText(enable);
                }
            }
        } else {
            printLayout.changeBarcodeDisplayText(enable);
        }

    }

    public void changeTextBold(int isBold) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextBold(isBold);
            }
        }
    }

    public void changeTextItalic(int isItalic) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextItalic(isItalic);
            }
        }
    }

    public void changeTextUnderline(int isUnderline) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextUnderline(isUnderline);
            }
        }
    }

    public void changeTextStyle(int textStyle) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextStyle(textStyle);
            }
        }
    }

    public void changeTextStyle2(int textStyle2) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextStyle2(textStyle2);
            }
        }
    }

    /**
     * 设置当前选中的同行相间文本的列数
     */
    public void setMultiGroupColumns(int columns) {
        // Does nothing unless the current selection is a multi-group text.
        if(!(mCurComponent instanceof ComponentMultiGroupText)) return;
        setMultiGroupColumns((ComponentMultiGroupText) mCurComponent, columns);
    }

    /**
     * 设置同行相间文本的列数，并切换为单列自动间距的样式
     */
    public void setMultiGroupColumns(ComponentMultiGroupText componentText, int columns) {
        if (componentText != null) {
            // Setting the columns also forces the SingleCol_AutoSpace style, replacing any
            // previous style of that text. Focused pages are then redrawn.
            componentText.setColumnCount(columns);
            componentText.changeTextStyle(EnumTextStyle.SingleCol_AutoSpace.getId());

            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    workareaView.UpdateWindow();
                }
            }

        }
    }


    public void autoSetType(int kind) {
        // Forwards the kind to every focused page's auto method.
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).auto(kind);
            }
        }
    }

    public void showPositionInfo(float x, float y, float w, float h) {
        formBasicProperty.showPositionInfo(x, y, w, h);
    }

    //显示在basicproperty中
    public void showPositionInfoMm(ComponentBase item) {
        // Shows the position of the given component in the property form.
        formBasicProperty.showPositionInfo(item);
    }

    public List getPaperActiveXList() {
        return printLayout.getActiveXList();
    }

    public ComponentBase getActiveXBase() {
        return mCurComponent;
    }

    /**
     * 改变当前选中的Item
     */
    public void changeCurSelectActiveX(ActiveXBase curSelActiveX) {
        // Has an effect only when bNewVersion is false, where it logs the lock state of the given
        // item.
        if(!bNewVersion){
            Log.e("tag", "changeCurSelectActiveX=" + curSelActiveX.bLock);
        }
    }

    public void changeCurSelectComponent(com.component.ComponentBase componentBase) {
        // Returns early when there are no pages, leaving mCurComponent unchanged. Text and
        // multi-group text selections also go to the view model's property panel; null clears only
        // the form.
        if (mWorkAreaViewList.size() == 0) {
            return;
        }
        formBasicProperty.showComponentProperty(componentBase);
        mCurComponent = componentBase;
        if (componentBase instanceof ComponentText || componentBase instanceof ComponentMultiGroupText) {
            mainViewModel.showProperty(componentBase);
        }
    }

    /**
     * 改变当前的标签模板编辑界面
     * @param currentWorkarea 模板编辑界面
     */
    public void setCurrentWorkarea(WorkareaView currentWorkarea) {
        // With a single page, focus is left as setPageSize set it, with the focus frame hidden.
        if (mWorkAreaViewList.size() == 1) return;
        for (WorkareaView workareaView : mWorkAreaViewList) {
            WorkareaView curWorkarea = workareaView;
            if (curWorkarea == currentWorkarea) {
                curWorkarea.setFocus(true);
                curWorkarea.showFocus(true);

            } else {
                curWorkarea.setFocus(false);
                curWorkarea.showFocus(false);
                // The other pages lose their selection, so commands that act on focused pages
                // reach only the chosen one.
                curWorkarea.unSelectAll();
            }
            curWorkarea.UpdateWindow();
        }

    }

    /**
     * 显示修改元素内容的对话框，文本类元素使用NewDlgComponentTextContent，其他元素使用DlgComponentTextContent
     */
    public void changeSelectComponentContent(com.component.ComponentBase component) {
        // Text types open the fragment dialog; its result comes back through the DEALTEXT command
        // to the bean overload of onComponentTextContentClosed. Other types use the older dialog,
        // whose dismiss listener passes the result on.
        String constant = component.getContent();
        List<List<Object>> lists = component.getExtConstantObjList();
        if (component instanceof ComponentText || component instanceof ComponentMultiGroupText) {
            NewDlgComponentTextContent dlg = new NewDlgComponentTextContent(this);
            Bundle args = new Bundle();
            args.putInt("type", 1);
            dlg.setArguments(args);
            dlg.show(getChildFragmentManager(), "pageSetttingDialog");

            // Scrolls left by 240 when the origin is past 300. For example, an origin of 350 moves
            // to 110.
            int currentScrollX = getXPoint();
            if (currentScrollX > 300) {
                scrollWorkArea(-240, 0);
            }
        } else {
            DlgComponentTextContent dlg = new DlgComponentTextContent(PrintDesignFragment2.this);
            dlg.setContent(constant);
            dlg.setObjsExtObjList(lists);
            dlg.show();
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onComponentTextContentClosed((DlgComponentTextContent) dialog);
                }
            });
        }


    }

    /**
     * 修改当前元素的文本内容，同时把新的文本插入到扩展内容列表的第一个列表中
     */
    private void onComponentTextContentClosed(DlgComponentTextContent dialog) {
        // Result 100 applies the new text to mCurComponent. Result 20 opens the data-source dialog
        // instead. Any other result changes nothing.
        if (dialog.getResult() == 100) {
            String newText = dialog.getConstantString();
            changeContent(mCurComponent, newText);

            List<List<String>> contentList = dialog.getAdvanceContentList();

            // The first inner list gets the new text at index 0, and the whole list is then stored
            // as the component's extended constants at slot 0.
            if (!contentList.isEmpty()) {
                //新的文本的内容插入到第一个列表的开头
                contentList.get(0).add(0, newText);

                //如果当前的contentList中的数据第一个元素的文本和新的文本不同的话，
                // 新的文本的内容插入到第一个元素
                if (contentList.get(0).size() > 0 && !contentList.get(0).get(0).equals(newText)) {
                    contentList.get(0).add(0, newText);
                }
                mCurComponent.setExtConstantObjList(contentList, 0);
            }
        } else if (dialog.getResult() == 20) {
            showComponentDatasource();
        }
    }

    private void onComponentTextContentClosed(NewDlgComponentTextContentBean dialog) {
        // Same handling for the fragment dialog's result bean. The bean must supply at least one
        // inner list, because get(0) is read without a check.
        if (dialog.getResult() == 100) {
            String newText = dialog.getConstantString();
            changeContent(mCurComponent, newText);

            List<List<String>> contentList = dialog.getAdvanceContentList();
            //新的文本的内容插入到第一个列表的开头
            contentList.get(0).add(0, newText);

            //如果当前的contentList中的数据第一个元素的文本和新的文本不同的话，
            // 新的文本的内容插入到第一个元素
            if (contentList.get(0).size() > 0 && !contentList.get(0).get(0).equals(newText)) {
                contentList.get(0).add(0, newText);
            }
            mCurComponent.setExtConstantObjList(contentList, 0);

        } else if (dialog.getResult() == 20) {
            showComponentDatasource();
        }


    }

    private void showComponentDatasource() {
        // Without a current component nothing opens.
        if (mCurComponent == null) return;
        DlgComponentDatasource dlg = new DlgComponentDatasource(this, mCurComponent);
        dlg.show();
    }

    private void showExtDsMain() {
        startActivity(new Intent(requireActivity(), ExtDSMainActivity.class));
    }

    public void changeContent(com.component.ComponentBase component) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeContent(component);
            }
        }
    }
//把指定的内容更改到选中的元素中
    public void changeContent(com.component.ComponentBase component, String content) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeContent(component, content);
            }
        }
    }

    public boolean applyAiText(String generatedText) {
        // The target is the selected text or multi-group text; failing that, the first text-like
        // component of the first focused page. Returns false for empty input or when no target
        // exists.
        if (TextUtils.isEmpty(generatedText)) {
            return false;
        }
        ComponentBase target = null;
        if (mCurComponent instanceof ComponentText || mCurComponent instanceof ComponentMultiGroupText) {
            target = mCurComponent;
        } else {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (!workareaView.IsFocus()) continue;
                for (com.component.ComponentBase component : workareaView.getComponentList()) {
                    if (component instanceof ComponentText || component instanceof ComponentMultiGroupText) {
                        target = component;
                        break;
                    }
                }
                if (target != null) break;
            }
        }

        if (target == null) {
            return false;
        }

        String targetContent = generatedText;
        if (target instanceof ComponentMultiGroupText) {
            ComponentMultiGroupText groupText = (ComponentMultiGroupText) target;
            List<ComponentText> texts = groupText.getTextList();
            // The column count comes from the group's text list, with a minimum of 1.
            int columns = texts == null ? 1 : texts.size();
            if (columns < 1) {
                columns = 1;
            }
            StringBuilder builder = new StringBuilder();
            // Each part is followed by "\r\r\r". With 3 columns, "a\nb\nc\nd" keeps a, b and c;
            // "a\nb" uses both lines; a single "x" is repeated to fill all 3 columns.
            String[] parts = generatedText.split("\\r?\\n");
            if (parts.length >= columns) {
                for (int i = 0; i < columns; i++) {
                    builder.append(parts[i]).append("\r\r\r");
                }
            } else if (parts.length > 1) {
                for (String part : parts) {
                    builder.append(part).append("\r\r\r");
                }
            } else {
                for (int i = 0; i < columns; i++) {
                    builder.append(generatedText).append("\r\r\r");
                }
            }
            targetContent = builder.toString();
        } else {
            // Plain text gets the same trailing separator.
            targetContent = generatedText + "\r\r\r";
        }

        // Writes through the page that owns the target, even an unfocused one, and makes the
        // target the current component. Returns false if no page holds it.
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.getComponentList().contains(target)) {
                workareaView.changeContent(target, targetContent);
                mCurComponent = target;
                return true;
            }
        }
        return false;
    }

    /**
     * 询问是否保存已修改的设计，然后打开加载标签的界面
     */
    private void showAllDesign() {
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }

        if (IsModified) {
            String ask = context.getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle(ask).setView(null);

            dialog.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If the label has no name yet, the nested loop keeps running until
                            // the name dialog's save sends the message; only then does the chooser
                            // open.
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception ex) {
                            }

                            if (bUseBlx) {
                                loadLabelDesign_Old();
                            } else {
                                loadLabelDesign_Old1();
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (bUseBlx) {
                                loadLabelDesign_Old();
                            } else {
                                loadLabelDesign_Old1();
                            }
                        }
                    }).show();
        } else {
            // With no changes, the BLX chooser opens whatever bUseBlx says.
            loadLabelDesign_Old();
        }
    }

    public void chooseFont(final int flag, final String fontName) {
        // Started through the activity, so the result with REQUEST_CODE_GET_FONT is delivered to
        // the activity, not to this fragment.
        Intent intent = new Intent(requireActivity(), FontManagerActivity.class);
        intent.putExtra("FontName", fontName);
        requireActivity().startActivityForResult(intent, IntentKind.REQUEST_CODE_GET_FONT);
    }

    private void loadLabelDesign_Old() {
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }

        Intent Intent_loadLabel = new Intent(requireActivity(), LoadLabelActivity.class);
        // The label chooser is also started through the activity, with REQUEST_PRINTDESIGN_NAME,
        // so the activity receives the chosen label.
        requireActivity().startActivityForResult(Intent_loadLabel, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    private void loadLabelDesign_Old1() {
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }
        Intent Intent_loadDesign = new Intent(requireActivity(), LoadDesignActivity.class);
        // Started from the fragment itself, unlike loadLabelDesign_Old.
        startActivityForResult(Intent_loadDesign, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    /**
     * 获取标签的宽度和高度（四舍五入取整），格式为 宽*高
     */
    public String getHM() {
        // Math.round works per side. For example, 49.6 by 30.4 gives "50*30".
        int x = Math.round(getPageWidth());
        int xt = Math.round(getPageHeight());
        return x + "*" + xt;
    }

    public void askNeedToSave() {
        // Blocks the caller in a nested Looper.loop until one of the buttons posts to mHandler. On
        // Save, the click handler runs its own inner loop until the save sends a message, then
        // sends another to end the outer loop below. Unchanged designs return at once.
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }
        if (IsModified) {
            String ask = requireActivity().getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle(ask).setView(null);

            dialog.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception ex) {
                            }
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                mHandler.sendMessage(message);
                            }
                        }

                    }).show();
            try {
                Looper.loop();
            } catch (Exception ex) {

            }
        }
    }


    private void newLabel() {
        // Creates a first page if none exists, sized from the last page size clamped to 1000 by
        // 20000. It then asks about saving changes before the new-size dialog opens. The size is
        // applied later in onInputDlgClick under "NewPageSize".
        if (mWorkAreaViewList.size() == 0) {
            Log.e("TAG", "width11114");
            WorkareaView workareaView = new WorkareaView(this);
            mWorkAreaViewList.add(workareaView);
            mWorkArea.addView(workareaView);
            // Unlike initView, zero or negative values are not replaced here.
            Point newPageSize = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
            if (newPageSize.x > 1000) {
                newPageSize.x = 1000;
            }
            if (newPageSize.y > 20000) {
                newPageSize.y = 20000;
            }
            printLayout.initPage(newPageSize.x, newPageSize.y);
            for (WorkareaView workareaView2 : mWorkAreaViewList) {
                WorkareaView workareaView3 = (WorkareaView) workareaView2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) workareaView3.getLayoutParams();
                workareaView3.setDisplayArea(0, 0, params.width, params.height);
                workareaView3.setPageSize(newPageSize.x, newPageSize.y);
            }
        }

        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }

        if (IsModified) {
            String ask = context.getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle(ask).setView(null);

            dialog.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception ex) {
                            }
                            showPageSizeDlg("NewPageSize", 0, 0);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showPageSizeDlg("NewPageSize", 0, 0);
                        }
                    }).show();
        } else {
            showPageSizeDlg("NewPageSize", 0, 0);
            changeCurSelectActiveX(null);
        }
    }

    public void showPageSizeDlg(String strTitle, int curwidth, int curheight) {
        // The width and height fields use the given values only when both are non-zero; otherwise
        // they use the clamped last page size. The checkbox starts checked when more than one page
        // exists.
        Log.e("TAG", "showPageSizeDlg");
        EditText edtWidth = new EditText(requireActivity());
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inputView keeps this layout so onInputDlgClick can read the typed values and the
        // checkbox back.
        inputView = inflater.inflate(R.layout.page_pagesize, null);
        edtWidth = (EditText) inputView.findViewById(R.id.ed_pagewidth);
        CheckBox checkBox = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
        checkBox.setChecked(getWorkAreaViewCount() > 1);


        Point pagesize = new Point(0, 0);
        if(curwidth != 0 && curheight != 0)
        {
            pagesize.x = curwidth;
            pagesize.y = curheight;
        }
        else {
            pagesize = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
            if(pagesize.x > 1000)
                pagesize.x = 1000;
            if(pagesize.y > 20000)
                pagesize.y = 20000;
        }
        edtWidth.setText(String.format("%d", pagesize.x));
        EditText edtHeight = (EditText) inputView.findViewById(R.id.ed_pageheight);
        edtHeight.setText(String.format("%d", pagesize.y));

        InputDlg dlg = new InputDlg(requireActivity(), inputView, getResources().getString(R.string.pagesetdlg_title), strTitle);
        dlg.setClickListener(this);
        dlg.show();
    }

    private float getLastPageWidth() {
        return GlobalVar.g_LastPageWidth;
    }

    private float getLastPageHeight() {
        return GlobalVar.g_LastPageHeight;
    }


    public void importLabel() {
        // The chooser is started from the fragment with IMPORT_FILE_NAME. A missing file manager
        // shows a toast instead of throwing.
        final String action = Intent.ACTION_GET_CONTENT;
        String category;
        category = Intent.CATEGORY_OPENABLE;
        final String type = "*/*";

        Intent intent = new Intent(action);
        intent.setType(type);
        intent.addCategory(category);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File"), IntentKind.IMPORT_FILE_NAME);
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
        Log.e("TAG", " printConfig null");
        formFrequentlyUsed.printConfig();
    }

    private void addComponentText(String text) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentText(text);
            }
        }
    }


    private void addComponentText2(String text, int captcha, int legend) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentText2(text, captcha, legend);
            }
        }
    }


    private void addComponentOneDCode() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                // New barcodes and QR codes start with the content "1234567890".
                workAreaView.addComponentOneDCode("1234567890");
            }
        }
    }

    private void addComponentTwoDCode() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentTwoDCode("1234567890");
            }
        }
    }

    private void addComponentImage() {
        // Adds an image component to the focused page, then asks for a file. The picked file
        // returns to the activity with REQUEST_CODE_GET_IMAGE.
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentImage();
            }
        }
        chooseFile2(IntentKind.REQUEST_CODE_GET_IMAGE);
    }

    public void chooseFile2(final int REQUEST_CODE)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/png,image/jpg,image/bmp");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try
        {
            // Started through the activity, so the activity receives the result under the given
            // request code.
            requireActivity().startActivityForResult(Intent.createChooser(intent, "Select a File"), REQUEST_CODE);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(context, "Please choose a image file.", Toast.LENGTH_SHORT).show();
        }
    }

    private void addComponentBox() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentBox();
            }
        }
    }

    private void addComponentBar() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentBar();
            }
        }
    }

    private void changeSizeAdd() {
        // If any page has a selection, every page with a selection grows its selected components
        // by one step and page zoom stays. Otherwise every page zooms in by one step.
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.isHaveSelectComponent()) {
                for (WorkareaView workAreaView2 : mWorkAreaViewList) {
                    if (workAreaView2.isHaveSelectComponent()) {
                        workAreaView2.zoomComponent(1);
                    }
                }
                return;
            }
        }

        for (WorkareaView workAreaView : mWorkAreaViewList) {
            workAreaView.zoomPage(1);
        }
    }

    private void changeSizeSub() {
        // Mirror of changeSizeAdd with a step of -1.
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.isHaveSelectComponent()) {
                for (WorkareaView workAreaView2 : mWorkAreaViewList) {
                    if (workAreaView2.isHaveSelectComponent()) {
                        workAreaView2.zoomComponent(-1);
                    }
                }
                return;
            }
        }

        for (WorkareaView workAreaView : mWorkAreaViewList) {
            workAreaView.zoomPage(-1);
        }
    }

    public void setPageSize(int num, float width, float height) {
        setPageSize(num, width, height, true);
    }

    public void setPageSize(int num, float width, float height, boolean bShowTip) {

        if (bShowTip && GlobalVar.g_enumDefaultPrinter != null) {
            if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.widthoutscope),
                        context.getString(R.string.curprintermaxwidth),
                        GlobalVar.g_enumDefaultPrinter.getMaxWidth());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            } else if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.heightoutscope),
                        context.getString(R.string.curprintermaxheight),
                        GlobalVar.g_enumDefaultPrinter.getMaxHeight());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
        }
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int)width);
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int)height);

        if (bNewVersion) {
            if (mWorkAreaViewList.size() < num) {
                int count = num - mWorkAreaViewList.size();
                for (int i = 0; i < count; i++) {
                    WorkareaView workAreaView = new WorkareaView(this);
                    mWorkArea.addView(workAreaView);
                    mWorkAreaViewList.add(workAreaView);
                }
            } else if (mWorkAreaViewList.size() > num) {
                // Removes the entry at index num until the size equals num. For example, 3 pages
                // with num 1 remove index 1 twice.
                while (mWorkAreaViewList.size() > num) {
                    WorkareaView workAreaView = mWorkAreaViewList.get(num);
                    mWorkArea.removeView(workAreaView);
                    mWorkAreaViewList.remove(num);
                }
            }

            for (WorkareaView workAreaView : mWorkAreaViewList) {
                workAreaView.setPageSize(width, height);
            }

            // Page 0 always gets focus. With a single page the focus frame stays hidden, since
            // there is nothing to tell apart.
            if (mWorkAreaViewList.size() == 1) {
                for (WorkareaView workAreaView : mWorkAreaViewList) {
                    workAreaView.setFocus(true);
                    workAreaView.showFocus(false);
                }
            } else {
                mWorkAreaViewList.get(0).setFocus(true);
                mWorkAreaViewList.get(0).showFocus(true);
            }
        } else {
            printLayout.setPageSize(width, height);
        }
    }

    public void setPageSize2(int num, float width, float height) {
        // Same as setPageSize with the tip always on and regardless of bNewVersion, but each page
        // gets setPageSize2.
        if (GlobalVar.g_enumDefaultPrinter != null) {
            if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.widthoutscope),
                        context.getString(R.string.curprintermaxwidth),
                        GlobalVar.g_enumDefaultPrinter.getMaxWidth());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            } else if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.heightoutscope),
                        context.getString(R.string.curprintermaxheight),
                        GlobalVar.g_enumDefaultPrinter.getMaxHeight());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
        }
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int)width);
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int)height);
        if (mWorkAreaViewList.size() < num) {
            int count = num - mWorkAreaViewList.size();
            for (int i = 0; i < count; i++) {
                WorkareaView workAreaView = new WorkareaView(this);
                mWorkArea.addView(workAreaView);
                mWorkAreaViewList.add(workAreaView);
            }
        } else if (mWorkAreaViewList.size() > num) {
            while (mWorkAreaViewList.size() > num) {
                WorkareaView workAreaView = mWorkAreaViewList.get(num);
                mWorkArea.removeView(workAreaView);
                mWorkAreaViewList.remove(num);
            }
        }


        for (WorkareaView workAreaView : mWorkAreaViewList) {
            workAreaView.setPageSize2(width, height);
        }

        if (mWorkAreaViewList.size() == 1) {
            for (WorkareaView workAreaView : mWorkAreaViewList) {
                workAreaView.setFocus(true);
                workAreaView.showFocus(false);
            }

        } else {
            mWorkAreaViewList.get(0).setFocus(true);
            mWorkAreaViewList.get(0).showFocus(true);
        }
    }


    public String saveLabel(Handler handler, String saveName, int nPort) {
        // Scale each label so its longer side is 500px, then lay them side by side 50px apart
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < mWorkAreaViewList.size(); i++) {
            Bitmap bitmap = mWorkAreaViewList.get(i).createBitmap(null);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            width = width > height ? width : height;
            float scale = width / 500.f;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), false);
            bitmaps.add(bitmap);
        }
        int maxHeight = 0;
        int nWidth = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap.getHeight() > maxHeight) {
                maxHeight = bitmap.getHeight();
            }
            nWidth += bitmap.getWidth() + 50;
        }
        nWidth = nWidth - 50;
        Bitmap destBitmap = Bitmap.createBitmap(nWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        int left = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            canvas.drawBitmap(bitmap, left, 0, null);
            left += bitmap.getWidth() + 50;
        }
        destBitmap = Bitmap.createScaledBitmap(destBitmap, nWidth, maxHeight, false);
        // The summary is saved under a name from generateSaveName and the detail through
        // WorkareaView.saveLabelDetail. The generated name is returned, while each page keeps the
        // name that was passed in.
        String saveName2 = WorkareaView.generateSaveName(mWorkAreaViewList.get(0), saveName, nPort);
        String result = WorkareaView.saveLabelSummary(mWorkAreaViewList.get(0), destBitmap, saveName2, nPort);
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        WorkareaView.saveLabelDetail(mHandler, mWorkAreaViewList, result, nPort);
        for (WorkareaView workAreaView: mWorkAreaViewList)
        {
            workAreaView.setSaveName(saveName);
        }
        return saveName2;
    }

    private boolean saveLabel(final Handler handler, int nPort) {
        // nPort 1 forces the name prompt. Otherwise the name comes from page 0, or from
        // printLayout in the legacy mode.
        String saveName = "";

        if (nPort == 1) {
            saveName = "";
        } else {
            if (bNewVersion) {
                saveName = mWorkAreaViewList.get(0).getSaveName();
            } else {
                saveName = printLayout.getSaveName();
            }
        }


        // With no name, the dialog is shown and false is returned at once, before anything is
        // saved. The dialog's OK later saves, posts to handler, and may exit the app.
        if (saveName.equals("")) {

            final EditText editText = new EditText(requireActivity());
            AlertDialog.Builder inputDialog =
                    new AlertDialog.Builder(requireActivity());
            editText.setText("");
            inputDialog.setTitle(context.getResources().getString(R.string.input_label_save_name)).setView(editText);
            inputDialog.setPositiveButton(context.getResources().getString(R.string.label_save_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String labelName = "";
                            if (bNewVersion) {
                                if (bUseBlx)
                                    labelName = xmlSaveLabel(handler, editText.getText().toString(), 0);
                                else
                                    labelName = saveLabel(handler, editText.getText().toString(), 0);
                            } else {
                                printLayout.save(handler, editText.getText().toString(), 0);
                                printLayout.setSaveName(editText.getText().toString());
                            }
                            // An empty result means the save failed. Clearing exitAfterSavePending
                            // stops askNeedToSave2's exit.
                            if (TextUtils.isEmpty(labelName)) {
                                Toast.makeText(context,"标签保存失败，请检查名称或存储空间", Toast.LENGTH_LONG).show();
                                exitAfterSavePending = false;
                                return;
                            }
                            // The saved path is remembered in the preferences as the last label.
                            SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, labelName);
                            if (null != handler) {
                                Message msg = handler.obtainMessage();

                                handler.sendMessage(msg);
                            }
                            Toast.makeText(context,
                                    context.getResources().getString(R.string.label_save_success),
                                    Toast.LENGTH_LONG).show();
                            if (exitAfterSavePending) {
                                exitApplication();
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    exitAfterSavePending = false;
                }
            }).show();
            return false;
        }
        if (bUseBlx) {
            // Page 0's save name holds the path set by the last BLX save or load, so saveWorkareas
            // writes back to that same file.
            saveName = xmlSaveLabel(handler, mWorkAreaViewList.get(0).getSaveName(), 1);
        } else {
            saveLabel(handler, mWorkAreaViewList.get(0).getSaveName(), 1);
        }
        if (TextUtils.isEmpty(saveName)) {
            Toast.makeText(context,"标签保存失败，请检查名称或存储空间", Toast.LENGTH_LONG).show();
            exitAfterSavePending = false;
            return false;
        }
        // Only a successful save sends the message that ends a waiting nested loop.
        if (null != handler) {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }
        Toast.makeText(context,
                context.getResources().getString(R.string.label_save_success),
                Toast.LENGTH_LONG).show();

        // A pending exit happens only here, after the success toast.
        if (exitAfterSavePending) {
            exitApplication();
        }
        return true;
    }

    private void changeComponentLeftMargin(float left) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeLeftMargin(left);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeRowSpace(String space) {
        // Text that cannot be parsed becomes 0.
        float rowSpace = 0;
        try {
            rowSpace = Float.parseFloat(space);
        } catch (Exception e) {
        }
        if (bNewVersion) {
            for (WorkareaView workAreaView : mWorkAreaViewList) {
                if (workAreaView.IsFocus()) {
                    workAreaView.changeRowSpace(rowSpace);
                }
            }
        } else {
            printLayout.changeRowSpace(rowSpace);
        }
    }

    private void changeColSpace(String space) {
        float colSpace = 0;
        try {
            colSpace = Float.parseFloat(space);
        } catch (Exception e) {
        }
        if (bNewVersion) {
            for (WorkareaView workAreaView : mWorkAreaViewList) {
                // changeTextStyle3 runs on every page, focused or not, before focused pages get
                // the new spacing.
                workAreaView.changeTextStyle3();
                if (workAreaView.IsFocus()) {
                    workAreaView.changeColSpace(colSpace);
                }
            }
        } else {
            printLayout.changeColSpace(colSpace);
        }
    }

    private void changeComponentTopMargin(float top) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeTopMargin(top);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeComponentWidth(float width) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeComponentWidth(width);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeComponentHeight(float height) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeComponentHeight(height);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeFontSize(int fontSize) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeFontSize(fontSize);
                workAreaView.UpdateWindow();
            }
        }
    }

    /**
     * Called once with the job outcome: on the main thread when a job ran, or directly on the
     * caller's thread when print refused to start.
     */
    public interface PrintResultCallback {
        void onResult(boolean success);
    }
    public void changeThickness(float thickness)
    {
        // Only focused pages change, and each one is redrawn.
        for(WorkareaView mWorkArea : mWorkAreaViewList)
        {
            if(mWorkArea.IsFocus())
            {
                mWorkArea.changeThickness(thickness);
                mWorkArea.UpdateWindow();
            }
        }
    }
    private void changeImageGrayTh(int grayth)
    {
        for(WorkareaView mWorkArea : mWorkAreaViewList)
        {
            if(mWorkArea.IsFocus())
            {
                mWorkArea.changeImageGrayTh(grayth);
                mWorkArea.UpdateWindow();
            }



        }
    }


    public void configSensor() {
        // Sends the interface-select command first, then asks printLayout to configure the sensor.
        SendImpl.sendSyveVel(getPrintInterface(),null , PrinteProtocal.NMK_INTERFACE_BLUETH,"");
        printLayout.configPrintSensor();
    }
    /*打印机自检*/
    public void printSelf() {
        // Each command sequence starts with the interface-select command.
        SendImpl.sendSyveVel(getPrintInterface(),null , PrinteProtocal.NMK_INTERFACE_BLUETH,"");

        SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_PRTSELF,"");    //将命令发送到打印机
    }
    public void printL(String Label_XN_X, List<WorkareaView> data) {

        print(Label_XN_X, data);
    }

    public void printL(String Label_XN_X, List<WorkareaView> data, PrintResultCallback callback) {
        print(Label_XN_X, data, callback);
    }

    private void print(String Label_XN_X, List<WorkareaView> data) {
        print(Label_XN_X, data, null);
    }

    private void print(String Label_XN_X, List<WorkareaView> data, PrintResultCallback callback) {
        // Refuses, reporting false, while a job runs, with no pages, with the chosen transport not
        // connected, or with a null or "0" parameter string.
        if (isPrintRunning || data == null || data.isEmpty()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if ("blueth_interface".equals(getPrintInterface())
                && !MedBluetooth.hasConnectedSocket()) {
            Log.e("PrintFlow", "print aborted: no connected bluetooth socket");
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if ("wifi_interface".equals(getPrintInterface())
                && !NetSendImpl.GetInst().hasConnectedSocket()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The stored print settings are applied before any parsing, so a refused parameter string
        // still leaves them set.
        applyUniformPrintSettings();
        List<List<WorkareaView>> printQueue = new ArrayList<>();

        int i = 0;
        int counter = 0;
        int copies = 0;
        int printMode = 0;
        int direction = 0;
        int nOption = 0;
        int checkId = 2;
        if (Label_XN_X == null || Label_XN_X.equals("0")) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The trailing comma lets the loop take the last field like the others. For example,
        // "3,2,0,1,0,2" gives 3 labels, 2 copies, mode 0, direction 1, option 0 and check id 2;
        // cutcheckid keeps its value without a seventh field.
        Label_XN_X += ",";

        // comma separated: count, copies, mode, direction, option, check id, cutter check id
        int nIndex = Label_XN_X.indexOf(",");
        while (nIndex >= 0) {
            String tempStr = Label_XN_X.substring(0, nIndex);
            // The first two fields may be decimals and are truncated, so "2.7" gives 2. The rest
            // must be integers, or parseInt throws on the caller's thread before the job starts.
            if (i == 0)
                counter = (int) Float.parseFloat(tempStr);
            else if (i == 1)
                copies = (int) Float.parseFloat(tempStr);
            else if (i == 2)
                printMode = Integer.parseInt(tempStr);
            else if (i == 3)
                direction = Integer.parseInt(tempStr);
            else if (i == 4)
                nOption = Integer.parseInt(tempStr);
            else if (i == 5)
                checkId = Integer.parseInt(tempStr);
            else if (i == 6)
                cutcheckid = Integer.parseInt(tempStr);

            Label_XN_X = Label_XN_X.substring(nIndex + 1);
            nIndex = Label_XN_X.indexOf(",");
            i++;
        }

        // A dialog that is still showing is reused, so its counts come from the job that created
        // it.
        if (printProcessInfoDlg == null || !printProcessInfoDlg.isShowing()) {
            printProcessInfoDlg = new PrintProcessInfoDlg(this, counter, copies);
            printProcessInfoDlg.show();
        }
        // Split into one entry per page only when cutcheckid is 0, there are several pages and
        // cutting is per label. Otherwise one entry holds all pages.
        if(cutcheckid==0 && data.size()>1 && getCutterMode() == PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL){
            for (WorkareaView workareaView : data) {
                List<WorkareaView> workareaViews = new ArrayList<>();
                workareaViews.add(workareaView);
                printQueue.add(workareaViews);
            }
        }else {
            printQueue.add(data);
        }
        for (int i1 = 0; i1 < printQueue.size(); i1++) {
            long currentStamp = System.currentTimeMillis();
            // Each history file name carries the time and the queue index, such as
            // print_his_<millis>_0_1.blx.
            xmlSaveLabel3(printQueue.get(i1), "print_his_" + currentStamp + "_" + i1 + "_" + 1 + ".blx");
        }
        final int labelCount = counter;
        final int labelCopies = copies;
        final int printFlag = printMode;
        final int printDirection = direction;
        final int printOption = nOption;
        final int cutCheck = checkId;
        // Set on the calling thread before the thread starts, so a second print call right after
        // is already refused.
        isPrintRunning = true;
        printJobFailed = false;
        new Thread(new Runnable() {
            // returns false when waiting for the printer was aborted
            private boolean runPrint(List<WorkareaView> printData) {
                // Both wait flags are reset before each queue entry; receiver may set them again
                // from this point on.
                mCanPrint = -1;
                mEndWaitPrint = -1;
                // print.txt is recreated for each entry and gets one progress line per label.
                // Errors creating or writing it are ignored.
                File file = new File(AppStorage.root() + "/BarLabel", "print.txt");
                try {
                    FileOperate.deleteFile(file);
                    FileOperate.createFile(file);
                } catch (Exception e) {
                }
                FileOperate fileOperate = new FileOperate(AppStorage.root() + "/BarLabel", "print.txt");
                // Each of labelCount labels sends a header, page images and a PRINT tail, repeated
                // while imported constant data remains; serial values then advance.
                for (int k = 0; k < labelCount; k++) {
                    mCanPrintNext = false;
                    String msg = String.format("%s%d\r\n", context.getResources().getString(R.string.print_tip_beginsenddata), k + 1);
                    try {
                        FileOperate.writeTxtFile(msg.getBytes(), fileOperate.file);
                    } catch (Exception e) {
                    }
                    for (WorkareaView workareaView : printData) {
                        workareaView.resetConstantPrint();
                    }
                    do {
                        Log.e("TAG", "print=" + k);
                        printHeader(k+1,labelCount,printOption,printData);
                        int printCopyDirection = printDirection;
                        List<WorkareaView> workareaViews = new ArrayList<>();
                        // With several pages, cutCheck chooses what is sent: 2 sends all pages, 1
                        // only the second page, any other value only the first. A single page is
                        // always sent.
                        if (printData.size()>1){
                            if(cutCheck==2){
                                workareaViews.addAll(printData);
                            }else if(cutCheck == 1){
                                workareaViews.add(printData.get(1));
                            }else{
                                workareaViews.add(printData.get(0));
                            }
                        }else {
                            workareaViews.addAll(printData);
                        }
                        for (WorkareaView workareaView : workareaViews) {
                            Bitmap bmp = generatePrintBitmap(workareaView, printDirection, printData);
                            int bmpWidth = bmp.getWidth();
                            int bmpHeight = bmp.getHeight();
                            int[] buf = new int[bmpWidth * bmpHeight];
                            bmp.getPixels(buf, 0, bmp.getWidth(), 0, 0, bmpWidth, bmpHeight);
                            Log.e("TAG", "TAG=" + bmpWidth + "/printBmp=" + bmpHeight);
                            // Directions alternate per sent page: even counts use dir 0 and odd
                            // counts use dir 2. Starting from printDirection 1 with two pages
                            // gives 2, then 0.
                            if(printCopyDirection%2 == 0){
                                printLabel(buf, bmpWidth, bmpHeight, k + 1, labelCopies, printFlag, 0, printData);
                            }else{
                                printLabel(buf, bmpWidth, bmpHeight, k + 1, labelCopies, printFlag, 2, printData);
                            }
                            printCopyDirection++;
                        }
                        // Adds the rounded heights of all pages times the copies. For example,
                        // pages of 30.4 and 40.6 with 2 copies add 2 * (30 + 41) = 142.
                        long labelHeight =0;
                        for (WorkareaView workareaView : printData) {
                            labelHeight += Math.round(workareaView.getPageHeight());
                        }
                        totalPrintLength += labelCopies * labelHeight;
                        printTail(labelCopies);
                    } while (getNextConstantPrint(printData));
                    for (WorkareaView workareaView : printData) {
                        workareaView.resetConstantPrint();
                    }
                    getNextSerialPrint(printData);
                    // Waits for the printer's progress notice only when there is a callback or the
                    // last printLabel cleared bIsPagePrint. The wait gives up after 90 seconds, on
                    // an end-wait request or on a failure.
                    if (callback != null || !bIsPagePrint) {
                        long waitMs = SystemClock.elapsedRealtime() + 90_000L;
                        while (!mCanPrintNext) {
                            if (mEndWaitPrint == 1) {
                                return false;
                            }
                            if (printJobFailed) {
                                return false;
                            }
                            if (SystemClock.elapsedRealtime() >= waitMs) {
                                return false;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                            }
                        }
                    }

                    // A label that was not waited on may leave mCanPrintNext false here. That
                    // marks the job as not succeeded without stopping it.
                    if (!mCanPrintNext || printJobFailed) {
                        printSucceeded = false;
                    }
                }
                return true;
            }
            // Fields of the anonymous Runnable, used only by the print thread.
            private long totalPrintLength = 0;
            private boolean printSucceeded = true;
            private long getCurrentPrintLengthMm() {
                return totalPrintLength;
            }
            public void run() {
                try {
                    // The handshake comes first. A timeout or failure fails the whole job before
                    // any label data is sent.
                    if (!waitPrinterReady()) {
                        printSucceeded = false;
                        return;
                    }
                    for (List<WorkareaView> printData : printQueue) {
                        // Priority -1 is one step above the default of 0, so this thread is
                        // favoured slightly while sending.
                        android.os.Process.setThreadPriority(-1);
                        if (!runPrint(printData)) {
                            printSucceeded = false;
                            return;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception e) {
                    printSucceeded = false;
                    Log.e("LabelPrint", "Print job failed", e);
                } finally {
                    // always leave the running state and report the result on the main thread
                    isPrintRunning = false;
                    // The result is true only if no step failed, receiver saw no failure and no
                    // end-wait was requested. Only a successful job reports its printed length.
                    final boolean resultSuccess = printSucceeded && !printJobFailed && mEndWaitPrint != 1;
                    if (resultSuccess) {
                        WxRegisterUtil.INSTANCE.reportPrintLength(context, getCurrentPrintLengthMm());
                    }
                    // The dismiss and the callback are posted to the main looper, because views
                    // must be touched on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (printProcessInfoDlg != null && printProcessInfoDlg.isShowing()) {
                                printProcessInfoDlg.dismiss();
                            }
                            if (callback != null) {
                                callback.onResult(resultSuccess);
                            }
                        }
                    });
                }
            }
        }, "label-print").start();
    }

    /**
     * The constructor sets only data and size. Width and height must be filled in by whoever
     * builds it.
     * <p>
     * Holds the result of the compression. data has size bytes, width is the padded width in dots
     * and height is the row count.
     */
    private class Graph {
        /*
        图片字节数组
         */
        byte[] data;
        /*
        图片像素宽高
         */
        int width, height;
        /**
         * 图片所占字节大小
         */
        int size;

        public Graph(byte[] data, int size) {
            this.data = data;
            this.size = size;
        }
    }

    /**
     * 阻塞函数，需要在线程中调用，直到打印机处于可打印状态；结束等待、打印失败或超时返回false
     */
    private boolean waitPrinterReady() {
        // Requires printProcessInfoDlg, whose handler is passed to SendImpl. print creates it
        // before starting the thread.
        mCanPrint = -1;
        mEndWaitPrint = -1;
        //发送握手命令
        if (getPrintInterface().equals("blueth_interface")) {
            // Bluetooth sends interface-select and an error-status read, then waits for receiver
            // to set mCanPrint. Wi-Fi marks the printer ready at once.
            SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                    PrinteProtocal.NMK_INTERFACE_BLUETH, "");
            SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                    PrinteProtocal.NMK_READ_ERRSTATUS, "");
        } else if (getPrintInterface().equals("wifi_interface")) {
            SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                    PrinteProtocal.NMK_INTERFACE_WIFI, "");
            mCanPrint = 1;
        }

        // With the handshake check turned off, the wait below ends immediately.
        if (!bEnablePrintShake)
            mCanPrint = 1;


        // Polls every 10 ms for up to 30 seconds. An end-wait request or printJobFailed stops it
        // early with false.
        long endTime = SystemClock.elapsedRealtime() + 30 * 1000;
        //阻塞等待
        while (mCanPrint != 1) {
            if (mEndWaitPrint == 1 || printJobFailed || SystemClock.elapsedRealtime() >= endTime) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        return true;
    }

    private void printTail(int copyCount) {
        // Ends a label with "PRINT 1,<copies>" and CR LF, encoded as GBK. For example, 2 copies
        // send "PRINT 1,2".
        String sprtHead = String.format("PRINT 1,%d\r\n", copyCount);
        try {
            SendImpl.sendToPrint(getPrintInterface(), sprtHead.getBytes("GBK"));


        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * 判断通过数据导入设置的数据里，是否有标签可以打印
     */
    public boolean getNextConstantPrint(List<WorkareaView> withAreaViews) {
        // Every page advances, even after one has reported true, so all pages step together. The
        // result is true if any page still has data.
        boolean bRet = false;
        boolean dataImported = false;
        for (int i = 0; i < withAreaViews.size(); i++) {
            dataImported = withAreaViews.get(i).getNextConstantPrint();
            if (dataImported) {
                bRet = true;
            }

        }

        return bRet;
    }

    public void getNextSerialPrint(List<WorkareaView> withAreaViews) {

        for (int i = 0; i < withAreaViews.size(); i++) {
            // Advances the serial values of every page in the list by one step.
            withAreaViews.get(i).getNextSerialPrint();
        }

    }

    private Bitmap generatePrintBitmap(WorkareaView withAreaView, int nWidth, List<WorkareaView> withAreaViews) {

        // Sized from this page at page 0's dpm. createBitmap fills it with white before the page
        // draws onto it.
        Bitmap printBmp = createBitmap(withAreaView.getPageWidth(), withAreaView.getPageHeight(), withAreaViews.get(0).getDpm());
        Canvas canvas = new Canvas(printBmp);
        Paint paint = new Paint();
        //生成要打印的图
        withAreaView.generatePrintBmp(paint, canvas);

        return printBmp;
    }

    private void printHeader(int totalCopy, int serialPrintFlag, int amountSheet, List<WorkareaView> withAreaViews) {
        // Broadcasts a progress text, then sends the header generated by page 0. The height is
        // page 0's height times the page count, so 2 pages of 30 give 60.
        Intent intent = new Intent("Print process");
        intent.putExtra("tag", String.format("%s%d", context.getResources().getString(R.string.print_tip_prepareprintdata), totalCopy));
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        String sprtHead = withAreaViews.get(0).generatePrintHeader((int) withAreaViews.get(0).getPageWidth(), (int) (withAreaViews.size() * withAreaViews.get(0).getPageHeight()), totalCopy, serialPrintFlag,
                amountSheet, withAreaViews.get(0));
        try {
            SendImpl.sendToPrint(getPrintInterface(), sprtHead.getBytes("GBK"));

        } catch (UnsupportedEncodingException e) {
        }
    }

    public void printLabel(int[] pixels, int nWidth, int nHeight, int totalCopy, int serialPrintFlag, int currentCopy, int dir, List<WorkareaView> withAreaViews) {

        int splitH = 832;
        int start = 0;
        Intent intent = new Intent("Print process");
        intent.putExtra("tag", String.format("%s%d", context.getResources().getString(R.string.print_tip_generateprintdata), totalCopy));
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        if (nHeight < splitH) {
            splitH = nHeight;
        }
        // Images at least 50 times page 0's dpm rows tall, 400 rows at dpm 8, clear bIsPagePrint.
        // That selects GRAPHEX and also makes runPrint wait for the next-label notice.
        if (nHeight >= withAreaViews.get(0).getDpm() * 50.0f) {
            bIsPagePrint = false;
        } else {
            bIsPagePrint = true;
        }
        while (true) {
            //生成打印位图数据，每次最多处理832行
            byte[] bin;
            // Each slice is read by getBinPixel starting at row start, with dir choosing a
            // 180-degree read (0) or a straight read (2). It is then packed in landscape 0 and
            // compressed.
            bin = funPrtBinData(getBinPixel(pixels, nWidth, nHeight, 0, start, nWidth, splitH, dir), 0, start, nWidth, splitH, EnumDirectory.values()[0], false);

            //生成需要传给打印的图
            Graph bitmapData;
            if (!bIsPagePrint) {
                bitmapData = EncodeTopixCompress(bin, EnumDirectory.values()[dir]);
            } else {
                bitmapData = EncodeTopixCompress(bin, EnumDirectory.values()[dir]);
            }

            String sprtHead = "";
            if (!bIsPagePrint) {
                // GRAPHEX places every slice at 0,0, while GRAPH places it at row start. The width
                // is the packed width in whole bytes times 8, so 380 pixels give 384.
                sprtHead = String.format("GRAPHEX %d,%d,%d,%d,%d,", 0, 0, bitmapData.width, bitmapData.height, bitmapData.size);
            } else {
                sprtHead = String.format("GRAPH %d,%d,%d,%d,%d,", 0, start, bitmapData.width, bitmapData.height, bitmapData.size);
            }
            try {
                SendImpl.sendToPrint(getPrintInterface(), sprtHead.getBytes("GBK"));

            } catch (UnsupportedEncodingException e) {
            }
            SendImpl.sendToPrint(getPrintInterface(), bitmapData.data);
            try {
                SendImpl.sendToPrint(getPrintInterface(), "\r\n".getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
            }
            start += splitH;
            if (start >= nHeight) { //打印完成后直接退出
                intent = new Intent("Print process");
                intent.putExtra("tag", String.format("%s%d", context.getResources().getString(R.string.print_tip_printdata), totalCopy));
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
                return;
            }
            //超出剩余高度则减小切片高度
            if (start + splitH > nHeight) {
                // Shrinks the last slice to the rows left. For example, start 1664 of 2000 leaves
                // 336.
                splitH = nHeight - start;
            }
            intent = new Intent("Print process");
            // start / 832 gives the number of slices already sent. After the second slice, start
            // is 1664 and the text ends in "-2".
            intent.putExtra("tag", String.format("%s%d-%d", context.getResources().getString(R.string.print_tip_sendprintdata), totalCopy, start / 832));
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }


    private Bitmap createBitmap(float width, float height, int dpm) {

        // Sizes are truncated to whole pixels, so 50.5 times 8 gives 404. The white fill makes
        // blank areas read as 0 in getBinPixel.
        Bitmap bitmap = Bitmap.createBitmap((int) (width * dpm), (int) (height * dpm), Bitmap.Config.ARGB_8888);

        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        File file = new File(AppStorage.root() + "/barcode", System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 将bitmap转化为二值数据(值只有0,1)
     */
    private byte[] getBinPixel(Bitmap bitmap) {
        // One byte per pixel in row-major order. For example, pixel (3, 2) of a bitmap 10 wide is
        // at index 23.
        byte[] bitBuffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        //遍历bitmap像素 此处透明部分颜色值为0
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                //RGB值大于0记为0，等于0记为1
                int grey = bitmap.getPixel(j, i) & 0xffffff;
                if (grey > 0) {
                    bitBuffer[i * bitmap.getWidth() + j] = 0;
                } else {
                    bitBuffer[i * bitmap.getWidth() + j] = 1;
                }
            }
        }
        return bitBuffer;
    }

    /**
     * 生成打印位图数据
     *
     * @param bitmap 需要打印的bitmap图像
     * @param arg    旋转角度
     * @param model  图片生成模式
     * @return 打印数据
     */
    private byte[] funPrtBinData(Bitmap bitmap, EnumDirectory arg, boolean model) {

        byte[] pixels;
        int lineWidth;
        byte[] bmpByte;
        int tempWidth = bitmap.getWidth();
        int tempHeight = bitmap.getHeight();
        pixels = getBinPixel(bitmap);
        // The 8-byte header holds the packed line width, then the line count, each as 32-bit
        // little endian. For example, a 380 by 240 bitmap gives lineWidth 384 and 384 * 240 / 8 +
        // 8 = 11528 bytes.
        if (arg == EnumDirectory.DIR_LANDSCAPE_0) {
            //生成指令用点阵数据
            lineWidth = (((tempWidth + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempHeight / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempHeight & 0xff);
            bmpByte[5] = (byte) (tempHeight >> 8 & 0xff);
            bmpByte[6] = (byte) (tempHeight >> 16 & 0xff);
            bmpByte[7] = (byte) (tempHeight >> 24 & 0xff);
            int bytecount = 0;
            for (int j = 0; j < tempHeight; j++) {
                // Full groups of 8 pixels: the leftmost pixel of each group goes into the top bit.
                for (int i = 0; i < tempWidth / 8 * 8; i += 8) {

                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[j * tempWidth + i + m] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempWidth / 8 * 8; k < tempWidth / 8 * 8 + tempWidth % 8; k++) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[j * tempWidth + k + n] << (7 - n));
                    }
                    bytecount++;
                }
            }

        } else if (arg == EnumDirectory.DIR_LANDSCAPE_180) {

            //生成指令用点阵数据
            lineWidth = (((tempWidth + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempHeight / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempHeight & 0xff);
            bmpByte[5] = (byte) (tempHeight >> 8 & 0xff);
            bmpByte[6] = (byte) (tempHeight >> 16 & 0xff);
            bmpByte[7] = (byte) (tempHeight >> 24 & 0xff);
            int bytecount = 0;
            // Reads columns from right to left, and within each column reads rows from the bottom
            // up in groups of 8.
            for (int j = tempWidth - 1; j >= 0; j--) {
                int alignedHeight = tempHeight / 8 * 8;
                for (int i = alignedHeight - 1; i >= 0; i -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i - m) * tempWidth + j] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight % 8 + alignedHeight; k > alignedHeight; k -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k - n) * tempWidth + j] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else if (arg == EnumDirectory.DIR_PORTRAIT_90) {
            //生成指令用点阵数据
            lineWidth = (((tempHeight + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempWidth / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempWidth & 0xff);
            bmpByte[5] = (byte) (tempWidth >> 8 & 0xff);
            bmpByte[6] = (byte) (tempWidth >> 16 & 0xff);
            bmpByte[7] = (byte) (tempWidth >> 24 & 0xff);
            int bytecount = 0;
            for (int j = 0; j < tempWidth; j++) {
                int alignedHeight = tempHeight / 8 * 8;
                for (int i = alignedHeight - 1; i >= 0; i -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i - m) * tempWidth + j] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight % 8 + alignedHeight; k > alignedHeight; k -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k - n) * tempWidth + j] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else if (arg == EnumDirectory.DIR_PORTRAIT_270) {
            //生成指令用点阵数据
            lineWidth = (((tempHeight + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempWidth / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempWidth & 0xff);
            bmpByte[5] = (byte) (tempWidth >> 8 & 0xff);
            bmpByte[6] = (byte) (tempWidth >> 16 & 0xff);
            bmpByte[7] = (byte) (tempWidth >> 24 & 0xff);
            int bytecount = 0;
            for (int j = tempWidth; j > 0; j--) {
                for (int i = 0; i < tempHeight / 8 * 8; i += 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i + m) * tempWidth + (j - 1)] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight / 8 * 8; k < tempHeight / 8 * 8 + tempHeight % 8; k++) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k + n) * tempWidth + (j - 1)] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else if (arg == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {

            //生成指令用点阵数据
            lineWidth = (((tempHeight + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempWidth / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempWidth & 0xff);
            bmpByte[5] = (byte) (tempWidth >> 8 & 0xff);
            bmpByte[6] = (byte) (tempWidth >> 16 & 0xff);
            bmpByte[7] = (byte) (tempWidth >> 24 & 0xff);
            int bytecount = 0;
            for (int j = 0; j < tempWidth; j++) {
                for (int i = 0; i < tempHeight / 8 * 8; i += 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i + m) * tempWidth + j] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight / 8 * 8; k < tempHeight / 8 * 8 + tempHeight % 8; k++) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k + n) * tempWidth + j] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else {
            return null;
        }


        return bmpByte;
    }


    /**
     * 函数说明：该函数返回一个区域内的二值数据
     *
     * @param pixel         图片像素数据
     * @param nWidth        图片像素宽度
     * @param nHeight       图片像素高度
     * @param xstart        打印起点x坐标
     * @param ystart        打印起点y坐标
     * @param nWidth1       打印宽度
     * @param nHeight1      打印高度
     * @param directionType 方向类型
     * @return 区域内的二值数据，白色为0，其余为1
     */
    private byte[] getBinPixel(int[] pixel, int nWidth, int nHeight, int xstart, int ystart, int nWidth1, int nHeight1, int directionType) {

        int m = 0, k = 0, yend = 0, xend = 0;
        int nIndex = 0;
        byte[] bitBuffer = new byte[nWidth1 * nHeight1];
        xend = xstart + nWidth1;
        yend = nHeight1 + ystart;
        // directionType 0 reads the image rotated by 180 degrees, so output (0, 0) comes from the
        // bottom-right pixel. Types other than 0 and 2 leave the buffer all zero.
        if (directionType == 0) {
            //整图旋转180度读取
            for (k = ystart; k < yend; k++) {
                for (m = xstart; m < xend; m++) {
                    //白色为0，其余为1
                    int grey = pixel[(nWidth - m - 1) + (nHeight - k - 1) * nWidth] & 0xffffff;
                    // Only exact white maps to 0, so even a near-white such as 0xFEFEFE prints as
                    // a dot.
                    if (grey == 0xffffff) {
                        bitBuffer[nIndex++] = 0;
                    } else {
                        bitBuffer[nIndex++] = 1;
                    }

                }
            }
        } else if (directionType == 2) {
            // directionType 2 reads the rows in their original order.
            for (k = ystart; k < yend; k++) {
                for (m = xstart; m < xend; m++) {
                    //白色为0，其余为1
                    int grey = pixel[k * nWidth1 + m] & 0xffffff;
                    if (grey == 0xffffff) {
                        bitBuffer[nIndex++] = 0;
                    } else {
                        bitBuffer[nIndex++] = 1;
                    }
                }
            }
        }
        return bitBuffer;
    }

    // Packs one byte per pixel into 1-bit rows for the given direction; the result starts
    // with an 8-byte header holding the packed width and height (little endian).
    private byte[] funPrtBinData(byte[] bytes, int left, int top, int width, int height, EnumDirectory dir, boolean bInverse)
    {
        byte[] sendData = null;

        if (dir== EnumDirectory.DIR_LANDSCAPE_0)
        {
            // For example, width 13 and height 4 give physicwidth 16 and an array of 16 * 4 / 8 +
            // 8 = 16 bytes.
            int physicwidth = ((width + 7) / 8) * 8;
            int physicheight = height;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);

            for (int h = 0; h < physicheight; h++)
            {
                // Each row yields its full 8-pixel groups, then one byte for any 1 to 7 leftover
                // pixels, filled from the top bit. For width 13, pixels 8 to 12 land in bits 7 to
                // 3 of the second byte.
                int fullWidth = (width / 8) * 8;
                for (int offsetWidth = 0; offsetWidth < fullWidth; offsetWidth += 8)
                {
                    int idx = h * width + offsetWidth;
                    sendData[nParaIndex] = 0;
                    for (int w = 0; w < 8; w++) {
                        sendData[nParaIndex] += bytes[idx + w] << (7 - w);
                    }
                    nParaIndex++;
                }

                int remainWidth = width % 8;
                if (fullWidth < fullWidth + remainWidth)
                {
                    sendData[nParaIndex] = 0;
                    for (int w = 0; w < remainWidth; w++) {
                        sendData[nParaIndex] += bytes[h * width + fullWidth + w] << (7 - w);
                    }
                    nParaIndex++;
                }
            }
        }
        else if (dir== EnumDirectory.DIR_LANDSCAPE_180) {
            int physicwidth = ((width + 7) / 8) * 8;
            int physicheight = height;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);


            // Packs columns from right to left, each one from the bottom up in groups of 8 rows.
            for (int offsetWidth = width - 1; offsetWidth >= 0; offsetWidth--) {
                for (int offsetHeight = height / 8 * 8 - 1; offsetHeight >= 0; offsetHeight -= 8) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < 8; h++) {
                        sendData[nParaIndex] += bytes[(offsetHeight - h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
                for (int offsetHeight = height / 8 * 8 + height % 8; offsetHeight > (height / 8) * 8; offsetHeight -= 8) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(offsetHeight - h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }
        else if (dir== EnumDirectory.DIR_PORTRAIT_90)
        {
            // Portrait headers hold the rounded height first, then the width, because columns
            // become the packed lines.
            int physicheight = ((height + 7) / 8) * 8;
            int physicwidth = width;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);

            for (int offsetWidth = 0; offsetWidth < width; offsetWidth++) {
                int offsetHeight = (height / 8) * 8;

                for (int h = offsetHeight - 1; h >= 0; h -= 8) {
                    sendData[nParaIndex] = 0;
                    for (int height_1 = 0; height_1 < 8; height_1++) {
                        sendData[nParaIndex] += bytes[(h - height_1) * width + offsetWidth] << (7 - height_1);
                    }
                    nParaIndex++;
                }
                if (offsetHeight < offsetHeight + height % 8) {
                    sendData[nParaIndex] = 0;
                    offsetHeight = offsetHeight + height % 8;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(offsetHeight - h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }
        else if (dir== EnumDirectory.DIR_PORTRAIT_270)
        {
            int physicheight = (height + 7) / 8 * 8;
            int physicwidth = width;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);

            // Packs columns from right to left, each one top down in groups of 8 rows.
            for (int offsetWidth = width - 1; offsetWidth >= 0; offsetWidth--) {
                int fullHeight = height / 8 * 8;
                for (int h = 0; h < fullHeight; h += 8) {
                    sendData[nParaIndex] = 0;
                    for (int height_1 = 0; height_1 < 8; height_1++) {
                        sendData[nParaIndex] += bytes[(h + height_1) * width + offsetWidth] << (7 - height_1);
                    }
                    nParaIndex++;
                }
                if (height % 8 > 0) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(fullHeight + h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }else if (dir== EnumDirectory.DIR_PORTRAIT_MIRROR_90)
        {
            int physicheight = (height + 7) / 8 * 8;
            int physicwidth = width;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);

            // Packs columns from left to right, each one top down in groups of 8 rows.
            for (int offsetWidth = 0; offsetWidth < width; offsetWidth++) {
                int fullHeight = height / 8 * 8;
                for (int h = 0; h < fullHeight; h += 8) {
                    sendData[nParaIndex] = 0;
                    for (int height_1 = 0; height_1 < 8; height_1++) {
                        sendData[nParaIndex] += bytes[(h + height_1) * width + offsetWidth] << (7 - height_1);
                    }
                    nParaIndex++;
                }
                if (height % 8 > 0) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(fullHeight + h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }
        return sendData;
    }

    // Row-delta compression: each row is XORed with its neighbour row and only non-zero
    // bytes are kept, indexed by a header mask, group masks and data masks.
    private Graph EncodeTopixCompress(byte[] bytes, int frontNums, int nYindex,
                                      Bitmap bitmap, EnumDirectory dir) {

        // Reads the packed width and height from the 8-byte header. The width becomes bytes per
        // row, so 384 gives 48.
        int width = (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16)
                | ((bytes[3] & 0xff) << 24);
        int height = (bytes[4] & 0xff) | ((bytes[5] & 0xff) << 8) | ((bytes[6] & 0xff) << 16)
                | ((bytes[7] & 0xff) << 24);
        width = (width + 7) / 8;
        // One output list per row, built from the bottom row up but joined from the top row down.
        List<Byte>[] list = new ArrayList[height];
        byte maskHeader = 0;
        byte maskGroup = 0;
        byte mask = 0;
        int offsetHeader = 0;
        int offsetGroup = 0;
        int offsetData = 0;
        for (int i = 0; i < height; i++) {
            list[i] = new ArrayList<>();
        }
        int sumTotal = 0;
        for (int y = height - 1; y >= 0; y--) {
            // Byte 0 of each row is its header mask, so a row identical to the one above costs a
            // single zero byte.
            list[y].add((byte) 0x0);
            mask = 0;

            int maskFlag = 0;
            int maskGroFlag = 0;
            maskGroup = 0;
            int maskHeaderFlag = 0;
            maskHeader = 0;

            for (int x = 0; x < width; x++) {
                byte middle = (byte) 0x0;
                // Row 0 is stored as is. Any other row is XORed with the row above, leaving
                // non-zero bytes only where the two rows differ.
                if (y == 0) {
                    middle = bytes[x + 8];
                } else {
                    middle = (byte) (
                            (((bytes[y * width + x + 8]) ^
                                    (bytes[(y - 1) * width + x + 8]))));
                }
                // A non-zero byte x sets bit x % 8 of its data mask, bit (x / 8) % 8 of its group
                // mask and bit x / 64 of the header mask, counted from the top. Group and data
                // masks are inserted before their first data byte. If only byte 9 differs, the row
                // reads 0x80, 0x40, 0x40, then the byte.
                if (middle != 0x0) {
                    if (mask == 0) {
                        if (maskGroup == 0) {
                            offsetGroup = list[y].size();
                            list[y].add((byte) maskGroup);
                        }
                        offsetData = list[y].size();
                        list[y].add((byte) mask);
                    }
                    mask |= 0x80 >> maskFlag;
                    maskGroup |= 0x80 >> maskGroFlag;
                    maskHeader |= 0x80 >> maskHeaderFlag;

                    list[y].add((byte) middle);

                    // The masks are rewritten after every added byte, so each mask byte always
                    // holds every bit set so far.
                    list[y].set(offsetHeader, (byte) maskHeader);
                    list[y].set(offsetGroup, (byte) maskGroup);
                    list[y].set(offsetData, (byte) mask);
                }
                // The data mask restarts every 8 bytes. The group mask restarts every 64 bytes,
                // and the header bit then moves one place.
                if (maskFlag == 7) {
                    maskFlag = -1;
                    if (maskGroFlag == 7) {
                        maskHeaderFlag++;
                        maskGroFlag = -1;
                        maskGroup = 0;
                    }
                    maskGroFlag++;
                    mask = 0;
                }
                maskFlag++;
            }
            sumTotal += list[y].size();
        }

        byte[] ret = null;

        // With zero rows, ret stays null and the Graph carries size 0.
        if (sumTotal > 0) {
            ret = new byte[sumTotal];
        }

        int index = 0;
            for (int y = 0; y < height; y++) {
            for (int i = 0; i < list[y].size(); i++) {
                ret[index] = list[y].get(i);
                index++;
            }
            }

        // Width is turned back into pixels (bytes times 8). size equals the length of the data.
        Graph gra = new Graph(ret, sumTotal);
        gra.width = width * 8;
        gra.height = height;
        return gra;
    }
    /**
     * Same algorithm as the overload above. This two-argument form is the one printLabel calls.
     */
    private Graph EncodeTopixCompress(byte[] bytes, EnumDirectory dir) {

        int width = (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16)
                | ((bytes[3] & 0xff) << 24);
        int height = (bytes[4] & 0xff) | ((bytes[5] & 0xff) << 8) | ((bytes[6] & 0xff) << 16)
                | ((bytes[7] & 0xff) << 24);
        width = (width + 7) / 8;
        List<Byte>[] list = new ArrayList[height];
        byte maskHeader = 0;
        byte maskGroup = 0;
        byte mask = 0;
        int offsetHeader = 0;
        int offsetGroup = 0;
        int offsetData = 0;
        for (int i = 0; i < height; i++) {
            list[i] = new ArrayList<>();
        }
        int sumTotal = 0;
        for (int y = height - 1; y >= 0; y--) {
            list[y].add((byte) 0x0);
            mask = 0;

            int maskFlag = 0;
            int maskGroFlag = 0;
            maskGroup = 0;
            int maskHeaderFlag = 0;
            maskHeader = 0;

            for (int x = 0; x < width; x++) {
                byte middle = (byte) 0x0;
                if (y == 0) {
                    middle = bytes[x + 8];
                } else {
                    middle = (byte) (
                            (((bytes[y * width + x + 8]) ^
                                    (bytes[(y - 1) * width + x + 8]))));
                }
                if (middle != 0x0) {
                    if (mask == 0) {
                        if (maskGroup == 0) {
                            offsetGroup = list[y].size();
                            list[y].add((byte) maskGroup);
                        }
                        offsetData = list[y].size();
                        list[y].add((byte) mask);
                    }
                    mask |= 0x80 >> maskFlag;
                    maskGroup |= 0x80 >> maskGroFlag;
                    maskHeader |= 0x80 >> maskHeaderFlag;

                    list[y].add((byte) middle);

                    list[y].set(offsetHeader, (byte) maskHeader);
                    list[y].set(offsetGroup, (byte) maskGroup);
                    list[y].set(offsetData, (byte) mask);
                }
                if (maskFlag == 7) {
                    maskFlag = -1;
                    if (maskGroFlag == 7) {
                        maskHeaderFlag++;
                        maskGroFlag = -1;
                        maskGroup = 0;
                    }
                    maskGroFlag++;
                    mask = 0;
                }
                maskFlag++;
            }
            sumTotal += list[y].size();
        }

        byte[] ret = null;

        if (sumTotal > 0){
            ret = new byte[sumTotal];
        }
        int nlocation = 0;
        for (int y = 0; y < height;y++)
        {
            for (int i = 0; i < list[y].size(); i++)
            {
                ret[nlocation] = list[y].get(i);
                nlocation++;
            }
        }

        Graph gra = new Graph(ret,sumTotal);
        gra.width = width*8;
        gra.height = height;
        return gra;
    }

    // Same compression, but each row is XORed with the following row and rows are
    // written from the last to the first.
    private Graph EncodeTopixCompressEx(byte[] bytes, EnumDirectory dir) {

        int width = (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16)
                | ((bytes[3] & 0xff) << 24);
        int height = (bytes[4] & 0xff) | ((bytes[5] & 0xff) << 8) | ((bytes[6] & 0xff) << 16)
                | ((bytes[7] & 0xff) << 24);
        width = (width + 7) / 8;
        List<Byte>[] list = new ArrayList[height];
        byte maskHeader = 0;
        byte maskGroup = 0;
        byte mask = 0;
        int offsetHeader = 0;
        int offsetGroup = 0;
        int offsetData = 0;
        for (int i = 0; i < height; i++) {
            list[i] = new ArrayList<>();
        }
        int sumTotal = 0;
        // Rows are built top first here, with the same per-row layout of header mask, group masks,
        // data masks and data bytes.
        for (int y = 0; y < height; y++) {
            list[y].add((byte) 0x0);
            mask = 0;

            int maskFlag = 0;
            int maskGroFlag = 0;
            maskGroup = 0;
            int maskHeaderFlag = 0;
            maskHeader = 0;

            for (int x = 0; x < width; x++) {
                byte middle = (byte) 0x0;
                if (y == height - 1) {
                    middle = bytes[x + 8];
                } else {
                    middle = (byte) (
                            (((bytes[y * width + x + 8]) ^
                                    (bytes[(y + 1) * width + x + 8]))));
                }
                if (middle != 0x0) {
                    if (mask == 0) {
                        if (maskGroup == 0) {
                            offsetGroup = list[y].size();
                            list[y].add((byte) maskGroup);
                        }
                        offsetData = list[y].size();
                        list[y].add((byte) mask);
                    }
                    mask |= 0x80 >> maskFlag;
                    maskGroup |= 0x80 >> maskGroFlag;
                    maskHeader |= 0x80 >> maskHeaderFlag;

                    list[y].add((byte) middle);

                    list[y].set(offsetHeader, (byte) maskHeader);
                    list[y].set(offsetGroup, (byte) maskGroup);
                    list[y].set(offsetData, (byte) mask);
                }
                if (maskFlag == 7) {
                    maskFlag = -1;
                    if (maskGroFlag == 7) {
                        maskHeaderFlag++;
                        maskGroFlag = -1;
                        maskGroup = 0;
                    }
                    maskGroFlag++;
                    mask = 0;
                }
                maskFlag++;
            }
            sumTotal += list[y].size();
        }

        byte[] ret = null;

        if (sumTotal > 0){
            ret = new byte[sumTotal];
        }
        int nlocation = 0;
        for (int y = height -1 ; y >= 0;y--)
        {
            for (int i = 0; i < list[y].size(); i++)
            {
                ret[nlocation] = list[y].get(i);
                nlocation++;
            }
        }

        Graph gra = new Graph(ret,sumTotal);
        gra.width = width*8;
        gra.height = height;
        return gra;
    }

    public void addText(String text)
    {
        // printLayout always gets the text. Focused pages also get it when bNewVersion is true.
        printLayout.createText(text);
        if (bNewVersion){
            addComponentText(text);
        }
    }

    public void addTextS(String text, int x, int y)
    {
        // Opens the content dialog, scrolls back if needed, then creates the text. x and y go to
        // addComponentText2 as its second and third arguments.
        NewDlgComponentTextContent pageSetttingDialog = new NewDlgComponentTextContent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        pageSetttingDialog.setArguments(bundle);
        pageSetttingDialog.show(getChildFragmentManager(), "pageSetttingDialog");
        if (getXPoint() > 300) {
            scrollWorkArea(-240, 0);
        }
        printLayout.createText(text);
        if (bNewVersion){
            addComponentText2(text, x, y);
        }
    }

    public void addComponentGraph(int nId){
        for (WorkareaView view: mWorkAreaViewList){
            if (view.IsFocus())
            {
                // Adds a shape of the given id to every focused page.
                view.addComponentShape(nId);
            }
        }
    }

    public void addComponentMultiGroupText(int nIndex, int nidVertical) {
        for (WorkareaView view : mWorkAreaViewList) {
            if (view.IsFocus())
            {
                view.addComponentMultiGroupText(nIndex, nidVertical);
            }
        }
    }

    public void addComponentMultiGroupTextStaged(int nIndex, int nidVertical) {
        for (WorkareaView view : mWorkAreaViewList) {
            if (view.IsFocus())
            {
                // Focused pages add a staged multi-group text. ADDTEXT calls this before opening
                // the content dialog.
                view.addComponentMultiGroupTextStaged(nIndex, nidVertical);
            }
        }
    }

    public void addComponentMultiGroupText2(int nIndex, int nidVertical) {
        for (WorkareaView view: mWorkAreaViewList){
            if (view.IsFocus())
            {
                view.addComponentMultiGroupText2(nIndex, nidVertical);
            }
            // Unlike the other add methods, marks every page modified, focused or not.
            view.setDesignIsModified();
        }
    }

    public void addComponentLace(int edgeID) {

        // Only shows a short toast. The overload with a bitmap adds the lace.
        Toast.makeText(requireActivity(),"lace",Toast.LENGTH_SHORT).show();
    }
    public void addComponentLace(int nId, Bitmap bitmap){

        for (WorkareaView view: mWorkAreaViewList){
            if (view.IsFocus()){
                view.addComponentLace(nId, bitmap);
            }
        }
    }

    public void setCutterEnable(boolean bEnable){
        for (WorkareaView view: mWorkAreaViewList){
            // Applies to every page, not just focused ones.
            view.setCutterEnable(bEnable);
        }
    }

    // Routes a UI command to the paper layout and to the focused workarea.
    public void paraseCmd(CmdUint cmd) {
        CmdType type = cmd.getCmdType();

        switch (type){
            case DEALTEXT:
                // DEALTEXT carries the text dialog's result bean.
                NewDlgComponentTextContentBean bean = (NewDlgComponentTextContentBean) cmd.getCmdContext();
                onComponentTextContentClosed(bean);
                break;
            case PRINTLIST:
                // Kept in pagePrintDialog so receiver can still reach it when the fragment-manager
                // lookup finds nothing.
                pagePrintDialog = new PagePrintDialog(this);
                pagePrintDialog.show(getParentFragmentManager(), "PagePrintDialog");
                break;
            case PRINTLISTHIS:
                hisPagePrintDialog = new HisPagePrintDialog(this);
                hisPagePrintDialog.show(getParentFragmentManager(), "HisPagePrintDialog");
                break;
            case NEWLABEL:
                newLabel();
                break;
            case CREATETEXT:
                // The text entered here reaches addComponentText through getInputText's tag
                // comparison.
                getInputText(getResources().getString(R.string.main_attribtab_ds_input_const_text), tagAddText, getResources().getString(R.string.main_attrib_ds_default_const_test));
                break;

            case ADDYW:

                // The first focused page toggles its YanWei shape. Only when that returns false is
                // a new shape of the given type added.
                boolean yw = false;
                int shapeType = (int) cmd.getCmdContext();
                for (WorkareaView view : mWorkAreaViewList) {
                    if (view.IsFocus()) {
                        yw = view.toggleYanWei();
                        break;
                    }
                }
                if (!yw) {
                    addComponentGraph(shapeType);
                }
                break;

            case CREATEBOX:
                if (bNewVersion) {
                    addComponentBox();
                } else {
                    String val = (String) cmd.getCmdContext();
                    printLayout.createBox(val);
                }
                break;
            // CREATEELLIPSE reaches printLayout only when bNewVersion is true, and CREATELINE only
            // when it is false.
            case CREATEELLIPSE:
                if (bNewVersion) {
                    String val = (String) cmd.getCmdContext();
                    printLayout.createEllipse(val);
                }
                break;
            case CREATELINE:
                if (!bNewVersion) {
                    printLayout.createLine("line");
                }
                break;
            //文本框
            case ADDTEXT:
                // A staged multi-group text is added to focused pages before the content dialog
                // opens with type 1. ADDTEXTS uses type 2 and addComponentMultiGroupText2, which
                // also marks all pages modified.
                NewDlgComponentTextContent pageSetttingDialog = new NewDlgComponentTextContent(PrintDesignFragment2.this);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                addComponentMultiGroupTextStaged(1, 1);
                pageSetttingDialog.setArguments(bundle);
                pageSetttingDialog.show(getParentFragmentManager(), "pageSetttingDialog");
                break;
            //变量文本框
            case ADDTEXTS:
                NewDlgComponentTextContent pageSetttingDialog2 = new NewDlgComponentTextContent(PrintDesignFragment2.this);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                addComponentMultiGroupText2(2, 2);
                pageSetttingDialog2.setArguments(bundle2);
                pageSetttingDialog2.show(getParentFragmentManager(), "pageSetttingDialog");
                break;
            case CREATEBARCODE:
                if (bNewVersion) {
                    addComponentOneDCode();
                } else {
                    printLayout.createBarcode("123456789");
                }
                break;
            case CREATEQRCODE:
                if (bNewVersion) {
                    addComponentTwoDCode();
                } else {
                    printLayout.createQRCode("123456789");
                }
                break;
            case CREATEIMAGE:
                addComponentImage();
                break;
            case ADDLACE:
                new LacePropertyDlg(this).show();
                break;
            case OPENPRINT:
                // Returns after starting the connection; printing continues from receiver once the
                // connection succeeds.
                connectAndPrint();
                break;
            case POSITION:
                // Position and caption changes reach only printLayout.
                String val = (String) cmd.getCmdContext();
                printLayout.changePosition(val);
                break;
            case CTLCENTERVERT:
                // Centering goes to printLayout in both modes, and also to focused pages when
                // bNewVersion is true.
                printLayout.centerLayout(0);
                if (bNewVersion) {
                    for (WorkareaView view : mWorkAreaViewList) {
                        if (view.IsFocus())
                            view.centerLayout(0);
                    }
                }
                break;
            case CTLCENTERHORI:
                printLayout.centerLayout(1);
                if (bNewVersion) {
                    for (WorkareaView view : mWorkAreaViewList) {
                        if (view.IsFocus())
                            view.centerLayout(1);
                    }
                }
                break;
            case LUOKUAN:
                // Opens the menu dialog on the parent fragment manager.
                MainMenuDialog mainMenuDialog = new MainMenuDialog(PrintDesignFragment2.this);
                mainMenuDialog.show(getParentFragmentManager(), "mainMenuDialog");
                break;
            case CHANGELEFT:
                // val must be a numeric string; an empty one is dropped, as for the top, height
                // and width below.
                val = (String) cmd.getCmdContext();
                if (TextUtils.isEmpty(val)) {
                    break;
                }
                printLayout.changeLeft(val);
                if (bNewVersion) {
                    changeComponentLeftMargin(Float.parseFloat(val));
                }
                break;
            case CHANGETOP:
                val = (String) cmd.getCmdContext();
                if (TextUtils.isEmpty(val)) {
                    break;
                }
                printLayout.changeTop(val);

                if (bNewVersion) {
                    changeComponentTopMargin(Float.parseFloat(val));
                }
                break;
            case CHANGEHEIGHT:
                val = (String) cmd.getCmdContext();
                if (TextUtils.isEmpty(val)) {
                    break;
                }
                printLayout.changeHeight(val);
                if (bNewVersion) {
                    changeComponentHeight(Float.parseFloat(val));
                }
                break;
            case CHANGEWIDTH:
                val = (String) cmd.getCmdContext();
                if (TextUtils.isEmpty(val)) {
                    break;
                }
                printLayout.changeWidth(val);
                if (bNewVersion) {
                    changeComponentWidth(Float.parseFloat(val));
                }
                break;
            case FONTSIZE:
                // The command context must be an Integer; the cast unboxes it.
                int fontSize = (int) cmd.getCmdContext();
                printLayout.changeFontSize(fontSize);
                if (bNewVersion) {
                    changeFontSize(fontSize);
                }
                break;
            // FONTSIZEADD leaves printLayout alone, while FONTSIZESUB also shrinks it.
            case FONTSIZEADD:
                changeSizeAdd();
                break;
            case FONTSIZESUB:
                printLayout.changeFontSizeSub();
                if (bNewVersion) {
                    changeSizeSub();
                }
                break;
            case CAPTION:
                val = (String) cmd.getCmdContext();
                printLayout.changeCaption(val);
                break;
            case CHANGETHICKNESS:
                // The thickness context must be a String that parses as a float.
                changeThickness(Float.parseFloat((String) cmd.getCmdContext()));
                break;
            case CHANGECOLSPACE:
                changeColSpace((String) cmd.getCmdContext());
                break;
            case CHANGEGRAYTH:
                int nVal = (int) cmd.getCmdContext();
                if (bNewVersion) {
                    changeImageGrayTh(nVal);
                }
                break;
            case CHANGEROWSPACE:
                changeRowSpace((String) cmd.getCmdContext());
                break;
            case DATASOURCE:
                val = (String) cmd.getCmdContext();
                printLayout.changeDataSource(val);
                break;
            case PRINTLABEL:
                // Starts print with the whole page list and no callback.
                print((String) cmd.getCmdContext(), mWorkAreaViewList);
                break;
            case DELETEACTIVEX:
                printLayout.deleteActiveX();
                if (bNewVersion) {
                    for (WorkareaView view : mWorkAreaViewList) {
                        if (view.IsFocus()) {
                            view.deleteComponent();
                        }
                    }
                }
                break;
            case BARCODETYPE:
                String type1 = (String) cmd.getCmdContext();
                printLayout.changeBarcodeType(type1);
                break;
            case DPI:
                int dpi = (int) cmd.getCmdContext();
                printLayout.setDpi(dpi);
                if (bNewVersion) {
                    changeDpi(dpi);
                }
                break;
            case PRINTMODE_HEATORTHERMAL:
                int isHeatPrint = (int) cmd.getCmdContext();
                printLayout.setSensor(isHeatPrint);
                break;
            case PRTDENSITY:
                // Density and speed are saved through PrintParamDefaults, so
                // applyUniformPrintSettings reapplies them before each print. Speed is clamped
                // before it is saved.
                int density = (int) cmd.getCmdContext();
                PrintParamDefaults.saveDensity(context, density);
                printLayout.setDensity(density);
                if (bNewVersion) {
                    changeDensity(density);
                }
                break;
            case PRTOFFSET:
                // The offset changes every page but is not saved here, so the next
                // applyUniformPrintSettings restores the stored offset.
                int offset = (int) cmd.getCmdContext();
                changeOffset(offset);
                break;
            case GAPSIZE:
                // With bNewVersion, only page 0 gets the gap size.
                int gapsize = (int) cmd.getCmdContext();
                printLayout.setGapSize(gapsize);
                if (bNewVersion) {
                    changeGapSize(gapsize);
                }
                break;
            case SPEED:
                int speed = PrintParamDefaults.clampSpeed((int) cmd.getCmdContext());
                PrintParamDefaults.saveSpeed(context, speed);
                printLayout.setSpeed(speed);
                if (bNewVersion) {
                    changePrintSpeed(speed);
                }
                break;
            case ROTATE:
                changeRotateAngle((int) cmd.getCmdContext());
                break;
            case ROTATE2:
                changeRotateAngle2((int) cmd.getCmdContext());
                break;
            case PRINTERSETTING:
                preShowPrinterSettingActivity();
                break;
            case SNDFILE:
                btSndFile();
                break;
            case LANGUAGE:
                switchLanguage();
                break;
            case PRINTERUPDATE:
                updatePrinter();
                break;
            case PRINTMILAGE:
                getPrintMilage();
                break;
            case CODESCAN:
                codeScan(IntentKind.SCANNIN_GREQUEST_CODE);
                break;
            case LABLEPROPERTITY:
                MainBasicProperityDialog mainBasicProperityDialog = new MainBasicProperityDialog(formBasicProperty);
                mainBasicProperityDialog.show(getParentFragmentManager(), "MainBasicProperityDialog");
                break;
            case PRINTINTERFACE:
                switchPrintInterface();
                break;
            case AUTO:
                changeTextStyle2(103);
                autoSetType(103);
                break;
            case LOCK:
                // A Boolean context sets the lock state directly; any other context toggles it.
                // The property form is then refreshed to show the new state.
                Object object = cmd.getCmdContext();
                if (object instanceof Boolean) {

                    setLock((boolean) object);
                }else {
                    toggleLockSelected();
                }

                if (mCurComponent != null) {
                    formBasicProperty.showComponentProperty(mCurComponent);
                }
                break;
            case SHOWMULTIPLESELECT:
                showMoreTextList();
                break;
            case SHOWLACE:
                showLaceList();
                break;
            case MULTIPLESELECT:
                // Both printLayout and, with bNewVersion, the focused pages switch multiple
                // selection.
                boolean bb = (boolean) cmd.getCmdContext();
                printLayout.SetMultipleSelect(bb);
                if (bNewVersion) {
                    setMultipleSelect(bb);
                }
                break;
            case LOADLABEL:
                showAllDesign();
                break;
            case SHOWLOGOS:
                showLogos();
                break;
            case EXTDS:
                showExtDsMain();
                break;
            case IMPORT:
                importLabel();
                break;
            case SAVELABEL:
                // The int context becomes nPort, where 1 forces the name prompt. No handler is
                // passed, so no nested loop waits for the save.
                int format = (int) cmd.getCmdContext();
                saveLabel(null, format);
                break;
            case FONTMANAGER:
                fontManager();
                break;
            case LABELSIZE:
                // The current size, truncated to int, fills the dialog.
                showPageSizeDlg("ModifyPageSize", (int) getPageWidth(), (int) getPageHeight());
                break;
            case PREVIEW:
                // Each PREVIEW passes the current index to every page, then advances it through 0,
                // 1, 2 and back to 0.
                float f1 = 0.0F;
                for (WorkareaView view : mWorkAreaViewList) {
                    view.onScale(index, f1);
                }
                index++;
                if (index == 3) {
                    index = 0;
                }
                break;
            case ISEDITS:
                mainViewModel.setEdits2(!mainViewModel.isEdits2());
                break;
            default:
                break;
        }
    }

    private void initLanguageList() {
        // Pairs of display name and locale code. The adapter shows the even entries, and
        // switchLanguage(int) maps shown row n to entry 2n + 1, so row 1 gives "en_US".
        String[] strLanguage = {context.getString(R.string.chinese_simple), "zh_CN",
                context.getString(R.string.english), "en_US"
        };
        m_LanguageList.clear();
        for (int i = 0; i < strLanguage.length; i++)
            m_LanguageList.add(strLanguage[i]);
        mLanguageListAdapter = new LanguageListAdapter(context, m_LanguageList);
    }


    private void showMoreTextList() {
        // The list is built on first use and reused afterwards.
        if (mMoreTextList.size() == 0) {
            initMoreTextList();
        }
        FormActiveXSelect.CtlsDialog dialog = new FormActiveXSelect.CtlsDialog(this, mMoreTextList);
        dialog.show();
    }


    private void showLaceList() {
        if (mShapeList.size() == 0) {
            initShapeList();
        }
        FormActiveXSelect.CtlsDialog dialog = new FormActiveXSelect.CtlsDialog(this, mShapeList);
        dialog.show();
    }

    private void initMoreTextList() {
        for (FormActiveXSelect.MultiGroupTextEnum textEnum : FormActiveXSelect.MultiGroupTextEnum.values()) {
            mMoreTextList.add(new FormActiveXSelect.CtlStruct("MultiGroupText", context.getResources().getString(textEnum.getNameIdx()), textEnum.getIcon(), textEnum.getValue()));
        }
    }

    private void initShapeList() {
        // Line is added by the first if and matches none of the else-if chain, so each listed
        // shape appears once and unlisted shapes are left out.
        for (ComponentShape.ShapeEnum se : ComponentShape.ShapeEnum.values()) {
            if (se == ComponentShape.ShapeEnum.Line) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_line2, se.getValue()));
            }
            if (se == ComponentShape.ShapeEnum.Cutline) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_lines2, se.getValue()));
            } else if (se == ComponentShape.ShapeEnum.Rectangle) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_rectangle2, se.getValue()));
            } else if (se == ComponentShape.ShapeEnum.Ellipse) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_ellipse2, se.getValue()));
            } else if (se == ComponentShape.ShapeEnum.YanWei) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_arrow_up2, se.getValue()));

            } else if (se == ComponentShape.ShapeEnum.DuoJiao) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_copy2, se.getValue()));
            } else if (se == ComponentShape.ShapeEnum.DuoBian) {
                mShapeList.add(new FormActiveXSelect.CtlStruct("Shape", context.getResources().getString(se.getNameIdx()), R.drawable.p_add2, se.getValue()));
            }
        }
    }


    public void switchLanguage() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The selection is applied only when the dialog's OK reaches onInputDlgClick with type
        // "language".
        initLanguageList();
        inputView = inflater.inflate(R.layout.list_extdata, null);
        ListView lvDs = (ListView) inputView.findViewById(R.id.lv_extdata);
        lvDs.setAdapter(mLanguageListAdapter);
        lvDs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mLanguageListAdapter.setSelectItem(position);
                mLanguageListAdapter.notifyDataSetInvalidated();
            }
        });

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView, context.getString(R.string.select_language), "language");
        inputDlg.setClickListener(this);
        inputDlg.show();
    }

    private void initPrintInterfaceList() {
        // Only Bluetooth is offered, and the stored interface is set to it. The key sits at index
        // 1, so the selection is (1 + 1) / 2 - 1 = 0, the first shown row.
        int i = 0, initPos = 0;
        String[] strInterface = {context.getString(R.string.printbybt), "blueth_interface"};
        mPrintInterface = "blueth_interface";
        SharePreferenceUtil.instance(context).setLastPrintInterface(mPrintInterface);
        m_PrintInterfaceList.clear();
        // the list keeps display names and interface keys in pairs
        for (i = 0; i < strInterface.length; i++) {
            m_PrintInterfaceList.add(strInterface[i]);
            if (strInterface[i].equals(mPrintInterface)) {
                initPos = i;
            }
        }
        mPrintInterfaceListAdapter = new PrintInterfaceListAdapter(context, m_PrintInterfaceList);
        mPrintInterfaceListAdapter.setSelectItem((initPos + 1) / 2 - 1);
    }

    public void switchPrintInterface() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = inflater.inflate(R.layout.list_extdata, null);
        ListView lvDs = (ListView) inputView.findViewById(R.id.lv_extdata);
        lvDs.setAdapter(mPrintInterfaceListAdapter);
        lvDs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPrintInterfaceListAdapter.setSelectItem(position);
                mPrintInterfaceListAdapter.notifyDataSetInvalidated();
            }
        });

        InputDlg inputDlg = new InputDlg(requireActivity(), inputView, context.getString(R.string.select_print_by_what), "printinterface");
        inputDlg.setClickListener(this);
        inputDlg.show();
    }

    public void switchLanguage(int nItem) {
        // Shown row n maps to the locale code at 2n + 1.
        switchLanguage(m_LanguageList.get(nItem * 2 + 1));
    }

    public void switchLanguage(String language) {
        SharePreferenceUtil.instance(context).setLastLanguage(language);
    }

    public void switchPrintInterface(int nItem) {
        // Shown row n maps to the interface key at 2n + 1.
        switchPrintInterface(m_PrintInterfaceList.get(nItem * 2 + 1));
    }

    private static final String DEFAULT_PRINT_INTERFACE = "blueth_interface";

    public void switchPrintInterface(String name) {
        //更换打印接口
        SharePreferenceUtil spu = SharePreferenceUtil.instance(context);
        String key = DEFAULT_PRINT_INTERFACE;
        spu.setLastPrintInterface(key);
        mPrintInterface = key;
    }


    public static int getNetWorkInfo(Context context) {
        // 获得手机所有连接管理对象
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获得网络连接信息
        NetworkInfo info = conn.getActiveNetworkInfo();
        if (null != info)
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return 0;
                case ConnectivityManager.TYPE_WIFI:
                    return 1;
            }
        return -1;
    }

    private void updatePrinter() {
        // Needs an active network, then a password dialog, before the update dialog opens.
        if (getNetWorkInfo(context) == -1) {
            Toast.makeText(context, context.getString(R.string.nowifi_finish), Toast.LENGTH_SHORT).show();
            return;
        }
        PrinterUpdatePwdDlg dlg = new PrinterUpdatePwdDlg(this);
        dlg.setCallBack(new PrinterUpdatePwdDlg.CbInterface() {
            @Override
            public void onOk() {
                showUpdatePrinterDialog();
            }
        });
        dlg.show();
    }

    private void showUpdatePrinterDialog() {
        PrinterUpdateDlg dlg = new PrinterUpdateDlg(requireActivity());
        dlg.show();
    }

    private void changeDpi(int num) {
        for (WorkareaView v : mWorkAreaViewList) {
            v.changeDpi(num);
        }
    }

    public void changeSensor(PrinterEnumCollect.EnumSensor num) {

        // Only page 0 gets the sensor; the other pages keep theirs.
        if (bNewVersion) {
            mWorkAreaViewList.get(0).changeSensor(num);
        }
    }

    private void changeDensity(int num) {
        for (WorkareaView v : mWorkAreaViewList) {
            v.changeDensity(num);
        }
    }

    private void changeOffset(int num) {
        for (WorkareaView v : mWorkAreaViewList) {
            v.changeOffset(num);
        }
    }

    private void changeGapSize(int num) {

        if (bNewVersion) {
            mWorkAreaViewList.get(0).changeGapSize(num);
        }
    }

    private void changePrintSpeed(int num) {
        for (WorkareaView v : mWorkAreaViewList) {
            v.changePrintSpeed(num);
        }
    }

    public void applyUniformPrintSettings() {
        // Forces dpm 8, dpi 8 and the continuous sensor, plus the stored speed, density, offset,
        // print mode and cutter mode, onto every page. It runs before each print and after each
        // load, so per-page values are replaced.
        if (mWorkAreaViewList == null || mWorkAreaViewList.isEmpty()) {
            return;
        }
        int speed = PrintParamDefaults.getSpeed(context);
        int density = PrintParamDefaults.getDensity(context);
        int offset = PrintParamDefaults.getOffset(context);
        // The stored mode defaults to THERMAL_INDUCTION's value. An unknown stored value falls
        // back to the global mode.
        PrinterEnumCollect.EnumPrintModeHeatTransfer printMode = PrinterEnumCollect.EnumPrintModeHeatTransfer.getPrintModeByVal(
                SharePreferenceUtil.instance(context).loadInt(
                        SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER,
                        PrinterEnumCollect.EnumPrintModeHeatTransfer.THERMAL_INDUCTION.getVal()));
        if (printMode == null) {
            printMode = GlobalVar.g_PrintModeHeatOrThermal;
        }
        PrinterEnumCollect.EnumCutterMode cutterMode = PrintParamDefaults.cutterModeOf(context);
        ComponentBase.setDpm(8.0F);
        for (WorkareaView v : mWorkAreaViewList) {
            v.changeDpi(8);
            v.changeSensor(PrinterEnumCollect.EnumSensor.CONTINUE);
            v.changePrintSpeed(speed);
            v.changeDensity(density);
            v.changeOffset(offset);
            if (printMode != null) {
                v.setPrintModeHeatOrThermal(printMode);
            }
            if (cutterMode != null) {
                v.setCutterMode(cutterMode);
            }
        }
    }

    private void setMultipleSelect(boolean flag) {

        if (bNewVersion) {
            for (WorkareaView v : mWorkAreaViewList) {
                if (v.IsFocus()) {
                    v.setMultipleSelect(flag);
                }
            }
        }
    }

    private void changeRotateAngle(int angle) {

        if (bNewVersion) {
            for (WorkareaView v : mWorkAreaViewList) {
                if (v.IsFocus()) {
                    v.changeRotateAngle(angle);
                }
            }
        } else {
            printLayout.changeRotateAngle(angle);
        }
    }

    private void changeRotateAngle2(int angle) {

        if (bNewVersion) {
            for (WorkareaView v : mWorkAreaViewList) {
                if (v.IsFocus()) {
                    v.changeRotateAngle2(angle);
                }
            }
        } else {
            printLayout.changeRotateAngle(angle);
        }
    }

    private void showPrinterInsidePara() {

        // Started from the fragment with REQUEST_PRINTDESIGN_NAME.
        Intent intent = new Intent(requireActivity(), PrinterConfigActivity.class);
        startActivityForResult(intent, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    private void preShowPrinterSettingActivity() {
        // The password dialog must be confirmed before the printer settings open.
        PrinterUpdatePwdDlg dlg = new PrinterUpdatePwdDlg(this);
        dlg.setCallBack(new PrinterUpdatePwdDlg.CbInterface() {
            @Override
            public void onOk() {
                showPrinterSettingActivity();
            }
        });
        dlg.show();
    }

    private void showPrinterSettingActivity() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PrinterSettingActivity.class);
        startActivity(intent);
    }

    private void getPrintMilage() {
        try {
            // Sends two diagnostic text lines encoded as GBK. Any exception is ignored.
            String str = "DIAGNOSTIC INTERFACE BLUETH\r\nDIAGNOSTIC REPORT MILAGE\r\n";
            byte[] bSend = str.getBytes("GBK");
            SendImpl.sendToPrint(getPrintInterface(), bSend);
        } catch (Exception e) {
        }

    }

    private void btSndFile() {
        // Opens ZhuangHeActivity without expecting a result.
        Intent intent = new Intent();
        intent.setClass(requireActivity(), ZhuangHeActivity.class);
        startActivity(intent);
    }

    public void codeScan(int requestcode) {

        Intent intent = new Intent();
        intent.setClass(requireActivity(), TakeCameraActivity.class);
        // CLEAR_TOP brings an existing camera activity to the front, and the result returns here
        // with the given request code.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, requestcode);
    }

    public void TakeCameraForComponentImage(int requestcode) {
        // Records the selected image's page and index. Without a selected image a toast appears.
        // Missing camera permission triggers a request, and the camera opens from
        // onRequestPermissionsResult once it is granted.
        pendingCameraPage = -1;
        pendingCameraComponent = -1;
        for (int page = 0; page < mWorkAreaViewList.size(); page++) {
            int index = mWorkAreaViewList.get(page).getComponentList().indexOf(mCurComponent);
            if (index >= 0 && mCurComponent instanceof ComponentImage) {
                pendingCameraPage = page;
                pendingCameraComponent = index;
                break;
            }
        }
        if (pendingCameraPage < 0) {
            Toast.makeText(requireContext(), "请先选择需要拍照填充的图片", Toast.LENGTH_LONG).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 3233);
            return;
        }
        launchComponentCamera();
    }

    private void launchComponentCamera() {
        Intent intent = new Intent(requireActivity(), TakeCameraActivity.class);
        startActivityForResult(intent, IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Launches the camera only when the first result is a grant; a denial leaves the image
        // unchanged and shows a toast.
        if (requestCode == 3233) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchComponentCamera();
            } else {
                Toast.makeText(requireContext(), "未授予相机权限，图片保持原样", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera image arrives through static TakeCameraActivity.PixelsHolder fields, not
        // through the Intent.
        if (requestCode == IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            final int width = TakeCameraActivity.PixelsHolder.width;
            final int height = TakeCameraActivity.PixelsHolder.height;
            final int[] result = TakeCameraActivity.PixelsHolder.pixels;
            try {
                // Rejects an invalid holder, empty sizes, a pixel array shorter than width times
                // height, or more than 33554432 pixels. The long casts keep width times height
                // from overflowing int, which 50000 by 50000 would do.
                if (!TakeCameraActivity.PixelsHolder.bValid || width <= 0 || height <= 0
                        || result == null || (long) width * (long) height > result.length
                        || (long) width * (long) height > 33554432L) {
                    throw new IllegalArgumentException("Invalid camera image");
                }
                WorkareaView targetPage = null;
                ComponentImage targetImage = null;
                // The stored indices must still point to an image component. Otherwise the same
                // toast appears as for a bad image.
                if (pendingCameraPage >= 0 && pendingCameraPage < mWorkAreaViewList.size()) {
                    targetPage = mWorkAreaViewList.get(pendingCameraPage);
                    if (pendingCameraComponent >= 0
                            && pendingCameraComponent < targetPage.getComponentList().size()) {
                        ComponentBase component = (ComponentBase) targetPage.getComponentList()
                                .get(pendingCameraComponent);
                        if (component instanceof ComponentImage) {
                            targetImage = (ComponentImage) component;
                        }
                    }
                }
                if (targetImage == null) {
                    throw new IllegalArgumentException("Selected image is unavailable");
                }
                targetImage.changeImage(result, width, height);
                targetImage.onContentChanged();
                targetPage.setDesignIsModified();
                targetPage.UpdateWindow();
                changeCurSelectComponent(targetImage);
            } catch (RuntimeException e) {
                Toast.makeText(requireContext(), "拍照图片未能应用，请重新选择图片后重试", Toast.LENGTH_LONG).show();
            } finally {
                // The holder is cleared in every case, so a stale image is never applied twice.
                TakeCameraActivity.PixelsHolder.bValid = false;
                TakeCameraActivity.PixelsHolder.pixels = null;
            }
        }
    }

    public int getWorkAreaViewCount() {
        return mWorkAreaViewList.size();
    }

    public float getPageWidth() {

        try {
            // Uses page 0 when bNewVersion is true and a page exists, otherwise printLayout,
            // otherwise 0. Exceptions also give 0.
            if (bNewVersion && mWorkAreaViewList.size() > 0) {
                return mWorkAreaViewList.get(0).getPageWidth();
            } else if (printLayout != null) {
                return printLayout.getPageWidth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float getPageHeight() {

        // Reads page 0 whatever bNewVersion says, and returns 0 when there are no pages.
        if (mWorkAreaViewList.size() > 0) {
            return mWorkAreaViewList.get(0).getPageHeight();
        } else {
            return 0;
        }
    }

    public float getOffset() {

        if (bNewVersion) {
            // These getters read page 0 when bNewVersion is true, so at least one page must exist.
            return mWorkAreaViewList.get(0).getOffset();
        }
        return printLayout.getOffset();
    }

    public float getGapSize() {

        if (bNewVersion) {
            return mWorkAreaViewList.get(0).getGapSize();
        }
        return printLayout.getGapSize();
    }

    public float getDensity() {

        if (bNewVersion) {
            return mWorkAreaViewList.get(0).getDensity();
        }
        return printLayout.getDensity();
    }

    public float getPrinterDpi() {
        if (bNewVersion) {
            return mWorkAreaViewList.get(0).getPrinterDpi();
        }

        return 0;
    }

    public boolean getHandleShake() {
        return bEnablePrintShake;
    }

    public PrinterEnumCollect.EnumSensor getSensor() {

        if (bNewVersion) {
            return mWorkAreaViewList.get(0).getSensor();
        }
        return null;
    }

    public int getSpeed() {

        return mWorkAreaViewList.get(0).getPrintSpeed();
    }

    public PaperLayout getPaperLayout() {
        return printLayout;
    }

    public void getInputText(String title, String name, String value) {

        String strInput = "";
        EditText ed = new EditText(requireActivity());
        ed.setText(value);
        // inputView is replaced by this EditText, which the OK handler reads back. An empty entry
        // becomes the literal "<NULL>".
        inputView = ed;
        strInput = name;
        InputDlg dlg = new InputDlg(requireActivity(), inputView, title, strInput);
        dlg.setOkClickListener(new InputDlg.IOkClick() {

            @Override
            public void onOkClick(String result, String callFunc) {
                if (!result.equals("cancel")) {

                    if (callFunc.equals(tagAddText)) {
                        String addstr = ((EditText) inputView).getText().toString();
                        if (addstr.equals("")) {
                            addstr = "<NULL>";
                        }
                        addComponentText(addstr);
                    }
                }
            }
        });
        dlg.show();
    }

    /**
     * Width and height typed in the page size dialog, or null for empty or non-numeric input, which
     * leaves the labels as they are.
     */
    public static float[] typedPageSize(View inputView) {
        try {
            // For example, "50" and "30.5" give {50.0, 30.5}, while a blank field fails to parse
            // and returns null.
            return new float[] {
                    Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pagewidth)).getText().toString()),
                    Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pageheight)).getText().toString()) };
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onInputDlgClick(String result, String type) {
        // Only "ok" results act, and the type names match the tags given to InputDlg. NewPageSize
        // clears every page's save name and content before resizing; ModifyPageSize keeps the
        // content. A checked box means two pages.
        if (result.equals("ok")) {
            if (type.equals("NewPageSize")) {
                String strPageSize = "";
                float[] size = typedPageSize(inputView);
                if (size == null) return;
                float pageWidth = size[0], pageHeight = size[1];
                strPageSize = String.format("%f,%f", pageWidth, pageHeight);
                int paperType;
                CheckBox checkBox = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
                if (checkBox.isChecked()) {
                    paperType = 2;
                } else {
                    paperType = 1;
                }

                if (bNewVersion) {
                    for (WorkareaView v : mWorkAreaViewList) {
                        v.setSaveName("");
                        v.newLabel();
                    }
                } else {
                    printLayout.setSaveName("");
                    printLayout.newLabel();
                }
                setPageSize2(paperType, pageWidth, pageHeight);
                layoutWorkArea();
                String text = String.format("%.1f*%.1f", pageWidth, pageHeight);
                changeCurSelectComponent(null);
            }
            if (type.equals("ModifyPageSize")) {
                Log.e("TAG", "ModifyPageSize222");
                float[] size = typedPageSize(inputView);
                if (size == null) return;
                float pageWidth = size[0], pageHeight = size[1];

                int paperType;
                CheckBox checkBox = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
                if (checkBox.isChecked()) {
                    paperType = 2;
                } else {
                    paperType = 1;
                }

                setPageSize2(paperType, pageWidth, pageHeight);
                layoutWorkArea();
                // Tells listeners the page size changed.
                EventBus.getDefault().post(new MessageEvent(-1));
            } else if (type.equals("SensorTh")) {
                writeSensorThresholds(getPrintInterface(), inputView);
            } else if (type.equals("language")) {
                switchLanguage(mLanguageListAdapter.getSelectItem());
            } else if (type.equals("printinterface")) {
                switchPrintInterface(mPrintInterfaceListAdapter.getSelectItem());
            }
        }
    }

    /**
     * Sends the reflex, through and ribbon-end thresholds typed in the sensor_th_adjust view.
     */
    public static void writeSensorThresholds(String printInterface, View inputView) {
        EditText edReflexTh = (EditText) inputView.findViewById(R.id.ed_reflex_th);
        double reflexThValue = 0;
        try {
            reflexThValue = Double.parseDouble(edReflexTh.getText().toString());
        } catch (NumberFormatException exc) {

        }
        EditText edThroughTh = (EditText) inputView.findViewById(R.id.ed_through_th);
        double throughThValue = 0;
        try {
            throughThValue = Double.parseDouble(edThroughTh.getText().toString());
        } catch (NumberFormatException exc) {

        }
        EditText edRibbonEndTh = (EditText) inputView.findViewById(R.id.ed_ribbon_end_th);
        double ribbonEndThValue = 0;
        try {
            ribbonEndThValue = Double.parseDouble(edRibbonEndTh.getText().toString());
        } catch (NumberFormatException exc) {

        }

        //设置反射、透射、色带末端阀值
        String param = "";
        SendImpl.sendSyveVel(printInterface, null, PrinteProtocal.NMK_INTERFACE_BLUETH, param);
        // Values are scaled by 100 and zero-padded, so 0.45 gives "045 000". Fields that cannot be
        // parsed count as 0.
        String reflexThStr = String.format("%03d %03d", (int) (reflexThValue * 100), 0);
        SendImpl.sendSyveVel(printInterface, null, PrinteProtocal.NMK_WRITE_REFLEX, reflexThStr);
        String throughThStr = String.format("%03d %03d", (int) (throughThValue * 100), 0);
        SendImpl.sendSyveVel(printInterface, null, PrinteProtocal.NMK_WRITE_THROUGH, throughThStr);
        // The ribbon-end value is sent alone, so 0.3 gives "030".
        String ribbonendThStr = String.format("%03d", (int) (ribbonEndThValue * 100), 0);
        SendImpl.sendSyveVel(printInterface, null, PrinteProtocal.NMK_WRITE_RIBBONEND, ribbonendThStr);
    }

    private void showSensorThAdjustDlg() {
        EditText ed = new EditText(requireActivity());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inputView is replaced by the threshold layout, which writeSensorThresholds reads on OK
        // under "SensorTh".
        inputView = inflater.inflate(R.layout.sensor_th_adjust, null);//初始化对话框

        EditText edReflexTh = (EditText) inputView.findViewById(R.id.ed_reflex_th);
        EditText edThroughTh = (EditText) inputView.findViewById(R.id.ed_through_th);

        InputDlg dlg = new InputDlg(requireActivity(), inputView, context.getResources().getString(R.string.input_senson_th), "SensorTh");
        dlg.setClickListener(this);
        dlg.show();
    }

    public void onClickResetTh() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(context.getResources().getString(R.string.restore_para_title))
                .setView(null);
        // Continuing opens the threshold dialog, while cancelling does nothing.
        builder.setPositiveButton(context.getResources().getString(R.string.restore_continue),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSensorThAdjustDlg();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.restore_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    public static boolean isPkgInstalled(Context context, String pkgName) {
        // True when the package manager knows the name. A missing package is logged and gives
        // false.
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static void gotoShop(Activity context, String url) {
        // Any failure to start the view activity, for example with no app for the URL, is logged
        // and ignored.
        try {
            Intent intent = new Intent();

            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);

            intent.setData(content_url);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoWeb(Activity context, String url) {
        try {

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ComponentPage.Lace> getLaceConfig() {
        // Reads page 0's lace settings; saveLaceConfig below writes only to focused pages.
        return mWorkAreaViewList.get(0).getLaceConfig();
    }

    public void saveLaceConfig(List<ComponentPage.Lace> list) {
        for (WorkareaView i : mWorkAreaViewList) {
            if (i.IsFocus()) {
                i.saveLaceConfig(list);
            }
        }
    }

    /**
     * Shows only the even entries of a paired list. selectItem is a row index into that shorter
     * list, and the selected row shows a checked icon and red text.
     */
    private class LanguageListAdapter extends BaseAdapter {
        private Context context;
        TextView m_tv_Sheet;
        private List<String> mData;
        int selectItem;

        public LanguageListAdapter(Context context, List<String> mDataSource) {

            this.context = context;
            this.mData = new ArrayList<>();
            // only every other entry is shown
            for (int i = 0; i < mDataSource.size(); i = i + 2) {
                this.mData.add(mDataSource.get(i));
            }
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextStyleListHolder holder;
            // Rows are recycled through the holder stored in the view's tag, so the inflate and
            // lookups run only for new rows.
            if (convertView == null) {
                holder = new TextStyleListHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.image_radio, null);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
                holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
                holder.tvLabel.setTextColor(Color.BLUE);

                convertView.setTag(holder);
            } else {
                holder = (TextStyleListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.imgValue.setImageResource(R.drawable.checked);
                holder.tvLabel.setTextColor(Color.RED);
            } else {
                holder.imgValue.setImageResource(R.drawable.unchecked);
                holder.tvLabel.setTextColor(Color.BLUE);
            }

            holder.tvLabel.setText(mData.get(position));

            return convertView;
        }

    }

    private final class TextStyleListHolder {
        public TextView tvLabel;
        public ImageView imgValue;
        public ImageView imgIcon;
    }

    /**
     * Same pairing and row rendering as LanguageListAdapter, used for the interface list.
     */
    private class PrintInterfaceListAdapter extends BaseAdapter {
        private Context context;
        TextView m_tv_Sheet;
        private List<String> mData;
        int selectItem;

        public PrintInterfaceListAdapter(Context context, List<String> mDataSource) {

            this.context = context;
            this.mData = new ArrayList<>();
            // only every other entry is shown
            for (int i = 0; i < mDataSource.size(); i = i + 2) {
                this.mData.add(mDataSource.get(i));
            }
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextStyleListHolder holder;
            if (convertView == null) {
                holder = new TextStyleListHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.image_radio, null);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
                holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
                holder.tvLabel.setTextColor(Color.BLUE);

                convertView.setTag(holder);
            } else {
                holder = (TextStyleListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.imgValue.setImageResource(R.drawable.checked);
                holder.tvLabel.setTextColor(Color.RED);
            } else {
                holder.imgValue.setImageResource(R.drawable.unchecked);
                holder.tvLabel.setTextColor(Color.BLUE);
            }


            holder.tvLabel.setText(mData.get(position));

            return convertView;
        }

    }

    private String displayNameFromPath(String labelPath) {
        // Strips the directory, with either slash, and a trailing .blx in any case. Empty input,
        // or a bare ".blx", gives the default "未命名". For example, "/x/Label/Box.BLX" gives "Box".
        if (TextUtils.isEmpty(labelPath)) {
            return "未命名";
        }
        int slashIndex = Math.max(labelPath.lastIndexOf('/'), labelPath.lastIndexOf('\\'));
        String fileName = slashIndex >= 0 ? labelPath.substring(slashIndex + 1) : labelPath;
        if (fileName.toLowerCase(Locale.ROOT).endsWith(".blx")) {
            fileName = fileName.substring(0, fileName.length() - 4);
        }
        if (TextUtils.isEmpty(fileName)) {
            return "未命名";
        }
        return fileName;
    }

    public void openLable(Bundle args) {
        if (args == null) {
            return;
        }
        // Saves the label name, database name, path and source to the preferences before loading.
        // kind defaults to 100. "loadfrom" must be present when bNewVersion is true.
        String dbPath = args.getString("DbPath");
        String dbName = args.getString("DbName");
        labelName = args.getString("LabelName");
        oldLabelName = displayNameFromPath(labelName);

        String loadFrom = args.getString("loadfrom");
        int kind = args.getInt("kind", 100);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, labelName);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBNAME, dbName);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBPATH, dbPath);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, loadFrom);
        if (bNewVersion) {
            // "db" loads the table through loadLabel and "file" loads a BLX file; any other value
            // loads nothing.
            if (loadFrom.equals("db")) {
                loadLabel(mWorkAreaViewList, dbPath, dbName, labelName, kind);
            } else if (loadFrom.equals("file")) {
                loadBlxLabel(mWorkAreaViewList, labelName);
            }
        } else {
            printLayout.LoadDesignLayout(dbPath, dbName, labelName, kind);
        }
    }

    public void setPageSize(boolean mode, String width, String height) {
        // mode true means two pages. The strings must parse as floats, and the printer-limit tip
        // is on.
        setPageSize((mode == true) ? 2 : 1, Float.parseFloat(width), Float.parseFloat(height));
        layoutWorkArea();
    }

    public Bitmap getBitMap() {
        // Snapshot of the whole work area, including every page and the overlay.
        return BitmapUtils.INSTANCE.testViewSnapshot(((FragmentPrint2Binding) getBinding()).layoutWorkareaInclude.printdesignWorkarea);
    }

    public PaperLayout getPrintLayout() {
        return printLayout;
    }

    public void changeFont(String filefamily, String filePath) {
        for (WorkareaView i : mWorkAreaViewList) {
            if (i.IsFocus()) {
                i.changeFontName(filePath, filefamily);
            }
        }
    }

    private boolean hasSaveName() {
        // Decides whether saveLabel will save at once (true) or show the name prompt first
        // (false).
        if (bNewVersion) {
            if (mWorkAreaViewList.isEmpty() || TextUtils.isEmpty(mWorkAreaViewList.get(0).getSaveName())) {
                return false;
            }
            return true;
        }
        return !TextUtils.isEmpty(printLayout.getSaveName());
    }

    public void askNeedToSave2() {
        // Exit flow; an unchanged design exits at once. Save sets exitAfterSavePending first. With
        // an existing name, saveLabel saves synchronously and the exit follows here on success.
        // Without a name, saveLabel only shows the prompt and returns false, and that prompt's OK
        // exits after saving.
        boolean bodyIsModified = false;
        if (bNewVersion) {
            for (WorkareaView i : mWorkAreaViewList) {
                bodyIsModified = i.getDesignIsModified();
                if (bodyIsModified) break;
            }
        } else {
            bodyIsModified = printLayout.getDesignIsModified();
        }
        if (bodyIsModified) {

            String text = requireActivity().getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder asktosave = new AlertDialog.Builder(requireActivity());
            asktosave.setTitle(text).setView(null);

            asktosave
                    .setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean hadSaveName = hasSaveName();
                            exitAfterSavePending = true;
                            boolean saveSuccess = saveLabel(null, 0);
                            if (hadSaveName) {
                                if (saveSuccess) {
                                    exitApplication();
                                } else {
                                    exitAfterSavePending = false;
                                }
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitAfterSavePending = false;
                            exitApplication();
                        }
                    })
                    .setNeutralButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitAfterSavePending = false;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            exitAfterSavePending = false;
                        }
                    })
                    .show();
        } else {
            exitApplication();
        }
    }

    private void exitApplication() {
        // Goes to the home screen, then finishes every activity in this task's affinity. A failure
        // to start the home screen is ignored.
        exitAfterSavePending = false;
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ignored) {
        }
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
    }

    public void serDesign() {
        // Marks every page modified, so the next exit or open asks about saving.
        for (WorkareaView i : mWorkAreaViewList) {
            i.setDesignIsModified();
        }
    }

    @Override
    public void onDestroyView() {
        initialLabelReady = false;
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void setInfoText(final String strInfo) {
    }

    public int getCutcheckid() {
        // Reads the stored cut setting from the preferences, not the cutcheckid field.
        return SharePreferenceUtil.instance(requireContext()).getPrintCut();
    }

    public void showTouchInfo(final String strInfo) {
    }

    public void showLogos() {
        // Every page, focused or not, gets the extra image component.
        for (WorkareaView i : mWorkAreaViewList) {
            i.addComponentImage2();
        }
    }

    private void rulerScroll() {
    }
}
