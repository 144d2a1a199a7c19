package com.solvilix.biz.phoneme.comparison

/**
 * One-off UI actions; PlayAnswerFeedback carries whether the answer was correct.
 */
sealed class ViewEvent {
    object OpenPracticeEvent : ViewEvent()
    data class PlayAnswerFeedback(val correct: Boolean) : ViewEvent()
}
