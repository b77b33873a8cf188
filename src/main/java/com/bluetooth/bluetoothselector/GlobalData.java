package com.bluetooth.bluetoothselector;

/**
 * Last text received from the printer, as decoded by the receive paths.
 */
public class GlobalData {
    public static String data = "";
}
