/*
 * Builds a printer and page settings panel from a layout, tags each row, and routes every row
 * click back into this object. Text rows are dispatched in onMyClick by tag. Each opens either an
 * InputDlg, whose content view is kept in inputView, or a single-select list whose choice is saved
 * to preferences and handed to MainViewModel. onInputDlgClick reads inputView according to the
 * dialog tag and may build one CmdUint for mainViewModel.sendCmd. The display methods only push
 * printer-reported values into rows and selection fields; they send nothing.
 */
package com.torlaro.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.adapter.Function;
import com.adapter.IItemSelected;
import com.component.propertydlg.LacePropertyDlg;
import com.fd.baselib.view.BaseBindingActivity;
import com.global.GlobalList;
import com.global.ListItem;
import com.global.PrinterEnumCollect;
import com.global.PrinterEnumCollect.EnumCutterMode;
import com.global.PrinterEnumCollect.EnumPrintModeHeatTransfer;
import com.global.PrinterEnumCollect.EnumSensor;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.MainActivity;
import com.torlaro.home.MainViewModel;
import com.torlaro.home.PrintDesignFragment2;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class  NewFormPageSetting extends RelativeLayout implements ImageTextView.IMyClick, ImageCheckView.IMyCheckClick,
        InputDlg.IMyClick {
    private GridView gview;
    private List<Map<String, Object>> data_list;
    private SimpleAdapter sim_adapter;
    Context context;
    View mView;
    ImageTextView m_itv_PageSize;
    ImageTextView m_itv_GapSize;
    ImageTextView m_itv_Density;
    ImageTextView m_itv_Offset;
    ImageTextView m_itv_Sensor;
    ImageTextView m_itv_printMode;
    ImageTextView m_itv_cutterMode;
    ImageTextView m_itv_speed;
    ImageTextView m_itv_dpi;
    ImageTextView m_itv_BackgroundFileName;
    ImageTextView m_itv_Lace;
    ImageTextView m_itv_resetth;
    ImageCheckView m_icv_Hand;
    /**
     * Content view of the most recently opened InputDlg: a bare EditText for density, gap, speed
     * and offset, and an inflated layout for page size and sensor thresholds. Every opener
     * replaces it, and onInputDlgClick casts it according to the tag, so the tag and the kind of
     * view must match.
     */
    View inputView;
    List m_SensorListr = new ArrayList();
    List m_DpiList = new ArrayList();
    /**
     * Current DPI value, passed to the DPI list as its preselected entry. It is set both by a user
     * choice and by displayPrinterDpi.
     */
    int m_PrinterDpi = 0;
    MainViewModel mainViewModel;

    /**
     * init casts the context to MainActivity, so any other Context fails with ClassCastException
     * during construction.
     */
    public NewFormPageSetting(Context cantext) {
        super(cantext);
        this.context = cantext;
        init();
    }


    private void init() {
        // The provider is scoped to the activity, so this panel shares one MainViewModel instance
        // with everything else in that activity that asks for it.
        mainViewModel = new ViewModelProvider(((MainActivity) context)).get(MainViewModel.class);
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the layout_* attributes on the layout's root before
        // it is added to this RelativeLayout.
        mView = vi.inflate(R.layout.mainframe_property_page, null);
        this.addView(mView);
        m_itv_BackgroundFileName = mView.findViewById(R.id.itv_page_backgroundfilename);
        m_itv_PageSize = mView.findViewById(R.id.itv_pagesize);
        m_itv_GapSize = mView.findViewById(R.id.itv_gapsize);
        m_itv_Density = mView.findViewById(R.id.itv_density);
        m_itv_Offset = mView.findViewById(R.id.itv_offset);
        m_itv_Sensor = mView.findViewById(R.id.itv_sensor);
        m_itv_dpi = mView.findViewById(R.id.itv_dpi);
        m_itv_speed = mView.findViewById(R.id.itv_speed);
        m_icv_Hand = mView.findViewById(R.id.icv_imageHand);
        m_itv_resetth = mView.findViewById(R.id.itv_resetth);
        m_itv_printMode = mView.findViewById(R.id.itv_printermode);
        m_itv_cutterMode = mView.findViewById(R.id.itv_cutter);

        m_itv_Lace = mView.findViewById(R.id.itv_page_lace);
        // These strings are the keys that onMyClick and onMyCheckClick dispatch on, so renaming
        // one here needs the matching change there.
        m_itv_PageSize.setTag("PageSize");
        m_itv_BackgroundFileName.setTag("BackgroundFileName");
        m_itv_GapSize.setTag("GapSize");
        m_itv_Density.setTag("Density");
        m_itv_Offset.setTag("Offset");
        m_itv_Sensor.setTag("Sensor");
        m_itv_dpi.setTag("Dpi");
        m_itv_speed.setTag("Speed");
        m_icv_Hand.setTag("hand");
        m_itv_resetth.setTag("resetth");
        m_itv_printMode.setTag("PrintMode");
        m_itv_cutterMode.setTag("CutterMode");
        m_itv_Lace.setTag("Lace");

        m_itv_PageSize.setOnMyClickListener(this);
        m_itv_GapSize.setOnMyClickListener(this);
        m_itv_Density.setOnMyClickListener(this);
        m_itv_Offset.setOnMyClickListener(this);
        m_itv_Sensor.setOnMyClickListener(this);
        m_itv_dpi.setOnMyClickListener(this);
        m_itv_speed.setOnMyClickListener(this);
        // Checks on this view are handled in onMyCheckClick under the "hand" tag, not in
        // onMyClick.
        m_icv_Hand.setOnMyClickListener(this);
        m_itv_resetth.setOnMyClickListener(this);
        m_itv_printMode.setOnMyClickListener(this);
        m_itv_cutterMode.setOnMyClickListener(this);
        m_itv_BackgroundFileName.setOnMyClickListener(this);
        m_itv_Lace.setOnMyClickListener(this);
    }

    @Override
    public void onMyClick(ImageTextView view) {
        // Most rows pass their currently shown text as the dialog's starting value. A tag that
        // matches no branch does nothing.
        String tag = (String) view.getTag();
        if (tag.equals("PageSize"))//尺寸
        {
            setPageSize(view.getText());
        } else if (tag.equals("Density"))//打印浓度
        {
            setDensity(view.getText());
        } else if (tag.equals("BackgroundFileName"))//背景图片
        {
            // The picked file comes back through the activity's onActivityResult with this request
            // code, not through this view; changeBackgroundImagePath is how the chosen path
            // reaches the row.
            chooseFile(IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE);
        } else if (tag.equals("Lace"))//花边
        {
            // The lace dialog handles its own result; nothing returns to this panel.
            LacePropertyDlg laceDlg = new LacePropertyDlg(context);
            laceDlg.show();
        } else if (tag.equals("GapSize"))//间隙
        {
            setGapSize(view.getText());
        } else if (tag.equals("Offset"))//打印偏移
        {
            setOffset(view.getText());
        } else if (tag.equals("Sensor"))//Sensor
        {
            showSensorDlg();
        } else if (tag.equals("Dpi"))//Dpi
        {
            showDpiSelectDlg();
        } else if (tag.equals("Speed"))//打印速度
        {
            setSpeed(view.getText());
        } else if (tag.equals("resetth"))//重新设置硬件参数
        {
            onClickResetTh();
        } else if (tag.equals("PrintMode"))//PrintMode
        {
            showPrintMode1Dlg();
        } else if (tag.equals("CutterMode"))//CutterMode
        {
            showCutterModeDlg();
        }
    }

    /**
     * A confirmation step: only the positive button goes on to the threshold dialog, and the
     * negative button just dismisses.
     */
    public void onClickResetTh() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.restore_para_title))
                .setView(null)
                .setPositiveButton(context.getResources().getString(R.string.restore_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSensorThAdjustDlg();
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.restore_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }

    /**
     * The whole inflated layout becomes inputView, and the "SensorTh" branch of onInputDlgClick
     * hands it as a unit to PrintDesignFragment2.writeSensorThresholds.
     */
    private void showSensorThAdjustDlg() {
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = vi.inflate(R.layout.sensor_th_adjust, null);
        EditText ed_reflex_th = (EditText) inputView.findViewById(R.id.ed_reflex_th);
        EditText ed_through_th = (EditText) inputView.findViewById(R.id.ed_through_th);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources().getString(R.string.input_senson_th), "SensorTh");
        dlg.setClickListener(this);
        dlg.show();
    }

    @Override
    public void onMyCheckClick(ImageCheckView view) {
        String tag = (String) view.getTag();
        if (tag.equals("lock")) {
            mainViewModel.setLock(view.getChekcResult());
        } else if (tag.equals("hand")) {
            // The flag is written to preferences as 1 or 0 before the view model is told, so the
            // choice is kept apart from the printer state.
            SharePreferenceUtil.instance(context).saveInt(
                    SharePreferenceUtil.EnumKeyWord.SHAKE_BEFORE_PRINT,
                    view.getChekcResult() ? 1 : 0);
            mainViewModel.enablePrintShake(view.getChekcResult());
        }
    }


    /**
     * Asks for any openable content type through a system chooser. The context must be a
     * BaseBindingActivity, and if no app can handle the request only a toast is shown.
     */
    public void chooseFile(int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            ((BaseBindingActivity) context).startActivityForResult(
                    Intent.createChooser(intent, "Select a File"),
                    code);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Please choose a image file.", Toast.LENGTH_SHORT).show();
        }
    }


    public void changeBackgroundImagePath(String path) {
        m_itv_BackgroundFileName.setText(path);
    }

    @Override
    public void onInputDlgClick(String result, String tag) {
        // Any result other than "ok" skips every branch, so cmdUint stays null and nothing is
        // sent. At most one command is built per call.
        boolean ok = result.equals("ok");
        CmdUint cmdUint = null;
        if (ok) {
            if (tag.equals("PageSize")) {
                EditText ed_pagewidth = (EditText) inputView.findViewById(R.id.ed_pagewidth);
                EditText ed_pageheight = (EditText) inputView.findViewById(R.id.ed_pageheight);
                String strPageWidth = ed_pagewidth.getText().toString();
                String strPageHeight = ed_pageheight.getText().toString();
                float pagewidth = Float.parseFloat(strPageWidth);
                float pageheight = Float.parseFloat(strPageHeight);
                // The command text uses Locale.US so the decimal separator is always '.'; width 40
                // and height 30 give "40.000000,30.000000".
                strPageWidth = String.format(Locale.US, "%f,%f", pagewidth, pageheight);
                cmdUint = new CmdUint(CmdType.LABELSIZE, strPageWidth);
                // The row uses the default locale with one decimal: 40 and 30 show as "40.0*30.0",
                // or "40,0*30,0" in a comma-decimal locale.
                strPageWidth = String.format("%.1f*%.1f", pagewidth, pageheight);
                m_itv_PageSize.setText(strPageWidth);
            } else if (tag.equals("Sensor")) {

            } else if (tag.equals("Dpi")) {

            } else if (tag.equals("Density")) {
                // The row takes the typed text before parsing, so text that parseInt rejects is
                // still shown but builds no command; "8" sends PRTDENSITY 8.
                String strDensity = ((EditText) inputView).getText().toString();
                m_itv_Density.setText(strDensity);
                try {
                    int density = Integer.parseInt(strDensity);
                    cmdUint = new CmdUint(CmdType.PRTDENSITY, density);
                } catch (Exception e) {
                }
            } else if (tag.equals("Offset")) {
                String strOffset = ((EditText) inputView).getText().toString();
                // An emptied field counts as 0, so clearing it sends offset 0 instead of failing
                // the parse.
                if (strOffset.equals("")) strOffset = "0";
                // A signed value such as -3 parses, and a decimal is truncated toward zero; the label
                // shows what is sent. Text that parseFloat rejects changes neither.
                try {
                    int offset = (int) Float.parseFloat(strOffset);
                    m_itv_Offset.setText(String.valueOf(offset));
                    cmdUint = new CmdUint(CmdType.PRTOFFSET, offset);
                } catch (Exception e) {
                }
            } else if (tag.equals("GapSize")) {
                // Same pattern as density: the row shows the raw text, and only an integer that
                // parses becomes a GAPSIZE command.
                String strGapSize = ((EditText) inputView).getText().toString();
                m_itv_GapSize.setText(strGapSize);
                try {
                    int gapSize = Integer.parseInt(strGapSize);
                    cmdUint = new CmdUint(CmdType.GAPSIZE, gapSize);
                } catch (Exception e) {
                }
            } else if (tag.equals("SensorTh")) {
                // Thresholds are written by the helper for the last used print interface taken
                // from preferences. No CmdUint is built, so the shared send below is skipped.
                PrintDesignFragment2.writeSensorThresholds(
                        SharePreferenceUtil.instance(context).getLastPrintInterface(), inputView);
            } else if (tag.equals("Speed")) {
                // Same pattern as density: the row shows the raw text, and only an integer that
                // parses becomes a SPEED command.
                String strSpeed = ((EditText) inputView).getText().toString();
                m_itv_speed.setText(strSpeed);
                try {
                    int speed = Integer.parseInt(strSpeed);

                    cmdUint = new CmdUint(CmdType.SPEED, speed);
                } catch (Exception e) {
                }
            }
        }
        // The single send point for dialog results; branches that build nothing leave cmdUint
        // null.
        if (cmdUint != null)
        mainViewModel.sendCmd(cmdUint);
    }

    //printer
    private void setDensity(String strDensity) {
        // Uses a fresh numeric-only EditText that takes no sign or decimal, prefilled with the
        // row's current text. It replaces inputView before the dialog opens.
        inputView = new EditText(context);
        ((EditText) inputView).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) inputView).setText(strDensity);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources().getString(R.string.input_print_density), "Density");
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Same shape as setDensity, under the "GapSize" tag.
     */
    private void setGapSize(String strGapSize) {
        inputView = new EditText(context);
        ((EditText) inputView).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) inputView).setText(strGapSize);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources().getString(R.string.input_gap_size), "GapSize");
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Same shape as setDensity, under the "Speed" tag.
     */
    private void setSpeed(String strSpeed) {
        inputView = new EditText(context);
        ((EditText) inputView).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) inputView).setText(strSpeed);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources().getString(R.string.input_print_speed), "Speed");
        dlg.setClickListener(this);
        dlg.show();
    }

    private void setOffset(String strOffset) {
        // Unlike the other numeric fields, this input accepts a sign and a decimal point, which
        // matches the parseFloat in the "Offset" branch.
        inputView = new EditText(context);
        ((EditText) inputView).setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        ((EditText) inputView).setText(strOffset);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources().getString(R.string.input_print_offset), "Offset");
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Current sensor choice, used as the preselected entry of the sensor list. It stays null until
     * displaySensor or a user choice sets it.
     */
    PrinterEnumCollect.EnumSensor m_Sensor = null;
    /**
     * Opens the cutter list with m_CutterMode preselected; the choice goes to
     * onItemCutterModeSelected.
     */
    public void showCutterModeDlg()
    {
        Function.showOneTextSingleSelect(
                context, R.string.select_cutter_mode,
                GlobalList.g_CutterModeList, m_CutterMode, new IItemSelected() {

                    @Override
                    public void onItemSelected(List list, int index) {
                        onItemCutterModeSelected(list, index);
                    }

                });
    }

    /**
     * Current heat-transfer print mode, used as the list's preselected entry and refreshed by
     * displayPrintMode.
     */
    PrinterEnumCollect.EnumPrintModeHeatTransfer m_PrintMode1 = null;
    /**
     * Opens the print mode list with m_PrintMode1 preselected; the choice goes to
     * onItemPrintMode1Selected.
     */
    public void showPrintMode1Dlg()
    {
        Function.showOneTextSingleSelect(
                context, R.string.select_print_mode_title,
                GlobalList.g_PrintMode1List, m_PrintMode1, new IItemSelected() {

                    @Override
                    public void onItemSelected(List list, int index) {
                        onItemPrintMode1Selected(list, index);
                    }

                });
    }
    public void showSensorDlg() {
        /************* 选择打印纸张种类 **************/
        Context ct = context;
        String strDpi = m_itv_dpi.getText();
        // Opens the sensor list with m_Sensor preselected; the choice goes to
        // onItemSensorSelected.
        Function.showOneTextSingleSelect(
                ct, R.string.select_sensor_mode,
                GlobalList.g_SensorList, m_Sensor, new IItemSelected() {

                    @Override
                    public void onItemSelected(List list, int index) {
                        onItemSensorSelected(list, index);
                    }

                });
    }

    public void showDpiSelectDlg() {
        /************* 选择打印机DPI **************/
        Context ct = context;
        String strDpi = m_itv_dpi.getText();

        // The preselection here is the int m_PrinterDpi, matched against the Integer objects that
        // g_DpiList holds.
        Function.showOneTextSingleSelect(
                ct, R.string.select_printer_dpi,
                GlobalList.g_DpiList, m_PrinterDpi, new IItemSelected() {

                    @Override
                    public void onItemSelected(List list, int index) {
                        onItemDpiSelected(list, index);
                    }

                });
    }

    /**
     * Current cutter mode, set by a user choice or by displayCutterMode.
     */
    PrinterEnumCollect.EnumCutterMode m_CutterMode;
    /**
     * A null list is ignored. Otherwise the order is: label, field, saved value, then the view
     * model. The item's object must be an EnumCutterMode, or the cast fails.
     */
    private void onItemCutterModeSelected(List list, int selectedIndex) {
        if (list == null)
            return;
        ListItem item = (ListItem) list.get(selectedIndex);

        int titleId = item.getTitleResId();
        Object tag = item.getTag();

        m_itv_cutterMode.setText(context.getString(titleId));

        m_CutterMode = (EnumCutterMode) item.getObj();
        int cutterMode = m_CutterMode.getVal();
        SharePreferenceUtil.instance(null).saveInt(
                SharePreferenceUtil.EnumKeyWord.CUTTERMODE, cutterMode);
        mainViewModel.setCutterMode(m_CutterMode);
    }
    /**
     * Same order as the cutter handler; the item's object must be an EnumPrintModeHeatTransfer.
     */
    private void onItemPrintMode1Selected(List list, int selectedIndex) {
        if (list == null)
            return;
        ListItem item = (ListItem) list.get(selectedIndex);

        int titleId = item.getTitleResId();
        Object tag = item.getTag();

        m_itv_printMode.setText(context.getString(titleId));

        m_PrintMode1 = (EnumPrintModeHeatTransfer) item.getObj();
        int printMode = m_PrintMode1.getVal();
        SharePreferenceUtil.instance(null).saveInt(
                SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER, printMode);
        mainViewModel.setPrintModeHeatOrThermal(m_PrintMode1);
    }

    /**
     * Unlike the enum-based choices, DPI is not passed to a view model setter. The Integer is
     * unboxed, saved, and sent at once as a DPI command.
     */
    private void onItemDpiSelected(List list, int selectedIndex) {
        if (list == null)
            return;
        ListItem item = (ListItem) list.get(selectedIndex);

        int titleId = item.getTitleResId();
        Object tag = item.getTag();

        m_itv_dpi.setText(context.getString(titleId));

        m_PrinterDpi = (Integer) item.getObj();
        SharePreferenceUtil.instance(null).saveInt(
                SharePreferenceUtil.EnumKeyWord.PRINTER_DPI, m_PrinterDpi);
        CmdUint cmdUint = new CmdUint(CmdType.DPI, m_PrinterDpi);
        mainViewModel.sendCmd(cmdUint);
    }

    /**
     * Same order as the cutter handler; the item's object must be an EnumSensor.
     */
    private void onItemSensorSelected(List list, int selectedIndex) {
        if (list == null)
            return;
        ListItem item = (ListItem) list.get(selectedIndex);

        int titleId = item.getTitleResId();
        Object tag = item.getTag();

        m_itv_Sensor.setText(context.getString(titleId));

        m_Sensor = (EnumSensor) item.getObj();
        int sensor = m_Sensor.getVal();
        SharePreferenceUtil.instance(null).saveInt(
                SharePreferenceUtil.EnumKeyWord.SENSOR, sensor);
        mainViewModel.setSensor(m_Sensor);
    }

    /**
     * The argument is not read; the fields are prefilled from the view model's page size.
     * Locale.US keeps '.' as the separator, so the parseFloat in the "PageSize" branch can read
     * the value back.
     */
    public void setPageSize(String strPageSize) {
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = vi.inflate(R.layout.page_pagesize, null);
        EditText ed_pagewidth = inputView.findViewById(R.id.ed_pagewidth);
        ed_pagewidth.setText(String.format(Locale.US, "%.1f", mainViewModel.getPageWidth()));
        EditText ed_pageheight = inputView.findViewById(R.id.ed_pageheight);
        ed_pageheight.setText(String.format(Locale.US, "%.1f", mainViewModel.getPageHeight()));
        InputDlg dlg = new InputDlg(context, inputView, context.getResources().getString(R.string.pagesetdlg_title), "PageSize");
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Only refreshes the row and truncates toward zero, so 7.9 shows as "7". Nothing is sent.
     */
    public void displayDensity(float density) {
        int density1 = (int) density;
        String strDensity = String.format("%d", density1);
        m_itv_Density.setText(strDensity);
    }

    /**
     * Also updates m_PrinterDpi, so the next DPI list opens on the value the printer reported. The
     * row title is found by matching the list entry's object.
     */
    public void displayPrinterDpi(float dpi) {
        m_PrinterDpi = (int) dpi;
        int index = GlobalList.findListIndexByObj(GlobalList.g_DpiList, m_PrinterDpi);
        String item = GlobalList.getItemTitle(context, GlobalList.g_DpiList, index);
        m_itv_dpi.setText(item);
    }

    /**
     * Only sets the check state; nothing is saved or sent.
     */
    public void displayHandleShake(boolean state)
    {
        m_icv_Hand.setCheckResult(state);
    }
    /**
     * Truncates toward zero, so -2.5 shows as "-2".
     */
    public void displayOffset(float offset) {
        int offset1 = (int) offset;
        String Offset = String.format("%d", offset1);
        m_itv_Offset.setText(Offset);
    }

    /**
     * Truncates toward zero, so 2.9 shows as "2".
     */
    public void displayGapSize(float gapSize) {
        int gapSize1 = (int) gapSize;
        String strGapSize = String.format("%d", gapSize1);
        m_itv_GapSize.setText(strGapSize);
    }

    public void displaySpeed(int speed) {
        int speed1 = speed;
        String strSpeed = String.format("%d", speed1);
        m_itv_speed.setText(strSpeed);
    }


    /**
     * Shows whole numbers, so 40.5 by 30 reads "40*30", whereas after the page size dialog the
     * same row reads "40.5*30.0".
     */
    public void displayPageSize(float pageWidth, float pageHeight) {
        int pageWidth1 = (int) pageWidth;
        int pagehieht1 = (int) pageHeight;
        String strPageSize = String.format("%d*%d", pageWidth1, pagehieht1);
        m_itv_PageSize.setText(strPageSize);
    }

    /**
     * Also sets m_Sensor, so the next sensor list preselects the reported value.
     */
    public void displaySensor(EnumSensor sensor) {
        m_Sensor = sensor;
        int index = GlobalList.findListIndexByObj(GlobalList.g_SensorList, m_Sensor);
        String item = GlobalList.getItemTitle(context, GlobalList.g_SensorList, index);
        m_itv_Sensor.setText(item);
    }


    /**
     * Also sets m_PrintMode1, so the next print mode list preselects the reported value.
     */
    public void displayPrintMode(EnumPrintModeHeatTransfer mode)
    {
        m_PrintMode1 = mode;
        int index = GlobalList.findListIndexByObj(GlobalList.g_PrintMode1List, m_PrintMode1);
        String item = GlobalList.getItemTitle(context, GlobalList.g_PrintMode1List, index);
        m_itv_printMode.setText(item);
    }

    /**
     * Also sets m_CutterMode, so the next cutter list preselects the reported value.
     */
    public void displayCutterMode(EnumCutterMode mode)
    {
        m_CutterMode = mode;
        int index = GlobalList.findListIndexByObj(GlobalList.g_CutterModeList, m_CutterMode);
        String item = GlobalList.getItemTitle(context, GlobalList.g_CutterModeList, index);
        m_itv_cutterMode.setText(item);
    }

    /**
     * Same effect as displayHandleShake: it only sets the check state.
     */
    public void displayEnablePrintShake(boolean state)
    {
        m_icv_Hand.setCheckResult(state);
    }

    public void setDpi(String strDpi)
    {
    }
}
