package com.torlaro.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.fd.baselib.view.BaseFragment;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.PrinterEnumCollect;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.torlaro.app.MyApplication;
import com.torlaro.bean.MessageEvent;
import com.printer.activex.DisplayUtil;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.FormFrequentlyUsed;
import com.printer.activex.InputDlg;
import com.printer.activex.PaperLayout;
import com.vellerel.WorkareaView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {
    public boolean bNewVersion = true;
    private String savePath = AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/";//保存的路径
    public String labelName = "未命名";
    public String oldLabelName = "未命名";

    RelativeLayout mWorkAreaLayout;
    RelativeLayout mWorkArea;
    int pageWidthMm = 0;//页面宽度（mm）
    int pageHeightMm = 0;//页面高度（mm）
    List<WorkareaView> mWorkAreaViewList = new ArrayList<WorkareaView>();
    int mWorkAreaHeight = 0;
    int mAdjustAreaHeight = 0;

    int mRulerSize = 0;
    static Point screenPt = new Point();//屏幕像素尺寸
    private PaperLayout printLayout;
    public static Point ScreenSize = new Point();//屏幕像素尺寸
    FormBasicProterty formBasicProperty;
    FormFrequentlyUsed formFrequentlyUsed;
    private boolean bEnablePrintShake = true;
    private Context context;
    int formHeight = 0;
    int formWidth = 0;

    private boolean initialLabelReady;
    private int pendingCameraPage = -1;
    private int pendingCameraComponent = -1;

    /**
     * 按偏移量移动所有工作区的页面原点
     *
     * @param offsetX X方向偏移量
     * @param offsetY Y方向偏移量
     */
    public void scrollWorkArea(int offsetX, int offsetY) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            // Every page shifts by the same offset, so pages stay aligned.
            workareaView.shiftPageOrginCoordinate(offsetX, offsetY);
        }
    }

    /**
     * 切换获得焦点的工作区中选中组件的锁定状态。
     */
    public void toggleLockSelected() {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            // Only the focused page changes; other pages keep their lock state.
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
        // A view outside this fragment's list is zoomed alone. Otherwise every page gets the same
        // pinch step so all pages stay in sync.
        if (!mWorkAreaViewList.contains(anchor)) { anchor.applyPinchStep(cx, cy, scale); return; }
        for (WorkareaView wv : mWorkAreaViewList) wv.applyPinchStep(cx, cy, scale);
    }

    /** 等分所有标签页的显示区域（共用同一可视宽度）。 */
    private void layoutWorkArea() {
        int n = mWorkAreaViewList.size();
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) mWorkArea.getLayoutParams();
        int gap = 2;
        // Requires at least one view in the list, or this divides by zero. The gaps come off first
        // and the rest is split evenly, dropping any remainder. For example, a width of 1000 with
        // 3 pages gives (1000 - 4) / 3 = 332, so pages start at 0, 334 and 668.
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
            wv.zoomPage(0);
        }
    }

    private void initWorkArea(int leftMargin, int topMargin, int width, int height) {
        int rulerSize = DisplayUtil.dip2px(requireContext(), mRulerSize);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(10, 10);
        layoutParam.leftMargin = rulerSize;
        layoutParam.topMargin = rulerSize;
        // The work area is inset by the ruler on the left and top. The ruler size is in dp, so it
        // is converted to px first.
        layoutParam.width = width - rulerSize;
        layoutParam.height = height - rulerSize;
        mWorkArea.setLayoutParams(layoutParam);
        WorkareaView workarea = new WorkareaView(this);
        mWorkArea.addView(workarea);
        mWorkAreaViewList.add(workarea);
    }

    private void init() {
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
        screenPt.x = point.x;
        screenPt.y = point.y;
        ScreenSize.x = point.x;
        ScreenSize.y = point.y;
        mWorkAreaLayout = getBinding().printdesignWorkareaLayout;
        mWorkArea = getBinding().layoutWorkareaInclude.printdesignWorkarea;
        // Fractions of formHeight, multiplied before dividing so integer math keeps precision. For
        // example, 1200 gives 60 for the adjust area and 740 for the work area.
        mAdjustAreaHeight = formHeight * 3 / 60;
        mWorkAreaHeight = formHeight * 37 / 60;
        RelativeLayout.LayoutParams WorkAreaLayoutParam = (RelativeLayout.LayoutParams) mWorkAreaLayout.getLayoutParams();
        WorkAreaLayoutParam.width = formWidth;
        WorkAreaLayoutParam.leftMargin = 0;
        WorkAreaLayoutParam.height = formHeight;
        mWorkAreaLayout.setLayoutParams(WorkAreaLayoutParam);

        initWorkArea(WorkAreaLayoutParam.leftMargin, WorkAreaLayoutParam.topMargin, WorkAreaLayoutParam.width, WorkAreaLayoutParam.height);
        // initWorkArea must run first; it adds the single page that this call sizes.
        layoutWorkArea();   // 等分所有标签页的可视区域

        Point point1 = new Point();
        point1.x = formWidth;
        point1.y = mWorkAreaHeight;

        printLayout = new PaperLayout(this);
        printLayout.setBackgroundColor(Color.parseColor("#ffffffff"));

        RelativeLayout.LayoutParams printLayoutParam = new RelativeLayout.LayoutParams((point.x * 19) / 20, (point.y * 19) / 20);

        int nWidth = 0;
        int nHeight = 0;
        // A zero spec is MeasureSpec.UNSPECIFIED, so this is the natural size, not a size bounded
        // by the parent.
        mWorkArea.measure(0, 0);
        nWidth = mWorkArea.getMeasuredWidth();
        nHeight = mWorkArea.getMeasuredHeight();
        printLayoutParam.width = formWidth;
        printLayoutParam.height = mWorkAreaHeight;
        printLayoutParam.leftMargin = 40;
        printLayoutParam.topMargin = 40;
        printLayout.setLayoutParams(printLayoutParam);
        mWorkArea.addView(printLayout);
        // In the new layout the paper view is kept but hidden. It is still given the parent size
        // below.
        if (bNewVersion) {
            printLayout.setVisibility(View.GONE);
        }
        printLayout.setParentSizePx(nWidth, nHeight); //WorkArea的测量尺寸（px）
    }

    public void changePageSize() {
        formBasicProperty.setPageSize(pageWidthMm, pageHeightMm);
    }

    public RectF getSplitViewPosition() {
        ViewGroup.LayoutParams l = ((MainActivity3) requireActivity()).getLayoutParam();
        RectF mRect = new RectF();

        mRect.left = 0;
        mRect.right = l.width;
        // The top stays 0. The bottom reaches 500 dp below the activity's layout height.
        mRect.bottom = l.height + DisplayUtil.dip2px(requireContext(), 500.0F);
        return mRect;
    }


    public void setLock(boolean lock) {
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
        GlobalVar.g_PrintModeHeatOrThermal = printModeHeatOrThermal;
        // Saved to preferences before being applied, so the choice outlives this fragment.
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER, printModeHeatOrThermal.getVal());
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setPrintModeHeatOrThermal(printModeHeatOrThermal);
        }
    }

    public void setCutterMode(PrinterEnumCollect.EnumCutterMode cutterMode) {
        Log.e("TAG", "tag=" + cutterMode.getVal());
        for (WorkareaView workareaView : mWorkAreaViewList) {
            workareaView.setCutterMode(cutterMode);
        }
    }

    public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
        // Reads the first page only. The setter pushes the same value to every page, so the first
        // stands for all. The list must not be empty.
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
        // Also false once the view is destroyed, even after a label was loaded.
        return initialLabelReady && getView() != null;
    }

    public boolean isEditorContentReady() {
        return isInitialLabelReady();
    }

    public List<WorkareaView> getWorkAreaViews() {
        // Returns a copy, so callers can't add or remove pages from the fragment's list.
        return new ArrayList<>(mWorkAreaViewList);
    }

    public int loadLabelIntoEditor(String labelPath) {
        int ret = loadBlxLabel(mWorkAreaViewList, labelPath);
        // Names and the refresh event change only on a successful load. labelName keeps the full
        // path, and oldLabelName keeps the display name.
        if (ret == 0) {
            labelName = labelPath;
            oldLabelName = displayNameFromPath(labelName);
            EventBus.getDefault().post(new MessageEvent(-2));
        }
        return ret;
    }

    public String saveRecoverySnapshot(String labelsConfigPath) {
        // Returns null before the first label is ready, or when the path is null or relative, so
        // no snapshot is written for a blank editor.
        if (!isInitialLabelReady() || labelsConfigPath == null || !new File(labelsConfigPath).isAbsolute()) {
            return null;
        }
        return saveWorkareas(mWorkAreaViewList, labelsConfigPath, GlobalVar.g_LocalFilePath, false);
    }

    public Bundle getRecoveryState() {
        // These keys must match the ones read back in initializeInitialLabel().
        Bundle bundle = new Bundle();
        bundle.putString("labelName", labelName);
        bundle.putString("oldLabelName", oldLabelName);
        ArrayList<String> saveNames = new ArrayList<>();
        // One entry per page, in list order, matching how the arrays are read back on restore.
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
        // Runs at most once per fragment, and only once a view exists.
        if (initialLabelReady || getView() == null) {
            return;
        }
        Bundle bundle = getArguments();
        String recoveryFile = bundle != null ? bundle.getString("recoveryFile") : null;
        // Sources are tried in order: recovery draft, then the "extras" bundle, then the home
        // template. A draft that fails to load falls through to the template branch, which then
        // shows the failure toast.
        if (recoveryFile != null && xmlLoadLabel(mWorkAreaViewList, recoveryFile) == 0) {
            ArrayList<String> saveNames = bundle.getStringArrayList("recoverySaveNames");
            boolean[] modifiedStates = bundle.getBooleanArray("recoveryModifiedStates");
            for (int i = 0; i < mWorkAreaViewList.size(); i++) {
                WorkareaView workareaView = mWorkAreaViewList.get(i);
                // Recovery arrays are indexed by page. A page with no entry gets an empty save
                // name, and its modified flag falls back to the single "recoveryModified" boolean.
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
                oldLabelName = (String) SharePreferenceUtil.instance(MyApplication.context)
                        .getFileNameMap().get(templateName);
                if (TextUtils.isEmpty(oldLabelName)) {
                    oldLabelName = templateName;
                }
                oldLabelName = displayNameFromPath(oldLabelName);
                loadBlxLabel(mWorkAreaViewList, savePath + templateName);
            }
            if (recoveryFile != null) {
                Toast.makeText(requireContext(), "草稿恢复失败，已保留可用标签", Toast.LENGTH_LONG).show();
            }
        }
        changeCurSelectComponent(null);
        // 按窗口可见区域重新设置画布尺寸，并重新等分各标签页
        if (refreshFormSizeFromWindow()) {
            applyFormSizeToViews();
            layoutWorkArea();
        }
        // Set only after loading and resizing finish, so isInitialLabelReady() and
        // saveRecoverySnapshot() stay off while the first label is being placed.
        initialLabelReady = true;
        EventBus.getDefault().post(new MessageEvent(-2));
    }

    // 由窗口可见区域计算画布尺寸；区域无效时不修改并返回 false
    private boolean refreshFormSizeFromWindow() {
        Rect rect = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (rect.width() > 0 && rect.height() > 0) {
            // Divides before multiplying, so the remainder is lost. For example, 1083 / 5 * 4 =
            // 864, the same as 1080.
            formWidth = rect.width() / 5 * 4;
            // A fixed 300 px comes off the visible height. For example, 2000 gives 1700.
            formHeight = rect.height() - 300;
            return true;
        }
        return false;
    }

    private void applyFormSizeToViews() {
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
        // Local save writes to the local file directory with the flag set. The public variants
        // below use the print and history directories without it.
        return saveWorkareas(mWorkAreaViewList, path, GlobalVar.g_LocalFilePath, true);
    }


    public String xmlSaveLabel(String path) {
        return saveWorkareas(mWorkAreaViewList, path, GlobalVar.g_PrintFilePath, false);
    }

    public String xmlSaveLabel3(List<WorkareaView> mWorkAreaViewList, String path) {
        return saveWorkareas(mWorkAreaViewList, path, GlobalVar.g_HisPrintFilePath, false);
    }

}
