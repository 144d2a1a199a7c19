package com.solvilix.bay.biz.words.v2.setting.font

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import rx.Observable

/**
 * Font Download API Interface
 * Downloads font files from the asset server
 */
interface FontDownloadApi {
    /**
     * Streaming reads the body incrementally instead of loading the whole font file into memory
     * first.
     */
    @Streaming
    @GET
    fun downloadFont(@Url url: String): Observable<ResponseBody>
}
