package com.solvilix.core.network.sse

import okhttp3.Response

/**
 * Callbacks of one [SBSseClient.connect], called on OkHttp's dispatcher thread.
 */
interface SseEventListener {
    fun onOpen(response: Response)

    fun onEvent(id: String?, type: String?, data: String)

    fun onClosed()

    fun onFailure(t: Throwable?, response: Response?)
}
