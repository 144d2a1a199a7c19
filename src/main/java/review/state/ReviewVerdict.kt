/*
 * Closed set of four review verdicts, matchable exhaustively in when.
 */
package review.state

sealed class ReviewVerdict {
    data object MarkSuccess : ReviewVerdict()
    data object Unknown : ReviewVerdict()
    data object Known : ReviewVerdict()
    data object Invalid : ReviewVerdict()
}
