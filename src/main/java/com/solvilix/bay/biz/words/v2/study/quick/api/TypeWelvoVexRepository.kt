package com.solvilix.bay.biz.words.v2.study.quick.api

import android.content.Context
import com.google.gson.JsonElement
import rx.Observable

/**
 * Same contract as BookWelvoVexRepository, but keyed by the integer bookType through
 * WelvoVexByTypeApi. Results use the shared WelvoVexApi types.
 */
internal class TypeWelvoVexRepository(
    context: Context,
    private val bookType: Int,
) : WelvoVexRepository {

    private val service = WelvoVexByTypeApiService.obtain(context)

    override fun fetchItems(page: Int, ipp: Int): Observable<WelvoVexApi.WelvoVexItems> =
        service.getWelvoVexItems(bookType, page, ipp)

    override fun fetchStatus(syncLearned: Boolean): Observable<WelvoVexApi.WelvoVexStatus> =
        service.getWelvoVexStatus(bookType, syncLearned)

    /**
     * The body type is WelvoVexByTypeApi's, whose book field is an Int, not a String id.
     */
    override fun postWelvoVexItems(
        itemIds: List<String>,
        learningTime: Int,
    ): Observable<WelvoVexApi.SuccessResult> = service.postWelvoVexItems(
        WelvoVexByTypeApi.WelvoVexItemsBody(bookType, itemIds, learningTime)
    )

    /**
     * ids come first and bookType second, matching SimpleItemsBody's positional order.
     */
    override fun postSimpleItems(
        itemIds: List<String>,
        action: Int,
    ): Observable<JsonElement> = service.postSimpleItems(
        WelvoVexByTypeApi.SimpleItemsBody(itemIds, bookType, action)
    )

    /**
     * Becomes a one-element simple_items post with action 2.
     */
    override fun postVocabItem(vocabId: String): Observable<JsonElement> =
        service.postSingleVocab(bookType, vocabId)
}
