/*
 * Wraps StagingResultCache in suspending calls for staged answer results, keyed by user id and
 * data version. The cache is built with the application context as soon as the DAO is constructed.
 * loadResults returns the staged list, saveResults passes a list to saveStaging, and clearResults
 * removes the staged entry.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import app.nornemex.StagingResultCache

//负责管理今日单词测试缓存数据
class TodayResultDao(private val userId: Int) {
    // 内部复用已有接口，切换为协程处理
    private val cache: StagingResultCache = StagingResultCache(
        AndroidAppHolder.context(), userId
    )

    suspend fun clearResults(userId: Int, data_version: String) = cache.removeStaging(userId, data_version)

    suspend fun loadResults(userId: Int, data_version: String): List<WordTestApi.SingleTestResult> =
        cache.getStaging(userId, data_version)

    suspend fun saveResults(userId: Int, data_version: String, resultList: List<WordTestApi.SingleTestResult>) =
        cache.saveStaging(userId, data_version, resultList)
}
