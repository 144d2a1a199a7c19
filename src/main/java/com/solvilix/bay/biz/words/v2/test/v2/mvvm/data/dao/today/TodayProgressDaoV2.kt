/*
 * Exposes today's test progress as suspending calls that each forward to a StudyProgressStore
 * bound to bookId, which defaults to 1. The store is created lazily on the first call, so
 * constructing this class does not touch the application context. Reads and writes are keyed by
 * user id and data version, and index and total values are written through separate setters.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today

import com.solvilix.base.android.AndroidAppHolder
import app.nornemex.StudyProgressStore

// 负责管理今日单词测试进度
class TodayProgressDaoV2(val bookId: Int = 1) {
    private val progressDao: StudyProgressStore by lazy {
        StudyProgressStore(
            AndroidAppHolder.context(),
            bookId
        )
    }

    suspend fun markStart(userId: Int) = progressDao.clearIndexes(userId)

    suspend fun markFinish(userId: Int) = progressDao.clearPages(userId)

    suspend fun markDone(userId: Int) = progressDao.clearTotals(userId)

    suspend fun countLearned(userId: Int, data_version: String) =
        progressDao.getIndex(userId, data_version)

    suspend fun countWrong(userId: Int, data_version: String) =
        progressDao.getPage(userId,data_version)

    suspend fun updateProgress(userId: Int, data_version: String, index: Int) =
        progressDao.setIndex(userId, data_version, index)

    suspend fun updateWrongProgress(userId: Int, data_version: String, index: Int) =
        progressDao.setTotal(userId, data_version, index)

}
