/*
 * Holds a user's skill state from JSON; each field is a nullable Int, null when the key is missing
 * or null.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillUserInfo(
    @SerializedName("eval_status")
    val evalStatus: Int? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("progress")
    val progress: Int? = null,
)
