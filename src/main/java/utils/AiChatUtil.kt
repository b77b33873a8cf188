/*
 * Posts the user's prompt, together with the stored openid, as form data to a fixed chat endpoint
 * and returns the parsed reply through a callback. Every call shares one OkHttp client and one
 * main-thread Handler. request checks the openid first and then enqueues the call asynchronously.
 * Because OkHttp runs its callbacks on a background thread, each network outcome is posted to the
 * main looper before the caller receives it.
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

object AiChatUtil {

    private const val URL = "https://www.app-backend.example/app/ai_chat.php"

    /**
     * Connecting may take up to 15 seconds, and reading the reply may take up to 50.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(50, TimeUnit.SECONDS)
        .build()

    private val main = Handler(Looper.getMainLooper())

    data class AiChatResult(
        val code: String,
        val action: String,
        val text: String,
        val reply: String,
        val remaining: Int,
        val msg: String
    )

    /**
     * 调用 AI 问答接口。
     * @param context 用于读取 openid
     * @param prompt  用户问题
     * @param callback 结果回调（未登录时直接回调，否则在主线程回调）
     */
    fun request(context: Context, prompt: String, callback: (AiChatResult) -> Unit) {
        val openid = WxRegisterUtil.getOpenId(context)
        // With no openid, nothing is sent and the callback runs immediately on the caller's thread
        // with code "401", not through the Handler.
        if (openid.isEmpty()) {
            callback.invoke(AiChatResult("401", "", "", "", 0, "请先会员登录"))
            return
        }

        val body = FormBody.Builder()
            .add("openid", openid)
            .add("prompt", prompt)
            .build()

        val request = Request.Builder()
            .url(URL)
            .post(body)
            .build()

        client.newCall(request).enqueue(object : Callback {
            // Connection errors and timeouts end here and produce code "NET" with every other
            // field empty.
            override fun onFailure(call: Call, e: IOException) {
                main.post {
                    callback.invoke(AiChatResult("NET", "", "", "", 0, "网络连接失败"))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body has been read, whatever the parse result.
                response.use { resp ->
                    val responseBody = try {
                        // A missing or unreadable body becomes "", which JSONObject rejects, so
                        // the result falls through to the "ERR" case.
                        resp.body?.string() ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                    // These are the values sent to the callback when parsing throws: code "ERR",
                    // remaining 0, empty strings, and msg replaced below.
                    var code = "ERR"
                    var action = ""
                    var text = ""
                    var reply = ""
                    var remaining = 0
                    var msg = ""
                    try {
                        // When the JSON is valid, absent keys give "" or 0 rather than the
                        // defaults. For example, {"reply":"hi"} yields code "", reply "hi" and
                        // remaining 0.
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
                    main.post {
                        callback.invoke(
                            AiChatResult(code, action, text, reply, remaining, msg)
                        )
                    }
                }
            }
        })
    }
}
