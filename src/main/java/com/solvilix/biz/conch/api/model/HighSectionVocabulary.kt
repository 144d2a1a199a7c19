/*
 * Pairs a section's word-training items with an optional task, as read from JSON.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighSectionVocabulary(
    @SerializedName("word_train")val wordTrain: List<WordTrain> = emptyList(),
    @SerializedName("task")val task: Task? = null
)
