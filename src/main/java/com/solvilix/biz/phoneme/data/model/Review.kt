/*
 * Gson model for a review that holds a title, conclusion strings, one nested ReviewSentence and a
 * list of Phoneme objects.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Review(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("conclusions") val conclusions: List<String>,
    @SerializedName("sentence") val sentence: ReviewSentence,
    @SerializedName("phonemes") val phonemes: List<Phoneme>
)
