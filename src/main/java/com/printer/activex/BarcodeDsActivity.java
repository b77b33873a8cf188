/*
 * Builds a list of named fields by splitting a scanned code sample on a user-chosen delimiter, and
 * saves that list as an external data source. onCreate runs init to inflate and wire the views,
 * then getInfo loads an existing source named by the intent extra. Tapping the sample view starts
 * a scan; the result is split into FieldsData entries in fieldsList, which the list adapter
 * shares. The save button writes the list through SQLiteImpl, either as a new source or over the
 * loaded one. init must run before getInfo, because getInfo writes into views and the adapter that
 * init creates.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.codescan.scan.CodeScanActivity;
import com.lvrenyang.printescheme.R;
import com.printer.db.SQLiteImpl;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDsActivity extends Activity implements ImageTextView.IMyClick, InputDlg.IMyClick,ImageAddSubView.IMyClick
{

	
	Context context;
		
	ListView lv_FieldsList;	
	
	ListViewAdapter listAdapter;
	
	/**
	 * The adapter is built on this same list object, so code clears or fills it in place and then
	 * calls notifyDataSetChanged; assigning a new list here would leave the adapter showing the
	 * old one.
	 */
	List fieldsList = new ArrayList();
	
	ImageTextView itv_CodeSample;	
	ImageTextView itv_SplitNum ;    //分区个数
	
	ImageTextView itv_BoundarySymbol;
	
	
	ImageTextView itv_fieldAlias;//字段别名
	ImageTextView itv_fieldContent; //字段内容
	
	TextView tvSave;
	
	/**
	 * Holds the view shown inside the current InputDlg so onInputDlgClick can read it back: an
	 * inflated delimiter layout from showBoundarySymbolDlg, or a bare EditText from setSplitNum.
	 */
	View inputView; 
	
	/**
	 * An empty string means a new source; any other value is the name of an existing table to
	 * edit.
	 */
	String mDbName = "";
	
	boolean bIsNew = false;

	/**
	 * Intent extra key under which the caller passes the data source name.
	 */
	public final static String RETURN_INFO = "com.printer.db.BarcodeActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Must come before init, because init calls setContentView and window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显标题栏
		context = BarcodeDsActivity.this.getBaseContext();
        init();
        getInfo();
    }
    /**
     * The caller must supply the RETURN_INFO extra: an empty string starts a new source, and any
     * other value loads that table if it exists under "extdb".
     */
    private void getInfo(){
    	Intent intent = getIntent();
    	
    	mDbName = intent.getStringExtra(RETURN_INFO);
    	if(mDbName.equals("")){
    		bIsNew = true;
    	}
    	else{
    		bIsNew = false;
    		SQLiteImpl dbImpl = new SQLiteImpl(BarcodeDsActivity.this);
    		boolean exist = dbImpl.tabIsExist(mDbName,"extdb");
    		if(exist){
    			Toast.makeText(this, "exist is true", Toast.LENGTH_SHORT).show();
    			// Fills fieldsList in place. Each entry carries the sample in its file path and
    			// the delimiter in its sheet name, as splitSample stores them, so the first entry
    			// is enough to restore both views.
    			dbImpl.getDsContent(mDbName, this.fieldsList);
    			if(fieldsList.size() >0){
    				FieldsData fd = (FieldsData)fieldsList.get(0);
    				itv_CodeSample.setText(fd.getFilePath());
    				itv_BoundarySymbol.setText(fd.getSheetName());
    				listAdapter.notifyDataSetChanged();    			
    			}
    		}
    		else{
    			Toast.makeText(this, "exist is false", Toast.LENGTH_SHORT).show();
    		}   		
    	}
    		
    }
    /**
     * With no name yet, asks for one and saves as new (type 0) only when the dialog is confirmed;
     * otherwise overwrites the loaded source (type 1).
     */
    private void save(){
    	if(mDbName.equals("")){
    		final EditText edText = new EditText(this);
    		edText.setText("");
    		AlertDialog.Builder builder = new AlertDialog.Builder(BarcodeDsActivity.this)
    		.setTitle("输入要保存的名称").setView(edText);
    		builder.setPositiveButton("确定", new  DialogInterface.OnClickListener()
    		{
				public void onClick(DialogInterface dialog, int which) {
					save(edText.getText().toString(),0);					
				}
    		}).show();
    	}
    	else{
    		save(mDbName,1);
    	}

    }
    //type = 0 新增  type = 1 修改
    private void save(String Name,int type){
    	// An empty field list shows a toast and writes nothing.
    	if(fieldsList.size() <= 0){
    		Toast.makeText(this, "当前操作没有可用字段，不能保存", Toast.LENGTH_SHORT).show();
    		return ;
    	}
		SQLiteImpl dbImpl = new SQLiteImpl(BarcodeDsActivity.this);
		if(type == 0){
			// New sources get a "Code_" prefix; for example, entering "abc" stores "Code_abc" with
			// kind "Code".
			Name = "Code_" + Name;
			dbImpl.addExtDs(Name,"Code",fieldsList);
		}
		else if(type == 1){
			dbImpl.modifyExtDs(Name,"Code",fieldsList);
		}
    	
    }
     
	/**
	 * Inflates the layout and wires the save button, row selection and the tap targets. Only the
	 * views with tags "CodeSample" and "BoundarySymbol" get a click listener, and those tags are
	 * what onMyClick dispatches on.
	 */
	void init(){
		setContentView(R.layout.activity_extern_code);		
		tvSave = (TextView)findViewById(R.id.saveBtn);
		
		tvSave.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				save();
			}
			
		});
		
		lv_FieldsList = (ListView)findViewById(R.id.lv_fields);
		listAdapter = new ListViewAdapter(BarcodeDsActivity.this, fieldsList); 
		lv_FieldsList.setAdapter(listAdapter);
		lv_FieldsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Highlights the tapped row and shows that field's alias and content in the two
				// detail views.
				listAdapter.setSelectItem(position); 
				listAdapter.notifyDataSetChanged();
				FieldsData fd = (FieldsData)listAdapter.getItem(position);
    			itv_fieldAlias.setText(fd.getFieldAlias());
    			itv_fieldContent.setText(fd.getContent());				
			}    		
    	});
		
		itv_CodeSample = (ImageTextView)findViewById(R.id.itv_codesample);
		itv_SplitNum = (ImageTextView)findViewById(R.id.itv_splitnum);
		itv_BoundarySymbol = (ImageTextView)findViewById(R.id.itv_boundarySymbol);
		itv_fieldAlias = (ImageTextView)findViewById(R.id.itv_fieldAlias);
		itv_fieldContent = (ImageTextView)findViewById(R.id.itv_fieldContent);
		
		itv_CodeSample.setTag("CodeSample");
		itv_SplitNum.setTag("SplitNum");
		itv_BoundarySymbol.setTag("BoundarySymbol");
		
		itv_CodeSample.setOnMyClickListener(this);
		itv_BoundarySymbol.setOnMyClickListener(this);
		// Initial sample containing a tab and a carriage return, shown until a scan replaces it.
		itv_CodeSample.setText(
				"12333453"+"\t"+"336733" + "\r" + "389"
				);
		
	}
    
	/**
	 * 启动二维码扫描
	 */
	private void scanCode() {

		Intent intent = new Intent();
		intent.setClass(this, CodeScanActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 防止重复实例化
		// The same request code is checked in onActivityResult to recognise the scan reply.
		startActivityForResult(intent, IntentKind.SCANNIN_GREQUEST_CODE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 处理扫描结果（在界面上显示）
		if (requestCode == IntentKind.SCANNIN_GREQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();			
				itv_CodeSample.setText(bundle.getString("result"));
				// First replaces the list with one field holding the whole result, so if no
				// delimiter is set (splitSample then returns early), the result stays as a single
				// field "字段1".
				this.fieldsList.clear();
				FieldsData fd = new FieldsData();
				fd.setFilePath(itv_CodeSample.getText());
				fd.setSheetName("");
				fd.setFieldName("字段" + 1);
				fd.setFieldAlias(fd.getFieldName());
				fd.setContent(bundle.getString("result"));
				fieldsList.add(fd);
				listAdapter.notifyDataSetChanged();
				
				splitSample();
				itv_SplitNum.setText("1");
			} 
		}
		

	}

	/**
	 * Prefills the dialog's sample and delimiter boxes and keeps the inflated layout in inputView,
	 * so that onInputDlgClick can read ed_Symbol when the "BoundarySymbol" dialog returns "ok".
	 */
	private void showBoundarySymbolDlg(String codesample, String symbol){
		EditText edContent;
		LayoutInflater inflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );
		inputView = inflater.inflate(R.layout.boundary_symbol_view, null); 
		
		edContent = (EditText)inputView.findViewById(R.id.ed_Sample);
		edContent.setText(codesample);
		
		edContent = (EditText)inputView.findViewById(R.id.ed_Symbol);
		edContent.setText(symbol);

		InputDlg inputDlg = new InputDlg(this,inputView,"请输入定界符","BoundarySymbol");
		inputDlg.setClickListener(this);
		inputDlg.show();		
	}
	/**
	 * Splits the sample on the delimiter into consecutive fields. For example, sample "12,34" with
	 * "," becomes "12,34,", giving "12" and "34" and a count of 2. "12,,34" gives "12", "" and
	 * "34". An empty delimiter leaves the list unchanged.
	 */
	private void splitSample(){
		String codesample = itv_CodeSample.getText();
		String symbol = itv_BoundarySymbol.getText();
		if(symbol.equals(""))
			return;
		// A sample shorter than the delimiter cannot end with it, and the substring below would
		// get a negative start index.
		if(codesample.length() < symbol.length()){
			codesample += symbol;
		}
		else{
			// Appends the delimiter only when it is not already trailing, so the last piece is
			// still emitted without creating an extra empty field.
			if(!codesample.substring(codesample.length()-symbol.length(),codesample.length()).equals(symbol)){
				codesample += symbol;
			}
		}
		
		this.fieldsList.clear();
		int pos = codesample.indexOf(symbol);
		int i = 1;
		while(pos>=0){
			String strTmp = codesample.substring(0, pos);       
			FieldsData fd = new FieldsData();
			fd.setFilePath(itv_CodeSample.getText());
			// The delimiter is kept in each field's sheet name; getInfo restores the delimiter
			// view from it.
			fd.setSheetName(symbol);
			fd.setFieldName("字段" + i);
			fd.setFieldAlias(fd.getFieldName());
			fd.setContent(strTmp);
			fieldsList.add(fd);
			// Keeps only the text after this delimiter. Because a trailing delimiter is
			// guaranteed, the loop ends with an empty remainder after the last piece.
			codesample = codesample.substring(pos + symbol.length(), codesample.length());
			pos = codesample.indexOf(symbol);
			i++;
		}
		
		itv_SplitNum.setText(String.format("%d", fieldsList.size()));
		listAdapter.notifyDataSetChanged(); 
		
	}
	@Override
	public void onMyClick(ImageTextView my) {
		// The tags set in init decide the action: "CodeSample" starts a scan, and "BoundarySymbol"
		// opens the delimiter dialog.
		String tag = (String)my.getTag();
		if(tag.equals("CodeSample")){
			scanCode();
		}
		else if(tag.equals("BoundarySymbol")){
			//弹出对话框，来设置字符串的界点符号
			showBoundarySymbolDlg(itv_CodeSample.getText(),itv_BoundarySymbol.getText());
			
		}
		
	}
	
	@Override
	public void onInputDlgClick(String btnTag,String tag) {
		EditText edContent;
		// Any button other than "ok" is ignored. For "BoundarySymbol", the new delimiter is stored
		// and the sample is split again at once.
		if(btnTag.equals("ok")){
			if(tag.equals("SplitNum")){
				edContent = (EditText)inputView;
				edContent.getText().toString();
			}
			else if(tag.equals("BoundarySymbol")){
				edContent = (EditText)inputView.findViewById(R.id.ed_Symbol);
				itv_BoundarySymbol.setText(edContent.getText().toString());
				splitSample();
			}
			
		}
	}
	@Override
	public void onAddClick(ImageAddSubView my) {
		String tag = (String)my.getTag();
		if(tag.equals("SplitNum")){	
			// Text that is not an integer falls back to 10; for example, "3" gives "4".
			String str1 = my.getEditText();
			int num = 10;
			try {
				num = Integer.parseInt(str1);
			}
			catch(Exception e){
				//do nothing
			}	
			str1 = String.format("%d", num+1);
		}		
	}
	@Override
	public void onSubClick(ImageAddSubView my) {
		String tag = (String)my.getTag();
		if(tag.equals("SplitNum")){	
			// Text that is not an integer falls back to 10, which gives 9. Results at or below 0
			// are clamped to 1, so "1" stays 1.
			String str1 = my.getEditText();
			int num = 10;
			try {
				num = Integer.parseInt(str1);
			}
			catch(Exception e){
				//do nothing
			}
			
				num = num - 1;
				if(num <= 0)
					num = 1;
			
			str1 = String.format("%d", num);
		}		
	}
	@Override
	public void onAddSubEditClick(ImageAddSubView my) {
		String tag = (String)my.getTag();
		tag.equals("SplitNum");
		
	}
	/**
	 * Uses a bare EditText as inputView and itv_SplitNum's tag, "SplitNum", as the dialog tag, so
	 * the "SplitNum" branch in onInputDlgClick casts inputView straight to EditText.
	 */
	private void setSplitNum(String str){
		EditText edContent = new EditText(this);
		inputView = edContent;
		edContent.setText(str);
		InputDlg inputDlg = new InputDlg(this,inputView,"请输入数量",(String)itv_SplitNum.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();						
	}
	
	/**
	 * Caches a row's child views on the row through setTag, so recycled rows skip findViewById.
	 */
	public final class ListViewHolder {
		public ImageView iconObj;
		public TextView tvFieldName;			
		public TextView tvFieldAlias;	
		public TextView tvFieldContent;		
	}
	
    /**
     * Displays the field names of the shared list. selectItem starts at 0, so the first row is
     * highlighted until a row is tapped.
     */
    public class ListViewAdapter extends BaseAdapter {  
        private Context context; //运行上下文  
        private List<FieldsData> mData; //信息集合  
        int  selectItem; 
                  
        //构造器  
        public ListViewAdapter(Context context, List<FieldsData> data) {
            this.context = context;
            this.mData = data;
                        
        }  
        @Override  
        public int getCount() {  
            return mData.size();  
        }  
  
        @Override  
        public Object getItem(int position) {  
            return mData.get(position);  
        }  
  
        @Override  
        public long getItemId(int position) {  
            return position;  
        } 
        public void setSelectItem(int selected){
        	selectItem = selected;
        }
        public int getSelectItem(){
        	return selectItem;        	
        } 
        @Override  
        public View getView(int position, View convertView, ViewGroup parent) { 
        	ListViewHolder holder = null;
        	View viewCur = null; 
	        // Inflates a new row only when there is none to reuse; otherwise it takes the holder
	        // stored on the recycled view.
	        if (convertView == null) {
	        	holder=new ListViewHolder();
	        	viewCur = LayoutInflater.from(context).inflate(R.layout.item_string_one, null);
	        	holder.iconObj = (ImageView)viewCur.findViewById(androidx.media.R.id.icon); 
	        	holder.tvFieldName = (TextView)viewCur.findViewById(R.id.tv1); 	        	
	        	//设置控件集到convertView  
	        	viewCur.setTag(holder);
	        }
	        else {
	        	viewCur = convertView;
	        	holder = (ListViewHolder) viewCur.getTag();
	        }	        
	        
	        // Both branches set the colours because a recycled row keeps whatever highlight it had
	        // before.
	        if(selectItem == position){
	        	holder.tvFieldName.setTextColor(Color.RED);
	        	viewCur.setBackgroundColor(Color.BLUE);
	        }
	        else{
	        	holder.tvFieldName.setTextColor(Color.WHITE);
	        	viewCur.setBackgroundColor(Color.TRANSPARENT);	        	
	        }
  
	        FieldsData fd = mData.get(position);	        
        	holder.tvFieldName.setText(fd.getFieldName());
            return viewCur;  
        }        
    }

}
