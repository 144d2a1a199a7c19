/*
 * Immutable profile data with exam date and countdown days; showCountdown is nullable and is null
 * when not passed.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class ProfileResponse(
    val examDate: String,
    val source: String,
    val isCreated: Boolean,// 是否创建用户
    val countdownDays: Int,// 倒计时天数
    val showCountdown: Boolean? = null,// 是否显示考试倒计时
)
