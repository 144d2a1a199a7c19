package com.solvilix.lib.networkexperience

import java.io.File

/**
 * Keeps the batch of the current upload attempt until the server acknowledges it, so that an
 * interrupted attempt resends the same batch; the batch's bytes are written through [fileOps].
 */
internal class ReliableNetworkPendingStore(
    private val queue: ReliableEventQueue,
    private val fileOps: FileOps,
) {
    private var pending: PendingManifest? = null
    private val file = File(queue.directory, "pending-upload.gz")

    @Synchronized
    fun loadPending(): PendingManifest? = pending

    @Synchronized
    fun loadEvents(manifest: PendingManifest): List<QueuedEvent> = queue.inFlightEvents(manifest.storageIds)

    @Synchronized
    fun persist(manifest: PendingManifest, events: List<QueuedEvent>) {
        require(events.map { it.storageId } == manifest.storageIds) { "pending events do not match the batch" }
        fileOps.writeBytes(file, manifest.batch.gzipBytes)
        pending = manifest
    }

    @Synchronized
    fun save(manifest: PendingManifest) {
        pending = manifest
    }

    @Synchronized
    fun clearAcknowledged() {
        fileOps.delete(file)
        pending = null
    }
}
