/*
 * Retrofit declaration of one storage path that both calls share: the POST writes a string map
 * sent as the body, and the GET reads a value back.
 */
package com.solvilix.biz.pg.daily.paper.common.api

import com.google.gson.JsonElement
import com.solvilix.biz.pg.daily.paper.common.api.model.CacheValue
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface CacheResultApi {

    @POST("postgraduate/storage")
    fun updateCacheValue(@Body body: Map<String, String>): Observable<JsonElement>

    /**
     * The key is sent as a query parameter, and the reply is mapped to CacheValue.
     */
    @GET("postgraduate/storage")
    fun fetchCacheValue(@Query("key") key:String):Observable<CacheValue>
}
