package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

/**
 * `GET /wordslearning/user_profiles/v2/choices` — the questions behind the
 * profile interview.
 */
@Keep
data class ProfileChoices(
    val identity: IdentityQuestion?,
    val goal: GoalQuestion?,
    @SerializedName("goal_target_year_question_and_choices")
    val goalTargetYearQuestionAndChoices: List<TargetYearQuestion>?,
) : ApiModel() {

    /** The year question for the goal group [goalKey], if any. */
    fun yearQuestionFor(goalKey: Int?): TargetYearQuestion? {
        // A null key returns null up front, so it never matches an entry.
        if (goalKey == null) return null
        // The first entry wins if two share a key; a missing list gives null.
        return goalTargetYearQuestionAndChoices?.firstOrNull { it.goalKey == goalKey }
    }
}
