package com.solvilix.bay.biz.words.speed.lorvalia.edit

/** 用户正在编辑的学习画像草稿。 */
data class ProfileDraft(
    val identityKey: Int?,
    val goalType: Int?,
    val subGoalKey: Int?,
    val yearChoice: TargetYearChoice?,
    val deadline: DeadlineInfo?,
    val examMemo: SideMemo = SideMemo(),
    val improveMemo: SideMemo = SideMemo(),
    val moreExpanded: Boolean = false)
