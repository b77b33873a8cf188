/*
 * Plain holder for one Bluetooth device's type, name and MAC address.
 */
package com.bluetooth.bluetoothselector;

public class BlueToothStruct {
    public int type;
    public String name;
    public String mac;
}
