package com.torlaro.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.component.ComponentBase;
import com.component.ComponentShape;
import com.component.propertydlg.LacePropertyDlg;
import com.component.propertydlg.NewDlgComponentTextContent;
import com.component.propertydlg.NewDlgComponentTextContentBean;
import com.fd.baselib.view.BaseFragment;
import com.global.PrintParamDefaults;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.torlaro.dialog.HisPagePrintDialog;
import com.torlaro.dialog.MainBasicProperityDialog;
import com.torlaro.dialog.MainMenuDialog;
import com.torlaro.dialog.PagePrintDialog;
import com.printer.activex.CmdType;
import com.printer.activex.CmdUint;
import com.printer.activex.FormActiveXSelect;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.PaperLayout;
import com.vellerel.WorkareaView;
import java.util.ArrayList;
import java.util.List;

/**
 * Design screen that turns CmdUint commands into edits on the paper layout and its workarea views,
 * and receives InputDlg clicks for the language and print-interface pickers.
 */
public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {
    /**
     * When true, most commands also reach the component and workarea methods; when false, only
     * printLayout handles them.
     */
    public boolean bNewVersion = true;
    private PaperLayout printLayout;
    private Context context;
    private MainViewModel mainViewModel;
    private HisPagePrintDialog hisPagePrintDialog;
    private PagePrintDialog pagePrintDialog;
    ComponentBase mCurComponent = null;
    String tagAddText = "addComponentText";
    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();
    /**
     * Preview zoom step handed to WorkareaView.onScale; PREVIEW cycles it through 0, 1, 2.
     */
    int index = 0;

    FormBasicProterty formBasicProperty;

    // Routes a UI command to the paper layout and to the focused workarea.
    public void paraseCmd(CmdUint cmd) {
        // The type of cmd.getCmdContext() depends on the case; a context of another type throws
        // ClassCastException at the cast, and a null one throws NullPointerException where it is
        // unboxed to int or boolean.
        CmdType type = cmd.getCmdType();

        switch (type){
            case DEALTEXT:
                NewDlgComponentTextContentBean bean = (NewDlgComponentTextContentBean) cmd.getCmdContext();
                onComponentTextContentClosed(bean);
                break;
            case PRINTLIST:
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
                getInputText(getResources().getString(R.string.main_attribtab_ds_input_const_text), tagAddText, getResources().getString(R.string.main_attrib_ds_default_const_test));
                break;

            case ADDYW:

                // Only the first focused view is asked to toggle; a shape is added when no view
                // has focus or the toggle returns false.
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
                // The component is added before the dialog opens, and the dialog receives type 1
                // here and type 2 for ADDTEXTS.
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
                connectAndPrint();
                break;
            case POSITION:
                // val is declared here and reused by the cases below it, so each later case has to
                // assign it before reading it.
                String val = (String) cmd.getCmdContext();
                printLayout.changePosition(val);
                break;
            case CTLCENTERVERT:
                // 0 is passed for the vertical case and 1 for the horizontal one, to both the
                // layout and each focused view.
                printLayout.centerLayout(0);
                if (bNewVersion) {
                    // There is no break, so every focused view is centered, not just the first.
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
                MainMenuDialog mainMenuDialog = new MainMenuDialog(PrintDesignFragment2.this);
                mainMenuDialog.show(getParentFragmentManager(), "mainMenuDialog");
                break;
            case CHANGELEFT:
                // val must be a numeric string; Float.parseFloat throws NumberFormatException on
                // empty or non-numeric text.
                val = (String) cmd.getCmdContext();
                printLayout.changeLeft(val);
                if (bNewVersion) {
                    changeComponentLeftMargin(Float.parseFloat(val));
                }
                break;
            case CHANGETOP:
                val = (String) cmd.getCmdContext();
                // An empty value is dropped before either the layout or the components change, so
                // Float.parseFloat never sees it.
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
                int fontSize = (int) cmd.getCmdContext();
                printLayout.changeFontSize(fontSize);
                if (bNewVersion) {
                    changeFontSize(fontSize);
                }
                break;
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
                // Float.parseFloat throws NumberFormatException if the context is empty or not
                // numeric.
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
                print((String) cmd.getCmdContext(), mWorkAreaViewList);
                break;
            case DELETEACTIVEX:
                printLayout.deleteActiveX();
                if (bNewVersion) {
                    // Every focused view deletes its component; unlike ADDYW, this loop does not
                    // stop at the first.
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
                int density = (int) cmd.getCmdContext();
                // The density is saved before it is applied, so the stored value matches what the
                // layout uses.
                PrintParamDefaults.saveDensity(context, density);
                printLayout.setDensity(density);
                if (bNewVersion) {
                    changeDensity(density);
                }
                break;
            case PRTOFFSET:
                int offset = (int) cmd.getCmdContext();
                changeOffset(offset);
                break;
            case GAPSIZE:
                int gapsize = (int) cmd.getCmdContext();
                printLayout.setGapSize(gapsize);
                if (bNewVersion) {
                    changeGapSize(gapsize);
                }
                break;
            case SPEED:
                // Clamping comes first so that the saved preference, the layout and the components
                // all get the same speed.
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
                // The same value, 103, goes to both calls.
                changeTextStyle2(103);
                autoSetType(103);
                break;
            case LOCK:
                Object object = cmd.getCmdContext();
                // A Boolean sets the lock state explicitly; any other context, null included,
                // toggles the current lock.
                if (object instanceof Boolean) {

                    setLock((boolean) object);
                }else {
                    toggleLockSelected();
                }

                // Refreshes the property panel so that it shows the lock state just changed.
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
                int format = (int) cmd.getCmdContext();
                saveLabel(null, format);
                break;
            case FONTMANAGER:
                fontManager();
                break;
            case LABELSIZE:
                showPageSizeDlg("ModifyPageSize", (int) getPageWidth(), (int) getPageHeight());
                break;
            case PREVIEW:
                float f1 = 0.0F;
                // f1 stays 0; only index varies between presses.
                for (WorkareaView view : mWorkAreaViewList) {
                    view.onScale(index, f1);
                }
                index++;
                // index wraps after 2, so successive presses pass 0, 1, 2, 0, ...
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

    View inputView;
    LanguageListAdapter mLanguageListAdapter;
    List<String> m_LanguageList = new ArrayList<String>();

    private void initLanguageList() {
        // Entries come in pairs: a display name followed by its locale key, so display names sit
        // at even indexes and keys at odd ones.
        String[] strLanguage = {context.getString(R.string.chinese_simple), "zh_CN",
                context.getString(R.string.english), "en_US"
        };
        // Cleared first so that opening the picker again does not duplicate the entries.
        m_LanguageList.clear();
        for (int i = 0; i < strLanguage.length; i++)
            m_LanguageList.add(strLanguage[i]);
        mLanguageListAdapter = new LanguageListAdapter(context, m_LanguageList);
    }

    private List<FormActiveXSelect.CtlStruct> mMoreTextList = new ArrayList<>();

    private List<FormActiveXSelect.CtlStruct> mShapeList = new ArrayList<>();


    private void showMoreTextList() {
        // The list is built the first time it is needed and reused after that.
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
        for (ComponentShape.ShapeEnum se : ComponentShape.ShapeEnum.values()) {
            // Line is tested in its own if and not in the else-if chain; since Line matches none
            // of the later branches, it still gets only one entry.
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
        initLanguageList();
        inputView = inflater.inflate(R.layout.list_extdata, null);
        ListView lvDs = (ListView) inputView.findViewById(R.id.lv_extdata);
        lvDs.setAdapter(mLanguageListAdapter);
        lvDs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap only moves the highlight; notifyDataSetInvalidated makes the list redraw
                // it.
                mLanguageListAdapter.setSelectItem(position);
                mLanguageListAdapter.notifyDataSetInvalidated();
            }
        });

        // The tag "language" tells this dialog apart from the "printinterface" one, which uses the
        // same click listener.
        InputDlg inputDlg = new InputDlg(requireActivity(), inputView, context.getString(R.string.select_language), "language");
        inputDlg.setClickListener(this);
        inputDlg.show();
    }

    PrintInterfaceListAdapter mPrintInterfaceListAdapter;
    List<String> m_PrintInterfaceList = new ArrayList<String>();
    private String mPrintInterface = "";

    /**
     * Builds the interface list and adapter that switchPrintInterface() and
     * switchPrintInterface(int) read, so it must run before either.
     */
    private void initPrintInterfaceList() {
        int i = 0, initPos = 0;
        String[] strInterface = {context.getString(R.string.printbybt), "blueth_interface"};
        // The interface is always reset to Bluetooth and stored as the last one used, whatever was
        // saved before.
        mPrintInterface = "blueth_interface";
        SharePreferenceUtil.instance(context).setLastPrintInterface(mPrintInterface);
        m_PrintInterfaceList.clear();
        // the list keeps display names and interface keys in pairs
        for (i = 0; i < strInterface.length; i++) {
            m_PrintInterfaceList.add(strInterface[i]);
            if (strInterface[i].equals(mPrintInterface)) {
                // initPos ends up as the list index of the matching key, here 1.
                initPos = i;
            }
        }
        mPrintInterfaceListAdapter = new PrintInterfaceListAdapter(context, m_PrintInterfaceList);
        // Converts a key's list index into a pair index: index 1 gives (1 + 1) / 2 - 1 = 0.
        // Because the key is always found here, the selection is always 0.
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
        // A pair index maps to its key at nItem * 2 + 1. For example, 1 gives index 3, "en_US".
        // nItem has to be below the number of pairs, or get throws IndexOutOfBoundsException.
        switchLanguage(m_LanguageList.get(nItem * 2 + 1));
    }

    public void switchLanguage(String language) {
        // This only stores the locale key; it does not change the locale itself.
        SharePreferenceUtil.instance(context).setLastLanguage(language);
    }

    public void switchPrintInterface(int nItem) {
        // Same pair mapping as switchLanguage(int); 0 gives index 1, "blueth_interface". The list
        // is empty until initPrintInterfaceList runs, so calling this earlier throws
        // IndexOutOfBoundsException.
        switchPrintInterface(m_PrintInterfaceList.get(nItem * 2 + 1));
    }

}
