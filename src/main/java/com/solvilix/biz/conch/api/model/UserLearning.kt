/*
 * Carries a user's learning progress on a plan course task, with one integer per listening skill,
 * as Gson reads it from snake_case JSON keys.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike UserConsolidation, every field here is nullable and defaults to null. A key absent from
 * the JSON therefore stays null rather than zero, and callers must handle that case.
 */
@Keep
data class UserLearning(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("plan_course_id")
    val planCourseId: String? = null,
    @SerializedName("task_id")
    val taskId: String? = null,

    @SerializedName("progress")
    val progress: Int? = null,
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("phone_recog")
    val phoneRecog: Int? = null,
    @SerializedName("word_listening")
    val wordListening: Int? = null,
    @SerializedName("main_idea")
    val mainIdea: Int? = null,
    @SerializedName("echoing")
    val echoing: Int? = null,
    @SerializedName("shadowing")
    val shadowing: Int? = null,
    @SerializedName("listening_comprehension")
    val listeningComprehension: Int? = null,

    )
