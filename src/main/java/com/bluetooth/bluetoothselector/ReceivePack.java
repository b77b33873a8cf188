package com.bluetooth.bluetoothselector;

/**
 * One chunk of bytes received from a printer: bytes holds at least bytesCnt valid bytes, and mac
 * names the device they came from ("" for a network printer).
 */
public class ReceivePack {
    public byte[] bytes;
    public int bytesCnt;
    public String mac;
}
