/*
 * Ties one string book id to every call of the WelvoVexRepository contract, so callers pass only
 * paging, ids, times and actions. Each method forwards to the WelvoVexApiService instance and
 * wraps its arguments into WelvoVexApi body types where the service takes a body, while
 * postVocabItem leaves building the body to the service.
 */
package com.solvilix.bay.biz.words.v2.study.quick.api

import android.content.Context
import com.google.gson.JsonElement
import rx.Observable

internal class BookWelvoVexRepository(
    context: Context,
    private val bookId: String,
) : WelvoVexRepository {

    /**
     * obtain returns the one cached service held by the companion, so all repositories share it,
     * and this context matters only when no service exists yet.
     */
    private val service = WelvoVexApiService.obtain(context)

    override fun fetchItems(page: Int, ipp: Int): Observable<WelvoVexApi.WelvoVexItems> =
        service.getWelvoVexItems(bookId, page, ipp)

    override fun fetchStatus(syncLearned: Boolean): Observable<WelvoVexApi.WelvoVexStatus> =
        service.getWelvoVexStatus(bookId, syncLearned)

    override fun postWelvoVexItems(
        itemIds: List<String>,
        learningTime: Int,
    ): Observable<WelvoVexApi.SuccessResult> = service.postWelvoVexItems(
        WelvoVexApi.WelvoVexItemsBody(bookId, itemIds, learningTime)
    )

    /**
     * SimpleItemsBody takes ids before bookId, unlike WelvoVexItemsBody.
     */
    override fun postSimpleItems(
        itemIds: List<String>,
        action: Int,
    ): Observable<JsonElement> = service.postSimpleItems(
        WelvoVexApi.SimpleItemsBody(itemIds, bookId, action)
    )

    /**
     * postSingleVocab wraps vocabId in a one-element list and sends it through the simple-items
     * endpoint with a fixed action value.
     */
    override fun postVocabItem(vocabId: String): Observable<JsonElement> =
        service.postSingleVocab(bookId, vocabId)
}
