/*
 * Applies user taps to an immutable ProfileDraft, and each action returns a copy, or the same
 * instance when nothing changes. The deadline's DeadlineSource drives most decisions: YEAR_DERIVED
 * dates follow the level, sub-goal and year, while other sources survive those changes.
 * selectGoalType also moves the sub-goal, year and derived deadline through examMemo and
 * improveMemo, so levels 1 and 2 each restore their own state.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

/**
 * 草稿的选择动作层：每个动作返回更新后的草稿。
 *
 * - **切换语义**：再点已选 = 无操作（返回原草稿）。
 * - **会话态按层隔离**：层 1 与层 2 各自记住自己的子目标、年份和年份派生的截止日。
 *
 * 纯函数 object、无 Android 依赖。
 */
object ProfileSelectionActions {

    /** 置位 [ProfileDraft.moreExpanded]（幂等，已置位再调不变）。 */
    fun expandMore(draft: ProfileDraft): ProfileDraft =
        if (draft.moreExpanded) draft else draft.copy(moreExpanded = true)

    /**
     * 选"我的目标"层级。切换语义：再点已选=无操作。
     * 离开层 1/2 时把当前子目标、年份和年份派生的截止日记进该层的会话内存；
     * 进入层 1/2 时取回该层记住的选择，其它层级从空开始。非年份派生的截止日保留。
     */
    fun selectGoalType(draft: ProfileDraft, level: Int): ProfileDraft =
        if (level == draft.goalType) draft          // 切换语义：再点已选=无操作
        else {
            // 记住将离开层的选择，另一层的会话内存不变；再取到目标层记住的选择。
            val leaving = draft.goalType
            // Example: leaving level 1 with sub-goal 5, a year and a YEAR_DERIVED date stores all
            // three in examMemo. A MANUAL deadline is not stored and stays on the draft instead,
            // and improveMemo passes through untouched.
            val sub1Memo = if (leaving == 1) SideMemo(draft.subGoalKey, draft.yearChoice, draft.deadline?.takeIf { it.source == DeadlineSource.YEAR_DERIVED }) else draft.examMemo
            val sub2Memo = if (leaving == 2) SideMemo(draft.subGoalKey, draft.yearChoice, draft.deadline?.takeIf { it.source == DeadlineSource.YEAR_DERIVED }) else draft.improveMemo
            // Levels other than 1 and 2 start from a default SideMemo() rather than any remembered
            // state.
            val target = when (level) {
                1 -> sub1Memo
                2 -> sub2Memo
                else -> SideMemo()
            }
            draft.copy(
                goalType = level,
                subGoalKey = target.subGoalKey,
                yearChoice = target.yearChoice,
                // 非年份派生的截止日沿用，否则取目标层记住的。
                deadline = draft.deadline?.takeIf { it.source != DeadlineSource.YEAR_DERIVED } ?: target.deadline,
                // 会话内存（各管各的，切层不清）。
                examMemo = sub1Memo,
                improveMemo = sub2Memo,
            )
        }

    /** 选身份。切换语义：再点已选=无操作；只改身份，其余不动。 */
    fun selectIdentity(draft: ProfileDraft, goalKey: Int): ProfileDraft =
        if (goalKey == draft.identityKey) draft else
            draft.copy(
                identityKey = goalKey,
            )

    /**
     * 选子目标。再点当前子目标且已有层级 = 无操作。
     * 还没有层级时用 [implicitLevel]。换了子目标就清空年份；旧截止日是年份派生的换成 [defaultDeadline]，其它保留。
     */
    fun selectSubGoal(
        draft: ProfileDraft,
        subGoalKey: Int,
        implicitLevel: Int,
        defaultDeadline: DeadlineInfo?,
    ): ProfileDraft {
        // With no level yet, a tap on the same key falls through, so the level gets set to
        // implicitLevel.
        if (subGoalKey == draft.subGoalKey && draft.goalType != null) return draft  // 再点当前子目标 = 无操作
        // 年份派生的截止日随子目标换成传入的默认日期；手选等其它来源保留。
        val carried = if (draft.deadline?.source == DeadlineSource.YEAR_DERIVED) defaultDeadline else draft.deadline
        val baseLevel = draft.goalType ?: implicitLevel
        // yearMatched can only be true here when goalType was null, which keeps the year and
        // deadline the earlier selection produced.
        val yearMatched = subGoalKey == draft.subGoalKey
        return draft.copy(
            goalType = baseLevel,
            subGoalKey = subGoalKey,
            // 同一子目标（只在还没层级时走到这里）保留年份与截止日。
            yearChoice = if (yearMatched) draft.yearChoice else null,
            deadline = if (yearMatched) draft.deadline else carried,
        )
    }

    /**
     * 选目标年份。年份带非空的 defaultGoalDeadline 时用它作年份派生的截止日；
     * 否则非年份派生的截止日保留，旧的年份派生截止日换成 [defaultFallbackDeadline]。
     * **再点当前已选年份 = 无操作**（返回原 draft）。
     */
    fun selectYear(draft: ProfileDraft, choice: TargetYearChoice, defaultFallbackDeadline: DeadlineInfo?): ProfileDraft {
        // Choices compare by data-class equality over name, goalTargetYear and
        // defaultGoalDeadline.
        if (choice == draft.yearChoice) return draft           // 再点当前年份 = 无操作（同 selectSubGoal 的再点幂等）
        // An empty defaultGoalDeadline counts as absent.
        val newDeadline = choice.defaultGoalDeadline?.takeIf { it.isNotEmpty() }?.let { DeadlineInfo(it, DeadlineSource.YEAR_DERIVED) }
            // 年份没给默认日：非年份派生（含没有）的截止日原样保留，年份派生的换成兜底值。
            ?: if (draft.deadline?.source != DeadlineSource.YEAR_DERIVED) draft.deadline else defaultFallbackDeadline
        return draft.copy(yearChoice = choice, deadline = newDeadline)
    }

    /** 选截止日（手选）。 */
    fun pickDeadline(draft: ProfileDraft, deadline: String): ProfileDraft =
        draft.copy(deadline = DeadlineInfo(deadline, DeadlineSource.MANUAL))
}
