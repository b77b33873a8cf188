/*
 * Holds the app's shared state as static fields: storage folders, the chosen printer kind and its
 * DPI, the network printer address, and the last-used label and print settings. getDefaultVar
 * fills them from SharePreferenceUtil. It first settles the printer tag, then matches it to an
 * EnumPrinterKinds constant through matchPrinterKind, and only then reads page size, whose
 * fallbacks come from that constant. It must run before other code reads the mutable fields. It
 * needs GlobalList's sensor, print mode and cutter lists to be non-empty, because it reads their
 * first entries.
 */
package com.global;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;

public class GlobalVar {

    /**
     * Computed once at class load and ends with "/", so the folders below are built by plain
     * concatenation; it must stay declared above them, since Java rejects a forward reference in a
     * static initializer.
     */
    public static final String g_RootPath = AppStorage.root().getAbsolutePath()+"/";
    public static final String g_LocalFilePath = g_RootPath + "BarLabel/Label/Local/";//本地文件路径
    public static final String g_PrintFilePath = g_RootPath + "BarLabel/Label/Print/";//标签本地文件路
    public static final String g_HisPrintFilePath = g_RootPath + "BarLabel/Label/HisPrint/";//标签本地文件路
    public static final String g_LocalFileOldPath = g_RootPath + "BarLabel/";//旧版本本地文件路径

    public static final String g_LocalTemplateFilePath = g_RootPath + "BarLabel/Label/Template/";//标签模板文件路

    /**
     * These and the QQ paths are rooted at Environment.getExternalStorageDirectory(), not at
     * g_RootPath, so they do not follow changes to AppStorage.
     */
    public static final String g_WeixinFilePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg/WeiXin/";//微信出文件路径1
    public static final String g_WeixinFilePath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg/Download/";//微信出文件路径2
    public static final String g_WeixinFilePath3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/weixin/";//微信路径3
    public static final String g_WeixinFilePath4 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/Download/";//微信路径4
    public static final String g_WeixinFilePath5 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/WeiXin/";//微信路径5

    public static final String g_QqFilePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";//QQ文件路径1
    public static final String g_QqFilePath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/QQficerecv/";//QQ文件路径2

    public static String g_LastPrinterIpAdress = "192.168.1.69";//最后一次连接的打印机ip
    public static int g_LatPrinterIpPort = 9100;//最后一次连接的打印机ip端口

    /**
     * Stays null until matchPrinterKind finds a constant whose tag equals g_TagPrinterType.
     */
    public static EnumPrinterKinds g_enumDefaultPrinter;//默认打印机类型

    /**
     * getDefaultVar sets 8, and matchPrinterKind may then replace it with the matched kind's
     * getDpi().
     */
    public static int g_PrinterDpi;//打印机DPI（每毫米打印点数）

    public static int g_LastPageWidth;//最后一次设置的标签纸宽度
    public static int g_LastPageHeight;//最后一次设置的标签纸高度

    public static PrinterEnumCollect.EnumSensor g_Sensor;//感应器类型

    public static PrinterEnumCollect.EnumPrintModeHeatTransfer g_PrintModeHeatOrThermal;//热转印模式；热转印光还是热敏

    public static PrinterEnumCollect.EnumCutterMode g_CutterMode;//切刀工作模式

    public static Point g_ScreenSize = new Point();//屏幕尺寸(px)

    public static String g_LastSendFileName;//最后一次选择的发送标签文件名称
    public static String g_DbName;//数据库名称
    public static String g_DbPath;//数据库路径
    public static String g_LastLoadLabelName;//最后一次所加载的标签名称
    public static String g_LastLabelLoadFrom;//最后一次所加载标签的来源
    public static int g_LastPrintLabelNum;//最后一次打印标签份数
    public static int g_LastPrintCopyNum;//最后一次打印联数
    public static int g_LastPrintMode;//最后一次打印模式
    public static int g_LastPrintDir;//最后一次打印方向
    public static int g_LastPrintDensity;//最后一次打印浓度

    public static String g_TagPrinterType = "";//当前打印机类型
    public static boolean g_bEnablePrintShake = false;//打印前是否摇一摇

    public static int g_FirstRun = -1;

    public static final String g_CloudFileHomePath = "myfolder/BarLabel/template";//云文件本地路径

    /**
     * Linear scan where the first tag match wins; with no match, as with an empty tag, the kind
     * stays null and g_PrinterDpi keeps whatever it held.
     */
    public static void matchPrinterKind(){
        // Cleared first so a kind matched on an earlier call does not survive a tag that now
        // matches nothing.
        g_enumDefaultPrinter = null;
        for(EnumPrinterKinds kind : EnumPrinterKinds.values())
        {
            if(kind.getTag().equals(GlobalVar.g_TagPrinterType)){
                g_enumDefaultPrinter = kind;
                break;
            }
        }

        if(g_enumDefaultPrinter != null) {
            g_PrinterDpi = g_enumDefaultPrinter.getDpi();
        }
    }

    /**
     * 初始化全局变量
     *
     * @param context 上下文
     */
    public static void getDefaultVar(Context context) {
        //上一次设置的打印机宽高
        int defaultWidth = 72;
        // Page size fallbacks used only when no printer kind matched; a matched kind supplies its
        // own defaults further down.
        int defaultHeight = 76;

        g_ScreenSize = getScreenSizePx(context);

        // Only the D4021 and D4022 tags are kept. Any other saved value is replaced by D4022 and
        // written back, so later runs read a known tag. With none stored the type stays empty, so
        // AppStart opens the first-run printer choice.
        g_TagPrinterType = SharePreferenceUtil.instance(context).load(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, "");
        if( g_TagPrinterType.isEmpty() || g_TagPrinterType.equals(EnumPrinterKinds.D4021.getTag()) || g_TagPrinterType.equals(EnumPrinterKinds.D4022.getTag()) ) {

        }else{
            g_TagPrinterType = EnumPrinterKinds.D4022.getTag();
            SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.PRINTER_KIND, g_TagPrinterType);
        }

        //所有机型都是8点
        g_PrinterDpi = 8;
        // The stored DPI is always 8, even when matchPrinterKind below changes g_PrinterDpi in
        // memory to the kind's own value.
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.PRINTER_DPI, g_PrinterDpi);

        // Must run after the tag is settled above and before the page-size defaults are chosen,
        // because both depend on g_enumDefaultPrinter.
        matchPrinterKind();

        g_LastSendFileName = SharePreferenceUtil.instance(context).load(SharePreferenceUtil.EnumKeyWord.LAST_SEND_FILE_NAME,"");

        // Unlike the folder constants, this path has no trailing slash, and the database name
        // falls back to printer.db.
        g_DbPath = AppStorage.root().getAbsolutePath()+"/BarLabel";
        g_DbName = SharePreferenceUtil.instance(context).load(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBNAME,"printer.db");

        g_LastLoadLabelName = SharePreferenceUtil.instance(context).load(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, "");
        g_LastLabelLoadFrom = SharePreferenceUtil.instance(context).load(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, "");

        // Stored page sizes still take precedence; these values apply only when no width or height
        // has been saved.
        if (g_enumDefaultPrinter != null) {
            defaultWidth = g_enumDefaultPrinter.getDefaultWidth();
            defaultHeight = g_enumDefaultPrinter.getDefaultHeight();
        }

        g_LastPageWidth = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, defaultWidth);
        g_LastPageHeight = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, defaultHeight);

        // Saved as an int, so any nonzero value turns shaking on.
        g_bEnablePrintShake = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.SHAKE_BEFORE_PRINT, 0 ) != 0;

        // When nothing is stored the defaults are 1 label, 1 copy, mode 0, direction 0 and density
        // 8.
        g_LastPrintLabelNum = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_LABEL_NUM, 1);
        g_LastPrintCopyNum = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_COPY_NUM, 1);
        g_LastPrintMode = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_MODE, 0);
        g_LastPrintDir = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_DIR, 0);
        g_LastPrintDensity = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_DENSITY, 8);

        g_LatPrinterIpPort = SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.PRINTER_IP_PORT, 9100);
        g_LastPrinterIpAdress = SharePreferenceUtil.instance(context).load(SharePreferenceUtil.EnumKeyWord.PRINTER_IP_ADDRESS, "192.168.1.69");

        // The fallback value is the first GlobalList sensor entry, so that list must be non-empty
        // with an EnumSensor in its obj. A stored value that matches no constant, for example 5,
        // makes the lookup return null, and the line below falls back to CONTINUE.
        g_Sensor = PrinterEnumCollect.EnumSensor.getPrintModeByVal(SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.SENSOR, ((PrinterEnumCollect.EnumSensor) GlobalList.g_SensorList.get(0).getObj()).getVal()));
        if (g_Sensor == null)
            g_Sensor = PrinterEnumCollect.EnumSensor.CONTINUE;

        // Same pattern as the sensor: the default comes from the first print-mode list entry, and
        // an unknown stored value ends as HEAT_TRANSFER.
        g_PrintModeHeatOrThermal = PrinterEnumCollect.EnumPrintModeHeatTransfer.getPrintModeByVal(SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER, ((PrinterEnumCollect.EnumPrintModeHeatTransfer) GlobalList.g_PrintMode1List.get(0).getObj()).getVal()));
        if (g_PrintModeHeatOrThermal == null)
            g_PrintModeHeatOrThermal = PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER;

        // Same pattern again: the default comes from the first cutter list entry, and an unknown
        // value becomes CUTTER_OFF.
        g_CutterMode = PrinterEnumCollect.EnumCutterMode.getCutterModeByVal(SharePreferenceUtil.instance(context).loadInt(SharePreferenceUtil.EnumKeyWord.CUTTERMODE, ((PrinterEnumCollect.EnumCutterMode) GlobalList.g_CutterModeList.get(0).getObj()).getVal()));
        if (g_CutterMode == null)
            g_CutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_OFF;

    }

    //region 屏幕尺寸

    /**
     * 获取屏幕尺寸,单位px
     *
     * @param context 上下文
     */
    private static Point getScreenSizePx(Context context) {
        // Width and height come straight from the current DisplayMetrics in pixels, with no dp
        // conversion.
        int ScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int ScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

        Point tmpPoint = new Point(ScreenWidth, ScreenHeight);
        return tmpPoint;
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context 上下文
     */
    private static float getPingMuSize(Context context) {
        int densityDpi = 0; // 屏幕像素点  每英寸
        float scaleDensity = 0;
        float density = 0; // 屏幕密度
        float densityX = 0;
        float densityY = 0;
        int widthPx = 0; // 长
        int heightPx = 0; // 高
        float xInch = 0;
        float yInch = 0;
        float pMuSize = 0;

        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
        density = context.getResources().getDisplayMetrics().density;
        densityX = context.getResources().getDisplayMetrics().xdpi;
        densityY = context.getResources().getDisplayMetrics().ydpi;
        widthPx = context.getResources().getDisplayMetrics().widthPixels;
        heightPx = context.getResources().getDisplayMetrics().heightPixels;

        // Each axis in inches is its pixel count over that axis's physical dots per inch (xdpi,
        // ydpi); for example 1080 px at 400 xdpi gives 2.7 in.
        xInch = widthPx / densityX;
        yInch = heightPx / densityY;

        // Pythagoras gives the diagonal in inches; with 2.7 in and 4.8 in (1920 px at 400 ydpi),
        // sqrt(7.29 + 23.04) is about 5.51.
        pMuSize = (float) Math.sqrt(xInch * xInch + yInch * yInch);
        return pMuSize;
    }

    //endregion

}
