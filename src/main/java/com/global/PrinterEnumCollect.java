/*
 * Groups the printer option enums for media sensor, print mode and cutter. Each constant carries
 * the integer saved to preferences plus two string resource ids read through getMode() and
 * getDescr(). Each enum's static lookup scans values() for a matching integer and returns null
 * when none matches, which GlobalVar.getDefaultVar replaces with a fixed default.
 */
package com.global;

import com.lvrenyang.printescheme.R;

/**
 * 存放打印机所有的枚举
 */

public class PrinterEnumCollect {

    /**
     * 感应器枚举
     */
    public enum EnumSensor {
        /**
         * The first argument is the value saved under the SENSOR key; values 0, 1 and 2 must stay
         * distinct, because lookup returns the first constant that matches.
         */
        CONTINUE(0,R.string.page_continue,R.string.page_continue_descr,"continue"),
        GAP(1,R.string.page_gap,R.string.page_gap_descr,"gap"),
        BLINE(2,R.string.page_bline,R.string.page_bline_descr,"bline");
        private final int value;
        /**
         * Holds the second constructor argument, an R.string id, not an integer code.
         */
        private final int mode;
        private final int descr;

        EnumSensor(int val, int mode, int descr, String tag) {
            this.value = val;
            this.mode = mode;
            this.descr = descr;
        }
        public int getVal() {return value;}
        public int getMode() {return mode;}
        public int getDescr(){return descr;}

        /**
         * For example 1 gives GAP and 7 gives null, so callers must handle null.
         */
        public static EnumSensor getPrintModeByVal(int val){
            for (EnumSensor mode : EnumSensor.values()) {
                if(mode.value == val){
                    return mode;
                }
            }
            return null;
        }
    }

    /**
     * 打印模式
     */
    public enum EnumPrintModeHeatTransfer {
        /**
         * Values 0 and 1 are what is saved under PRINTMODE_HEAT_TRANSFER and matched by
         * getPrintModeByVal.
         */
        HEAT_TRANSFER(0,R.string.print_mode_heat_transfer,R.string.print_mode_heat_transfer_descr,"heat_transfer"),
        THERMAL_INDUCTION(1,R.string.print_mode_thermal_induction,R.string.print_mode_thermal_induction_descr,"thermal_induction");
        private final int value;
        private final int mode;
        private final int descr;

        EnumPrintModeHeatTransfer(int val, int mode, int descr, String tag) {
            this.value = val;
            this.mode = mode;
            this.descr = descr;
        }
        public int getVal() {return value;}
        public int getMode() {return mode;}
        public int getDescr(){return descr;}

        /**
         * Linear search: 1 gives THERMAL_INDUCTION, and any value other than 0 or 1 gives null.
         */
        public static EnumPrintModeHeatTransfer getPrintModeByVal(int val){
            for (EnumPrintModeHeatTransfer mode : EnumPrintModeHeatTransfer.values()) {
                if(mode.value == val){
                    return mode;
                }
            }
            return null;
        }
    }

    /**
     * 切刀工作方式
     */
    public enum EnumCutterMode {
        /**
         * Values 0, 1 and 2 are what is saved under CUTTERMODE and matched by getCutterModeByVal.
         */
        CUTTER_OFF(0,R.string.cutter_off,R.string.cutter_off_descr,"off"),
        CUTTER_EVERY_LABEL(1,R.string.cutter_every_label,R.string.cutter_every_label_descr,"every_label"),
        CUTTER_TASK(2,R.string.cutter_every_batch,R.string.cutter_every_batch_descr,"every_task");
        private final int value;
        private final int mode;
        private final int descr;

        EnumCutterMode(int val, int mode, int descr, String tag) {
            this.value = val;
            this.mode = mode;
            this.descr = descr;
        }
        public int getVal() {return value;}
        public int getMode() {return mode;}
        public int getDescr(){return descr;}

        /**
         * Matches through getVal(), which reads the same field the other lookups compare; 2 gives
         * CUTTER_TASK and an unknown value gives null.
         */
        public static EnumCutterMode getCutterModeByVal(int val){
            for (EnumCutterMode mode : EnumCutterMode.values()) {
                if(mode.getVal() == val){
                    return mode;
                }
            }
            return null;
        }
    }

}
