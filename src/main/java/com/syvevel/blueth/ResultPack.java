package com.syvevel.blueth;

import android.os.Handler;

import java.io.Serializable;

/**
 * Mutable holder whose fields are all public and start at zero or null.
 */
public class ResultPack implements Serializable{

	
	public int cmdType = 0;
	public int outtime = 0; //timeout value
	public int size = 0;    //Size of the value.
	public byte[] value = null; //value to receive.
	public Handler handler = null;
	
}
