/*
 * Retrofit interface that fetches a raw response body from whatever absolute URL is passed per
 * call.
 */
package com.solvilix.bay.biz.words.speed.lexicon.common.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url
import rx.Observable

internal interface PdfDownloadApi {

    @GET
    fun downloadPdf(@Url url: String): Observable<ResponseBody>
}
