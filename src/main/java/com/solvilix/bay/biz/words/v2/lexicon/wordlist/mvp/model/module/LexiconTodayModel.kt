/*
 * Loads a learner's daily word list page by page and turns each page into display rows with header
 * rows inserted. fetchTodayWordList first requests the learn status for the id held in
 * prileVikData. When that emits, it asks LexiconRepository for either the unknown-count list or
 * the list filtered by type. Header rows and the reported totalAdd depend on fields kept across
 * pages and reset by a page-1 response, so pages must be requested in order from 1.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import android.content.Context
import androidx.annotation.StringDef
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.retry.RetryWithDelay
import rx.Observable
import vocab.VocabItem2
import vocab.toWordWrapper

class LexiconTodayModel(val mContext: Context) {

    /**
     * The filter values are sent as the type argument of the requests; 20 is the page size passed
     * with each.
     */
    companion object {
        const val FILTER_TYPE_ALL = "ALL"
        const val FILTER_TYPE_NEW = "NEW"
        const val FILTER_TYPE_REVIEW = "REVIEW"

        const val DEFAULT_LEARN_WORD_LIST_LIMIT = 20
    }

    /**
     * Only lint checks this constraint (source retention), limiting annotated strings to the three
     * filter constants.
     */
    @StringDef(FILTER_TYPE_ALL, FILTER_TYPE_NEW, FILTER_TYPE_REVIEW)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class FilterType

    /**
     * Unknown counts that already have a header row, kept across pages so a count continuing from
     * the previous page gets no second header.
     */
    private val seenUnknownCounts = mutableSetOf<Int>()

    private var prileVikData: PrileVikApi.UserPrileVikData? = null
    /**
     * Both paths reset these on page 1, so they share this state with seenUnknownCounts.
     */
    private var newTagAdded = false
    private var reviewTagAdded = false

    /**
     * setPrileVik must be called first, or the !! throws, and the context must be a
     * WgActivity. The learn-status result is not used; its emission only starts the word-list
     * request.
     */
    fun fetchTodayWordList(
        @FilterType type: String,
        page: Int,
        onlyUnknown: Boolean
    ): Observable<VocabItem2> {
        // The retry sits before flatMap, so it covers only the learn-status call; word-list errors
        // go straight to the subscriber.
        return LearnApiClient.getInstance(mContext)
            .getLearnStatus(prileVikData!!.prilevikId)
            .bindLifecycle(mContext as WgActivity)
            .retryWhen(RetryWithDelay(5, 800))
            .flatMap {
                if (onlyUnknown) {
                    // This path passes the fixed arguments "true", "UNKNOWN_COUNT" and "DESC" and
                    // builds rows through buildWordList, so no NEW or REVIEW header appears.
                    return@flatMap LexiconRepository.getInstance(mContext).getTodayWordListOnlyUnknown(
                        prileVikData!!.prilevikId, type,
                        "true", "UNKNOWN_COUNT", "DESC",
                        DEFAULT_LEARN_WORD_LIST_LIMIT, page
                    ).map {
                        if (page == 1) {
                            newTagAdded = false
                            reviewTagAdded = false
                            seenUnknownCounts.clear()
                        }
                        return@map buildWordList(it)
                    }
                }

                return@flatMap LexiconRepository.getInstance(mContext).getTodayWordList(
                    prileVikData!!.prilevikId, type, DEFAULT_LEARN_WORD_LIST_LIMIT, page
                ).map {
                    if (page == 1) {
                        newTagAdded = false
                        reviewTagAdded = false
                        seenUnknownCounts.clear()
                    }
                    // This is the item type of both header rows, which differ only in the first
                    // VocabWrapper argument: 0 for NEW, 1 for REVIEW.
                    val firstTag = 3
                    var totalAdd = 0

                    // Under the ALL filter only, each header goes once per page sequence, just
                    // before the first word of its typeOf. A page of REVIEW, NEW, NEW yields
                    // REVIEW header, word, NEW header, word, word.
                    val wordWrapList = buildList {
                        it.objects.forEach { leanWord ->
                            if (type == FILTER_TYPE_ALL && !newTagAdded && FILTER_TYPE_NEW == leanWord.typeOf) {
                                val newWordTag = VocabWrapper(0, null, null, 0, null, null, null)
                                add(WordWrapper(firstTag, newWordTag, null))
                                newTagAdded = true
                            }

                            if (type == FILTER_TYPE_ALL && !reviewTagAdded && FILTER_TYPE_REVIEW == leanWord.typeOf) {
                                val reviewWordTag = VocabWrapper(1, null, null, 0, null, null, null)
                                add(WordWrapper(firstTag, reviewWordTag, null))
                                reviewTagAdded = true
                            }

                            add(leanWord.toWordWrapper(mContext, null, DetailConfig(false, false, false)))
                        }

                        // Flags set on earlier pages still count, so with total 40 and both
                        // headers seen, every later page reports totalAdd 42.
                        if (newTagAdded) {
                            totalAdd += 1
                        }
                        if (reviewTagAdded) {
                            totalAdd += 1
                        }
                    }

                    return@map VocabItem2(items = wordWrapList,
                        total = it.total,
                        totalAdd = it.total + totalAdd)
                }
            }
    }

    /**
     * Adds an item-type-6 header, carrying the count and the word's familiarity, before each word
     * whose unknown count has no header yet. That count is the daily one when non-null, else the
     * overall one. totalAdd adds every distinct count headed so far: total 50 with counts 3, 2 and
     * 1 seen gives 53.
     */
    private fun buildWordList(wordListData: LexiconApi.WordListData): VocabItem2 {
        val wordWrapList = buildList {
            val itemType = 6

            wordListData.objects.forEach { leanWord ->
                val unknownCount = leanWord.dailyUnknownCount ?: leanWord.unknownCount
                if (!seenUnknownCounts.contains(unknownCount)) {
                    val unknownCountTag = VocabWrapper(0, null, null, leanWord.familiarity, null, null, unknownCount)
                    add(WordWrapper(itemType, unknownCountTag, null))
                    seenUnknownCounts.add(unknownCount)
                }

                add(leanWord.toWordWrapper(mContext, null, DetailConfig(false, false, false)))
            }
        }

        return VocabItem2(items = wordWrapList,
            total = wordListData.total,
            totalAdd = wordListData.total + seenUnknownCounts.size)
    }

    fun getPrileVik(): PrileVikApi.UserPrileVikData? {
        return prileVikData
    }

    fun setPrileVik(data: PrileVikApi.UserPrileVikData) {
        prileVikData = data
    }
}
