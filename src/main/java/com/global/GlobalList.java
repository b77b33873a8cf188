/*
 * Holds the process-wide option lists behind the settings pickers. Each ListItem pairs a title
 * resource, and sometimes a description resource, with a tag string and a value object. Three
 * helpers map between these: an index to its localized title, and a value object or a tag back to
 * an index. The lists are public, static and mutable, so every caller shares the same instances.
 */
package com.global;

import android.content.Context;

import com.component.style.EnumTextStyle;
import com.lvrenyang.printescheme.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GlobalList {
	// 打印机型号资源列表
	public static List g_PrinterKindList = new ArrayList() {
		{
			add(new ListItem(R.string.d4021, EnumPrinterKinds.D4021.getTag(),
					EnumPrinterKinds.D4021));
			add(new ListItem(R.string.d4022, EnumPrinterKinds.D4022.getTag(),
					EnumPrinterKinds.D4022));
		}
	};

	public static List<ListItem> g_TextStyleList = new ArrayList<ListItem>() {
		{
			add(new ListItem(R.string.text_property_style_singlerow_normal, "SingleRow_Normal",
					EnumTextStyle.SingleLine_Normal));
			add(new ListItem(R.string.text_property_style_singlerow_autospace, "SingleRow_AutoSpace",
					EnumTextStyle.SingleLine_AutoSpace));
			add(new ListItem(R.string.text_property_style_singlerow_stretch,
					"SingleRow_Uniform", EnumTextStyle.SingleLine_Stretch));
			add(new ListItem(R.string.text_property_style_singlecol_normal,
					"SingleCol_Normal,EnumTextStyle", EnumTextStyle.SingleCol_Normal));
			add(new ListItem(R.string.text_property_style_singlecol_uniform,
					"SingleCol_Uniform,EnumTextStyle", EnumTextStyle.SingleCol_AutoSpace));
			add(new ListItem(R.string.text_property_style_singlecol_stretch2,
					"SingleCol_Stretch,EnumTextStyle", EnumTextStyle.SingleCol_Stretch2));
			add(new ListItem(R.string.text_property_style_singlecol_stretch3,
					"SingleCol_Stretch3,EnumTextStyle", EnumTextStyle.SingleCol_Stretch3));
			add(new ListItem(R.string.text_property_style_multilerow, "MultileRow",
					EnumTextStyle.MultipleLine));
			add(new ListItem(R.string.text_property_style_multilerow2, "MultileRow2",
					EnumTextStyle.SingleLine_AutoSpace2));
		}
	};

	/**
	 * The last argument is the dots-per-millimetre density, on the same scale as EnumPrinterKinds:
	 * 8, 12, 16 and 24.
	 */
	public static List g_DpiList = new ArrayList() {
		{
			add(new ListItem(R.string.dpi_203, R.string.dpi_203_descr1, "203dpi", 8));
			add(new ListItem(R.string.dpi_300, R.string.dpi_300_descr1, "300dpi", 12));
			add(new ListItem(R.string.dpi_400, R.string.dpi_400_descr1, "400dpi", 16));
			add(new ListItem(R.string.dpi_600, R.string.dpi_600_descr1, "600dpi", 24));
		}
	};

	public static List<ListItem> g_SensorList = new ArrayList<ListItem>() {
		{
			add(new ListItem(R.string.page_continue, R.string.page_continue_descr, "continue",
					PrinterEnumCollect.EnumSensor.CONTINUE));
			add(new ListItem(R.string.page_gap, R.string.page_gap_descr, "gap",
					PrinterEnumCollect.EnumSensor.GAP));
			add(new ListItem(R.string.page_bline, R.string.page_bline_descr, "bline",
					PrinterEnumCollect.EnumSensor.BLINE));
		}
	};

	public static List<ListItem> g_PrintMode1List = new ArrayList<ListItem>() {
		{
			add(new ListItem(R.string.print_mode_heat_transfer,
					R.string.print_mode_heat_transfer_descr, "heat transfer",
					PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER));
			add(new ListItem(R.string.print_mode_thermal_induction,
					R.string.print_mode_thermal_induction_descr, "thermal induction",
					PrinterEnumCollect.EnumPrintModeHeatTransfer.THERMAL_INDUCTION));
		}
	};
	public static List<ListItem> g_CutterModeList = new ArrayList<ListItem>() {
		{
			add(new ListItem(R.string.cutter_off, R.string.cutter_off_descr, "cutter off",
					PrinterEnumCollect.EnumCutterMode.CUTTER_OFF));
			add(new ListItem(R.string.cutter_every_label, R.string.cutter_every_label_descr,
					"cut every label", PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL));
			add(new ListItem(R.string.cutter_every_batch, R.string.cutter_every_batch_descr,
					"cut every batch", PrinterEnumCollect.EnumCutterMode.CUTTER_TASK));
		}
	};

	/**
	 * A negative index yields an empty string.
	 * An index past the end throws.
	 */
	public static String getItemTitle(Context context, List<ListItem> list, int num) {
		String itemTitle = "";
		if(num>=0){
			// The title comes from the item's resource id, so it follows the device language.
			itemTitle = context.getString(((ListItem)list.get(num)).getTitleResId());
		}
		return itemTitle;
	}

	/**
	 * Matches by reference (!=), which works for enum constants but not for equal copies. The list
	 * must be an ArrayList. The loop stops without counting the match, so a match at the second of
	 * three items gives 1. If nothing matches, i reaches size() and -1 is returned.
	 */
	public static int findListIndexByObj(List list, Object obj) {
		if (obj == null)
			return -1;
		ArrayList arrayList = (ArrayList) list;
		Iterator iter = arrayList.iterator();
		int i = 0;
		while (iter.hasNext() && ((ListItem) iter.next()).getObj() != obj) {
			i++;
		}
		if (i == arrayList.size())
			return -1;
		else
			return i;
	}

	/**
	 * Compares tags with equals and counts the same way as findListIndexByObj. A tag found first
	 * in a list of four gives 0; a missing tag gives -1.
	 */
	public static int findListIndexByTag(List list, String tag) {
		ArrayList arrayList = (ArrayList) list;
		Iterator iter = arrayList.iterator();
		int i = 0;
		while (iter.hasNext() && !((ListItem) iter.next()).tag.equals(tag)) {
			i++;
		}
		if (i == arrayList.size())
			return -1;
		else
			return i;
	}
}
