/*
 * Builds one Retrofit HttpService the first time retrofit is read and returns that same instance
 * on every later read. The service is backed by an OkHttp client with 30-second timeouts and
 * body-level logging, and it parses responses with Gson against HttpService.url.
 */
package com.torlaro.net

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiCall {

    /**
     * The value is in milliseconds: 30 * 1000 = 30000, so each timeout set below is 30 seconds.
     */
    private const val DEFAULT_TIMEOUT = 30 * 1000 //超时时间


    private lateinit var SERVICE: HttpService

    val retrofit: HttpService
        get() {
            // The first read builds and stores the service, and later reads go straight to the
            // return.
            if (!::SERVICE.isInitialized) {
                val retrofit = Retrofit.Builder()
                    .client(getOkHttp())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(HttpService.url)
                    .build()
                SERVICE = retrofit.create(HttpService::class.java)
            }
            return SERVICE
        }


    /**
     * Each call returns a new client, and the getter calls it only when it first builds the
     * service.
     */
    fun getOkHttp(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        //设置请求超时和读写的超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        //日志拦截器
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))

        return builder.build()
    }


    /**
     * Builds a TLS socket factory whose only trust manager is TrustAllCerts.
     */
    private fun createSSLSocketFactory(): SSLSocketFactory {
        lateinit var ssfFactory: SSLSocketFactory
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
            print("SSL错误：" + e.message)
        }
        return ssfFactory
    }
}
