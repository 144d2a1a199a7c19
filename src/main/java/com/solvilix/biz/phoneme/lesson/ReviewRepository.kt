package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.data.model.Review

/**
 * 回顾仓库接口
 */
interface ReviewRepository {

    /**
     * 获取回顾详情
     * [id] 回顾 ID
     */
    suspend fun getReview(id: String): Review
}
