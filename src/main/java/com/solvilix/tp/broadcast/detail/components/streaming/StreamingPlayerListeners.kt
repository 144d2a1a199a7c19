package com.solvilix.tp.broadcast.detail.components.streaming

import com.solvilix.biz.broadcast.home.components.BroadcastStatus

/** What the player tells its screen: the broadcast's status changed, full screen went on or off, the stream ended. */
class StreamingPlayerListeners {
    var statusListener: ((BroadcastStatus) -> Unit)? = null
    var fullscreenListener: ((Boolean) -> Unit)? = null
    var endedListener: (() -> Unit)? = null

    fun onStatusChanged(action: (BroadcastStatus) -> Unit) {
        statusListener = action
    }

    fun onControllerVisibilityChanged(action: (Boolean) -> Unit) {
        fullscreenListener = action
    }

    fun onEnded(action: () -> Unit) {
        endedListener = action
    }
}
