/*
 * Per-source contract that the trial receive screen delegates to: render moves the user onward,
 * receiveTrial supplies the request for a type, and onGiveUp and onExit handle leaving, with
 * received telling whether a trial was obtained.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import rx.Observable

interface ReceiveHandler {

    fun render(activity: WgActivity)

    fun receiveTrial(activity: WgActivity, type: Int): Observable<PgBizApi.ReceiveResult>

    fun onGiveUp(activity: WgActivity)

    fun onExit(activity: WgActivity, received: Boolean)

}
