/*
 * Sends the events of one SSE connection into a producer channel and keeps the connection open
 * until the channel closes.
 */
package com.solvilix.core.network.sse

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@PublishedApi
internal suspend fun SBSseClient.produceSseEvents(
    channel: ProducerScope<SseEvent>
) {
    // 设置请求与监听
    val eventSource = connect(null, SseListener(channel))
    // 等待结束，结束时同时取消 EventSource
    channel.awaitClose {
        // Runs when the channel closes or the collector cancels, so the source is unregistered and
        // stopped either way.
        connections.remove(eventSource)
        eventSource.cancel()
    }
}
