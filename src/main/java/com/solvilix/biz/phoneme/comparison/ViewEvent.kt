package com.solvilix.biz.phoneme.comparison

/**
 * One-off UI actions; AnswerFeedbackEvent carries whether the answer was correct.
 */
sealed class ViewEvent {
    object OpenPracticeEvent : ViewEvent()
    data class AnswerFeedbackEvent(val correct: Boolean) : ViewEvent()
}
