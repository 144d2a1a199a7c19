package com.solvilix.biz.base.ws.api.memory

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/** The memory aid of a knowledge point in a study plan. */
interface MemoryApi {

    @GET("/memory/knowledge_points/{point_id}/content")
    fun getMemoryContent(
        @Path("point_id") pointId: String,
        @Query("plan_id") planId: String
    ): Observable<MemoryContent>
}
