/*
 * Declares two Retrofit suspend GET calls that differ only in path. Each sends the query text as
 * the word parameter and parses the reply into a VocabSearchResponse.
 */
package com.solvilix.kaoyan.search.api

import com.solvilix.kaoyan.search.model.VocabSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface VocabSearchApi {
    @GET("/postgraduate/vocabs/search-chinese")
    suspend fun searchChinese(
        @Query("word") word: String,
    ): VocabSearchResponse

    @GET("/postgraduate/vocabs/search-english")
    suspend fun searchEnglish(
        @Query("word") word: String,
    ): VocabSearchResponse
}
