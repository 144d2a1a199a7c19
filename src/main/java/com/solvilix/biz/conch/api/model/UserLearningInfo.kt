/*
 * Holds a user's learning profile decoded by Gson from snake_case JSON keys: level, score,
 * check-in streaks, VIP state and time used today and in total.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-arg constructor and Gson keeps these
 * defaults for keys absent from the JSON.
 */
@Keep
data class UserLearningInfo(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("level_name")
    val levelName: String = "",
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("max_score")
    val maxScore: Int = 0,
    @SerializedName("checkin_days")
    val checkinDays: Int = 0,
    @SerializedName("continuous_days")
    val continuousDays: Int = 0,
    @SerializedName("is_vip")
    val isVip: Boolean = false,
    @SerializedName("vip_expired_at")
    val vipExpiredAt: String? = null,
    @SerializedName("today_used_time")
    val todayUsedTime: Int = 0,
    @SerializedName("total_used_time")
    val totalUsedTime: Int = 0
)
