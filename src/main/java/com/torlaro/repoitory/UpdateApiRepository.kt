/*
 * Exposes the app update file as a cold Flow.
 */
package com.torlaro.repoitory

import com.fd.baselib.view.BaseRepository
import com.torlaro.bean.AppUpdateBean
import com.torlaro.common.di.NetworkModule
import com.torlaro.net.HttpService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object UpdateApiRepository : BaseRepository() {

    /**
     * Each collection gets a service from NetworkModule, runs the GET and emits one AppUpdateBean,
     * and a failed request throws to the collector.
     */
    fun getAppUpdate(): Flow<AppUpdateBean> = flow {
        val service: HttpService = NetworkModule.instance.provideApiService()
        emit(service.getAppUpdate())
    }
}
