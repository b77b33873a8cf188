package com.torlaro.home;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import com.bluetooth.bluetoothselector.MedBluetooth;
import com.fd.baselib.view.BaseFragment;
import com.file.FileOperate;
import com.global.AppStorage;
import com.global.PrinterEnumCollect;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.InputDlg;
import com.printer.activex.PaperLayout;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.SendImpl;
import com.syvevel.net.NetSendImpl;
import com.vellerel.WorkareaView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import utils.WxRegisterUtil;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {
    public boolean bIsPagePrint = true;

    int cutcheckid =2;   /*切刀检测ID*/
    List<WorkareaView> mWorkAreaViewList = new ArrayList<WorkareaView>();
    List<List<WorkareaView>> printQueue = new ArrayList<>();

    public interface PrintResultCallback {
        void onResult(boolean success);
    }
    public volatile boolean isPrintRunning;
    private volatile boolean printJobFailed;
    private volatile int mCanPrint = 0;
    private volatile boolean mCanPrintNext = false;

    public volatile int mEndWaitPrint = 0;
    private Context context;
    PrintProcessInfoDlg printProcessInfoDlg;
    private PaperLayout printLayout;
    public void changeThickness(float thickness)
    {
        for(WorkareaView mWorkArea : mWorkAreaViewList)
        {
            // Only focused views change and are redrawn.
            if(mWorkArea.IsFocus())
            {
                mWorkArea.changeThickness(thickness);
                mWorkArea.UpdateWindow();
            }
        }
    }
    private void changeImageGrayTh(int grayth)
    {
        for(WorkareaView mWorkArea : mWorkAreaViewList)
        {
            if(mWorkArea.IsFocus())
            {
                mWorkArea.changeImageGrayTh(grayth);
                mWorkArea.UpdateWindow();
            }



        }
    }


    public void configSensor() {
        SendImpl.sendSyveVel(getPrintInterface(),null , PrinteProtocal.NMK_INTERFACE_BLUETH,"");
        printLayout.configPrintSensor();
    }
    /*打印机自检*/
    public void printSelf() {
        // The interface command goes out before the self-test command.
        SendImpl.sendSyveVel(getPrintInterface(),null , PrinteProtocal.NMK_INTERFACE_BLUETH,"");

        SendImpl.sendSyveVel(getPrintInterface(), null, PrinteProtocal.NMK_PRTSELF,"");    //将命令发送到打印机
    }
    public void printL(String Label_XN_X, List<WorkareaView> data) {

        print(Label_XN_X, data);
    }

    public void printL(String Label_XN_X, List<WorkareaView> data, PrintResultCallback callback) {
        print(Label_XN_X, data, callback);
    }

    private void print(String Label_XN_X, List<WorkareaView> data) {
        print(Label_XN_X, data, null);
    }

    private void print(String Label_XN_X, List<WorkareaView> data, PrintResultCallback callback) {
        // Every early return reports false on the caller's thread, without showing the progress
        // dialog.
        if (isPrintRunning || data == null || data.isEmpty()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if ("blueth_interface".equals(getPrintInterface())
                && !MedBluetooth.hasConnectedSocket()) {
            Log.e("PrintFlow", "print aborted: no connected bluetooth socket");
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        if ("wifi_interface".equals(getPrintInterface())
                && !NetSendImpl.GetInst().hasConnectedSocket()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        applyUniformPrintSettings();
        // This local list hides the field of the same name. The worker thread reads this one.
        List<List<WorkareaView>> printQueue = new ArrayList<>();

        int i = 0;
        int counter = 0;
        int copies = 0;
        int printMode = 0;
        int direction = 0;
        int nOption = 0;
        int checkId = 2;
        if (Label_XN_X == null || Label_XN_X.equals("0")) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The trailing comma lets the loop below also read the last field. For example,
        // "3,2,0,1,0,2" gives counter 3, copies 2, printMode 0, direction 1, nOption 0 and checkId
        // 2. Fields past the seventh are ignored, and missing ones keep their defaults.
        Label_XN_X += ",";

        // comma separated: count, copies, mode, direction, option, check id, cutter check id
        int nIndex = Label_XN_X.indexOf(",");
        while (nIndex >= 0) {
            String tempStr = Label_XN_X.substring(0, nIndex);
            // Count and copies go through Float.parseFloat, so "3.0" is read as 3. The other
            // fields must be plain integers.
            if (i == 0)
                counter = (int) Float.parseFloat(tempStr);
            else if (i == 1)
                copies = (int) Float.parseFloat(tempStr);
            else if (i == 2)
                printMode = Integer.parseInt(tempStr);
            else if (i == 3)
                direction = Integer.parseInt(tempStr);
            else if (i == 4)
                nOption = Integer.parseInt(tempStr);
            else if (i == 5)
                checkId = Integer.parseInt(tempStr);
            else if (i == 6)
                cutcheckid = Integer.parseInt(tempStr);

            Label_XN_X = Label_XN_X.substring(nIndex + 1);
            nIndex = Label_XN_X.indexOf(",");
            i++;
        }

        if (printProcessInfoDlg == null || !printProcessInfoDlg.isShowing()) {
            printProcessInfoDlg = new PrintProcessInfoDlg(this, counter, copies);
            printProcessInfoDlg.show();
        }
        // With cutter check 0 and the cutter set to cut every label, each view becomes its own
        // job. The printer then cuts between views.
        if(cutcheckid==0 && data.size()>1 && getCutterMode() == PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL){
            for (WorkareaView workareaView : data) {
                List<WorkareaView> workareaViews = new ArrayList<>();
                workareaViews.add(workareaView);
                printQueue.add(workareaViews);
            }
        }else {
            printQueue.add(data);
        }
        for (int i1 = 0; i1 < printQueue.size(); i1++) {
            long currentStamp = System.currentTimeMillis();
            // The index i1 keeps the file names apart when several jobs are saved in the same
            // millisecond.
            xmlSaveLabel3(printQueue.get(i1), "print_his_" + currentStamp + "_" + i1 + "_" + 1 + ".blx");
        }
        final int labelCount = counter;
        final int labelCopies = copies;
        final int printFlag = printMode;
        final int printDirection = direction;
        final int printOption = nOption;
        final int cutCheck = checkId;
        // Set before the thread starts so that a second call is turned away by the guard above.
        // Only the finally block in run clears it.
        isPrintRunning = true;
        printJobFailed = false;
        new Thread(new Runnable() {
            // returns false when waiting for the printer was aborted
            private boolean runPrint(List<WorkareaView> printData) {
                // mEndWaitPrint is reset to -1 for each job. Any other thread setting it to 1
                // aborts the wait below and marks the whole result as failed.
                mCanPrint = -1;
                mEndWaitPrint = -1;
                File file = new File(AppStorage.root() + "/BarLabel", "print.txt");
                try {
                    // The progress log is recreated so it holds only this job's lines. File errors
                    // are ignored and do not stop printing.
                    FileOperate.deleteFile(file);
                    FileOperate.createFile(file);
                } catch (Exception e) {
                }
                FileOperate fileOperate = new FileOperate(AppStorage.root() + "/BarLabel", "print.txt");
                for (int k = 0; k < labelCount; k++) {
                    // Cleared for each label, so every label waits for its own signal.
                    mCanPrintNext = false;
                    String msg = String.format("%s%d\r\n", context.getResources().getString(R.string.print_tip_beginsenddata), k + 1);
                    try {
                        FileOperate.writeTxtFile(msg.getBytes(), fileOperate.file);
                    } catch (Exception e) {
                    }
                    for (WorkareaView workareaView : printData) {
                        workareaView.resetConstantPrint();
                    }
                    // Repeats the same label while getNextConstantPrint reports more values. The
                    // constant counters are reset before and after so each label starts fresh.
                    do {
                        Log.e("TAG", "print=" + k);
                        printHeader(k+1,labelCount,printOption,printData);
                        int printCopyDirection = printDirection;
                        List<WorkareaView> workareaViews = new ArrayList<>();
                        if (printData.size()>1){
                            // With more than one view, checkId 2 prints all of them, 1 only the
                            // second and any other value only the first. A single view is always
                            // printed.
                            if(cutCheck==2){
                                workareaViews.addAll(printData);
                            }else if(cutCheck == 1){
                                workareaViews.add(printData.get(1));
                            }else{
                                workareaViews.add(printData.get(0));
                            }
                        }else {
                            workareaViews.addAll(printData);
                        }
                        for (WorkareaView workareaView : workareaViews) {
                            Bitmap bmp = generatePrintBitmap(workareaView, printDirection, printData);
                            int bmpWidth = bmp.getWidth();
                            int bmpHeight = bmp.getHeight();
                            int[] buf = new int[bmpWidth * bmpHeight];
                            bmp.getPixels(buf, 0, bmp.getWidth(), 0, 0, bmpWidth, bmpHeight);
                            Log.e("TAG", "TAG=" + bmpWidth + "/printBmp=" + bmpHeight);
                            // Direction alternates per view. Starting from 0, views print with 0,
                            // 2, 0 and so on; starting from 1, they print with 2, 0, and so on.
                            if(printCopyDirection%2 == 0){
                                printLabel(buf, bmpWidth, bmpHeight, k + 1, labelCopies, printFlag, 0, printData);
                            }else{
                                printLabel(buf, bmpWidth, bmpHeight, k + 1, labelCopies, printFlag, 2, printData);
                            }
                            printCopyDirection++;
                        }
                        long labelHeight =0;
                        for (WorkareaView workareaView : printData) {
                            // The height counts every view of the job, not only the ones printed.
                            // For example, heights 40.4 and 30.6 give 40 + 31 = 71, and two copies
                            // add 142.
                            labelHeight += Math.round(workareaView.getPageHeight());
                        }
                        totalPrintLength += labelCopies * labelHeight;
                        printTail(labelCopies);
                    } while (getNextConstantPrint(printData));
                    for (WorkareaView workareaView : printData) {
                        workareaView.resetConstantPrint();
                    }
                    getNextSerialPrint(printData);
                    // The wait happens only when a callback was given or page printing is off. It
                    // polls every 10 ms and gives up after 90 seconds, on abort or on a failed
                    // job.
                    if (callback != null || !bIsPagePrint) {
                        long waitMs = SystemClock.elapsedRealtime() + 90_000L;
                        while (!mCanPrintNext) {
                            if (mEndWaitPrint == 1) {
                                return false;
                            }
                            if (printJobFailed) {
                                return false;
                            }
                            if (SystemClock.elapsedRealtime() >= waitMs) {
                                return false;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                            }
                        }
                    }

                    if (!mCanPrintNext || printJobFailed) {
                        printSucceeded = false;
                    }
                }
                return true;
            }
            private long totalPrintLength = 0;
            private boolean printSucceeded = true;
            private long getCurrentPrintLengthMm() {
                return totalPrintLength;
            }
            public void run() {
                try {
                    if (!waitPrinterReady()) {
                        printSucceeded = false;
                        return;
                    }
                    for (List<WorkareaView> printData : printQueue) {
                        // Android priority -1 is slightly above the default of 0.
                        android.os.Process.setThreadPriority(-1);
                        if (!runPrint(printData)) {
                            printSucceeded = false;
                            return;
                        }
                        try {
                            // Leaves a short pause between queued jobs.
                            Thread.sleep(50);
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception e) {
                    printSucceeded = false;
                    Log.e("LabelPrint", "Print job failed", e);
                } finally {
                    // always leave the running state and report the result on the main thread
                    isPrintRunning = false;
                    // Read after the loop, so an abort or a failure flagged by another thread
                    // still turns the result into false. The length is reported only on success.
                    final boolean resultSuccess = printSucceeded && !printJobFailed && mEndWaitPrint != 1;
                    if (resultSuccess) {
                        WxRegisterUtil.INSTANCE.reportPrintLength(context, getCurrentPrintLengthMm());
                    }
                    // Dialog and callback are touched only on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (printProcessInfoDlg != null && printProcessInfoDlg.isShowing()) {
                                printProcessInfoDlg.dismiss();
                            }
                            if (callback != null) {
                                callback.onResult(resultSuccess);
                            }
                        }
                    });
                }
            }
        }, "label-print").start();
    }

	
}
