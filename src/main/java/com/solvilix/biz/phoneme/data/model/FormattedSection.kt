/*
 * Holds one section read from JSON: a phoneme string, its word list and a practicing tip text,
 * mapped from snake_case keys.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FormattedSection(
    @SerializedName("phoneme") val phoneme: String,
    @SerializedName("words") val words: List<String>,
    @SerializedName("tip_practicing_content") val tipPracticingContent: String
)
