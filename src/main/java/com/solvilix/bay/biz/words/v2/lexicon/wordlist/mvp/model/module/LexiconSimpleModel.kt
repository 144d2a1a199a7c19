/*
 * Pages the simple word list from LexiconRepository in steps of 20 and inserts a date header row
 * before the first word of each new created or updated date. Keys persist across pages, and page 1
 * clears them. The detail flag is passed into each word's DetailConfig. Marking or unmarking a
 * word as learned subscribes on the io scheduler, delivers on the main thread, and stops when the
 * activity is destroyed. Both requests report back through MarkSubscriber or UnmarkSubscriber.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import android.content.Context
import collection.LinkedSet
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.trello.rxlifecycle.android.ActivityEvent
import util.common.DateUtils
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import subscriber.SubscriberFactory
import vocab.VocabItem2
import vocab.WordWrapFactory

class LexiconSimpleModel(private val context: Context) {

    companion object

    /**
     * Source-only marker for the sort-direction string; its value is passed through unchecked.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderBy

    interface OnPrileVikChangedListener {
        fun onChanged(data: UserPrileVikData)
    }

    /**
     * Set through setPrileVikData; every fetch and mark call dereferences it with !!.
     */
    private var prileVik: UserPrileVikData? = null

    fun getPrileVikData(): UserPrileVikData? {
        return prileVik
    }

    fun setPrileVikData(data: UserPrileVikData) {
        prileVik = data
        // Notifies the listener, if one is set, synchronously after storing the data.
        listener?.onChanged(data)
    }

    /**
     * Dates that already have a header since the last page-1 request; their count is added to the
     * total.
     */
    private val createdAtKeys: MutableSet<String> = LinkedSet()
    private val updatedAtKeys: MutableSet<String> = LinkedSet()
    private var listener: OnPrileVikChangedListener? = null

    fun setListener(listener: OnPrileVikChangedListener) {
        this.listener = listener
    }

    fun fetchWordList(@LexiconLearningModel.OrderType orderType: String, @OrderBy orderBy: String, page: Int, detail: Boolean): Observable<VocabItem2> {
        // Starting at page 1 resets both sets so that the first word of each date gets its header
        // again.
        if (page == 1) {
            createdAtKeys.clear()
            updatedAtKeys.clear()
        }
        // prileVik must be set first, or the !! throws. Each page asks for 20 words.
        return LexiconRepository.getInstance(context).getSimpleWordList(prileVik!!.prilevikId, orderType, orderBy, 20, page).map {
            // The createdAtKeys set itself acts as the lock for both grouping functions, including
            // the updatedAtKeys updates.
            synchronized(createdAtKeys) {
                fun groupByUpdatedAt(): VocabItem2 {
                    // Only the first DetailConfig flag follows the caller's detail argument; the
                    // other two are always off.
                    val config = DetailConfig(detail, false, false)
                    val objects = arrayListOf<WordWrapper>()
                    it.objects.forEach {
                        val key = DateUtils.formatIsoToDotted(it.updatedAt)
                        if (!updatedAtKeys.contains(key)) {
                            // The header row carries the formatted date key and the familiarity of
                            // the first word in that date group.
                            objects.add(WordWrapper(5, VocabWrapper(0, null, null, it.familiarity, null, key, null), null))
                            updatedAtKeys.add(key)
                        }
                        objects.add(WordWrapFactory.wrap(it, context, null, config))
                    }
                    // Row count equals the total plus the headers so far; for example, a total of
                    // 20 with 4 dates seen gives 24.
                    return VocabItem2(objects, it.total, it.total + updatedAtKeys.size)
                }

                fun groupByCreatedAt(): VocabItem2 {
                    val config = DetailConfig(detail, false, false)
                    val objects = arrayListOf<WordWrapper>()
                    it.objects.forEach {
                        val key = DateUtils.formatIsoToDotted(it.createdAt)
                        if (!createdAtKeys.contains(key)) {
                            objects.add(WordWrapper(2, VocabWrapper(0, null, key, it.familiarity, null, null, null), null))
                            createdAtKeys.add(key)
                        }
                        objects.add(WordWrapFactory.wrap(it, context, null, config))
                    }
                    return VocabItem2(objects, it.total, it.total + createdAtKeys.size)
                }

                // Any orderType other than "CREATED_AT", including unknown values, groups by
                // updated date, so this mapping never yields null.
                return@map when (orderType) {
                    "CREATED_AT" -> groupByCreatedAt()
                    else -> groupByUpdatedAt()
                }
            }
        }
    }

    /**
     * Requires prileVik to be set and context to be a WgActivity, or the cast fails. The
     * request is bound until DESTROY, so neither callback runs after the activity is destroyed.
     */
    fun markVocabLearned(vocabId: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // The network call runs on the io scheduler, MarkSubscriber receives the result on the
        // main thread, and SubscriberFactory wraps it with the context.
        LexiconRepository.getInstance(context).removeEasyWord(prileVik!!.prilevikId, vocabId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose((context as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(context, MarkSubscriber(onSuccess, onFailure)))
    }

    fun unmarkVocabLearned(vocabId: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // Uses the same threading, lifecycle binding and preconditions as markVocabLearned, but
        // sends the unlearn request and reports through UnmarkSubscriber.
        LexiconRepository.getInstance(context).removeEasyWordToUnlearn(prileVik!!.prilevikId, vocabId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose((context as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(context, UnmarkSubscriber(onSuccess, onFailure)))
    }
}
