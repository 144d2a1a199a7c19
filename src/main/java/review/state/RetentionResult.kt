/*
 * Holds a fractional fail score alongside an integer unknown flag.
 */
package review.state

data class RetentionResult(
    val failScore: Float,
    val unknownFlag: Int,
)
