/*
 * Stand-in for the LZMA SDK's lzma.SevenZip.Compression.LZMA.Encoder, which no registry serves
 * under this package. It keeps only the members the program calls and hands the compression to
 * org.tukaani:xz, whose raw LZMA stream (no header) is the one the SDK encoder writes.
 */
package lzma.SevenZip.Compression.LZMA;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;
import org.tukaani.xz.UnsupportedOptionsException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Encoder {
	private final LZMA2Options options = new LZMA2Options();
	private boolean writeEndMark = false;

	public Encoder() {
		// The SDK encoder's defaults: 4 MiB dictionary, 32 fast bytes, lc 3, lp 0, pb 2.
		SetDictionarySize(1 << 22);
		SetNumFastBytes(32);
	}

	/** False, with the size unchanged, for a size the encoder cannot use. */
	public boolean SetDictionarySize(int dictionarySize) {
		try {
			options.setDictSize(dictionarySize);
			return true;
		} catch (UnsupportedOptionsException e) {
			return false;
		}
	}

	public boolean SetNumFastBytes(int numFastBytes) {
		try {
			options.setNiceLen(numFastBytes);
			return true;
		} catch (UnsupportedOptionsException e) {
			return false;
		}
	}

	/**
	 * The SDK's indices are 0 (BT2), 1 (BT4) and 2 (BT4B); all of them search with a binary tree,
	 * which xz offers as BT4. The choice changes the compressed bytes, never the format.
	 */
	public boolean SetMatchFinder(int matchFinderIndex) {
		if (matchFinderIndex < 0 || matchFinderIndex > 2)
			return false;
		try {
			options.setMatchFinder(LZMA2Options.MF_BT4);
			return true;
		} catch (UnsupportedOptionsException e) {
			return false;
		}
	}

	public boolean SetLcLpPb(int lc, int lp, int pb) {
		if (pb < 0 || pb > LZMA2Options.PB_MAX)
			return false;
		try {
			options.setLcLp(lc, lp);
			options.setPb(pb);
			return true;
		} catch (UnsupportedOptionsException e) {
			return false;
		}
	}

	public void SetEndMarkerMode(boolean endMarkerMode) {
		writeEndMark = endMarkerMode;
	}

	/** The 5 properties bytes: (pb * 5 + lp) * 9 + lc, then the dictionary size, little-endian. */
	public void WriteCoderProperties(OutputStream outStream) throws IOException {
		outStream.write((options.getPb() * 5 + options.getLp()) * 9 + options.getLc());
		int dictionarySize = options.getDictSize();
		for (int i = 0; i < 4; i++)
			outStream.write((dictionarySize >>> (8 * i)) & 0xFF);
	}

	/**
	 * Compresses inStream to its end into outStream as a raw LZMA stream, with the end marker
	 * when SetEndMarkerMode(true) was called. As in the SDK, inSize and outSize do not limit the
	 * work; progress is not reported (the program passes null). outStream stays open.
	 */
	public void Code(InputStream inStream, OutputStream outStream, long inSize, long outSize,
			Object progress) throws IOException {
		LZMAOutputStream lzma = new LZMAOutputStream(outStream, options, writeEndMark);
		byte[] buffer = new byte[8192];
		int n;
		while ((n = inStream.read(buffer)) > 0)
			lzma.write(buffer, 0, n);
		lzma.finish();
	}
}
