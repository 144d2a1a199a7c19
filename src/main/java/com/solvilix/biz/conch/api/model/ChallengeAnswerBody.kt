/*
 * Gson request body pairing a submitted answer string with a level number.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeAnswerBody(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("level")
    val level: Int
)
