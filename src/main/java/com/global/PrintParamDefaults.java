/*
 * Reads and writes the last-used print density, speed, offset and cutter mode through the shared
 * SharePreferenceUtil instance, and falls back to the DEFAULT_ constants when a key is unset.
 * Speed is clamped into MIN_SPEED..MAX_SPEED both before saving and after loading. Density, offset
 * and cutter mode are stored and returned as given. cutterModeOf maps the stored cutter integer
 * back to an enum constant.
 */
package com.global;

import android.content.Context;

/**
 * Last-used print parameters.
 *
 * <p>Density / cutter / offset / speed are restored from the stored preference
 * keys; speed is clamped into its supported range on save and restore.
 */
public class PrintParamDefaults
{
    public static final int DEFAULT_DENSITY = 8;
    public static final int DEFAULT_SPEED = 2;
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Returned by getCutterMode when no cutter value has been stored yet.
     */
    public static final int DEFAULT_CUTTER_MODE = 2;
    public static final int MIN_SPEED = 1;
    public static final int MAX_SPEED = 4;
    public static final int FIXED_DPI = 8;
    public static final String FIXED_DPI_TITLE = "203DPI";

    /** Clamp a speed button index into the supported 1..4 range. */
    public static int clampSpeed(int speed)
    {
        // Example: 0 becomes 1, 7 becomes 4, and 3 is returned as is.
        if (speed < MIN_SPEED)
            return MIN_SPEED;
        if (speed > MAX_SPEED)
            return MAX_SPEED;
        return speed;
    }

    /** The stored print speed. */
    public static int getSpeed(Context context)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        // Clamping on read also covers any value stored under this key that did not pass through
        // saveSpeed.
        return clampSpeed(pref.loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_SPEED, DEFAULT_SPEED));
    }

    /** Persist the print speed. */
    public static void saveSpeed(Context context, int speed)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        pref.saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_SPEED, clampSpeed(speed));
    }

    public static int getDensity(Context context)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        // There is no range check here: whatever integer was saved is returned.
        return pref.loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_DENSITY, DEFAULT_DENSITY);
    }

    public static void saveDensity(Context context, int density)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        pref.saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_DENSITY, density);
    }

    public static int getOffset(Context context)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        return pref.loadInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_OFFSET, DEFAULT_OFFSET);
    }

    public static void saveOffset(Context context, int offset)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        pref.saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PRINT_OFFSET, offset);
    }

    public static int getCutterMode(Context context)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        return pref.loadInt(SharePreferenceUtil.EnumKeyWord.CUTTERMODE, DEFAULT_CUTTER_MODE);
    }

    public static void saveCutterMode(Context context, int cutterMode)
    {
        SharePreferenceUtil pref = SharePreferenceUtil.instance(context);
        pref.saveInt(SharePreferenceUtil.EnumKeyWord.CUTTERMODE, cutterMode);
    }

    public static PrinterEnumCollect.EnumCutterMode cutterModeOf(Context context)
    {
        int value = getCutterMode(context);
        // Linear scan over the enum's values, matching getVal() against the stored integer.
        for (PrinterEnumCollect.EnumCutterMode mode : PrinterEnumCollect.EnumCutterMode.values())
            if (mode.getVal() == value)
                return mode;
        // Any stored value with no matching getVal() yields CUTTER_OFF rather than null.
        return PrinterEnumCollect.EnumCutterMode.CUTTER_OFF;
    }
}
