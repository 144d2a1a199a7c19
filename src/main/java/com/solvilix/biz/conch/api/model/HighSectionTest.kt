/*
 * Bundles a section test: its main material, its exam questions and an optional task, with empty
 * defaults when built in Kotlin.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighSectionTest(
    @SerializedName("main_material")val mainMaterial: HighMainMaterial = HighMainMaterial(),
    @SerializedName("exam_question")val examQuestion: List<ExamQuestion> = emptyList(),
    @SerializedName("task")val task: Task? = null
)
