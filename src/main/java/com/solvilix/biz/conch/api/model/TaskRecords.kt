/*
 * Wraps a list response whose objects key holds the TaskRecord entries, read by Gson.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson keeps the empty
 * list when objects is absent.
 */
@Keep
data class TaskRecords (
        @SerializedName("objects")
        val objects: List<TaskRecord> = emptyList()
)
