/*
 * Practice signals: idle, open review with a finished flag, or praise by stars.
 */
package com.solvilix.biz.phoneme.practice

sealed class PracticeEvent {
    object Idle : PracticeEvent()
    data class GoReview(val isFinished: Boolean) : PracticeEvent()
    data class PlayScorePraise(val starNum: Int) : PracticeEvent()
}
