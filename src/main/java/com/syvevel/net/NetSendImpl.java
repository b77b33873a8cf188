/*
 * Holds the single TCP link to a printer. connect opens the socket on a background thread,
 * writedirect sends raw bytes, and a ReceiveThread reads replies framed by '{' and '}' and hands
 * each one to Bluetooth.parseResultValue. The state shared between threads (socket, output,
 * receiveThread and generation) is guarded by connectionLock, while writes are kept in order by
 * writeLock. A send or receive failure on the current socket closes it and calls
 * Network.transportFailed, which fails the queued commands.
 */
package com.syvevel.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bluetooth.bluetoothselector.ReceivePack;
import com.syvevel.blueth.Bluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class NetSendImpl {

    public static final int SOCKET_CONNECT_FAILED = -1;
    public static final int SOCKET_CONNECT_SUCCESS = 1;
    public static final int RECEIVE_THREAD = 2;
    private static final NetSendImpl INSTANCE = new NetSendImpl();

    private final Object connectionLock = new Object();
    private final Object writeLock = new Object();
    private Socket socket;
    private OutputStream output;
    private ReceiveThread receiveThread;
    private Context context;
    /**
     * Incremented by connect and close. A connect thread keeps the value it started with and
     * publishes its socket only if that value is still current. So if connect A is followed by
     * connect B, a late success of A is closed instead of replacing B.
     */
    private int generation;

    /**
     * Runs on the main looper. On SOCKET_CONNECT_SUCCESS it calls buildReceiveThread, which does
     * nothing while the receive thread started by connect is still alive. Every message is
     * reported as handled.
     */
    public final Handler mMainHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == SOCKET_CONNECT_SUCCESS) {
            buildReceiveThread();
        }
        return true;
    });

    public static NetSendImpl GetInst() {
        return INSTANCE;
    }

    public boolean hasConnectedSocket() {
        synchronized (connectionLock) {
            // Also requires output, which connect sets together with socket; closeConnection
            // clears both.
            return socket != null && socket.isConnected() && !socket.isClosed()
                    && !socket.isOutputShutdown() && output != null;
        }
    }

    /**
     * @param context 其应用上下文供接收线程解析打印机回执使用
     */
    public void connect(final Context context, final Handler handler, final String ip,
            final int port) {
        if (context == null) {
            throw new IllegalArgumentException("Printer context is required");
        }
        final Context appContext = context.getApplicationContext();
        final int connectionGeneration;
        synchronized (connectionLock) {
            // The previous socket and receive thread are dropped before the new attempt, and the
            // command queue is cleared below, so commands queued for the old link are discarded.
            closeConnection();
            this.context = appContext;
            connectionGeneration = ++generation;
        }
        Network.initialize(appContext);
        Network.clear();

        new Thread(() -> {
            final Socket socket = new Socket();
            try {
                // Blocks for up to 10000 ms; a timeout or a refused connection goes to the catch
                // and reports SOCKET_CONNECT_FAILED.
                socket.connect(new InetSocketAddress(ip, port), 10000);
                // Disables Nagle's algorithm so that small command packets go out at once.
                socket.setTcpNoDelay(true);
                synchronized (connectionLock) {
                    if (connectionGeneration != generation) {
                        socket.close();
                        return;
                    }
                    this.socket = socket;
                    output = socket.getOutputStream();
                    // The reader starts while the lock is held, so no other thread sees the socket
                    // without its receive thread.
                    startReceiveThread(socket);
                }
                if (handler != null) {
                    handler.sendEmptyMessage(SOCKET_CONNECT_SUCCESS);
                }
            } catch (IOException | RuntimeException ignored) {
                try {
                    socket.close();
                } catch (IOException ignoredClose) {
                }
                synchronized (connectionLock) {
                    // A newer connect or close already owns the state, so this failure must
                    // neither clear it nor be reported.
                    if (connectionGeneration != generation) {
                        return;
                    }
                    closeConnection();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(SOCKET_CONNECT_FAILED);
                }
            }
        }, "printer-tcp-connect").start();
    }

    public void buildReceiveThread() {
        synchronized (connectionLock) {
            // The reader is restarted only when a socket is held and the reader is missing or has
            // ended. If the input stream cannot be obtained, the link is treated as lost.
            if (socket != null && (receiveThread == null || !receiveThread.isAlive())) {
                try {
                    startReceiveThread(socket);
                } catch (IOException ignored) {
                    connectionLost(socket);
                }
            }
        }
    }

    private void startReceiveThread(Socket connectedSocket) throws IOException {
        receiveThread = new ReceiveThread(connectedSocket);
        receiveThread.start();
    }

    /**
     * @param context 未使用
     * @param datas   要发送的数据
     * @return 是否发送成功
     */
    public boolean writedirect(Context context, byte[] datas) {
        if (datas == null) {
            return false;
        }

        final Socket connectedSocket;
        final OutputStream connectedOutput;
        // The socket and stream are captured under connectionLock and then written outside it, so
        // a slow write does not block connect or close. writeLock stops the buffers of two callers
        // from interleaving.
        synchronized (connectionLock) {
            if (!hasConnectedSocket()) {
                return false;
            }
            connectedSocket = socket;
            connectedOutput = output;
        }
        try {
            synchronized (writeLock) {
                connectedOutput.write(datas);
                connectedOutput.flush();
            }
            return true;
        } catch (IOException | RuntimeException ignored) {
            connectionLost(connectedSocket);
            return false;
        }
    }

    public void close() {
        synchronized (connectionLock) {
            // Bumping generation makes a connect still in progress close its socket instead of
            // publishing it.
            generation++;
            closeConnection();
        }
        Network.clear();
    }

    private void closeConnection() {
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        // Closing the socket makes a read blocked in the receive thread fail. Because socket is
        // nulled under the same lock, that thread's final connectionLost call then finds a
        // different socket and returns.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        output = null;
        receiveThread = null;
    }

    private void connectionLost(Socket failedSocket) {
        synchronized (connectionLock) {
            // Only a failure on the current socket tears the link down, so an error on an old link
            // cannot close a newer one.
            if (failedSocket != socket) {
                return;
            }
            closeConnection();
        }
        // Called outside connectionLock, so the queue handlers and the broadcast run without
        // holding it.
        Network.transportFailed();
    }

    public final class ReceiveThread extends Thread {
        private final Socket connected;
        private final InputStream input;

        ReceiveThread(Socket connected) throws IOException {
            super("printer-tcp-receive");
            this.connected = connected;
            input = connected.getInputStream();
        }

        @Override
        public void run() {
            final byte[] packet = new byte[1024];
            int count = 0;
            try {
                while (!isInterrupted()) {
                    final int value = input.read();
                    if (value == -1) {
                        break;
                    }
                    // Bytes before a '{' are skipped, so a frame always starts with '{' at index
                    // 0.
                    if (count == 0 && value != '{') {
                        continue;
                    }
                    // A frame longer than 1024 bytes is dropped, and scanning restarts at the next
                    // '{'.
                    if (count == packet.length) {
                        count = 0;
                        continue;
                    }
                    packet[count++] = (byte) value;

                    final boolean looksComplete;
                    int pending = -1;
                    // Header form: '|' at index 5, with a big-endian body length in indexes 3 and
                    // 4, and a whole frame of body + 7 bytes ending in '}'. For example, 0x00 and
                    // 0x0A give a body of 10, so the frame is complete when the 17th byte is '}'.
                    if (count >= 6 && packet[5] == '|') {
                        final int bodyLength =
                                ((packet[3] & 0xFF) << 8) | (packet[4] & 0xFF);
                        // A length above 1017 cannot fit the buffer, so the frame is dropped.
                        if (bodyLength > packet.length - 7) {
                            count = 0;
                            continue;
                        }
                        looksComplete = count == bodyLength + 7 && value == '}';
                        // A frame that runs past its declared length without a closing '}' is
                        // dropped.
                        if (count > bodyLength + 7) {
                            count = 0;
                            continue;
                        }
                    } else if (value == '}' && Bluetooth.lengthByte(packet, count)) {
                        // No text header, so this '}' may be the low length byte; the next byte
                        // decides.
                        continue;
                    } else if (count == 6 && packet[4] == '}') {
                        // No '|' followed, so the frame ended at index 4 and this byte starts
                        // the next one.
                        pending = value;
                        // Setting count to 5 makes only the five bytes up to that '}' form the
                        // frame.
                        count = 5;
                        looksComplete = true;
                    } else {
                        // Any other '}' at index 2 or later closes a frame.
                        looksComplete = count > 2 && value == '}';
                    }
                    if (!looksComplete) {
                        continue;
                    }

                    final ReceivePack pack = new ReceivePack();
                    pack.mac = "";
                    pack.bytesCnt = count;
                    pack.bytes = Arrays.copyOf(packet, count);
                    // Parsing runs while holding Network.lock, the lock that guards the command
                    // queue, so it cannot interleave with the send thread's queue checks.
                    Network.lock.lock();
                    try {
                        Bluetooth.parseResultValue(context, pack);
                    } catch (RuntimeException malformedPacket) {
                        Log.w("PrinterTCP", "Invalid printer reply", malformedPacket);
                    } finally {
                        Network.lock.unlock();
                    }
                    count = 0;
                    // The carried byte starts the next frame only if it is '{'; otherwise it is
                    // dropped.
                    if (pending == '{') {
                        packet[count++] = (byte) pending;
                    }
                }
            } catch (IOException ignored) {
            } finally {
                // Reached on end of stream, a read error or an interrupt; connectionLost ignores
                // it when the socket has already been replaced or closed.
                connectionLost(connected);
            }
        }
    }
}
