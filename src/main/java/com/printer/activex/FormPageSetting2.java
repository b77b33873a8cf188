/*
 * Page-property panel for the label designer. It inflates a layout of eight tagged ImageTextView
 * rows, and onMyClick routes a tap on a row by its tag to a setter. That setter builds an input
 * view, stores it in inputView and opens an InputDlg carrying the same tag. When the dialog
 * reports back, onInputDlgClick reads the entered value out of inputView, validates it, updates
 * the row text and builds a CmdUint. Sensor and DPI choices come from list adapters whose selected
 * index is the shared state read on OK, while the background row instead launches a file chooser
 * on the host activity.
 */
package com.printer.activex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;
import com.printer.mainframe.PrintDesignActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FormPageSetting2 extends RelativeLayout implements ImageTextView.IMyClick,InputDlg.IMyClick{

	private List<Map<String, Object>> data_list;
	private GridView gview;
	private SimpleAdapter sim_adapter;
	/**
	 * Content view of the dialog opened last. onInputDlgClick reads its values, so each setter
	 * overwrites it, and it must match the tag the dialog returns.
	 */
	View inputView;
	View mView;
	ImageTextView m_itv_PageSize,
		m_itv_GapSize,
		m_itv_Density,
		m_itv_Offset,
		m_itv_Sensor,
		m_itv_dpi,
		m_itv_speed,
		m_itv_BackgroundFileName;
	/**
	 * Sensor mode labels. A mode's index in this list is the number passed to CmdUint and to
	 * displaySensor.
	 */
	List m_SensorList=new ArrayList();
	/**
	 * DPI labels. The selected index, not the DPI number, goes into the DPI command, e.g. choosing
	 * "300DPI" yields 1.
	 */
	List m_DpiList=new ArrayList();
	Context context;
	private PrintDesignActivity printDesignActivity;
	SensorListAdapter m_SensorListAdapter;
	DpiListAdapter m_DpiListAdapter;
	public FormPageSetting2(Context context) {
		super(context);
		this.context=context;
		init();
	}
	private void init(){
		m_SensorList.add("反射传感器");
		m_SensorList.add("透射传感器");
		m_DpiList.add("203DPI");
		m_DpiList.add("300DPI");
		m_DpiList.add("408DPI");
		m_DpiList.add("600DPI");
		// The hosting Context must be a PrintDesignActivity; any other context throws
		// ClassCastException here, during construction.
		printDesignActivity=(PrintDesignActivity)context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout_* attributes are not applied before
		// addView.
		mView = inflater.inflate(R.layout.mainframe_property_page, null);
		addView(mView);
		
		m_itv_PageSize=(ImageTextView) mView.findViewById(R.id.itv_pagesize);
		m_itv_GapSize=(ImageTextView) mView.findViewById(R.id.itv_gapsize);
		m_itv_Density=(ImageTextView) mView.findViewById(R.id.itv_density);
		m_itv_Offset=(ImageTextView) mView.findViewById(R.id.itv_offset);
		m_itv_Sensor=(ImageTextView) mView.findViewById(R.id.itv_sensor);
		m_itv_dpi=(ImageTextView) mView.findViewById(R.id.itv_dpi);
		m_itv_speed=(ImageTextView) mView.findViewById(R.id.itv_speed);
		m_itv_BackgroundFileName=(ImageTextView) mView.findViewById(R.id.itv_page_backgroundfilename);

		// These tags are the keys onMyClick and onInputDlgClick compare against, so they must stay
		// identical to the strings tested there.
		m_itv_PageSize.setTag("PageSize");
		m_itv_GapSize.setTag("GapSize");
		m_itv_Density.setTag("Density");
		m_itv_Offset.setTag("Offset");
		m_itv_Sensor.setTag("Sensor");
		m_itv_dpi.setTag("Dpi");
		m_itv_speed.setTag("Speed");
		m_itv_BackgroundFileName.setTag("BackgroundFileName");

		m_itv_PageSize.setOnMyClickListener(this);
		m_itv_GapSize.setOnMyClickListener(this);
		m_itv_Density.setOnMyClickListener(this);
		m_itv_Offset.setOnMyClickListener(this);
		m_itv_Sensor.setOnMyClickListener(this);
		m_itv_dpi.setOnMyClickListener(this);
		m_itv_speed.setOnMyClickListener(this);
		m_itv_BackgroundFileName.setOnMyClickListener(this);
		// The adapters are created once and kept, so the selected index persists across openings
		// of the sensor and DPI dialogs.
		m_SensorListAdapter=new SensorListAdapter(context, m_SensorList);
        m_DpiListAdapter=new DpiListAdapter(context, m_DpiList);

	}

	@Override
	public void onMyClick(ImageTextView v) {
		
		// The tag is cast to String, and a tag matching no branch falls through and does nothing.
		String tag=(String) v.getTag();
		
		if(tag.equals("PageSize"))
		{
			setPageSize((String) v.getText());
		}
		else if(tag.equals("Density"))
		{
			setDensity((String) v.getText());
		}
		else if(tag.equals("GapSize"))
		{
			setGapSize((String) v.getText());
		}
		else if(tag.equals("Offset"))
		{
			setOffset((String) v.getText());
		}
		else if(tag.equals("Sensor"))
		{
			setSensor((String) v.getText());
		}
		else if(tag.equals("Dpi"))
		{
			setDpi((String) v.getText());
		}
		else if(tag.equals("Speed"))
		{
			setSpeed((String) v.getText());
		}
		else if(tag.equals("BackgroundFileName"))
		{
			chooseFile(IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE);
		}
	}
    /**
     * Opens the system chooser for any openable file type. The parameter is used as the request
     * code, so the result arrives in the host activity's onActivityResult under that code.
     */
    public void chooseFile(int RESULTCODE) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            printDesignActivity.startActivityForResult(Intent.createChooser(intent, "Select a File"), RESULTCODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(printDesignActivity, "Please choose a image file.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only changes the background row's displayed text; nothing else here stores the path.
     */
    public void changeImagePath(String path){
        m_itv_BackgroundFileName.setText(path);
    }
	// Applies the value entered in the dialog identified by tag and builds the matching printer command
	@Override
	public void onInputDlgClick(String result,String tag) {

		// Any result other than "ok" is ignored, leaving every row unchanged.
		if(result.equals("ok"))
		{
			if(tag.equals("PageSize"))
			{
				// Here inputView is the inflated page-size layout, so the fields are looked up by
				// id rather than cast.
				EditText ed_width=(EditText)inputView.findViewById(R.id.ed_pagewidth);
				EditText ed_height=(EditText)inputView.findViewById(R.id.ed_pageheight);
				String txt_width=ed_width.getText().toString();
				String txt_height=ed_height.getText().toString();
				// parseFloat throws NumberFormatException on empty or non-numeric text; the input
				// is then left unapplied.
				float width;
				float height;
				try{
					width=Float.parseFloat(txt_width);
					height=Float.parseFloat(txt_height);
				}catch(NumberFormatException e)
				{
					Toast.makeText(context, "Please enter a number.", Toast.LENGTH_SHORT).show();
					return;
				}
				// With a period decimal separator, 40 and 30 give "40.000000,30.000000" for the
				// command, while the row then shows "40.0*30.0".
				String txt=String.format("%f,%f",width,height);
				CmdUint cmd=new CmdUint(CmdType.LABELSIZE,txt);

				txt=String.format("%.1f*%.1f",width,height);
				m_itv_PageSize.setText(txt);
			}
			else if(tag.equals("Sensor"))
			{
                // Uses the adapter's current selection, which is 0 if nothing was tapped. The
                // index serves both as the label lookup and as the command value.
                int model=m_SensorListAdapter.getSelectItem();
				m_itv_Sensor.setText((String)m_SensorList.get(model));
				CmdUint cmd=new CmdUint(CmdType.SENSOR,model);
			}
			else if(tag.equals("Dpi"))
			{
                // Tapping 600DPI stores 3, so the row shows "600DPI" and the command gets 3.
                int model=m_DpiListAdapter.getSelectItem();
				m_itv_dpi.setText((String)m_DpiList.get(model));
				CmdUint cmd=new CmdUint(CmdType.DPI,model);
			}
			else if(tag.equals("Density"))
			{
				// The text is displayed only after it parses, so non-integer input is not shown
				// and builds no command.
				String text=((EditText)inputView).getText().toString();
				try{
					int iDensity=Integer.parseInt(text);
					m_itv_Density.setText(text);
					CmdUint cmd=new CmdUint(CmdType.PRTDENSITY,iDensity);
				}catch(Exception e)
				{
					Toast.makeText(context, "Please enter an integer.", Toast.LENGTH_SHORT).show();

				}
			}
			else if(tag.equals("Offset"))
			{
				// The cast relies on setOffset having stored a bare EditText in inputView; the
				// density, gap and speed branches rely on their setters the same way.
				String text=((EditText)inputView).getText().toString();
				try{
					// Integer.parseInt accepts a leading sign, so "-8" is accepted and shown as
					// typed, while "8.5" or an empty field reaches the catch.
					int iOffset=Integer.parseInt(text);
					m_itv_Offset.setText(text);
					CmdUint cmd=new CmdUint(CmdType.PRTOFFSET,iOffset);
				}catch(Exception e)
				{
					Toast.makeText(context, "Please enter an integer.", Toast.LENGTH_SHORT).show();

				}
			}
			else if(tag.equals("GapSize"))
			{
				String text=((EditText)inputView).getText().toString();
				try{
					int iOffset=Integer.parseInt(text);
					m_itv_GapSize.setText(text);
					CmdUint cmd=new CmdUint(CmdType.GAPSIZE,iOffset);
				}catch(Exception e)
				{
					Toast.makeText(context, "Please enter an integer.", Toast.LENGTH_SHORT).show();

				}
			}
			else if(tag.equals("Speed"))
			{
				String text=((EditText)inputView).getText().toString();
				try{
					int iSpeed=Integer.parseInt(text);
					m_itv_speed.setText(text);
					CmdUint cmd=new CmdUint(CmdType.SPEED,iSpeed);
				}catch(Exception e)
				{
					Toast.makeText(context, "Please enter an integer.", Toast.LENGTH_SHORT).show();

				}
			}
		}
	}


	private void setDensity(String value)
	{

		// Each call makes a fresh EditText prefilled with the row's current text and makes it the
		// inputView the callback will read.
		EditText text=new EditText(context);
		inputView=text;
		text.setText(value);
		// The last argument is the tag handed back to onInputDlgClick, which selects the Density
		// branch.
		InputDlg dlg=new InputDlg(context,text,"请输入打印温度","Density");
		dlg.setClickListener(this);
		dlg.show();
	}
	/**
	 * Same pattern as setDensity, with a tag that selects the GapSize branch.
	 */
	private void setGapSize(String value)
	{
		EditText text=new EditText(context);
		inputView=text;
		text.setText(value);
		InputDlg dlg=new InputDlg(context,text,"请输入间隙高度","GapSize");
		dlg.setClickListener(this);
		dlg.show();
	}
	/**
	 * Same pattern as setDensity, with a tag that selects the Speed branch.
	 */
	private void setSpeed(String value)
	{
		EditText text=new EditText(context);
		inputView=text;
		text.setText(value);
		InputDlg dlg=new InputDlg(context,text,"请输入打印速度","Speed");
		dlg.setClickListener(this);
		dlg.show();
	}
	/**
	 * Same pattern as setDensity, with a tag that selects the Offset branch.
	 */
	private void setOffset(String value)
	{
		EditText text=new EditText(context);
		inputView=text;
		text.setText(value);
		InputDlg dlg=new InputDlg(context,text,"请输入进纸偏移","Offset");
		dlg.setClickListener(this);
		dlg.show();
	}
	/**
	 * Builds a list dialog over the shared sensor adapter. A tap only moves the highlighted index,
	 * and the choice is applied when the dialog returns "ok".
	 */
	public void setSensor(String value) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.list_extdata, null);
		
		ListView listView=(ListView)inputView.findViewById(R.id.lv_extdata);
		listView.setAdapter(m_SensorListAdapter);
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
            @Override 
            public void onItemClick(AdapterView<?> parent, View view, 
                            int position, long id) { 
            	m_SensorListAdapter.setSelectItem(position);
            	// notifyDataSetInvalidated makes the list redraw its rows, so getView recolours
            	// both the old and the new selection.
            	m_SensorListAdapter.notifyDataSetInvalidated(); 
            }
		});
		
		
		// The tag comes from the row itself, "Sensor", matching the branch in onInputDlgClick.
		InputDlg dlg=new InputDlg(context,inputView,"请选择传感器模式\"",(String)m_itv_Sensor.getTag());
		dlg.setClickListener(this);
		dlg.show();
	}
	/**
	 * Same flow as setSensor, over the DPI adapter, with the row tag "Dpi".
	 */
	public void setDpi(String value) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.list_extdata, null);
		
		ListView listView=(ListView)inputView.findViewById(R.id.lv_extdata);
		listView.setAdapter(m_DpiListAdapter);
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
            @Override 
            public void onItemClick(AdapterView<?> parent, View view, 
                            int position, long id) { 
            	m_DpiListAdapter.setSelectItem(position);
            	m_DpiListAdapter.notifyDataSetInvalidated(); 
            }
		});
		
		
		InputDlg dlg=new InputDlg(context,inputView,"请选择分辨率\"",(String)m_itv_dpi.getTag());
		dlg.setClickListener(this);
		dlg.show();
	}
	/**
	 * Inflates the two-field page-size layout as inputView, since onInputDlgClick looks both
	 * fields up by id from it.
	 */
	public void setPageSize(String value) {
		
		EditText text=new EditText(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.page_pagesize, null);
		
		

		EditText ed_width=(EditText)inputView.findViewById(R.id.ed_pagewidth);
		EditText ed_height=(EditText)inputView.findViewById(R.id.ed_pageheight);
		float width=2;
		float height=2;
		// Locale.US keeps a period separator in the prefilled "2.0" whatever the device locale.
		ed_width.setText(String.format(Locale.US, "%.1f", width));
		ed_height.setText(String.format(Locale.US, "%.1f", height));
		
		InputDlg dlg=new InputDlg(context,inputView,"请输入标签尺寸参数","PageSize");
		dlg.setClickListener(this);
		dlg.show();
	}
	public void displayDensity(float density) {
		
		// The cast truncates toward zero, e.g. 7.9 displays as 7.
		m_itv_Density.setText(String.format("%d", (int)density));
	}
	public void displayOffset(float offset) {
		m_itv_Offset.setText(String.format("%d", (int)offset));
	}
	public void displayGapSize(float gapSize){
		m_itv_GapSize.setText(String.format("%d", (int)gapSize));
	}
	public void displaySpeed(int speed){
		m_itv_speed.setText(String.format("%d", (int)speed));
	}

	public void displayPageSize(float width,float height){
		// Shows whole numbers, e.g. 40.5 by 30 displays as 40*30, unlike the one-decimal text set
		// after the page-size dialog.
		m_itv_PageSize.setText(String.format("%d*%d", (int)width,(int)height));
	}
	public void displaySensor(int model){
		// model must be 0 or 1, an index into m_SensorList. It also becomes the adapter selection,
		// so the next sensor dialog opens with it highlighted.
		m_itv_Sensor.setText(m_SensorList.get(model).toString());
        m_SensorListAdapter.setSelectItem(model);
        m_SensorListAdapter.notifyDataSetInvalidated();
	}
    public void showPageInitDlg() {
    }

    /**
     * Renders each sensor label and colours the selected index red. selectItem starts at 0, so the
     * first entry counts as selected until changed.
     */
    public class SensorListAdapter extends BaseAdapter{ 
    	   private List<String> mData;
    	   private Context context;
    	   int selectItem;
    	   TextView m_tv_Sheet;
    	   
           public SensorListAdapter(Context context,List<String> mData){
        	 this.context=context;  
             this.mData = mData;  
             
           }
           @Override
           public int getCount() {
             return mData.size();
           }

           @Override
           public Object getItem(int position) {
             // Returns the position rather than the label; onInputDlgClick reads labels from the
             // list directly.
             return position;
           }
           public void setSelectItem(int select)
           {
           	this.selectItem=select;
           }
           public int getSelectItem()
           {
           	return selectItem;
           }
           @Override
           public View getView(int position, View convertView, ViewGroup parent) {
        	   SensorListHolder holder = null;
        	   // Rows are recycled: a new row is inflated only when none is offered, and the
        	   // holder kept in its tag avoids repeated findViewById.
        	   if(convertView == null) { 
        		   holder = new SensorListHolder();    	
        		   convertView = LayoutInflater.from(context).inflate(R.layout.list_textdata_item,null);         
        		   holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon); 
        		   holder.tvSensor = (TextView) convertView.findViewById(R.id.tvName); 
        		   holder.tvDescription = (TextView) convertView.findViewById(R.id.tvContent);
        		   convertView.setTag(holder); 
        	   } else{
        		   holder =(SensorListHolder) convertView.getTag(); 
        	   }
        	   // Both colours are set on every call, because a recycled row may still carry the
        	   // red of an earlier selection.
        	   if(this.selectItem == position) {
        		   holder.tvSensor.setTextColor(Color.RED);
        		   holder.tvDescription.setTextColor(Color.RED);
        	   }
        	   else {
        		   holder.tvSensor.setTextColor(Color.BLACK);
        		   holder.tvDescription.setTextColor(Color.BLACK);
        	   }
        	   holder.tvSensor.setText(mData.get(position));                           
        	   return convertView;
           }
           @Override
           public long getItemId(int position) {
             return position;
           }
    }
    /**
     * Matches SensorListAdapter apart from its data, and it reuses SensorListHolder for its rows.
     */
    public class DpiListAdapter extends BaseAdapter{ 
 	   private List<String> mData;
 	   private Context context;
 	   int selectItem;
 	   TextView m_tv_Sheet;
 	   
        public DpiListAdapter(Context context,List<String> mData){
     	 this.context=context;  
          this.mData = mData;  
          
        }
        @Override
        public int getCount() {
          return mData.size();
        }

        @Override
        public Object getItem(int position) {
          // Returns the position, as in SensorListAdapter.
          return position;
        }
        public void setSelectItem(int select)
        {
        	this.selectItem=select;
        }
        public int getSelectItem()
        {
        	return selectItem;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
     	   SensorListHolder holder = null;
     	   // Same recycling through the holder tag as the sensor adapter.
     	   if(convertView == null) { 
     		   holder = new SensorListHolder();    	
     		   convertView = LayoutInflater.from(context).inflate(R.layout.list_textdata_item,null);         
     		   holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon); 
     		   holder.tvSensor = (TextView) convertView.findViewById(R.id.tvName); 
     		   holder.tvDescription = (TextView) convertView.findViewById(R.id.tvContent);
     		   convertView.setTag(holder); 
     	   } else{
     		   holder =(SensorListHolder) convertView.getTag(); 
     	   }
     	   // Recoloured on every call for the same reason as in the sensor adapter.
     	   if(this.selectItem == position) {
     		   holder.tvSensor.setTextColor(Color.RED);
     		   holder.tvDescription.setTextColor(Color.RED);
     	   }
     	   else {
     		   holder.tvSensor.setTextColor(Color.BLACK);
     		   holder.tvDescription.setTextColor(Color.BLACK);
     	   }
     	   holder.tvSensor.setText(mData.get(position));                           
     	   return convertView;
        }
        @Override
        public long getItemId(int position) {
          return position;
        }
 }
    /**
     * View holder shared by both adapters. All three views are looked up, but only tvSensor
     * receives text and tvDescription only colour.
     */
    public final class SensorListHolder {       
	     public ImageView iconObj;       
	     public TextView tvSensor; 
	     public TextView tvDescription;                        
    }

}
