package net.galnevel

import okhttp3.Request

/**
 * A cancellable server-sent event stream, created by a Factory from a request and a listener.
 */
interface EventSource {
    fun cancel()

    fun interface Factory {
        fun newEventSource(request: Request, listener: EventSourceListener): EventSource
    }
}
