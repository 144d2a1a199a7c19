/*
 * Pairs a phoneme's content with its letter combinations, both read by Gson from snake_case JSON
 * keys.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhonemeSummary(
    @SerializedName("phoneme_content")
    val phonemeContent: String,
    @SerializedName("letter_combination_objects")
    val letterCombinationObjects: List<LetterCombination>
)
