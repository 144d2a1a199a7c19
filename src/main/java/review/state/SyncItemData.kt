/*
 * Bundles an item's memory state with its failed and unknown counts.
 */
package review.state

data class SyncItemData(
    val schedule: MemoryState, // DFA state
    val failedCount: Float,
    val unknownCount: Int,
)
