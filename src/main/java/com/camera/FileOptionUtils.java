/*
 * Builds save paths under the public Pictures directory and writes image bytes there. getSavePath
 * joins the base directory, a subfolder chosen by fileType, and a file name chosen by the naming
 * flag. It adds the suffix from FILE_EXT_MAP and creates the folder when needed. saveImageToFile
 * and getOutFileUri both start from that path and return early when it is null.
 */
package com.camera;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FileOptionUtils {
    /** 按照类型及时间进行命名 */
    public static int NAMED_BY_TYPE_AND_STAMPTIME = 1;
    public static int NAMED_BY_TYPE_AND_DATE = 2;
    public static int NAMED_BY_SELF = 0;
    /**
     * Base folder for every saved file, videos included, resolved once when the class loads.
     */
    public static String VIDEO_BASE_FILE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();

    /**
     * Maps a fileType key to its subfolder; the keys are VIDEO and IMAGE.
     */
    public static Map<String, String> FILE_CONTENT_MAP = new HashMap<String, String>(){
        {
            put("VIDEO", "MyVideo");
            put("IMAGE", "MyPictures");
        }};

    /**
     * Maps an extension key to its suffix with the dot; JPEG and JPEG1 give .jpg and .jpeg.
     */
    public static Map<String, String> FILE_EXT_MAP = new HashMap<String, String>(){
        {
            put("3GP", ".3gp");
            put("MP3", ".mp3");
            put("MP4", ".mp4");
            put("AVI", ".avi");
            put("JPEG", ".jpg");
            put("PNG", ".png");
            put("JPEG1", ".jpeg");
        }};

    /**
     * 生成文件的保存路径
     * @param flag
     *      不同命名规则的标记： 若为0,按照选定的名字保存，若为1，按照类型加时间戳保存，为2，按照类型加日期保存
     * @param fileName
     *      当flag为0时，按照此名字保存
     * @param extention
     *      指定拓展
     * @param fileType
     *      指定文件类型
     * @return
     *      文件的存放路径
     */
    public static String getSavePath(int flag, String fileName, String extention, String fileType){
        // A fileType or extension missing from the maps is concatenated as the text null.
        String path = VIDEO_BASE_FILE + File.separator + FILE_CONTENT_MAP.get(fileType) + File.separator;
        File base = new File(path);
        // Returns null only when the folder is missing and mkdirs fails.
        if(! base.exists()){
            if(!base.mkdirs())
                return null;
        }
        String filePath = "";
        if(flag == NAMED_BY_SELF){
            filePath = path + fileName + FILE_EXT_MAP.get(extention);
        }else if(flag == NAMED_BY_TYPE_AND_DATE){
            // Example: fileType IMAGE with extension JPEG gives MyPictures/IMAGE_ followed by the
            // local time as yyyyMMdd_HHmmss and then .jpg.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            filePath = path + fileType + "_" + format.format(new Date()) + FILE_EXT_MAP.get(extention);
        }else{
            // Any other flag, including NAMED_BY_TYPE_AND_STAMPTIME, names the file by epoch
            // milliseconds, as in IMAGE_ plus currentTimeMillis plus .jpg.
            filePath = path + fileType + "_" + System.currentTimeMillis() + FILE_EXT_MAP.get(extention);
        }
        System.out.println(filePath);
        return filePath;
    }

    /**
     * 将图像数据保存到文件
     * @param imgData
     *      图像数据
     * @param flag
     *      不同命名规则的标记： 若为0,按照选定的名字保存，若为1，按照类型加时间戳保存，为2，按照类型加日期保存
     * @param fileName
     *      当flag为0时，按照此名字保存
     * @param extention
     *      指定拓展
     * @param fileType
     *      指定文件类型
     */
    public static void saveImageToFile(byte[] imgData, int flag, String fileName, String extention, String fileType){
        // The folder is created even when imgData is null, because the path is built first.
        String savePath = getSavePath(flag, fileName, extention, fileType);
        if(savePath == null)
            return;
        File out = new File(savePath);
        if(imgData != null) {
            FileOutputStream fos = null;
            try {
                // FileOutputStream overwrites an existing file; failures are printed, not thrown,
                // and the stream is closed in finally.
                fos = new FileOutputStream(out);
                fos.write(imgData);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns a file URI for a path that is not written here; only the folder is created. Null
     * when the folder cannot be made.
     */
    public static Uri getOutFileUri(int flag, String fileName, String extention, String fileType){
        String savePath = getSavePath(flag, fileName, extention, fileType);
        if(savePath == null)
            return null;
        File out = new File(savePath);
        Uri imgUri = Uri.fromFile(out);
        return imgUri;
    }
}
