/*
 * Gson model of one user's learning state for a task in a plan course, holding overall progress
 * and status plus one integer per listening exercise.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses, and
 * keys absent from the JSON stay null or 0.
 */
@Keep
data class TaskLearningStatus(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("plan_course_id")
    val planCourseId: String? = null,
    @SerializedName("task_id")
    val taskId: String? = null,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("phone_recog")
    val phoneRecog: Int = 0,
    @SerializedName("word_listening")
    val wordListening: Int = 0,
    @SerializedName("main_idea")
    val mainIdea: Int = 0,
    @SerializedName("echoing")
    val echoing: Int = 0,
    @SerializedName("shadowing")
    val shadowing: Int = 0,
    @SerializedName("listening_comprehension")
    val listeningComprehension: Int = 0,
)
