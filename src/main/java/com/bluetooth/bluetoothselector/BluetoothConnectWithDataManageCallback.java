/*
 * Adds a data hook to the connection callback: internalDataMange hands each received pack or error
 * straight to dataMange on the caller's thread.
 */
package com.bluetooth.bluetoothselector;

public abstract class BluetoothConnectWithDataManageCallback extends BluetoothConnectCallback {
    public void internalDataMange(ReceivePack receivePack, Exception ex) {
        dataMange(receivePack, ex);
    }

    public abstract void dataMange(ReceivePack receivePack, Exception ex);
    public abstract void verfiy1();
}
