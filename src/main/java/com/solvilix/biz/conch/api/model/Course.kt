/*
 * Gson maps a course's snake_case JSON keys onto these nullable properties, leaving null for any
 * key the response lacks.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("intro")
    val intro: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("img_name")
    val imgName: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("course_type")
    val courseType: Int? = null,
    /**
     * 总任务数
     */
    @SerializedName("task_count")
    val taskCount: Int? = null
)
