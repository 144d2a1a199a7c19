/*
 * Reports one section's status code and progress as integers keyed by section id, each 0 when a
 * Kotlin caller omits it.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighSectionStatus(
    @SerializedName("section_id")val sectionId: String,
    @SerializedName("status")val status: Int = 0,
    @SerializedName("progress")val progress: Int = 0
)
