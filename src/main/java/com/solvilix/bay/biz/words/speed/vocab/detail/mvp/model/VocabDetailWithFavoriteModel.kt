/*
 * Turns each add, remove or status call into a request on the TpFavoriteManager obtained for the
 * activity. Each request is bound to the activity's lifecycle and reports back only through the
 * caller's callbacks, so nothing is cached here. Both add methods end in the same post request.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model

import abtest4.VednnAbTest
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteManager
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

class VocabDetailWithFavoriteModel(
    private val activity: WgActivity
) :FavoriteModel {
    /**
     * Obtained once per model; all three request kinds go through it.
     */
    private val favoriteRepository = TpFavoriteManager.getInstance(activity)
    private val enabled: Boolean? = VednnAbTest.isNewGroup(
        activity
    )

    /**
     * 取消收藏
     */
    override fun removeFavorite(
        word: String,
        onSuccess: () -> Unit,
        onFail: ((Throwable) -> Unit)?
    ) {
        val req = TpFavoriteApi.DeleteWordsReq()
        req.word = word
        // Deletion is keyed by word text, unlike the status query, which takes a vocab ID.
        favoriteRepository.deleteWordsFromFavorites(req)
            .bindLifecycle(activity)
            .subscribeWithCallbacks(activity, onSuccess =
            { onSuccess() }, onFailure = {
                onFail?.invoke(it!!)
            }) { true }
    }

    override fun fetchFavoriteStatus(
        vocabId: String,
        onSuccess: (TpFavoriteApi.FavoriteStatusResp) -> Unit,
        onFail: ((Throwable) -> Unit)?
    ) {
        // The single ID is wrapped in a list, and FavoriteStatusHelper.isWordFavorited can pick
        // its entry from the response.
        favoriteRepository.fetchFavoriteStatusList(listOf(vocabId))
            .bindLifecycle(activity)
            .subscribeKt(activity, success = {
                onSuccess(it)
            }, failure = {
                onFail?.invoke(it!!)
            })
    }

    override fun addFavorite(
        word: String,
        onSuccess: () -> Unit,
        onFail: ((Throwable) -> Unit)?
    ) {
        // Delegating keeps both add paths on one request shape.
        add2Favorite(word, onSuccess, onFail)
    }

    override fun add2Favorite(
        word: String,
        onSuccess: () -> Unit,
        onFail: ((Throwable) -> Unit)?
    ) {
        val req = TpFavoriteApi.PostWordReq()
        // Every add from this class carries biz 5.
        req.biz = 5
        req.word = word
        favoriteRepository.postWordToFavorites(req)
            .bindLifecycle(activity)
            .subscribeWithCallbacks(activity, onSuccess =
            { onSuccess() }, onFailure = {
                onFail?.invoke(it!!)
            }) { true }
    }
}
