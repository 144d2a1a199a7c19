/*
 * Pairs a main material with a text question under their JSON keys.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both properties default to empty instances.
 */
@Keep
data class HighSectionArticle(
    @SerializedName("main_material")
    val mainMaterial: HighMainMaterial = HighMainMaterial(),
    @SerializedName("text_question")
    val textQuestion: HighTextQuestion = HighTextQuestion()
)
