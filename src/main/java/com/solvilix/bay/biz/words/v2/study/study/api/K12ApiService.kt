/*
 * Wraps the two K12 plan endpoints in one lazily created shared service. getStatus chains them: it
 * fetches the current plan and, only when that plan's prileVikId equals the given book, requests
 * the learning status by plan id. Every outcome is only logged.
 */
package com.solvilix.bay.biz.words.v2.study.study.api

import android.content.Context
import repository.BaseRepository
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.base.http.ktx.subscribeKt
import logging.Logger
import rx.Observable

class K12ApiService private constructor(private val api: K12Api) : BaseRepository() {

    fun fetchCurrentPlan(): Observable<K12Api.K12Plan> = api.getCurrentK12Plan()

    fun fetchPlanLearningStatus(planId: String): Observable<JsonElement> = api.getK12PlanLearningStatus(planId)

    companion object {

        private var instance: K12ApiService? = null

        @Synchronized
        fun getService(context: Context): K12ApiService {
            // The first call builds the API from the V3 client and caches it, and later calls
            // reuse it whatever context they pass. @Synchronized keeps two concurrent first calls
            // from each creating one.
            val service = instance ?: K12ApiService(
                SBClient.getInstanceV3(context).client.create(K12Api::class.java)
            )
            return service.also { instance = it }
        }

        // Requests the learning status only when the current plan belongs to the given book
        fun getStatus(context: Context, currentBookId: String) {
            val tag = "K12ApiService"
            val service = getService(context)
            service
                .fetchCurrentPlan()
                .subscribeKt(context,
                    {
                        // A plan for another book ends the chain silently, with no status request
                        // and no log line.
                        if (it.k12Plan.prileVikId != currentBookId) return@subscribeKt
                        service
                            .fetchPlanLearningStatus(it.id)
                            .subscribeKt(context,
                                { Logger.info(tag, "getK12PlanLearningStatus success") },
                                { Logger.info(tag, "getK12PlanLearningStatus failed") })
                    },
                    { Logger.info(tag, "getCurrentK12Plan failed") })
        }
    }
}
