/*
 * shouldLoad gates the request; from turns its response into StudyParams.
 */
package com.solvilix.kaoyan.home.main

/**
 * 复习进度（Bar A）的加载规则。
 */
object WordReviewProgress {

    /** 仅学习中的书（status 1）且实验组为 "Bar" 时加载复习进度 */
    fun shouldLoad(status: Int, plan: String): Boolean = status == 1 && plan == "Bar"

    /**
     * reviewedCount becomes reviewed and reviewCount becomes total.
     */
    fun from(response: WordReviewResponse): StudyParams =
        StudyParams(response.reviewedCount, response.reviewCount)
}
