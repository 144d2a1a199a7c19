/*
 * Pairs a numeric rank with its name, both read from JSON by Gson.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillRank(
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("name")
    val name: String = "",
)
