/*
 * Keeps one Bluetooth printer link and a command queue on top of MedBluetooth. addCmd appends
 * PrintCmdStruct entries under the shared lock, and a SendThread started on first use writes the
 * head entry, then either finishes it or waits for a reply until its timeout. Incoming bytes are
 * split into '{' header '|' payload '}' frames by the connect callback or by parseResultValue,
 * both using the static rcvBuf and bFindHead state. A frame's command type selects a
 * package-scoped broadcast and completes matching waiting commands through their Handler.
 * Connection results arrive only as broadcasts, and mContext is set only by the connect methods.
 */
package com.syvevel.blueth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.bluetooth.bluetoothselector.BluetoothConnectWithDataManageCallback;
import com.bluetooth.bluetoothselector.GlobalData;
import com.bluetooth.bluetoothselector.MedBluetooth;
import com.syvevel.net.Network;
import com.ralvedex.RunLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

public class Bluetooth {
    /**
     * Actions of the package-scoped broadcasts sent by both parsers: download-type frames, 65535
     * frames and 65534 frames respectively; each intent carries a ResultPack under the "Data"
     * extra.
     */
    public final static String ACTION_DATA_DOWNLOAD_RESULT = "download result";
    public final static String ACTION_DATA_PRINTERROR = "bt data print error";
    public final static String ACTION_DATA_PRINTPROCESS = "bt data print process";

    /**
     * Guards the command lists and the flag and buffer fields of queued PrintCmdStruct objects
     * across addCmd callers, the send thread and the receive paths.
     */
    static ReentrantLock lock = new ReentrantLock();
    /**
     * SendThread writes with this context, so it stays null until connectBluetooth,
     * connectWithoutPrint or connectAndPrint has run.
     */
    private static Context mContext;
    private static boolean bConnected = false;
    /**
     * True while scanning for a '{' frame start and false inside a frame; together with rcvBuf it
     * lets the connect callback resume a frame split across chunks.
     */
    private static boolean bFindHead = false;
    /**
     * Created and started by the first addCmd call and not replaced anywhere in this class.
     */
    private static SendThread sendThread = null;
    /**
     * Pending commands in order; SendThread only ever looks at index 0, so later entries wait
     * until the head reaches OP_SEND_FINISH and is removed.
     */
    private static List<PrintCmdStruct> cmdStructList = new ArrayList<>();
    private static List<PrintCmdStruct> cmdStructTempList = new ArrayList<>();
    /**
     * Addresses of successful connections, newest at index 0, duplicates kept; the reconnect
     * methods use index 0, or an empty string when the list is empty.
     */
    private static ArrayList<String> printer_bluetooth_mac = new ArrayList<>();
    /**
     * Holds one frame from '{' to '}' for both parsers; a frame that would need more than 1024
     * bytes is dropped and scanning restarts.
     */
    private static ByteBuffer rcvBuf = ByteBuffer.allocate(1024);
    /**
     * Single-use latch given to SendThread and counted down when its loop exits.
     */
    private static CountDownLatch doneSignal = new CountDownLatch(1);

    /**
     * After this, connectWithoutPrint and connectAndPrint have no saved address to pass.
     */
    public static void clear(){
        printer_bluetooth_mac.clear();
    }

    /**
     * Queues a copy of cmdStr with a reply timeout in milliseconds; cloning means later changes to
     * the caller's array do not alter what is sent, and a timeout of 0 finishes the entry right
     * after writing.
     */
    public static void addCmd(Handler handler, byte[] cmdStr, long timeOutMs) {
        // Starts the sender on the first queued command.
        if (null == sendThread)
        {
            sendThread = new SendThread(doneSignal);
            sendThread.start();
        }

        lock.lock();
        byte[] sendbuffer = cmdStr.clone();
        PrintCmdStruct pStructTemp = new PrintCmdStruct(sendbuffer, timeOutMs);
        cmdStructList.add(pStructTemp);
        lock.unlock();
    }

    /**
     * Same as the timed overload with timeout 0 (00 is an octal literal for zero), so the entry
     * never enters OP_WAIT_RESULT and no reply or timeout message is produced for it.
     */
    public static void addCmd(Handler handler, byte[] cmdStr) {
        if (null == sendThread)
        {
            sendThread = new SendThread(doneSignal);
            sendThread.start();
        }
        lock.lock();
        byte[] sendbuffer = cmdStr.clone();
        PrintCmdStruct pStructTemp = new PrintCmdStruct(sendbuffer, 00);

        cmdStructList.add(pStructTemp);
        lock.unlock();
    }

    /**
     * Enqueues the caller's own struct without copying, so its cmdType, handler, outtime and
     * bManyTimesReceive drive sending and reply matching, and later changes by the caller are seen
     * by the sender and parsers.
     */
    public static void addCmd(Handler handler, PrintCmdStruct pStructTemp) {

        if (null == sendThread)
        {
            sendThread = new SendThread(doneSignal);
            sendThread.start();
        }
        lock.lock();
        cmdStructList.add(pStructTemp);
        lock.unlock();
    }

    /**
     * Closes every MedBluetooth link and always returns 0; bConnected and the saved addresses are
     * left as they were.
     */
    public static int disconnectBluetooth(Context context) {
        MedBluetooth.disconnectAll();
        return 0;
    }

    /**
     * Polling worker that advances the head of cmdStructList one state per pass, with a 10 ms
     * sleep between passes, so even a fire-and-forget command takes one pass to send and another
     * to be removed.
     */
    public static class SendThread extends Thread {
        private final CountDownLatch mDoneSignal;
        volatile boolean bQuit = false;
        public SendThread(CountDownLatch doneSignal) {
            super();
            this.mDoneSignal = doneSignal;
            bQuit = false;
        }
        public void run() {
            // Runs at Android's urgent-audio thread priority, above normal background threads.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            // An interrupt during sleep clears the interrupted status and throws, which is why the
            // catch breaks instead of relying on this check.
            while(!this.isInterrupted())
            {
                // The lock is held for the whole state step, so receive paths that take it never
                // see an entry in OP_SENDING or OP_SENDED.
                lock.lock();
                if (cmdStructList.size() > 0) {
                    PrintCmdStruct pStruct = cmdStructList.get(0);
                    if (pStruct.flag == PrintCmdStruct.Operate.OP_WAIT_SEND) {
                        MedBluetooth.writedirect(mContext, pStruct.bytes);
                        pStruct.flag = PrintCmdStruct.Operate.OP_SENDING;
                        int id = 1;
                        Log.d("Bluetooth Thread1", String.format("send id =%d", id));

                        // Write time on the elapsedRealtime clock, which keeps counting through
                        // deep sleep, used for the timeout check.
                        pStruct.sndTm = SystemClock.elapsedRealtime();
                        pStruct.flag = PrintCmdStruct.Operate.OP_SENDED;
                        if (pStruct.outtime == 0) {
                            pStruct.flag = PrintCmdStruct.Operate.OP_SEND_FINISH;
                        } else {
                            pStruct.flag = PrintCmdStruct.Operate.OP_WAIT_RESULT;
                        }
                    } else if (pStruct.flag == PrintCmdStruct.Operate.OP_WAIT_RESULT) {

                        // Example: outtime 500 and sndTm 10000 time out on the first pass after
                        // 10500; a reply matched before then sets OP_SEND_FINISH and skips this
                        // branch.
                        if (SystemClock.elapsedRealtime() - pStruct.sndTm > pStruct.outtime) {
                            Handler handler = pStruct.getHandler();
                            if (pStruct.cmdType == 312)
                            {
                                handler = pStruct.getHandler();
                            }
                            // A timeout is reported as what=2 with the command type in arg1 and no
                            // payload, while replies use what=1.
                            if (handler != null) {
                                Message message = new Message();
                                message.what = 2;
                                message.arg1 = pStruct.cmdType;
                                message.obj = null;
                                handler.sendMessage(message);
                            }
                            pStruct.flag = PrintCmdStruct.Operate.OP_SEND_FINISH;
                        }
                    } else if (pStruct.flag == PrintCmdStruct.Operate.OP_SEND_FINISH) {
                        // Removal comes on a later pass than completion, so the next command goes
                        // out at least one sleep after the previous one finished.
                        cmdStructList.remove(0);
                    }
                }

                lock.unlock();

                // Sleeping without the lock lets addCmd and the parsers take it between passes.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Reached after an interrupt or a break from the loop.
            mDoneSignal.countDown();
        }
    }

    /**
     * With count bytes of a frame read, a '}' at index 4 of a binary header (no '|' in 1-3) is the
     * low length byte, not the end.
     */
    public static boolean lengthByte(byte[] frame, int count) {
        // Example: '{', 0x00, 0x02, 0x00, '}' gives count 5 with no '|' in 1-3, so true and the
        // frame continues; '{', '1', '|', 'a', '}' has '|' at index 2, so false and the '}' ends
        // the frame.
        return count == 5 && frame[1] != (byte) 0x7c && frame[2] != (byte) 0x7c
                && frame[3] != (byte) 0x7c;
    }

    /**
     * Frames one pack of received bytes the same way as the connect callback, but matches replies
     * against Network.cmdStructList and discards any unfinished frame when the call ends, so a
     * frame must lie within one pack.
     */
    public static void parseResultValue(Context context, com.bluetooth.bluetoothselector.ReceivePack receivePack) {
        Intent intent = null;
        int length = 0;
        int index = 1;
        byte[] valBuffer = null;
        int result = 0;
        int flag = 0;
        Iterator<PrintCmdStruct> it;

        // Every call starts by looking for '{', whatever state a previous chunk left.
        bFindHead = true;

        // frames look like '{' header '|' payload '}'
        for (int i = 0; i < receivePack.bytesCnt; i++) {
            if (i == 4092) {
                i = 4092;
            }

            // Bytes before a '{' are skipped; a full rcvBuf is cleared before the '{' is stored.
            if (bFindHead) {
                if (receivePack.bytes[i] == (byte) 0x7b) {
                    bFindHead = false;
                    if (!rcvBuf.hasRemaining()) {
                        rcvBuf.clear();
                    }
                    rcvBuf.put(receivePack.bytes[i]);
                    flag = 0;
                }
            } else {
                // A frame that fills all 1024 bytes without ending is dropped; the byte that did
                // not fit is lost and scanning waits for the next '{'.
                if (!rcvBuf.hasRemaining()) {
                    rcvBuf.clear();
                    bFindHead = true;
                    continue;
                }
                rcvBuf.put(receivePack.bytes[i]);

                // A '}' inside the payload also ends the frame here, and the length check below
                // drops it if the declared length is not yet covered.
                if (receivePack.bytes[i] == (byte) 0x7d && !lengthByte(rcvBuf.array(), rcvBuf.position())) {
                    // Finds the first '|' after '{'; if there is none, index ends equal to
                    // position and no header or payload is parsed.
                    for (index = 1; index < rcvBuf.position(); index += 1) {
                        if (rcvBuf.get(index) == (byte) 0x7c)
                            break;
                    }
                    valBuffer = null;
                    if (index < rcvBuf.position()) {
                        if (index == 5) { // binary header: high 16 bits command type, low 16 bits length
                            // Example: header bytes 0x00 0x02 0x00 0x03 give command type 2 and
                            // payload length 3.
                            flag = (rcvBuf.get(1) & 0xFF) << 24 |
                                    (rcvBuf.get(2) & 0xFF) << 16 |
                                    (rcvBuf.get(3) & 0xFF) << 8 |
                                    (rcvBuf.get(4) & 0xFF);
                            result = (flag >> 16) & 0xFFFF;
                            flag = (flag) & 0xFFFF;
                        } else {
                            // Text headers are read as decimal digits starting from the byte just
                            // before '|' and moving toward '{', so "12|" yields 21, and the frame
                            // is treated as the download type.
                            for (int pos = index - 1; pos > 0; pos -= 1) {
                                flag = flag * 10 + (rcvBuf.get(pos) - 48);
                            }
                            result = PrinteProtocal.NMK_DOWNLOAD.getState(); //download
                        }

                        // The declared length must fit in the bytes after '|', counting the
                        // closing '}'; with '|' at 5 and position 10, up to 4 is allowed,
                        // otherwise the frame is dropped.
                        if (flag < 0 || flag > rcvBuf.position() - index - 1) {
                            rcvBuf.clear();
                            bFindHead = true;
                            continue;
                        }
                        // Moves the read position to the first payload byte so the relative get
                        // copies exactly flag bytes.
                        rcvBuf.position(index + 1);
                        if (flag > 0) {
                            valBuffer = new byte[flag];
                            rcvBuf.get(valBuffer, 0, flag);
                        }
                    }

                    // Reply matching here walks Network.cmdStructList rather than this class's
                    // queue.
                    lock.lock();

                    ResultPack valuePack = null;
                    it = Network.cmdStructList.iterator();

                    // A frame is broadcast only for the download type, 65534 or 65535; with no
                    // payload the ResultPack is sent with its default fields.
                    if (result == PrinteProtocal.NMK_DOWNLOAD.getState()) {
                        valuePack = new ResultPack();
                        if (valBuffer != null) {
                            valuePack.value = new byte[flag];
                            valuePack.cmdType = result;
                            valuePack.size = flag;
                            valuePack.value = valBuffer.clone();
                        }
                        intent = new Intent(ACTION_DATA_DOWNLOAD_RESULT);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", valuePack);
                        intent.putExtras(bundle);
                        context.sendBroadcast(intent.setPackage(context.getPackageName()));
                    }
                    if (result == 65534) {
                        Log.i("dslklkdf", "sldfkdsfk");
                        valuePack = new ResultPack();
                        if (valBuffer != null) {
                            valuePack.value = new byte[flag];
                            valuePack.cmdType = result;
                            valuePack.size = flag;
                            valuePack.value = valBuffer.clone();
                        }
                        intent = new Intent(ACTION_DATA_PRINTPROCESS);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", valuePack);
                        intent.putExtras(bundle);
                        context.sendBroadcast(intent.setPackage(context.getPackageName()));
                    }
                    if (result == 65535) {
                        Log.i("dslklkdf", "sldfkdsfk1");
                        valuePack = new ResultPack();
                        if (valBuffer != null) {
                            valuePack.value = new byte[flag];
                            valuePack.cmdType = result;
                            valuePack.size = flag;
                            valuePack.value = valBuffer.clone();
                        }
                        intent = new Intent(ACTION_DATA_PRINTERROR);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", valuePack);
                        intent.putExtras(bundle);
                        context.sendBroadcast(intent.setPackage(context.getPackageName()));
                    }

                    // Every waiting entry with the same command type gets the payload, not only
                    // the first; a payload larger than the entry's remaining buffer space is not
                    // stored.
                    while (it.hasNext()) {
                        PrintCmdStruct pStruct = it.next();
                        if (pStruct.flag == PrintCmdStruct.Operate.OP_WAIT_RESULT) {

                            if (pStruct.cmdType == result) {
                                if (pStruct.receiveDataBuffer == null) {
                                    // 1 MiB accumulator allocated once per command and kept across
                                    // frames.
                                    pStruct.receiveDataBuffer = ByteBuffer.allocate(1024 * 1024);
                                }
                                if (valBuffer != null && valBuffer.length <= pStruct.receiveDataBuffer.remaining()) {
                                    length = valBuffer.length;
                                    pStruct.receiveDataBuffer.put(valBuffer);
                                }

                                // Multi-frame replies keep waiting while frames carry data and
                                // complete on a frame of length 0; for example frames of 3, 5 then
                                // 0 bytes deliver one 8-byte value.
                                if (pStruct.bManyTimesReceive) {
                                    if (flag > 0) {
                                        continue;
                                    }
                                }

                                valuePack = new ResultPack();
                                // With nothing accumulated the handler still gets a ResultPack,
                                // not null.
                                if (pStruct.receiveDataBuffer.position() > 0) {
                                    valuePack.value = new byte[pStruct.receiveDataBuffer.position()];
                                    valuePack.cmdType = result;
                                    valuePack.size = pStruct.receiveDataBuffer.position();
                                    // rewind sets the position to 0 so get copies from the start;
                                    // afterwards the position is back at the stored length.
                                    pStruct.receiveDataBuffer.rewind();
                                    pStruct.receiveDataBuffer.get(valuePack.value);

                                }

                                Handler handler = pStruct.getHandler();
                                if (handler != null) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = valuePack;
                                    handler.sendMessage(message);
                                }
                                // Marked finished, so later frames no longer match this entry.
                                pStruct.flag = PrintCmdStruct.Operate.OP_SEND_FINISH;

                            }
                        }
                    }
                    lock.unlock();
                    // Frame handled; the scanner goes back to looking for '{'.
                    rcvBuf.clear();
                    bFindHead = true;
                }
            }
        }
        // The raw pack is also stored as UTF-8 text in GlobalData.data; a decoding failure leaves
        // it empty.
        String s = "";
        try {
            s = new String(receivePack.bytes, "utf-8");
        } catch (Exception ex) {

        }

        GlobalData.data = s;

        // Drops any partial frame left at the end of this call.
        rcvBuf.clear();
    }


    /**
     * Starts an asynchronous connection and returns 1 at once; the outcome arrives as a "bt
     * connect success" or "bt connect fail" broadcast, and received bytes go through the callback
     * below.
     */
    public static int connectBluetooth(final Context context, final String macAddress) {
        mContext = context;
        // Resets the scanner so the first bytes of the new link are searched for '{'.
        bFindHead = true;
        MedBluetooth.openBluetooth(context, "");
        RunLog.write("bluetooth: connect bluetooth");

        MedBluetooth.connectBluetooth(context, macAddress, new BluetoothConnectWithDataManageCallback() {
            @Override
            public void dataMange(com.bluetooth.bluetoothselector.ReceivePack receivePack, Exception e) {
                // A receive error shows a toast and skips this chunk, leaving any partial frame in
                // rcvBuf for later chunks.
                if (e != null) {
                    Toast.makeText(context, "BT Send Error:", Toast.LENGTH_SHORT).show();
                    return;
                }

                byte[] valBuffer = null;

                int dataLen = 0;
                int cmdType = 0;
                int index = 0;
                int length = 0;

                Intent intent = null;

                // Same framing as parseResultValue, except rcvBuf and bFindHead carry over between
                // chunks, so a frame split across several reads is still assembled.
                for (int i = 0; i < receivePack.bytesCnt; i++) {
                    if (bFindHead) {
                        if (receivePack.bytes[i] == (byte) 0x7b) {
                            bFindHead = false;
                            if (!Bluetooth.rcvBuf.hasRemaining()) {
                                Bluetooth.rcvBuf.clear();
                            }
                            Bluetooth.rcvBuf.put(receivePack.bytes[i]);
                            dataLen = 0;
                        }
                    } else {
                        if (!rcvBuf.hasRemaining()) {
                            rcvBuf.clear();
                            bFindHead = true;
                            continue;
                        }
                        rcvBuf.put(receivePack.bytes[i]);

                        if (receivePack.bytes[i] == (byte) 0x7d && !lengthByte(rcvBuf.array(), rcvBuf.position())) {
                            for (index = 1; index < rcvBuf.position(); index += 1) {
                                if (rcvBuf.get(index) == (byte) 0x7c)
                                    break;
                            }
                            valBuffer = null;
                            if (index < rcvBuf.position()) {
                                if (index == 5) { // binary header: high 16 bits command type, low 16 bits length
                                    dataLen = (rcvBuf.get(1) & 0xFF) << 24 |
                                            (rcvBuf.get(2) & 0xFF) << 16 |
                                            (rcvBuf.get(3) & 0xFF) << 8 |
                                            (rcvBuf.get(4) & 0xFF);
                                    // The upper half is compared with PrintCmdStruct.cmdType and
                                    // the lower half is the payload length.
                                    cmdType = (dataLen >> 16) & 0xFFFF;
                                    dataLen = (dataLen) & 0xFFFF;
                                } else {
                                    for (int pos = index - 1; pos > 0; pos -= 1) {
                                        dataLen = dataLen * 10 + (rcvBuf.get(pos) - 48);
                                    }
                                    cmdType = PrinteProtocal.NMK_DOWNLOAD.getState(); //download
                                }

                                if (dataLen < 0 || dataLen > rcvBuf.position() - index - 1) {
                                    rcvBuf.clear();
                                    bFindHead = true;
                                    continue;
                                }
                                rcvBuf.position(index + 1);
                                if (dataLen > 0) {
                                    valBuffer = new byte[dataLen];
                                    rcvBuf.get(valBuffer, 0, dataLen);
                                }
                            }
                            // Taken because SendThread reads and changes the flags of the same
                            // cmdStructList entries.
                            lock.lock();

                            ResultPack valuePack = null;
                            Iterator<PrintCmdStruct> it = cmdStructList.iterator();

                            if (cmdType == PrinteProtocal.NMK_DOWNLOAD.getState()) {
                                valuePack = new ResultPack();
                                if (valBuffer != null) {
                                    valuePack.value = new byte[dataLen];
                                    valuePack.cmdType = cmdType;
                                    valuePack.size = dataLen;
                                    valuePack.value = valBuffer.clone();
                                }
                                intent = new Intent(ACTION_DATA_DOWNLOAD_RESULT);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Data", valuePack);
                                intent.putExtras(bundle);
                                context.sendBroadcast(intent.setPackage(context.getPackageName()));
                            }
                            if (cmdType == 65534) {
                                Log.i("dslklkdf", "sldfkdsfk2");
                                valuePack = new ResultPack();
                                if (valBuffer != null) {
                                    valuePack.value = new byte[dataLen];
                                    valuePack.cmdType = cmdType;
                                    valuePack.size = dataLen;
                                    valuePack.value = valBuffer.clone();
                                }
                                intent = new Intent(ACTION_DATA_PRINTPROCESS);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Data", valuePack);
                                intent.putExtras(bundle);
                                context.sendBroadcast(intent.setPackage(context.getPackageName()));
                            }
                            if (cmdType == 65535) {
                                Log.i("dslklkdf", "sldfkdsfk3");
                                valuePack = new ResultPack();
                                if (valBuffer != null) {
                                    valuePack.value = new byte[dataLen];
                                    valuePack.cmdType = cmdType;
                                    valuePack.size = dataLen;
                                    valuePack.value = valBuffer.clone();
                                }
                                intent = new Intent(ACTION_DATA_PRINTERROR);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Data", valuePack);
                                intent.putExtras(bundle);
                                context.sendBroadcast(intent.setPackage(context.getPackageName()));
                            }

                            // Only entries already written and in OP_WAIT_RESULT can take a reply,
                            // so a reply arriving before its command is sent is not matched.
                            while (it.hasNext()) {
                                PrintCmdStruct pStruct = it.next();
                                if (pStruct.flag == PrintCmdStruct.Operate.OP_WAIT_RESULT) {

                                    if (pStruct.cmdType == cmdType) {
                                        if (pStruct.receiveDataBuffer == null) {
                                            pStruct.receiveDataBuffer = ByteBuffer.allocate(1024 * 1024);
                                        }
                                        if (valBuffer != null && valBuffer.length <= pStruct.receiveDataBuffer.remaining()) {
                                            length = valBuffer.length;
                                            pStruct.receiveDataBuffer.put(valBuffer);
                                        }

                                        // Same multi-frame rule as in parseResultValue: wait for a
                                        // frame of length 0.
                                        if (pStruct.bManyTimesReceive) {
                                            if (dataLen > 0) {
                                                continue;
                                            }
                                        }

                                        valuePack = new ResultPack();
                                        if (pStruct.receiveDataBuffer.position() > 0) {
                                            valuePack.value = new byte[pStruct.receiveDataBuffer.position()];
                                            valuePack.cmdType = cmdType;
                                            valuePack.size = pStruct.receiveDataBuffer.position();
                                            pStruct.receiveDataBuffer.rewind();
                                            pStruct.receiveDataBuffer.get(valuePack.value);
                                        }

                                        Handler handler = pStruct.getHandler();
                                        if (handler != null) {
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = valuePack;
                                            handler.sendMessage(message);
                                        }

                                        // SendThread removes the entry on a later pass once it is
                                        // the queue head, which lets the next command be written.
                                        pStruct.flag = PrintCmdStruct.Operate.OP_SEND_FINISH;
                                    }
                                }
                            }
                            lock.unlock();
                            rcvBuf.clear();
                            bFindHead = true;
                        }
                    }
                }

                String s = "";
                try {
                    s = new String(receivePack.bytes, "utf-8");
                } catch (Exception ex) {

                }

                GlobalData.data = s;
            }

            @Override
            public void connected(BluetoothSocket socket, BluetoothDevice device, Exception e) {
                Intent intent = null;
                if (e != null) {
                    intent = new Intent("bt connect fail");
                    context.sendBroadcast(intent.setPackage(context.getPackageName()));
                } else {
                    printer_bluetooth_mac.add(0, device.getAddress());
                    bConnected = true;
                    intent = new Intent("bt connect success");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", null);
                    intent.putExtras(bundle);
                    context.sendBroadcast(intent.setPackage(context.getPackageName()));
                }

            }

            // A disconnect sends no broadcast and leaves bConnected and the saved addresses
            // unchanged.
            @Override
            public void disconnected() {
            }

            @Override
            public void verfiy1() {
            }
        });
        return 1;
    }

    /**
     * Reconnects to the most recently connected address and returns 0, while connectAndPrint does
     * the same work and returns 1.
     */
    public static int connectWithoutPrint(Context context) {
        mContext = context;
        connectBluetooth(context, (printer_bluetooth_mac.size() > 0) ? printer_bluetooth_mac.get(0) : "");
        return 0;
    }

    /**
     * Sends the connect-success broadcast without touching the link or any state, and returns 1.
     */
    public static int connectAndPrintWen(Context context) {
        Intent intent = new Intent("bt connect success");
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data", null);
        intent.putExtras(bundle);
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        return 1;
    }

    public static int connectAndPrint(Context context) {
        mContext = context;
        connectBluetooth(context, (printer_bluetooth_mac.size() > 0) ? printer_bluetooth_mac.get(0) : "");
        return 1;
    }

}
