package com.solvilix.bay.biz.words.speed.lorvalia.edit

/**
 * 侧边备忘录状态。
 *
 * - [subGoalKey] 选中的 sub goal key；null=未选
 * - [yearChoice] 目标年份；null=未选
 * - [deadline] 截止时间；null=未选
 */
data class SideMemo(
    val subGoalKey: Int? = null,
    val yearChoice: TargetYearChoice? = null,
    val deadline: DeadlineInfo? = null,
)
