/*
 * Converts file names to and from single-line Base64 text, returning null when the input is not
 * valid Base64.
 */
package utils

import android.util.Base64

object Base64Util {
    /**
    * 编码文件名（支持中文）
    */
    fun encodeFileName(fileName: String): String {
        // The default charset is used here, matching String(decodedBytes) in decodeFileName.
        val fileNameBytes = fileName.toByteArray()
        return Base64.encodeToString(fileNameBytes, Base64.NO_WRAP)
    }

    /**
     * 解码文件名
     */
    fun decodeFileName(encodedFileName: String): String? {
        return try {
            val decodedBytes = Base64.decode(encodedFileName.trim(), Base64.NO_WRAP)
            String(decodedBytes)
        } catch (e: IllegalArgumentException) {
            // 如果解码过程抛出异常，则返回null
            null
        }
    }
}
