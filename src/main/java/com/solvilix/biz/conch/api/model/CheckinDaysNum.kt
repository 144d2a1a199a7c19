/*
 * Gson model wrapping one count, read from the JSON key days_num.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckinDaysNum(
    @SerializedName("days_num")
    val daysNum: Int = 0
)
