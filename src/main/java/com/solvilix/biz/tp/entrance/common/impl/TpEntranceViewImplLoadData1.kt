/*
 * Success callback for a TpEntranceInfo load: it marks the TpEntranceViewImpl load status SUCCESS,
 * then binds the received info, all between MethodTrace enter and exit.
 */
package com.solvilix.biz.tp.entrance.common.impl

import com.solvilix.biz.tp.entrance.common.api.model.TpEntranceInfo
import com.solvilix.lib.anr.mt.MethodTrace

internal class TpEntranceViewImplLoadData1(private val impl: TpEntranceViewImpl): (TpEntranceInfo) -> Unit {
    init {
        MethodTrace.enter(6521)
        MethodTrace.exit(6521)
    }

    override fun invoke(tpEntrance: TpEntranceInfo) {
        MethodTrace.enter(6520)
        // The status is set before bindData runs.
        impl.updateLoadStatus(TpEntranceViewImpl.LoadStatus.SUCCESS)
        impl.bindData(tpEntrance)
        MethodTrace.exit(6520)
    }
}
