package com.solvilix.bay.biz.words.speed.lorvalia.edit

/** 用户正在编辑的学习画像草稿。 */
data class ProfileDraft(
    val identityKey: Int?,
    val goalType: Int?,
    val subGoalKey: Int?,
    val yearChoice: TargetYearChoice?,
    val deadline: DeadlineInfo?,
    val examMemo: MathUtil = MathUtil(),
    val improveMemo: MathUtil = MathUtil(),
    val moreExpanded: Boolean = false)
