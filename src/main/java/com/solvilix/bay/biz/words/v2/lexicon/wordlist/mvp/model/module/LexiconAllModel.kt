/*
 * Loads one page of a user's full word list. It first requests the learning status for the stored
 * prilevik id, tied to the activity lifecycle and retried through RetryWithDelay. It then fetches
 * the page and wraps each word for display. The learning-status result itself is discarded and
 * only gates the list request.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconService
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.retry.RetryWithDelay
import rx.Observable
import vocab.VocabItem2
import vocab.WordWrapFactory

/**
 * setPrileVikData must be called before fetchAllWordList, or the !! throws
 * NullPointerException. mContext must be a WgActivity, or the cast in fetchAllWordList throws.
 */
class LexiconAllModel(val mContext: Context) {
    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Set through setPrileVikData, and read both when fetchAllWordList is called and again when
     * flatMap runs.
     */
    private var prileVikData: UserPrileVikData? = null

    fun fetchAllWordList(page: Int): Observable<VocabItem2> {
        return LearnApiClient.getInstance(mContext).getLearnStatus(prileVikData!!.prilevikId)
            .bindLifecycle(mContext as WgActivity)
            .retryWhen(RetryWithDelay(5, 800))
            .flatMap { _ ->
                LexiconService.create(mContext).getAllWordList(prileVikData!!.prilevikId, PAGE_SIZE, page)
                    .map { wordListPage: LexiconApi.AllWordListData ->
                        val objects = wordListPage.objects
                        val wordWrappers: MutableList<WordWrapper> = ArrayList(PAGE_SIZE)
                        for (word in objects) {
                            val data = LexiconApi.WordData()
                            data.vocabWithSenses = word
                            // Each word is wrapped with all three detail flags off and a null
                            // third argument to the factory.
                            val detailConfig = DetailConfig(false, false, false)
                            wordWrappers.add(WordWrapFactory.wrap(data, mContext, null, detailConfig))
                        }
                        // Example: page 2 with total 37 yields up to 10 wrappers and
                        // VocabItem2(wrappers, 37, 37), since the total fills both count
                        // arguments.
                        val total = wordListPage.total
                        VocabItem2(wordWrappers, total, total)
                    }
            }
    }

    fun setPrileVikData(data: UserPrileVikData) {
        this.prileVikData = data
    }
}
