/*
 * Sends recognized speech text, keyed by the stored openid, to a fixed command endpoint and
 * reports the parsed action and reply through a callback. A single OkHttp client and main-looper
 * Handler serve all requests. The openid is checked before any network work begins. Replies and
 * failures arrive on OkHttp's worker thread and are handed to the callback only after being posted
 * to the main thread.
 */
package utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object AiVoiceUtil {

    private const val URL = "https://www.app-backend.example/app/ai_command.php"

    /**
     * The read timeout here is 40 seconds, ten less than in the chat request; connecting still
     * times out after 15.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .build()

    private val main = Handler(Looper.getMainLooper())

    data class AiResult(
        val code: String,
        val action: String,
        val text: String,
        val reply: String,
        val remaining: Int,
        val msg: String
    )

    /**
     * 调用AI语音控制接口
     * @param context 用于读取 openid
     * @param text 用户语音文本
     * @param callback 结果回调（未登录时直接回调，否则在主线程执行）
     */
    fun request(context: Context, text: String, callback: (AiResult) -> Unit) {
        val openid = WxRegisterUtil.getOpenId(context)
        // An empty openid short-circuits: the callback receives code "401" directly on the calling
        // thread, and no request is made.
        if (openid.isEmpty()) {
            callback.invoke(AiResult("401", "", "", "", 0, "请先会员登录"))
            return
        }

        val body = FormBody.Builder()
            .add("openid", openid)
            .add("text", text)
            .build()

        val request = Request.Builder()
            .url(URL)
            .post(body)
            .build()

        client.newCall(request).enqueue(object : Callback {
            // Any IOException, such as an unreachable host or a timeout, is reported as code
            // "NET".
            override fun onFailure(call: Call, e: IOException) {
                main.post {
                    callback.invoke(AiResult("NET", "", "", "", 0, "网络连接失败"))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val responseBody = try {
                        // A null body or a read error yields an empty string. Parsing that string
                        // throws, which leads to the fallback result below.
                        it.body?.string() ?: ""
                    } catch (e: Exception) {
                        ""
                    }

                    // Fallback values: if the JSON cannot be parsed, the caller gets code "ERR",
                    // remaining 0 and only msg filled in.
                    var code = "ERR"
                    var action = ""
                    var text = ""
                    var reply = ""
                    var remaining = 0
                    var msg = ""

                    try {
                        // A parsed object with missing fields still succeeds. For example,
                        // {"code":"0","action":"open"} yields text "", reply "" and remaining 0.
                        val json = JSONObject(responseBody)
                        code = json.optString("code")
                        action = json.optString("action")
                        text = json.optString("text")
                        reply = json.optString("reply")
                        remaining = json.optInt("remaining", 0)
                        msg = json.optString("msg")
                    } catch (e: Exception) {
                        msg = "服务器返回异常"
                    }

                    // Posting keeps the callback on the main thread even though onResponse runs on
                    // OkHttp's thread.
                    main.post {
                        callback.invoke(
                            AiResult(code, action, text, reply, remaining, msg)
                        )
                    }
                }
            }
        })
    }
}
