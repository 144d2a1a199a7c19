package com.solvilix.bay.biz.words.speed.lorvalia.edit

/**
 * 提交请求体映射。
 *
 * identity / goal 取自 [ProfileDraft]，缺失时抛出 [IllegalArgumentException]；
 * deadline **优先取 draft（用户本次编辑）当前态**，仅当 draft 对应字段为空时回落 [profile]（既存资料）；
 * 目标年份只取 draft。
 */
object ProfileSubmitMapper {
fun toBody(draft: ProfileDraft, profile: SavedProfile?): ProfileSubmitBody {
    val identityKey = draft.identityKey
        ?: throw IllegalArgumentException("identity 未选齐，不应触发提交")
    val subGoalKey = draft.subGoalKey
        ?: throw IllegalArgumentException("goal 未选齐，不应触发提交")
    // deadline 优先用户本次编辑，仅为空时回落既存资料
    val deadline = draft.deadline?.date?.takeIf { it.isNotEmpty() }
        ?: profile?.goalDeadline?.takeIf { it.isNotEmpty() }
    // Target year comes only from the draft, so it is sent as null when unselected, even if the
    // saved profile has one.
    val targetYear = draft.yearChoice?.goalTargetYear
    return ProfileSubmitBody(identityKey, subGoalKey, targetYear, deadline)
}
}
