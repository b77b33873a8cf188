/*
 * Holds an empty static hook for when an element's content changes.
 */
package com.printer.activex;

public class ActiveXManager {  

	public static void activeXContentChanged(ActiveXBase ax)
	{
			
	}

}
