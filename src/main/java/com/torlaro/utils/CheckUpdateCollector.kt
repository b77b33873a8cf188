/*
 * Receives update information from a flow and, when the reported version passes the check,
 * replaces any open update dialog held by the shared UpdateUtils with a new one; otherwise it can
 * show a message instead. When the dialog is confirmed, the MD5 and parsed URI are written into
 * UpdateUtils before checkFile is called, so that call sees the values from this emission.
 */
package com.torlaro.utils

import android.content.Context
import android.net.Uri
import com.torlaro.bean.AppUpdateBean
import com.torlaro.dialog.UpdataDialog
import kotlinx.coroutines.flow.FlowCollector

class CheckUpdateCollector(
    private val updateUtils: UpdateUtils,
    private val isToast: Boolean
) : FlowCollector<AppUpdateBean> {
    override suspend fun emit(value: AppUpdateBean) {
        // A null versionCode becomes 0 and fails the check. For example, null with isToast true
        // shows the message, and with isToast false nothing happens.
        val versionCode = value.versionCode ?: 0
        val apkUrl = value.apkUrl
        
        if (versionCode > 90 && !apkUrl.isNullOrEmpty()) {
            val forceUpdate = value.forceUpdate == true
            val changelog = value.changelog?.takeIf { it.isNotBlank() }
                ?: "\u53d1\u73b0\u65b0\u7248\u672c"
            
            updateUtils.isUpdate = true
            // The previous dialog is dismissed before the field is overwritten, so a repeated
            // emission leaves no earlier dialog on screen.
            updateUtils.dialog?.dismiss()
            updateUtils.dialog = UpdataDialog(updateUtils.actvity as Context).apply {
                // One forceUpdate flag controls both cancelability and the third setInfo argument:
                // true gives a dialog that cannot be cancelled.
                setCancelable(!forceUpdate)
                show()
                setInfo(
                    "\u5e94\u7528\u66f4\u65b0",
                    changelog,
                    !forceUpdate
                )
                setOnConfirmClick {
                    updateUtils.expectedMd5 = value.md5
                    updateUtils.uri = Uri.parse(apkUrl)
                    updateUtils.checkFile(updateUtils.uri, "fudao.apk", null)
                }
            }
        } else if (isToast) {
            updateUtils.showMessage("\u5f53\u524d\u4e3a\u6700\u65b0\u7248\u672c")
        }
    }
}
