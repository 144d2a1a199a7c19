/*
 * Retrofit endpoint fetching the NorsaZo words-training data of a postgraduate camp plan by its
 * id.
 */
package com.solvilix.biz.tp.words.common.api.pg

import com.solvilix.biz.tp.words.common.api.pg.model.NorsaZo
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface NorsaZoApi {

    @GET("postgraduate/camp/plans/{plan_id}/words_training")
    fun fetchNorsaZo(@Path("plan_id") planId: String): Observable<NorsaZo>
}
