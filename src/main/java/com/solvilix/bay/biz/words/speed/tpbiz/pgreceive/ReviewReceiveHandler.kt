/*
 * Handles the trial receive screen when it is entered from review, where moving on means opening
 * the finish screen with the stored LearnFinishStatus and closing this activity. Trial requests go
 * through receiveTrialFromExtern instead of receiveTrial. Giving up also reports the decline to
 * the server. Backing out only closes the activity.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.study.finish.startFinishActivity
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.subscribeWithCallbacks
import app.logging.WordsEventLogger
import rx.Observable
import rx.schedulers.Schedulers

class ReviewReceiveHandler(private val status: LearnFinishStatus?) : ReceiveHandler {

    override fun render(activity: WgActivity) {
        // The status may be null; "main" and 0 are passed through unchanged.
        startFinishActivity(activity, status, "main", 0)
        activity.finish()
    }

    override fun receiveTrial(activity: WgActivity, type: Int): Observable<PgBizApi.ReceiveResult> {
        return PgBizRepository.getInstance(activity)
            .receiveTrialFromExtern(type)
    }

    override fun onGiveUp(activity: WgActivity) {
        WordsEventLogger.logNetemTrialAcAction(false, "sentence")
        // The give-up request runs on the io scheduler with no callbacks passed. render runs
        // straight after it without waiting, so the activity finishes while the request may still
        // be in flight.
        PgBizRepository.getInstance(activity)
            .giveUpReceiveTrial()
            .subscribeOn(Schedulers.io())
            .subscribeWithCallbacks(activity)
        render(activity)
    }

    /**
     * Unlike give-up, backing out only closes the activity and does not open the finish screen.
     */
    override fun onExit(activity: WgActivity, received: Boolean) {
        if (!received) {
            WordsEventLogger.logNetemTrialAcAction(false, "sentence")
        }
        activity.finish()
    }

}
