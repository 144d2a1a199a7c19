/*
 * Non-suspending predicate for Rx operators that returns false only for "[DONE]" data.
 */
package com.solvilix.core.network.sse

@PublishedApi
internal val sseRxNotDone: (SseEvent.DataEvent) -> Boolean = {
    it.data != "[DONE]"
}
