package com.solvilix.core.network.sse

/**
 * 检查 data 是否为非 [DONE] event
 */
@PublishedApi
internal val sseDataNotDone: suspend (SseEvent.DataEvent) -> Boolean = {
    it.data != "[DONE]"
}
