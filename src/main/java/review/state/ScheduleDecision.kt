/*
 * Internal record of a memory-state transition and the resulting item placement.
 */
package review.state

import com.solvilix.bay.biz.words.v2.study.nice.domain.model.ItemPlacement

internal data class ScheduleDecision(
    val previousState: MemoryState,
    val nextState: MemoryState,
    val placement: ItemPlacement,
)
