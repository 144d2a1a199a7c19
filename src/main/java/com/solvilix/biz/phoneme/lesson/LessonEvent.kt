/*
 * Event type that carries a phoneme ID, used to navigate to the phoneme index.
 */
package com.solvilix.biz.phoneme.lesson

/**
 * 课程页事件
 */
sealed class LessonEvent {
    data class GoPhonemeIndex(val phonemeId: String) : LessonEvent()
}
