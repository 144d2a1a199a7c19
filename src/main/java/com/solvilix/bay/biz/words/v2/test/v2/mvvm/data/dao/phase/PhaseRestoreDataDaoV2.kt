/*
 * Removes restore data for a phase through a RestoreCache, either the whole directory or only its
 * stored results; neither call takes a key.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase

import app.phase.RestoreCache
import com.solvilix.base.android.AndroidAppHolder

class PhaseRestoreDataDaoV2 {
    private val phaseRestoreDataDao: RestoreCache by lazy { RestoreCache(AndroidAppHolder.getAppContext()) }

    suspend fun deleteRestoreData(phase: Int) {
        phaseRestoreDataDao.deleteRestoreDir(phase)
    }

    suspend fun clearRestoreData(phase: Int) {
        phaseRestoreDataDao.clearRestoreResults(phase)
    }

}
