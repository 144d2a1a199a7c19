/*
 * One questionnaire question: a required id, its title, and the answer choices as plain strings in
 * options.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillQuestionnaireItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("options")
    val options: List<String> = emptyList(),
)
