/*
 * Holds one printer link in static fields guarded by sLock, shared by the connect thread, the read
 * thread, the write calls and disconnectAll. connectBluetooth either connects straight away or
 * posts the device chooser to the main thread, and both paths end in connectDevice. connectDevice
 * either reuses the open link or starts a thread that closes the old link, opens a socket,
 * installs it with its read and write threads, and then reports through internalConnected. The
 * read thread forwards data until the socket ends. connectionLost then clears the link, sends the
 * disconnect broadcast and calls internalDisconnected.
 */
package com.bluetooth.bluetoothselector;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.bluetooth.bluetoothselector.exceptions.BluetoothConnectFailedException;
import com.bluetooth.bluetoothselector.exceptions.BluetoothNotSupportException;
import com.lvrenyang.printescheme.databinding.BluetoothChooseBinding;
import com.lvrenyang.printescheme.databinding.ItemBluetoothListBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * The one Bluetooth link to a printer, over the Serial Port Profile. connectBluetooth opens an
 * RFCOMM socket to the given address; an address that is not a valid one (no printer connected
 * yet) lets the user pick a paired or found device first. While connected, a read thread hands
 * every chunk it reads to the callback's dataMange on that thread, and a BluetoothWriteDataThread
 * sends what write and writedirect are given.
 */
public class MedBluetooth {
    private static final String TAG = "MedBluetooth";
    /** Serial Port Profile service UUID. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Sent when an open link drops; MainActivity3 registers for it. */
    public static final String ACTION_BLUETOOTH_DISCONNECTED = "cc.example.action.BLUETOOTH_DISCONNECTED";

    /**
     * Main-thread handler: BluetoothConnectCallback posts connected() here when the connect
     * finishes on a worker thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    /** Guards the link fields below. */
    private static final Object sLock = new Object();
    /**
     * sSocket is the current link. The fields below are set together by the connect thread and
     * cleared together by closeLocked, and each thread compares its own socket with sSocket to
     * learn whether it still owns the link.
     */
    private static BluetoothSocket sSocket;
    private static BluetoothDevice sDevice;
    private static BluetoothWriteDataThread sWriteThread;
    private static ReadThread sReadThread;
    /**
     * Can be replaced while sSocket stays open, when connectDevice reuses the link, so the read
     * thread fetches it under the lock for every chunk.
     */
    private static BluetoothConnectWithDataManageCallback sCallback;
    /**
     * Stored as the application context and used only for the disconnect broadcast in
     * connectionLost.
     */
    private static Context sContext;

    /**
     * Falls back to getDefaultAdapter when the system service is missing; the result is still null
     * on hardware without Bluetooth, and every caller checks for that.
     */
    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Turns Bluetooth on when it is off: directly where the system allows it, otherwise by asking
     * the user when context is an Activity. Returns whether Bluetooth is on now. The callers pass
     * "" as name, which is not used.
     */
    public static boolean openBluetooth(Context context, String name) {
        BluetoothAdapter adapter = getAdapter(context);
        if (adapter == null) {
            return false;
        }
        if (adapter.isEnabled()) {
            return true;
        }
        try {
            // enable() can refuse, for example for apps targeting newer Android releases. The user
            // is then asked instead, and because that request is asynchronous, false is still
            // returned and the caller must check again later.
            if (adapter.enable()) {
                return true;
            }
            if (context instanceof Activity) {
                context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } catch (SecurityException | android.content.ActivityNotFoundException e) {
            Log.w(TAG, "openBluetooth: " + e);
        }
        return false;
    }

    /**
     * Connects to mac, or to the device the user picks when mac is not a valid address. The result
     * reaches callback.connected (a null socket and an exception on failure); an open link to the
     * same device is reused. Returns at once.
     */
    public static void connectBluetooth(final Context context, final String mac,
                                        final BluetoothConnectWithDataManageCallback callback) {
        final BluetoothAdapter adapter = getAdapter(context);
        if (adapter == null) {
            // Reported at once on the caller's thread, unlike the other outcomes, which arrive
            // from the connect thread or the main thread.
            callback.internalConnected(null, null, new BluetoothNotSupportException("Bluetooth is not supported"));
            return;
        }
        // checkBluetoothAddress accepts only upper-case colon form, so "00:11:22:AA:BB:CC"
        // connects directly while "00:11:22:aa:bb:cc", "" or null opens the chooser.
        if (mac != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
            connectDevice(context, adapter, adapter.getRemoteDevice(mac), callback);
        } else {
            // The chooser builds views and a dialog, so it is posted to the main thread whatever
            // thread called connectBluetooth.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    chooseDevice(context, adapter, callback);
                }
            });
        }
    }

    private static void connectDevice(final Context context, final BluetoothAdapter adapter,
                                      final BluetoothDevice device,
                                      final BluetoothConnectWithDataManageCallback callback) {
        final BluetoothSocket current;
        // Reuse is decided by address under the lock; the callback is called only after the lock
        // is released, so it can call back into this class.
        synchronized (sLock) {
            if (sSocket != null && sSocket.isConnected() && sDevice != null
                    && sDevice.getAddress().equals(device.getAddress())) {
                // Same printer still connected: later data goes to the new callback.
                sCallback = callback;
                sContext = context.getApplicationContext();
                current = sSocket;
            } else {
                current = null;
            }
        }
        if (current != null) {
            callback.internalConnected(current, device, null);
            return;
        }
        // socket.connect blocks until it succeeds or fails, so the whole connect runs on its own
        // thread and connectBluetooth returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Closes any earlier link first and tells its callback internalDisconnected, even
                // when that link was to another printer.
                disconnectAll();
                BluetoothSocket socket = null;
                try {
                    try {
                        // Discovery slows a connect down, so it is stopped first.
                        adapter.cancelDiscovery();
                    } catch (SecurityException ignored) {
                    }
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "connect " + device.getAddress() + " failed: " + e);
                    closeQuietly(socket);
                    callback.internalConnected(null, device,
                            new BluetoothConnectFailedException("Connect failed: " + e.getMessage()));
                    return;
                }
                synchronized (sLock) {
                    // Another connect thread may have installed its link while this one was
                    // blocked in connect; closeLocked drops it without telling its callback, so
                    // only one link remains.
                    closeLocked();
                    sSocket = socket;
                    sDevice = device;
                    sCallback = callback;
                    sContext = context.getApplicationContext();
                    sWriteThread = new BluetoothWriteDataThread(device.getAddress(), socket, callback,
                            new CountDownLatch(1));
                    sWriteThread.start();
                    // Started after sSocket is assigned, so the thread's first ownership check
                    // finds its own socket.
                    sReadThread = new ReadThread(socket, device.getAddress());
                    sReadThread.start();
                }
                callback.internalConnected(socket, device, null);
            }
        }, "bt-connect").start();
    }

    public static boolean hasConnectedSocket() {
        synchronized (sLock) {
            // A link that has dropped stays counted until the read thread notices and
            // connectionLost clears sSocket.
            return sSocket != null && sSocket.isConnected();
        }
    }

    /**
     * Queues data behind earlier write calls. False when no printer is connected.
     */
    public static boolean write(byte[] data) {
        BluetoothWriteDataThread thread;
        // Only the thread reference is taken under the lock; the queuing call itself runs without
        // holding sLock.
        synchronized (sLock) {
            thread = sWriteThread;
        }
        // Null data is refused the same way as a missing link.
        if (thread == null || data == null) {
            return false;
        }
        thread.addWriteData(data);
        return true;
    }

    /**
     * Sends data at once. False when no printer is connected or the write fails. context is not
     * used.
     */
    public static boolean writedirect(Context context, byte[] data) {
        BluetoothWriteDataThread thread;
        synchronized (sLock) {
            thread = sWriteThread;
        }
        if (thread == null || data == null) {
            return false;
        }
        return thread.writedirect(data);
    }

    /**
     * Closes the link, if any, and tells its callback.
     */
    public static void disconnectAll() {
        BluetoothConnectWithDataManageCallback callback;
        synchronized (sLock) {
            // The callback is taken only when a socket existed, so calling disconnectAll with no
            // link tells nobody.
            callback = sSocket != null ? sCallback : null;
            closeLocked();
        }
        if (callback != null) {
            callback.internalDisconnected();
        }
    }

    /**
     * Caller holds sLock. Interrupting matters as well as closing: the threads check it, and a
     * read blocked on some streams only ends that way.
     */
    private static void closeLocked() {
        if (sWriteThread != null) {
            sWriteThread.interrupt();
        }
        if (sReadThread != null) {
            sReadThread.interrupt();
        }
        // Closing the socket makes a blocked read throw. The read thread then calls
        // connectionLost, which returns at once because sSocket no longer matches its socket, so a
        // deliberate close sends no broadcast.
        closeQuietly(sSocket);
        sSocket = null;
        sDevice = null;
        sWriteThread = null;
        sReadThread = null;
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * A read thread ended while its socket was still the current link: the printer went away.
     */
    private static void connectionLost(BluetoothSocket socket) {
        BluetoothConnectWithDataManageCallback callback;
        Context context;
        synchronized (sLock) {
            // The link was already closed or replaced by disconnectAll or a new connect, which did
            // its own notifying.
            if (socket != sSocket) {
                return;
            }
            callback = sCallback;
            context = sContext;
            closeLocked();
        }
        if (context != null) {
            // setPackage limits the broadcast to this app's own receivers.
            context.sendBroadcast(new Intent(ACTION_BLUETOOTH_DISCONNECTED).setPackage(context.getPackageName()));
        }
        if (callback != null) {
            callback.internalDisconnected();
        }
    }

    /**
     * Hands each chunk read from the socket to the current callback, on this thread.
     */
    private static final class ReadThread extends Thread {
        private final BluetoothSocket socket;
        private final String mac;

        ReadThread(BluetoothSocket socket, String mac) {
            super("bt-receive");
            this.socket = socket;
            this.mac = mac;
        }

        @Override
        public void run() {
            // Each read yields at most 1024 bytes, so a 3000-byte reply reaches the callback as at
            // least three packs.
            byte[] buffer = new byte[1024];
            try {
                InputStream input = socket.getInputStream();
                while (!isInterrupted()) {
                    int count = input.read(buffer);
                    // -1 means the printer closed the stream, which is treated as a lost link.
                    if (count < 0) {
                        break;
                    }
                    if (count == 0) {
                        continue;
                    }
                    ReceivePack pack = new ReceivePack();
                    // The buffer is reused by the next read, so each pack gets its own copy of
                    // exactly count bytes.
                    pack.bytes = Arrays.copyOf(buffer, count);
                    pack.bytesCnt = count;
                    pack.mac = mac;
                    BluetoothConnectWithDataManageCallback callback;
                    synchronized (sLock) {
                        // A newer link has replaced this socket. Returning here skips
                        // connectionLost, so a stale thread cannot close the new link.
                        if (socket != sSocket) {
                            return;
                        }
                        callback = sCallback;
                    }
                    if (callback != null) {
                        // Runs on this read thread, so slow handling in the callback delays the
                        // next read.
                        callback.internalDataMange(pack, null);
                    }
                }
            } catch (IOException e) {
                // Also reached when closeLocked closes the socket under a blocked read.
                Log.i(TAG, "receive ended: " + e);
            }
            connectionLost(socket);
        }
    }

    /**
     * Lets the user pick the printer from the paired devices and, after a search, the devices
     * found nearby. Dismissing without a pick reports a failed connect.
     */
    private static void chooseDevice(final Context context, final BluetoothAdapter adapter,
                                     final BluetoothConnectWithDataManageCallback callback) {
        // The dialog needs a live Activity; otherwise failure is reported at once, as it is when
        // the dialog is dismissed without a pick.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            callback.internalConnected(null, null, new BluetoothConnectFailedException("No printer chosen"));
            return;
        }
        final BluetoothChooseBinding binding = BluetoothChooseBinding.inflate(((Activity) context).getLayoutInflater());
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        final List<BlueToothStruct> items = new ArrayList<>();
        // A one-element array so the click lambda can set it; the dismiss listener reads it to
        // tell a pick from a cancel.
        final boolean[] picked = {false};

        final BaseAdapter listAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled between title and device items, so every visibility is set on
                // each call rather than only the ones that change.
                ItemBluetoothListBinding row = convertView == null
                        ? ItemBluetoothListBinding.inflate(((Activity) context).getLayoutInflater(), parent, false)
                        : ItemBluetoothListBinding.bind(convertView);
                BlueToothStruct item = items.get(position);
                boolean title = item.type == DeviceType.TITLE;
                row.tvBleTitle.setVisibility(title ? View.VISIBLE : View.GONE);
                row.llContent.setVisibility(title ? View.GONE : View.VISIBLE);
                row.tvBleName.setVisibility(title ? View.GONE : View.VISIBLE);
                row.tvBleMac.setVisibility(title ? View.GONE : View.VISIBLE);
                row.tvBleStatus.setVisibility(title ? View.GONE : View.VISIBLE);
                if (title) {
                    row.tvBleTitle.setText(item.name);
                } else {
                    row.tvBleName.setText(item.name);
                    row.tvBleMac.setText(item.mac);
                    // The status text depends only on whether the row came from the bonded set or
                    // from discovery.
                    row.tvBleStatus.setText(item.type == DeviceType.PAIRED ? "已配对" : "未配对");
                }
                return row.getRoot();
            }
        };

        // The list always starts with a title row; without permission, getBondedDevices throws and
        // only that title remains until a search finds devices.
        items.add(DeviceType.title("已配对设备"));
        try {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    items.add(DeviceType.device(device, DeviceType.PAIRED));
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "bonded devices: " + e);
        }
        binding.title.setText("选择蓝牙打印机");
        binding.tvRefresh.setText("搜索设备");
        binding.tvReturn1.setText("返回");
        binding.progressBar.setVisibility(View.GONE);
        binding.lvBleDeviceList.setAdapter(listAdapter);

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }
                    // Devices already listed, bonded ones included, are matched by address and not
                    // added twice.
                    for (BlueToothStruct item : items) {
                        if (device.getAddress().equals(item.mac)) {
                            return;
                        }
                    }
                    // The second title is added once, before the first found device; hasFoundTitle
                    // finds it by name, so the text here and in hasFoundTitle must stay equal.
                    if (!hasFoundTitle(items)) {
                        items.add(DeviceType.title("可用设备"));
                    }
                    items.add(DeviceType.device(device, DeviceType.FOUND));
                    listAdapter.notifyDataSetChanged();
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered as not exported; system broadcasts such as these still reach it.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A search already running is cancelled so a tap restarts it; the progress bar
                    // shows only if startDiscovery accepts the request.
                    if (adapter.isDiscovering()) {
                        adapter.cancelDiscovery();
                    }
                    if (adapter.startDiscovery()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                } catch (SecurityException e) {
                    Log.w(TAG, "discovery: " + e);
                }
            }
        });
        binding.tvReturn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.lvBleDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            BlueToothStruct item = items.get(position);
            // Title rows cannot be picked.
            if (item.type == DeviceType.TITLE) {
                return;
            }
            // Must be set before dismiss, because dismiss runs the dismiss listener, which would
            // otherwise report "No printer chosen".
            picked[0] = true;
            dialog.dismiss();
            connectDevice(context, adapter, adapter.getRemoteDevice(item.mac), callback);
        });
        // Runs on every way the dialog closes (pick, return button, back), so the receiver is
        // unregistered and discovery stopped exactly here.
        dialog.setOnDismissListener(d -> {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            try {
                adapter.cancelDiscovery();
            } catch (SecurityException ignored) {
            }
            if (!picked[0]) {
                callback.internalConnected(null, null, new BluetoothConnectFailedException("No printer chosen"));
            }
        });
        dialog.show();
    }

    private static boolean hasFoundTitle(List<BlueToothStruct> items) {
        for (BlueToothStruct item : items) {
            if (item.type == DeviceType.TITLE && "可用设备".equals(item.name)) {
                return true;
            }
        }
        return false;
    }

    /** Row kinds of the chooser, kept in BlueToothStruct.type. */
    private static final class DeviceType {
        static final int TITLE = 0;
        static final int PAIRED = 1;
        static final int FOUND = 2;

        static BlueToothStruct title(String text) {
            BlueToothStruct item = new BlueToothStruct();
            item.type = TITLE;
            item.name = text;
            return item;
        }

        static BlueToothStruct device(BluetoothDevice device, int type) {
            BlueToothStruct item = new BlueToothStruct();
            item.type = type;
            String name = null;
            try {
                // getName can throw without permission, and it can return null; in both cases the
                // row shows the address as its name.
                name = device.getName();
            } catch (SecurityException ignored) {
            }
            item.name = name == null ? device.getAddress() : name;
            item.mac = device.getAddress();
            return item;
        }
    }
}
