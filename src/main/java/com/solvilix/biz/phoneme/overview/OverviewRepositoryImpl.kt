/*
 * Supplies Overview data by forwarding each call straight to the API service, keeping no state or
 * cache between calls.
 */
package com.solvilix.biz.phoneme.overview

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.data.model.Unit

/**
 * Overview 模块的默认 [OverviewDataSource] 实现
 *
 * 直接转调 [PhonemeApiService]，极简无状态
 */
class OverviewRepositoryImpl(private val api: PhonemeApiService) : OverviewDataSource {

    /**
     * Unwraps the response and returns only its objects list.
     */
    override suspend fun getUnits(): List<Unit> = api.getUnits().objects
    override suspend fun getGuide(): GuideModel = api.getGuide()
}
