package com.solvilix.biz.phoneme.overview

import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.data.model.Unit

/**
 * 总览页各类结果
 */
sealed class OverviewResult {
    /**
     * 课程，引导成功结果
     */
    data class SuccessResult (val units: List<Unit>, val guide: GuideModel) : OverviewResult()

    /**
     * 加载中 结果
     */
    object LoadingResult : OverviewResult()

    /**
     * 错误 结果
     */
    data class ErrorResult(val message: String) : OverviewResult()
}
