package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

/** A goal category: a major bucket ([type]: 1 exam / 2 improve) + its sub-goals. */
@Keep
data class GoalTypeChoice(
    val type: Int,
    val name: String,
    val sub: List<SubGoalChoice>?,
) : ApiModel() {
    /**
     * Known values of type; compare against these instead of raw numbers.
     */
    companion object {
        const val TYPE_EXAM = 1
        const val TYPE_IMPROVE = 2
    }
}
