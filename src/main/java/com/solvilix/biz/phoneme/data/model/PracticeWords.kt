/*
 * Gson model for a lesson's word practice, where practice_contents is a nested list whose inner
 * lists each group several PracticeContentWord items.
 */
package com.solvilix.biz.phoneme.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PracticeWords(
    @SerializedName("lesson_id") val lessonId: String,
    @SerializedName("practice_contents") val practiceContents: List<List<PracticeContentWord>>,
    @SerializedName("practice_type") val practiceType: Int
)
