/*
 * Shows the progress and printer-status dialog for a print job, fed by two inputs: broadcasts
 * caught by mReceiver and messages posted to mBtHandler. Both routes feed displayError, which
 * decodes a 4-byte status word into localized messages in statusList for the ListView, and
 * finishPrintOnePage, which advances the copy and label counters. DisplayThread animates trailing
 * dots on the progress text by posting what==3 messages to the same handler, so all view updates
 * run on the handler's thread. onStart registers the receiver and starts a fresh thread, and
 * onStop undoes both, so they live only while the dialog is shown.
 */
package com.printer.printprocess;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.global.GlobalVar;
import com.lvrenyang.printescheme.R;
import com.torlaro.common.di.Constans;
import com.torlaro.home.PrintDesignFragment2;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.ResultPack;
import com.syvevel.blueth.SendImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintProcessInfoDlg extends Dialog
{	
	/**
	 * All four counters are 1-based; the cur values are advanced only by finishPrintOnePage.
	 */
	private int totalLabelNum =1;            // 要打印的总标签数
	private int totalCopyNum = 1;            // 每个标签要打印的数量
	private int curLabelNum = 1;              // 正在打印的标签
	private int curCopyNum = 1;             // 正在打印的标签中的第几张
	/**
	 * Filled only by the constructors that take a label count, and compared by the adapter to pick
	 * green text.
	 */
	private String  printOk;
	/**
	 * First entry of statusList, used as the key into the error-video map; cleared after the watch
	 * button is used.
	 */
	private String  errorMsg;
	
	/**
	 * Shared with PrintStatusAdapter as its backing list, so changes show after
	 * notifyDataSetChanged.
	 */
	List<String> statusList = new ArrayList<String>();
    ListView  printStatusListVw;
    PrintStatusAdapter printStatusAdapter;
	Context context;
	
    DisplayThread  mDisplayThread = new DisplayThread();
	
	public static final String MESSAGE_D = "message data";	

	public PrintProcessInfoDlg(Context context) {
	     super(context);
	     this.context = context;
	}
	
	public PrintProcessInfoDlg(Context context, int nLabelNum, int nCopy)
	{
		super(context);
		this.context = context;
		totalLabelNum = nLabelNum;
		totalCopyNum = nCopy;
		printOk = context.getResources().getString(R.string.print_infomation_normal);
	}

	private PrintDesignFragment2 printDesignActivity;

	public PrintProcessInfoDlg(PrintDesignFragment2 printDesignActivity, int nLabelNum, int nCopy)
	{
		super(printDesignActivity.requireContext());
		this.context = printDesignActivity.requireContext();
		totalLabelNum = nLabelNum;
		totalCopyNum = nCopy;
		printOk = context.getResources().getString(R.string.print_infomation_normal);
		this.printDesignActivity = printDesignActivity;
	}

	private void preparePrint(String str)
	{
		TextView  txView = (TextView) this.findViewById(R.id.tv_printer_process);
		txView.setText(str);		
	}

	private void finishPrintOnePage()
	{
		
		String str = "";
		// Each finished page counts one copy; when copies pass totalCopyNum the label advances.
		// With totalCopyNum 2, the first call leaves curCopyNum at 2 and shows an empty string,
		// and the second makes it 3, shows "process:1-N", resets it to 1 and sets curLabelNum to
		// 2.
		curCopyNum ++;
		if (curCopyNum > totalCopyNum)
		{
			str = String.format("%s:%d-%d", context.getResources().getString(R.string.print_infomation_process), curLabelNum, totalLabelNum);
			curCopyNum = 1;
			curLabelNum ++;
		}
		
		displayPrintProcess(str);
	}
	
	private void displayPrintProcess(String str)
	{
		TextView  txView = (TextView) this.findViewById(R.id.tv_printer_process);
		txView.setText(str);
	}
	
	private void displayError(int cmd, int len, byte[] data)
	{
		Log.e("dlslfd", "cmd=" + cmd);
		String str;
		int status = 0;
		// Each call rebuilds the list from scratch, so only the latest reply's messages are shown.
		statusList.clear();
		// len -1 is the timeout marker passed by the what==2 handler branch, with null data.
		if (len == -1)
		{// 超时
		    str = this.context.getResources().getString(R.string.print_infomation_senddatatimeout_rebootandretry);
			statusList.add(str);
		}
		else if (!(cmd == PrinteProtocal.NMK_READ_ERRSTATUS.getState()) && !(cmd == 0xffff)
		       || (data != null && len >= 4 && data.length >= 4))
		{
			// Any other cmd reaching here adds nothing, leaving the list empty.
			if (cmd == PrinteProtocal.NMK_READ_ERRSTATUS.getState() || cmd == 0xffff)
			{
				// Big-endian decode of the first four bytes; for example 00 00 00 06 gives 6,
				// which sets bits 0x2 and 0x4 and adds the printheaderisup and pageislose strings.
				status = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8)
						| (data[3] & 0xFF);
				Log.e("dlslfd", "status=" + status);
				if (status == 0)
				{ 
					Intent intent = new Intent("bt data received");
					// Scoped to this app's package with setPackage; the receiver here has no
					// branch for this action.
					this.context.sendBroadcast(intent.setPackage(this.context.getPackageName()));
					str = this.context.getResources().getString(R.string.print_infomation_normal);
					statusList.add(printOk);
				} else
				{ // 有错误发生
					// Each set bit adds its own message, so several can show at once, in bit
					// order.
					if ((status & 0x80000000) != 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_printing);
				        statusList.add(str);
					}
					if ((status & 0x00000001) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_printerpause);
					    statusList.add(str);
					}
					if ((status & 0x00000002) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_printheaderisup);
				    	statusList.add(str);
					}
					if ((status & 0x00000004) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_pageislose);
					    statusList.add(str);
					}
					if ((status & 0x00000008) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_ribbonislose);
					    statusList.add(str);
					}
					if ((status & 0x00000010) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_ribboniserror);
					    statusList.add(str);
					}
					if ((status & 0x00000020) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_blineiserror);
					    statusList.add(str);
					}
					if ((status & 0x00000040) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_printertemperaturehigh);
				    	statusList.add(str);
					}
					if ((status & 0x00000080) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_printervoltageislow);
				    	statusList.add(str);
					}
					if ((status & 0x00000100) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_printerinstructioniserror);
				    	statusList.add(str);
					}
					if ((status & 0x00000200) > 0)
					{
						str = this.context.getResources().getString(R.string.print_infomation_qidaoslose);
				    	statusList.add(str);
					}
					// Only for a status-read reply: asks the printer for its status again, passing
					// mBtHandler so the next reply also lands in displayError.
					if (cmd == PrinteProtocal.NMK_READ_ERRSTATUS.getState())
                        SendImpl.sendSyveVel(printDesignActivity.getPrintInterface(),mBtHandler, PrinteProtocal.NMK_READ_ERRSTATUS, "");
				}
			}
		}
		else{
			statusList.add( "打印机返回了无效的错误状态，请检查连接后重试");
			// Reached when a status-type cmd arrives without at least 4 data bytes; also sets the
			// fragment's wait flag to 1.
			this.printDesignActivity.mEndWaitPrint = 1;
		}
		
		printStatusAdapter.notifyDataSetChanged();
		updateErrorVideoButton();
	}

	/** 根据错误信息显示/隐藏 "点击观看" 按钮 */
	private void updateErrorVideoButton() {
		TextView btn = this.findViewById(R.id.print_process_watch);
		if (btn == null) return;
		if (statusList.isEmpty()) {
			errorMsg = null;
			btn.setVisibility(View.GONE);
		} else {
			// Only the first status message decides whether a video link exists.
			errorMsg = statusList.get(0);
			btn.setVisibility(resolveErrorVideoUrl(errorMsg) != null ? View.VISIBLE : View.GONE);
		}
	}

	private String resolveErrorVideoUrl(String errorMsg) {
   if (errorMsg == null) return null;
		// The model key comes from GlobalVar.g_TagPrinterType; any value other than the one
		// checked falls to the second model.
		String printerModel = "d4021".equalsIgnoreCase(GlobalVar.g_TagPrinterType) ? "FD4021" : "FD4022";
		// 先查本机型
		Map<String, String> map = Constans.INSTANCE.getErrorVideo().get(printerModel);
		String url = (map == null) ? null : map.get(errorMsg);
		// 兜底查 FD4022
		if (url == null) {
			Map<String, String> defaultMap = Constans.INSTANCE.getErrorVideo().get("FD4022");
			url = (defaultMap == null) ? null : defaultMap.get(errorMsg);
		}
		return url;
	}

	public static void gotoWeb(Context context, String urlStr) {
		try {
			// ACTION_VIEW opens the URL in whatever app handles it; a failed launch is only
			// printed.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlStr));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Handler getHandler() {return mBtHandler; }

    Handler mBtHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			// what 1 carries a ResultPack reply, what 2 is a timeout, what 3 is the animated text
			// from DisplayThread.
			if (msg.what == 1)
			{
				ResultPack pack = (ResultPack) msg.obj;
				int cmd = pack.cmdType;
				int len = pack.size;
				Log.e("dlslfd", "fsfdafdsfs=" + len);
				// Replies with no payload are ignored, so the status list keeps its last contents.
				if (len > 0)
				{
					// Cloned so later changes to the pack's array do not reach the decoding.
					byte[] data = pack.value.clone();
					displayError(cmd, len, data);
				}
			} 
			else if (msg.what == 2)
			{
				// 超时
				if (!printDesignActivity.isPagePrint)
				{
				    // Timeouts are ignored while the fragment's isPagePrint flag is set.
				    Intent intent = new Intent("bt data not received");
				    displayError(-1, -1, null);
				    context.sendBroadcast(intent.setPackage(context.getPackageName()));
				}
			}
			else if (msg.what == 3)
			{
				String str = (String) msg.obj;				
			    preparePrint(str);
			}
			
		}
    	
    };	
		
	@Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
	  super.onCreate(savedInstanceState);
	  this.setContentView(R.layout.dlg_print_process);
	  WindowManager.LayoutParams lap = this.getWindow().getAttributes();
	  // Sizes the window to four fifths of the screen each way, e.g. 1080x1920 gives 864x1536.
	  lap.width = PrintDesignFragment2.getScreenSize().x * 4 / 5;
	  lap.height = PrintDesignFragment2.getScreenSize().y * 4 / 5;
	  this.getWindow().setAttributes(lap);
	  // Only the buttons close it, since both first set the fragment's mEndWaitPrint flag to 1.
	  this.setCanceledOnTouchOutside(false);
	  this.setTitle(context.getResources().getString(R.string.print_tip_printdata_states));
	  Button returnbtn = (Button) this.findViewById(R.id.print_process_returnbtn);
	  returnbtn.setOnClickListener(new View.OnClickListener()
	  {
	   @Override
	   public void onClick(View v)
	   {
		   printDesignActivity.mEndWaitPrint = 1;
	    PrintProcessInfoDlg.this.dismiss();
	   }
	  });

	  // "点击观看" 按钮 — 打开对应故障的视频页面
	  TextView watchBtn = (TextView) this.findViewById(R.id.print_process_watch);
	  if (watchBtn != null) {
	   watchBtn.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	     // The URL is resolved from errorMsg before it is cleared.
	     printDesignActivity.mEndWaitPrint = 1;
	     String url = resolveErrorVideoUrl(errorMsg);
	     if (url != null) gotoWeb(context, url);
	     errorMsg = null;
	     PrintProcessInfoDlg.this.dismiss();
	    }
	   });
	  }
	  
	  printStatusListVw = (ListView)  this.findViewById(R.id.lv_printer_status);
	  printStatusAdapter = new PrintStatusAdapter(this.context, statusList);
	  printStatusListVw.setAdapter(printStatusAdapter);
	 }

	@Override
	 protected void onStart()
	 {
	  super.onStart();
	  IntentFilter ift = new IntentFilter("bt data received");
	  ift.addAction("bt data print error");
      ift.addAction("bt data print process");
      ift.addAction("Print process");
      // Not exported, so only broadcasts from inside this app reach mReceiver.
      ContextCompat.registerReceiver(context, mReceiver, ift, ContextCompat.RECEIVER_NOT_EXPORTED);
      // A Thread can be started only once, so each start of the dialog uses a new one.
      mDisplayThread = new DisplayThread();
      mDisplayThread.start();
	 }

	@Override
	 protected void onStop()
	 {
	  super.onStop();
	  context.unregisterReceiver(mReceiver);
	  // Sets the quit flag only; the thread exits after its current sleep, up to a second later.
	  mDisplayThread.quit();
	 }

	private class DisplayThread extends Thread implements Runnable {
		
		/**
		 * Volatile so values written on the receiver's thread are seen by the loop.
		 */
		private volatile String showString = "";
		
        /**
         * Starts stopped, so no dots are posted until a "Print process" broadcast calls
         * startCount.
         */
        private volatile boolean bStop = true;
        private volatile boolean bQuit = false;
		
		public void setShowString(String str)
		{
			showString = str;
		}
		
		public void stopCount()
		{
			bStop = true;
		}

		public void startCount()
		{
			bStop = false;
		}

		public void quit()
		{
			bQuit = true;
		}

		@Override
		public void run() {
			int count = 0;
			while (!bQuit)
			{
				if (bStop == false)
				{
					String str = showString;
					// count cycles 0, 1, 2, appending one, two or three dots, so "Printing" shows
					// "Printing.", "Printing..", "Printing..." then repeats, one step per second.
					if (count == 0)
						str += ".";
					else if (count == 1)
						str += "..";
					else if (count == 2)
						str += "...";
					count ++;
					count = count % 3;
					
					Message msg = new Message();
					msg.what = 3;
					msg.obj = str;
					mBtHandler.sendMessage(msg);
					try {
				        Thread.sleep(1000);
			        } catch (Exception e) {
			        }
				} 
				else {
					try {
						// While stopped it only polls the flags every 100 ms.
						Thread.sleep(100);
					} catch (Exception e) {
					}
				}
				
			}
			
			Log.i("sldfkdskf", "sldgkgkfsklf");
			
		}

	}// eof class DisplayThread

	public class PrintStatusAdapter extends BaseAdapter implements View.OnClickListener
	{	
		private Context context;
	    private List<String> mData;
	    TextView  m_tv_Status;
	
	    public PrintStatusAdapter(Context context, List<String> list)
	    {
		     this.context = context;
		     mData = list;	
	    }
	   
	    @Override
	    public int getCount()
	    {
		    return mData.size();
	    }

	    @Override
	    public Object getItem(int position)
	    {
	        // Returns the position rather than the string; callers wanting the text read mData.
	        return position;
	    }

	    int selectItem;
	
	    public void setSelectItem(int position)
	    {
		     selectItem = position;
	    }
	   
	    public int getSelectItem()
	    {
		     return selectItem;
	    }
	   
	    @Override
	    public long getItemId(int position)
	    {
		     return position;
	    }
	   
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
		    ListViewHolder holder = null;
		    // Reuses the row view and its holder when the ListView recycles one, avoiding a new
		    // inflate and lookup.
		    if (convertView == null) {

			    holder = new ListViewHolder();

			    convertView = LayoutInflater.from(context).inflate(R.layout.printer_status_sheet, null);

			    holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

			    convertView.setTag(holder);
		    } 
		    else {
			       holder = (ListViewHolder) convertView.getTag();
		    }
		
		    if (selectItem == position) 
		    {			
			    holder.tvStatus.setTextColor(Color.RED);
		    }
		    else
		    {
			    holder.tvStatus.setTextColor(Color.RED);
		    }
			
	        holder.tvStatus.setText(mData.get(position));
	        holder.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
	        
	        // Only the normal-status text turns green; every other message stays red.
	        if (holder.tvStatus.getText().equals(printOk))
	        {
	        	holder.tvStatus.setTextColor(Color.GREEN);
	        }
		
		    return convertView;	       
	    }
	   
	    public final class ListViewHolder 
	    {   
			    public TextView tvStatus;
		        public ImageView iconObj;		   	       
	    }
	   
	    @Override
	    public void onClick(View v) {
		    Log.e("eee", "fontselect adapter click");
	    }   
	
	}// eof class PrintStatusAdapter


	private BroadcastReceiver mReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context receiverContext, Intent intent)
		{
			String action = intent.getAction();
			// Not in the IntentFilter set up in onStart, so this branch is not reached through
			// that registration.
			if (action.equals(MESSAGE_D))
			{
			    intent.getExtras();
		    }
			else if (action.equals("bt data print error"))
			{
				Log.i("dlslfd", "dslklfdksfldk11");
				Bundle b = intent.getExtras();
				// The pack travels as a Serializable extra named "Data" and is decoded the same
				// way as a what==1 handler message.
				ResultPack pack = (ResultPack) b.getSerializable("Data");
				int cmd = pack.cmdType;
				int len = pack.size;
				if (len > 0)
				{
					byte[] data = pack.value.clone();
					displayError(cmd, len, data);
				}
				Log.i("dlslfd", "dslklfdksfldk");
			}
			else if (action.equals("bt data print process"))			    
			{
				finishPrintOnePage();
				// Stops the dots once a page completes; the next "Print process" broadcast
				// restarts them.
				mDisplayThread.stopCount();
			}
			else if (action.equals("Print process"))
			{
				 // The "tag" extra becomes both the immediate text and the base string the thread
				 // animates.
				 String  titleStr = intent.getStringExtra("tag");
			     preparePrint(titleStr);
			     mDisplayThread.setShowString(titleStr);
			     mDisplayThread.startCount();
			}			
			
		}
		
	};//eof BroadcastReceiver 

}
