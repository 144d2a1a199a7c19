/*
 * Wraps one duration value, which Gson writes under the key duration.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskDurationBody(
    @SerializedName("duration")
    val duration: Int
)
