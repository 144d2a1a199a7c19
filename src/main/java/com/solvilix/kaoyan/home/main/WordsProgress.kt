/*
 * Holds finished and total word counts, formats them as text or a ratio, and carries review data
 * that can be copied between instances with the same non-empty identity.
 */
package com.solvilix.kaoyan.home.main

import java.util.Locale

data class WordsProgress(
    val finishedCount: Int,
    val totalCount: Int,
    val review: StudyParams? = null,
    val experimentGroup: String? = null,
    val identity: String = "",
) {
    fun getProgressText(): String = "${finishedCount}/${totalCount} 词"

    fun getProgressPercentText(): String {
        // A total of 0 or less gives 0.0%; the value is not clamped, so 150 of 100 gives 150.0%.
        val percent = if (totalCount <= 0) 0f else finishedCount * 100f / totalCount
        return String.format(Locale.US, "%.1f%%", percent)
    }

    fun getCompletionRatio(): Float {
        if (totalCount <= 0) {
            return 0f
        }
        return (finishedCount.toFloat() / totalCount).coerceIn(0f, 1f)
    }

    fun withReviewFrom(other: WordsProgress?): WordsProgress {
        // When the identities match, other's review and experimentGroup replace these fields even
        // if they are null.
        if (identity.isEmpty() || other == null || identity != other.identity) {
            return this
        }
        return copy(
            review = other.review,
            experimentGroup = other.experimentGroup,
        )
    }
}
