/*
 * Stores and reads vocabulary lists with a date string per phase and key, passing every call
 * straight to a VocabCache with the same arguments.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase

import app.phase.VocabCache
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

class PhaseDataDaoV2 {
    /**
     * Built on first use with the application context, so creating this class touches no storage.
     */
    private val phaseDataDao: VocabCache by lazy { VocabCache(AndroidAppHolder.getAppContext()) }

    suspend fun saveVocabList(phase: Int, key: String, list: List<VocabApi.VocabData>, date: String) {
        phaseDataDao.saveVocabData(phase, key, list, date)
    }

    suspend fun getDate2(phase: Int, key: String): String {
        return phaseDataDao.getDataDate(phase, key)
    }

    suspend fun getVocabList(phase: Int, key: String): List<VocabApi.VocabData> {
        return phaseDataDao.loadVocabData(phase, key)
    }

    suspend fun clearPhase(phase: Int, key: String) {
        phaseDataDao.deletePhaseSubDir(phase, key)
    }
}
