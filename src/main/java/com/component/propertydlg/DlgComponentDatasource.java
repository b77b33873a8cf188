/*
 * Edits the data sources of one design component, where each entry of the component's depend list
 * is an ExSurface whose type selects constant text, date, time, text object, external database or
 * serial number content. initWindow wires the panels and ends with changeCurComponent, which binds
 * the depend list to a horizontal list and loads its first entry. Selecting an entry runs
 * changeComponentDataSource or changeDataSource in load mode 1, copying the entry's stored values
 * into the matching panel. Picking a new source type runs them in mode 0, which writes that type's
 * defaults into the entry. Tapping a panel field opens an InputDlg carrying the field's tag, and
 * onInputDlgClick routes the confirmed value back into the current entry, its serialized Remark1
 * and the row view.
 */
package com.component.propertydlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.component.ComponentBase;
import com.component.datasource.SerialObject;
import com.nornedex.ExSurface;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;
import com.printer.activex.ActiveXBase;
import com.printer.activex.ExcelObject;
import com.printer.activex.FieldsData;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;
import com.printer.activex.InputDlg;
import com.printer.db.SQLiteImpl;
import com.ui.HorizontalListView.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, input-dialog, focus and text listener interfaces itself, so every tagged
 * ImageTextView, InputDlg and button in the dialog reports to one of onMyClick, onInputDlgClick,
 * onClick, onFocusChange or onTextChanged, and each of these dispatches on a string tag.
 */
public class DlgComponentDatasource extends Dialog implements ImageCheckView.IMyCheckClick, ImageTextView.IMyClick,
        InputDlg.IMyClick, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * Holds DataSourceStruct entries in the fixed order built by initDataSource. The index chosen
     * in selectDataSource is used directly as an index into this list, so the picker's order and
     * this list's order must stay aligned.
     */
    List m_DataSourceList = new ArrayList();
    DataSourceListAdapter m_DataSourceListAdapter;
    /**
     * Read by listViewSelected and by the Delete branch of onClick for the selected row of the
     * vertical entry list.
     */
    ListViewShowAdapter m_LV_Adapter;
    /**
     * Adapter of the horizontal entry list; changeCurComponent builds a new one for each
     * component, and it is notified after every change to an entry so the row captions show the
     * new name and content.
     */
    private HorizontalListViewAdapter mHorizontalListViewAdapter;

    /**
     * Pattern lists offered by the date and time pickers; index 0 of each is the default written
     * when a date or time source is first chosen for an entry.
     */
    List m_DateFormatList = new ArrayList();
    List m_TimeFormatList = new ArrayList();
    /**
     * Fields of the external data sources, rebuilt from the database by initExtDataList; positions
     * in this list are the indexes used by getSelectExtObj and convertExtDataToExSurface.
     */
    List m_ExtDataList = new ArrayList();
    List<ExSurface> m_ExtSurfaceList; // 引用文本区域列表，显示文本区域列表
    DateTimeFormatListAdapter mDateFormatListAdapter;
    DateTimeFormatListAdapter mTimeFormatListAdapter;
    ExtDataListAdapter mExtDataListAdapter;
    TextDataListAdapter mTextDataListAdapter;

    Context context;
    Button m_Btn_Add, m_Btn_Delete, m_Btn_Modify;
    Button m_Btn_Ok, m_Btn_ExcelFile;
    TextView m_TV_ExcelFile,
            m_TV_Layout_Date_DateUint, m_TV_Layout_Date_DateFormat,
            m_TV_Layout_Date_DateShift, m_TV_Layout_Time_TimeUint,
            m_TV_Layout_Time_TimeFormat, m_TV_Layout_Time_TimeShift,
            m_TV_Layout_Const_ConstData;
    TextView m_TV_SubStrim, m_TV_Source;
    Spinner m_SP_DateFormat, m_SP_TimeFormat;
    Spinner m_Sp_ExtData;// 引用数据Spinner
    Spinner m_Sp_SelectSource;
    Spinner m_SP_Layout_Date_DateUint, m_SP_Layout_Time_TimeFormat;
    Spinner m_sp_DataSource;
    EditText m_ED_InputTitle, m_ED_InputContent, m_ED_VarStep,
            m_ED_VarBitWidth, m_ED_ExcelCell, m_ED_Layout_Date_DateShift,
            m_ED_Layout_Time_TimeShift;
    Spinner m_SP_ExcelSheet;
    RelativeLayout m_DataSourceLayout;
    RelativeLayout m_Layout_Excel, m_Layout_Const, m_Layout_Date,
            m_Layout_Time, m_Layout_Input, m_Layout_AutoVar, m_Layout_BindLabel, m_Layout_Database;
    RelativeLayout m_VarDataLayout;
    View m_View;
    HorizontalListView m_LV_Selected_DataSource;

    List<ActiveXBase> mRelatedList;
    View mView;
    int mWidth = 0, mHeight = 0;
    /**
     * The current component's depend list as returned by getDependList; the horizontal list shows
     * it, and the handlers change its entries in place and add or remove entries on it.
     */
    List<ExSurface> mDependList;
    /**
     * Entry being edited; set whenever a row is selected, and the target of every value written by
     * the panels and by onInputDlgClick.
     */
    ExSurface mCurExSurface;
    /**
     * Row last chosen in the source type picker; it persists between openings so the picker
     * preselects the previous choice, starting at 0 for the constant source.
     */
    int mDataSourceChoice = 0;
    int mTextObjChoice = -1;
    int mExtObjChoice = -1;
    int mDateFormatChoice = -1;
    int mTimeFormatChoice = -1;
    /**
     * Host fragment, set only by the fragment constructor; with the Context constructors it stays
     * null, which is why changeComponentDataSource checks it before each call.
     */
    PrintDesignFragment2 printDesignActivity;

    /**
     * One panel per source type; hideAllViews hides them all, and the handlers then make at most
     * one of them visible.
     */
    View mConstDataView, mTimeDataView, mDateDataView, mInputDataView, mVarDataView, mExtDataView, mSerialDataView, mObjDataView;
    /**
     * View shown by the most recently opened InputDlg; onInputDlgClick reads the confirmed value
     * from it, so only the editor opened last can be read back.
     */
    View inputView;
    /**
     * Tag of the source type currently shown, such as "SerialObj" or "DateObj".
     */
    String m_CurSelDataSource;
    ImageTextView m_itv_DataSource, m_itv_DataSource_Text;
    ImageTextView m_itv_ConstData = null;
    ImageTextView m_itv_DateFormat = null;
    ImageTextView m_itv_TimeFormat = null;
    ImageTextView m_itv_ExtData_Field = null;
    ImageTextView m_itv_ExtData_Step = null;
    /**
     * Tag and view of the EditText that last gained focus, recorded by onFocusChange and read by
     * onTextChanged to pick which field of the current entry receives typed text.
     */
    String m_CurSelEditTag = "";
    EditText m_CurSelEdit = null;
    /**
     * changeDataSource returns before filling any panel while this is null; the ConstData branch
     * of onInputDlgClick passes it to ActiveXBase.updateWindow.
     */
    ActiveXBase mCurActiveX = null;
    ComponentBase mCurComponent = null;
    FieldsData mExtData = new FieldsData();

    private int[] imageIds = new int[]{R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher, R.drawable.ic_launcher};

    /**
     * Only inflates the layout; it does not call initWindow, so the panels, the entry list and all
     * listeners stay unset and the dialog shows the bare layout.
     */
    public DlgComponentDatasource(Context context) {
        super(context, R.style.noTitleDialog1);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dlg_component_datasource_setting, null);
        setContentView(view);
    }

    /**
     * Full setup for component c without a host fragment, so printDesignActivity stays null and
     * only the code paths that check it can run.
     */
    public DlgComponentDatasource(Context context, ComponentBase c) {
        super(context, R.style.noTitleDialog1);
        this.context = context;
        this.mCurComponent = c;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dlg_component_datasource_setting, null);
        setContentView(view);
        // Dismissing undoes nothing: values written to entries have already been stored in the
        // component's list.
        Button btn_return = (Button) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The delete label removes the highlighted entry through deleteSurface.
        TextView tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               deleteSurface();
            }
        });
        // initWindow must follow setContentView because it finds every panel and list with
        // findViewById on the dialog's content.
        initWindow();

    }

    /**
     * Setup for use from the design fragment, whose context backs the dialog and which receives
     * info texts, content redraws and the design-modified flag.
     */
    public DlgComponentDatasource(PrintDesignFragment2 expert, ComponentBase curComponent) {
        // requireContext throws if the fragment is not attached, so this constructor must run
        // while it is.
        super(expert.requireContext(), R.style.noTitleDialog1);
        context = expert.requireContext();
        this.mCurComponent = curComponent;
        printDesignActivity = expert;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dlg_component_datasource_setting, null);
        setContentView(view);
        Button btn_return = (Button) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSurface();
            }
        });
        initWindow();
    }

    /**
     * Order matters: initDataSource fills m_DataSourceList before initTextDataView and
     * initExtDataView scan it, the format lists and adapters exist before any picker can open, the
     * panels are found before the init*View calls search inside them, and changeCurComponent comes
     * last because selecting the first entry needs the horizontal list and every panel field.
     */
    private void initWindow() {

        // 初始化日期类型
        initDataSource();
        initDateFormat();
        initTimeFormat();
        // 初始化文本/EXCEL/数据库/条码区域列表信息
        m_ExtSurfaceList = new ArrayList();

        // Inflates a separate main frame layout into mView; the panels used below come from the
        // dialog's own content, not from this view.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.mainframe_datasource_main, null);

        // 初始化数据数据源相关视图窗口
        mDataSourceTags = context.getResources().getStringArray(
                R.array.datasourcetag);
        // Each panel is found on the dialog itself, and the init*View methods then search only
        // inside their panel, which lets the serial and external panels reuse the same child ids.
        mConstDataView = (View) findViewById(R.id.rl_constdata);
        mSerialDataView = (View) findViewById(R.id.rl_serialdata);
        mDateDataView = (View) findViewById(R.id.rl_datedata);
        mTimeDataView = (View) findViewById(R.id.rl_timedata);
        mInputDataView = (View) findViewById(R.id.rl_inputdata);
        mExtDataView = (View) findViewById(R.id.rl_extdata);
        mObjDataView = (View) findViewById(R.id.rl_objdata);


        // 初始化选择输入数据来源按钮
        m_itv_DataSource = (ImageTextView) findViewById(R.id.itv_datasource);
        // The source label's tag "DataSource" makes onMyClick open the source type picker.
        m_itv_DataSource.setTag("DataSource");
        m_itv_DataSource.setOnMyClickListener(this);

        // Until an entry is selected the constant text panel is the visible one.
        hideAllViews();
        mConstDataView.setVisibility(View.VISIBLE);

        // 初始化所有窗口变量
        initTextDataView();
        initSerialDataView();
        initConstDataView();
        initDateDataView();
        initTimeDataView();
        initExtDataView();


        m_LV_Selected_DataSource = (HorizontalListView) findViewById(R.id.lv_selected_datasource);
        // Tapping a row highlights it and loads that entry through changeDataSource, which picks
        // the component or older handler by bNewVersion and calls printDesignActivity directly, so
        // this path relies on the fragment constructor.
        m_LV_Selected_DataSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mHorizontalListViewAdapter.setSelectIndex(position);
                mHorizontalListViewAdapter.notifyDataSetChanged();
                mCurExSurface = mDependList.get(position);
                changeDataSource(mCurExSurface);

            }
        });


        // Uses the component given to the constructor; it must not be null because
        // changeCurComponent reads its depend list.
        changeCurComponent(mCurComponent);
    }

    /**
     * Tags the constant label "ConstData" so a tap opens setConstData and the confirmed text lands
     * in the ConstData branch of onInputDlgClick.
     */
    private void initConstDataView() {
        m_itv_ConstData = (ImageTextView) mConstDataView
                .findViewById(R.id.itv_constdata);
        m_itv_ConstData.setTag("ConstData");
        m_itv_ConstData.setOnMyClickListener(this);
    }

    /**
     * Resets the constant label to the new-text string when a constant source is first chosen in
     * load mode 0.
     */
    private void initConstDataValue() {
        m_itv_ConstData.setText(context.getResources().getString(R.string.new_text));
    }

    /**
     * Labels the text-object selector with the name of the "TextObj" entry of m_DataSourceList, so
     * initDataSource must have run; if no entry matches, the label keeps its layout text.
     */
    private void initTextDataView() {
        m_itv_DataSource_Text = (ImageTextView) mObjDataView
                .findViewById(R.id.itv_datasource_obj);
        for (int i = 0; i < m_DataSourceList.size(); i++) {
            DataSourceStruct ds = (DataSourceStruct) m_DataSourceList.get(i);
            if (ds.getTag().equals("TextObj")) {
                m_itv_DataSource_Text.setTextLabel(ds.getName());
                break;
            }
        }
        m_itv_DataSource_Text.setTag("SelectTextObj");
        m_itv_DataSource_Text.setOnMyClickListener(this);
    }

    /**
     * Finds the external panel's field views inside mExtDataView and tags each one; the tag is the
     * key that onMyClick uses to open an editor and that onInputDlgClick uses to store the result.
     * The field selector carries "ExtDataField", so confirming its picker lands in that branch.
     */
    private void initExtDataView() {
        int i = 0;
        for (; i < m_DataSourceList.size(); i++) {
            DataSourceStruct ds = (DataSourceStruct) m_DataSourceList.get(i);
            if (ds.getTag().equals("ExtObj")) {
                break;
            }
        }

        m_itv_ExtData_Field = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_extdatafield);
        m_itv_ExtData_Field.setTag("ExtDataField");
        m_itv_ExtData_Field.setOnMyClickListener(this);

        m_itv_ExtDbContent = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_content);
        m_itv_ExtDbStep = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_varstep);
        m_itv_ExtDbChangeType = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_vartype);
        m_itv_ExtDbChangeFreq = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_varFreq);
        m_itv_ExtDbLimit = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_varLimit);
        m_itv_ExtDbContentAfterReset = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_varValReset);
        m_icv_ExtDbAutoReset = (ImageCheckView) mExtDataView
                .findViewById(R.id.icv_varReset);
        m_itv_ExtDbCurentRecordId = (ImageTextView) mExtDataView
                .findViewById(R.id.itv_extdatarecord);

        m_itv_ExtDbContent.setTag("ExtDbContent");
        m_itv_ExtDbStep.setTag("ExtDbStep");
        m_itv_ExtDbChangeType.setTag("ExtDbChangeType");
        m_itv_ExtDbChangeFreq.setTag("ExtDbChangeFreq");
        m_itv_ExtDbLimit.setTag("ExtDbLimit");
        m_itv_ExtDbContentAfterReset.setTag("ExtDbContentAfterReset");
        m_icv_ExtDbAutoReset.setTag("ExtDbAutoReset");
        m_itv_ExtDbCurentRecordId.setTag("ExtDbCurRecord");

        m_itv_ExtDbStep.setOnMyClickListener(this);
        m_itv_ExtDbChangeType.setOnMyClickListener(this);
        m_itv_ExtDbChangeFreq.setOnMyClickListener(this);
        m_itv_ExtDbLimit.setOnMyClickListener(this);
        m_itv_ExtDbContentAfterReset.setOnMyClickListener(this);
        m_icv_ExtDbAutoReset.setOnMyClickListener(this);
        m_itv_ExtDbCurentRecordId.setOnMyClickListener(this);
    }

    /**
     * Same lookup and tagging for the serial panel, searched inside mSerialDataView so the child
     * ids shared with the external panel resolve to this panel's own views.
     */
    private void initSerialDataView() {
        m_itv_SerialContent = (ImageTextView) mSerialDataView
                .findViewById(R.id.itv_content);
        m_itv_SerialStep = (ImageTextView) mSerialDataView
                .findViewById(R.id.itv_varstep);
        m_itv_SerialChangeType = (ImageTextView) mSerialDataView
                .findViewById(R.id.itv_vartype);
        m_itv_SerialChangeFreq = (ImageTextView) mSerialDataView
                .findViewById(R.id.itv_varFreq);
        m_itv_SerialLimit = (ImageTextView) mSerialDataView
                .findViewById(R.id.itv_varLimit);
        m_itv_SerialContentAfterReset = (ImageTextView) mSerialDataView
                .findViewById(R.id.itv_varValReset);
        m_icv_SerialAutoReset = (ImageCheckView) mSerialDataView
                .findViewById(R.id.icv_varReset);

        m_itv_SerialContent.setTag("SerialFirstVal");
        m_itv_SerialStep.setTag("SerialStep");
        m_itv_SerialChangeType.setTag("SerialChangeType");
        m_itv_SerialChangeFreq.setTag("SerialChangeFreq");
        m_itv_SerialLimit.setTag("SerialLimit");
        m_itv_SerialContentAfterReset.setTag("SerialValAfterReset");
        m_icv_SerialAutoReset.setTag("SerialAutoReset");

        m_itv_SerialContent.setOnMyClickListener(this);
        m_itv_SerialStep.setOnMyClickListener(this);
        m_itv_SerialChangeType.setOnMyClickListener(this);
        m_itv_SerialChangeFreq.setOnMyClickListener(this);
        m_itv_SerialLimit.setOnMyClickListener(this);
        m_itv_SerialContentAfterReset.setOnMyClickListener(this);
        m_icv_SerialAutoReset.setOnMyClickListener(this);
    }

    /**
     * The date label's tag "DateFormat" is also passed to the picker dialog, so a confirmed pick
     * comes back to the DateFormat branch of onInputDlgClick.
     */
    private void initDateDataView() {
        m_itv_DateFormat = (ImageTextView) mDateDataView
                .findViewById(R.id.itv_dateformat);
        m_itv_DateFormat.setTag("DateFormat");
        m_itv_DateFormat.setOnMyClickListener(this);
    }

    /**
     * Time counterpart of initDateDataView; the tag "TimeFormat" ties the label, its picker and
     * the TimeFormat branch together.
     */
    private void initTimeDataView() {
        m_itv_TimeFormat = (ImageTextView) mTimeDataView
                .findViewById(R.id.itv_timeformat);
        m_itv_TimeFormat.setTag("TimeFormat");
        m_itv_TimeFormat.setOnMyClickListener(this);
    }

    /**
     * Adds the eleven patterns in this order; the adapter is built on the same list, so a picked
     * row index maps straight back to its pattern and index 0 is the date default.
     */
    private void initDateFormat() {
        String[] sArray = {"yyyy/M/d dddd", "yyyy/M/d", "yyyy-M-d", "yyyy.M.d",
                "yyyy-MM-dd", "yyyy/MM/dd", "yyyy.MM.dd", "yy-M-d", "yy/M/d",
                "yy.M.d", "yy/MM/dd"};
        for (String aSArray : sArray) {
            m_DateFormatList.add(aSArray);
        }
        mDateFormatListAdapter = new DateTimeFormatListAdapter(context,
                m_DateFormatList);
    }

    /**
     * Three time patterns, of which the first, "hh:mm:ss", is the default for a new time source.
     */
    private void initTimeFormat() {
        String[] sArray = {"hh:mm:ss", "hh:mm", "hh"};
        for (String aSArray : sArray) {
            m_TimeFormatList.add(aSArray);
        }
        mTimeFormatListAdapter = new DateTimeFormatListAdapter(context,
                m_TimeFormatList);
    }

    /**
     * Clears m_ExtDataList and refills it with the fields of every data source name the database
     * reports, in that order; an empty database leaves the list empty, which callers treat as no
     * field to offer.
     */
    private void initExtDataList() {
        SQLiteImpl db = new SQLiteImpl(context);
        List dsList = new ArrayList();
        db.getDsName(dsList);
        m_ExtDataList.clear();
        for (int i = 0; i < dsList.size(); i++) {
            String dsName = (String) dsList.get(i);
            db.getDsContent(dsName, m_ExtDataList);
        }

        String[] listItems = new String[m_ExtDataList.size()];
        for (int i = 0; i < m_ExtDataList.size(); i++) {
            FieldsData fd = (FieldsData) m_ExtDataList.get(i);
            listItems[i] = fd.fileName + ">" + fd.sheetName + ">"
                    + fd.fieldsAlias;
        }
    }

    /**
     * Selection path for the vertical entry list: highlights row iSelect, makes that entry
     * current, loads it and repaints, sending info texts to the fragment before and after.
     */
    private void listViewSelected(int iSelect) {
        printDesignActivity.setInfoText("0");
        m_LV_Adapter.setSelectItem(iSelect);
        mCurExSurface = mDependList.get(iSelect);
        printDesignActivity.setInfoText("1");
        changeDataSource(mCurExSurface);
        m_LV_Adapter.notifyDataSetInvalidated();
    }

    /**
     * Selects row iSelect of the horizontal list: highlights it, makes that entry current and
     * loads its stored values with changeComponentDataSource in load mode 1. Callers must pass an
     * index inside mDependList.
     */
    private void listViewSelectedComponent(int iSelect) {
        if (printDesignActivity != null) printDesignActivity.setInfoText("0");
        mHorizontalListViewAdapter.setSelectIndex(iSelect);
        mCurExSurface = mDependList.get(iSelect);
        if (printDesignActivity != null) printDesignActivity.setInfoText("1");
        changeComponentDataSource(mCurExSurface);
        mHorizontalListViewAdapter.notifyDataSetInvalidated();
    }


    /**
     * Switches the dialog to another component: takes its depend list, binds a fresh adapter and
     * loads the first entry if there is one. With an empty list no row is loaded and mCurExSurface
     * keeps whatever entry was current before.
     */
    public void changeCurComponent(ComponentBase c) {
        mCurComponent = c;
        mDependList = mCurComponent.getDependList();

        mHorizontalListViewAdapter = new HorizontalListViewAdapter(context,mDependList);
        m_LV_Selected_DataSource.setAdapter(mHorizontalListViewAdapter);

        if (mDependList.size() > 0) {
            listViewSelectedComponent(0);
        }

    }

    /**
     * Hides every panel; each handler calls this first and then shows the one panel for its tag.
     */
    private void hideAllViews() {
        mConstDataView.setVisibility(View.GONE);
        mDateDataView.setVisibility(View.GONE);
        mTimeDataView.setVisibility(View.GONE);
        mInputDataView.setVisibility(View.GONE);
        mExtDataView.setVisibility(View.GONE);
        mSerialDataView.setVisibility(View.GONE);
        mObjDataView.setVisibility(View.GONE);
    }

    /**
     * Maps the entry's type to a source tag and runs the handler for the matching DataSourceStruct
     * in load mode 1. RESERVEDATA and any unlisted type map to the empty tag, which matches the
     * blank last entry of m_DataSourceList, so the handler only blanks the source label and hides
     * every panel.
     */
    private void changeDataSource(ExSurface ext) {
        String Tag = "";
        if (ext.type == ExSurface.CONSTDATA) {
            Tag = "ConstObj";
        } else if (ext.type == ExSurface.DATEDATA) {
            Tag = "DateObj";
        } else if (ext.type == ExSurface.EXTDATA) {
            Tag = "ExtObj";
        } else if (ext.type == ExSurface.INPUTDATA) {
            Tag = "InputObj";
        } else if (ext.type == ExSurface.OBJDATA) {
            Tag = "TextObj";
        } else if (ext.type == ExSurface.TIMEDATA) {
            Tag = "TimeObj";
        } else if (ext.type == ExSurface.SERIALDATA) {
            Tag = "SerialObj";
        } else if (ext.type == ExSurface.RESERVEDATA) {
            Tag = "";
        }

        printDesignActivity.setInfoText("2");

        DataSourceStruct ds;
        for (int i = 0; i < m_DataSourceList.size(); i++) {
            ds = (DataSourceStruct) m_DataSourceList.get(i);
            if (ds.getTag().equals(Tag)) {
                // The fragment's bNewVersion flag chooses between the component handler and the
                // older one.
                if (printDesignActivity.bNewVersion) {
                    changeComponentDataSource(ds, 1);
                } else {
                    changeDataSource(ds, 1);
                }
                break;
            }
        }
    }

    /**
     * Older handler. loadMode 1 copies the values stored in mCurExSurface into the panel for
     * DataSource's tag; loadMode 0 means the user picked this type, so that type's defaults are
     * written into mCurExSurface through modifyDataToList. The source label and hidden panels are
     * set before the early returns, so the picked name shows even when nothing else is loaded.
     */
    private void changeDataSource(DataSourceStruct DataSource, int loadMode) {
        ImageTextView itv;

        String strTag = DataSource.getTag();
        m_itv_DataSource.setText(DataSource.getName());
        printDesignActivity.setInfoText("8");

        hideAllViews();
        m_CurSelDataSource = strTag;
        // Returns while mCurActiveX is null, leaving every panel hidden.
        if (mCurActiveX == null) {
            return;
        }

        if (mCurExSurface == null) {
            return;
        }

        // Choosing a type for a RESERVEDATA entry first appends a new reserved entry to the list,
        // so a blank entry still follows once this one becomes real data.
        if (loadMode == 0) {
            if (mCurExSurface.type == ExSurface.RESERVEDATA) {
                addNullDataToList();
            }
        }

        // Constant source: mode 1 shows the stored text, mode 0 stores the default screen-data
        // name and default constant text.
        if (strTag.equals("ConstObj")) {
            mConstDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                itv = (ImageTextView) mConstDataView
                        .findViewById(R.id.itv_constdata);
                itv.setText(mCurExSurface.getObjContent());
            } else {
                initConstDataValue();

                ExSurface data = new ExSurface();
                data.type = ExSurface.CONSTDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_screendata);
                data.ObjContent = context.getResources().getString(
                        R.string.main_attrib_ds_default_const_test);
                modifyDataToList(mCurExSurface, data);
            }
        } else if (strTag.equals("DateObj")) {
            mDateDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                itv = (ImageTextView) mDateDataView
                        .findViewById(R.id.itv_dateformat);
                itv.setText(mCurExSurface.getObjContent());
            } else {
                // Mode 0 shows and stores the first date pattern, "yyyy/M/d dddd".
                if ((m_DateFormatList != null) && (m_DateFormatList.size() > 0)) {
                    m_itv_DateFormat
                            .setText((String) m_DateFormatList.get(0));
                }
                ExSurface data = new ExSurface();
                data.type = ExSurface.DATEDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_date);
                data.ObjContent = (String) m_DateFormatList.get(0);

                modifyDataToList(mCurExSurface, data);
            }
        } else if (strTag.equals("TimeObj")) {
            mTimeDataView.setVisibility(View.VISIBLE);

            if (loadMode == 1) {
                itv = (ImageTextView) mTimeDataView
                        .findViewById(R.id.itv_timeformat);
                itv.setText(mCurExSurface.getObjContent());
            } else {
                // Mode 0 shows and stores the first time pattern, "hh:mm:ss".
                if ((m_TimeFormatList != null) && (m_TimeFormatList.size() > 0)) {
                    m_itv_TimeFormat
                            .setText((String) m_TimeFormatList.get(0));
                }

                ExSurface data = new ExSurface();
                data.type = ExSurface.TIMEDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_time);
                data.ObjContent = (String) m_TimeFormatList.get(0);
                modifyDataToList(mCurExSurface, data);
            }
        } else if (strTag.equals("InputObj")) {
            mInputDataView.setVisibility(View.VISIBLE);
        } else if (strTag.equals("ExtObj")) {

            mExtDataView.setVisibility(View.VISIBLE);

            if (loadMode == 1) {
                // Loading a stored ext row fills the panel through displayValueThread, run on the
                // calling thread.
                new displayValueThread().run();
            } else {
                // Mode 0 reloads the external fields and makes the first one the entry's source;
                // with no fields the entry is reset to an empty EXTDATA entry.
                initExtDataList();
                if (m_ExtDataList == null) return;
                if (m_ExtDataList.size() > 0) {
                    FieldsData fd = (FieldsData) m_ExtDataList.get(0);
                    String s = String.format("%s>%s>%s", fd.getFileName(),
                            fd.getSheetName(), fd.getFieldAlias());
                    m_itv_ExtData_Field.setText(s);
                    ExSurface data = convertExtDataToExSurface(0);
                    modifyDataToList(mCurExSurface, data);

                } else {
                    modifyDataToList(mCurExSurface, null, ExSurface.EXTDATA);
                }

            }
        } else if (strTag.equals("SerialObj")) {
            mSerialDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                m_itv_SerialContent.setText(mCurExSurface.getContent());
                SerialObject so = (SerialObject) mCurExSurface.getExtObj();
                // A serial entry without a SerialObject shows its first value and leaves the other
                // serial fields as they were.
                if (so == null) {
                    return;
                }
                String s;
                if (so.getChangeType() == SerialObject.ADD) {
                    s = context.getResources().getString(R.string.increase_word);
                } else if (so.getChangeType() == SerialObject.SUB) {
                    s = context.getResources().getString(R.string.decrease_word);
                } else {
                    s = "";
                }
                m_itv_SerialChangeType.setText(s);

                s = String.format("%d", so.getStep());
                m_itv_SerialStep.setText(s);

                s = String.format("%d", so.getChangeFreq());
                m_itv_SerialChangeFreq.setText(s);

                // isAutoReset is an int flag; only the value 1 checks the box.
                if (so.isAutoReset() == 1) {
                    m_icv_SerialAutoReset.setCheckResult(true);
                } else {
                    m_icv_SerialAutoReset.setCheckResult(false);
                }

                m_itv_SerialLimit.setText(so.getLimt());
                m_itv_SerialContentAfterReset.setText(so.getValAfterReset());
            } else {

                // Defaults for a new serial source: first value "001", step 1, change frequency 1,
                // limit "10000", value after reset "1", auto reset on, current count 0 and
                // increasing direction. The panel, the SerialObject and the Remark1 string all
                // receive the same values so they agree from the start.
                ExSurface data = new ExSurface();
                data.type = ExSurface.SERIALDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_serial);

                data.ObjContent = "001";

                SerialObject so = new SerialObject();
                int changeType;
                String s;

                changeType = SerialObject.ADD;

                m_itv_SerialContent.setText(data.getObjContent());
                s = String.format("%d", 1);
                m_itv_SerialStep.setText(s);
                s = String.format("%d", 1);
                m_itv_SerialChangeFreq.setText(s);
                s = "10000";
                m_itv_SerialLimit.setText(s);
                s = "1";
                m_itv_SerialContentAfterReset.setText(s);
                s = "\u6fa7\u70b2\u59de";
                m_itv_SerialChangeType.setText(s);
                m_icv_SerialAutoReset.setCheckResult(true);

                so.setChangeType(changeType);
                so.setAutoReset(1);
                so.setStep(1);
                so.setChangeFreq(1);
                so.setLimit("10000");
                so.setValAfterReset("1");
                so.setChangeFreq(1);
                so.setCurFreq(0);
                // Remark1 carries the serialized serial settings built from the same values as the
                // SerialObject; each later edit in onInputDlgClick regenerates it from the object.
                data.Remark1 = SerialObject.generateSerialString(changeType,
                        1, 1, 1, "10000", "1", 0);
                data.setExtObj(so);

                modifyDataToList(mCurExSurface, data);
            }

        } else if (strTag.equals("TextObj")) {
            // Text object source: mode 1 shows the stored name; mode 0 copies the first entry of
            // m_ExtSurfaceList into the current entry, or resets it to an empty OBJDATA entry when
            // that list is empty.
            mObjDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                itv = (ImageTextView) mObjDataView
                        .findViewById(R.id.itv_datasource_obj);
                itv.setText(mCurExSurface.getObjName());
            } else {
                if (m_ExtSurfaceList == null) return;
                if (m_ExtSurfaceList.size() > 0) {
                    ExSurface data = m_ExtSurfaceList.get(0);
                    itv = (ImageTextView) mObjDataView
                            .findViewById(R.id.itv_datasource_obj);
                    itv.setText(data.getObjName());
                    if (mCurExSurface != null) {
                        modifyDataToList(mCurExSurface, data);
                    }
                } else {
                    if (mCurExSurface != null) {
                        modifyDataToList(mCurExSurface, null, ExSurface.OBJDATA);
                    }
                }
            }
        } else if (strTag.equals("ReserveObj")) {
            itv = (ImageTextView) findViewById(R.id.itv_datasource);
            itv.setText(context.getResources().getString(
                    R.string.main_attribtab_ds_pleaseselect));
        }

    }


    /**
     * Same type-to-tag mapping as changeDataSource, but it always calls the component handler and
     * checks printDesignActivity first, so loading an entry needs no host fragment.
     */
    private void changeComponentDataSource(ExSurface ext) {
        String Tag = "";
        if (ext.type == ExSurface.CONSTDATA) {
            Tag = "ConstObj";
        } else if (ext.type == ExSurface.DATEDATA) {
            Tag = "DateObj";
        } else if (ext.type == ExSurface.EXTDATA) {
            Tag = "ExtObj";
        } else if (ext.type == ExSurface.INPUTDATA) {
            Tag = "InputObj";
        } else if (ext.type == ExSurface.OBJDATA) {
            Tag = "TextObj";
        } else if (ext.type == ExSurface.TIMEDATA) {
            Tag = "TimeObj";
        } else if (ext.type == ExSurface.SERIALDATA) {
            Tag = "SerialObj";
        } else if (ext.type == ExSurface.RESERVEDATA) {
            Tag = "";
        }
        if (printDesignActivity != null) printDesignActivity.setInfoText("2");
        DataSourceStruct ds;
        for (int i = 0; i < m_DataSourceList.size(); i++) {
            ds = (DataSourceStruct) m_DataSourceList.get(i);
            if (ds.getTag().equals(Tag)) {
                changeComponentDataSource(ds, 1);
                break;
            }
        }
    }

    /**
     * Component version of the handler with the same load and default logic as changeDataSource,
     * except that it requires mCurComponent rather than mCurActiveX, has no text-object branch (a
     * "TextObj" pick only hides the panels), and ends by asking the fragment to redraw the
     * component.
     */
    private void changeComponentDataSource(DataSourceStruct DataSource, int loadMode) {
        ImageTextView itv;
        String strTag = DataSource.getTag();
        m_itv_DataSource.setText(DataSource.getName());
        if (printDesignActivity != null) printDesignActivity.setInfoText("8");
        hideAllViews();
        m_CurSelDataSource = strTag;
        // Both checks come after the label and panels are reset, so with a null component or no
        // current entry only the source label changes.
        if (mCurComponent == null) {
            return;
        }
        if (mCurExSurface == null) {
            return;
        }
        if (loadMode == 0) {
            if (mCurExSurface.type == ExSurface.RESERVEDATA) {
                addNullDataToList();
            }
        }

        if (strTag.equals("ConstObj")) {
            mConstDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                itv = (ImageTextView) mConstDataView
                        .findViewById(R.id.itv_constdata);
                itv.setText(mCurExSurface.getObjContent());
            } else {
                initConstDataValue();
                ExSurface data = new ExSurface();
                data.type = ExSurface.CONSTDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_screendata);
                data.ObjContent = context.getResources().getString(
                        R.string.main_attrib_ds_default_const_test);
                modifyDataToList(mCurExSurface, data);
            }
        } else if (strTag.equals("DateObj")) {
            mDateDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                itv = (ImageTextView) mDateDataView
                        .findViewById(R.id.itv_dateformat);
                itv.setText(mCurExSurface.getObjContent());
            } else {
                if ((m_DateFormatList != null) && (m_DateFormatList.size() > 0)) {
                    m_itv_DateFormat
                            .setText((String) m_DateFormatList.get(0));
                }
                ExSurface data = new ExSurface();
                data.type = ExSurface.DATEDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_date);
                data.ObjContent = (String) m_DateFormatList.get(0);

                modifyDataToList(mCurExSurface, data);
            }
        } else if (strTag.equals("TimeObj")) {
            mTimeDataView.setVisibility(View.VISIBLE);

            if (loadMode == 1) {
                itv = (ImageTextView) mTimeDataView
                        .findViewById(R.id.itv_timeformat);
                itv.setText(mCurExSurface.getObjContent());
            } else {
                if ((m_TimeFormatList != null) && (m_TimeFormatList.size() > 0)) {
                    m_itv_TimeFormat
                            .setText((String) m_TimeFormatList.get(0));
                }

                ExSurface data = new ExSurface();
                data.type = ExSurface.TIMEDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_time);
                data.ObjContent = (String) m_TimeFormatList.get(0);
                modifyDataToList(mCurExSurface, data);
            }
        } else if (strTag.equals("InputObj")) {
            mInputDataView.setVisibility(View.VISIBLE);
        } else if (strTag.equals("ExtObj")) {

            mExtDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                new displayValueThread().run();
            } else {
                initExtDataList();
                if (m_ExtDataList == null) return;
                if (m_ExtDataList.size() > 0) {
                    FieldsData fd = (FieldsData) m_ExtDataList.get(0);
                    String s = String.format("%s>%s>%s", fd.getFileName(),
                            fd.getSheetName(), fd.getFieldAlias());
                    m_itv_ExtData_Field.setText(s);
                    ExSurface data = convertExtDataToExSurface(0);
                    modifyDataToList(mCurExSurface, data);

                } else {
                    modifyDataToList(mCurExSurface, null, ExSurface.EXTDATA);
                }

            }
        } else if (strTag.equals("SerialObj")) {
            mSerialDataView.setVisibility(View.VISIBLE);
            if (loadMode == 1) {
                m_itv_SerialContent.setText(mCurExSurface.getContent());
                SerialObject so = (SerialObject) mCurExSurface.getExtObj();
                if (so == null) {
                    return;
                }
                String s;
                if (so.getChangeType() == SerialObject.ADD) {
                    s = context.getResources().getString(R.string.increase_word);
                } else if (so.getChangeType() == SerialObject.SUB) {
                    s = context.getResources().getString(R.string.decrease_word);
                } else {
                    s = "";
                }
                m_itv_SerialChangeType.setText(s);

                s = String.format("%d", so.getStep());
                m_itv_SerialStep.setText(s);

                s = String.format("%d", so.getChangeFreq());
                m_itv_SerialChangeFreq.setText(s);

                if (so.isAutoReset() == 1) {
                    m_icv_SerialAutoReset.setCheckResult(true);
                } else {
                    m_icv_SerialAutoReset.setCheckResult(false);
                }

                m_itv_SerialLimit.setText(so.getLimt());
                m_itv_SerialContentAfterReset.setText(so.getValAfterReset());
            } else {

                ExSurface data = new ExSurface();
                data.type = ExSurface.SERIALDATA;
                data.ObjName = context.getResources().getString(
                        R.string.main_attribtab_ds_datatype_serial);

                data.ObjContent = "001";

                SerialObject so = new SerialObject();
                int changeType;
                String s;

                changeType = SerialObject.ADD;

                m_itv_SerialContent.setText(data.getObjContent());
                s = String.format("%d", 1);
                m_itv_SerialStep.setText(s);
                s = String.format("%d", 1);
                m_itv_SerialChangeFreq.setText(s);
                s = "10000";
                m_itv_SerialLimit.setText(s);
                s = "1";
                m_itv_SerialContentAfterReset.setText(s);
                s = "\u6fa7\u70b2\u59de";
                m_itv_SerialChangeType.setText(s);
                m_icv_SerialAutoReset.setCheckResult(true);

                so.setChangeType(changeType);
                so.setAutoReset(1);
                so.setStep(1);
                so.setChangeFreq(1);
                so.setLimit("10000");
                so.setValAfterReset("1");
                so.setChangeFreq(1);
                so.setCurFreq(0);
                data.Remark1 = SerialObject.generateSerialString(changeType,
                        1, 1, 1, "10000", "1", 0);
                data.setExtObj(so);

                modifyDataToList(mCurExSurface, data);
            }

        } else if (strTag.equals("ReserveObj")) {
            itv = (ImageTextView) findViewById(R.id.itv_datasource);
            itv.setText(context.getResources().getString(
                    R.string.main_attribtab_ds_pleaseselect));
        }
        // Every call that passes the early returns above ends with the fragment redrawing the
        // component, in both load modes.
        if (printDesignActivity != null) printDesignActivity.changeContent(mCurComponent);
    }




    /**
     * Copies an external entry's stored settings into the external panel: the field label from
     * ObjName, then record id, direction, step, frequency, auto reset, limit and reset value from
     * its ExcelObject. Despite its name it is run directly with run(), and without an ExcelObject
     * only the field label is set.
     */
    public class displayValueThread implements Runnable {
        @Override
        public void run() {

            m_itv_ExtData_Field.setText(mCurExSurface.getObjName());
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            String s;
            s = String.format("%d", eo.getCurRecordId());
            m_itv_ExtDbCurentRecordId.setText(s);
            // Direction is shown as the increase or decrease word, matching what a new external
            // source displays.
            if (eo.getChangeType() == ExcelObject.ADD) {
                s = context.getResources().getString(R.string.increase_word);
            } else if (eo.getChangeType() == ExcelObject.SUB) {
                s = context.getResources().getString(R.string.decrease_word);
            }
            m_itv_ExtDbChangeType.setText(s);

            s = String.format("%d", eo.getStep());
            m_itv_ExtDbStep.setText(s);

            s = String.format("%d", eo.getChangeFreq());
            m_itv_ExtDbChangeFreq.setText(s);

            if (eo.isAutoReset() == 1) {
                m_icv_ExtDbAutoReset.setCheckResult(true);
            } else {
                m_icv_ExtDbAutoReset.setCheckResult(false);
            }

            m_itv_ExtDbLimit.setText(eo.getLimt());
            m_itv_ExtDbContentAfterReset.setText(eo.getValAfterReset());
        }
    }

    private void initDataDataValue() {
    }

    /**
     * Builds an EXTDATA entry for the field at pos. The caption is file>sheet>alias, and the text
     * before its first underscore, uppercased, picks how content is filled: for example
     * "code_list>S1>Name" gives "CODE" and copies the field's content, while an "EXCEL" prefix
     * stores the field id as content and adds counting settings. Any other prefix gets no content
     * here.
     */
    private ExSurface convertExtDataToExSurface(int pos) {
        ExSurface data = new ExSurface();

        FieldsData fd = (FieldsData) m_ExtDataList.get(pos);
        data.type = ExSurface.EXTDATA;
        data.ObjName = fd.getFileName() + ">" + fd.getSheetName() + ">"
                + fd.getFieldAlias();
        int iIndex = data.ObjName.indexOf("_");
        String tag = data.ObjName.substring(0, iIndex);

        tag = tag.toUpperCase();
        if (tag.equals("CODE")) {
            data.setObjContent(fd.getContent());
        } else if (tag.equals("EXCEL")) {
            data.setObjContent(String.format("%d", fd.getFieldsId()));

            // Excel fields get the same counting defaults as a new serial source (step 1,
            // frequency 1, limit "10000", reset value "1", auto reset on, increasing), written to
            // the external panel, an ExcelObject and Remark1 together.
            ExcelObject so = new ExcelObject();

            int changeType = SerialObject.ADD;

            String s;
            m_itv_ExtDbContent.setText(data.getObjContent());
            s = String.format("%d", 1);
            m_itv_ExtDbStep.setText(s);
            s = String.format("%d", 1);
            m_itv_ExtDbChangeFreq.setText(s);
            s = "10000";
            m_itv_ExtDbLimit.setText(s);
            s = "1";
            m_itv_ExtDbContentAfterReset.setText(s);
            s = context.getResources().getString(R.string.increase_word);
            m_itv_ExtDbChangeType.setText(s);
            m_icv_ExtDbAutoReset.setCheckResult(true);
            so.setChangeType(changeType);
            so.setAutoReset(1);
            so.setStep(1);
            so.setChangeFreq(1);
            so.setLimit("10000");
            so.setValAfterReset("1");
            so.setChangeFreq(1);
            so.setCurFreq(0);
            data.Remark1 = SerialObject.generateSerialString(changeType, 1, 1,
                    1, "10000", "1", 0);
            data.setExtObj(so);
        }
        return data;
    }

    /**
     * Overload for a non-null source; the type 0 passed on is used only when source is null.
     */
    private void modifyDataToList(ExSurface dest, ExSurface source) {

        modifyDataToList(dest, source, 0);
    }

    /**
     * Overwrites dest in place with source's type, content, name, six remarks and extra object,
     * or, when source is null, resets dest to an empty entry of type nType named with the null
     * word and with no extra object. dest is the entry held in mDependList, so the change reaches
     * the component's list; the rows are refreshed and the design is marked modified.
     */
    private void modifyDataToList(ExSurface dest, ExSurface source, int nType) {

        if (source == null) {
            dest.type = nType;
            dest.ObjContent = "";
            dest.ObjName = context.getResources().getString(R.string.null_word);
            dest.Remark1 = "";
            dest.Remark2 = "";
            dest.Remark3 = "";
            dest.Remark4 = "";
            dest.Remark5 = "";
            dest.Remark6 = "";
            dest.setExtObj(null);

        } else {
            dest.type = source.type;
            dest.ObjContent = source.ObjContent;
            dest.ObjName = source.ObjName;
            dest.Remark1 = source.Remark1;
            dest.Remark2 = source.Remark2;
            dest.Remark3 = source.Remark3;
            dest.Remark4 = source.Remark4;
            dest.Remark5 = source.Remark5;
            dest.Remark6 = source.Remark6;
            // A copied entry also gets field id -10000, while the null branch leaves the field id
            // unchanged.
            dest.setFieldId(-10000);
            dest.setExtObj(source.getExtObj());
        }

        mHorizontalListViewAdapter.notifyDataSetChanged();
        printDesignActivity.getPaperLayout().setDesignIsModified();
    }

    /**
     * Copies text object lIdx of m_ExtSurfaceList into dest, or for a negative index resets dest
     * to an empty OBJDATA entry. Unlike modifyDataToList it copies no extra object or field id and
     * does not mark the design modified.
     */
    private void modifyObjDataToList(ExSurface dest, long lIdx) {
        if (mCurComponent == null) {
            return;
        }

        if (lIdx >= 0) {
            ExSurface source = m_ExtSurfaceList.get((int) lIdx);
            dest.type = source.type;
            dest.ObjContent = source.ObjContent;
            dest.ObjName = source.ObjName;
            dest.Remark1 = source.Remark1;
            dest.Remark2 = source.Remark2;
            dest.Remark3 = source.Remark3;
            dest.Remark4 = source.Remark4;
            dest.Remark5 = source.Remark5;
            dest.Remark6 = source.Remark6;
        } else {
            dest.type = ExSurface.OBJDATA;
            dest.ObjContent = "";
            dest.ObjName = context.getResources().getString(R.string.null_word);
            dest.Remark1 = "";
            dest.Remark2 = "";
            dest.Remark3 = "";
            dest.Remark4 = "";
            dest.Remark5 = "";
            dest.Remark6 = "";
        }

        calcPreviewCaption();
        mHorizontalListViewAdapter.notifyDataSetChanged();
    }

    private void calcPreviewCaption() {
    }

    /**
     * Builds seven entries in the order constant, date, time, text object, external database,
     * serial, blank. The blank last entry, with empty name and tag, is what RESERVEDATA entries
     * map to and what selectDataSource leaves out of the picker.
     */
    private void initDataSource() {
        DataSourceStruct ds;

        ds = new DataSourceStruct();
        ds.setName(context.getResources().getString(
                R.string.main_attribtab_ds_datatype_screendata));
        ds.setTag("ConstObj");
        m_DataSourceList.add(ds);

        ds = new DataSourceStruct();
        ds.setName(context.getResources().getString(
                R.string.main_attribtab_ds_datatype_date));
        ds.setTag("DateObj");
        m_DataSourceList.add(ds);

        ds = new DataSourceStruct();
        ds.setName(context.getResources().getString(
                R.string.main_attribtab_ds_datatype_time));
        ds.setTag("TimeObj");
        m_DataSourceList.add(ds);

        ds = new DataSourceStruct();
        ds.setName(context.getResources().getString(
                R.string.main_attribtab_ds_datatype_object));
        ds.setTag("TextObj");
        m_DataSourceList.add(ds);

        ds = new DataSourceStruct();
        ds.setName(context.getResources().getString(
                R.string.main_attribtab_ds_datatype_extdb));
        ds.setTag("ExtObj");
        m_DataSourceList.add(ds);

        ds = new DataSourceStruct();
        ds.setName(context.getResources().getString(
                R.string.main_attribtab_ds_datatype_serial));
        ds.setTag("SerialObj");
        m_DataSourceList.add(ds);

        ds = new DataSourceStruct();
        ds.setName("");
        ds.setTag("");
        m_DataSourceList.add(ds);

    }

    /**
     * Reloads the external fields and opens a picker over them. Row taps only move the adapter's
     * highlight; the choice is applied when the dialog is confirmed, under the tag "ExtDataField".
     * A new adapter starts with no row selected (-1), so confirming without a tap changes nothing.
     */
    private void selectExtDataField() {
        initExtDataList();

        String[] listItems = new String[m_ExtDataList.size()];
        for (int i = 0; i < m_ExtDataList.size(); i++) {
            FieldsData fd = (FieldsData) m_ExtDataList.get(i);
            listItems[i] = fd.fileName + ">" + fd.sheetName + ">"
                    + fd.fieldsAlias;
        }

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = inflater.inflate(R.layout.list_extdata, null);
        ListView list = (ListView) inputView.findViewById(R.id.lv_extdata);
        mExtDataListAdapter = new ExtDataListAdapter(context, m_ExtDataList);
        list.setAdapter(mExtDataListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mExtDataListAdapter.setSelectItem(position);
                mExtDataListAdapter.notifyDataSetInvalidated();
            }

        });
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_select_ext_db),
                (String) m_itv_ExtData_Field.getTag());
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Opens a one-field editor prefilled with the current text, selects it all, focuses it and
     * raises the soft keyboard; confirming lands in the "ConstData" branch of onInputDlgClick,
     * which reads the EditText held in inputView.
     */
    private void setConstData(String strParam) {

        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_const_text),
                "ConstData");

        strValue.selectAll();
        strValue.setFocusable(true);
        strValue.setFocusableInTouchMode(true);
        strValue.requestFocus();
        InputMethodManager imm = (InputMethodManager) strValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(strValue, 0);

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * The set* editors follow one pattern: a prefilled EditText kept in inputView and an InputDlg
     * whose tag names the branch of onInputDlgClick that stores the confirmed text. A new first
     * value replaces only the content part of Remark1.
     */
    private void setSerialFirstVal(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_serialdata_org),
                "SerialFirstVal");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * A step that does not parse as an integer is stored as 0 when confirmed.
     */
    private void setSerialStep(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_serialdata_step),
                "SerialStep");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * A frequency that does not parse as an integer is stored as 0 when confirmed.
     */
    private void setSerialChangeFreq(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(
                        R.string.main_attribtab_ds_input_serialdata_change_freq),
                "SerialChangeFreq");
        dlg.setClickListener(this);
        dlg.show();
    }

    private void setExtDbStep(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_extdb_data_step),
                "ExtDbStep");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * The direction is typed as text; it is applied to the ExcelObject only if it parses as an
     * integer, otherwise the old direction is kept while the label shows the typed text.
     */
    private void setExtDbChangeType(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(
                context,
                inputView,
                context.getResources()
                        .getString(
                                R.string.main_attribtab_ds_input_extdb_increase_directory),
                "ExtDbChangeType");

        dlg.setClickListener(this);
        dlg.show();
    }

    private void setExtDbChangeFreq(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_extdb_change_freq),
                "ExtDbChangeFreq");

        dlg.setClickListener(this);
        dlg.show();
    }

    private void setSerialValAfterReset(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(
                        R.string.main_attribtab_ds_input_serialdata_reset_value),
                "SerialValAfterReset");

        dlg.setClickListener(this);
        dlg.show();
    }

    private void setExtDbContentAfterReset(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(
                        R.string.main_attribtab_ds_input_extdb_reset_value),
                "ExtDbContentAfterReset");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * As with the external direction, only integer input changes the SerialObject's change type;
     * other text only changes the label.
     */
    private void setSerialChangeType(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(
                context,
                inputView,
                context.getResources()
                        .getString(
                                R.string.main_attribtab_ds_input_serialdata_increase_directory),
                "SerialChangeType");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * The limit is kept as typed text, with no parsing.
     */
    private void setSerialLimit(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(
                        R.string.main_attribtab_ds_input_serialdata_change_limit),
                "SerialLimit");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * A record id that does not parse as an integer is stored as 0 when confirmed.
     */
    private void setExtDbCurRecord(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_extdb_currecord),
                "ExtDbCurRecord");

        dlg.setClickListener(this);
        dlg.show();
    }

    private void setExtDbLimit(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_extdb_change_limit),
                "ExtDbLimit");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Confirmed content replaces ObjContent and only the content part of Remark1, through
     * ExcelObject.changeContent.
     */
    private void setExtDbContent(String strParam) {
        EditText strValue = new EditText(this.context);
        inputView = strValue;
        strValue.setText(strParam);
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(R.string.main_attribtab_ds_input_extdb_name),
                "ExtDbContent");

        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Opens the date picker over the shared adapter, whose selection starts at 0 and is never
     * reset between openings; confirming without a tap applies the row highlighted last, the first
     * pattern on first use.
     */
    private void selectDateFormat() {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = inflater.inflate(R.layout.list_extdata, null);
        ListView list = (ListView) inputView.findViewById(R.id.lv_extdata);
        list.setAdapter(mDateFormatListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mDateFormatListAdapter.setSelectItem(position);
                mDateFormatListAdapter.notifyDataSetInvalidated();
            }
        });
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(
                        R.string.main_attribtab_ds_select_date_format), (String) m_itv_DateFormat.getTag());
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Applies the confirmed external field: a negative index (nothing picked) does nothing;
     * otherwise the label shows file>sheet>alias and the current entry is rebuilt from that field.
     */
    private void getSelectExtObj(int select) {
        if (select >= 0) {
            FieldsData fd = (FieldsData) m_ExtDataList.get(select);
            m_itv_ExtData_Field.setText(fd.fileName + ">"
                    + fd.sheetName + ">" + fd.fieldsAlias);
            if (mCurExSurface != null) {
                if (select >= 0) {
                    ExSurface data = convertExtDataToExSurface(select);
                    modifyDataToList(mCurExSurface, data);
                }
            }
        }
    }

    /**
     * Applies the confirmed text object by copying it into the current entry; a negative index
     * does nothing.
     */
    private void getSelectTextObj(int select) {
        if (select >= 0) {
            ExSurface fd = m_ExtSurfaceList.get(select);
            m_itv_DataSource_Text.setText(fd.ObjName);
            if (mCurExSurface != null) {
                modifyDataToList(mCurExSurface, fd);
            }
        }
    }

    /**
     * Always updates the label, but writes the pattern into the entry only when the current entry
     * is a date source, so confirming while another type is current changes only the label.
     */
    private void getSelectDateFormat(int select) {
        m_itv_DateFormat.setText((String) m_DateFormatList.get(select));
        if (mCurExSurface == null
                || mCurExSurface.type != ExSurface.DATEDATA) {
            return;
        }

        mCurExSurface.ObjContent = m_itv_DateFormat.getText();
        mHorizontalListViewAdapter.notifyDataSetInvalidated();
    }

    /**
     * Time picker built like selectDateFormat, with the same persisting selection that starts at
     * the first pattern.
     */
    private void selectTimeFormat() {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = inflater.inflate(R.layout.list_extdata, null);
        ListView list = (ListView) inputView.findViewById(R.id.lv_extdata);
        list.setAdapter(mTimeFormatListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mTimeFormatListAdapter.setSelectItem(position);
                mTimeFormatListAdapter.notifyDataSetInvalidated();
            }
        });
        InputDlg dlg = new InputDlg(context, inputView, context.getResources()
                .getString(
                        R.string.main_attribtab_ds_select_time_format), (String) m_itv_TimeFormat
                .getTag());
        dlg.setClickListener(this);
        dlg.show();
    }

    /**
     * Time counterpart of getSelectDateFormat; the pattern is stored only for TIMEDATA entries.
     */
    private void getSelectTimeFormat(int select) {
        m_itv_TimeFormat.setText((String) m_TimeFormatList.get(select));
        if (mCurExSurface == null
                || mCurExSurface.type != ExSurface.TIMEDATA) {
            return;
        }

        mCurExSurface.ObjContent = m_itv_TimeFormat.getText();
        mHorizontalListViewAdapter.notifyDataSetInvalidated();
    }

    /**
     * Shows a single-choice list of source names, applied only on OK through getSelectDataSource.
     * The array has one slot fewer than m_DataSourceList because the blank entry is skipped; that
     * lines up only while the blank entry is last, so picked row i is also entry i of
     * m_DataSourceList.
     */
    private void selectDataSource() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(
                R.string.main_attribtab_ds_select_context_source));
        String[] listItems = new String[m_DataSourceList.size() - 1];
        for (int i = 0; i < m_DataSourceList.size(); i++) {
            DataSourceStruct ds = (DataSourceStruct) m_DataSourceList.get(i);
            if (ds.getTag().equals("")) {
                continue;
            }
            listItems[i] = ds.getName();
        }
        builder.setSingleChoiceItems(listItems, mDataSourceChoice,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept in a field so the next opening of the picker preselects this row.
                        mDataSourceChoice = which;
                    }
                });
        builder.setPositiveButton(
                context.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getSelectDataSource(mDataSourceChoice);
                    }
                });

        builder.show();

    }

    /**
     * Applies a picked source type in load mode 0, which writes that type's defaults into the
     * current entry; bNewVersion picks the handler, and this path reads printDesignActivity
     * directly.
     */
    private void getSelectDataSource(int index) {
        DataSourceStruct ds = (DataSourceStruct) m_DataSourceList.get(index);

        if (printDesignActivity.bNewVersion) {
            changeComponentDataSource(ds, 0);
        } else {
            changeDataSource(ds, 0);
        }

    }

    /**
     * Appends an empty RESERVEDATA entry to the component's list and refreshes the rows.
     */
    private void addNullDataToList() {
        ExSurface data = new ExSurface();
        data.type = ExSurface.RESERVEDATA;
        data.ObjName = "";
        data.ObjContent = "";
        mDependList.add(data);
        mHorizontalListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the highlighted entry unless it is the last row or a RESERVEDATA entry, then loads
     * whichever entry moved into its position. Example: rows 0 to 2 with row 1 selected; row 1 is
     * removed, the old row 2 becomes row 1 and is loaded, and row 2 itself could never have been
     * deleted.
     */
    private void deleteSurface() {
        int viewCount, selItem;
        selItem = mHorizontalListViewAdapter.getSelectIndex();
        viewCount = mHorizontalListViewAdapter.getCount();
        // Because selItem is below the old count minus one, it is still a valid index after the
        // removal, which the reselect below relies on.
        if ((selItem < 0) || (selItem >= (viewCount - 1))) {
            return;
        }

        if (mCurComponent == null) {
            return;
        }
        if (mDependList == null) {
            return;
        }
        ExSurface data = mDependList.get(selItem);
        if (data.type == ExSurface.RESERVEDATA) {
            return;
        }

        mDependList.remove(selItem);
        if (mHorizontalListViewAdapter != null) {
            mHorizontalListViewAdapter.notifyDataSetChanged();
        }
        listViewSelectedComponent(selItem);
    }


    public void setExcelFile(String tag) {

    }

    /**
     * Receives every closed InputDlg; only "ok" results are handled, and strTag names the edited
     * field. Typed values come from inputView, are shown on the field's label, stored in the
     * current entry, and for serial and external settings folded into the SerialObject or
     * ExcelObject and re-serialized into Remark1. Branches that return early skip the
     * design-modified mark at the end.
     */
    @Override
    public void onInputDlgClick(String strResult, String strTag) {
        if (!strResult.equals("ok")) {
            return;
        }
        String strValue;
        // The first value replaces ObjContent and only the content part of Remark1 through
        // SerialObject.changeContent, so the other serial settings in Remark1 are kept.
        if (strTag.equals("SerialFirstVal")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_SerialContent.setText(strValue);
            mCurExSurface.setObjContent(strValue);
            mCurExSurface.setRemark1(SerialObject.changeContent(mCurExSurface.getRemark1(), strValue));
            mHorizontalListViewAdapter.notifyDataSetChanged();
        } else if (strTag.equals("SerialStep")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_SerialStep.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            // Label and rows are refreshed before this type check, so a non-serial entry shows the
            // new text without storing it.
            if (mCurExSurface.type != ExSurface.SERIALDATA) {
                return;
            }
            SerialObject so = (SerialObject) mCurExSurface.getExtObj();
            if (so == null) {
                return;
            }
            // Input that does not parse, such as "a" or an empty field, leaves the value at 0.
            int nValue = 0;
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            so.setStep(nValue);
            mCurExSurface.setRemark1(SerialObject.generateSerialString(so));
        } else if (strTag.equals("SerialChangeType")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_SerialChangeType.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.SERIALDATA) {
                return;
            }
            SerialObject so = (SerialObject) mCurExSurface.getExtObj();
            if (so == null) {
                return;
            }
            // Unlike step and frequency, a non-numeric change type keeps the current type instead
            // of falling to 0.
            int nValue = so.getChangeType();
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            so.setChangeType(nValue);
            mCurExSurface.setRemark1(SerialObject.generateSerialString(so));
        } else if (strTag.equals("SerialChangeFreq")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_SerialChangeFreq.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.SERIALDATA) {
                return;
            }
            SerialObject so = (SerialObject) mCurExSurface.getExtObj();
            if (so == null) {
                return;
            }
            int nValue = 0;
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            so.setChangeFreq(nValue);
            mCurExSurface.setRemark1(SerialObject.generateSerialString(so));
        } else if (strTag.equals("SerialLimit")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_SerialLimit.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.SERIALDATA) {
                return;
            }
            SerialObject so = (SerialObject) mCurExSurface.getExtObj();
            if (so == null) {
                return;
            }
            // Limit and value after reset are stored as typed, without parsing.
            so.setLimit(strValue);
            mCurExSurface.setRemark1(SerialObject.generateSerialString(so));
        } else if (strTag.equals("SerialValAfterReset")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_SerialContentAfterReset.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.SERIALDATA) {
                return;
            }
            SerialObject so = (SerialObject) mCurExSurface.getExtObj();
            if (so == null) {
                return;
            }
            so.setValAfterReset(strValue);
            mCurExSurface.setRemark1(SerialObject.generateSerialString(so));
        } else if (strTag.equals("ConstData")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ConstData.setText(strValue);
            if (mCurExSurface == null) {
                return;
            }
            // Constant text goes straight into ObjContent, and ActiveXBase.updateWindow then
            // redraws with mCurActiveX.
            mCurExSurface.ObjContent = strValue;
            mHorizontalListViewAdapter.notifyDataSetChanged();
            ActiveXBase.updateWindow(mCurActiveX);
        } else if (strTag.equals("ConstData_NewVersion")) {
            // This variant reads its text from the EditText with id 1001 inside the LinearLayout
            // with id 1000 of a ScrollView held in inputView, and asks the fragment to redraw the
            // component.
            LinearLayout layout = (LinearLayout) ((ScrollView) inputView).findViewById(1000);
            strValue = ((EditText) layout.findViewById(1001)).getText().toString();
            m_itv_ConstData.setText(strValue);
            if (mCurExSurface == null) {
                return;
            }
            mCurExSurface.ObjContent = strValue;
            mHorizontalListViewAdapter.notifyDataSetChanged();
            printDesignActivity.changeContent(mCurComponent);
        } else if (strTag.equals("ConstData_MultiGroup")) {
            // The layout is taken to hold two children per group, so half its child count is the
            // number of edit boxes. Example: four children whose edit boxes hold "A" and "B" give
            // "A\r\r\rB\r\r\r", with the separator after every group, including the last.
            LinearLayout layout = (LinearLayout) ((ScrollView) inputView).findViewById(1000);
            int childCount = layout.getChildCount();
            strValue = "";
            // edit boxes are numbered from id 1001, groups are joined with "\r\r\r"
            for (int i = 0; i < childCount / 2; i++) {
                EditText edit = (EditText) layout.findViewById(1001 + i);
                strValue = strValue + edit.getText() + "\r\r\r";
            }
            m_itv_ConstData.setText(strValue);
            if (mCurExSurface != null) {
                mCurExSurface.ObjContent = strValue;
                mHorizontalListViewAdapter.notifyDataSetChanged();
            }
            // The fragment gets the joined text even when no entry is current.
            printDesignActivity.changeContent(mCurComponent, strValue);
        } else if (strTag.equals("ExtDataField")) {
            // The picker adapter's selection, -1 if no row was tapped, is applied and kept as
            // mExtObjChoice.
            int select = mExtDataListAdapter.getSelectItem();
            getSelectExtObj(select);
            mExtObjChoice = select;
            if (mCurExSurface == null) {
                return;
            }
        } else if (strTag.equals("SelectTextObj")) {
            int select = mTextDataListAdapter.getSelectItem();
            getSelectTextObj(select);
            mTextObjChoice = select;
            if (mCurExSurface == null) {
                return;
            }
        } else if (strTag.equals("DateFormat")) {
            // Passes the date adapter's selection, which is never negative because it starts at 0.
            getSelectDateFormat(mDateFormatListAdapter.getSelectItem());
            if (mCurExSurface == null) {
                return;
            }
        } else if (strTag.equals("TimeFormat")) {
            getSelectTimeFormat(mTimeFormatListAdapter.getSelectItem());
            if (mCurExSurface == null) {
                return;
            }
        } else if (strTag.equals("ExtDbContent")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbContent.setText(strValue);
            // External content edits replace ObjContent and only the content part of Remark1.
            mCurExSurface.setObjContent(strValue);
            mCurExSurface.setRemark1(ExcelObject.changeContent(mCurExSurface.getRemark1(), strValue));
            mHorizontalListViewAdapter.notifyDataSetChanged();
        } else if (strTag.equals("ExtDbStep")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbStep.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            // As in the serial branches, the label and rows change before this check, so only
            // EXTDATA entries store the value.
            if (mCurExSurface.type != ExSurface.EXTDATA) {
                return;
            }
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            int nValue = 0;
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            eo.setStep(nValue);
            mCurExSurface.setRemark1(ExcelObject.generateSerialString(eo));
        } else if (strTag.equals("ExtDbChangeType")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbChangeType.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.EXTDATA) {
                return;
            }
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            int nValue = eo.getChangeType();
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            eo.setChangeType(nValue);
            mCurExSurface.setRemark1(ExcelObject.generateSerialString(eo));
        } else if (strTag.equals("ExtDbChangeFreq")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbChangeFreq.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.EXTDATA) {
                return;
            }
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            int nValue = 0;
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            eo.setChangeFreq(nValue);
            mCurExSurface.setRemark1(ExcelObject.generateSerialString(eo));
        } else if (strTag.equals("ExtDbCurRecord")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbCurentRecordId.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.EXTDATA) {
                return;
            }
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            int nValue = 0;
            try {
                nValue = Integer.parseInt(strValue);
            } catch (Exception e) {
            }
            eo.setCurRecordId(nValue);
            mCurExSurface.setRemark1(ExcelObject.generateSerialString(eo));
        } else if (strTag.equals("ExtDbLimit")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbLimit.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.EXTDATA) {
                return;
            }
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            eo.setLimit(strValue);
            mCurExSurface.setRemark1(ExcelObject.generateSerialString(eo));
        } else if (strTag.equals("ExtDbContentAfterReset")) {
            strValue = ((EditText) inputView).getText().toString();
            m_itv_ExtDbContentAfterReset.setText(strValue);
            mHorizontalListViewAdapter.notifyDataSetChanged();
            if (mCurExSurface.type != ExSurface.EXTDATA) {
                return;
            }
            ExcelObject eo = (ExcelObject) mCurExSurface.getExtObj();
            if (eo == null) {
                return;
            }
            eo.setValAfterReset(strValue);
            mCurExSurface.setRemark1(ExcelObject.generateSerialString(eo));
        }
        // Reached only by branches that did not return early.
        printDesignActivity.getPaperLayout().setDesignIsModified();
    }

    /**
     * Handles plain button clicks by their string tag; id 2001 is ignored. Only "Delete" acts: it
     * removes the row selected in m_LV_Adapter from mDependList, refusing RESERVEDATA entries and
     * indexes outside the list's count.
     */
    @Override
    public void onClick(View v) {
        Button btn = null;
        String strTag = "";
        btn = (Button) v;
        switch (v.getId()) {
            case 2001:
                break;
            default:
                strTag = (String) btn.getTag();

                if (strTag.equals("Add")) {

                } else if (strTag.equals("Ok")) {

                } else if (strTag.equals("Cancel")) {

                } else if (strTag.equals("Delete")) {
                    int viewCount, selItem;
                    viewCount = m_LV_Selected_DataSource.getCount();
                    if (viewCount <= 0) {
                        return;
                    }
                    selItem = m_LV_Adapter.getSelectItem();

                    if ((selItem < 0) || (selItem >= viewCount)) {
                        return;
                    }

                    if (mCurComponent == null) {
                        return;
                    }
                    if (mDependList == null) {
                        return;
                    }
                    ExSurface es = mDependList.get(selItem);
                    if (es.type == ExSurface.RESERVEDATA) {
                        return;
                    }

                    mDependList.remove(selItem);
                    if (mHorizontalListViewAdapter != null) {
                        mHorizontalListViewAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Loaded from the datasourcetag string array in initWindow.
     */
    String[] mDataSourceTags;

    /**
     * Dispatches a tapped panel field by its tag to that field's editor or picker; "DataSource"
     * opens the source type picker. "SelectTextObj" and any unlisted tag do nothing.
     */
    @Override
    public void onMyClick(ImageTextView itv) {
        String strTag = "";

        strTag = (String) itv.getTag();
        if (strTag.equals("DataSource")) {
            selectDataSource();
        } else if (strTag.equals("SerialFirstVal")) {
            setSerialFirstVal(itv.getText().toString());
        } else if (strTag.equals("SerialStep")) {
            setSerialStep(itv.getText().toString());
        } else if (strTag.equals("SerialChangeType")) {
            setSerialChangeType(itv.getText().toString());
        } else if (strTag.equals("SerialChangeFreq")) {
            setSerialChangeFreq(itv.getText().toString());
        } else if (strTag.equals("SerialValAfterReset")) {
            setSerialValAfterReset(itv.getText().toString());
        } else if (strTag.equals("SerialLimit")) {
            setSerialLimit(itv.getText().toString());
        } else if (strTag.equals("ConstData")) {
            setConstData(itv.getText().toString());
        } else if (strTag.equals("SelectTextObj")) {
        } else if (strTag.equals("DateFormat")) {
            selectDateFormat();
        } else if (strTag.equals("TimeFormat")) {
            selectTimeFormat();
        } else if (strTag.equals("ExtDataField")) {
            selectExtDataField();
        } else if (strTag.equals("ExtDbContent")) {
            setExtDbContent(itv.getText().toString());
        } else if (strTag.equals("ExtDbStep")) {
            setExtDbStep(itv.getText().toString());
        } else if (strTag.equals("ExtDbChangeType")) {
            setExtDbChangeType(itv.getText().toString());
        } else if (strTag.equals("ExtDbChangeFreq")) {
            setExtDbChangeFreq(itv.getText().toString());
        } else if (strTag.equals("ExtDbContentAfterReset")) {
            setExtDbContentAfterReset(itv.getText().toString());
        } else if (strTag.equals("ExtDbLimit")) {
            setExtDbLimit(itv.getText().toString());
        } else if (strTag.equals("ExtDbCurRecord")) {
            setExtDbCurRecord(itv.getText().toString());
        }
    }

    /**
     * Check views report here, and no stored value changes in response.
     */
    @Override
    public void onMyCheckClick(ImageCheckView icv) {
    }


    /**
     * Records which EditText has focus; the view's tag must be set because toString is called on
     * it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v instanceof EditText && hasFocus) {
            m_CurSelEditTag = v.getTag().toString();
            m_CurSelEdit = (EditText) v;
        }
    }

    /**
     * Routes live typing into the current entry by the focused field's tag: "InputContent" and
     * "ConstData" set ObjContent and "InputTitle" sets ObjName. Any other tag still refreshes the
     * rows, and nothing happens without a current entry.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (mCurExSurface == null) return;
        if (m_CurSelEditTag.equals("InputContent")) {
            mCurExSurface.ObjContent = s.toString();
        } else if (m_CurSelEditTag.equals("InputTitle")) {
            mCurExSurface.ObjName = s.toString();
        } else if (m_CurSelEditTag.equals("ConstData")) {
            mCurExSurface.ObjContent = s.toString();
        }
        mHorizontalListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Vertical list of entries showing each entry's name and content; the selected row gets red
     * text on dark gray. getItem returns the position, not the entry, and the selection starts at
     * row 0.
     */
    public class ListViewShowAdapter extends BaseAdapter {
        private Context context; // 运行上下文
        private List<ExSurface> mData;
        int selectItem;

        public ListViewShowAdapter(Context context, List<ExSurface> data) {
            this.context = context;
            mData = data;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        /**
         * Rows are recycled through a ListViewHolder stored in the row's tag, so the colors are
         * set on every call to clear a previous highlight.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            ListViewHolder holder = null;
            if (convertView == null) {
                holder = new ListViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_select_datasource, null);
                holder.iconObj = (ImageView) convertView
                        .findViewById(R.id.datasourceIcon);
                holder.tvDataSourceName = (TextView) convertView
                        .findViewById(R.id.tvDataSourceName);
                holder.tvDataSourceContent = (TextView) convertView
                        .findViewById(R.id.tvDataSourceContent);
                convertView.setTag(holder);
            } else {
                holder = (ListViewHolder) convertView.getTag();
            }


            if (selectItem == position) {
                holder.tvDataSourceName.setTextColor(Color.RED); // 设置字体颜色
                convertView.setBackgroundColor(Color.DKGRAY);
            } else {
                holder.tvDataSourceName.setTextColor(Color.BLACK);
                convertView.setBackgroundColor(Color.WHITE);
            }

            holder.tvDataSourceName.setText(mData.get(position).ObjName);
            holder.tvDataSourceContent.setText(mData.get(position).ObjContent);
            return convertView;
        }

    }

    /**
     * Rows of external fields split into file, sheet and alias with ">" separators. Selection
     * starts at -1, so no row is highlighted until tapped, and getSelectItem reports -1 to
     * onInputDlgClick in that case.
     */
    public class ExtDataListAdapter extends BaseAdapter {
        private Context context; // 运行上下文
        private List<FieldsData> mData;
        TextView m_tv_Sheet;
        int selectItem = -1;

        public ExtDataListAdapter(Context context, List<FieldsData> data) {
            this.context = context;
            mData = data;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ExtDataListHolder holder = null;

            if (convertView == null) {
                holder = new ExtDataListHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_extdata_item, null);


                holder.iconObj = (ImageView) convertView
                        .findViewById(R.id.sheetIcon);

                holder.tvDbName = (TextView) convertView
                        .findViewById(R.id.tvDbName);
                holder.tvTableName = (TextView) convertView
                        .findViewById(R.id.tvTableName);
                holder.tvFieldName = (TextView) convertView
                        .findViewById(R.id.tvFieldName);

                convertView.setTag(holder);
            } else {
                holder = (ExtDataListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.tvDbName.setTextColor(Color.RED); // 设置字体颜色
                holder.tvTableName.setTextColor(Color.RED);
                holder.tvFieldName.setTextColor(Color.RED);
            } else {
                holder.tvDbName.setTextColor(Color.BLACK);
                holder.tvTableName.setTextColor(Color.BLACK);
                holder.tvFieldName.setTextColor(Color.BLACK);
            }

            FieldsData fd = mData.get(position);
            holder.tvDbName.setText(fd.fileName + ">");
            holder.tvTableName.setText(fd.sheetName + ">");
            holder.tvFieldName.setText(fd.fieldsAlias);
            return convertView;
        }

    }

    /**
     * Rows of text objects by name and content, with the selection starting at -1 as in
     * ExtDataListAdapter.
     */
    public class TextDataListAdapter extends BaseAdapter {
        private Context context; // 运行上下文
        private List<ExSurface> mData;
        TextView m_tv_Sheet;
        int selectItem = -1;

        public TextDataListAdapter(Context context, List<ExSurface> data) {
            this.context = context;
            mData = data;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            TextDataListHolder holder = null;

            if (convertView == null) {
                holder = new TextDataListHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_textdata_item, null);
                holder.iconObj = (ImageView) convertView
                        .findViewById(R.id.sheetIcon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.tvContent = (TextView) convertView
                        .findViewById(R.id.tvContent);
                convertView.setTag(holder);
            } else {
                holder = (TextDataListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.tvName.setTextColor(Color.RED); // 设置字体颜色
                holder.tvContent.setTextColor(Color.RED);
            } else {
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvContent.setTextColor(Color.BLACK);
            }

            ExSurface fd = mData.get(position);
            holder.tvName.setText(fd.getObjName());
            holder.tvContent.setText(fd.getObjContent());
            return convertView;
        }

    }

    /**
     * Rows of date or time patterns; it reuses the text-object row layout, fills only the name
     * view with the pattern, and gives the content view only the highlight color. Selection starts
     * at 0.
     */
    public class DateTimeFormatListAdapter extends BaseAdapter {
        private Context context; // 运行上下文
        private List<String> mData;
        TextView m_tv_Sheet;
        int selectItem;

        public DateTimeFormatListAdapter(Context context, List<String> data) {
            this.context = context;
            mData = data;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            DateTimeFormatListHolder holder = null;

            if (convertView == null) {
                holder = new DateTimeFormatListHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_textdata_item, null);

                holder.iconObj = (ImageView) convertView
                        .findViewById(R.id.sheetIcon);
                holder.tvFormat = (TextView) convertView
                        .findViewById(R.id.tvName);
                holder.tvContent = (TextView) convertView
                        .findViewById(R.id.tvContent);
                convertView.setTag(holder);
            } else {
                holder = (DateTimeFormatListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.tvFormat.setTextColor(Color.RED); // 设置字体颜色
                holder.tvContent.setTextColor(Color.RED);
            } else {
                holder.tvFormat.setTextColor(Color.BLACK);
                holder.tvContent.setTextColor(Color.BLACK);
            }

            holder.tvFormat.setText(mData.get(position));
            return convertView;
        }

    }

    /**
     * Pairs a display name with the tag the handlers branch on; both start as empty strings, which
     * is what the blank last entry keeps.
     */
    public class DataSourceStruct {
        String DataSourceName;
        String DataSourceTag;

        public DataSourceStruct() {
            super();
            DataSourceName = new String();
            DataSourceTag = new String();
        }

        public void setName(String field) {
            this.DataSourceName = field;
        }

        public String getName() {
            return DataSourceName;
        }

        public void setTag(String tag) {
            this.DataSourceTag = tag;
        }

        public String getTag() {
            return DataSourceTag;
        }
    }

    /**
     * Rows of source names at text size 20, with the selected one in red.
     */
    public class DataSourceListAdapter extends BaseAdapter {
        private Context context; // 运行上下文
        private List<DataSourceStruct> mData;
        TextView m_tv_Sheet;
        int selectItem;

        public DataSourceListAdapter(Context context,
                                     List<DataSourceStruct> data) {
            this.context = context;
            mData = data;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            DataSourceListHolder holder = null;

            if (convertView == null) {
                holder = new DataSourceListHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_datasource_sheet, null);
                holder.iconObj = (ImageView) convertView
                        .findViewById(R.id.sheetIcon);
                holder.tvDsName = (TextView) convertView
                        .findViewById(R.id.tvSheetName);
                holder.tvDsName.setTextSize(20);
                convertView.setTag(holder);
            } else {
                holder = (DataSourceListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.tvDsName.setTextColor(Color.RED); // 设置字体颜色
            } else {
                holder.tvDsName.setTextColor(Color.BLACK);

            }
            DataSourceStruct ds = (DataSourceStruct) mData.get(position);
            holder.tvDsName.setText(ds.getName());

            return convertView;
        }

    }

    /**
     * Views of one external-field row, cached in the row's tag by ExtDataListAdapter so recycled
     * rows skip the lookups.
     */
    public final class ExtDataListHolder {
        public ImageView iconObj;
        public TextView tvDbName;
        public TextView tvTableName;
        public TextView tvFieldName;
    }

    /**
     * 列表控件的Holder
     */
    public final class TextDataListHolder {
        public ImageView iconObj;
        public TextView tvName;
        public TextView tvContent;
    }

    /**
     * 列表控件的Holder
     */
    public final class DateTimeFormatListHolder {
        public ImageView iconObj;
        /**
         * Bound to the row's name view; it receives the pattern text.
         */
        public TextView tvFormat;
        public TextView tvContent;
    }

    /**
     * 列表控件的Holder
     */
    public final class DataSourceListHolder {
        public ImageView iconObj;
        public TextView tvDsName;
        public TextView tvDataSourceTag;
    }

    /**
     * 列表控件的Holder
     */
    public final class ListViewHolder {
        public TextView tvDataSourceName;
        public ImageView iconObj;
        public TextView tvDataSourceContent;
    }

    /**
     * Auto-reset check views of the external and serial panels, assigned by initExtDataView and
     * initSerialDataView.
     */
    ImageCheckView m_icv_ExtDbAutoReset, m_icv_SerialAutoReset;

    /**
     * External panel fields, found inside mExtDataView, so they are separate views from the serial
     * fields even though both panels use the same child ids.
     */
    ImageTextView m_itv_ExtDbContent, m_itv_ExtDbStep,
            m_itv_ExtDbChangeType, m_itv_ExtDbChangeFreq, m_itv_ExtDbLimit,
            m_itv_ExtDbContentAfterReset, m_itv_ExtDbCurentRecordId;

    /**
     * Serial panel fields, found inside mSerialDataView and filled by the serial branches of the
     * handlers.
     */
    ImageTextView m_itv_SerialContent, m_itv_SerialStep,
            m_itv_SerialChangeType, m_itv_SerialChangeFreq, m_itv_SerialLimit,
            m_itv_SerialContentAfterReset;

}
