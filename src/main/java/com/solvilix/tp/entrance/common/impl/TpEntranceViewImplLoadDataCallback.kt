/*
 * Success callback for loaded entrance data: it sets the held view's load status to success, then
 * hands the received entrance to it for display.
 */
package com.solvilix.tp.entrance.common.impl

import com.solvilix.tp.entrance.common.api.model.TpEntranceInfo

internal class TpEntranceViewImplLoadDataCallback(
    private val impl: TpEntranceViewImpl
) : (TpEntranceInfo) -> Unit {
    override fun invoke(tpEntrance: TpEntranceInfo) {
        impl.updateLoadStatus(TpEntranceViewImpl.LoadStatus.SUCCESS)
        impl.showTpEntrance(tpEntrance)
    }
}
