/*
 * Gson model pairing a lesson id and practice type with a flat list of sentence practice items.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeSentences(
    @SerializedName("lesson_id") val lessonId: String,
    @SerializedName("practice_contents") val practiceContents: List<PracticeContentSentence>,
    @SerializedName("practice_type") val practiceType: Int
)
