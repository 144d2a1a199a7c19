/*
 * Lesson page state: loading, success holding the fetched LessonDetail, or an error message.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.data.model.LessonDetail

/**
 * 课程页 UI 状态机
 */
sealed class LessonResult {
    object Loading : LessonResult()
    data class Success(val lesson: LessonDetail) : LessonResult()
    data class Error(val message: String) : LessonResult()
}
