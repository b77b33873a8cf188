/*
 * Shows a printer settings screen with a column of panel-kind rows that switches between a sensor
 * configuration panel and a printer version panel. onCreate wires the read and write buttons and
 * two ImageTextView fields, hides both panels, and then builds the rows. Building the rows selects
 * the first kind and shows its panel; after that, onCreate fills the sensor list used by the
 * picker dialog. Tapping the sensor field opens an InputDlg holding a radio list, and when the
 * dialog reports back, the adapter's selected index sets the field text. Reading sends a bluetooth
 * interface command and then commands chosen by the current panel, with replies arriving on
 * mBtHandler.
 */
package com.zaldefen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageTextView;
import com.printer.activex.InputDlg;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.ResultPack;
import com.syvevel.blueth.SendImpl;

import java.util.ArrayList;
import java.util.List;

public class PrinterConfigActivity extends Activity implements
        ImageTextView.IMyClick, InputDlg.IMyClick {
    /**
     * Alias of the selected panel kind, set by changeSelectParaKind; it stays null until a row is
     * selected, which displayParaKind does when the list is non-empty.
     */
    String mCurParaKindTag = null;

    // 面板类型
    List<ParaKind> mParaKindList = new ArrayList<ParaKind>();
    private LinearLayout lyParaKind;
    /**
     * Order matters: the adapter's selected position indexes straight into this list.
     */
    private List<SensorTypeStruct> mSensorTypeList = new ArrayList<SensorTypeStruct>();
    SensorListAdapter mSensorListAdapter;

    // 传感器设置界面

    LinearLayout mLayoutSensorConfig;
    // 传感器类型
    ImageTextView mItvSensorType;
    // 当前指令
    ImageTextView mItvCurInstruct;

    // 打印机版本设置界面

    LinearLayout mLayoutPrinterVersion;

    // 输入框
    View inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(PrinterConfigActivity.this, "加载模板", Toast.LENGTH_SHORT)
                .show();
        // Must run before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_printer_config_insidepara);

        mLayoutSensorConfig = (LinearLayout) findViewById(R.id.insidepara_sensor);

        mLayoutPrinterVersion = (LinearLayout) findViewById(R.id.insidepara_printerversion);

        TextView itvMakeBill = (TextView) findViewById(R.id.tv_writetoprinter);
        itvMakeBill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                writeToPrinter();
            }
        });

        // Reuses the local for the read button; the write button keeps the listener already set on
        // it.
        itvMakeBill = (TextView) findViewById(R.id.tv_readfromprinter);
        itvMakeBill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                readFromPrinter();
            }
        });

        // 初始化传感器配置界面
        mItvSensorType = (ImageTextView) findViewById(R.id.itv_sensor);
        // Tags let the shared onMyClick tell the two fields apart. The sensor field's tag is also
        // handed to InputDlg and comes back in onInputDlgClick.
        mItvSensorType.setTag("SENSORTYPE");
        mItvSensorType.setOnMyClickListener(this);
        mItvCurInstruct = (ImageTextView) findViewById(R.id.itv_instruct);
        mItvCurInstruct.setTag("INSTRUCT");
        mItvCurInstruct.setOnMyClickListener(this);

        // hideAllView must come first, because displayParaKind then shows the first kind's panel.
        // initParaKindList must fill the list before displayParaKind reads it.
        hideAllView();
        initParaKindList();
        displayParaKind();
        initParalist();
    }

    private void initParalist() {
        mSensorTypeList.add(new SensorTypeStruct("反射传感器", "bline"));
        mSensorTypeList.add(new SensorTypeStruct("透射传感器", "gap"));
        mSensorTypeList.add(new SensorTypeStruct("无", "none"));
        mSensorListAdapter = new SensorListAdapter(PrinterConfigActivity.this,
                mSensorTypeList);
    }

    /**
     * Rebuilds the rows from mParaKindList, clearing old rows first so repeated calls do not
     * duplicate them.
     */
    private void displayParaKind() {
        lyParaKind = (LinearLayout) findViewById(R.id.parastyle_layout);
        lyParaKind.removeAllViews();
        for (ParaKind s : mParaKindList) {
            // 创建单个控件
            ParaKindLayout psl = new ParaKindLayout(
                    PrinterConfigActivity.this);
            lyParaKind.addView(psl);
            psl.setParaKind(s);
            psl.setSelected(false);
            // Each row's listener clears every sibling's check and then marks the clicked row, so
            // at most one row shows as selected.
            psl.setOnMyClickListener(new ParaKindLayout.IMyClick() {
                @Override
                public void onMyClick(ParaKindLayout parasty) {
                    Log.i("sd", "asdl");
                    final int nCount = lyParaKind.getChildCount();
                    for (int i = 0; i < nCount; i++) {
                        // The cast holds because removeAllViews left only rows added in this loop.
                        ParaKindLayout psl = (ParaKindLayout) lyParaKind
                                .getChildAt(i);
                        psl.setSelected(false);
                    }
                    // 设置选中的项
                    parasty.setSelected(true);
                    // 换界面
                    changeSelectParaKind(parasty.getParaKindTag());
                }

            });
        }
        // With a non-empty list the first row starts selected and its panel is shown; with an
        // empty list no panel is shown and mCurParaKindTag keeps its value.
        if (mParaKindList.size() > 0) {
            ParaKindLayout parasty = (ParaKindLayout) lyParaKind.getChildAt(0);
            parasty.setSelected(true);
            changeSelectParaKind(parasty.getParaKindTag());
        }

    }

    private void hideAllView() {
        mLayoutSensorConfig.setVisibility(View.GONE);
        mLayoutPrinterVersion.setVisibility(View.GONE);
    }

    private void initParaKindList() {
        mParaKindList.add(new ParaKind("传感器配置", "sensor_config"));
        mParaKindList.add(new ParaKind("打印机版本信息", "printer_version"));
    }

    /**
     * Hides both panels, then shows only the one whose alias matches. An unknown alias leaves both
     * hidden but is still recorded as current.
     */
    private void changeSelectParaKind(String strPara) {
        hideAllView();
        mCurParaKindTag = strPara;
        if (strPara.equals("sensor_config")) {
            mLayoutSensorConfig.setVisibility(View.VISIBLE);
        } else if (strPara.equals("printer_version")) {
            mLayoutPrinterVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMyClick(ImageTextView v) {
        // Routes by the tags set in onCreate.
        if (v.getTag().equals("SENSORTYPE")) {
            showSensorTypeDlg(mItvSensorType.getText());
        } else if (v.getTag().equals("INSTRUCT")) {

        }
    }

    private void showSensorTypeDlg(String num) {
        // A fresh list view is built on each open while the same adapter is reused, so the
        // previous choice stays checked.
        inputView = getLayoutInflater().inflate(R.layout.list_extdata, null);
        ListView lvExtData = (ListView) inputView.findViewById(R.id.lv_extdata);
        lvExtData.setAdapter(mSensorListAdapter);
        lvExtData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // notifyDataSetInvalidated makes the list redraw, so the check mark moves to the
                // tapped row.
                mSensorListAdapter.setSelectItem(position);
                mSensorListAdapter.notifyDataSetInvalidated();
            }
        });
        // The sensor field's tag becomes the dialog's tag, which onInputDlgClick uses to route the
        // result.
        InputDlg inputSnNumDlg = new InputDlg(this, inputView, "请选择传感器类型",
                (String) mItvSensorType.getTag());
        inputSnNumDlg.setClickListener(this);
        inputSnNumDlg.show();
    }

    @Override
    public void onInputDlgClick(String strBtnName, String tag) {
        // Applies the adapter's selection whichever button name is reported.
        if (tag.equals("SENSORTYPE")) {
            // selectItem starts at 0, so the first entry is used if nothing was tapped.
            int nSelect = mSensorListAdapter.getSelectItem();
            mItvSensorType.setText(mSensorTypeList.get(nSelect).sensorName);
        }
    }

    private void writeToPrinter() {
    }

    // 读取打印机配置信息
    private void readFromPrinter() {
        // The interface command is sent first, then the reads for the current panel. Every send
        // uses the same handler, so all replies come back through mBtHandler.
        SendImpl.sendSyveVel("blueth_interface", mBtHandler,
                PrinteProtocal.NMK_INTERFACE_BLUETH, "");

        // The version panel issues three reads in this order: firmware, serial number, then
        // instruction code.
        if (mCurParaKindTag.equals("sensor_config")) {
            SendImpl.sendSyveVel("blueth_interface", mBtHandler,
                    PrinteProtocal.NMK_READ_SENSORMODE, "");
        } else if (mCurParaKindTag.equals("printer_version")) {
            // 读出版本号
            SendImpl.sendSyveVel("blueth_interface", mBtHandler,
                    PrinteProtocal.NMK_READ_FIRMWARE, "");

            // 读出序列号
            SendImpl.sendSyveVel("blueth_interface", mBtHandler,
                    PrinteProtocal.NMK_READ_SERIALNUM, "");

            // 读指令代码
            SendImpl.sendSyveVel("blueth_interface", mBtHandler,
                    PrinteProtocal.NMK_READ_INSTRUCTION, "");
        }
    }

    // 接收打印机返回数据
    Handler mBtHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                break;
            case 1:
                // Only what 1 carries a ResultPack here; replies whose size is 0 or less are
                // dropped.
                ResultPack result = (ResultPack) msg.obj;
                int type = result.cmdType;
                int size = result.size;
                if (size > 0) {
                    // Clones the payload so later changes to the pack's array do not reach the
                    // bytes passed on.
                    byte[] buffer = result.value.clone();
                    displayPrintPara(type, size, buffer);
                }
                break;
            case 2:
                break;
            default:
                break;
            }
        }
    };
    private void displayPrintPara(int type, int size, byte[] buffer) {

    }

}
