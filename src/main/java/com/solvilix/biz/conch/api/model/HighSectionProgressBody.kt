/*
 * Gson-mapped integer status plus an optional progress.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Progress stays null unless given, and Gson skips null fields by default.
 */
@Keep
data class HighSectionProgressBody(
    @SerializedName("status")
    val status: Int,
    @SerializedName("progress")
    val progress: Int? = null
)
