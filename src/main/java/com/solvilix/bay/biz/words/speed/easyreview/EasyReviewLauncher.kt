/*
 * Decides, for a given book, which easy-review screen to open first: the native film review or the
 * context review web page. Both status requests run in parallel and are zipped into one pair. Each
 * request's error is turned into a null value, so one failing call does not stop the other. The
 * progress dialog covers the wait and is dismissed in both callbacks before a screen starts.
 */
package com.solvilix.bay.biz.words.speed.easyreview

import android.util.Pair
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.FilmEasyReviewActivityV2
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi.CrossLearningStatus
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApiService
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewStatus
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import rx.Observable
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

/**
 * `type` is passed through to the sentence status request, and `from` is used only in the context
 * review URL.
 */
fun launchEasyReview(wgActivity: WgActivity, userPrileVikData: UserPrileVikData, type: Int, from: String) {
    wgActivity.showProgressDialog()
    Observable.zip(
        EasyReviewSentenceService.getInstance(wgActivity)
            .fetchSentenceReviewStatus(userPrileVikData.prilevikId, type)
            .onErrorResumeNext { Observable.just(null) },
        EasyReviewTandemLearnApiService.getInstance(wgActivity)
            .getCrossLearningStatus()
            .onErrorResumeNext { Observable.just(null) }
    ) { sentenceStatus: SentenceReviewStatus?, crossLearningStatus: CrossLearningStatus? ->
        Pair(sentenceStatus, crossLearningStatus)
    }
        .bindLifecycle(wgActivity)
        .subscribeWithCallbacks(wgActivity, {
            wgActivity.dismissProgressDialog()
            // the film review opens only when the sentence status is neither 0 nor 1 and the cross-learning status is 1
            if (it.first?.status == 0 ||
                it.first?.status == 1 ||
                it.second?.status != 1) {
                // Examples: sentence 2 with cross 1 skips this branch and opens the film screen,
                // while sentence 2 with cross null, or sentence 1 with cross 1, opens the context
                // review page here.
                wgActivity.startActivity(EasyReviewActivity.buildContextReviewIntent(wgActivity, from))
            } else {
                wgActivity.startActivity(FilmEasyReviewActivityV2.createIntent(wgActivity, userPrileVikData))
            }
        }, {
            // If the zipped stream still reports an error, the film review is opened as the
            // fallback.
            wgActivity.dismissProgressDialog()
            wgActivity.startActivity(FilmEasyReviewActivityV2.createIntent(wgActivity, userPrileVikData))
        })
}
