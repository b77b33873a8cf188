package com.TypeConvert;

public class TypeConvert {
    /**
     * The four bytes of value, most significant first when bigEndian is set and least significant
     * first otherwise: getBytes(0x01020304, false) is {4, 3, 2, 1}. The .blx writers use false.
     */
    public static byte[] getBytes(int value, boolean bigEndian) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[bigEndian ? 3 - i : i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }
}
