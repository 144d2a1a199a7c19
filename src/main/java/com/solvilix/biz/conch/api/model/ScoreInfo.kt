/*
 * Holds two nullable integer scores that Gson maps from question_score and extra_score.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScoreInfo(
    @SerializedName("question_score")
    val questionScore: Int? = null,
    @SerializedName("extra_score")
    val extraScore: Int? = null
)
