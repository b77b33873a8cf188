/*
 * Shows a modal confirm dialog and returns the choice synchronously by nesting the message loop.
 * The constructor shows the dialog and runs Looper.loop. A button records 1 or 0 and posts to the
 * static handler, whose handleMessage throws to break out of the loop. showComfirmDialog must
 * create mHandler before constructing the dialog, because the button listeners post to it.
 */
package com.printer.activex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ConfirmDialog {
	int dialogResult;
	public static Handler mHandler;
	public Context context;
	
	public static boolean showComfirmDialog(Activity context, String title, String waringinfo) {
		mHandler = new MyHandler();	
		// The positive button records 1, so true means the user confirmed.
		return new ConfirmDialog(context, title, waringinfo).getResult() == 1 ? true : false;
	}
	
	public ConfirmDialog(final Activity context, String title, String waringinfo) {
		AlertDialog.Builder cfd = new AlertDialog.Builder(context);
		cfd.setPositiveButton("确定", new DialogButtonOnClick(1));
		cfd.setNegativeButton("取消", new DialogButtonOnClick(0));
		cfd.setTitle(title).setMessage(waringinfo).create().show();
		// 阻塞在消息循环中，直到按钮回调通过 Handler 抛出异常结束循环
		try {
			// The RuntimeException thrown by MyHandler is caught here, which returns control to
			// the caller with dialogResult already set.
			Looper.loop();					
		} catch( Exception e) {
			
		}
	}
	
	public int getResult() {
		return dialogResult;
	}
		
	private final class DialogButtonOnClick implements DialogInterface.OnClickListener {
		int type;
		public DialogButtonOnClick(int type) {
			this.type = type;
		}
		public void onClick(DialogInterface dialogInterface, int which) {
			dialogResult = type;
			Message m = mHandler.obtainMessage();    
			mHandler.sendMessage(m);
		}
	}
	
	private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message m) {
            throw new RuntimeException();
        }
    }
}
