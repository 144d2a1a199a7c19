/*
 * Review load state: loading, success holding the fetched Review, or an error message.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.data.model.Review

/**
 * 回顾加载状态
 */
sealed class ReviewLoadState {
    object Loading : ReviewLoadState()
    data class Success(val review: Review) : ReviewLoadState()
    data class Error(val message: String) : ReviewLoadState()
}
