/*
 * Gson-mapped response carrying one integer duration, zero when absent.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TaskDurationResponse(
    @SerializedName("duration")
    val duration: Int = 0,
)
