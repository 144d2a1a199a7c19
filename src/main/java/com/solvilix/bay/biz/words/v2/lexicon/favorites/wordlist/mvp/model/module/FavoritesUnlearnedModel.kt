/*
 * Loads pages of not-yet-learned favourite words, ten per page, and wraps each one with creation
 * date and source shown. It keeps no state between pages, so there is no page-1 reset and pages
 * can be requested in any order.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import rx.Observable
import vocab.VocabItem2
import vocab.WordWrapFactory

class FavoritesUnlearnedModel(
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

    fun fetchUnlearnedWordList(
        @OrderType orderType: String,
        @OrderBy orderBy: String,
        page: Int
    ): Observable<VocabItem2> {
        return FavoriteApiService.getInstance(mContext)
            .getUnlearnedWordListWithType(orderType, orderBy, 10, page, bookId)
            .map {
                val objects = ArrayList<WordWrapper>()
                it.objects.forEach { word ->
                    objects += WordWrapFactory.wrap(
                        word, mContext,
                        DetailConfig(isShowMore = false, isShowCreateDate = true, isShowSource = true)
                    )
                }
                // No header rows are inserted, so both count values equal the server total.
                VocabItem2(objects, it.total, it.total)
            }
    }
}
