/*
 * Describes one queued write for Bluetooth's sender: its bytes, reply timeout, the command type
 * that reply frames are matched against, an optional Handler for results and the Operate state
 * that the send thread and parsers advance.
 */
package com.syvevel.blueth;

import android.os.Handler;

import java.nio.ByteBuffer;

public class PrintCmdStruct implements Cloneable {
    public int cmdType = 0;
    ByteBuffer receiveDataBuffer = null;
    boolean bManyTimesReceive = false;
    public String cmd;
    public byte[] bytes;
    Handler handler;
    public long sndTm;
    public long outtime;
    /**
     * Entries go from OP_WAIT_SEND to OP_WAIT_RESULT when outtime is above 0, or straight to
     * OP_SEND_FINISH; OP_SENDING and OP_SENDED are set only briefly under the lock.
     */
    public enum Operate {
        OP_WAIT_SEND,
        OP_SENDING,
        OP_SENDED,
        OP_SEND_FINISH,
        OP_WAIT_RESULT
    }

    public Operate flag = Operate.OP_WAIT_SEND;
    public long rcvTm;

    public PrintCmdStruct(byte[] bytes, long outTime) {
        super();
        this.bytes = bytes;
        this.outtime = outTime;
        flag = Operate.OP_WAIT_SEND;
    }

    public PrintCmdStruct(byte[] bytes) {
        super();
        this.bytes = bytes;
        // Default reply timeout of 100 ms.
        this.outtime = 100;
        flag = Operate.OP_WAIT_SEND;

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setSendBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * super.clone copies fields shallowly, so only bytes is duplicated and the copy shares handler
     * and receiveDataBuffer.
     */
    public Object clone() throws CloneNotSupportedException
    {
        PrintCmdStruct o = null;
        o = (PrintCmdStruct)super.clone();
        o.bytes = this.bytes.clone();
        return o;
    }
}
