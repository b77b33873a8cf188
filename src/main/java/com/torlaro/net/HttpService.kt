/*
 * Declares the Retrofit endpoints as suspend functions: two JSON files resolved against the base
 * url, plus one form POST.
 */
package com.torlaro.net

import com.selvono.DownloadJsonBean
import com.torlaro.bean.AppUpdateBean
import com.torlaro.bean.UpdateBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface HttpService {
    companion object {
        const val url = "https://www.files-host.example/uploads/file/"
    }

    @GET("app_update.json")
    suspend fun getAppUpdate(): AppUpdateBean

    @GET("download.json")
    suspend fun getLabelList(): DownloadJsonBean

    @FormUrlEncoded
    @POST("https://www.pgyer.com/apiv2/app/check")
    suspend fun checkApp(@FieldMap bean: BaseRequestBean): UpdateBean

}
