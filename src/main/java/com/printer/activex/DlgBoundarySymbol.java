/*
 * An empty RelativeLayout subclass; its constructor calls init, which has no body.
 */
package com.printer.activex;

import android.content.Context;
import android.widget.RelativeLayout;

public class DlgBoundarySymbol extends RelativeLayout  {
	
	public DlgBoundarySymbol( final Context context ) {
		super(context);
		init();
	}
	
	private void init() {
	}
}
