/*
 * Holds decoded content and a word_examples array, with each element mapped by Gson to a
 * WordExample.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LetterCombination(
    @SerializedName("id") val id: String,
    @SerializedName("content") val content: String,
    @SerializedName("word_examples") val wordExamples: List<WordExample>,
)
