package com.torlaro.home;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.component.ComponentBase;
import com.fd.baselib.view.BaseFragment;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.selvono.DownloadJsonBean;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.torlaro.app.MyApplication;
import com.torlaro.dialog.HisPagePrintDialog;
import com.torlaro.dialog.PagePrintDialog;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.printer.activex.FormActiveXSelect;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.FormFrequentlyUsed;
import com.printer.activex.InputDlg;
import com.printer.activex.PaperLayout;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.syvevel.blueth.Bluetooth;
import com.syvevel.net.NetSendImpl;
import com.ralvedex.RunLog;
import com.vellerel.WorkareaView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utils.HttpUtilKotlin;
import utils.WxRegisterUtil;
import utils.WxShareUtil;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {
    public static final String ACTION_PRINT_PROCESS = "Print process";
    private static final int REQUEST_CAMERA_PERMISSION = 3233;
    private MainViewModel mainViewModel;
    private Context context;
    private int position;
    public boolean bUseBlx = true;
    public boolean bIsPagePrint = true;
    public boolean bNewVersion = true;
    public volatile boolean isPrintRunning;
    private volatile boolean printJobFailed;
    private Handler cmdHandler;
    private HisPagePrintDialog hisPagePrintDialog;

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            throw new RuntimeException();
        }
    }

    static Point screenPt = new Point();
    static int mToolbarBottomAreaHeight = 0;

    /**
     * Order of precedence: a non-empty "homeTemplateName" argument wins. Arguments that hold
     * "extras" but no name give null, so position is ignored. Otherwise position indexes the view
     * model's label list, and an out-of-range index gives null.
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
        int pos = position;
        // Guards against a negative position or a list shorter than the saved index. With no
        // "position" argument, position stays 0 and picks the first label when the list is
        // non-empty.
        if (pos >= 0 && pos < mainViewModel.getLabalList().size()) {
            return ((DownloadJsonBean.LocalBlxBean) mainViewModel.getLabalList().get(pos)).getName();
        }
        return null;
    }

    public static Point ScreenSize = new Point();
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";
    private static String DB_NAME = "simhei.ttf";
    private static String ASSETS_NAME = "simhei.ttf";
    RelativeLayout mWorkArea;
    RelativeLayout mWorkAreaLayout;
    private PaperLayout printLayout;
    FormBasicProterty formBasicProperty;
    FormFrequentlyUsed formFrequentlyUsed;
    ComponentBase mCurComponent = null;
    int cutcheckid = 2;
    float getWidth2 = 0;
    boolean bMustGetFirmWare = false;
    boolean isFirst = true;
    FrameLayout fragment_container;
    View inputView;
    private boolean initialLabelReady;
    LanguageListAdapter mLanguageListAdapter;
    private Handler mNetHandler;
    PrintInterfaceListAdapter mPrintInterfaceListAdapter;
    private PagePrintDialog pagePrintDialog;
    PrintProcessInfoDlg printProcessInfoDlg;
    private String mPrintInterface = "";
    private String savePath = AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/";
    public String labelName = "未命名";
    public String oldLabelName = "未命名";
    private boolean exitAfterSavePending = false;
    // Message 3 (re)loads the initial label once the view exists.
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 3 is ignored once the fragment has no view.
            if (msg.what == 3 && getView() != null) {
                initializeInitialLabel();
            }
        }
    };

    /**
     * Saves the current label and uploads it for sharing via WeChat.
     */
    public void shareWx() {
        // Returns silently when there is nothing to share.
        if (mWorkAreaViewList.isEmpty()) return;
        WxShareUtil shareUtil = WxShareUtil.INSTANCE;
        // Returns silently when sharing is unavailable.
        if (!shareUtil.canShare(requireContext())) return;
        // The millisecond timestamp keeps each share file name distinct.
        String path = xmlSaveLabel(null, "nmark_fudao_share_" + System.currentTimeMillis(), 0);
        if (path == null || !new File(path).isFile()) {
            Toast.makeText(requireContext(), "保存失败，无法分享标签", Toast.LENGTH_LONG).show();
            return;
        }
        final Context ctx = requireContext();
        // The context is captured before the thread starts because requireContext throws once the
        // fragment is detached. The upload runs off the main thread.
        new Thread(() -> HttpUtilKotlin.INSTANCE.uploadFile(path, new File(path).getName(), ctx), "label-share").start();
    }

    /**
     * Upload the current label as a template to the server. Requires a logged-in member.
     */
    public void uploadToServer() {
        if (mWorkAreaViewList.isEmpty()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        String openId = WxRegisterUtil.INSTANCE.getOpenId(activity);
        // Without an openId the user only gets the login dialog and nothing is uploaded.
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
            // An empty or default name is replaced by a MMdd_HHmm stamp in local time.
            base = "模板_" + new SimpleDateFormat("MMdd_HHmm", Locale.getDefault())
                    .format(new Date());
        } else {
            // Removes only a trailing ".blx", ignoring case. For example, "Tag.BLX" becomes "Tag".
            base = base.replaceAll("(?i)\\.blx$", "");
        }
        final String prefill = base;
        nameInput.setText(prefill);
        nameInput.setSelection(nameInput.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle("上传到服务器")
                .setMessage("模板会先进入审核，发布后所有会员可在「我的文件」中下载。")
                .setView(nameInput)
                .setPositiveButton("上传", (d, w) -> {
                    String entered = nameInput.getText().toString().trim();
                    // Input that is blank after trimming falls back to the prefilled name.
                    String title = TextUtils.isEmpty(entered) ? prefill : entered;
                    // Strip characters that are invalid in a file name.
                    title = title.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_");
                    startTemplateUpload(title, openId, activity);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void startTemplateUpload(String title, String openId, Context ctx) {
        // The upload copy is written to the app cache directory, not to the label folder.
        String path = saveWorkareas(mWorkAreaViewList, "nmark_fudao_upload_" + System.currentTimeMillis(),
                ctx.getCacheDir().getAbsolutePath(), false);
        if (path == null || !new File(path).isFile()) {
            Toast.makeText(ctx, "保存失败，无法上传模板", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(ctx, "正在上传模板…", Toast.LENGTH_SHORT).show();
        HttpUtilKotlin.INSTANCE.uploadTemplate(
                path,
                title,
                openId,
                ctx,
                (success, message) -> {
                    // The temporary file is deleted on both success and failure.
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
        // printLayout is used only after it has been measured with both sides above 0. If neither
        // view is measured the method returns null, so callers must handle null.
        View target = (printLayout != null && printLayout.getWidth() > 0 && printLayout.getHeight() > 0)
                ? printLayout : mWorkArea;
        if (target == null || target.getWidth() <= 0 || target.getHeight() <= 0) return null;
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        // Screen coordinates: an origin of (40, 200) with a 600 x 400 view gives Rect(40, 200,
        // 640, 600).
        return new Rect(loc[0], loc[1], loc[0] + target.getWidth(), loc[1] + target.getHeight());
    }

    @Override
    public void initView() {
        initialLabelReady = false;
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        context = requireContext();
        // 取可见窗口区域；取不到时回退到屏幕尺寸。
        Rect visibleWindow = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleWindow);
        // An unmeasured or empty visible frame falls back to the full display metrics.
        if (visibleWindow.width() <= 0 || visibleWindow.height() <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            visibleWindow.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        // Integer division happens before the multiply, so a 1079 px wide frame gives 1079 / 5 * 4
        // = 860 rather than 863. The height is the visible frame minus a fixed 300 px.
        formHeight = visibleWindow.height() - 300;
        formWidth = visibleWindow.width() / 5 * 4;
        Glide.with(this)
                .load(R.drawable.p_loading1)
                .into(getBinding().ivLoading);
        getBinding().ivLoading.setVisibility(View.VISIBLE);
        // The loading image is hidden after 6 seconds regardless of load progress.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding().ivLoading.setVisibility(View.GONE);

            }
        }, 6000);
        formBasicProperty = new FormBasicProterty(this);

        formFrequentlyUsed = new FormFrequentlyUsed(this);
        init();
        Point defaultPageSize = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
        // Clamps the remembered page size to at most 1000 wide and 20000 high, and replaces
        // non-positive values with 72 and 76. For example, 0 x 30000 becomes 72 x 20000.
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
        printLayout.initPage(defaultPageSize.x, defaultPageSize.y);
        if (this.bNewVersion) {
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
            labelName = resolveHomeTemplateName();
            oldLabelName = resolveHomeTemplateName();
            // 翻译名映射
            if (!TextUtils.isEmpty(SharePreferenceUtil.instance(MyApplication.context).getFileNameMap().get(labelName))) {
                oldLabelName = SharePreferenceUtil.instance(MyApplication.context).getFileNameMap().get(labelName);
                Log.e("TAG", "name=${bean.name}" + oldLabelName);
            }
        }
        bEnablePrintShake = GlobalVar.g_bEnablePrintShake;
        changeCurSelectComponent(null);
        mNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 1 means the socket connected, so the config is printed and the print flag
                // cleared. what -1 shows a connection failure toast.
                if (msg.what == 1) {
                    Log.e("TAG", "printConfig SOCKET_CONNECT_SUCCESS");
                    formFrequentlyUsed.printConfig();
                    mPrintFlag = 0;
                } else if (msg.what == -1) {
                    Toast.makeText(context, context.getString(R.string.net_connect_fail), Toast.LENGTH_LONG).show();
                }
            }
        };

        initPrintInterfaceList();
        // The observer is tied to the view lifecycle. Workarea touch is disabled while edit mode
        // is true.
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
        // Posting to the root view defers the first label load until the view is attached. The
        // getView check skips the load if the view was destroyed before the post ran.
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
        formBasicProperty.changeBackgroundImagePath(path);
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                workareaView.changeBackgroundImagePath(path);
            }
        }
    }

    String tagAddText = "addComponentText";
    private volatile int mCanPrint = 0;
    private volatile boolean mCanPrintNext = false;
    public volatile int mEndWaitPrint = 0;

    private boolean bEnablePrintShake = true;

    int pageWidthMm = 0;
    int pageHeightMm = 0;

    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();
    List<List<WorkareaView>> printQueue = new ArrayList<>();

    int mWorkAreaHeight = 0;
    int mAdjustAreaHeight = 0;
    int mRulerSize = 0;

    int mToolbartopAreaHeight = 0;
    int mStandardSplitTop = 0;
    int mScreenWidth = 0;
    Handler mHandler = new MyHandler();

    int formHeight = 0;
    int formWidth = 0;

    public int mPrintFlag = 0;
    public float mLastTouchX = 0.0f;

    public float mLastTouchY = 0.0f;
    public boolean bDotScale = false;

    private int language_id = 0;

    List<String> m_LanguageList = new ArrayList<>();

    List<String> m_PrintInterfaceList = new ArrayList<>();
    public boolean isPagePrint = false;

    int index = 0;

    private List<FormActiveXSelect.CtlStruct> mMoreTextList = new ArrayList<FormActiveXSelect.CtlStruct>();
    private List<FormActiveXSelect.CtlStruct> mShapeList = new ArrayList<FormActiveXSelect.CtlStruct>();

    private int pendingCameraPage = -1;
    private int pendingCameraComponent = -1;

    private long exitTime = 0;

    public String getPrintInterface() {
        return mPrintInterface;
    }

    public void changeDotScaleStatus() {
        // XOR with true flips the flag.
        bDotScale ^= true;
    }

    public void connectWithoutPrint() {
        mPrintFlag = 0;
        Bluetooth.connectWithoutPrint(requireContext());
    }

    /**
     * 处理蓝牙/打印流程的状态通知。
     */
    public void receiver(String action, String obj) {
        // A dialog registered under the "PagePrintDialog" tag is preferred over the field
        // reference. Either one receives the action only when it is added, has a view and reports
        // its owner ready.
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
                || "bt data print error".equals(action) || "cc.liyongzhi.action.BLUETOOTH_DISCONNECTED".equals(action))) {
            printJobFailed = true;
            mEndWaitPrint = 1;
        }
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
        if (action.equals("bt data print process")) {
            mCanPrintNext = true;
            return;
        }
        if (action.equals("bt connect success")) {
            // Printer config is sent only when connectAndPrint set mPrintFlag to 1. The flag is
            // reset to 0 so a later reconnect does not print again.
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
     * Only the first workarea is rendered, so the list must be non-empty. The method always
     * returns 0.
     */
    public int connectAndPrint() {
        applyUniformPrintSettings();
        RunLog.write("create image before print");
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

    /**
     * get(0) requires at least one workarea.
     */
    public boolean isOrthogonality() {
        return mWorkAreaViewList.get(0).isOrthogonality();
    }

    public void setOrghogonality(boolean enable) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setOrghogonality(enable);
        }
    }

    /**
     * get(0) requires at least one workarea.
     */
    public boolean isLineShowSplitFocus() {
        return mWorkAreaViewList.get(0).isLineShowSplitFocus();
    }

    public void setLineShowSplitFocus(boolean enable) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setLineShowSplitFocus(enable);
        }
    }

    public int getXPoint() {
        // Returns 0 when there are no workareas, unlike the getters above.
        if (mWorkAreaViewList.size() > 0) {
            return (int) mWorkAreaViewList.get(0).getOrginCoordinate().x;
        }
        return 0;

    }

    public void sendEvent() {
        mainViewModel.sendCmd(new CmdUint(CmdType.TOASTEDIT, 0));
    }
}
