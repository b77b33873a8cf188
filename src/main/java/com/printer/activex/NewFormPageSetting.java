/*
 * Provides the page-settings panel of the print designer: it inflates the page property layout,
 * tags each row view with a string and registers itself as the click listener of every row.
 * onMyClick routes a click by tag to one of three things: a numeric InputDlg, a single-select list
 * dialog, or a direct call on the design fragment. Each numeric dialog stores its editor in the
 * shared inputView field before it is shown. onInputDlgClick later reads that field, parses the
 * value, updates the row label, sometimes saves to SharePreferenceUtil, and sends a CmdUint
 * through paraseCmd. The display* methods push values into the labels from outside without sending
 * commands.
 */
package com.printer.activex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.adapter.Function;
import com.adapter.IItemSelected;
import com.component.propertydlg.LacePropertyDlg;
import com.global.GlobalList;
import com.global.ListItem;
import com.global.PrintParamDefaults;
import com.global.PrinterEnumCollect;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One instance serves as the listener for text rows, the check row and input dialogs, so all
 * callbacks dispatch on the tag string of the view or dialog.
 */
public class NewFormPageSetting extends RelativeLayout implements
		ImageTextView.IMyClick, ImageCheckView.IMyCheckClick,
		InputDlg.IMyClick {
	View mView;
	ImageTextView m_itv_PageSize;
	ImageTextView m_itv_GapSize;
	ImageTextView m_itv_Density;
	ImageTextView m_itv_Offset;
	ImageTextView m_itv_speed; // 速度
	ImageTextView m_itv_dpi;
	ImageCheckView m_icv_Hand;
	ImageTextView m_itv_BackgroundFileName;
	ImageTextView m_itv_Lace;
	private SimpleAdapter sim_adapter;
	private List<Map<String, Object>> data_list;
	private GridView gview;
	ImageTextView m_itv_Sensor;
	List m_SensorListr = new ArrayList();
	List m_DpiList = new ArrayList();

	/**
	 * Printer resolution value that is saved under PRINTER_DPI and sent with the DPI command; it
	 * stays 0 until a DPI display or selection sets it.
	 */
	int m_PrinterDpi = 0;

	/**
	 * Current sensor choice; it is null until displaySensor or a sensor selection assigns it.
	 */
	PrinterEnumCollect.EnumSensor m_Sensor = null;

	ImageTextView m_itv_resetth;
	ImageTextView m_itv_printMode;
	ImageTextView m_itv_cutterMode;

	/**
	 * Current print mode and cutter mode, handed to the select dialogs and replaced by selections
	 * or displayPrintMode/displayCutterMode; both start as null.
	 */
	PrinterEnumCollect.EnumPrintModeHeatTransfer m_PrintMode1 = null;
	PrinterEnumCollect.EnumCutterMode m_CutterMode = null;

	Context context;
	private PrintDesignFragment2 printDesignActivity;

	public NewFormPageSetting(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * The click handlers call printDesignActivity, which only this constructor sets; the Context
	 * constructor leaves it null.
	 */
	public NewFormPageSetting(PrintDesignFragment2 act) {
		super(act.requireContext());
		// requireContext throws if the fragment is not attached, so the panel can only be built
		// from an attached fragment.
		context = act.requireContext();//请求上下文，如果没有抛出异常
		printDesignActivity = act;
		init();
	}

	/**
	 * The tags set here are the keys that onMyClick and onMyCheckClick compare against, so a tag
	 * change must be made in both places.
	 */
	private void init() {
		initPrintModeList();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a root and then added as the only child, so this layout wraps the
		// inflated page view.
		mView = inflater.inflate(R.layout.mainframe_property_page, null);
		addView(mView);

		m_itv_BackgroundFileName = (ImageTextView) mView
				.findViewById(R.id.itv_page_backgroundfilename);

		m_itv_PageSize = (ImageTextView) mView.findViewById(R.id.itv_pagesize);
		m_itv_GapSize = (ImageTextView) mView.findViewById(R.id.itv_gapsize);
		m_itv_Density = (ImageTextView) mView.findViewById(R.id.itv_density);
		m_itv_Offset = (ImageTextView) mView.findViewById(R.id.itv_offset);
		m_itv_Sensor = (ImageTextView) mView.findViewById(R.id.itv_sensor);
		m_itv_dpi = (ImageTextView) mView.findViewById(R.id.itv_dpi);
		m_itv_speed = (ImageTextView) mView.findViewById(R.id.itv_speed);
		m_icv_Hand = (ImageCheckView) mView.findViewById(R.id.icv_imageHand);
		m_itv_resetth = (ImageTextView) mView.findViewById(R.id.itv_resetth);
		m_itv_printMode = (ImageTextView) mView
				.findViewById(R.id.itv_printermode);
		m_itv_cutterMode = (ImageTextView) mView
				.findViewById(R.id.itv_cutter);
		m_itv_Lace = (ImageTextView)mView.findViewById(R.id.itv_page_lace);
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

		// Every row, including the check row, reports to this object; the tag decides what happens
		// next.
		m_itv_PageSize.setOnMyClickListener(this);
		m_itv_GapSize.setOnMyClickListener(this);
		m_itv_Density.setOnMyClickListener(this);
		m_itv_Offset.setOnMyClickListener(this);
		m_itv_Sensor.setOnMyClickListener(this);
		m_itv_dpi.setOnMyClickListener(this);
		m_itv_speed.setOnMyClickListener(this);
		m_icv_Hand.setOnMyClickListener(this);
		m_itv_resetth.setOnMyClickListener(this);
		m_itv_printMode.setOnMyClickListener(this);
		m_itv_cutterMode.setOnMyClickListener(this);
		m_itv_BackgroundFileName.setOnMyClickListener(this);
		m_itv_Lace.setOnMyClickListener(this);

	}

	@Override
	public void onMyClick(ImageTextView it) {
		// Tags are compared with equals on the tag, so any view registered here must carry a
		// String tag set in init.
		String curTag = (String) it.getTag();

		if (curTag.equals("PageSize")) {
			// The page size is truncated to int before the dialog is opened, for example 50.8 by
			// 30.5 becomes 50 by 30.
			int unit = (int) printDesignActivity.getPageWidth();
			int cnt = (int) printDesignActivity.getPageHeight();
			printDesignActivity.showPageSizeDlg("ModifyPageSize", unit, cnt);
		} else if (curTag.equals("Density")) {
			setDensity(it.getText());
		} else if (curTag.equals("BackgroundFileName")) {
			// The picked file comes back through the host activity's onActivityResult with this
			// request code.
			this.chooseFile(IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE);
		} else if (curTag.equals("Lace")) {
			LacePropertyDlg lpDlg = new LacePropertyDlg(printDesignActivity);
			lpDlg.show();
		} else if (curTag.equals("GapSize")) {
			setGapSize(it.getText());
		} else if (curTag.equals("Offset")) {
			setOffset(it.getText());
		} else if (curTag.equals("Sensor")) {
			showSensorDlg();
		} else if (curTag.equals("Dpi")) {
			showDpiSelectDlg();
		} else if (curTag.equals("Speed")) {
			setSpeed(it.getText());
		} else if (curTag.equals("resetth")) {
			printDesignActivity.onClickResetTh();
		} else if (curTag.equals("PrintMode")) {
			showPrintMode1Dlg();
		} else if (curTag.equals("CutterMode")) {
			showCutterModeDlg();
		}
	}

	@Override
	public void onMyCheckClick(ImageCheckView icv) {
		// The check state is read twice: once to persist it and once to inform the fragment.
		String curTag = (String) icv.getTag();
		if (curTag.equals("lock")) {
			printDesignActivity.setLock(icv.getChekcResult());
		} else if (curTag.equals("hand")) {
			// A checked box is stored as 1 and an unchecked one as 0 under SHAKE_BEFORE_PRINT.
			int is_ = (!icv.getChekcResult()) ? 0 : 1;
			SharePreferenceUtil.instance(context).saveInt(
					SharePreferenceUtil.EnumKeyWord.SHAKE_BEFORE_PRINT, is_);
			printDesignActivity.enablePrintShake(icv.getChekcResult());
		}
	}
	

	/**
	 * Accepts any MIME type limited to openable content. The chooser is started from the
	 * fragment's activity, so the result is delivered there and not to this view.
	 */
	public void chooseFile(int requestCode) {
		Intent target = new Intent(Intent.ACTION_GET_CONTENT);
		target.setType("*/*");
		target.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			printDesignActivity.requireActivity().startActivityForResult(
					Intent.createChooser(target, "Select a File"), requestCode);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, "Please choose a image file.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void changeBackgroundImagePath(String path) {
		m_itv_BackgroundFileName.setText(path);
	}

	/**
	 * Editor of the most recently opened input dialog. It is set just before each InputDlg is
	 * shown, so only one dialog can be pending at a time.
	 */
	View inputView;

	/**
	 * Only the "ok" button has any effect. Each tag branch may build a command, and a command is
	 * sent only if one was built. An empty Sensor or Dpi branch, a cancel, or a failed parse sends
	 * nothing.
	 */
	@Override
	public void onInputDlgClick(String btnText, String curTag) {
		CmdUint cmd = null;
		if (btnText.equals("ok")) {
			if (curTag.equals("PageSize")) {
				EditText ed1 = (EditText) inputView
						.findViewById(R.id.ed_pagewidth);
				EditText ed2 = (EditText) inputView
						.findViewById(R.id.ed_pageheight);
				float w = Float.parseFloat(ed1.getText().toString());
				float h = Float.parseFloat(ed2.getText().toString());
				
				// Locale.US keeps a dot as the decimal separator in the command, for example 40
				// and 30 become "40.000000,30.000000".
				String cmdstring = String.format(Locale.US, "%f,%f", w, h);
				cmd = new CmdUint(CmdType.LABELSIZE, cmdstring);
				
				// The label shows one decimal, for example "40.0*30.0", while displayPageSize
				// shows whole numbers, for example "40*30".
				String pageSize = String.format("%.1f*%.1f", w, h);
				m_itv_PageSize.setText(pageSize);
			} else if (curTag.equals("Density")) {
				EditText edit = (EditText) inputView;
				String density = edit.getText().toString();
				// The text is shown once it parses. Input that fails parsing is neither shown,
				// saved nor sent.
				try {
					int i = Integer.parseInt(density);
					m_itv_Density.setText(density);
					PrintParamDefaults.saveDensity(context, i);
					cmd = new CmdUint(CmdType.PRTDENSITY, i);
				} catch (Exception e) {
				}
			} else if (curTag.equals("Offset")) {
				EditText edit = (EditText) inputView;
				String offset = edit.getText().toString();
				// Clearing the field counts as 0, so an empty box sends a zero offset instead of
				// doing nothing.
				if (offset.equals(""))
					offset = "0";
				// The offset field accepts decimals; "1.5" is truncated toward zero, and the label
				// shows what is sent.
				try {
					int offset_ = (int) Float.parseFloat(offset);
					m_itv_Offset.setText(String.valueOf(offset_));
					cmd = new CmdUint(CmdType.PRTOFFSET, offset_);
				} catch (Exception e) {
				}
			} else if (curTag.equals("GapSize")) {
				EditText edit = (EditText) inputView;
				String gap = edit.getText().toString();
				try {
					// The gap must be a whole number; text such as "2.5" fails to parse and leaves
					// the label and the printer unchanged.
					int gap_ = Integer.parseInt(gap);
					m_itv_GapSize.setText(gap);
					cmd = new CmdUint(CmdType.GAPSIZE, gap_);
				} catch (Exception e) {
				}
			} else if (curTag.equals("Speed")) {
				EditText edit = (EditText) inputView;
				String speed = edit.getText().toString();
				// Starts from the stored speed. Input that fails to parse still re-saves and
				// re-sends the stored value, while valid input is clamped first.
				int val = PrintParamDefaults.getSpeed(context);
				try {
					int speed_ = Integer.parseInt(speed);
					speed_ = PrintParamDefaults.clampSpeed(speed_);
					val = speed_;
				} catch (Exception e) {
				}

				PrintParamDefaults.saveSpeed(context, val);
				// The label shows the clamped value, so typing past the limit displays the limit
				// that was sent.
				m_itv_speed.setText(String.format("%d", val));
				cmd = new CmdUint(CmdType.SPEED, val);
			} else if (curTag.equals("Sensor")) {

			} else if (curTag.equals("Dpi")) {

			}
		}
		if (cmd != null)
			printDesignActivity.paraseCmd(cmd);
	}

	private void setDensity(String data) {
        EditText edit = new EditText(context);
        // Whole unsigned numbers only; only the offset editor allows a sign and decimals.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);

        inputView = edit;
        edit.setText(data);
		InputDlg inputDlg = new InputDlg(context, inputView, context
				.getResources().getString(R.string.input_print_density),
				"Density");
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setGapSize(String data) {
        EditText edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);

        inputView = edit;
        edit.setText(data);
		InputDlg inputDlg = new InputDlg(context, inputView, context
				.getResources().getString(R.string.input_gap_size), "GapSize");
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setSpeed(String data) {
        EditText edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);

        inputView = edit;
        edit.setText(data);
		InputDlg inputDlg = new InputDlg(context, inputView, context
				.getResources().getString(R.string.input_print_speed), "Speed");
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setOffset(String data) {
        EditText edit = new EditText(context);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		inputView = edit;
		edit.setText(data);
		InputDlg inputDlg = new InputDlg(context, inputView, context
				.getResources().getString(R.string.input_print_offset),
				"Offset");
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * The chosen item is handled in onItemCutterModeSelected; m_CutterMode is passed as the
	 * current value.
	 */
	public void showCutterModeDlg() {
		Function.showOneTextSingleSelect(context, R.string.select_cutter_mode,
				GlobalList.g_CutterModeList, m_CutterMode, new IItemSelected() {
					@Override
					public void onItemSelected(List lst, int pos) {
						onItemCutterModeSelected(lst, pos);
					}
				});
	}

	/**
	 * Same pattern as the cutter dialog, with the print mode list and m_PrintMode1.
	 */
	public void showPrintMode1Dlg() {
		Function.showOneTextSingleSelect(context,
				R.string.select_print_mode_title, GlobalList.g_PrintMode1List,
				m_PrintMode1, new IItemSelected() {
					@Override
					public void onItemSelected(List lst, int pos) {
						onItemPrintMode1Selected(lst, pos);
					}
				});

	}

	public void showSensorDlg() {
		displaySensor(PrinterEnumCollect.EnumSensor.CONTINUE);//显示为连续纸，禁止修改
		Toast.makeText(context, "打印材质固定为连续，不能修改", Toast.LENGTH_SHORT).show();
	}

	public void showDpiSelectDlg() {
		displayPrinterDpi(8.0f);//禁止修改
		Toast.makeText(context, "分辨率固定为203DPI，不能修改", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A null list means nothing was chosen. Otherwise the item at pos supplies the label text and
	 * the enum, which is saved by its int value and applied on the fragment.
	 */
	private void onItemCutterModeSelected(List lst, int pos) {
		if (lst == null)
			return;
		ListItem item = (ListItem) lst.get(pos);
		int res = item.getTitleResId();
		item.getTag();

		m_itv_cutterMode.setText(context.getString(res));

		m_CutterMode = (PrinterEnumCollect.EnumCutterMode) item.getObj();
		int i = m_CutterMode.getVal();
		SharePreferenceUtil.instance(null).saveInt(SharePreferenceUtil
				.EnumKeyWord.CUTTERMODE, i);
		printDesignActivity.setCutterMode(m_CutterMode);
	}

	private void onItemPrintMode1Selected(List lst, int pos) {
		if (lst == null)
			return;
		ListItem item = (ListItem) lst.get(pos);
		int res = item.getTitleResId();
		item.getTag();

		m_itv_printMode.setText(context.getString(res));

		// The list objects must be EnumPrintModeHeatTransfer values, or this cast throws
		// ClassCastException.
		m_PrintMode1 = (PrinterEnumCollect.EnumPrintModeHeatTransfer) item
				.getObj();
		int i = m_PrintMode1.getVal();
		SharePreferenceUtil.instance(null).saveInt(SharePreferenceUtil
				.EnumKeyWord.PRINTMODE_HEAT_TRANSFER, i);
		printDesignActivity.setPrintModeHeatOrThermal(m_PrintMode1);
	}

	/**
	 * The item object must be an Integer. It is stored as the current DPI, saved, and sent as a
	 * DPI command in the same step.
	 */
	private void onItemDpiSelected(List lst, int pos) {
		if (lst == null)
			return;
		ListItem item = (ListItem) lst.get(pos);
		int res = item.getTitleResId();
		item.getTag();

		m_itv_dpi.setText(context.getString(res));

		m_PrinterDpi = (Integer) item.getObj();
		SharePreferenceUtil.instance(null).saveInt(
				SharePreferenceUtil.EnumKeyWord.PRINTER_DPI, m_PrinterDpi);
		CmdUint cmd = new CmdUint(CmdType.DPI,m_PrinterDpi);
		printDesignActivity.paraseCmd(cmd);
	}

	/**
	 * Works like the cutter handler: the label is set, the enum value is saved under SENSOR, and
	 * the fragment is told to change sensor.
	 */
	private void onItemSensorSelected(List lst, int pos) {
		if (lst == null)
			return;
		ListItem item = (ListItem) lst.get(pos);
		int res = item.getTitleResId();
		item.getTag();

		m_itv_Sensor.setText(context.getString(res));

		m_Sensor = (PrinterEnumCollect.EnumSensor) item.getObj();
		SharePreferenceUtil.instance(null).saveInt(
				SharePreferenceUtil.EnumKeyWord.SENSOR, m_Sensor.getVal());

		printDesignActivity.changeSensor(m_Sensor);
	}

	public void showPageInitDlg() {
	}

	public void setDpi(String string) {

	}

	public void setPageSize() {

	}

	/**
	 * The data argument is not read. The fields are prefilled from the fragment's current size
	 * with one decimal in Locale.US, for example "50.8".
	 */
	public void setPageSize(String data) {
        EditText edit = new EditText(context);
        LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inputView = inflater.inflate(R.layout.page_pagesize, null);

		EditText ed = (EditText) inputView.findViewById(R.id.ed_pagewidth);
		ed.setText(String.format(Locale.US, "%.1f", printDesignActivity.getPageWidth()));
		ed = (EditText) inputView.findViewById(R.id.ed_pageheight);
		ed.setText(String.format(Locale.US, "%.1f", printDesignActivity.getPageHeight()));

		InputDlg inputDlg = new InputDlg(context, inputView, context
				.getResources().getString(R.string.pagesetdlg_title), "PageSize");
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * The float is truncated toward zero for display, so 12.9 shows as "12".
	 */
	public void displayDensity(float density) {
		m_itv_Density.setText(String.format("%d", (int) density));
	}

	/**
	 * The argument has no effect: a fixed value of 8 is stored and saved, and the label always
	 * shows "203DPI".
	 */
	public void displayPrinterDpi(float dpi) {
		m_PrinterDpi = (int) 8;
		SharePreferenceUtil.instance(context).saveInt(
				SharePreferenceUtil.EnumKeyWord.PRINTER_DPI, m_PrinterDpi);
		m_itv_dpi.setText("203" + "DPI");
	}

	public void displayHandleShake(boolean hand) {
		m_icv_Hand.setCheckResult(hand);
	}

	public void displayOffset(float offset) {
		m_itv_Offset.setText(String.format("%d", (int) offset));
	}

	public void displayGapSize(float gapSize) {
		m_itv_GapSize.setText(String.format("%d", (int) gapSize));
	}

	/**
	 * Clamped the same way as user input, so the label never shows a speed that onInputDlgClick
	 * would not store.
	 */
	public void displaySpeed(int speed) {
		speed = PrintParamDefaults.clampSpeed(speed);
		m_itv_speed.setText(String.format("%d", speed));
	}

	public void displayPageSize(float pageX, float pageY) {
		m_itv_PageSize.setText(String.format("%d*%d", (int) pageX, (int) pageY));
	}

	/**
	 * Whatever sensor is passed, CONTINUE is stored, saved under SENSOR and shown.
	 */
	public void displaySensor(PrinterEnumCollect.EnumSensor sensor) {
		m_Sensor = PrinterEnumCollect.EnumSensor.CONTINUE;
		SharePreferenceUtil.instance(context).saveInt(
				SharePreferenceUtil.EnumKeyWord.SENSOR, m_Sensor.getVal());
		m_itv_Sensor.setText(context.getString(R.string.page_continue));

	}

	public void displayPrintMode(PrinterEnumCollect.EnumPrintModeHeatTransfer mode) {
		m_PrintMode1 = mode;
		// The label text comes from the list entry whose object matches the mode; the index is
		// resolved first, and the title is looked up by that index.
		int i = GlobalList.findListIndexByObj( GlobalList.g_PrintMode1List,
				m_PrintMode1 );
		String text = GlobalList.getItemTitle( context,
				GlobalList.g_PrintMode1List, i );

		m_itv_printMode.setText( text );
	}

	public void displayCutterMode(PrinterEnumCollect.EnumCutterMode mode) {
		m_CutterMode = mode;
		int i = GlobalList.findListIndexByObj( GlobalList.g_CutterModeList,
				m_CutterMode );
		String text = GlobalList.getItemTitle( context,
				GlobalList.g_CutterModeList, i );

		m_itv_cutterMode.setText( text );
	}

	public void displayEnablePrintShake(boolean isEnable) {
		m_icv_Hand.setCheckResult(isEnable);
	}

	private void initPrintModeList() {
	}
}
