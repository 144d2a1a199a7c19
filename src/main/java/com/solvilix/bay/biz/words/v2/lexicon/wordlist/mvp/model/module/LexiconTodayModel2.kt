/*
 * Loads the learner's daily word list page by page and converts each page into display rows,
 * optionally with NEW and REVIEW header rows. The three-argument fetchTodayWordList requests the
 * learn status for the id from setPrileVik. When that emits, it fetches the page filtered by type.
 * Header flags live in fields shared across pages and are reset when a page-1 response is mapped,
 * so pages must be requested in order from 1. With showTag false, neither the rows nor totalAdd
 * include headers.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import android.content.Context
import androidx.annotation.StringDef
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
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

class LexiconTodayModel2(val mContext: Context) {

    /**
     * The filter values are passed as the request's type, and 20 is the page size.
     */
    companion object {
        const val FILTER_TYPE_ALL = "ALL"
        const val FILTER_TYPE_NEW = "NEW"
        const val FILTER_TYPE_REVIEW = "REVIEW"

        const val DEFAULT_LEARN_WORD_LIST_LIMIT = 20
    }

    @StringDef(FILTER_TYPE_ALL, FILTER_TYPE_NEW, FILTER_TYPE_REVIEW)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class FilterType

    private var prileVikData: PrileVikApi.UserPrileVikData? = null
    /**
     * These record whether each header's first matching word has been met in the current page
     * sequence, whether or not the header was shown.
     */
    private var newTagAdded = false
    private var reviewTagAdded = false

    /**
     * Fixes the filter to ALL, the only one under which header rows can appear.
     */
    fun fetchTodayWordList(page: Int, showTag: Boolean): Observable<VocabItem2> {
        return fetchTodayWordList(FILTER_TYPE_ALL, page, showTag)
    }

    /**
     * setPrileVik must be called first, and the context must be a WgActivity. The learn-status
     * result only gates the word-list request.
     */
    fun fetchTodayWordList(@FilterType type: String, page: Int, showTag: Boolean): Observable<VocabItem2> {
        return LearnApiClient.getInstance(mContext)
            .getLearnStatus(prileVikData!!.prilevikId)
            .bindLifecycle(mContext as WgActivity)
            .retryWhen(RetryWithDelay(5, 800))
            .flatMap {
                LexiconRepository.getInstance(mContext).getTodayWordList(
                    prileVikData!!.prilevikId, type, DEFAULT_LEARN_WORD_LIST_LIMIT, page
                ).map {
                    // This runs when the page-1 response is converted, before its rows are built.
                    if (page == 1) {
                        newTagAdded = false
                        reviewTagAdded = false
                    }
                    // This is the item type of both header rows, which differ only in the first
                    // VocabWrapper argument: 0 for NEW, 1 for REVIEW.
                    val firstTag = 3
                    var totalAdd = 0

                    val wordWrapList = buildList {
                        // Under ALL only, a header goes just before the first word of its typeOf
                        // in the whole page sequence. A page of NEW, NEW, REVIEW words yields NEW
                        // header, word, word, REVIEW header, word.
                        it.objects.forEach { leanWord ->
                            if (type == FILTER_TYPE_ALL && !newTagAdded && FILTER_TYPE_NEW == leanWord.typeOf) {
                                // The flags are set even when showTag is false. Later pages still
                                // add no header, and totalAdd counts these only when shown.
                                if (showTag) {
                                    val newWordTag = VocabWrapper(0, null, null, 0, null, null, null)
                                    add(WordWrapper(firstTag, newWordTag, null))
                                }
                                newTagAdded = true
                            }

                            if (type == FILTER_TYPE_ALL && !reviewTagAdded && FILTER_TYPE_REVIEW == leanWord.typeOf) {
                                if (showTag) {
                                    val reviewWordTag = VocabWrapper(1, null, null, 0, null, null, null)
                                    add(WordWrapper(firstTag, reviewWordTag, null))
                                }
                                reviewTagAdded = true
                            }

                            add(leanWord.toWordWrapper(mContext, null, DetailConfig(false, false, false)))
                        }

                        // Adds one for each header flag set so far across pages when headers are
                        // shown. With total 30 and only NEW seen, totalAdd is 31.
                        if (showTag && newTagAdded) {
                            totalAdd += 1
                        }
                        if (showTag && reviewTagAdded) {
                            totalAdd += 1
                        }
                    }

                    // total is the server's word count, and totalAdd is that count plus the shown
                    // headers.
                    return@map VocabItem2(items = wordWrapList,
                        total = it.total,
                        totalAdd = it.total + totalAdd)
                }
            }
    }

    fun setPrileVik(data: PrileVikApi.UserPrileVikData) {
        prileVikData = data
    }
}
