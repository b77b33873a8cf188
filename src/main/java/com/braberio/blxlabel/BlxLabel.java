package com.braberio.blxlabel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import lzma.SevenZip.Compression.LZMA.Decoder;

/**
 * Reads a .blx label file as PrintDesignFragment2.saveWorkareas writes it: a 400-byte header
 * ("BlxAndroid", then zeros), jpegFlag, the preview's length and the PNG preview, xdarFlag, the
 * compressed block's length and the compressed block, which ends the file. Lengths are 4 bytes,
 * little-endian (TypeConvert.getBytes(length, false)). The compressed block holds the 5 LZMA
 * properties bytes, the XML's size as 8 little-endian bytes and the raw LZMA stream.
 */
public class BlxLabel {
	public static final byte[] jpegFlag = {'J', 'P', 'E', 'G'};
	public static final byte[] xdarFlag = {'X', 'D', 'A', 'R'};

	private static final int HEADER_SIZE = 400;
	// saveWorkareas refuses to write XML above 16 MiB.
	private static final long MAX_XML_SIZE = 16 * 1024 * 1024;

	/** True when the file holds both blocks, each behind its flag, and nothing after them. */
	public static boolean isBlxLabel(String path) {
		return readBlock(path, -1) != null;
	}

	/** The preview image, or null when the file is not a label or the image does not decode. */
	public static Bitmap getBlxPreview(String path) {
		byte[] preview = readBlock(path, 0);
		if (preview == null)
			return null;
		return BitmapFactory.decodeByteArray(preview, 0, preview.length);
	}

	/**
	 * The compressed block (properties, size, LZMA stream), or null when the file is not a label
	 * or cannot be read.
	 */
	public static InputStream getBlxCompressBuf(String path) {
		byte[] compressed = readBlock(path, 1);
		if (compressed == null)
			return null;
		return new ByteArrayInputStream(compressed);
	}

	/** The label's XML, decompressed; IOException when the file is not a label or is corrupt. */
	public static byte[] readXml(String path) throws IOException {
		InputStream compressed = getBlxCompressBuf(path);
		if (compressed == null)
			throw new IOException("Not a BLX label: " + path);
		DataInputStream in = new DataInputStream(compressed);
		byte[] properties = new byte[5];
		in.readFully(properties);
		Decoder decoder = new Decoder();
		if (!decoder.SetDecoderProperties(properties))
			throw new IOException("Invalid LZMA properties");
		long xmlSize = 0;
		for (int i = 0; i < 8; i++) {
			int v = in.read();
			if (v < 0)
				throw new EOFException("Can't read stream size");
			xmlSize |= ((long) v) << (8 * i);
		}
		if (xmlSize < 0 || xmlSize > MAX_XML_SIZE)
			throw new IOException("Invalid XML size " + xmlSize);
		ByteArrayOutputStream xml = new ByteArrayOutputStream((int) xmlSize);
		if (!decoder.Code(in, xml, xmlSize))
			throw new IOException("Corrupt LZMA data");
		return xml.toByteArray();
	}

	/**
	 * Block 0 (preview) or 1 (compressed XML) of the file (an empty array for index -1, which only
	 * checks the layout), or null when the flags, the lengths or the file's length do not match
	 * the layout, or the file cannot be read. The header's contents are not checked.
	 */
	private static byte[] readBlock(String path, int index) {
		if (path == null)
			return null;
		try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
			long fileLength = file.length();
			long pos = HEADER_SIZE;
			byte[][] flags = {jpegFlag, xdarFlag};
			long[] offsets = new long[2];
			long[] sizes = new long[2];
			for (int i = 0; i < 2; i++) {
				byte[] head = new byte[flags[i].length + 4];
				if (pos + head.length > fileLength)
					return null;
				file.seek(pos);
				file.readFully(head);
				if (!Arrays.equals(Arrays.copyOf(head, flags[i].length), flags[i]))
					return null;
				long size = 0;
				for (int j = 0; j < 4; j++)
					size |= (long) (head[flags[i].length + j] & 0xFF) << (8 * j);
				pos += head.length;
				if (size > fileLength - pos)
					return null;
				offsets[i] = pos;
				sizes[i] = size;
				pos += size;
			}
			if (pos != fileLength)
				return null;
			if (index < 0)
				return new byte[0];
			byte[] block = new byte[(int) sizes[index]];
			file.seek(offsets[index]);
			file.readFully(block);
			return block;
		} catch (IOException e) {
			return null;
		}
	}
}
