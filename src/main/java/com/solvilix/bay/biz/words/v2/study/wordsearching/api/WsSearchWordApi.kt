/*
 * Retrofit endpoint that looks up a word's senses with a GET query and emits the vocabulary data
 * as an RxJava Observable.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.api

import com.solvilix.biz.common.api.V3VocabularyApi
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface WsSearchWordApi {

    @GET("/abc/words/search/senses")
    fun fetchVocabulary(@Query("vocabulary_content") word: String): Observable<V3VocabularyApi.VocData>

}
