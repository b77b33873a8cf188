/*
 * A screen that lists stored external data source names and lets the user create, edit or delete
 * one. Names are loaded from SQLiteImpl into m_LvList, and the adapter holds that same list, so
 * reloading it and notifying the adapter refreshes the view. Tapping a row records its position in
 * mSelPosition and in the adapter's highlight, and edit and delete act on that position. Creating
 * opens a single-choice dialog whose pick may start NewExcelDsActivity or BarcodeDsActivity.
 * Editing chooses between the same two screens from the name's prefix before the first underscore
 * and passes the name as an extra, while creating passes an empty string.
 */
package com.printer.activex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;
import com.printer.db.SQLiteImpl;

import java.util.ArrayList;
import java.util.List;

public class ExtDSMainActivity extends Activity {
	ListAdapter m_LvAdapter;
	ListView m_Lv_ExtDs;
	Button mBtnNew;
	Button mBtnModify;
	Button mBtnDelete;
	/**
	 * -1 means no row has been tapped yet. Edit and delete do nothing until a position inside the
	 * list is selected.
	 */
	int mSelPosition = -1;
	List m_LvList = new ArrayList();
	Context context;
	int mChoice = -1;
	/**
	 * The index of the checked entry becomes the choice passed to showNewDs.
	 */
	final String[] items = new String[] {  "Excel文件","数据库", "文本文件", "条码或二维码", "其它" };

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		new Button(this);
		context = this.getBaseContext();
		init();
	}

	void init() {
		setContentView(R.layout.activity_extern_datasource);
		m_Lv_ExtDs = (ListView) this
				.findViewById(R.id.lv_extern_datasource);
		// The adapter keeps this same list object, so the clear-and-reload in deleteDataSource
		// shows up without creating a new adapter.
		m_LvAdapter = new ListAdapter(this, m_LvList);
		m_Lv_ExtDs.setAdapter(m_LvAdapter);
		m_Lv_ExtDs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long rowid) {

				m_LvAdapter.setSelectItem(position);
				mSelPosition = position;
				// Invalidating redraws the rows so the red highlight moves to the tapped row.
				m_LvAdapter.notifyDataSetInvalidated();

			}

		});
		SQLiteImpl db = new SQLiteImpl(this);
		// Names are loaded once here; within this class only deleteDataSource reloads them.
		db.getDsName(m_LvList);
		mBtnNew = (Button) findViewById(R.id.btn_new);
		mBtnNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDSChoiceDialog();

			}
		});
		mBtnModify = (Button) findViewById(R.id.btn_modify);
		mBtnModify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				modifyDataSource();

			}
		});
		mBtnDelete = (Button) findViewById(R.id.btn_del);
		mBtnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDataSource();

			}
		});

	}

	private void deleteDataSource() {
		// Guards against no selection and against a position left over after the list shrank.
		if(mSelPosition<0 || mSelPosition>=m_LvList.size())
			return;
		SQLiteImpl db = new SQLiteImpl(this);
		String delName = (String)m_LvList.get(mSelPosition);
		
		db.deleteDs(delName);		

		// The list is rebuilt from the database rather than removing one entry, so it matches what
		// is stored.
		m_LvList.clear();
		db.getDsName(m_LvList);
		m_LvAdapter.notifyDataSetChanged();
	}

	private void modifyDataSource() {
		if(mSelPosition>=0 && mSelPosition<m_LvList.size()){
			String strName = (String)m_LvList.get(mSelPosition);
			// For example, "Excel_orders" gives type "Excel". A name with no underscore, or one
			// starting with an underscore, opens nothing, because index must be above 0.
			int index = strName.indexOf("_");
			if(index>0){
				String type = strName.substring(0, index);
				// Prefixes other than Excel and Code start no screen.
				if(type.equals("Excel")){
					Intent intent = new Intent(this,NewExcelDsActivity.class);
					// The stored name goes under this key; showNewDs passes an empty string under
					// the same key.
					intent.putExtra("com.printer.db.NewExcelDsActivity", strName);
					startActivity(intent);
				}else if(type.equals("Code")){
					Intent intent = new Intent(this,BarcodeDsActivity.class);
					intent.putExtra("com.printer.db.BarcodeActivity", strName);
					startActivity(intent);
				}
			
			}
		}

	}

	private void showDSChoiceDialog(){

		// mChoice starts at the item shown as checked and changes when another item is tapped in
		// this dialog.
		mChoice = 0;
		AlertDialog.Builder dlg_builder = new AlertDialog.Builder(this);
		dlg_builder.setTitle("请选择一个要创建的外部数据源"); 
		// Item 0 is pre-checked to match the reset of mChoice above, so confirming without tapping
		// picks the first entry.
		dlg_builder.setSingleChoiceItems(items, 0,
				new DialogInterface.OnClickListener() { // 单选框
					public void onClick(DialogInterface dialog, int id) {
						mChoice = id;
					}
				});
		dlg_builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// mChoice is read when the button is pressed, so the last tapped item wins.
				showNewDs(mChoice);
			}
		});
		dlg_builder.show();
		return;
	}	
	
	private void showNewDs(int choice){
		// -1 is the field's initial value; showDSChoiceDialog sets it to 0 before the dialog
		// opens.
		if(choice==-1)
			return;
		// Only choices 0 and 3 start a screen; the other indexes return without doing anything.
		if(choice==0){
			Intent intent = new Intent(this,NewExcelDsActivity.class);
			intent.putExtra("com.printer.db.NewExcelDsActivity", "");
			startActivity(intent);
		}else if(choice==3){
			Intent intent = new Intent(this,BarcodeDsActivity.class);
			intent.putExtra("com.printer.db.BarcodeActivity", "");
			startActivity(intent);			
			
		}
	}
	
	/**
	 * Row adapter over the shared name list. selectItem starts at 0, so the first row is drawn red
	 * before any tap.
	 */
	public class ListAdapter extends BaseAdapter {

		private List<String> mData;
		private Context context;
		int selectItem = 0;
		TextView m_tv_Sheet;

		public ListAdapter(Context context, List<String> data) {
			this.context = context;
			mData = data;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the name; the click handler reads the name from
			// m_LvList instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return this.selectItem;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder holder;

			View v = convertView;

			// Row views are recycled. A holder is created once per inflated view and read back
			// from its tag later, so colour and text must be set on every call.
			if (v == null) {
				holder = new ListViewHolder();
				v = LayoutInflater.from(context).inflate(R.layout.item_datasource_sheet, null);
				holder.iconObj = (ImageView) v.findViewById(R.id.sheetIcon);
				holder.tvDsName = (TextView) v.findViewById(R.id.tvSheetName);
				holder.tvDsName.setTextSize(20);
				v.setTag(holder);
			} else {
				holder = (ListViewHolder) v.getTag();
			}
			// Both branches are needed because a recycled view may still carry the red colour of
			// another row.
			if (selectItem == position) {
				holder.tvDsName.setTextColor(Color.RED);
			} else {
				holder.tvDsName.setTextColor(Color.BLACK);
			}
			holder.tvDsName.setText(mData.get(position));

			return v;

		}
	}
	
	
	public final class ListViewHolder {
        public TextView tvDsName,tvDataSourceContent;
        public ImageView iconObj;

    }

}
