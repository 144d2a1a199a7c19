package net.galnevel

import okhttp3.OkHttpClient
import okhttp3.internal.sse.RealEventSource

/**
 * Builds an EventSource.Factory on an OkHttpClient. Each request gets Accept: text/event-stream
 * unless it already has an Accept header. A RealEventSource is then created and connected at once
 * with that client.
 */
object EventSources {
    @JvmStatic
    fun createFactory(client: OkHttpClient): EventSource.Factory {
        return EventSource.Factory { request, listener ->
            val newRequest = if (request.header("Accept") == null) {
                request.newBuilder()
                    .addHeader("Accept", "text/event-stream")
                    .build()
            } else {
                request
            }
            RealEventSource(newRequest, listener).also { it.connect(client) }
        }
    }
}
