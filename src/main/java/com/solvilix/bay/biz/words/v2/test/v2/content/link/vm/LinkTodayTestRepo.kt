/*
 * Loads today's test words for the link test and wraps the outcome in a TestResult. fetchTestData
 * first counts wrong words in the local today-progress DAO on the IO helper, then passes that
 * count as the page to the server request. The response handler writes the outcome into a local
 * variable, and that variable is returned. getUserPackage runs a separate server call on the IO
 * helper.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.vm

import android.util.Log
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.test.TestParams
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi
import com.solvilix.bay.biz.words.v2.test.v2.WordTestApiServiceKt
import com.solvilix.bay.biz.words.v2.test.v2.api.WordTestApiKt
import com.solvilix.bay.biz.words.v2.test.v2.api.withInIO
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.today.TodayProgressDaoV2
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo.TestResult
import kotlin.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class LinkTodayTestRepo : TestRepo {

    /**
     * The DAO is created on first access through todayProgressDao, not when the repo is
     * constructed.
     */
    private val todayDaoLazy: Lazy<TodayProgressDaoV2> = lazy {
        TodayProgressDaoV2()
    }

    private val todayProgressDao: TodayProgressDaoV2
        get() = todayDaoLazy.value

    override suspend fun fetchTestData(params: TestParams): TestResult {
        // The wrong-word count for this mode and book is sent as the page argument of the request.
        val page = withInIO {
            todayProgressDao.countWrong(params.mMode, params.mBookId)
        }
        Log.d("LinkTodayTestRepo", "fetchTestData: page:$page")
        // This default is returned unchanged if neither onSuccess nor onFailure assigns resultRef
        // before collection returns.
        var resultRef: TestResult = TestResult.Error(Exception("学的词还有点少，无法出题哦～"))
        // The Collins flag is sent as 1 or 0, and the flow runs on Dispatchers.IO.
        WordTestApiServiceKt.fetchTodayTestWordsFlow(
                params.mBookId,
                params.mMode,
                if (params.mCollinsEnable) 1 else 0,
                page,
                params.mAudioMode
        )
            .flowOn(Dispatchers.IO)
            .bayCollect(next = object : SBRespHandler<WordTestApi.TodayWordsResp>() {

                override fun onSuccess(data: WordTestApi.TodayWordsResp) {
                    // at least four words are needed to build the test
                    resultRef = if (data.vocabs.size < 4) {
                        TestResult.Error(Exception("学的词还有点少，无法出题哦～"))
                    } else {
                        Log.d(
                                "LinkTodayTestRepo",
                                "fetchTestData: ${data.total},${data.vocabs.size},${data.date}"
                        )
                        // For example, 10 vocabs yield Success carrying ipp, page, total, the
                        // vocab list and date as received, while 3 vocabs yield the error above.
                        TestResult.Success(
                                TestRepo.TestData(
                                        data.ipp,
                                        data.page,
                                        data.total,
                                        data.vocabs,
                                        data.date
                                )
                        )
                    }
                }

                // The throwable may be null, and Error stores it as given.
                override fun onFailure(err: Throwable?) {
                    resultRef = TestResult.Error(err)
                }

                override fun on401(err: RespException?): Boolean {
                    return false
                }

                override fun on427(err: RespException?): Boolean {
                    return false
                }

            })

        return resultRef
    }

    /**
     * Sends a fixed identifier string and runs the request through withInIO.
     */
    override suspend fun getUserPackage(): WordTestApiKt.UserPackage = withInIO {
        WordTestApiServiceKt.getUserPackage("ksxwl")
    }

    private suspend fun fetchVipStatus(): VipStatus = withInIO {
        WordTestApiServiceKt.getVipStatus()
    }

}
