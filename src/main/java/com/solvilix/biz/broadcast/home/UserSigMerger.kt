/*
 * Combines an IM user-signature response with a broadcast item for Observable.zip. It copies the
 * signature onto the item, sets its recorded video URL from the first entry of its list, and
 * returns that same changed item rather than a copy.
 */
package com.solvilix.biz.broadcast.home

import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.common.api.model.IMUserSig
import com.solvilix.lib.anr.mt.MethodTrace
import rx.functions.Func2

/**
 * 数据聚合
 */
object UserSigMerger : Func2<IMUserSig, BroadcastItem, BroadcastItem> {
    override fun call(imUserSig: IMUserSig, broadcastItem: BroadcastItem): BroadcastItem {
        MethodTrace.enter(4232)
        return mergeUserSig(imUserSig, broadcastItem).also {
            MethodTrace.exit(4232)
        }
    }

    private fun mergeUserSig(
        imUserSig: IMUserSig,
        broadcastItem: BroadcastItem
    ): BroadcastItem {
        MethodTrace.enter(4233)
        return broadcastItem.also {
            it.userSig = imUserSig.userSig
            // Index 0 is read here, so the item must hold at least one recorded video URL.
            it.recordedVideoUrl = it.recordedVideoUrls[0]
        }.also {
            MethodTrace.exit(4233)
        }
    }
}
