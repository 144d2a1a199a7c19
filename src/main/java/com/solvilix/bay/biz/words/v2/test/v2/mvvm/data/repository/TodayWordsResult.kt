/*
 * Outcome of loading today's words: Success carries the response, SuccessWithDistractions also
 * carries a list of distractors, and Error wraps the exception that was caught.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository

import com.solvilix.bay.biz.words.v2.test.api.WordTestApi

sealed class TodayWordsResult {

    data class Success(val todayWords: WordTestApi.TodayWordsResp) : TodayWordsResult()

    data class SuccessWithDistractions(val todayWords: WordTestApi.TodayWordsResp,
                                       val distractions: List<WordTestApi.VocabDistractor>
    ) : TodayWordsResult()

    data class Error(val exception: Exception) : TodayWordsResult()
}
