/*
 * A background thread that sends byte payloads to a Bluetooth device through a socket's output
 * stream. Callers queue copies with addWriteData; run obtains the stream, then drains the queue in
 * FIFO order every 5 ms under the shared ReentrantLock. writedirect takes the same lock and writes
 * at once, but only after run has set outputStream. stopThread interrupts the loop and closes the
 * stream and socket, and run counts down the latch on exit so a waiting thread learns it has
 * finished.
 */
package com.bluetooth.bluetoothselector;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.file.FileOperate;
import com.global.AppStorage;
import com.syvevel.blueth.PrintCmdStruct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothWriteDataThread extends Thread {
    final private static String TAG = "BluetoothWriteDataThread";

    private OutputStream outputStream;

    private Boolean mStop = false;
    /**
     * Counted down once, in run's finally block, whatever way run ends.
     */
    private final CountDownLatch mDoneSignal;

    private BluetoothSocket mSocket;
    private String mMacAddress;

    /**
     * Guarded by lock; run sends entries in insertion order and removes each after its write
     * attempt.
     */
    private ArrayList<ByteBuffer> mWriteList = new ArrayList<>();
    private ArrayList<PrintCmdStruct> mWriteCmdStructList = new ArrayList<>();
    private File file;

    ReentrantLock lock;
    private BluetoothConnectWithDataManageCallback mConnectCallback;


    public BluetoothWriteDataThread(String macaddres , BluetoothSocket socket , BluetoothConnectWithDataManageCallback managecallback , final CountDownLatch doneSignal ){

        mDoneSignal = doneSignal;
        mSocket = socket;
        mMacAddress = macaddres;

        // The log file is deleted and recreated at construction; any failure there is silently
        // ignored.
        file = new File(AppStorage.root() + "/BarLabel", "sndLog.txt");
        try {
            FileOperate.deleteFile(file);
            FileOperate.createFile(file);
        } catch (Exception e) {
        }
        lock = new ReentrantLock();
        mConnectCallback = managecallback;
    }

    public void addWriteData(byte[] write_buffer)
    {
        lock.lock();
        // The buffer is sized to the array. After put its position equals the length, so rewind
        // resets it to 0; for a 10-byte array run then sees remaining() == 10.
        ByteBuffer buffer = ByteBuffer.allocate(write_buffer.length);
        buffer.put(write_buffer,0,write_buffer.length);
        buffer.rewind();
        // Inserting at size() appends to the end of the queue.
        this.mWriteList.add(this.mWriteList.size(), buffer);
        lock.unlock();
    }

    /**
     * Directly send bytes to the connected Bluetooth device.
     * Bypasses the mWriteList queue.
     */
    public boolean writedirect(byte[] write_buffer){

        lock.lock();
        try {
            // outputStream is assigned only in run, so a call before the thread has started and
            // fetched the stream returns false.
            if (this.outputStream == null) {
                Log.e(TAG, "writedirect: outputStream is null, " + (write_buffer==null?-1:write_buffer.length) + " bytes dropped");
                lock.unlock();
                return false;
            }
            this.outputStream.write(write_buffer);
            this.outputStream.flush();

            // Brief log: what was sent
            if (write_buffer != null && write_buffer.length > 0) {
                // The preview covers at most the first 24 bytes, decoded with the platform
                // charset, with CR and LF escaped; a 30-byte command logs only its first 24.
                String preview = new String(write_buffer, 0, Math.min(24, write_buffer.length))
                        .replace("\r", "\\r").replace("\n", "\\n");
                Log.d(TAG, "writedirect sent " + write_buffer.length + " bytes: " + preview);
            }

            FileOperate.writeTxtFile(write_buffer, file);
        }catch (IOException e){
            try {
                FileOperate.writeTxtFile(("Write Direct Error: " + e.getMessage()).getBytes(), file);
            }catch (Exception e1){}
            Log.e(TAG, "writedirect IOException: " + e.getMessage());
            lock.unlock();
            return false;
        }catch (Exception e){
            Log.e(TAG, "writedirect failed: " + e);
            lock.unlock();
            return false;
        }
        // Every return path releases the lock exactly once.
        lock.unlock();

        return true;

    }


    /**
     * FileOutputStream without the append flag overwrites the file; failures are printed and
     * reported as false rather than thrown.
     */
    public static boolean writeTxtFile(byte dataToWriteInFile[],  File file) throws Exception {

        boolean result = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);

            fos.write(dataToWriteInFile);
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void run() {

        try {

            if (mSocket == null) {
                // Failures are reported through the callback with a null first argument.
                mConnectCallback.internalDataMange(null,new Exception("Socket 为空"));
                Log.d(TAG, "run: Socket == null");
                return;
            }

            // 获取输出流
            outputStream = mSocket.getOutputStream();
            if(outputStream == null) {
                mConnectCallback.internalDataMange(null,new Exception("OutputStream 创建失败"));
                Log.d(TAG, "run: OutputStream == null");
                return;
            }

            // 循环发送队列中的数据
            while (!isInterrupted()) {

                lock.lock();

                // The whole queue is drained while the lock is held, so addWriteData and
                // writedirect block until it is empty.
                while((this.mWriteList.size()) > 0){

                    ByteBuffer write_buffer = this.mWriteList.get(0);

                    byte[] dataByte = new byte[write_buffer.remaining()];

                    write_buffer.get(dataByte, 0, dataByte.length);

                    try {
                        outputStream.write(dataByte);
                        FileOperate.writeTxtFile(dataByte,FileOperate.GetInstance().file);
                    }catch (IOException e) {
                        FileOperate.writeTxtFile(e.getMessage().getBytes(),FileOperate.GetInstance().file);
                        Log.e(TAG, "run: write failed: " + e.getMessage());
                    }
                    // Removal happens even after an IOException, so a failed payload is dropped,
                    // not retried.
                    this.mWriteList.remove(0);
                }

                lock.unlock();

                // Polls the queue every 5 ms instead of spinning; an interrupt ends the loop.
                try {
                    // Sleeping outside the lock gives producers a window to enqueue.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    break;
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "run failed: " + e);
        } finally {
            // Runs on every exit path, including the early returns and exceptions.
            mDoneSignal.countDown();// task done
        }
    }

    public void stopThread() {
        // The interrupt ends the polling loop; closing the stream can also make a blocked write
        // fail.
        interrupt();
        try {
            // Closing connection
            if (outputStream != null) {
                outputStream.close();
            }
            mSocket.close();
            mStop = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        mStop = true;
    }
}
