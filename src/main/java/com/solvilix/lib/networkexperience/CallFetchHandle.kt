/*
 * Wraps an OkHttp Call as a FetchHandle. An atomic flag makes cancel forward to the call at most
 * once, even under concurrent calls.
 */
package com.solvilix.lib.networkexperience

import okhttp3.Call
import java.util.concurrent.atomic.AtomicBoolean

internal class CallFetchHandle(
    private val call: Call,
) : FetchHandle {
    private val cancelled = AtomicBoolean(false)

    override fun cancel() {
        if (cancelled.compareAndSet(false, true)) {
            call.cancel()
        }
    }

    override fun toString(): String = "NetworkConfigCall(<redacted>)"
}
