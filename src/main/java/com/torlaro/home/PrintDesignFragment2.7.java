package com.torlaro.home;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import com.fd.baselib.view.BaseFragment;
import com.global.AppStorage;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.EnumDirectory;
import com.printer.activex.InputDlg;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.SendImpl;
import com.vellerel.WorkareaView;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {

    private volatile boolean printJobFailed;

    PrintProcessInfoDlg printProcessInfoDlg;
    /**
     * 打印时是否整页打印
     */
    public boolean bIsPagePrint = true;

    /**
     * 0：初始设置的状态，不可打印；－1：初始状态，等待判断；1：可打印
     */
    private volatile int mCanPrint = 0;

    /**
     * 0：初始设置的状态；－1：初始状态，等待判断；1：结束等待
     */
    public volatile int mEndWaitPrint = 0;

    /**
     * 打印时是否需要判断打印机状态
     */
    private boolean bEnablePrintShake = true;

    private Context context;


    /**
     * The constructor sets only data and size. Width and height must be filled in by whoever
     * builds it.
     */
    private class Graph {
        /*
        图片字节数组
         */
        byte[] data;
        /*
        图片像素宽高
         */
        int width, height;
        /**
         * 图片所占字节大小
         */
        int size;

        public Graph(byte[] data, int size) {
            this.data = data;
            this.size = size;
        }
    }

    /**
     * 阻塞函数，需要在线程中调用，直到打印机处于可打印状态；结束等待、打印失败或超时返回false
     */
    private boolean waitPrinterReady() {
        // Both flags are reset to -1 before the handshake is sent, so a 1 left over from an
        // earlier job cannot end the wait early. A reply handled on the dialog's handler thread is
        // expected to set mCanPrint to 1.
        mCanPrint = -1;
        mEndWaitPrint = -1;
        //发送握手命令
        if (getPrintInterface().equals("blueth_interface")) {
            SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                    PrinteProtocal.NMK_INTERFACE_BLUETH, "");
            SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                    PrinteProtocal.NMK_READ_ERRSTATUS, "");
        } else if (getPrintInterface().equals("wifi_interface")) {
            SendImpl.sendSyveVel(getPrintInterface(), printProcessInfoDlg.getHandler(),
                    PrinteProtocal.NMK_INTERFACE_WIFI, "");
            // The Wi-Fi path sends no status query and counts the printer as ready at once.
            mCanPrint = 1;
        }

        // With the status check turned off, the loop below exits on its first test.
        if (!bEnablePrintShake)
            mCanPrint = 1;


        // The 30-second limit uses elapsedRealtime, which counts up steadily and is not moved by
        // changes to the wall clock.
        long endTime = SystemClock.elapsedRealtime() + 30 * 1000;
        //阻塞等待
        while (mCanPrint != 1) {
            // Three exits are checked every 10 ms: a stop request, a failed job, or the deadline.
            // The fields are volatile, so writes from other threads are seen here.
            if (mEndWaitPrint == 1 || printJobFailed || SystemClock.elapsedRealtime() >= endTime) {
                return false;
            }
            try {
                // An interrupt is swallowed and polling goes on. Only the three exit conditions or
                // a ready printer end the loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        return true;
    }

    private void printTail(int copyCount) {
        // For example, 3 copies gives "PRINT 1,3\r\n". The command is plain ASCII, so the GBK
        // bytes match the ASCII bytes.
        String sprtHead = String.format("PRINT 1,%d\r\n", copyCount);
        try {
            SendImpl.sendToPrint(getPrintInterface(), sprtHead.getBytes("GBK"));


        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * 判断通过数据导入设置的数据里，是否有标签可以打印
     */
    public boolean getNextConstantPrint(List<WorkareaView> withAreaViews) {
        boolean bRet = false;
        boolean dataImported = false;
        // Every view is advanced, even after one has already reported data, because the loop never
        // breaks.
        for (int i = 0; i < withAreaViews.size(); i++) {
            dataImported = withAreaViews.get(i).getNextConstantPrint();
            if (dataImported) {
                bRet = true;
            }

        }

        return bRet;
    }

    public void getNextSerialPrint(List<WorkareaView> withAreaViews) {

        for (int i = 0; i < withAreaViews.size(); i++) {
            withAreaViews.get(i).getNextSerialPrint();
        }

    }

    private Bitmap generatePrintBitmap(WorkareaView withAreaView, int nWidth, List<WorkareaView> withAreaViews) {

        // The first view's getDpm() is used whichever view is drawn.
        Bitmap printBmp = createBitmap(withAreaView.getPageWidth(), withAreaView.getPageHeight(), withAreaViews.get(0).getDpm());
        Canvas canvas = new Canvas(printBmp);
        Paint paint = new Paint();
        //生成要打印的图
        withAreaView.generatePrintBmp(paint, canvas);

        return printBmp;
    }

    private void printHeader(int totalCopy, int serialPrintFlag, int amountSheet, List<WorkareaView> withAreaViews) {
        Intent intent = new Intent("Print process");
        intent.putExtra("tag", String.format("%s%d", context.getResources().getString(R.string.print_tip_prepareprintdata), totalCopy));
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        // The header height is the first view's page height times the number of views, because all
        // pages are printed as one stacked image.
        String sprtHead = withAreaViews.get(0).generatePrintHeader((int) withAreaViews.get(0).getPageWidth(), (int) (withAreaViews.size() * withAreaViews.get(0).getPageHeight()), totalCopy, serialPrintFlag,
                amountSheet, withAreaViews.get(0));
        try {
            SendImpl.sendToPrint(getPrintInterface(), sprtHead.getBytes("GBK"));

        } catch (UnsupportedEncodingException e) {
        }
    }

    public void printLabel(int[] pixels, int nWidth, int nHeight, int totalCopy, int serialPrintFlag, int currentCopy, int dir, List<WorkareaView> withAreaViews) {

        // Rows are sent in slices of at most 832. For example, 2000 rows go as slices of 832, 832
        // and 336, starting at rows 0, 832 and 1664.
        int splitH = 832;
        int start = 0;
        Intent intent = new Intent("Print process");
        intent.putExtra("tag", String.format("%s%d", context.getResources().getString(R.string.print_tip_generateprintdata), totalCopy));
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        // An image shorter than one slice is sent as a single slice.
        if (nHeight < splitH) {
            splitH = nHeight;
        }
        // Tall images switch off page mode. The cut-off is getDpm() × 50 rows, so with getDpm() at
        // 8 any image of 400 rows or more uses GRAPHEX.
        if (nHeight >= withAreaViews.get(0).getDpm() * 50.0f) {
            bIsPagePrint = false;
        } else {
            bIsPagePrint = true;
        }
        while (true) {
            //生成打印位图数据，每次最多处理832行
            byte[] bin;
            bin = funPrtBinData(getBinPixel(pixels, nWidth, nHeight, 0, start, nWidth, splitH, dir), 0, start, nWidth, splitH, EnumDirectory.values()[0], false);

            //生成需要传给打印的图
            Graph bitmapData;
            if (!bIsPagePrint) {
                bitmapData = EncodeTopixCompress(bin, EnumDirectory.values()[dir]);
            } else {
                bitmapData = EncodeTopixCompress(bin, EnumDirectory.values()[dir]);
            }

            String sprtHead = "";
            if (!bIsPagePrint) {
                // GRAPHEX always places each slice at y 0. GRAPH below places it at y = start, so
                // the slices stack on the page.
                sprtHead = String.format("GRAPHEX %d,%d,%d,%d,%d,", 0, 0, bitmapData.width, bitmapData.height, bitmapData.size);
            } else {
                sprtHead = String.format("GRAPH %d,%d,%d,%d,%d,", 0, start, bitmapData.width, bitmapData.height, bitmapData.size);
            }
            try {
                SendImpl.sendToPrint(getPrintInterface(), sprtHead.getBytes("GBK"));

            } catch (UnsupportedEncodingException e) {
            }
            SendImpl.sendToPrint(getPrintInterface(), bitmapData.data);
            try {
                // CRLF ends each graph command after its raw bitmap bytes.
                SendImpl.sendToPrint(getPrintInterface(), "\r\n".getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
            }
            start += splitH;
            if (start >= nHeight) { //打印完成后直接退出
                intent = new Intent("Print process");
                intent.putExtra("tag", String.format("%s%d", context.getResources().getString(R.string.print_tip_printdata), totalCopy));
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
                return;
            }
            //超出剩余高度则减小切片高度
            if (start + splitH > nHeight) {
                splitH = nHeight - start;
            }
            intent = new Intent("Print process");
            // The progress index divides by a fixed 832, not by splitH. With 2000 rows, the
            // messages show 1 and then 2.
            intent.putExtra("tag", String.format("%s%d-%d", context.getResources().getString(R.string.print_tip_sendprintdata), totalCopy, start / 832));
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }


    private Bitmap createBitmap(float width, float height, int dpm) {

        // Page sizes are multiplied by getDpm() and truncated. For example, 50.5 × 8 gives 404
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) (width * dpm), (int) (height * dpm), Bitmap.Config.ARGB_8888);

        // A white fill makes unpainted areas read as blank when binarized.
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        File file = new File(AppStorage.root() + "/barcode", System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            // mkdirs creates the barcode folder and also a folder at the file's own path. The
            // delete below removes that leaf folder so the stream can create the file.
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 将bitmap转化为二值数据(值只有0,1)
     */
    private byte[] getBinPixel(Bitmap bitmap) {
        // One byte per pixel, row-major, indexed as row × width + column.
        byte[] bitBuffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        //遍历bitmap像素 此处透明部分颜色值为0
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                //RGB值大于0记为0，等于0记为1
                int grey = bitmap.getPixel(j, i) & 0xffffff;
                if (grey > 0) {
                    bitBuffer[i * bitmap.getWidth() + j] = 0;
                } else {
                    bitBuffer[i * bitmap.getWidth() + j] = 1;
                }
            }
        }
        return bitBuffer;
    }

    /**
     * 生成打印位图数据
     *
     * @param bitmap 需要打印的bitmap图像
     * @param arg    旋转角度
     * @param model  图片生成模式
     * @return 打印数据
     */
    private byte[] funPrtBinData(Bitmap bitmap, EnumDirectory arg, boolean model) {

        byte[] pixels;
        int lineWidth;
        byte[] bmpByte;
        int tempWidth = bitmap.getWidth();
        int tempHeight = bitmap.getHeight();
        pixels = getBinPixel(bitmap);
        if (arg == EnumDirectory.DIR_LANDSCAPE_0) {
            //生成指令用点阵数据
            lineWidth = (((tempWidth + 7) / 8) * 8);
            // An 8-byte header is added: line width, then height, each as a little-endian 32-bit
            // value.
            bmpByte = new byte[(lineWidth * tempHeight / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempHeight & 0xff);
            bmpByte[5] = (byte) (tempHeight >> 8 & 0xff);
            bmpByte[6] = (byte) (tempHeight >> 16 & 0xff);
            bmpByte[7] = (byte) (tempHeight >> 24 & 0xff);
            int bytecount = 0;
            for (int j = 0; j < tempHeight; j++) {
                for (int i = 0; i < tempWidth / 8 * 8; i += 8) {

                    for (int m = 0; m < 8; m++) {
                        // Pixel m goes to bit 7 − m, so the leftmost pixel is the high bit. The
                        // array starts zeroed, so += builds the byte.
                        bmpByte[8 + bytecount] += (pixels[j * tempWidth + i + m] << (7 - m));
                    }
                    bytecount++;
                }
                // Leftover pixels fill one final byte from the high bit down and leave the low
                // bits zero. Width 203 gives 25 full bytes plus one byte with 3 pixels in bits
                // 7–5.
                for (int k = tempWidth / 8 * 8; k < tempWidth / 8 * 8 + tempWidth % 8; k++) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[j * tempWidth + k + n] << (7 - n));
                    }
                    bytecount++;
                }
            }

        } else if (arg == EnumDirectory.DIR_LANDSCAPE_180) {

            //生成指令用点阵数据
            lineWidth = (((tempWidth + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempHeight / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempHeight & 0xff);
            bmpByte[5] = (byte) (tempHeight >> 8 & 0xff);
            bmpByte[6] = (byte) (tempHeight >> 16 & 0xff);
            bmpByte[7] = (byte) (tempHeight >> 24 & 0xff);
            int bytecount = 0;
            for (int j = tempWidth - 1; j >= 0; j--) {
                int alignedHeight = tempHeight / 8 * 8;
                for (int i = alignedHeight - 1; i >= 0; i -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i - m) * tempWidth + j] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight % 8 + alignedHeight; k > alignedHeight; k -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k - n) * tempWidth + j] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else if (arg == EnumDirectory.DIR_PORTRAIT_90) {
            //生成指令用点阵数据
            lineWidth = (((tempHeight + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempWidth / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempWidth & 0xff);
            bmpByte[5] = (byte) (tempWidth >> 8 & 0xff);
            bmpByte[6] = (byte) (tempWidth >> 16 & 0xff);
            bmpByte[7] = (byte) (tempWidth >> 24 & 0xff);
            int bytecount = 0;
            for (int j = 0; j < tempWidth; j++) {
                int alignedHeight = tempHeight / 8 * 8;
                for (int i = alignedHeight - 1; i >= 0; i -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i - m) * tempWidth + j] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight % 8 + alignedHeight; k > alignedHeight; k -= 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k - n) * tempWidth + j] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else if (arg == EnumDirectory.DIR_PORTRAIT_270) {
            //生成指令用点阵数据
            lineWidth = (((tempHeight + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempWidth / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempWidth & 0xff);
            bmpByte[5] = (byte) (tempWidth >> 8 & 0xff);
            bmpByte[6] = (byte) (tempWidth >> 16 & 0xff);
            bmpByte[7] = (byte) (tempWidth >> 24 & 0xff);
            int bytecount = 0;
            // 270° reads source columns from right to left, top to bottom within each column.
            for (int j = tempWidth; j > 0; j--) {
                for (int i = 0; i < tempHeight / 8 * 8; i += 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i + m) * tempWidth + (j - 1)] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight / 8 * 8; k < tempHeight / 8 * 8 + tempHeight % 8; k++) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k + n) * tempWidth + (j - 1)] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else if (arg == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {

            //生成指令用点阵数据
            lineWidth = (((tempHeight + 7) / 8) * 8);
            bmpByte = new byte[(lineWidth * tempWidth / 8) + 8];
            bmpByte[0] = (byte) (lineWidth & 0xff);
            bmpByte[1] = (byte) (lineWidth >> 8 & 0xff);
            bmpByte[2] = (byte) (lineWidth >> 16 & 0xff);
            bmpByte[3] = (byte) (lineWidth >> 24 & 0xff);
            bmpByte[4] = (byte) (tempWidth & 0xff);
            bmpByte[5] = (byte) (tempWidth >> 8 & 0xff);
            bmpByte[6] = (byte) (tempWidth >> 16 & 0xff);
            bmpByte[7] = (byte) (tempWidth >> 24 & 0xff);
            int bytecount = 0;
            // The mirrored 90° mode reads columns from left to right, top to bottom.
            for (int j = 0; j < tempWidth; j++) {
                for (int i = 0; i < tempHeight / 8 * 8; i += 8) {
                    bmpByte[8 + bytecount] = 0;
                    for (int m = 0; m < 8; m++) {
                        bmpByte[8 + bytecount] += (pixels[(i + m) * tempWidth + j] << (7 - m));
                    }
                    bytecount++;
                }
                for (int k = tempHeight / 8 * 8; k < tempHeight / 8 * 8 + tempHeight % 8; k++) {
                    bmpByte[8 + bytecount] = 0;
                    for (int n = 0; n < tempWidth % 8; n++) {
                        bmpByte[8 + bytecount] += (pixels[(k + n) * tempWidth + j] << (7 - n));
                    }
                    bytecount++;
                }
            }
        } else {
            // Any other direction produces no data and returns null.
            return null;
        }


        return bmpByte;
    }


    /**
     * 函数说明：该函数返回一个区域内的二值数据
     *
     * @param pixel         图片像素数据
     * @param nWidth        图片像素宽度
     * @param nHeight       图片像素高度
     * @param xstart        打印起点x坐标
     * @param ystart        打印起点y坐标
     * @param nWidth1       打印宽度
     * @param nHeight1      打印高度
     * @param directionType 方向类型
     * @return 区域内的二值数据，白色为0，其余为1
     */
    private byte[] getBinPixel(int[] pixel, int nWidth, int nHeight, int xstart, int ystart, int nWidth1, int nHeight1, int directionType) {

        int m = 0, k = 0, yend = 0, xend = 0;
        int nIndex = 0;
        // One byte per pixel of the requested region, not packed bits.
        byte[] bitBuffer = new byte[nWidth1 * nHeight1];
        xend = xstart + nWidth1;
        yend = nHeight1 + ystart;
        if (directionType == 0) {
            //整图旋转180度读取
            for (k = ystart; k < yend; k++) {
                for (m = xstart; m < xend; m++) {
                    //白色为0，其余为1
                    int grey = pixel[(nWidth - m - 1) + (nHeight - k - 1) * nWidth] & 0xffffff;
                    // Only pure white (alpha ignored) becomes 0. Grey or anti-aliased pixels print
                    // as dots.
                    if (grey == 0xffffff) {
                        bitBuffer[nIndex++] = 0;
                    } else {
                        bitBuffer[nIndex++] = 1;
                    }

                }
            }
        } else if (directionType == 2) {
            for (k = ystart; k < yend; k++) {
                for (m = xstart; m < xend; m++) {
                    //白色为0，其余为1
                    int grey = pixel[k * nWidth1 + m] & 0xffffff;
                    if (grey == 0xffffff) {
                        bitBuffer[nIndex++] = 0;
                    } else {
                        bitBuffer[nIndex++] = 1;
                    }
                }
            }
        }
        return bitBuffer;
    }


}
