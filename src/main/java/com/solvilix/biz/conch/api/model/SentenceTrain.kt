/*
 * Holds one sentence exercise as Gson reads it from JSON, with snake_case keys mapped onto
 * properties: the sentence, its audio, a translation, and the writing and reading prompts.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default value, so a missing key yields an empty value. Explanation stays a raw
 * JsonElement, so JSON of any shape passes through unparsed.
 */
@Keep
data class SentenceTrain(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("task_id")
    val taskId: String = "",
    @SerializedName("sentence")
    val sentence: String = "",
    @SerializedName("audio_name")
    val audioName: String = "",
    @SerializedName("translation")
    val translation: String = "",
    @SerializedName("explanation")
    val explanation: JsonElement? = null,
    @SerializedName("writing_stem")
    val writingStem: String = "",
    @SerializedName("writing_choices")
    val writingChoices: List<String> = emptyList(),
    @SerializedName("writing_answer")
    val writingAnswer: List<String> = emptyList(),
    @SerializedName("reading_stem")
    val readingStem: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = ""
)
