/*
 * Loads the user's current book and whether a book has unknown words, handing results to callers
 * through plain callbacks. A successful book load caches the result in bookData and pushes it into
 * the four sub-models before the caller's onSuccess runs, so code in that callback can read
 * populated sub-models. Both requests are tied to the activity's DESTROY event, and the context
 * passed to the constructor must be a WgActivity, since each call casts it.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model

import android.content.Context
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconTodayModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconUnlearnedModel
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.trello.rxlifecycle.android.ActivityEvent
import rx.schedulers.Schedulers
import app.extensions.subscribeWithCallbacks
import scheduler.MainThreadScheduler

class LexiconModel(mContext: Context) : LexiconModelContract {
    private val context: Context = mContext
    private val bookApi: PrileVikService = PrileVikService.getInstance(mContext)
    private val lexiconApi: LexiconRepository = LexiconRepository.getInstance(mContext)

    /**
     * Null until loadBookData first succeeds; only this class writes it.
     */
    override var bookData: UserPrileVikData? = null
        private set
    override val todayModel = LexiconTodayModel(mContext)
    override val learningModel = LexiconLearningModel(mContext)
    override val unlearnedModel = LexiconUnlearnedModel(mContext)
    override val simpleModel = LexiconSimpleModel(mContext)

    override fun loadBookData(
        onSuccess: (UserPrileVikData) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The cast throws ClassCastException for a context that is not a WgActivity. The request
        // runs on the IO scheduler, its result arrives on the main thread, and the stream stops at
        // DESTROY so callbacks do not run after the activity is gone.
        bookApi.getCurrentUserBook().compose((context as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<UserPrileVikData>() {
                override fun onSuccess(data: UserPrileVikData) {
                    // Keep the book and share it with every sub-model
                    bookData = data
                    todayModel.setPrileVik(data)
                    learningModel.setPrileVikData(data)
                    unlearnedModel.setPrileVik(data)
                    simpleModel.setPrileVikData(data)
                    onSuccess.invoke(data)
                }

                // A failure leaves bookData and the sub-models as they were.
                override fun onFailure(throwable: Throwable) {
                    onFailure.invoke(throwable)
                }
            }))
    }

    override fun fetchHasUnknownWord(
        bookId: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: () -> Unit
    ) {
        lexiconApi.hasUnknownWords(bookId)
            .compose((context as WgActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeWithCallbacks(
                context,
                {
                    // The result must be non-null, since !! throws on null. Failures reach the
                    // caller without the Throwable.
                    onSuccess.invoke(it!!)
                },
                {
                    onFailure.invoke()
                })
    }
}
