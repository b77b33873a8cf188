/*
 * Serializable carrier for a command code, timeout, received bytes, their size and a Handler.
 */
package com.syvevel.blueth;

import android.os.Handler;

import java.io.Serializable;

public class ReceivePack implements Serializable{
	public int cmdType = 0;
	public int outtime = 0;
	public byte[] value = null;
	public int size = 0;
	public Handler handler = null;
}
