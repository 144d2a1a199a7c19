/*
 * Review page state. Success bundles the Review with UserInfo, the lesson's index and the total
 * lesson count, while an error carries only a message.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.data.model.Review
import userprofile.UserInfo

/**
 * 回顾页 UI 状态机
 */
sealed class ReviewPageState {
    object Loading : ReviewPageState()
    data class Success(
        val review: Review,
        val user: UserInfo,
        val lessonIndex: Int,
        val totalLessonCount: Int
    ) : ReviewPageState()
    data class Error(val message: String) : ReviewPageState()
}
