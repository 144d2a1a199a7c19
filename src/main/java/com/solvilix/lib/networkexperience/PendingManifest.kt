package com.solvilix.lib.networkexperience

/** The batch that an upload attempt has taken off the queue, kept until the server acknowledges it. */
internal data class PendingManifest(
    val batch: EventBatch,
    val storageIds: List<String>,
    val state: PendingState,
) {
    companion object {
        fun create(batch: EventBatch): PendingManifest = PendingManifest(batch, batch.storageIds, PendingState.PENDING)
    }
}
