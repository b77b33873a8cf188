package com.global;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Explicit mapping from the font name stored by the template/property panel to
 * the font files found under {@code BarLabel/font} in the app storage root.
 *
 * <p>Rather than fuzzy-matching names, we keep an explicit alias table.
 */
public final class FontAliases
{
    private FontAliases() {}

    /** font name (without extension) -> candidate file names */
    private static final Map<String, String[]> ALIASES = new HashMap<>();

    /**
     * Several names share the same file lists. Candidates are tried in the listed order and the
     * first usable file wins, so the order sets which file is preferred.
     */
    static
    {
        ALIASES.put("华文行楷", new String[]{ "行楷.TTF", "行楷.ttf", "STXINGKA.TTF", "STXINGKA.ttf" });
        ALIASES.put("华文隶书", new String[]{ "隶书.TTF", "隶书.ttf", "LiSu.ttf" });
        ALIASES.put("隶书", new String[]{ "隶书.TTF", "隶书.ttf", "LiSu.ttf" });
        ALIASES.put("隶书繁体", new String[]{ "隶书繁体.TTF", "隶书繁体.ttf" });
        ALIASES.put("行楷", new String[]{ "行楷.TTF", "行楷.ttf", "STXINGKA.TTF" });
        ALIASES.put("楷体", new String[]{ "楷体.ttf", "楷体.TTF", "simkai.ttf", "KaiTi.ttf" });
        ALIASES.put("黑体", new String[]{ "黑体.ttf", "黑体.TTF", "simhei.ttf", "SimHei.ttf" });
        ALIASES.put("宋体", new String[]{ "SIMSUN.TTC", "simsun.ttc", "宋体.ttf", "宋体.TTF" });
        ALIASES.put("微软雅黑", new String[]{ "微软雅黑.TTF", "微软雅黑.ttf", "MSYHBD.TTF", "MSYH.TTF" });
        ALIASES.put("仿宋", new String[]{ "仿宋.ttf", "仿宋.TTF", "FangSong.ttf" });
        ALIASES.put("方正粗黑", new String[]{ "方正粗黑.ttf", "方正粗黑.TTF" });
        ALIASES.put("方正隶书繁体", new String[]{ "方正隶书繁体.TTF", "方正隶书繁体.ttf" });
        ALIASES.put("方正中黑简", new String[]{ "中黑简.TTF" });
        ALIASES.put("小饼干", new String[]{ "小饼干.ttf" });
        ALIASES.put("综艺", new String[]{ "综艺W7.TTF" });
        ALIASES.put("中黑简", new String[]{ "中黑简.TTF" });
        ALIASES.put("大黑体", new String[]{ "大黑体.TTF" });
        ALIASES.put("魅黑简", new String[]{ "魅黑简.ttf" });
        ALIASES.put("晴圆", new String[]{ "晴圆.ttc" });
    }

    /**
     * Resolve a canonical font name to a real existing TTF/TTC path, or null.
     * Tries, in order: the literal name, the name + .ttf/.TTF/.ttc, then an
     * explicit alias.
     */
    public static String resolveFontFile(Context context, String canonicalName)
    {
        if (canonicalName == null)
            return null;
        // A name that is only whitespace trims to empty and resolves to null.
        String name = canonicalName.trim();
        if (name.isEmpty())
            return null;

        File dir = new File(AppStorage.root(), "BarLabel/font");

        // 1. literal
        File f = new File(dir, name);
        // Zero-length files are skipped, so an empty placeholder falls through to the next
        // candidate instead of being returned.
        if (f.isFile() && f.length() > 0)
            return f.getAbsolutePath();
        // 2. literal with extensions
        String[] tryExts = { name + ".ttf", name + ".TTF", name + ".ttc", stripExt(name) + ".ttf", stripExt(name) + ".TTF", stripExt(name) + ".ttc" };
        for (String ext : tryExts)
        {
            f = new File(dir, ext);
            if (f.isFile() && f.length() > 0)
                return f.getAbsolutePath();
        }
        // 3. explicit alias table (keyed by the un-extended font name)
        String[] cands = ALIASES.get(stripExt(name));
        if (cands != null)
        {
            for (String c : cands)
            {
                File cf = new File(dir, c);
                if (cf.isFile() && cf.length() > 0)
                    return cf.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * With no dot, or a dot only in first place, the string is returned unchanged. For example,
     * ".ttf" stays ".ttf".
     */
    private static String stripExt(String s)
    {
        int dot = s.lastIndexOf('.');
        return dot > 0 ? s.substring(0, dot) : s;
    }
}
