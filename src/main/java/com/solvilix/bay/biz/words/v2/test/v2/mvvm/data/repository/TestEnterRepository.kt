/*
 * Clears a user's locally stored test records and gathers what a test entry screen needs from the
 * network. cleanSpeakData clears the today-test tables and then the phase-test tables. fetchStatus
 * sends four requests in parallel and merges them into one TestEnterViewModel.TestEnterData.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository

import android.util.Log
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt
import com.solvilix.bay.biz.words.v2.test.v2.api.runInIO
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseDataDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseProgressDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseRestoreDataDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseResultDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayDataDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayPhaseDao
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayProgressDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayResultDao
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm.TestEnterViewModel
import kotlinx.coroutines.async

class TestEnterRepository {

    /**
     * Both table groups use id 7. Result and phase rows are cleared per userId, while the restore
     * and progress tables take only the id.
     */
    suspend fun cleanSpeakData(userId: String) {
        val dao = TodayDataDaoV2(1)
        val todayPhaseDao = TodayPhaseDao(1)
        val resultDao = TodayResultDao(1)
        val todayTableId = 7
        // 处理不完整的 Progress
        TodayProgressDaoV2(1).run {
            markFinish(todayTableId)
            markStart(todayTableId)
            markDone(todayTableId)
        }
        // 删除无效的 Result
        resultDao.clearResults(todayTableId, userId)
        dao.hasData(todayTableId)
        todayPhaseDao.clearPhase(todayTableId, userId)

        val phaseTableId = 7
        val phaseDao = PhaseDataDaoV2()
        val phaseResultDao = PhaseResultDaoV2()
        val phaseRestoreDao = PhaseRestoreDataDaoV2()
        val phaseProgressDao = PhaseProgressDaoV2()
        // 任务表
        phaseDao.clearPhase(phaseTableId, userId)
        phaseResultDao.clearResults(phaseTableId, userId)
        phaseRestoreDao.deleteRestoreData(phaseTableId)
        phaseRestoreDao.clearRestoreData(phaseTableId)
        // 进度表
        phaseProgressDao.deleteProgress(phaseTableId)
    }


    suspend fun fetchStatus(params: TestParams): TestEnterViewModel.TestEnterData = runInIO {
        // The flag is sent as an int: true becomes 1, false becomes 0, and both status calls get
        // the same value.
        val collins = if (params.mCollinsEnable) 1 else 0
        // All four async blocks start before the first await, so the requests run concurrently. If
        // one fails, its await throws and fetchStatus returns no partial result.
        val taskResult = async {
            WordTestApiServiceKt.getTodayTestStatus(
                params.mBookId,
                params.mAudioMode,
                collins
            )
        }
        val phaseResult = async {
            WordTestApiServiceKt.fetchPhaseTestStatus(
                params.mBookId,
                params.mAudioMode,
                collins
            )
        }
        val vipStatus = async {
            WordTestApiServiceKt.getUserPackage("ksxwl")
        }
        val wordsVipStatus = async {
            WordTestApiServiceKt.getVipStatus()
        }
        Log.d("ZhangSan", "vipStatus: ${wordsVipStatus.await()}, wordsVipStatus: ${wordsVipStatus.await().status}")
        // Either source grants VIP. Package status 1 gives true whatever the other status is, and
        // package status 0 gives true only if the other status is exactly "WITHIN_PERIOD".
        TestEnterViewModel.TestEnterData(
            taskResult.await(),
            phaseResult.await(),
            vipStatus.await().status == 1 || wordsVipStatus.await().status == "WITHIN_PERIOD"
        )
    }

    /**
     * The fixed argument 1 is passed on unchanged.
     */
    suspend fun fetchTestLogs(): WordTestApiKt.TestLogsResp = WordTestApiServiceKt.fetchTestLogs(1)
}
