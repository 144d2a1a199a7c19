/*
 * Result of handing an event batch to ingest. Most cases only wrap the batch privately.
 * IngestRetry carries an optional delay and a reason, and IngestAccepted lists storage ids and
 * rejections.
 */
package com.solvilix.lib.networkexperience

import java.util.Collections

sealed class IngestOutcome {
    class BatchQueued(private val batch: EventBatch) : IngestOutcome()
    class BatchFailed(private val batch: EventBatch) : IngestOutcome()
    class BatchDropped(private val batch: EventBatch) : IngestOutcome()
    class BatchSkipped(private val batch: EventBatch) : IngestOutcome()
    class IngestRetry(
        private val batch: EventBatch,
        val retryAfterSeconds: Int?,
        val reason: NetworkIngestRetryReason
    ) : IngestOutcome()
    class IngestAccepted(
        storageIds: List<String>,
        rejections: List<Rejection>
    ) : IngestOutcome() {
        /**
         * Both lists are copied and then wrapped, so later changes to the caller's lists don't
         * show and readers can't modify them.
         */
        val storageIds: List<String> = Collections.unmodifiableList(ArrayList(storageIds))
        val rejections: List<Rejection> = Collections.unmodifiableList(ArrayList(rejections))
    }
}
