/*
 * Supplies the vocabulary for a linked phase test, preferring words cached by PhaseDataDaoV2 and
 * falling back to a network flow only when the cache is empty. fetchTestData reads the cache on
 * IO; on a miss it collects the remote flow, whose PhaseWordsHandler hands its outcome back
 * through a callback into a local result. A successful remote result is then written to the cache,
 * so later calls with the same mode and book can use the cached list.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.vm

import android.util.Log
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt
import com.solvilix.bay.biz.words.v2.test.v2.api.withInIO
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo.TestResult as LinkTestResult
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo.TestData
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseDataDaoV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * 轮测模式的 repo
 */
class LinkPhaseTestRepo : TestRepo {

    /**
     * Created on first use, so no DAO is built until a test is actually fetched.
     */
    private val phaseDataDaoV2 by lazy {
        PhaseDataDaoV2()
    }

    override suspend fun fetchTestData(params: TestParams): LinkTestResult {
        val localVocabs = withInIO {
            phaseDataDaoV2.getVocabList(params.mMode, params.mBookId)
        }
        // Default outcome: it stays the returned value when the cache is empty and the handler
        // never sets a result.
        var result: LinkTestResult = LinkTestResult.Error(Exception("学的词还有点少，无法出题哦～"))
        if (localVocabs.isNotEmpty()) {
            // The date is read only when cached words exist, and it travels with them in TestData.
            val date = withInIO { phaseDataDaoV2.getDate2(params.mMode, params.mBookId) }
            result = LinkTestResult.Success(TestData(vocabs = localVocabs, date = date))
            Log.d("LinkPhaseTestRepo", "fetchTestData: local:${localVocabs.size})")
        }
        if (localVocabs.isEmpty()) {
            Log.d("LinkPhaseTestRepo", "fetchTestData: isEmpty()")
            // Entered only on a cache miss; the handler lambda below overwrites result with its
            // Success or Error.
            WordTestApiServiceKt.fetchPhaseTestWordsFlow(
                params.mBookId,
                params.mMode,
                if (params.mCollinsEnable) 1 else 0,
                params.mAudioMode
            ).flowOn(Dispatchers.IO).bayCollect(
                handler = PhaseWordsHandler {
                    result = it
                }
            )
        }
        // Only results obtained from the network are saved, so a cache hit is never written back.
        if (localVocabs.isEmpty()) {
            // Copying result into r lets the smart cast to Success apply, which a captured var
            // does not allow.
            when (val r = result) {
                is LinkTestResult.Success -> {
                    withInIO {
                        phaseDataDaoV2.saveVocabList(
                            params.mMode,
                            params.mBookId,
                            r.data.vocabs,
                            r.data.date
                        )
                    }
                }
                else -> {}
            }
        }
        return result
    }

    override suspend fun getUserPackage(): WordTestApiKt.UserPackage {
        return withInIO { WordTestApiServiceKt.getUserPackage("ksxwl") }
    }

    private suspend fun fetchVipStatus(): VipStatus = withInIO { WordTestApiServiceKt.getVipStatus() }

    /**
     * 轮测词汇接口的响应处理
     */
    private class PhaseWordsHandler(
        private val setResult: (LinkTestResult) -> Unit
    ) : SBRespHandler<WordTestApi.PhaseWordsResp>() {
        override fun onSuccess(data: WordTestApi.PhaseWordsResp) {
            data as WordTestApi.PhaseWordsResp
            // Success needs at least four words, e.g. three objects yield the error; the cache
            // path accepts any non-empty list.
            val result =
                if (data.objects.isNullOrEmpty().not()
                    && (data.objects ?: emptyList()).size >= 4
                ) {
                    Log.d("LinkPhaseTestRepo", "fetchTestData: size:${data.objects?.size})")
                    LinkTestResult.Success(
                        TestData(
                            vocabs = data.objects,
                            date = data.date
                        )
                    )
                } else {
                    LinkTestResult.Error(Exception("学的词还有点少，无法出题哦～"))
                }
            setResult(result)
        }

        /**
         * e may be null and is wrapped in Error as given.
         */
        override fun onFailure(e: Throwable?) {
            setResult(LinkTestResult.Error(e))
        }

        override fun on401(e: RespException?): Boolean = false

        override fun on427(e: RespException?): Boolean = false
    }
}
