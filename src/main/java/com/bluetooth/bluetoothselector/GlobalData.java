package com.bluetooth.bluetoothselector;

/**
 * The last printer reply, decoded as UTF-8 text.
 */
public class GlobalData {
    public static String data;
}
