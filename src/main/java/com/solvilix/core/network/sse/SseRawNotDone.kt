/*
 * Suspending predicate that returns false only when the data is the "[DONE]" marker.
 */
package com.solvilix.core.network.sse

@PublishedApi
internal val sseRawNotDone: suspend (SseEvent.DataEvent) -> Boolean = {
    it.data != "[DONE]"
}
