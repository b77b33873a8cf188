/*
 * Runs a firmware update for a printer reached over Bluetooth, with each step started by a
 * broadcast, a protocol reply or a button press. A successful connection triggers a firmware read,
 * and parseFirmWare stores the boot name, boot version and app version from the reply.
 * compareVersion then checks the local firmware file's 60-byte header against those values, and
 * either offers the continue or stop buttons or starts getPrinterRunStatus. That background thread
 * polls the run status through the shared getRunStatusFlag, which mBtHandler and parseRunStatus
 * set, and starts the download once the printer reports BOOT. "download result" broadcasts then go
 * to parseDownload, while every status line is posted by DisplayInfoThread through mDisInfoHandler
 * to the TextView.
 */
package com.printer.update;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.file.ReadFromFile;
import com.valvolia.ftp.ArchiveStruct;
import com.global.AppStorage;
import com.lvrenyang.printescheme.R;
import com.printer.mainframe.PrintDesignActivity;
import com.syvevel.blueth.Bluetooth;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.ResultPack;
import com.syvevel.blueth.SendImpl;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PrinterUpdateDlg extends Dialog {
    /**
     * Base folder with a trailing slash; download() appends "BarLabel/" to it to get the local
     * folder for the firmware file.
     */
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";
    /**
     * Static, so it is shared by every instance of the dialog; parseRunStatus holds it while it
     * changes the run-status flag and the restart state.
     */
    static ReentrantLock lock = new ReentrantLock();
    static String ftpLocal = "ftp.printer-update.example";
    static String ftpUser = "ftp_user";
    static String ftpPwd = "FTP_PASSWORD";
    /**
     * Remote folder, also read by PrinterUpdatePwdDlg as the location of password.txt.
     */
    static String ftpRootPath ="/myfolder/NewPrinterApp/";

    Button mUpdateBtn;
    TextView mTVProcess;

    //0,get print run status in update mode
    //1,get statu
    //2,get status back
    //3,get timeout
    static int getRunStatusFlag = 0;
    /**
     * bootVersion and appVersion are filled by parseFirmWare; compareVersion matches bootVersion
     * against the file's hardware version and compares the digits of appVersion with the file's
     * software version.
     */
    String bootVersion = "";
    String appVersion = "";
    String bootName = "";
    String runStatus = "";
    String nmkFileName = "";
    /**
     * Whole local firmware file: the first 60 bytes are the version header and the rest is the
     * body that gets sent to the printer.
     */
    ByteBuffer nmkFileBuffer = null;
    /**
     * Start of the 120-second polling window in getPrinterRunStatus; parseRunStatus resets it on
     * every APP or BOOT reply, so each reply restarts the window.
     */
    long readRunStatusTm = 0;

    /**
     * 0 until the printer reports APP; parseRunStatus sets it to 1 and the poll thread moves it to
     * 2 after a one-second pause. While it is above 0, connect broadcasts only set bReconnect and
     * do not start a new firmware read.
     */
    int bRestart = 0;
    /**
     * Reconnect handshake with the poll thread: 0 means waiting, 1 means connected, 2 means the
     * connect failed and must be retried.
     */
    int bReconnect = 0;

    LinearLayout mOkCancelLayout;
    LinearLayout mContinueLayout;
    Context context;
    private PrintDesignActivity printDesignActivity;

    /**
     * Set by download(); its localPath plus name is the file compareVersion reads.
     */
    FileStruct selectedFile;

    public  Handler mUIHandler;
    public Handler mDisInfoHandler;
    public DisplayInfoThread displayThread;
    int iInitFtpServer = 0;

    /**
     * "APP" means the printer is running its application: it is told to switch with NMK_UPDATER,
     * and the flag is set back to 1 so the poll thread reconnects and asks again. "BOOT" sets the
     * flag to 0, which ends the poll loop so the download starts. Any other text leaves the flag
     * unchanged.
     */
    private void parseRunStatus(String runStatus) {
        lock.lock();
        if (runStatus.equals("APP")) {
            this.readRunStatusTm = SystemClock.elapsedRealtime();
            getRunStatusFlag = 1;
            displayThread.changText(context.getResources().getString(R.string.pirnt_update_converttoupdatestatus), true);
            this.bRestart = 1;
            SendImpl.sendSyveVel(printDesignActivity.getPrintInterface(), mBtHandler, PrinteProtocal.NMK_UPDATER, "");
        } else if (runStatus.equals("BOOT")) {
            this.readRunStatusTm = SystemClock.elapsedRealtime();
            displayThread.changText(context.getResources().getString(R.string.print_update_isupdatestatus), false);
            getRunStatusFlag = 0;
        }
        lock.unlock();
    }

    /**
     * Handles each reply from the download protocol that reaches the receiver; the text must equal
     * NEXT, OK or ERROR exactly for anything to happen.
     */
    private void parseDownload(byte[] value, int size) {
        String res = new String(value);
        res.toUpperCase();
        if (res.equals("NEXT")) {
            // send the firmware body that follows the 60-byte header
            this.nmkFileBuffer.rewind();
            // The body is sent in one call; for example, a 1060-byte file gives a 1000-byte array
            // read from position 60.
            byte[] bb = new byte[(this.nmkFileBuffer.limit() - 60)];
            this.nmkFileBuffer.position(60);
            this.nmkFileBuffer.get(bb, 0, bb.length);
            SendImpl.sendToPrint("blueth_interface", bb);
        } else if (res.equals("OK")) {
            displayThread.changText(context.getResources().getString(R.string.print_update_success), false);
            mUpdateBtn.setEnabled(true);
            // The link is dropped after success, so a later update starts again from a fresh
            // connect.
            Bluetooth.disconnectBluetooth(context);
        } else if (res.equals("ERROR")) {
            displayThread.changText(context.getResources().getString(R.string.print_update_fail), false);
            mUpdateBtn.setEnabled(true);
        }
    }

    /**
     * Receives SendImpl replies. A what of 1 carries a ResultPack whose cmdType is matched against
     * PrinteProtocal.getState of each command. A what of 2 means the command named in arg1 failed.
     */
    Handler mBtHandler = new Handler() {
        public void handleMessage(Message msgs) {
            if (msgs.what == 1) {
                ResultPack resultPack = (ResultPack) msgs.obj;
                int cmdType = resultPack.cmdType;
                int responseSize = resultPack.size;
                if (responseSize > 0) {
                    // Cloned so parsing works on its own array, not the one held by the
                    // ResultPack.
                    byte[] value = (byte[]) resultPack.value.clone();
                    if (cmdType == PrinteProtocal.getState(PrinteProtocal.NMK_READ_FIRMWARE)) {
                        PrinterUpdateDlg.this.parseFirmWare(value, responseSize);
                        return;
                    } else if (cmdType == PrinteProtocal.getState(PrinteProtocal.NMK_READ_RUNSTATUS)) {
                        PrinterUpdateDlg.this.runStatus = new String(value);
                        PrinterUpdateDlg.this.parseRunStatus(PrinterUpdateDlg.this.runStatus);
                    } else if (cmdType == PrinteProtocal.getState(PrinteProtocal.NMK_DOWNLOAD)) {
                    }
                }
            } else if (msgs.what == 2) {
                int cmdType = msgs.arg1;
                if (cmdType == PrinteProtocal.getState(PrinteProtocal.NMK_READ_FIRMWARE)) {
                    PrinterUpdateDlg.this.displayThread.changText(PrinterUpdateDlg.this.context.getResources().getString(R.string.pinrt_update_error_getprinthardversion), false);
                    PrinterUpdateDlg.this.mUpdateBtn.setEnabled(true);
                } else if (cmdType == PrinteProtocal.getState(PrinteProtocal.NMK_READ_RUNSTATUS)) {
                    // A value of 3 ends the poll thread's inner wait, which only lasts while the
                    // flag is 2. The outer loop then retries, since the flag is not 0, until the
                    // 120-second window runs out.
                    PrinterUpdateDlg.getRunStatusFlag = 3;
                }
            }
        }
    };

    /**
     * "bt connect success" with bRestart at 0 is the first connection: it locks the update button,
     * selects the Bluetooth interface and reads the firmware. After a restart, connect success or
     * failure only signals the waiting poll thread.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("bt connect success")) {
                if (PrinterUpdateDlg.this.bRestart == 0) {
                    PrinterUpdateDlg.this.mUpdateBtn.setEnabled(false);
                    PrinterUpdateDlg.this.displayThread.changText(context.getResources().getString(R.string.print_update_getprinthardversion), true);
                    SendImpl.sendSyveVel(PrinterUpdateDlg.this.printDesignActivity.getPrintInterface(), PrinterUpdateDlg.this.mBtHandler, PrinteProtocal.NMK_INTERFACE_BLUETH, "");
                    SendImpl.sendSyveVel(PrinterUpdateDlg.this.printDesignActivity.getPrintInterface(), PrinterUpdateDlg.this.mBtHandler, PrinteProtocal.NMK_READ_FIRMWARE, "");
                } else {
                    PrinterUpdateDlg.this.bReconnect = 1;
                }
            } else if (action.equals("bt connect fail") && PrinterUpdateDlg.this.bRestart > 0) {
                PrinterUpdateDlg.this.bReconnect = 2;
            }
            if (action.equals("download result")) {
                // The download reply arrives as a Serializable ResultPack under the "Data" extra.
                ResultPack resultPack = (ResultPack) intent.getExtras().getSerializable("Data");
                int cmdType = resultPack.cmdType;
                int responseSize = resultPack.size;
                if (responseSize > 0) {
                    PrinterUpdateDlg.this.parseDownload((byte[]) resultPack.value.clone(), responseSize);
                }
                Log.i("dlslfd", "dslklfdksfldk");
            }
        }
    };

   /**
    * The reply is a list of zero-terminated fields: field 0 is the boot name, 1 is the boot
    * version and 4 is the app version, while 2 and 3 are skipped. The counter only moves on a
    * non-empty field, so runs of zeros don't add fields. For example, "B\0V1\0x\0y\0A2\0" gives
    * bootName B, bootVersion V1 and appVersion A2, and text after the last zero is dropped.
    */
   private void parseFirmWare(byte[] value, int size) {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (value[i] != (byte) 0) {
                sb.append((char) value[i]);
            } else {
                if (count == 0) {
                    this.bootName = sb.toString();
                } else if (count == 1) {
                    this.bootVersion = sb.toString();
                } else if (count != 2 && count != 3 && count == 4) {
                    this.appVersion = sb.toString();
                }
                if (sb.length() > 0) {
                    sb.delete(0, sb.length());
                    count++;
                }
            }
        }
        displayThread.changText(context.getResources().getString(R.string.print_update_connecting_server), true);
        iInitFtpServer = 0;
    }


    public PrinterUpdateDlg(Context context)
    {
        super(context);
        this.context = context;
        // The cast requires the caller to be a PrintDesignActivity; any other Context throws
        // ClassCastException here.
        this.printDesignActivity = (PrintDesignActivity) context;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_printer_update);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window takes four fifths of the screen each way; for example, 1080×1920 gives
        // 864×1536.
        layoutParams.width = PrintDesignActivity.getScreenSize().x * 4 / 5;
        layoutParams.height = PrintDesignActivity.getScreenSize().y * 4 / 5;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        this.setTitle(context.getResources().getString(R.string.print_update_title));

        mUpdateBtn = (Button) findViewById(R.id.print_update);
        mUpdateBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                update();
            }
        });

        final Button btclose = (Button) findViewById(R.id.print_update_close);
        btclose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Undoes the registration and stops the display thread that onCreate set up,
                // before the dialog goes away.
                context.unregisterReceiver(mReceiver);
                displayThread.interrupt();
                dismiss();
            }
        });

        mTVProcess = (TextView) findViewById(R.id.tv_printer_update_process);
        mOkCancelLayout = (LinearLayout) findViewById(R.id.okcancel_buttons_layout);
        mContinueLayout = (LinearLayout) findViewById(R.id.continue_buttons_layout);
        mOkCancelLayout.setVisibility(View.GONE);
        mContinueLayout.setVisibility(View.GONE);
        Button ok = (Button) findViewById(R.id.print_ok);
        Button cancel = (Button) findViewById(R.id.print_cancel);
        // Confirming only clears the text and connects; the "bt connect success" broadcast that
        // follows starts the firmware read.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayThread.changText("", false);
                printDesignActivity.connectWithoutPrint();
                mOkCancelLayout.setVisibility(View.GONE);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateBtn.setEnabled(true);
                displayThread.changText(context.getResources().getString(R.string.print_update_cancelbyuser), false);
                mOkCancelLayout.setVisibility(View.GONE);
            }
        });

        Button continueupdate = (Button) findViewById(R.id.continue_print_update);
        Button stopupdate = (Button) findViewById(R.id.stop_print_update);
        // Lets the user go on even when the file is older than or equal to the printer's version.
        continueupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrinterRunStatus();
                mContinueLayout.setVisibility(View.GONE);
            }
        });

        stopupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateBtn.setEnabled(true);
                displayThread.changText(context.getResources().getString(R.string.print_update_abortbyuser), false);
                mContinueLayout.setVisibility(View.GONE);
            }
        });

        // Built with the no-argument Handler on the thread running onCreate, so setText runs there
        // even though DisplayInfoThread posts from its own thread.
        mDisInfoHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        mTVProcess.setText((String)msg.obj);
                        break;
                }
            }
        };

        mUIHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("download result");
        filter.addAction("bt connect success");
        filter.addAction("bt connect fail");
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app; the close button
        // unregisters it against the same context.
        ContextCompat.registerReceiver(this.context,this.mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Started after mDisInfoHandler exists, because every frame the thread produces is sent
        // through that handler.
        displayThread = new DisplayInfoThread(mTVProcess);
        displayThread.start();
        displayThread.changText("", false);
    }

    /**
     * Describes one remote firmware file; download() reads its name and remotePath and sets its
     * localPath.
     */
    private class FileStruct{
        public int flag;
        public String name;
        public String localPath;
        public String remotePath;
        public long size;
        public long process;
        public int position;
    }

    /**
     * Redraws the status line on a 10 ms loop until interrupted. Static text gets from 0 to 6
     * trailing dots that change every 500 ms, and plain text is posted once after each changText.
     * The TextView passed in is not kept, so all drawing goes through mDisInfoHandler.
     */
    private class DisplayInfoThread extends Thread implements Runnable{
        public boolean bStatic = true;
        public String text = "";
        private boolean bUpdate = true;

        public DisplayInfoThread(TextView tv){

        }

        public void changText(String text, boolean bStatic){
            this.text = text;
            this.bStatic = bStatic;
            this.bUpdate = true;
        }
        @Override
        public void run() {
            long startTm = SystemClock.elapsedRealtime();
            int iCnt = 0;
            while (!isInterrupted()){
                if(bStatic){
                    // animate trailing dots every 500 ms
                    if(SystemClock.elapsedRealtime() - startTm > 500){
                        String showText = text;
                        for(int i = 0; i < iCnt; i++){
                            showText += ".";
                        }
                        iCnt++;
                        startTm = SystemClock.elapsedRealtime();
                        // The dot count cycles through 0, 1, … 6 and back to 0, so "Wait" grows to
                        // "Wait......" and then starts over.
                        if (iCnt > 6){
                            iCnt = 0;
                        }
                        Message m = new Message();
                        m.obj = showText;
                        m.what = 0;
                        mDisInfoHandler.sendMessage(m);
                        this.bUpdate = false;
                    }
                }else {
                    if(bUpdate){
                        Message m = new Message();
                        m.obj = text;
                        m.what = 0;
                        mDisInfoHandler.sendMessage(m);
                        this.bUpdate = false;
                    }

                }
                try {
                    Thread.sleep(10);
                }catch (Exception e){
                    return; // interrupted when the dialog is closed
                }
            }
        }
    }


    /**
     * Reads the file and requires at least 60 bytes. The first two non-empty zero-terminated
     * strings in the header are the hardware and software versions. The hardware part after '#'
     * must equal bootVersion, so "X#1.2" yields "1.2". Then only the digits of each version are
     * compared: a file of "V2.10" gives 210 and a printer at "V2.9" gives 29, so the file counts
     * as newer and polling starts.
     */
    private void compareVersion(){
        Date curDate = new Date();
        Date endData = new Date();

        nmkFileBuffer = ReadFromFile.readFileByBytes(selectedFile.localPath + selectedFile.name);
        if(nmkFileBuffer.capacity() < 60){
            displayThread.changText(context.getResources().getString(R.string.print_update_downloadfileexception), false);
            return;
        }
        nmkFileBuffer.rewind();
        byte[] head = new byte[60];
        nmkFileBuffer.get(head, 0, 60);
        // Leaves the position at 0 so later reads can use the limit and absolute positions.
        nmkFileBuffer.rewind();

        // the 60-byte header holds zero-separated hardware and software version strings
        StringBuffer sb = new StringBuffer();
        int count = 0;
        String hardVersion = "";
        String softVersion = "";
        for (int i = 0; i < 60; i++) {
            if (head[i] != (byte) 0) {
                sb.append((char) head[i]);
            } else {
                if (sb.length() > 0) {
                    if (count == 0) {
                        hardVersion = sb.toString();
                    } else if (count == 1) {
                        softVersion = sb.toString();
                    }
                    sb.delete(0, sb.length());
                    count++;
                }
            }
        }

        int pos = hardVersion.indexOf('#');
        String realHv = "";
        // A '#' at index 0 also counts as an unknown hardware version, since pos must be above 0.
        if (pos > 0) {
            realHv = hardVersion.substring(pos + 1, hardVersion.length());
            if (!realHv.equals(bootVersion)) {
                displayThread.changText(context.getResources().getString(R.string.print_update_downloadfilenotmatchprnter), false);
                mUpdateBtn.setEnabled(true);
                return;
            }
        } else {
            displayThread.changText(context.getResources().getString(R.string.print_update_downloadfileunknowhardversion), false);
            mUpdateBtn.setEnabled(true);
            return;
        }

        StringBuffer sbDownload = new StringBuffer();
        for (int i = 0; i < softVersion.length(); i++) {
            if (softVersion.charAt(i) <= '9' && softVersion.charAt(i) >= '0') {
                sbDownload.append(softVersion.charAt(i));
            }
        }

        StringBuffer sbVersion = new StringBuffer();
        for (int i = 0; i < this.appVersion.length(); i++) {
            if (this.appVersion.charAt(i) <= '9' && this.appVersion.charAt(i) >= '0') {
                sbVersion.append(this.appVersion.charAt(i));
            }
        }
        long download = 0;
        if (sbDownload.length() == 0) {
            displayThread.changText(context.getResources().getString(R.string.print_update_downloadfileunknowsoftversion), false);
            mUpdateBtn.setEnabled(true);
            return;
        } else {
            // A digit string too long for a long makes parseLong throw NumberFormatException.
            download = Long.parseLong(sbDownload.toString());
        }
        long print = 0;
        // With no digits in the printer's version, print stays 0, so any file version above 0
        // counts as newer.
        if (sbVersion.length() != 0) {
            print = Long.parseLong(sbVersion.toString());
        }
        if (download < print) {
            displayThread.changText(context.getResources().getString(R.string.print_update_cloudfileisold), false);
            mContinueLayout.setVisibility(View.VISIBLE);
        } else if (download == print) {
            displayThread.changText(context.getResources().getString(R.string.print_update_cloundfileisequalprinter), false);
            mContinueLayout.setVisibility(View.VISIBLE);
        } else {
            displayThread.changText(context.getResources().getString(R.string.print_update_getprintrunstatus), true);
            getPrinterRunStatus();
        }
        nmkFileBuffer.rewind();
    }

    /**
     * Sets the flag to 1 and polls on a new thread. Each round checks the timeout, marks the flag
     * 2, reconnects if a restart was requested, asks for the run status and waits for the reply to
     * change the flag. The loop exits only when the flag reaches 0 (BOOT), and then the download
     * begins.
     */
    private void getPrinterRunStatus(){
        getRunStatusFlag = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readRunStatusTm = SystemClock.elapsedRealtime();
                // poll the run status until the printer reports it is in update (BOOT) mode
                while (getRunStatusFlag != 0) {
                    // 120000 ms is two minutes without an APP or BOOT reply; the message shown
                    // depends on whether a restart was already tried.
                    if (SystemClock.elapsedRealtime() - readRunStatusTm > 120000) {
                        if (bRestart > 0) {
                            displayThread.changText(context.getResources().getString(R.string.print_update_curbootnotsuportthisupdatemode), false);
                        } else {
                            displayThread.changText(context.getResources().getString(R.string.print_update_curprintnotsuportthisupdatemode), false);
                        }
                        return;
                    }
                    // Set before the request goes out, so the reply handler's write is the one
                    // that ends the wait below and is not overwritten afterwards.
                    getRunStatusFlag = 2;
                    if (bRestart > 0) {
                        if (bRestart == 1) {
                            try {
                                Thread.sleep(1000);
                            }catch (Exception e){

                            }
                            bRestart = 2;
                        }
                        // Cleared before each connect attempt; the inner loop waits for the
                        // receiver, and the do-while calls connectWithoutPrint again whenever it
                        // reports 2.
                        bReconnect = 0;
                        do {
                            printDesignActivity.connectWithoutPrint();
                            while (bReconnect == 0) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {

                                }
                            }
                        }while (bReconnect != 1);
                    }

                    SendImpl.sendSyveVel(printDesignActivity.getPrintInterface(), mBtHandler, PrinteProtocal.NMK_INTERFACE_BLUETH, "");
                    SendImpl.sendSyveVel(printDesignActivity.getPrintInterface(), mBtHandler, PrinteProtocal.NMK_READ_RUNSTATUS, "");
                    while (getRunStatusFlag == 2) {
                        try {
                            Thread.sleep(100);
                        }catch (Exception e){

                        }
                    }
                    long curTime = SystemClock.elapsedRealtime();
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {

                    }
                }
                // Only the body after the header is announced, matching the bytes parseDownload
                // sends on NEXT; for example, a 1060-byte file announces 1000.
                int capacity = nmkFileBuffer.limit() - 60;
                displayThread.changText(context.getResources().getString(R.string.print_update_updatingpleasewait), true);
                // Progress and the final result come back as "download result" broadcasts handled
                // by parseDownload.
                SendImpl.Download(printDesignActivity.getPrintInterface(), mBtHandler, "app.NMK", null, capacity, 0, 0);
            }
        }).start();
    }

    private void updatePrinter(){
    }

    /**
     * Only asks for confirmation; the work starts from the OK button.
     */
    private void update(){
        displayThread.changText(context.getResources().getString(R.string.print_update_areyousureupdate), false);
        mOkCancelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates only the last path element with mkdir, so the parent must already exist; exceptions
     * are logged and swallowed.
     */
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }else if(!file.isDirectory()){
                file.mkdir();
            }
        }catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Takes the first entry of mRemoteFilerList and returns at once if the list is empty. It maps
     * the remote file to a local file of the same name and deletes any existing local copy first.
     */
    private void download(){
        if(mRemoteFilerList.size() > 0) {
            selectedFile = mRemoteFilerList.get(0);
        }else {
            return;
        }
        selectedFile.localPath = DB_PATH + "BarLabel/";
        makeRootDirectory(selectedFile.localPath);

        ArchiveStruct archiveStruct = new ArchiveStruct();
        archiveStruct.setSrcPath(selectedFile.remotePath);
        archiveStruct.setSrcName(selectedFile.name);
        archiveStruct.setDstPath(selectedFile.localPath);
        archiveStruct.setDstName(selectedFile.name);
        nmkFileName = selectedFile.name;
        String downloadFile = selectedFile.localPath + selectedFile.name;
        File deleteFile = new File(downloadFile);
        if(deleteFile.exists()){
            deleteFile.delete();
        }
    }

    private List<FileStruct> mRemoteFilerList = new ArrayList<>();


}
