/*
 * Converts a saved profile into a ProfileDraft and checks drafts. createDraft turns null or empty
 * fields into null, and a year with no matching candidate also becomes null. isDraftComplete and
 * hasChanges look only at the selection, year and deadline fields, so memo and expansion edits
 * never count as changes.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

object ProfileDraftHelper {
    /** 由已保存的画像生成草稿；年份按 goalTargetYear 在 [yearCandidates] 中匹配。 */
    fun createDraft(profile: SavedProfile?, yearCandidates: List<TargetYearChoice>): ProfileDraft {
        // 空字符串视为未填写
        val pgty: String? = profile?.goalTargetYear?.ifEmpty { null }
        // A null profile yields a draft with every selection null and default memos.
        return ProfileDraft(
            identityKey = profile?.identity?.key,
            goalType = profile?.goal?.type,
            subGoalKey = profile?.goal?.key,
            yearChoice = pgty?.let { targetYear ->
                yearCandidates.firstOrNull { it.goalTargetYear == targetYear }
            },
            deadline = profile?.goalDeadline?.ifEmpty{
                null
            }?.let {
                // Only a non-empty saved deadline reaches here, and it is tagged SAVED.
                DeadlineInfo(date = it, source = DeadlineSource.SAVED)
            }
        )
    }

    /** 身份、目标类型、子目标均已选择时草稿才算完整。 */
    fun isDraftComplete(draft: ProfileDraft): Boolean =
        draft.identityKey != null && draft.goalType != null && draft.subGoalKey != null

    /** 比较身份、目标类型、子目标、目标年份和期限日期，任一不同即视为有改动。 */
    fun hasChanges(draft: ProfileDraft, initial: ProfileDraft): Boolean =
        draft.identityKey != initial.identityKey ||
            draft.goalType != initial.goalType ||
            draft.subGoalKey != initial.subGoalKey ||
            (draft.yearChoice?.goalTargetYear) != (initial.yearChoice?.goalTargetYear) ||
            draft.deadline?.date != initial.deadline?.date
}
