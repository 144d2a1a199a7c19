package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.base.http.Model

/**
 * Defaults give status 0, which the field comment defines as not started.
 */
data class UserCourse(
        val status: Int = 0, // 视频课学习状态 0：未开始 1：学习中 2：已完成
        val process: Long = 0 // 最后一课id 进度
) : Model()
