/*
 * Pairs a section's list of sentence-training items with an optional task object read from JSON.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighSectionSentence(
    @SerializedName("sentence_train")val sentenceTrain: List<SentenceTrain> = emptyList(),
    @SerializedName("task")val task: Task? = null
)
