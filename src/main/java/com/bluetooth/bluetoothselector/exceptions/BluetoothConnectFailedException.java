/*
 * Checked IOException reporting that a Bluetooth connection attempt failed, carrying the given
 * message.
 */
package com.bluetooth.bluetoothselector.exceptions;

import java.io.IOException;

public class BluetoothConnectFailedException extends IOException {

    public BluetoothConnectFailedException(String error) {
        super(error);
    }
}
