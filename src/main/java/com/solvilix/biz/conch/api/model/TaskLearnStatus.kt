/*
 * Groups an optional consolidation section and an optional learning section; a section missing
 * from the JSON stays null.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TaskLearnStatus(
    @SerializedName("user_consolidation")
    val userConsolidation: UserConsolidation? = null,
    @SerializedName("user_learning")
    val userLearning: UserLearning? = null,
)
