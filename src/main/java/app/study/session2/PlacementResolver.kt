/*
 * Decides an item's next memory state and its queue placement from its current state and its last
 * action.
 */
package app.study.session2

import com.solvilix.bay.biz.words.v2.study.nice.domain.model.ItemPlacement
import review.state.MemoryState
import review.state.ScheduleDecision
import review.state.StudyAction

/**
 * 最终放置决策。
 */
internal object PlacementResolver {

    fun resolvePlacement(
        currentState: MemoryState,
        lastAction: StudyAction,
    ): ScheduleDecision {
        // Pause → STAY，状态不变
        if (lastAction == StudyAction.Pause) {
            // Pause returns before classification, so its state and placement never depend on the
            // state machine.
            return ScheduleDecision(
                previousState = currentState,
                nextState = currentState,
                placement = ItemPlacement.STAY,
            )
        }

        // 按动作判定计算下一个状态
        val nextState = ActionStateMachine.nextState(
            state = currentState,
            action = ActionStateMachine.classifyAction(lastAction),
        )

        // The order of checks matters here. Exit is checked first, and because its verdict is
        // Invalid it keeps the current state, so an exiting item goes to OFFER_FIRST even if it is
        // already in Success.
        val placement = when {
            // Exit → OFFER_FIRST
            lastAction == StudyAction.Exit -> ItemPlacement.OFFER_FIRST
            // 完成 → FINISH
            nextState == MemoryState.Success -> ItemPlacement.FINISH
            // 失败 → OFFER_UNKNOWN
            nextState == MemoryState.Fail -> ItemPlacement.OFFER_UNKNOWN
            // 待测试 → OFFER_KNOWN
            nextState == MemoryState.Test -> ItemPlacement.OFFER_KNOWN
            // 未学 → STAY
            nextState == MemoryState.Unlearn -> ItemPlacement.STAY
            else -> ItemPlacement.STAY
        }

        return ScheduleDecision(
            previousState = currentState,
            nextState = nextState,
            placement = placement,
        )
    }
}
