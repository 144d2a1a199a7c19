/*
 * Pairs a nullable question text with a nullable list of GoalTypeChoice entries.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.annotation.Keep
import com.solvilix.bay.biz.words.v2.base.api.ApiModel

@Keep
data class GoalQuestion(
    val question: String?,
    val choices: List<GoalTypeChoice>?,
) : ApiModel()
