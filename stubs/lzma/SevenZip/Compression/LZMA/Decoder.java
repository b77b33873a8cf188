/*
 * Stand-in for the LZMA SDK's lzma.SevenZip.Compression.LZMA.Decoder, which no registry serves
 * under this package. It keeps only the members the program calls and hands the decompression to
 * org.tukaani:xz, which reads the raw LZMA stream (no header) that the SDK encoder writes.
 */
package lzma.SevenZip.Compression.LZMA;

import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.LZMAInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Decoder {
	private byte propsByte = (2 * 5 + 0) * 9 + 3;
	private int dictionarySize = 0;

	/**
	 * Takes the 5 properties bytes Encoder.WriteCoderProperties writes; false when fewer are
	 * given, pb is above 4 or the dictionary size is out of range.
	 */
	public boolean SetDecoderProperties(byte[] properties) {
		if (properties.length < 5)
			return false;
		int val = properties[0] & 0xFF;
		if (val >= 9 * 5 * 5)
			return false;
		int size = 0;
		for (int i = 0; i < 4; i++)
			size |= (properties[1 + i] & 0xFF) << (8 * i);
		if (size < 0 || size > LZMAInputStream.DICT_SIZE_MAX)
			return false;
		propsByte = (byte) val;
		dictionarySize = size;
		return true;
	}

	/**
	 * Decodes outSize bytes from inStream into outStream; with outSize -1 the stream must end
	 * with the end marker. As in the SDK, a known size ends the decoding whether or not an end
	 * marker follows. False when the data is corrupt. Neither stream is closed.
	 */
	public boolean Code(InputStream inStream, OutputStream outStream, long outSize) throws IOException {
		try {
			LZMAInputStream lzma = new LZMAInputStream(inStream, outSize, propsByte, dictionarySize);
			if (outSize != -1)
				lzma.enableRelaxedEndCondition();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = lzma.read(buffer)) > 0)
				outStream.write(buffer, 0, n);
			return true;
		} catch (CorruptedInputException e) {
			return false;
		}
	}
}
