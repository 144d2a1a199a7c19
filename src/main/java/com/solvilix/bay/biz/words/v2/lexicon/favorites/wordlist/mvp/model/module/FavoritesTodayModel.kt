/*
 * Loads today's favourite words ten per page and, for the ALL filter, inserts one header row
 * before the first REVIEW word and one before the first NEW word. The two flags persist across
 * pages, so each header appears only once per list, and page 1 must be fetched first to reset
 * them.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import rx.Observable
import vocab.VocabItem2
import vocab.WordWrapFactory

class FavoritesTodayModel(
    val mContext: Context,
    private val bookId: Int
) {

    companion object

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class FilterType

    private var reviewSeen = false
    private var newSeen = false

    /**
     * The bookId argument shadows the constructor's bookId, so the request uses the value passed
     * to this call.
     */
    fun fetchTodayWordList(
        @FilterType type: String,
        page: Int,
        bookId: Int
    ): Observable<VocabItem2> {
        if (page == 1) {
            reviewSeen = false
            newSeen = false
        }

        return FavoriteApiService.getInstance(mContext)
            .fetchTodayWordListWithType(type, 10, page, bookId)
            .map {
                val objects = ArrayList<WordWrapper>()
                // Both checks run before the word itself is added, so each header sits directly
                // ahead of the first word of its kind.
                it.objects.forEach { word ->
                    // 复习分隔符
                    if ("ALL" == type && !reviewSeen && "REVIEW" == word.typeOf) {
                        objects += WordWrapper(
                            3,
                            VocabWrapper(1, null, null, 0, null, null, null),
                            null)
                        reviewSeen = true
                    }
                    // 新收分隔符
                    if ("ALL" == type && !newSeen && "NEW" == word.typeOf) {
                        objects += WordWrapper(
                            3,
                            VocabWrapper(2, null, null, 0, null, null, null),
                            null)
                        newSeen = true
                    }
                    objects += WordWrapFactory.wrap(word, mContext, DetailConfig(isShowMore = false, isShowCreateDate = false, isShowSource = false))
                }
                // Counts headers shown since page 1, not only on this page; with a total of 20 and
                // both headers shown, the third value is 22.
                val separatorCount = 0 + (if (newSeen) 1 else 0) + (if (reviewSeen) 1 else 0)
                VocabItem2(objects, it.total, it.total + separatorCount)
            }
    }
}
