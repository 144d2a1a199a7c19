/*
 * Uploads an imported PDF that is stored locally, and moves its stored import record through
 * uploading, uploaded, failed, cancelling or back to ready. execute lets only one run per import
 * proceed, using the signals map and the admission registry. It wires throttled progress to an
 * UploadController, and in finally it releases everything and completes the controller's
 * completion signal. performUpload reads the record, reuses a URL that was already uploaded, and
 * otherwise repeats runAttempt as RetryPolicy decides, checking for cancellation around each store
 * write. cancel discards a run and its record; cancelKeepingFile pauses the active run, waits for
 * it to unwind and reports whether the record went back to READY.
 */
package com.solvilix.kaoyan.externalpdf.upload

import android.os.SystemClock
import com.solvilix.kaoyan.externalpdf.ExternalPdfImportTracker
import com.solvilix.kaoyan.externalpdf.ImportTrackEvent
import com.solvilix.kaoyan.externalpdf.model.ExternalPdfImportState
import com.solvilix.kaoyan.externalpdf.store.ExternalPdfImportStore
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

/**
 * The clock defaults to elapsed realtime, so all durations here are monotonic milliseconds.
 * keepAlive hands out a handle that is held for one run and closed in finally; by default it does
 * nothing.
 */
class ExternalPdfUploadService internal constructor(
    private val store: ExternalPdfImportStore,
    private val tokenGateway: MediaTokenSource,
    private val uploader: FileUploader,
    private val admission: ImportRegistry = ImportRegistry(),
    private val clock: () -> Long = SystemClock::elapsedRealtime,
    private val track: (ImportTrackEvent) -> Unit = ExternalPdfImportTracker::track,
    private val keepAlive: () -> Closeable = { Closeable {} }
) {
    // Holds the request id that paused an import and left it READY. With no live run,
    // cancelKeepingFile answers true only for that request. The entry is cleared when a new run
    // starts or when cancel is called.
    private val readyRequestIds = ConcurrentHashMap<UUID, String>()
    // Holds the request id of the run now executing. It is removed by key and value, so only that
    // same request's entry is dropped.
    private val activeRequestIds = ConcurrentHashMap<UUID, String>()
    // Holds the live controller per import. putIfAbsent on this map is what turns away a second
    // concurrent run for the same import.
    private val signals = ConcurrentHashMap<UUID, UploadController>()

    // onComplete receives every payload that execute returns normally, including failures. It does
    // not receive discarded or cancelled runs, which end in an exception instead.
    internal suspend fun upload(
        requestId: String,
        importId: UUID,
        onComplete: (UploadedPayload) -> Unit,
        onProgress: ((UploadProgressPayload) -> Unit)?
    ): UploadedPayload = execute(requestId, importId, onComplete, onProgress)

    private suspend fun execute(
        requestId: String,
        importId: UUID,
        onComplete: ((UploadedPayload) -> Unit)?,
        onProgress: ((UploadProgressPayload) -> Unit)?
    ): UploadedPayload {
        val signal = UploadController()
        // A duplicate call is answered with oss_failed and never touches the running upload's
        // controller or record.
        if (signals.putIfAbsent(importId, signal) != null) {
            return UploadPayloads.failed(requestId, importId, "oss_failed").also { onComplete?.invoke(it) }
        }
        // On refusal, the controller registered just above is removed again, and only if it is
        // still this one, so later calls are not blocked.
        if (!admission.tryAcquire(importId)) {
            signals.remove(importId, signal)
            return UploadPayloads.failed(requestId, importId, "oss_failed").also { onComplete?.invoke(it) }
        }

        // A fresh run forgets any earlier paused request, so that request no longer gets true from
        // cancelKeepingFile unless it pauses this run.
        readyRequestIds.remove(importId)
        activeRequestIds[importId] = requestId
        val startedAt = clock()
        val progressThrottle = ProgressThrottle()
        // Elapsed time is clamped at zero. For example, startedAt 1000 and now 1250 report 250 ms.
        // Once the controller is cancelled, no further progress is delivered.
        signal.progressListener = { sent, total ->
            val now = clock()
            if (!signal.isCancelled() &&
                progressThrottle.shouldReport(sent, total, now)
            ) {
                onProgress?.invoke(
                    UploadProgressPayload(
                        requestId,
                        importId.toString(),
                        sent,
                        total,
                        (now - startedAt).coerceAtLeast(0L)
                    )
                )
            }
        }

        var keepAliveHandle: Closeable? = null
        try {
            keepAliveHandle = keepAlive()
            val result = performUpload(requestId, importId, signal)
            // cancel and cancelKeepingFile lock the same controller. A pause either lands before
            // isFinished is set, discarding the result, or is refused afterwards.
            synchronized(signal) {
                // A cancel that arrived after the upload finished discards the result.
                if (signal.isCancelled()) throw UploadDiscardedException()
                signal.isFinished = true
                onComplete?.invoke(result)
            }
            return result
        } catch (e: UploadDiscardedException) {
            // NonCancellable makes the cleanup writes finish even while the coroutine is being
            // cancelled. A paused run keeps its file and returns to READY; any other run is marked
            // cancelling and then deleted.
            withContext(NonCancellable + Dispatchers.Default) {
                if (signal.isPaused) {
                    store.revertToReady(importId)
                } else {
                    store.markCancelling(importId)
                    store.deleteCancelled(importId)
                }
            }
            throw e
        } catch (e: CancellationException) {
            // Coroutine cancellation follows the same discard semantics as explicit cancel/pause.
            synchronized(signal) {
                // Flagging the controller stops progress callbacks. The isPaused value set by
                // cancelKeepingFile then picks between reverting and deleting.
                signal.cancel()
            }
            withContext(NonCancellable + Dispatchers.Default) {
                if (signal.isPaused) {
                    store.revertToReady(importId)
                } else {
                    store.markCancelling(importId)
                    store.deleteCancelled(importId)
                }
            }
            throw e
        } finally {
            // Catch blocks have already done their store cleanup at this point. completionSignal
            // is completed last, so a waiting cancelKeepingFile reads the store only after the
            // cleanup and after the maps are cleared.
            runCatching { keepAliveHandle?.close() }
            activeRequestIds.remove(importId, requestId)
            signals.remove(importId, signal)
            admission.release(importId)
            signal.completionSignal.complete(Unit)
        }
    }

    private suspend fun performUpload(
        requestId: String,
        importId: UUID,
        controller: UploadController
    ): UploadedPayload {
        // A missing record, or one whose file is no longer on disk, yields not_found with no state
        // change.
        val record = withContext(Dispatchers.Default) {
            store.findById(importId)?.takeIf { it.file.isFile }
        } ?: return UploadPayloads.failed(requestId, importId, "not_found")
        throwIfCancelling(importId, controller)
        // Already uploaded but not yet committed: reuse the stored URL.
        val alreadyUploaded = record.state == ExternalPdfImportState.UPLOADED_PENDING_COMMIT &&
                !record.ossUrl.isNullOrBlank()
        // The reported duration is 0 because nothing is sent.
        if (alreadyUploaded) {
            return UploadPayloads.succeeded(requestId, importId, record.ossUrl, 0L)
        }

        // Any state other than READY, such as an upload already in progress or a failed one, is
        // refused as not_found.
        if (record.state != ExternalPdfImportState.READY) {
            return UploadPayloads.failed(requestId, importId, "not_found")
        }
        val startedAt = clock()
        if (!store.markUploading(importId)) {
            // A cancel racing with this write is reported as a discard, not as a failure.
            throwIfCancelling(importId, controller)
            return UploadPayloads.failed(requestId, importId, "oss_failed")
        }

        val maxRetries = UploadLimits.maxRetries
        // With fewer than one retry the loop would never run, so the record is marked failed up
        // front.
        if (maxRetries < 1) {
            store.markFailed(importId)
            return UploadPayloads.failed(requestId, importId, "oss_failed")
        }
        for (attempt in 1..maxRetries) {
            throwIfCancelling(importId, controller)
            // Each attempt restarts progress at 0 of the file's length.
            controller.progressListener?.invoke(0L, record.file.length())
            val outcome = runAttempt(record.file, controller)
            if (outcome is UploadResult.Success) {
                throwIfCancelling(importId, controller)
                if (!store.markUploaded(importId, outcome.ossUrl)) {
                    throwIfCancelling(importId, controller)
                    return UploadPayloads.failed(requestId, importId, "oss_failed")
                }
                throwIfCancelling(importId, controller)
                val duration = (clock() - startedAt).coerceAtLeast(0L)
                val metadata = record.update
                reportTrackEvent(
                    ImportTrackEvent(
                        record.sourcePage.name,
                        "upload",
                        "success",
                        duration,
                        fileSizeBucket(record.size),
                        pageCountBucket(metadata?.pageCount),
                        metadata?.parsable,
                        metadata?.encrypted
                    )
                )
                return UploadPayloads.succeeded(requestId, importId, outcome.ossUrl, duration)
            }

            // The failure kind, the attempt number and the cancel flag pick the outcome. CANCEL is
            // turned into a discard, which execute handles.
            when (RetryPolicy.decide((outcome as UploadResult.Failure).kind, attempt, controller.isCancelled())) {
                RetryDecision.CANCEL -> throw UploadDiscardedException()
                RetryDecision.FAIL -> {
                    throwIfCancelling(importId, controller)
                    if (!store.markFailed(importId)) {
                        throwIfCancelling(importId, controller)
                        return UploadPayloads.failed(requestId, importId, "oss_failed")
                    }
                    throwIfCancelling(importId, controller)
                    val failedDuration = (clock() - startedAt).coerceAtLeast(0L)
                    val metadata = record.update
                    reportTrackEvent(
                        ImportTrackEvent(
                            record.sourcePage.name,
                            "upload",
                            "oss_failed",
                            failedDuration,
                            fileSizeBucket(record.size),
                            pageCountBucket(metadata?.pageCount),
                            metadata?.parsable,
                            metadata?.encrypted
                        )
                    )
                    return UploadPayloads.failed(requestId, importId, "oss_failed")
                }
                // RETRY moves on to the next attempt. After the last attempt the loop simply ends.
                RetryDecision.RETRY -> Unit
            }
        }
        // Retries exhausted.
        store.markFailed(importId)
        return UploadPayloads.failed(requestId, importId, "oss_failed")
    }

    // Returns true if either the controller is flagged or the store's current import is this one
    // in CANCELLING.
    private suspend fun isCancelling(
        importId: UUID,
        controller: UploadController
    ): Boolean {
        if (controller.isCancelled()) return true
        val current = store.findCurrent() ?: return false
        return current.importId == importId &&
                current.state == ExternalPdfImportState.CANCELLING
    }

    private suspend fun throwIfCancelling(
        importId: UUID,
        controller: UploadController
    ) {
        if (isCancelling(importId, controller)) throw UploadDiscardedException()
    }

    private suspend fun runAttempt(
        file: File,
        controller: UploadController
    ): UploadResult = try {
        // TimeoutCancellationException is a CancellationException, so its clause must stay ahead
        // of the general one. Otherwise a token timeout would be rethrown instead of becoming
        // TIMEOUT.
        val token = withTimeout(UploadLimits.timeoutMs) {
            tokenGateway.fetchMediaToken()
        }
        // A cancel noticed after the token fetch returns a failure instead of uploading;
        // RetryPolicy then sees the cancel flag.
        if (controller.isCancelled()) UploadResult.Failure(UploadFailureKind.PROTOCOL)
        else uploader.upload(token, file, controller)
    } catch (_: TimeoutCancellationException) {
        UploadResult.Failure(UploadFailureKind.TIMEOUT)
    } catch (e: CancellationException) {
        // Coroutine cancellation is propagated, not turned into a failure.
        throw e
    } catch (e: HttpException) {
        // For example, 503 becomes OSS_5XX, 404 becomes OSS_4XX and 302 becomes PROTOCOL.
        UploadResult.Failure(
            when (e.code()) {
                in 500..599 -> UploadFailureKind.OSS_5XX
                in 400..499 -> UploadFailureKind.OSS_4XX
                else -> UploadFailureKind.PROTOCOL
            }
        )
    } catch (_: SocketTimeoutException) {
        UploadResult.Failure(UploadFailureKind.TIMEOUT)
    } catch (_: IOException) {
        UploadResult.Failure(UploadFailureKind.NETWORK)
    } catch (_: MediaTokenProtocolException) {
        UploadResult.Failure(UploadFailureKind.PROTOCOL)
    } catch (_: Exception) {
        UploadResult.Failure(UploadFailureKind.PROTOCOL)
    }

    // Clearing isPaused makes a running execute delete the record instead of reverting it. The
    // store is marked cancelling even when no run is live.
    suspend fun cancel(importId: UUID) {
        readyRequestIds.remove(importId)
        signals[importId]?.let { controller ->
            synchronized(controller) {
                controller.isPaused = false
                controller.cancel()
            }
        }
        withContext(NonCancellable + Dispatchers.Default) {
            store.markCancelling(importId)
        }
    }

    suspend fun cancelKeepingFile(
        requestId: String,
        importId: UUID
    ): Boolean {
        val controller = signals[importId]
        if (controller != null) {
            // Pausing is refused when the upload has already finished or when another request owns
            // it.
            return synchronized(controller) {
                // Only the active request of an unfinished upload may pause it.
                if (controller.isFinished ||
                    activeRequestIds[importId] != requestId
                ) {
                    return@synchronized false
                }
                controller.isPaused = true
                controller.cancel()
                true
            }.also { active ->
                if (!active) return@also
                // Waits for execute's finally, then reports true only if the record ended READY,
                // and remembers this request for later calls.
                controller.completionSignal.await()
                val retainedReady = store.findById(importId)
                    ?.state == ExternalPdfImportState.READY
                if (retainedReady) readyRequestIds[importId] = requestId
                return retainedReady
            }
        }
        // With no live run, only the request that earlier paused the import gets true, and only
        // while the record is still READY.
        if (readyRequestIds[importId] != requestId) return false

        val retainedReady = store.findById(importId)?.state == ExternalPdfImportState.READY
        return retainedReady
    }

    // For example, 100 pages give 1_100, 101 give 101_500 and 501 give gt_500.
    private fun pageCountBucket(count: Int?): String = when {
        count == null -> "unknown"
        count <= 100 -> "1_100"
        count <= 500 -> "101_500"
        else -> "gt_500"
    }

    // The limits are 10 MiB and 100 MiB. For example, 5 MiB gives lt_10m and exactly 10 MiB gives
    // 10m_100m.
    private fun fileSizeBucket(size: Long?): String = when {
        size == null -> "unknown"
        size < 10485760L -> "lt_10m"
        size < 104857600L -> "10m_100m"
        else -> "gte_100m"
    }

    private fun reportTrackEvent(event: ImportTrackEvent) {
        // Tracking failures never affect the upload.
        runCatching { track(event) }
    }
}
