package com.solvilix.kaoyan.feedback

import androidx.annotation.Keep
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit API for the feedback ticket capabilities.
 */
@Keep
internal interface ScreenshotCapabilitiesApi {

    /**
     * Fetches the feedback capabilities for [biz].
     */
    @GET("/feedback_ticket/feedback_capabilities")
    fun fetch(@Query("biz") biz: String = "kaoyan"): Observable<JsonObject>
}
