/*
 * Keeps one progress index per phase and key in a PhasePrefs instance; deleteProgress clears all
 * indexes of a phase rather than one key.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase

import app.phase.PhasePrefs
import com.solvilix.base.android.AndroidAppHolder

class PhaseProgressDaoV2 {
    /**
     * Created lazily on the first call.
     */
    private val phaseProgressDao: PhasePrefs by lazy { PhasePrefs(AndroidAppHolder.getAppContext()) }

    suspend fun deleteProgress(phase: Int) {
        phaseProgressDao.clearPhaseIndexes(phase)
    }

    suspend fun updateProgress(phase: Int, key: String, index: Int) {
        phaseProgressDao.setPhaseIndex(phase, key, index)
    }

    suspend fun getProgress(phase: Int, key: String): Int {
        return phaseProgressDao.getPhaseIndex(phase, key)
    }
}
