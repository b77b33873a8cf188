/*
 * Checked exception reporting that Bluetooth is not supported, carrying the given message.
 */
package com.bluetooth.bluetoothselector.exceptions;

public class BluetoothNotSupportException extends Exception {

    public BluetoothNotSupportException(String error) {
        super(error);
    }

}
