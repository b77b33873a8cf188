/*
 * Holds a fixed lookup table from a code string to error names in Chinese, each mapped to a video
 * URL.
 */
package com.torlaro.common.di

object Constans {
    /**
     * The outer key is a code string and the inner key is an error name. FD4021 has five entries,
     * and FD4022 has six, adding the ribbon-error and low-voltage entries. Map.get returns null
     * for a code or error name that is not listed, so callers must handle a missing video.
     */
    val errorVideo = mapOf<String, Map<String, String>>(
        "FD4021" to mapOf(
            "打印机缺纸" to "https://www.printer-vendor.example/uploads/video/wanlianjihongdengshansuopaichufangfa/2.mp4",
            "切刀错误" to "https://www.printer-vendor.example/uploads/video/wanlianjihongdengshansuopaichufangfa/6.mp4",
            "黑标错误" to "https://www.printer-vendor.example/uploads/video/wanlianjihongdengshansuopaichufangfa/3.mp4",
            "打印头温度过高" to "https://www.printer-vendor.example/uploads/video/wanlianjihongdengshansuopaichufangfa/4.mp4",
            "指令错误" to "https://www.printer-vendor.example/uploads/video/wanlianjihongdengshansuopaichufangfa/5.mp4"
        ),
        "FD4022" to mapOf(
            "打印机缺纸" to "https://www.printer-vendor.example/uploads/video/piaodaijihongdengshansuopaichufangfa/2.mp4",
            "切刀错误" to "https://www.printer-vendor.example/uploads/video/piaodaijihongdengshansuopaichufangfa/8.mp4",
            "色带错误" to "https://www.printer-vendor.example/uploads/video/piaodaijihongdengshansuopaichufangfa/04.mp4",
            "黑标错误" to "https://www.printer-vendor.example/uploads/video/piaodaijihongdengshansuopaichufangfa/3.mp4",
            "打印头温度过高" to "https://www.printer-vendor.example/uploads/video/piaodaijihongdengshansuopaichufangfa/6.mp4",
            "打印头电压过低" to "https://www.printer-vendor.example/uploads/video/piaodaijihongdengshansuopaichufangfa/7.mp4",
        )
    )


}
