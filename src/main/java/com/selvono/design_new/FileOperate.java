/*
 * Writes log text and binary label-design records to files. Static helpers append timestamped text
 * or raw bytes to a given File, opening and closing a stream on each call, and create folders and
 * files. Little-endian converters turn ints and floats into four-element groups and back. The
 * instance methods share one append stream, output, which createFile(String) opens and which
 * writeBuf, saveComponentText and close then use, so createFile(String) must come first.
 * GetInstance lazily makes one shared instance aimed at sndLog.txt in the BarLabel folder under
 * AppStorage.root().
 */
package com.selvono.design_new;

import android.text.format.Time;

import com.component.ComponentPage;
import com.component.ComponentText;
import com.global.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class FileOperate {
	static final int COMPONENT_TEXT      = 0x00020002;
	static final int COMPONENT_TEXT_SIZE = 3556;
	static final int COMPONENT_PAGE      = 0x00020001;
	static final int COMPONENT_PAGE_SIZE = 1672;
	public File file;
	/**
	 * A single Time shared by every writeTxtFile call and reset to the current time on each call.
	 */
	static Time time = new Time();
	/**
	 * Opened in append mode by createFile(String). It stays null until then.
	 */
	FileOutputStream output;
	public static FileOperate fileOperate = null;
	public static void createInstance(){
		
	}
	public FileOperate(String path, String fileName) {
		file = new File(path, fileName);
	}
	public FileOperate(){
		file = new File(AppStorage.root()+"/BarLabel", "sndLog.txt");
	}
	/**
	 * Creates the shared instance on first use and returns that same object afterwards.
	 */
	public static FileOperate GetInstance(){
		if(fileOperate == null){
			fileOperate = new FileOperate();
		}
		return fileOperate;
	}
	/**
	 * Makes the folder foldStr, including parents, and an empty log.txt inside it. A failure to
	 * create the file is swallowed, and the method returns true in every case.
	 */
	public static boolean createFile(String foldStr, 
            String fileStr, 
            File file) {

		File folder = new File(foldStr);
		if (folder.exists()) {    
			folder.mkdirs();
		} else {
			folder.mkdirs();
		}
		
		File txt = new File(folder, "log.txt");
		if (!txt.exists()) {
			try {
				txt.createNewFile();
			} catch (Exception e) {
			}
		}
		return true;
	}
	
	/**
	 * Returns true unless an exception is thrown, so a missing file or a failed delete still gives
	 * true.
	 */
	public static boolean deleteFile(File file) throws Exception {
		boolean ret = false;
		try {
			if(file.exists())
				file.delete();
			ret = true;
		} catch (Exception e) {
			
		}
		return ret;
	}
	/**
	 * Replaces file, creates it if missing, then opens output to append to it. Creation errors are
	 * only printed. A failure to open the stream is thrown to the caller.
	 */
	public boolean createFile(String strFile) throws Exception{
		
		file = new File(strFile);;
		try {
			if(!file.exists()){
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		output = new FileOutputStream(file, true);
		return true;
	}
	public static boolean createFile() throws Exception {
		
		String foldStr = AppStorage.root()+"/BarLabel";
		File folder = new File(foldStr);
		if (folder.exists()) {    
			folder.mkdirs();
		} else {
			folder.mkdirs();
		}
		
		File txt = new File(folder, "log.txt");
		if (!txt.exists()) {
			try {
				txt.createNewFile();
			} catch (Exception e) {
			}
		}
		return true;
	}
	
	/**
	 * Opens an append stream, writes an "HH:MM:SS    " prefix followed by content encoded as GBK,
	 * then closes the stream. For example, at 9:05:03 the prefix is "09:05:03    ". The method
	 * returns false if writing fails.
	 */
	public static boolean writeTxtFile(String content, File file)throws Exception{
		boolean ret = false;
		FileOutputStream fops = null;
		try {
			fops = new FileOutputStream(file, true);
			time.setToNow();
			String timestr = String.format("%02d:%02d:%02d    ", time.hour, time.minute, time.second);
			fops.write(timestr.getBytes());
			fops.write(content.getBytes("GBK"));
			fops.close();
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try{
				if (fops != null) fops.close();
			}
			catch(Throwable e){
				throw e;
			};
			fops = null;
		}
		return ret;
	}
	/**
	 * Appends the first len bytes of buf to output. It returns false instead of throwing if output
	 * is not yet open or the write fails.
	 */
	public boolean writeBuf(byte[] buf, int len)throws Exception{
		boolean ret = false;
		FileOutputStream fops = null;
		try {
			output.write(buf, 0,len);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try{
				fops = null;
			}
			catch(Throwable e){
				throw e;
			};
			fops = null;
		}
		return ret;
	}
	/**
	 * Appends len bytes of content starting at offset, with no timestamp. The stream is reopened
	 * and closed on every call.
	 */
	public static boolean writeTxtFile(byte[] content, int offset, int len, File file)throws Exception{
		boolean ret = false;
		FileOutputStream fops = null;
		try {
			fops = new FileOutputStream(file, true);
			time.setToNow();
			fops.write(content, offset, len);
			fops.close();
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try{
				if (fops != null) fops.close();
			}
			catch(Throwable e){
				throw e;
			};
			fops = null;
		}
		return ret;
	}
	public void close(){
		try {
			output.close();
		} catch (Exception e) {
	
		} 
	}
	/**
	 * A null path throws inside the try, so it also gives false.
	 */
	public static boolean fileIsExists(String path) {
        try {
              File f = new File(path);
              if (!f.exists()) {
                    return false;
              }
        } catch (Exception e) {
              return false;
        }
        return true;
	}
	
	/**
	 * Joins path and subDir with no separator, so path must end with one: "/a/" plus "b" gives
	 * "/a/b". It always returns true.
	 */
	public static boolean createDir(String path, String subDir) throws Exception{
		path += subDir;
		File folder = new File(path);
		if (folder.exists()) {    
			folder.mkdirs();
		} else {
			folder.mkdirs();
		}
        return true;
	}

	public static char[] int2char(int num){
		char[] char_num = new char[4];
		char_num[0] = (char) (num & 0xff);
		char_num[1] = (char) (num >> 8 & 0xff);
		char_num[2] = (char) (num >> 16 & 0xff);
		char_num[3] = (char)(num>>24&0xff);
		return char_num;
	}
	
	/**
	 * Little-endian: 0x01020304 becomes the bytes 04 03 02 01.
	 */
	public static byte[] int2byte(int num){
		byte[] byte_num = new byte[4];
		byte_num[0] = (byte) (num & 0xff);
		byte_num[1] = (byte) (num >> 8 & 0xff);
		byte_num[2] = (byte) (num >> 16 & 0xff);
		byte_num[3] = (byte)(num>>24&0xff);
		return byte_num;
	}
	public static char[] float2char(float x){
        int f = Float.floatToIntBits(x);
        char[] b = new char[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (char)(f >> (24 - i * 8));
        }
        char[] b1 = new char[b.length];
        System.arraycopy(b, 0, b1, 0, b.length);
        for(int i = 0; i < b1.length/2; ++i){
        	int value = b1[i];
        	b1[i] = b1[b1.length - 1 - i];
        	b1[b1.length - 1 - i] = (char) value;
        }
    	return b1;
	}
	
	/**
	 * Builds the big-endian bytes of the IEEE bits, then reverses them. For example, 1.0f, with
	 * bits 0x3F800000, comes out as 00 00 80 3F, which byte2float reads back.
	 */
	public static byte[] float2byte(float x){
        int f = Float.floatToIntBits(x);
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte)(f >> (24 - i * 8));
        }
        byte[] b1 = new byte[b.length];
        System.arraycopy(b, 0, b1, 0, b.length);
        for(int i = 0; i < b1.length/2; ++i){
        	int value = b1[i];
        	b1[i] = b1[b1.length - 1 - i];
        	b1[b1.length - 1 - i] = (byte) value;
        }
    	return b1;
	}

	static public float char2float(char[] b, int index){
        long l; 
        l = b[index] & 0xff;
        l |= ((long)b[index+1] << 8) & 0xffff;
        l |= ((long)b[index+2] << 16) & 0xffffff;
        l |= ((long)b[index+3] << 24);
        return Float.intBitsToFloat((int)l&0xffffffff);
	}

	/**
	 * Reads four little-endian bytes starting at index, which needs index+3 inside the array.
	 * Masking the lower bytes stops sign extension, and the cast to int drops the high bits that
	 * sign extension of the top byte leaves behind.
	 */
	static public float byte2float(byte[] b, int index){
        long l; 
        l = b[index] & 0xff;
        l |= ((long)b[index+1] << 8) & 0xffff;
        l |= ((long)b[index+2] << 16) & 0xffffff;
        l |= ((long)b[index+3] << 24);
        return Float.intBitsToFloat((int)l&0xffffffff);
	}

	static public int char2int(char[] b, int index){
    	int num = b[index] & 0xff;
    	num |= (b[index + 1] & 0xff) << 8;
    	num |= (b[index + 2] & 0xff) << 16;
    	num |= (b[index + 3] & 0xff) << 24; 
    	return num;
    }

	/**
	 * Inverse of int2byte. Each byte is masked with 0xff so negative bytes do not spread ones into
	 * the higher bits.
	 */
	static public int byte2int(byte[] b, int index){
    	int num = b[index] & 0xff;
    	num |= (b[index + 1] & 0xff) << 8;
    	num |= (b[index + 2] & 0xff) << 16;
    	num |= (b[index + 3] & 0xff) << 24; 
    	return num;
    }
	
	/**
	 * Encodes as UTF-8 and copies exactly the produced bytes, so a non-ASCII char takes more than
	 * one byte.
	 */
	public static byte[] chars2bytes(char[] text) {
        Charset charset = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(text.length);
        cb.put(text);
        cb.flip();
        ByteBuffer bb = charset.encode(cb);
    	byte[] byte_num = new byte[bb.limit()-bb.position()];
    	bb.get(byte_num);
        return byte_num;
    }
	
	public static char[] bytes2chars(byte[] text) {
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(text.length);
        bb.put(text);
        bb.flip();
        CharBuffer cb = charset.decode(bb);
        return cb.array();
    }
	
	/**
	 * Serialises one text component as a fixed-layout little-endian record and appends it to
	 * output. The order of the puts defines the field positions, so any change shifts every later
	 * field. Write errors are swallowed, and createFile(String) must have opened output first.
	 */
	public void saveComponentText(ComponentText text){
    	ByteBuffer bb = ByteBuffer.allocate(7112);
    	// Header values equal COMPONENT_TEXT and COMPONENT_TEXT_SIZE.
    	bb.put(int2byte(0x00020002));
    	bb.put(int2byte(3556));//component size
    	bb.put(float2byte(0));
    	bb.put(float2byte(0));
    	bb.put(float2byte(0));
    	bb.put(int2byte(0));
    	for(int i=0;i<11; ++i)
    		bb.put(int2byte(0));
    	// The font size is truncated to an int, so 12.7 is stored as 12.
    	bb.put(int2byte((int) text.getFontSize()));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(text.getBold()));
    	// Italic and underline take one byte each, so values above 255 lose their high bits.
    	bb.put((byte)text.getItalic());
    	bb.put((byte)text.getUnderLine());
    	bb.put((byte)0);
    	bb.put((byte)0);
    	bb.put((byte)0);
    	bb.put((byte)0);
    	bb.put((byte)0);
    	bb.put((byte)0);
    	
    	// The font name fills a fixed 64-byte slot: "Arial" gives 5 bytes and then 59 zeros, and
    	// longer names are cut at 64 bytes.
    	byte[] buffer = new byte[64];
    	byte[] name = chars2bytes(text.getFontName().toCharArray());
    	System.arraycopy(name, 0, buffer, 0, Math.min(name.length, buffer.length));
    	bb.put(buffer);
    	bb.put(int2byte(text.getStyle().getId()));
    	
    	bb.put(int2byte(0));
    	bb.put(int2byte(1));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	// Position, size and rotation are stored as little-endian floats.
    	bb.put(float2byte(text.getLeft()));
    	bb.put(float2byte(text.getTop()));
    	bb.put(float2byte(0));
    	bb.put(float2byte(0));
    	bb.put(float2byte(text.getWidth()));
    	bb.put(float2byte(text.getHeight()));
    	bb.put(float2byte(text.getRotation()));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	//objName
    	byte[] objName = new byte[160];
    	// The object name fills a fixed 160-byte slot, zero-padded or cut the same way as the font
    	// name.
    	byte[] obj     = chars2bytes(text.getObjName().toCharArray());
    	System.arraycopy(obj, 0, objName, 0, Math.min(obj.length, objName.length));
    	bb.put(objName);
    	
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	for(int i = 0; i < 7; ++i)
    		bb.put(int2byte(0));
    	for(int i = 0; i < 1536; ++i)
    		bb.put((byte)0);
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	bb.put(float2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	bb.put(int2byte(0));
    	
    	for(int i = 0; i < 1536; ++i)
    		bb.put((byte)0);
		
    	// flip limits the buffer to the bytes actually put, so only those are written, not the
    	// whole allocated capacity.
    	bb.flip();
    	bb.toString().toCharArray();
    	byte[] by = new byte[bb.limit()-bb.position()];
    	bb.get(by);
    	try {
			output.write(by);
		} catch (Exception e) {
		}
    }
	
	public void saveComponentPage(ComponentPage text){
    	
    }
}
