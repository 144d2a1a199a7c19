/*
 * Saves, reads and clears lists of single test results grouped by phase and key, passing each call
 * to a PhaseResultStore with the same arguments.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase

import app.phase.PhaseResultStore
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi

class PhaseResultDaoV2 {
    /**
     * Created on first access with the application context, so an unused instance opens nothing.
     */
    private val phaseResultDao: PhaseResultStore by lazy { PhaseResultStore(AndroidAppHolder.getAppContext()) }

    suspend fun clearResults(phase: Int, key: String) {
        phaseResultDao.clearPhaseResultGroup(phase, key)
    }

    suspend fun getResults(phase: Int, key: String): List<WordTestApi.SingleTestResult> {
        return phaseResultDao.getPhaseResults(phase, key)
    }

    suspend fun saveResults(phase: Int, key: String, results: List<WordTestApi.SingleTestResult>) {
        phaseResultDao.savePhaseResults(phase, key, results)
    }
}
