/*
 * Wraps one SharedPreferences file named SHAREPRINT behind a process-wide instance created on
 * first use. Some print settings have fixed-name string and int accessors. Generic
 * save/load/saveInt/loadInt methods translate an EnumKeyWord into a stored key name through
 * keywordMap. Every write commits at once. Two cached collections mirror the "deleteFile" string
 * set and the "nameMap" JSON map, and each is rewritten whole on every addition.
 */
package com.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SharePreferenceUtil {
    /**
     * Held statically, so all callers share one editor and one pair of caches.
     */
    private static SharePreferenceUtil mSharePreferenceUtil;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SharePreferenceUtil(Context context) {
        sp = context.getSharedPreferences("SHAREPRINT", 0);
        // The editor is created once and reused by most setters. Each setter calls commit, which
        // writes synchronously.
        editor = sp.edit();
    }

    public static SharePreferenceUtil instance(Context context) {

        // Only the first call's context is used; later calls return the existing instance whatever
        // context they pass.
        if (mSharePreferenceUtil == null) {
            mSharePreferenceUtil = new SharePreferenceUtil(context);
        }
        return mSharePreferenceUtil;
    }

    public void setLastPrintModeHeatOrThermal(int lastPrintMode){
        editor.putInt("PrintMode",lastPrintMode);
        editor.commit();
    }

    public int getLastPrintModeHeatOrThermal(){
        return sp.getInt("PrintMode",0);
    }
    /**
     * 将数据往本地存储，当重新进入APP时，不用去重新设置
     * @param varName
     */
    public void setPrintSpeed(String varName){
        editor.putString("PrintSpeed",varName);
        editor.commit();
    }

    public String getPrintSpeed(){
        // Stored as a string under "PrintSpeed" with default "4". This key is separate from the
        // int LastPrintSpeed key reached through EnumKeyWord.LAST_PRINT_SPEED, and nothing here
        // keeps the two in sync.
        return sp.getString("PrintSpeed","4");
    }

    public int getPrintCut() {
        // Key "PrintCutCheckid" is distinct from the "Cutter_Mode" key behind
        // EnumKeyWord.CUTTERMODE; the default is 2.
        return sp.getInt("PrintCutCheckid", 2 );
    }

    public void setPrintCut(int value)
    {
        sp.edit().putInt("PrintCutCheckid",value).commit();
    }
    public void setPrintDensity(String varName){
        editor.putString("PrintDensity",varName);
        editor.commit();
    }

    public String getPrintDensity(){
        // Likewise separate from the int LastPrintDensity key; the default is "2".
        return sp.getString("PrintDensity","2");
    }


    public void setPageGap(String varName){
        editor.putString("PageGap",varName);
        editor.commit();
    }


    public String getPageGap(){
        return sp.getString("PageGap","3");
    }

    public void setPrintOffset(String varName){
        editor.putString("PrintOffset",varName);
        editor.commit();
    }


    public String getPrintOffset(){
        // Default "7", separate from the int LastPrintOffset key.
        return sp.getString("PrintOffset","7");
    }


    public void setPrintCount(String varName){
        editor.putString("PrintCount",varName);
        editor.commit();
    }


    public String getPrintCount(){
        return sp.getString("PrintCount","1");
    }

    public void setPageCount(String varName){
        editor.putString("PageCount",varName);
        editor.commit();
    }


    public String getPageCount(){
        return sp.getString("PageCount","1");
    }

    public void setLastLanguage(String language){
        editor.putString("LastLanguage",language);
        editor.commit();
    }

    public String getLastLanguage(){
       return sp.getString("LastLanguage","");
    }

    public void setLastPrintInterface(String varName){
        editor.putString("LastPrintInterface",varName);
        editor.commit();
    }

    public String getLastPrintInterface(){
        return sp.getString("LastPrintInterface","");
    }

    public void setLastPrinterType(String varName){
        editor.putString("LastPrinterType",varName);
        editor.commit();
    }

    public String getLastPrinterType(){
        return sp.getString("LastPrinterType","");
    }

    private void save(String varName, String defaltValue) {
        editor.putString(varName, defaltValue);
        editor.commit();
    }

    private String load(String varName, String defaultValue) {
        String result;
        try {
            result = sp.getString(varName, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
        return result;
    }

    private void saveInt(String varName, int defaltValue) {
        editor.putInt(varName, defaltValue);
        editor.commit();
    }

    private int loadInt(String varName, int defaultValue) {
        int result;
        try {
            result = sp.getInt(varName, defaultValue);
        } catch (Exception e) {
            // Same fallback when the key holds a non-int value, for example a string written under
            // the same name.
            return defaultValue;
        }
        return result;
    }

    public void save(EnumKeyWord varName, String varValue) {
        save(keywordMap.get(varName), varValue);
    }

    public String load(EnumKeyWord varName, String defaultValue) {
        return load(keywordMap.get(varName), defaultValue);
    }

    public void saveInt(EnumKeyWord varName, int varValue) {
        saveInt(keywordMap.get(varName), varValue);
    }

    public int loadInt(EnumKeyWord varName, int defaultValue) {
        return loadInt(keywordMap.get(varName), defaultValue);
    }

    /**
     * Every EnumKeyWord constant has an entry, so the overloads above always get a key name; a new
     * constant needs an entry here too. The strings are the names already in storage, so changing
     * one leaves earlier saved values unreachable.
     */
    private Map<EnumKeyWord, String> keywordMap = new HashMap<EnumKeyWord, String>() {
        {
            put(EnumKeyWord.PRINTER_KIND, "PrinterKind");
            put(EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, "LastPrintDesignLabelName");
            put(EnumKeyWord.LAST_PRINTDESIGN_DBPATH, "LastPrintDesignDbPath");
            put(EnumKeyWord.LAST_PRINTDESIGN_DBNAME, "LastPrintDesignDbName");
            put(EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, "LastPrintDesignLoadFrom");
            put(EnumKeyWord.LAST_SEND_FILE_NAME, "SendFileName");
            put(EnumKeyWord.LAST_PRINT_LABEL_NUM, "LastPrintLabelNum");
            put(EnumKeyWord.LAST_PRINT_COPY_NUM, "LastPrintCopylNum");
            put(EnumKeyWord.LAST_PRINT_MODE, "LastPrintMode");
            put(EnumKeyWord.LAST_PRINT_DIR, "LastPrintDir");
            put(EnumKeyWord.LAST_PRINT_DENSITY, "LastPrintDensity");
            put(EnumKeyWord.LAST_PRINT_SPEED, "LastPrintSpeed");
            put(EnumKeyWord.LAST_PRINT_OFFSET, "LastPrintOffset");
            put(EnumKeyWord.SHAKE_BEFORE_PRINT, "ShakeBeforePrint");
            put(EnumKeyWord.TEXT_STYLE, "TextSTyle");
            put(EnumKeyWord.LAST_PAGE_SIZE_WIDTH, "PageSizeWidth");
            put(EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, "PageSizeHeight");
            put(EnumKeyWord.PRINTER_DPI, "PrinterDpi");
            put(EnumKeyWord.PRINTMODE_HEAT_TRANSFER, "PrintMode_Heat_Transfer");

            put(EnumKeyWord.SENSOR, "Senser");

            put(EnumKeyWord.CUTTERMODE, "Cutter_Mode");
            put(EnumKeyWord.PRINTER_IP_ADDRESS, "IpAddress");
            put(EnumKeyWord.PRINTER_IP_PORT, "IpPort");

            put(EnumKeyWord.PRINTER_NOTICE1, "PRINTER_NOTICE1");
        }
    };

    /**
     * In-memory copy of the "deleteFile" set; an empty cache is treated as not yet loaded.
     */
    Set<String> fileList = new HashSet<>();
    public void saveFileName(String fileName){
        if (fileList.size() == 0){
            // Loads the persisted names first, so the write below keeps earlier entries instead of
            // replacing them with the single new one.
            fileList = getFileName();
        }
        fileList.add(fileName);
        // Writes the whole set each time; adding a name that is already present leaves the set
        // unchanged.
        sp.edit().putStringSet("deleteFile",fileList).commit();
    }

    public Set<String> getFileName(){
        if (fileList.size() > 0){
            // Returns the cached set itself, so a caller's changes alter the cache and appear in
            // the next save.
            return fileList;
        }
       // copy: the set returned by SharedPreferences must not be modified
       return fileList = new HashSet<>(sp.getStringSet("deleteFile",new HashSet<>()));
    }

    /**
     * In-memory copy of the JSON map under "nameMap", loaded lazily like fileList.
     */
    Map fileNameList = new HashMap<>();
    public void saveFileNameMap(String Key,String Value){
        if (fileNameList.size() == 0){
            fileNameList = getFileNameMap();
        }
        fileNameList.put(Key,Value);
        // Example: after saveFileNameMap("a", "b") on empty storage, "nameMap" holds {"a":"b"}; a
        // second key is added to the same JSON object.
        String json = new Gson().toJson(fileNameList);
        sp.edit().putString("nameMap",json).commit();
    }

    public Map<String, String> getFileNameMap(){
        if (fileNameList.size() > 0){
            return fileNameList;
        }

        String json = sp.getString("nameMap","");

        if (TextUtils.isEmpty(json)) {
            return fileNameList;
        }

        // The TypeToken keeps the generic String-to-String type, so Gson builds a map with string
        // values.
        fileNameList = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());

        return fileNameList;
    }

    public enum EnumKeyWord {
        PRINTER_KIND,
        TEXT_STYLE,
        LAST_PAGE_SIZE_WIDTH,
        LAST_PAGE_SIZE_HEIGHT,
        LAST_SEND_FILE_NAME,
        LAST_PRINTDESIGN_LOADFROM,
        LAST_PRINTDESIGN_LABELNAME,
        LAST_PRINTDESIGN_DBPATH,
        LAST_PRINTDESIGN_DBNAME,
        LAST_PRINT_LABEL_NUM,
        LAST_PRINT_COPY_NUM,
        LAST_PRINT_MODE,
        LAST_PRINT_DIR,
        LAST_PRINT_DENSITY,
        LAST_PRINT_SPEED,
        LAST_PRINT_OFFSET,
        SHAKE_BEFORE_PRINT,
        PRINTER_DPI,

        SENSOR,
        PRINTMODE_HEAT_TRANSFER,

        CUTTERMODE,
        PRINTER_IP_ADDRESS,
        PRINTER_IP_PORT,

         PRINTER_NOTICE1
     }
}
