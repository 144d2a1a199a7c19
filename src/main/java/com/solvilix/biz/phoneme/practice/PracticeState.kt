/*
 * Screen states for practice: Initial before loading, a word or sentence success state, or an
 * Error carrying a message.
 */
package com.solvilix.biz.phoneme.practice

import com.solvilix.biz.phoneme.data.model.PracticeContentSentence
import com.solvilix.biz.phoneme.data.model.PracticeContentWord

sealed class PracticeState {
    object Initial : PracticeState()
    /**
     * A word state holds a whole group while a sentence state holds one item; both track position
     * and keep results by string key.
     */
    data class SuccessWord(
        val currentGroup: List<PracticeContentWord>,
        val currentIndex: Int,
        val total: Int,
        val results: Map<String, PracticeResult>,
        val worstPhoneme: String?,
        val tipContent: String?
    ) : PracticeState()
    data class SuccessSentence(
        val currentContent: PracticeContentSentence,
        val currentIndex: Int,
        val total: Int,
        val results: Map<String, PracticeResult>,
        val worstPhoneme: String?,
        val tipContent: String?
    ) : PracticeState()
    data class Error(val message: String) : PracticeState()
}
