/*
 * Request body pairing a task id with a duration, sent by Gson as task_id and duration.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskRecordBody(
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("duration")
    val duration: Int)
