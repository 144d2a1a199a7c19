/*
 * Pairs a list of identifiable items with an integer cursor.
 */
package study.queue

data class QueueSnapshot<T : Identifiable>(
    val items: List<T>,
    val cursor: Int
)
