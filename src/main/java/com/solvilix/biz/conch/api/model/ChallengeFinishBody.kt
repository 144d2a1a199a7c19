/*
 * Gson body carrying one whole-number duration under the JSON key duration.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeFinishBody(
    @SerializedName("duration")
    val duration: Int
)
