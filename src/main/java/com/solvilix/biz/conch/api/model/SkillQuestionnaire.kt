/*
 * Holds the questionnaire's questions, each a SkillQuestionnaireItem, from the questions key.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillQuestionnaire(
    @SerializedName("questions")
    val questions: List<SkillQuestionnaireItem> = emptyList(),
)
