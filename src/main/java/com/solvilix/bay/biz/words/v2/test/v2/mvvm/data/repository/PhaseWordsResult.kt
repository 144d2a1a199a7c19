/*
 * Outcome of loading phase words: Success carries the response, SuccessWithDistractions also
 * carries a list of distractors, and Error wraps the exception that was caught.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository

import com.solvilix.bay.biz.words.v2.test.api.WordTestApi

sealed class PhaseWordsResult {

    data class Success(val phaseWords: WordTestApi.PhaseWordsResp) : PhaseWordsResult()

    data class SuccessWithDistractions(val phaseWords: WordTestApi.PhaseWordsResp,
                                       val distractions: List<WordTestApi.VocabDistractor>
    ) : PhaseWordsResult()

    data class Error(val exception: Exception) : PhaseWordsResult()
}
