/*
 * Decides whether to upload, remembering the last network id and whether a network change still
 * awaits an upload. Both methods are synchronized over that shared state.
 */
package com.solvilix.lib.networkexperience.bizcore

internal class UploadThrottle {
    private var lastNetworkId: Long? = null
    private var uploadPending = false

    @Synchronized
    fun onNetworkConfirmed(networkId: Long) {
        // Clears the pending flag only when the confirmed id matches the latest one evaluated.
        if (lastNetworkId == networkId) uploadPending = false
    }

    @Synchronized
    fun evaluate(now: Long, networkId: Long, ready: Boolean, lastUploadAt: Long?): Decision {
        val networkChanged = lastNetworkId != null && lastNetworkId != networkId
        lastNetworkId = networkId
        if (networkChanged) uploadPending = true
        val elapsed = lastUploadAt?.let { now - it }
        return Decision(
            networkChanged = networkChanged,
            upload = ready && (elapsed?.let { it >= 30_000 } ?: true) && (elapsed?.let { it >= 240_000 } != false || uploadPending),
        )
    }

    data class Decision(
        val networkChanged: Boolean,
        val upload: Boolean,
    )
}
