/*
 * Item counters saved before an answer so goBack can restore them.
 */
package study.schedule

internal data class RetentionSnapshot(
    val itemId: String,
    val failedCount: Float,
    val unknownCount: Int,
)
