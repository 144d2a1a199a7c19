/*
 * Holds the state for the word-test entry screen. loadStatus fetches the today and phase statuses
 * and the VIP flag from the repository, then picks the test type from the stored test-mode
 * setting; loadTestLogs fetches the logs separately. Every call runs through launchUI, so failures
 * reach errorBlock rather than being thrown, and the UI reads only the read-only LiveData views.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.popup.TestModePopup
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt.TestLogsResp
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.TestEnterRepository
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchUI

class TestEnterViewModel : ViewModel() {

    data class TestEnterData(
        val todayStatus: WordTestApi.TestStatus?,
        val phaseStatus: WordTestApi.TestStatus?,
        val isVip: Boolean
    )

    enum class TestType {
        TODAY,
        PHASE
    }

    private val mutableStatus = MutableLiveData<TestEnterData>()
    val status: LiveData<TestEnterData> = mutableStatus

    private val mutableTestType = MutableLiveData<TestType>()
    val testType: LiveData<TestType> = mutableTestType

    private val mutableTestLogs = MutableLiveData<TestLogsResp?>()
    val testLogs: LiveData<TestLogsResp?> = mutableTestLogs

    private val repository by lazy { TestEnterRepository() }

    /**
     * Mode 1 gives TODAY; any other value, such as 0 or 2, gives PHASE, which is the same mapping
     * selectTestType uses.
     */
    private fun determineTestType(context: Context): TestType {
        val configTestMode = TestModePopup.getTestMode(context)

        // 决定实际使用的测试类型
        val testTypeToUse: TestType = if (configTestMode == 1) {
            TestType.TODAY
        } else {
            TestType.PHASE
        }

        return testTypeToUse
    }

    fun selectTestType(testMode: Int) {
        if (testMode == 1) {
            mutableTestType.value = TestType.TODAY
        } else {
            mutableTestType.value = TestType.PHASE
        }
    }

    /**
     * finish runs only if the clean call returns normally; on failure the default errorBlock just
     * logs it and finish is skipped.
     */
    fun cleanSpeakData(bookId: String, finish: () -> Unit) {
        launchUI {
            repository.cleanSpeakData(bookId)
            finish.invoke()
        }
    }

    fun loadStatus(context: Context,params: TestParams, errorBlock: (Int, String?) -> Unit) {
        launchUI(errorBlock) {
            val data = repository.fetchStatus(params)
            // postValue delivers on a later main-thread pass, while the assignment below notifies
            // at once, so testType observers may fire before status updates.
            mutableStatus.postValue(data)
            mutableTestType.value = determineTestType(context)
        }
    }

    fun loadTestLogs(errorBlock: (Int, String?) -> Unit) {
        launchUI(errorBlock) {
            val resp = repository.fetchTestLogs()
            mutableTestLogs.postValue(resp)
        }
    }
}
