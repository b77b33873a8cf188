/*
 * Sends user feedback as a form POST and reports the result to a caller-supplied lambda. The call
 * is enqueued on OkHttp's dispatcher, so submit returns at once. Both the failure and response
 * paths go back to the main thread through one shared Handler before the callback runs. Success
 * means the JSON reply's "code" equals the string "200", and the reply's "msg" becomes the
 * message. Fixed fallback texts cover a network error, a non-JSON body and an empty msg.
 */
package utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.global.GlobalVar
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/** 意见反馈上传：POST /app/feedback.php。 */
object FeedbackUtil {
    private const val URL = "https://www.labelshare.example/app/feedback.php"
    /**
     * One client is shared by all submissions; the 15 s connect and 30 s read limits bound how
     * long the user waits for the callback.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val main = Handler(Looper.getMainLooper())

    /** callback 在主线程回调：(是否成功, 提示) */
    fun submit(context: Context, message: String, contact: String,
               callback: (Boolean, String) -> Unit) {
        val body = FormBody.Builder()
            .add("message", message)
            .add("contact", contact)
            .add("openid", WxRegisterUtil.getOpenId(context))
            .add("device", Build.MODEL ?: "")
            .add("ver", "3.4.53")
            .add("model", GlobalVar.g_TagPrinterType ?: "")   // 打印机型号
            .build()
        val req = Request.Builder().url(URL).post(body).build()
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback(false, "网络连接失败，请稍后再试") }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = try { it.body?.string().orEmpty() } catch (e: Exception) { "" }
                    var ok = false
                    var msg = ""
                    try {
                        val j = JSONObject(text)
                        // optString returns "" when "code" is absent, so a missing code counts as
                        // failure; a numeric 200 also matches because it is converted to text.
                        ok = j.optString("code") == "200"
                        msg = j.optString("msg")
                    } catch (e: Exception) {
                        msg = "服务器返回异常"
                    }
                    // For example, {"code":"500"} with no msg yields (false, "提交失败").
                    main.post { callback(ok, msg.ifEmpty { "提交失败" }) }
                }
            }
        })
    }
}
