package com.TypeConvert;

/**
 * Byte conversions for the label file: the .blx writer stores its block lengths with
 * getBytes(length, false), which BlxLabel reads back as little-endian.
 */
public class TypeConvert {

	/**
	 * The 4 bytes of value: most significant first when bigEndian, otherwise least significant
	 * first, so getBytes(0x01020304, false) is {4, 3, 2, 1}.
	 */
	public static byte[] getBytes(int value, boolean bigEndian) {
		byte[] buf = new byte[4];
		for (int i = 0; i < 4; i++) {
			buf[bigEndian ? 3 - i : i] = (byte) (value >>> (8 * i));
		}
		return buf;
	}
}
