/*
 * Loads pages of favourite words for the simple list and lets the caller undo one entry.
 * fetchSimpleWordList requests ten words per page and, only for creation-date order, wraps each
 * word with the more option, date and source shown. removeSimple sends the revert request and
 * reports the outcome through the given callbacks.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module

import android.content.Context
import collection.LinkedSet
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import rx.Observable
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import vocab.VocabItem2
import vocab.WordWrapFactory

class FavoritesSimpleModel(
    val mContext: Context,
    private val bookId: Int
) {

    companion object

    /**
     * These markers are kept only in source and do not limit the String values at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderType

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderBy

    private val seenIds = LinkedSet<String>()

    /**
     * No header rows are added here, so both count values passed to VocabItem2 equal the server
     * total.
     */
    private fun createPage(
        context: Context, seenIds: Set<String>, data: FavoriteApi.FavoriteWordListData, config: DetailConfig
    ): VocabItem2 {
        val objects = ArrayList<WordWrapper>()
        data.objects.forEach {
            objects += WordWrapFactory.wrap(it, context, config)
        }
        return VocabItem2(objects, data.total, data.total)
    }

    fun fetchSimpleWordList(
        @OrderType orderType: String,
        @OrderBy orderBy: String,
        page: Int
    ): Observable<VocabItem2> {
        if (page == 1) {
            seenIds.clear()
        }

        return FavoriteApiService.getInstance(mContext)
            .fetchSimpleWordListWithType(orderType, orderBy, 10, page, bookId)
            .map {
                // Any other order type makes the mapped value null.
                if (orderType == "CREATED_AT") {
                    createPage(
                        mContext, seenIds, it,
                        DetailConfig(isShowMore = true, isShowCreateDate = true, isShowSource = true)
                    )
                } else {
                    null
                }
            }
    }

    /**
     * mContext must be a WgActivity here or the cast throws; the request is bound to that
     * activity's lifecycle. A null onFailure means nothing is called on error.
     */
    fun removeSimple(vocabId: String, onSuccess: () -> Unit, onFailure: ((Throwable?) -> Unit)?) {
        FavoriteApiService.getInstance(mContext)
            .revertSimple(vocabId)
            .bindLifecycle(mContext as WgActivity)
            .subscribeWithCallbacks(
                mContext,
                onSuccess = {
                    onSuccess.invoke()
                },
                onFailure = {
                    onFailure?.invoke(it)
                }
            )
    }
}
