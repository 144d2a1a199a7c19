package com.solvilix.core.network.sse

import okhttp3.Response

/**
 * What an SSE connection reports, in order: one OpenEvent, DataEvents, then ClosedEvent or
 * FailureEvent.
 */
sealed class SseEvent {
    class OpenEvent(val response: Response) : SseEvent()

    data class DataEvent(val id: String?, val type: String?, val data: String) : SseEvent()

    object ClosedEvent : SseEvent()

    class FailureEvent(val throwable: Throwable, val response: Response?) : SseEvent()
}
