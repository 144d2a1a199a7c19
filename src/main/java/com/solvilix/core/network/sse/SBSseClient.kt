package com.solvilix.core.network.sse

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSource

/**
 * Opens server-sent-event streams for one request. Each connect() is one call, kept in
 * [connections] until its stream ends or fails.
 */
class SBSseClient(private val client: OkHttpClient, private val request: Request) {
    val connections: MutableList<Call> = CopyOnWriteArrayList()

    /**
     * Sends the request (as a POST of [body] when one is given) and reads the stream on OkHttp's
     * dispatcher. A non-2xx answer is a failure with no exception; cancelling the returned call ends
     * the stream with a failure.
     */
    fun connect(body: RequestBody?, listener: SseEventListener): Call {
        val builder = request.newBuilder().header("Accept", "text/event-stream")
        if (body != null) {
            builder.post(body)
        }
        val call = client.newCall(builder.build())
        connections.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                connections.remove(call)
                listener.onFailure(e, null)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (!response.isSuccessful) {
                        listener.onFailure(null, response)
                        return
                    }
                    listener.onOpen(response)
                    try {
                        readEvents(response.body!!.source(), listener)
                    } catch (e: IOException) {
                        listener.onFailure(e, response)
                        return
                    }
                    listener.onClosed()
                } finally {
                    connections.remove(call)
                    response.close()
                }
            }
        })
        return call
    }

    companion object {
        /**
         * The text/event-stream format: "data:" lines of one event are joined with "\n", "id:" and
         * "event:" set its id and type, a blank line hands it on, and ":" lines are comments.
         */
        @Throws(IOException::class)
        fun readEvents(source: BufferedSource, listener: SseEventListener) {
            var id: String? = null
            var type: String? = null
            val data = StringBuilder()
            var hasData = false
            while (true) {
                val line = source.readUtf8Line() ?: break
                if (line.isEmpty()) {
                    if (hasData) {
                        listener.onEvent(id, type, data.toString())
                    }
                    type = null
                    data.setLength(0)
                    hasData = false
                    continue
                }
                if (line.startsWith(":")) {
                    continue
                }
                val colon = line.indexOf(':')
                val field = if (colon < 0) line else line.substring(0, colon)
                var value = if (colon < 0) "" else line.substring(colon + 1)
                if (value.startsWith(" ")) {
                    value = value.substring(1)
                }
                when (field) {
                    "data" -> {
                        if (hasData) data.append('\n')
                        data.append(value)
                        hasData = true
                    }
                    "id" -> id = value
                    "event" -> type = value
                }
            }
        }
    }
}
