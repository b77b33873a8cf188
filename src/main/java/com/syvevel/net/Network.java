/*
 * Queues printer commands and sends them one at a time over NetSendImpl from a SendThread.
 * cmdStructList is guarded by lock, which NetSendImpl's receive thread also holds while parsing
 * replies. Only the head of the list is acted on, so later commands wait behind it. The send
 * thread moves a waiting head to OP_WAIT_RESULT when it has a timeout, and otherwise to OP_SENDING
 * and then OP_SEND_FINISH after a good write. A failed write or an expired reply wait fails every
 * queued command through transportFailed.
 */
package com.syvevel.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.syvevel.blueth.PrintCmdStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Network {
    static final ReentrantLock lock = new ReentrantLock();
    public static final List<PrintCmdStruct> cmdStructList = new ArrayList<>();
    public static final String ACTION_DATA_DOWNLOAD_RESULT = "download result";
    public static final String ACTION_DATA_PRINTPROCESS = "bt data print process";
    public static final String ACTION_DATA_PRINTERROR = "bt data print error";
    private static SendThread sendThread;
    private static Context application;

    static void initialize(Context context) {
        // Kept so that transportFailed can broadcast without a caller's context.
        application = context.getApplicationContext();
    }

    public static void clear() {
        lock.lock();
        try {
            cmdStructList.clear();
        } finally {
            lock.unlock();
        }
    }

    public static void addCmd(Handler handler, byte[] cmd, long timeOut) {
        // The bytes are cloned, so the caller may reuse its array after queuing.
        addCmd(handler, new PrintCmdStruct(cmd.clone(), timeOut));
    }

    public static void addCmd(Handler handler, byte[] cmd) {
        // A timeout of 0 marks the command finished as soon as it is written, with no wait for a
        // reply.
        addCmd(handler, cmd, 0);
    }

    public static void addCmd(Handler handler, PrintCmdStruct printCmdStruct) {
        if(printCmdStruct == null) return;
        if (handler != null) {
            printCmdStruct.setHandler(handler);
        }
        lock.lock();
        try {
            cmdStructList.add(printCmdStruct);
            // The send thread is started on demand, and restarted if it has ended, under the lock
            // so that two callers cannot both start one.
            if (sendThread == null || !sendThread.isAlive()) {
                sendThread = new SendThread();
                sendThread.start();
            }
        } finally {
            lock.unlock();
        }
    }

    public static int disconnectBluetooth(Context context) {
        // Only closes the TCP link; the result is always 0.
        NetSendImpl.GetInst().close();
        return 0;
    }

    static void transportFailed() {
        final List<PrintCmdStruct> failedCommands;
        lock.lock();
        try {
            // The queue is copied and cleared under the lock, and the lock is not held while
            // handlers are messaged or the broadcast is sent. Each handler gets what 2, with the
            // command's cmdType in arg1.
            failedCommands = new ArrayList<>(cmdStructList);
            cmdStructList.clear();
        } finally {
            lock.unlock();
        }

        for (PrintCmdStruct command : failedCommands) {
            command.flag = PrintCmdStruct.Operate.OP_SEND_FINISH;
            final Handler handler = command.getHandler();
            if (handler != null) {
                handler.obtainMessage(2, command.cmdType, 0).sendToTarget();
            }
        }

        final Context app = application;
        if (app != null) {
            // setPackage keeps the broadcast inside this app's package.
            app.sendBroadcast(new Intent("bt data not received").setPackage(app.getPackageName()));
        }
    }

    public static final class SendThread extends Thread {
        SendThread() {
            super("printer-tcp-send");
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                final PrintCmdStruct command;
                boolean transportFailed = false;
                lock.lock();
                try {
                    if (cmdStructList.isEmpty()) {
                        command = null;
                    } else {
                        final PrintCmdStruct head = cmdStructList.get(0);
                        // One finished head is removed per pass, so the next command is picked up
                        // on the following pass, 10 ms later.
                        if (head.flag == PrintCmdStruct.Operate.OP_SEND_FINISH) {
                            cmdStructList.remove(0);
                            command = null;
                        } else if (head.flag == PrintCmdStruct.Operate.OP_WAIT_SEND) {
                            command = head;
                            command.sndTm = SystemClock.elapsedRealtime();
                            // The flag changes before the write, so the next pass does not send
                            // the same command again.
                            command.flag = command.outtime > 0
                                    ? PrintCmdStruct.Operate.OP_WAIT_RESULT
                                    : PrintCmdStruct.Operate.OP_SENDING;
                        } else {
                            command = null;
                            // A head waiting for a reply fails once the elapsed time exceeds
                            // outtime. For example, a head sent at 5000 ms with an outtime of 2000
                            // fails on the first pass after 7000 ms.
                            transportFailed = head.flag == PrintCmdStruct.Operate.OP_WAIT_RESULT
                                    && SystemClock.elapsedRealtime() - head.sndTm > head.outtime;
                        }
                    }
                } finally {
                    lock.unlock();
                }

                if (transportFailed) {
                    transportFailed();
                }
                if (command != null) {
                    // The write runs outside the lock, so reply parsing is not blocked while it
                    // runs; a failed write fails the whole queue.
                    if (!NetSendImpl.GetInst().writedirect(application, command.bytes)) {
                        transportFailed();
                    } else if (command.outtime == 0) {
                        lock.lock();
                        try {
                            command.flag = PrintCmdStruct.Operate.OP_SEND_FINISH;
                        } finally {
                            lock.unlock();
                        }
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                    // Restores the interrupt flag so that the loop condition ends the thread.
                    interrupt();
                }
            }
        }
    }
}
