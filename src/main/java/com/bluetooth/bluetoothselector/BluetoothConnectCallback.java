/*
 * Abstract callback for connection results: internalConnected calls connected directly when
 * already on the main thread and otherwise posts that call to the shared MedBluetooth.mHandler,
 * while internalDisconnected forwards to disconnected at once on the calling thread.
 */
package com.bluetooth.bluetoothselector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

public abstract class BluetoothConnectCallback {
    public abstract void connected(BluetoothSocket socket, BluetoothDevice device, Exception ex);
    public abstract void disconnected();

    public void internalConnected(BluetoothSocket socket, BluetoothDevice device, Exception ex) {
        // Comparing loopers lets main-thread callers receive the result synchronously instead of
        // waiting for a queued post.
        if (Looper.myLooper()!=Looper.getMainLooper()) {
            MedBluetooth.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    connected(socket, device, ex);
                }
            });
        }
        else
        {
            connected(socket, device, ex);
        }
    }

    public void internalDisconnected() {
        disconnected();
    }
}
