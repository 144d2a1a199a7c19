/*
 * Same success path as the other callback, but for TpNewEntranceViewImpl: it records a successful
 * load on the held view before showing the received entrance.
 */
package com.solvilix.tp.entrance.common.impl

import com.solvilix.tp.entrance.common.api.model.TpEntranceInfo

internal class TpNewEntranceViewImplLoadDataCallback(
    private val impl: TpNewEntranceViewImpl
) : (TpEntranceInfo) -> Unit {
    override fun invoke(tpEntrance: TpEntranceInfo) {
        impl.updateLoadStatus(TpNewEntranceViewImpl.LoadStatus.SUCCESS)
        impl.showTpEntrance(tpEntrance)
    }
}
