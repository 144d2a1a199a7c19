package com.solvilix.biz.base.tpfoundation.api

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.tp.base.tpfoundation.api.model.VideoTagsWrapper
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/** The paragraph marks (start second and description) of a recorded video. The path is guessed; no caller names it. */
interface VideoTagApi {

    @GET("/tp/video_center/video_tags")
    fun videoTags(@Query("is_private") isPrivate: Int, @Query("video_name") videoName: String): Observable<VideoTagsWrapper>

    companion object {
        fun instance(context: Context): VideoTagApi = SBClient.getInstanceV3(context).client.create(VideoTagApi::class.java)
    }
}
