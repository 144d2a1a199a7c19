package net.galnevel

import okhttp3.Response

/**
 * Callbacks for a server-sent event stream: opening with the response, each event with an optional
 * id and type, a normal close, and a failure with an optional error and response.
 */
abstract class EventSourceListener {
    abstract fun onOpen(eventSource: EventSource, response: Response)

    abstract fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String)

    abstract fun onClosed(eventSource: EventSource)

    abstract fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?)
}
