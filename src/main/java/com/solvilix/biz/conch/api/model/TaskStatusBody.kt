/*
 * Request body carrying a status code and an optional progress, which Gson leaves out when null
 * under its default settings.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskStatusBody (
    @SerializedName("status")
    val status: Int,
    @SerializedName("progress")
    val progress: Int? = null
)
