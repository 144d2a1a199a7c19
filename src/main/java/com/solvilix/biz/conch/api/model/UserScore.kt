/*
 * Holds a user's score, level number and name, and maxScore, decoded by Gson from snake_case JSON
 * keys.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserScore(
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("level_name")
    val levelName: String = "",
    @SerializedName("max_score")
    val maxScore: Int = 0
)
