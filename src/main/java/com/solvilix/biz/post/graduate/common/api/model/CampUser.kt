package com.solvilix.biz.post.graduate.common.api.model

/**
 * @param targetScore 目标分数
 * */
data class CampUser(
        val targetScore: Int
)
