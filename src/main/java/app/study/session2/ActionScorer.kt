/*
 * Replays a group's study actions to cancel the undone ones, then scores the remaining actions
 * into a fail score and an unknown flag. It also adds that score onto an item's running totals.
 * filterUndoneActions feeds computeResult, and mergeScore folds the result into a
 * RetentionAccumulator. A fail score of -1.0 marks an Easy-type answer, and it replaces the stored
 * count rather than adding to it.
 */
package app.study.session2

import review.state.RetentionAccumulator
import review.state.RetentionResult
import review.state.StudyAction

/**
 * 动作打分规则。
 * - 撤销动作的重放抵消
 * - Easy/EasyFromDetail → failScore 记为特殊值 -1.0（完全认识）
 */
object ActionScorer {

    /**
     * 累加到已有分数；本次结果为 -1.0（完全认识）时 failedCount 记为 -1.0。
     */
    fun mergeScore(
        existing: RetentionAccumulator,
        result: RetentionResult,
    ): RetentionAccumulator {
        // For example, an existing 1.5 plus a result of 1.0 gives 2.5, while a result of -1.0
        // gives -1.0 whatever the existing count was. Unknown counts always add.
        val newFailedCount = if (result.failScore == -1.0f) {
            -1.0f
        } else {
            existing.failedCount + result.failScore
        }
        return RetentionAccumulator(
            failedCount = newFailedCount,
            unknownCount = existing.unknownCount + result.unknownFlag,
        )
    }

    /**
     * undoneList 重放算法。
     * 输入动作列表，输出抵消撤销动作后的有效动作列表；撤销与栈顶不匹配时抛出 IllegalArgumentException。
     */
    fun filterUndoneActions(actions: List<StudyAction>): List<StudyAction> {
        // This stack holds the surviving actions. Each undo pops the top and must find the action
        // it reverses; otherwise require throws IllegalArgumentException, and requireNotNull does
        // the same when the stack is empty.
        val stack = ArrayDeque<StudyAction>()
        for (action in actions) {
            when (action) {
                StudyAction.Easy, StudyAction.EasyFromDetail -> {
                    // Easy 清空 stack 后入栈
                    stack.clear()
                    stack.addLast(action)
                }
                StudyAction.UndoEasy -> {
                    // 撤销栈顶的 Easy
                    val top = requireNotNull(stack.removeLastOrNull()) { "UndoEasy on empty stack" }
                    require(top == StudyAction.Easy) {
                        "UndoEasy expected Easy on top, got $top"
                    }
                }
                StudyAction.UndoEasyFromDetail -> {
                    // 撤销栈顶的 EasyFromDetail
                    val top = requireNotNull(stack.removeLastOrNull()) { "UndoEasyFromDetail on empty stack" }
                    require(top == StudyAction.EasyFromDetail) {
                        "UndoEasyFromDetail expected EasyFromDetail on top, got $top"
                    }
                    // 恢复到 ReadKnown 语义
                    stack.addLast(StudyAction.ReadKnown)
                }
                StudyAction.UndoUnknown -> {
                    // 撤销栈顶的 UndoNotSchedule
                    val top = requireNotNull(stack.removeLastOrNull()) { "UndoUnknown on empty stack" }
                    require(top == StudyAction.UndoNotSchedule) {
                        "UndoUnknown expected UndoNotSchedule on top, got $top"
                    }
                }
                else -> {
                    // 追加到 stack
                    stack.addLast(action)
                }
            }
        }
        // The returned list keeps the surviving actions in their input order.
        return stack.toList()
    }

    /**
     * 对单个组的有效动作列表计算分数。
     * 含 Easy/EasyFromDetail 时 failScore 为 -1.0，否则按加权公式累加。
     */
    fun computeResult(actions: List<StudyAction>): RetentionResult {
        val validActions = filterUndoneActions(actions)
        // Empty input, or a list where every action was undone, scores zero with no unknown flag.
        if (validActions.isEmpty()) {
            return RetentionResult(failScore = 0.0f, unknownFlag = 0)
        }

        // 统计各类动作
        var easyCount = 0
        var easyFromDetailCount = 0
        var readUnknownCount = 0
        var readTipCount = 0
        var readNotRemindCount = 0
        var spellSuccessWithTipCount = 0
        var undoNotScheduleCount = 0

        for (action in validActions) {
            when (action) {
                StudyAction.Easy -> easyCount++
                StudyAction.EasyFromDetail -> easyFromDetailCount++
                StudyAction.ReadUnknown -> readUnknownCount++
                StudyAction.ReadTip -> readTipCount++
                StudyAction.ReadNotRemind -> readNotRemindCount++
                StudyAction.SpellSuccessWithTip -> spellSuccessWithTipCount++
                StudyAction.UndoNotSchedule -> undoNotScheduleCount++
                else -> {}
            }
        }

        // 打分公式（含 Easy/EasyFromDetail 时为 -1.0）
        // failScore = 1.0f * read_unknown + 1.0f * read_tip + 1.0f * spellSuccessWithTip
        //           + 0.5f * read_notRemind + 1.0f * undoNotSchedule
        val failScore = if (easyCount <= 0 && easyFromDetailCount <= 0) {
            // For example, [ReadUnknown, ReadNotRemind, ReadTip] scores 1 + 0.5 + 1 = 2.5.
            // ReadKnown, ReadRemind and any action not counted above add nothing.
            readUnknownCount * 1.0f +
                readTipCount * 1.0f +
                spellSuccessWithTipCount * 1.0f +
                readNotRemindCount * 0.5f +
                undoNotScheduleCount * 1.0f
        } else {
            -1.0f
        }

        // ReadTip raises the score but not this flag, so [ReadTip] gives 1.0 with flag 0. Actions
        // that follow an Easy still set the flag, so [Easy, ReadUnknown] gives -1.0 with flag 1.
        val unknownFlag = if (readUnknownCount > 0 ||
            spellSuccessWithTipCount > 0 ||
            readNotRemindCount > 0 ||
            undoNotScheduleCount > 0
        ) 1 else 0

        return RetentionResult(failScore = failScore, unknownFlag = unknownFlag)
    }
}
