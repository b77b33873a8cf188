/*
 * Static holder for the latest scan result text and the two status codes for success and failure.
 */
package com.printer.activex;

public final class CodeScanResult {
	public static String result = "";
	public static int scanSuccess = 0;
	public static int scanFailed = 1;
}
