package com.bluetooth.bluetoothselector;

/**
 * One chunk of bytes read from a connected printer: the first bytesCnt bytes of bytes are valid,
 * mac names the device they came from.
 */
public class ReceivePack {
    public byte[] bytes;
    public int bytesCnt;
    public String mac;
}
