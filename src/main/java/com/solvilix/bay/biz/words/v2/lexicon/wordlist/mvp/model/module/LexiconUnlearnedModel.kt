/*
 * Loads the learner's unlearned words page by page and inserts a title row wherever the unit
 * changes. lastUnit carries the most recent titled unit across pages, so a unit continuing onto
 * the next page gets no second title. Pages must be fetched in order from 1, after setPrileVik.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import rx.Observable
import vocab.VocabItem2
import vocab.toWordWrapper

class LexiconUnlearnedModel(val mContext: Context) {

    companion object {
        const val DEFAULT_LEARN_WORD_LIST_LIMIT = 20
    }

    /**
     * Holds the unit of the last title row added. It is null at start and after a page-1 request.
     */
    private var lastUnit: String? = null

    private var prileVikData: PrileVikApi.UserPrileVikData? = null

    fun fetchUnlearnedWordList(page: Int): Observable<VocabItem2> {
        // Cleared when called, before the request is made. setPrileVik must come first, or the
        // !! throws.
        if (page == 1) {
            lastUnit = null
        }

        return LexiconRepository.getInstance(mContext).getUnlearnedWordList(
            prileVikData!!.prilevikId,
            DEFAULT_LEARN_WORD_LIST_LIMIT, page
        )
            .map {
                // A title needs a non-null unit that differs from lastUnit and a nonzero
                // wordCount. Units A, A, B give title A, word, word, title B, word. A word with
                // wordCount 0 leaves lastUnit unchanged.
                val wordWrapList = buildList {
                    it.objects.forEach { leanWord ->
                        if (leanWord.unit != null && lastUnit != leanWord.unit
                            && leanWord.wordCount != 0) {
                            val title = "${leanWord.unit} ${leanWord.wordCount}词"
                            add(WordWrapper(4, null, null, title))
                            lastUnit = leanWord.unit
                        }

                        add(leanWord.toWordWrapper(mContext, null, DetailConfig(false, false, false)))
                    }
                }

                // Title rows are not counted, so totalAdd equals total.
                return@map VocabItem2(items = wordWrapList,
                    total = it.total,
                    totalAdd = it.total)
            }
    }

    fun getPrileVik(): PrileVikApi.UserPrileVikData? {
        return prileVikData
    }

    fun setPrileVik(data: PrileVikApi.UserPrileVikData) {
        prileVikData = data
    }
}
