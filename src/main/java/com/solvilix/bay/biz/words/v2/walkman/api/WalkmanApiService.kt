/*
 * Wraps a WalkmanApi interface in one shared instance and exposes each endpoint as either an
 * RxJava Observable passed straight through or a Kotlin Flow around a suspending call. Callers get
 * that instance from getOrCreate, which builds the api once from the SBClient V3 client and caches
 * it. Each Flow is cold: nothing is requested until it is collected, and it emits one value per
 * collection.
 */
package com.solvilix.bay.biz.words.v2.walkman.api

import android.content.Context
import repository.BaseRepository
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import rx.Observable

class WalkmanApiService private constructor(
  private val api: WalkmanApi
) : BaseRepository() {

  companion object {
    /**
     * Stays null until the first getOrCreate call and then holds the one instance.
     */
    private var instance: WalkmanApiService? = null

    /**
     * Synchronized on the companion so two threads cannot both see null and build separate
     * instances; only the first caller's context is used, and later contexts are ignored.
     */
    @Synchronized
    fun getOrCreate(context: Context): WalkmanApiService {
      return instance ?: WalkmanApiService(
        SBClient.getInstanceV3(context).client.create(WalkmanApi::class.java)
      ).apply { instance = this }
    }
  }

  fun fetchWalkmanItems(): Observable<WalkmanApi.WalkmanItems> {
    return api.fetchWalkmanItems()
  }

  suspend fun fetchWalkmanItemsSuspendFlow(): Flow<WalkmanApi.WalkmanItems> {
    // The request runs inside the flow builder, so calling this function sends nothing; each
    // collect repeats the request, and any error it throws reaches the collector.
    return flow { emit(api.fetchWalkmanItemsSuspend()) }
  }

  fun fetchUserWalkman(): Observable<WalkmanApi.UserWalkman> {
    return api.fetchUserWalkman()
  }

  suspend fun fetchUserWalkmanSuspendFlow(): Flow<WalkmanApi.UserWalkman> {
    return flow { emit(api.fetchUserWalkmanSuspend()) }
  }

  fun postWalkmanOrder(walkmanId: String): Observable<WalkmanApi.WalkmanOrderStatus> {
    // The bare id is wrapped in WalkmanOrderBody to form the request body.
    return api.postWalkmanOrder(WalkmanApi.WalkmanOrderBody(walkmanId))
  }

  suspend fun postWalkmanOrderSuspendFlow(walkmanId: String): Flow<WalkmanApi.WalkmanOrderStatus> {
    return flow { emit(api.postWalkmanOrderSuspend(WalkmanApi.WalkmanOrderBody(walkmanId))) }
  }

  fun fetchWalkmanOrder(orderId: String): Observable<WalkmanApi.WalkmanOrderStatus> {
    return api.fetchWalkmanOrder(orderId)
  }

  suspend fun fetchWalkmanOrderSuspendFlow(orderId: String): Flow<WalkmanApi.WalkmanOrderStatus> {
    return flow { emit(api.fetchWalkmanOrderSuspend(orderId)) }
  }

  fun fetchFilmExamples(vocabIds: String): Observable<WalkmanApi.FilmExamples> {
    return api.fetchFilmExamples(vocabIds)
  }

  fun fetchAiExplanations(ids: String, aggs: String): Observable<WalkmanApi.AiExplanations> {
    return api.fetchAiExplanations(ids, aggs)
  }

  suspend fun fetchLearnStatusFlow(): Flow<FavoriteApi.LearnStatusData> {
    return flow { emit(api.fetchLearnStatus()) }
  }

  suspend fun fetchLearningProgressFlow(bookId: String): Flow<LexiconApi.LearningProgress> {
    return flow { emit(api.fetchLearningProgress(bookId)) }
  }

  suspend fun fetchStatisticsFlow(): Flow<FavoriteApi.Statistics> {
    return flow { emit(api.fetchStatistics()) }
  }

  suspend fun getLearnStatusFlow(bookId: String): Flow<LearnApi.LearnStatusData> {
    return flow { emit(api.getLearnStatus(bookId)) }
  }

  /**
   * These are not suspend functions, but they work like the flows above: the call runs only on
   * collection.
   */
  fun trialPackage(packageId: String): Flow<JsonElement> {
    return flow { emit(api.trialPackage(packageId)) }
  }

  fun getUserPackage(packageId: String): Flow<PgBizApi.UserPackage> {
    return flow { emit(api.getUserPackage(packageId)) }
  }

  fun getTpVipStatus(): Flow<PgBizApi.TpVipStatus> {
    return flow { emit(api.getTpVipStatus()) }
  }

  fun trialTpVip(): Flow<JsonElement> {
    return flow { emit(api.trialTpVip()) }
  }
}
