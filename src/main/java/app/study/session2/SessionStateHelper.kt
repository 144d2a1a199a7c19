/*
 * Treats Success as finished and turns it back into Unlearn; any other state passes through
 * unchanged.
 */
package app.study.session2

import review.state.MemoryState

/**
 * 会话状态重置：Success 状态重置为 Unlearn。
 */
object SessionStateHelper {
    fun isFinished(state: MemoryState): Boolean = state == MemoryState.Success

    fun resetIfFinished(state: MemoryState): MemoryState {
        return if (isFinished(state)) MemoryState.Unlearn else state
    }
}
