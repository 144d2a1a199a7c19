/*
 * Sends a gzip-encoded event batch to the batch-ingest endpoint through OkHttp and turns the HTTP
 * answer into an IngestOutcome. The factory appends the ingest path to a base URL. enqueue builds
 * a tagged POST, caps its timeout, enqueues it asynchronously and returns a cancel handle at once.
 * Both OkHttp callbacks share one AtomicBoolean per call and go through deliverOnce, so the
 * caller's callback receives at most one outcome, which parseIngestResponse picks from the status,
 * body and Retry-After.
 */
package com.solvilix.lib.networkexperience

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only BatchIngestClientFactory.create builds instances, so ingestUrl already carries the ingest
 * path.
 */
internal class BatchIngestClient private constructor(
    private val ingestUrl: HttpUrl,
    private val callFactory: Call.Factory,
) {
    /**
     * onHttpStatus gets the response code before the body is parsed. onCancellation runs for a
     * cancelled call and does not stop an outcome from being delivered afterwards.
     */
    fun enqueue(
        batch: EventBatch,
        onHttpStatus: (Int) -> Unit,
        onCancellation: () -> Unit,
        callback: (IngestOutcome) -> Unit,
    ): CancelHandle {
        val request = Request.Builder()
            .url(ingestUrl)
            .post(batch.gzipBytes.toRequestBody(jsonMediaType))
            .header("Accept", "application/json")
            .header("Content-Encoding", "gzip")
            .tag(SharedHolder)
            .build()

        val call = callFactory.newCall(request)
        // Caps the call timeout at 10 seconds; an unset (zero) timeout gets the cap as well.
        val timeout = call.timeout()
        val maxTimeoutNanos = TimeUnit.SECONDS.toNanos(10L)
        // For example, a 30 s call timeout becomes 10 s, while a 5 s timeout is kept.
        if (timeout.timeoutNanos() == 0L || timeout.timeoutNanos() > maxTimeoutNanos) {
            timeout.timeout(maxTimeoutNanos, TimeUnit.NANOSECONDS)
        }
        val delivered = AtomicBoolean(false)
        call.enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A cancelled call still reports a NETWORK_FAILURE retry after onCancellation,
                    // unless an outcome was delivered earlier.
                    if (call.isCanceled()) {
                        onCancellation.invoke()
                    }
                    factory.deliverOnce(
                        delivered,
                        callback,
                        IngestOutcome.IngestRetry(batch, null, NetworkIngestRetryReason.NETWORK_FAILURE),
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use { response ->
                        if (delivered.get()) {
                            return
                        }
                        if (call.isCanceled()) {
                            onCancellation.invoke()
                        }
                        onHttpStatus.invoke(response.code)
                        val outcome = try {
                            val body = response.body
                            parseIngestResponse(
                                batch,
                                response.code,
                                body?.readBodyUpTo(65537) ?: ByteArray(0),
                                response.header("Retry-After"),
                            )
                        } catch (e: IOException) {
                            // A failure while reading the body becomes a retry even though
                            // onHttpStatus has already seen the status.
                            IngestOutcome.IngestRetry(batch, null, NetworkIngestRetryReason.NETWORK_FAILURE)
                        }
                        factory.deliverOnce(delivered, callback, outcome)
                    }
                }
            },
        )
        return CancelOnceCall(call)
    }

    internal class BatchIngestClientFactory {
        fun create(
            baseUrl: HttpUrl,
            callFactory: Call.Factory,
        ): BatchIngestClient {
            val ingestUrl = baseUrl.newBuilder()
                .addPathSegments("v1/network/events:batchIngest")
                .build()
            return BatchIngestClient(ingestUrl, callFactory)
        }

        // Delivers only the first outcome; failures of the callback are swallowed.
        internal fun deliverOnce(delivered: AtomicBoolean, callback: (IngestOutcome) -> Unit, outcome: IngestOutcome) {
            // compareAndSet lets only the first caller through, even when calls overlap.
            if (!delivered.compareAndSet(false, true)) {
                return
            }
            // Because the flag is set before the callback runs, a callback that throws never gets
            // another outcome.
            runCatching { callback(outcome) }
        }
    }

    companion object {
        val factory = BatchIngestClientFactory()
        private val jsonMediaType = "application/json".toMediaType()
    }
}

/**
 * Maps the ingest answer to an outcome: a 2xx accepts the whole batch, with the events that the
 * body lists under "rejections" ({index, event_id, code}) rejected; 429 and 503 ask for a retry
 * (after Retry-After seconds when given), 401/403 need a session, 413 a smaller batch, other 4xx
 * answers drop the batch and other statuses retry it.
 */
private fun parseIngestResponse(batch: EventBatch, status: Int, body: ByteArray, retryAfter: String?): IngestOutcome {
    // Only a non-negative integer counts, so " 30 " gives 30 while an HTTP date or -5 gives null.
    val retryAfterSeconds = retryAfter?.trim()?.toIntOrNull()?.takeIf { it >= 0 }
    return when (status) {
        in 200..299 -> {
            // An empty body or one longer than 65,536 bytes yields no root, and so no rejections.
            val root = if (body.size > 65_536 || body.isEmpty()) null else JsonTextParser.parseObject(String(body, Charsets.UTF_8))
            val rejections = root?.get("rejections")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { element ->
                val item = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                // Entries that are not objects or lack a numeric index are skipped; event_id may
                // be null and code defaults to "rejected".
                val index = item.get("index")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
                    ?: return@mapNotNull null
                Rejection(index, item.get("event_id")?.takeIf { it.isJsonPrimitive }?.asString,
                    item.get("code")?.takeIf { it.isJsonPrimitive }?.asString ?: "rejected")
            }.orEmpty()
            IngestOutcome.IngestAccepted(batch.storageIds, rejections)
        }
        429 -> IngestOutcome.IngestRetry(batch, retryAfterSeconds, NetworkIngestRetryReason.RATE_LIMITED)
        503 -> IngestOutcome.IngestRetry(batch, retryAfterSeconds, NetworkIngestRetryReason.SERVICE_UNAVAILABLE)
        // These exact codes must come before the 400..499 branch, because when takes the first
        // matching branch.
        401, 403 -> IngestOutcome.BatchSkipped(batch)
        413 -> IngestOutcome.BatchFailed(batch)
        in 400..499 -> IngestOutcome.BatchDropped(batch)
        else -> IngestOutcome.IngestRetry(batch, retryAfterSeconds, NetworkIngestRetryReason.SERVICE_UNAVAILABLE)
    }
}
