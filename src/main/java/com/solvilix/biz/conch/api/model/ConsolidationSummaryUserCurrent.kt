/*
 * Gson-parsed record of a user's current consolidation entry; each field is nullable and stays
 * null when its JSON key is absent.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsolidationSummaryUserCurrent(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("finished_at")
    val finishedAt: String? = null
)
