/*
 * Builds a mapper that parses each event's data as JSON into clazz using the shared Gson.
 */
package com.solvilix.core.network.sse

import com.solvilix.base.http.Model

@PublishedApi
internal fun sseRxDecoder(
    clazz: Class<Any>,
): (SseEvent.DataEvent) -> Any? = {
    Model.gson().fromJson(it.data, clazz)
}
