/*
 * Lets the user pick a printer type from a single-choice list and reports the choice to the
 * caller. A selection is saved to preferences, written to GlobalVar, matched, and answered with
 * RESULT_OK; no selection gives RESULT_CANCELED. The activity finishes in both cases.
 */
package com.printer.mainframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.adapter.Function;
import com.adapter.IItemSelected;
import com.global.GlobalList;
import com.global.GlobalVar;
import com.global.ListItem;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;

import java.util.List;

public class FirstSettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first_setting_activity_main);
		// An empty type is replaced so that the list opens with "d4022" preselected.
		if (GlobalVar.g_TagPrinterType.equals("")) {
			GlobalVar.g_TagPrinterType = "d4022";
		}
		Function.showOneTextSingleSelect(this,
				R.string.system_main_printer_type, GlobalList.g_PrinterKindList,
				GlobalVar.g_TagPrinterType, new IItemSelected() {

					@Override
					public void onItemSelected(List listItems,
							int whichChecked) {
						itemSelected(listItems, whichChecked);
					}
				});

	}

	public void itemSelected(List listItems, int whichChecked) {
		// -1 means nothing was chosen.
		if (whichChecked != -1) {
			ListItem listItem = (ListItem) listItems.get(whichChecked);
			// Persisted first so the choice survives restarts, then applied to the in-memory
			// setting before matchPrinterKind is called.
			SharePreferenceUtil.instance(null).save(
					SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, listItem.getTag());
			GlobalVar.g_TagPrinterType = listItem.getTag();
			GlobalVar.matchPrinterKind();
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
		} else {
			setResult(Activity.RESULT_CANCELED, null);
		}
		this.finish();
	}

	private void init() {

	}
}
