/*
 * Holds a check-in result as Gson reads it. levelUp defaults to false, while newLevel,
 * newLevelName and checkinDays are nullable, so callers must handle their absence.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskCheckin(
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("extra_score")
    val extraScore: Int = 0,
    @SerializedName("level_up")
    val levelUp: Boolean = false,
    @SerializedName("new_level")
    val newLevel: Int? = null,
    @SerializedName("new_level_name")
    val newLevelName: String? = null,
    @SerializedName("checkin_days")
    val checkinDays: Int? = null
)
