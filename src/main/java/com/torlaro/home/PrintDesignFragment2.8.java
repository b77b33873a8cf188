package com.torlaro.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;
import com.component.propertydlg.NewDlgComponentTextContent;
import com.fd.baselib.view.BaseFragment;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.EnumDirectory;
import com.printer.activex.InputDlg;
import com.printer.activex.PaperLayout;
import com.vellerel.WorkareaView;
import java.util.ArrayList;
import java.util.List;

public class PrintDesignFragment2 extends  BaseFragment<FragmentPrint2Binding>
        implements  InputDlg.IMyClick {
    private PaperLayout printLayout;

    public boolean bNewVersion = true;
    /**
     * These are the work-area views; the add methods apply only to the ones that currently have
     * focus.
     */
    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();

    /**
     * Holds the result of the compression. data has size bytes, width is the padded width in dots
     * and height is the row count.
     */
    private class Graph {
        public Graph(byte[] data, int size) {
            this.data = data;
            this.size = size;
        }
        byte[] data;
        int size;
        int width;
        int height;
    }

    // Packs one byte per pixel into 1-bit rows for the given direction; the result starts
    // with an 8-byte header holding the packed width and height (little endian).
    private byte[] funPrtBinData(byte[] bytes, int left, int top, int width, int height, EnumDirectory dir, boolean bInverse)
    {
        // Any direction other than the five handled here leaves sendData null, and null is
        // returned.
        byte[] sendData = null;

        if (dir== EnumDirectory.DIR_LANDSCAPE_0)
        {
            // Each output row is padded to whole bytes. Width 10 gives physicwidth 16, which is 2
            // bytes per row, and a buffer of 2 * height + 8 bytes.
            int physicwidth = ((width + 7) / 8) * 8;
            int physicheight = height;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);

            for (int h = 0; h < physicheight; h++)
            {
                int fullWidth = (width / 8) * 8;
                for (int offsetWidth = 0; offsetWidth < fullWidth; offsetWidth += 8)
                {
                    int idx = h * width + offsetWidth;
                    sendData[nParaIndex] = 0;
                    for (int w = 0; w < 8; w++) {
                        // Pixels are added, not ORed, at bit 7 - w, so each input byte must be 0
                        // or 1. The leftmost pixel lands in the most significant bit.
                        sendData[nParaIndex] += bytes[idx + w] << (7 - w);
                    }
                    nParaIndex++;
                }

                int remainWidth = width % 8;
                // This is true only when width is not a multiple of 8. The trailing byte carries
                // the remaining pixels in its high bits, and its low bits stay 0.
                if (fullWidth < fullWidth + remainWidth)
                {
                    sendData[nParaIndex] = 0;
                    for (int w = 0; w < remainWidth; w++) {
                        sendData[nParaIndex] += bytes[h * width + fullWidth + w] << (7 - w);
                    }
                    nParaIndex++;
                }
            }
        }
        else if (dir== EnumDirectory.DIR_LANDSCAPE_180) {
            int physicwidth = ((width + 7) / 8) * 8;
            int physicheight = height;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);


            // Output runs column by column, starting from the rightmost pixel column. Each byte
            // takes 8 pixels, read upward from the bottom of a full 8-row block.
            for (int offsetWidth = width - 1; offsetWidth >= 0; offsetWidth--) {
                for (int offsetHeight = height / 8 * 8 - 1; offsetHeight >= 0; offsetHeight -= 8) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < 8; h++) {
                        sendData[nParaIndex] += bytes[(offsetHeight - h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
                for (int offsetHeight = height / 8 * 8 + height % 8; offsetHeight > (height / 8) * 8; offsetHeight -= 8) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(offsetHeight - h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }
        else if (dir== EnumDirectory.DIR_PORTRAIT_90)
        {
            // In this rotated output, each row of the result is one source column padded to whole
            // bytes, so the padded height comes first in the header. For example, height 20 gives
            // 24 dots, which is 3 bytes per column.
            int physicheight = ((height + 7) / 8) * 8;
            int physicwidth = width;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);

            // Columns run left to right, and each column is packed from its bottom pixel upward in
            // steps of 8 pixels.
            for (int offsetWidth = 0; offsetWidth < width; offsetWidth++) {
                int offsetHeight = (height / 8) * 8;

                for (int h = offsetHeight - 1; h >= 0; h -= 8) {
                    sendData[nParaIndex] = 0;
                    for (int height_1 = 0; height_1 < 8; height_1++) {
                        sendData[nParaIndex] += bytes[(h - height_1) * width + offsetWidth] << (7 - height_1);
                    }
                    nParaIndex++;
                }
                if (offsetHeight < offsetHeight + height % 8) {
                    sendData[nParaIndex] = 0;
                    offsetHeight = offsetHeight + height % 8;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(offsetHeight - h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }
        else if (dir== EnumDirectory.DIR_PORTRAIT_270)
        {
            int physicheight = (height + 7) / 8 * 8;
            int physicwidth = width;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);

            // Columns run right to left, and each column is packed from its top pixel downward.
            for (int offsetWidth = width - 1; offsetWidth >= 0; offsetWidth--) {
                int fullHeight = height / 8 * 8;
                for (int h = 0; h < fullHeight; h += 8) {
                    sendData[nParaIndex] = 0;
                    for (int height_1 = 0; height_1 < 8; height_1++) {
                        sendData[nParaIndex] += bytes[(h + height_1) * width + offsetWidth] << (7 - height_1);
                    }
                    nParaIndex++;
                }
                if (height % 8 > 0) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(fullHeight + h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }else if (dir== EnumDirectory.DIR_PORTRAIT_MIRROR_90)
        {
            int physicheight = (height + 7) / 8 * 8;
            int physicwidth = width;

            sendData = new byte[physicwidth * physicheight / 8 + 8];
            int nParaIndex = 0;
            sendData[nParaIndex++] = (byte) (physicheight & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicheight >> 24) & 0xFF);
            sendData[nParaIndex++] = (byte) (physicwidth & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 8) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 16) & 0xFF);
            sendData[nParaIndex++] = (byte) ((physicwidth >> 24) & 0xFF);

            // Packing is top-down, the same as in the 270 case, but columns run left to right,
            // which mirrors the image.
            for (int offsetWidth = 0; offsetWidth < width; offsetWidth++) {
                int fullHeight = height / 8 * 8;
                for (int h = 0; h < fullHeight; h += 8) {
                    sendData[nParaIndex] = 0;
                    for (int height_1 = 0; height_1 < 8; height_1++) {
                        sendData[nParaIndex] += bytes[(h + height_1) * width + offsetWidth] << (7 - height_1);
                    }
                    nParaIndex++;
                }
                if (height % 8 > 0) {
                    sendData[nParaIndex] = 0;
                    for (int h = 0; h < width % 8; h++) {
                        sendData[nParaIndex] += bytes[(fullHeight + h) * width + offsetWidth] << (7 - h);
                    }
                    nParaIndex++;
                }
            }
        }
        return sendData;
    }

    // Row-delta compression: each row is XORed with its neighbour row and only non-zero
    // bytes are kept, indexed by a header mask, group masks and data masks.
    private Graph EncodeTopixCompress(byte[] bytes, int frontNums, int nYindex,
                                      Bitmap bitmap, EnumDirectory dir) {

        // Expects the 8-byte header written by funPrtBinData (little-endian width, then height),
        // followed by the packed rows.
        int width = (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16)
                | ((bytes[3] & 0xff) << 24);
        int height = (bytes[4] & 0xff) | ((bytes[5] & 0xff) << 8) | ((bytes[6] & 0xff) << 16)
                | ((bytes[7] & 0xff) << 24);
        // The header width is in dots; from here on, width counts bytes per packed row. For
        // example, 100 dots become 13 bytes.
        width = (width + 7) / 8;
        List<Byte>[] list = new ArrayList[height];
        byte maskHeader = 0;
        byte maskGroup = 0;
        byte mask = 0;
        int offsetHeader = 0;
        int offsetGroup = 0;
        int offsetData = 0;
        for (int i = 0; i < height; i++) {
            list[i] = new ArrayList<>();
        }
        int sumTotal = 0;
        for (int y = height - 1; y >= 0; y--) {
            // This is the placeholder for the row's header mask. A row whose deltas are all zero
            // stays as this single 0x00 byte.
            list[y].add((byte) 0x0);
            mask = 0;

            int maskFlag = 0;
            int maskGroFlag = 0;
            maskGroup = 0;
            int maskHeaderFlag = 0;
            maskHeader = 0;

            for (int x = 0; x < width; x++) {
                byte middle = (byte) 0x0;
                // Row 0 is stored as is, and every other row holds its XOR with the row above it.
                // A reader must rebuild rows from the top down, which matches the output order
                // below.
                if (y == 0) {
                    middle = bytes[x + 8];
                } else {
                    middle = (byte) (
                            (((bytes[y * width + x + 8]) ^
                                    (bytes[(y - 1) * width + x + 8]))));
                }
                // Only non-zero delta bytes are stored. For example, a 3-byte first row 00 5A 00
                // gives header 0x80, group mask 0x80, data mask 0x40 and then 5A, so the row is 80
                // 80 40 5A.
                if (middle != 0x0) {
                    if (mask == 0) {
                        if (maskGroup == 0) {
                            offsetGroup = list[y].size();
                            list[y].add((byte) maskGroup);
                        }
                        offsetData = list[y].size();
                        list[y].add((byte) mask);
                    }
                    mask |= 0x80 >> maskFlag;
                    maskGroup |= 0x80 >> maskGroFlag;
                    maskHeader |= 0x80 >> maskHeaderFlag;

                    list[y].add((byte) middle);

                    // The group and data mask bytes were added as placeholders before their bits
                    // were known, so all three masks are rewritten after every stored byte.
                    // offsetHeader is never changed from 0, so the row's first byte always ends up
                    // as its header mask.
                    list[y].set(offsetHeader, (byte) maskHeader);
                    list[y].set(offsetGroup, (byte) maskGroup);
                    list[y].set(offsetData, (byte) mask);
                }
                // After every 8 bytes the data mask starts over. After every 8 blocks (64 bytes)
                // the group mask starts over and the next header bit is used. One header byte
                // therefore covers 8 groups, which is 512 bytes or 4096 dots per row.
                if (maskFlag == 7) {
                    maskFlag = -1;
                    if (maskGroFlag == 7) {
                        maskHeaderFlag++;
                        maskGroFlag = -1;
                        maskGroup = 0;
                    }
                    maskGroFlag++;
                    mask = 0;
                }
                maskFlag++;
            }
            sumTotal += list[y].size();
        }

        byte[] ret = null;

        // Each row adds at least its header byte, so sumTotal is 0 only when height is 0. In that
        // case ret stays null and the Graph carries null data.
        if (sumTotal > 0) {
            ret = new byte[sumTotal];
        }

        int index = 0;
            // Rows are concatenated starting from row 0, even though they were built from the
            // bottom up.
            for (int y = 0; y < height; y++) {
            for (int i = 0; i < list[y].size(); i++) {
                ret[index] = list[y].get(i);
                index++;
            }
            }

        Graph gra = new Graph(ret, sumTotal);
        // Reports the width padded to a multiple of 8 dots. For example, a 13-byte row gives 104.
        gra.width = width * 8;
        gra.height = height;
        return gra;
    }
    /**
     * For the same bytes, this produces exactly the same output as the overload above.
     */
    private Graph EncodeTopixCompress(byte[] bytes, EnumDirectory dir) {

        int width = (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16)
                | ((bytes[3] & 0xff) << 24);
        int height = (bytes[4] & 0xff) | ((bytes[5] & 0xff) << 8) | ((bytes[6] & 0xff) << 16)
                | ((bytes[7] & 0xff) << 24);
        width = (width + 7) / 8;
        List<Byte>[] list = new ArrayList[height];
        byte maskHeader = 0;
        byte maskGroup = 0;
        byte mask = 0;
        int offsetHeader = 0;
        int offsetGroup = 0;
        int offsetData = 0;
        for (int i = 0; i < height; i++) {
            list[i] = new ArrayList<>();
        }
        int sumTotal = 0;
        for (int y = height - 1; y >= 0; y--) {
            list[y].add((byte) 0x0);
            mask = 0;

            int maskFlag = 0;
            int maskGroFlag = 0;
            maskGroup = 0;
            int maskHeaderFlag = 0;
            maskHeader = 0;

            for (int x = 0; x < width; x++) {
                byte middle = (byte) 0x0;
                if (y == 0) {
                    middle = bytes[x + 8];
                } else {
                    middle = (byte) (
                            (((bytes[y * width + x + 8]) ^
                                    (bytes[(y - 1) * width + x + 8]))));
                }
                if (middle != 0x0) {
                    if (mask == 0) {
                        if (maskGroup == 0) {
                            offsetGroup = list[y].size();
                            list[y].add((byte) maskGroup);
                        }
                        offsetData = list[y].size();
                        list[y].add((byte) mask);
                    }
                    mask |= 0x80 >> maskFlag;
                    maskGroup |= 0x80 >> maskGroFlag;
                    maskHeader |= 0x80 >> maskHeaderFlag;

                    list[y].add((byte) middle);

                    list[y].set(offsetHeader, (byte) maskHeader);
                    list[y].set(offsetGroup, (byte) maskGroup);
                    list[y].set(offsetData, (byte) mask);
                }
                if (maskFlag == 7) {
                    maskFlag = -1;
                    if (maskGroFlag == 7) {
                        maskHeaderFlag++;
                        maskGroFlag = -1;
                        maskGroup = 0;
                    }
                    maskGroFlag++;
                    mask = 0;
                }
                maskFlag++;
            }
            sumTotal += list[y].size();
        }

        byte[] ret = null;

        if (sumTotal > 0){
            ret = new byte[sumTotal];
        }
        int nlocation = 0;
        for (int y = 0; y < height;y++)
        {
            for (int i = 0; i < list[y].size(); i++)
            {
                ret[nlocation] = list[y].get(i);
                nlocation++;
            }
        }

        Graph gra = new Graph(ret,sumTotal);
        gra.width = width*8;
        gra.height = height;
        return gra;
    }

    // Same compression, but each row is XORed with the following row and rows are
    // written from the last to the first.
    private Graph EncodeTopixCompressEx(byte[] bytes, EnumDirectory dir) {

        int width = (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16)
                | ((bytes[3] & 0xff) << 24);
        int height = (bytes[4] & 0xff) | ((bytes[5] & 0xff) << 8) | ((bytes[6] & 0xff) << 16)
                | ((bytes[7] & 0xff) << 24);
        width = (width + 7) / 8;
        List<Byte>[] list = new ArrayList[height];
        byte maskHeader = 0;
        byte maskGroup = 0;
        byte mask = 0;
        int offsetHeader = 0;
        int offsetGroup = 0;
        int offsetData = 0;
        for (int i = 0; i < height; i++) {
            list[i] = new ArrayList<>();
        }
        int sumTotal = 0;
        for (int y = 0; y < height; y++) {
            list[y].add((byte) 0x0);
            mask = 0;

            int maskFlag = 0;
            int maskGroFlag = 0;
            maskGroup = 0;
            int maskHeaderFlag = 0;
            maskHeader = 0;

            for (int x = 0; x < width; x++) {
                byte middle = (byte) 0x0;
                // The last row is raw and is written first, so a reader rebuilds the rows upward
                // from the bottom.
                if (y == height - 1) {
                    middle = bytes[x + 8];
                } else {
                    middle = (byte) (
                            (((bytes[y * width + x + 8]) ^
                                    (bytes[(y + 1) * width + x + 8]))));
                }
                if (middle != 0x0) {
                    if (mask == 0) {
                        if (maskGroup == 0) {
                            offsetGroup = list[y].size();
                            list[y].add((byte) maskGroup);
                        }
                        offsetData = list[y].size();
                        list[y].add((byte) mask);
                    }
                    mask |= 0x80 >> maskFlag;
                    maskGroup |= 0x80 >> maskGroFlag;
                    maskHeader |= 0x80 >> maskHeaderFlag;

                    list[y].add((byte) middle);

                    list[y].set(offsetHeader, (byte) maskHeader);
                    list[y].set(offsetGroup, (byte) maskGroup);
                    list[y].set(offsetData, (byte) mask);
                }
                if (maskFlag == 7) {
                    maskFlag = -1;
                    if (maskGroFlag == 7) {
                        maskHeaderFlag++;
                        maskGroFlag = -1;
                        maskGroup = 0;
                    }
                    maskGroFlag++;
                    mask = 0;
                }
                maskFlag++;
            }
            sumTotal += list[y].size();
        }

        byte[] ret = null;

        if (sumTotal > 0){
            ret = new byte[sumTotal];
        }
        int nlocation = 0;
        for (int y = height -1 ; y >= 0;y--)
        {
            for (int i = 0; i < list[y].size(); i++)
            {
                ret[nlocation] = list[y].get(i);
                nlocation++;
            }
        }

        Graph gra = new Graph(ret,sumTotal);
        gra.width = width*8;
        gra.height = height;
        return gra;
    }

    public void addText(String text)
    {
        // The text is always created on printLayout. The work-area component is added as well only
        // while bNewVersion is set.
        printLayout.createText(text);
        if (bNewVersion){
            addComponentText(text);
        }
    }

    public void addTextS(String text, int x, int y)
    {
        NewDlgComponentTextContent pageSetttingDialog = new NewDlgComponentTextContent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        pageSetttingDialog.setArguments(bundle);
        pageSetttingDialog.show(getChildFragmentManager(), "pageSetttingDialog");
        if (getXPoint() > 300) {
            scrollWorkArea(-240, 0);
        }
        printLayout.createText(text);
        if (bNewVersion){
            addComponentText2(text, x, y);
        }
    }

    public void addComponentGraph(int nId){
        // Only views that report focus receive the new component. If no view is focused, the call
        // does nothing.
        for (WorkareaView view: mWorkAreaViewList){
            if (view.IsFocus())
            {
                view.addComponentShape(nId);
            }
        }
    }

    public void addComponentMultiGroupText(int nIndex, int nidVertical) {
        for (WorkareaView view : mWorkAreaViewList) {
            if (view.IsFocus())
            {
                view.addComponentMultiGroupText(nIndex, nidVertical);
            }
        }
    }

    public void addComponentMultiGroupTextStaged(int nIndex, int nidVertical) {
        for (WorkareaView view : mWorkAreaViewList) {
            if (view.IsFocus())
            {
                view.addComponentMultiGroupTextStaged(nIndex, nidVertical);
            }
        }
    }

    public void addComponentMultiGroupText2(int nIndex, int nidVertical) {
        for (WorkareaView view: mWorkAreaViewList){
            if (view.IsFocus())
            {
                view.addComponentMultiGroupText2(nIndex, nidVertical);
            }
            // Unlike the other add methods, this marks every view in the list as modified, whether
            // it has focus or not.
            view.setDesignIsModified();
        }
    }

    public void addComponentLace(int edgeID) {

        Toast.makeText(requireActivity(),"lace",Toast.LENGTH_SHORT).show();
    }
    public void addComponentLace(int nId, Bitmap bitmap){

        for (WorkareaView view: mWorkAreaViewList){
            if (view.IsFocus()){
                view.addComponentLace(nId, bitmap);
            }
        }
    }

    public void setCutterEnable(boolean bEnable){
        for (WorkareaView view: mWorkAreaViewList){
            view.setCutterEnable(true);
        }
    }
}
