/*
 * Gives out the shared HTTP service and OkHttp client held by ApiCall. The companion hands
 * BaseSingleton the constructor reference, so the module itself comes from there.
 */
package com.torlaro.common.di

import com.fd.baselib.utils.BaseSingleton
import com.torlaro.net.ApiCall
import com.torlaro.net.HttpService
import okhttp3.OkHttpClient
import kotlin.reflect.KFunction

class NetworkModule {

    fun provideApiService(): HttpService {
        return ApiCall.retrofit
    }

    fun provideOkHttp(): OkHttpClient {
        return ApiCall.getOkHttp()
    }

    companion object : BaseSingleton<NetworkModule>() {
        override val creator: KFunction<NetworkModule> = ::NetworkModule
    }

}
