/*
 * Wraps walkman-related network calls as suspend functions that each return a plain value instead
 * of a flow. Most methods follow one pattern: seed a local with a default result, run the service
 * flow on Dispatchers.IO, and collect it through bayCollect with an SBRespHandler whose onSuccess
 * overwrites that local. The local is returned once collection finishes. An empty onFailure leaves
 * the default in place, so a failed request yields zeros, false or null. fetchUserGoalType calls a
 * suspend service method directly inside runCatching, and getTrialSuccess repeats its order query
 * in a loop.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.repo

import android.util.Log
import com.google.gson.JsonElement
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.walkman.api.LorvaLiaApiService
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApiService
import com.solvilix.bay.biz.words.v2.walkman.api.isOrderPaid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * The class keeps no mutable state of its own; every method works only on locals and the two
 * injected services, so the methods may be called in any order.
 */
class ListenEnterRepo constructor(private val walkmanApiService: WalkmanApiService, private val lorvaLiaApiService: LorvaLiaApiService) {

    suspend fun fetchLearningProgress(bookId: String?): LexiconApi.LearningProgress {
        // This default is returned when bookId is null or when onSuccess never runs: one learning
        // count of 0, and zero unlearned and simple counts.
        var progress = LexiconApi.LearningProgress().apply {
            this.learningItemsCounts = listOf(0)
            this.unlearnedItemsCount = 0
            this.simpleLearnedItemsCount = 0
        }
        // A null bookId skips the request entirely.
        if (bookId == null) {
            return progress
        }
        walkmanApiService.fetchLearningProgressFlow(bookId)
                .flowOn(Dispatchers.IO)
                .bayCollect(handler = object : SBRespHandler<LexiconApi.LearningProgress>() {
                    override fun onSuccess(t: LexiconApi.LearningProgress) {
                        // The server object replaces the default as a whole; no fields are merged.
                        progress = t
                    }

                    override fun on401(e: RespException?): Boolean {
                        return false
                    }

                    override fun on427(e: RespException?): Boolean {
                        return false
                    }

                    override fun onFailure(e: Throwable?) {
                    }
                })
        return progress
    }

    suspend fun fetchFavoriteStatistics(): FavoriteApi.Statistics {
        var statistics = FavoriteApi.Statistics().apply {
            todayCount = 0
            learningCount = 0
            unlearnedCount = 0
            simpleCount = 0
        }
        // combine emits a pair built from the latest value of each flow, so onSuccess runs only
        // after both the statistics request and the learn-status request have produced a value.
        combine(walkmanApiService.fetchStatisticsFlow(), walkmanApiService.fetchLearnStatusFlow()) { a, s -> a to s }
                .flowOn(Dispatchers.IO)
                .bayCollect(handler = object : SBRespHandler<Pair<FavoriteApi.Statistics, FavoriteApi.LearnStatusData>>() {
                    override fun onSuccess(t: Pair<FavoriteApi.Statistics, FavoriteApi.LearnStatusData>) {
                        val stats = t.first
                        val learnStatus = t.second
                        // The todayCount sent by the server is overwritten with the sum of the two
                        // learn-status counts; for example, ccCount 3 and caCount 5 give
                        // todayCount 8.
                        stats.todayCount = learnStatus.ccCount + learnStatus.caCount
                        statistics = stats
                    }

                    override fun on401(e: RespException?): Boolean {
                        return false
                    }

                    override fun on427(e: RespException?): Boolean {
                        return false
                    }

                    override fun onFailure(e: Throwable?) {
                    }
                })
        return statistics
    }

    suspend fun fetchTodayLearnStatus(bookId: String?): LearnApi.LearnStatusData {
        // Both counts start at 0 and stay there if bookId is null or the request does not succeed.
        var data = LearnApi.LearnStatusData().apply {
            aCount = 0
            cCount = 0
        }
        if (bookId == null) {
            return data
        }
        walkmanApiService.getLearnStatusFlow(bookId)
                .flowOn(Dispatchers.IO)
                .bayCollect(handler = object : SBRespHandler<LearnApi.LearnStatusData>() {
                    override fun onSuccess(t: LearnApi.LearnStatusData) {
                        data = t
                    }

                    override fun on401(e: RespException?): Boolean {
                        return false
                    }

                    override fun on427(e: RespException?): Boolean {
                        return false
                    }

                    override fun onFailure(e: Throwable?) {
                    }
                })
        return data
    }

    suspend fun fetchTpVipStatus(): Boolean {
        var vip = false
        // vip becomes true only when the package status equals 0; any other status, or a failed
        // request, leaves it false.
        walkmanApiService.getUserPackage("ksxwl").flowOn(Dispatchers.IO).bayCollect(handler = object : SBRespHandler<PgBizApi.UserPackage>() {
            override fun onSuccess(t: PgBizApi.UserPackage) {
                vip = t.status == 0
            }

            override fun on401(e: RespException?): Boolean {
                return false
            }

            override fun on427(e: RespException?): Boolean {
                return false
            }

            override fun onFailure(e: Throwable?) {}
        })
        return vip
    }

    suspend fun fetchUserGoalType(): Int {
        // runCatching turns any thrown exception into 0, and the elvis operator turns a null
        // profile, goal or type into 0 as well.
        return runCatching {
            lorvaLiaApiService.fetchUserProfile()?.goal?.type ?: 0
        }.getOrDefault(0)
    }

    suspend fun fetchWalkman(): WalkmanApi.UserWalkman? {
        // This stays null when the request fails for any reason other than a 404.
        var data: WalkmanApi.UserWalkman? = null
        walkmanApiService.fetchUserWalkmanSuspendFlow()
            .flowOn(Dispatchers.IO)
            .bayCollect(handler = object : SBRespHandler<WalkmanApi.UserWalkman>() {
                override fun onSuccess(t: WalkmanApi.UserWalkman?) {
                    data = t
                }

                override fun on401(e: RespException?): Boolean {
                    return false
                }

                override fun on427(e: RespException?): Boolean {
                    return false
                }

                override fun onFailure(e: Throwable?) {
                    (e as? RespException?)?.takeIf { it.httpCode == 404 }?.let {
                        data = WalkmanApi.UserWalkman("", "", -1)
                    }
                }
            })
        return data
    }

    // Polls the order status up to three times, 500 ms apart, until it is paid.
    suspend fun getTrialSuccess(orderId: String): Boolean {
        var success: Boolean
        var retry = 0
        while (true) {
            // The wait comes before each query, including the first, so even an order that is
            // already paid costs 500 ms.
            delay(500L)
            // This is reset on every pass so that a result from an earlier poll cannot carry over.
            var isOrderPaid = false
            retry += 1
            walkmanApiService.fetchWalkmanOrderSuspendFlow(orderId).flowOn(Dispatchers.IO).bayCollect(handler = object : SBRespHandler<WalkmanApi.WalkmanOrderStatus>() {
                override fun onSuccess(t: WalkmanApi.WalkmanOrderStatus) {
                    isOrderPaid = t.isOrderPaid()
                }

                override fun on401(e: RespException?): Boolean {
                    return false
                }

                override fun on427(e: RespException?): Boolean {
                    return false
                }

                override fun onFailure(e: Throwable?) {
                }
            })
            success = isOrderPaid
            // retry reads 1, 2 and 3 on successive passes, so the loop ends after the third query
            // at the latest; a failed query counts as unpaid.
            if (success || retry > 2) {
                break
            }
        }
        return success
    }

    suspend fun requestTrial(): Boolean {
        var success = false
        walkmanApiService.trialPackage("ksxwl").flowOn(Dispatchers.IO).bayCollect(handler = object : SBRespHandler<JsonElement>() {
            // Any successful response counts, even one with a null body, because the JsonElement
            // is never inspected.
            override fun onSuccess(t: JsonElement?) {
                success = true
            }

            override fun on401(e: RespException?): Boolean {
                return false
            }

            override fun on427(e: RespException?): Boolean {
                return false
            }

            // A failure leaves success false, and the log line records no details of the error.
            override fun onFailure(e: Throwable?) {
                Log.d("TAG", "requestTrial: ")
            }
        })
        return success
    }
}
