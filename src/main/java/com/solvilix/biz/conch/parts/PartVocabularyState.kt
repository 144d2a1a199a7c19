/*
 * Models the screen state: InitialState until a load finishes, Question with a snapshot of the
 * current question and its resolved choices, answer and stem, or Error holding the failure.
 */
package com.solvilix.biz.conch.parts

import com.solvilix.biz.conch.api.model.Section

sealed class PartVocabularyState {
    object InitialState : PartVocabularyState()
    data class Question(
        val section: Section,
        val question: com.solvilix.biz.conch.api.model.Question,
        val questionIndex: Int,
        val isListenMode: Boolean,
        val showFullWord: Boolean,
        val showAnalysis: Boolean,
        val selectedOptionIndex: Int,
        val choices: List<String>,
        val answerIndex: Int,
        val stem: String?,
    ) : PartVocabularyState()
    data class Error(val cause: Throwable) : PartVocabularyState()
}
