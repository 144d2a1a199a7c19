/*
 * Request body reporting a section's integer status with answers keyed by string.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionProgressBody(
    @SerializedName("status")
    val status: Int,
    @SerializedName("answers")
    val answers: Map<String, QuestionAnswer> = emptyMap()
)
