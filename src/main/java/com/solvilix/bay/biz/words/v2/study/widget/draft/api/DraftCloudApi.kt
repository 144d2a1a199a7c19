/*
 * Defines Retrofit endpoints that return RxJava Observables for handwritten vocab notes. getNote
 * fetches one note by a query key, getNoteExistence checks a batch of keys sent in the body, and
 * postNote uploads a note and returns its response as raw JSON.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft.api

import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface DraftCloudApi {
    @GET("/wordslearning/user_vocab_handwritten_notes")
    fun getNote(@Query("key") key: String): Observable<DraftCloudNote>

    @POST("/wordslearning/user_vocab_handwritten_notes/existence")
    fun getNoteExistence(@Body req: DraftCloudExistenceReq): Observable<DraftCloudExistence>

    @POST("/wordslearning/user_vocab_handwritten_notes")
    fun postNote(@Body req: DraftCloudNoteReq): Observable<JsonElement>
}
