/*
 * Consecutive integer codes, 0 through 4, each one greater than the constant before it.
 */
package com.camera;

public class IntentKind {
	public static final int TAKEIMAGE_FINISH = 0;
	public static final int SHOWVIDEOPREVIEW = TAKEIMAGE_FINISH + 1;
	public static final int SHOWORGIMAGEPREVIEW = SHOWVIDEOPREVIEW + 1;
	public static final int SHOWBINIMAGEPREVIEW = SHOWORGIMAGEPREVIEW + 1;
	public static final int RETURNIMGBINDATA = SHOWBINIMAGEPREVIEW + 1;
}
