/*
 * Shows the system settings screen, where the printer type is chosen and a back row closes the
 * activity. Tapping the printer type row opens a single-select list of printer kinds. The chosen
 * kind is written to GlobalVar, saved in shared preferences and then applied through
 * GlobalVar.matchPrinterKind.
 */
package com.aldelin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.adapter.Function;
import com.adapter.IItemSelected;
import com.global.GlobalList;
import com.global.GlobalVar;
import com.global.ListItem;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.printer.activex.ImageAddSubView;
import com.printer.activex.ImageCheckView;
import com.printer.activex.ImageTextView;
import com.printer.activex.InputDlg;

import java.util.List;

public class SystemActivity extends Activity implements ImageTextView.IMyClick, ImageCheckView.IMyCheckClick, ImageAddSubView.IMyClick, InputDlg.IMyClick, View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		init();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_activity_main);

		{
			ImageTextView imageTextView = (ImageTextView) findViewById(R.id.itv_printer_type);
			// onMyClick compares against this tag to tell which row was tapped.
			imageTextView.setTag("PrinterType");
			imageTextView.setOnMyClickListener(this);
		}



		LinearLayout ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onMyClick(ImageTextView view) {
		// Only the printer type row is handled; a view with any other tag does nothing.
		if (((String) (view.getTag())).equals("PrinterType")) {
			Function.showOneTextSingleSelect(this,
					R.string.system_main_printer_type,
					GlobalList.g_PrinterKindList, GlobalVar.g_TagPrinterType, new IItemSelected() {
						@Override
						public void onItemSelected(List items, int position) {
							itemSelected(items, position);
						}
					});
			return;
		}

	}

	public void itemSelected(List items, int position) {
		// With a null list no setting is changed.
		if (items == null)
			return;

		ListItem listItem = (ListItem) items.get(position);
		int selectStrResId = listItem.getTitleResId();
		try {
			this.getString(selectStrResId);
		} catch (Exception e) {
		}
		// The global is set before it is saved and before matchPrinterKind runs, so that call sees
		// the new tag.
		GlobalVar.g_TagPrinterType = listItem.getTag();
		SharePreferenceUtil.instance(null).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, listItem.getTag());
		GlobalVar.matchPrinterKind();
	}

	@Override
	public void onMyCheckClick(ImageCheckView view) {

	}


	@Override
	public void onAddClick(ImageAddSubView view) {

	}

	@Override
	public void onSubClick(ImageAddSubView view) {

	}


	@Override
	public void onAddSubEditClick(ImageAddSubView view) {

	}

	private void init() {
	}

	@Override
	public void onInputDlgClick(String tag, String text) {

	}

	@Override
	public void onClick(View v) {

	}

}
