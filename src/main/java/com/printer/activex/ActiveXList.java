/*
 * Holds an untyped ArrayList with a show flag set at construction.
 */
package com.printer.activex;

import java.util.ArrayList;
import java.util.List;

public class ActiveXList {
	
	public List list;
	
	boolean bShow;

	public ActiveXList(boolean bShow) {
		super();
		list = new ArrayList();
		this.bShow = bShow;
		
	}
}
