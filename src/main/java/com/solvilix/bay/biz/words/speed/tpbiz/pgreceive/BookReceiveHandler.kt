/*
 * Handles the trial receive screen when it is entered from the book flow, where every way forward
 * ends in the book-plan jump with the stillNoUserBook flag. onGiveUp and onExit both log a
 * declined action tagged "book" before rendering. onExit skips that log when a trial was already
 * received.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.book.bookselect.BookPlanJumper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.logging.WordsEventLogger
import rx.Observable

class BookReceiveHandler(
    private val stillNoUserBook: Boolean
) : ReceiveHandler {

    override fun render(activity: WgActivity) {
        BookPlanJumper.handleBookPlanJump(activity, stillNoUserBook)
    }

    /**
     * Returns the repository's request for the chosen type; the activity subscribes to it and
     * binds it to its lifecycle.
     */
    override fun receiveTrial(activity: WgActivity, type: Int): Observable<PgBizApi.ReceiveResult> {
        return PgBizRepository.getInstance(activity)
            .receiveTrial(type)
    }

    override fun onGiveUp(activity: WgActivity) {
        WordsEventLogger.logNetemTrialAcAction(false, "book")
        render(activity)
    }

    override fun onExit(activity: WgActivity, received: Boolean) {
        if (!received) {
            WordsEventLogger.logNetemTrialAcAction(false, "book")
        }
        render(activity)
    }

}
