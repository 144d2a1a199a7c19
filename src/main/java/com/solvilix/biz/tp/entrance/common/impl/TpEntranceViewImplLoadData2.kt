/*
 * Failure callback for the load: it sets the TpEntranceViewImpl load status to FAIL and shows the
 * failure view only for a load that is not a refresh.
 */
package com.solvilix.biz.tp.entrance.common.impl

import com.solvilix.base.http.exception.RespException
import com.solvilix.lib.anr.mt.MethodTrace

internal class TpEntranceViewImplLoadData2(private val impl: TpEntranceViewImpl, private val isRefresh: Boolean):
    (RespException) -> Unit {
    init {
        MethodTrace.enter(6524)
        MethodTrace.exit(6524)
    }

    override fun invoke(e: RespException) {
        MethodTrace.enter(6523)
        impl.updateLoadStatus(TpEntranceViewImpl.LoadStatus.FAIL)

        // A failed refresh only updates the status and calls no showLoadFailure.
        if (!isRefresh) {
            impl.showLoadFailure()
        }
        MethodTrace.exit(6523)
    }
}
