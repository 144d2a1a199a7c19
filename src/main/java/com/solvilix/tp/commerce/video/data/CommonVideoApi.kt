/*
 * Retrofit interface that loads a common video's info, with the resource id as a path segment.
 */
package com.solvilix.tp.commerce.video.data

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Observable

interface CommonVideoApi {

    @GET("/postgraduate/common_video/{resource_id}")
    fun fetch(@Path("resource_id") resourceId: String): Observable<CommonVideoInfo>

}
