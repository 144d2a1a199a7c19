package com.solvilix.biz.conch.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 评测提交请求
 */
@Keep
data class EvaluationRequest(
    @SerializedName("skill_course_id")
    val skillCourseId: String,
    @SerializedName("level")
    val level: Int
)
