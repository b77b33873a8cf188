package com.torlaro.home;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.camera.TakeCameraActivity;
import com.component.ComponentBase;
import com.component.ComponentImage;
import com.fd.baselib.view.BaseFragment;
import com.global.GlobalVar;
import com.global.PrintParamDefaults;
import com.global.PrinterEnumCollect;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.neo.activity.ZhuangHeActivity;
import com.torlaro.bean.MessageEvent;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.PaperLayout;
import com.printer.setting.PrinterSettingActivity;
import com.printer.update.PrinterUpdateDlg;
import com.printer.update.PrinterUpdatePwdDlg;
import com.zaldefen.PrinterConfigActivity;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.SendImpl;
import com.vellerel.WorkareaView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {
    private Context context;
    private static final String DEFAULT_PRINT_INTERFACE = "blueth_interface";

    private String mPrintInterface = "";

    public void switchPrintInterface(String name) {
        //更换打印接口
        SharePreferenceUtil spu = SharePreferenceUtil.instance(context);
        String key = DEFAULT_PRINT_INTERFACE;
        spu.setLastPrintInterface(key);
        mPrintInterface = key;
    }

    LanguageListAdapter mLanguageListAdapter;
    PrintInterfaceListAdapter mPrintInterfaceListAdapter;
    String tagAddText = "addComponentText";
    ComponentBase mCurComponent = null;

    private PaperLayout printLayout;
    public boolean bNewVersion = true;


    /**
     * Returns 0 for mobile and 1 for Wi-Fi. It returns -1 when there is no active network or the
     * network is any other type.
     */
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
        // Any connection other than mobile or Wi-Fi also stops the update here.
        if (getNetWorkInfo(context) == -1) {
            Toast.makeText(context, context.getString(R.string.nowifi_finish), Toast.LENGTH_SHORT).show();
            return;
        }
        // The update dialog opens only from onOk of the password dialog.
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

        // Sensor and gap size go to the first page only, while dpi, density, offset and speed go
        // to every page.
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
        // With no pages there is nothing to apply, and the settings are not even read.
        if (mWorkAreaViewList == null || mWorkAreaViewList.isEmpty()) {
            return;
        }
        int speed = PrintParamDefaults.getSpeed(context);
        int density = PrintParamDefaults.getDensity(context);
        int offset = PrintParamDefaults.getOffset(context);
        PrinterEnumCollect.EnumPrintModeHeatTransfer printMode = PrinterEnumCollect.EnumPrintModeHeatTransfer.getPrintModeByVal(
                SharePreferenceUtil.instance(context).loadInt(
                        SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER,
                        PrinterEnumCollect.EnumPrintModeHeatTransfer.THERMAL_INDUCTION.getVal()));
        // This handles a stored int that maps to no print mode.
        if (printMode == null) {
            printMode = GlobalVar.g_PrintModeHeatOrThermal;
        }
        PrinterEnumCollect.EnumCutterMode cutterMode = PrintParamDefaults.cutterModeOf(context);
        // The same value 8 is set globally here and on each page below. Keep the two in step.
        ComponentBase.setDpm(8.0F);
        for (WorkareaView v : mWorkAreaViewList) {
            v.changeDpi(8);
            // Every page is forced to CONTINUE, whatever sensor was set before.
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
                // Only focused pages are changed. If no page has focus, the call does nothing.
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
            // In the old version both rotate methods end in the same
            // printLayout.changeRotateAngle.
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

        Intent intent = new Intent(requireActivity(), PrinterConfigActivity.class);
        startActivityForResult(intent, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    private void preShowPrinterSettingActivity() {
        // Printer settings are opened only after the password dialog calls onOk.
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
            String str = "DIAGNOSTIC INTERFACE BLUETH\r\nDIAGNOSTIC REPORT MILAGE\r\n";
            // The report commands are CRLF-terminated and sent as GBK bytes.
            byte[] bSend = str.getBytes("GBK");
            SendImpl.sendToPrint(getPrintInterface(), bSend);
        } catch (Exception e) {
        }

    }

    private void btSndFile() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), ZhuangHeActivity.class);
        startActivity(intent);
    }

    public void codeScan(int requestcode) {

        Intent intent = new Intent();
        intent.setClass(requireActivity(), TakeCameraActivity.class);
        // If TakeCameraActivity is already in the task, the activities above it are cleared and it
        // is brought to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, requestcode);
    }

    private int pendingCameraPage = -1;
    private int pendingCameraComponent = -1;

    public void TakeCameraForComponentImage(int requestcode) {
        // Both indices are reset first, so a target left from an earlier call is never reused when
        // nothing is selected now.
        pendingCameraPage = -1;
        pendingCameraComponent = -1;
        for (int page = 0; page < mWorkAreaViewList.size(); page++) {
            int index = mWorkAreaViewList.get(page).getComponentList().indexOf(mCurComponent);
            // The first page whose component list holds the current component wins. That component
            // must also be a ComponentImage.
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
            // The request code 3233 must match the check in onRequestPermissionsResult, or the
            // camera never launches after the permission is granted.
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
        if (requestCode == 3233) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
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
        if (requestCode == IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            // These are copied into locals once, so every check below and the changeImage call use
            // the same values.
            final int width = TakeCameraActivity.PixelsHolder.width;
            final int height = TakeCameraActivity.PixelsHolder.height;
            final int[] result = TakeCameraActivity.PixelsHolder.pixels;
            try {
                // The product is computed in long so that a large width times height cannot
                // overflow int and slip past the checks. The pixel count must fit in the array and
                // stay at or under 33554432; as ints at 4 bytes each, that cap is 128 MiB of pixel
                // data.
                if (!TakeCameraActivity.PixelsHolder.bValid || width <= 0 || height <= 0
                        || result == null || (long) width * (long) height > result.length
                        || (long) width * (long) height > 33554432L) {
                    throw new IllegalArgumentException("Invalid camera image");
                }
                WorkareaView targetPage = null;
                ComponentImage targetImage = null;
                // The page and component were recorded as indices before the camera opened. Each
                // index is checked against the current lists, and the element must still be a
                // ComponentImage; otherwise nothing is changed and the toast below is shown.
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
                // This runs on success and on every failure, so a later result cannot reapply the
                // same pixels and the static holder stops keeping the buffer reachable.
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
            // Any exception is logged, and 0 is returned, as it is when neither source is
            // available.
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

        // Unlike the getters around it, this ignores bNewVersion and returns 0 for an empty list.
        if (mWorkAreaViewList.size() > 0) {
            return mWorkAreaViewList.get(0).getPageHeight();
        } else {
            return 0;
        }
    }

    public float getOffset() {

        if (bNewVersion) {
            // These getters read page 0 directly and throw IndexOutOfBoundsException when the page
            // list is empty in the new version.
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

    private boolean bEnablePrintShake = true;
    View inputView;
    List<WorkareaView> mWorkAreaViewList = new ArrayList<WorkareaView>();

    public void getInputText(String title, String name, String value) {

        String strInput = "";
        // This dialog reports through its own OK listener, not onInputDlgClick.
        EditText ed = new EditText(requireActivity());
        ed.setText(value);
        inputView = ed;
        strInput = name;
        InputDlg dlg = new InputDlg(requireActivity(), inputView, title, strInput);
        dlg.setOkClickListener(new InputDlg.IOkClick() {

            @Override
            public void onOkClick(String result, String callFunc) {
                // Any result other than "cancel" counts as confirmation, and only the tagAddText
                // call adds anything.
                if (!result.equals("cancel")) {

                    if (callFunc.equals(tagAddText)) {
                        String addstr = ((EditText) inputView).getText().toString();
                        // Empty input is replaced with the literal "<NULL>" before the component
                        // is added.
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

    @Override
    public void onInputDlgClick(String result, String type) {
        if (result.equals("ok")) {
            if (type.equals("NewPageSize")) {
                String strPageSize = "";
                // Float.parseFloat throws NumberFormatException on empty or non-numeric input, and
                // nothing in this method catches it.
                float pageWidth = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pagewidth)).getText().toString());
                float pageHeight = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pageheight)).getText().toString());
                strPageSize = String.format("%f,%f", pageWidth, pageHeight);
                int paperType;
                CheckBox checkBox = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
                if (checkBox.isChecked()) {
                    paperType = 2;
                } else {
                    paperType = 1;
                }

                // Every label is cleared and unnamed before the new size is set. setPageSize2 must
                // run before layoutWorkArea so the layout uses the new size.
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
                float pageWidth = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pagewidth)).getText().toString());
                float pageHeight = Float.parseFloat(((EditText) inputView.findViewById(R.id.ed_pageheight)).getText().toString());

                int paperType;
                CheckBox checkBox = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
                if (checkBox.isChecked()) {
                    paperType = 2;
                } else {
                    paperType = 1;
                }

                setPageSize2(paperType, pageWidth, pageHeight);
                layoutWorkArea();
                // Only a modified size posts this event. A new page size does not.
                EventBus.getDefault().post(new MessageEvent(-1));
            } else if (type.equals("SensorTh")) {
                EditText edReflexTh = (EditText) inputView.findViewById(R.id.ed_reflex_th);
                // An unparseable field leaves its threshold at 0.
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
                // The interface command goes out first, before the three threshold writes that
                // follow it.
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_INTERFACE_BLUETH, param);
                // The value is scaled by 100 and truncated. For example, 1.25 becomes "125 000"
                // and 0.05 becomes "005 000". Values of 10 or more give more than three digits.
                String reflexThStr = String.format("%03d %03d", (int) (reflexThValue * 100), 0);
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_WRITE_REFLEX, reflexThStr);
                String throughThStr = String.format("%03d %03d", (int) (throughThValue * 100), 0);
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_WRITE_THROUGH, throughThStr);
                String ribbonendThStr = String.format("%03d", (int) (ribbonEndThValue * 100), 0);
                SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_WRITE_RIBBONEND, ribbonendThStr);
            } else if (type.equals("language")) {
                switchLanguage(mLanguageListAdapter.getSelectItem());
            } else if (type.equals("printinterface")) {
                switchPrintInterface(mPrintInterfaceListAdapter.getSelectItem());
            }
        }
    }

    private void showSensorThAdjustDlg() {
        EditText ed = new EditText(requireActivity());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view is kept in inputView because onInputDlgClick reads the threshold
        // fields from it.
        inputView = inflater.inflate(R.layout.sensor_th_adjust, null);//初始化对话框

        EditText edReflexTh = (EditText) inputView.findViewById(R.id.ed_reflex_th);
        EditText edThroughTh = (EditText) inputView.findViewById(R.id.ed_through_th);

        // The tag "SensorTh" routes the OK result to the threshold branch of onInputDlgClick.
        InputDlg dlg = new InputDlg(requireActivity(), inputView, context.getResources().getString(R.string.input_senson_th), "SensorTh");
        dlg.setClickListener(this);
        dlg.show();
    }

    public void onClickResetTh() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(context.getResources().getString(R.string.restore_para_title))
                .setView(null);
        // Continue opens the threshold dialog, and cancel only closes this one.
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

}
