/*
 * Holds one plan-course entry that Gson decodes from JSON, mapping each snake_case key to a
 * property; dates stay raw strings and codes raw integers.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming fields that Gson reads by reflection; since id lacks a
 * default, Gson builds this without calling the constructor, so absent keys stay null, id
 * included.
 */
@Keep
data class PlanCourse(
    @SerializedName("id")
    val id: String,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("expire_date")
    val expireDate: String? = null,
    @SerializedName("count_down")
    val countDown: Int? = null,
    @SerializedName("plan")
    val plan: Plan? = null,
    @SerializedName("course")
    val course: Course? = null,
    @SerializedName("wechat_qr_code")
    val wechatQrCode: String? = null,
    @SerializedName("wechat_id")
    val wechatId: String? = null,
    @SerializedName("plan_id")
    val planId: String? = null,
    @SerializedName("plan_index_number")
    val planIndexNumber: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("course_type")
    val courseType: Int? = null,
    @SerializedName("task_count")
    val taskCount: Int? = null
)
