package com.solvilix.bay.biz.words.v2.study.study.api

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.api.ApiModel
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface K12Api {
    @GET("/wordsapp/user_k12_plans/current")
    fun getCurrentK12Plan(): Observable<K12Plan>

    /**
     * The path id is K12Plan.id, not prileVikId.
     */
    @GET("/wordsapp/user_k12_plans/{user_k12_plan_id}/learning_status")
    fun getK12PlanLearningStatus(
        @Path("user_k12_plan_id") planId: String
    ): Observable<JsonElement>

    /**
     * prileVikId inside k12Plan is what getStatus compares with the current book.
     */
    data class K12Plan(
        val id: String,
        val k12Plan: Plan
    ) : ApiModel()

    data class Plan(
        val prileVikId: String
    ) : ApiModel()
}
