/*
 * Checks a remote repository for a newer build, shows an update dialog and, once the user
 * confirms, downloads the APK through the system DownloadManager into an Updates folder under
 * AppStorage.root(). checkUpdate leads to checkFile, which validates the URL and the install
 * permission before getFile enqueues the download. A completion broadcast and a 500 ms main-thread
 * poll both lead into checkCompletion, which verifies the file, checks the MD5 when one is given
 * and opens the installer. The finished flag, downloadId and receiverRegistered are shared by
 * these paths, so completion is handled once and teardown can run repeatedly. The host activity
 * must forward onActivityResult and call ondestory.
 */
package com.torlaro.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.fd.baselib.view.BaseBindingActivity
import com.global.AppStorage
import com.torlaro.dialog.NoticDialog
import com.torlaro.dialog.UpdataDialog
import com.torlaro.repoitory.UpdateApiRepository

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

/**
 * The activity supplies the lifecycle scope, the DownloadManager service and the context for
 * dialogs, receivers, toasts and the install intent.
 */
class UpdateUtils(internal val actvity: BaseBindingActivity<*>) {
    var uri: Uri?=null
    private val main = Handler(Looper.getMainLooper())
    var isUpdate =false
        internal set
    internal var dialog: UpdataDialog?=null
    /**
     * -1 means nothing is enqueued, and both the poll and checkCompletion return early while it is
     * negative.
     */
    private var downloadId = -1L
    private var pendingTitle = "print.apk"
    /**
     * The broadcast and the poll can both report the same end state, so this flag makes the second
     * report do nothing and stops the poll; getFile clears it for each new download.
     */
    private var finished = false
    /**
     * Calling unregisterReceiver on a receiver that is not registered throws
     * IllegalArgumentException, so this flag keeps resetDownload from unregistering twice.
     */
    private var receiverRegistered = false

    private val manager = actvity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts for other downloads are skipped by comparing their id extra, and
            // checkCompletion still queries the real status before acting.
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == downloadId) {
                checkCompletion()
            }
        }
    }
    /**
     * Runs on the main looper until the status is successful or failed. Example: 3,000,000 of
     * 12,000,000 bytes gives 0.25 to the listener and 25 to the dialog. When the total size is not
     * yet known (0 or less), progress is skipped but the status is still checked.
     */
    private val progress = object : Runnable {
        override fun run() {
            if (finished || downloadId < 0) {
                return
            }
            val cursor = manager.query(DownloadManager.Query().setFilterById(downloadId))
            var done = false
            cursor?.use {
                if (it.moveToFirst()) {
                    val bytes = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    if (total > 0L) {
                        val value = (bytes.toDouble() / total).coerceIn(0.0, 1.0).toFloat()
                        onProgressListener?.onProgress(value)
                        dialog?.setProgress((value * 100).toInt())
                    }
                    val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    done = status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED
                }
            }
            if (done) {
                checkCompletion()
            } else {
                // Reposts itself only while the download is still running, so the loop ends on its
                // own.
                main.postDelayed(this, 500)
            }
        }
    }

    fun checkUpdate(isToast: Boolean) {
        // Collects on the activity's lifecycle scope, and a failure is shown only when isToast is
        // set, so silent checks stay quiet.
        actvity.lifecycleScope.launch {
            UpdateApiRepository.getAppUpdate()
                .catch {
                    if (isToast) showMessage("检查更新失败，请稍后重试")
                }
                .collect { data ->
                    val version = data.versionCode ?: 0
                    val url = data.apkUrl
                    // Only a versionCode above 46 with a non-empty apkUrl counts as an update, and
                    // a missing versionCode is treated as 0.
                    if (version > 46 && !url.isNullOrEmpty()) {
                        val forceUpdate = data.forceUpdate ?: false
                        val changelog = data.changelog?.takeIf { it.isNotBlank() } ?: "发现新版本"
                        isUpdate = true
                        // Any earlier dialog is dismissed before a new one replaces it, so
                        // repeated checks do not stack dialogs. A forced update makes the dialog
                        // non-cancelable.
                        dialog?.dismiss()
                        dialog = UpdataDialog(actvity)
                        dialog!!.setCancelable(!forceUpdate)
                        dialog?.show()
                        dialog?.setInfo("应用更新", changelog, !forceUpdate)
                        dialog?.setOnConfirmClick {
                            // The checksum is stored only when the user confirms, and
                            // checkCompletion reads it after the download ends.
                            expectedMd5 = data.md5
                            uri = Uri.parse(url)
                            checkFile(uri, "fudao.apk", null)
                        }
                    } else if (isToast) {
                        showMessage("当前为最新版本")
                    }
                }
        }
    }

    interface OnProgressListener{
        fun onProgress(progress:Float)
    }
    private var onProgressListener: OnProgressListener?=null

    fun setOnProgressListener(listener: OnProgressListener?) {
        onProgressListener = listener
    }

    internal var expectedMd5: String? = null

    //文件检查
    fun checkFile(uri: Uri?,name :String?,size :String?){
        this.uri = uri
        // Only a plain file name ending in .apk is kept: "../x.apk" has the File name "x.apk",
        // which differs from the input, so it falls back to print.apk.
        pendingTitle = name.orEmpty()
            .takeIf { it.endsWith(".apk", ignoreCase = true) && File(it).name == it }
            ?: "print.apk"
        if (uri == null || uri.scheme !in listOf("http", "https")) {
            showMessage("无效的应用更新地址")
            return
        }
        // Without install permission, the settings screen is opened with request code 3 and the
        // method returns. onActivityResult then resumes with the stored uri and pendingTitle.
        if (Build.VERSION.SDK_INT >= 26 && !actvity.packageManager.canRequestPackageInstalls()) {
            NoticDialog(actvity).apply {
                show()
                setInfo("提示", "请开启安装未知应用权限")
                setOnConfirmClick{
                    actvity.startActivityForResult(
                        Intent(
                            android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:${actvity.packageName}")
                        ),3)
                }
            }
            return
        }
        try {
            getFile(uri,pendingTitle,size)
        } catch (e: Exception) {
            cleanup()
            showMessage("更新下载未启动，请稍后重试")
        }
    }

    fun ondestory() {
        // Setting finished first makes a pending poll or a late broadcast return at once.
        finished = true
        cleanup()
    }

    fun onActivityResult(requestCode: Int,resultCode:Int, data: Intent?) {
        //跳转安装权限请求
        if (requestCode == 3 && Build.VERSION.SDK_INT >= 26 && actvity.packageManager.canRequestPackageInstalls())
            // The size argument is not kept, so the retry passes null.
            checkFile(uri,pendingTitle,null)

    }

    private var downloadFile: File? = null

    @Throws(IOException::class)
    fun getFile(uri: Uri?,title:String?,size:String?):Long{
        require(uri != null && uri.scheme in listOf("http", "https"))
        // Drops the poll and receiver of any earlier download before a new id replaces downloadId.
        resetDownload()
        if (dialog?.isShowing != true) dialog?.show()
        finished = false
        val name = title?.takeIf { File(it).name == it && it.endsWith(".apk", ignoreCase = true) } ?: "print.apk"
        val directory = File(AppStorage.root(), "Updates").apply {
            if (!isDirectory && !mkdirs()) throw IOException("Cannot create update directory")
        }
        // The millisecond prefix keeps repeated downloads of the same name from overwriting each
        // other.
        downloadFile = File(directory, "${System.currentTimeMillis()}_$name")
        val request = DownloadManager.Request(uri)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setMimeType("application/vnd.android.package-archive")
            .setTitle(name)
            .setDestinationUri(Uri.fromFile(downloadFile))
        // The receiver is registered before enqueue, so it is active before the download starts.
        ContextCompat.registerReceiver(actvity, receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        receiverRegistered = true
        downloadId = manager.enqueue(request)
        main.post(progress)
        return downloadId
    }

    private fun checkCompletion() {
        if (finished || downloadId < 0) return
        // A missing cursor or row gives 0, which is neither terminal status, so the method returns
        // and waits.
        val status = manager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else 0
        } ?: 0
        if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) return
        finished = true
        if (status == DownloadManager.STATUS_FAILED) {
            cleanup()
            showMessage("应用更新下载失败，请稍后重试")
            return
        }

        val file = downloadFile
        // Rejects an empty or missing file, a MIME type other than APK as reported by
        // DownloadManager, and a file the package manager cannot parse as an archive.
        if (file == null || !file.isFile || file.length() == 0L || manager.getMimeTypeForDownloadedFile(downloadId) != "application/vnd.android.package-archive"
            || actvity.packageManager.getPackageArchiveInfo(file.absolutePath,0) == null) {
            cleanup()
            showMessage("下载的文件不是有效的应用安装包")
            return
        }
        // Copies the id so the coroutine keeps this download's id even if getFile starts another.
        val id = downloadId
        actvity.lifecycleScope.launch {
            // Verify the package checksum only when the server supplied one
            val expected = expectedMd5
            if (!expected.isNullOrEmpty()) {
                val actual = withContext(Dispatchers.IO) { file.md5() }
                if (!actual.equals(expected, ignoreCase = true)) {
                    file.delete()
                    cleanup()
                    showMessage("更新包校验失败，请稍后重试")
                    return@launch
                }
            }
            // Prefers DownloadManager's own content URI and falls back to a FileProvider URI with
            // the authority packageName.files.
            val resource = manager.getUriForDownloadedFile(id) ?: FileProvider.getUriForFile(
                actvity, "${actvity.packageName}.files", file
            )
            cleanup()
            update(resource)
        }
    }

    private fun File.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        // Reads in DEFAULT_BUFFER_SIZE chunks, so large packages are never loaded whole.
        FileInputStream(this).use { stream -> val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) { val count = stream.read(buffer); if (count < 0) break; digest.update(buffer, 0, count) }
        }
        // Masking with 0xff turns byte -1 into "ff", where "%02x" on the plain Int would give
        // "ffffffff".
        return digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    private fun update(contentUri: Uri){
        // The read grant lets the installer open the content URI. If no activity can handle the
        // intent, the user is sent to the notification instead.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri,APK_MIME).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try { actvity.startActivity(intent) } catch (e: Exception) { showMessage("下载完成，请从通知打开安装包") }
    }

    private fun resetDownload() { main.removeCallbacks(progress); if (receiverRegistered) { try { actvity.unregisterReceiver(receiver) } catch (e: IllegalArgumentException) { }; receiverRegistered = false } }
    /**
     * Unlike resetDownload, cleanup also dismisses the progress dialog.
     */
    private fun cleanup() { resetDownload(); dialog?.takeIf(UpdataDialog::isShowing)?.dismiss() }
    /**
     * Toasts are skipped once the activity is finishing.
     */
    internal fun showMessage(message: String) { if (!actvity.isFinishing) Toast.makeText(actvity, message, Toast.LENGTH_LONG).show() }

    companion object { private const val APK_MIME = "application/vnd.android.package-archive"; const val UNBIND_SERVICE = 1F }
}
