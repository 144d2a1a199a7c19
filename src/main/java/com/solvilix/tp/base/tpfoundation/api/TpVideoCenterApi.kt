package com.solvilix.tp.base.tpfoundation.api

import com.solvilix.tp.base.tpfoundation.api.model.VideoAnswer
import com.solvilix.tp.base.tpfoundation.api.model.VideoKeyPoints
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

/**
 * The video center: a video's key points (its URL and in-video questions) and the answers to them.
 * The paths are guessed; no caller names them.
 */
interface TpVideoCenterApi {

    @GET("/tp/video_center/videos/{video_id}")
    fun fetchVideoKeyPoints(@Path("video_id") videoId: String): Observable<VideoKeyPoints>

    @POST("/tp/video_center/answers")
    fun uploadVideoAnswer(@Body answer: VideoAnswer): Observable<Unit>
}
