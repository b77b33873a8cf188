/*
 * Static helpers create directories and empty files, delete files or whole directory trees, and
 * append text or bytes to a file, while a lazily created shared instance and a per-instance file
 * field back the instance createFile(String). The append methods share one static Time that is
 * refreshed before each write, and the text variant writes an HH:MM:SS stamp and four spaces ahead
 * of the content. The no-argument createFile places log.txt in a BarLabel folder under the app
 * storage root.
 */
package com.file;

import android.text.format.Time;

import com.global.AppStorage;

import java.io.File;
import java.io.FileOutputStream;

public class FileOperate {
    /**
     * Shared by every writeTxtFile overload, each of which resets it to the current moment before
     * writing.
     */
    static Time time = new Time();
    public static FileOperate fileOperate = null;
    public File file;

    public FileOperate() {
    }

    public FileOperate(String path, String name) {
        file = new File(path, name);
    }

    public static  void createInstance(){
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards; it
     * starts with no file set.
     */
    public static FileOperate GetInstance() {
        if (FileOperate.fileOperate == null) {
            FileOperate.fileOperate = new FileOperate();
        }
        return FileOperate.fileOperate;
    }

    /**
     * 初始化文件服务
     */
    public static boolean createFile(String path, String name, File logtxt) {
        // The directory comes from path and the file is always named log.txt; logtxt is only
        // rebound locally, so the caller's reference does not change.
        File logFilePath;
        logFilePath = new File(path);
        if (!logFilePath.exists()) {
            logFilePath.mkdirs();
        }
        logtxt = new File(logFilePath, "log.txt");
        if (!logtxt.exists()) {
            try {
                // A failed creation is swallowed, so the method returns true either way.
                logtxt.createNewFile();
            } catch (Exception e) {

            }

        }
        return true;
    }

    /**
     * 删除目录及其中的文件
     *
     * @param dir 将要删除的目录路径
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Works depth first: files are deleted and subdirectories recurse, so each directory is
        // emptied before its own delete at the end.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 删除文件
     *
     * @throws Exception
     */
    public static boolean deleteFile(File _file) throws Exception {
        try {
            // The result of delete is not checked, so true means no exception was thrown, not that
            // the file is gone.
            if (_file.exists()) {
                _file.delete();
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 创建文件
     *
     * @param filePath 文件路径（配置路径+文件名称）
     * @throws Exception
     */
    public boolean createFile(String filePath) throws Exception {
        // createNewFile throws IOException when the parent directory does not exist, and that
        // exception reaches the caller.
        this.file = new File(filePath);
        this.file.createNewFile();
        return true;
    }

    /**
     * 创建文件
     *
     * @param _file 文件对象
     * @throws Exception
     */
    public static boolean createFile(File _file) throws Exception {
        try {
            if (!_file.exists()) {
                _file.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 创建目录
     *
     * @param path 目录路径（配置路径）
     * @throws Exception
     */
    public static boolean createDir(String path, String DirName) throws Exception {
        // Plain string concatenation, so path needs a trailing separator: "/sd/" + "logs" gives
        // /sd/logs, while "/sd" + "logs" gives /sdlogs.
        path = path + DirName;
        File _file = new File(path);
        if (!_file.exists()) {
            _file.mkdirs();
        }
        return true;
    }

    /**
     * 初始化文件服务
     *
     * @throws Exception
     */
    public static boolean createFile() throws Exception {
        String logFilePath = null;
        // Same steps as the three-argument createFile, but rooted at AppStorage.root() plus
        // /BarLabel.
        logFilePath = AppStorage.root() + "/BarLabel";
        File logFile = new File(logFilePath);
        if (!logFile.exists()) {
            logFile.mkdirs();
        }
        File logtxt = new File(logFile, "log.txt");
        if (!logtxt.exists()) {
            try {
                logtxt.createNewFile();
            } catch (Exception e) {

            }

        }
        return true;
    }

    public static boolean writeTxtFile(String content, File txt) throws Exception {
        FileOutputStream fos = null;
        String str = "";
        try {
            // The second argument true opens in append mode, so each call adds to the end of the
            // existing file.
            fos = new FileOutputStream(txt, true);
            time.setToNow();

            // Fields are zero-padded, so 9:05:03 becomes 09:05:03; the stamp uses the default
            // charset, while the content below is encoded as GBK.
            str = String.format("%02d:%02d:%02d", time.hour, time.minute, time.second);
            str += "    ";
            fos.write(str.getBytes());
            fos.write(content.getBytes("GBK"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the stream if it was opened before the failure, then reports false instead of
            // throwing.
            try { if (fos != null) fos.close(); } catch (Exception ignored) { }
            return false;
        }
        return true;
    }

    public static boolean writeTxtFile(byte[] cont, File txt) throws Exception {
        FileOutputStream fos = null;
        String str = "";
        try {
            fos = new FileOutputStream(txt, true);
            time.setToNow();

            str = String.format("%02d:%02d:%02d", time.hour, time.minute, time.second);
            str += "    ";
            // Only the raw bytes reach the file; this overload writes no timestamp.
            fos.write(cont);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            try { if (fos != null) fos.close(); } catch (Exception ignored) { }
            return false;
        }
        return true;
    }

    public static boolean writeTxtFile(byte[] cont, int start, int len, File txt) throws Exception {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(txt, true);
            time.setToNow();
            // Writes len bytes from index start; a start or len out of range throws, which becomes
            // a false return.
            fos.write(cont, start, len);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            try { if (fos != null) fos.close(); } catch (Exception ignored) { }
            return false;
        }
        return true;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        try {
            // Any exception during the check, such as a null path, also yields false.
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
