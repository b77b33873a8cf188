/*
 * Builds and shows an AlertDialog around a caller-supplied view and title, and routes the positive
 * button, the negative button and a released back key into ClickOk. ClickOk reports "ok" or
 * "cancel", together with the stored tag, to whichever of the two listener types is set, IMyClick
 * first. Listeners must be set before the user taps a button; dismiss() has an effect only after
 * show() has created the dialog.
 */
package com.printer.activex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.lvrenyang.printescheme.R;

public class InputDlg {

	public static final String mOkString="ok";
	public static final String mCancelString="cancel";

	
	Context context;
	View view;
	String title;
	String tag;
	
	/**
	 * Listeners take both buttons in onInputDlgClick, or override doOK and doCancel.
	 */
	public static interface IMyClick
	{
		default void onInputDlgClick(String okStringOrCancelString,String tag) {
			if (mOkString.equals(okStringOrCancelString)) {
				doOK();
			} else {
				doCancel();
			}
		}

		default void doOK() {
		}

		default void doCancel() {
		}
	}
	
	public static interface IOkClick{
		
		/**
		 * Receives the mOkString or mCancelString value from ClickOk in its text parameter, not
		 * the view's contents.
		 */
		void onOkClick(String text,String tag);
		
		
	}
	IMyClick iMyClick=null;
	AlertDialog ad;
	IOkClick iOkClick=null;
	
	public void setClickListener(IMyClick _iMyClick)
	{
		iMyClick=_iMyClick;
	}
	
	public void setOkClickListener(IOkClick _iOkClick)
	{
		iOkClick=_iOkClick;
	}
	
	public InputDlg(Context _context, View _view, String _title,String _tag)
	{
		context=_context;
		view=_view;
		title=_title;
		tag=_tag;
	}
	
	/**
	 * Always returns an empty string; the result arrives through the listeners.
	 */
	public String show()
	{		
	
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setView(view);

		builder.setPositiveButton(context.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						ClickOk(mOkString);

					}
				}).setNegativeButton(context.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						ClickOk(mCancelString);
					}
				});
		
		ad=builder.create();
		// Runs on every key event; cancel is reported only once, when the back key is released.
		// Returning false lets the dialog still handle the key.
		ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
							ClickOk(mCancelString);
						return false;
					}
				});
		// The window and button styling come after show() because getButton returns null until the
		// dialog has been shown.
		ad.show();
		ad.setCanceledOnTouchOutside(false);
		
		WindowManager.LayoutParams lp=ad.getWindow().getAttributes(); 
		// The ratio 5/5 yields the full display width, e.g. 1080 * 5 / 5 = 1080 pixels.
		lp.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 5; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		ad.getWindow().setAttributes(lp);
		
		ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#228811"));
		
		ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ff1100"));
		
		return "";
	}
	
	/**
	 * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public int dip2px(Context context, float dpValue) {    
        final float scale = context.getResources().getDisplayMetrics().density;    
        return (int) (dpValue * scale + 0.5f);    
    }    
  
    /**
     * Converts pixels back to dp with the same rounding, e.g. 28 px at density 2.75 gives 10.18 +
     * 0.5, which truncates to 10.
     */
    public int px2dip(Context context, float pxValue) {    
        final float scale = context.getResources().getDisplayMetrics().density;    
        return (int) (pxValue / scale + 0.5f);    
    }
	
	public void dismiss()
	{
		if(ad!=null)
			ad.dismiss();
	}

	/**
	 * Both listeners may be set, and both are called in turn; with none set, the click is dropped.
	 */
	private void ClickOk(String okOrCancel)
	{
		if(iMyClick!=null)
			iMyClick.onInputDlgClick(okOrCancel,tag);
		if(iOkClick!=null)
			iOkClick.onOkClick(okOrCancel,tag);
	}
}
