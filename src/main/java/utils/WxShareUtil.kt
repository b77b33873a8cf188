package utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WxShareUtil {
    const val appid: String = "YOUR_WX_APP_ID"

    private var shownDialog: WeakReference<AlertDialog?> = WeakReference(null)
    /**
     * Held by the object, so it outlives any one activity. A clip already delivered by the first
     * read, the listener or the poll is not delivered again by them.
     */
    private var lastToken: String? = null

    fun canShare(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_SEND).apply { type = "text/plain" }
        // An empty list means no activity accepts ACTION_SEND for plain text.
        val infos =
            context.packageManager.queryIntentActivities(intent, 0)
        return infos.isNotEmpty()
    }

    fun systemShare(context: Context, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        val chooser = Intent.createChooser(shareIntent, "分享到")

        // 如果不是 Activity 的 Context（例如应用全局 Context），需要加上 NEW_TASK
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(chooser)
        } catch (e: Exception) {
            Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_LONG).show()
        }
    }

    fun WxTextShare(context: Context, text: String) {
        val api = WXAPIFactory.createWXAPI(context, appid, false).apply {
            registerApp(appid)
        }//将应用的appid注册到微信
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_LONG).show()
            return
        }
        val textObj = WXTextObject().apply { this.text = text }//将要分享的文本设置到对象中
        val msg = WXMediaMessage(textObj).apply {
            description = text
        }//WXMediaMessage对象来封装消息对象
        val req = SendMessageToWX.Req().apply {
            // The request id is a millisecond timestamp, so two sends in the same millisecond
            // share it.
            transaction = System.currentTimeMillis().toString()
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession  // WXSceneSession   聊天界面,WXSceneTimeline 朋友圈；WXSceneFavorite 收藏
        }

        val ok = api.sendReq(req)
        // A false result only shows a toast; nothing is retried.
        if (!ok) Toast.makeText(context, "微信分享未成功发送", Toast.LENGTH_LONG).show()
    }

    /**
     * Each call launches a new coroutine and registers another clipboard listener. The listener is
     * removed only on onDestroy, and the loop ends when lifecycleScope is cancelled.
     */
    fun onResume(activity: AppCompatActivity, callBack: (File) -> Unit) {
        activity.lifecycleScope.launch {
            // 尝试读取一次剪贴板
            val cm = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A failed read is logged and treated as no clip, so the listener and polling still
            // start.
            val firstClip = try { cm.primaryClip } catch (e: Exception) {
                // 记录日志并继续监听与轮询
                Log.i("WxShareUtil","",e)
                null }
            var processedToken: String? = null
            // 1) 尝试读一次剪贴板
            firstClip?.let {

                processedToken = parseUrl(it)
                if (processedToken != lastToken) {
                    lastToken = processedToken
                    val file = WxUtil.decodeWxMsg(activity,it)
                    if (file != null) callBack(file)
                }
            }

            // 2) 监听剪贴板变化
            val listener = ClipboardManager.OnPrimaryClipChangedListener {
                val clip = try { cm.primaryClip } catch (e: Exception) { Log.i("WxShareUtil","",e); null }
                if (clip != null) {
                    val tk = parseUrl(clip)
                    if (tk != lastToken) {
                        lastToken = tk
                        val file = WxUtil.decodeWxMsg(activity,clip)
                        if (file != null) callBack(file)
                    }
                }
            }
            cm.addPrimaryClipChangedListener(listener)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    cm.removePrimaryClipChangedListener(listener)
                }
            })

            // 3) 轮询兜底：仅在 App 前台、间隔节流、每次仅访问一次 primaryClip
            while (true) {
                // The clipboard is not read while the activity is below RESUMED. The loop only
                // rechecks every 2 seconds.
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    delay(2000)
                    continue
                }
                try {
                    val clip = cm.primaryClip
                    if (clip != null) {
                        val tk = parseUrl(clip)
                        // The poll dedups against lastToken, as the first read and the listener do,
                        // so a code one of them (or another launch's poll) already opened is not
                        // opened a second time.
                        if (tk != lastToken) {
                            lastToken = tk
                            val file=WxUtil.decodeWxMsg(activity,clip)
                            if (file != null) callBack(file)
                        }
                    }
                } catch (e: Exception) {
                    Log.i("WxShareUtil", "", e)
                }
                // Reads at most once per second while resumed.
                delay(1000)
            }
        }
    }
}
