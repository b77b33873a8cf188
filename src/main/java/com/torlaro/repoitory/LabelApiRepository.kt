/*
 * Exposes the label list as a cold Flow.
 */
package com.torlaro.repoitory

import com.fd.baselib.view.BaseRepository
import com.selvono.DownloadJsonBean
import com.torlaro.common.di.NetworkModule
import com.torlaro.net.HttpService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object LabelApiRepository : BaseRepository() {

    /**
     * Each collection gets a service from NetworkModule, runs the GET and emits one
     * DownloadJsonBean, and a failed request throws to the collector.
     */
    fun getLableList(): Flow<DownloadJsonBean> = flow {
        val service: HttpService = NetworkModule.instance.provideApiService()
        emit(service.getLabelList())
    }
}
