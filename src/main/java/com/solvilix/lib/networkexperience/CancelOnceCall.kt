/*
 * Wraps an OkHttp Call so that cancel reaches it at most once, even when several threads call
 * cancel at the same time.
 */
package com.solvilix.lib.networkexperience

import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call

internal class CancelOnceCall(private val call: Call) : CancelHandle {
    private val cancelled = AtomicBoolean(false)

    override fun cancel() {
        if (cancelled.compareAndSet(false, true)) call.cancel()
    }

    /**
     * Keeps the wrapped call out of string output.
     */
    override fun toString(): String = "NetworkIngestCall(<redacted>)"
}
