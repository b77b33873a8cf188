/*
 * Reports one shop-entry click per call as a GET to the tracking URL on a background thread. Each
 * report carries the device ID from getDeviceId and the token, and ignores any answer or error.
 * getDeviceId stores one random ID for devices without a usable ANDROID_ID, so repeated reports
 * from such a device keep the same ID.
 */
package utils

import android.content.Context
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/**
 * 店铺入口点击统计：每次点击向 track.php 上报一次 type=shop，与 AppTracker 的启动上报同一接口、
 * 同一设备 ID。后台线程，失败静默。
 */
object ShopClickUtil {
    private const val TRACK_URL = "https://track.example/track.php"
    private const val TOKEN = "YOUR_TRACK_TOKEN"
    // AppTracker 保存的设备 ID，两种上报用同一个 ID
    private const val PREF = "app_tracker"
    private const val KEY_DEVICE_ID = "device_id"

    fun report(context: Context) {
        // Only the application context goes to the thread, so an Activity passed in is not held
        // while the request runs.
        val app = context.applicationContext
        Thread {
            try {
                val url = "$TRACK_URL?type=shop&device=" +
                        URLEncoder.encode(getDeviceId(app), "UTF-8") +
                        "&token=" + URLEncoder.encode(TOKEN, "UTF-8")
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                // Reading responseCode sends the request and waits for the answer; the finally
                // releases the connection even when that read throws.
                try { conn.responseCode } finally { conn.disconnect() }
            } catch (_: Throwable) { }
        }.apply {
            isDaemon = true
            name = "shop-track"
        }.start()
    }

    // 优先 ANDROID_ID;取不到再用持久化随机 ID（与 AppTracker 相同）
    private fun getDeviceId(context: Context): String {
        try {
            @Suppress("HardwareIds")
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") return androidId
        } catch (_: Throwable) { }
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        sp.getString(KEY_DEVICE_ID, null)?.let { return it }
        val fallback = UUID.randomUUID().toString()
        sp.edit().putString(KEY_DEVICE_ID, fallback).apply()
        return fallback
    }
}
