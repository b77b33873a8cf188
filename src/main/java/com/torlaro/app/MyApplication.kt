/*
 * Application subclass that, when the process starts, stores itself in a companion context,
 * initializes AppStorage with it and starts Bugly crash reporting.
 */
package com.torlaro.app

import android.app.Application
import android.content.Context
import com.global.AppStorage
import com.tencent.bugly.crashreport.CrashReport

class MyApplication : Application() {
    companion object {
        /**
         * Assigned in onCreate; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        AppStorage.initialize(this)

        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            false
        )
    }

}
