/*
 * Uploads queued events in batches over HTTP and keeps each batch stored until the server accepts
 * it. A trigger first checks the closed flag, connectivity, the deadline and any rate-limit
 * window, then takes the queue's acquisition. It then resumes the stored pending manifest or
 * dequeues and persists a new batch, hands it to the batch transport, and maps the transport
 * outcome to one ReliableUploadResult for the listener. After tryAcquire succeeds, the transport
 * completion, a thrown enqueue and ReliableNetworkUploadCall.cancel share one completed flag.
 * Whichever claims it first releases the queue and delivers the result. The acknowledged manifest
 * is saved before the queue is acknowledged, so an interrupted cleanup is finished by the next
 * prepareBatch.
 */
package com.solvilix.lib.networkexperience

import okhttp3.Call
import okhttp3.HttpUrl
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Binds a reliable event queue, a batch transport, and pending batch storage.
 *
 * An uploader is constructed from one live `ReliableEventQueue` through the [Companion] entry
 * point. [triggerIfDue] delivers one [ReliableUploadResult] per call and keeps the pending batch
 * on retention or cancellation.
 */
class ReliableNetworkUploader private constructor(
    private val queue: ReliableEventQueue,
    private val transport: BatchIngestClient,
    private val batchIdProvider: () -> String,
    private val timestampProvider: () -> String,
    private val pendingStore: ReliableNetworkPendingStore,
    private val connectivityCheck: (() -> Boolean)?,
    private val metrics: NetworkUploadStatistics?,
) {
    /**
     * Set only by close. canUpload reads it, so once set enqueue throws and later triggers are
     * retained as PENDING.
     */
    private val closed = AtomicBoolean(false)
    /**
     * Holds the handle returned by the latest attempt so cancelActiveCall and close can cancel it.
     * Writers use compareAndSet so one attempt cannot clear another attempt's handle.
     */
    private val activeCall = AtomicReference<CancelHandle?>()
    /**
     * Deadline on the System.nanoTime clock. It is only ever assigned, never cleared; once it has
     * passed, rateLimitedRetryAfterSeconds returns null because the remaining time is not
     * positive.
     */
    @Volatile
    private var rateLimitedUntilNanos: Long? = null
    /**
     * Milliseconds taken from System.nanoTime, not wall-clock time. It is compared against
     * minIntervalMillis and set just before each transport enqueue.
     */
    @Volatile
    var lastAttemptMillis: Long? = null
        private set

    /** Forwards payloads to the queue; fails while uploads are disabled. */
    fun enqueue(payloads: List<ByteArray>) {
        // check throws IllegalStateException when the uploader is closed or the connectivity check
        // returns false.
        check(canUpload())
        queue.enqueue(payloads)
    }

    /**
     * Compares by reference identity, not equals.
     */
    fun isSameQueue(candidate: ReliableEventQueue): Boolean = queue === candidate

    /**
     * The flag is set before cancelling, so an attempt that publishes its call after this point
     * still sees canUpload false and cancels itself.
     */
    fun close() {
        closed.set(true)
        cancelActiveCall()
    }

    /** Triggers an upload without a minimum interval. */
    fun trigger(callback: ResultListener): CancelHandle? =
        triggerIfDue(minIntervalMillis = 0L, callback = callback)

    /** Triggers an upload and ignores its result. */
    fun triggerAndIgnore() {
        // The empty listener discards the result, and the returned handle is dropped.
        trigger(callback = ResultListener { })
    }

    fun cancelActiveCall() {
        // getAndSet empties the slot before cancelling, so concurrent callers of this method
        // cancel a given handle at most once.
        activeCall.getAndSet(null)?.cancel()
    }

    fun triggerIfDue(
        minIntervalMillis: Long,
        deadlineMillis: Long? = null,
        callback: ResultListener,
    ): CancelHandle? {
        // Negative intervals throw IllegalArgumentException; zero disables the interval check.
        require(minIntervalMillis >= 0L)

        // Rounds the remaining time up to whole seconds. For example, 1_500_000_000 ns left gives
        // (1_500_000_000 + 999_999_999) / 1_000_000_000 = 2, and 1 ns left gives 1.
        fun rateLimitedRetryAfterSeconds(): Int? {
            val deadline = rateLimitedUntilNanos ?: return null
            return (deadline - System.nanoTime()).takeIf { it > 0L }?.let { remaining ->
                ((remaining + 999_999_999L) / 1_000_000_000L).toInt()
            }
        }

        // deadlineMillis is compared with nanoTime divided by 1_000_000, so callers must derive it
        // from the same monotonic clock. This check runs before tryAcquire, so nothing needs
        // releasing.
        if (!canUpload() || deadlineMillis?.let { System.nanoTime() / 1_000_000L >= it } == true) {
            deliver(
                callback,
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.PENDING,
                    null,
                )
            )
            return null
        }

        // A still-active rate-limit window returns its rounded-up remaining seconds without
        // touching the queue.
        rateLimitedRetryAfterSeconds()?.let { retryAfter ->
            deliver(
                callback,
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.RATE_LIMITED,
                    retryAfter,
                )
            )
            return null
        }

        // When tryAcquire succeeds, every return path below must call release exactly once.
        if (!queue.tryAcquire()) {
            deliver(callback, ReliableUploadResult.Busy)
            return null
        }

        // Fatal errors release the queue and propagate without a result. Other failures count
        // LOCAL_FAILED and are retained as LOCAL_PERSISTENCE_FAILURE.
        val prepared = try {
            prepareBatch()
        } catch (error: Throwable) {
            if (error.isFatal()) {
                queue.release()
                throw error
            }
            metrics?.addCount(NetworkUploadCounter.LOCAL_FAILED)
            queue.release()
            deliver(
                callback,
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.LOCAL_PERSISTENCE_FAILURE,
                    null,
                )
            )
            return null
        }
        // A null batch means there was no pending manifest and the queue yielded no events.
        if (prepared == null) {
            queue.release()
            deliver(callback, ReliableUploadResult.Empty)
            return null
        }

        // The check is repeated because preparation may have done I/O. A batch persisted here
        // stays in the pending store and is resumed by a later attempt.
        if (!canUpload() || deadlineMillis?.let { System.nanoTime() / 1_000_000L >= it } == true) {
            queue.release()
            deliver(
                callback,
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.PENDING,
                    null,
                )
            )
            return null
        }

        // The interval is checked only after preparation. Example: last attempt at 10_000, now
        // 10_400, minInterval 1_000, and 400 < 1_000, so the result is retained as PENDING. A null
        // value means no attempt has started yet.
        val lastAttempt = lastAttemptMillis
        if (lastAttempt != null && (System.nanoTime() / 1_000_000L - lastAttempt) < minIntervalMillis) {
            queue.release()
            deliver(
                callback,
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.PENDING,
                    null,
                )
            )
            return null
        }

        // Credit has moved to the HTTP lifecycle; the owning call must release it exactly once.
        val completed: AtomicBoolean = AtomicBoolean(false)
        // httpStatus stays 0 until the transport reports a status. transportRef and returnedHandle
        // are filled only after enqueue returns, so a completion that runs synchronously inside
        // enqueue sees them empty.
        val cancellationRequested: AtomicBoolean = AtomicBoolean(false)
        val httpStatus: AtomicInteger = AtomicInteger(0)
        val transportRef: AtomicReference<CancelHandle?> = AtomicReference()
        val returnedHandle: AtomicReference<CancelHandle?> = AtomicReference()

        // The compareAndSet lets only the first of finish, the enqueue failure path and cancel
        // settle the attempt.
        fun finish(transportOutcome: IngestOutcome) {
            if (!completed.compareAndSet(false, true)) return

            // Reading the flag once keeps the metric and the delivered result in agreement.
            val cancelled = cancellationRequested.get()
            recordAttemptMetric(
                prepared.manifest,
                transportOutcome,
                cancelled,
                httpStatus.get(),
            )

            // Non-fatal exceptions thrown while resolving, including ones from the store or queue,
            // become a PROTOCOL_FAILURE retention.
            val result = try {
                val outcome = when {
                    cancelled -> {
                        ReliableUploadResult.Retained.create(
                            ReliableNetworkUploadRetentionReason.NETWORK_FAILURE,
                            null
                        )
                    }
                    else -> resolveOutcome(prepared.manifest, transportOutcome)
                }
                // A rate-limit window is recorded whether or not a connectivity check was supplied.
                // A positive retryAfterSeconds of 30 blocks new attempts for about 30 seconds of
                // System.nanoTime().
                (outcome as? ReliableUploadResult.Retained)?.retryAfterSeconds?.takeIf { it > 0 }?.let { retryAfterSeconds ->
                    rateLimitedUntilNanos = System.nanoTime() + retryAfterSeconds * 1_000_000_000L
                }
                outcome
            } catch (error: Throwable) {
                if (error.isFatal()) throw error
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.PROTOCOL_FAILURE,
                    null
                )
            } finally {
                // Clear the active slot only if it still holds the call returned for this attempt.
                activeCall.compareAndSet(returnedHandle.get(), null)
                // release sits in finally, so it runs even when a fatal error is rethrown.
                queue.release()
            }
            // Delivery happens after the release in the finally block, so a listener that triggers
            // again does not run while this attempt still holds the queue.
            deliver(callback, result)
        }

        val transportHandle = try {
            // The timestamp is set before enqueue, so an enqueue that throws still counts toward
            // minIntervalMillis.
            lastAttemptMillis = System.nanoTime() / 1_000_000L
            metrics?.addCount(NetworkUploadCounter.ATTEMPTS_STARTED)
            // The transport gets a status sink, a cancellation notifier and the completion
            // callback. All of them write into the atomics shared with finish and the returned
            // call.
            transport.enqueue(
                prepared.batch,
                httpStatus::set,
                { cancellationRequested.set(true) },
            ) { disposition ->
                finish(disposition)
            }
        } catch (error: Throwable) {
            // Only an unsettled attempt is counted, released and answered here. Fatal errors are
            // settled first and then rethrown.
            if (completed.compareAndSet(false, true)) {
                metrics?.addCount(
                    if (cancellationRequested.get()) NetworkUploadCounter.CANCELLED
                    else NetworkUploadCounter.TRANSPORT_FAILED
                )
                queue.release()
                deliver(
                    callback,
                    ReliableUploadResult.Retained.create(
                        ReliableNetworkUploadRetentionReason.NETWORK_FAILURE,
                        null
                    )
                )
            }
            if (error.isFatal()) throw error
            return null
        }
        // A cancel that arrives before this assignment can only set cancellationRequested, because
        // transportRef is still empty.
        transportRef.set(transportHandle)

        // The call shares completed as settled, so cancel and finish race on one flag and only one
        // result is delivered.
        val call = ReliableNetworkUploadCall(
            cancellationRequested = cancellationRequested,
            transportHandle = transportRef,
            settled = completed,
            owner = this,
            responseHandle = returnedHandle,
            responseTarget = callback,
        )
        returnedHandle.set(call)
        // A callback may close the uploader before the returned call reaches the shared
        // active-call slot; publish it only while its terminal claim remains undecided.
        if (!completed.get()) {
            // compareAndSet from null does not overwrite a handle that another attempt published.
            activeCall.compareAndSet(null, call)
        }
        // Undoes the publication if finish claimed completion between the first check and the set.
        if (completed.get()) {
            activeCall.compareAndSet(call, null)
        }
        // Cancel is idempotent and delivers the single terminal retention.
        if (!canUpload()) {
            // Covers a close or connectivity loss that happened while this attempt was being
            // started.
            call.cancel()
        }
        return call
    }

    /**
     * These exceptions come from the pending store and the batch builder. triggerIfDue treats them
     * as local persistence failures.
     */
    @Throws(IOException::class, ParseException::class)
    private fun prepareBatch(): PreparedBatch? {
        var manifest = pendingStore.loadPending()
        // An ACKNOWLEDGED manifest means an earlier acknowledgement cleanup failed. It is replayed
        // and cleared, then a fresh batch is built.
        if (manifest?.state == PendingState.ACKNOWLEDGED) {
            queue.acknowledge(manifest.storageIds)
            pendingStore.clearAcknowledged()
            manifest = null
        }
        if (manifest != null) {
            // A resumed manifest resends its stored batch, with its events marked in flight again,
            // instead of dequeuing new ones.
            queue.markInFlight(pendingStore.loadEvents(manifest))
            return PreparedBatch(manifest, manifest.batch)
        }

        // Takes at most 100 events, with 1_048_576 as the second limit. An empty result ends the
        // attempt as Empty.
        val events = queue.dequeue(100, 1_048_576L)
        if (events.isEmpty()) return null
        val batch = EventBatchBuilder.build(
            events,
            batchIdProvider(),
            timestampProvider(),
        )
        val newManifest = PendingManifest.create(batch)
        // The batch is persisted before it is sent, so an interrupted attempt resumes the same
        // batch.
        pendingStore.persist(newManifest, pendingStore.loadEvents(newManifest))
        return PreparedBatch(newManifest, batch)
    }

    private fun recordAttemptMetric(
        manifest: PendingManifest,
        outcome: IngestOutcome,
        cancelled: Boolean,
        httpStatus: Int,
    ) {
        // Order matters. Cancellation wins first, then any non-2xx status overrides the outcome.
        // For example, status 503 with IngestRetry counts TRANSPORT_FAILED, while status 0 with
        // matching accepted ids counts ACKNOWLEDGED.
        val counter = when {
            cancelled -> NetworkUploadCounter.CANCELLED
            httpStatus != 0 && httpStatus !in 200..299 -> NetworkUploadCounter.TRANSPORT_FAILED
            outcome is IngestOutcome.IngestAccepted ->
                if (outcome.storageIds == manifest.storageIds) NetworkUploadCounter.ACKNOWLEDGED
                else NetworkUploadCounter.PROTOCOL_FAILED
            outcome is IngestOutcome.IngestRetry -> when (outcome.reason) {
                NetworkIngestRetryReason.PENDING -> NetworkUploadCounter.PENDING
                NetworkIngestRetryReason.PROTOCOL_FAILURE -> NetworkUploadCounter.PROTOCOL_FAILED
                else -> NetworkUploadCounter.TRANSPORT_FAILED
            }
            else ->
                if (outcome is IngestOutcome.BatchDropped) NetworkUploadCounter.PROTOCOL_FAILED
                else NetworkUploadCounter.TRANSPORT_FAILED
        }
        metrics?.addCount(counter)
    }

    private fun resolveOutcome(
        manifest: PendingManifest,
        outcome: IngestOutcome,
    ): ReliableUploadResult {
        // Only an IngestAccepted whose storage ids equal the manifest's yields Acknowledged; every
        // other branch keeps the batch pending.
        return when (outcome) {
            is IngestOutcome.IngestAccepted -> {
                // A server acknowledgement for different ids is not applied, and the stored batch
                // stays pending.
                if (outcome.storageIds != manifest.storageIds) {
                    ReliableUploadResult.Retained.create(
                        ReliableNetworkUploadRetentionReason.PROTOCOL_FAILURE,
                        null
                    )
                } else {
                    // Save the acknowledgement record before deleting the pending batch.
                    val acknowledged = manifest.copy(state = PendingState.ACKNOWLEDGED)
                    // If the save fails, the manifest keeps its earlier state, so the next attempt
                    // sends the same batch again.
                    try {
                        pendingStore.save(acknowledged)
                    } catch (failure: Throwable) {
                        if (failure.isFatal()) throw failure
                        metrics?.addCount(NetworkUploadCounter.LOCAL_FAILED)
                        return ReliableUploadResult.Retained.create(
                            ReliableNetworkUploadRetentionReason.PROTOCOL_FAILURE,
                            null
                        )
                    }
                    try {
                        queue.acknowledge(outcome.storageIds)
                        pendingStore.clearAcknowledged()
                    } catch (failure: Throwable) {
                        if (failure.isFatal()) throw failure
                        metrics?.addCount(NetworkUploadCounter.LOCAL_FAILED)
                        // The acknowledged manifest stays and is cleared by the next prepareBatch.
                    }
                    // Reports the manifest's id count and the rejection count. For example, 100
                    // ids with 3 rejections gives Acknowledged(100, 3).
                    ReliableUploadResult.Acknowledged.create(
                        manifest.storageIds.size,
                        outcome.rejections.size,
                    )
                }
            }
            is IngestOutcome.IngestRetry -> {
                // retryAfterSeconds is passed through unchanged. A positive value later opens the
                // rate-limit window in finish.
                ReliableUploadResult.Retained.create(
                    when (outcome.reason) {
                        NetworkIngestRetryReason.PENDING -> ReliableNetworkUploadRetentionReason.PENDING
                        NetworkIngestRetryReason.RATE_LIMITED -> ReliableNetworkUploadRetentionReason.RATE_LIMITED
                        NetworkIngestRetryReason.SERVICE_UNAVAILABLE -> ReliableNetworkUploadRetentionReason.SERVICE_UNAVAILABLE
                        NetworkIngestRetryReason.NETWORK_FAILURE -> ReliableNetworkUploadRetentionReason.NETWORK_FAILURE
                        NetworkIngestRetryReason.PROTOCOL_FAILURE -> ReliableNetworkUploadRetentionReason.PROTOCOL_FAILURE
                    },
                    outcome.retryAfterSeconds,
                )
            }
            is IngestOutcome.BatchSkipped ->
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.AUTHENTICATION_REQUIRED,
                    null
                )
            is IngestOutcome.BatchQueued ->
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.CONTRACT_FAILURE,
                    null
                )
            is IngestOutcome.BatchFailed ->
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.REDUCE_BATCH,
                    null
                )
            is IngestOutcome.BatchDropped ->
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.PROTOCOL_FAILURE,
                    null
                )
        }
    }

    /**
     * A null connectivity check counts as connected; only an explicit false blocks uploads.
     */
    private fun canUpload(): Boolean = !closed.get() && connectivityCheck?.invoke() != false

    companion object {
        /**
         * Every throwable from the listener is swallowed, including fatal ones, so a listener
         * failure cannot skip releases or skip later steps.
         */
        private fun deliver(callback: ResultListener, result: ReliableUploadResult) {
            try {
                callback.onResult(result)
            } catch (failure: Throwable) {
                // Callback failures are ignored.
            }
        }

        /**
         * The transport is built from the URL and call factory, and the pending store is built
         * over the same queue.
         */
        private fun newUploader(
            queue: ReliableEventQueue,
            uploadUrl: HttpUrl,
            transportFactory: Call.Factory,
            batchIdProvider: () -> String,
            timestampProvider: () -> String,
            fileArtifacts: FileOps,
            connectivityCheck: (() -> Boolean)?,
            metrics: NetworkUploadStatistics?,
        ): ReliableNetworkUploader = ReliableNetworkUploader(
            queue = queue,
            transport = BatchIngestClient.factory.create(
                uploadUrl,
                transportFactory,
            ),
            batchIdProvider = batchIdProvider,
            timestampProvider = timestampProvider,
            pendingStore = ReliableNetworkPendingStore(queue, fileArtifacts),
            connectivityCheck = connectivityCheck,
            metrics = metrics,
        )

        /**
         * A fresh formatter is built per call because SimpleDateFormat is not thread-safe. It
         * formats millisecond UTC time with a literal Z suffix.
         */
        private fun currentUtcTimestamp(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            isLenient = false
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(System.currentTimeMillis())

        /**
         * Builds an uploader from the public file-backed boolean.
         *
         * - `true`: pending batches go through [FileArtifactStore];
         * - `false`: [PendingUploadFileOpsImpl] is used instead.
         */
        fun create(
            queue: ReliableEventQueue,
            baseUrl: HttpUrl,
            callFactory: Call.Factory,
            fileBacked: Boolean,
            connectivityCheck: (() -> Boolean)?,
            metrics: NetworkUploadStatistics?,
        ): ReliableNetworkUploader = newUploader(
            queue = queue,
            uploadUrl = baseUrl,
            transportFactory = callFactory,
            batchIdProvider = { UUID.randomUUID().toString() },
            timestampProvider = ::currentUtcTimestamp,
            fileArtifacts = if (fileBacked) FileArtifactStore else PendingUploadFileOpsImpl,
            connectivityCheck = connectivityCheck,
            metrics = metrics,
        )
    }

    /**
     * Pairs the stored manifest with the batch to send; for a resumed manifest the batch is the
     * manifest's own.
     */
    private data class PreparedBatch(
        val manifest: PendingManifest,
        val batch: EventBatch,
    )

    /** Cancels the transport call and settles the attempt with a network-failure retention. */
    class ReliableNetworkUploadCall(
        private val cancellationRequested: AtomicBoolean,
        private val transportHandle: AtomicReference<CancelHandle?>,
        private val settled: AtomicBoolean,
        private val owner: ReliableNetworkUploader,
        private val responseHandle: AtomicReference<CancelHandle?>,
        private val responseTarget: ResultListener,
    ) : CancelHandle {
        /**
         * The flag is set first, so a transport completion that wins the race still reports
         * cancellation.
         */
        override fun cancel() {
            cancellationRequested.set(true)
            try {
                transportHandle.get()?.cancel()
            } catch (error: Throwable) {
                // Even when the transport cancel throws, an unsettled attempt is settled before
                // the error is handled.
                if (settled.compareAndSet(false, true)) {
                    owner.metrics?.addCount(NetworkUploadCounter.CANCELLED)
                    finish()
                }
                if (error.isFatal()) throw error
                return
            }
            // If the transport already completed the attempt, the compareAndSet fails and this
            // call delivers nothing.
            if (settled.compareAndSet(false, true)) {
                owner.metrics?.addCount(NetworkUploadCounter.CANCELLED)
                finish()
            }
        }

        private fun finish() {
            // Another call from the same owner may have replaced the slot after this issued call
            // won the terminal race. Compare before clearing, then release synchronously.
            owner.activeCall.compareAndSet(responseHandle.get(), null)
            // It runs only after this call claimed settled, so the queue is released once.
            owner.queue.release()
            deliver(
                responseTarget,
                ReliableUploadResult.Retained.create(
                    ReliableNetworkUploadRetentionReason.NETWORK_FAILURE,
                    null
                )
            )
        }

        /**
         * Hides the shared atomics and the listener from logs.
         */
        override fun toString(): String = "ReliableNetworkUploadCall(<redacted>)"
    }
}
