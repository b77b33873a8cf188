/*
 * Dialog that shows a view handed in by its caller, set as its content in onCreate, and that stays
 * open when the user touches outside it.
 */
package com.printer.activex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class InputDialog extends Dialog implements View.OnClickListener{

	View view=null;
	protected InputDialog(Context context,View view)
	{
		super(context);
		this.view=view;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);    
        this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View arg0) {
		
	}
}
