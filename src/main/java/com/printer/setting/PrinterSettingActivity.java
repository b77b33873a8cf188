/*
 * Reads and writes three printer sensor settings (reflex, through, ribbon) over a Bluetooth
 * command channel through SendImpl. The read button sends an interface command followed by one
 * read per sensor group. Replies come back on mBtHandler, which routes each one by command type to
 * a parse method that turns fixed-width digit strings into "d.dd" text in the edit fields. Saving
 * does the reverse: it strips the decimal point from each field, sends three write commands and
 * counts their acknowledgements in saveResult, so that one success toast shows when all three have
 * answered.
 */
package com.printer.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lvrenyang.printescheme.R;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.ResultPack;
import com.syvevel.blueth.SendImpl;

public class PrinterSettingActivity extends Activity {
	Context mContext = null;
	/**
	 * Number of write acknowledgements still outstanding. saveSensor sets it to 3, and each write
	 * reply in mBtHandler lowers it by one.
	 */
	int saveResult = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext=this;
		super.onCreate(savedInstanceState);
		getIntent().getBooleanExtra("course",false);
		init();
	}
	
	protected void init(){
		setContentView(R.layout.activity_printer_setting);
		((TextView)findViewById(R.id.saveBtn)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				saveSensor();
			}
			
		});
		
		((TextView)findViewById(R.id.readBtn)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The interface command goes first, as it does in saveSensor. Each of the three
				// reads is answered asynchronously through mBtHandler, which fills only the fields
				// of the matching sensor group.
				SendImpl.sendSyveVel("blueth_interface", mBtHandler,
						PrinteProtocal.NMK_INTERFACE_BLUETH,
						"");
				SendImpl.sendSyveVel("blueth_interface", mBtHandler,
						PrinteProtocal.NMK_READ_REFLEX,
						"");
				SendImpl.sendSyveVel("blueth_interface", mBtHandler,
						PrinteProtocal.NMK_READ_THROUGH,
						"");
				SendImpl.sendSyveVel("blueth_interface", mBtHandler,
						PrinteProtocal.NMK_READ_RIBBONEND,
						"");
			}
			
		});
	}
	
	
	/**
	 * A message with what 1 carries a ResultPack reply, whose cmdType is matched against
	 * PrinteProtocal.getState of each command. Replies whose size is not above zero are ignored.
	 */
	Handler mBtHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			if(msg.what==1){
				ResultPack recvResultPack=(ResultPack)msg.obj;
				int cmdType=recvResultPack.cmdType;
				int recvsize=recvResultPack.size;
				if(recvsize>0)
				{
					// Parsing works on a copy of the reply bytes, not on the pack's own array.
					byte []recvbytes= recvResultPack.value.clone();
					if(cmdType==PrinteProtocal.getState(PrinteProtocal.NMK_READ_REFLEX))
					{
						parseReflexValue(recvbytes,recvsize);
					}else if(cmdType==PrinteProtocal.getState(PrinteProtocal.NMK_READ_THROUGH))
					{
						parseThroughValue(recvbytes,recvsize);
					}else if(cmdType==PrinteProtocal.getState(PrinteProtocal.NMK_READ_RIBBONEND))
					{
						parseRibbonValue(recvbytes,recvsize);
					}
					else if(cmdType==PrinteProtocal.getState(PrinteProtocal.NMK_WRITE_RIBBONEND))
					{
						// All three write replies share one counter, so the toast shows only on
						// the reply that brings it to zero, which is the third reply after a save.
						saveResult--;
						if(saveResult==0)
							Toast.makeText(mContext, "设置成功", Toast.LENGTH_LONG).show();
					}else if(cmdType==PrinteProtocal.getState(PrinteProtocal.NMK_WRITE_THROUGH))
					{
						saveResult--;
						if(saveResult==0)
							Toast.makeText(mContext, "设置成功", Toast.LENGTH_LONG).show();
					}else if(cmdType==PrinteProtocal.getState(PrinteProtocal.NMK_WRITE_REFLEX))
					{
						saveResult--;
						if(saveResult==0)
							Toast.makeText(mContext, "设置成功", Toast.LENGTH_LONG).show();
					}
				}
			}else if(msg.what==2){
				if (msg.arg1 == PrinteProtocal.getState(PrinteProtocal.NMK_READ_FIRMWARE)) {
	        	
		        } else if (msg.arg1 == PrinteProtocal.getState(PrinteProtocal.NMK_READ_RUNSTATUS)) {
	        	
		        }
			}
		}
	};
	
	void saveSensor(){
		// The counter is set before any write is sent, so every acknowledgement that follows
		// counts against this save.
		saveResult=3;
		SendImpl.sendSyveVel("blueth_interface", mBtHandler,
				PrinteProtocal.NMK_INTERFACE_BLUETH,
				"");
		String exchangeString=new String();
		String reflex_end ;
		String reflex_black ;
		
		
		reflex_end= ((EditText)findViewById(R.id.ed_reflex_end_th)).getText().toString();
		// Any field shorter than four characters, including an empty one, becomes "0.00". Longer
		// text is sent unchecked.
		if(reflex_end.length()<(4))
		{
			reflex_end="0.00";
		}
		reflex_black = ((EditText)findViewById(R.id.ed_reflex_black_th)).getText().toString();
		if(reflex_black.length()<(4))
		{
			reflex_black="0.00";
		}
		// drop the decimal point before sending
		StringBuilder sb=new StringBuilder();
		sb.append(reflex_end);
		// Removing index 1 expects the form d.dd, for example "1.25" becomes "125".
		sb.deleteCharAt(1);
		reflex_end=sb.toString();
		// The builder is cleared after each value so it can be reused for the next one.
		sb.delete(0, sb.length());
		sb.append(reflex_black);
		sb.deleteCharAt(1);
		reflex_black=sb.toString();
		sb.delete(0, sb.length());
		// The reflex payload is two digit strings separated by one space, for example "125 080".
		exchangeString=reflex_end+" "+reflex_black;
		SendImpl.sendSyveVel("blueth_interface", mBtHandler,
				PrinteProtocal.NMK_WRITE_REFLEX,
				exchangeString);
		
		String through_end = ((EditText)findViewById(R.id.ed_through_end_th)).getText().toString();
		if(through_end.length()<(4))
		{
			through_end="0.00";
		}
		String through_black = ((EditText)findViewById(R.id.ed_through_black_th)).getText().toString();
		if(through_black.length()<(4))
		{
			through_black="0.00";
		}
		// The through fields go through the same length default and decimal-point removal as the
		// reflex fields.
		sb.append(through_end);
		sb.deleteCharAt(1);
		through_end=sb.toString();
		sb.delete(0, sb.length());
		sb.append(through_black);
		sb.deleteCharAt(1);
		through_black=sb.toString();
		sb.delete(0, sb.length());
		exchangeString=through_end+" "+through_black;
		SendImpl.sendSyveVel("blueth_interface", mBtHandler,
				PrinteProtocal.NMK_WRITE_THROUGH,
				exchangeString);
		
		String ribbon_end = ((EditText)findViewById(R.id.ed_ribbon_end_th)).getText().toString();
		if(ribbon_end.length()<4)
		{
			ribbon_end="0.00";
		}
		sb.append(ribbon_end);
		sb.deleteCharAt(1);
		ribbon_end=sb.toString();
		sb.delete(0, sb.length());
		// The ribbon write carries a single value, with no separator.
		exchangeString=ribbon_end;
		SendImpl.sendSyveVel("blueth_interface", mBtHandler,
				PrinteProtocal.NMK_WRITE_RIBBONEND,
				exchangeString);
	}
	
	void parseReflexValue(byte []by,int len){
		
		// The reply must be exactly nine characters, three digits each for end, black and real
		// values. Any other length blanks all three reflex fields.
		String readString=new String(by);
		if(readString.length()!=9)
		{
			((EditText)findViewById(R.id.ed_reflex_end_th)).setText("");
			((EditText)findViewById(R.id.ed_reflex_black_th)).setText("");
			((EditText)findViewById(R.id.ed_reflex_real_value)).setText("");
			return;
		}
		// For example, "125080097" splits into "125", "080" and "097", which become "1.25", "0.80"
		// and "0.97".
		String reflex_end=readString.substring(0, 3);
		String reflex_black=readString.substring(3, 6);
		String reflex_real=readString.substring(6, 9);
		
		StringBuilder sb=new StringBuilder();
		sb.append(reflex_end);
		// Inserting a point after the first digit reverses the deletion done in saveSensor.
		sb.insert(1, '.');
		reflex_end=sb.toString();
		sb.delete(0, sb.length());
		sb.append(reflex_black);
		sb.insert(1, '.');
		reflex_black=sb.toString();
		sb.delete(0, sb.length());
		sb.append(reflex_real);
		sb.insert(1, '.');
		reflex_real=sb.toString();
		sb.delete(0, sb.length());
		
		
		
		((EditText)findViewById(R.id.ed_reflex_end_th)).setText(reflex_end);
		((EditText)findViewById(R.id.ed_reflex_black_th)).setText(reflex_black);
		((EditText)findViewById(R.id.ed_reflex_real_value)).setText(reflex_real);
		
	}
	
	void parseThroughValue(byte []by,int len){
		
		// Uses the same nine-character, three-field layout as the reflex reply.
		String readString=new String(by);
		if(readString.length()!=9)
		{
			((EditText)findViewById(R.id.ed_through_end_th)).setText("");
			((EditText)findViewById(R.id.ed_through_black_th)).setText("");
			((EditText)findViewById(R.id.ed_through_real_value)).setText("");
			return;
		}
		
		String through_end=readString.substring(0, 3);
		String through_black=readString.substring(3, 6);
		String through_real=readString.substring(6, 9);
		
		StringBuilder sb=new StringBuilder();
		sb.append(through_end);
		sb.insert(1, '.');
		through_end=sb.toString();
		sb.delete(0, sb.length());
		sb.append(through_black);
		sb.insert(1, '.');
		through_black=sb.toString();
		sb.delete(0, sb.length());
		sb.append(through_real);
		sb.insert(1, '.');
		through_real=sb.toString();
		sb.delete(0, sb.length());
		
		
		((EditText)findViewById(R.id.ed_through_end_th)).setText(through_end);
		((EditText)findViewById(R.id.ed_through_black_th)).setText(through_black);
		((EditText)findViewById(R.id.ed_through_real_value)).setText(through_real);
		
	}
	void parseRibbonValue(byte []by,int len){
		
		String readString=new String(by);
		// The ribbon reply has only two three-digit fields, end threshold then real value, for
		// example "150042" gives "1.50" and "0.42". Any other length blanks both ribbon fields.
		if(readString.length()!=6)
		{
			((EditText)findViewById(R.id.ed_ribbon_end_th)).setText("");
			
			((EditText)findViewById(R.id.ed_ribbon_real_value)).setText("");
			return;
		}
		String ribbon_end=readString.substring(0, 3);
		String ribbon_real=readString.substring(3, 6);
		
		
		StringBuilder sb=new StringBuilder();
		sb.append(ribbon_end);
		sb.insert(1, '.');
		ribbon_end=sb.toString();
		sb.delete(0, sb.length());
		sb.append(ribbon_real);
		sb.insert(1, '.');
		ribbon_real=sb.toString();
		sb.delete(0, sb.length());
		
		
		((EditText)findViewById(R.id.ed_ribbon_end_th)).setText(ribbon_end);
		((EditText)findViewById(R.id.ed_ribbon_real_value)).setText(ribbon_real);
		
	}
}
