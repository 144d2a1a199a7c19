/*
 * One question inside a consolidation summary, mapped by Gson: a stem with choices and answers as
 * string lists, plus level, translation, sentence and audio.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the summary's Int duration, this duration is a Double, and any absent key stays null
 * through the defaults.
 */
@Keep
data class ConsolidationSummaryQuestion(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("stem")
        val stem: String? = null,
        @SerializedName("choices")
        val choices: List<String>? = null,
        @SerializedName("answer")
        val answer: List<String>? = null,
        @SerializedName("level")
        val level: Int? = null,
        @SerializedName("translation")
        val translation: String? = null,
        @SerializedName("sentence")
        val sentence: String? = null,
        @SerializedName("audio_url")
        val audioUrl: String? = null,
        @SerializedName("duration")
        val duration: Double? = null
)
