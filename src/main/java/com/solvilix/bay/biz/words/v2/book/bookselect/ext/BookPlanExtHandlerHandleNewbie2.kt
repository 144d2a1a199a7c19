/*
 * Function object for the newbie-flow step that acts on an invite status. When the status counts
 * as invited (its status field equals 1), it opens the collect page built by the registered
 * CollectIntentFactory and emits true. In that case it passes the invited page's image URL and
 * stillNoUserBook to the factory. Otherwise it starts nothing and emits false.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect.ext

import com.solvilix.bay.biz.words.v2.book.api.newbie.api.NewbieTaskApi
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import registry.ComponentRegistryImpl
import app.base.CollectIntentFactory
import rx.Observable

/** Step of `handleNewbie` that opens the invite page when the invite is on. */
private class BookPlanExtHandlerHandleNewbie2(
    private val activity: WgActivity,
    private val stillNoUserBook: Boolean,
) : (NewbieTaskApi.NewbieInviteStatus) -> Observable<Boolean> {
    override fun invoke(inviteStatus: NewbieTaskApi.NewbieInviteStatus): Observable<Boolean> {
        if (inviteStatus.isNewbieInvited()) {
            activity.startActivity(
                ComponentRegistryImpl.getInstance().get(CollectIntentFactory::class.java)
                    .createCollectIntent(
                        activity,
                        inviteStatus.invitedPage.imageUrl,
                        stillNoUserBook
                    )
            )
            return Observable.just(true)
        } else {
            return Observable.just(false)
        }
    }
}
