/*
 * Maps each study action to a verdict, and each verdict combined with the current memory state to
 * the next state, which the placement decision uses. classifyAction is an exhaustive when with no
 * else branch, so a new StudyAction value must be added to one of its rows before the code
 * compiles.
 */
package app.study.session2

import review.state.MemoryState
import review.state.ReviewVerdict
import review.state.StudyAction

/**
 * 动作→状态机映射。
 * 判定动作为 Known（认识）/ Unknown（不认识）/ MarkSuccess（直接完成）/ Invalid（不触发状态转移），
 * 并据此计算下一个记忆状态。
 */
object ActionStateMachine {

    /**
     * 将单个动作判定为 ReviewVerdict。
     *
     * | 动作                                    | 判定     |
     * |-----------------------------------------|----------|
     * | ReadKnown, SpellSuccess,                | Known    |
     * | UndoEasyFromDetail, UndoUnknown         |          |
     * | ReadUnknown, ReadTip, ReadRemind,       | Unknown  |
     * | ReadNotRemind, SpellSuccessWithTip,     |          |
     * | UndoNotSchedule                         |          |
     * | NextWord, NextGroup, Exit, SpellTip,     | Invalid  |
     * | Pause, UndoEasy, StudyFinish            |          |
     * | Easy, EasyFromDetail                    | MarkSuccess |
     */
    fun classifyAction(action: StudyAction): ReviewVerdict = when (action) {
        StudyAction.ReadKnown,
        StudyAction.SpellSuccess,
        StudyAction.UndoEasyFromDetail,
        StudyAction.UndoUnknown,
        -> ReviewVerdict.Known

        StudyAction.ReadUnknown,
        StudyAction.ReadTip,
        StudyAction.ReadRemind,
        StudyAction.ReadNotRemind,
        StudyAction.SpellSuccessWithTip,
        StudyAction.UndoNotSchedule,
        -> ReviewVerdict.Unknown

        StudyAction.NextWord,
        StudyAction.NextGroup,
        StudyAction.Exit,
        StudyAction.SpellTip,
        StudyAction.Pause,
        StudyAction.UndoEasy,
        StudyAction.StudyFinish,
        -> ReviewVerdict.Invalid

        StudyAction.Easy,
        StudyAction.EasyFromDetail,
        -> ReviewVerdict.MarkSuccess
    }

    /**
     * 计算下一个记忆状态。
     */
    fun nextState(state: MemoryState, action: ReviewVerdict): MemoryState = when (action) {
        // A failed item needs two Known verdicts to finish: Fail goes to Test, then Test goes to
        // Success. An unlearned item finishes after one Known verdict.
        ReviewVerdict.Known -> when (state) {
            MemoryState.Unlearn -> MemoryState.Success
            MemoryState.Fail -> MemoryState.Test
            MemoryState.Test -> MemoryState.Success
            MemoryState.Success -> MemoryState.Success // idempotent
        }

        // An Unknown verdict never moves an item out of Success.
        ReviewVerdict.Unknown -> when (state) {
            MemoryState.Unlearn -> MemoryState.Fail
            MemoryState.Fail, MemoryState.Test -> MemoryState.Fail
            MemoryState.Success -> MemoryState.Success // guard
        }

        // This applies from any state, including Fail.
        ReviewVerdict.MarkSuccess -> MemoryState.Success

        ReviewVerdict.Invalid -> state // never change state
    }
}
