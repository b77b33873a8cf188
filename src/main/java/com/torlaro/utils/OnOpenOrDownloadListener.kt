/*
 * Single-method callback that receives the downloaded file, which may be null.
 */
package com.torlaro.utils

import java.io.File

fun interface OnOpenOrDownloadListener {
    fun onDownloadSuccess(file: File?)
}
