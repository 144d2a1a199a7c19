package com.solvilix.biz.phoneme.phoneme

import com.solvilix.biz.phoneme.data.model.PracticeWord

/**
 * PhonemePracticeState
 */

sealed class PracticeState {
    object Loading : PracticeState()

    /**
     * Each Success is a whole snapshot. All fields are vals, so use copy() to change one.
     */
    data class Success(
        val word: PracticeWord,        // 当前word
        val practiceIdx: Int,
        val totalWords: Int,
        val recordUrl: String?,
        val scoreLevel: Int
    ) : PracticeState()

    data class Error(val message: String) : PracticeState()

}
