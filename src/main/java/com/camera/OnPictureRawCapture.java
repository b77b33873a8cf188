/*
 * Callback that receives one captured frame as a raw byte array.
 */
package com.camera;

public interface OnPictureRawCapture {
	void onCapture(byte[] imgRaw);
}
