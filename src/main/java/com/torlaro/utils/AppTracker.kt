/*
 * Sends one launch ping per process to a tracking endpoint, with a device identifier and a token
 * as query parameters. reportLaunch guards with an atomic flag and does the network work on a
 * daemon thread. That thread calls getDeviceId, which prefers the system ANDROID_ID and otherwise
 * reuses or creates a random UUID stored in shared preferences.
 */
package com.torlaro.utils

import android.content.Context
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AppTracker {
    private const val TRACK_URL = "https://track.example/track.php"
    private const val TOKEN = "YOUR_TRACK_TOKEN"
    private const val PREF = "app_tracker"
    private const val KEY_DEVICE_ID = "device_id"

    private val reported = AtomicBoolean(false)

    // 每次进程只上报一次,后台线程,失败完全静默
    fun reportLaunch(context: Context) {
        // compareAndSet flips the flag only once, so repeated or concurrent calls after the first
        // return at once, even if that first request fails.
        if (!reported.compareAndSet(false, true)) return
        val app = context.applicationContext
        Thread {
            try {
                val device = getDeviceId(app)
                val url = "$TRACK_URL?type=app&device=" +
                        URLEncoder.encode(device, "UTF-8") + "&token=" + URLEncoder.encode(TOKEN, "UTF-8")
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                // Reading responseCode is what sends the request; its value is ignored.
                try { conn.responseCode } finally { conn.disconnect() }
            } catch (_: Throwable) { /* 静默 */ }
        }.apply {
            isDaemon = true
            name = "app-track"
        }.start()
    }

    // 优先 ANDROID_ID;取不到再用持久化随机 ID
    private fun getDeviceId(context: Context): String {
        try {
            @Suppress("HardwareIds")
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A blank, null or this one listed value falls through to the stored UUID.
            if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") return androidId
        } catch (_: Throwable) { }
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        sp.getString(KEY_DEVICE_ID, null)?.let { return it }
        val fallback = UUID.randomUUID().toString()
        sp.edit().putString(KEY_DEVICE_ID, fallback).apply()
        return fallback
    }
}
