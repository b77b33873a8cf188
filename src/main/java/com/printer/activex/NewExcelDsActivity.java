/*
 * Lets the user pick a spreadsheet file, lists its sheets, move sheets into a selected list that
 * loads each sheet's fields, and saves those fields as an "excel" data source through SQLiteImpl.
 * Three lists are shared state: the available sheets, the chosen sheets and the fields, each shown
 * by its own adapter. init must run before getInfo, because getInfo fills the lists and refreshes
 * adapters that init creates. An empty data source name in the launching intent starts a new
 * source; any other name reloads that source's stored fields and sheets.
 */
package com.printer.activex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;
import com.printer.db.SQLiteImpl;

import java.util.ArrayList;
import java.util.List;

public class NewExcelDsActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra key that carries the data source name to edit; an empty string means a new
	 * source.
	 */
	public static final String RETURN_INFO = "com.printer.db.NewExcelDsActivity"; 
	
	Context context;

	ListView mCanSelectLv;
	ListView mSelectedLv;
	ListView mFieldsLv;
	FormDataSource.ListViewShowAdapter m_LV_Adapter;
	
	sheetAdapter mCanSelAdapter;
	sheetAdapter mSelectedAdapter;
	fieldsAdapter mFieldsAdapter;
	
	/**
	 * Sheet names still available to add; getInfo and AddOne move entries out of it into
	 * mSelectedList.
	 */
	List mCanSelList = new ArrayList();
	List mSelectedList = new ArrayList();
	/**
	 * Field records of all chosen sheets; the save methods write this list as a whole.
	 */
	List mFieldsList = new ArrayList();
	TextView m_tv_ExcelFile;
	Button mAddOneBtn;
	Button mAddAllBtn;
	Button mDelOneBtn;
	Button mDelAllBtn;
	
	Button m_SelectBtn;
	TextView mSaveBtn;
	
	String[] mCanSelArr;
	String[] mSelectedArr;
	
	/**
	 * Row index last tapped in each sheet list; both start at 0, matching the adapters' initial
	 * highlight.
	 */
	int mCanSelListPos;
	int mSelectedListPos;
	String mExcelPath;
	String mDbName;
	/**
	 * Set only after a file is picked here, and used as the default name when saving a new source.
	 */
	String mFileName; //Excel文件名
	
	boolean bIsNew = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, which init calls, since window features cannot be requested
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = getBaseContext();
		
		init();
		
		getInfo();
	}
	
	void init() {
		setContentView(R.layout.activity_extern_newexcel);
		
		m_tv_ExcelFile = (TextView)findViewById(R.id.tv_excel_file);
		mCanSelectLv = (ListView)findViewById(R.id.lv_can_selected);
		mSelectedLv = (ListView)findViewById(R.id.lv_selected);
		mFieldsLv = (ListView)findViewById(R.id.lv_fields);

		mSaveBtn = (TextView)findViewById(R.id.saveBtn);
		mSaveBtn.setTag("Save");
		mSaveBtn.setOnClickListener(this);

		m_SelectBtn = (Button)findViewById(R.id.btn_excel_select);
		mAddOneBtn = (Button)findViewById(R.id.btn_add_one);
		mAddOneBtn.setTag("AddOne");
		mAddOneBtn.setOnClickListener(this);
		mAddAllBtn = (Button)findViewById(R.id.btn_add_all);
		mAddAllBtn.setTag("AddAll");
		mAddAllBtn.setOnClickListener(this);
		mDelOneBtn = (Button)findViewById(R.id.btn_del_one);
		mDelOneBtn.setTag("DelOne");
		mDelOneBtn.setOnClickListener(this);
		mDelAllBtn = (Button)findViewById(R.id.btn_del_all);
		mDelAllBtn.setTag("DelAll");
		mDelAllBtn.setOnClickListener(this);

		m_SelectBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				chooseFile(IntentKind.REQUEST_CODE_GET_XLS);
			}
		});
		
		mCanSelectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mCanSelAdapter.setSelectItem(position);
				mCanSelListPos = position;
				// Redraws the rows so the highlight colour moves to the tapped row.
				mCanSelAdapter.notifyDataSetInvalidated();
			}
		});
		
		mSelectedLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mSelectedAdapter.setSelectItem(position);
				mSelectedListPos = position;
				mSelectedAdapter.notifyDataSetInvalidated();
			}
		});
		
		mCanSelAdapter = new sheetAdapter(this, mCanSelList);
		mCanSelectLv.setAdapter(mCanSelAdapter);
		
		mSelectedAdapter = new sheetAdapter(this, mSelectedList);
		mSelectedLv.setAdapter(mSelectedAdapter);
		
		mFieldsAdapter = new fieldsAdapter(this, mFieldsList);
		mFieldsLv.setAdapter(mFieldsAdapter);
	}
	
	/**
	 * Reading the saved fields first tells which file to reopen; mExcelPath is taken from the
	 * first field record.
	 */
	private void getInfo(){
		mDbName = getIntent().getStringExtra(RETURN_INFO);
		if(mDbName.equals("")){
			bIsNew = true;
		}else{
			bIsNew = false;
			SQLiteImpl sqlite = new SQLiteImpl(this);
			// Nothing is loaded when the "extdb" table does not exist, leaving the screen empty
			// like a new source.
			if(sqlite.tabIsExist(mDbName, "extdb")){
				sqlite.getDsContent(mDbName,mFieldsList);
				if(mFieldsList.size() > 0){
					FieldsData mFiledObj = (FieldsData)mFieldsList.get(0);
					m_tv_ExcelFile.setText(mFiledObj.filePath);
					mExcelPath = mFiledObj.filePath;

					getSheetsFromFile();
					
					// Each stored field moves its sheet across at most once. With two fields from
					// sheet "S1", the first moves "S1" and the second finds no match, so "S1" is
					// listed once.
					for(int i = 0;i < mFieldsList.size();i++){
						FieldsData obj = (FieldsData)mFieldsList.get(i);
						for(int j = 0; j < mCanSelList.size();j++){
							String sheetName = (String)mCanSelList.get(j);
							if(sheetName.equals(obj.sheetName)){
								mCanSelList.remove(j);
								mSelectedList.add(sheetName);
								break;
							}
						}
					}				
					
					mCanSelAdapter.notifyDataSetChanged();
					mSelectedAdapter.notifyDataSetChanged();
					mFieldsAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 打开文件夹
	 * 
	 * @param requestCode
	 */
	public void chooseFile(int requestCode) {
		// Any MIME type is accepted, so the picker does not limit the choice to spreadsheet files.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(Intent.createChooser(intent, "Select a File"), requestCode);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IntentKind.REQUEST_CODE_GET_XLS) {
			if(RESULT_OK == resultCode){
				Uri uri = data.getData();
				String path = FileUtils.getPath(this, uri);
				m_tv_ExcelFile.setText(path);
				mExcelPath = path;
				// Derives the default save name from the path. "/sdcard/data/report.xls" gives
				// "report.xls", then everything before the first dot, "report"; "a.b.xls" gives
				// "a".
				int iCnt = mExcelPath.lastIndexOf('/');
				mFileName = new String();
				mFileName = mExcelPath.substring(iCnt+1, mExcelPath.length());
				int iEd = mFileName.indexOf('.');
				// keep the whole name when the file has no extension
				if(iEd >= 0){
					mFileName = mFileName.substring(0, iEd);
				}
				getSheetsFromFile();
			}
		}
	}
	
	private void getSheetsFromFile(){
		// Sheet names are written into the same list the available-sheets adapter shows, so the
		// adapter is refreshed right after.
		Excel.readExcelSheet(mExcelPath, mCanSelList);
		mCanSelAdapter.notifyDataSetChanged();
		mCanSelectLv.getCount();
		
	}
	
	private void getFields(String sheetName){
		// Fields go into the shared list that save later writes, so fields from every added sheet
		// are saved together.
		Excel.readExcelFields(mExcelPath, sheetName, mFieldsList);
		mFieldsAdapter.notifyDataSetChanged();
	}

	public void onClick(View arg0) {
		String tag = (String)arg0.getTag();
		if(tag.equals("AddOne")){
			// nothing to move when no sheet is available at the selected position
			if(mCanSelListPos < mCanSelList.size()){
				String sheetName = (String)mCanSelList.get(mCanSelListPos);
				mCanSelList.remove(mCanSelListPos);
				mSelectedList.add(sheetName);
				mCanSelAdapter.notifyDataSetChanged();
				mSelectedAdapter.notifyDataSetChanged();
				//  获取相应sheet下字段
				getFields(sheetName);
			}
		}else if(tag.equals("AddAll")){
			
		}else if(tag.equals("DelOne")){
			
		}else if(tag.equals("DelAll")){
			
		}else if(tag.equals("Save")){
			save();
		}
	}

	private void save(){
		// A new source asks for a name, prefilled with the file's base name, and is added through
		// mode 0. An existing source keeps its name and is updated through mode 1.
		if(mDbName.equals("")){
			final EditText editText = new EditText(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			editText.setText(mFileName);
			builder.setTitle("输入要保存的名称").setView(editText); 
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					save(editText.getText().toString(),0);
				} 
			}).show();			
		}else{
			save(mDbName,1);
		}
	}
	
	/**
	 * The mode selects the call: 0 adds a source under an "Excel_" prefix (name "report" becomes
	 * "Excel_report"), and 1 modifies the source with the given name as is. With no fields only a
	 * toast is shown, and nothing is written.
	 */
	private void save(String DsName,int mode){
		if(mFieldsList.size() > 0){
			SQLiteImpl sqlite = new SQLiteImpl(this);
			if(mode == 0){
			sqlite.addExtDs("Excel_"+DsName, "excel", mFieldsList);
			}else if(mode == 1){
				sqlite.modifyExtDs(DsName, "excel", mFieldsList);
			}
		}else{
			Toast.makeText(this, "当前操作没有可用字段，不能保存", Toast.LENGTH_SHORT).show();
		}
	}
	
	public final class ListViewHolder {
		public ImageView iconObj;
		public TextView tvSheetName;
		public TextView tvDataSourceContent;
	}

	/**
	 * Shows sheet names and draws the selected row's name in red and every other row in black.
	 */
	public class sheetAdapter extends BaseAdapter {

		private Context context;
		private List<String> mData;    
		TextView m_tv_Sheet;    
		/**
		 * Defaults to 0, so the first row appears highlighted before any tap.
		 */
		int selectItem;
		
		public sheetAdapter(Context context, List<String> data) {
			this.context = context;
			this.mData = data;
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the sheet name, so callers read names from the
			// backing list directly.
			return position;
		}
		
		public void setSelectItem(int selectItem) {    
	        this.selectItem = selectItem;    
	    }  
		
		public int getSelectItem(){
			return selectItem;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new view stores its child views in a holder tag, and a reused
			// view reads them back instead of looking them up again.
			ListViewHolder holder = null;
			if (convertView == null) {
				holder = new ListViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_datasource_sheet, null);
				holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon);
				holder.tvSheetName = (TextView) convertView.findViewById(R.id.tvSheetName);
				convertView.setTag(holder);
			} else {
				holder = (ListViewHolder) convertView.getTag();
			}
			if(selectItem == position ){    
				holder.tvSheetName.setTextColor(Color.RED);  
	        }else{
				holder.tvSheetName.setTextColor(Color.BLACK);
	        }
			holder.tvSheetName.setText((String) mData.get(position));
			return convertView;
		}
	}

}
