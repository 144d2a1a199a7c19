/*
 * Loads link-test data and the user's package status through a TestRepo and publishes both as
 * LiveData. setRepository must run before fetchData, which also stores the returned vocabs in
 * VocabErrorCache. Both loads bracket their work with the show and dismiss callbacks from
 * setCallbacks. The submitted and fetching flags stop fetchData from reloading after a success or
 * overlapping a request in flight.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchJob
import com.solvilix.bay.biz.words.v2.test.v2.utils.launchUI

import kotlinx.coroutines.Job

import app.vocabtest.VocabErrorCache

class LinkTestViewModel : ViewModel() {

    /**
     * Set once by setRepository; fetchData reads it without checking, so setRepository must be
     * called first.
     */
    private lateinit var repository: TestRepo

    val state = LinkTestState()

    private var submitted = false
    private var fetching = false

    private val _result = MutableLiveData<TestRepo.TestData?>()
    val result: LiveData<TestRepo.TestData?> = _result

    private var showCallback: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    fun fetchData(
        params: TestParams,
        errorCallback: (Int, String?) -> Unit,
    ) {
        // Skipped once loaded or while a request is in flight
        if (submitted || fetching) {
            return
        }
        fetching = true
        // The first lambda given to launchUI resets fetching and hides the indicator before
        // forwarding its code and message.
        launchUI({ code, msg ->
            fetching = false
            dismissCallback?.invoke()
            errorCallback.invoke(code, msg)
        }) {
            try {
                showCallback?.invoke()
                val res = repository.fetchTestData(params)
                when (res) {
                    is TestRepo.TestResult.Success -> {
                        VocabErrorCache.instance.setVocabList(res.data.vocabs)
                        // Set before publishing the result, so any later fetchData call returns
                        // early.
                        submitted = true
                        _result.value = res.data
                        dismissCallback?.invoke()
                    }
                    is TestRepo.TestResult.Error -> {
                        dismissCallback?.invoke()
                        val exception = res.exception
                        if (exception is RespException) {
                            // Repository errors are reported with code 0; a RespException supplies
                            // its body's message, which may be null.
                            errorCallback.invoke(0, exception.errorBody?.message)
                        } else {
                            errorCallback.invoke(0, "未知错误")
                        }
                    }
                }
            } finally {
                fetching = false
            }
        }
    }

    private val _vipStatus = MutableLiveData<Boolean>()
    val vipStatus: LiveData<Boolean> = _vipStatus

    fun fetchVipStatus(): Job {
        return launchJob {
            // With no repository the job ends at once and neither callback fires.
            if (!::repository.isInitialized) return@launchJob
            showCallback?.invoke()
            try {
                val pkg = repository.getUserPackage()
                // Only status 1 posts true; any other value posts false.
                _vipStatus.value = pkg.status == 1
            } finally {
                // Runs in finally, so the indicator is dismissed even if getUserPackage throws.
                dismissCallback?.invoke()
            }
        }
    }

    fun setRepository(repository: TestRepo) {
        // The first repository wins and later calls are ignored.
        if (!::repository.isInitialized) {
            this.repository = repository
        }
    }

    private var needsRefresh = false

    fun requestRefresh() {
        needsRefresh = true
    }

    fun refreshIfRequested() {
        // needsRefresh is not cleared here, so after one requestRefresh every call refetches.
        if (needsRefresh) {
            fetchVipStatus()
        }
    }

    fun setCallbacks(
        show: () -> Unit,
        dismiss: () -> Unit,
    ) {
        this.showCallback = show
        this.dismissCallback = dismiss
    }

}
