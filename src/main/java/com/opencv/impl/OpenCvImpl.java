package com.opencv.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Arrays;

/**
 * Image processing for the camera pages, in plain Java.
 */
public class OpenCvImpl {
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * Decodes the first length bytes of imageData (a JPEG or any format BitmapFactory reads), takes
     * the region x, y, width, height of it and turns it black and white with Otsu's threshold on
     * the luminance. Returns width*height ARGB pixels, row by row; parts of the region outside the
     * image, and every pixel when the data does not decode, are white.
     */
    public static int[] bin(byte[] imageData, int length, int x, int y, int width, int height) {
        int[] result = new int[width * height];
        Arrays.fill(result, WHITE);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, length);
        if (bitmap == null) {
            return result;
        }
        int left = Math.max(x, 0);
        int top = Math.max(y, 0);
        int right = Math.min(x + width, bitmap.getWidth());
        int bottom = Math.min(y + height, bitmap.getHeight());
        if (right <= left || bottom <= top) {
            bitmap.recycle();
            return result;
        }
        int w = right - left;
        int h = bottom - top;
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, left, top, w, h);
        bitmap.recycle();

        int[] histogram = new int[256];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            // ITU-R BT.601 luma; the grey value replaces the colour in place.
            int grey = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
            argb[i] = grey;
            histogram[grey]++;
        }
        int threshold = otsuThreshold(histogram, argb.length);
        for (int row = 0; row < h; row++) {
            int dst = (top - y + row) * width + (left - x);
            int src = row * w;
            for (int col = 0; col < w; col++) {
                result[dst + col] = argb[src + col] <= threshold ? BLACK : WHITE;
            }
        }
        return result;
    }

    /**
     * The grey level that maximises the between-class variance; levels at or below it are dark.
     * A region of one single level has no such split: it is dark only when that level is below 128.
     */
    static int otsuThreshold(int[] histogram, int total) {
        long sumAll = 0;
        for (int level = 0; level < 256; level++) {
            sumAll += (long) level * histogram[level];
        }
        long sumDark = 0;
        long countDark = 0;
        double best = 0;
        int threshold = -1;
        for (int level = 0; level < 256; level++) {
            countDark += histogram[level];
            if (countDark == 0) {
                continue;
            }
            long countLight = total - countDark;
            if (countLight == 0) {
                break;
            }
            sumDark += (long) level * histogram[level];
            double meanDark = (double) sumDark / countDark;
            double meanLight = (double) (sumAll - sumDark) / countLight;
            double between = (double) countDark * countLight * (meanDark - meanLight) * (meanDark - meanLight);
            if (between > best) {
                best = between;
                threshold = level;
            }
        }
        if (threshold < 0) {
            int only = total == 0 ? 255 : (int) (sumAll / total);
            return only < 128 ? only : only - 1;
        }
        return threshold;
    }
}
