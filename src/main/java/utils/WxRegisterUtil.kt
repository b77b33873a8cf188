/*
 * Runs the WeChat member login and the member print-length report. requestAuth starts a SendAuth
 * request in the WeChat app, and the returned code is passed to submitCode. submitCode posts that
 * code and stores the openid the server answers with. getOpenId reads the stored value, and
 * reportPrintLength does nothing until an openid has been stored. OkHttp callbacks run on worker
 * threads, so Toasts are posted through the main-looper Handler.
 */
package utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * 会员登录（微信）：requestAuth 让微信授权，WxEntryBase 收到授权 code 后调用 submitCode，
 * 服务器用 code 换取 openid 并登记会员；openid 保存在 SharedPreferences，getOpenId 读取。
 */
object WxRegisterUtil {
    // 登记会员：POST /app/wx_register.php（code → openid）
    private const val REGISTER_URL = "https://www.labelshare.example/app/wx_register.php"

    // 会员打印长度统计：POST /app/print_length.php
    private const val PRINT_LENGTH_URL = "https://www.labelshare.example/app/print_length.php"

    // 与 WxEntryBase、WxShareUtil 相同的微信 AppID
    private const val APP_ID = "YOUR_WX_APP_ID"

    private const val PREF = "wx_register"
    private const val KEY_OPENID = "openid"

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    private val main = Handler(Looper.getMainLooper())

    /** 已登记会员的 openid；未登录时为空串。 */
    fun getOpenId(context: Context): String =
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY_OPENID, "").orEmpty()

    /** 拉起微信授权；结果回到 WXEntryActivity（WxEntryBase.onResp）。 */
    fun requestAuth(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, APP_ID, false).apply {
            registerApp(APP_ID)
        }
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_LONG).show()
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // A UUID is 36 characters with four dashes, so the state is a 32-character hex string.
            state = UUID.randomUUID().toString().replace("-", "")
        }
        if (!api.sendReq(req)) {
            Toast.makeText(context, "微信授权未能发起", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 把授权 code 交给服务器登记；服务器回 code "200" 和 openid 时保存 openid。
     * 结果以 Toast 在主线程提示。
     */
    fun submitCode(context: Context, code: String) {
        val body = FormBody.Builder()
            .add("code", code)
            .add("device", Build.MODEL ?: "")
            .add("ver", "3.4.53")
            .build()
        val req = Request.Builder().url(REGISTER_URL).post(body).build()
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { Toast.makeText(context, "网络连接失败，登记未完成", Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A body that cannot be read becomes an empty string, which JSONObject
                    // rejects, so the user sees the generic server-error message.
                    val text = try { it.body?.string().orEmpty() } catch (e: Exception) { "" }
                    var openid = ""
                    var msg = ""
                    try {
                        val j = JSONObject(text)
                        // For {"code":"200","openid":"abc"} the openid is "abc" and the success
                        // Toast shows. For {"code":"500","msg":"busy"} the openid stays empty and
                        // the Toast shows "busy". A 200 answer without an openid key also fails,
                        // because optString returns an empty string.
                        if (j.optString("code") == "200") openid = j.optString("openid")
                        msg = j.optString("msg")
                    } catch (e: Exception) {
                        msg = "服务器返回异常"
                    }
                    // 只有拿到 openid 才算登记成功。
                    if (openid.isNotEmpty()) {
                        // apply writes to disk later, but the in-memory preferences change at
                        // once, so getOpenId returns the new openid right away.
                        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                            .putString(KEY_OPENID, openid).apply()
                    }
                    val ok = openid.isNotEmpty()
                    main.post {
                        Toast.makeText(
                            context,
                            if (ok) "会员登录成功" else msg.ifEmpty { "登记失败" },
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    /** 会员打印成功后上报本次打印长度（毫米）；未登录不上报，失败不提示。 */
    fun reportPrintLength(context: Context, lengthMm: Long) {
        val openid = getOpenId(context)
        if (openid.isEmpty()) return
        val body = FormBody.Builder()
            .add("openid", openid)
            .add("length", lengthMm.toString())
            .add("ver", "3.4.53")
            .build()
        val req = Request.Builder().url(PRINT_LENGTH_URL).post(body).build()
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                // Closing the response releases its connection; the answer itself is ignored.
                response.close()
            }
        })
    }
}
