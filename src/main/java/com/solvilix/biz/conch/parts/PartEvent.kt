/*
 * Closed set of events: Idle, correct-or-not feedback, PlayRenlaVio with a URL, a submit error
 * message, and GoSummary carrying course, section and correct ids.
 */
package com.solvilix.biz.conch.parts

sealed class PartEvent {
    object Idle : PartEvent()
    data class PlayFeedback(val correct: Boolean) : PartEvent()
    data class PlayRenlaVio(val url: String) : PartEvent()
    data class SubmitError(val message: String) : PartEvent()
    data class GoSummary(
        val courseId: String,
        val sectionId: String,
        val sectionIds: List<String>,
        val correctIds: List<String>
    ) : PartEvent()
}
