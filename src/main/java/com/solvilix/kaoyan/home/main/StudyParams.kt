/*
 * Holds the counts that WordReviewProgressView shows.
 */
package com.solvilix.kaoyan.home.main

/**
 * 单词卡片上的复习进度（Bar A）。
 */
data class StudyParams(
    val reviewed: Int,
    val total: Int
) {
    /** 没有要复习的单词时不展示 */
    val isEmpty: Boolean
        get() = total <= 0

    /**
     * A total of zero or less gives 0; 30 of 40 gives 0.75, and 50 of 40 clamps to 1.
     */
    fun getRatio(): Float = if (total <= 0) 0f else (reviewed.toFloat() / total).coerceIn(0f, 1f)
}
