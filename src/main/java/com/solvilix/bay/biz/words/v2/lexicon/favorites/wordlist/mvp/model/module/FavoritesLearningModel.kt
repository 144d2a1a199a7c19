/*
 * Loads one page of favourite words for the learning list and turns the server response into a
 * VocabItem2 for display. fetchWordList asks FavoriteApiService for ten words per page, then
 * mapResult picks a page builder by order type: familiarity order goes through
 * buildFamiliarityPage, which adds header rows, and creation order goes through buildPage. The
 * seenFamiliarities set lives on the instance and grows across pages, so page 1 must be requested
 * first to clear it before later pages reuse it.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module

import android.content.Context
import collection.LinkedSet
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import rx.Observable
import vocab.VocabItem2
import vocab.WordWrapFactory

class FavoritesLearningModel(private val mContext: Context, private val bookId: Int) {

    companion object {
        /**
         * Any order type other than the two listed maps to null rather than to an empty page.
         */
        private fun mapResult(
            orderType: String,
            model: FavoritesLearningModel,
            data: FavoriteApi.FavoriteWordListData
        ): VocabItem2? {
            val result = when (orderType) {
                "FAMILIARITY" -> model.buildFamiliarityPage(model.mContext, model.seenFamiliarities, data)
                "CREATED_AT" -> model.buildPage(
                    model.mContext, model.seenIds, data,
                    DetailConfig(isShowMore = false, isShowCreateDate = true, isShowSource = true)
                )
                else -> null
            }
            return result
        }
    }

    /**
     * Both markers are kept only in source, so any String is accepted at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderType

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderBy

    private val seenIds = LinkedSet<String>()
    private val seenFamiliarities = LinkedSet<Int>()

    fun fetchWordList(
        @OrderType orderType: String,
        @OrderBy orderBy: String,
        page: Int
    ): Observable<VocabItem2> {
        // The reset runs when fetchWordList is called, before the request is subscribed, while the
        // set is filled later inside map.
        if (page == 1) {
            seenIds.clear()
            seenFamiliarities.clear()
        }

        return FavoriteApiService.getInstance(mContext)
            .fetchLearningWordListWithType(orderType, orderBy, 10, page, bookId)
            .map { mapResult(orderType, this, it) }
    }

    private fun buildPage(
        context: Context, seenIds: Set<String>, data: FavoriteApi.FavoriteWordListData, config: DetailConfig
    ): VocabItem2 {
        val objects = ArrayList<WordWrapper>()
        data.objects.forEach {
            objects += WordWrapFactory.wrap(it, context, config)
        }
        return VocabItem2(objects, data.total, data.total)
    }

    private fun buildFamiliarityPage(
        context: Context,
        seenFamiliarities: LinkedSet<Int>,
        data: FavoriteApi.FavoriteWordListData
    ): VocabItem2 {
        val objects = ArrayList<WordWrapper>()
        data.objects.forEach {
            // one separator per familiarity level, at most five
            if (seenFamiliarities.size < 5 && !seenFamiliarities.contains(it.familiarity)) {
                objects += WordWrapper(
                    1,
                    VocabWrapper(0, null, null, it.familiarity, null, null, null),
                    null
                )
                seenFamiliarities += it.familiarity
            }
            objects += WordWrapFactory.wrap(it, context, DetailConfig(isShowMore = false, isShowCreateDate = false, isShowSource = false))
        }
        // The third value counts every header added since page 1, not just this page; for example,
        // a total of 40 with three levels seen gives 43.
        return VocabItem2(objects, data.total, data.total + seenFamiliarities.size)
    }
}
