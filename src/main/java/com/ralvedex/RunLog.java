/*
 * Keeps a plain text run log in BarLabel/runlog.txt under the app storage root. createLog replaces
 * any earlier file with an empty one, and write appends one line per call. createLog sets the
 * file, so it runs before any write.
 */
package com.ralvedex;

import com.global.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.locks.ReentrantLock;

public class RunLog {
	private static File file;
	private static ReentrantLock lock;

	private static boolean deleteFile() throws Exception {
		try {
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private static boolean createFile() throws Exception {
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public static void createLog(){
		file = new File(AppStorage.root()+"/BarLabel", "runlog.txt");
		try{
			deleteFile();
			createFile();
		} catch (Exception e) {

		}
	}

	public static boolean write(String data){
		// Each entry ends with CRLF.
		data = data + "\r\n";
		try {
			return writeStr(data);
		} catch (Exception e) {
			return true;
		}
	}

	private static boolean writeStr(String str) throws Exception {
		try {
			// The file is opened in append mode and closed on each call, so every line is on disk
			// when write returns.
			FileOutputStream out = new FileOutputStream(file, true); // append new
			// Text is stored in GBK encoding.
			out.write(str.getBytes("GBK"));
			out.close();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
