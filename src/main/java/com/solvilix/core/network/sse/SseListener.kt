/*
 * Turns SSE listener callbacks into SseEvent values sent to a producer channel. It closes the
 * channel on close or failure, so the collecting flow ends.
 */
package com.solvilix.core.network.sse

import kotlinx.coroutines.channels.ProducerScope
import okhttp3.Response

@PublishedApi
internal class SseListener(
    private val channel: ProducerScope<SseEvent>
) : SseEventListener {
    /**
     * trySend never suspends, and its result is ignored, so an event that cannot be queued is
     * lost.
     */
    override fun onEvent(
        id: String?,
        type: String?,
        data: String
    ) = Unit.apply {
        channel.trySend(SseEvent.DataEvent(id, type, data))
    }

    override fun onOpen(response: Response) = Unit.apply {
        channel.trySend(SseEvent.OpenEvent(response))
    }

    override fun onClosed() = Unit.apply {
        channel.trySend(SseEvent.ClosedEvent)
        // 结束推流
        channel.close()
    }

    /**
     * Sends a FailureEvent, making up an exception when t is null. It then closes the channel with
     * an exception that carries the HTTP code, so collectors get both an event and a thrown error.
     */
    override fun onFailure(
        t: Throwable?,
        response: Response?
    ) = Unit.apply {
        // 将网络错误与 Throwable 一同回调
        channel.trySend(
            SseEvent.FailureEvent(
                t ?: SBSseException.fromResponse(null, response),
                response
            )
        )
        channel.close(SBSseException.fromResponse(t, response))
    }
}
