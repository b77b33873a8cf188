/*
 * Builds the data-source panel for a selected design element: a list of its dependency entries
 * (ExSurface rows), a chooser for the kind of source, and one sub-panel per kind (constant text,
 * date, time, serial counter, external database field, linked object). changeCurActiveX or
 * changeCurComponent binds mDependList to a fresh ListViewShowAdapter, and selecting a row makes
 * that entry mCurExSurface, which later edits write into in place. Most edits go through InputDlg:
 * a setX or selectX method builds inputView and opens the dialog with a control tag, and
 * onInputDlgClick reads inputView back by that tag and updates the sub-panel label and the current
 * entry. The bNewVersion flag on the host PrintDesignActivity chooses between the component path
 * (changeComponentDataSource, DlgComponentTextContent) and the ActiveX path (changeDataSource,
 * InputDlg). Changes that reach modifyDataToList, or the end of onInputDlgClick, mark the paper
 * layout's design as modified.
 */
package com.printer.activex;

import android.app.AlertDialog;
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
import com.component.propertydlg.DlgComponentTextContent;
import com.lvrenyang.printescheme.R;
import com.printer.db.SQLiteImpl;
import com.printer.mainframe.PrintDesignActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FormDataSource extends RelativeLayout implements ImageCheckView.IMyCheckClick, ImageTextView.IMyClick,
		InputDlg.IMyClick, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

	View mView;
	/**
	 * One sub-panel per kind of source; hideAllViews hides them all, and changeDataSource or
	 * changeComponentDataSource then shows the one for the chosen kind.
	 */
	View mConstDataView;
	View mSerialDataView;
	View mDateDataView;
	View mTimeDataView;
	View mInputDataView;
	View mExtDataView;
	View mObjDataView;
	View mVarDataView;
	/**
	 * The dependency entry currently selected in the list; dialog replies and picker choices are
	 * written into this object in place. It is null before any row is chosen and is cleared when
	 * the element is removed or cannot take a data source.
	 */
	com.nornedex.ExSurface mCurExSurface;
	/**
	 * Host activity, obtained by casting the constructor's context; it supplies the bNewVersion
	 * switch, the paper layout that is marked modified, setInfoText and changeContent.
	 */
	PrintDesignActivity printDesignActivity;

	RelativeLayout m_Layout_Database;
	RelativeLayout m_Layout_Excel;
	RelativeLayout m_Layout_Const;
	RelativeLayout m_Layout_Date;
	RelativeLayout m_Layout_Time;
	RelativeLayout m_Layout_Input;
	RelativeLayout m_Layout_BindLabel;
	RelativeLayout m_Layout_AutoVar;
	TextView m_TV_Layout_Const_ConstData;
	Spinner m_SP_Layout_Date_DateUint;
	Spinner m_SP_Layout_Time_TimeFormat;
	EditText m_ED_Layout_Date_DateShift;
	EditText m_ED_Layout_Time_TimeShift;
	TextView m_TV_Layout_Date_DateUint;
	TextView m_TV_Layout_Date_DateFormat;
	TextView m_TV_Layout_Date_DateShift;
	TextView m_TV_Layout_Time_TimeUint;
	TextView m_TV_Layout_Time_TimeFormat;
	TextView m_TV_Layout_Time_TimeShift;

	Spinner m_SP_DateFormat;
	Spinner m_SP_TimeFormat;
	Button m_Btn_ExcelFile;
	TextView m_TV_ExcelFile;
	TextView m_TV_Source;
	TextView m_TV_SubStrim;

	EditText m_ED_ExcelCell;
	EditText m_ED_InputTitle;
	EditText m_ED_InputContent;
	EditText m_ED_VarStep;
	EditText m_ED_VarBitWidth;
	Button m_Btn_Add;
	Button m_Btn_Modify;
	Button m_Btn_Ok;
	Spinner m_SP_ExcelSheet;
	Spinner m_Sp_SelectSource;
	Spinner m_Sp_ExtData;
	ListView m_LV_Selected_DataSource;
	/**
	 * Adapter over mDependList, rebuilt whenever a new element is bound; its selectItem is the
	 * highlighted row and is the row the delete button removes.
	 */
	ListViewShowAdapter m_LV_Adapter;
	Spinner m_sp_DataSource;
	Button m_Btn_Delete;
	RelativeLayout m_DataSourceLayout;
	DataSourceListAdapter m_DataSourceListAdapter;
	/**
	 * Candidate entries for the linked-object kind; getSelectTextObj and the TextObj branch of
	 * changeDataSource index into it.
	 */
	List<com.nornedex.ExSurface> m_ExtSurfaceList;
	ImageTextView m_itv_DataSource;
	ImageTextView m_itv_DataSource_Text;
	RelativeLayout m_VarDataLayout;
	/**
	 * Kinds of source in a fixed order; the choice dialog reports indices into this list, and the
	 * final entry with an empty tag is a placeholder the dialog leaves out.
	 */
	List m_DataSourceList = new ArrayList();
	String[] m_SourceListStr;
	List m_DateFormatList = new ArrayList();
	List m_TimeFormatList = new ArrayList();
	/**
	 * FieldsData rows from the local database, refilled by initExtDataList; the ext-data picker,
	 * convertExtDataToExSurface and getSelectExtObj all use indices into it, so a picker's reply
	 * is only meaningful against the list as it was when the picker opened.
	 */
	List m_ExtDataList = new ArrayList();
	/**
	 * Index applied when the kind-choice dialog's OK is pressed; it starts at 0, the constant-text
	 * kind.
	 */
	int mDataSourceChoice = 0;
	/**
	 * Last confirmed indices for the linked-object and ext-data pickers; -1 means none, and
	 * confirming a picker with no row tapped can store -1 again.
	 */
	int mTextObjChoice = -1;
	int mExtObjChoice = -1;
	int mDateFormatChoice = -1;
	int mTimeFormatChoice = -1;
	String m_CurSelDataSource;
	ImageTextView m_itv_ConstData = null;
	ImageTextView m_itv_DateFormat = null;
	ImageTextView m_itv_TimeFormat = null;
	ImageTextView m_itv_ExtData_Step = null;
	ImageTextView m_itv_ExtData_Field = null;
	ImageTextView m_itv_SerialContent;
	ImageTextView m_itv_SerialStep;
	ImageTextView m_itv_SerialChangeFreq;
	ImageTextView m_itv_SerialChangeType;
	ImageTextView m_itv_SerialLimit;
	ImageTextView m_itv_SerialContentAfterReset;
	ImageCheckView m_icv_SerialAutoReset;
	ImageTextView m_itv_ExtDbContent;
	ImageTextView m_itv_ExtDbStep;
	ImageTextView m_itv_ExtDbChangeFreq;
	ImageTextView m_itv_ExtDbChangeType;
	ImageTextView m_itv_ExtDbCurentRecordId;
	ImageTextView m_itv_ExtDbLimit;
	ImageTextView m_itv_ExtDbContentAfterReset;
	ImageCheckView m_icv_ExtDbAutoReset;
	/**
	 * View hosted by the InputDlg most recently opened; each setX or selectX method replaces it,
	 * and onInputDlgClick casts it according to the returned tag (EditText, ScrollView or a list
	 * layout), so a reply is read from whichever view was built last.
	 */
	View inputView;

	/**
	 * Tag of the EditText that last gained focus, set by onFocusChange and matched by
	 * onTextChanged; the empty default matches none of its branches.
	 */
	String m_CurSelEditTag = "";
	EditText m_CurSelEdit = null;
	String[] mDataSourceTags;
	ActiveXBase mCurActiveX = null;
	ComponentBase mCurComponent = null;
	View m_View;
	/**
	 * Dependency list of the bound element; changeCurActiveX stores the element's own list object
	 * here, so additions, removals and in-place edits made through this panel act on that
	 * element's entries.
	 */
	List<com.nornedex.ExSurface> mDependList;
	Context context;
	String m_SourceTag;
	FieldsData mExtData = new FieldsData();
	int mWidth = 0;
	int mHeight = 0;
	private int[] imageIds = new int[] { R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher };
	/**
	 * Picker adapters built once in init and kept, so the highlighted date or time format carries
	 * over between dialog openings.
	 */
	DateTimeFormatListAdapter mDateFormatListAdapter;
	DateTimeFormatListAdapter mTimeFormatListAdapter;
	ExtDataListAdapter mExtDataListAdapter;
	TextDataListAdapter mTextDataListAdapter;
	List<ActiveXBase> mRelatedList;

	/**
	 * The context must be a PrintDesignActivity, because init casts it to that type and would
	 * throw ClassCastException otherwise.
	 */
	public FormDataSource(Context context) {
		super(context);

		this.context = context;

		init();
	}

	/**
	 * Finds the linked-object picker inside its own sub-panel and labels it with the name of the
	 * entry tagged TextObj; m_DataSourceList must already be filled, which init ensures by calling
	 * initDataSource first.
	 */
	private void initTextDataView() {
		int i;

		m_itv_DataSource_Text = (ImageTextView) mObjDataView.findViewById(R.id.itv_datasource_obj);

		for (i = 0; i < m_DataSourceList.size(); i++) {
			DataSourceStruct dsItem = (DataSourceStruct) m_DataSourceList.get(i);

			String strTag = dsItem.getTag();

			if (strTag.equals("TextObj")) {
				m_itv_DataSource_Text.setTextLabel(dsItem.getName());

				break;
			}
		}

		// The tag is the key that onMyClick and onInputDlgClick compare against, so the same
		// string must be used in all three places.
		m_itv_DataSource_Text.setTag("SelectTextObj");
		m_itv_DataSource_Text.setOnMyClickListener(this);
	}

	/**
	 * Wires the external-database sub-panel: each control is found inside mExtDataView and given
	 * the tag that onMyClick dispatches on.
	 */
	private void initExtDataView() {
		DataSourceStruct dsItem = null;
		int i;

		for (i = 0; i < m_DataSourceList.size(); i++) {
			dsItem = (DataSourceStruct) m_DataSourceList.get(i);

			String strTag = dsItem.getTag();

			if (strTag.equals("ExtObj")) {
				break;
			}
		}

		// Lookups go through mExtDataView rather than this because the serial sub-panel reuses the
		// same ids (itv_content, itv_varstep and so on); a search of the whole layout would return
		// whichever match it reaches first.
		m_itv_ExtData_Field = (ImageTextView) mExtDataView.findViewById(R.id.itv_extdatafield);
		m_itv_ExtData_Field.setTag("ExtDataField");
		m_itv_ExtData_Field.setOnMyClickListener(this);

		m_itv_ExtDbContent = (ImageTextView) mExtDataView.findViewById(R.id.itv_content);
		m_itv_ExtDbStep = (ImageTextView) mExtDataView.findViewById(R.id.itv_varstep);
		m_itv_ExtDbChangeType = (ImageTextView) mExtDataView.findViewById(R.id.itv_vartype);
		m_itv_ExtDbChangeFreq = (ImageTextView) mExtDataView.findViewById(R.id.itv_varFreq);
		m_itv_ExtDbLimit = (ImageTextView) mExtDataView.findViewById(R.id.itv_varLimit);
		m_itv_ExtDbContentAfterReset = (ImageTextView) mExtDataView.findViewById(R.id.itv_varValReset);
		m_icv_ExtDbAutoReset = (ImageCheckView) mExtDataView.findViewById(R.id.icv_varReset);
		m_itv_ExtDbCurentRecordId = (ImageTextView) mExtDataView.findViewById(R.id.itv_extdatarecord);

		// These tag strings are matched in onMyClick to open the right dialog and again in
		// onInputDlgClick to apply the reply, so a rename has to be made in every place.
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
	 * Same wiring as the ext-data panel but scoped to mSerialDataView, so the shared layout ids
	 * resolve to the serial panel's own controls.
	 */
	private void initSerialDataView() {
		m_itv_SerialContent = (ImageTextView) mSerialDataView.findViewById(R.id.itv_content);
		m_itv_SerialStep = (ImageTextView) mSerialDataView.findViewById(R.id.itv_varstep);
		m_itv_SerialChangeType = (ImageTextView) mSerialDataView.findViewById(R.id.itv_vartype);
		m_itv_SerialChangeFreq = (ImageTextView) mSerialDataView.findViewById(R.id.itv_varFreq);
		m_itv_SerialLimit = (ImageTextView) mSerialDataView.findViewById(R.id.itv_varLimit);
		m_itv_SerialContentAfterReset = (ImageTextView) mSerialDataView.findViewById(R.id.itv_varValReset);
		m_icv_SerialAutoReset = (ImageCheckView) mSerialDataView.findViewById(R.id.icv_varReset);

		// The content control's tag SerialFirstVal leads onInputDlgClick to write the reply both
		// to ObjContent and into the encoded Remark1.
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
	 * Wires the constant-text control; its tag ConstData opens either the InputDlg editor or the
	 * component dialog, depending on bNewVersion.
	 */
	private void initConstDataView() {
		m_itv_ConstData = (ImageTextView) mConstDataView.findViewById(R.id.itv_constdata);
		m_itv_ConstData.setTag("ConstData");

		m_itv_ConstData.setOnMyClickListener(this);
	}

	private void initDateDataView() {
		m_itv_DateFormat = (ImageTextView) mDateDataView.findViewById(R.id.itv_dateformat);

		m_itv_DateFormat.setTag("DateFormat");
		m_itv_DateFormat.setOnMyClickListener(this);
	}

	private void initTimeDataView() {
		m_itv_TimeFormat = (ImageTextView) mTimeDataView.findViewById(R.id.itv_timeformat);

		m_itv_TimeFormat.setTag("TimeFormat");
		m_itv_TimeFormat.setOnMyClickListener(this);
	}

	/**
	 * Format patterns offered by the date picker; entry 0, "yyyy/M/d dddd", is the default applied
	 * when an entry is switched to the date kind. The adapter holds this same list object, so
	 * later additions would show up in the picker.
	 */
	private void initDateFormat() {
		int i;
		String[] strFormat = { "yyyy/M/d dddd", "yyyy/M/d", "yyyy-M-d", "yyyy.M.d", "yyyy-MM-dd", "yyyy/MM/dd",
				"yyyy.MM.dd", "yy-M-d", "yy/M/d", "yy.M.d", "yy/MM/dd" };

		for (i = 0; i < strFormat.length; i++) {
			m_DateFormatList.add(strFormat[i]);
		}

		mDateFormatListAdapter = new DateTimeFormatListAdapter(context, m_DateFormatList);
	}

	/**
	 * Time patterns for the time picker; entry 0, "hh:mm:ss", is the default for a new time entry.
	 */
	private void initTimeFormat() {
		int i;
		String[] strFormat = { "hh:mm:ss", "hh:mm", "hh" };

		for (i = 0; i < strFormat.length; i++) {
			m_TimeFormatList.add(strFormat[i]);
		}

		mTimeFormatListAdapter = new DateTimeFormatListAdapter(context, m_TimeFormatList);
	}

	/**
	 * Builds the kinds in display order: constant, date, time, linked object, external database,
	 * serial, then an empty placeholder. The placeholder must stay last because selectDataSource
	 * sizes its item array one short and writes items by list index.
	 */
	private void initDataSource() {
		DataSourceStruct dataSource = new DataSourceStruct();

		dataSource.setName(context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata));
		dataSource.setTag("ConstObj");
		m_DataSourceList.add(dataSource);

		dataSource = new DataSourceStruct();
		dataSource.setName(context.getResources().getString(R.string.main_attribtab_ds_datatype_date));
		dataSource.setTag("DateObj");
		m_DataSourceList.add(dataSource);

		dataSource = new DataSourceStruct();
		dataSource.setName(context.getResources().getString(R.string.main_attribtab_ds_datatype_time));
		dataSource.setTag("TimeObj");
		m_DataSourceList.add(dataSource);

		dataSource = new DataSourceStruct();
		dataSource.setName(context.getResources().getString(R.string.main_attribtab_ds_datatype_object));
		dataSource.setTag("TextObj");
		m_DataSourceList.add(dataSource);

		dataSource = new DataSourceStruct();
		dataSource.setName(context.getResources().getString(R.string.main_attribtab_ds_datatype_extdb));
		dataSource.setTag("ExtObj");
		m_DataSourceList.add(dataSource);

		dataSource = new DataSourceStruct();
		dataSource.setName(context.getResources().getString(R.string.main_attribtab_ds_datatype_serial));
		dataSource.setTag("SerialObj");
		m_DataSourceList.add(dataSource);

		dataSource = new DataSourceStruct();
		dataSource.setName("");
		dataSource.setTag("");
		m_DataSourceList.add(dataSource);
	}

	/**
	 * Order matters: the lists are built first because initTextDataView reads m_DataSourceList,
	 * the layout is added before any findViewById on this so the lookups can reach its children,
	 * and the sub-panel fields are assigned before hideAllViews and the init*View helpers use
	 * them.
	 */
	private void init() {
		initDataSource();
		initDateFormat();
		initTimeFormat();

		m_ExtSurfaceList = new ArrayList<com.nornedex.ExSurface>();

		printDesignActivity = (PrintDesignActivity)context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added, so this RelativeLayout becomes its parent.
		mView = inflater.inflate(R.layout.mainframe_datasource_main, null);
		addView(mView);

		mDataSourceTags = context.getResources().getStringArray(R.array.datasourcetag);

		mConstDataView = (View) findViewById(R.id.rl_constdata);
		mSerialDataView = (View) findViewById(R.id.rl_serialdata);
		mDateDataView = (View) findViewById(R.id.rl_datedata);
		mTimeDataView = (View) findViewById(R.id.rl_timedata);
		mInputDataView = (View) findViewById(R.id.rl_inputdata);
		mExtDataView = (View) findViewById(R.id.rl_extdata);
		mObjDataView = (View) findViewById(R.id.rl_objdata);

		m_itv_DataSource = (ImageTextView) findViewById(R.id.itv_datasource);
		m_itv_DataSource.setTag("DataSource");

		m_itv_DataSource.setOnMyClickListener(this);

		// The starting state hides every sub-panel and then shows only the constant panel.
		hideAllViews();

		mConstDataView.setVisibility(VISIBLE);

		initTextDataView();
		initSerialDataView();
		initConstDataView();
		initDateDataView();
		initTimeDataView();
		initExtDataView();

		m_LV_Selected_DataSource = (ListView) findViewById(R.id.lv_selected_datasource);

		// A tapped row goes through listViewSelected, which makes that entry current and
		// redisplays its kind in the sub-panel.
		m_LV_Selected_DataSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listViewSelected(position);
			}
		});

		// The tag Delete is what onClick checks to run the delete path.
		m_Btn_Delete = (Button) findViewById(R.id.btn_delete);
		m_Btn_Delete.setOnClickListener(this);
		m_Btn_Delete.setTag("Delete");

		// The panel stays hidden until changeCurActiveX or changeCurComponent is given an element
		// that accepts a data source.
		this.setVisibility(View.GONE);
	}

	/**
	 * Deep-copies a list by writing it with Java serialization into a byte array and reading it
	 * back, so the result is built from new objects throughout. Every element, and everything it
	 * references, must be Serializable, otherwise writeObject throws NotSerializableException, an
	 * IOException. Example: a list of two lists of strings yields two fresh inner lists holding
	 * equal strings.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> deepCopy(final List<T> src) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

		ObjectOutputStream out = new ObjectOutputStream(byteOut);
		out.writeObject(src);

		ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());

		ObjectInputStream in = new ObjectInputStream(byteIn);

		return (List<T>) in.readObject();
	}

	/**
	 * Copies source into dest, rebuilding nested lists as new ArrayLists while other elements are
	 * added by reference. dest must start empty, because the recursive call finds the new inner
	 * list with dest.get(i), which only matches when dest's size equals the loop index. Example:
	 * [a, [b, c]] gives dest [a, new [b, c]] where a, b and c are the same objects.
	 */
	public void copyArrayList(List source, List dest) {
		for (int i = 0; i < source.size(); i++) {
			Object obj = source.get(i);

			if (obj instanceof List) {
				// 若是list,则再次递归
				List<Object> tempList = new ArrayList<Object>();
				dest.add(tempList);
				// Appending the empty list first and then recursing into it keeps the copy at the
				// same index i as in source.
				copyArrayList((List) obj, (List) dest.get(i));
			} else {
				dest.add(obj);
			}
		}
	}

	// 实现InputDlg的回调
	@Override
	public void onInputDlgClick(String strResult, String ctrlTag) {
		// Applies an InputDlg reply; only an ok result does anything. The tag is the one the
		// dialog was opened with and decides how inputView is read and which field of
		// mCurExSurface changes. Two separate if-chains run, the first for serial, constant and
		// picker tags, the second for ExtDb tags; a branch that returns early also skips marking
		// the design modified at the end.
		if (strResult.equals(("ok")) == true) {
			if (ctrlTag.equals("SerialFirstVal") == true) {
				// setSerialFirstVal built inputView as a plain EditText, so the cast matches for
				// this tag; this branch needs a current entry, since it writes to mCurExSurface
				// directly.
				String strContent = ((EditText) inputView).getText().toString();

				m_itv_SerialContent.setText(strContent);
				// The content is stored twice, as ObjContent for display and inside the encoded
				// Remark1 through SerialObject.changeContent, so the two stay in agreement.
				mCurExSurface.setObjContent(strContent);

				String strRemark = mCurExSurface.getRemark1();
				String strNewRemark = SerialObject.changeContent(strRemark, strContent);

				mCurExSurface.setRemark1(strNewRemark);

				m_LV_Adapter.notifyDataSetChanged();
			} else if (ctrlTag.equals("SerialStep") == true) {
				String strStep = ((EditText) inputView).getText().toString();

				m_itv_SerialStep.setText(strStep);

				m_LV_Adapter.notifyDataSetChanged();

				// The panel label and list refresh happen before this check, so a non-serial entry
				// shows the typed step without storing it; only a serial entry with an attached
				// SerialObject takes the value.
				if (mCurExSurface.type != com.nornedex.ExSurface.SERIALDATA) {
					return;
				}

				SerialObject extObject = (SerialObject) mCurExSurface.getExtObj();

				if (extObject == null) {
					return;
				}
				int nStep;
				// Text that is not an integer becomes 0: "5" sets step 5, while "abc" or an empty
				// reply sets step 0.
				try {
					nStep = Integer.parseInt(strStep);
				} catch (Exception e) {
					nStep = 0;
				}
				// Remark1 is regenerated from the updated object so the encoded string carries the
				// new step.
				extObject.setStep(nStep);
				String nStrExtObj = SerialObject.generateSerialString(extObject);

				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("SerialChangeType")) {
				String strChangeType = ((EditText) inputView).getText().toString();

				m_itv_SerialChangeType.setText(strChangeType);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.SERIALDATA) {
					return;
				}

				SerialObject extObject = (SerialObject) mCurExSurface.getExtObj();

				if (extObject == null) {
					return;
				}
				int nChangeType;

				// A reply that is not an integer keeps the previous change type. The panel shows
				// the type as a word (the increase or decrease text), so confirming with that word
				// untouched leaves the type as it was.
				try {
					nChangeType = Integer.parseInt(strChangeType);
				} catch (Exception e) {
					nChangeType = extObject.getChangeType();
				}
				extObject.setChangeType(nChangeType);

				String nStrExtObj = SerialObject.generateSerialString(extObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("SerialChangeFreq") == true) {
				String strChangeFreq = ((EditText) inputView).getText().toString();

				m_itv_SerialChangeFreq.setText(strChangeFreq);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.SERIALDATA) {
					return;
				}

				SerialObject extObject = (SerialObject) mCurExSurface.getExtObj();

				if (extObject == null) {
					return;
				}

				int nChangeFreq;

				// A non-numeric frequency becomes 0, as with the step.
				try {
					nChangeFreq = Integer.parseInt(strChangeFreq);
				} catch (Exception e) {
					nChangeFreq = 0;
				}
				extObject.setChangeFreq(nChangeFreq);

				String nStrExtObj = SerialObject.generateSerialString(extObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("SerialLimit") == true) {
				String strLimit = ((EditText) inputView).getText().toString();

				m_itv_SerialLimit.setText(strLimit);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.SERIALDATA) {
					return;
				}

				SerialObject extObject = (SerialObject) mCurExSurface.getExtObj();

				if (extObject == null) {
					return;
				}
				// The limit is stored as the raw reply text, with no numeric parsing.
				extObject.setLimit(strLimit);

				String nStrExtObj = SerialObject.generateSerialString(extObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("SerialValAfterReset")) {
				String strValAfterReset = ((EditText) inputView).getText().toString();

				m_itv_SerialContentAfterReset.setText(strValAfterReset);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.SERIALDATA) {
					return;
				}

				SerialObject extObject = (SerialObject) mCurExSurface.getExtObj();

				if (extObject == null) {
					return;
				}

				// The value after reset is also stored as text, unparsed.
				extObject.setValAfterReset(strValAfterReset);

				String nStrExtObj = SerialObject.generateSerialString(extObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("ConstData") == true) {
				// Constant edit through InputDlg: the text goes straight into ObjContent and the
				// element is redrawn through ActiveXBase.updateWindow with mCurActiveX. With no
				// current entry only the panel label changes and the design is not marked
				// modified.
				String strConstData = ((EditText) inputView).getText().toString();

				m_itv_ConstData.setText(strConstData);

				if (mCurExSurface == null) {
					return;
				}

				mCurExSurface.ObjContent = strConstData;

				m_LV_Adapter.notifyDataSetChanged();

				ActiveXBase.updateWindow(mCurActiveX);
			} else if (ctrlTag.equals("ConstData_NewVersion") == true) {
				// Expects inputView to be a ScrollView holding a LinearLayout with id 1000 and an
				// EditText with id 1001; only that one field is read, and the component is
				// refreshed through the activity rather than updateWindow.
				LinearLayout layout = (LinearLayout) ((ScrollView) inputView).findViewById(1000);

				// 取一行EditText的content
				EditText editText = (EditText) layout.findViewById(1001);

				String content = editText.getText().toString();

				m_itv_ConstData.setText(content);

				if (mCurExSurface == null) {
					return;
				}

				mCurExSurface.ObjContent = content;

				m_LV_Adapter.notifyDataSetChanged();

				printDesignActivity.changeContent(mCurComponent);
			} else if (ctrlTag.equals("ConstData_MultiGroup") == true) {
				// Expects the same ScrollView and LinearLayout, where half of the layout's
				// children are EditTexts numbered from id 1001. Each group's text is followed by
				// three carriage returns, the last one included: with 6 children it reads ids 1001
				// to 1003 and builds "a\r\r\rb\r\r\rc\r\r\r". An odd child count is rounded down
				// by the integer division.
				LinearLayout layout = (LinearLayout) ((ScrollView) inputView).findViewById(1000);

				int childCount = layout.getChildCount();

				// 取所有的EditText的content
				EditText editText;
				String content = "";

				for (int i = 0; i < childCount / 2; i++) {
					editText = (EditText) layout.findViewById(1001 + i);
					content += editText.getText();

					content += "\r\r\r";
				}

				m_itv_ConstData.setText(content);
				if (mCurExSurface != null) {
					mCurExSurface.ObjContent = content;
					m_LV_Adapter.notifyDataSetChanged();
				}
				// Here the component receives the joined text even when there is no current entry.
				printDesignActivity.changeContent(mCurComponent, content);
			} else if (ctrlTag.equals("ExtDataField")) {
				// ExtDataListAdapter starts with selection -1, so confirming without tapping a row
				// passes -1, which getSelectExtObj ignores, and mExtObjChoice becomes -1.
				int selItem = mExtDataListAdapter.getSelectItem();

				getSelectExtObj(selItem);

				mExtObjChoice = selItem;
				if (mCurExSurface == null) {
					return;
				}
			} else if (ctrlTag.equals("SelectTextObj")) {
				// The tapped index from the linked-object picker is applied through
				// getSelectTextObj, which ignores negative values, and is remembered in
				// mTextObjChoice.
				int selItem = mTextDataListAdapter.getSelectItem();

				getSelectTextObj(selItem);

				mTextObjChoice = selItem;
				if (mCurExSurface == null) {
					return;
				}
			} else if (ctrlTag.equals("DateFormat")) {
				// DateTimeFormatListAdapter's selection starts at 0, so confirming without a tap
				// applies the first format.
				int selItem = mDateFormatListAdapter.getSelectItem();

				getSelectDateFormat(selItem);

				if (mCurExSurface == null) {
					return;
				}
			} else if (ctrlTag.equals("TimeFormat")) {
				int selItem = mTimeFormatListAdapter.getSelectItem();

				getSelectTimeFormat(selItem);

				if (mCurExSurface == null) {
					return;
				}
			}

			// ExtDb tags match none of the branches above, so for them this second chain is the
			// one that acts; like the serial branches these need a current entry.
			if (ctrlTag.equals("ExtDbContent") == true) {
				String strContent = ((EditText) inputView).getText().toString();

				m_itv_ExtDbContent.setText(strContent);
				// As with serial content, the text goes into ObjContent and into the encoded
				// Remark1, here through ExcelObject.changeContent.
				mCurExSurface.setObjContent(strContent);

				String strRemark = mCurExSurface.getRemark1();

				String strNewRemark = ExcelObject.changeContent(strRemark, strContent);

				mCurExSurface.setRemark1(strNewRemark);

				m_LV_Adapter.notifyDataSetChanged();
			} else if (ctrlTag.equals("ExtDbStep") == true) {
				String strStep = ((EditText) inputView).getText().toString();

				m_itv_ExtDbStep.setText(strStep);

				m_LV_Adapter.notifyDataSetChanged();

				// Only an external-database entry with an attached ExcelObject stores the value;
				// other entries only show it.
				if (mCurExSurface.type != com.nornedex.ExSurface.EXTDATA) {
					return;
				}

				ExcelObject excelObject = (ExcelObject) mCurExSurface.getExtObj();

				if (excelObject == null) {
					return;
				}
				int nStep;
				try {
					nStep = Integer.parseInt(strStep);
				} catch (Exception e) {
					nStep = 0;
				}
				excelObject.setStep(nStep);
				String nStrExtObj = ExcelObject.generateSerialString(excelObject);

				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("ExtDbChangeType")) {
				String strChangeType = ((EditText) inputView).getText().toString();

				m_itv_ExtDbChangeType.setText(strChangeType);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.EXTDATA) {
					return;
				}

				ExcelObject excelObject = (ExcelObject) mCurExSurface.getExtObj();

				if (excelObject == null) {
					return;
				}
				int nChangeType;

				try {
					nChangeType = Integer.parseInt(strChangeType);
				} catch (Exception e) {
					// As for serial entries, a non-numeric reply, such as the word shown in the
					// panel, keeps the current change type.
					nChangeType = excelObject.getChangeType();
				}
				excelObject.setChangeType(nChangeType);

				String nStrExtObj = ExcelObject.generateSerialString(excelObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("ExtDbChangeFreq") == true) {
				String strChangeFreq = ((EditText) inputView).getText().toString();

				m_itv_ExtDbChangeFreq.setText(strChangeFreq);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.EXTDATA) {
					return;
				}

				ExcelObject excelObject = (ExcelObject) mCurExSurface.getExtObj();

				if (excelObject == null) {
					return;
				}

				int nChangeFreq;

				try {
					nChangeFreq = Integer.parseInt(strChangeFreq);
				} catch (Exception e) {
					nChangeFreq = 0;
				}
				excelObject.setChangeFreq(nChangeFreq);

				String nStrExtObj = ExcelObject.generateSerialString(excelObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("ExtDbCurRecord") == true) {
				String strCurRecord = ((EditText) inputView).getText().toString();

				m_itv_ExtDbCurentRecordId.setText(strCurRecord);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.EXTDATA) {
					return;
				}

				ExcelObject excelObject = (ExcelObject) mCurExSurface.getExtObj();

				if (excelObject == null) {
					return;
				}

				int nCurRecord;

				// A record id that is not an integer becomes 0.
				try {
					nCurRecord = Integer.parseInt(strCurRecord);
				} catch (Exception e) {
					nCurRecord = 0;
				}
				excelObject.setCurRecordId(nCurRecord);

				String nStrExtObj = ExcelObject.generateSerialString(excelObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("ExtDbLimit") == true) {
				String strLimit = ((EditText) inputView).getText().toString();

				m_itv_ExtDbLimit.setText(strLimit);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.EXTDATA) {
					return;
				}

				ExcelObject excelObject = (ExcelObject) mCurExSurface.getExtObj();

				if (excelObject == null) {
					return;
				}
				excelObject.setLimit(strLimit);

				String nStrExtObj = ExcelObject.generateSerialString(excelObject);
				mCurExSurface.setRemark1(nStrExtObj);
			} else if (ctrlTag.equals("ExtDbContentAfterReset")) {
				String strValAfterReset = ((EditText) inputView).getText().toString();

				m_itv_ExtDbContentAfterReset.setText(strValAfterReset);

				m_LV_Adapter.notifyDataSetChanged();

				if (mCurExSurface.type != com.nornedex.ExSurface.EXTDATA) {
					return;
				}

				ExcelObject excelObject = (ExcelObject) mCurExSurface.getExtObj();

				if (excelObject == null) {
					return;
				}

				excelObject.setValAfterReset(strValAfterReset);

				String nStrExtObj = ExcelObject.generateSerialString(excelObject);
				mCurExSurface.setRemark1(nStrExtObj);
			}

			// Reached only when no branch returned early; a constant edit with no current entry,
			// or a step edit on a non-serial entry, leaves the design unmarked.
			printDesignActivity.getPaperLayout().setDesignIsModified();
		}
	}

	// 实现ImageTextView的回调
	@Override
	public void onMyClick(ImageTextView v) {
		// Dispatches taps on ImageTextView controls by their tag. Value controls pass their
		// current text so the dialog opens pre-filled with it; picker controls open a list dialog
		// instead.
		String ctrlTag = (String) v.getTag();

		if (ctrlTag.equals("DataSource")) {
			selectDataSource();
		} else if (ctrlTag.equals("SerialFirstVal")) {
			String strConstData = v.getText().toString();

			setSerialFirstVal(strConstData);
		} else if (ctrlTag.equals("SerialStep")) {
			String strConstData = v.getText().toString();

			setSerialStep(strConstData);
		} else if (ctrlTag.equals("SerialChangeType")) {
			String strConstData = v.getText().toString();

			setSerialChangeType(strConstData);
		} else if (ctrlTag.equals("SerialChangeFreq")) {
			String strConstData = v.getText().toString();

			setSerialChangeFreq(strConstData);
		} else if (ctrlTag.equals("SerialValAfterReset")) {
			String strConstData = v.getText().toString();

			setSerialValAfterReset(strConstData);
		} else if (ctrlTag.equals("SerialLimit")) {
			String strConstData = v.getText().toString();

			setSerialLimit(strConstData);
		} else if (ctrlTag.equals("ConstData")) {
			// With bNewVersion the component dialog opens with a null property list; changeContent
			// is the path that passes the component's own list.
			if (printDesignActivity.bNewVersion == true) {
				String strContent = v.getText().toString();
				setConstData1(strContent, null);
			} else {
				String strConstData = v.getText().toString();
				setConstData(strConstData);
			}
		} else if (ctrlTag.equals("SelectTextObj")) {
			selectTextObj();
		} else if (ctrlTag.equals("DateFormat")) {
			selectDateFormat();
		} else if (ctrlTag.equals("TimeFormat")) {
			selectTimeFormat();
		} else if (ctrlTag.equals("ExtDataField")) {
			selectExtDataField();
		}

		else if (ctrlTag.equals("ExtDbContent")) {
			String strConstData = v.getText().toString();

			setExtDbContent(strConstData);
		} else if (ctrlTag.equals("ExtDbStep")) {
			String strConstData = v.getText().toString();

			setExtDbStep(strConstData);
		} else if (ctrlTag.equals("ExtDbChangeType")) {
			String strConstData = v.getText().toString();

			setExtDbChangeType(strConstData);
		} else if (ctrlTag.equals("ExtDbChangeFreq")) {
			String strConstData = v.getText().toString();

			setExtDbChangeFreq(strConstData);
		} else if (ctrlTag.equals("ExtDbContentAfterReset")) {
			String strConstData = v.getText().toString();

			setExtDbContentAfterReset(strConstData);
		} else if (ctrlTag.equals("ExtDbLimit")) {
			String strConstData = v.getText().toString();

			setExtDbLimit(strConstData);
		} else if (ctrlTag.equals("ExtDbCurRecord")) {
			String strConstData = v.getText().toString();

			setExtDbCurRecord(strConstData);
		}
	}

	/**
	 * Opens the time-format picker. Tapping a row only moves the adapter's highlight; the format
	 * is applied in onInputDlgClick when the dialog returns ok with the TimeFormat tag.
	 */
	private void selectTimeFormat() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.list_extdata, null);

		ListView listView = (ListView) inputView.findViewById(R.id.lv_extdata);

		listView.setAdapter(mTimeFormatListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mTimeFormatListAdapter.setSelectItem(position);
				// Invalidating the data set makes the list redraw so the red highlight moves to
				// the tapped row.
				mTimeFormatListAdapter.notifyDataSetInvalidated();
			}
		});

		// The control's own tag is passed as the dialog tag, which routes the reply to the
		// TimeFormat branch.
		InputDlg inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_select_time_format),
				(String) m_itv_TimeFormat.getTag());

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Date counterpart of selectTimeFormat, with the same list layout and the same
	 * highlight-then-confirm flow under the DateFormat tag.
	 */
	private void selectDateFormat() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.list_extdata, null);

		ListView listView = (ListView) inputView.findViewById(R.id.lv_extdata);

		listView.setAdapter(mDateFormatListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDateFormatListAdapter.setSelectItem(position);
				mDateFormatListAdapter.notifyDataSetInvalidated();
			}
		});

		InputDlg inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_select_date_format),
				(String) m_itv_DateFormat.getTag());

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Shows the chosen time format; pos must be a valid index into m_TimeFormatList. The current
	 * entry only takes the format if it is already of the time kind, so picking a format while a
	 * date entry is current changes the label alone.
	 */
	private void getSelectTimeFormat(int pos) {
		m_itv_TimeFormat.setText((String) m_TimeFormatList.get(pos));

		if (mCurExSurface == null) {
			return;
		}

		if (mCurExSurface.type == com.nornedex.ExSurface.TIMEDATA) {
			mCurExSurface.ObjContent = m_itv_TimeFormat.getText();

			m_LV_Adapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * Date mirror of getSelectTimeFormat: only a DATEDATA entry receives the chosen pattern.
	 */
	private void getSelectDateFormat(int pos) {
		m_itv_DateFormat.setText((String) m_DateFormatList.get(pos));

		if (mCurExSurface == null) {
			return;
		}

		if (mCurExSurface.type == com.nornedex.ExSurface.DATEDATA) {
			mCurExSurface.ObjContent = m_itv_DateFormat.getText();

			m_LV_Adapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * Reloads the database fields and shows them in a picker. A new adapter is built on each
	 * opening, so the highlight starts at -1 and a selection from an earlier opening is not
	 * reused.
	 */
	private void selectExtDataField() {
		int i;

		initExtDataList();

		String[] strViewText = new String[m_ExtDataList.size()];

		for (i = 0; i < m_ExtDataList.size(); i++) {
			FieldsData tmpExtData = (FieldsData) m_ExtDataList.get(i);

			strViewText[i] = tmpExtData.fileName + ">" + tmpExtData.sheetName + ">" + tmpExtData.fieldsAlias;
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.list_extdata, null);

		ListView listView = (ListView) inputView.findViewById(R.id.lv_extdata);

		mExtDataListAdapter = new ExtDataListAdapter(context, m_ExtDataList);
		listView.setAdapter(mExtDataListAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mExtDataListAdapter.setSelectItem(position);
				mExtDataListAdapter.notifyDataSetInvalidated();
			}
		});

		InputDlg inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_select_ext_db),
				(String) m_itv_ExtData_Field.getTag());

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Reports whether objActiveX depends on curActiveX, directly or through a chain of
	 * linked-object entries. It searches depth-first: an OBJDATA entry whose name equals
	 * curActiveX's id returns true at once, otherwise the named element is looked up and searched
	 * in turn. Example: if B links to C and C links to A, isRelative(A, B) is true. Entries of
	 * other kinds, and names findActiveXByName cannot resolve, are passed over.
	 */
	private boolean isRelative(ActiveXBase curActiveX, ActiveXBase objActiveX) {
		int i;

		String curObjId = curActiveX.get_ObjId();

		boolean bFound = false;

		for (i = 0; i < objActiveX.mDependList.size(); i++) {
			com.nornedex.ExSurface mTextObjSurfaceTemp = objActiveX.mDependList.get(i);

			if (mTextObjSurfaceTemp.type != com.nornedex.ExSurface.OBJDATA) {
				continue;
			}

			// 如果找到自己，成立，返回
			if (curObjId.equals(mTextObjSurfaceTemp.ObjName)) {
				return true;
			} else {
				ActiveXBase temp = ActiveXBase.findActiveXByName(mTextObjSurfaceTemp.getObjName());

				if (temp != null) {
					bFound = isRelative(curActiveX, temp);

					if (bFound == true)
						return true;
				}
			}
		}

		// Reaching here means no path was found, since any match returns straight away.
		return bFound;
	}

	private void selectTextObj() {
	}

	/**
	 * Shows the kind-choice dialog and applies the chosen kind when OK is pressed. Closing it any
	 * other way applies nothing, though a tapped row still stays in mDataSourceChoice.
	 */
	private void selectDataSource() {
		int i;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.main_attribtab_ds_select_context_source));
		// 第二个参数是默认选项，此处设置为0
		String[] items = new String[m_DataSourceList.size() - 1];

		// The placeholder is the last list entry, so skipping it leaves items[i] matching
		// m_DataSourceList[i] for each kept row, and the index the dialog reports can be used
		// directly in getSelectDataSource.
		for (i = 0; i < m_DataSourceList.size(); i++) {
			DataSourceStruct dsSource = (DataSourceStruct) m_DataSourceList.get(i);

			if (dsSource.getTag().equals("") == true)
				continue;

			items[i] = dsSource.getName();
		}

		// mDataSourceChoice changes only when a row is tapped; the row it holds is drawn as checked.
		builder.setSingleChoiceItems(items, mDataSourceChoice, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mDataSourceChoice = which;
			}
		});
		// OK applies mDataSourceChoice, which still holds the previously applied index if no row
		// was tapped this time.
		builder.setPositiveButton(context.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						getSelectDataSource(mDataSourceChoice);
					}

				});

		builder.show();
	}

	/**
	 * Applies a linked-object choice: the candidate's name goes on the picker label and, when
	 * there is a current entry, the candidate's fields are copied into it.
	 */
	private void getSelectTextObj(int which) {
		if (which < 0)
			return;

		com.nornedex.ExSurface curSurface = m_ExtSurfaceList.get(which);
		m_itv_DataSource_Text.setText(curSurface.ObjName);

		if (mCurExSurface != null) {
			modifyDataToList(mCurExSurface, curSurface);
		}
	}

	/**
	 * Applies a database field: the label becomes "file>sheet>alias", and the current entry is
	 * overwritten with the entry built by convertExtDataToExSurface, which for Excel fields also
	 * resets the ext panel controls to their defaults.
	 */
	private void getSelectExtObj(int which) {
		if (which < 0)
			return;

		FieldsData tmpExtData = (FieldsData) m_ExtDataList.get(which);

		m_itv_ExtData_Field.setText(tmpExtData.fileName + ">" + tmpExtData.sheetName + ">" + tmpExtData.fieldsAlias);
		if (mCurExSurface != null) {
			if (which >= 0) {
				com.nornedex.ExSurface cursurface = convertExtDataToExSurface(which);

				modifyDataToList(mCurExSurface, cursurface);
			}
		}
	}

	/**
	 * Passes flag 0, meaning the user switched kinds, so the current entry is replaced with the
	 * defaults for that kind; bNewVersion picks the component or the ActiveX variant.
	 */
	private void getSelectDataSource(int pos) {
		DataSourceStruct curSelDataSource = (DataSourceStruct) m_DataSourceList.get(pos);
		if(printDesignActivity.bNewVersion){
			changeComponentDataSource(curSelDataSource, 0);
		}
		else {
			changeDataSource(curSelDataSource, 0);
		}
	}

	/**
	 * Constant editor through InputDlg: a plain EditText pre-filled with the current text, fully
	 * selected and focused, with a request for the soft keyboard, so typing replaces the old text
	 * at once.
	 */
	private void setConstData(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_const_text), "ConstData");
		editText.selectAll();
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		inputManager.showSoftInput(editText, 0);

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Runs when the component text dialog is dismissed. Result 100 applies the new text and
	 * property list to mCurComponent; any other result discards the edits. The component has to be
	 * set before the dialog closes, as changeContent does.
	 */
	private void dlgComponentTextContentClose(DlgComponentTextContent dlg) {
		if (dlg.getResult() == 100) {
			String content = dlg.getConstantString();

			printDesignActivity.changeContent(mCurComponent, content);
			List<List<String>> PropertyList = dlg.getAdvanceContentList();

			mCurComponent.setExtConstantObjList(PropertyList, 0);
		}
	}

	/**
	 * Opens the component text dialog pre-filled with text and property list; the reply is handled
	 * by dlgComponentTextContentClose on dismissal rather than through InputDlg.
	 */
	private void setConstData1(String stringConstData, List<List<Object>> listPropertyList) {
		DlgComponentTextContent dlg = new DlgComponentTextContent(context);

		dlg.setContent(stringConstData);

		dlg.setObjsExtObjList(listPropertyList);

		dlg.show();
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				dlgComponentTextContentClose((DlgComponentTextContent) dialog);
			}
		});
	}

	/**
	 * Serial-content editor. This and the other setSerial and setExtDb editors share one pattern:
	 * a new EditText pre-filled with the control's text becomes inputView, and the literal tag
	 * given to InputDlg must match a branch in onInputDlgClick.
	 */
	private void setSerialFirstVal(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_serialdata_org), "SerialFirstVal");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setExtDbContent(String strstringOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strstringOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_name), "ExtDbContent");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setSerialStep(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_serialdata_step), "SerialStep");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setExtDbStep(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_data_step), "ExtDbStep");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * The record id reply is parsed as an integer in onInputDlgClick, where text that is not a
	 * number becomes record 0.
	 */
	private void setExtDbCurRecord(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_currecord), "ExtDbCurRecord");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * The reply is expected to be a number; the word the panel shows for the type does not parse,
	 * so it keeps the previous type.
	 */
	private void setSerialChangeType(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_serialdata_increase_directory),
				"SerialChangeType");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setExtDbChangeType(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_increase_directory),
				"ExtDbChangeType");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setSerialChangeFreq(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_serialdata_change_freq),
				"SerialChangeFreq");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setExtDbChangeFreq(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_change_freq), "ExtDbChangeFreq");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setSerialValAfterReset(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_serialdata_reset_value),
				"SerialValAfterReset");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setExtDbContentAfterReset(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_reset_value),
				"ExtDbContentAfterReset");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setSerialLimit(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_serialdata_change_limit),
				"SerialLimit");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setExtDbLimit(String strOldText) {
		InputDlg inputDlg;

		EditText editText = new EditText(context);
		inputView = (View) editText;
		((EditText) inputView).setText(strOldText);

		inputDlg = new InputDlg(context, inputView,
				context.getResources().getString(R.string.main_attribtab_ds_input_extdb_change_limit), "ExtDbLimit");

		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Taps on the auto-reset check controls are ignored here; those controls only show the flag
	 * that changeDataSource and displayValueThread read from the stored object.
	 */
	@Override
	public void onMyCheckClick(ImageCheckView v) {
	}

	/**
	 * Entry point for editing an ActiveX element's text; curActive must be an ActiveXText,
	 * otherwise the cast throws ClassCastException.
	 */
	public void changeText(ActiveXBase curActive) {
		String strConstData = ((ActiveXText) curActive).getContent();

		setConstData(strConstData);
	}

	/**
	 * Opens the text dialog with the component's content and property list and records the
	 * component, so the dismiss handler applies the results to it.
	 */
	public void changeContent(ComponentBase curComponent) {
		List<List<Object>> listPropertyList = curComponent.getExtConstantObjList();
		setConstData1(curComponent.getContent(), listPropertyList);
		mCurComponent = curComponent;
	}

	/**
	 * Binds the panel to an ActiveX element. Null, box, bar and image elements hide the panel and
	 * clear the current element and entry. For other elements the list shows the element's
	 * dependency entries and the first one is selected, which also shows its kind in the
	 * sub-panel; with an empty list no row is selected.
	 */
	public void changeCurActiveX(ActiveXBase curActive) {
		if ((curActive == null) || (curActive instanceof ActiveXBox) || (curActive instanceof ActiveXBar)
				|| (curActive instanceof ActiveXImage)) {
			this.setVisibility(View.GONE);

			mCurActiveX = null;
			mCurExSurface = null;

			return;
		}

		this.setVisibility(View.VISIBLE);
		mCurActiveX = curActive;

		mDependList = curActive.mDependList;
		m_LV_Adapter = new ListViewShowAdapter(context, mDependList);
		m_LV_Selected_DataSource.setAdapter(m_LV_Adapter);
		m_LV_Adapter.notifyDataSetChanged();

		if (mDependList.size() > 0) {
			listViewSelected(0);
		}

	}

	/**
	 * Component counterpart of changeCurActiveX. The first row is selected through
	 * listViewSelectedComponent, which highlights it and makes it current but does not switch the
	 * sub-panel.
	 */
	public void changeCurComponent(ComponentBase curComponent) {
		if (curComponent == null) {
			this.setVisibility(View.GONE);

			mCurComponent = null;
			mCurExSurface = null;

			return;
		}

		this.setVisibility(View.VISIBLE);
		mCurComponent = curComponent;

		List<com.nornedex.ExSurface> m_Temp = curComponent.getDependList();

		mDependList = m_Temp;
		m_LV_Adapter = new ListViewShowAdapter(context, mDependList);
		m_LV_Selected_DataSource.setAdapter(m_LV_Adapter);
		m_LV_Adapter.notifyDataSetChanged();

		if (mDependList.size() > 0) {
			listViewSelectedComponent(0);
		}
	}

	/**
	 * Hides all seven sub-panels so the caller can then show the one for the chosen kind.
	 */
	private void hideAllViews() {
		mConstDataView.setVisibility(GONE);
		mDateDataView.setVisibility(GONE);
		mTimeDataView.setVisibility(GONE);
		mInputDataView.setVisibility(GONE);
		mExtDataView.setVisibility(GONE);
		mSerialDataView.setVisibility(GONE);
		mObjDataView.setVisibility(GONE);
	}

	/**
	 * Resets the constant control to the new_text resource when a fresh constant entry is created;
	 * the entry itself gets a different default string.
	 */
	private void initConstDataValue() {
		String strOrgValue;

		strOrgValue = context.getResources().getString(R.string.new_text);

		m_itv_ConstData.setText(strOrgValue);
	}

	private void initDataDataValue() {
	}

	/**
	 * Shows the sub-panel for a kind and fills it for ActiveX elements. flag 1 only displays the
	 * values of the current entry; flag 0 means the user chose a new kind, so a default entry of
	 * that kind is built and copied over the current entry by modifyDataToList. Without a current
	 * element or entry the label changes but every sub-panel stays hidden.
	 */
	private void changeDataSource(DataSourceStruct dataSource, int flag) {
		String curDataSource = dataSource.getTag();

		m_itv_DataSource.setText(dataSource.getName());
		printDesignActivity.setInfoText("8");
		hideAllViews();

		m_CurSelDataSource = curDataSource;

		if (mCurActiveX == null) {
			return;
		}
		if (mCurExSurface == null) {
			return;
		}

		// Choosing a real kind for the trailing placeholder row first appends a fresh placeholder,
		// so the list keeps an empty row to fill; the old placeholder is then overwritten with the
		// new kind.
		if (flag == 0 && mCurExSurface.type == com.nornedex.ExSurface.RESERVEDATA) {
			addNullDataToList();
		}

		if (curDataSource.equals("ConstObj")) {
			mConstDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_ConstData.setText(mCurExSurface.getObjContent());
			} else {
				initConstDataValue();

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.CONSTDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata);
				// The entry's default constant comes from main_attrib_ds_default_const_test, while
				// the control shows new_text.
				tmpSurface.ObjContent = context.getResources().getString(R.string.main_attrib_ds_default_const_test);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("DateObj")) {
			mDateDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_DateFormat.setText(mCurExSurface.getObjContent());
			} else {
				if (m_DateFormatList != null && m_DateFormatList.size() > 0) {
					m_itv_DateFormat.setText((String) m_DateFormatList.get(0));
				}

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.DATEDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_date);
				// The default date is the first pattern, "yyyy/M/d dddd".
				tmpSurface.ObjContent = (String) m_DateFormatList.get(0);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("TimeObj")) {
			mTimeDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_TimeFormat.setText(mCurExSurface.getObjContent());
			} else {
				if (m_TimeFormatList != null && m_TimeFormatList.size() > 0) {
					m_itv_TimeFormat.setText((String) m_TimeFormatList.get(0));
				}

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.TIMEDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_time);
				tmpSurface.ObjContent = (String) m_TimeFormatList.get(0);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("InputObj")) {
			mInputDataView.setVisibility(VISIBLE);
		} else if (curDataSource.equals("ExtObj") == true) {
			mExtDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				// run() is called directly, so the ext panel is filled synchronously on the
				// calling thread and no thread is started.
				new displayValueThread().run();
			} else {
				// Switching to the database kind reloads the fields and takes the first as
				// default; when there are none, the entry becomes an empty EXTDATA row.
				initExtDataList();

				if (m_ExtDataList == null) {
					return;
				}

				if (m_ExtDataList.size() > 0) {
					FieldsData fieldsData = (FieldsData) m_ExtDataList.get(0);
					String tmpValue = String.format("%s>%s>%s", fieldsData.getFileName(), fieldsData.getSheetName(),
							fieldsData.getFieldAlias());

					m_itv_ExtData_Field.setText(tmpValue);

					com.nornedex.ExSurface tmpSurface = convertExtDataToExSurface(0);

					modifyDataToList(mCurExSurface, tmpSurface);
				} else {
					modifyDataToList(mCurExSurface, null, com.nornedex.ExSurface.EXTDATA);
				}
			}
		} else if (curDataSource.equals("SerialObj") == true) {
			mSerialDataView.setVisibility(VISIBLE);

			if (flag == 1) {

				m_itv_SerialContent.setText(mCurExSurface.getContent());

				int nChangeType;

				SerialObject svalue = (SerialObject) mCurExSurface.getExtObj();

				if (svalue == null) {
					return;
				}

				nChangeType = ((SerialObject) svalue).getChangeType();

				String strChangeType;

				// The stored numeric type is shown as a localized word; a value other than ADD or
				// SUB shows an empty label.
				if (nChangeType == SerialObject.ADD)
					strChangeType = context.getResources().getString(R.string.increase_word);
				else if (nChangeType == SerialObject.SUB)
					strChangeType = context.getResources().getString(R.string.decrease_word);
				else
					strChangeType = "";

				m_itv_SerialChangeType.setText(strChangeType);

				int nStep = ((SerialObject) svalue).getStep();
				String strStep = String.format("%d", nStep);

				m_itv_SerialStep.setText(strStep);

				int nChangeFreq = ((SerialObject) svalue).getChangeFreq();
				String strChangeFreq = String.format("%d", nChangeFreq);

				m_itv_SerialChangeFreq.setText(strChangeFreq);

				// isAutoReset returns an int; 1 checks the control and any other value clears it.
				int nAutoReset = ((SerialObject) svalue).isAutoReset();

				if (nAutoReset == 1) {
					m_icv_SerialAutoReset.setCheckResult(true);
				} else {
					m_icv_SerialAutoReset.setCheckResult(false);
				}

				String strLimit = svalue.getLimt();
				m_itv_SerialLimit.setText(strLimit);

				String strValAfterReset = svalue.getValAfterReset();
				m_itv_SerialContentAfterReset.setText(strValAfterReset);
			} else {

				// A new serial entry starts with content "001", type ADD, step 1, change frequency
				// 1, limit "10000", value after reset "1", auto-reset on and current frequency 0.
				// The same values go to the panel, to the SerialObject attached as ext object and
				// to the encoded Remark1, so later edits can regenerate Remark1 from a matching
				// object.
				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.SERIALDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_serial);
				tmpSurface.ObjContent = "001";

				SerialObject sObject = new SerialObject();

				int nChangeType;
				nChangeType = SerialObject.ADD;
				String strChangeType = "增加";

				m_itv_SerialContent.setText(tmpSurface.getObjContent());

				String strStep = String.format("%d", 1);

				m_itv_SerialStep.setText(strStep);

				String strChangeFreq = String.format("%d", 1);

				m_itv_SerialChangeFreq.setText(strChangeFreq);

				int nAutoReset = 1;
				String strLimit;
				strLimit = "10000";
				m_itv_SerialLimit.setText(strLimit);

				String strValAfterReset;
				strValAfterReset = "1";

				m_itv_SerialContentAfterReset.setText(strValAfterReset);

				m_itv_SerialChangeType.setText(strChangeType);
				m_icv_SerialAutoReset.setCheckResult(true);

				nChangeType = SerialObject.ADD;
				sObject.setChangeType(nChangeType);
				nAutoReset = 1;
				sObject.setAutoReset(nAutoReset);
				sObject.setStep(1);
				sObject.setChangeFreq(1);
				sObject.setLimit(strLimit);
				sObject.setValAfterReset(strValAfterReset);
				sObject.setChangeFreq(1);
				sObject.setCurFreq(0);

				String strCurContent = SerialObject.generateSerialString(nChangeType, nAutoReset, 1, 1, strLimit,
						strValAfterReset, 0);

				tmpSurface.Remark1 = strCurContent;
				tmpSurface.setExtObj(sObject);
				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("TextObj")) {
			mObjDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_DataSource_Text.setText(mCurExSurface.getObjName());
			} else {
				// Switching to the linked-object kind takes the first candidate from
				// m_ExtSurfaceList; with no candidates the entry becomes an empty OBJDATA row
				// named with null_word.
				getExSurfaceList();

				if (m_ExtSurfaceList == null) {
					return;
				}

				if (m_ExtSurfaceList.size() > 0) {
					com.nornedex.ExSurface tempSurface = m_ExtSurfaceList.get(0);

					m_itv_DataSource_Text.setText(tempSurface.getObjName());

					if (mCurExSurface != null) {
						modifyDataToList(mCurExSurface, tempSurface);
					}
				} else {
					if (mCurExSurface != null) {
						modifyDataToList(mCurExSurface, null, com.nornedex.ExSurface.OBJDATA);
					}
				}
			}
		} else if (curDataSource.equals("ReserveObj")) {
			m_itv_DataSource.setText(context.getResources().getString(R.string.main_attribtab_ds_pleaseselect));
		}
	}

	/**
	 * Component version of changeDataSource with the same flag meaning and defaults; it has no
	 * linked-object branch, and after any kind it asks the activity to refresh the component. The
	 * early returns for a missing component or entry skip that refresh.
	 */
	private void changeComponentDataSource(DataSourceStruct dataSource, int flag) {
		String curDataSource = dataSource.getTag();

		m_itv_DataSource.setText(dataSource.getName());
		printDesignActivity.setInfoText("8");
		hideAllViews();

		m_CurSelDataSource = curDataSource;

		if (mCurComponent == null) {
			return;
		}
		if (mCurExSurface == null) {
			return;
		}

		// Same placeholder rule as in changeDataSource: converting the trailing empty row appends
		// a new one first.
		if (flag == 0 && mCurExSurface.type == com.nornedex.ExSurface.RESERVEDATA) {
			addNullDataToList();
		}

		if (curDataSource.equals("ConstObj")) {
			mConstDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_ConstData.setText(mCurExSurface.getObjContent());
			} else {
				initConstDataValue();

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.CONSTDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata);
				tmpSurface.ObjContent = context.getResources().getString(R.string.main_attrib_ds_default_const_test);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("DateObj")) {
			mDateDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_DateFormat.setText(mCurExSurface.getObjContent());
			} else {
				if (m_DateFormatList != null && m_DateFormatList.size() > 0) {
					m_itv_DateFormat.setText((String) m_DateFormatList.get(0));
				}

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.DATEDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_date);
				tmpSurface.ObjContent = (String) m_DateFormatList.get(0);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("TimeObj")) {
			mTimeDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				m_itv_TimeFormat.setText(mCurExSurface.getObjContent());
			} else {
				if (m_TimeFormatList != null && m_TimeFormatList.size() > 0) {
					m_itv_TimeFormat.setText((String) m_TimeFormatList.get(0));
				}

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.TIMEDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_time);
				tmpSurface.ObjContent = (String) m_TimeFormatList.get(0);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("InputObj")) {
			mInputDataView.setVisibility(VISIBLE);
		} else if (curDataSource.equals("ExtObj") == true) {
			mExtDataView.setVisibility(VISIBLE);

			if (flag == 1) {
				// Called directly, so the ext panel is filled on the calling thread before this
				// method continues.
				new displayValueThread().run();
			} else {
				initExtDataList();

				if (m_ExtDataList == null) {
					return;
				}

				if (m_ExtDataList.size() > 0) {
					FieldsData fieldsData = (FieldsData) m_ExtDataList.get(0);
					String tmpValue = String.format("%s>%s>%s", fieldsData.getFileName(), fieldsData.getSheetName(),
							fieldsData.getFieldAlias());

					m_itv_ExtData_Field.setText(tmpValue);

					com.nornedex.ExSurface tmpSurface = convertExtDataToExSurface(0);

					modifyDataToList(mCurExSurface, tmpSurface);
				} else {
					modifyDataToList(mCurExSurface, null, com.nornedex.ExSurface.EXTDATA);
				}
			}
		} else if (curDataSource.equals("SerialObj") == true) {
			mSerialDataView.setVisibility(VISIBLE);

			if (flag == 1) {

				m_itv_SerialContent.setText(mCurExSurface.getContent());

				int nChangeType;

				SerialObject svalue = (SerialObject) mCurExSurface.getExtObj();

				if (svalue == null) {
					return;
				}

				nChangeType = ((SerialObject) svalue).getChangeType();

				String strChangeType;

				if (nChangeType == SerialObject.ADD)
					strChangeType = context.getResources().getString(R.string.increase_word);
				else if (nChangeType == SerialObject.SUB)
					strChangeType = context.getResources().getString(R.string.decrease_word);
				else
					strChangeType = "";

				m_itv_SerialChangeType.setText(strChangeType);

				int nStep = ((SerialObject) svalue).getStep();
				String strStep = String.format("%d", nStep);

				m_itv_SerialStep.setText(strStep);

				int nChangeFreq = ((SerialObject) svalue).getChangeFreq();
				String strChangeFreq = String.format("%d", nChangeFreq);

				m_itv_SerialChangeFreq.setText(strChangeFreq);

				int nAutoReset = ((SerialObject) svalue).isAutoReset();

				if (nAutoReset == 1) {
					m_icv_SerialAutoReset.setCheckResult(true);
				} else {
					m_icv_SerialAutoReset.setCheckResult(false);
				}

				String strLimit = svalue.getLimt();
				m_itv_SerialLimit.setText(strLimit);

				String strValAfterReset = svalue.getValAfterReset();
				m_itv_SerialContentAfterReset.setText(strValAfterReset);
			} else {

				com.nornedex.ExSurface tmpSurface;
				tmpSurface = new com.nornedex.ExSurface();
				tmpSurface.type = com.nornedex.ExSurface.SERIALDATA;
				tmpSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_serial);
				tmpSurface.ObjContent = "001";

				SerialObject sObject = new SerialObject();

				int nChangeType;
				nChangeType = SerialObject.ADD;
				String strChangeType = "增加";

				m_itv_SerialContent.setText(tmpSurface.getObjContent());

				String strStep = String.format("%d", 1);

				m_itv_SerialStep.setText(strStep);

				String strChangeFreq = String.format("%d", 1);

				m_itv_SerialChangeFreq.setText(strChangeFreq);

				int nAutoReset = 1;
				String strLimit;
				strLimit = "10000";
				m_itv_SerialLimit.setText(strLimit);

				String strValAfterReset;
				strValAfterReset = "1";

				m_itv_SerialContentAfterReset.setText(strValAfterReset);

				m_itv_SerialChangeType.setText(strChangeType);
				m_icv_SerialAutoReset.setCheckResult(true);

				nChangeType = SerialObject.ADD;
				sObject.setChangeType(nChangeType);
				nAutoReset = 1;
				sObject.setAutoReset(nAutoReset);
				sObject.setStep(1);
				sObject.setChangeFreq(1);
				sObject.setLimit(strLimit);
				sObject.setValAfterReset(strValAfterReset);
				sObject.setChangeFreq(1);
				sObject.setCurFreq(0);

				String strCurContent = SerialObject.generateSerialString(nChangeType, nAutoReset, 1, 1, strLimit,
						strValAfterReset, 0);

				tmpSurface.Remark1 = strCurContent;
				tmpSurface.setExtObj(sObject);

				modifyDataToList(mCurExSurface, tmpSurface);
			}
		} else if (curDataSource.equals("ReserveObj")) {
			m_itv_DataSource.setText(context.getResources().getString(R.string.main_attribtab_ds_pleaseselect));
		}

		// Also runs for flag 1, so merely redisplaying a component's entry triggers the activity's
		// refresh too.
		printDesignActivity.changeContent(mCurComponent);
	}

	/**
	 * Builds a new database entry from the field at index which. Its name is "file>sheet>alias",
	 * and the upper-cased text before the first underscore in that whole name selects the content:
	 * CODE takes the field's content; EXCEL takes the field id as text and gets an ExcelObject
	 * with default counter settings; any other prefix leaves the content unset.
	 */
	private com.nornedex.ExSurface convertExtDataToExSurface(int which) {
		com.nornedex.ExSurface tmpExtSurface = new com.nornedex.ExSurface();

		FieldsData tmpExtData = (FieldsData) m_ExtDataList.get(which);

		tmpExtSurface.type = com.nornedex.ExSurface.EXTDATA;
		tmpExtSurface.ObjName = tmpExtData.getFileName() + ">" + tmpExtData.getSheetName() + ">"
				+ tmpExtData.getFieldAlias();

		// The underscore is searched in the joined name, so it usually comes from the file part:
		// "code_items>Sheet1>sku" gives "CODE", while "items>Sheet1>x_y" gives "ITEMS>SHEET1>X"
		// and matches neither label.
		int nPos = tmpExtSurface.ObjName.indexOf("_");
		String strLabel = tmpExtSurface.ObjName.substring(0, nPos).toUpperCase();

		if (strLabel.equals("CODE") == true) {
			tmpExtSurface.setObjContent(tmpExtData.getContent());
		} else if (strLabel.equals("EXCEL") == true) {
			tmpExtSurface.setObjContent(String.format("%d", tmpExtData.getFieldsId()));

			ExcelObject excelObject = new ExcelObject();

			int nChangeType;
			nChangeType = SerialObject.ADD;
			String strChangeType;

			// The Excel branch also writes the defaults it stores into the ext panel controls, so
			// the panel shows what the new entry holds.
			m_itv_ExtDbContent.setText(tmpExtSurface.getObjContent());

			String strStep = String.format("%d", 1);

			m_itv_ExtDbStep.setText(strStep);

			String strChangeFreq = String.format("%d", 1);

			m_itv_ExtDbChangeFreq.setText(strChangeFreq);

			int nAutoReset = 1;
			String strLimit;
			strLimit = "10000";
			m_itv_ExtDbLimit.setText(strLimit);

			String strValAfterReset;
			strValAfterReset = "1";

			m_itv_ExtDbContentAfterReset.setText(strValAfterReset);

			strChangeType = context.getResources().getString(R.string.increase_word);
			m_itv_ExtDbChangeType.setText(strChangeType);
			m_icv_ExtDbAutoReset.setCheckResult(true);

			nChangeType = SerialObject.ADD;
			excelObject.setChangeType(nChangeType);
			nAutoReset = 1;
			excelObject.setAutoReset(nAutoReset);
			excelObject.setStep(1);
			excelObject.setChangeFreq(1);
			excelObject.setLimit(strLimit);
			excelObject.setValAfterReset(strValAfterReset);
			excelObject.setChangeFreq(1);
			excelObject.setCurFreq(0);

			// Remark1 is encoded with SerialObject's generator from the same defaults set on the
			// ExcelObject.
			String strCurContent = SerialObject.generateSerialString(nChangeType, nAutoReset, 1, 1, strLimit,
					strValAfterReset, 0);

			tmpExtSurface.Remark1 = strCurContent;
			tmpExtSurface.setExtObj(excelObject);
		}

		return tmpExtSurface;
	}

	/**
	 * Refills m_ExtDataList from the database: it clears the list, then appends the fields of each
	 * data-set name in the order getDsName returns them. The list object itself is kept, so
	 * adapters holding it see the new rows once notified.
	 */
	private void initExtDataList() {
		SQLiteImpl sqLiteImpl = new SQLiteImpl(context);

		List<String> dsName = new ArrayList<String>();

		sqLiteImpl.getDsName(dsName);

		m_ExtDataList.clear();

		for (int i = 0; i < dsName.size(); i++) {
			sqLiteImpl.getDsContent(dsName.get(i), m_ExtDataList);
		}

		int i;
		String[] strViewText = new String[m_ExtDataList.size()];

		for (i = 0; i < m_ExtDataList.size(); i++) {
			FieldsData tmpExtData = (FieldsData) m_ExtDataList.get(i);

			strViewText[i] = tmpExtData.fileName + ">" + tmpExtData.sheetName + ">" + tmpExtData.fieldsAlias;
		}
	}

	private void getExtDataList() {
	}

	private void getExSurfaceList() {
	}

	/**
	 * In-place setters for single kinds: each overwrites the type, name and content of the given
	 * entry and refreshes the list.
	 */
	private void modifySerialDataToList(com.nornedex.ExSurface curSurface, String strContent, String strCurContent) {
		curSurface.type = com.nornedex.ExSurface.SERIALDATA;
		curSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_serial);
		curSurface.ObjContent = strContent;
		curSurface.Remark1 = strCurContent;

		m_LV_Adapter.notifyDataSetChanged();
	}

	private void modifyInputDataToList(com.nornedex.ExSurface curSurface, String strTitle, String strContent) {
		curSurface.type = com.nornedex.ExSurface.INPUTDATA;
		curSurface.ObjName = context.getResources().getString(R.string.input_word1) + strTitle;
		curSurface.ObjContent = strContent;

		m_LV_Adapter.notifyDataSetChanged();
	}

	private void modifyTimeDataToList(com.nornedex.ExSurface curSurface, String strFormat) {
		curSurface.type = com.nornedex.ExSurface.TIMEDATA;
		curSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_time);
		curSurface.ObjContent = strFormat;

		m_LV_Adapter.notifyDataSetChanged();
	}

	private void modifyDateDataToList(com.nornedex.ExSurface curSurface, String strFormat) {
		curSurface.type = com.nornedex.ExSurface.DATEDATA;
		curSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_date);
		curSurface.ObjContent = strFormat;

		calcPreviewCaption();
		m_LV_Adapter.notifyDataSetChanged();
	}

	/**
	 * Appends the empty RESERVEDATA row that stands for a new source still to be chosen; the
	 * delete handler refuses to remove rows of this kind.
	 */
	private void addNullDataToList() {
		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();

		tmpExSurface.type = com.nornedex.ExSurface.RESERVEDATA;
		tmpExSurface.ObjName = "";
		tmpExSurface.ObjContent = "";

		mDependList.add(tmpExSurface);

		m_LV_Adapter.notifyDataSetChanged();
	}

	private void modifyConstData(com.nornedex.ExSurface curSurface, String strConstData) {
		curSurface.type = com.nornedex.ExSurface.CONSTDATA;
		curSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata);
		curSurface.ObjContent = strConstData;

		m_LV_Adapter.notifyDataSetChanged();
	}

	/**
	 * Shorthand with default type 0, which only matters when newObjSurface is null.
	 */
	private void modifyDataToList(com.nornedex.ExSurface curObjSurface, com.nornedex.ExSurface newObjSurface) {
		modifyDataToList(curObjSurface, newObjSurface, 0);
	}

	/**
	 * Overwrites the current entry in place, so the element's list keeps the same object. A
	 * non-null source copies type, content, name, all six remarks and the ext object, and sets the
	 * field id to -10000; null resets the entry to an empty row of defType named with null_word
	 * and with no ext object. Both paths refresh the list and mark the design modified.
	 */
	private void modifyDataToList(com.nornedex.ExSurface curObjSurface, com.nornedex.ExSurface newObjSurface,
			int defType) {
		if (newObjSurface == null) {
			curObjSurface.type = defType;
			curObjSurface.ObjContent = "";
			curObjSurface.ObjName = context.getResources().getString(R.string.null_word);
			curObjSurface.Remark1 = "";
			curObjSurface.Remark2 = "";
			curObjSurface.Remark3 = "";
			curObjSurface.Remark4 = "";
			curObjSurface.Remark5 = "";
			curObjSurface.Remark6 = "";
			curObjSurface.setExtObj(null);
		} else {
			curObjSurface.type = newObjSurface.type;
			curObjSurface.ObjContent = newObjSurface.ObjContent;
			curObjSurface.ObjName = newObjSurface.ObjName;
			curObjSurface.Remark1 = newObjSurface.Remark1;
			curObjSurface.Remark2 = newObjSurface.Remark2;
			curObjSurface.Remark3 = newObjSurface.Remark3;
			curObjSurface.Remark4 = newObjSurface.Remark4;
			curObjSurface.Remark5 = newObjSurface.Remark5;
			curObjSurface.Remark6 = newObjSurface.Remark6;
			curObjSurface.setFieldId(-10000);
			curObjSurface.setExtObj(newObjSurface.getExtObj());
		}

		m_LV_Adapter.notifyDataSetChanged();
		
		printDesignActivity.getPaperLayout().setDesignIsModified();
	}

	/**
	 * Copies a linked-object candidate into the entry, or resets it to an empty OBJDATA row when
	 * which is negative; unlike modifyDataToList it leaves the ext object and field id as they
	 * were, and it does nothing without a current component.
	 */
	private void modifyObjDataToList(com.nornedex.ExSurface curSurface, long which) {
		if (mCurComponent == null)
			return;

		if (which >= 0) {
			com.nornedex.ExSurface objSurface = m_ExtSurfaceList.get((int) which);

			curSurface.type = objSurface.type;
			curSurface.ObjContent = objSurface.ObjContent;
			curSurface.ObjName = objSurface.ObjName;
			curSurface.Remark1 = objSurface.Remark1;
			curSurface.Remark2 = objSurface.Remark2;
			curSurface.Remark3 = objSurface.Remark3;
			curSurface.Remark4 = objSurface.Remark4;
			curSurface.Remark5 = objSurface.Remark5;
			curSurface.Remark6 = objSurface.Remark6;
		} else {
			curSurface.type = com.nornedex.ExSurface.OBJDATA;
			curSurface.ObjContent = "";
			curSurface.ObjName = context.getResources().getString(R.string.null_word);
			curSurface.Remark1 = "";
			curSurface.Remark2 = "";
			curSurface.Remark3 = "";
			curSurface.Remark4 = "";
			curSurface.Remark5 = "";
			curSurface.Remark6 = "";
		}

		calcPreviewCaption();
		m_LV_Adapter.notifyDataSetChanged();
	}

	private void calcPreviewCaption() {
	}

	/**
	 * Append helpers: each adds a new entry at the end of mDependList, after any trailing
	 * placeholder, and refreshes the list.
	 */
	private void addSerialDataToList(String strContent, String strCurContent) {
		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();

		tmpExSurface.type = com.nornedex.ExSurface.SERIALDATA;
		tmpExSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_serial);
		tmpExSurface.ObjContent = strContent;
		tmpExSurface.Remark1 = strCurContent;

		mDependList.add(tmpExSurface);

		calcPreviewCaption();
		m_LV_Adapter.notifyDataSetChanged();
	}

	private void addInputDataToList(String strTitle, String strContent) {
		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();

		tmpExSurface.type = com.nornedex.ExSurface.INPUTDATA;
		tmpExSurface.ObjName = context.getResources().getString(R.string.input_word1) + strTitle;
		tmpExSurface.ObjContent = strContent;

		mDependList.add(tmpExSurface);

		calcPreviewCaption();
		m_LV_Adapter.notifyDataSetChanged();
	}

	private void addTimeDataToList(String strFormat) {
		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();

		tmpExSurface.type = com.nornedex.ExSurface.TIMEDATA;
		tmpExSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_time);
		tmpExSurface.ObjContent = strFormat;

		mDependList.add(tmpExSurface);

		calcPreviewCaption();
		m_LV_Adapter.notifyDataSetChanged();
	}

	private void addDateDataToList(String strFormat) {
		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();

		tmpExSurface.type = com.nornedex.ExSurface.DATEDATA;
		tmpExSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_date);
		tmpExSurface.ObjContent = strFormat;

		mDependList.add(tmpExSurface);

		calcPreviewCaption();
		m_LV_Adapter.notifyDataSetChanged();
	}

	private void addConstDataToList(String strConstData) {
		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();

		tmpExSurface.type = com.nornedex.ExSurface.CONSTDATA;
		tmpExSurface.ObjName = context.getResources().getString(R.string.main_attribtab_ds_datatype_screendata);
		tmpExSurface.ObjContent = strConstData;

		mDependList.add(tmpExSurface);

		m_LV_Adapter.notifyDataSetChanged();
	}

	private void addObjDataToList(long which) {
	}

	/**
	 * Appends an entry for the database field at index which, with content chosen by the name
	 * prefix as in convertExtDataToExSurface (EXCEL gives the field id, CODE the field content)
	 * and Remark1 taken from the step control's text. It needs a current component and list.
	 */
	private void addExtDataToList(long which) {
		if (mCurComponent == null) {
			return;
		}

		if (mDependList == null) {
			return;
		}

		FieldsData fieldsData = (FieldsData) m_ExtDataList.get((int) which);

		com.nornedex.ExSurface tmpExSurface = new com.nornedex.ExSurface();
		tmpExSurface.type = com.nornedex.ExSurface.EXTDATA;
		tmpExSurface.ObjName = fieldsData.getFileName() + ">" + fieldsData.getSheetName() + ">"
				+ fieldsData.getFieldAlias();

		int nPos = tmpExSurface.ObjName.indexOf("_");
		String strLabel = tmpExSurface.ObjName.substring(0, nPos).toUpperCase();

		if (strLabel.equals("EXCEL") == true) {
			tmpExSurface.ObjContent = String.format("%d", fieldsData.getFieldsId());
		} else if (strLabel.equals("CODE") == true) {
			tmpExSurface.ObjContent = fieldsData.getContent();
		}

		tmpExSurface.Remark1 = m_itv_ExtData_Step.getText();
		mDependList.add(tmpExSurface);

		calcPreviewCaption();

		m_LV_Adapter.notifyDataSetChanged();
	}

	/**
	 * In-place version of addExtDataToList: only an EXCEL prefix replaces the content, so for
	 * other prefixes the entry keeps its previous content under the new name.
	 */
	private void modifyExtDataToList(com.nornedex.ExSurface curSurface, long which) {

		if (mCurComponent == null) {
			return;
		}

		if (mDependList == null) {
			return;
		}

		FieldsData fieldsData = (FieldsData) m_ExtDataList.get((int) which);

		curSurface.type = com.nornedex.ExSurface.EXTDATA;
		curSurface.ObjName = fieldsData.fileName + ">" + fieldsData.sheetName + ">" + fieldsData.fieldsAlias;

		int nPos = curSurface.ObjName.indexOf("_");
		String strLabel = curSurface.ObjName.substring(0, nPos).toUpperCase();

		if (strLabel.equals("EXCEL") == true) {
			curSurface.ObjContent = String.format("%d", fieldsData.getFieldsId());
		}

		curSurface.Remark1 = m_itv_ExtData_Step.getText();
		m_LV_Adapter.notifyDataSetChanged();
	}

	/**
	 * Pairs a display name from resources with the tag the code branches on; only the tag is ever
	 * compared.
	 */
	public class DataSourceStruct {
		String DataSourceName = new String();
		String DataSourceTag = new String();

		public void setName(String strName) {
			DataSourceName = strName;
		}

		public String getName() {
			return DataSourceName;
		}

		public void setTag(String strTag) {
			DataSourceTag = strTag;
		}

		public String getTag() {
			return DataSourceTag;
		}
	}

	/**
	 * Redisplays the selected entry: maps its type to a kind tag, finds the matching
	 * DataSourceStruct and calls the chosen variant with flag 1, which only reads values into the
	 * panel. Types without a tag, such as the RESERVEDATA placeholder, map to "", which matches
	 * the empty placeholder struct; its empty tag fits no branch, so the source label is blanked
	 * and the sub-panels stay hidden.
	 */
	private void changeDataSource(com.nornedex.ExSurface curSurface) {
		String ctrlTag;

		if (curSurface.type == com.nornedex.ExSurface.CONSTDATA) {
			ctrlTag = "ConstObj";
		} else if (curSurface.type == com.nornedex.ExSurface.DATEDATA) {
			ctrlTag = "DateObj";
		} else if (curSurface.type == com.nornedex.ExSurface.EXTDATA) {
			ctrlTag = "ExtObj";
		} else if (curSurface.type == com.nornedex.ExSurface.INPUTDATA) {
			ctrlTag = "InputObj";
		} else if (curSurface.type == com.nornedex.ExSurface.OBJDATA) {
			ctrlTag = "TextObj";
		} else if (curSurface.type == com.nornedex.ExSurface.TIMEDATA) {
			ctrlTag = "TimeObj";
		} else if (curSurface.type == com.nornedex.ExSurface.SERIALDATA) {
			ctrlTag = "SerialObj";
		} else {
			ctrlTag = "";
		}

		printDesignActivity.setInfoText("2");
		
		DataSourceStruct curSelDataSource;

		for (int i = 0; i < m_DataSourceList.size(); i++) {
			curSelDataSource = (DataSourceStruct) m_DataSourceList.get(i);

			if (curSelDataSource.getTag().equals(ctrlTag)) {
				if(printDesignActivity.bNewVersion){
					changeComponentDataSource(curSelDataSource, 1);
				}
				else{
					changeDataSource(curSelDataSource, 1);
				}

				break;
			}
		}
	}

	/**
	 * Same type-to-tag mapping as changeDataSource, but it always takes the component variant
	 * regardless of bNewVersion.
	 */
	private void changeComponentDataSource(com.nornedex.ExSurface curSurface) {
		String ctrlTag;

		if (curSurface.type == com.nornedex.ExSurface.CONSTDATA) {
			ctrlTag = "ConstObj";
		} else if (curSurface.type == com.nornedex.ExSurface.DATEDATA) {
			ctrlTag = "DateObj";
		} else if (curSurface.type == com.nornedex.ExSurface.EXTDATA) {
			ctrlTag = "ExtObj";
		} else if (curSurface.type == com.nornedex.ExSurface.INPUTDATA) {
			ctrlTag = "InputObj";
		} else if (curSurface.type == com.nornedex.ExSurface.OBJDATA) {
			ctrlTag = "TextObj";
		} else if (curSurface.type == com.nornedex.ExSurface.TIMEDATA) {
			ctrlTag = "TimeObj";
		} else if (curSurface.type == com.nornedex.ExSurface.SERIALDATA) {
			ctrlTag = "SerialObj";
		} else {
			ctrlTag = "";
		}

		printDesignActivity.setInfoText("2");

		DataSourceStruct curSelDataSource;

		for (int i = 0; i < m_DataSourceList.size(); i++) {
			curSelDataSource = (DataSourceStruct) m_DataSourceList.get(i);

			if (curSelDataSource.getTag().equals(ctrlTag)) {

				changeComponentDataSource(curSelDataSource, 1);

				break;
			}
		}
	}

	public final class DataSourceListHolder {
		public TextView tvDsName;
		public TextView tvDataSourceTag;
		public ImageView iconObj;
	}

	/**
	 * Adapter for the list of kinds; selectItem starts at 0, so the first row is drawn red until
	 * another is set, and getItem returns the position rather than the struct.
	 */
	public class DataSourceListAdapter extends BaseAdapter {
		private Context context;
		private List<DataSourceStruct> mData;
		int selectItem;
		TextView m_tv_Sheet;

		public DataSourceListAdapter(Context context, List<DataSourceStruct> mData) {
			this.context = context;
			this.mData = mData;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DataSourceListHolder holder = null;

			// A new row inflates and caches its views in the row's tag, while a recycled row
			// reuses them, so the colours are reset on both paths by the if/else below.
			if (convertView == null) {
				holder = new DataSourceListHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.item_datasource_sheet, null);
				holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon);
				holder.tvDsName = (TextView) convertView.findViewById(R.id.tvSheetName);
				holder.tvDsName.setTextSize(20);

				convertView.setTag(holder);
			} else {
				holder = (DataSourceListHolder) convertView.getTag();
			}

			if (selectItem == position) {
				holder.tvDsName.setTextColor(Color.RED);
			} else {
				holder.tvDsName.setTextColor(Color.BLACK);
			}

			DataSourceStruct tempSheet = (DataSourceStruct) mData.get(position);

			holder.tvDsName.setText(tempSheet.getName());

			return convertView;
		}
	}

	public final class ExtDataListHolder {
		public TextView tvDbName;
		public TextView tvTableName;
		public TextView tvFieldName;
		public ImageView iconObj;
	}

	/**
	 * Adapter for database fields; each row shows "file>", "sheet>" and the alias in three views,
	 * red for the selected row. selectItem starts at -1, so no row is highlighted before a tap.
	 */
	public class ExtDataListAdapter extends BaseAdapter {
		private Context context;
		private List<FieldsData> mData;
		int selectItem = -1;
		TextView m_tv_Sheet;

		public ExtDataListAdapter(Context context, List<FieldsData> mData) {
			this.context = context;
			this.mData = mData;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ExtDataListHolder holder = null;

			if (convertView == null) {
				holder = new ExtDataListHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.list_extdata_item, null);
				holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon);
				holder.tvDbName = (TextView) convertView.findViewById(R.id.tvDbName);

				holder.tvTableName = (TextView) convertView.findViewById(R.id.tvTableName);
				holder.tvFieldName = (TextView) convertView.findViewById(R.id.tvFieldName);

				convertView.setTag(holder);
			} else {
				holder = (ExtDataListHolder) convertView.getTag();
			}

			if (selectItem == position) {
				holder.tvDbName.setTextColor(Color.RED);
				holder.tvTableName.setTextColor(Color.RED);
				holder.tvFieldName.setTextColor(Color.RED);
			} else {
				holder.tvDbName.setTextColor(Color.BLACK);
				holder.tvTableName.setTextColor(Color.BLACK);
				holder.tvFieldName.setTextColor(Color.BLACK);
			}

			FieldsData tempSheet = (FieldsData) mData.get(position);

			holder.tvDbName.setText(tempSheet.fileName + ">");

			holder.tvTableName.setText(tempSheet.sheetName + ">");
			holder.tvFieldName.setText(tempSheet.fieldsAlias);

			return convertView;
		}
	}

	public final class TextDataListHolder {
		public TextView tvContent;
		public TextView tvName;
		public ImageView iconObj;
	}

	/**
	 * Adapter for linked-object candidates, showing each entry's name and content, with selectItem
	 * starting at -1.
	 */
	public class TextDataListAdapter extends BaseAdapter {
		private Context context;
		private List<com.nornedex.ExSurface> mData;
		int selectItem = -1;
		TextView m_tv_Sheet;

		public TextDataListAdapter(Context context, List<com.nornedex.ExSurface> mData) {
			this.context = context;
			this.mData = mData;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextDataListHolder holder = null;

			if (convertView == null) {
				holder = new TextDataListHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.list_textdata_item, null);
				holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon);
				holder.tvName = (TextView) convertView.findViewById(R.id.tvName);

				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);

				convertView.setTag(holder);
			} else {
				holder = (TextDataListHolder) convertView.getTag();
			}

			if (selectItem == position) {
				holder.tvName.setTextColor(Color.RED);
				holder.tvContent.setTextColor(Color.RED);
			} else {
				holder.tvName.setTextColor(Color.BLACK);
				holder.tvContent.setTextColor(Color.BLACK);
			}

			com.nornedex.ExSurface tempSheet = (com.nornedex.ExSurface) mData.get(position);

			holder.tvName.setText(tempSheet.getObjName());
			holder.tvContent.setText(tempSheet.getObjContent());

			return convertView;
		}
	}

	public final class DateTimeFormatListHolder {
		public TextView tvFormat;
		public TextView tvContent;
		public ImageView iconObj;
	}

	/**
	 * Adapter for date or time patterns, reusing the text-data row layout; only the name view gets
	 * text, while the content view is only recoloured. selectItem starts at 0.
	 */
	public class DateTimeFormatListAdapter extends BaseAdapter {
		private Context context;
		private List<String> mData;
		int selectItem;
		TextView m_tv_Sheet;

		public DateTimeFormatListAdapter(Context context, List<String> mData) {
			this.context = context;
			this.mData = mData;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DateTimeFormatListHolder holder = null;

			if (convertView == null) {
				holder = new DateTimeFormatListHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.list_textdata_item, null);
				holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon);
				holder.tvFormat = (TextView) convertView.findViewById(R.id.tvName);

				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);

				convertView.setTag(holder);
			} else {
				holder = (DateTimeFormatListHolder) convertView.getTag();
			}

			if (selectItem == position) {
				holder.tvFormat.setTextColor(Color.RED);
				holder.tvContent.setTextColor(Color.RED);
			} else {
				holder.tvFormat.setTextColor(Color.BLACK);
				holder.tvContent.setTextColor(Color.BLACK);
			}

			String tempSheet = (String) mData.get(position);

			holder.tvFormat.setText(tempSheet);

			return convertView;
		}
	}

	public final class ListViewHolder {
		public TextView tvDataSourceName;
		public TextView tvDataSourceContent;
		public ImageView iconObj;
	}

	/**
	 * Adapter for the dependency list; each row shows an entry's name and content, and the
	 * selected row is red on dark gray. selectItem starts at 0 until a row is chosen.
	 */
	public class ListViewShowAdapter extends BaseAdapter {
		private Context context;
		private List<com.nornedex.ExSurface> mData;
		int selectItem;

		public ListViewShowAdapter(Context context, List<com.nornedex.ExSurface> mData) {
			this.context = context;
			this.mData = mData;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder holder = null;

			if (convertView == null) {
				holder = new ListViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.item_select_datasource, null);
				holder.iconObj = (ImageView) convertView.findViewById(R.id.datasourceIcon);

				holder.tvDataSourceName = (TextView) convertView.findViewById(R.id.tvDataSourceName);
				holder.tvDataSourceContent = (TextView) convertView.findViewById(R.id.tvDataSourceContent);

				convertView.setTag(holder);
			} else {
				holder = (ListViewHolder) convertView.getTag();
			}

			if (selectItem == position) {
				holder.tvDataSourceName.setTextColor(Color.RED);
				convertView.setBackgroundColor(Color.DKGRAY);
			} else {
				holder.tvDataSourceName.setTextColor(Color.BLACK);
				convertView.setBackgroundColor(Color.WHITE);
			}

			com.nornedex.ExSurface dsSurface = (com.nornedex.ExSurface) mData.get(position);

			holder.tvDataSourceName.setText(dsSurface.ObjName);
			holder.tvDataSourceContent.setText(dsSurface.ObjContent);

			return convertView;
		}
	}

	/**
	 * Makes row which the current entry and redisplays its kind in the sub-panel; which must be a
	 * valid index into mDependList.
	 */
	private void listViewSelected(int which) {
		printDesignActivity.setInfoText("0");
		
		m_LV_Adapter.setSelectItem(which);

		mCurExSurface = (com.nornedex.ExSurface) mDependList.get(which);
		
		printDesignActivity.setInfoText("1");

		changeDataSource(mCurExSurface);

		// Invalidating redraws the rows so the highlight follows the new selection.
		m_LV_Adapter.notifyDataSetInvalidated();

	}

	/**
	 * Component variant: selects and highlights the row without changing the sub-panel.
	 */
	private void listViewSelectedComponent(int which) {
		printDesignActivity.setInfoText("0");
		
		m_LV_Adapter.setSelectItem(which);

		mCurExSurface = (com.nornedex.ExSurface) mDependList.get(which);
		
		printDesignActivity.setInfoText("1");

		m_LV_Adapter.notifyDataSetInvalidated();

	}

	@Override
	public void onClick(View v) {
		Button tmpV = (Button) v;

		if (v.getId() == 2001) {
			return;
		}

		String ctrlTag = (String) tmpV.getTag();

		if (ctrlTag.equals("Delete") == true) {
			int nWhich;

			// The list view is looked up again and its row count bounds the highlighted index
			// checked below.
			m_LV_Selected_DataSource = (ListView) findViewById(R.id.lv_selected_datasource);
			int nListViewCount = m_LV_Selected_DataSource.getCount();

			if (nListViewCount > 0) {
				nWhich = m_LV_Adapter.getSelectItem();

				if (nWhich < 0 || nWhich >= nListViewCount) {
					return;
				}

				// Deleting requires mCurComponent, which changeCurActiveX does not set.
				if (mCurComponent == null) {
					return;
				}

				if (mDependList == null) {
					return;
				}

				com.nornedex.ExSurface tempExSurface = mDependList.get(nWhich);

				// The placeholder row is kept, so the row for adding a new source stays in the
				// list.
				if (tempExSurface.type == com.nornedex.ExSurface.RESERVEDATA) {
					return;
				}

				mDependList.remove(nWhich);
				if (m_LV_Adapter != null) {
					m_LV_Adapter.notifyDataSetChanged();
				}
				// The row that moved into the deleted one's place (at least the placeholder) becomes
				// the current entry, so the highlight and the edits follow the same row.
				listViewSelected(nWhich);
			}

		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Remembers which EditText has focus so onTextChanged knows which field the typing
		// targets; the view's tag must be non-null because toString is called on it.
		if ((v instanceof EditText) && (hasFocus == true)) {
			m_CurSelEditTag = v.getTag().toString();
			m_CurSelEdit = (EditText) v;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Copies typed text into the current entry as it changes: InputContent and ConstData go to
		// ObjContent, InputTitle to ObjName; any other tag changes nothing, yet the list is still
		// refreshed on each change.
		if (mCurExSurface == null)
			return;

		if (m_CurSelEditTag.equals("InputContent") == true) {
			mCurExSurface.ObjContent = s.toString();
		} else if (m_CurSelEditTag.equals("InputTitle") == true) {
			mCurExSurface.ObjName = s.toString();
		} else if (m_CurSelEditTag.equals("ConstData") == true) {
			mCurExSurface.ObjContent = s.toString();
		}

		m_LV_Adapter.notifyDataSetChanged();

	}

	public void setExcelFile(String Name) {
	}

	/**
	 * Fills the ext panel from the current entry's name and ExcelObject; it is invoked through
	 * run() directly, so it works on the calling thread. mCurExSurface must be set, and its ext
	 * object must be an ExcelObject or null, in which case only the name is shown.
	 */
	public class displayValueThread implements Runnable {
		@Override
		public void run() {
			m_itv_ExtData_Field.setText(mCurExSurface.getObjName());

			ExcelObject eValue = (ExcelObject) mCurExSurface.getExtObj();

			if (eValue == null) {
				return;
			}

			// Numbers are shown with %d, and the change type as the localized increase or decrease
			// word, or empty for any other value.
			String strCurContent = String.format("%d", eValue.getCurRecordId());

			m_itv_ExtDbCurentRecordId.setText(strCurContent);
			int nChangeType1 = eValue.getChangeType();

			String strChangeType = "";
			if (nChangeType1 == ExcelObject.ADD)
				strChangeType = context.getResources().getString(R.string.increase_word);
			else if (nChangeType1 == ExcelObject.SUB)
				strChangeType = context.getResources().getString(R.string.decrease_word);

			m_itv_ExtDbChangeType.setText(strChangeType);

			int nStep2 = eValue.getStep();
			String strStep = String.format("%d", nStep2);

			m_itv_ExtDbStep.setText(strStep);

			int nChangeFreq3 = eValue.getChangeFreq();
			String strChangeFreq = String.format("%d", nChangeFreq3);

			m_itv_ExtDbChangeFreq.setText(strChangeFreq);

			int nAutoReset4 = eValue.isAutoReset();

			if (nAutoReset4 == 1) {
				m_icv_ExtDbAutoReset.setCheckResult(true);
			} else {
				m_icv_ExtDbAutoReset.setCheckResult(false);
			}

			// The limit and the value after reset are shown as the stored text.
			String strLimit = eValue.getLimt();
			m_itv_ExtDbLimit.setText(strLimit);

			String strValAfterReset = eValue.getValAfterReset();
			m_itv_ExtDbContentAfterReset.setText(strValAfterReset);
		}
	}
}
