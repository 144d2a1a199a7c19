/*
 * Carries today's and the total used time from JSON; either stays null when its key is missing.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlanetUsedTime(
    @SerializedName("today_used_time")
    val todayUsedTime: Int? = null,
    @SerializedName("total_used_time")
    val totalUsedTime: Int? = null
)
