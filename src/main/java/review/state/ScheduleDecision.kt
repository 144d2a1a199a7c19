package review.state

import com.solvilix.bay.biz.words.v2.study.nice.domain.model.ItemPlacement

/**
 * Keeps both states so callers can tell whether a transition happened.
 */
data class ScheduleDecision(
    val oldState: MemoryState,
    val newState: MemoryState,
    val placement: ItemPlacement,
)
