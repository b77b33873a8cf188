/*
 * A settings panel for a print-design screen. It inflates a layout of labelled rows, gives each
 * row a string tag and routes all row clicks back to itself. A numeric row opens an InputDlg
 * around a fresh editor held in inputView; when the dialog reports "ok", onInputDlgClick reads
 * that editor, updates the row and passes a CmdUint to the host activity's paraseCmd. List-valued
 * settings go through single-select dialogs whose callbacks update the row, save the choice in
 * shared preferences and notify the activity. The display methods go the other way, writing values
 * into rows without sending commands.
 */
package com.printer.activex;

import static com.global.GlobalList.g_CutterModeList;
import static com.global.GlobalList.g_DpiList;
import static com.global.GlobalList.g_PrintMode1List;
import static com.global.GlobalList.g_SensorList;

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
import com.global.PrinterEnumCollect.EnumCutterMode;
import com.global.PrinterEnumCollect.EnumPrintModeHeatTransfer;
import com.global.PrinterEnumCollect.EnumSensor;
import com.global.SharePreferenceUtil;
import com.global.SharePreferenceUtil.EnumKeyWord;
import com.lvrenyang.printescheme.R;
import com.printer.mainframe.PrintDesignActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements all three listener interfaces, so one instance receives the row clicks, the check
 * toggles and the input-dialog results, and tells them apart by tag strings.
 */
public class FormPageSetting extends RelativeLayout implements ImageTextView.IMyClick,
		ImageCheckView.IMyCheckClick, InputDlg.IMyClick {

	ImageTextView m_itv_PageSize;
	ImageTextView m_itv_BackgroundFileName;
	ImageTextView m_itv_GapSize;
	ImageTextView m_itv_Density;
	ImageTextView m_itv_Offset;
	ImageTextView m_itv_dpi;
	ImageTextView m_itv_speed;
	ImageTextView m_itv_Sensor;
	ImageTextView m_itv_Lace;
	ImageTextView m_itv_resetth;
	ImageTextView m_itv_printMode;
	ImageTextView m_itv_cutterMode;

	ImageCheckView m_icv_Hand;

	List m_SensorListr = new ArrayList();

	List m_DpiList = new ArrayList();

	/**
	 * Current DPI value, passed to the DPI dialog as its current choice; both a dialog selection
	 * and displayPrinterDpi set it.
	 */
	int m_PrinterDpi = 0;

	/**
	 * Null until a sensor is displayed or selected; passed to the sensor dialog as its current
	 * choice.
	 */
	EnumSensor m_Sensor = null;

	EnumPrintModeHeatTransfer m_PrintMode1 = null;

	EnumCutterMode m_CutterMode = null;

	View mView;
	/**
	 * Editor of the most recently opened input dialog, which onInputDlgClick reads back. Opening
	 * another dialog replaces it. For Density, GapSize, Speed and Offset it is a bare EditText;
	 * for PageSize it is the inflated page-size layout.
	 */
	View inputView;

	Context context;
	private List<Map<String, Object>> data_list;
	private SimpleAdapter sim_adapter;

	private GridView gview;
	private PrintDesignActivity printDesignActivity;

	public FormPageSetting(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Each row's tag must match a string compared in onMyClick or onMyCheckClick, or its clicks do
	 * nothing.
	 */
	private void init() {
		initPrintModeList();
		// Throws ClassCastException unless the panel is built with a PrintDesignActivity as its
		// context.
		printDesignActivity = (PrintDesignActivity) context;
		LayoutInflater flater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated root keeps no layout params from the XML; addView then
		// gives it default ones.
		mView = flater.inflate(R.layout.mainframe_property_page, null);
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
		m_itv_cutterMode = (ImageTextView) mView.findViewById(R.id.itv_cutter);

		m_itv_Lace = (ImageTextView) mView.findViewById(R.id.itv_page_lace);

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
		m_icv_Hand.setOnMyClickListener(this);
		m_itv_resetth.setOnMyClickListener(this);
		m_itv_printMode.setOnMyClickListener(this);
		m_itv_cutterMode.setOnMyClickListener(this);

		m_itv_BackgroundFileName.setOnMyClickListener(this);
		m_itv_Lace.setOnMyClickListener(this);

	}

	@Override
	public void onMyClick(ImageTextView imageTextView) {
		// The tag is cast to String, so a row with no tag would throw a NullPointerException at
		// equals.
		String tag = (String) imageTextView.getTag();
		if (tag.equals("PageSize")) {
			// The cast truncates toward zero: a 50.8 by 30.2 page reaches the dialog as 50 by 30.
			int width = (int) printDesignActivity.getPageWidth();
			int height = (int) printDesignActivity.getPageHeight();
			printDesignActivity.showPageSizeDlg("ModifyPageSize", width, height);
		} else if (tag.equals("Density")) {
			setDensity(imageTextView.getText());
		} else if (tag.equals("BackgroundFileName")) {
			chooseFile(IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE);
		} else if (tag.equals("Lace")) {
			new LacePropertyDlg(printDesignActivity).show();
		} else if (tag.equals("GapSize")) {
			setGapSize(imageTextView.getText());
		} else if (tag.equals("Offset")) {
			setOffset(imageTextView.getText());
		} else if (tag.equals("Sensor")) {
			showSensorDlg();
		} else if (tag.equals("Dpi")) {
			showDpiSelectDlg();
		} else if (tag.equals("Speed")) {
			setSpeed(imageTextView.getText());
		} else if (tag.equals("resetth")) {
			printDesignActivity.onClickResetTh();
		} else if (tag.equals("PrintMode")) {
			showPrintMode1Dlg();
		} else if (tag.equals("CutterMode")) {
			showCutterModeDlg();
		}
	}

	/**
	 * "hand" saves 1 or 0 under SHAKE_BEFORE_PRINT before it toggles shake in the activity, so the
	 * saved value and the live setting are set together.
	 */
	@Override
	public void onMyCheckClick(ImageCheckView imageCheckView) {
		String tag = (String) imageCheckView.getTag();
		if (tag.equals("lock")) {
			printDesignActivity.setLock(imageCheckView.getChekcResult());
		} else if (tag.equals("hand")) {
			SharePreferenceUtil util = SharePreferenceUtil.instance(context);
			util.saveInt(EnumKeyWord.SHAKE_BEFORE_PRINT,
					imageCheckView.getChekcResult() ? 1 : 0);
			printDesignActivity.enablePrintShake(imageCheckView
					.getChekcResult());
		}
	}

	/**
	 * Offers any openable file of any MIME type. The result goes to the activity's
	 * onActivityResult with requestCode, not to this view; changeBackgroundImagePath updates the
	 * row text separately.
	 */
	public void chooseFile(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			printDesignActivity.startActivityForResult(Intent.createChooser(
					intent, "Select a File"), requestCode);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(printDesignActivity, "Please choose a image file.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void changeBackgroundImagePath(String path) {
		m_itv_BackgroundFileName.setText(path);
	}

	/**
	 * p1 is the key that was passed to the InputDlg constructor. Any action other than "ok", and
	 * any parse failure, leaves cmd null, so nothing is sent. At most one command goes out per
	 * dialog result.
	 */
	@Override
	public void onInputDlgClick(String action, String p1) {
		CmdUint cmd = null;

		if (action.equals("ok")) {
			if (p1.equals("PageSize")) {
				// Needs inputView to be the layout inflated by setPageSize(String); the other keys
				// leave a bare EditText, which has no such child ids.
				String awidth = ((EditText) inputView
						.findViewById(R.id.ed_pagewidth)).getText().toString();
				String aheight = ((EditText) inputView
						.findViewById(R.id.ed_pageheight)).getText()
						.toString();
				float width, height;
				try {
					width = Float.parseFloat(awidth);
					height = Float.parseFloat(aheight);
				} catch (NumberFormatException ex) {
					// If either field does not parse, the method returns before the row or the
					// printer changes.
					return;
				}

				// Locale.US keeps a dot as the decimal separator: width 50 and height 30 give
				// "50.000000,30.000000".
				String str = String.format(Locale.US, "%f,%f", width, height);

				cmd = new CmdUint(CmdType.LABELSIZE, str);
				// The row uses the default locale and one decimal, so the same input shows as
				// "50.0*30.0".
				m_itv_PageSize.setText(String.format("%.1f*%.1f", width, height));
			} else if (p1.equals("Sensor") || p1.equals("Dpi")) {
				// set through the selection dialogs instead
			} else if (p1.equals("Density")) {
				// Works only while inputView is the plain EditText created by setDensity.
				EditText editText = (EditText) inputView;
				String str = editText.getText().toString();
				// Only a parsable value is shown and produces a command.
				try {
					int n = Integer.parseInt(str);
					m_itv_Density.setText(str);
					cmd = new CmdUint(CmdType.PRTDENSITY, n);
				} catch (Exception ex) {
					// non-numeric input sends no command
				}
			} else if (p1.equals("Offset")) {
				EditText editText = (EditText) inputView;
				String str = editText.getText().toString();
				// Blank text is treated as zero, so clearing the field sends an offset of 0 rather
				// than nothing.
				if (str.equals("")) {
					str = "0";
				}
				// The editor accepts signed decimals: "1.5" is truncated toward zero, "-3" is sent
				// as -3, and the row shows what is sent.
				try {
					int n = (int) Float.parseFloat(str);
					m_itv_Offset.setText(String.valueOf(n));
					cmd = new CmdUint(CmdType.PRTOFFSET, n);
				} catch (Exception ex) {
					// non-numeric input sends no command
				}
			} else if (p1.equals("GapSize")) {

				EditText editText = (EditText) inputView;
				String str = editText.getText().toString();
				// Empty text fails parsing, so it is not shown and no gap command is sent.
				try {
					int n = Integer.parseInt(str);
					m_itv_GapSize.setText(str);
					cmd = new CmdUint(CmdType.GAPSIZE, n);
				} catch (Exception ex) {
					// non-numeric input sends no command
				}
			} else if (p1.equals("Speed")) {
				EditText editText = (EditText) inputView;
				String str = editText.getText().toString();
				try {
					int n = Integer.parseInt(str);
					m_itv_speed.setText(str);
					cmd = new CmdUint(CmdType.SPEED, n);
				} catch (Exception ex) {
					// non-numeric input sends no command
				}
			}
		}

		if (cmd != null) {
			printDesignActivity.paraseCmd(cmd);
		}
	}

	/**
	 * Replaces inputView with a new editor seeded with the row's current text. The plain number
	 * class gives a digits-only keyboard, and "Density" comes back as p1.
	 */
	private void setDensity(String density) {
		inputView = new EditText(context);
		EditText edit = (EditText) inputView;
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setText(density);
		InputDlg iDlg = new InputDlg(context, inputView, context.getResources()
				.getString(R.string.input_print_density), "Density");
		iDlg.setClickListener(this);
		iDlg.show();
	}

	/**
	 * Same flow as setDensity, with "GapSize" as the key.
	 */
	private void setGapSize(String gapSize) {
		inputView = new EditText(context);
		EditText edit = (EditText) inputView;
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setText(gapSize);
		InputDlg iDlg = new InputDlg(context, inputView, context.getResources()
				.getString(R.string.input_gap_size), "GapSize");
		iDlg.setClickListener(this);
		iDlg.show();
	}

	/**
	 * Same flow as setDensity, with "Speed" as the key.
	 */
	private void setSpeed(String speed) {
		inputView = new EditText(context);
		EditText edit = (EditText) inputView;
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setText(speed);
		InputDlg iDlg = new InputDlg(context, inputView, context.getResources()
				.getString(R.string.input_print_speed), "Speed");
		iDlg.setClickListener(this);
		iDlg.show();
	}

	private void setOffset(String offset) {
		inputView = new EditText(context);
		EditText edit = (EditText) inputView;
		// Adding the signed and decimal flags lets the user type values such as "-3" or "1.5",
		// which the Offset branch parses as a float.
		edit.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		edit.setText(offset);
		InputDlg iDlg = new InputDlg(context, inputView, context.getResources()
				.getString(R.string.input_print_offset), "Offset");
		iDlg.setClickListener(this);
		iDlg.show();
	}

	/**
	 * The current m_CutterMode is passed as the current choice; the chosen list and position
	 * arrive in onItemCutterModeSelected.
	 */
	public void showCutterModeDlg() {
		Function.showOneTextSingleSelect(context, R.string.select_cutter_mode,
				g_CutterModeList, m_CutterMode, new IItemSelected() {
					@Override
					public void onItemSelected(List list, int pos) {
						onItemCutterModeSelected(list, pos);
					}
				});
	}

	/**
	 * Passes m_PrintMode1, which is null until a mode is displayed or selected.
	 */
	public void showPrintMode1Dlg() {
		Function.showOneTextSingleSelect(context,
				R.string.select_print_mode_title, g_PrintMode1List,
				m_PrintMode1, new IItemSelected() {
					@Override
					public void onItemSelected(List list, int pos) {
						onItemPrintMode1Selected(list, pos);
					}
				});
	}

	public void showSensorDlg() {
		m_itv_dpi.getText();
		Function.showOneTextSingleSelect(context, R.string.select_sensor_mode,
				g_SensorList, m_Sensor, new IItemSelected() {
					@Override
					public void onItemSelected(List list, int pos) {
						onItemSensorSelected(list, pos);
					}
				});
	}

	/**
	 * Passes the current integer DPI as the current choice, unlike the other three dialogs, which
	 * pass enum values.
	 */
	public void showDpiSelectDlg() {
		m_itv_dpi.getText();
		Function.showOneTextSingleSelect(context, R.string.select_printer_dpi,
				g_DpiList, m_PrinterDpi, new IItemSelected() {
					@Override
					public void onItemSelected(List list, int pos) {
						onItemDpiSelected(list, pos);
					}
				});
	}

	/**
	 * A null list means no selection, and nothing changes. Otherwise the item's title resource
	 * becomes the row text and its object becomes the new mode. That mode is saved by its integer
	 * value before the activity is told, so a restart sees the same choice.
	 */
	private void onItemCutterModeSelected(List list, int pos) {
		if (list == null) {
			return;
		}
		ListItem item = (ListItem) list.get(pos);
		int titleId = item.getTitleResId();
		item.getTag();
		m_itv_cutterMode.setText(context.getString(titleId));

		// Every item in g_CutterModeList must carry an EnumCutterMode object, or this cast throws.
		m_CutterMode = (EnumCutterMode) item.getObj();
		int ecm = m_CutterMode.getVal();
		SharePreferenceUtil.instance(null).saveInt(EnumKeyWord.CUTTERMODE, ecm);
		printDesignActivity.setCutterMode(m_CutterMode);
	}

	/**
	 * Same flow as the cutter callback, saved under PRINTMODE_HEAT_TRANSFER and applied with
	 * setPrintModeHeatOrThermal.
	 */
	private void onItemPrintMode1Selected(List list, int pos) {
		if (list == null) {
			return;
		}
		ListItem item = (ListItem) list.get(pos);
		int titleId = item.getTitleResId();
		item.getTag();
		m_itv_printMode.setText(context.getString(titleId));

		m_PrintMode1 = (EnumPrintModeHeatTransfer) item.getObj();
		int pmht = m_PrintMode1.getVal();
		SharePreferenceUtil.instance(null).saveInt(
				EnumKeyWord.PRINTMODE_HEAT_TRANSFER, pmht);
		printDesignActivity.setPrintModeHeatOrThermal(m_PrintMode1);
	}

	/**
	 * The only selection callback that also sends a printer command: after saving PRINTER_DPI it
	 * builds a DPI CmdUint for paraseCmd.
	 */
	private void onItemDpiSelected(List list, int pos) {
		if (list == null) {
			return;
		}

		ListItem item = (ListItem) list.get(pos);
		int titleId = item.getTitleResId();
		item.getTag();

		m_itv_dpi.setText(context.getString(titleId));

		// The item's object must be an Integer; unboxing a null one would throw.
		m_PrinterDpi = (Integer) item.getObj();
		SharePreferenceUtil.instance(null).saveInt(EnumKeyWord.PRINTER_DPI,
				m_PrinterDpi);
		CmdUint uint = new CmdUint(CmdType.DPI, m_PrinterDpi);
		printDesignActivity.paraseCmd(uint);

	}

	/**
	 * Same flow as the cutter callback, saved under SENSOR and applied with changeSensor.
	 */
	private void onItemSensorSelected(List list, int pos) {
		if (list == null) {
			return;
		}

		ListItem item = (ListItem) list.get(pos);
		int titleId = item.getTitleResId();
		item.getTag();

		m_itv_Sensor.setText(context.getString(titleId));

		m_Sensor = (EnumSensor) item.getObj();
		SharePreferenceUtil.instance(null).saveInt(EnumKeyWord.SENSOR,
				m_Sensor.getVal());
		printDesignActivity.changeSensor(m_Sensor);
	}

	public void setPageSize() {
	}

	public void setDpi(String firstDpi) {

	}

	public void showPageInitDlg() {

	}

	/**
	 * The text fields are filled from the activity's current page size, formatted with Locale.US
	 * and one decimal, e.g. a width of 50.8 shows as "50.8".
	 */
	public void setPageSize(String pageSize) {
		inputView = new EditText(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This inflated layout becomes inputView, so the PageSize branch of onInputDlgClick can
		// find ed_pagewidth and ed_pageheight in it.
		inputView = inflater.inflate(R.layout.page_pagesize, null);
		EditText width = (EditText) inputView.findViewById(R.id.ed_pagewidth);
		width.setText(String.format(Locale.US, "%.1f",
				printDesignActivity.getPageWidth()));
		EditText height = (EditText) inputView
				.findViewById(R.id.ed_pageheight);
		height.setText(String.format(Locale.US, "%.1f",
				printDesignActivity.getPageHeight()));
		InputDlg iDlg = new InputDlg(context, inputView, context.getResources()
				.getString(R.string.pagesetdlg_title), "PageSize");
		iDlg.setClickListener(this);
		iDlg.show();
	}

	public void displayDensity(float density) {
		// The value is truncated, not rounded: 8.9 shows as "8".
		String displayText = String.format("%d", (int) density);
		m_itv_Density.setText(displayText);
	}

	public void displayPrinterDpi(float dpi) {

		// The value is truncated and kept as the current choice, then shown as the title of the
		// g_DpiList item whose object equals it.
		m_PrinterDpi = (int) (dpi);
		int pos = GlobalList.findListIndexByObj(g_DpiList, m_PrinterDpi);
		String str = GlobalList.getItemTitle(context, g_DpiList, pos);
		m_itv_dpi.setText(str);
	}

	public void displayHandleShake(boolean checked) {
		m_icv_Hand.setCheckResult(checked);
	}

	public void displayOffset(float offset) {
		String displayText = String.format("%d", (int) offset);
		m_itv_Offset.setText(displayText);
	}

	public void displayGapSize(float gapSize) {
		String displayText = String.format("%d", (int) gapSize);
		m_itv_GapSize.setText(displayText);
	}

	public void displaySpeed(int Speed) {
		String displayText = String.format("%d", Speed);
		m_itv_speed.setText(displayText);
	}

	public void displayPageSize(float width, float height) {
		// Shows whole numbers such as "50*30", while an edit through the page-size dialog shows
		// one decimal, so the row format depends on which path wrote it.
		String displayText = String.format("%d*%d", (int) width, (int) height);
		m_itv_PageSize.setText(displayText);
	}

	public void displaySensor(EnumSensor sensor) {
		// Storing the sensor here makes the next sensor dialog open with it as the current choice;
		// no preference is saved and no command is sent.
		m_Sensor = sensor;
		int pos = GlobalList.findListIndexByObj(g_SensorList, m_Sensor);
		String str = GlobalList.getItemTitle(context, g_SensorList, pos);
		m_itv_Sensor.setText(str);
	}

	public void displayPrintMode(EnumPrintModeHeatTransfer mode) {
		// Sets the current mode for the next print-mode dialog and shows its title from
		// g_PrintMode1List.
		m_PrintMode1 = mode;
		int pos = GlobalList.findListIndexByObj(g_PrintMode1List, m_PrintMode1);
		String str = GlobalList.getItemTitle(context, g_PrintMode1List, pos);
		m_itv_printMode.setText(str);
	}

	public void displayCutterMode(EnumCutterMode cutter) {
		// Same lookup as displayPrintMode, against g_CutterModeList.
		m_CutterMode = cutter;
		int pos = GlobalList.findListIndexByObj(g_CutterModeList, m_CutterMode);
		String str = GlobalList.getItemTitle(context, g_CutterModeList, pos);
		m_itv_cutterMode.setText(str);
	}

	public void displayEnablePrintShake(boolean enable) {
		m_icv_Hand.setCheckResult(enable);
	}

	private void initPrintModeList() {

	}
}
