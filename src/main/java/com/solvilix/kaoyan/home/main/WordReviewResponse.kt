package com.solvilix.kaoyan.home.main

import androidx.annotation.Keep

/**
 * 当前单词书的复习进度：今日已复习数与应复习总数。
 */
@Keep
data class WordReviewResponse(
    val reviewedCount: Int = 0,
    val reviewCount: Int = 0
)
