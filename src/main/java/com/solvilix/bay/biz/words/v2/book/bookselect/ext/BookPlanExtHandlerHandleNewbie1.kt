/*
 * Function object for one step of the newbie flow. It ignores the incoming Void value, and each
 * call asks the activity's NewbieTaskRepository for a new invite-status Observable.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect.ext

import com.solvilix.bay.biz.words.v2.book.api.newbie.api.NewbieTaskApi
import com.solvilix.bay.biz.words.v2.book.api.newbie.api.NewbieTaskRepository
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import rx.Observable

/** Step of `handleNewbie` that fetches the newbie invite status. */
private class BookPlanExtHandlerHandleNewbie1(
    private val activity: WgActivity,
) : ((Void?) -> Observable<NewbieTaskApi.NewbieInviteStatus>) {
    override fun invoke(v: Void?): Observable<NewbieTaskApi.NewbieInviteStatus> {
        return NewbieTaskRepository.getInstance(activity).fetchInviteStatus()
    }
}
