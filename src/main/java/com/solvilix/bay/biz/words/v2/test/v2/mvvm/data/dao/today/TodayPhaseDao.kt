/*
 * Wraps TestResultCache in suspending calls for per-phase answer results. savePhase stores a
 * result list under a user, data version and index, and clearPhase removes the results kept for a
 * user and data version.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import app.nornemex.TestResultCache

// 负责管理今日单词测试做题数据
class TodayPhaseDao(private val userId: Int) {
    // 内部复用已有接口，切换为协程处理
    private val cache: TestResultCache = TestResultCache(
        AndroidAppHolder.context(), userId
    )

    suspend fun clearPhase(userId: Int, data_version: String) = cache.clearResults(userId, data_version)

    suspend fun savePhase(userId: Int, data_version: String, index: Int, phaseResults: List<WordTestApi.SingleTestResult>) =
        cache.saveResult(userId, data_version, index, phaseResults)
}
