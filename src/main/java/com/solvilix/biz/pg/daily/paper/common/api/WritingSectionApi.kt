/*
 * Retrofit declaration of the article calls: two POSTs report step progress for small and big
 * articles, with plan and train ids in the query string, and two GETs load an article's
 * WritingSection for a step. Big-article calls also carry a part type.
 */
package com.solvilix.biz.pg.daily.paper.common.api

import com.google.gson.JsonElement
import com.solvilix.biz.pg.daily.paper.common.api.model.BigArticleProgress
import com.solvilix.biz.pg.daily.paper.common.api.model.SmallArticleProgress
import com.solvilix.biz.pg.daily.paper.common.api.model.WritingSection
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface WritingSectionApi {

    @POST("postgraduate/write/small_articles/progress/step")
    fun updateSmallArticleProgress(
        @Query("plan_id") planId: String,
        @Query("train_id") trainId: String,
        @Body smallArticleProgress: SmallArticleProgress
    ): Observable<JsonElement>

    /**
     * Unlike the small-article call, this body adds partType to the article id and progress.
     */
    @POST("postgraduate/write/big_articles/progress/step")
    fun updateBigArticleProgress(
        @Query("plan_id") planId: String,
        @Query("train_id") trainId: String,
        @Body bigArticleProgress: BigArticleProgress
    ): Observable<JsonElement>


    @GET("postgraduate/write/small_articles/{article_id}")
    fun fetchSmallArticle(
        @Path("article_id") articleId: String,
        @Query("step") step: Int
    ): Observable<WritingSection>

    /**
     * The article id fills the path segment, while partType and step go into the query string.
     */
    @GET("postgraduate/write/big_articles/{article_id}")
    fun fetchBigArticle(
        @Path("article_id") articleId: String,
        @Query("part_type") partType: Int,
        @Query("step") step: Int
    ): Observable<WritingSection>
}
