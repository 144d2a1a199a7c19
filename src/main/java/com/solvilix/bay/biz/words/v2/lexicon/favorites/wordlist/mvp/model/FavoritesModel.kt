/*
 * Loads and caches the data behind a favorites word list: learn status for a book type, check-in
 * status and whether any favorites exist. fetchDataWithBookType and reloadData zip their requests,
 * store the learn and check-in results in the two read-only properties, then call onSuccess.
 * deleteAllWords reports only success or failure. All requests are bound to the activity's
 * lifecycle.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model

import android.util.Pair
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesTodayModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesUnlearnedModel
import com.solvilix.biz.checkin.sdk.CheckinService
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.retry.RetryWithDelay
import registry.ComponentRegistryImpl
import rx.Observable
import org.apache.commons.lang3.tuple.MutableTriple

class FavoritesModel(val mContext: WgActivity) : FavoritesModelContract {

    /**
     * Null until fetchDataWithBookType or reloadData first succeeds, then replaced by each later
     * success.
     */
    override var learnStatusData: FavoriteApi.LearnStatusData? = null
        private set
    override var checkinStatus: CheckinStatus? = null
        private set

    /**
     * Built on first access from the intent's "key_book_type" extra, using 0 when the extra is
     * absent; the other three sub-models follow the same rule.
     */
    override val todayModel: FavoritesTodayModel by lazy {
        FavoritesTodayModel(mContext, mContext.intent.getIntExtra("key_book_type", 0))
    }

    override val learningModel by lazy {
        FavoritesLearningModel(mContext, mContext.intent.getIntExtra("key_book_type", 0))
    }
    override val unlearnedModel by lazy {
        FavoritesUnlearnedModel(mContext, mContext.intent.getIntExtra("key_book_type", 0))
    }
    override val simpleModel by lazy {
        FavoritesSimpleModel(mContext, mContext.intent.getIntExtra("key_book_type", 0))
    }

    override fun fetchDataWithBookType(bookType: Int, onSuccess: (MutableTriple<Boolean, FavoriteApi.LearnStatusData, CheckinStatus>) -> Unit, onFailure: ((Throwable?) -> Unit)?) {
        // Zip emits once all three sources have emitted and errors as soon as any one fails. A
        // failure leaves the cached fields unchanged by this call and sends that error to
        // onFailure. Only the learn-status request is retried.
        Observable.zip<Boolean, FavoriteApi.LearnStatusData, CheckinStatus, MutableTriple<Boolean, FavoriteApi.LearnStatusData, CheckinStatus>>(
            FavoriteApiService.getInstance(mContext).hasNoFavorites(),
            FavoriteApiService.getInstance(mContext).fetchLearnStatusWithType(bookType).retryWhen(RetryWithDelay(5, 800)),
            ComponentRegistryImpl.getInstance().get(CheckinService::class.java).fetchCheckinStatus(mContext),
            { boolean, learnStatusData, checkinStatus ->
                this.learnStatusData = learnStatusData
                // Set before the triple is returned, so onSuccess already sees both cached fields
                // updated.
                this.checkinStatus = checkinStatus
                val triple = MutableTriple<Boolean, FavoriteApi.LearnStatusData, CheckinStatus>()
                triple.left = boolean
                triple.middle = learnStatusData
                triple.right = checkinStatus
                triple
            })
            .bindLifecycle(mContext)
            .subscribeWithCallbacks(mContext, { onSuccess(it!!) }, { onFailure?.invoke(it) })
    }

    override fun deleteAllWords(onSuccess: () -> Unit, onFailure: ((Throwable?) -> Unit)?, needToastHttpError: Boolean) {
        // Reads the book type from the intent, defaulting to 0, not from the value last passed to
        // fetchDataWithBookType.
        val bookType = mContext.intent.getIntExtra("key_book_type", 0)
        // The trailing lambda passes needToastHttpError on to subscribeWithCallbacks.
        FavoriteApiService.getInstance(mContext).deleteAllWords(bookType)
                .bindLifecycle(mContext)
                .subscribeWithCallbacks(mContext, { onSuccess() }, { onFailure?.invoke(it) }) { needToastHttpError }
    }

    /**
     * Works like fetchDataWithBookType but without the hasNoFavorites request or the retry; a
     * success overwrites the same cached fields.
     */
    override fun reloadData(bookType: Int, onSuccess: (Pair<FavoriteApi.LearnStatusData, CheckinStatus>) -> Unit, onFailure: ((Throwable?) -> Unit)?) {
        Observable.zip<FavoriteApi.LearnStatusData, CheckinStatus, Pair<FavoriteApi.LearnStatusData, CheckinStatus>>(
            FavoriteApiService.getInstance(mContext).fetchLearnStatusWithType(bookType),
            ComponentRegistryImpl.getInstance().get(CheckinService::class.java).fetchCheckinStatus(mContext)
        ) { learnStatusData, _checkinStatus ->
            this.learnStatusData = learnStatusData
            this.checkinStatus = _checkinStatus
            Pair(learnStatusData, _checkinStatus)
        }
            .bindLifecycle(mContext)
            .subscribeWithCallbacks(mContext, { onSuccess(it!!) }, { onFailure?.invoke(it) })
    }
}
