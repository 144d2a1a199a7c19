/*
 * Pairs a fractional failed count with an integer unknown count.
 */
package review.state

data class RetentionAccumulator(
    val failedCount: Float,
    val unknownCount: Int,
)
