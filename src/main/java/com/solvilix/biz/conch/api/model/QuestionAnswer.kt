/*
 * Records a question answer decoded from JSON: the answer text, level, score and finish status
 * codes, and duration as a Double so fractional values survive.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuestionAnswer(
    @SerializedName("answer")
    val answer: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("score_status")
    val scoreStatus: Int? = null,
    @SerializedName("finish_status")
    val finishStatus: Int? = null,
    @SerializedName("duration")
    val duration: Double? = null
)
