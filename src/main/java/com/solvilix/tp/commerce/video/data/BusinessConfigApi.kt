/*
 * Retrofit interface that fetches the ad banner config as an RxJava Observable.
 */
package com.solvilix.tp.commerce.video.data

import retrofit2.http.GET

import rx.Observable

interface BusinessConfigApi {

    /**
     * 获取广告栏的配置信息
     */
    @GET("/postgraduate/public_class/video-ad-banner/config")
    fun fetch(): Observable<AdBannerConfig>

}
