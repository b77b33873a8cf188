/*
 * Network helpers for a label share service: a blocking text GET, a blocking download that moves a
 * validated temp file into place, a blocking share upload that starts a system share, and an
 * asynchronous template upload. The blocking methods must run off the main thread. Toasts, the
 * share and the template callback are posted through one main-looper Handler. One client caps each
 * share call at 60 s, and a second has a long write timeout for templates up to 20 MB. The server
 * accepts a request only when its JSON "code" is "200".
 */
package utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.system.Os
import android.widget.Toast
import com.braberio.blxlabel.BlxLabel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

object HttpUtilKotlin {

    private const val DOWNLOAD_URL =
        "https://www.labelshare.example/app/share_download.php?fileName="

    private const val UPLOAD_URL =
        "https://www.labelshare.example/app/share_upload.php"

    // 模板上传到会员模板库：POST /app/template_upload.php（multipart）。
    private const val TEMPLATE_UPLOAD_URL =
        "https://www.labelshare.example/app/template_upload.php"

    private val client = OkHttpClient.Builder()
        .callTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    // 模板上传专用：延长超时
    private val uploadClient = OkHttpClient.Builder()
        .connectTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
        .writeTimeout(180, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    private val main = Handler(Looper.getMainLooper())

    // 上传结果回调（主线程）
    interface UploadResult { fun onResult(ok: Boolean, msg: String) }

    /**
     * Returns the body text only for a 2xx reply; a non-2xx status and an IOException both give
     * null, so callers cannot tell them apart.
     */
    fun get(url: String): String? = try {
        client.newCall(Request.Builder().url(url).build())
            .execute()
            .use { r -> if (r.isSuccessful) r.body?.string() else null }
    } catch (e: java.io.IOException) {
        null
    }

    fun downloadFile(fileName: String, savePath: String): Boolean {
        try {
            // A failed require throws IllegalArgumentException, which is caught below and gives
            // false. The name must carry the fixed prefix and end in .blx, using only letters,
            // digits, "_", "." and "-". For example, "nmark_fudao_a1.blx" passes and "x/y.blx"
            // fails.
            require(fileName.matches(Regex("nmark_fudao[A-Za-z0-9_.-]*\\.blx")))
            // The canonical form resolves ".." and symlinks before the parent directory is taken.
            val destination = File(savePath).canonicalFile
            val parent = destination.parentFile ?: return false
            if (!parent.isDirectory && !parent.mkdirs()) return false
            var temp: File? = null
            try {
                client.newCall(
                    Request.Builder()
                        .url(DOWNLOAD_URL + fileName)
                        .build()
                ).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Share download failed")
                    val body = response.body ?: throw IOException("Empty share response")
                    // The temp file sits in the destination's own directory, so the later rename
                    // stays on one filesystem.
                    temp = File.createTempFile("share-", ".part", parent)
                    val received = body.byteStream().use { input ->
                        temp!!.outputStream().use { output ->
                            input.copyTo(output).also { output.fd.sync() }
                        }
                    }
                    val expected = body.contentLength()
                    // contentLength is -1 when the server sends no length, and then only emptiness
                    // is checked. With expected 1000 and received 800, the download is rejected.
                    if (received <= 0 || (expected >= 0 && received != expected)) {
                        throw IOException("Truncated share response")
                    }
                }
                val valid = temp?.let { BlxLabel.isBlxLabel(it.absolutePath) } == true
                if (!valid) throw IOException("Invalid shared label")
                // Os.rename replaces any existing destination; on failure it throws
                // ErrnoException, which gives false.
                Os.rename(temp!!.absolutePath, destination.absolutePath)
                return true
            } finally {
                // After a successful rename the temp path no longer exists, so this delete removes
                // files only on the failure paths.
                temp?.delete()
            }
        } catch (e: Exception) {
            return false
        }
    }

    // 上传模板到会员模板库（异步，回调在主线程）
    fun uploadTemplate(filePath: String, displayName: String, openid: String,
                       context: Context, callback: UploadResult) {
        // A worker thread runs the blocking execute, and the result always reaches the callback
        // exactly once through the main Handler.
        Thread {
            var ok = false
            var msg = ""
            try {
                if (openid.isEmpty()) {
                    msg = "请先会员登录后再上传"
                } else {
                    val f = File(filePath)
                    if (!f.isFile || f.length() == 0L) {
                        msg = "模板文件不存在"
                    } else if (f.length() > 20L * 1024 * 1024) {
                        msg = "模板超过 20MB"
                    } else {
                        val body = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", f.name,
                                f.asRequestBody("application/octet-stream".toMediaType()))
                            .addFormDataPart("name", displayName)
                            .addFormDataPart("openid", openid)
                            .addFormDataPart("ver", "3.4.53")
                            .addFormDataPart("device", Build.MODEL ?: "")
                            .addFormDataPart("model", com.global.GlobalVar.g_TagPrinterType ?: "")
                            .build()
                        val req = Request.Builder().url(TEMPLATE_UPLOAD_URL).post(body).build()
                        uploadClient.newCall(req).execute().use { resp ->
                            var raw = ""
                            try { raw = resp.body?.string().orEmpty() } catch (e: Exception) { raw = "" }
                            val j = try { JSONObject(raw) } catch (e: Exception) { null }
                            if (j != null && j.optString("code") == "200") {
                                ok = true
                                msg = j.optString("msg")
                            } else {
                                // The server's msg is preferred. Without one, a 2xx reply gives
                                // the "server abnormal" text and other statuses include the code,
                                // e.g. 502 gives "网络错误(502)".
                                msg = j?.optString("msg").orEmpty()
                                if (msg.isEmpty()) {
                                    msg = if (resp.isSuccessful) "服务器返回异常"
                                          else "网络错误(" + resp.code + ")"
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Timeouts and other exceptions surface their own message, or a fixed text when
                // the message is null.
                msg = e.message ?: "上传失败"
            }
            // The outcome is copied into read-only values for the posted lambda.
            val fOk = ok
            val fMsg = msg
            main.post { callback.onResult(fOk, fMsg) }
        }.start()
    }

    /** 上传标签到共享。成功后用原始名派生的代码发起系统分享。 */
    fun uploadFile(filePath: String, fileName: String, context: Context): Boolean {
        // A missing, non-regular or empty file becomes null, and the require below turns that into
        // the failure path.
        val file = try {
            File(filePath).takeIf { it.isFile && it.length() > 0L }
                ?: throw IOException("Label file unavailable")
        } catch (e: Exception) {
            null
        }
        try {
            require(file != null)
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    fileName,
                    file.asRequestBody("multipart/form-data".toMediaType())
                )
                .addFormDataPart("fileName", fileName)
                .build()

            val request = Request.Builder()
                .url(UPLOAD_URL)
                .post(body)
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Share upload failed")
                val raw = response.body?.string().orEmpty()
                val code = try { JSONObject(raw).optString("code") } catch (e: Exception) { "" }
                // A 2xx status alone is not enough; the body must be JSON whose code is "200".
                if (code != "200") throw IOException("Share upload rejected: $raw")
            }
            // The share is given Base64Util.encodeFileName(fileName), not the file path, and it
            // runs on the main looper.
            main.post { WxShareUtil.systemShare(context, Base64Util.encodeFileName(fileName)) }
            return true
        } catch (e: Exception) {
            // Every failure, including an unusable local file, shows the same toast and returns
            // false.
            main.post { Toast.makeText(context, "分享上传失败，请稍后重试", Toast.LENGTH_LONG).show() }
            return false
        }
    }
}
