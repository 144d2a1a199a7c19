/*
 * Holds word_pairs decoded from a nested JSON array, one inner WordPair list per group, plus
 * sentences.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MinimalPairs(
    @SerializedName("word_pairs") val wordPairs: List<List<WordPair>>,
    @SerializedName("sentences") val sentences: List<Sentence>
)
